package Demonstrations;

import Utility.JNWBitSet;

import java.io.BufferedReader;
import java.io.InputStreamReader;

/**
 * Show step-by-step FCS calculation.<P>
 */
public class FCSComputation {
    
    // -------------------- Data Members --------------------
    
    static JNWBitSet dataBitsIn = null;
    /**
     * Static, so the CRC method reads the data from here rather than from its parameter.
     */
    static JNWBitSet FCSPolynomial = null;
    static JNWBitSet CRCPolynomialResult = null;
	static JNWBitSet shiftRegister = null;
    
    // -------------------- Constructors --------------------

    /**
     * Default constructor
     */
    public FCSComputation () {
        System.out.println
            ("\nFCSPolynomial-FCS Generator Example for Network Workbench\n\n"+

             "Enter characters; this program will append them\n"+
             "to 16 leading bits of zeros representing address and control bytes\n"+
             "of a HDLC frame, and 16 trailing zeros, and print the resulting 40 bits.\n\n"+

             "This program will then calculate the 16-bit FCS, using\n"+
             "HDLC protocol specification as defined in Bertsakis & Gallagher,\n"+
             "Data Networks, 2nd Ed., and print that FCS in binary.\n"+

             "\nEnter the characters:");
        
        // Read characters entered from keyboard
        String inputString = null;
        dataBitsIn = new JNWBitSet();
        // The generator x^16 + x^12 + x^5 + 1, written from x^16 down. Its 17 bits give a 16-bit
        // remainder, which is why length - 1 is used throughout.
        FCSPolynomial = new JNWBitSet(" 1 00010000 00100001 ");
        try {
            BufferedReader bufferedReader =
                new BufferedReader(new InputStreamReader(System.in));
            inputString = bufferedReader.readLine();
        } catch (Exception e) {
            System.err.println
                (" ERROR IN Demonstrations.ErrorDetection:\n"+
                 "Exception "+e.getClass().getName()+
                 " thrown while trying to "+" read line \""+
                 inputString+"\" in input ");
        }
        // Without a line there is nothing to compute.
        if (inputString == null) return;
        dataBitsIn.setJNWBitSetToString(inputString);
        System.out.println
            ("Your characters are:"+inputString+
             "\n which gives the bit set: "+dataBitsIn);
        dataBitsIn.prepend(new JNWBitSet("00000000 00000000"));
        // The 16 trailing zeros multiply the message by x^16, leaving indices 0 to 15 free for the
        // FCS.
        dataBitsIn.append(new JNWBitSet("00000000 00000000"));
        System.out.println
            ("\nWith 16 leading zero bits and 16 trailing zero bits, your input in binary is:"
             +dataBitsIn);

        System.out.println
            ("(Here we ignore the 01111110 flags at ends of frame, because\n"+
             "they do not participate in FCS calculation.)\n");
        System.out.println
            ("The HDLC FCS is calculated from this by:\n"+
             "(1) inverting first 16 bits and shifting them into\n"+
             "    FCS register, starting with MSB");
        
        // Invert the first 16 bits
        dataBitsIn.flip(dataBitsIn.getJNWLength()-16,dataBitsIn.getJNWLength());
        // Inverting the first 16 bits shifted in has the same effect as starting the register at
        // all ones, so leading zeros still change the FCS.
        System.out.println
            ("\nWith 16 leading and 16 trailing zero bits, your input in binary is now:\n"
             +dataBitsIn);
        System.out.println
            ("(2) shifting more 40 times until all bits have been through\n"+
             "    FCS register (last 16 bits shifted in are zeros);\n"+
             "    each new bit shifted out from MSB of FCS register becomes\n"+
             "    feedback, which is XORed with bits 0, 5 and 12 of CRCPolynomial register.\n"+
             "(3) after last shift, resulting FCS is inverted and shifted out.\n");

        //--------------------
        System.out.println
            ("Stepping through the process, the 56 stages of shifting look like this:");
        // The argument is only the generator. The data come from the static dataBitsIn, which must
        // be complete before this call.
        CRCPolynomialResult = ComputeCRCPolynomial(FCSPolynomial);
        System.out.println
            ("This result is FCS:"+CRCPolynomialResult);
        System.out.println
            ("\n(3) This result is inverted to form the FCS:");
        // HDLC sends the complement of the remainder.
        CRCPolynomialResult.flip(0,16);
        // Replace lowest 16 bits of dataBitsIn with FCSPolynomial
        System.out.println
            ("\nWith the trailing bits flipped, your FCSPolynomial in binary is now:"
             +CRCPolynomialResult);
        // Overwrites the trailing zeros at indices 0 to 15; the bound is the generator length
        // minus 1.
        for (int i=0; i<FCSPolynomial.getJNWLength()-1; i++) {
            dataBitsIn.set(i,CRCPolynomialResult.get(i));
        }
        System.out.println
            ("Your message including the FCSPolynomial in binary is now:"
             +dataBitsIn);
    }


