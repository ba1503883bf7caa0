/*
 * Holds the pending events that share one start time, in the order they were added;
 * DiscreteEventSimulator keeps one of these per distinct time and takes events from the front with
 * getHead. The list's time is fixed at construction, and add refuses any event whose start time
 * differs from it.
 */
package SelmeNia;

import GUIConstants.General;

import ModelEvents.ModelEventsBaseClass;

import Utility.err;

import java.util.LinkedList;
import java.util.ListIterator;

public class ListOfEvents  implements General
  {

  /**
   * Start time shared by every event in the list; -1 for a list built with the no-argument
   * constructor, which then accepts only events starting at -1.
   */
  private long timeOfEventsList ;
  
  private LinkedList<ModelEventsBaseClass> linkedList = null ;

  public ListOfEvents( ModelEventsBaseClass event )
    {
    timeOfEventsList = event.getEventStartTime() ;
    linkedList   = new LinkedList<ModelEventsBaseClass>() ;
    linkedList.add( event ) ;
    }

  public ListOfEvents( )
    {
    timeOfEventsList = -1 ;
    linkedList   = new LinkedList<ModelEventsBaseClass>() ;
    }


  /**
   * A mismatched start time only prints an error; the event is not stored.
   */
  public void add( ModelEventsBaseClass event )
    {
    if ( timeOfEventsList == event.getEventStartTime() )
      linkedList.add( event ) ;
    else
      err.println( "ERROR in ModelData.TimeEventsList.add list time:"+timeOfEventsList +" adding "+event.toString() ) ;
    }


  
  /**
   * Removes and returns the first event; LinkedList.poll returns null when the list is empty.
   */
  public ModelEventsBaseClass getHead( )
    {
    return linkedList.poll() ;
    }

  
  /**
   * Removes only the first event whose sequence number equals eventTag and reports whether one was
   * found; removing through the iterator lets the list change during the scan.
   */
  public boolean deleteEvent( int eventTag )
    {
    ModelEventsBaseClass event ;
    
    boolean removed = false ;
    ListIterator<ModelEventsBaseClass> listIterator = linkedList.listIterator(  ) ;
    while ( listIterator.hasNext() )
      {
      event = listIterator.next() ;
      if (  event.getEventSequenceNumber() == eventTag )
        {
        listIterator.remove() ;
        removed = true ;
        break ;
        }
      }
    
    return removed ;
    }

  
  public long getTimeOfEventsList( )
    {
    return timeOfEventsList ;
    }

  
  public int getListSize( )
    {
    return linkedList.size() ;
    }

  
  public boolean isEmpty(  )
    {
    if ( linkedList.size() == 0 )
        return true ;
    else
        return false ;
    }
  
  /**
   * Returns the live list itself, so changes made through it skip the time check in add.
   */
  public LinkedList<ModelEventsBaseClass> getLinkedList( )
    {
    return linkedList ;
    }

  
  /**
   * Writes the list's time and size, then one event description per line.
   */
  @Override
  public String toString( )
    {
    StringBuilder  S = new StringBuilder ( "Eventlist occurred at time " + timeOfEventsList +
    " and contains " + linkedList.size() + " events as follows:\n" ) ;
    ModelEventsBaseClass modelEventsBaseClass ;
    for ( ListIterator<ModelEventsBaseClass> listIterator = linkedList.listIterator(); listIterator.hasNext(); )
      {
      modelEventsBaseClass = listIterator.next() ;
      S.append( modelEventsBaseClass.toString()+"\n" ) ;
      }
    return new String( S ) ;
    }
  
  
  public String toStringSequenceNumbers( )
    {
    StringBuilder  S = new StringBuilder ( "Eventlist occurred at time " + timeOfEventsList +
    " and contains " + linkedList.size() + " events as follows:\n" ) ;
    ModelEventsBaseClass modelEventsBaseClass ;
    for ( ListIterator<ModelEventsBaseClass> listIterator = linkedList.listIterator(); listIterator.hasNext(); )
      {
      modelEventsBaseClass = listIterator.next() ;
      S.append( modelEventsBaseClass.toStringSequenceNumber()+"\n" ) ;
      }
    return new String( S ) ;
    }


  /**
   * LinkedList.get throws IndexOutOfBoundsException for an index outside 0 to size minus one;
   * getSimulationTime reads index 0.
   */
  public ModelEventsBaseClass get( int index )
    {
    return linkedList.get( index ) ;
    }


  }
