/*
 * Runs the network model as a discrete-event simulation: events wait in a time-ordered queue of
 * per-time lists, and each run loop repeatedly removes the earliest event and calls its
 * ExecuteEvent, which may schedule further events through addEvent. The queue and the node and
 * interface collections are static, so every instance, including the one built by the test main,
 * works on the same queue. StartModel runs until the queue empties or GlobalVariables.modelPaused
 * is set, ExecuteEvents runs the same loop without the e-mail handling, and ExecuteOneEvent steps
 * once. After each event the real-time network display is repainted while it is open.
 */
package SelmeNia;

import ZalroNor.ReadEMailTextFilesAndPutIntoSourceNodeBufferAction;

import GUIConstants.General;

import GUIData.InputDataSingleton;

import FentaRix.NetworkDisplay_RealTime;

import GUIs.MainGUI;

import ModelData.GlobalVariables;
import ModelData.JNWSingletonVectorOfInterfaces;
import ModelData.JNWSingletonVectorOfNodes;
import ModelData.PrintPermissions;

import ModelEvents.ModelEventsBaseClass;

import ElvoRia.HDLC;
import ElvoRia.InterfaceBaseClass;

import TelviLia.Node;

import Utility.JNWRandom;
import Utility.out;
import Utility.war;

import java.text.DecimalFormat;
import java.util.Date;
import java.util.NoSuchElementException;
import java.util.Vector;

