package TelviLia;

import GUIConstants.General;

import ModelData.GlobalVariables;
import ModelData.JNWSingletonVectorOfNodes;

import ElvoRia.InterfaceBaseClass;

import GalteZo.IPUtilities;
import GalteZo.TCPConnection;
import GalteZo.TCPUtilities;

import Utility.JNWBitSet;
import Utility.JNWBuffer;
import Utility.err;
import Utility.out;

import java.util.Iterator;
import java.util.Vector;

public class Node implements ModelConstants.Node, General {
	// in the framework of JNetWorkbench, a Node is the source or destination 
	// for a file transfer or the intermediary for some file transfers
	
	JNWSingletonVectorOfNodes<Node> singletonVectorOfNodes = JNWSingletonVectorOfNodes.getInstance();
	
	public int thisNodeNumber;	// the sequential number of this node
	public long nodeTime;	// the time of this node's next *available* action
	public int XPos, YPos;	// screen X, Y position
	
	public Vector<Link> vectorOfLinksForThisNode = new Vector<Link>();
	// this vector holds all the links for this node

	public Vector<InterfaceBaseClass> vectorOfInterfacesForThisNode = new Vector<InterfaceBaseClass>();

	static JNWSingletonVectorOfNodes<Node> vectorOfNodes = JNWSingletonVectorOfNodes.getInstance();

	public JNWBuffer nodeBuffer = new JNWBuffer(20);
	
	public int[] routingTable;
	// this routingTable array has the interface number on this node to which traffic
	// for node I should be forwarded 
	
	public TCPConnection tcpConnection = null;
	public JNWBitSet[] MessageBuffer;
	// the email is broken into several IP packets
	
	public int emailLength = 0;	// the length of next email message
	public Node emailDestinationNode;
	/**
	 * -1 means no email is currently loaded.
	 */
	public int emailDestinationNodeNumber = -1;
	public boolean thisTCPEmailIsDone = false;
	
	JNWBitSet emailBitSet;
	
	// there is a queue of email messages that have not yet been completed
	public class EmailQueueElement {
		JNWBitSet thisEmailBitSet;
		int thisEmailLength;
		int thisEmailSourceNode;
		int thisEmailDestinationNodeNumber;
		EmailQueueElement nextQueueElement = null;
		
		public EmailQueueElement(JNWBitSet newEmailBitSet, int newEmailLength,
				int newEmailSourceNode, int newEmailDestinationNode) {
			thisEmailBitSet = newEmailBitSet;
			thisEmailLength = newEmailLength;
			thisEmailSourceNode = newEmailSourceNode;
			thisEmailDestinationNodeNumber = newEmailDestinationNode;
		}
	
		/**
		 * This writes the enclosing Node's fields, not this element's, and copies from
		 * emailQueueHead rather than from this element.
		 */
		public void extractHeadElement() {
			if (emailQueueHead == null) {
				emailBitSet = null;
				emailLength = 0;
				emailDestinationNodeNumber = -1;
			}
			else {
				emailBitSet = emailQueueHead.thisEmailBitSet;
				emailLength = emailQueueHead.thisEmailLength;
				emailDestinationNodeNumber = emailQueueHead.thisEmailDestinationNodeNumber;
				emailQueueHead = emailQueueHead.nextQueueElement;
			}
		}
	}		// end of class TelviLia.Node.EmailQueueElement

	public EmailQueueElement emailQueueHead = null;
	// there should be no limit to the size of the email queue!

