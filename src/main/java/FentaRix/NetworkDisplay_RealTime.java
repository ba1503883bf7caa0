package FentaRix;

import GUIs.StandardJFrame;

import ModelData.JNWSingletonVectorOfInterfaces;
import ModelData.JNWSingletonVectorOfLinks;
import ModelData.JNWSingletonVectorOfNodes;

import ElvoRia.InterfaceBaseClass;

import TelviLia.Link;
import TelviLia.Node;

import Utility.JNWRandom;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.WindowConstants;
import javax.swing.border.BevelBorder;
import javax.swing.border.Border;

//**********************************************************************************************
//**********************************************************************************************
//**********************************************************************************************

public class NetworkDisplay_RealTime extends StandardJFrame {

//**********************************************************************************************
//**********************************************************************************************
//  Shared data members
//**********************************************************************************************
//**********************************************************************************************

	//instantiate the singleton vectors containing all network infrastructure
	private static JNWSingletonVectorOfNodes<Node> vectorOfNodes = JNWSingletonVectorOfNodes.getInstance();
	private static JNWSingletonVectorOfLinks<Link> vectorOfLinks = JNWSingletonVectorOfLinks.getInstance();
	private static JNWSingletonVectorOfInterfaces<InterfaceBaseClass> vectorOfInterfaces = JNWSingletonVectorOfInterfaces.getInstance();

	//Instantiate random number generator
	private static JNWRandom randomNumberGenerator = JNWRandom.getInstance();

	//Variable used to transfer x-y displacement coordinates between methods. It is used also within a number of methods
	private static int[] position 	= new int[2];   //index [0] is X, and index [1] is Y

	//Vectors keeping track of graphical aspects of objects
	public static Vector<int[]> nodeVector = new Vector<int[]>(20);            //Each element of the vector corresponds to a node and is the x-y position of it
	public static Vector<GraphicalLink1> linkVector = new Vector<GraphicalLink1>(50); //Each element of the vector is the graphical form of a link
	public static Vector<int[]> interfaceVector = new Vector<int[]>(20);       //Each element of the vector corresponds to an interface and is the x-y position of it

	//Startup radius parameters for nodes and interface display
	private static int nodeRadius = 40;
	private static int interfaceRadius = 20;

	//Global button pressed status variables
	private static int nodeWherePressed;
	private static int nodeWhereReleased;
	private static boolean isDraggingTakingPlace;		//this indicates a node is being dragged
	private static boolean isRightButtonClicked;    //set when the right button is pressed

	//Temporary Link
	private static GraphicalLink1 temporaryLink = null;

	//Global Mouse positioning variables
	private static int XPos;
	private static int YPos;


//**********************************************************************************************
//**********************************************************************************************
//  Required Input GUI elements
//**********************************************************************************************
//**********************************************************************************************

	//Frames - the frame is defined in the parent class

	//Buttons
	private static JButton closerButton;

	//Button title
	private static String inputGUIButtonTitle = "CLOSE/UPDATE";

	//Other objects
	private static JPanel drawingPanel = new JPanel();

	//Required variable showing status of the Network Display Frame
	public static boolean isNetworkDisplayCurrentlyOpen;

//*******************************************************************************************
//*******************************************************************************************
//  Network Display Constructor
//*******************************************************************************************
//*******************************************************************************************

	//Instantiates the network display frame, defines listening characteristics and
	//adds the close/update button

	private static final NetworkDisplay_RealTime networkDisplay = new NetworkDisplay_RealTime();

	//**********************************************************

	private NetworkDisplay_RealTime(){}  //the network display requires no initialization.

	//**********************************************************

