/*
 * Reads the router example, sets the load generator's destination to node 2, and runs the model.
 * It expects more than fifty generated UDP messages, all of them received at node 2.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import ZalroNor.GetLoadGenerationVariablesAction;
import ZalroNor.ReadTopologyFileAction;

import org.junit.Test;

public class LoadRunTest {

    @Test
    public void generatedMessagesGoFromTheSourceToTheDestination() throws Exception {
        ReadTopologyFileAction.ReadTopologyFile(Support.example("router_network.txt"));
        Support.press(new GetLoadGenerationVariablesAction());
        assertEquals("LOAD GENERATOR VARIABLES Input Window", InputWindowsTest.inputWindow().getTitle());
        InputWindowsTest.row("Destination Node Number").setText("2");
        InputWindowsTest.enter();

        String printed = RunSupport.runModel();
        // Splitting on the phrase gives one more piece than the number of matches, so length minus
        // one is the count.
        int received = printed.split("E-Mail UDP Message RECEIVED at node 2").length - 1;
        assertTrue(printed, received > 50);
        // Equal counts mean that no message was received at any node other than 2.
        assertEquals(received, printed.split("E-Mail UDP Message RECEIVED").length - 1);
    }
}
