package GalteZo;

import SelmeNia.DiscreteEventSimulator;

import ModelData.GlobalVariables;

import ElvoRia.HDLC;
import ElvoRia.InterfaceBaseClass;

import ModelEvents.ModelEventsBaseClass;
import ModelEvents.SendFrameFromInterface;
import ModelEvents.TimeoutTCP;

import TelviLia.Node;

import Utility.JNWBitSet;
import Utility.JNWRandom;
import Utility.out;

/**
 * The sender and receiver sides of one connection share this object. send_state drives
 * rtrans_send, and receive_state drives rtrans_receive.
 */
public class TCPConnection extends TCPUtilities {

	static JNWRandom randomNumberGenerator = JNWRandom.getInstance();
	long[] segment_send_times;
	Node hostNode;
	int hostNodeNumber;
	int interfaceNumber;
	JNWBitSet [] emailBuffer = new JNWBitSet[100];
	boolean nodeConnectionInitialized = false;

	public boolean initializeMessageBuffer(int bufferLength) {
		// Returns true only on the first call for this connection.
		boolean returnValue = !nodeConnectionInitialized;
		nodeConnectionInitialized = true;
		return returnValue;
	}	
	
	private ModelEventsBaseClass tcpEvent = new ModelEventsBaseClass();  //generic handle for each object in Base Class.
	
	JNWBitSet synPacket = null;
	JNWBitSet synAckPacket = null;
	JNWBitSet finPacket = null;
	JNWBitSet finAckPacket = null;
	long synSentTime = 0;
	boolean receivedSYNACK = false;
	long finSentTime = 0;
	boolean receivedFIN =false;
	
	int timeoutWakeupPeriod = 5000;
	long nextScheduledTimeout = timeoutWakeupPeriod;


	/**
	 * @param hostNodeNumberIn
	 * @param destinationNodeNumber
	 * @param emailArrayLength
	 */
	public TCPConnection(int hostNodeNumberIn, int destinationNodeNumber, int emailArrayLength) {
		super(hostNodeNumberIn, destinationNodeNumber);
		hostNode = vectorOfNodes.get(hostNodeNumberIn);
		hostNodeNumber = hostNodeNumberIn;
		interfaceNumber = hostNode.routingTable[destinationNodeNumber];
		// segment_send_times is allocated only by setMessageBuffer, which must run before any data
		// is sent.
		saved_segments = new JNWBitSet[emailArrayLength];
		for(int i = 0; i< emailArrayLength; i++) {
			saved_segments[i] = null;
		}
		
		for(int i = 0; i< emailBuffer.length; i++) {
			emailBuffer[i] = null;
		}
		
		
		synPacket = ComposeSYNPacket( hostNodeNumber, destinationNodeNumber, false);
		synAckPacket = ComposeSYNPacket( hostNodeNumber, destinationNodeNumber, true);
		finPacket = ComposeFINPacket( hostNodeNumber, destinationNodeNumber, false);
		finAckPacket = ComposeFINPacket( hostNodeNumber, destinationNodeNumber, true);
	}	
	
	public void setMessageBuffer(JNWBitSet[] MessageBuffer) {
		
		// Indexes must line up with hostNode.MessageBuffer, which getPacketFromBuffer reads by the
		// same index. A send time of -1 marks a segment never sent.
		saved_segments = new JNWBitSet[MessageBuffer.length];
		this.segment_send_times = new long[MessageBuffer.length];
		
		for(int i = 0; i < saved_segments.length; i++) {
			
			if(MessageBuffer[i] != null) {			
				saved_segments[i] = CloneTCPSegmentFromIPPacket(MessageBuffer[i]);  //clones TCP segment from send buffer.
			} else {
				 saved_segments[i] = null;
			}
			segment_send_times[i] = -1;
		}
	}		
	
	
	
	//returns a packet from the buffer
	public JNWBitSet getPacketFromBuffer(int segmentIndex) {
		return hostNode.MessageBuffer[segmentIndex];
	}
	
