/*
 * Handles an IP packet that has arrived at a node: if the header's destination address equals this
 * node, the packet is consumed here, and otherwise it is forwarded. Forwarding looks up the
 * outgoing interface in the node's routing table and queues the packet on that interface's
 * transmit buffer. It then advances node and global simulation time by the routing and buffer-move
 * delays, and creates a SendFrameFromInterface event at that later time. Consumption can verify
 * checksums first, then prints UDP payloads as text or passes TCP packets to the node's TCP
 * connection.
 */
package ModelEvents;

import ModelConstants.Node;

import ModelData.GlobalVariables;
import ModelData.JNWSingletonVectorOfNodes;

import GalteZo.IPUtilities;
import GalteZo.TCPConnection;
import GalteZo.TCPUtilities;
import GalteZo.UDPUtilities;

import Utility.JNWBitSet;
import Utility.err;
import Utility.out;

/**
 * Routes packet at node and pushes it to the next node or pulls it into the destination node if it has reached the destination.
 */
public class RoutePacketAtNodeOrProcessAtDestination extends ModelEventsBaseClass implements Node {

  /**
   * Packet being routed; when it is null, ExecuteEvent only reports an empty node buffer and does
   * nothing else.
   */
  JNWBitSet IPPacket = null;

  public RoutePacketAtNodeOrProcessAtDestination(long eventStartTime, int nodeNumber, JNWBitSet packetToRoute) {
    super(eventStartTime);
    this.thisNodeNumber = nodeNumber;
    this.IPPacket = packetToRoute;
  }

  /**
   * Shared node list indexed by node number; the destination address read from the IP header is
   * used directly as a node number and as a routing-table index.
   */
  static JNWSingletonVectorOfNodes<TelviLia.Node> vectorOfNodes = JNWSingletonVectorOfNodes
      .getInstance();

