package GUIData;

import javax.swing.JComponent;
import javax.swing.JTextField;

/**
 * An input field shown as a text field that accepts only a double; other text throws
 * NumberFormatException and the value is kept.
 */
public class JNWDouble {
    private double value;
    private JTextField jTextField;

    public JNWDouble() {
        this(0.0);
    }

    public JNWDouble(double valueIn) {
        value = valueIn;
    }

    public JComponent ReturnLoadedJComponent() {
        jTextField = new JTextField(Double.toString(value));
        return jTextField;
    }

    public void ReadValueFromGUI() {
        value = Double.parseDouble(jTextField.getText().trim());
    }

    public double getDouble() {
        return value;
    }

    public String toString() {
        return Double.toString(value);
    }
}
