/*
 * Drives the graphical topology editor and the real-time display with synthetic mouse events and
 * button clicks, then checks that their static vectors and the model's nodes agree. mouse sends
 * its events straight to the editor frame on the event thread, so no real pointer is needed. Each
 * test reads the router example first; ENTER/UPDATE and CLOSE/UPDATE carry what the windows hold
 * back into the model.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import FentaRix.GraphicalLink;
import FentaRix.NetworkDisplay_RealTime;
import FentaRix.TopologyDisplay_Static;

import ModelData.GlobalVariables;
import ModelData.JNWSingletonVectorOfInterfaces;
import ModelData.JNWSingletonVectorOfNodes;

import SelmeNia.DiscreteEventSimulator;

import TelviLia.Node;

import ZalroNor.DisplayGraphicalNetworkAction;
import ZalroNor.DisplayGraphicalNetworkTopologyAction;
import ZalroNor.ReadTopologyFileAction;

import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

import org.junit.Test;

/**
 * The graphical topology editor and the real-time network display, after a file was read.
 */
public class TopologyWindowsTest {

    static JNWSingletonVectorOfNodes<Node> nodes = JNWSingletonVectorOfNodes.getInstance();

    /** A press at one place and a release at another, a drag between them, then a click. */
    static void mouse(int button, int clicks, int x, int y, int toX, int toY) throws Exception {
        TopologyDisplay_Static editor = Support.frame(TopologyDisplay_Static.class);
        // Button 3 events carry the right-button mask and every other button the left one; release
        // and click carry no mask because no button is down then.
        int mask = (button == MouseEvent.BUTTON3) ? InputEvent.BUTTON3_DOWN_MASK : InputEvent.BUTTON1_DOWN_MASK;
        long when = System.currentTimeMillis();
        SwingUtilities.invokeAndWait(() -> {
            editor.dispatchEvent(new MouseEvent(editor, MouseEvent.MOUSE_PRESSED, when, mask, x, y, clicks, false, button));
            // Movement is judged on x alone: the same x gives press, release and click, a
            // different x gives press, drag and release, so callers change x whenever they mean a
            // drag.
            if (x != toX) editor.dispatchEvent(new MouseEvent(editor, MouseEvent.MOUSE_DRAGGED, when, mask, toX, toY, 0, false, 0));
            editor.dispatchEvent(new MouseEvent(editor, MouseEvent.MOUSE_RELEASED, when, 0, toX, toY, clicks, false, button));
            if (x == toX) editor.dispatchEvent(new MouseEvent(editor, MouseEvent.MOUSE_CLICKED, when, 0, x, y, clicks, false, button));
        });
    }

    @Test
    public void theEditorBuildsADrawnNetworkWithOneNodeMoreThanBefore() throws Exception {
        ReadTopologyFileAction.ReadTopologyFile(Support.example("router_network.txt"));
        Support.press(new DisplayGraphicalNetworkTopologyAction());
        assertEquals(3, TopologyDisplay_Static.nodeVector.size());

        // a fourth node by a left click, a link to node 2 by a right drag, then a right click on
        // that link opens its characteristics
        mouse(MouseEvent.BUTTON1, 1, 500, 400, 500, 400);
        // A right drag from the new node at 500,400 to node 2, which the example places at x 650,
        // adds a third drawn link.
        mouse(MouseEvent.BUTTON3, 1, 500, 400, 650, 250);
        assertEquals(3, TopologyDisplay_Static.linkVector.size());
        mouse(MouseEvent.BUTTON3, 1, 500, 400, 505, 403);   // a short right drag inside one node draws no link
        assertEquals(3, TopologyDisplay_Static.linkVector.size());
        // 575,325 is the midpoint of that link, so the right click lands on the line and not on a
        // node.
        mouse(MouseEvent.BUTTON3, 1, 575, 325, 575, 325);
        assertEquals("LINK CHARACTERISTICS Input Window", InputWindowsTest.inputWindow().getTitle());
        InputWindowsTest.row("Data Rate").setText("10000");
        InputWindowsTest.row("Interface Type").setText("HDLC");
        InputWindowsTest.row("Transmission Delay").setText("10");
        InputWindowsTest.enter();
        GraphicalLink drawn = TopologyDisplay_Static.linkVector.get(2);
        assertEquals(10000, drawn.dataRate);
        assertEquals(GlobalVariables.interfaceTypes.HDLC, drawn.interfaceType);

        SwingUtilities.invokeAndWait(
                Support.button(Support.frame(TopologyDisplay_Static.class), "ENTER/UPDATE")::doClick);
        // The new node and its link reach the model: six interfaces, two for each of three links.
        assertEquals(4, nodes.size());
        assertEquals(6, JNWSingletonVectorOfInterfaces.getInstance().size());
        // Node 3 has one link, so every destination goes out through interface 4, its card on the
        // new link.
        assertArrayEquals(new int[] {4, 4, 4, -1}, nodes.get(3).routingTable);
        assertEquals(400, nodes.get(3).getYPos());
    }

    @Test
    public void theDisplayHoldsEachNodeOnceAndKeepsADraggedPosition() throws Exception {
        ReadTopologyFileAction.ReadTopologyFile(Support.example("router_network.txt"));
        DiscreteEventSimulator.getInstance();
        Support.press(new DisplayGraphicalNetworkAction());
        // A second press must not add the nodes again.
        Support.press(new DisplayGraphicalNetworkAction());
        assertEquals(3, NetworkDisplay_RealTime.nodeVector.size());
        assertEquals(4, NetworkDisplay_RealTime.interfaceVector.size());

        // Writing a position into the display's vector has the same effect as dragging node 0
        // there.
        NetworkDisplay_RealTime.nodeVector.setElementAt(new int[] {300, 400}, 0);
        SwingUtilities.invokeAndWait(
                Support.button(Support.frame(NetworkDisplay_RealTime.class), "CLOSE/UPDATE")::doClick);
        assertEquals(300, nodes.get(0).getXPos());
        Support.press(new DisplayGraphicalNetworkAction());
        // The reopened display shows the dragged position, not the one read from the file.
        assertArrayEquals(new int[] {300, 400}, NetworkDisplay_RealTime.nodeVector.get(0));
    }
}
