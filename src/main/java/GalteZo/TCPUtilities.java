package GalteZo;

import ModelConstants.General;

import ModelData.GlobalVariables;

import Utility.JNWBitSet;
import Utility.JNWRandom;

/**
 * Header fields are laid out from the top of the bit set down: the first field sits at the highest
 * indices and the payload at the lowest. Every reader below therefore measures offsets back from
 * getJNWLength(). Both the TCP and the IP header are taken as 160 bits (20 bytes), with no
 * options.
 */
public class TCPUtilities extends TCPState implements General
{
		static JNWRandom randomNumberGenerator = JNWRandom.getInstance();
	
	
	//This class composes and extracts headers and data of TCP messages
	//from/to messages or message fragments
	
	// Declares file-specific variables
	static JNWBitSet sourcePortBitSet = null;
	static JNWBitSet destinationPortBitSet = null;
	static JNWBitSet portBitSets = null;


	
	/**
	 * Data offset 5 words x 32 bits = 160 bits. The fixed 160- and 320-bit strips below depend on
	 * headers never carrying options.
	 */
	static JNWBitSet TCPHeaderLengthBitSet = null;
	static JNWBitSet sixZeros = null;
	
	static JNWBitSet TCPFlagsDefaultValue;
	static JNWBitSet TCPFlagBitsofSYN;
	static JNWBitSet TCPFlagBitsofSYNACK;
	static JNWBitSet TCPFlagBitsofFIN;
	static JNWBitSet TCPFlagBitsofFINACK;
	static JNWBitSet TCPFlagBitsofACK;
	static JNWBitSet ACKFlags = null;
	static JNWBitSet windowSizeDefaultValue;
	static JNWBitSet checksumDefaultValue;
	static JNWBitSet urgentPointerDefaultValue;


	JNWBitSet	sourceNodeBitSet = null;		// Prepend to packet
	JNWBitSet	destinationNodeBitSet = null;	// Prepend to packet
	
	JNWBitSet	TCPPseudoheaderPartialXOR = null;
	JNWBitSet	TCPPsuedoheaderXOR = null;
	

	static JNWBitSet TCPProtocolBitSet = null;
	static JNWBitSet allTCPHeaderAfterAcknowledgementNumber = null;
	static JNWBitSet sixteenOnes = null;

	
	static 
	{
		// Creates port number JNWBitSets
		sourcePortBitSet = new JNWBitSet(TCPSourcePort, IP_PORT_NUMBER_LENGTH_IN_BITS);
		destinationPortBitSet = new JNWBitSet(TCPDestinationPort, IP_PORT_NUMBER_LENGTH_IN_BITS);
		portBitSets = sourcePortBitSet.clone();
		portBitSets.append(destinationPortBitSet);
		
		// Creates static TCP header elements
		TCPHeaderLengthBitSet = new JNWBitSet(5L, 4);
		sixZeros = new JNWBitSet("000000");
		
		// Composes TCP Flag sets
		//URG ACK PSH RST SYN FIN
		TCPFlagsDefaultValue = new JNWBitSet("000000");
		TCPFlagBitsofSYN = new JNWBitSet("000010");
		TCPFlagBitsofSYNACK = new JNWBitSet("010010");
		TCPFlagBitsofFIN = new JNWBitSet("000001");
		TCPFlagBitsofFINACK = new JNWBitSet("010001");
		TCPFlagBitsofACK = new JNWBitSet("010000");

		// Window advertised by plain SYN headers, FIN headers and data segments. SYN-ACK and data
		// ACK headers use initialSlidingWindowSize instead.
		windowSizeDefaultValue = new JNWBitSet(60L, 16);
		// The checksum field starts as 16 zero bits. Data segments take their sum while it is
		// still zero and only then write the result into it.
		checksumDefaultValue = new JNWBitSet(16);
		urgentPointerDefaultValue = new JNWBitSet(16);
		
		// Shared tail of every data-segment header: length, reserved, no flags, window 60, zero
		// checksum, zero urgent pointer. That is 4+6+6+16+16+16 = 64 bits.
		allTCPHeaderAfterAcknowledgementNumber = TCPHeaderLengthBitSet.clone();
		allTCPHeaderAfterAcknowledgementNumber.append(sixZeros);
		allTCPHeaderAfterAcknowledgementNumber.append(TCPFlagsDefaultValue);
		allTCPHeaderAfterAcknowledgementNumber.append(windowSizeDefaultValue);
		allTCPHeaderAfterAcknowledgementNumber.append(checksumDefaultValue);
		allTCPHeaderAfterAcknowledgementNumber.append(urgentPointerDefaultValue);

		// IP protocol number for TCP, widened to 16 bits so it can be folded with the 16-bit
		// checksum words.
		TCPProtocolBitSet = new JNWBitSet(6L, 16);
		// All-ones mask used to invert the folded value of header-only packets.
		sixteenOnes = new JNWBitSet(65535L, 16);
	}

