package Utility;

import GUIConstants.General;

import ModelData.PrintPermissions;

import ElvoRia.EthernetUtilities;

public class JNWBufferwithPriority extends JNWBuffer implements General
{
	boolean addFirst;
	
	public JNWBufferwithPriority (int maximumBufferSizeInKilobytes)
		{
		super(maximumBufferSizeInKilobytes);
		}
		
	/**
	 * Frames always join the back. For packets, the three bits from 11 to 8 below the top (the
	 * highest three of the second octet) are checked. When all three are set the packet goes to
	 * the front, so the newest such packet is served before earlier ones. The size limit applies
	 * either way.
	 */
	public boolean add(JNWBitSet bitSetIn)
		{		
		addFirst = false;
		JNWBitSet bitSet = bitSetIn;
		int length = (bitSet.getJNWLength()+7)/8;
		if (!FrameOrNot(bitSet))
			{
			// packets whose 3 precedence bits are all set go to the front of the buffer
			int fromIndex = bitSet.getJNWLength()-8 - 3 ;
			JNWBitSet precedenceBits = bitSet.getSubset(fromIndex, fromIndex + 3); 
			if (precedenceBits.cardinality() == 3)
				{
				addFirst = true;
				}
			}
		if (currentBufferSizeInBytes+length > maximumBufferSizeInBytes)
			{
			if (PrintPermissions.printBufferOverflows)
				err.println ( "ERROR IN Utility.JNWBuffer.add: buffer overflow for buffer instantiated in class " + getClass().getName() );
			return false;
			}
		if (addFirst) super.addFirst(bitSet);
		else          super.add(bitSet);	
		currentBufferSizeInBytes += length;
		return true;
		}
	
	/**
	 * 
	 * This method checks for one of the two ways a packet can be
	 * encapsulated. A bit set that begins and ends with the 8-bit frame header
	 * 0111 1110, or that begins with the Ethernet preamble, is treated
	 * as a frame.
	 * 
	 * 
	 * @param bitSetIn
	 * @return true if the bit set is a frame
	 */
		public static boolean FrameOrNot(JNWBitSet bitSetIn)
		{
			// The HDLC flag is needed at both ends, but the Ethernet preamble need only lead.
			JNWBitSet HDLCHeader = new JNWBitSet("01111110");
			if ( ((bitSetIn.beginsWith(HDLCHeader)) & (bitSetIn.endsWith(HDLCHeader))) |
					(bitSetIn.beginsWith(EthernetUtilities.ethernetPreamble))
				)
			return true;
			else return false;
		}
}
