package Utility;

import java.util.BitSet;

/**
 * A bit sequence with a length of its own, so leading zeros count. Index 0 is the LAST bit of the
 * sequence and index getJNWLength()-1 the first, so headers sit at the top indexes and every field
 * is found by counting back from the length. Bits at or above the length are always clear.
 */
public class JNWBitSet extends BitSet {

    private int jNWLength = 0;

    public JNWBitSet() {
        super();
    }

    /** n zero bits */
    public JNWBitSet(int n) {
        super(n);
        jNWLength = n;
    }

    /** bit i is bit i of value */
    public JNWBitSet(long value, int length) {
        this(length);
        setJNWBitSetToLongAndTruncate(value, length);
    }

    /** '0' and '1' characters, the first one on top; blanks are ignored */
    public JNWBitSet(String zerosAndOnes) {
        setJNWBitSetToZerosAndOnes(zerosAndOnes);
    }

    public JNWBitSet(JNWBitSet bitSetIn) {
        super(bitSetIn.jNWLength);
        or(bitSetIn);
        jNWLength = bitSetIn.jNWLength;
    }

    @Override
    public JNWBitSet clone() {
        return (JNWBitSet) super.clone();
    }

    public int getJNWLength() {
        return jNWLength;
    }

    /** Keeps the lowest n bits, or adds zeros on top. */
    public void setJNWLength(int n) {
        if (n < jNWLength) super.clear(Math.max(n, 0), jNWLength);
        jNWLength = Math.max(n, 0);
    }

    /** Setting a bit past the length extends the sequence up to it. */
    @Override
    public void set(int bitIndex) {
        if (bitIndex >= jNWLength) jNWLength = bitIndex + 1;
        super.set(bitIndex);
    }

    // BitSet.set(int, boolean) calls set(int), so this one must not call it.
    @Override
    public void set(int bitIndex, boolean value) {
        if (bitIndex >= jNWLength) jNWLength = bitIndex + 1;
        if (value) super.set(bitIndex);
        else super.clear(bitIndex);
    }

    @Override
    public void flip(int bitIndex) {
        if (bitIndex >= jNWLength) jNWLength = bitIndex + 1;
        super.flip(bitIndex);
    }

    /** The result is as long as the longer operand. */
    @Override
    public void xor(BitSet bitSetIn) {
        super.xor(bitSetIn);
        int lengthIn = (bitSetIn instanceof JNWBitSet) ? ((JNWBitSet) bitSetIn).jNWLength
                                                        : bitSetIn.length();
        jNWLength = Math.max(jNWLength, lengthIn);
    }

    public int getBitValue(int bitIndex) {
        return get(bitIndex) ? 1 : 0;
    }

    public void setBitValue(int bitIndex, int value) {
        set(bitIndex, value == 1);
    }

    /** The bits follow this sequence: they become its lowest bits. */
    public void append(JNWBitSet bitsIn) {
        JNWBitSet bits = new JNWBitSet(bitsIn);
        shift(bits.jNWLength);
        or(bits);
    }

    /** The bits go on top of this sequence. */
    public void prepend(JNWBitSet bitsIn) {
        JNWBitSet bits = new JNWBitSet(bitsIn);
        for (int i = bits.nextSetBit(0); i >= 0; i = bits.nextSetBit(i + 1))
            super.set(i + jNWLength);
        jNWLength += bits.jNWLength;
    }

    /** A new sequence of the bits from..to-1. */
    public JNWBitSet getSubset(int from, int to) {
        JNWBitSet subset = new JNWBitSet(to - from);
        subset.or(get(from, to));
        return subset;
    }

    /** Overwrites the bits from 'from' upwards with the given bits. */
    public void setSubset(int from, JNWBitSet bits) {
        for (int i = 0; i < bits.jNWLength; i++)
            set(from + i, bits.get(i));
    }

    /**
     * Changes this sequence and returns it: n > 0 adds n zeros at the low end, n < 0 drops the
     * lowest -n bits.
     */
    public JNWBitSet shift(int n) {
        BitSet oldBits = (BitSet) super.clone();
        super.clear();
        for (int i = oldBits.nextSetBit(Math.max(0, -n)); i >= 0; i = oldBits.nextSetBit(i + 1))
            super.set(i + n);
        jNWLength = Math.max(0, jNWLength + n);
        return this;
    }

    public long convertJNWBitSetToLong() {
        long value = 0;
        for (int i = nextSetBit(0); i >= 0 && i < 64; i = nextSetBit(i + 1))
            value |= 1L << i;
        return value;
    }

    /** Bit i is bit i of value, for the lowest 'length' bits. */
    public void setJNWBitSetToLongAndTruncate(long value, int length) {
        super.clear();
        jNWLength = length;
        for (int i = 0; i < Math.min(length, 64); i++)
            if (((value >>> i) & 1L) == 1L) super.set(i);
    }

    /** 8 bits a character, the first character on top. */
    public void setJNWBitSetToString(String string) {
        BitSet bitsFromTop = new BitSet();
        for (int i = 0; i < string.length(); i++)
            for (int j = 0; j < 8; j++)
                bitsFromTop.set(8 * i + j, ((string.charAt(i) >> (7 - j)) & 1) == 1);
        setFromTop(bitsFromTop, 8 * string.length());
    }