    // -------------------- Methods --------------------

    /**
     * Run the demonstration.  <P>
     */
    public static void main(String args[]) {

        new FCSComputation();
    }


    /**
     * Compute the CRCPolynomial polynomial under the assumption
     * that the bit set's lowest-order bit is x^0. <p>
     */
    public JNWBitSet ComputeCRCPolynomial(JNWBitSet CRCPolynomial) {
        System.out.println
            ("\nFCSPolynomial polynomial length = "+
             CRCPolynomial.getJNWLength()+
             " and polynomial equals "+CRCPolynomial);
        System.out.println
            ("Input = "+dataBitsIn);

        // Initialize internal shifting variable dataSet to data
        //    entered by the user
        JNWBitSet dataSet = dataBitsIn;

        // Initialize internal shift register to zero.
        shiftRegister = new JNWBitSet();

        // Index 16: after each shift, this position holds the bit just pushed out of the 16-bit
        // register.
        int feedbackBitLocation = CRCPolynomial.getJNWLength()-1;
        // dataSet is the same object as dataBitsIn and is only read. One character gives 8 + 32 =
        // 40 bits, so 40 shifts.
        int lengthOfdataSet = dataSet.getJNWLength();
        // Compute the FCSPolynomial in 3 steps
        for (int i = 0; i<lengthOfdataSet; i++) {
            // (1) shift register one position
            shiftRegister.shift(1);
            // Retrieve the feedback bit = bit at position feedBackBitLocation
            // including this shifting
            boolean feedbackBit = shiftRegister.get(feedbackBitLocation);
            // (2) shift next input bit into position 0
            shiftRegister.set(0,dataSet.get(lengthOfdataSet-1-i));
            // (3) if feedbackBit  is 1 then do xOR of CRCPolynomial polynomial
            //    into the shift register.
            System.out.println
                ("\n\nFeedback bit= "+shiftRegister.getBitValue(CRCPolynomial.getJNWLength()-1)+
                 "\n register before and after the XOR = "+

                 shiftRegister.writeLowestNBitsOfBitSet(CRCPolynomial.getJNWLength()));
            // Bit 16 of the generator is 1, so the XOR clears the feedback bit and flips bits 12,
            // 5 and 0. Bits above 15 are therefore always zero before the next shift.
            if (feedbackBit) {
                shiftRegister.xor(CRCPolynomial);
                System.out.println
                    (shiftRegister.writeLowestNBitsOfBitSet(CRCPolynomial.getJNWLength()));
            } 
            // Stops an index of -1 on the last pass.
            if (lengthOfdataSet-2-i >= 0)
            System.out.println (" next input = "+
			dataSet.getBitValue(lengthOfdataSet-2-i));
            
        }
        // Create new CRC object holding the lowest bits of the
        //    shift register (one fewer than the polynomial's length).
        JNWBitSet CRC = new JNWBitSet();
        // Only bits 0 to 15 can be set by now, so this copies the whole remainder.
        for (int i = 0; i<CRCPolynomial.getJNWLength()-1; i++) {
            CRC.set(i,shiftRegister.get(i));
        }
        
        // Return newly-constructed CRC
        return CRC;
    }
}
