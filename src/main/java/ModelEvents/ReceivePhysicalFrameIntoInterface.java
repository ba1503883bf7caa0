/*
 * Models a frame arriving at an interface on a point-to-point link. The interface is looked up at
 * construction. Execution first moves the start time to the interface's receive time. It then adds
 * the frame's reception time, computed from its length and the link's source-to-destination bit
 * rate. After the checksum test, Ethernet frames go to the receive buffer with a
 * MovePacketFromInterfaceToNodeBuffer event, and HDLC frames go to the HDLC interface's own
 * receiver. RemovePacketFromFrame strips Ethernet framing to return the IP packet.
 */
package ModelEvents;

import GUIConstants.General;

import ModelConstants.Node;

import ModelData.GlobalVariables;

import ElvoRia.Ethernet;
import ElvoRia.EthernetUtilities;
import ElvoRia.HDLC;
import ElvoRia.InterfaceBaseClass;

import TelviLia.Link;

import Utility.JNWBitSet;
import Utility.err;
import Utility.out;

public class ReceivePhysicalFrameIntoInterface extends ModelEventsBaseClass implements Node, General {
  JNWBitSet frameBeingReceived;  // this is the frame being received.
  InterfaceBaseClass interfaceCard = null;

  public ReceivePhysicalFrameIntoInterface(
          long eventStartTime,
          JNWBitSet incomingFrame,
          int interfaceReceivingFrame) {
    super(eventStartTime);
    frameBeingReceived = incomingFrame;
    interfaceNumber = interfaceReceivingFrame;
    interfaceCard = vectorOfInterfaces.get(interfaceNumber);
  }

  public void ExecuteEvent() {
    eventStartTime = interfaceCard.updateReceiveTime(eventStartTime);
    // Two interfaces share each link, so interfaces 4 and 5 both map to link 2. Interface
    // numbering must follow this pairing.
    int linkNumber = interfaceNumber / 2;
    Link link = vectorOfLinks.get(linkNumber);
    // With a length of 8000, 1000000 ticks per second and a bit rate of 1000, reception takes 8000
    // × 1000000 / 1000000 = 8000 ticks.
    long timeToReceiveFrameinTicks = (long) (frameBeingReceived.getJNWLength() *
            GlobalVariables.timeTicksPerSecond /
            (1000.0 * link.bitRateSourceToDestination));
    eventStopTime = eventStartTime + timeToReceiveFrameinTicks;
    // True only when verification is on and verifyAtReceiver rejects the frame, which is then
    // dropped.
    if (GlobalVariables.verifyChecksumsAtReceiver &&
            !(GlobalVariables.verifyChecksumsAtReceiver &&
                    InterfaceBaseClass.verifyAtReceiver(frameBeingReceived))) {
      if (GlobalVariables.verifyChecksumsAtReceiver) {                   // error was detected.  Drop the
        // packet, which is the same strategy that Ethernet uses, plus there is
        // no way to move forward parameterizing to do otherwise
        if (GlobalVariables.printReceiverErrors) {
          err.println("ERROR: In receiving frame into interface " + interfaceNumber);
        }
      }

    } else {
      // The two type tests are separate. An interface that is neither Ethernet nor HDLC stores
      // nothing and schedules nothing.
      if (interfaceCard instanceof Ethernet) {
        interfaceCard.receiveBuffer.add(frameBeingReceived);
        new MovePacketFromInterfaceToNodeBuffer(eventStopTime, interfaceNumber);
      }
      if (interfaceCard instanceof HDLC) {
        ((HDLC) interfaceCard).receiveHDLCFrame(frameBeingReceived, link.bitRateSourceToDestination);
      }
    }
    // The global time advances to the stop time even when the frame was dropped.
    UpdateGlobalSimultationTime(eventStopTime);
  }


  /**
   * Handles Ethernet interfaces only. Any other type logs an error and returns the new empty
   * JNWBitSet.
   */
  public JNWBitSet RemovePacketFromFrame(JNWBitSet frameReceived) {
    JNWBitSet packetReceived = new JNWBitSet();
    if (interfaceCard instanceof Ethernet) {
      out.print("Interface " + interfaceNumber + " converting packet to frame simulationTime = " +
              GlobalVariables.simulationTime + "\n\n");
      packetReceived = EthernetUtilities.GetIPPacketFromEthernetFrame(frameReceived);
    } else {
      err.println("ERROR in action SendPhysicalFrameFromInterface for interface" +
              interfaceNumber + " unrecognized interfacce type: " +
              interfaceCard.getClass().getName());
    }
    return packetReceived;
  }

}
