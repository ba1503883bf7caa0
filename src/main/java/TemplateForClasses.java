import GUIConstants.General;

import GUIs.MainGUI;

import Utility.err;

import java.io.BufferedReader;
import java.io.FileReader;

/**
 * Template for Java Network Workbench. <P>
 */
public class TemplateForClasses implements General {

    // -------------------- Constructors --------------------

    //
    public TemplateForClasses () {
        String inputFileName = "";
        BufferedReader fromFile = null;
        try {
            // Opens a file literally named DUMMY in the working directory, and closes it again. A
            // failure is only reported and does not stop the constructor.
            inputFileName = "DUMMY";
            fromFile = new BufferedReader(new FileReader(inputFileName));
            fromFile.close();
        } catch (Exception e) {
            err.println
                (" ERROR IN MainGUI_Actions.ReadTopologyFileAction.actionPerformed:\n"+
                 "Exception "+e.getClass().getName()+
                 " thrown while trying to "+
                 "open topology file because "+e.getCause());
        }

        // Built on the calling thread, whether or not the open above succeeded.
        new MainGUI();        
    }


    // -------------------- Methods --------------------

    /**
     * Placeholder entry point for testing; does nothing.  <P>
     */
    public static void main_For_Testing_Only(String args[]) {
    }
}
