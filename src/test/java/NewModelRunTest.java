/*
 * Checks that reading a topology starts the model afresh. A four-node chain carries a TCP e-mail
 * from node 3. Later runs on the three-node router example, one of them after load generation,
 * must deliver their UDP and TCP e-mails in full.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import ZalroNor.GetLoadGenerationVariablesAction;

import java.io.File;

import org.junit.Test;

/** Reading a topology starts the model afresh: no TCP source node and no clock of an earlier model. */
public class NewModelRunTest {

    @Test
    public void aNewTopologyForgetsTheEarlierTcpSourceNodeAndClock() throws Exception {
        // The chain has no NODE lines, only LINK lines in the order source, destination, rate,
        // interface, bit error rate and delay.
        File fourNodes = RunSupport.emailFile("NETWORK: Router_Network\nLINK: 0 1 10000 HDLC 0.0 10.0\n"
                + "LINK: 1 2 10000 HDLC 0.0 10.0\nLINK: 2 3 10000 HDLC 0.0 10.0\n");
        // Node 3 exists only in the four-node chain, so this sender cannot be carried into the
        // next topology.
        File tcpFrom3 = RunSupport.emailFile("FROM: 3\nTO: 0\nPROTOCOL: TCP\nFrom node 3.\nMESSSAGE-END:\n");
        String printed = RunSupport.run(fourNodes.getPath(), tcpFrom3);
        assertTrue(printed, printed.contains("E-Mail TCP Message RECEIVED at node 0 is:\nFrom node 3.\n"));

        printed = RunSupport.run("examples/router_network.txt", Support.example("udp_emails.txt"));
        assertEquals(printed, 2, printed.split("E-Mail UDP Message RECEIVED").length - 1);

        Support.press(new GetLoadGenerationVariablesAction());
        // The load window is entered unchanged, and a run with no e-mail file follows, so a
        // load-generated run comes before the TCP check.
        InputWindowsTest.enter();
        RunSupport.run("examples/router_network.txt", null);

        printed = RunSupport.run("examples/router_network.txt", Support.example("tcp_emails.txt"));
        assertEquals(printed, 3, printed.split("E-Mail TCP Message RECEIVED").length - 1);
    }
}
