/*
 * Completes a frame's arrival at one interface over the shared Ethernet bus, which is always link
 * 0. The event frees the bus. A frame hit by a collision is dropped. Otherwise the frame is
 * checked and placed in the destination interface's receive buffer. Then
 * MovePacketFromInterfaceToNodeBuffer is scheduled after the frame's transmission time, and the
 * sender's pending event is cancelled.
 */
package ModelEvents;

import GUIConstants.General;

import ModelConstants.Node;

import SelmeNia.DiscreteEventSimulator;

import ModelData.GlobalVariables;

import ElvoRia.InterfaceBaseClass;

import TelviLia.EthernetBus;

import Utility.JNWBitSet;
import Utility.err;

public class ReceivePhysicalFrameIntoEthernetBusInterface extends ModelEventsBaseClass implements Node, General {
  JNWBitSet frameReceived;
  int sourceInterfaceNumber;
  int destinationInterfaceNumber;
  int sendEthernetFrameEventNumber;
  InterfaceBaseClass interfaceCard = null;
  /**
   * This runs at construction, so link 0 must be an EthernetBus or the cast throws
   * ClassCastException.
   */
  EthernetBus ethernetBus = (EthernetBus) vectorOfLinks.get(0);

  public ReceivePhysicalFrameIntoEthernetBusInterface(
          long eventTime,
          JNWBitSet frameReceived,
          int sourceInterfaceNumber,
          int destinationInterfaceNumber,
          int sendEthernetFrameEventNumber) {
    super(eventTime);
    this.frameReceived = frameReceived;
    this.sourceInterfaceNumber = sourceInterfaceNumber;
    this.destinationInterfaceNumber = destinationInterfaceNumber;
    this.sendEthernetFrameEventNumber = sendEthernetFrameEventNumber;
  }

  public void ExecuteEvent() {
    // The bus is released before the collision test, so both outcomes leave it free.
    ethernetBus.busInUse = false;
    // The flag is cleared so the next frame is not also discarded. This frame is dropped, and the
    // event returns before the global time is updated.
    if (ethernetBus.collisionHasOccurred) {
      ethernetBus.collisionHasOccurred = false;
      return;
    }
    // True only when verification is on and verifyAtReceiver rejects the frame.
    if (GlobalVariables.verifyChecksumsAtReceiver &&
            !(GlobalVariables.verifyChecksumsAtReceiver &&
                    InterfaceBaseClass.verifyAtReceiver(frameReceived))) {
      if (GlobalVariables.printReceiverErrors) {
        err.println("ERROR: In receiving frame into interface " + destinationInterfaceNumber);
      }
      // error was detected.  Drop the
      // packet, which is the same strategy that Ethernet uses, plus there is
      // no way to move forward parameterizing to do otherwise

    } else {
      vectorOfInterfaces.get(destinationInterfaceNumber).receiveBuffer.add(frameReceived);
      // Transmission time is length times ticks per second divided by 1000 times the bus bit rate.
      // For example, 12000 × 1000000 / (1000 × 10000) gives 1200 ticks.
      eventStopTime = eventStartTime +
              (long) (frameReceived.getJNWLength() *
                      GlobalVariables.timeTicksPerSecond /
                      (1000.0 * ethernetBus.bitRateEthernetBus));
      new MovePacketFromInterfaceToNodeBuffer(
              eventStopTime,
              destinationInterfaceNumber);
      // Removes the simulator event whose number was passed in as sendEthernetFrameEventNumber.
      DiscreteEventSimulator.getInstance().deleteEvent(sendEthernetFrameEventNumber);
    }
    // On the rejected-frame path, eventStopTime still equals the constructor's event time.
    UpdateGlobalSimultationTime(eventStopTime);

  }


}
