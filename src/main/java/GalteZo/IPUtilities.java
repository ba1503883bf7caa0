package GalteZo;

import GUIConstants.General;

import ModelData.GlobalVariables;

import Utility.JNWBitSet;
import Utility.err;
import Utility.out;

import java.util.StringTokenizer;

/**
 * All offsets are counted from the end of the bitset. The header fills the top 160 indexes, so the
 * same offset finds a field in a bare header or in a whole packet.
 */
public class IPUtilities implements General{

	static GlobalVariables.transmissionProtocols transmissionProtocol;
	
	
	/**
	 * Builds the IP header for a UDP or TCP packet.
	 * @param TCPorUDPPacketIn
	 * @param sourceNodeAddressIn
	 * @param destinationNodeAddressIn
	 * @param transmissionProtocolIn
	 * @return Returns the IP header for the packet, with the checksum already set.
	 */
	public static JNWBitSet ConstructIPHeader(JNWBitSet TCPorUDPPacketIn,
			long sourceNodeAddressIn, long destinationNodeAddressIn,
			GlobalVariables.transmissionProtocols transmissionProtocolIn) {
		// Version 4, header length 5 words (20 bytes), type of service all zero.
		JNWBitSet versionIHLAndTypeOfService = new JNWBitSet("0100 0101 000 000 00");
		// Total length in bytes is payload bits / 8 plus the 20-byte header, so a 320-bit segment
		// gives 60. The payload length must be a multiple of 8.
		JNWBitSet totalLength = new JNWBitSet( TCPorUDPPacketIn.getJNWLength()/ModelConstants.General.BITS_PER_BYTE + ModelConstants.General.IP_HEADER_LENGTH_IN_BYTES, 16 );
		JNWBitSet identification = new JNWBitSet("00000000 00000000");
		// Flags are reserved 0, don't-fragment 1 and more-fragments 0. The 13-bit fragment offset
		// below is zero.
		JNWBitSet IPflags = new JNWBitSet ("010");
		JNWBitSet fragmentOffset = new JNWBitSet (" 00000 00000000 ");
		JNWBitSet protocol = new JNWBitSet(0x11L, 8);  //UDP protocol is 17 decimal
		if(transmissionProtocolIn == GlobalVariables.transmissionProtocols.TCP) {
			protocol = new JNWBitSet(0x6L, 8);  //TCP protocol
		}
		JNWBitSet sourceBitSet = new JNWBitSet(sourceNodeAddressIn, 32);
		JNWBitSet destinationBitSet = new JNWBitSet(destinationNodeAddressIn, 32);

		JNWBitSet IPHeader = new JNWBitSet();
		
		IPHeader.append(versionIHLAndTypeOfService);
		IPHeader.append(totalLength);
		IPHeader.append(identification);
		IPHeader.append(IPflags);
		IPHeader.append(fragmentOffset);
		IPHeader.append(new JNWBitSet(255L, 8));  //time to live uint8
		IPHeader.append(protocol);
		IPHeader.append(new JNWBitSet(" 00000000 00000000 ")); //zeroed checksum, filled in below
		IPHeader.append(sourceBitSet);
		IPHeader.append(destinationBitSet);
		
		IPHeader = ComputeIPHeaderChecksumAndInsertIntoHeader(IPHeader);  //sets checksum
		
		return IPHeader;
	}

