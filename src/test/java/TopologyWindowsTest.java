import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import FentaRix.GraphicalLink;
import FentaRix.NetworkDisplay_RealTime;
import FentaRix.TopologyDisplay_Static;

import GUIData.Link_Characteristics;

import GUIs.InputGUI;

import ModelData.GlobalVariables;
import ModelData.JNWSingletonVectorOfInterfaces;
import ModelData.JNWSingletonVectorOfNodes;

import SelmeNia.DiscreteEventSimulator;

import TelviLia.Node;

import ZalroNor.DisplayGraphicalNetworkAction;
import ZalroNor.DisplayGraphicalNetworkTopologyAction;
import ZalroNor.ReadTopologyFileAction;

import javax.swing.SwingUtilities;

import org.junit.Test;

/**
 * The graphical topology editor and the real-time network display, after a file was read.
 */
public class TopologyWindowsTest {

    static JNWSingletonVectorOfNodes<Node> nodes = JNWSingletonVectorOfNodes.getInstance();

    @Test
    public void theEditorBuildsADrawnNetworkWithOneNodeMoreThanBefore() throws Exception {
        ReadTopologyFileAction.ReadTopologyFile(Support.example("router_network.txt"));
        Support.press(new DisplayGraphicalNetworkTopologyAction());
        assertEquals(3, TopologyDisplay_Static.nodeVector.size());

        // a fourth node and a link to it, whose characteristics are set in its input window
        TopologyDisplay_Static.nodeVector.add(new int[] {500, 400});
        TopologyDisplay_Static.linkVector.add(new GraphicalLink(3));
        TopologyDisplay_Static.linkVector.get(2).setEndNodeNumber(2);
        TopologyDisplay_Static.linkWherePressed = 2;
        SwingUtilities.invokeAndWait(() -> InputGUI.getInstance(new Link_Characteristics()));
        InputWindowsTest.row("Data Rate").setText("10000");
        InputWindowsTest.row("Interface Type").setText("HDLC");
        InputWindowsTest.row("Transmission Delay").setText("10");
        InputWindowsTest.enter();
        GraphicalLink drawn = TopologyDisplay_Static.linkVector.get(2);
        assertEquals(10000, drawn.dataRate);
        assertEquals(GlobalVariables.interfaceTypes.HDLC, drawn.interfaceType);

        SwingUtilities.invokeAndWait(
                Support.button(Support.frame(TopologyDisplay_Static.class), "ENTER/UPDATE")::doClick);
        assertEquals(4, nodes.size());
        assertEquals(6, JNWSingletonVectorOfInterfaces.getInstance().size());
        assertArrayEquals(new int[] {4, 4, 4, -1}, nodes.get(3).routingTable);
        assertEquals(400, nodes.get(3).getYPos());
    }

    @Test
    public void theDisplayHoldsEachNodeOnceAndKeepsADraggedPosition() throws Exception {
        ReadTopologyFileAction.ReadTopologyFile(Support.example("router_network.txt"));
        DiscreteEventSimulator.getInstance();
        Support.press(new DisplayGraphicalNetworkAction());
        Support.press(new DisplayGraphicalNetworkAction());
        assertEquals(3, NetworkDisplay_RealTime.nodeVector.size());
        assertEquals(4, NetworkDisplay_RealTime.interfaceVector.size());

        NetworkDisplay_RealTime.nodeVector.setElementAt(new int[] {300, 400}, 0);
        SwingUtilities.invokeAndWait(
                Support.button(Support.frame(NetworkDisplay_RealTime.class), "CLOSE/UPDATE")::doClick);
        assertEquals(300, nodes.get(0).getXPos());
        Support.press(new DisplayGraphicalNetworkAction());
        assertArrayEquals(new int[] {300, 400}, NetworkDisplay_RealTime.nodeVector.get(0));
    }
}
