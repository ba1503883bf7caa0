/*
 * Replaces all point-to-point links with one shared bus link. The constructor must run while the
 * original links still exist: it first derives pairwise delays from them and copies the rate, bit
 * error rate and random generator from link 0. It then clears the global link and interface
 * vectors and gives each node this bus as its only link, one new Ethernet interface and a routing
 * table. Finally it registers itself as the sole link and prints its settings. The delay sums
 * treat the nodes as lying along the bus in node-number order.
 */
package TelviLia;

import GUIConstants.General;

import ModelData.GlobalVariables;
import ModelData.JNWSingletonVectorOfInterfaces;
import ModelData.JNWSingletonVectorOfLinks;
import ModelData.JNWSingletonVectorOfNodes;
import ModelData.PrintPermissions;

import ElvoRia.Ethernet;
import ElvoRia.InterfaceBaseClass;

import Utility.out;

import java.util.Vector;

public class EthernetBus extends Link implements General /* One link, several interfaces */{
	
	JNWSingletonVectorOfNodes<Node> vectorOfNodes = JNWSingletonVectorOfNodes.getInstance();
	JNWSingletonVectorOfLinks<Link> vectorOfLinks = JNWSingletonVectorOfLinks.getInstance();
	JNWSingletonVectorOfInterfaces<InterfaceBaseClass> vectorOfInterfaces = JNWSingletonVectorOfInterfaces.getInstance();
	
	public float[][] transmissionDelay;
	/**
	 * Static, so every bus shares one tick matrix and each delay computation replaces it.
	 */
	public static long[][] transmissionDelayinTicks;
	public boolean collisionHasOccurred;
	public boolean busInUse;

	
	public EthernetBus(){
		ComputeTimeDelaysBetweenNodesOnEthernetBus();
		// Rate, error rate and random generator are copied from the first link, so at least one
		// link must exist.
		Link link = vectorOfLinks.get(0);
		bitRateEthernetBus = link.bitRateSourceToDestination;
		bitErrorRate = link.bitErrorRate;
		linkRandomNumberGenerator = link.linkRandomNumberGenerator;
		interfaceType = GlobalVariables.interfaceTypes.Ethernet;

		// Cleared only after link 0 has been read and the delays computed, since both steps read
		// the old links.
		vectorOfLinks.removeAllElements();
		vectorOfInterfaces.removeAllElements();

		for(int i = 0; i < vectorOfNodes.size(); i++){

			Node node = vectorOfNodes.get(i);

			node.vectorOfLinksForThisNode.removeAllElements();
			node.vectorOfLinksForThisNode.add(this);

			// Every destination maps to the node's own index, since each node is left with a
			// single interface on the bus.
			node.routingTable = new int[vectorOfNodes.size()];
			for(int j = 0; j < vectorOfNodes.size(); j++ ){
				node.routingTable[j] = i;
			}
			
			node.vectorOfInterfacesForThisNode.removeAllElements();
            Ethernet ethernetInterface = new Ethernet(i);
            vectorOfInterfaces.add(ethernetInterface);
            node.vectorOfInterfacesForThisNode.add(ethernetInterface);
		}

		collisionHasOccurred 			= false;
		busInUse 						= false;
		System.out.println("IN2 EthernetBus constructor: " + this.toString());
		vectorOfLinks.add(this);
		
		// The vector now holds only this bus, so element 0 is this object, and the summary below
		// matches toString.
		EthernetBus ethernetBus = (EthernetBus)vectorOfLinks.get(0); 
		StringBuilder stringBuilder = new StringBuilder(2000);
		stringBuilder.append(" Ethernet bus has rate = " + ethernetBus.bitRateEthernetBus + " with type  = " + ethernetBus.interfaceType
                    +" with bit error rate " + ethernetBus.bitErrorRate
                    +  "\n and transmission delay in microseconds\n" );
		for(int i = 0; i < ethernetBus.transmissionDelay.length; i++){
			for(int j = 0; j < ethernetBus.transmissionDelay[0].length; j ++){
				stringBuilder.append("\t" + ethernetBus.transmissionDelay[i][j]);
			}
			stringBuilder.append("\n");
		}
		System.out.println(new String(stringBuilder));
	}


