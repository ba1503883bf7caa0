package ZalroNor;

import java.awt.event.ActionEvent;

/**
 * Defines an Action to write the input data to a text file, as Copy Input Data to Output shows
 * it.
 */
//==================================================================
public final class WriteInputAsTextAction extends MainZalroNorBaseClass {

    //------------------------------------------------------------------------------
    /**
     * This is the constructor that defines the Action.
     */
    public WriteInputAsTextAction() {

        AssignToAction("I",// accelerator key
                "Write the input data to a text file",// long description
                'I', // mnemonic key
                "Write Input as Text",// action name
                "Write Input To A Text File",// short description
                "Save24.gif");// icon file name
    }

    //------------------------------------------------------------------------------
    public void actionPerformed(ActionEvent e) {

        WriteTextToChosenFile("WRITE INPUT AS TEXT", inputData.toString());

    }
}
//==================================================================
