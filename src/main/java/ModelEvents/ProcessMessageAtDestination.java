/*
 * Final handling of an IP packet at its destination node, chosen by the protocol field in the IP
 * header. UDP payloads are printed as text. TCP packets go to the node's TCP connection. Other
 * protocols are ignored. In every case the global simulation time is raised to this event's start
 * time.
 */
package ModelEvents;

import TelviLia.Node;

import GalteZo.IPUtilities;
import GalteZo.TCPConnection;
import GalteZo.UDPUtilities;

import Utility.JNWBitSet;
import Utility.err;

public class ProcessMessageAtDestination extends ModelEventsBaseClass {
  JNWBitSet IPPacket;

  public ProcessMessageAtDestination(
          long eventStartTime,
          int nodeNumber,
          JNWBitSet IPPacketIn) {
    super(eventStartTime);
    thisNodeNumber = nodeNumber;
    IPPacket = IPPacketIn;
  }

  public void ExecuteEvent() {
    Node destinationNode;
    TCPConnection tcpConnection;
    switch (IPUtilities.GetProtocolFromIPHeader(IPPacket)) {
      case UDP:
        JNWBitSet eMailAsJNWBitSet = UDPUtilities.GetDataFromUDP_IPPacket(IPPacket);
        // Null characters at the end of the payload are removed before conversion, so they never
        // appear in the printed text.
        eMailAsJNWBitSet.removeNullCharactersAtEnd();
        String eMail = eMailAsJNWBitSet.convertJNWBitSetToString();
        System.out.print("\n\n" +
                " E-Mail UDP Message RECEIVED at node " +
                thisNodeNumber + " is:\n" + eMail + "\n\n");
        break;
      case TCP:
        destinationNode = vectorOfNodes.get(thisNodeNumber);
        // The source address is read only to name the peer node in the error message below.
        sourceNodeNumber = (int) IPUtilities.GetSourceAddressFromIPHeader(IPPacket);
        tcpConnection = destinationNode.tcpConnection;
        // A destination node without a TCP connection logs the error and drops the packet.
        if (tcpConnection == null) {
          err.println(
                  "ERROR in ModelEvents.DisplayEMail.ExecuteEvent ( ) " +
                          "TCP connection between destination node " + thisNodeNumber +
                          " and source node " + sourceNodeNumber + " doex not exist.");
          break;
        }
        tcpConnection.ProcessReceivedTCPPacket(
                eventStartTime,
                IPPacket,
                false);
        break;
      default:
        break;
    }
    UpdateGlobalSimultationTime(eventStartTime);


  }

}