    /** The whole bytes from the top, a character each. */
    public String convertJNWBitSetToString() {
        StringBuilder stringBuilder = new StringBuilder(jNWLength / 8);
        for (int top = jNWLength; top >= 8; top -= 8)
            stringBuilder.append((char) getSubset(top - 8, top).convertJNWBitSetToLong());
        return stringBuilder.toString();
    }

    /** Drops the zero bytes at the end, the padding added before sending. */
    public void removeNullCharactersAtEnd() {
        int lowestSetBit = nextSetBit(0);
        shift(-8 * (((lowestSetBit < 0) ? jNWLength : lowestSetBit) / 8));
    }

    public void setJNWBitSetToZerosAndOnes(String zerosAndOnes) {
        BitSet bitsFromTop = new BitSet();
        int count = 0;
        for (int i = 0; i < zerosAndOnes.length(); i++) {
            char character = zerosAndOnes.charAt(i);
            if (character == '0' || character == '1') bitsFromTop.set(count++, character == '1');
        }
        setFromTop(bitsFromTop, count);
    }

    /** Flips every bit within the length. */
    public void invertBitSet() {
        flip(0, jNWLength);
    }

    /**
     * The checksum fold: a new sequence as long as checksum, equal to checksum XOR each
     * successive checksum-long word of this sequence, words taken from the top (a last short
     * word is padded with zeros at its low end). Neither operand changes.
     */
    public JNWBitSet xorAndShift(JNWBitSet checksum) {
        JNWBitSet result = new JNWBitSet(checksum);
        int wordLength = checksum.jNWLength;
        if (wordLength == 0) return result;
        for (int i = nextSetBit(0); i >= 0; i = nextSetBit(i + 1)) {
            int offsetFromTop = jNWLength - 1 - i;
            result.flip(wordLength - 1 - offsetFromTop % wordLength);
        }
        return result;
    }

    /**
     * The frame check sequence: the remainder of this sequence times x^r divided, modulo 2, by
     * the generator polynomial (r = generator length - 1), as an r-bit sequence.
     */
    public JNWBitSet computeFCS(JNWBitSet generator) {
        int r = generator.jNWLength - 1;
        JNWBitSet remainder = new JNWBitSet(this).shift(r);
        for (int i = remainder.jNWLength - 1; i >= r; i--) {
            if (remainder.get(i))
                for (int j = generator.nextSetBit(0); j >= 0; j = generator.nextSetBit(j + 1))
                    remainder.flip(i - r + j);
        }
        return remainder.getSubset(0, r);
    }

    public void appendFCS(JNWBitSet generator) {
        append(computeFCS(generator));
    }

    /** True when the FCS of this sequence, its own FCS included, is all zeros. */
    public boolean verifyFCS(JNWBitSet generator) {
        return computeFCS(generator).isEmpty();
    }

    /** The top bits equal the given bits. */
    public boolean beginsWith(JNWBitSet bits) {
        return jNWLength >= bits.jNWLength
               && getSubset(jNWLength - bits.jNWLength, jNWLength).equals(bits);
    }

    /** The lowest bits equal the given bits. */
    public boolean endsWith(JNWBitSet bits) {
        return jNWLength >= bits.jNWLength && getSubset(0, bits.jNWLength).equals(bits);
    }

    /** A new sequence with a 0 inserted after every run of five 1s, scanning from the top. */
    public JNWBitSet stuff() {
        return stuffOrUnstuff(true);
    }

    /** A new sequence with the 0 after every run of five 1s removed: stuff() undone. */
    public JNWBitSet unstuff() {
        return stuffOrUnstuff(false);
    }

    private JNWBitSet stuffOrUnstuff(boolean insertZeros) {
        BitSet bitsFromTop = new BitSet();
        int count = 0;
        int successiveOnes = 0;
        for (int i = jNWLength - 1; i >= 0; i--) {
            boolean bit = get(i);
            bitsFromTop.set(count++, bit);
            successiveOnes = bit ? successiveOnes + 1 : 0;
            if (successiveOnes == 5) {
                if (insertZeros) count++;
                else i--;
                successiveOnes = 0;
            }
        }
        JNWBitSet result = new JNWBitSet();
        result.setFromTop(bitsFromTop, count);
        return result;
    }

    /** This sequence becomes the count bits whose bit j counted from the top is bitsFromTop(j). */
    private void setFromTop(BitSet bitsFromTop, int count) {
        super.clear();
        jNWLength = count;
        for (int j = bitsFromTop.nextSetBit(0); j >= 0 && j < count; j = bitsFromTop.nextSetBit(j + 1))
            super.set(count - 1 - j);
    }

    /** The bits from the top as 0 and 1, in groups of 8 counted from the low end. */
    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder(jNWLength + jNWLength / 8);
        for (int i = jNWLength - 1; i >= 0; i--) {
            stringBuilder.append(get(i) ? '1' : '0');
            if (i > 0 && i % 8 == 0) stringBuilder.append(' ');
        }
        return stringBuilder.toString();
    }

    /** The lowest n bits, top first. */
    public String writeLowestNBitsOfBitSet(int n) {
        return getSubset(0, n).toString();
    }
}
