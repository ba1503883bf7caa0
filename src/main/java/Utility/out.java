/*
 * Writes text to the shared GUI text pane in black and echoes it to standard output while
 * sendOutputToStandardOutput is true. println adds a newline and hands the result to print, so
 * both outputs receive the same text. The two test-only entry points build the main window, list
 * the installed fonts and show a fixed bit-string sample on the pane and the console.
 */
package Utility;

import GUIData.JNWSingletonJTextPane;

import GUIs.MainGUI;

import java.awt.Color;
import java.awt.Font;
import java.awt.GraphicsEnvironment;
import java.util.Vector;

import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyleContext;
import javax.swing.text.StyledDocument;

/**
 * 
 *<p>
 *<b>Description</b><br>
 *
 *<br>
 *<p>
 * This class redirects standard output to the singleton
 * JNWSingletonJTextPane that is located in the GUI, and also
 * to standard output when 'sendOutputToStandardOutput' is set.
 *                  
 */
public class out 		
	{
	static JNWSingletonJTextPane	jTextOutputPane = JNWSingletonJTextPane.getInstance();
	/**
	 * Private and never changed here, so each print call also reaches the console.
	 */
	private static boolean 			sendOutputToStandardOutput = true;
								 	// have modified the 'out'
								 	// class so that
								 	// standard output is redirected to
								 	// the main GUI window
	private static String			inputString;
	
	/**
	 * Appends to the pane first, then to the console, so text shows in the GUI whether or not the
	 * echo is enabled.
	 */
	public static void print ( String string )
		{
		jTextOutputPane.appendColored(string, Color.BLACK);
		if (sendOutputToStandardOutput) System.out.print(string);
		}
								
	public static void println ( String string )
		{print ( string + "\n"); }

	
	public static void main_For_Testing_Only2 ( String [] args)
		{
		System.err.println("IN PRINT");
		out out = new out();
		System.err.println("after tester");
		// System.exit(0) ends the JVM here, so the steps below do not run when this method is
		// called.
		System.exit(0);

		new MainGUI();
		new Utility.out();
		
		String string = "NOW IS THE TIME FOR ALL GOOD MEN TO COME TO THE AID OF THEIR COUNTRY.\n";
		string = string + string;
		for ( int i = 0 ; i < 1000 ; i++)
			{
			System.out.println(" i = " +  new Integer(i).toString());
			for ( int j = 0; j < 32 ; j++)
				{
				}
			}
		}

	/**
	 * Builds the main window, lists fonts and reads the pane's default font; the toString result
	 * in printString is replaced by a fixed literal before it is shown.
	 */
	public static void main_Testing_Only
			(String [] args)
		{
		new MainGUI();
		JNWBitSet unstuffedDataBits = new JNWBitSet(), asciiDataBits = new JNWBitSet();
		String  printString;
		getFonts();
		StyledDocument styledDocument = jTextOutputPane.getStyledDocument();
		SimpleAttributeSet attr = new SimpleAttributeSet();
		Font fontOld = styledDocument.getFont(attr);
		System.out.println("Old font = " + fontOld.getFontName() );
		StyleConstants.setFontFamily(attr,"Monospaced.plain");
		StyleContext sc = new StyleContext();   
		String inputString = "Hello good people!";
		unstuffedDataBits.setJNWBitSetToString(inputString);
		printString = unstuffedDataBits.toString();
		printString = "01001000 01100101 01001000    0101 01101100\n         01101111 00100000 01100111 01101111\n01101100 01101111 00100000 01100111 01101111";
		jTextOutputPane.append("\nYour original email message is :\n" + printString + "\n\n" + "which gives the bit set:\n" + printString);
		System.out.println("\nYour original email message is :\n" + printString + "\n\n" + "which gives the bit set:\n" + printString);
		}
	
	
	/**
	 * Prints every installed font name to standard output; the fontNames vector is never filled.
	 */
	private static void getFonts()
		{
		GraphicsEnvironment env =
					 GraphicsEnvironment.getLocalGraphicsEnvironment();
		Font[] fonts = env.getAllFonts();
		Vector fontNames = new Vector();
		for (int i = 0; i < fonts.length; i++)
			{
			Font font = fonts[i];
			System.out.println(" fontNames = " + fonts[i].getFontName());
			}
		}
	}
