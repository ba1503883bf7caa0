package ZalroNor;

import GUIs.MainGUI;

import ModelData.GlobalVariables;

import SelmeNia.DiscreteEventSimulator;

import java.awt.event.ActionEvent;

/**
 * Defines an Action to resume a paused model. It enables the pause action, disables itself and
 * goes on executing the events on a thread of its own.
 */
//==================================================================
public final class ResumeAction extends MainZalroNorBaseClass {

    //------------------------------------------------------------------------------
    /**
     * This is the constructor that defines the Action.
     */
    public ResumeAction() {

        AssignToAction("U",// accelerator key
                "Resume Action",// long description
                'U', // mnemonic key
                "Resume Action",// action name
                "Resume The Model's Running",// short description
                "Resume24.gif");// icon file name
    }

    //------------------------------------------------------------------------------
    public void actionPerformed(ActionEvent e) {

        GlobalVariables.modelPaused = false;
        MainGUI.pauseAction.setEnabled(true);
        MainGUI.resumeAction.setEnabled(false);

        new Thread(new Runnable() {
            public void run() {
                DiscreteEventSimulator.getInstance().ExecuteEvents();
            }
        }).start();

    }
}
//==================================================================
