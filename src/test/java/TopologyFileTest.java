/*
 * Checks that reading a topology file fills the shared node, link and interface vectors and the
 * routing tables, that a new file replaces the old, that written text reads back unchanged, and
 * that bad input is reported while the current topology stays. The static fields hold the
 * singleton vectors, which each read refills, so every test reads its own file first. read answers
 * the chooser and then presses the action, and file writes text to a temporary file.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import ElvoRia.Ethernet;
import ElvoRia.HDLC;
import ElvoRia.InterfaceBaseClass;

import ModelData.GlobalVariables;
import ModelData.JNWSingletonVectorOfInterfaces;
import ModelData.JNWSingletonVectorOfLinks;
import ModelData.JNWSingletonVectorOfNodes;

import TelviLia.EthernetBus;
import TelviLia.Link;
import TelviLia.Node;

import ZalroNor.ReadTopologyFileAction;
import ZalroNor.WriteTopologyFileAsTextAction;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

/**
 * Read Topology File and Write Topology File, through their file choosers.
 */
public class TopologyFileTest {

    static JNWSingletonVectorOfNodes<Node> nodes = JNWSingletonVectorOfNodes.getInstance();
    static JNWSingletonVectorOfLinks<Link> links = JNWSingletonVectorOfLinks.getInstance();
    static JNWSingletonVectorOfInterfaces<InterfaceBaseClass> interfaces = JNWSingletonVectorOfInterfaces.getInstance();

    static void read(File file) throws Exception {
        // The answering thread starts first because press does not return until the modal chooser
        // closes.
        Support.approveNextFileChooser(file);
        Support.press(new ReadTopologyFileAction());
    }

    static File file(String text) throws Exception {
        File file = File.createTempFile("topology", ".txt");
        Files.write(file.toPath(), text.getBytes());
        return file;
    }

    @Test
    public void readsTheRouterExampleIntoNodesLinksCardsAndRoutingTables() throws Exception {
        read(Support.example("router_network.txt"));
        assertEquals(GlobalVariables.networkTypes.Router_Network, GlobalVariables.networkType);
        assertEquals(3, nodes.size());
        assertEquals(2, links.size());
        // Each of the two links gives one HDLC card at either end, numbered 0 to 3 in order.
        assertEquals(4, interfaces.size());
        for (int i = 0; i < 4; i++) {
            assertTrue(interfaces.get(i) instanceof HDLC);
            assertEquals(i, interfaces.get(i).interfaceNumber);
        }
        assertEquals(2, nodes.get(1).vectorOfLinksForThisNode.size());
        assertEquals(650, nodes.get(2).getXPos());
        // A routing table has one entry per destination node, holding the outgoing interface
        // number, with -1 for the node itself; node 1 sits on both links and uses a different card
        // for each side.
        assertArrayEquals(new int[] {-1, 0, 0}, nodes.get(0).routingTable);
        assertArrayEquals(new int[] {1, -1, 2}, nodes.get(1).routingTable);
        assertArrayEquals(new int[] {3, 3, -1}, nodes.get(2).routingTable);
        assertTrue(Support.pane().contains("ROUTING MATRIX"));
    }

    @Test
    public void aReverseLinkSetsTheReturnRateAndANewFileReplacesTheOld() throws Exception {
        read(Support.example("router_network.txt"));
        read(file("NETWORK: Router_Network\nLINK: 0 1 100 HDLC 0.0 5.0\nLINK: 1 0 50 HDLC 0.0 5.0\n"));
        assertEquals(2, nodes.size());
        assertEquals(1, links.size());
        assertEquals(2, interfaces.size());
        assertEquals(100, links.get(0).bitRateSourceToDestination);
        // The second LINK line joins the same pair in reverse, so it sets the return rate of the
        // existing link instead of adding one.
        assertEquals(50, links.get(0).bitRateDestinationToSource);
        // The counter is 1, not 3, so reading the new file started link numbering afresh.
        assertEquals(1, Link.staticLinkNumber);
    }

    @Test
    public void aWrittenFileReadsBackToTheSameTopology() throws Exception {
        for (String text : new String[] {
                "NETWORK: Router_Network\nNODE: 1 70 80\nLINK: 0 1 100 HDLC 0.001 5.0\nLINK: 1 0 50 HDLC 0.001 5.0\nLINK: 1 2 20 HDLC 0.0 7.5\n",
                new String(Files.readAllBytes(Support.example("ethernet_bus.txt").toPath()))}) {
            read(file(text));
            String written = WriteTopologyFileAsTextAction.TopologyAsText();
            File writtenFile = File.createTempFile("written", ".txt");
            Support.approveNextFileChooser(writtenFile);
            Support.press(new WriteTopologyFileAsTextAction());
            // The file the action writes matches TopologyAsText, and reading it back gives the
            // same text again.
            assertEquals(written, new String(Files.readAllBytes(writtenFile.toPath())));

            read(writtenFile);
            assertEquals(written, WriteTopologyFileAsTextAction.TopologyAsText());
        }
        // These checks see the state left by the last pass, the Ethernet bus example.
        assertTrue(links.get(0) instanceof EthernetBus);
        assertEquals(3, interfaces.size());
        assertTrue(interfaces.get(2) instanceof Ethernet);
    }

    @Test
    public void aBadLineIsReportedAndTheTopologyKept() throws Exception {
        read(Support.example("router_network.txt"));
        read(file("LINK: 0 1 fast HDLC 0.0 5.0\n"));
        assertTrue(Support.pane().contains("NumberFormatException thrown while reading topology file"));
        assertEquals(3, nodes.size());

        read(new File("no/such/file.txt"));
        assertTrue(Support.pane().contains("FileNotFoundException thrown while reading topology file no"));
    }
}