public class DiscreteEventSimulator implements General
  {

  /**
   * Static and shared by every instance; 100 is only the initial capacity, not a limit on pending
   * times.
   */
  static Vector<ListOfEvents> vectorInTime = new Vector<ListOfEvents> ( 100 ) ; 
  
  
  /**
   * Counts distinct pending event times, not individual events.
   */
  public static int getVectorSize() { return vectorInTime.size() ; }
  
  /**
   * StartModel reads the TCP e-mail source node from this collection and resets the HDLC cards
   * found in the interface collection below.
   */
  static JNWSingletonVectorOfNodes<Node> vectorOfNodes = JNWSingletonVectorOfNodes.getInstance() ;

  static JNWSingletonVectorOfInterfaces<InterfaceBaseClass> vectorOfInterfaces =
    JNWSingletonVectorOfInterfaces.getInstance() ;

  /**
   * The single instance handed out by getInstance; the private constructor keeps other classes
   * from building more.
   */
  private static final DiscreteEventSimulator singletonDiscreteEventSimulator =
    new DiscreteEventSimulator( ) ;
  
  private static NetworkDisplay_RealTime networkDisplay = NetworkDisplay_RealTime.getInstance( ) ;
  
  
  private DiscreteEventSimulator() 
    { }
  
  
  /**
   * Puts the event into the list for its start time, creating that list in sorted position if none
   * exists, so events at the same time run in the order they were added. Events starting after
   * GlobalVariables.maximumDESTicks are dropped without any message.
   */
  public void addEvent( ModelEventsBaseClass event )
    {
    

    long eventStart = event.getEventStartTime() ;
    if ( eventStart > GlobalVariables.maximumDESTicks )  
      {
      return ;
      }
    

    // the vector holds one list per event time, kept in ascending time order
    if ( vectorInTime.size() != 0 )
      {
      // listTime ends up holding the time of the last list inspected, which the check after the
      // loop uses to tell whether the event is later than every existing list.
      long listTime  =0L ;
      ListOfEvents timeEventsList = null;
      
      synchronized( vectorInTime )
        {
        for ( int i=0; i < vectorInTime.size(); i++ )
          {
          timeEventsList = vectorInTime.get( i ) ;
          listTime = timeEventsList.getTimeOfEventsList( ) ;
          // Example: with lists at times 10, 20 and 30, an event at 25 passes 10 and 20 and goes
          // into a new list at index 2, ahead of 30.
          if ( eventStart < listTime )
            {
            vectorInTime.add( i, new ListOfEvents( event ) );
            break;
            }
          if ( eventStart == listTime )
            {
            timeEventsList.add( event ) ;
            break;
            }
          }
        // Still true only when the loop ran off the end without a break, so the new list goes
        // last; after an insert or an append eventStart is less than or equal to listTime and
        // nothing more is added.
        if ( eventStart > listTime  )
          {
          vectorInTime.add( new ListOfEvents( event ) ) ;
          }
        }
      }

    else 
      {
      // An empty queue gets the event's list as its only element.
      vectorInTime.add( new ListOfEvents( event ) ) ;  
      }

    if ( PrintPermissions.printEventsInDES==true )
      out.println( "IN DiscreteEventSimulator added : " + event.toString() + "\n" +
                    "\nComplete DES = :\n" + this.toString() )  ;

    }


  /**
   * Removes the first event, searching lists in time order, whose sequence number matches, and
   * drops its list once that leaves it empty so the run loops and getSimulationTime do not read an
   * empty list at the front. A number matching no event only produces a warning.
   */
  public void deleteEvent(  int eventSequenceNumber  )
    { 
    boolean removed = false ;
    synchronized( vectorInTime )
      {
      for ( int i=0; i < vectorInTime.size() ; ++i )
        {
        ListOfEvents EventList = vectorInTime.elementAt( i ) ;
        
        if ( EventList.deleteEvent( eventSequenceNumber ) )
          {
          removed = true ;
          if ( EventList.getListSize( ) == 0 )
            vectorInTime.remove( i ) ;
          break ;
          }
        }
      }
    if ( removed==false )
        war.print( "WARNING in Model.DiscreteEventSimulator.deleteEvent( ): "+
                       "Unable to remove event number "+eventSequenceNumber+"\n" ) ;
    }


  /**
   * Returns the start time of the first event in the earliest list, the time the simulation is
   * about to reach; with nothing pending it falls back to GlobalVariables.simulationTime.
   */
  public static long getSimulationTime(  )
    {
    if ( vectorInTime.size() > 0 )
      return vectorInTime.firstElement().get( 0 ).getEventStartTime() ;
    else
      return GlobalVariables.simulationTime ;
    }
  
  /**
   * Wall-clock start of a run in milliseconds; zero until StartModel or ExecuteOneEvent sets it,
   * and ExecuteOneEvent sets it only while it is zero or less.
   */
  long startSimulationTime = 0 ;
  
  /**
   * Formats elapsed seconds with four decimal places, for example 2.5 as 2.5000.
   */
  DecimalFormat decimalFormatFourDigits = new DecimalFormat( "0.0000" ) ; 
         
  /**
   * Runs events until the queue is empty, then reports elapsed wall-clock time and, on a MainGUI
   * built with argument 1, disables pause and resume and enables the run action. Returning early
   * because the model is paused skips that report and leaves modelPaused set.
   */
  public void StartModel(  )
    {
    String nl =  "\n";
    out.print( "  STARTING Network Workbench ExecuteEvents ( ) " + new Date().toString() + nl +
           "      with random number seed " + JNWRandom.getInstance().seedForJNWRandomNumberGenerator +
           nl + nl );
    // Without a TCP e-mail the index is -1 and there is no source node to watch.
    int tcpEmailSourceNode = ReadEMailTextFilesAndPutIntoSourceNodeBufferAction.tcpEmailSourceNode ;
    Node sourceNode = ( tcpEmailSourceNode >= 0 ) ? vectorOfNodes.get( tcpEmailSourceNode ) : null ;
    startSimulationTime = System.currentTimeMillis() ;
    
    while ( vectorInTime.size() > 0 )
        {
        // The pause flag is checked before each event, so a pause takes effect between events,
        // never during one.
        if ( GlobalVariables.modelPaused )
          return ;
        ModelEventsBaseClass event ;
        // The event is taken out of its list before it executes, so any event it schedules for the
        // same time lands behind those already waiting, or in a fresh list if this one was just
        // emptied and removed.
        synchronized( vectorInTime )
		        {                            
		        ListOfEvents timeEventList =  vectorInTime.firstElement() ;
		        event = timeEventList.getHead() ;
		        // An emptied list is removed at once so the next pass does not read it.
		        if ( timeEventList.isEmpty() )
		            {
		            vectorInTime.remove( 0 ) ;
		            }
		        }
            if ( PrintPermissions.printEventsExecution==true ) 
              out.println( "IN DiscreteEventSimulator.StartModel executing time "+GlobalVariables.simulationTime 
               +" "+event.toString( ) ) ;
         event.ExecuteEvent() ;
         // Gives other threads a chance to run between events.
         Thread.yield();
           // When the source node finishes its current e-mail, every pending event is discarded by
           // replacing the vector, and the HDLC cards start again from their initial state, since
           // their frames and acknowledgements in flight are gone. The next e-mail is loaded after
           // that.
           if ( sourceNode != null && sourceNode.thisTCPEmailIsDone==true )
             {
             vectorInTime  = new Vector<ListOfEvents> (100);
             for ( InterfaceBaseClass interfaceCard : vectorOfInterfaces )
               if ( interfaceCard instanceof HDLC )
                 ( (HDLC) interfaceCard ).InitializeHDLCState() ;
             sourceNode.loadNextEmail();
             // Clearing the flag after loading keeps the reset from repeating on the next event.
             sourceNode.thisTCPEmailIsDone=false ;
             }
         if ( networkDisplay.isNetworkDisplayCurrentlyOpen )
             networkDisplay.repaint() ;
       }
    
    // Elapsed wall-clock seconds: a run of 2500 ms gives 2.5, printed as 2.5000.
    double calculatedTimeInModel = ( ( ( (double) System.currentTimeMillis())- startSimulationTime  ) )/1000.000  ;
    out.print("\nSIMULATION ENDS at simulation time = "+
                GlobalVariables.simulationTime +"\n"+
              "Model execution time "+decimalFormatFourDigits.format(  calculatedTimeInModel  ) +" seconds."+
               "\n\n"  );
    MainGUI mainGUI = new MainGUI( 1 ) ;
    mainGUI.pauseAction.setEnabled( false );
    mainGUI.resumeAction.setEnabled( false );
    mainGUI.runModelAction.setEnabled( true );
    mainGUI = null ;
    // Clearing modelPaused leaves the flag ready for the next run.
    GlobalVariables.modelPaused = false ;
    }
  
  /**
   * Same loop as StartModel without the per-e-mail reset; it never sets startSimulationTime, so
   * the reported time is measured from the value left by StartModel or ExecuteOneEvent.
   */
  public void ExecuteEvents(  )
    {
    
      
      while ( vectorInTime.size() > 0 )
        {
          if ( GlobalVariables.modelPaused )
            return ;
          ModelEventsBaseClass event ;
          synchronized( vectorInTime )
		          {                            
		          ListOfEvents timeEventList =  vectorInTime.firstElement() ;
		          event = timeEventList.getHead() ;
		          if ( timeEventList.isEmpty() )
		              {
		              vectorInTime.remove( 0 ) ;
		              }
		          }
              if ( PrintPermissions.printEventsExecution==true ) 
                out.println( "IN DiscreteEventSimulator.ExecuteEvents executing :  "+
                             "time "+GlobalVariables.simulationTime +" "+event.toString( ) ) ;
          event.ExecuteEvent() ;
          Thread.yield();
          if ( networkDisplay.isNetworkDisplayCurrentlyOpen )
              {
              networkDisplay.repaint() ;
              }

          }
        double calculatedTimeInModel = ( ( ( (double) System.currentTimeMillis())- startSimulationTime  ) )/1000.000  ;
    
        out.print("\nSIMULATION ENDS at simulation time = "+
                  GlobalVariables.simulationTime +"\n"+
                "Model execution time "+decimalFormatFourDigits.format(  calculatedTimeInModel  ) +" seconds."+
                 "\n\n"  );
       MainGUI mainGUI = new MainGUI( 1 ) ;
       mainGUI.pauseAction.setEnabled( false );
       mainGUI.resumeAction.setEnabled( false );
       mainGUI.runModelAction.setEnabled( true );
       mainGUI = null ;
       GlobalVariables.modelPaused = false ;
       
      }


  
  /**
   * Executes only the earliest pending event, recording the wall-clock start on the first step,
   * and logs the event after executing it rather than before. The end-of-simulation report is
   * printed only by the step that leaves the queue empty.
   */
  public void ExecuteOneEvent(  )
    {
      if ( startSimulationTime <= 0 )
        {
          out.print( "     STARTING Network Workbench ExecuteEvents ( ) " + new Date().toString() + "\n" +
          "      with random number seed " + JNWRandom.getInstance().seedForJNWRandomNumberGenerator +
          "\n\n" );
        startSimulationTime = System.currentTimeMillis() ;
        }

      try
        {
          ModelEventsBaseClass event ;
          synchronized( vectorInTime )
		          {
		          ListOfEvents timeEventList = vectorInTime.firstElement() ;
		          event = timeEventList.getHead() ;
		          if ( timeEventList.isEmpty() )
		            {
		            vectorInTime.remove( 0 ) ;
		            }
		          }
          event.ExecuteEvent() ;
          Thread.yield() ;
          if ( networkDisplay.isNetworkDisplayCurrentlyOpen )
              {
              networkDisplay.repaint() ;
              }
          
          if ( PrintPermissions.printEventsExecution==true )
            out.println( "IN DiscreteEventSimulator.ExecuteEvents :  "+
                             "time "+GlobalVariables.simulationTime +" "+event.toString( ) ) ;
          }
        catch ( NoSuchElementException nSEE )
          {
              // firstElement throws NoSuchElementException on an empty queue, so stepping with
              // nothing pending returns without doing anything.
              return ;
          }
            
          
          double calculatedTimeInModel = ( ( ( (double) System.currentTimeMillis())- startSimulationTime  ) )/1000.000  ;
          if ( vectorInTime.size() == 0 )
          out.print( "SIMULATION ENDS at simulation time = "+
                  GlobalVariables.simulationTime +"\n"+
                "Model execution time "+decimalFormatFourDigits.format(  calculatedTimeInModel  ) +" seconds."+
                 "\n\n"  );
      }

  
  /**
   * Concatenates each list's own description in time order after a count of lists; addEvent prints
   * this whenever printEventsInDES is set.
   */
  @Override
  public String toString(  )
    {
    String S = "VECTOR OF LISTS contains " + vectorInTime.size() + " lists as follows:\n";
    for ( int i=0; i < vectorInTime.size(); ++i )
      {
      ListOfEvents listOfEvents = vectorInTime.elementAt( i ) ;
      S += listOfEvents.toString( ) ;
      }
    return S  ;
    }
  
  
  public static DiscreteEventSimulator getInstance( )
    { return singletonDiscreteEventSimulator ; }
  
  
  /**
   * Like toString, but each event is shown by its sequence number, the key deleteEvent searches
   * for.
   */
  public String toStringSequenceNumbers(  )
    {
    String S = "VECTOR OF LISTS contains " + vectorInTime.size() + " lists as follows:\n";
    for ( int i=0; i < vectorInTime.size(); ++i )
      {
      ListOfEvents listOfEvents = vectorInTime.elementAt( i ) ;
      S += listOfEvents.toStringSequenceNumbers( ) ;
      }
    return S  ;
    }

  /**
   * Test driver: schedules 100 events at times drawn from tsRandom.nextInt(100000) on a new
   * instance, which shares the static queue, then prints the queue and exits.
   */
  public static void main_For_Testing_Only( String[] args )
    {
    InputDataSingleton.getInstance() ;

    JNWRandom tsRandom = JNWRandom.getInstance() ;
    DiscreteEventSimulator discreteEventSimulator = new DiscreteEventSimulator() ;
    
    
    ModelEventsBaseClass e = null ;
    int time = -50 ;
    for ( int i=0; i<100; i++ )
      {
      time = tsRandom.nextInt( 100000 )  ;
      e  =  new ModelEventsBaseClass( time ) ;
      // Any time above GlobalVariables.maximumDESTicks is dropped by addEvent, so fewer than 100
      // events may be printed.
      discreteEventSimulator.addEvent( e ) ;
      }
    System.out.println("The DES is now: "+discreteEventSimulator.toString() ) ;
    
    
    for ( int i=0; i<110; i++ )
      {
      
      }
    System.out.println("The DES is now: "+discreteEventSimulator.toString() ) ;
    System.exit( 0 ) ;
    int lowInt = 0 ;
    int highInt = 0 ;
     int firstSequenceNumber = 0 ;
     int low = 0 ;
    for ( int i=0; i<lowInt; i++ )
      {
      low = tsRandom.nextInt( 50 )  ;
      e  =  new ModelEventsBaseClass( 5L ) ;
      e.setEventStartTime( low ) ;
      discreteEventSimulator.addEvent( e ) ;
      }
    
    for ( int i=firstSequenceNumber; i<highInt; i++ )
      discreteEventSimulator.deleteEvent( i ) ;
    
    
    }


  
  }
