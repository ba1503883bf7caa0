package ZalroNor;

import GUIConstants.General;

import GUIData.InputDataSingleton;
import GUIData.JNWSingletonJTextPane;

import GUIs.StandardJFrame;

import Utility.err;

import java.io.File;
import java.io.FileWriter;

import javax.swing.AbstractAction;
import javax.swing.ImageIcon;
import javax.swing.JFileChooser;

/**
 * An abstract class that is the base class for all the Actions.
 * <BR>It sets defatuls for all Actions.
 * <BR>This also defines field standardJFrame which is available to all the subActions.
 */                        
public abstract class MainZalroNorBaseClass 
                      extends AbstractAction 
                              implements General { 

    // Utility
    /** standard JFrame */
    StandardJFrame standardJFrame = new StandardJFrame();

    /** Permanent Action data field -- where the default filename is stored. */
    static File fileNameForJFileChooser = null;

   
    //-------------------------------------------------------------------------
    // CONNECTION TO InputDataSingleton
    //-------------------------------------------------------------------------

    // Singleton InputDataSingleton to use throughout GUIs
    InputDataSingleton inputData = InputDataSingleton.getInstance(); 

    //-------------------------------------------------------------------------
    // CONNECTION TO JNWSingletonJTextPane
    //-------------------------------------------------------------------------

    /** protected JNWSingletonJTextPane */
    protected JNWSingletonJTextPane jTextPane = JNWSingletonJTextPane.getInstance();
    
    //------------------------------------------------------------------------
    // methods
    //------------------------------------------------------------------------
    //========================================================================        
    /**
     * Assigns the properties needed for actions.
     * This is called by the constructor from the subAction.
     */
    protected void AssignToAction
        (String acceleratorKey, // accelerator key; not used here
         String longDescription,//long description
         char mnemonicKey, // mnemonic key
         String actionName, // action name
         String shortDescription, //short description,equivalent to   tooltip text
         String iconName) {
        
        // Set Action defaults
        putValue(LONG_DESCRIPTION, longDescription);  
        putValue(MNEMONIC_KEY, new Integer(mnemonicKey));
        putValue(NAME, actionName);         
        putValue(SHORT_DESCRIPTION, shortDescription);
        //::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::
        // ICON
        //::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::
        // this requires image and class to be in same jar file
        putValue(SMALL_ICON,new ImageIcon(getClass().getResource(
                                                "/GUIs/GUIIcons/" + iconName)));
    }

    //========================================================================
    /**
     * Lets the user choose a file with a save JFileChooser, starting at fileNameForJFileChooser,
     * and writes the text into it as plain text. A cancelled dialog writes nothing.
     */
    protected void WriteTextToChosenFile(String dialogTitle, String text) {

        JFileChooser jFileChooser = new JFileChooser(fileNameForJFileChooser);
        jFileChooser.setDialogTitle(dialogTitle);
        if (jFileChooser.showSaveDialog(null) != JFileChooser.APPROVE_OPTION) return;

        File outputFile = jFileChooser.getSelectedFile();
        fileNameForJFileChooser = outputFile;
        try (FileWriter fileWriter = new FileWriter(outputFile)) {
            fileWriter.write(text);
        } catch (Exception exception) {
            err.println("ERROR IN " + getClass().getName() + ": Exception "
                        + exception.getClass().getName() + " thrown while writing file "
                        + outputFile);
        }
    }
}