	/**
	 * Takes the next email from the queue and sets up the TCP connections
	 * and IP packets needed to send it
	 */
	public void loadNextEmail() {
		
		// An empty queue returns at once and leaves the current email, connection and
		// MessageBuffer as they were.
		if (emailQueueHead == null)
			return;
			
		// The head element moves its own fields into this Node's current email fields and advances
		// emailQueueHead. This must run before the TCP setup below, which reads emailLength,
		// emailBitSet and emailDestinationNodeNumber.
		emailQueueHead.extractHeadElement();

		out.println("\n*** new email entered at node:"
				+ thisNodeNumber + " dest:"
				+ emailDestinationNodeNumber + " length:"
				+ emailLength + "\n");
		int emailArraySize = emailLength / 20;
		if (emailLength % 20 > 0)
			emailArraySize++;

		//TCP Connections
		//start up TCP
		tcpConnection = new TCPConnection(thisNodeNumber,
				emailDestinationNodeNumber, emailLength);
		// look up the destination node
		emailDestinationNode = vectorOfNodes.get(emailDestinationNodeNumber);
		// create TCP connection for the other node
		emailDestinationNode.tcpConnection = new TCPConnection(emailDestinationNodeNumber, thisNodeNumber, emailLength);
		//Now. Do an rtrans_send
		tcpConnection.rtrans_send();
		//now prepend the TCP and IP headers to messageBuffer
		MessageBuffer = tcpConnection.PrependTCPHeadersToData(
				emailBitSet,
				thisNodeNumber,
				emailDestinationNodeNumber);
		// Each TCP segment is wrapped in an IP header in place, so the TCP header is added first
		// and the IP header ends up outermost.
		for (int i = 0; i < MessageBuffer.length; i++) {
			MessageBuffer[i] = IPUtilities.PrependIPHeaderToMessage(
				MessageBuffer[i],
				thisNodeNumber,
				emailDestinationNodeNumber,
				GlobalVariables.transmissionProtocols.TCP);
		}
		
		// hand the packets to the TCPConnection
		tcpConnection.setMessageBuffer(MessageBuffer);
	}	// end of method loadNextEmail


	// this circular buffer is for storing IP packets received from interfaces
	int IPBufferSize = 10;
	public JNWBitSet[] IPPacketReceivedFromInterface = new JNWBitSet[IPBufferSize];
	int IPBufferAddIndex = 0;
	int IPBufferRemoveIndex = 0;
	
	
	public Node(int nodeNumber) {
		// a Node is the source or destination for a file transfer or is the intermediary for
		// some file transfers

		thisNodeNumber = nodeNumber;
		
		// Every Node registers itself in the shared vector when it is built.
		// InitializeRoutingMatrix sizes its table from that count, so it should run after all
		// nodes exist.
		singletonVectorOfNodes.add(this);
		nodeTime = 0;
		YPos = -1;
		XPos = -1;
	}	// end of constructor TelviLia.Node(nodeNumber)

	public void addToIPLayerBuffer(JNWBitSet FrameIn) {
		// A slot still holding an unread packet means the buffer is full: the new packet is
		// dropped with an error rather than overwriting the unread one.
		if (IPPacketReceivedFromInterface[IPBufferAddIndex] != null) {
			err.println("ERROR IN TelviLia.Node.addToIPLayerBuffer: buffer overflow at node " + thisNodeNumber);
			return;
		}
		IPPacketReceivedFromInterface[IPBufferAddIndex] = FrameIn;
		// The index wraps at IPBufferSize. With 10 slots, the add after slot 9 goes to slot 0. The
		// add and remove indices advance independently.
		IPBufferAddIndex = (IPBufferAddIndex + 1) % IPBufferSize;
	}	// end of method addToIPLayerBuffer
	
	public JNWBitSet getPacketFromIPBuffer() {
		// This returns null while the buffer is empty, and then the remove index stays put.
		JNWBitSet returnValue =
			IPPacketReceivedFromInterface[IPBufferRemoveIndex];
		if (returnValue == null) return null;
		IPPacketReceivedFromInterface[IPBufferRemoveIndex] = null;
		IPBufferRemoveIndex = (IPBufferRemoveIndex + 1) % IPBufferSize;
		return returnValue;
	}	// end of method getPacketFromIPBuffer
	
	

	/**
	 * 	this method should be called to start a new email message;
	 *  the email message is appended to the end of the email queue
	 */
	public void addMessageBuffer(JNWBitSet emailBitSetIn,
			int emailLengthInBytes, int emailDestinationNodeNumberIn) {
	// creates a queue element for the new email request
		
		// Only the queue takes the new request; the node's current email fields stay with the
		// email in progress until loadNextEmail takes this one.
		EmailQueueElement eqe = new EmailQueueElement(emailBitSetIn,
		        emailLengthInBytes, thisNodeNumber, emailDestinationNodeNumberIn);
		// The new email goes at the tail, so emails are loaded in first-in, first-out order. The
		// whole list is walked on each add.
		if (emailQueueHead == null)
			emailQueueHead = eqe;
		else {
			EmailQueueElement emailQueueTail = emailQueueHead;
			while (emailQueueTail.nextQueueElement != null)
				emailQueueTail = emailQueueTail.nextQueueElement;
			emailQueueTail.nextQueueElement = eqe;
		}
	}	// end of method TelviLia.Node.addMessageBuffer