	//------------------------------------------------
	public TCPUtilities(int sourceNodeNumber, int destinationNodeNumber)
	{
		this.sourceNodeNumber = sourceNodeNumber;
		this.destinationNodeNumber = destinationNodeNumber;
		
		sourceNodeBitSet = new JNWBitSet(sourceNodeNumber, IP_ADDRESS_LENGTH_IN_BITS);
		destinationNodeBitSet = new JNWBitSet(destinationNodeNumber, IP_ADDRESS_LENGTH_IN_BITS);
		
		// Folds the source address, destination address and protocol once per instance. Only the
		// segment length changes per segment, so it is added later in ComputeTCPPseudoHeaderXOR.
		TCPPseudoheaderPartialXOR = sourceNodeBitSet.xorAndShift(TCPProtocolBitSet);
		TCPPseudoheaderPartialXOR = destinationNodeBitSet.xorAndShift(TCPPseudoheaderPartialXOR);
		
	}
	//--------------------------------------------------------------------------
	private JNWBitSet ConstructTCPHeader(JNWBitSet messageIn)
	{
		// Must receive the payload alone, before the header is prepended, so the sequence number
		// advances by data bytes only. A 1000-bit payload moves it by 125.
		int messageLengthInBytes = messageIn.getJNWLength() / BITS_PER_BYTE;
		JNWBitSet sequenceNumberBitSet = new JNWBitSet(sequenceNumber, 32);
		sequenceNumber += messageLengthInBytes;
		// Data segments never carry an acknowledgement, so the shared counter is reset for each
		// header.
		acknowledgementNumber = 0;
		JNWBitSet acknowledgementNumberBitSet = new JNWBitSet(acknowledgementNumber, 32);
		
		JNWBitSet TCPHeader = new JNWBitSet();
		TCPHeader.append(sourcePortBitSet);
		TCPHeader.append(destinationPortBitSet);
		TCPHeader.append(sequenceNumberBitSet);
		TCPHeader.append(acknowledgementNumberBitSet);
		TCPHeader.append(allTCPHeaderAfterAcknowledgementNumber);
		
		return TCPHeader;
	}
	
