package ZalroNor;

import SelmeNia.DiscreteEventSimulator;

import java.awt.event.ActionEvent;

/**
 * Defines an Action to execute the model one event at a time.
 */
//==================================================================
public final class SingleStepAction extends MainZalroNorBaseClass {

    //------------------------------------------------------------------------------
    /**
     * This is the constructor that defines the Action.
     */
    public SingleStepAction() {

        AssignToAction("T",// accelerator key
                "Single Step",// long description
                'T', // mnemonic key
                "Single Step",// action name
                "Execute One Event",// short description
                "StepForward24.gif");// icon file name
    }

    //------------------------------------------------------------------------------
    public void actionPerformed(ActionEvent e) {

        DiscreteEventSimulator.getInstance().ExecuteOneEvent();

    }
}
//==================================================================
