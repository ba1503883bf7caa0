package Utility;

import GUIData.JNWSingletonJTextPane;

import java.awt.Color;

/**
 *
 *<p>
 *<b>Description</b><br>
 *
 *<br>
 *<p>
   This class writes error output to standard error and, in red, to the
   singleton JNWSingletonJTextPane that is located in the GUI. If
   'sendErrorsToStandardOutput' is set, the output is also sent to
   standard output.
 *</p>
 *
 */
public class err
{
	/**
	 * Fetched once, when the class is first used; every call writes to this same pane.
	 */
	static JNWSingletonJTextPane	jTextOutputPane = JNWSingletonJTextPane.getInstance();
	public static boolean sendErrorsToMainGUI = true;
	public static boolean sendErrorsToStandardOutput = false;

	private static String inputString;
	
	/**
	 * Text always goes to standard error, and to the pane in red when sendErrorsToMainGUI is true;
	 * standard output gets a copy only when sendErrorsToStandardOutput is true.
	 */
	public static void print ( String string )
		{
		System.err.print ( string );
		if (sendErrorsToMainGUI) jTextOutputPane.appendColored(string, Color.RED);
		if (sendErrorsToStandardOutput) System.out.print(string);
		}
								
	public static void println ( String string )
		{print ( string + "\n"); }

}
