/*
 * Base frame for the workbench windows: on construction it applies the first installed look and
 * feel and sets the standard background color. Implementing General lets subclasses use its
 * constants without qualification, as InputGUI does with its button colors and fonts.
 */
package GUIs;

import GUIConstants.ColorsForGUIs;
import GUIConstants.General;

import Utility.err;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

public class StandardJFrame extends JFrame implements General {
    private UIManager.LookAndFeelInfo[] looks;

    public StandardJFrame() {
        super();
        setLookAndFeel();
        // Called after setLookAndFeel, so the background color is applied to the refreshed frame.
        setBackground( ColorsForGUIs.jComponentBackgroundColor);
    }    

    protected void setLookAndFeel() {
        // UIManager.setLookAndFeel is global, so each new frame resets the look and feel for every
        // component created after it; updateComponentTreeUI refreshes only this frame.
        looks = UIManager.getInstalledLookAndFeels();

        try {
            UIManager.setLookAndFeel(looks[0].getClassName()); // first installed look and feel
            SwingUtilities.updateComponentTreeUI(this);
        } catch(Exception exception) {
            // An empty list of installed looks would make looks[0] throw, and that exception is
            // also caught here, logged, and the frame keeps its default look.
            err.println("ERROR IN method StandardJFrame.setLookAndFeel().  " +
                               "It has thrown a " + exception.getClass().getName() + "exception.");
            exception.printStackTrace();
        }

    }
}