	//--------------------------------------------------------------------------
	public JNWBitSet[] PrependTCPHeadersToData(JNWBitSet messageIn, int sourceNodeNumberIn, int destinationNodeNumberIn)
	{
	
		JNWBitSet TCPMessagesOut[];
		sourceNodeAddress = sourceNodeNumberIn;
		destinationNodeAddress = destinationNodeNumberIn;
		sourceNodeBitSet = new JNWBitSet(sourceNodeNumberIn, IP_ADDRESS_LENGTH_IN_BITS);
		destinationNodeBitSet = new JNWBitSet(destinationNodeNumberIn, IP_ADDRESS_LENGTH_IN_BITS);
		// Ceiling division: 1000 bits with a 512-bit maximum gives 2 segments. An empty message
		// gives a zero-length array.
		int numberOfTCPPackets = (messageIn.getJNWLength() + maximumTCPPayloadInBits - 1) / maximumTCPPayloadInBits;
		TCPMessagesOut = new JNWBitSet[numberOfTCPPackets];

		for(int i=0; i < numberOfTCPPackets; i++)
		{
			// Segment i takes the i-th chunk counting down from the top, so the start of the
			// message goes out first. With 1000 bits and 512 per segment, segment 0 is bits
			// 488..1000 and segment 1 is the shorter 0..488. Math.max keeps the last lower bound
			// at 0.
			TCPMessagesOut[i] = messageIn.getSubset(Math.max(0, messageIn.getJNWLength() - (i+1) * maximumTCPPayloadInBits), messageIn.getJNWLength() - i * maximumTCPPayloadInBits);
			// Creates the TCP Header
			JNWBitSet TCPHeader = ConstructTCPHeader(TCPMessagesOut[i]);
			// The header is built before this prepend so its sequence number counts payload only.
			TCPMessagesOut[i].prepend(TCPHeader);
			// Computes the XOR and adds TCP Pseudo Header
			JNWBitSet messageXOR = ComputeTCPXOR(TCPMessagesOut[i]);
			// The pseudo-header length covers the whole segment, header plus payload, in bytes.
			ComputeTCPPseudoHeaderXOR(TCPMessagesOut[i].getJNWLength() / BITS_PER_BYTE);
			messageXOR.xor(TCPPsuedoheaderXOR);
			// The checksum field is still zero while the sum is taken, so the sum does not include
			// itself. The inverted value goes to length - 144, the 16 bits just below the window
			// field.
			messageXOR.invertBitSet();
			// Places checksum
			TCPMessagesOut[i].setSubset(TCPMessagesOut[i].getJNWLength() - 144, messageXOR);
		}
		return TCPMessagesOut;
	}

	//--------------------------------------------------------------------------
	public static JNWBitSet CloneTCPSegmentFromIPPacket(JNWBitSet IPPacketIn)
	{
		JNWBitSet clone = IPPacketIn.clone();
		// Drops the top 160 bits, the IP header, leaving the TCP segment. Assumes a 5-word IP
		// header.
		clone.setJNWLength(IPPacketIn.getJNWLength() - IP_HEADER_LENGTH_IN_BITS);
		return clone;
	}
	//--------------------------------------------------------------------------------
	// Computes the pseudo header XOR from the partial XOR and the segment length
	private void ComputeTCPPseudoHeaderXOR(int TCPSegmentLengthInBytes)
	{
		// Adds the 16-bit segment length, the only pseudo-header term that differs between
		// segments.
		TCPPsuedoheaderXOR = TCPPseudoheaderPartialXOR.xorAndShift(new JNWBitSet(TCPSegmentLengthInBytes, 16));
	}
	//--------------------------------------------------------------------------------

	private static JNWBitSet ComputeTCPXOR(JNWBitSet TCPPacketIn)
	{
		return TCPPacketIn.xorAndShift(new JNWBitSet(16));
	}

