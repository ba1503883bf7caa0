/*
 * Starts the whole program with an output file and an error file, waits for the main window, and
 * checks its menus and the initial Pause and Resume state. It then uses Generate Load Messages
 * before any topology exists to see where the error is reported. A second test answers No to the
 * exit question.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import GUIs.MainGUI;

import java.awt.Frame;
import java.io.File;
import java.nio.file.Files;

import javax.swing.JMenuBar;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.Test;

/**
 * The program started as the README starts it, with an output file and an error file.
 */
public class MainWindowTest {

    @Test
    public void startsTheMainWindowWithItsMenusAndWritesOutputAndErrorsToTheFiles() throws Exception {
        File output = File.createTempFile("jnw", ".out"), errors = File.createTempFile("jnw", ".err");
        StartJNW.main(new String[] {output.getPath(), errors.getPath()});

        MainGUI mainGUI = null;
        // Polls for up to 200 × 50 ms, about ten seconds, until a MainGUI frame is showing.
        for (int i = 0; i < 200 && mainGUI == null; i++) {
            for (Frame frame : Frame.getFrames())
                if (frame instanceof MainGUI && frame.isShowing()) mainGUI = (MainGUI) frame;
            Thread.sleep(50);
        }
        assertTrue(mainGUI.getTitle().endsWith("Main Window"));
        JMenuBar menuBar = mainGUI.getJMenuBar();
        String menus = "";
        for (int i = 0; i < menuBar.getMenuCount(); i++) menus += menuBar.getMenu(i).getText() + " ";
        assertEquals("File Enter Action Run Exit Help ", menus);
        // Pause and Resume both start disabled, since nothing is running yet.
        assertFalse(MainGUI.pauseAction.isEnabled());
        assertFalse(MainGUI.resumeAction.isEnabled());

        // Generate Load Messages before any topology is an error
        javax.swing.JMenu actionMenu = menuBar.getMenu(2);
        for (int i = 0; i < actionMenu.getItemCount(); i++)
            if ("Generate Load Messages".equals(actionMenu.getItem(i).getText()))
                SwingUtilities.invokeAndWait(actionMenu.getItem(i)::doClick);

        assertTrue(new String(Files.readAllBytes(output.toPath())).contains("STARTING Java Network Workbench"));
        // The same error text must reach the error file and the output pane.
        assertTrue(new String(Files.readAllBytes(errors.toPath())).contains("you have not yet read in the topology"));
        assertTrue(Support.pane().contains("yet read in the topology"));
    }

    @Test
    public void exitAsksAndNoKeepsTheProgram() throws Exception {
        // The watcher starts before the press, so it can find the confirm dialog that ExitAction
        // opens. It checks the message and clicks No.
        new Thread(() -> {
            try {
                for (int i = 0; i < 200; i++) {
                    for (java.awt.Window window : java.awt.Window.getWindows())
                        if (window.isShowing() && !Support.find(window, JOptionPane.class).isEmpty()) {
                            assertEquals("Ready to exit?",
                                         Support.find(window, JOptionPane.class).get(0).getMessage());
                            // The No click is queued on the event thread, not made from the
                            // watcher thread.
                            SwingUtilities.invokeLater(() -> Support.button(window, "No").doClick());
                            return;
                        }
                    Thread.sleep(50);
                }
            } catch (InterruptedException exception) {
                throw new RuntimeException(exception);
            }
        }).start();
        Support.press(new ZalroNor.ExitAction());
    }
}
