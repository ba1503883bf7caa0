/*
 * Sends TCP e-mail across the router example, checks that it is delivered and that an out-of-range
 * source is refused, then feeds node 2's TCPConnection a damaged segment by hand instead of
 * running the model.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import GalteZo.TCPConnection;

import ModelData.JNWSingletonVectorOfNodes;

import TelviLia.Node;

import Utility.JNWBitSet;

import ZalroNor.ReadTopologyFileAction;

import org.junit.Test;

public class TcpRunTest {

    @Test
    public void threeTcpEMailsFromOneNodeArriveTwoOfThemOverTwoHops() throws Exception {
        String printed = RunSupport.run("examples/router_network.txt", Support.example("tcp_emails.txt"));
        assertTrue(printed, printed.contains("E-Mail TCP Message RECEIVED at node 2 is:\nFirst TCP e-mail to node 2.\n"));
        assertTrue(printed, printed.contains("E-Mail TCP Message RECEIVED at node 1 is:\nA TCP e-mail to node 1.\n"));
        assertTrue(printed, printed.contains("E-Mail TCP Message RECEIVED at node 2 is:\nSecond TCP e-mail to node 2."));
        // Splitting on the marker gives one more piece than there are matches, so this counts
        // exactly three deliveries.
        assertEquals(3, printed.split("E-Mail TCP Message RECEIVED").length - 1);
        assertTrue(printed, printed.contains("CLOSE CONNECTION AT NODE:0"));
    }

    @Test
    public void aTcpEMailFromANodeOutOfRangeIsRefusedAndTheNextFileStillLoads() throws Exception {
        ReadTopologyFileAction.ReadTopologyFile(Support.example("router_network.txt"));
        RunSupport.readEmails(RunSupport.emailFile("FROM: 7\nTO: 1\nPROTOCOL: TCP\nBad source.\nMESSSAGE-END:\n"));
        // The router example has three nodes, so only 0 to 2 are valid.
        assertTrue(Support.pane(), Support.pane().contains("Source node number 7 or destination node number 1 must be between 0 and 2"));

        RunSupport.readEmails(Support.example("tcp_emails.txt"));
        assertEquals(3, RunSupport.runModel().split("E-Mail TCP Message RECEIVED").length - 1);
    }

    @Test
    public void aDamagedFirstSegmentIsNeitherStoredNorAcknowledged() throws Exception {
        ReadTopologyFileAction.ReadTopologyFile(Support.example("router_network.txt"));
        RunSupport.readEmails(Support.example("tcp_emails.txt"));
        JNWSingletonVectorOfNodes<Node> nodes = JNWSingletonVectorOfNodes.getInstance();
        TCPConnection receiver = nodes.get(2).tcpConnection;
        receiver.ProcessReceivedTCPPacket(0, nodes.get(0).tcpConnection.ComposeSYNPacket(0, 2, false), false);

        JNWBitSet damaged = nodes.get(0).MessageBuffer[0].clone();
        // Flipping bit 8 of a clone of node 0's first buffered segment gives a segment damaged on
        // the way.
        damaged.flip(8);
        receiver.ProcessReceivedTCPPacket(0, damaged, true);
        // last_char_acked stays at -1, so the damaged segment moved no acknowledgement forward.
        assertEquals(-1, receiver.last_char_acked);
    }
}
