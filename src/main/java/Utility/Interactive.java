package Utility;

import ModelData.GlobalVariables;

/**
 * 
 *	This class allows the model to respond to user input at any time. One way to
 *  control program flow is with buttons, but sometimes as the programmer you 
 *  want to control things from within the program.
 * 
 */
public class Interactive 
	{
	  static String character;
	/**
	 * Returns at once unless interactive mode or pausing at prints is set. Loops until C, c, X or
	 * x is entered; X or x ends the program with status 1. A null line from ended input throws, is
	 * caught and reported, and the model carries on.
	 */
	public static void Interact( )
		{
		// if neither mode variable is true, interaction is not needed
		if ( ! GlobalVariables.interactiveModeOfOperation & ! GlobalVariables.pauseAtPrints ) return ;
		try
			{
			do
				{
				System.out.println ( "Model pausing for input: enter C or c to continue, X or x to stop:" );
				character  = IO.ReadSingleLineFromStandardIO();
				}
			while (  !character.equals ("C") & !character.equals ("c") &
					 !character.equals ("X") & !character.equals ("x")
	               );
			if ( character.equals ("x")  | character.equals ("X") ) 
				{
				System.out.println ( "Stopping in Utility.Interactive.Interact ( )" );
				System.exit ( 1 );
				}
			}
		catch (Exception exception) 
				{
				System.out.println (   " ERROR IN Utility.out.Interact:\nException " + 
									  exception.getClass().getName() + " thrown while trying to " +
									  "read input " + exception.getCause () );
				}
		return ;
		}
	}