	public void printSegmentsAsEmail() {
		JNWBitSet emailBitSet = new JNWBitSet();
		for(int i = 0; i < emailBuffer.length; i++) {
			if(emailBuffer[i] != null) {
				emailBitSet.append(emailBuffer[i]);
			}
		}
		// The sender padded the e-mail with zero bytes, which are not part of its text
		emailBitSet.removeNullCharactersAtEnd();
		String eMail = emailBitSet.convertJNWBitSetToString();
		out.print("\n\n E-Mail TCP Message RECEIVED at node "+hostNode.thisNodeNumber+" is:\n"+eMail+"\n\n");
	}
	
public int getPacketIndexFromMessageBufferBySequenceNumber(long sequence_number) {
	
		JNWBitSet IPPacket = null;
			int bufferIndex = -1;
			
		
			// Acknowledged segments are null in saved_segments and are skipped. Returns -1 when no
			// unacknowledged packet starts at this sequence number.
			for(int i = 0; i < hostNode.MessageBuffer.length; i++) {
			if(saved_segments[i] != null && GetTCPSequenceNumberFromIPPacket( hostNode.MessageBuffer[i]) == sequence_number) {
				IPPacket = hostNode.MessageBuffer[i];
				bufferIndex = i;
				break;
			}
		}

		return bufferIndex;
	}	


	void sendNewFrame(int sourceInterfaceNumber, JNWBitSet PacketOut, boolean isUrgent) {
		// The interface must be an HDLC instance. The frame is scheduled 100 time units after the
		// current simulation time.
		InterfaceBaseClass interfaceCard = (HDLC) vectorOfInterfaces.get(sourceInterfaceNumber);
		long eventStartTime = interfaceCard.getTransmitTime();
		long eventStopTime = eventStartTime;
		interfaceCard.updateTransmitTime(eventStopTime);
		tcpEvent.UpdateGlobalSimultationTime(eventStopTime);
		new SendFrameFromInterface(GlobalVariables.simulationTime+100, sourceInterfaceNumber, PacketOut, isUrgent);
	}

	
	
	
	/**
	 * Process newly received TCP packet.
	 * @param eventTime
	 * @param IPPacketIn
	 * @param failedCRC
	 */
	public void ProcessReceivedTCPPacket(long eventTime, JNWBitSet IPPacketIn, boolean failedCRC) {

		JNWBitSet received_segment = CloneTCPSegmentFromIPPacket(IPPacketIn);  //clones segment from packet.

		long destinationNodeAddress = IPUtilities.GetDestinationAddressFromIPHeader(IPPacketIn);
		
		if( failedCRC) {
			// Payload bytes are the bits past the 320 header bits (20 IP plus 20 TCP bytes). With
			// last_char_acked 99 and a 480-bit packet this gives 80. A nonempty segment then lies
			// before the next expected byte, so it is not stored and only draws the current ACK.
			long replaceSN = last_char_acked + 1 - (IPPacketIn.getJNWLength() - IP_HEADER_LENGTH_IN_BITS - TCP_HEADER_LENGTH_IN_BITS)/BITS_PER_BYTE;
			JNWBitSet imposeSN;
			if(replaceSN < 0) {
				// Below 0 it wraps round the 32-bit sequence space, still before the expected byte.
				imposeSN = new JNWBitSet(replaceSN + (1L << 32),32);
			} else {
				imposeSN = new JNWBitSet(replaceSN,32);
			}
			// length-224 is the TCP sequence number: 160 IP bits plus 32 port bits into the
			// packet, counted from the end.
			int fromIndex = IPPacketIn.getJNWLength()-224;
			IPPacketIn.setSubset(fromIndex,imposeSN);
		}
		rtrans_receive(IPPacketIn);  //the corrupted segments will have their sequence numbers overwritten with receiver driven sequence numbers.
	}	
	
	public long getTCPSegmentPayloadLength(JNWBitSet TCPSegment) {
		// The result is in bits, not bytes; callers divide by 8.
		return (long) (TCPSegment.getJNWLength() - GlobalVariables.SEGMENT_HEADER_OFFSET*BITS_PER_BYTE);
	}
	
