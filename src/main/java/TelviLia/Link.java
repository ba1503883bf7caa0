package TelviLia;

import GUIConstants.General;

import ModelData.GlobalVariables;
import ModelData.JNWSingletonVectorOfInterfaces;
import ModelData.JNWSingletonVectorOfLinks;

import ElvoRia.Ethernet;
import ElvoRia.HDLC;
import ElvoRia.InterfaceBaseClass;

import Utility.JNWRandom;
import Utility.JNWRandom_NonSingleton;
import Utility.err;

/**
 * A transmission medium between two nodes. Each instance creates its two end interfaces and
 * registers itself and them in the global collections.
 */
public class Link implements General /* The physical transmission medium - may be infinitely long bus or may be a link between two points - may be wireless*/{

	// ********************** MEMBER VARIABLES *****************************
	JNWSingletonVectorOfLinks<Link> singletonVectorOfLinks = JNWSingletonVectorOfLinks.getInstance();
	JNWSingletonVectorOfInterfaces<InterfaceBaseClass> singletonVectorOfInterfaces = JNWSingletonVectorOfInterfaces.getInstance();
	/**
	 * Incremented only by the full constructor; RESET sets it back to 0.
	 */
	public static int staticLinkNumber;		// To keep track of the number of instances of class Link
	public int sequentialLinkNumber;		// This is the number of this instance of class Link
	public int sourceNodeNumber;
	public int destinationNodeNumber;
	public int sourcePort;
	public int destinationPort;
	public int bitRateSourceToDestination;
	public int bitRateDestinationToSource;
	public int bitRateEthernetBus;
	public float bitErrorRate;
	public float transmissionDelay;
	public long transmissionDelayinTicks;
	public GlobalVariables.interfaceTypes interfaceType;
	public InterfaceBaseClass sourceInterface = null;
	public InterfaceBaseClass destinationInterface = null;
	public JNWRandom_NonSingleton linkRandomNumberGenerator = null;
	

	//************************** CONSTRUCTORS **************************

	public Link(int sourceNodeNumber, int destinationNodeNumber, int dataRate, float bitErrorRate, float transmissionDelay,
			GlobalVariables.interfaceTypes interfaceType){
		// Links are numbered 0, 1, 2… in construction order since the last RESET.
		this.sequentialLinkNumber 			= staticLinkNumber;
		staticLinkNumber++;
		this.sourceNodeNumber 				= sourceNodeNumber;
		this.destinationNodeNumber 			= destinationNodeNumber;
		this.bitRateSourceToDestination 	= dataRate;
		this.bitRateDestinationToSource 	= dataRate;
		this.bitRateEthernetBus				= dataRate;
		this.interfaceType 					= interfaceType;
		this.bitErrorRate					= bitErrorRate;
		this.transmissionDelay				= transmissionDelay;
		
		if(interfaceType.equals(GlobalVariables.interfaceTypes.Ethernet)){
			sourceInterface = new Ethernet(sourceNodeNumber);
			destinationInterface = new Ethernet(destinationNodeNumber);
		}
		else if(interfaceType.equals(GlobalVariables.interfaceTypes.HDLC)){
			sourceInterface = new HDLC(sourceNodeNumber);
			destinationInterface = new HDLC(destinationNodeNumber);
		}
		else if(interfaceType.equals(GlobalVariables.interfaceTypes.TokenRing)){
			sourceInterface = new ElvoRia.TokenRing(sourceNodeNumber);
			destinationInterface = new ElvoRia.TokenRing(destinationNodeNumber);
		}
		else{
        	err.println("ERROR in TelviLia.Link: link type, " + interfaceType.toString() + " unrecognized ");
		    }
		// Add new interfaces  to global collection of all interfaces
		singletonVectorOfInterfaces.add(sourceInterface);
		singletonVectorOfInterfaces.add(destinationInterface);
    	
		// Add new Link media instance to global collection of all instances of class Link media
    	singletonVectorOfLinks.add(this);
		// The two factors cancel, so ticks equal the delay truncated, e.g. 12.9 gives 12.
		transmissionDelayinTicks = (long)(1.0E-7 * transmissionDelay * 1E07);
		linkRandomNumberGenerator	= new JNWRandom_NonSingleton();
		// The seed is offset by 1000 per link, e.g. link 0 gets base + 1000 and link 2 gets base +
		// 3000, so each link has its own reproducible random stream.
		linkRandomNumberGenerator.setSeed((JNWRandom.seedForJNWRandomNumberGenerator + 1000 * (sequentialLinkNumber + 1)));
	}


	/**
	 * Leaves number, interfaces and random generator unset, and registers nothing. Subclasses use
	 * it implicitly.
	 */
	public Link(){
		
	}
	
	/**
	 * Returns the number of this link's interface attached to nodeNumber, or Integer.MIN_VALUE if
	 * neither end is on that node.
	 */
	public int getInterfaceNumber(int nodeNumber){
		if (sourceInterface.nodeToWhichAttached == nodeNumber){
			return sourceInterface.interfaceNumber;
		}
		else if (destinationInterface.nodeToWhichAttached == nodeNumber){
			return destinationInterface.interfaceNumber;
		}
		else {
			err.println("ERROR IN TelviLia.Link.getInterfaceNumber: the input node number "
							+ nodeNumber +  " is not attached to link " + this.sequentialLinkNumber);
			return Integer.MIN_VALUE;
		}
	}
	
	/**
	 * Returns Integer.MIN_VALUE if the node is on neither end. If both ends are the same node, the
	 * destination is returned.
	 */
	public int nodeAtOtherEndOfLink(int nodeNumber){
		if (nodeNumber  == this.sourceNodeNumber){
			return this.destinationNodeNumber;
		}
		else if (nodeNumber  == this.destinationNodeNumber){
			return this.sourceNodeNumber;
		}
		else{
			 err.println("ERROR IN TelviLia.Link.NodeAtOtherEndOfLink: " +
			 		"inputNodeNumber does not match either the source Node or the destination Node!\n");
			 return Integer.MIN_VALUE;
		}
	}

	/**
	 * Pairs interfaces 2n and 2n+1, e.g. 6 gives 7 and 7 gives 6.
	 */
	public static int InterfaceNumberAtOtherEndOfLink(int interfaceNumber){
		// NOTE: if the interfaceNumber is odd, it is the second interface object
		// attached to a link, and so the interfaceNumberAtOtherEndOfLink is the even one before it
		if ( interfaceNumber % 2 == 1){  // i.e., it is odd
			return interfaceNumber - 1;
		}
		else{
			return interfaceNumber + 1;
		}
	}

	@Override
	public String toString(){
		return (  " Link number = " + this.sequentialLinkNumber
				+ " from Node " + this.sourceNodeNumber + " to Node " + this.destinationNodeNumber
				+ " at rate " + this.bitRateSourceToDestination
				+ " with return rate " + this.bitRateDestinationToSource
				+ " is link type " + this.interfaceType.toString() + " with bit error rate " + this.bitErrorRate
				+ " and transmission delay " + this.transmissionDelay + " microseconds" + "\n" );
	}

	/**
	 * Only restarts link numbering; the global collections are not cleared.
	 */
	public static void RESET(){
		staticLinkNumber=0;
	}
}
