package Exercises;

import Utility.JNWBitSet;
import Utility.err;

import java.io.BufferedReader;
import java.io.InputStreamReader;

/**
 * Demonstrates FCS calculation.
 */

public class JDLC2 {
    //------------------------------------------------------------------------------
    // Class data
    //------------------------------------------------------------------------------

    /**
     * Class data: This is the 17-bit generator poly recommended for use
     * with these protocols. This value is the generator polynomial
     * specified for the FCS calculation for HDLC.
     * <BR>
     * HDLC generator polynomial 10001000000100001 is represented here
     * as 1 00010000 00100001.
     */
    static JNWBitSet FCSGeneratorPolynomial =
            new JNWBitSet(" 1 00010000 00100001 ");

    /**
     * Class data: This is where the result (input) is stored.
     */
    static JNWBitSet dataBitsIn = null;

    /**
     * Class data: Copy of the input bits, to which the FCS is appended.
     */
    static JNWBitSet dataBitsCopy = null;

    /**
     * Class data: The computed FCS.
     */
    static JNWBitSet FCSPolynomial = null;

    /**
     * Class data: Not used by this program.
     */
    static JNWBitSet CRCPolynomialResult = null;

    /**
     * Class data: A register as long as the generator polynomial;
     * not used by this program.
     */
    static JNWBitSet shiftRegister = new JNWBitSet(FCSGeneratorPolynomial.getJNWLength());

    //==============================================================================
    /**
     * Reads characters, computes their HDLC FCS and prints the message with
     * the FCS appended.
     */
    public static void main(String[] args) {

        System.out.println(
                "\nFCSPolynomial-FCS Generator Example for Network Workbench\n"
                + "\nEnter characters; this program will append 16 trailing zeros"
                + "\nand print the resulting bits."
                + "\n\nThis program will then calculate the 16-bit FCS, using"
                + "\nHDLC protocol specification as defined in Bertsakis & Gallagher,"
                + "\nData Networks, 2nd Ed., and print that FCS in binary."
                + "\n\nEnter the characters:");

        String inputString = ReadSingleLineFromStandardIO();
        // Without a line there is nothing to compute.
        if (inputString == null) return;

        //Take the inputString, which is an ASCII string, and convert it into a bit set.
        JNWBitSet dataBitsIn = new JNWBitSet();
        dataBitsIn.setJNWBitSetToString(inputString);

        dataBitsCopy = dataBitsIn.clone();

        //Must add 16 0s after the input bits.
        dataBitsIn.append(new JNWBitSet(FCSGeneratorPolynomial.getJNWLength() - 1));

        //FCSPolynomial is calculated by dividing the dataBitsIn and 16 0s
        //by the generator polynomial.
        FCSPolynomial = computeCRC(dataBitsIn);

        //Append the CRC polynomial to the copy of the bits - this gets passed on to the
        //next protocol layer.
        dataBitsCopy.append(FCSPolynomial);
        err.println("Your message including the FCSPolynomial in binary is now:"
                + dataBitsCopy.toString());

    } // main method

    //------------------------------------------------------------------------------
    // Utilities:
    //------------------------------------------------------------------------------
    //         ReadSingleLineFromStandardIO   separated for clarity

    //--------------------------------------------------
    /**
     * Reads one string from standard IO - removes fooling around required to do
     * this in Java.
     */
    private static String ReadSingleLineFromStandardIO() {
        String inputString = null;

        // open a buffered reader to read a line from standard input
        try {
            BufferedReader bufferedReader =
                    new BufferedReader(new InputStreamReader(System.in));
            inputString = bufferedReader.readLine();

        } catch (Exception e) {

            System.err.println
                    (" ERROR IN Demonstrations.FCSComputation:\n"
                    + "Exception " + e.getClass().getName()
                    + " thrown while trying to "
                    + " read line \"" + inputString + "\" in input");
        }
        return inputString;
    }

    //==============================================================================
    /** This computes the 16-bit CRC using the recommended
     * generator polynomial.
     * @param dataBitSet Input data bit set.
     * @return the CRC polynomial
     */
    public static JNWBitSet computeCRC(JNWBitSet dataBitSet) {

        System.out.println("\nWith 16 trailing zero bits, your input in binary is:"
                + dataBitSet.toString());
        System.out.println("(Here we ignore the 01111110 flags at the beginning and end of frame, because"
                + "\nthey do not participate in FCS calculation.)\n");

        System.out.println("The HDLC FCS is calculated from this by:"
                + "\n(1) Shifting the bits into the FCS register,"
                + "\n    starting with MSB of the input");

        System.out.println("\n(2) shifting until all bits have been through"
                + "\n    FCS register (last 16 bits shifted in are zeros);"
                + "\n    each bit shifted out from MSB of FCS register becomes"
                + "\n    the feedback bit, which is XORed with bits 0, 5 and "
                + "\n    12 of CRCPolynomial register.\n");

        System.out.println("Stepping through the process, the stages of shifting look like this:");

        // Number of bits in generator polynomial
        int myNumberBitsInPoly = FCSGeneratorPolynomial.getJNWLength();

        // Number of bits in the data
        int myNumberBits = dataBitSet.getJNWLength();

        // This is where we will calculate the FCS
        JNWBitSet myFCS = new JNWBitSet(myNumberBitsInPoly);

        // Feedback bit is used to determine whether to perform XOR  
        int myFeedbackBit = 0;

        for (int myCount = 1; myCount <= myNumberBits; myCount++) {

            System.out.println("STEP" + myCount);

            //Feedback bit is MSB of FCS register 
            myFeedbackBit = myFCS.getBitValue(myNumberBitsInPoly - 2);

            System.out.println("Feedback bit = " + myFeedbackBit);

            //Shift register; doing this first, so MSB of FCS register is feedback bit
            myFCS.shift(1);
            // Ensure that length of JNWBitSet = number bits in poly. 
            myFCS.setJNWLength(myNumberBitsInPoly);

            //Get current MSB of input = current shift-in bit (MSB of dataBitSet reg)
            int myValue = dataBitSet.getBitValue(myNumberBits - myCount);

            // Insert current shift-in bit by putting it into LSB of FCS. 
            myFCS.setBitValue(0, myValue);

            System.out.println("Register before the XOR  = "
                    + myFCS.toString());

            //Perform XOR only if feedback bit = 1
            if (myFeedbackBit == 0) {
                System.out.println("No XOR performed since the feedback bit = 0");
            } else {
                //XOR operation
                myFCS.xor(FCSGeneratorPolynomial);
                System.out.println("Register after the XOR  = "
                        + myFCS.toString());
            }

            // If there are still bits to be read from the data into the FCS register
            if ((myNumberBits - myCount) > 0) {
                myValue = dataBitSet.getBitValue(myNumberBits - myCount - 1);
                System.out.println("Next input bit from data  = " + myValue);
            }
            System.out.println("");
        }

        // Take out leading 1, since algorithm assumes it comes from the degree 16 term. 
        myFCS.setJNWLength(myNumberBitsInPoly - 1);
        System.out.println("");
        System.out.println("This results in FCS: " + myFCS.toString());
        System.out.println("");

        return myFCS;
    }
}
