package ZalroNor;

import GUIs.InputGUI;

import ModelData.JNWSingletonVectorOfNodes;

import Utility.err;

import java.awt.event.ActionEvent;

/**
 * Defines an Action to get the input variables for load generation.
 */
//==================================================================
public final class GetLoadGenerationVariablesAction extends MainZalroNorBaseClass {

    //------------------------------------------------------------------------------
    /**
     * This is the constructor that defines the Action.
     */
    public GetLoadGenerationVariablesAction() {

        AssignToAction("G",// accelerator key
                "Get data to create message load",// long description
                'G', // mnemonic key
                "Generate Load Messages",// action name
                "Generate Load Messages",// short description
                "cs_signal_generator.gif");// icon file name
    }

    //------------------------------------------------------------------------------

    /**
     * This has a single action - get the parameters for generating messages.
     * <BR>It activates an InputGUI dialog to do this.
     */
    public void actionPerformed(ActionEvent e) {


        // *****  This action can only be taken if the topology has been read.
        // *****  Make certain that topology has been read in.
        if (JNWSingletonVectorOfNodes.getInstance().size() == 0) {

            err.println
                    ("ERROR IN ZalroNor.GetLoadGenerationVariablesAction:\n"
                    + " The vectorOfNodes is empty indicating that you have not "
                    + "yet read in the topology.\n Read the topology file first.");

            return;

        }

        InputGUI.getInstance(inputData.load_Generator_Variables);

    }
}
//==================================================================
