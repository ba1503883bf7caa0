/*
 * Applies random bit errors to a frame crossing the shared Ethernet bus, then schedules its
 * arrival at the destination interface after the bus delay between the two interfaces.
 */
package ModelEvents;

import ModelData.PrintPermissions;

import TelviLia.EthernetBus;

import Utility.JNWBitSet;
import Utility.JNWRandom;
import Utility.war;

/**
 * Class that transmits the frame through the Ethernet bus
 */

public class TransmitViaEthernetBus extends ModelEventsBaseClass {

  JNWBitSet frameBeingTransmitted = null;
  static JNWRandom randomNumberGenerator = JNWRandom.getInstance();
  int sourceInterfaceNumber, destinationInterfaceNumber, transmissionAttemptNumber,
      sendEthernetFrameEventSequenceNumber;

  // only one Ethernet bus
  EthernetBus ethernetBus = (EthernetBus) vectorOfLinks.get(0);

  int framelength;
  double bitErrorRate;

  public TransmitViaEthernetBus(long eventTime, JNWBitSet frameBeingTransmitted,
      int sourceInterfaceNumber, int destinationInterfaceNumber,
      int sendEthernetFrameEventNumber) {

    super(eventTime);
    this.eventStartTime = eventTime;
    this.frameBeingTransmitted = frameBeingTransmitted;
    this.sourceInterfaceNumber = sourceInterfaceNumber;
    this.destinationInterfaceNumber = destinationInterfaceNumber;
    this.sendEthernetFrameEventSequenceNumber = sendEthernetFrameEventNumber;

  }

  public void ExecuteEvent() {

    framelength = frameBeingTransmitted.getJNWLength();
    bitErrorRate = ethernetBus.bitErrorRate;
    double randomNumber = randomNumberGenerator.nextDouble();
    // The error count is a random fraction of twice the frame's expected error count, rounded to
    // nearest; for example, 1000 bits at rate 0.001 with random 0.6 gives 1.2 + 0.5, so 1 error.
    int numberofErrors = (int) (2.0 * framelength * bitErrorRate * randomNumber + 0.5);

    if (numberofErrors > 0) {
      for (int i = 0; i < numberofErrors; i++) {
        // Positions come from the bus's own generator and may repeat, so a bit flipped twice ends
        // unchanged; the frame is altered in place.
        int position = ethernetBus.linkRandomNumberGenerator.nextInt(framelength);
        frameBeingTransmitted.flip(position);
        if (PrintPermissions.bitErrorGenerate)
          war.println("ERROR in bit " + position + " of Ethernet frame ");
      }
    }
    eventStopTime = eventStartTime + (EthernetBus.transmissionDelayinTicks[sourceInterfaceNumber][destinationInterfaceNumber]);

    new ReceivePhysicalFrameIntoEthernetBusInterface(eventStopTime, frameBeingTransmitted,
        sourceInterfaceNumber, destinationInterfaceNumber, sendEthernetFrameEventSequenceNumber);
  }

}
