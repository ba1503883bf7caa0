package ZalroNor;

import GUIData.Spare_Action_GUI;

import GUIs.InputGUI;

import java.awt.event.ActionEvent;

/**
 * Defines a spare Action that shows the sample input window of the available field types.
 */
//==================================================================
public final class SpareAction extends MainZalroNorBaseClass {

    //------------------------------------------------------------------------------
    /**
     * This is the constructor that defines the Action.
     */
    public SpareAction() {

        AssignToAction("S",// accelerator key
                "Spare Action",// long description
                'S', // mnemonic key
                "Spare Action",// action name
                "Spare Action",// short description
                "Spare24.gif");// icon file name
    }

    //------------------------------------------------------------------------------
    /**
     * This has a single action - show the Spare_Action_GUI input window.
     */
    public void actionPerformed(ActionEvent e) {

        InputGUI.getInstance(new Spare_Action_GUI());

    }
}
//==================================================================
