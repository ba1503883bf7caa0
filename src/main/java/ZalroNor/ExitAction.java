package ZalroNor;

import GUIs.MyWindowAdapter;

import java.awt.event.ActionEvent;

/**
 * Defines an Action to exit the program, using the common close
 * operation defined in the MyWindowAdapter class.
 */
//==================================================================
public final class ExitAction extends MainZalroNorBaseClass {

    //------------------------------------------------------------------------------
    /**
     * This is the constructor that defines the Action.
     */
    public ExitAction() {

        AssignToAction("x",// accelerator key
                "Exit Network Workbench",// long description
                'X', // mnemonic key
                "Exit",// action name
                "Exit",// short description
                "Stop24.gif");// icon file name
    }

    //------------------------------------------------------------------------------
    public void actionPerformed(ActionEvent e) {
        MyWindowAdapter.CommonCloseWindowOperation();
    }
}
//==================================================================
