package Utility;

import java.io.BufferedReader;
import java.io.InputStreamReader;

public class IO 

	{
	  
  /** One reader for all calls, so lines it has read ahead are not lost to the next call. */
  static BufferedReader bufferedReader = new BufferedReader ( new InputStreamReader ( System.in ) );

  /**
   * Returns the line without its terminator, or null when input has ended or reading threw; the
   * error is printed, not rethrown.
   */
  public static String ReadSingleLineFromStandardIO()
  {
	String inputString = null;
    System.out.println ( "\nEnter the data:\n" );
    try
        {
		inputString = bufferedReader.readLine ();
      }
    catch (Exception exception)
          {
          System.err.println (   " ERROR IN Utility.IO.ReadSingleLineFromStandardIO:\n"
        		              + "Exception " + exception.getClass().getName()
        		              + " thrown while trying to "
                              + " read line \"" + inputString + "\" in input"
                             );
          }
    return(inputString);
    }
  }
