/*
 * Opens the input windows that InputGUI builds from the input classes, edits their rows, and
 * clicks ENTER/UPDATE. It checks that valid entries reach the model variables and close the
 * window, while rejected ones leave the window open with an error in the output pane. It also
 * checks Copy Input to Output and the two File menu writers against the output pane and the
 * written files.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import GUIData.JNWSingletonJTextPane;

import GUIs.InputGUI;

import ModelData.GlobalVariables;
import ModelData.PrintPermissions;

import ZalroNor.CopyInputToOutputAction;
import ZalroNor.GetGlobalVariablesAction;
import ZalroNor.GetPrintPermissionsAction;
import ZalroNor.SpareAction;
import ZalroNor.WriteInputAsTextAction;
import ZalroNor.WriteOutputAsTextAction;

import java.awt.Color;
import java.awt.Container;
import java.io.File;
import java.nio.file.Files;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.text.StyleConstants;

import org.junit.Test;

/**
 * The input windows built by InputGUI from the input classes, and the File menu's writers.
 */
public class InputWindowsTest {

    static InputGUI inputWindow() {
        return Support.frame(InputGUI.class);
    }

    /**
     * The row is found by its label's exact text, and the field is taken as component 1 of the
     * label's parent. An unknown label fails the test with the label's name.
     */
    static JTextField row(String label) {
        for (JLabel jLabel : Support.find(inputWindow(), JLabel.class))
            if (label.equals(jLabel.getText()))
                return (JTextField) ((Container) jLabel.getParent()).getComponent(1);
        throw new AssertionError("no row " + label);
    }

    static void enter() throws Exception {
        // The click is made on the event thread and waited for, so the assertions that follow see
        // its effect.
        SwingUtilities.invokeAndWait(Support.button(inputWindow(), "ENTER/UPDATE")::doClick);
    }

    @Test
    public void globalVariablesTakeANumberAndKeepOutText() throws Exception {
        Support.press(new GetGlobalVariablesAction());
        assertEquals("GLOBAL VARIABLES Input Window", inputWindow().getTitle());
        // The window opens with the default value of 10000000 ticks.
        assertEquals("10000000", row("Maximum DES Ticks").getText());

        row("Maximum DES Ticks").setText("5000");
        enter();
        assertEquals(5000, GlobalVariables.maximumDESTicks);
        // A value that parses is stored and the window hides.
        assertTrue(!inputWindow().isVisible());

        Support.press(new GetGlobalVariablesAction());
        row("Maximum DES Ticks").setText("abc");
        enter();
        // Text that does not parse leaves the earlier 5000 in place, keeps the window open, and
        // writes an error naming maximum_DES_ticks to the pane.
        assertEquals(5000, GlobalVariables.maximumDESTicks);
        assertTrue(inputWindow().isVisible());
        assertTrue(Support.pane().contains("in getting maximum_DES_ticks"));
    }

    @Test
    public void printPermissionsTickedReachTheModel() throws Exception {
        Support.press(new GetPrintPermissionsAction());
        // Boxes are picked by their text, so only the named permission is ticked before
        // ENTER/UPDATE.
        for (JCheckBox checkBox : Support.find(inputWindow(), JCheckBox.class))
            if (checkBox.getText().equals("Print Events Execution")) checkBox.setSelected(true);
        enter();
        assertTrue(PrintPermissions.printEventsExecution);
    }

    @Test
    public void spareActionShowsItsSixRows() throws Exception {
        Support.press(new SpareAction());
        assertEquals("SPARE ACTION GUI Input Window", inputWindow().getTitle());
        // The spare window's six rows are two check boxes and four text fields.
        assertEquals(2, Support.find(inputWindow(), JCheckBox.class).size());
        assertEquals(4, Support.find(inputWindow(), JTextField.class).size());
        assertEquals("123456", row("You Can Initialize The Long").getText());
    }

    @Test
    public void copyInputToOutputWritesTheInputClassesInBlue() throws Exception {
        Support.press(new CopyInputToOutputAction());
        String pane = Support.pane();
        int at = pane.indexOf("maximum_DES_ticks =  ");
        assertTrue(pane, pane.contains("Field PRINT PERMISSIONS with values:"));
        assertTrue(pane, pane.contains("Field LOAD GENERATOR VARIABLES with values:"));
        assertTrue(pane, at >= 0);
        // The check is made at the offset where the maximum_DES_ticks entry starts, so it tests
        // that entry's colour, not the whole pane.
        assertEquals(Color.BLUE, StyleConstants.getForeground(JNWSingletonJTextPane.getInstance()
                .getStyledDocument().getCharacterElement(at).getAttributes()));
    }

    @Test
    public void writersWriteTheOutputAndTheInputAsText() throws Exception {
        File outputFile = File.createTempFile("jnw", ".txt"), inputFile = File.createTempFile("jnw", ".txt");
        Support.approveNextFileChooser(outputFile);
        Support.press(new WriteOutputAsTextAction());
        // WriteOutputAsTextAction passes the pane's getText(), so the file must equal the pane
        // text exactly.
        assertEquals(Support.pane(), new String(Files.readAllBytes(outputFile.toPath())));

        Support.approveNextFileChooser(inputFile);
        Support.press(new WriteInputAsTextAction());
        // WriteInputAsTextAction writes inputData.toString(), which gives the same field listing
        // that Copy Input to Output shows.
        String input = new String(Files.readAllBytes(inputFile.toPath()));
        assertTrue(input, input.contains("Field GLOBAL VARIABLES with values:"));
        assertTrue(input, input.contains("print_events_execution =  "));
    }
}
