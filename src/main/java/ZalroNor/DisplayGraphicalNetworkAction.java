package ZalroNor;

import FentaRix.NetworkDisplay_RealTime;

import java.awt.event.ActionEvent;

/**
 * Defines an Action to display the network graphically in real time.
 */
//==================================================================
public final class DisplayGraphicalNetworkAction extends MainZalroNorBaseClass {

    //------------------------------------------------------------------------------
    /**
     * This is the constructor that defines the Action.
     */
    public DisplayGraphicalNetworkAction() {

        AssignToAction("N",// accelerator key
                "Display Network",// long description
                'N', // mnemonic key
                "Display Network Action",// action name
                "Display Network",// short description
                "Topology24.jpg");// icon file name
    }

    //------------------------------------------------------------------------------
    /**
     * This has a single action - display the network graphically.
     */
    public void actionPerformed(ActionEvent e) {

        // gets graphicalNetworkDisplay
        NetworkDisplay_RealTime networkGUI = NetworkDisplay_RealTime.getInstance();

        networkGUI.setVisible(true);

    }
}
//==================================================================
