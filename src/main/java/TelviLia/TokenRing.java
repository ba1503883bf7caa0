package TelviLia;

import GUIConstants.General;

import ModelData.GlobalVariables;
import ModelData.JNWSingletonVectorOfInterfaces;
import ModelData.JNWSingletonVectorOfLinks;

import ElvoRia.Ethernet;
import ElvoRia.HDLC;
import ElvoRia.InterfaceBaseClass;

import Utility.err;

public class TokenRing implements General {
	// a link between a source node and destination node with its own
	// pair of interfaces
	
	JNWSingletonVectorOfLinks<Link> singletonVectorOfLinks = JNWSingletonVectorOfLinks.getInstance();
	JNWSingletonVectorOfInterfaces<InterfaceBaseClass> singletonVectorOfInterfaces =
		JNWSingletonVectorOfInterfaces.getInstance();
	
	/**
	 * This counter is shared by all links. It hands out 0, 1, 2, ... in construction order and is
	 * never reset here.
	 */
	public static int	startingLinkNumber;
	public int sequentialLinkNumber;
	// this is the sequential link number (0,1,2,...) related to this link 
	// to the other links in the physical network
	
	public int sourceNode, destinationNode;
	// the source and destination node numbers for this link
		
	int numberOfMessagesOnThisLink = 0;	// for testing
	
	public int sourcePort, destinationPort;	// the ports on the source and destination
	public int bitRateSourceToDestination;
	public int bitRateDestinationToSource;
	// the bit rates for transmitting bits in each direction
	public long numberOfBitspassed = 0;	// for performance analysis
	public long numberOfBitErrors = 0;	// for performance analysis
	public float bitErrorRate;	// probability of a bit error in transmission
	public float transmissionDelay;	// in microseconds (usec)
	// the transmissionDelay is for propagating bits over the link
	public long transmissionDelayinTicks;	// initialized in constructor
	
	public GlobalVariables.interfaceTypes interfaceType;	// for example: Ethernet, HDLC, etc.
	// this is the type of link between the source and destination nodes

	public InterfaceBaseClass sourceInterface = null;
	public InterfaceBaseClass destinationInterface = null;
	// the source and destination interfaces for this link
	
	// link costs
	public float	sourceToDestinationCost		= 0;
	public float	destinationToSourceCost		= 0;


	public TokenRing(int sourceNode, int destinationNode,
			int sourceNodeSequentialNumber, int destinationNodeSequentialNumber,
			int dataRate, float bitErrorRate, float transmissionDelay,
			GlobalVariables.interfaceTypes interfaceType) {

		sequentialLinkNumber = startingLinkNumber;
		startingLinkNumber++;

		this.sourceNode = sourceNode;
		this.destinationNode = destinationNode;
		bitRateSourceToDestination = dataRate;
		// The single dataRate is used for both directions.
		bitRateDestinationToSource = dataRate;

		this.interfaceType = interfaceType;
		this.bitErrorRate = bitErrorRate;
		this.transmissionDelay = transmissionDelay;

		if (interfaceType.equals(GlobalVariables.interfaceTypes.Ethernet)) {
			sourceInterface = new Ethernet(sourceNode);
			destinationInterface = new Ethernet(destinationNode);
		}
		else if (interfaceType.equals(GlobalVariables.interfaceTypes.HDLC)) {
			sourceInterface = new HDLC(sourceNode);
			destinationInterface = new HDLC(destinationNode);
		}
		else if (interfaceType.equals(GlobalVariables.interfaceTypes.TokenRing)) {
			sourceInterface = new ElvoRia.TokenRing(sourceNode);
			destinationInterface = new ElvoRia.TokenRing(destinationNode);		  	
		}
		else
			err.println("ERROR in TelviLia.Link ");

		// Interfaces are registered in pairs, source then destination. InterfaceAtOtherEndOfLink
		// relies on each pair being numbered as an adjacent even/odd pair.
		singletonVectorOfInterfaces.add(sourceInterface);
		singletonVectorOfInterfaces.add(destinationInterface);

		// This converts microseconds to ticks at 10 ticks per microsecond. For example, 2.5 usec
		// gives 25 ticks. The cast truncates, so 0.05 usec gives 0 ticks.
		transmissionDelayinTicks
				= (long)(transmissionDelay * 1.0e7 / 1.0e6);

		} 	// end of constructor TelviLia.TokenRing

	public int getInterfaceNumber(int nodeNumber) {
		// returns the interface number on this link for the nodeNumber
		if (sourceInterface.nodeToWhichAttached == nodeNumber)
			return sourceInterface.interfaceNumber;
		else if (destinationInterface.nodeToWhichAttached == nodeNumber)
			return destinationInterface.interfaceNumber;
		else {
			err.println("ERROR IN TelviLia.Link.getInterfaceNumber: "
				+ "the input node number " + nodeNumber +
				" is not attached to link " + sequentialLinkNumber);
			// Integer.MIN_VALUE is returned as a sentinel when the node is on neither end, so
			// callers must check for it.
			return Integer.MIN_VALUE;
		}
	}	// end of method getInterfaceNumber


	public int nodeAtOtherEndOfLink(int nodeNumber) {
		if (nodeNumber == sourceNode)
			return destinationNode;
		else if (nodeNumber == destinationNode)
			return sourceNode;
		else {
			err.println("ERROR IN TelviLia.Link.NodeAtOtherEndOfLink:  " +
				"inputNodeNumber does not match either the source Node or the " +
				"destination Node!\n");
			// Integer.MIN_VALUE is returned as a sentinel when the node is on neither end of this
			// link.
			return Integer.MIN_VALUE;
		}
	}	// end of method nodeAtOtherEndOfLink


	/**
	 * Partners are found by parity alone: 3 gives 2, 4 gives 5 and 0 gives 1. For a negative
	 * input, Java's % returns a negative remainder, so -1 gives 0.
	 */
	public static int InterfaceAtOtherEndOfLink(int interfaceNumber) {
		// each odd number interface is attached to a link on the other end of which is 
		// an even number interface
		// this method will return the interface on the other end of the link if it exists
		
		if (interfaceNumber % 2 == 1)
			return interfaceNumber - 1;
		else
			return interfaceNumber + 1;
		
	}	// end of method InterfaceAtOtherEndOfLink

	
	public String toString() {	// displays information about a link
		return (" Link number = " + sequentialLinkNumber
				+ " from Node " + sourceNode
				+ " to Node " + destinationNode
				+ " at rate " + bitRateSourceToDestination + " with return rate " + bitRateDestinationToSource
				+ " is link type " + interfaceType.toString()
				+ " with bit error rate " + bitErrorRate
				+ " and transmission delay " + transmissionDelay
				+ " microseconds with interfaces\n");
		}

	/**
	 * This prints the partner of each interface number from 0 to 99.
	 */
	public static void main_Testing_Only(String[] args) {
		for (int i = 0; i < 100; i++)
			System.out.println("The other interface from " + i + " is "
					+ InterfaceAtOtherEndOfLink(i));

	}	// end of method main_Testing_Only
	
}	// end of class TelviLia.TokenRing