	//--------------------------------------------------------------------------
	/**
	 * @param IPPacketIn
	 * @return the result of the check
	 */
	public static boolean VerifyTCPXORFromIPPacket(JNWBitSet IPPacketIn)
	{
		JNWBitSet checksum = new JNWBitSet(16);
		JNWBitSet TCPSegment = CloneTCPSegmentFromIPPacket(IPPacketIn);			
		// Computes the XOR and adds TCP Pseudo Header
		checksum = ComputeTCPXOR(TCPSegment);
		checksum = IPUtilities.ComputeIPChecksum(IPPacketIn, checksum);
		// A packet over 40 bytes carries data, so the protocol and segment length terms are added.
		// Header-only packets get no pseudo-header terms; their folded value is inverted instead,
		// so they pass when it was all zeros.
		if (IPPacketIn.getJNWLength()>IP_HEADER_LENGTH_IN_BITS + TCP_HEADER_LENGTH_IN_BITS) {
			checksum = checksum.xorAndShift(TCPProtocolBitSet);
			JNWBitSet lengthBitSet = new JNWBitSet(TCPSegment.getJNWLength() / BITS_PER_BYTE, 16);
			checksum = checksum.xorAndShift(lengthBitSet);
		} else {
			checksum.xor(sixteenOnes);
		}
		// Passes only when all 16 bits of the result are set.
		return checksum.cardinality() == 16;
	}
	//--------------------------------------------------------------------------------
	public static JNWBitSet GetDataFromTCPSegment(JNWBitSet TCPSegmentIn)
	{
		JNWBitSet data = TCPSegmentIn.clone();
		// Removes the 160-bit TCP header, leaving the payload.
		data.setJNWLength(data.getJNWLength() - TCP_HEADER_LENGTH_IN_BITS);
		return data;
	}
	//--------------------------------------------------------------------------------
	public static long GetTCPSequenceNumberFromFrame(JNWBitSet FrameIn)
	{
		// 400 = 176 bits above the IP header + 160 bits of IP header + 64 bits to reach the
		// sequence number.
		int fromIndex = FrameIn.getJNWLength() - 400;
		JNWBitSet sequenceNumberBitSet = FrameIn.getSubset(fromIndex, fromIndex + 32);
		return sequenceNumberBitSet.convertJNWBitSetToLong();
	}
	//--------------------------------------------------------------------------------
	/**
	 * Gets sequence number value converted to long from TCP segment.
	 * @param TCPSegmentIn TCP segment clone (after IP header and header length)
	 * from which sequence number is to be extracted.
	 * @return 32-bit value of sequence number.
	 */
	public static long GetSequenceNumberFromTCPSegment(JNWBitSet TCPSegmentIn)
	{
		// The sequence number sits just below the two 16-bit ports, at bits len-64 to len-32.
		int fromIndex = TCPSegmentIn.getJNWLength() - 64;
		return TCPSegmentIn.getSubset(fromIndex, fromIndex + 32).convertJNWBitSetToLong();
	}
	//--------------------------------------------------------------------------------
	public static long GetAcknowledgementNumberFromTCPSegment(JNWBitSet TCPSegmentIn)
	{
		// The acknowledgement number follows the sequence number, at bits len-96 to len-64.
		int fromIndex = TCPSegmentIn.getJNWLength() - 96;
		return TCPSegmentIn.getSubset(fromIndex, fromIndex + 32).convertJNWBitSetToLong();
	}
	//--------------------------------------------------------------------------
	public static long GetTCPSequenceNumberFromIPPacket(JNWBitSet IPPacketIn)
	{
		// 224 = 160-bit IP header + 64.
		int fromIndex = IPPacketIn.getJNWLength() - 224;
		return IPPacketIn.getSubset(fromIndex, fromIndex+32).convertJNWBitSetToLong();
	}
	//--------------------------------------------------------------------------------
	/**
	 * Gets acknowledgement number value converted to long from an IP packet.
	 * @param IPPacketIn IP packet containing the TCP segment
	 * from which acknowledgement number is to be extracted.
	 * @return 32-bit value of acknowledgement number.
	 */
	public static long GetTCPAcknowledgementNumberFromIPPacket(JNWBitSet IPPacketIn)
	{
		// 256 = 160-bit IP header + 96.
		int fromIndex = IPPacketIn.getJNWLength() - 256;
		return IPPacketIn.getSubset(fromIndex, fromIndex+32).convertJNWBitSetToLong();
	}
	//--------------------------------------------------------------------------------
	/**
	 * Gets 32-bit ACK Number from TCP segment.
	 * @param TCPSegmentIn TCP segment clone (after IP header and TCP header Length)
	 * from which Acknowledgement number is to be extracted.
	 * @return 32-bit value of Acknowledgement number.
	 */
	public static long GetTCPAcknowledgementNumberFromTCPSegment(JNWBitSet TCPSegmentIn)
	{
		int fromIndex = TCPSegmentIn.getJNWLength() - 96;
		return TCPSegmentIn.getSubset(fromIndex, fromIndex+32).convertJNWBitSetToLong();
	}
	//--------------------------------------------------------------------------------
	public static int GetDataLengthInBytesFromTCPIPPacket(JNWBitSet IPPacketIn)
	{
		// 40 bytes = 20-byte IP header + 20-byte TCP header, so a header-only packet gives 0.
		return IPPacketIn.getJNWLength() / BITS_PER_BYTE - IP_HEADER_LENGTH_IN_BYTES - TCP_HEADER_LENGTH_IN_BYTES;
	}
	//--------------------------------------------------------------------------------
	public static JNWBitSet GetDataCloneFromTCP_IPPacket(JNWBitSet IPPacketIn)
	{
		// Strips the IP and TCP headers
		JNWBitSet data = IPPacketIn.clone();
		// 320 bits = both 160-bit headers.
		data.setJNWLength(data.getJNWLength() - IP_HEADER_LENGTH_IN_BITS - TCP_HEADER_LENGTH_IN_BITS);
		return data;
	}
	//--------------------------------------------------------------------------
	
