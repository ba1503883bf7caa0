package ZalroNor;

import ModelData.GlobalVariables;
import ModelData.JNWSingletonVectorOfInterfaces;
import ModelData.JNWSingletonVectorOfLinks;
import ModelData.JNWSingletonVectorOfNodes;
import ModelData.PrintPermissions;

import ElvoRia.InterfaceBaseClass;

import BelvoVia.Routing;

import TelviLia.EthernetBus;
import TelviLia.Link;
import TelviLia.Node;

import Utility.err;
import Utility.out;

import java.awt.event.ActionEvent;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.JFileChooser;

/**
 * Defines an Action to read the topology from a text file chosen with a JFileChooser and build the
 * model from it. The file holds, besides // comment lines and blank lines:
 * <pre>
 * NETWORK: Router_Network                  (optional: one of GlobalVariables.networkTypes)
 * NODE: number x y                         (optional: the node's screen position)
 * LINK: source destination rate interfaceType bitErrorRate transmissionDelay
 * </pre>
 * Nodes are made for every number up to the highest one named. A LINK naming an existing link in
 * reverse only sets that link's return rate.
 */
//==================================================================
public final class ReadTopologyFileAction extends MainZalroNorBaseClass {

    static JNWSingletonVectorOfNodes<Node> vectorOfNodes = JNWSingletonVectorOfNodes.getInstance();
    static JNWSingletonVectorOfLinks<Link> vectorOfLinks = JNWSingletonVectorOfLinks.getInstance();
    static JNWSingletonVectorOfInterfaces<InterfaceBaseClass> vectorOfInterfaces =
        JNWSingletonVectorOfInterfaces.getInstance();

    //------------------------------------------------------------------------------
    /**
     * This is the constructor that defines the Action.
     */
    public ReadTopologyFileAction() {

        AssignToAction("T",// accelerator key
                "Read Topology File",// long description
                'T', // mnemonic key
                "Read Topology File",// action name
                "Open File Containing The Topology",// short description
                "Open24.gif");// icon file name
    }

    //------------------------------------------------------------------------------
    public void actionPerformed(ActionEvent e) {

        JFileChooser jFileChooser = new JFileChooser(fileNameForJFileChooser);
        jFileChooser.setDialogTitle("READ TOPOLOGY FILE");
        if (jFileChooser.showOpenDialog(null) != JFileChooser.APPROVE_OPTION) return;

        fileNameForJFileChooser = jFileChooser.getSelectedFile();
        ReadTopologyFile(jFileChooser.getSelectedFile());
    }

    //------------------------------------------------------------------------------
    /**
     * Reads the whole file first, so a file that cannot be read or parsed leaves the current
     * topology as it was; then empties the model and builds the new one.
     */
    public static void ReadTopologyFile(File topologyFile) {

        GlobalVariables.networkTypes networkType = GlobalVariables.networkType;
        int highestNodeNumber = -1;
        Vector<int[]> nodePositions = new Vector<int[]>();
        Vector<Object[]> links = new Vector<Object[]>();
        String inputString = null;

        try (BufferedReader fileReader = new BufferedReader(new FileReader(topologyFile))) {
            while ((inputString = fileReader.readLine()) != null) {
                String trimmedInputString = inputString.trim();
                if (trimmedInputString.startsWith("//") | trimmedInputString.equals("")) continue;
                if (PrintPermissions.displayInputTopology) out.println(trimmedInputString);

                String prefix = trimmedInputString.substring(0, trimmedInputString.indexOf(':') + 1);
                StringTokenizer tokens = new StringTokenizer(trimmedInputString.substring(prefix.length()));
                if (prefix.equals("NETWORK:")) {
                    networkType = GlobalVariables.networkTypes.valueOf(tokens.nextToken());
                } else if (prefix.equals("NODE:")) {
                    int[] nodePosition = {Integer.parseInt(tokens.nextToken()),
                                          Integer.parseInt(tokens.nextToken()),
                                          Integer.parseInt(tokens.nextToken())};
                    nodePositions.add(nodePosition);
                    highestNodeNumber = Math.max(highestNodeNumber, nodePosition[0]);
                } else if (prefix.equals("LINK:")) {
                    // In the order of FentaRix.GraphicalLink's constructor
                    Object[] link = {Integer.valueOf(tokens.nextToken()),
                                     Integer.valueOf(tokens.nextToken()),
                                     Integer.valueOf(tokens.nextToken()),
                                     GlobalVariables.interfaceTypes.valueOf(tokens.nextToken()),
                                     Float.valueOf(tokens.nextToken()),
                                     Float.valueOf(tokens.nextToken())};
                    links.add(link);
                    highestNodeNumber = Math.max(highestNodeNumber,
                                                 Math.max((Integer) link[0], (Integer) link[1]));
                } else {
                    throw new IllegalArgumentException("unknown line");
                }
                if (tokens.hasMoreTokens()) throw new IllegalArgumentException("extra words");
            }
        } catch (Exception exception) {
            err.println("ERROR IN ZalroNor.ReadTopologyFileAction: Exception "
                        + exception.getClass().getName() + " thrown while reading topology file "
                        + topologyFile + ((inputString == null) ? "" : " at line \"" + inputString + "\""));
            return;
        }

        // A second file replaces the first
        EmptyModel();
        GlobalVariables.networkType = networkType;

        // Node number = index in the node vector, so every number up to the highest is made in order
        for (int i = 0; i <= highestNodeNumber; i++) {
            if (!vectorOfNodes.nodeAleadyInVector(i)) new Node(i);
        }
        for (int[] nodePosition : nodePositions) {
            vectorOfNodes.get(nodePosition[0]).setPosition(nodePosition[1], nodePosition[2]);
        }
        for (Object[] link : links) {
            if (!vectorOfLinks.linkAleadyInVector((Integer) link[0], (Integer) link[1], (Integer) link[2])) {
                new Link((Integer) link[0], (Integer) link[1], (Integer) link[2],
                         (Float) link[4], (Float) link[5], (GlobalVariables.interfaceTypes) link[3]);
            }
        }
        AddLinkNumbersToNodes();

        if (PrintPermissions.displayNodesLinksAndInterfaces) {
            out.println(vectorOfNodes.toString() + vectorOfLinks.toString() + vectorOfInterfaces.toString());
        }
        CompleteNetwork();
    }

