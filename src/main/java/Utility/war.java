package Utility;

import GUIData.JNWSingletonJTextPane;

import java.awt.Color;

public class war 		
	{
	static JNWSingletonJTextPane	jTextOutputPane = JNWSingletonJTextPane.getInstance();
	public static boolean sendWarningsToMainGUI = true;
	
	private static String inputString;
	
	/**
	 * Shown in blue while sendWarningsToMainGUI is true. The standard-output copy follows
	 * err.sendErrorsToStandardOutput, so one flag governs errors and warnings alike.
	 */
	public static void print ( String string)
		{
		System.err.print ( string );
		if (sendWarningsToMainGUI) jTextOutputPane.appendColored(string, Color.BLUE);
		if ( err.sendErrorsToStandardOutput ) System.out.print(string);
		}
								
	public static void println ( String string)
		{print ( string + "\n"); }

	}
