package Utility;

import GUIConstants.General;

import ModelData.PrintPermissions;

import java.util.LinkedList;

public class JNWBuffer extends LinkedList implements General
{
	int 			currentBufferSizeInBytes = 0;
	int				maximumBufferSizeInBytes;
	LinkedList	TCPList = new LinkedList();
	
	/**
	 * 
	 * This class allows a simple generic implementation of a buffer. It tracks current
	 * and maximum buffer sizes, and then adds and removes items from the queue if the
	 * maximum buffer size is not exceeded. 
	 * 
	 * The constructor takes the maximum size in units of 1024 bytes and converts it
	 * to the basic units of octets.
	 *  
	 * @param maximumBufferSizeInKilobytes
	 */
	public JNWBuffer (int maximumBufferSizeInKilobytes)
		{
		// For example, 1000 gives 1,024,000 bytes.
		maximumBufferSizeInBytes = 1024 * maximumBufferSizeInKilobytes;
		}
		
	/**
	 * Sizes are whole octets rounded up, so 801 bits count as 101 bytes. An item that would push
	 * the total past the maximum is refused whole and false is returned; reaching the maximum
	 * exactly is allowed.
	 */
	public boolean add(JNWBitSet bitSetIn)
		{
		JNWBitSet bitSet = bitSetIn;
		int length = (bitSet.getJNWLength()+7)/8;
		if (currentBufferSizeInBytes+length > maximumBufferSizeInBytes)
			{
			if (PrintPermissions.printBufferOverflows)
			err.println ( "ERROR IN Utility.JNWBuffer.add: buffer overflow for buffer instantiated in class " + getClass().getName() );
			return false;
			}
		super.add(bitSet);
		currentBufferSizeInBytes += length;
		return true;
		}
	/**
	 * Subtracts a size recomputed from the bit set's current length, so a queued bit set must keep
	 * its length or the running total drifts. On an empty buffer it returns null and leaves the
	 * total unchanged.
	 */
	public JNWBitSet poll()
		{
		JNWBitSet bitSet = null;
		if ((bitSet = (JNWBitSet) super.poll()) == null) return bitSet;
		currentBufferSizeInBytes -= (bitSet.getJNWLength()+7)/8;
		return bitSet;
		}
		
	public int getCurrentBufferSizeInBytes ()
		{return currentBufferSizeInBytes;}

	/**
	 * Neither adjuster checks the total against zero or the maximum.
	 */
	public void DecreaseCurrentBufferSize (int decrease)
		{currentBufferSizeInBytes-= decrease;}
	
	public void IncreaseCurrentBufferSize (int increase)
		{currentBufferSizeInBytes+= increase;}

	
	private static class TESTER
		{
		JNWBuffer testbuffer = new JNWBuffer (1000);
		public boolean add (JNWBitSet bitSetIn)
			{
			return testbuffer.add(bitSetIn);
			}
		}
	
	public static void main_Testing_Only (String [] args)
		{
		JNWBuffer testbuffer = new JNWBuffer(1000);
		JNWBitSet data = new JNWBitSet("00000001 11111111 00000000 11111111 01010101");
		testbuffer.add(data);
		
		System.exit(0);
		PrintPermissions.printBufferOverflows = true;
		String string = "0123456789";
		JNWBuffer buffer = new JNWBuffer(1000);
		JNWBitSet bitSet = new JNWBitSet(800);
		TESTER tester = new TESTER();
		for (int i = 0; i < 20; i++)
			{
			tester.add(bitSet.clone());
			System.out.println("Buffer length after adding bit set = " + tester.testbuffer.getCurrentBufferSizeInBytes() + " bytes");
			}
		System.out.println ("\n\nWRITING BUFFER ");
		while (buffer.size()>0)
			{
			Object object = buffer.poll();
			System.out.println("Buffer length = " + buffer.getCurrentBufferSizeInBytes() + " object = " + object.toString());
			}
		}
}
