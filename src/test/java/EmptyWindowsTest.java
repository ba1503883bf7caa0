/*
 * Presses the topology editor and the network display before any topology exists, right-clicks
 * each window, and closes the network display. It then reads the router example and opens both
 * windows again. Both windows must then hold its three nodes.
 */
import static org.junit.Assert.assertEquals;

import FentaRix.NetworkDisplay_RealTime;
import FentaRix.TopologyDisplay_Static;

import ZalroNor.DisplayGraphicalNetworkAction;
import ZalroNor.DisplayGraphicalNetworkTopologyAction;
import ZalroNor.ReadTopologyFileAction;

import java.awt.Frame;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

import org.junit.Test;

/**
 * The topology editor and the network display, pressed on before any topology exists and opened
 * again once one was read.
 */
public class EmptyWindowsTest {

    static void rightPress(Frame frame) throws Exception {
        // The right-button press at (100, 100) is sent on the event thread, and invokeAndWait
        // waits until its handler has finished.
        SwingUtilities.invokeAndWait(() -> frame.dispatchEvent(new MouseEvent(frame, MouseEvent.MOUSE_PRESSED,
                System.currentTimeMillis(), InputEvent.BUTTON3_DOWN_MASK, 100, 100, 1, false, MouseEvent.BUTTON3)));
    }

    @Test
    public void bothWindowsOpenOnATopologyReadAfterAPressOnThemWhileEmpty() throws Exception {
        Support.press(new DisplayGraphicalNetworkTopologyAction());
        rightPress(Support.frame(TopologyDisplay_Static.class));
        Support.press(new DisplayGraphicalNetworkAction());
        rightPress(Support.frame(NetworkDisplay_RealTime.class));
        // The CLOSE/UPDATE button of the empty network display is clicked on the event thread, so
        // that window is closed before the topology is read.
        SwingUtilities.invokeAndWait(
                Support.button(Support.frame(NetworkDisplay_RealTime.class), "CLOSE/UPDATE")::doClick);

        ReadTopologyFileAction.ReadTopologyFile(Support.example("router_network.txt"));
        Support.press(new DisplayGraphicalNetworkTopologyAction());
        Support.press(new DisplayGraphicalNetworkAction());
        // Both displays' node vectors hold three nodes, the same count as the router example.
        assertEquals(3, TopologyDisplay_Static.nodeVector.size());
        assertEquals(3, NetworkDisplay_RealTime.nodeVector.size());
    }
}
