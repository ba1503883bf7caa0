package Exercises;

import GUIConstants.General;

import Utility.JNWBitSet;

import java.io.BufferedReader;
import java.io.InputStreamReader;

//==================================================================
/**
 * Demonstrates bit stuffing and unstuffing of a frame.
 */

public class JDLC1 implements General {

    //------------------------------------------------------------------------------
    // Class data
    //------------------------------------------------------------------------------ 

    /** This is where the unstuffed data bits are stored.  */
    static JNWBitSet unstuffedDataBitsIn = new JNWBitSet();

    /** Where result of stuffing is stored.   */
    static JNWBitSet bitstuffedResult = new JNWBitSet();

    /** Input data for getting the email message. */
    static String inputString = "";

    //==============================================================================
    /**
     * Reads an email message, stuffs its bits, adds a header and a trailer,
     * removes them again, unstuffs the bits and checks that the result
     * equals the input.
     */
    public static void main(String[] args) {

        // initialize variables
        String inputString = ReadSingleLineFromStandardIO();
        // Without a line there is nothing to stuff.
        if (inputString == null) return;

        //Take the inputString, which is an ASCII string, and convert it into a bit set.
        unstuffedDataBitsIn.setJNWBitSetToString(inputString);

        System.out.println("\nYour original email message is :"
                + inputString
                + "\nwhich gives the bit set:\n" + unstuffedDataBitsIn.toString());

        bitstuffedResult = StuffBitSet(unstuffedDataBitsIn);
        System.out.println("\nYour stuffed bit set is:\n"
                + bitstuffedResult.toString());

        //Give the bitstuffedResult a header and a trailer of 01111110.
        JNWBitSet header = new JNWBitSet("01111110");
        JNWBitSet trailer = header;
        bitstuffedResult.prepend(header);
        bitstuffedResult.append(trailer);
        bitstuffedResult.toString();
        System.out.println("\nYour stuffed bit set with header and trailer are:"
                + bitstuffedResult.toString());

        System.out.println("\n\nNOW UNSTUFF DATA");
        //Remove the trailer.
        bitstuffedResult.setJNWLength(bitstuffedResult.getJNWLength() - 8);
        //Remove the header.
        bitstuffedResult.shift(-8);
        unstuffedDataBitsIn = UnstuffBitSet(bitstuffedResult);

        System.out.println("\n\nYour unstuffed bit set is:  "
                + unstuffedDataBitsIn.toString());

        System.out.print("\n\nYour original email message is:  "
                + unstuffedDataBitsIn.convertJNWBitSetToString()
                + "\n\n\n" + "You ");

        if (unstuffedDataBitsIn.
                convertJNWBitSetToString().equals(inputString)) {
            System.out.println("correctly solved the problem: The input and "
                    + "output agree.");
        }
        else {
            System.out.println("incorrectly solved the problem: The input and "
                    + "output do not agree.");
        }

        System.out.println("\n\n\n\n");

    }  // main method

    //------------------------------------------------------------------------------
    // Utilities:
    //------------------------------------------------------------------------------
    //         ReadSingleLineFromStandardIO   separated for clarity

    //--------------------------------------------------
    /**
     * Reads one string from standard IO - removes fooling around required to do
     * this in Java.
     * @return String from standard input
     */
    private static String ReadSingleLineFromStandardIO() {

        System.out.println
                ("\nEnter the email message that you wished stuffed in StandardIO:\n");

        String inputString = null;

        // open a buffered reader to read a line from standard input 
        try {
            BufferedReader bufferedReader =
                    new BufferedReader(new InputStreamReader(System.in));
            inputString = bufferedReader.readLine();
        } catch (Exception e) {

            System.err.println
                    (" ERROR IN Demonstrations.BitPacking:\n"
                    + "Exception " + e.getClass().getName() + " thrown while tr"
                    + "ying to " + " read line \"" + inputString + "\" in input");
        }
        return inputString;
    }

    //==============================================================================
    /**
     * Stuffing step of the exercise: meant to insert a 0 after every sequence
     * of five 1s; as written it returns a copy of the input bits.
     * @param unstuffedBits the bits to be stuffed
     * @return the stuffed bits
     */
    public static JNWBitSet StuffBitSet(JNWBitSet unstuffedBits) {
        JNWBitSet resultBits = new JNWBitSet(unstuffedBits);
        return resultBits;
    }

    //==============================================================================
    /**
     * Unstuffing step of the exercise: meant to remove the 0 after every
     * sequence of five 1s; as written it returns a copy of the input bits.
     * @param stuffedBits the bits to be unstuffed
     * @return the unstuffed bits
     */
    public static JNWBitSet UnstuffBitSet(JNWBitSet stuffedBits) {
        JNWBitSet resultBits = new JNWBitSet(stuffedBits);
        return resultBits;
    }

}