  public void ExecuteEvent() {
	TelviLia.Node node =  vectorOfNodes.get(thisNodeNumber);
    // The start time is replaced by the value UpdateNodeTime returns, and the forwarding delays
    // below are added to that value.
    this.eventStartTime = node.UpdateNodeTime(eventStartTime);
    int interfaceNumber = Integer.MIN_VALUE;

    if (IPPacket == null) {
      err.println("ERROR IN ModelEvents.RoutePacketsAtNode.Execute(): "
          + "The node buffer for node " + thisNodeNumber + " is unexpectedly empty.");
    } else {
      destinationNodeNumber = (int) IPUtilities.GetDestinationAddressFromIPHeader(IPPacket);

      if (destinationNodeNumber > vectorOfNodes.size())
        out.println("ERROR IN ModelEvents.RoutePacketsAtNode.Execute(): " + "Destination node "
            + destinationNodeNumber + " exceeds number of nodes in network.");

      // Here if packet has reached its destination node
      if (destinationNodeNumber == thisNodeNumber) {
        ProcessMessageAtThisDestination();
      }

      else { // else if packet has NOT reached its destination node

        interfaceNumber = -1;

        // The routing table maps a destination node number to the outgoing interface number, which
        // indexes the shared interface vector.
        interfaceNumber = node.routingTable[destinationNodeNumber];

        vectorOfInterfaces.get(interfaceNumber).transmitBuffer.add(IPPacket);

        // packet processing delay plus frame transmission delay
        eventStopTime = this.eventStartTime + timeToRoutePacketInTicks + timeToMovePacketFromNodeBufferToInterfaceBufferInTicks;

        // Node time and global simulation time both move to the stop time before the frame-sending
        // event is created for that same time.
        node.UpdateNodeTime(eventStopTime);
        UpdateGlobalSimultationTime(eventStopTime);

        // Passed with urgent set to false; the packet goes both into the transmit buffer above and
        // into the new event.
        new SendFrameFromInterface(eventStopTime, interfaceNumber, IPPacket, false);     
      }
    }
  }

public void ProcessMessageAtThisDestination() {

    // With verification off, every packet is processed; with it on, the IP header checksum
    // decides, and a failure is only printed when printReceiverErrors is set.
    boolean processThisPacket = !GlobalVariables.verifyChecksumsAtReceiver;
    if (GlobalVariables.verifyChecksumsAtReceiver)
      processThisPacket = IPUtilities.VerifyIPHeaderChecksum(IPPacket);

    if (processThisPacket) {
      boolean errorPacketReceived = false;

      switch (IPUtilities.GetProtocolFromIPHeader(IPPacket)) {
        case UDP:
          if (GlobalVariables.verifyChecksumsAtReceiver)
            if (!UDPUtilities.VerifyUDPXORFromIPPacket(IPPacket)) {
              if (GlobalVariables.printReceiverErrors)
                err.println("CHECKSUM ERROR: In receiving UDP packet on node " + thisNodeNumber);
              return;
            }

          JNWBitSet eMailAsJNWBitSet = UDPUtilities.GetDataFromUDP_IPPacket(IPPacket);

          // Trailing null characters are removed so they do not appear in the printed message
          // text.
          eMailAsJNWBitSet.removeNullCharactersAtEnd();
          String eMail = eMailAsJNWBitSet.convertJNWBitSetToString();

          out.print("\n\n E-Mail UDP Message RECEIVED at node " + thisNodeNumber + " is:\n" + eMail
              + "\n\n");

          break;

        case TCP: {

          if (GlobalVariables.verifyChecksumsAtReceiver) {
            // Control segments (SYN, SYN-ACK, FIN, FIN-ACK, ACK) are never flagged even when their
            // XOR check fails, so a SYN with a bad XOR arrives with errorPacketReceived false.
            // Flagged data segments are still delivered below rather than dropped, unlike UDP.
            if (!TCPUtilities.VerifyTCPXORFromIPPacket(IPPacket)
                && !TCPUtilities.IsPacketAnSYNMessage(IPPacket)
                && !TCPUtilities.IsPacketAnSYNACKMessage(IPPacket)
                && !TCPUtilities.IsPacketAnFINMessage(IPPacket)
                && !TCPUtilities.IsPacketAnFINACKMessage(IPPacket)
                && !TCPUtilities.IsPacketAnACKMessage(IPPacket)) {
              if (GlobalVariables.printReceiverErrors)
                err.println("CHECKSUM ERROR: In receiving TCP packet on node " + thisNodeNumber);
              errorPacketReceived = true;
            }
          } //if (verifyChecksumsAtReceiver)
          
           
          TelviLia.Node destinationNode = vectorOfNodes.get(thisNodeNumber);
          sourceNodeNumber = (int) IPUtilities.GetSourceAddressFromIPHeader(IPPacket);

          // The connection is taken from the destination node regardless of the source; with no
          // connection, the packet is reported and dropped.
          TCPConnection tcpConnection = destinationNode.tcpConnection;
          if (tcpConnection == null) {
            err.println(
                "ERROR in ModelEvents.RoutePacketAtNodeOrProcessAtDestination.ExecuteEvent( ) "
                    + "TCP connection between destination node " + thisNodeNumber
                    + " and source node " + sourceNodeNumber + " does not exist.");
            return;
          }

          // The connection receives the event start time and the error flag and decides itself how
          // to treat a corrupted segment.
          tcpConnection.ProcessReceivedTCPPacket(eventStartTime, IPPacket, errorPacketReceived);
         
          
          break;

        } // TCP:

        default:
          err.println(
              "ERROR in ModelEvents.RoutePacketAtNodeOrProcessAtDestination.ExecuteEvent "
                  + "IP packet protocol, " + IPUtilities.GetProtocolFromIPHeader(IPPacket)
                  + " not recognized");
          break;
      } // switch
    } // if (processThisPacket)
    else {
      if (GlobalVariables.printReceiverErrors)
        err.println("CHECKSUM ERROR: In processing IP packet at node " + thisNodeNumber);
    }

 
  }
}
