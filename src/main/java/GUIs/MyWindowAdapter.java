/*
 * Handles the main window's close request by asking whether to exit and ending the program with
 * status 0 only on Yes.
 */
package GUIs;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JOptionPane;

public class MyWindowAdapter extends WindowAdapter {
   public void windowClosing(WindowEvent e) {
  	CommonCloseWindowOperation();
   }
   /**
    * Static, so any code can run the same confirmation; choosing No or dismissing the dialog just
    * returns.
    */
   public static void CommonCloseWindowOperation() {
       int reply = JOptionPane.showConfirmDialog(null, "Ready to exit?", "EXIT NETWORK WORKBENCH?", JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE);
       if( reply == JOptionPane.YES_OPTION ) System.exit(0);
    }
}