	/**
	 *	Perform the checksum algorithm, starting with the starting checksum.
	 *	Folds the source and the destination address of the packet into the checksum.
	 @param IPPacketIn
	        IP packet whose addresses are folded into the checksum
	 @param oldChecksum
	 	oldChecksum contains the accumulated value so far
	 @return Returns the checksum based on the current IPPacketIn and the original checksum in oldChecksum.
	 */
	public static JNWBitSet ComputeIPChecksum(JNWBitSet IPPacketIn,
			JNWBitSet oldChecksum) {
				
		JNWBitSet checksum = new JNWBitSet(oldChecksum);
		
		// The source address is header indexes 32-63, and the destination is 0-31 below it.
		int fromIndex = IPPacketIn.getJNWLength() - 128;		
		JNWBitSet sourceAddressBitSet = IPPacketIn.getSubset(fromIndex, fromIndex+32);
			
		checksum = sourceAddressBitSet.xorAndShift(checksum);
		
		JNWBitSet destinationAddressBitSet = IPPacketIn.getSubset(fromIndex-32, fromIndex);
		checksum = destinationAddressBitSet.xorAndShift(checksum);
		
		return checksum;
	}
	
	/**
	 * Wraps UDP or TCP packet in an IP header
	 * @param TCP_or_UDPPacketIn
	 * @param sourceNodeAddressIn
	 * @param destinationNodeAddressIn
	 * @param transmissionProtocolIn
	 * @return returns the same packet as was sent in, but with an IP header added in front of the packet.
	 */
	public static JNWBitSet PrependIPHeaderToMessage(
			JNWBitSet TCP_or_UDPPacketIn, long sourceNodeAddressIn,
			long destinationNodeAddressIn,
			GlobalVariables.transmissionProtocols transmissionProtocolIn) {
		JNWBitSet IPHeader = ConstructIPHeader(TCP_or_UDPPacketIn, sourceNodeAddressIn, destinationNodeAddressIn, transmissionProtocolIn);
		TCP_or_UDPPacketIn.prepend(IPHeader);
		return TCP_or_UDPPacketIn;
	}
	
	/**
	 *	Compute the IP checksum and insert it into the header.
	  *@param IPHeaderIn contains the IP header, where the checksum is initialized to zero.
	 *@return returns the same IP header as was sent in with the correct checksum in place.
	 */	
	public static JNWBitSet ComputeIPHeaderChecksumAndInsertIntoHeader( JNWBitSet IPHeaderIn) {
		
		JNWBitSet IPChecksum = new JNWBitSet(16);  //initialize to zeros
		
		// The checksum field at length-96 must be zero beforehand, because the sum covers it too.
		IPChecksum = IPHeaderIn.xorAndShift(IPChecksum);

		// Inverted before storing. VerifyIPHeaderChecksum accepts a header only when the sum over
		// all 160 bits, stored checksum included, comes out all ones.
		IPChecksum.invertBitSet();
		
		// length-96 is header index 64, just above the two 32-bit addresses at the low end.
		int fromIndex = IPHeaderIn.getJNWLength() - 96;
		IPHeaderIn.setSubset(fromIndex, IPChecksum);  

		return IPHeaderIn;		
	}
	
	/**
	 * 
	 *@param IPPacketOrHeaderIn
	 *@return returns the IPV4 source address from the IP packet or header
	 */
	public static long GetSourceAddressFromIPHeader( JNWBitSet IPPacketOrHeaderIn) {
		int fromIndex = IPPacketOrHeaderIn.getJNWLength() - 128;
		return IPPacketOrHeaderIn.getSubset(fromIndex, fromIndex+32).convertJNWBitSetToLong();
	}
	
	/**
	 * 
	 *@param IPPacketOrHeaderIn
	 *@return returns the IPV4 destination address from the IP packet or header
	 */
	public static long GetDestinationAddressFromIPHeader( JNWBitSet IPPacketOrHeaderIn) {
		int fromIndex = IPPacketOrHeaderIn.getJNWLength() - 160;
		return IPPacketOrHeaderIn.getSubset(fromIndex, fromIndex+32).convertJNWBitSetToLong();
	}
	
