package ZalroNor;

import GUIs.MainGUI;

import ModelData.GlobalVariables;

import java.awt.event.ActionEvent;

/**
 * Defines an Action to pause the model execution.  
 * <BR>It disables the pause action, enables the resume action and sets
 * the modelPaused flag.
 *
 */   
//===================================================================================
public final class PauseAction extends MainZalroNorBaseClass {

    //----------------------------------------------------------------------------------       
    /**
     * This is the constructor that defines the Action.
     */
    public PauseAction() {
        AssignToAction(  "P",//accelerator key
                         "Pause Action",//long description
                         'P', //mnemonic key
                         "Pause Action",//action name
                         "Pause The Model's Running",//short description 
                         "Pause24.JPG");  //icon file name
    }

    //------------------------------------------------------------------------------

    /**
     * This has a single action - pause the model (in MainGUI).
     */
    public void actionPerformed(ActionEvent e) {

        // construct a MainGUI, passing a dummy 1 to the constructor
        MainGUI mainGUI = new MainGUI(1);

        // set enabled and disabled
        MainGUI.pauseAction.setEnabled(false);     
        MainGUI.resumeAction.setEnabled(true);

        mainGUI = null;

        GlobalVariables.modelPaused = true;

    }
}
