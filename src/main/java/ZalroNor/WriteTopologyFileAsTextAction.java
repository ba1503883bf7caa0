package ZalroNor;

import ModelData.GlobalVariables;
import ModelData.JNWSingletonVectorOfLinks;
import ModelData.JNWSingletonVectorOfNodes;

import TelviLia.EthernetBus;
import TelviLia.Link;
import TelviLia.Node;

import Utility.err;

import java.awt.event.ActionEvent;

/**
 * Defines an Action to write the current topology to a text file, in the format that
 * ReadTopologyFileAction reads.
 */
//==================================================================
public final class WriteTopologyFileAsTextAction extends MainZalroNorBaseClass {

    static JNWSingletonVectorOfNodes<Node> vectorOfNodes = JNWSingletonVectorOfNodes.getInstance();
    static JNWSingletonVectorOfLinks<Link> vectorOfLinks = JNWSingletonVectorOfLinks.getInstance();

    //------------------------------------------------------------------------------
    /**
     * This is the constructor that defines the Action.
     */
    public WriteTopologyFileAsTextAction() {

        AssignToAction("W",// accelerator key
                "Write the topology to a text file",// long description
                'W', // mnemonic key
                "Write Topology File",// action name
                "Write The Topology To A Text File",// short description
                "Save24.gif");// icon file name
    }

    //------------------------------------------------------------------------------
    public void actionPerformed(ActionEvent e) {

        // *****  This action can only be taken if the topology has been read.
        if (vectorOfNodes.size() == 0) {

            err.println
                    ("ERROR IN ZalroNor.WriteTopologyFileAsTextAction:\n"
                    + " The vectorOfNodes is empty indicating that you have not "
                    + "yet read in the topology.\n Read the topology file first.");

            return;

        }

        WriteTextToChosenFile("WRITE TOPOLOGY FILE", TopologyAsText());
    }

    //------------------------------------------------------------------------------
    /**
     * NETWORK, a NODE line with each position, then the LINK lines. A link with a different
     * return rate gets its reverse LINK line; an Ethernet bus is written as one LINK per
     * neighbouring pair of nodes.
     */
    public static String TopologyAsText() {

        StringBuilder stringBuilder = new StringBuilder(1000);
        stringBuilder.append("// Topology written by Java Network Workbench\n");
        stringBuilder.append("NETWORK: " + GlobalVariables.networkType + "\n");
        for (Node node : vectorOfNodes) {
            stringBuilder.append("NODE: " + node.thisNodeNumber + " " + node.getXPos() + " "
                                 + node.getYPos() + "\n");
        }
        if (vectorOfLinks.size() > 0 && vectorOfLinks.get(0) instanceof EthernetBus) {
            EthernetBus ethernetBus = (EthernetBus) vectorOfLinks.get(0);
            for (int i = 0; i < vectorOfNodes.size() - 1; i++) {
                stringBuilder.append(LinkLine(i, i + 1, ethernetBus.bitRateEthernetBus,
                                              ethernetBus.interfaceType, ethernetBus.bitErrorRate,
                                              ethernetBus.transmissionDelay[i][i + 1]));
            }
            return stringBuilder.toString();
        }
        for (Link link : vectorOfLinks) {
            stringBuilder.append(LinkLine(link.sourceNodeNumber, link.destinationNodeNumber,
                                          link.bitRateSourceToDestination, link.interfaceType,
                                          link.bitErrorRate, link.transmissionDelay));
            if (link.bitRateDestinationToSource != link.bitRateSourceToDestination) {
                stringBuilder.append(LinkLine(link.destinationNodeNumber, link.sourceNodeNumber,
                                              link.bitRateDestinationToSource, link.interfaceType,
                                              link.bitErrorRate, link.transmissionDelay));
            }
        }
        return stringBuilder.toString();
    }

    private static String LinkLine(int source, int destination, int rate,
                                   GlobalVariables.interfaceTypes interfaceType,
                                   float bitErrorRate, float transmissionDelay) {
        return "LINK: " + source + " " + destination + " " + rate + " " + interfaceType + " "
               + bitErrorRate + " " + transmissionDelay + "\n";
    }
}
//==================================================================