	// Composes SYN packet, or SYN-ACK packet if isSYNACK is set
	public JNWBitSet ComposeSYNPacket(int sourceNodeNumber, int destinationNodeNumber, boolean isSYNACK)
	{
		// Composes TCP header
		JNWBitSet SynHeader = ComposeSYNSegmentHeader(isSYNACK);

		// Contructs IP header
		SynHeader = IPUtilities.PrependIPHeaderToMessage(	SynHeader,
														sourceNodeNumber,
														destinationNodeNumber,
														GlobalVariables.transmissionProtocols.TCP);
		return SynHeader;
	}
	//--------------------------------------------------------------------------
	
	// Composes TCP Segment Header for SYN message
	public  JNWBitSet ComposeSYNSegmentHeader(boolean isSYNACK)
	{
		JNWBitSet synSegmentHeader = new JNWBitSet(0);

		// Prepare TCP Headers
		synSegmentHeader.append(sourcePortBitSet);		// source port
		synSegmentHeader.append(destinationPortBitSet);		// destination port

		// SYN and SYN-ACK carry sequence and acknowledgement numbers of 0. Their checksum stays
		// zero, unlike data segments.
		JNWBitSet sequenceNumberBitSet = new JNWBitSet(0L, 32);
		JNWBitSet acknowledgementNumberBitSet = new JNWBitSet(0L, 32);
		synSegmentHeader.append(sequenceNumberBitSet);
		synSegmentHeader.append(acknowledgementNumberBitSet);

		JNWBitSet bitsAfterACKNUM = TCPHeaderLengthBitSet.clone();
		bitsAfterACKNUM.append(sixZeros);
		// A SYN-ACK advertises initialSlidingWindowSize, while a plain SYN carries the default 60.
		if(isSYNACK)
		{
			bitsAfterACKNUM.append(TCPFlagBitsofSYNACK);	// TCP Flags
			JNWBitSet window_size = new JNWBitSet(initialSlidingWindowSize, 16);
			bitsAfterACKNUM.append(window_size);	// window size
		}
		else
		{
			bitsAfterACKNUM.append(TCPFlagBitsofSYN);		// TCP Flags
			bitsAfterACKNUM.append(windowSizeDefaultValue);		// window size
		}
		bitsAfterACKNUM.append(checksumDefaultValue);		// checksum
		bitsAfterACKNUM.append(urgentPointerDefaultValue);		// urgent pointer


		synSegmentHeader.append(bitsAfterACKNUM);
		return synSegmentHeader;
	}
	//--------------------------------------------------------------------------
	// Composes FIN packet
	public JNWBitSet ComposeFINPacket(int sourceNodeNumber, int destinationNodeNumber, boolean isFINACK)
	{
		// Composes TCP header
		JNWBitSet FinHeader = ComposeFINSegmentHeader(isFINACK);

		// Contructs IP header and append TCP header
		FinHeader = IPUtilities.PrependIPHeaderToMessage(	FinHeader,
														sourceNodeNumber,
														destinationNodeNumber,
														GlobalVariables.transmissionProtocols.TCP);
		return FinHeader;
	}
	//--------------------------------------------------------------------------
	
