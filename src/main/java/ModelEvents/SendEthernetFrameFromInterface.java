package ModelEvents;

import ElvoRia.Ethernet;
import ElvoRia.EthernetState;
import ElvoRia.EthernetUtilities;

import ModelData.GlobalVariables;

import TelviLia.EthernetBus;

import Utility.JNWBitSet;
import Utility.err;
import Utility.war;

/**
 * Class that implements the packet Transmission from the connected interface
 */

public class SendEthernetFrameFromInterface extends ModelEventsBaseClass {

  JNWBitSet frameToTransmit = null;
  int sourceInterfaceNumber;
  int destinationInterfaceNumber;
  int transmissionAttemptNumber;
  long timeDelay;

  // only one Ethernet bus
  EthernetBus ethernetBus = (EthernetBus) vectorOfLinks.get(0);

  // The sourceInterfaceNumber is used to update interface level variables;
  // and assign the destination information to the next event in the event queue
  public SendEthernetFrameFromInterface(long eventTime, JNWBitSet frameToBeTransmitted,
      int sourceInterfaceNumberIn, int destinationInterfaceNumberIn) {

    super(eventTime);
    this.eventStartTime = eventTime;
    frameToTransmit = frameToBeTransmitted;
    sourceInterfaceNumber = sourceInterfaceNumberIn;
    destinationInterfaceNumber = destinationInterfaceNumberIn;
    transmissionAttemptNumber = 0;
    timeDelay = 0;
  }

  public void ExecuteEvent() {

    // The counter rises before the limit check, so the first execution is attempt 1 and at most 16
    // attempts are made.
    transmissionAttemptNumber++;

    // if max number of retransmission attempts are exceeded
    if (transmissionAttemptNumber > EthernetState.maximumNumberOfTransmissionAttempts) {
      err.println("\nERROR : on interface " + sourceInterfaceNumber + " Ethernet exceeded "
          + EthernetState.maximumNumberOfTransmissionAttempts + " transmission attempts" + "-Frame discarded");
      return;
    }
    // Compute the backoff
    timeDelay = EthernetUtilities.ComputeBackoff(transmissionAttemptNumber);

    Ethernet interfaceCard = (Ethernet) vectorOfInterfaces.get(sourceInterfaceNumber);

    // Both bounds are inclusive: a start exactly at either edge of the receive window counts as
    // blocked.
    boolean eventStartTimeGreaterThanStart = (eventStartTime >= interfaceCard.startReceiveEthernetFrame);
    boolean eventStartTimeLessThanStop = (eventStartTime <= interfaceCard.stopReceiveEthernetFrame);

    if (eventStartTimeGreaterThanStart & eventStartTimeLessThanStop) {
      war.println("The transmission of the Ethernet message IS BLOCKED at time " + eventStartTime
          + " Will try again at time " + (eventStartTime + timeDelay));
      // A blocked wait does not count as an attempt, so the counter is undone before re-queueing.
      transmissionAttemptNumber = transmissionAttemptNumber - 1;
      RestoreThisEventAtNewEventTime(eventStartTime + timeDelay);
    }

    else if (ethernetBus.busInUse) {
      // The collision is flagged on the shared bus and the retry waits for this attempt's backoff.
      ethernetBus.collisionHasOccurred = true;
      eventStopTime = eventStartTime + timeDelay;
      err.println("ERROR : Ethernet Bus COLLISION AT TIME " + eventStartTime
          + " will retransmit at time " + eventStopTime);
      // move the start time past the backoff
      eventStartTime = eventStopTime;
      UpdateGlobalSimultationTime(eventStopTime);
      RestoreThisEventAtNewEventTime(eventStartTime);
    }

    else {
      // Receive windows are set on every interface, including the sender's own, using
      // transmissionDelayinTicks[source][i].
      UpdateStartAndStopTimesAtOtherInterfaces(this.eventStartTime);
      ethernetBus.busInUse = true;
      // Next event need to be created after the start time updates of all other hosts.
      // This is because the bus is blocked if any of the other hosts start receiving, even though it is for them
      new TransmitViaEthernetBus(eventStartTime, frameToTransmit, sourceInterfaceNumber,
          destinationInterfaceNumber, eventSequenceNumber);

      // Recheck this waiting for incoming, if not free
      RestoreThisEventAtNewEventTime(eventStartTime + timeDelay);

    }
  }

  /**
   * Frame time in ticks = bits * 1E07 / (1000 * bitRate), e.g. 1000 bits at a bitRate of 10000
   * gives 1000 ticks. Interface i then receives from start + delay[source][i] until that plus the
   * frame time.
   */
  private void UpdateStartAndStopTimesAtOtherInterfaces(long eventTimeIn) {
    double frameLengthInBits = frameToTransmit.getJNWLength();

    // convert frame length in bits to transmission time in ticks
    long timeToTransmitFrameinTicks = (long) (frameLengthInBits
        * GlobalVariables.timeTicksPerSecond
        / (1000.0 * ethernetBus.bitRateEthernetBus));

    for (int i = 0; i < vectorOfInterfaces.size(); i++) {
      Ethernet EthernetInterface = (Ethernet) vectorOfInterfaces.get(i);
      EthernetInterface.startReceiveEthernetFrame = (eventTimeIn
          + TelviLia.EthernetBus.transmissionDelayinTicks[sourceInterfaceNumber][i]);
      EthernetInterface.stopReceiveEthernetFrame = (eventTimeIn
          + TelviLia.EthernetBus.transmissionDelayinTicks[sourceInterfaceNumber][i]
          + timeToTransmitFrameinTicks);
    }
  }

}