	/**
	 * this method should return the size of the file that is to be sent to the 
	 * destination
	 */
	public long getMessageSize() {
		return emailLength;
	}	// end of method getMessageSize

	// the MessageBuffer holds whole IP packets, so the TCP segment is taken
	// from each IP packet to compare its sequence number
	public JNWBitSet getPacketFromMessageBufferBySequenceNumber(long sequence_number) {
		JNWBitSet IPPacket = null;
		JNWBitSet TCPSegment;
		
		// This is a linear scan that returns the first packet whose sequence number matches, or
		// null if none does. MessageBuffer must already be set by loadNextEmail.
		for (int i = 0; i < MessageBuffer.length; i++) {
			TCPSegment = TCPUtilities.CloneTCPSegmentFromIPPacket(MessageBuffer[i]);
			if (TCPUtilities.GetSequenceNumberFromTCPSegment(TCPSegment)
				== sequence_number) {
				IPPacket = MessageBuffer[i];
				break;
			}
			
		}
		
		return IPPacket;
	}	// end of method getPacketFromMessageBufferBySequenceNumber


	public void addLink(Link linkToBeAddedToNode) {
		// this is a method to add a link to a node so that a node
		// knows its neighbors and to which interfaces the neighbors are attached
		// (one interface on this node and one on a neighbor)
		
		vectorOfLinksForThisNode.add(linkToBeAddedToNode);
		
		// If this node is not the link's source, the destination interface is taken without
		// checking that it belongs to this node.
		if (linkToBeAddedToNode.sourceNodeNumber == thisNodeNumber)
			vectorOfInterfacesForThisNode.add(linkToBeAddedToNode.sourceInterface);
		else
			vectorOfInterfacesForThisNode.add(linkToBeAddedToNode.destinationInterface);
	}	// end of method addLink


	public long UpdateNodeTime(long timeIn)	{
		// Node time only moves forward; an earlier timeIn leaves it unchanged.
		return nodeTime = Math.max(nodeTime, timeIn);
	}	// end of method UpdateNodeTime


	public void InitializeRoutingMatrix() {
		// this method initializes the current routing matrix for this node
		// the routing matrix is an array with one location for each node in the
		// entire network; the entry is the interface number for the node to
		// be used to send messages to destination node I for each I
		
		routingTable = new int[singletonVectorOfNodes.size()];
		
		// -1 marks a destination with no known outgoing interface.
		for (int i = 0; i < routingTable.length; i++)
			routingTable[i] = -1;
	}	// end of method InitializeRoutingMatrix


	public void setPosition(int xPosIn, int yPosIn) {
		// sets the screen x and y positions for this node
		XPos = xPosIn;
		YPos = yPosIn;
	}	// end of method setPosition(xPosIn,yPosIn)


	public int getXPos() {
		return XPos;
	}	// end of method getXPos


	public int getYPos() {
		return YPos;
	}	// end of method getYPos


	//Displays information about the Node
	public String toString() {
		Object object = null;		
		Iterator iterator = vectorOfLinksForThisNode.iterator();
		StringBuffer stringBuffer = new StringBuffer(200);
		
		stringBuffer.append(" Node number " + thisNodeNumber + " has "
				+ vectorOfLinksForThisNode.size() + " link(s) attached\n  The link(s) are numbered ");
		
		while (iterator.hasNext()) {
			object = iterator.next();
			int linkNumber = ((Link)object).sequentialLinkNumber;
			stringBuffer.append(linkNumber);
			if (iterator.hasNext())
				stringBuffer.append(", ");
		}	// end of while building toString for vectorOfLinks held by this node

		stringBuffer.append("\n");
		
		return new String(stringBuffer);
	}	// end of method toString


}	// end of class TelviLia.Node
