/*
 * Sends UDP e-mail across the router example: both example mails arrive, and a cancelled second
 * e-mail chooser reads nothing more.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import ZalroNor.ReadEMailTextFilesAndPutIntoSourceNodeBufferAction;
import ZalroNor.ReadTopologyFileAction;

import org.junit.Test;

public class UdpRunTest {

    @Test
    public void twoUdpEMailsCrossTheRouterNetwork() throws Exception {
        String printed = RunSupport.run("examples/router_network.txt", Support.example("udp_emails.txt"));
        assertTrue(printed, printed.contains("E-Mail UDP Message RECEIVED at node 2 is:\nHello node 2, this is node 0.\n"));
        assertTrue(printed, printed.contains("E-Mail UDP Message RECEIVED at node 1 is:\nGreetings from node 2.\n"));
        // The end report follows the last delivery, so nothing arrives after the run reports its
        // end.
        assertTrue(printed, printed.indexOf("SIMULATION ENDS") > printed.lastIndexOf("RECEIVED"));
    }

    @Test
    public void aCancelledEMailDialogReadsNothing() throws Exception {
        ReadTopologyFileAction.ReadTopologyFile(Support.example("router_network.txt"));
        ReadEMailTextFilesAndPutIntoSourceNodeBufferAction readEMailFile = new ReadEMailTextFilesAndPutIntoSourceNodeBufferAction();
        Support.approveNextFileChooser(Support.example("udp_emails.txt"));
        Support.press(readEMailFile);
        Support.approveNextFileChooser(null);
        Support.press(readEMailFile);

        String printed = RunSupport.runModel();
        // Only the first file's two mails arrive; the cancelled dialog neither reloaded nor added
        // any.
        assertEquals(printed, 2, printed.split("RECEIVED").length - 1);
    }
}
