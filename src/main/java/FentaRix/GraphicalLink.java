/*
 * Holds a link between two numbered nodes with its data rate, interface type, bit error rate and
 * transmission delay, plus pixel geometry derived from where those nodes sit. Positions come from
 * TopologyDisplay_Static.nodeVector, indexed by node number, as two-element arrays of x then y.
 * UpdateGraphicalVariables turns them into the squared length, the signed deltas and the bounding
 * box. The six-argument constructor and all three node-number setters call it, but direct writes
 * to the public fields do not.
 */
package FentaRix;

import GUIConstants.General;

import ModelData.GlobalVariables;

public class GraphicalLink implements  General 
{                
	
	/**
	 * Leaves both ends at -1 and computes no geometry, so DSquare, the deltas and the bounding box
	 * stay zero until a recompute runs with valid node numbers.
	 */
	public GraphicalLink() {
		
		this.startNodeNumber = -1;
		endNodeNumber = -1;
		dataRate = 0;
		this.interfaceType = GlobalVariables.interfaceTypes.Ethernet;
		this.bitErrorRate = 0F;
		this.transmissionDelay = 0F;
	}

	public GraphicalLink(int sourceNodeNumberIn, int destinationNodeNumberIn, 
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
     * Only the start is set; the end stays -1 and there is no geometry until setEndNodeNumber
     * supplies the end and recomputes.
     */
    public GraphicalLink(int startnodeNumberIn) {
		
		this();
		startNodeNumber = startnodeNumberIn;
	}

	public void setStartNodeNumber(int startNodeNumberIn) {
    	startNodeNumber = startNodeNumberIn;
    	this.UpdateGraphicalVariables();
    }
    
    public void setEndNodeNumber(int endNodeNumberIn) {
    	endNodeNumber = endNodeNumberIn;
    	this.UpdateGraphicalVariables();
    }

    public void setStartNodeNumberAndEndNodeNumber(int startNodeNumberIn, int endNodeNumberIn) {
    	startNodeNumber = startNodeNumberIn;
    	endNodeNumber = endNodeNumberIn;
    	this.UpdateGraphicalVariables();
    }
    
    public int getStartNodeNumber() {
    	return startNodeNumber;
    }
    
    
    public int getEndNodeNumber() {
    	return endNodeNumber;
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
    
	
	public long getDSquare(){
		return  DSquare;
	}

	
	/**
	 * Example: start (10,20) and end (40,60) give diffX 30 and diffY 40, so DSquare is 900 + 1600
	 * = 2500. They also give deltaX 30, deltaY 40, XMin 10, XMax 40, YMin 20 and YMax 60. Both
	 * node numbers must already index the position list.
	 */
	public void UpdateGraphicalVariables() { 
		int startXPos, startYPos;   // position numbers of starting node.
		int endXPos, endYPos;       // position numbers of ending node.
		int[] position = new int[2];
		
		position = TopologyDisplay_Static.nodeVector.get(this.startNodeNumber);
		startXPos = position[0];
		startYPos = position[1];
		position = TopologyDisplay_Static.nodeVector.get(this.endNodeNumber);
		endXPos = position[0];
		endYPos = position[1];
		
		// determine square of distance between the nodes in pixels
		int diffX = endXPos - startXPos;
		int diffY = endYPos - startYPos;
		this.DSquare = diffX * diffX + diffY * diffY;
		
		this.deltaX = endXPos - startXPos;
		this.deltaY = endYPos - startYPos;
		this.XMax = Math.max(startXPos, endXPos);
		this.XMin = Math.min(startXPos, endXPos);
		this.YMax = Math.max(startYPos, endYPos);
		this.YMin = Math.min(startYPos, endYPos);
	}  // end UpdateGraphicalVariables

	/**
	 * Node positions are read fresh from the list, while the bounding box, deltas and DSquare show
	 * the last recompute, so the two can differ if nodes moved since then.
	 */
	public String toString() { 
		
		int[] position = TopologyDisplay_Static.nodeVector.get(this.startNodeNumber);
		String string = " Starting at Node " + this.startNodeNumber + " at postion (" + position[0]+ "," + 
									position[1] + ")" + " and \n  ending at Node " + this.endNodeNumber;
		position = TopologyDisplay_Static.nodeVector.get(this.endNodeNumber);
		string += (" at postion (" + position[0]+ "," + position[1] + ")" +
				"\n with XMax, YMax = " + this.XMax + ", " + this.YMax +
				" and XMim, YMim = " + this.XMin + ", " + this.YMin + "\n  deltaX = " + this.deltaX + 
				" deltaY = " + this.deltaY + "\n  DSquare = " + this.DSquare);
		return string;
	}
   

}   // end of class