	/**
	 * Process a message segment from the transport layer (rtl).
	 * Handles open/close, send, and timeout.
	 */
	public void rtrans_send() {  

		JNWBitSet send_packet = null;
		JNWBitSet reply_packet = null;
		JNWBitSet reply_segment = null;
		boolean isSYNACK = false;
		boolean isFINACK = false;
		
		switch(send_state) {
		
		case closed:
			isSYNACK = false;
			isFINACK = false;

			//TCP HANDSHAKE
			sendNewFrame( interfaceNumber, synPacket, false );
			synSentTime = DiscreteEventSimulator.getSimulationTime();
			send_state = GlobalVariables.tl_send_state.syn_sent;
			receive_state = GlobalVariables.tl_receive_state.receiving;
			
			last_reply = null;
			// -1 makes byte 0 the next byte to send.
			last_char_sent = -1;

			send_window_start = 0;
			
			number_of_fins_sent = 0; 
			break;
			
		case syn_sent:
			
			reply_segment = last_reply;
			isSYNACK = false;
			
			if (reply_segment != null) {
				isSYNACK = GetTCPSYNBitFromTCPSegment(reply_segment) && GetTCPACKBitFromTCPSegment(reply_segment) &&
				!GetTCPFINBitFromTCPSegment(reply_segment);
			}
			if (!isSYNACK) {  //resend SYN packet while no SYNACK has arrived.
				
				sendNewFrame( interfaceNumber, synPacket, false);
				synSentTime = DiscreteEventSimulator.getSimulationTime();
				
				last_reply = null; //clear the old packet
				
				break;
			}
			// otherwise update the RTT and go on to the ESTABLISHED state
			RTT = DiscreteEventSimulator.getSimulationTime() - synSentTime;
			send_state = GlobalVariables.tl_send_state.tl_sending; 
			// now go on to the sending case
			
		case tl_sending:
			reply_segment = last_reply;
			last_reply = null; //clear reply buffer so we won't use the same segment twice.
			
			if( reply_segment != null) {
				
				send_window_size = GetTCPWindowSizeFromTCPSegment(reply_segment);
				long ackno = GetAcknowledgementNumberFromTCPSegment(reply_segment);
					
				if( ackno > send_window_start) {
					//process ACK ...
					for(int segmtno = 0; segmtno < saved_segments.length; segmtno++)  {
						// A segment is dropped once all its bytes are covered. Seq 20 with 160
						// payload bits ends at 40, so ackno 40 removes it. RTT ends as the age of
						// the last one removed.
						if ((saved_segments[segmtno] != null) && 
								(segment_send_times[segmtno] >= 0) &&
								GetSequenceNumberFromTCPSegment(saved_segments[segmtno]) + getTCPSegmentPayloadLength(saved_segments[segmtno])/BITS_PER_BYTE <= ackno) {
							saved_segments[segmtno] = null;  //delete acked segments from the buffer
							send_window_start = GetAcknowledgementNumberFromTCPSegment(reply_segment);
							RTT = DiscreteEventSimulator.getSimulationTime() - segment_send_times[segmtno];
						}
					}
				}			
			}
			// Runs even with no reply, so timeout wakeups still send and retransmit.
			send_rtl_segments(reply_segment);
			break;
			
		case close_wait:
			isFINACK = false;

			// last_reply is not cleared here, so the FIN is resent on each call until a FINACK
			// arrives.
			if( last_reply != null) {
				isFINACK = GetTCPFINBitFromTCPSegment(last_reply) && GetTCPACKBitFromTCPSegment(last_reply);
			}
			if(isFINACK) {
				close_connection();
			} else {
				sendNewFrame( interfaceNumber, finPacket, true); 
			}

			break;			
		}
		
		// Checking nextScheduledTimeout keeps calls between wakeups from scheduling extra
		// TimeoutTCP events. A closed connection schedules none.
		if( send_state != GlobalVariables.tl_send_state.closed && DiscreteEventSimulator.getSimulationTime() >= nextScheduledTimeout) {
			nextScheduledTimeout = DiscreteEventSimulator.getSimulationTime() + timeoutWakeupPeriod; 
			new TimeoutTCP(nextScheduledTimeout, this); //schedule the next timeout wakeup
			tcpEvent.UpdateGlobalSimultationTime(nextScheduledTimeout);
		}
	}
	