	// Composes TCP Segment Header for FIN message
	public  JNWBitSet ComposeFINSegmentHeader(boolean isFINACK)
	{
		JNWBitSet finSegmentHeader = new JNWBitSet(0);

		// Prepare TCP Headers
		finSegmentHeader.append(sourcePortBitSet);		// source port
		finSegmentHeader.append(destinationPortBitSet);		// destination port

		JNWBitSet sequenceNum = new JNWBitSet(0L, 32);
		finSegmentHeader.append(sequenceNum);
		JNWBitSet ackNum = new JNWBitSet(0L, 32);
		finSegmentHeader.append(ackNum);

		JNWBitSet bitsAfterACKNUM = TCPHeaderLengthBitSet.clone();
		bitsAfterACKNUM.append(sixZeros);
		if(isFINACK)
		{
			bitsAfterACKNUM.append(TCPFlagBitsofFINACK);		// TCP Flags 
		}
		else
		{
			bitsAfterACKNUM.append(TCPFlagBitsofFIN);		// TCP Flags 
		}
		bitsAfterACKNUM.append(windowSizeDefaultValue);		// window size
		bitsAfterACKNUM.append(checksumDefaultValue);		// checksum
		bitsAfterACKNUM.append(urgentPointerDefaultValue);		// urgent pointer


		finSegmentHeader.append(bitsAfterACKNUM);
		// Bit 32 of the 160-bit header is the lowest bit of the window field (bits 32 to 47). A
		// FIN header therefore also differs from a SYN header in the window, not only in the
		// flags.
		finSegmentHeader.set(32);		// To distinguish FIN and SYN
		return finSegmentHeader;
	}

	//--------------------------------------------------------------------------
	
	// Composes data ACK packet
	public  JNWBitSet ComposeDataACKPacket(long ackno)
	{
		// Composes TCP header
		JNWBitSet dataACKSegmentHeader = ComposeDataACKSegmentHeader(ackno);

		// Contructs IP header and append TCP header
		dataACKSegmentHeader = IPUtilities.PrependIPHeaderToMessage(dataACKSegmentHeader,
														sourceNodeNumber,
														destinationNodeNumber,
														GlobalVariables.transmissionProtocols.TCP);

		return dataACKSegmentHeader;
	}
	//--------------------------------------------------------------------------------
	
	// Composes TCP Segment Header for data ACK message
	public  JNWBitSet ComposeDataACKSegmentHeader(long ackno)
	{
		JNWBitSet dataACKHeader = new JNWBitSet(0);
		
		// Prepare ACK Headers
		dataACKHeader.append(sourcePortBitSet);		// source port
		dataACKHeader.append(destinationPortBitSet);		// destination port

		// A data ACK carries sequence 0, the given acknowledgement number and a window of
		// initialSlidingWindowSize.
		JNWBitSet sequenceNum = new JNWBitSet((long)0, 32);
		dataACKHeader.append(sequenceNum);
		JNWBitSet ackNum = new JNWBitSet(ackno, 32);
		dataACKHeader.append(ackNum);

		JNWBitSet hlen = new JNWBitSet((long)5, 4);				// Header Length
		dataACKHeader.append(hlen);
		JNWBitSet reserved = new JNWBitSet((long)0, 6);			// Reserved
		dataACKHeader.append(reserved);

		dataACKHeader.append(TCPFlagBitsofACK);
		JNWBitSet window = new JNWBitSet(initialSlidingWindowSize, 16);			// Window
		dataACKHeader.append(window);
		JNWBitSet checksum  = new JNWBitSet((long)0, 16);		// Checksum
		dataACKHeader.append(checksum);
		JNWBitSet urgPoint  = new JNWBitSet((long)0, 16);		// Urgent pointer
		dataACKHeader.append(urgPoint);

		return dataACKHeader;
	}

	//--------------------------------------------------------------------------
	
