/*
 * Starts the workbench. main can send standard output to the file named by the first argument and
 * standard error to the file named by the second. It then prints a start banner and constructs
 * StartJNW, which queues creation of MainGUI on the Swing event thread.
 */
import GUIs.MainGUI;

import Utility.err;
import Utility.out;

import java.io.File;
import java.io.PrintStream;
import java.util.Date;

import javax.swing.SwingUtilities;

/**
 * Put up an initialization GUI <P>
 */
public class StartJNW {
    public StartJNW() {
        // invokeLater runs new MainGUI() later on the event dispatch thread, so this constructor
        // returns before the window is built.
        SwingUtilities.invokeLater(new Runnable() {
          public void run() {
              new MainGUI();
          }
        });
    }


    public static void main(String args[]) {
        // Take error output as file argument if specified
        if( args.length > 1 ) {
            String errorFileName = null;
            try {
                errorFileName = args[1];
                // Only runs with two or more arguments; with just one argument, only output is
                // redirected.
                System.setErr(new PrintStream(new File(errorFileName)));
            } catch (Exception e) {
                    err.println("ERROR in Main.Main (): Exception "+
                                e.getClass().getName()+" thrown in trying"+
                                " to redirect errors to file "+
                                errorFileName);
            }
        }
        // Take output as file argument if specified
        if( args.length > 0 ) {
            String outputFileName = null;
            try {
                    outputFileName = args[0];
                    System.setOut(new PrintStream(new File(outputFileName)));
            } catch (Exception e) {
                    err.println("ERROR in Main.Main (): Exception "+
                                e.getClass().getName()+" thrown in trying"+
                                " to redirect output to file "+
                                outputFileName);
            }
        }
        out.println("\n  STARTING Java Network Workbench Version 1.202 "+
                    (new Date()).toString()+"\n");

        // Put up the GUI
        new StartJNW();
    }
}
