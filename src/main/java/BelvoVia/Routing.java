/*
 * Computes shortest-path next hops for every node over the global node and link vectors and stores
 * them, as interface numbers, in each node's routing table. ComputeCostMatrix, which the
 * constructor runs, resizes the counts and matrices and fills cost from link delays.
 * ComputeRoutingMatrices must come after it, since it reads cost. It runs ComputeNodeRoutingTable
 * once per source, prints the results, converts next-hop node numbers to interface numbers and
 * then hands each row to its node. All state is static, so every instance shares one cost matrix
 * and one routing matrix.
 */
package BelvoVia;

import GUIConstants.General;

import ModelData.JNWSingletonVectorOfInterfaces;
import ModelData.JNWSingletonVectorOfLinks;
import ModelData.JNWSingletonVectorOfNodes;

import ElvoRia.InterfaceBaseClass;

import TelviLia.Link;
import TelviLia.Node;

import Utility.out;

public class Routing implements General{

	static JNWSingletonVectorOfNodes<Node> vectorOfNodes = JNWSingletonVectorOfNodes.getInstance();
	static JNWSingletonVectorOfLinks<Link> vectorOfLinks = JNWSingletonVectorOfLinks.getInstance();
	static JNWSingletonVectorOfInterfaces<InterfaceBaseClass> vectorOfInterfaces = JNWSingletonVectorOfInterfaces.getInstance();
	/**
	 * These counts and routingMatrix are sized when the class loads. ComputeCostMatrix refreshes
	 * the counts and reallocates routingMatrix to them.
	 */
	private static int numberOfNodes=vectorOfNodes.size();
	private static int numberOfLinks=vectorOfLinks.size();
	/**
	 * Indexed [layer][from][to]; every layer holds the same values, and the routing code reads
	 * only layer 0.
	 */
	static float[][][]  cost;
	static int	[][]	routingMatrix = new int[numberOfNodes][numberOfNodes];
	/**
	 * Marks a missing link in cost and an unreached node in dist; relaxation only follows cost
	 * entries below it.
	 */
	static final float HUGEFLOAT = 1E30F;

	
	public Routing (){
		ComputeCostMatrix();
	}

	/**
	 * Rows hold node numbers at first. After the conversion the matrix holds interface numbers, so
	 * a later PrintRouting shows interfaces, not nodes.
	 */
	public static void ComputeRoutingMatrices(){
		for (int i = 0; i<numberOfNodes; i++){			// for each node
			routingMatrix[i] = ComputeNodeRoutingTable(i);
		}
		PrintTestOutput();
		
		routingMatrix = ConvertNodeRoutingToInterfaceRouting();
		
		// Use routing matrix to set each node's routing table
		for (int i = 0; i<numberOfNodes; i++){			// for each node
			Node node = vectorOfNodes.get(i);
			node.routingTable = routingMatrix[i];
		}
		
	}

	/**
	 * Runs Dijkstra's algorithm from source over cost[0] and returns, for each destination, the
	 * neighbour of source to forward to. Example from source 0 with links 0-1 of cost 2 and 1-2 of
	 * cost 3: marking node 0 relaxes node 1 (dist 2, hop 1), and marking node 1 relaxes node 2
	 * (dist 5, hop inherited as 1), giving [0, 1, 1]. Nodes that are never reached keep -1.
	 */
	public static int[] ComputeNodeRoutingTable(int source){
		int forward_routers[] = new int[numberOfNodes];
		int totalMarked = 0;
		int[] R = new int[numberOfNodes + 1];
		float[] dist = new float[numberOfNodes + 1];
		int[] nhops = new int[numberOfNodes + 1];
		
		int i = 0;
		int smallestNode = -1;
		for (i = 0; i < numberOfNodes; i++)
		{
			dist[i] = HUGEFLOAT;
			nhops[i] = -1;
			R[i] = 0;
		}
		dist[source] = 0;
		nhops[source] = 0;
		// At most one node is marked per pass, so the loop stops after numberOfNodes passes or
		// once every node is marked.
		for(i = 0; (i < numberOfNodes) && (totalMarked != numberOfNodes); i++)
		{
				float smallestDistance = HUGEFLOAT;
				
				for (int j = 0; j < numberOfNodes; j++)
				{
					if ((R[j] == 0) && (smallestDistance > dist[j]))
					{
						smallestDistance = dist[j];
						smallestNode = j;
					}
				}
				if (smallestNode >= 0){
					totalMarked ++;
					R[smallestNode] = 1;
				}
				else 
				{
					out.println("Error: smallestNode equals minus one\n");
				}
				for (int j = 0; j < numberOfNodes; j++)
				{
					if ((cost[0][smallestNode][j] < HUGEFLOAT)&& (dist[j] > (dist[smallestNode] + cost[0][smallestNode][j])))//Finding Short distance
					{
						dist[j]= dist[smallestNode] + cost[0][smallestNode][j];
						// A direct neighbour of the source is its own first hop; any farther node
						// inherits the first hop of the node it was reached through.
						if (smallestNode == source){
							nhops[j] = j;
						}
						else nhops[j] = nhops[smallestNode];
					}
				}
		}
		nhops[source] = source;
	// ---------------------------------------------------------------	
	// fill out rest of array
	// ---------------------------------------------------------------
		for (i = 0; i < numberOfNodes; i++){
			forward_routers[i] = nhops[i];
		}
		return forward_routers;
	}

