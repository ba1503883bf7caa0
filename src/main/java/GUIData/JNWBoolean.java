/*
 * Holds a boolean input value and the check box that edits it: ReturnLoadedJComponent builds a new
 * box showing the value, and ReadValueFromGUI copies the box's state back.
 */
package GUIData;

import javax.swing.JCheckBox;
import javax.swing.JComponent;

/**
 * An input field shown as a check box.
 */
public class JNWBoolean {
    private boolean value;
    private JCheckBox jCheckBox;

    public JNWBoolean() {
        this(false);
    }

    public JNWBoolean(boolean valueIn) {
        value = valueIn;
    }

    public JComponent ReturnLoadedJComponent() {
        jCheckBox = new JCheckBox();
        jCheckBox.setSelected(value);
        return jCheckBox;
    }

    /**
     * Reads the box most recently built by ReturnLoadedJComponent.
     */
    public void ReadValueFromGUI() {
        value = jCheckBox.isSelected();
    }

    public boolean getBoolean() {
        return value;
    }

    public String toString() {
        return String.valueOf(value);
    }
}
