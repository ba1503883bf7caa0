/*
 * Checks the bit-set type that packets are built from: length, growing and cutting, number and
 * text conversions, shifts, and the IP, UDP and FCS checks and bit stuffing built on it. toString
 * prints the highest bit first, grouped in eights from the low end, and every expected string
 * below reads that way.
 */
package Utility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import GalteZo.IPUtilities;
import GalteZo.UDPUtilities;

import ModelData.GlobalVariables;

import org.junit.Test;

public class JNWBitSetTest {

    @Test
    public void lengthAppendPrependAndSubsets() {
        // Spaces in the string are skipped, so "0001 1" is five bits.
        JNWBitSet bits = new JNWBitSet("0001 1");
        assertEquals(5, bits.getJNWLength());
        assertEquals("00011", bits.toString());

        bits.append(new JNWBitSet("01"));
        bits.prepend(new JNWBitSet("10"));
        // append adds bits at the low end and prepend at the high end: 00011 becomes 0001101, then
        // 100001101.
        assertEquals("1 00001101", bits.toString());
        assertEquals(9, bits.getJNWLength());

        // getSubset(1, 4) takes bits 1 to 3 of 1 00001101, which read from bit 3 down are 1, 1, 0.
        assertEquals("110", bits.getSubset(1, 4).toString());
        bits.setSubset(0, new JNWBitSet("111"));
        assertEquals("1 00001111", bits.toString());

        bits.setJNWLength(4);
        assertEquals("1111", bits.toString());
        bits.setJNWLength(6);
        // Shortening drops high bits and lengthening pads with zeros at the top.
        assertEquals("001111", bits.toString());

        JNWBitSet extended = new JNWBitSet();
        extended.set(3);
        // Setting bit 3 of an empty set grows its length to four.
        assertEquals("1000", extended.toString());
        assertEquals("10001000 00100001", new JNWBitSet(0x8821L, 16).toString());
    }

    @Test
    public void numberAndTextConversions() {
        assertEquals(0x1234L, new JNWBitSet(0x1234L, 16).convertJNWBitSetToLong());
        JNWBitSet truncated = new JNWBitSet();
        truncated.setJNWBitSetToLongAndTruncate(0x1FFL, 4);
        assertEquals("1111", truncated.toString());

        JNWBitSet text = new JNWBitSet();
        text.setJNWBitSetToString("Hi");
        assertEquals("01001000 01101001", text.toString());
        // Shifting by 16 adds two zero bytes at the low end, which removeNullCharactersAtEnd
        // strips before converting back to text.
        text.shift(16);
        text.removeNullCharactersAtEnd();
        assertEquals("Hi", text.convertJNWBitSetToString());

        JNWBitSet inverted = new JNWBitSet("0101");
        inverted.invertBitSet();
        assertEquals("1010", inverted.toString());
    }

    @Test
    public void shiftBothWays() {
        JNWBitSet bits = new JNWBitSet("1011");
        assertEquals("101100", bits.shift(2).toString());
        assertEquals("1011", bits.shift(-2).toString());
        bits.shift(-3);
        assertEquals("1", bits.toString());
        assertEquals(1, bits.getJNWLength());
    }

    @Test
    public void ipAndUdpChecksumsRoundTripAndCatchAFlippedBit() {
        JNWBitSet data = new JNWBitSet();
        data.setJNWBitSetToString("checksum");
        JNWBitSet packet = IPUtilities.PrependIPHeaderToMessage(
                UDPUtilities.PrependUDPHeaderToData(data, 3, 5), 3, 5,
                GlobalVariables.transmissionProtocols.UDP);
        assertTrue(IPUtilities.VerifyIPHeaderChecksum(packet));
        assertTrue(UDPUtilities.VerifyUDPXORFromIPPacket(packet));
        assertEquals(5, IPUtilities.GetDestinationAddressFromIPHeader(packet));

        // The header checksum covers this bit, and it is flipped back before bit 3 is damaged so
        // that each check sees one fault only.
        packet.flip(packet.getJNWLength() - 40);
        assertFalse(IPUtilities.VerifyIPHeaderChecksum(packet));
        packet.flip(packet.getJNWLength() - 40);
        packet.flip(3);
        assertFalse(UDPUtilities.VerifyUDPXORFromIPPacket(packet));
    }

    @Test
    public void fcsAppendVerifyAndAFlippedBit() {
        JNWBitSet generator = new JNWBitSet("1 00010000 00100001");
        JNWBitSet frame = new JNWBitSet();
        frame.setJNWBitSetToString("A");
        // The 17-bit generator gives a 16-bit FCS, so the 8-bit frame grows to 24 bits.
        assertEquals("01011000 11100101", frame.computeFCS(generator).toString());

        frame.appendFCS(generator);
        assertEquals(24, frame.getJNWLength());
        assertTrue(frame.verifyFCS(generator));
        frame.flip(20);
        assertFalse(frame.verifyFCS(generator));
    }

    @Test
    public void stuffingAndUnstuffingSixOnes() {
        JNWBitSet bits = new JNWBitSet("01111110");
        JNWBitSet stuffed = bits.stuff();
        // A zero is inserted after the first five ones: 0 11111 0 10.
        assertEquals("0 11111010", stuffed.toString());
        assertEquals(bits.toString(), stuffed.unstuff().toString());
        assertTrue(stuffed.beginsWith(new JNWBitSet("0111")));
        assertTrue(stuffed.endsWith(new JNWBitSet("010")));
    }
}
