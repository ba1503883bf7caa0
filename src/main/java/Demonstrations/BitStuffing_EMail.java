package Demonstrations;

import Utility.JNWBitSet;

import java.io.BufferedReader;
import java.io.InputStreamReader;

/**
 * Takes an email message, converts to bit set, stuff it as a data frame,
 * and then unstuffed to recover the original email message.<P>
 */
public class BitStuffing_EMail {
    
    // -------------------- Data Members --------------------
    
    static JNWBitSet dataBitsIn = null;
    /**
     * Static, so each construction replaces the sets from the previous run.
     */
    static JNWBitSet bitstuffedResult = null;
    /**
     * The HDLC flag. Stuffing keeps six 1s in a row out of the data, so the message bits can never
     * contain this pattern.
     */
    static JNWBitSet header = new JNWBitSet("01111110");
    // -------------------- Constructors --------------------

    /**
     * Default constructor
     */
    public BitStuffing_EMail () {
        
        System.out.println ("Enter the email message that you wished stuffed:");

        String inputString = null;
        dataBitsIn = new JNWBitSet();
        try {
            BufferedReader bufferedReader =
                new BufferedReader(new InputStreamReader(System.in));
            // readLine returns null at end of input. That, or a caught exception, leaves
            // inputString null, and then there is nothing to stuff.
            inputString = bufferedReader.readLine();
        } catch (Exception e) {
            System.err.println
                (" ERROR IN Demonstrations.BitStuffing:\n"+
                 "Exception "+e.getClass().getName()+
                 " thrown while trying to "+" read line \""+
                 inputString+"\" in input");
        }
        if (inputString == null) return;
        dataBitsIn = new JNWBitSet();
        // The message text becomes bits here, and the same bits are turned back into text at the
        // end.
        dataBitsIn.setJNWBitSetToString(inputString);
        bitstuffedResult = new JNWBitSet();
        
        // extend size when zeros are inserted
        int length = dataBitsIn.getJNWLength();
        // Stuffing adds at most one zero per five data bits, hence 20% extra, plus 1 for
        // truncation and 16 spare. Example: 25 ones stuff to 30 bits; the capacity is
        // (int)(1.2*25)+1+16 = 47.
        length = (int) (1.2 * length) + 1 + 16;
        bitstuffedResult.setJNWLength(length);

        System.out.println
            ("\nYour original email message is :"+
             inputString+"\nwhich gives the bit set: "+dataBitsIn);

        // stuffing data bits 0 and 1
        int counterForSuccessive1s = 0;
        int indexForstuffedResult = bitstuffedResult.getJNWLength()-1;
        boolean bitvalue = false;
        for (int i = dataBitsIn.getJNWLength()-1; i >=0; i--){
            bitvalue = dataBitsIn.get(i);
            // The count is updated before the write, but the zero is still inserted after the
            // fifth 1 is written, so the result matches the bit-only demonstration.
            if (bitvalue) counterForSuccessive1s++;
            else counterForSuccessive1s = 0;
            bitstuffedResult.set(indexForstuffedResult,bitvalue);
            indexForstuffedResult--;
            // After a run of five 1s, a 0 is inserted and the count restarts. Example: 111111
            // becomes 1111101.
            if (counterForSuccessive1s == 5) {
               bitstuffedResult.set(indexForstuffedResult,false);
               counterForSuccessive1s = 0;
               indexForstuffedResult--;
            }
         }
        // shift stuff data bits to beginning
        bitstuffedResult.shift(-(indexForstuffedResult+1));
        System.out.println
            ("\nYour stuffed data bits are bit set: "+bitstuffedResult);
        
        //add header and trailer to the bitstuffedResult
       bitstuffedResult.append(header);
       bitstuffedResult.prepend(header);
       System.out.println
            ("\nYour stuffed data bits with header and trailer is: "+bitstuffedResult);
       
       // unstuffing data
       // shift header bits off the bitstuffedResult
       System.out.println
            ("\n\nNOW UNSTUFF DATA");
       // Both flags are 8 bits: the shift drops one, and cutting the length by 8 on the next line
       // drops the other.
       bitstuffedResult = bitstuffedResult.shift(-8);
       bitstuffedResult.setJNWLength(bitstuffedResult.getJNWLength()-8);
       //re-initialize dataBitsIn
       dataBitsIn = new JNWBitSet();
       dataBitsIn.setJNWLength(bitstuffedResult.getJNWLength());
        
        // unstuffing data bits 0 and 1
       int indexForUnstuffedResult = bitstuffedResult.getJNWLength()-1;
       counterForSuccessive1s = 0;
       for (int i = bitstuffedResult.getJNWLength()-1; i >=0; i--){
            bitvalue = bitstuffedResult.get(i);
            dataBitsIn.set(indexForUnstuffedResult,bitvalue);
            indexForUnstuffedResult--;
            if (bitvalue) counterForSuccessive1s++;
            else counterForSuccessive1s = 0;
            // After five 1s the next bit is a stuffed 0; i-- skips it so it is not copied.
            // Example: 1111101 gives back 111111.
            if (counterForSuccessive1s == 5) {
               i--;
               counterForSuccessive1s = 0;
            }
       }
       // shift unstuff data bits to beginning
       dataBitsIn.shift(-(indexForUnstuffedResult+1));
       System.out.println
              ("\n\nYour unstuffed data bits are bit set:  "+dataBitsIn);
       // The text matches the input only if unstuffing restored every bit exactly.
       System.out.println
              ("\n\nYour original email message is:  "+dataBitsIn.convertJNWBitSetToString() + "\n\n\n");
    }
    
    /**
     * Read data bits
     * @return data bits
     */
    private String ReadSingleLineFromStandardIO() {
        System.out.println ("\nEnter the email message that you wished stuffed:\n");

        String inputLine = null;
        try {
            BufferedReader bufferedReader =
                new BufferedReader(new InputStreamReader(System.in));
            inputLine = bufferedReader.readLine();
        } catch (Exception e) {
            System.err.println
                (" ERROR IN Demonstrations.BitPacking:\n"+
                 "Exception "+e.getClass().getName()+
                 " thrown while trying to "+" read line \""+
                 inputLine+"\" in input");
        }
        return inputLine;
    }

    
    // -------------------- Methods --------------------

    /**
     * Run the demonstration.  <P>
     */
    public static void main(String args[]) {

        new BitStuffing_EMail();
    }
}
