/*
 * Holds protected static UDP port and processing-time defaults.
 */
package GalteZo;

public class UDPState
{
	protected static int UDPDestinationPort = 23;
	/**
	 * Copied once at class load, so both ports start at 23.
	 */
	protected static int UDPSourcePort = UDPDestinationPort;

	protected static long UDPProcessingTime = 100;

}
