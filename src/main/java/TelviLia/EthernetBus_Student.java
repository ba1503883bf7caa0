package TelviLia;

import GUIConstants.General;

import ModelData.JNWSingletonVectorOfInterfaces;
import ModelData.JNWSingletonVectorOfLinks;
import ModelData.JNWSingletonVectorOfNodes;

import ElvoRia.Ethernet;
import ElvoRia.InterfaceBaseClass;

/**
 * Bus variant that holds its own counters and collision state. It sets up one Ethernet interface
 * per node in the same way as EthernetBus.
 */
public class EthernetBus_Student extends Link implements General /* One link, several interfaces */{

	JNWSingletonVectorOfNodes<Node> vectorOfNodes = JNWSingletonVectorOfNodes.getInstance();
	JNWSingletonVectorOfLinks<Link> vectorOfLinks = JNWSingletonVectorOfLinks.getInstance();
	JNWSingletonVectorOfInterfaces<InterfaceBaseClass> vectorOfInterfaces = JNWSingletonVectorOfInterfaces.getInstance();

	// ************ MEMBER VARIABLES ******************
	public int bitRateEthernetBus;					// units are bits per second
	public long numberOfBitspassed = 0;
	public long numberOfBitErrors = 0;
	public float bitErrorRate;
	public float[][] transmissionDelay;
	public static long[][] transmissionDelayinTicks;
    public long linkTransmissionDelayinTicks;		// units are system ticks
	public int numberOfSimultaneousTransmissions = 0;
	public boolean collisionHasOccurred = false;
	public boolean ethernetBusInUse = false;

	// ****************** CONSTRUCTORS ********************

	public EthernetBus_Student(){
		ComputeTimeDelaysBetweenNodesOnEthernetBus();
		// The bus runs at the first link's rate, so that link must exist.
		bitRateSourceToDestination = vectorOfLinks.get(0).bitRateSourceToDestination;
		// After this the global link list holds only this bus, at index 0.
		vectorOfLinks.removeAllElements();					// remove all links
		vectorOfInterfaces.removeAllElements();

		// add a reference to this Link object to
		// each node's collection of links
		vectorOfLinks.add(this);
		// Interfaces are created in node order, so interface index equals node number, which
		// SetArrivalTimesAtAllInterfacesOnEthernetBus relies on.
		for(int i = 0; i < vectorOfNodes.size(); i++){
			Node node = vectorOfNodes.get(i);
			node.vectorOfLinksForThisNode.removeAllElements();
			node.vectorOfLinksForThisNode.add(this);
			node.routingTable = new int[vectorOfNodes.size()];
			for(int j = 0; j < vectorOfNodes.size(); j++ ){
				// Every destination maps to i, since each node has a single bus interface.
				node.routingTable[j] = i;
			}
			node.vectorOfInterfacesForThisNode.removeAllElements();
            Ethernet ethernetInterface = new Ethernet(i);
            vectorOfInterfaces.add(ethernetInterface);
            node.vectorOfInterfacesForThisNode.add(ethernetInterface);
		}

		numberOfSimultaneousTransmissions 	= 0;
		collisionHasOccurred 			= false;
		ethernetBusInUse 				= false;
	}

	// ************** Public METHODS *****************
	public void SetArrivalTimesAtAllInterfacesOnEthernetBus(long eventTime, int frameLength, int sourceInterface){
		// Integer division truncates, e.g. 12000 bits at 1000 gives 12.
		long tranmissionLength = frameLength /this.bitRateSourceToDestination;
		for(int i = 0;  i < vectorOfNodes.size(); i++){
			// Index i is treated as node i's Ethernet interface. The cast fails if any other
			// interface type sits there.
			Ethernet ethernetCard = (Ethernet)singletonVectorOfInterfaces.get(i);
			// The shared static table, indexed by sending interface and receiving node.
			long delay = transmissionDelayinTicks[sourceInterface][i];		// units are system ticks
			ethernetCard.startReceiveEthernetFrame = eventTime + delay;
			ethernetCard.stopReceiveEthernetFrame  = eventTime + delay + tranmissionLength;
		}
	}

	public void  ComputeTimeDelaysBetweenNodesOnEthernetBus(){
		// This calculates the transmission delay between any two nodes
		// connected to an Ethernet bus.
	}

	// ******************* TO STRING ***************************

	@Override
	public String toString(){
        return (" Ethernet bus has rate = " + this.bitRateEthernetBus
                    +" with return rate "
                    +" with bit error rate " + this.bitErrorRate
                    + " and transmission delay " + this.transmissionDelay
                    +  " microseconds with interfaces\n" );
    }

}
