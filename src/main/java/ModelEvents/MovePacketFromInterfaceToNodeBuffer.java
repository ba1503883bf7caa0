/*
 * Moves one frame from an interface's receive buffer up to its node. It picks a decapsulation path
 * by interface type, optionally checks the IP header checksum, and schedules
 * RoutePacketAtNodeOrProcessAtDestination after a fixed transfer delay. Each run polls exactly one
 * frame, so the frame must already be in the buffer when the event fires.
 * ReceivePhysicalFrameIntoInterface and ReceivePhysicalFrameIntoEthernetBusInterface create this
 * event right after adding a frame.
 */
package ModelEvents;

import ModelConstants.Node;

import ModelData.GlobalVariables;

import ElvoRia.Ethernet;
import ElvoRia.EthernetUtilities;
import ElvoRia.HDLC;
import ElvoRia.HDLCUtilities;
import ElvoRia.InterfaceBaseClass;
import ElvoRia.TokenRing;

import GalteZo.IPUtilities;

import Utility.JNWBitSet;
import Utility.JNWBuffer;
import Utility.err;
import Utility.out;

public class MovePacketFromInterfaceToNodeBuffer extends ModelEventsBaseClass implements Node {
  JNWBitSet frameToBeTransferred;
  InterfaceBaseClass interfaceCard = null;
  boolean thisInterfaceIsHDLC = false;
  TelviLia.Node node = null;

  public MovePacketFromInterfaceToNodeBuffer(
          long eventTime,
          int interfaceNumberIn) {
    super(eventTime);
    interfaceNumber = interfaceNumberIn;
  }

  public void ExecuteEvent() {

    InterfaceBaseClass interfaceCard = vectorOfInterfaces.get(interfaceNumber);
    thisInterfaceIsHDLC = interfaceCard instanceof HDLC;
    thisNodeNumber = interfaceCard.nodeToWhichAttached;
    node = vectorOfNodes.get(thisNodeNumber);

    // The start time is replaced by the value the node returns, so every later time in this event
    // builds on the node's clock rather than the scheduled time.
    eventStartTime = node.UpdateNodeTime(eventStartTime);
    // extract information from interface and node;
    JNWBuffer interfaceReceiveBuffer = interfaceCard.receiveBuffer;
    JNWBuffer nodeBuffer = node.nodeBuffer;

    // take the next frame from the interface's receive buffer
    frameToBeTransferred = interfaceReceiveBuffer.poll();
    // An empty buffer logs an error and ends the event, so no routing event is created.
    if (frameToBeTransferred == null) {
      err.println(
              "ERROR IN ModelEvents.MovePacketsFromInterfaceToNodeBuffer.Execute(): " +
                      "The interfaceReceiveBuffer for interface " + interfaceNumber +
                      " is unexpectedly empty.");
      return;
    }

    // The frame has already been taken from the buffer, so an Ethernet frame whose destination MAC
    // differs from this node's number is discarded with no message. For example, a frame addressed
    // to node 3 that is polled at node 5 is dropped here.
    if (interfaceCard instanceof Ethernet) {
      if (EthernetUtilities.GetDestinationMACAddress(frameToBeTransferred) !=
              thisNodeNumber) {
        return;
      }
    } else if (thisInterfaceIsHDLC) {
      // HDLC frames shorter than 200 in JNW length are not passed to the node. They are handed
      // back to the same interface as a new ReceivePhysicalFrameIntoInterface event at the
      // unchanged start time.
      if (frameToBeTransferred.getJNWLength() < 200) {
        eventStopTime = eventStartTime;
        UpdateGlobalSimultationTime(eventStopTime);
        new ReceivePhysicalFrameIntoInterface(
                eventStartTime,
                frameToBeTransferred,
                interfaceCard.interfaceNumber);
        return;
      }
      JNWBitSet IPPacket = HDLCUtilities.GetIPPacketFromHDLCFrame(frameToBeTransferred);
      long destinationAddress = (int) IPUtilities.GetDestinationAddressFromIPHeader(IPPacket);
    } else if (interfaceCard instanceof TokenRing) {
      // Token Ring ends the event after logging an error; nothing is routed.
      err.println(
              "ERROR IN ModelEvents.RoutePacketsFromInterfaceToNodeBuffer.Execute(): " +
                      "Token Ring is not currently implemented. Interface = " + interfaceNumber);
      return;
    }
    JNWBitSet IPPacketToBeTransferred = null;
    // Each interface type strips its own framing to expose the IP packet that is routed at the
    // node.
    if (thisInterfaceIsHDLC) {
      IPPacketToBeTransferred = HDLCUtilities.GetIPPacketFromHDLCFrame(frameToBeTransferred);
    } else if (interfaceCard instanceof Ethernet) {
      IPPacketToBeTransferred = EthernetUtilities.GetIPPacketFromEthernetFrame(frameToBeTransferred);
    }
    boolean checksumIsValid = IPUtilities.VerifyIPHeaderChecksum(IPPacketToBeTransferred);
    // With verification on, only packets whose header checksum verifies are routed. With
    // verification off, every packet is routed, whatever its checksum.
    if (GlobalVariables.verifyChecksumsAtReceiver) {
      if (!GlobalVariables.verifyChecksumsAtReceiver || checksumIsValid) {
        // The global simulation time is raised to the stop time before the routing event is
        // created at that same stop time.
        eventStopTime = eventStartTime + timeToMovePacketFromInterfaceBufferToNodeBufferInTicks;
        UpdateGlobalSimultationTime(eventStopTime);
        new RoutePacketAtNodeOrProcessAtDestination(eventStopTime, thisNodeNumber, IPPacketToBeTransferred);
      } else {
        // A packet with a bad checksum is dropped; only this message records it.
        out.println("ERROR - INVALID HEADER CHECKSUM AT NODE:" +
                thisNodeNumber + " INTERFACE:" + interfaceCard.interfaceNumber);
      }

    } else {  // no checksums being used.
      eventStopTime = eventStartTime + timeToMovePacketFromInterfaceBufferToNodeBufferInTicks;
      UpdateGlobalSimultationTime(eventStopTime);
      new RoutePacketAtNodeOrProcessAtDestination(eventStopTime, thisNodeNumber, IPPacketToBeTransferred);

    }
  }


}