	public void  ComputeTimeDelaysBetweenNodesOnEthernetBus(){	
		// This calculates the transmission delay between any two nodes
		// connected to an Ethernet bus.

		int arraySize = vectorOfNodes.size();
		
		this.transmissionDelay 			= new float[arraySize][arraySize];
		this.transmissionDelayinTicks 	= new long[arraySize][arraySize];
		
		// Initialize transmission delays to zero
		for(int i = 0; i < arraySize; i++){
			for(int j = 0; j < arraySize; j++){
				this.transmissionDelay[i][j]				= 0;
				transmissionDelayinTicks[i][j]				= 0;
			}
		}

		// copy raw costs from links
		for (int i = 0; i < arraySize; i++){					// get source node
			// Only source-to-destination entries are copied; the reverse direction is filled in by
			// the mirroring step below.
			Node node = vectorOfNodes.get(i);	
			Vector<Link> vectorOfLinks = node.vectorOfLinksForThisNode;
			for(int j = 0; j < vectorOfLinks.size(); j++){
				Link link = vectorOfLinks.get(j);
				int source = link.sourceNodeNumber; 
				int destination = link.destinationNodeNumber;
				float transmissionDelayTime  = link.transmissionDelay;	
				this.transmissionDelay[source][destination] = transmissionDelayTime;
			}
		}
		
		// print input to matrix
		if (PrintPermissions.displayCostMatrixAndRoutingMatrices){
			out.println("Ethernet Bus Routing Input Delay Matrix");
			for (int i = 0; i < arraySize; i++){
				for(int j = 0; j < arraySize; j++){
					out.print("\t " + transmissionDelay[i][j] );
				}
				System.out.println();
			}
		}
		
		// fill out raw matrix with delays between each pair of arbitrarily distant nodes 
		// computed as the total transmission delay along the bus
		for (int i = 0; i < arraySize; i++){
			for (int j = i+2; j < arraySize; j++){
				// Each farther delay extends the delay to the node one step closer by the adjacent
				// hop, building left to right in j. Example: 0-1 of 2 and 1-2 of 3 give 0-2 of 5,
				// and adding 2-3 of 4 gives 0-3 of 9.
				this.transmissionDelay[i][j] = this.transmissionDelay[i][j-1] + this.transmissionDelay[j-1][j];  
			}
		}
		
		// Fill out entries below diagonal of matrix (delays are symmetric)
		for (int i = 0; i < arraySize; i++){
			for(int j = 0; j < i; j++){
				this.transmissionDelay[i][j] = this.transmissionDelay[j][i];
			}
		}

		// convert delays to system ticks
		for (int i = 0; i < arraySize; i++){
			for(int j = 0; j < arraySize; j++){
				// Multiplying by 1E7 and then dividing by 1000000 gives ten ticks per delay unit,
				// truncated, so 2.5 becomes 25. Indexing [j][i] gives the same value as [i][j]
				// because the matrix is symmetric by this point.
				transmissionDelayinTicks[i][j] = (long)(transmissionDelay[j][i] * 1E7) 
																/ 1000000L;
			}
			
		}

		// print routing matrix
		if (PrintPermissions.displayCostMatrixAndRoutingMatrices){
			out.println("Ethernet Bus Routing Cost Matrix");
			for (int i = 0; i < arraySize; i++){
				for(int j = 0; j < arraySize; j++){
					out.print("\t " + transmissionDelayinTicks[i][j] );
				}
				out.println("");
			}
		}

	}


	
	@Override
    public String toString(){
        StringBuilder stringBuilder = new StringBuilder(2000);
        stringBuilder.append(" Ethernet bus has rate = " + this.bitRateEthernetBus + " with type  = " + this.interfaceType
                                    +" with bit error rate " + this.bitErrorRate
                                    +  "\n and transmission delay in microseconds\n" );
        // The matrix is square, so row 0's length serves for every row.
        for(int i = 0; i < this.transmissionDelay.length; i++){
                    for(int j = 0; j < this.transmissionDelay[0].length; j ++){
                        stringBuilder.append("\t" + this.transmissionDelay[i][j]);
                    }
                    stringBuilder.append("\n");
        }
        return new String (stringBuilder);
	
    }


}