	static {

		// This runs after every static field above networkDisplay has been initialized, including
		// drawingPanel and the singleton vectors.
		networkDisplay.setTitle("JAVA NETWORK WORKBENCH Version 1.202 Network Display");
		networkDisplay.setSize(785, 500);
		networkDisplay.setResizable(true);
		// The listeners sit on the frame, and paint also draws on the frame, so mouse coordinates
		// and drawn positions share the same frame origin.
		networkDisplay.addMouseListener(new MouseClickHandler());
		networkDisplay.addMouseMotionListener(new MouseMotionAdapter());
		networkDisplay.addComponentListener(new MyComponentAdapter());
		networkDisplay.addWindowListener(new MyGraphicalWindowAdapter());

		//Initializes the closer button and sets its appearance
		closerButton = new JButton(inputGUIButtonTitle);
		Border border = BorderFactory.createBevelBorder(BevelBorder.RAISED);
		closerButton.setBackground(standardBlueButtonColor);
		closerButton.setForeground(standardButtonLetteringColor);
		closerButton.setFont(standardButtonBoldFont);
		closerButton.setBorder(border);
		closerButton.addActionListener(new ActionListener()
		{public void actionPerformed(ActionEvent e)
			{	//Turn frame off, clear all vectors and positional data

				//Close Network Display frame
				networkDisplay.setVisible(false);
				isNetworkDisplayCurrentlyOpen = false;

				//This actually overwrites positional data in the node objects before clearing the
				//stored node coordinate data
				Node node;
				// Node i takes the position stored at nodeVector index i, so both vectors must be
				// in the same order. The positions must be copied back before the clear below, or
				// the dragged positions are lost.
				for (int i = 0; i < nodeVector.size(); i++)
				{
					node = vectorOfNodes.get(i);     //get the node and save the new position data in it
					position = nodeVector.get(i);
					node.XPos = position[0];
					node.YPos = position[1];
				}

				//Clear all temporary storage vectors
				nodeVector.clear();
				linkVector.clear();
				interfaceVector.clear();
			}
		});

		isNetworkDisplayCurrentlyOpen = false;

	}  //End static initializer

//*******************************************************************************************
//*******************************************************************************************
//  Methods
//*******************************************************************************************
//*******************************************************************************************

	public static NetworkDisplay_RealTime getInstance(){

		// InitializeVectors empties the vectors first, so each node is held once however often
		// the display is fetched.
		InitializeVectors();                 //loads the initial infrastructure into the temporary storage vectors

		//sets up the network display frame and adds the closer button
		networkDisplay.getContentPane().removeAll();
		// Closing from the title bar is handled in MyGraphicalWindowAdapter, which hides the frame
		// and clears the vectors instead of disposing of it.
		networkDisplay.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);  //disables the frame's default close action
		networkDisplay.setLocation(100, 50);
		JPanel buttonPanel = new JPanel();
		GridLayout gridLayout = new GridLayout(2, 1);
		buttonPanel.add(closerButton);
		networkDisplay.add(drawingPanel, "North");
		networkDisplay.add(buttonPanel, "South");

		isNetworkDisplayCurrentlyOpen = true;

		return networkDisplay;

	}

//----------------------------------------------------------------------------------------------

	public static void InitializeVectors(){
		//Loads nodes into nodeVector and position into displacement vector
		nodeVector.clear();
		linkVector.clear();

		//If vectorOfNodes is empty then return
		if (vectorOfNodes.isEmpty()) return;

		networkDisplay.getSize();
		Node node;
		GraphicalLink1 graphicalLink;
		Link link;

		//Retrieve all initial node positions
		for (int i = 0; i < vectorOfNodes.size(); i++)
		{
			//Get node
			node = vectorOfNodes.get(i);               //get a node in the vector
			XPos = node.getXPos();  //get the x position of a node
			YPos = node.getYPos();  //get the y position of a node

			//randomly place x and y position if they are invalid
			if(XPos < 0 | YPos < 0)
			{XPos = randomNumberGenerator.nextInt(785);
			 YPos = randomNumberGenerator.nextInt(500);
			 node.setPosition(XPos, YPos);
			}

			//retrieve and store positioning data
			position[0] = XPos;             //save them in an array [x, y] and temporarily store
			position[1] = YPos;
			nodeVector.add(position.clone());         //store them in a vector. The array is reused, so a clone is stored

		}  //End of initial node retrieval

		//Get all links in the linkVector and transform them into graphical links
		for (int i = 0; i < vectorOfLinks.size(); i++)
		{link = vectorOfLinks.get(i);
		 graphicalLink = new GraphicalLink1(link.sourceNodeNumber,
														link.destinationNodeNumber,
														link.bitRateSourceToDestination,
														link.interfaceType,
														link.bitErrorRate,
														link.transmissionDelay);
		 linkVector.add(graphicalLink);
		}

		//Position all interfaces
		PositionInterfaces();

	}  //End of InitializeVectors method

