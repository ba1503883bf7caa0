package ZalroNor;

import GUIData.InputDataSingleton;

import GUIs.StringProcessorsforGUIs;

import Utility.err;

import java.awt.event.ActionEvent;
import java.io.File;
import java.io.FileInputStream;
import java.io.ObjectInputStream;
import java.lang.reflect.Field;
import java.util.Date;

import javax.swing.JFileChooser;

/**
 * Defines an Action to read in the serialized input data from a file
 * chosen with a JFileChooser.
 */    
public final class ReadDataFileAction extends MainZalroNorBaseClass  {

    /** JFileChooser for the action    */
    private JFileChooser jFileChooser = null;
 
    /** File which is being read    */
    private File inputFile;

    //==========================================================================     
    private ObjectInputStream objectInputStream;

    /** Input data read from the file */
    static InputDataSingleton inputData = InputDataSingleton.getInstance();

    //------------------------------------------------------------------------------       
    /** This is the constructor that defines the Action   */
    public ReadDataFileAction() {

        AssignToAction( "O",//accelerator key
                        "Open Serialized Input", //long description
                        'O',//mnemonic key
                        "Open Serialized Input Data File",//action name
                        "Open a serialized file containing all the data inputs",//short description
                        "Open24.gif");//icon file name         
    }

    //----------------------------------------------------------------------------------
    /** Lets the user choose a file and reads the serialized input data from it;
     * gives a message if reading fails.<BR> Utilizes field fileNameForJFileChooser*/
    public void actionPerformed(ActionEvent e) {

        jFileChooser = new JFileChooser(fileNameForJFileChooser);

        // Title for JFileChooser dialogue
        final String JFILECHOOSER_TITLE = "READ INPUT DATA FILE";
        jFileChooser.setDialogTitle(JFILECHOOSER_TITLE);
        int returnVal = jFileChooser.showOpenDialog(null);

        if (returnVal == JFileChooser.APPROVE_OPTION) {

            inputFile = jFileChooser.getSelectedFile();

            //----------------------------------------------------------------------------
            // CONSTRUCT AN OBJECT READER FROM THE FILE
            //----------------------------------------------------------------------------
            // reference to last filename to use in JFileChooser is replaced
            fileNameForJFileChooser = jFileChooser.getSelectedFile();

            try { 
                //      construct an object reader  from the file 
                objectInputStream =
                    new ObjectInputStream(new FileInputStream(inputFile));
                //   readObject from objectInputStream with appropriate cast
                inputData = (InputDataSingleton)
                    objectInputStream.readObject();

            } catch (Exception exception) {

                err.println
                    ("ERROR IN ZalroNor.OpenDataFileAction: Exception "
                     + exception.getClass().getName() + " thrown while reading ");
                exception.printStackTrace();
            } finally {
                //close objectInputStream, whether or not the read succeeded
                try { if (objectInputStream != null) objectInputStream.close(); } catch (Exception closing) { }
            }
    
        }

    }//actionPerformed method

    //----------------------------------------------------------------------------------
    // UTILITY
    //----------------------------------------------------------------------------------

    /**
     * Lists, using reflection, the declared fields of input (except the last one)
     * with their values.
     */
    public  static String toString(Object input) {

        StringBuilder stringBuilder  = new StringBuilder(3000);

        stringBuilder.append
            ("\nDate:  "+ new Date().toString()
             + "\nThe input data for Java Network Workbench is:\n" );

        Field[] inputDataFields = input.getClass().getDeclaredFields();

        for (int i = 0; i < (inputDataFields.length - 1); i++) {

            Field inputDataField = null;

            try {
                inputDataField = inputDataFields[i];
                stringBuilder.append
                    ("\nField "
                     + (StringProcessorsforGUIs.MakeJFrameTitle(inputDataField.getName()))
                     + " with values:");

                Object fieldInInputData = inputDataFields[i].get(input);
                stringBuilder.append(fieldInInputData.toString());                 

            } catch (Throwable throwable) {
                err.println 
                    ("ERROR in GUIDatas.InputData.toString ( )"
                     + "throws an " + throwable.getClass().getName()                              
                     + "\nIn getting the " + i + "th attribute of "                                              
                     + "inputData ( named " + inputDataField.getName() + " ) "                                           
                     + "\nThe exception message is " + throwable.getMessage());            
            }

            stringBuilder.append("\n\n");
        }

        return new String(stringBuilder);
    }
}