	// Composes ACK packet
	public  JNWBitSet ComposeACKPacket(JNWBitSet IPPacketIn)
	{
		
		// Removes IP header from packet
		JNWBitSet TCPSegmentIn = TCPUtilities.CloneTCPSegmentFromIPPacket(IPPacketIn);

		// Composes TCP header
		JNWBitSet ackSegmentHeader = ComposeACKSegmentHeader(TCPSegmentIn);

		
		/*
		 * Figures out source address and destination address 
		 */

		int fromIndex = IPPacketIn.getJNWLength() - 128;
		// The IP source address lies at bits len-128 to len-96 and becomes the reply's
		// destination.
		JNWBitSet sourceAddressNodeNumberBitSet = IPPacketIn.getSubset(fromIndex, fromIndex + IP_ADDRESS_LENGTH_IN_BITS);
		long replyDestinationNodeNumber = sourceAddressNodeNumberBitSet.convertJNWBitSetToLong();

		int toIndex = IPPacketIn.getJNWLength() - 160;
		// The IP destination address, at len-160 to len-128, becomes the reply's source.
		JNWBitSet destinationAddressNodeNumberBitSet = IPPacketIn.getSubset(toIndex, toIndex + IP_ADDRESS_LENGTH_IN_BITS);
		long replySourceNodeNumber = destinationAddressNodeNumberBitSet.convertJNWBitSetToLong();


		
		//Constructs IP header
		JNWBitSet IPPacketOut = IPUtilities.ConstructIPHeader(ackSegmentHeader,
			replySourceNodeNumber,
			replyDestinationNodeNumber,
			GlobalVariables.transmissionProtocols.TCP);
		
		// Appends IP header and ACK segment to form packet
		IPPacketOut.append(ackSegmentHeader);
		
		// Computes checksum and the TCP XOR & IP checksum and places in proper location
		JNWBitSet messageXOR = ComputeTCPXOR(ackSegmentHeader);
		messageXOR = IPUtilities.ComputeIPChecksum(IPPacketIn, messageXOR);
		// 304 = 160-bit IP header + 144, the offset of the TCP checksum field.
		IPPacketOut.setSubset(IPPacketOut.getJNWLength() - 304, messageXOR);
		
		return IPPacketOut;
	}
	//--------------------------------------------------------------------------
	