//*******************************************************************************************

	private static void PositionInterfaces(){
		//Calculates the position of the interfaces on nodes

		//Clear interfaceVector
		interfaceVector.clear();

		//Get existing Link
		Link link;

		//Beginning node information
		int sourceNodeNumber;
		int startXPos;
		int startYPos;

		//End node information
		int destinationNodeNumber;
		int endXPos;
		int endYPos;

		//For computing the intersection of a circle and a line
		int diffX;
		int diffY;
		double length;
		double alpha;

		//Get the links one by one
		for (int i = 0; i < vectorOfLinks.size(); i++)
		{link = vectorOfLinks.get(i);               //get a link in the vector

		 sourceNodeNumber = link.sourceNodeNumber;
		 destinationNodeNumber = link.destinationNodeNumber;

		 //Get the source node and its position
		 Node node = vectorOfNodes.get(sourceNodeNumber);          //get source node
		 // Node numbers stored in a link are used directly as indexes into nodeVector. This relies
		 // on nodeVector being filled in the same order as vectorOfNodes.
		 position = nodeVector.get(sourceNodeNumber);             //retrieve the position
		 startXPos = position[0];
		 startYPos = position[1];

		 //Get the destination node and its position
		 position = nodeVector.get(destinationNodeNumber);             //retrieve the position
		 endXPos = position[0];
		 endYPos = position[1];

		 //Calculate the start and end position of the link
		 diffX = endXPos - startXPos;
		 diffY = endYPos - startYPos;
		 length = Math.sqrt((diffX*diffX) + (diffY*diffY));
		 // This places each interface on its node's circle along the link. For example, start
		 // (100,100) and end (400,500) give diff (300,400), length 500 and alpha 0.08. The source
		 // interface is then at (124,132) and the destination interface at (376,468).
		 alpha = (double)(nodeRadius)/length;         //proportionality constant

		 //Interface position on the source node's circle
		 int XPos = (int)((double)startXPos + alpha*diffX);
		 int YPos = (int)((double)startYPos + alpha*diffY);
		 // A fresh array is required here because position still refers to the destination node's
		 // entry in nodeVector. Writing into that array would move the node itself.
		 position = new int[2];
		 position[0] = XPos;                                      //source
		 position[1] = YPos;
		 interfaceVector.add(position);


		 //Interface position on the destination node's circle
		 XPos = (int)((double)endXPos - alpha*diffX);
		 YPos = (int)((double)endYPos - alpha*diffY);
		 position = new int[2];
		 position[0] = XPos;                                      //destination
		 position[1] = YPos;
		 interfaceVector.add(position);

	}
}
  //End of PositionInterfaces method

