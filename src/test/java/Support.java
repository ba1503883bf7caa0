import GUIData.JNWSingletonJTextPane;

import GUIs.MainGUI;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JFileChooser;
import javax.swing.SwingUtilities;

/**
 * Helpers for the tests: answering a file chooser, finding components, reading the output pane
 * and waiting for a run to end.
 */
public class Support {

    static {
        // MouseEvent is loaded here, before any window shows: loaded on the event thread while the
        // toolkit hands a new window its first mouse event, the two threads can deadlock.
        java.awt.event.MouseEvent.getMouseModifiersText(0);
    }

    /** Starts a thread that approves the next file chooser shown with the given file, or cancels it for null. */
    public static void approveNextFileChooser(File file) {
        new Thread(() -> {
            try {
                for (int i = 0; i < 400; i++) {
                    for (Window window : Window.getWindows()) {
                        List<JFileChooser> choosers = find(window, JFileChooser.class);
                        if (window.isShowing() && !choosers.isEmpty()) {
                            JFileChooser chooser = choosers.get(0);
                            SwingUtilities.invokeAndWait(() -> {
                                if (file == null) {
                                    chooser.cancelSelection();
                                    return;
                                }
                                chooser.setSelectedFile(file);
                                chooser.approveSelection();
                            });
                            return;
                        }
                    }
                    Thread.sleep(25);
                }
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }).start();
    }

    /** Runs the action on the event thread, as a menu press does, and waits for it. */
    public static void press(javax.swing.Action action) throws Exception {
        SwingUtilities.invokeAndWait(() -> action.actionPerformed(null));
    }

    public static <T> List<T> find(Component component, Class<T> type) {
        List<T> found = new ArrayList<T>();
        if (type.isInstance(component)) found.add(type.cast(component));
        if (component instanceof Container)
            for (Component child : ((Container) component).getComponents())
                found.addAll(find(child, type));
        return found;
    }

    public static <T> T frame(Class<T> type) {
        for (java.awt.Frame frame : java.awt.Frame.getFrames())
            if (type.isInstance(frame)) return type.cast(frame);
        throw new AssertionError("no frame " + type.getName());
    }

    public static AbstractButton button(Component component, String text) {
        for (AbstractButton button : find(component, AbstractButton.class))
            if (text.equals(button.getText())) return button;
        throw new AssertionError("no button " + text);
    }

    public static void clearPane() {
        JNWSingletonJTextPane.getInstance().setText("");
    }

    public static String pane() {
        return JNWSingletonJTextPane.getInstance().getText();
    }

    /** Waits until the run has printed its end report and enabled Run again. */
    public static String waitForRunEnd() throws Exception {
        for (int i = 0; i < 1200; i++) {
            if (MainGUI.runModelAction.isEnabled() && pane().contains("SIMULATION ENDS")) return pane();
            Thread.sleep(50);
        }
        throw new AssertionError("the run did not end:\n" + pane());
    }

    public static File example(String name) {
        return new File("examples", name);
    }
}
