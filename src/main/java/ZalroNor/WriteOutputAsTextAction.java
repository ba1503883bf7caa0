package ZalroNor;

import java.awt.event.ActionEvent;

/**
 * Defines an Action to write the text of the output pane to a text file.
 */
//==================================================================
public final class WriteOutputAsTextAction extends MainZalroNorBaseClass {

    //------------------------------------------------------------------------------
    /**
     * This is the constructor that defines the Action.
     */
    public WriteOutputAsTextAction() {

        AssignToAction("W",// accelerator key
                "Write the output display to a text file",// long description
                'O', // mnemonic key
                "Write Output as Text",// action name
                "Write Output To A Text File",// short description
                "Save24.gif");// icon file name
    }

    //------------------------------------------------------------------------------
    public void actionPerformed(ActionEvent e) {

        WriteTextToChosenFile("WRITE OUTPUT AS TEXT", jTextPane.getText());

    }
}
//==================================================================