    //------------------------------------------------------------------------------
    /**
     * Empties the node, link and interface vectors, restarts link and interface numbering, sets the
     * simulation clock back to 0 and forgets the TCP e-mail source node, before a topology is built
     * from a file or a drawing.
     */
    public static void EmptyModel() {

        vectorOfNodes.clear();
        vectorOfLinks.clear();
        vectorOfInterfaces.clear();
        Link.RESET();
        InterfaceBaseClass.RESET();
        GlobalVariables.simulationTime = 0;
        ReadEMailTextFilesAndPutIntoSourceNodeBufferAction.tcpEmailSourceNode = -1;
    }

    //------------------------------------------------------------------------------
    /**
     * Gives each node its links, at both ends of every link. Must run after all Links exist.
     */
    public static void AddLinkNumbersToNodes() {

        for (Link link : vectorOfLinks) {
            vectorOfNodes.get(link.sourceNodeNumber).addLink(link);
            vectorOfNodes.get(link.destinationNodeNumber).addLink(link);
        }
    }

    //------------------------------------------------------------------------------
    /**
     * Completes the network built from a file or a drawing, by its network type: a router network
     * gets its routing tables, an Ethernet bus its bus, and an undefined one is classified first.
     */
    public static void CompleteNetwork() {

        int numberOfNodes = vectorOfNodes.size();
        int numberOfLinks = vectorOfLinks.size();

        switch ( GlobalVariables.networkType ) {

            case Router_Network:

                for ( int i=0; i< vectorOfNodes.size(); i++ ) {

                    Node node = vectorOfNodes.get( i );

                    node.InitializeRoutingMatrix();

                }

                Routing routing = new Routing();

                routing.ComputeRoutingMatrices();

                break;

            case Ethernet_Bus:

                EthernetBus ethernetBus = new EthernetBus();

                break;

            case Token_Ring:

                err.println ( "ERROR IN ReadTopologyFileAction." +
                        "actionPerformed: Token Ring not implemented yet." );

            // Token_Ring has no break, so after the message it goes on into the
            // classification below.
            case Undefined:

                // Router when there are more links than nodes or some node has more than
                // two links. Otherwise n-1 links means a bus and n links means a ring. For
                // example, 4 nodes with 3 links and no node above two links give
                // Ethernet_Bus, and 4 nodes with 4 links give Token_Ring.
                boolean routerNetwork = ( numberOfNodes < numberOfLinks ) |
                                         MoreThanTwoLinks();

                if ( routerNetwork ) {

                    GlobalVariables.networkType =
                            GlobalVariables.networkTypes.Router_Network;

                    routing = new Routing();

                    routing.ComputeRoutingMatrices();

                    break;

                } else if ( ( numberOfNodes - 1 ) == numberOfLinks ) {

                    GlobalVariables.networkType =
                            GlobalVariables.networkTypes.Ethernet_Bus;

                    ethernetBus = new EthernetBus();

                } else if ( numberOfNodes == numberOfLinks ) {

                    GlobalVariables.networkType =
                            GlobalVariables.networkTypes.Token_Ring;

                    err.println ( "IN TopologyDisplay_Static: nodeVector.size () == " +
                            "linkVector.size () which means the input is a token ring-" +
                            "which is not yet implemented." );
                }
                else {

                    GlobalVariables.networkType =
                            GlobalVariables.networkTypes.Undefined;

                    err.println ( "IN TopologyDisplay_Static: The network type is undefined." );

                }

                break;

            default:

                break;

        }
    }

    /**
     * returns true if more than two links come out of any one node, meaning that this is a router type of network.
     * @return boolean
     */
    private static boolean MoreThanTwoLinks () {

        for ( Node node : vectorOfNodes ) {

            if ( node.vectorOfLinksForThisNode.size() > 2 ) {

                return true;

            }

        }

        return false;

    }
}
//==================================================================
