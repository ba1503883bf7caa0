package ElvoRia;

import ModelData.GlobalVariables;

import ModelEvents.SendFrameFromInterface;
import ModelEvents.TransmitViaEthernetBus;

import TelviLia.EthernetBus;

import Utility.JNWBitSet;
import Utility.err;
import Utility.war;

/**
 * Per-interface Ethernet sender. transmissionAttemptNumber lives on the object between calls, so
 * attempts add up across retries of a frame on this interface.
 */
public class Ethernet extends EthernetUtilities
  {
    int transmissionAttemptNumber;
    long timeDelay;
    EthernetBus ethernetBus;

   //*******************************************************
  // Constructor needs the Node
  public Ethernet( int nodeNumber)
  {
    nodeToWhichAttached = nodeNumber;
  }   // end of constructor

    //*********************************************************************
    public String toString()
    {
      return new StringBuilder()   // Not thread safe, but faster than StringBuffer
      .append(" Interface number = "   ).append(interfaceNumber).append(" from Node ").append (nodeToWhichAttached   )
      .append(" of type Ethernet")
      .append("\n")
      .toString()
      ;

     }  // end of method  : toString()

    //*************************************************************************************************
    // Transmitting successfully a frame over Ethernet with sourceInterfaceNumber with destinationInterfaceNumber
    // Needs to check that the bus is not in use, if so back off by the delay from class EthernetUtilities
    // Also needs to check if the interface gets blocked, if so try again
    public void sendEthernetFrame( JNWBitSet frameToTransmit, int sourceInterfaceNumber, int destinationInterfaceNumber, SendFrameFromInterface sendFrameEvent )
      {
        // The bus is taken to be link 0; the cast fails if that link is not an EthernetBus.
        ethernetBus = (EthernetBus)vectorOfLinks.get(0); // There is always one and only bus in Ethernet so get the first

        // Check for exceeding the number of transmissionAttempts
           if ( ++transmissionAttemptNumber > maximumNumberOfTransmissionAttempts)
           {
              // The counter is raised before the test, so with a limit of 16 the frame is dropped
              // on the 17th call.
              err.println( new StringBuilder()
                           .append( "\nERROR : on interface " ).append( sourceInterfaceNumber ).append(" Ethernet exceeded ").append(maximumNumberOfTransmissionAttempts).append(" transmission attempts-Frame discarded").toString()
                           );
             return;

           }   // end of if

        // Compute timeDelay
        // Check for frame receive interface blocked condition
        // Check for collision
        // If no collision then send

        //  Compute the backoff timeDelay
        timeDelay = EthernetUtilities.ComputeBackoff(transmissionAttemptNumber);

        // Check for frame receive interface blocked condition
        Ethernet interfaceCard = (Ethernet)vectorOfInterfaces.get(sourceInterfaceNumber);

        //Check to see is our start takes place in an occupied area
        long eventStartTime = getTransmitTime();
        // Blocked when this start time falls inside the source interface's own receive window,
        // both ends included. The single & evaluates both comparisons every time.
        if( (eventStartTime >= interfaceCard.startReceiveEthernetFrame) & (eventStartTime <= interfaceCard.stopReceiveEthernetFrame ) )
        {
          war.println ( "The transmission of the Ethernet message IS BLOCKED at time " +
                                                                   eventStartTime + " Will try again at time " + (eventStartTime + timeDelay));

          // A blocked start gives back the attempt counted above, so waiting on a busy receiver
          // never uses up the attempt limit.
          --transmissionAttemptNumber;
          sendFrameEvent.RestoreThisEventAtNewEventTime(eventStartTime + timeDelay);
        }   // end of if

        // Collision detection routine.
        else if (ethernetBus.busInUse)
        {
                // A collision keeps its attempt count and marks the bus. Simulation time moves to
                // the retry time before the send event is restored at that same time.
                ethernetBus.collisionHasOccurred = true;
                long eventStopTime = eventStartTime + timeDelay;
                err.println ( "ERROR : Ethernet Bus COLLISION AT TIME " + eventStartTime + " will retransmit at time " + eventStopTime);
                eventStartTime = eventStopTime;
                sendFrameEvent.UpdateGlobalSimultationTime(eventStopTime);
                sendFrameEvent.RestoreThisEventAtNewEventTime(eventStartTime);
        }

        // No collision, so send
        else
        {
                // Update all other interfaces
                UpdateStartAndStopTimesAtOtherInterfaces(frameToTransmit, sendFrameEvent, sourceInterfaceNumber, destinationInterfaceNumber);

                // Associate the receive Ethernet frame with this transmission.
                // We know it is going to succeed at this point, so the next frame starts its
                // attempts afresh
                ethernetBus.busInUse = true;
                transmissionAttemptNumber = 0;

                // Implies that this Ethernet Frame is going to go across the bus "successfully" in time
                // transmissionDelayInTicks[ nodeNumber ][ nodeNumber ] Seconds.
                // We take care of collisions in sendEthernetFrame
                new TransmitViaEthernetBus( eventStartTime, frameToTransmit, sourceInterfaceNumber, destinationInterfaceNumber, sendFrameEvent.eventSequenceNumber);

                //*** reverse DES at start of transmission
                sendFrameEvent.RestoreThisEventAtNewEventTime(eventStartTime + timeDelay);

          }   // end of else


      }   // end of method : sendEthernetFrame


      /**********************************************************************************************************
    * void UpdateStartAndStopTimesAtOtherInterfaces
    */
    private void UpdateStartAndStopTimesAtOtherInterfaces(JNWBitSet frameToTransmit, SendFrameFromInterface sendFrameEvent,  int sourceInterfaceNumber, int destinationInterfaceNumber )
    {

      double frameLengthInBits = frameToTransmit.getJNWLength();

      // Compute the amount of time to transmit the messageToTransmit in ticks
      GlobalVariables globalVariables = SendFrameFromInterface.globalVariables;
      // Ticks = bits × ticks per second / (1000 × bitRateEthernetBus), so the rate is counted in
      // thousands of bits per second. Example: 1,000 bits at rate 10,000 give 1,000 × 10,000,000 /
      // 10,000,000 = 1,000 ticks.
      long timeToTransmitFrameinTicks = (long)(frameLengthInBits * GlobalVariables.timeTicksPerSecond / (1000.0 * ethernetBus.bitRateEthernetBus) );
      // We now just need to know the delay + transmission time to transmit through and the time

      for(int i=0; i < vectorOfInterfaces.size(); i++ )
      {
          Ethernet EthernetInterface = (Ethernet)vectorOfInterfaces.get(i);
          // Every interface, the sender included, is busy receiving from the event start plus its
          // propagation delay from the source until the whole frame has passed. The delay matrix
          // is indexed by position in the interface vector.
          EthernetInterface.startReceiveEthernetFrame = sendFrameEvent.eventStartTime + EthernetBus.transmissionDelayinTicks[sourceInterfaceNumber][i];
          EthernetInterface.stopReceiveEthernetFrame = sendFrameEvent.eventStartTime + EthernetBus.transmissionDelayinTicks[sourceInterfaceNumber][i] + timeToTransmitFrameinTicks;

     } // end of for loop

    } // end of UpdateStartAndStopTimesAtOtherInterfaces


}   // end of Class: Ethernet
