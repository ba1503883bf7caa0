/*
 * Drives RunModelAction, PauseAction, ResumeAction and SingleStepAction against the router
 * example. It checks the enabled state of each action, the event vector of the simulator, and the
 * output pane. It also checks a run with no e-mails loaded and an e-mail to a node outside the
 * topology.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import GUIs.MainGUI;

import ModelData.LoadGeneratorVariables;

import SelmeNia.DiscreteEventSimulator;

import ZalroNor.ReadTopologyFileAction;

import org.junit.Test;

/**
 * Pause, Resume and Single Step, a run with nothing loaded, and an e-mail outside the topology.
 */
public class RunControlsTest {

    @Test
    public void pauseStopsARunningModelAndResumeFinishesIt() throws Exception {
        ReadTopologyFileAction.ReadTopologyFile(Support.example("router_network.txt"));
        // With this flag set, RunModelAction starts GenerateMessageLoad(0L) before the simulator
        // thread starts.
        LoadGeneratorVariables.hasGUIButtonBeenPushed = true;
        Support.clearPane();
        Support.press(MainGUI.runModelAction);
        Support.press(MainGUI.pauseAction);
        // The half-second wait lets the simulator thread stop after the pause. Events must still
        // be queued and no end message may have been shown.
        Thread.sleep(500);
        assertTrue(MainGUI.resumeAction.isEnabled());
        assertFalse(MainGUI.runModelAction.isEnabled());
        assertTrue(DiscreteEventSimulator.getVectorSize() > 0);
        assertFalse(Support.pane().contains("SIMULATION ENDS"));

        // Resume clears modelPaused, enables Pause, disables itself, and runs the remaining events
        // on a new thread.
        Support.press(MainGUI.resumeAction);
        assertTrue(MainGUI.pauseAction.isEnabled());
        assertTrue(Support.waitForRunEnd().contains("E-Mail UDP Message RECEIVED at node 1"));
        assertEquals(0, DiscreteEventSimulator.getVectorSize());
    }

    @Test
    public void singleStepRunsOneEventAPress() throws Exception {
        RunSupport.run("examples/router_network.txt", null);
        RunSupport.readEmails(Support.example("udp_emails.txt"));
        int presses = 0;
        // Each press calls ExecuteOneEvent, and node 2 must not have received anything before the
        // step that delivers it.
        while (DiscreteEventSimulator.getVectorSize() > 0) {
            assertFalse(Support.pane().contains("RECEIVED at node 2"));
            Support.press(MainGUI.singleStepAction);
            presses++;
        }
        // More than ten events must be stepped through before the vector empties.
        assertTrue(presses > 10);
        assertTrue(Support.pane().contains("E-Mail UDP Message RECEIVED at node 2"));
    }

    @Test
    public void runWithNothingLoadedEndsAtOnce() throws Exception {
        String printed = RunSupport.run("examples/router_network.txt", null);
        assertTrue(printed, printed.contains("STARTING Network Workbench"));
        assertFalse(printed, printed.contains("RECEIVED"));
    }

    @Test
    public void anEMailToANodeOutsideTheTopologyIsAnError() throws Exception {
        ReadTopologyFileAction.ReadTopologyFile(Support.example("router_network.txt"));
        RunSupport.readEmails(RunSupport.emailFile("FROM: 0\nTO: 7\nPROTOCOL: UDP\nlost\nMESSSAGE-END:\n"));
        // The router example has nodes 0 to 2, so destination 7 is rejected and no event is
        // queued.
        assertTrue(Support.pane().contains("destination node number 7 must be between 0 and 2"));
        assertEquals(0, DiscreteEventSimulator.getVectorSize());
    }
}
