package ZalroNor;

import GUIData.Global_Variables;
import GUIData.JNWString;

import GUIs.InputGUI;

import ModelData.GlobalVariables;

import java.awt.event.ActionEvent;

/**
 * Defines an Action to get the global variables.
 */
//==================================================================
public final class GetGlobalVariablesAction extends MainZalroNorBaseClass {

    //------------------------------------------------------------------------------
    /**
     * This is the constructor that defines the Action.
     */
    public GetGlobalVariablesAction() {

        AssignToAction("G",// accelerator key
                "Enter Global Variables",// long description
                'V', // mnemonic key
                "Global Variables",// action name
                "Enter Global Variables",// short description
                "Print24.gif");// icon file name
    }

    //------------------------------------------------------------------------------

    /**
     * This has a single action - get the global variables.
     * <BR>It activates an InputGUI dialogue to do this.
     */
    public void actionPerformed(ActionEvent e) {

        // Reading or drawing a topology sets the network type, so the window shows its current value.
        Global_Variables.network_type = new JNWString(GlobalVariables.networkType.toString());
        InputGUI.getInstance(inputData.global_Variables);

    }
}
//==================================================================
