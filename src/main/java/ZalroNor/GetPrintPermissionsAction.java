package ZalroNor;

import GUIs.InputGUI;

import java.awt.event.ActionEvent;


/**
 * Defines an Action to get and set the print permissions.
 */
//==================================================================
public final class GetPrintPermissionsAction extends MainZalroNorBaseClass {

    //------------------------------------------------------------------------------
    /**
     * This is the constructor that defines the Action.
     */
    public GetPrintPermissionsAction() {

        AssignToAction("P",// accelerator key
                "Get and set primissions of where to print output data",// long description
                'P', // mnemonic key
                "Print Permissions",// action name
                "Enter Print Permissions",// short description
                "Print24.gif");// icon file name
    }

    //------------------------------------------------------------------------------

    /**
     * This has a single action - get and set permissions for printing output.
     * <BR>It activates an InputGUI dialog to do this.
     */
    public void actionPerformed(ActionEvent e) {

        InputGUI.getInstance(inputData.print_Permissions);

    }
}
//==================================================================
