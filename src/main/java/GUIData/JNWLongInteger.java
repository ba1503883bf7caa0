package GUIData;

import javax.swing.JComponent;
import javax.swing.JTextField;

/**
 * An input field shown as a text field that accepts only an integer; other text throws
 * NumberFormatException and the value is kept.
 */
public class JNWLongInteger {
    private long value;
    private JTextField jTextField;

    public JNWLongInteger() {
        this(0L);
    }

    public JNWLongInteger(long valueIn) {
        value = valueIn;
    }

    public JComponent ReturnLoadedJComponent() {
        jTextField = new JTextField(Long.toString(value));
        return jTextField;
    }

    public void ReadValueFromGUI() {
        value = Long.parseLong(jTextField.getText().trim());
    }

    public long getLong() {
        return value;
    }

    public String toString() {
        return Long.toString(value);
    }
}
