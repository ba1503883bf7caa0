package GUIData;

import java.awt.Color;

import javax.swing.JTextPane;
import javax.swing.text.BadLocationException;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyledDocument;

/**
 * The one output pane of the main window. Utility.out, err and war write to it; the simulation's
 * own thread writes too, so appending is synchronized.
 */
public class JNWSingletonJTextPane extends JTextPane {

    private static final JNWSingletonJTextPane jNWSingletonJTextPane = new JNWSingletonJTextPane();

    private JNWSingletonJTextPane() {
        super();
    }

    public static JNWSingletonJTextPane getInstance() {
        return jNWSingletonJTextPane;
    }

    /**
     * Appends the text at the end of the pane in the given colour.
     */
    public synchronized void appendColored(String string, Color color) {
        StyledDocument styledDocument = getStyledDocument();
        SimpleAttributeSet attributeSet = new SimpleAttributeSet();
        StyleConstants.setForeground(attributeSet, color);
        try {
            styledDocument.insertString(styledDocument.getLength(), string, attributeSet);
        } catch (BadLocationException exception) {
            System.err.println("ERROR IN GUIData.JNWSingletonJTextPane.appendColored: "
                               + exception.getClass().getName());
        }
    }

    public void append(String string) {
        appendColored(string, Color.BLACK);
    }
}