//*******************************************************************************************

	public void paint(Graphics g)
	{
	 super.paint(g);
	 Graphics2D g2d = (Graphics2D) g;

	 g2d.getFont();
	 FontMetrics fontMetrics = g2d.getFontMetrics();
	 String spaces = "    ";
	 String stringTR = "T" + spaces + "R";
	 int widthInPixelsTR = fontMetrics.stringWidth(stringTR);
	 int heightInPixels = fontMetrics.getHeight();

	 //Draw all graphical links
	 g2d.setColor(Color.BLACK);
	 g2d.setStroke(new BasicStroke(5));
	 Link link;
	 Node node;
	 String string;
	 int sourceNodeNumber;
	 int destinationNodeNumber;
	 int startXPos;
	 int startYPos;
	 int endXPos;
	 int endYPos;
	 int widthInPixels;

	 // Links are drawn first so that the node circles painted afterwards cover their ends.
	 // Interfaces are drawn last so they appear on top of the nodes.
	 for (int i = 0; i < vectorOfLinks.size(); i++)
	 	{
		 link = vectorOfLinks.get(i);               //get a link in the vector
		 sourceNodeNumber = link.sourceNodeNumber;
		 destinationNodeNumber = link.destinationNodeNumber;

		 //The individual nodes that form the endpoints of the link
		 position = nodeVector.get(sourceNodeNumber);
		 startXPos = position[0];
		 startYPos = position[1];
		 position = nodeVector.get(destinationNodeNumber);
		 endXPos = position[0];
		 endYPos = position[1];
		 g2d.drawLine(startXPos, startYPos, endXPos, endYPos);
		}

	 //Draw all nodes
	 g2d.setStroke(new BasicStroke(1));
	 // The loop runs over vectorOfNodes but reads positions from nodeVector, so both must have the
	 // same size while the frame is painted.
	 for (int i = 0; i < vectorOfNodes.size(); i++)
	 	{
		 node = vectorOfNodes.get(i);       //get a node in the vector

		 //Get node drawing characteristics
		 position = nodeVector.get(i);        //retrieve the position
		 int XPos = position[0];
		 int YPos = position[1];

		 //Write Node #
		 g2d.setColor(Color.BLUE);
		 // The node is drawn as a circle of radius nodeRadius centred on its stored position. The
		 // label goes at the centre and the packet count one text line below it.
		 g2d.fillOval(XPos - nodeRadius, YPos - nodeRadius, 2*nodeRadius, 2*nodeRadius);     //draw the node
		 string = "Node " + i;
		 widthInPixels = fontMetrics.stringWidth(string);
		 g2d.setColor(Color.WHITE);
		 g2d.drawString(string, XPos - widthInPixels/2, YPos);

		 //Write Number of packets in node buffer
		 string = (new Integer(node.nodeBuffer.size())).toString();
		 widthInPixels = fontMetrics.stringWidth(string);
		 heightInPixels = fontMetrics.getHeight();
		 g2d.drawString(string, XPos - widthInPixels/2, YPos + heightInPixels);

		}  //End for

	 //Draw the interfaces within the nodes. Two interfaces to each link

	 //Restore the default stroke width
	 g2d.setStroke(new BasicStroke(1));

	 for (int i = 0; i < vectorOfLinks.size(); i++)
	 	{
		 //Get the terminuses of a link - interfaces really
		 position = interfaceVector.get(2*i);
		 XPos = position[0];
		 YPos = position[1];

		 //draw interface circle
		 g2d.setColor(Color.YELLOW);
		 g2d.fillOval(XPos - interfaceRadius, YPos - interfaceRadius, 2*interfaceRadius, 2*interfaceRadius);     //draw the interface
         g2d.setColor(Color.BLACK);
		 // The "T" and "R" labels sit on either side of the vertical divider drawn below. The
		 // transmit and receive counts are written beneath them, separated by the same spaces.
		 g2d.drawString(stringTR, XPos - widthInPixelsTR/2, YPos);
         string = (new Integer(vectorOfInterfaces.get(2*i).transmitBuffer.size())).toString() + spaces
                  + (new Integer(vectorOfInterfaces.get(2*i).receiveBuffer.size())).toString();
         widthInPixels = fontMetrics.stringWidth(string);
		 g2d.drawString(string, XPos - widthInPixels/2, YPos + heightInPixels);
		 // This line divides the interface circle into its transmit half and its receive half.
		 g2d.drawLine(XPos, YPos - interfaceRadius, XPos, YPos + interfaceRadius);

		 position = interfaceVector.get(2*i + 1);
		 XPos = position[0];
		 YPos = position[1];
		 g2d.setColor(Color.YELLOW);
		 g2d.fillOval(XPos - interfaceRadius, YPos - interfaceRadius, 2*interfaceRadius, 2*interfaceRadius);     //draw the interface
		 g2d.setColor(Color.BLACK);
		 g2d.drawString(stringTR, XPos - widthInPixelsTR/2, YPos);
		 string = (new Integer(vectorOfInterfaces.get(2*i + 1).transmitBuffer.size())).toString() + spaces
                  + (new Integer(vectorOfInterfaces.get(2*i + 1).receiveBuffer.size())).toString();
         widthInPixels = fontMetrics.stringWidth(string);
		 g2d.drawString(string, XPos - widthInPixels/2, YPos + heightInPixels);
		 g2d.drawLine(XPos, YPos - interfaceRadius, XPos, YPos + interfaceRadius);

		}  //End for
	}

