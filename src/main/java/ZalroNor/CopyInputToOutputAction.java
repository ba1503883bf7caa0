package ZalroNor;

import Utility.err;

import java.awt.Color;
import java.awt.event.ActionEvent;

/**
 * Defines an Action to copy data to the Output window.
 */
//==================================================================
public final class CopyInputToOutputAction extends MainZalroNorBaseClass {

    //------------------------------------------------------------------------------
    /**
     * This is the constructor that defines the Action.
     */
    public CopyInputToOutputAction() {

        AssignToAction("C",
                "Copy the input data to the output display",
                'C',
                "Copy Input Data to Output",
                "Copy Input To Output",
                "Copy24.gif"); //name of associated icon

    }

    //------------------------------------------------------------------------------
    /**
     * This appends the input data, in blue, to the output JTextPane.
     */
    public void actionPerformed(ActionEvent e) {

        try {
            jTextPane.appendColored(inputData.toString(),
                    Color.BLUE);
        } catch (Exception ex) {
            err.println("ERROR IN CopyInputToOutput( ) " + ex.getClass().getName() + " thrown while "
                    + "reading or writing output string from "
                    + "the singleton DataTypes.OutputData.");
        }

    }
    //----------------------------------------------------------------------------------    
}
//==================================================================
