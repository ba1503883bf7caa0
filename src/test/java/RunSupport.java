import GUIs.MainGUI;

import ZalroNor.ReadEMailTextFilesAndPutIntoSourceNodeBufferAction;
import ZalroNor.ReadTopologyFileAction;

import java.io.File;
import java.nio.file.Files;

/**
 * A run as a user sets it up: a topology file, an e-mail file through its chooser, then Run.
 */
public class RunSupport {

    public static File emailFile(String text) throws Exception {
        File file = File.createTempFile("emails", ".txt");
        Files.write(file.toPath(), text.getBytes());
        return file;
    }

    public static void readEmails(File file) throws Exception {
        Support.approveNextFileChooser(file);
        Support.press(new ReadEMailTextFilesAndPutIntoSourceNodeBufferAction());
    }

    /** Reads the topology and the e-mails, runs the model and returns what the run printed. */
    public static String run(String topology, File emails) throws Exception {
        ReadTopologyFileAction.ReadTopologyFile(new File(topology));
        if (emails != null) readEmails(emails);
        return runModel();
    }

    /** Presses Run on the model as it stands and returns what the run printed. */
    public static String runModel() throws Exception {
        Support.clearPane();
        Support.press(MainGUI.runModelAction);
        return Support.waitForRunEnd();
    }
}
