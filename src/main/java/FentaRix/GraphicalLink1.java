/*
 * Holds a link between two numbered nodes with its transmission attributes and derives pixel
 * geometry from node positions in NetworkDisplay_RealTime.nodeVector, each a two-element array of
 * x then y. Only the six-argument constructor computes the geometry. Node numbers change only
 * through the public fields, so after assigning them the caller has to call
 * UpdateGraphicalVariables itself.
 */
package FentaRix;

import GUIConstants.General;

import ModelData.GlobalVariables;

public class GraphicalLink1 implements  General 
{                
	
	/**
	 * Leaves both ends at -1 and computes no geometry; UpdateGraphicalVariables can run only after
	 * both node numbers are given valid indices.
	 */
	public GraphicalLink1() {
		
		this.startNodeNumber = -1;
		endNodeNumber = -1;
		dataRate = 0;
		this.interfaceType = GlobalVariables.interfaceTypes.Ethernet;
		this.bitErrorRate = 0F;
		this.transmissionDelay = 0F;
	}

	public GraphicalLink1(int sourceNodeNumberIn, int destinationNodeNumberIn, 
			int dataRateIn, GlobalVariables.interfaceTypes interfaceTypeIn, float bitErrorRateIn, 
			float transmissionDelayIn)  { 
		
		startNodeNumber = sourceNodeNumberIn;
		endNodeNumber = destinationNodeNumberIn;
		dataRate = dataRateIn;
		interfaceType = interfaceTypeIn;
		bitErrorRate = bitErrorRateIn;
		transmissionDelay = transmissionDelayIn;
		this.UpdateGraphicalVariables();
	}

    /**
     * Sets the start after the defaults from the no-argument constructor; the end stays -1.
     */
    public GraphicalLink1(int startnodeNumberIn) {
		
		this();
		startNodeNumber = startnodeNumberIn;
	}

    
    
	public int startNodeNumber;
    public int endNodeNumber;
	public int dataRate;
    public GlobalVariables.interfaceTypes interfaceType = GlobalVariables.interfaceTypes.Ethernet;
	public float bitErrorRate;
    public float transmissionDelay;
    private long DSquare;     // square of link length calculated from x-y pixels positions
    
    public int XMin;
    public int XMax;
    public int YMin;
    public int YMax;
    public int deltaX;
    public int deltaY;

	
	/**
	 * DSquare is the squared pixel length with no square root taken; for example, nodes at (0,0)
	 * and (3,4) give 9 + 16 = 25.
	 */
	public void UpdateGraphicalVariables() { 
		int startXPos, startYPos;   // position numbers of starting node.
		int endXPos, endYPos;       // position numbers of ending node.
		int[] position = new int[2];
		
		position = NetworkDisplay_RealTime.nodeVector.get(this.startNodeNumber);
		startXPos = position[0];
		startYPos = position[1];
		position = NetworkDisplay_RealTime.nodeVector.get(this.endNodeNumber);
		endXPos = position[0];
		endYPos = position[1];
		
		// determine square of distance between the nodes in pixels
		int diffX = endXPos - startXPos;
		int diffY = endYPos - startYPos;
		// Squaring the signed differences means swapping start and end leaves DSquare unchanged,
		// while deltaX and deltaY flip sign.
		this.DSquare = diffX * diffX + diffY * diffY;
		
		this.deltaX = endXPos - startXPos;
		this.deltaY = endYPos - startYPos;
		this.XMax = Math.max(startXPos, endXPos);
		this.XMin = Math.min(startXPos, endXPos);
		this.YMax = Math.max(startYPos, endYPos);
		this.YMin = Math.min(startYPos, endYPos);
	}  // end UpdateGraphicalVariables

	public String toString() { 
		
		// Positions come from the real-time list, as the geometry does.
		int[] position = NetworkDisplay_RealTime.nodeVector.get(this.startNodeNumber);
		String string = " Starting at Node " + this.startNodeNumber + " at postion (" + position[0]+ "," + 
									position[1] + ")" + " and \n  ending at Node " + this.endNodeNumber;
		position = NetworkDisplay_RealTime.nodeVector.get(this.endNodeNumber);
		string += (" at postion (" + position[0]+ "," + position[1]);
		return string;
	}
   

}   // end of class
