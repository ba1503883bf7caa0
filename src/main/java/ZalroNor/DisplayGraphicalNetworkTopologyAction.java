package ZalroNor;

import FentaRix.TopologyDisplay_Static;

import java.awt.event.ActionEvent;

/**
 * Defines an Action to display the static topology graphically.
 */
//==================================================================
public final class DisplayGraphicalNetworkTopologyAction extends MainZalroNorBaseClass {

    //------------------------------------------------------------------------------
    /**
     * This is the constructor that defines the Action.
     */
    public DisplayGraphicalNetworkTopologyAction() {

        AssignToAction("N",// accelerator key
                "Graphical Topology Input",// long description
                'I', // mnemonic key
                "Input Graphical Topology",// action name
                "Enter or Display Topology",// short description
                "GraphicalTopology24.jpg");// icon file name
    }

    //------------------------------------------------------------------------------
    /**
     * This has a single action - graphically input the network topology.
     */
    public void actionPerformed(ActionEvent e) {

        // gets the static topology display
        TopologyDisplay_Static.getInstance();
    }
}
//==================================================================