	public static void PrintRouting(){
		
		out.println("\nROUTING MATRIX");
		
		for (int i = 0; i < numberOfNodes; i++)
		{
			for (int j = 0; j < numberOfNodes; j++)
			{
					out.print("\t" + routingMatrix[i][j]);
			}
			out.println("\n");
		}
	}
	
	public static void PrintTestOutput()
	{
		out.println("COST MATRIX (INPUT)");
		for (int i = 0; i < numberOfNodes; i++)
		{
			for (int j = 0; j < numberOfNodes; j++)
			{
					out.print("\t" + cost[0][i][j]);
			}
			out.println("");
		}
		PrintRouting();
	}
	
	public static void ComputeCostMatrix(){
		// Counts are refreshed from the global vectors so that later loops match the current node
		// and link sets.
		numberOfNodes=vectorOfNodes.size();
		numberOfLinks=vectorOfLinks.size();
		routingMatrix = new int[numberOfNodes][numberOfNodes];
		
		cost = new float[numberOfNodes][numberOfNodes][numberOfNodes];		
		for(int i = 0; i < numberOfNodes; i++){
			for(int j = 0; j < numberOfNodes; j++){
				for(int k = 0; k < numberOfNodes; k++){
					// Zero on the diagonal and HUGEFLOAT elsewhere means that only a node to
					// itself, or a pair joined by a link, starts out reachable.
					if(j == k) 	cost[i][j][k] = 0;
					else		cost[i][j][k] = HUGEFLOAT;
				}
			}
		}
		for (int l = 0; l < numberOfLinks; l++){
			Link link = vectorOfLinks.get(l);
			int source = link.sourceNodeNumber;
			int destination = link.destinationNodeNumber;
			float costPerHop = link.transmissionDelay;
			for (int i = 0; i < numberOfNodes; i++){
					// Both directions get the link's transmission delay, and a later link between
					// the same pair overwrites an earlier one.
					cost[i][source][destination] = costPerHop;
					cost[i][destination][source] = costPerHop;
			}
		}
	}	
	
	private static int[][] ConvertNodeRoutingToInterfaceRouting(){
		int[][] routingMatrixByInterface = new int[numberOfNodes][numberOfNodes];
        routingMatrixByInterface = routingMatrix.clone();
        int arraySize = routingMatrix.length;
        Node node = null;
        for(int i = 0; i < arraySize; i++)
        {
        	node = vectorOfNodes.get(i);
	        for(int j = 0; j < arraySize; j++)
	        {
	        	int nextHopNodeNumber = routingMatrix[i][j];
	        	if(i != j){
	        		for (int k = 0; k < node.vectorOfInterfacesForThisNode.size(); k++){
	        			int interfaceNumber = node.vectorOfInterfacesForThisNode.get(k).interfaceNumber;
	        			// Dividing the interface number by two gives the link index; for example,
	        			// interfaces 4 and 5 both map to link 2.
	        			int linkNumber = interfaceNumber / 2; 					// 2 interfaces per link
	        			Link link = vectorOfLinks.get(linkNumber);
	        			int otherNodeNumber = link.nodeAtOtherEndOfLink(i);
	        			if (routingMatrix[i][j] == otherNodeNumber){
	        				routingMatrixByInterface[i][j] = interfaceNumber;
	        				break;					// THE INTERFACE FOR THIS LINK HAS BEEN FOUND; STOP LOOKING
	        			}
	        		}
	        	}
	        	else{
	        		// A node has no outgoing interface toward itself, so the diagonal is -1.
	        		routingMatrixByInterface[i][j] = -1;
	        	}
	        }
        }
		return routingMatrixByInterface;
	}
}
