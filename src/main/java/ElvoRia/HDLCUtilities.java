/*
 * Builds and parses simulated HDLC frames held as bit sets, and every accessor counts from the
 * frame's high end. The destination address is in the top 8 bits and the source address in the
 * next 8. Below them is an 8-bit control field, with RN in its low 3 bits, SN in bits 4 to 6 and a
 * top bit that marks supervisory frames. A 16-bit check sequence sits at the low end. Supervisory
 * frames are built by wrapping an empty payload and then rewriting control bits in place.
 */
package ElvoRia;

import ModelConstants.General;

import Utility.JNWBitSet;

public class HDLCUtilities extends HDLCState implements General
{
    private static JNWBitSet CRC_16 = 
        new JNWBitSet("1 00010000 00010001");
    
    /**
     * The three 8-bit fields are prepended control first, so the destination ends up outermost,
     * and the check sequence is appended last over the whole frame, header included.
     */
    public static JNWBitSet AddHDLCHeaderAndTrailer(InterfaceBaseClass interfaceCard, 
                                                    boolean sendBackToSourceInterface,
                                                    JNWBitSet packetIn)
    {
        JNWBitSet HDLCFrame = packetIn.clone();
        final int HDLCFrameLengthInBytes = HDLCFrame.getJNWLength() / BITS_PER_BYTE + 5;
        
        // Add control field - for now zero
        long controlField = 0;
        final JNWBitSet controlBitSet = new JNWBitSet(controlField, 8);
        HDLCFrame.prepend(controlBitSet);

        // Add the source address
        final JNWBitSet sourceAddressBitSet = new JNWBitSet(interfaceCard.interfaceNumber, 8);
        HDLCFrame.prepend(sourceAddressBitSet);
        
        // Add the destination address
        final JNWBitSet destinationAddressBitSet;
        // True addresses the frame to the sending interface itself; otherwise it goes to the link
        // partner, whose number the base constructor gets by flipping the low bit (5 gives 4).
        if (sendBackToSourceInterface)
        {
            destinationAddressBitSet 
                = new JNWBitSet(interfaceCard.interfaceNumber, 8);
        }
        else destinationAddressBitSet 
            = new JNWBitSet(interfaceCard.oppositeInterfaceNumber, 8);
        HDLCFrame.prepend(destinationAddressBitSet);
        
        // Compute the CRC value and add it to the end of the frame
        HDLCFrame.appendFCS(CRC_16);
        return HDLCFrame;
    }

    // Get the IP packet by deleting the HDLC header and trailer
    public static JNWBitSet GetIPPacketFromHDLCFrame(JNWBitSet HDLCFrameIn)
    {
        final int HDLCHeaderLength = 24;
        // For an 80-bit frame this takes bits 16 up to 56, which are the 40 bits between the low
        // 16-bit check sequence and the 24-bit header.
        return HDLCFrameIn.getSubset(16, HDLCFrameIn.getJNWLength() - HDLCHeaderLength);
    }

    public static int GetDestinationHDLCAddress(JNWBitSet HDLCFrameIn)
    {
        final int fromIndex = HDLCFrameIn.getJNWLength() - 8;
        return (int) (HDLCFrameIn.getSubset(fromIndex, fromIndex + 8)
                                    .convertJNWBitSetToLong());
    }

    public static int GetSourceHDLCAddress(JNWBitSet HDLCFrameIn)
    {
        final int fromIndex = HDLCFrameIn.getJNWLength() - 16;
        return (int)(HDLCFrameIn.getSubset(fromIndex, fromIndex + 8)
                                    .convertJNWBitSetToLong());
    }

    public static int GetSN(JNWBitSet HDLCFrame)
    {
        final int frameLength = HDLCFrame.getJNWLength();
        // Three bits just below the control field's top bit, so the result is 0 to 7, matching the
        // sequence-number wrap of 8 in the state class.
        return (byte) (int) HDLCFrame.getSubset(frameLength - 20, frameLength - 17)
                                          .convertJNWBitSetToLong();
    }

    public static int GetRN(JNWBitSet HDLCFrame)
    {
        final int frameLength = HDLCFrame.getJNWLength();
        return (byte) (int) HDLCFrame.getSubset(frameLength - 24, frameLength - 21)
                                          .convertJNWBitSetToLong();
    }

    boolean isSupervisoryFrame(JNWBitSet testFrame)
    {
        final int frameLength = testFrame.getJNWLength();
        // A frame this short has no control field to test and is reported as not supervisory.
        if (frameLength < 20) return false;
        return (testFrame.getBitValue(frameLength - 17) == 1) &&
               (testFrame.getBitValue(frameLength - 18) == 0);
    }

    public static JNWBitSet setSupervisoryFrame(JNWBitSet targetFrame)
    {
        final int frameLength = targetFrame.getJNWLength();
        // Short frames come back as null and are left untouched; otherwise targetFrame is edited
        // in place and the same object is returned.
        if (frameLength < 21) return null;
        // Clearing bits frameLength-18 to -21 zeroes the SN field, so GetSN then reads 0, while
        // the RN bits below keep their values.
        targetFrame.setBitValue(frameLength - 17, 1);
        targetFrame.setBitValue(frameLength - 18, 0);
        targetFrame.setBitValue(frameLength - 19, 0);
        targetFrame.setBitValue(frameLength - 20, 0);
        targetFrame.setBitValue(frameLength - 21, 0);
        return targetFrame;
    }
    
    public JNWBitSet makeSupervisoryFrame(HDLC interfaceCard, boolean wakeupThisInterface)
    {
        // An empty payload still gives at least the 24 header bits, which passes the 21-bit guard
        // in setSupervisoryFrame, so its return value needs no null check here.
        JNWBitSet supervisoryFrame = 
            AddHDLCHeaderAndTrailer(interfaceCard,
                                    wakeupThisInterface,
                                    new JNWBitSet());
        setSupervisoryFrame(supervisoryFrame);
        return supervisoryFrame;
    }
}