//*******************************************************************************************
//*******************************************************************************************
//  Mouse Click Handlers
//*******************************************************************************************
//*******************************************************************************************

	private static class MouseClickHandler extends MouseAdapter {

//-----------------------------------------------------------------------------------------------

		public void mousePressed(MouseEvent event) {
			//Performs initialization and sets the initial state of variables
			RESET();

			//Stores the (x, y) coordinate of the mouse position
			XPos = event.getX();
			YPos = event.getY();

			//Determines Node where pressed. If null (-1) then blank area was clicked
			nodeWherePressed = FindNodeWherePressed(XPos, YPos);

			//Determine if right button was clicked
			if (event.isMetaDown()) isRightButtonClicked = true;
		}

		//***************************************************************************************

		public void mouseReleased(MouseEvent event) {

			//We need to take action only if two conditions are satisfied
			//1. there is a click-drag
			//2. the press started on a Node. If the Node is released over another Node
			//   it keeps its original position
			if (isDraggingTakingPlace & (nodeWherePressed != -1)) {

				//Stores the (x, y) coordinate of the mouse position
				XPos = event.getX();
				YPos = event.getY();

				//Searches if node is released in a blank area. If yes then it
				//can be moved, otherwise no action is taken
				int nodeWhereReleased = FindNodeWherePressed(XPos, YPos);
				// Releasing over any node, including the dragged node's own circle, leaves every
				// position unchanged.
				if (nodeWhereReleased == -1) {

					//1. Transform the node's coordinates into a pixel (integer) location
					position = new int[2];
					position[0] = XPos;
					position[1] = YPos;

					//2. Replace the node's old position with the new one
					nodeVector.setElementAt(position, nodeWherePressed);

					//Verification step which walks through the content of the nodeVector
					for (int i = 0; i < nodeVector.size(); i++)
							{
							 position = nodeVector.get(i);
							};

					//3. Check all links looking for a link connected to the node whose position
					//   was changed
					for (int i = 0; i < linkVector.size(); i++)
							{//Get one link at a time: first the Terminuses and then the position
							 temporaryLink = linkVector.get(i);
							 if ((temporaryLink.startNodeNumber == nodeWherePressed) |
								 (temporaryLink.endNodeNumber == nodeWherePressed))
								 {//re-compute graphical variables - basically the angle and the length
								  //of the link
								  temporaryLink.UpdateGraphicalVariables();
							}  //End if
				           }  //End link loop

				}  //End of if clause

				//Recompute interface location and refresh the drawing panel
				PositionInterfaces();
				networkDisplay.repaint();

			}  //End if

		}  //End of mouseReleased

		//***************************************************************************************
		//***************************************************************************************
		//  Finds either the node where the mouse was clicked or returns -1, indicating
	    //  a blank area was clicked
		//***************************************************************************************
		//***************************************************************************************

		public static int FindNodeWherePressed(int XPosIn, int YPosIn)
			{
			 for (int i = 0; i < nodeVector.size(); i++)
			 	{
				 //Get x-y coordinates of the center of the node and obtain its delta x, delta y
				 position = nodeVector.get(i);           //coordinates of i-th node
				 int xDel = XPosIn - position[0];
				 int yDel = YPosIn - position[1];
				 // The test is against the circle, inclusive of its edge, not the bounding square.
				 // With radius 40, a click 30 right and 30 down gives 1800 > 1600 and counts as
				 // blank. Where circles overlap, the lowest node index wins.
				 if((xDel*xDel + yDel*yDel) <= (nodeRadius*nodeRadius)) {return i;}
				}

			 // -1 is the "blank area" value that mousePressed and mouseReleased test for.
			 return -1; //no node was found
			}

		}  //End of MouseClickHandler

//-----------------------------------------------------------------------------------------------

	private static class MouseMotionAdapter extends java.awt.event.MouseMotionAdapter
		{public void mouseDragged(MouseEvent event)
			{isDraggingTakingPlace = true;}
		}

//*******************************************************************************************
//*******************************************************************************************
//  RESET
//*******************************************************************************************
//*******************************************************************************************

	//Performs initialization and sets the initial state of variables.
	//Called also in a number of places in the drawing panel

	public static void RESET() {
		nodeWhereReleased = -1;
		nodeWherePressed = -1;         //-1 means that the mouse is not pressed on top of a node
		YPos = -1;
        XPos = -1;
		isDraggingTakingPlace = false;
		temporaryLink = null;
		// A fresh array, since InitializeVectors writes into position without reassigning it.
		position = new int[2];
}

//*******************************************************************************************
//*******************************************************************************************
//  Internal Class used to Listen for Window Closing Events
//*******************************************************************************************
//*******************************************************************************************

	private static class MyGraphicalWindowAdapter extends WindowAdapter {

		public void windowClosing(WindowEvent e) {

			//Similar to the closing button in the frame, but without saving node positions

			//The network display frame is hidden
			networkDisplay.setVisible(false);
			isNetworkDisplayCurrentlyOpen = false;

			//Clear all temporary storage vectors
			nodeVector.clear();
			linkVector.clear();
			interfaceVector.clear();
		  }

		}  //End of MyGraphicalWindowAdapter

//*******************************************************************************************
//*******************************************************************************************
//  Class for enabling ComponentListener events to handle frame resizing
//*******************************************************************************************
//*******************************************************************************************

	private static class MyComponentAdapter extends ComponentAdapter{
		public void componentResized(ComponentEvent e){
			// A repaint is needed because the drawing is painted directly on the frame, not inside
			// a layout-managed panel.
			networkDisplay.repaint();
		}
	}

//*******************************************************************************************
//*******************************************************************************************

} //End of Network Display Software
