package ZalroNor;

import GUIs.MainGUI;

import ModelData.LoadGeneratorVariables;

import ModelEvents.GenerateMessageLoad;

import SelmeNia.DiscreteEventSimulator;

import java.awt.event.ActionEvent;

/**
 * Defines an Action to run the model. The simulator runs on a thread of its own, so the window
 * stays live and Pause can be pressed; at its end the simulator enables Run again.
 */
//==================================================================
public final class RunModelAction extends MainZalroNorBaseClass {

    //------------------------------------------------------------------------------
    /**
     * This is the constructor that defines the Action.
     */
    public RunModelAction() {

        AssignToAction("R",// accelerator key
                "Run the model",// long description
                'R', // mnemonic key
                "Run Model",// action name
                "Run The Model",// short description
                "Play24.gif");// icon file name
    }

    //------------------------------------------------------------------------------
    /**
     * Starts the message load when Generate Load Messages was entered since the last run, then
     * runs the model.
     */
    public void actionPerformed(ActionEvent e) {

        setEnabled(false);
        MainGUI.pauseAction.setEnabled(true);

        if (LoadGeneratorVariables.hasGUIButtonBeenPushed) {
            LoadGeneratorVariables.hasGUIButtonBeenPushed = false;
            new GenerateMessageLoad(0L);
        }

        new Thread(new Runnable() {
            public void run() {
                DiscreteEventSimulator.getInstance().StartModel();
            }
        }).start();

    }
}
//==================================================================