	// Composes TCP Segment Header for ACK message
	public  JNWBitSet ComposeACKSegmentHeader(JNWBitSet TCPSegmentIn)
	{
		JNWBitSet ackSegmentHeader = new JNWBitSet(0);
		
		// Takes acknowledgement number from the destination buffer
		acknowledgementNumber = TCPDestinationBuffer.getAcknowledgementNumber();
		// Both ports are fixed at 19 here, not taken from TCPSourcePort and TCPDestinationPort.
		JNWBitSet sourcePort = new JNWBitSet(19L, 16);			// Source port
		ackSegmentHeader.append(sourcePort);
		JNWBitSet destinationPort = new JNWBitSet(19L, 16);		// Destination port
		ackSegmentHeader.append(destinationPort);
		
		JNWBitSet sequenceNum = new JNWBitSet((long)0, 32);
		ackSegmentHeader.append(sequenceNum);
		JNWBitSet ackNum = new JNWBitSet(acknowledgementNumber, 32);
		ackSegmentHeader.append(ackNum);

		JNWBitSet hlen = new JNWBitSet((long)5, 4);				// Header Length
		ackSegmentHeader.append(hlen);
		JNWBitSet reserved = new JNWBitSet((long)0, 6);			// Reserved
		ackSegmentHeader.append(reserved);
		// 16 in 6 bits is 010000, the ACK flag alone in URG ACK PSH RST SYN FIN order.
		JNWBitSet codeBits = new JNWBitSet(16L, 6);				// Code Bits
		ackSegmentHeader.append(codeBits);
		// The window is 0 here, unlike data ACKs.
		JNWBitSet window = new JNWBitSet((long)0, 16);			// Window
		ackSegmentHeader.append(window);
		JNWBitSet checksum  = new JNWBitSet((long)0, 16);		// Checksum
		ackSegmentHeader.append(checksum);
		JNWBitSet urgPoint  = new JNWBitSet((long)0, 16);		// Urgent pointer
		ackSegmentHeader.append(urgPoint);
		return ackSegmentHeader;
	}
	//--------------------------------------------------------------------------------
	/**
	 * Gets Window Size bits converted to long from TCP Segment.
	 * @param TCPSegmentIn
	 * @return TCP Window Size.
	 */
	public static int GetTCPWindowSizeFromTCPSegment(JNWBitSet TCPSegmentIn)
	{
		// The window lies below the acknowledgement number (96) and the 32 bits of data offset,
		// reserved, flags and window, at len-128 to len-112.
		int fromIndex = TCPSegmentIn.getJNWLength() - 96 - 32;
		return (int)TCPSegmentIn.getSubset(fromIndex, fromIndex + 16).convertJNWBitSetToLong();
	}
	//-------------------------------------------------------------------------------
	public static boolean GetTCPFINBitFromTCPSegment(JNWBitSet TCPSegmentIn)
	{
		// FIN flag
		return TCPSegmentIn.get(TCPSegmentIn.getJNWLength() - 112);
	}
	//-------------------------------------------------------------------------------
	public static boolean GetTCPACKBitFromTCPSegment(JNWBitSet TCPPacketIn)
	{
		// ACK flag
		return TCPPacketIn.get(TCPPacketIn.getJNWLength() - 112 + 4);
	}
	//-------------------------------------------------------------------------------
	public static boolean GetTCPSYNBitFromTCPSegment(JNWBitSet TCPPacketIn)
	{
		// SYN flag
		return TCPPacketIn.get(TCPPacketIn.getJNWLength() - 112 + 1);
	}
	//-------------------------------------------------------------------------------
	public static boolean GetTCPFINBitFromIPPacket(JNWBitSet IPPacketIn)
	{
		// Skips the 5 32-bit IP header words to reach the FIN flag
		return IPPacketIn.get(IPPacketIn.getJNWLength() - IP_HEADER_LENGTH_IN_BITS - 112);
		
	}
	//-------------------------------------------------------------------------------
	public static JNWBitSet GetTCPControlBitsFromIPPacket(JNWBitSet IPPacketIn)
	{
		// Flags occupy len-112 to len-106 of the segment, with FIN at the lowest index, SYN at +1
		// and ACK at +4. Inside an IP packet everything shifts down by 160.
		int fromIndex = IPPacketIn.getJNWLength() - IP_HEADER_LENGTH_IN_BITS - 112;
		return IPPacketIn.getSubset(fromIndex, fromIndex + 6);
		
	}
	//--------------------------------------------------------------------------------
	public static boolean IsPacketAnSYNMessage(JNWBitSet IPPacketIn)
	{
		// ACK must be clear, otherwise a SYN-ACK would also match.
		return GetTCPSYNBitFromTCPSegment(CloneTCPSegmentFromIPPacket(IPPacketIn)) && !GetTCPACKBitFromTCPSegment(CloneTCPSegmentFromIPPacket(IPPacketIn));
	}
	//--------------------------------------------------------------------------------
	public static boolean IsPacketAnSYNACKMessage(JNWBitSet IPPacketIn)
	{
		return GetTCPSYNBitFromTCPSegment(CloneTCPSegmentFromIPPacket(IPPacketIn)) && GetTCPACKBitFromTCPSegment(CloneTCPSegmentFromIPPacket(IPPacketIn));
	}
	//--------------------------------------------------------------------------------
	public static boolean IsPacketAnFINACKMessage(JNWBitSet IPPacketIn)
	{
		return GetTCPFINBitFromTCPSegment(CloneTCPSegmentFromIPPacket(IPPacketIn)) && GetTCPACKBitFromTCPSegment(CloneTCPSegmentFromIPPacket(IPPacketIn));
	}
	//--------------------------------------------------------------------------------
	public static boolean IsPacketAnFINMessage(JNWBitSet IPPacketIn)
	{
		// Also true for FIN-ACK, so test IsPacketAnFINACKMessage first when the two must be told
		// apart.
		return GetTCPFINBitFromTCPSegment(CloneTCPSegmentFromIPPacket(IPPacketIn));
	}
	//--------------------------------------------------------------------------------
	public static boolean IsPacketAnACKMessage(JNWBitSet IPPacketIn)
	{
		// True for any segment with ACK set, including SYN-ACK and FIN-ACK.
		return GetTCPACKBitFromTCPSegment(CloneTCPSegmentFromIPPacket(IPPacketIn));
	}
	//--------------------------------------------------------------------------------

	public static void main(String[] args)
	{
	}
}