	/**
	 * 
	 *@param IPpacketIn
	 *@return returns the transmission protocol from the IP packet or header. Unrecognized protocols are reported and treated as UDP.
	 */
	public static GlobalVariables.transmissionProtocols GetProtocolFromIPHeader( JNWBitSet IPpacketIn) {
		// The protocol byte sits just above the 16-bit checksum and the 64 address bits.
		int fromIndex = IPpacketIn.getJNWLength() - 64 - 16;
		int protocolNumber = (int)IPpacketIn.getSubset(fromIndex, fromIndex+8).convertJNWBitSetToLong();
		if(protocolNumber == 6) {
			return GlobalVariables.transmissionProtocols.TCP;
		} else if( protocolNumber == 17) {
			return GlobalVariables.transmissionProtocols.UDP;
		} else {
			err.println("ERROR in GalteZo.IPUtilities.GetProtocolFromIPHeader: unrecognized protocol = "+protocolNumber + " returning UDP ");
		}

		return GlobalVariables.transmissionProtocols.UDP;
	}
	
	/**
	 * 
	 *@param IPPacketOrHeaderIn
	 *@return returns true if the IP header checksum is valid.
	 */
	public static boolean VerifyIPHeaderChecksum( JNWBitSet IPPacketOrHeaderIn) {
		
		// Anything under 200 bits is rejected, so a bare 160-bit header never passes.
		if(IPPacketOrHeaderIn.getJNWLength()< 200) {
			return false;   //too short to be checked
		}

		
		int fromIndex = IPPacketOrHeaderIn.getJNWLength() - ModelConstants.General.IP_HEADER_LENGTH_IN_BITS;
		JNWBitSet IPPacketHeader = IPPacketOrHeaderIn.getSubset(fromIndex,fromIndex+ModelConstants.General.IP_HEADER_LENGTH_IN_BITS);
		IPPacketHeader.xorAndShift(new JNWBitSet(16));
		// Passes only when all 16 bits of the sum are set.
		if(IPPacketHeader.xorAndShift(new JNWBitSet(16)).cardinality()!= 16) { 
			out.println("IP Header checksum failed:\n"+IPPacketOrHeaderIn);
			return false;
		}
		
		return true;
	}
	
	/**
	  *@param IPV4AddressStringIn
	        String version of IPV4 address in dotted octet notation, Eg. "192.168.000.255"
	 *@return Returns 32 bit long of IPV4 address.
	 */
	public static long ConvertIPV4AddressToLong(String IPV4AddressStringIn ) {
		long longAddress = 0;
		StringTokenizer stringTokenizer = new StringTokenizer(IPV4AddressStringIn, ".");
		long multiplier = 0x1000000;
		while(stringTokenizer.hasMoreTokens()){
			longAddress += new Long(stringTokenizer.nextToken().trim())*multiplier;
			multiplier = multiplier/256;
		}
		return longAddress;
	}
	
	/**
	  *@param IPV4AddressIn
	        long of IPV4Address
	 *@return  Returns String version of IPV4 address in dotted octet notation, Eg. "192.168.0.255"
	 */
	public static String ConvertLongToIPV4Address(long IPV4AddressIn ) {
		String string = "";
		long remainder = 0;
		long  divisor = 0x100;
		for(int i = 0; i < 4; i++){
			remainder = IPV4AddressIn % divisor;
			string = new Long(remainder).toString()+"."+string;
			IPV4AddressIn /= divisor;
		}
		string = string.substring(0,string.length()-1); //remove final period.
		return string;
	}
	
	/**
	  *@param IPPacketOrHeaderIn
	        IP packet
	 *@return  Returns IP packet with 3 precedence bits set to "111"
	 */
	public static JNWBitSet SetIPPacketPrecedenceToNetworkControl(JNWBitSet IPPacketOrHeaderIn ) {
		JNWBitSet networkControlPrecedence = new JNWBitSet("111");
		// These are the top 3 bits of the type-of-service byte, header indexes 149-151.
		int fromIndex = IPPacketOrHeaderIn.getJNWLength() - 8 - 3;
		IPPacketOrHeaderIn.setSubset(fromIndex, networkControlPrecedence);
		return IPPacketOrHeaderIn;
	}
	
	
	public static void main_Testing_Only( String[] args) {
	}


}
