/*
 * Holds a text input value and the text field that edits it: ReturnLoadedJComponent builds a field
 * showing the value, and ReadValueFromGUI stores the field's text.
 */
package GUIData;

import javax.swing.JComponent;
import javax.swing.JTextField;

/**
 * An input field shown as a text field that accepts any text.
 */
public class JNWString {
    private String value;
    private JTextField jTextField;

    public JNWString() {
        this("");
    }

    public JNWString(String valueIn) {
        value = valueIn;
    }

    public JComponent ReturnLoadedJComponent() {
        jTextField = new JTextField(value);
        return jTextField;
    }

    public void ReadValueFromGUI() {
        // The text is kept untrimmed, so callers such as UpdateInputData trim it before valueOf.
        value = jTextField.getText();
    }

    public String getString() {
        return value;
    }

    public String toString() {
        return value;
    }
}