	/**
	 * Helper function to send all the buffer-sourced data segments.  Used by rtrans_send.
	 * Retransmits overdue segments and sends new segments within the send window.
	 */
	public void send_rtl_segments(JNWBitSet reply_seg) {
		int interfaceNumber = hostNode.routingTable[destinationNodeNumber];
		InterfaceBaseClass transmitInterface = vectorOfInterfaces.get( interfaceNumber);

		if ((reply_seg != null) && (reply_seg.getJNWLength()>0)) {

			long seqnoAcked = GetAcknowledgementNumberFromTCPSegment( reply_seg);
			// Only when the acknowledgement trails last_char_sent. Sent, unacknowledged segments
			// older than 2*RTT go out again, and RTT becomes their age (RTT 300 and age 700 give
			// 700), which lengthens the next threshold.
			if ( !GetTCPSYNBitFromTCPSegment(reply_seg) &&
					!GetTCPSYNBitFromTCPSegment(reply_seg) &&
					seqnoAcked < last_char_sent) {  //else there is a backlog of ack segments
				// redundant retransmission
				long simTime = DiscreteEventSimulator.getSimulationTime();
						
				for(int segmtno = 0; segmtno < saved_segments.length; segmtno++) {
						  //if the segment has been sent, is not acked, and is older than twice the RTT
					if ((saved_segments[segmtno] != null) &&
							(segment_send_times[segmtno] >= 0) &&
							((simTime - segment_send_times[segmtno]) > (2 * RTT))) {
						sendNewFrame( interfaceNumber, getPacketFromBuffer(segmtno), false);

						RTT = simTime - segment_send_times[segmtno];
						segment_send_times[segmtno] = simTime;
					}
				}
			}
		}
				
		// next send new segment if available
		send_window_end = send_window_start + send_window_size - 1;
		
		//keep send_window_end within the message size.
		if(send_window_end > hostNode.getMessageSize()) {
			send_window_end = hostNode.getMessageSize()-1;
		}
				
		// A segment goes out whole if its first byte is inside the window, so the last one may run
		// past send_window_end. The loop stops at the first sequence number with no unacknowledged
		// segment.
		while(last_char_sent < send_window_end) {
			int send_segment_index = getPacketIndexFromMessageBufferBySequenceNumber(last_char_sent + 1);
			if(send_segment_index <0) {  //if no message in buffer
				break;
			}
		
			JNWBitSet packetToSend = getPacketFromBuffer(send_segment_index);
			sendNewFrame( interfaceNumber, packetToSend, false);
			
			last_char_sent += (long) GetDataLengthInBytesFromTCPIPPacket(packetToSend);

			segment_send_times[send_segment_index] = DiscreteEventSimulator.getSimulationTime();
		}

		// check for exceeded max timeout for interim segments
		for(int segmtno = 0; segmtno < saved_segments.length; segmtno++) {
			if ((saved_segments[segmtno] != null) &&
					(segment_send_times[segmtno] > 0) && 
					(segment_send_times[segmtno]  + 2 * RTT +5000L < DiscreteEventSimulator.getSimulationTime())) {
				
				//then reset: last_char_sent to the last saved segment
				sendNewFrame( interfaceNumber, hostNode.MessageBuffer[segmtno], false);
				segment_send_times[segmtno] = (DiscreteEventSimulator.getSimulationTime());
				
				last_char_sent = GetSequenceNumberFromTCPSegment(saved_segments[segmtno]) + getTCPSegmentPayloadLength(saved_segments[segmtno])/BITS_PER_BYTE - 1;
			}
		}

		// send final segment if at end of message queue. 
		if (send_window_start >= hostNode.getMessageSize()) {
			
			sendNewFrame( interfaceNumber, finPacket, true );
			finSentTime = DiscreteEventSimulator.getSimulationTime();
			send_state =  GlobalVariables.tl_send_state.close_wait;   
		}
	}
	
	
	/**
	 * Processes incoming segments (rtl).
	 * @param IPPacketIn
	 */
	public void rtrans_receive(JNWBitSet IPPacketIn) {
		
		JNWBitSet received_segment = CloneTCPSegmentFromIPPacket(IPPacketIn);  
		
		//Simulate packet dropping.
		float randomNumber = randomNumberGenerator.nextFloat();
		// The first link's bitErrorRate serves as a per-packet drop probability. A dropped packet
		// gets no reply, which leaves recovery to the sender's timeouts.
		float errorRate = hostNode.vectorOfLinksForThisNode.get(0).bitErrorRate;
		if(randomNumber < errorRate) {
			out.println("*** DROPPED A PACKET AT NODE:"+hostNode.thisNodeNumber+" interface:"+interfaceNumber+" sim time:"+DiscreteEventSimulator.getSimulationTime());
			return;
		}

		long data_size, ackno;
		boolean SYNbit, ACKbit, FINbit;
		boolean isSYN, isACK, isFIN;
		boolean isSYNACK, isFINACK;
		
		JNWBitSet respond_packet = null;

		//see if it is any part of an opening/closing protocol
		ACKbit = GetTCPACKBitFromTCPSegment(received_segment);
		SYNbit = GetTCPSYNBitFromTCPSegment(received_segment);
		FINbit = GetTCPFINBitFromTCPSegment(received_segment);

		isSYN = SYNbit && !ACKbit && !FINbit;
		isACK = ACKbit && !SYNbit && !FINbit;
		isFIN = FINbit && !ACKbit && !SYNbit;
		isSYNACK = SYNbit && ACKbit && !FINbit;
		isFINACK = FINbit && ACKbit && !SYNbit;

		//any segment with the ACK bit set is handed to the sender side
		if(ACKbit) {
			last_reply = received_segment;
			rtrans_send();
			return;
		}
		
		switch(receive_state) {
		case listening:
			//if this is a SYN then respond with SYNACK.  A FIN is answered with FINACK.
			if( isSYN) {
				
				sendNewFrame( interfaceNumber, synAckPacket, false );
				synSentTime = DiscreteEventSimulator.getSimulationTime();

				// -1 makes byte 0 the next expected byte.
				last_char_acked = 0 - 1;
				
				receive_state =  GlobalVariables.tl_receive_state.receiving;   
				
				break;
			} 
			
			if(isFIN) {
				sendNewFrame( interfaceNumber, finAckPacket, true); // urgent handling in order to close.
			}   

			break;
			
		case receiving:
			// received SYN
			if( isSYN) {				
				// A repeated SYN is answered again urgently and restarts the expected byte at 0.
				respond_packet = synAckPacket;
				sendNewFrame( interfaceNumber , respond_packet , true); // TCP handshake handled as if urgent - wont be placed in queue.
				last_char_acked = 0 - 1;  
				receive_state = GlobalVariables.tl_receive_state.receiving; 
				break;
			}

			if( !isACK && !isSYNACK) {
				// received data segment
				if( getTCPSegmentPayloadLength(received_segment) > 0) {
					
					//only in-sequence segments are saved and acknowledged.
					if( (last_char_acked + 1) == GetSequenceNumberFromTCPSegment(received_segment)) {
						last_char_acked += getTCPSegmentPayloadLength(received_segment)/BITS_PER_BYTE;
						// The slot is seq/20, which assumes 20-byte segments: seq 40 goes to slot
						// 2. The 100 slots cover sequence numbers below 2000.
						int segmentIndex =  (int)GetSequenceNumberFromTCPSegment(received_segment)/20;
						emailBuffer[segmentIndex] = GetDataFromTCPSegment(received_segment);
					} 
					
					ackno  = last_char_acked + 1;  
					sendNewFrame( interfaceNumber, ComposeDataACKPacket(ackno), false );
					long offset = GetSequenceNumberFromTCPSegment(received_segment);
					
					if(offset == 0) {
						incoming_message = new IncomingMessage(IPUtilities.GetSourceAddressFromIPHeader(IPPacketIn), IPUtilities.GetDestinationAddressFromIPHeader(IPPacketIn));				
					}
				}
				// A FIN ends the message: print it, reply FINACK and listen again. Any payload it
				// carries is handled above first.
				if(isFIN) {
					printSegmentsAsEmail();
					sendNewFrame( interfaceNumber, finAckPacket, true);
					receive_state = GlobalVariables.tl_receive_state.listening;
				}

				break;
			}

			ackno = GetAcknowledgementNumberFromTCPSegment( received_segment);  
			data_size = received_segment.getJNWLength() - IP_HEADER_LENGTH_IN_BITS - TCP_HEADER_LENGTH_IN_BITS;

			if( ackno > send_window_end + 1) {
				send_window_end = ackno + data_size - 1;
				send_window_start = ackno; 
				rtrans_send();
			}

			break;

		default:
			break;
		}

	} // end rtrans_receive

	void close_connection() {
		out.println("\nCLOSE CONNECTION AT NODE:"+hostNode.thisNodeNumber+" INTERFACE:"+interfaceNumber);
		// Once closed, rtrans_send schedules no further timeouts.
		send_state = GlobalVariables.tl_send_state.closed;
		hostNode.thisTCPEmailIsDone = true;
	} 

}
