package FentaRix;

import ZalroNor.ReadTopologyFileAction;

import GUIData.Link_Characteristics;

import GUIs.InputGUI;
import GUIs.StandardJFrame;

import ModelData.GlobalVariables;
import ModelData.JNWSingletonVectorOfInterfaces;
import ModelData.JNWSingletonVectorOfLinks;
import ModelData.JNWSingletonVectorOfNodes;

import ElvoRia.InterfaceBaseClass;

import TelviLia.EthernetBus;
import TelviLia.Link;
import TelviLia.Node;

import Utility.JNWRandom;
import Utility.err;

import java.awt.BasicStroke;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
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
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.border.BevelBorder;
import javax.swing.border.Border;

/**
 * The single frame for drawing a topology. A left click on empty space adds a node, a drag moves
 * one, a right drag from node to node adds a link, a double click deletes a node or link, and a
 * right click on a link opens its characteristics. ENTER/UPDATE writes the drawing into the model.
 */
public class TopologyDisplay_Static extends StandardJFrame {

    private static JNWSingletonVectorOfNodes < Node > vectorOfNodes =
            JNWSingletonVectorOfNodes.getInstance ();

    private static JNWSingletonVectorOfLinks < Link > vectorOfLinks =
            JNWSingletonVectorOfLinks.getInstance ();

    private static JNWSingletonVectorOfInterfaces< InterfaceBaseClass > vectorOfInterfaces =
            JNWSingletonVectorOfInterfaces.getInstance ();

    private static JNWRandom randomNumberGenerator = JNWRandom.getInstance();

    /**
     * Shared scratch array that many methods reassign. RESET gives it a fresh array.
     */
    private static int[] position = new int[2];
    /**
     * One {x, y} per node. The index is the node number that links refer to, so removing a node
     * means renumbering links.
     */
    public static Vector < int[] > nodeVector = new Vector < int[] > ( 20 );
    public static Vector < GraphicalLink > linkVector = new Vector < GraphicalLink > ( 50 );
    private static int nodeRadius = 15;
    private static int maximumDistance = 5;
    /**
     * Computed once at class load; changing maximumDistance later does not update it.
     */
    private static int maximumDistanceSquared = maximumDistance * maximumDistance;
    private static int nodeWherePressed;
    private static int nodeWhereReleased;
    public static int linkWherePressed;
    private static boolean isDraggingTakingPlace;
    private static boolean isRightButtonClicked;
    private static GraphicalLink temporaryLink = null;
    private static int XPos, YPos;
    private static String clearButtonTitle = "CLEAR";

    private static JButton enterUpdateButton, clearButton;
    private static JPanel drawingPanel = new JPanel();

    /**
     * There is only one TopologyDisplay_Static Topology Display.  It is designed to be called from different places.
     */
    private static final TopologyDisplay_Static topologyDisplay = new TopologyDisplay_Static();

    /**
     * <p>
     * This is the only method which is use to construct and then retrieve the
     * TopologyDisplay_Static Topology Display.  Everyone has to use this.  Hence, this
     * class is a Singleton.
     * </p>
     *
     * @return  topologyDisplay
     */
    public static TopologyDisplay_Static getInstance () {

        // Appends the model's nodes and links; correct only while both vectors start empty.
        InitializeVectors();

        // Removes earlier panels so repeated calls do not stack copies.
        topologyDisplay.getContentPane().removeAll();

        JPanel buttonPanel = new JPanel();

        new GridLayout ( 2, 1 );

        buttonPanel.add ( clearButton );

        buttonPanel.add ( enterUpdateButton );

        topologyDisplay.add ( drawingPanel, BorderLayout.NORTH );

        topologyDisplay.add ( buttonPanel, BorderLayout.SOUTH );

        topologyDisplay.repaint ();

        topologyDisplay.setVisible ( true );

        return topologyDisplay;

    }

    // Initialize everything

    static {

        // Runs once at class load, after topologyDisplay and the fields above it exist. The
        // buttons used by getInstance are created only here.
        topologyDisplay.setTitle ( "JAVA NETWORK WORKBENCH " +
                "Version 1.202" +
                " Topology Display" );

        topologyDisplay.setSize ( 785, 500 );

        topologyDisplay.setResizable ( true );

        // Closing only hides the frame through MyGraphicalWindowAdapter, so this one instance
        // stays usable.
        topologyDisplay.setDefaultCloseOperation ( JFrame.DO_NOTHING_ON_CLOSE );

        topologyDisplay.setLocation ( 100, 50 );

        topologyDisplay.addMouseListener ( new MouseClickAdapter() );

        topologyDisplay.addMouseMotionListener ( new MouseMotionAdapter() );

        topologyDisplay.addComponentListener ( new MyComponentAdapter() );

        topologyDisplay.addWindowListener ( new MyGraphicalWindowAdapter() );

        //  Start of Create Buttons

        enterUpdateButton = new JButton ( "ENTER/UPDATE" );

        Border border = BorderFactory.createBevelBorder ( BevelBorder.RAISED );

        enterUpdateButton.setBackground ( standardBlueButtonColor );

        enterUpdateButton.setForeground ( standardButtonLetteringColor );

        enterUpdateButton.setFont ( standardButtonBoldFont );

        enterUpdateButton.setBorder ( border );

        enterUpdateButton.addActionListener ( new ActionListener() {

            public void actionPerformed ( ActionEvent e ) {

                // Also false when there are no nodes or no links, so an empty drawing never closes
                // the window.
                if ( !DoesEveryNodeHaveALink() ) {

                    err.println ( "IN TopologyDisplay_Static.actionPerformed: Not all the Nodes have Links.  " +
                            "Display will not close." );

                    return;
                }

                // The model is rebuilt from scratch from the drawing.
                ReadTopologyFileAction.EmptyModel();

                for ( int i=0; i< nodeVector.size(); i++ ) {

                    new Node( i );

                    // Relies on new Node(i) having added itself at index i, so that node number
                    // equals nodeVector index.
                    Node node =  vectorOfNodes.get( i );

                    position = nodeVector.get ( i );

                    node.XPos = position[0];

                    node.YPos = position[1];

                }

                for ( int i=0; i< linkVector.size(); i++ ) {

                    temporaryLink = linkVector.get ( i );

                    // Link takes the bit error rate and delay before the interface type, while
                    // GraphicalLink takes the interface type first; keep the argument orders
                    // apart.
                    new Link( temporaryLink.startNodeNumber,
                            temporaryLink.endNodeNumber,
                            temporaryLink.dataRate,
                            temporaryLink.bitErrorRate,
                            temporaryLink.transmissionDelay,
                            temporaryLink.interfaceType );

                }

                // Must run after all Links exist.
                ReadTopologyFileAction.AddLinkNumbersToNodes();

                ReadTopologyFileAction.CompleteNetwork();

                // InitializeVectors appends to these vectors, so they must be empty before the
                // next getInstance or every node and link would appear twice.
                nodeVector.clear();

                linkVector.clear();

                topologyDisplay.setVisible ( false );

            }

        });  // End: enterUpdateButton Adapter ()

        //  Start: clearButton Adapter ()

        clearButton = new JButton ( clearButtonTitle );

        clearButton.setBackground ( standardBlueButtonColor );

        clearButton.setForeground ( standardButtonLetteringColor );

        clearButton.setFont ( standardButtonBoldFont );

        clearButton.setBorder ( border );

        clearButton.addActionListener ( new ActionListener() {

            public void actionPerformed ( ActionEvent e ) {

                vectorOfNodes.clear();

                vectorOfLinks.clear();

                // Unlike ENTER/UPDATE, this also sets the network type back to Undefined.
                vectorOfInterfaces.clear();

                nodeVector.clear();

                linkVector.clear();

                GlobalVariables.networkType =
                        GlobalVariables.networkTypes.Undefined;

                topologyDisplay.repaint ();

            }

        });  // End: clearButtonAdapter()

    }  //  End: Construct buttons and components


    /**
     * <p>
     * This is the constructor.  It is Private.
     * </p>
     */
    private TopologyDisplay_Static () {

    }

    /**
     * Initialize the graphical node and link vectors from the existing
     * Node and Link objects.
     */
    public static void InitializeVectors () {

        // With an empty model the editing vectors are left as they are.
        if ( vectorOfNodes.isEmpty() ) {

            return;
        }

        Dimension displayDimension = topologyDisplay.getSize ();

        for ( int i=0; i< vectorOfNodes.size (); i++ ) {

            Node node = vectorOfNodes.get ( i );

            XPos = node.getXPos ();

            YPos = node.getYPos ();

            // Positions outside the current frame are replaced. With nextInt(n) in 0..n-1, x falls
            // in 5..784 and y in 23..499.
            boolean outOfRange = ( ( XPos <0 ) | ( YPos < 0 ) |
                                   ( XPos > displayDimension.width ) |
                                   ( YPos > displayDimension.height ) );

            if ( outOfRange ) {

                XPos = randomNumberGenerator.nextInt(780) + 5;

                YPos = randomNumberGenerator.nextInt(477) + 23;

                node.setPosition ( XPos, YPos );

            }

            position[0] = XPos;

            position[1] = YPos;

            // position is one shared static array, so each entry must be a copy; without clone
            // every entry would be the same array holding the last node's coordinates.
            nodeVector.add ( position.clone() );

        }

        if ( GlobalVariables.networkType ==
                GlobalVariables.networkTypes.Router_Network ) {

            for ( int i=0; i< vectorOfLinks.size (); i++ ) {

                Link link = vectorOfLinks.get ( i );

                GraphicalLink graphicalLink = new GraphicalLink ( link.sourceNodeNumber,
                        link.destinationNodeNumber,
                        link.bitRateSourceToDestination,
                        link.interfaceType,
                        link.bitErrorRate,
                        link.transmissionDelay );

                linkVector.add ( graphicalLink );

            }

        }  // End: if a router type of network

        else if ( GlobalVariables.networkType ==
                GlobalVariables.networkTypes.Ethernet_Bus ) {

            // The bus is held as the single element at index 0. It is shown as a chain linking
            // each node to the next, so n nodes give n-1 links, which matches the bus rule used on
            // ENTER/UPDATE.
            EthernetBus ethernetBus = (EthernetBus) vectorOfLinks.get ( 0 );

            for ( int i=0; i< vectorOfNodes.size () - 1; i++ ) {

                GraphicalLink graphicalLink = new GraphicalLink ( i,
                        i+1,
                        ethernetBus.bitRateEthernetBus,
                        ethernetBus.interfaceType,
                        ethernetBus.bitErrorRate,
                        ethernetBus.transmissionDelay[i][i+1]);

                linkVector.add ( graphicalLink );

            }

        }  // End: else if this is an Ethernet Bus

    }  // End: InitializeVectors ()


    /**
     * <p>
     * Check to see if every Node has at least one link attached to it.
     * </p>
     *
     * @return true if every Node has a link, otherwise false
     */
    public static boolean DoesEveryNodeHaveALink () {

        if ( nodeVector.isEmpty () | linkVector.isEmpty () ) {

            return false;
        }

        boolean[] connectedViaLink = new boolean[nodeVector.size ()];

        for ( int i=0; i< linkVector.size (); i++ ) {

            GraphicalLink link = linkVector.get ( i );

            // Node numbers must be below nodeVector.size() or this indexing throws.
            connectedViaLink[link.endNodeNumber] = true;

            connectedViaLink[link.startNodeNumber] = true;

        }

        for ( int i=0; i< nodeVector.size (); i++ ) {

            if ( !connectedViaLink[i] ) {

                return false;

            }

        }  // End: for each Node

        return true;

    }  // End: DoesEveryNodeHaveALink ()

    /**
     * <p>
     * This method displays the links and nodes on the current window.
     * </p>
     */
    public void paint ( Graphics g ) {

        // The listeners are on the frame, so mouse and drawing coordinates are both frame
        // coordinates, and stored positions serve both hit tests and painting.
        super.paint ( g );

        Graphics2D g2d = (Graphics2D) g;

        g2d.setColor ( Color.BLUE );

        g2d.drawString("Network Type::" +
                GlobalVariables.networkType.toString(), 10, 40);

        // draw the nodes

        for ( int i=0; i< nodeVector.size (); i++ ) {

            position = nodeVector.get ( i );

            int xPos = position[0];

            int yPos = position[1];

            // draw a filled in circle which is a blue node.

            g2d.fillOval ( xPos- nodeRadius, yPos- nodeRadius ,
                           2* nodeRadius, 2* nodeRadius );

            g2d.drawString ( "Node " + i, xPos + nodeRadius, yPos - nodeRadius );

        }

        g2d.setColor ( Color.BLACK );

        // Links are drawn after the nodes with a 5-pixel stroke, so lines lie on top of the node
        // circles.
        g2d.setStroke ( new BasicStroke ( 5.0f ) );

        // draw the links

        for ( int i=0; i< linkVector.size(); i++ ) {

            temporaryLink = linkVector.get ( i );

            int sourceNodeNumber = temporaryLink.getStartNodeNumber ();

            int destinationNodeNumber = temporaryLink.getEndNodeNumber ();

            position = nodeVector.get( sourceNodeNumber );

            int startXPos = position[0];

            int startYPos = position[1];

            position = nodeVector.get( destinationNodeNumber );

            int endXPos = position[0];

            int endYPos = position[1];

            g2d.drawLine ( startXPos, startYPos, endXPos, endYPos );

        }  // End: for each link to be drawn

    }  // End: paint ()

    /**
     * <p>
     * The MouseClickAdapter () is invoked when a mousePressed or
     * mouseReleased event occurs (in the same way we register for a
     * KeyEvent normally).  It is invoked to respond and handle these
     * mouse events.
     * </p>
     */
    private static class MouseClickAdapter extends MouseAdapter {

        public void mousePressed ( MouseEvent event ) {

            // Every press starts a new gesture, dropping all state from the previous one.
            RESET();

            XPos = event.getX();

            YPos = event.getY();

            nodeWherePressed = FindNodeWherePressed( XPos, YPos );

            linkWherePressed = FindLinkWherePressed( XPos, YPos );

            // isMetaDown does not report the right button, so ask for the button itself.
            if ( SwingUtilities.isRightMouseButton ( event ) ) {  // right click

                isRightButtonClicked = true;

            }

            // if right click and wherePressed is a node

            if ( ( nodeWherePressed != -1 ) & isRightButtonClicked ) {

                // A right press on a node starts a link from it; the end node is set on release.
                temporaryLink = new GraphicalLink( nodeWherePressed );

            }

        }  // End: mousePressed ()

        public void mouseReleased ( MouseEvent event ) {

            // Dragging to move a node

            if ( isDraggingTakingPlace & ( nodeWherePressed != -1 ) ) {  // if anything to move

                XPos = event.getX();

                YPos = event.getY();

                // This local shadows the static nodeWhereReleased, which stays -1.
                int nodeWhereReleased =  FindNodeWherePressed ( XPos, YPos );

                // A node may be dropped only on empty space or on itself, never on top of another
                // node.
                boolean nodeIsToBeMoved =
                        ( nodeWhereReleased == -1 ) |
                        ( nodeWhereReleased == nodeWherePressed );

                if ( nodeIsToBeMoved & !isRightButtonClicked ) {

                    // A new array is needed because position may still refer to an element of
                    // nodeVector, and writing into it would move that other node.
                    position = new int [2];

                    position[0] = XPos;

                    position[1] = YPos;

                    nodeVector.setElementAt ( position, nodeWherePressed );

                    for ( int i=0; i< linkVector.size ( ); i++ ) {

                        // Every link is refreshed, not only those at the moved node.
                        temporaryLink = linkVector.get ( i );

                        temporaryLink.UpdateGraphicalVariables ();

                    }

                }

                // defining a link to be added, between two different nodes

                else if ( isRightButtonClicked & ( nodeWhereReleased != -1 ) &
                          ( nodeWhereReleased != nodeWherePressed ) ) {

                    temporaryLink.setEndNodeNumber ( nodeWhereReleased );

                    // Duplicates are rejected in either direction, so 1-3 and 3-1 count as the
                    // same link.
                    if( !LinkAlreadyInLinkVector ( temporaryLink ) ) {

                        linkVector.add ( temporaryLink );

                    }
                }

            }   // End: if anything to move

            topologyDisplay.repaint ();

        }  // End: mouseReleased ()

        /**
         * Runs after mouseReleased and uses the position and flags set by mousePressed.
         */
        public void mouseClicked ( MouseEvent event ) {

            GraphicalLink link;

            int clickCount = event.getClickCount ();

            switch ( clickCount ) {

                case 1:

                    // adding a new node to the list

                    if ( ( nodeWherePressed == -1 ) &
                         ( linkWherePressed == -1 ) &
                         !isRightButtonClicked ) {

                        position = new int [2];

                        position[0] = XPos;

                        position[1] = YPos;

                        nodeVector.add ( position );

                    }

                    // to set the link characteristics

                    else if ( ( linkWherePressed != -1 ) & isRightButtonClicked ) {

                        link = linkVector.get ( linkWherePressed );

                        InputGUI.getInstance( new Link_Characteristics() );

                    }

                    else {

                        return;

                    }

                    break;  // End: case 1


                case 2:

                    // removing a node

                    if ( isRightButtonClicked ) {

                        return;

                    }

                    if ( nodeWherePressed != -1 ) {

                        DeleteNodeAndLinksAttachedToNode( nodeWherePressed );

                    }

                    // removing a link

                    else if ( linkWherePressed != -1 ) {

                        linkVector.remove ( linkWherePressed );

                    }

                    break;  // End: case 2

                default:

                    return;

            }  // End: Switch i

            topologyDisplay.repaint ();

        }  // End: mouseClicked ()

        public static int FindNodeWherePressed ( int XPosIn, int YPosIn ) {

            /*
             * This method returns the value for the first node that is found
             * to be clicked.
             *
             * This method checks if the coordinates of where the mouse was
             * pressed is in one of the circular nodes drawn.
             */

            for ( int i=0; i< nodeVector.size (); i++ ) {

                position = nodeVector.get( i );

                int xDel = XPosIn - position[0];

                int yDel = YPosIn - position[1];

                // Inclusive radius test. The first match wins, so where nodes overlap the lowest
                // index is picked.
                if ( xDel * xDel + yDel * yDel <= nodeRadius * nodeRadius ) {

                    return i;

                }

            }

            return -1;

        }  // End: FindNodeWherePressed ()

        public int FindLinkWherePressed ( int XPosIn, int YPosIn ) {

            /*  This method returns the value for the first link that is
             *  found to be clicked.
             *  This method checks if the coordinates of where the mouse was
             *  pressed is on one of the links in the linkVector.
             */

            for ( int i=0; i< linkVector.size (); i++ ) {

                temporaryLink = linkVector.get ( i );

                // Bounding box widened by maximumDistance on each side. It keeps the line test
                // from matching clicks beyond the link's ends.
                boolean linkIsClicked = 
                        ( XPosIn <= temporaryLink.XMax + maximumDistance ) &
                        ( YPosIn <= temporaryLink.YMax + maximumDistance ) &
                        ( XPosIn >= temporaryLink.XMin - maximumDistance ) &
                        ( YPosIn >= temporaryLink.YMin - maximumDistance );

                if ( linkIsClicked ) {

                    position = nodeVector.get( temporaryLink.getStartNodeNumber () );

                    int startXPos = position[0];

                    int startYPos = position[1];

                    // Cross product of the link direction with the vector from the start node to
                    // the click. Squared and divided by getDSquare(), taken as the squared link
                    // length, it gives the squared distance to the link's line. For example, a
                    // link from (0,0) to (10,0) clicked at (5,3) gives 30 squared, 900, divided by
                    // 100, which is 9, under 25, so it counts as a hit.
                    long crossProduct = temporaryLink.deltaX * ( startYPos - YPosIn) -
                                      temporaryLink.deltaY * ( startXPos - XPosIn);

                    long distSquared =
                           crossProduct * crossProduct / temporaryLink.getDSquare ();

                    // Strict test: the click must lie less than maximumDistance pixels from the
                    // line, after integer division.
                    if ( distSquared < maximumDistanceSquared ) {

                        return i;

                    }

                }

            }  // End: go through the linkVector

            return -1;

        }  // End: FindLinkWherePressed

        /**
         * Matches in either direction.
         */
        private boolean LinkAlreadyInLinkVector( GraphicalLink linkIn ) {

            // returns true if the link is already defined in the linkVector

            // otherwise returns false

            int inDestinationNode = linkIn.getEndNodeNumber();

            int inSourceNode = linkIn.getStartNodeNumber();

            for ( int i=0; i< linkVector.size(); i++ ) {

                GraphicalLink link = linkVector.get ( i );

                int destinationNode = link.getEndNodeNumber();

                int sourceNode = link.getStartNodeNumber();

                boolean isSameLink =
                        ( inDestinationNode == destinationNode &
                        inSourceNode == sourceNode )
                        | ( inDestinationNode == sourceNode &
                        inSourceNode == destinationNode );

                if ( isSameLink ) {

                    return true;
                }

            }  // for each link in the linkVector

            return false;

        }  // End: LinkAlreadyInLinkVector ()

        private void DeleteNodeAndLinksAttachedToNode ( int nodeWherePressedIn ) {

            if ( nodeWherePressedIn == -1 ) {

                return;

            }

            // Walks backwards so removing entry i does not shift links that are still to be
            // checked.
            for ( int i = linkVector.size () - 1; 0 <= i; i-- ) {

                temporaryLink = linkVector.get ( i );

                // True if either the start or end is the node to be removed

                boolean nodeIsEnd =
                        ( temporaryLink.getEndNodeNumber() == nodeWherePressedIn ) |
                        ( temporaryLink.getStartNodeNumber () == nodeWherePressedIn );

                if ( nodeIsEnd ) {

                    linkVector.remove ( i );

                }

            }  // For each link

            // Removing the node shifts every later node's index down by one, and node numbers are
            // these indices, so the loop below must renumber the remaining links.
            nodeVector.remove( nodeWherePressedIn );

            // now redo remaining links to new node numbers resulting from the above deletion.

            for ( int i=0; i < linkVector.size(); i++ ) {

                temporaryLink = linkVector.get ( i );

                boolean changed = false;

                int startNumber = temporaryLink.getStartNodeNumber ();

                int endNumber = temporaryLink.getEndNodeNumber ();

                // Links touching the deleted node are already gone, so only numbers above it are
                // met here. For example, deleting node 2 turns a link 3-5 into 2-4.
                if ( startNumber >= nodeWherePressedIn ) {

                    startNumber -- ;

                    changed = true;

                }

                if ( endNumber >= nodeWherePressedIn ) {

                    endNumber -- ;

                    changed = true;

                }

                if ( changed ) {

                    temporaryLink.setStartNodeNumberAndEndNodeNumber ( startNumber, endNumber );

                }

            } // End: for each link

        }  // End: DeleteNodeAndLinksAttachedToNode ()

    }  // End: MouseClickAdapter ()

    /*  Set up a separate internal class to catch the mouse motion in order to
     *  process the dragEvent.
     */

    private static class MouseMotionAdapter extends java.awt.event.MouseMotionAdapter {

        /**
         * Any motion with a button held sets this; only the next press clears it.
         */
        public void mouseDragged( MouseEvent event ) {

            isDraggingTakingPlace = true;

        }  // End: mouseDragged ()

    }

    /**
     * Puts all gesture state back to "nothing pressed".
     */
    public static void RESET () {

        nodeWhereReleased = -1;

        nodeWherePressed = -1;

        linkWherePressed = -1;

        YPos = -1;

        XPos = -1;

        isDraggingTakingPlace = false;

        isRightButtonClicked = false;

        temporaryLink = null;

        // A fresh array, since InitializeVectors writes into position without reassigning it.
        position = new int[2];

    }

    /**
     * <p>Class MyGraphicalWindowAdapter, inherits a WindowAdapter.</p> */
    private static class MyGraphicalWindowAdapter extends WindowAdapter {

        /**
         * <p>Causes the TopologyDisplay_Static topologyDisplay to become
         * invisible and clears out the nodeVector and linkVector.</p> */
        public void windowClosing ( WindowEvent e ) {

            topologyDisplay.setVisible ( false );

            // Cleared for the same reason as after ENTER/UPDATE: the next getInstance rebuilds
            // them from the model by appending.
            nodeVector.clear();

            linkVector.clear();

        }

    }  // End: MyGraphicalWindowAdapter

    /**
     * <p>
     * MyComponentAdapter () extends a ComponentAdapter so that the
     * componentResized () can be configured to redraw the links and nodes.
     * </p>
     */
    private static class MyComponentAdapter extends ComponentAdapter {

        public void componentResized (ComponentEvent e) {

            topologyDisplay.repaint ();

        }  // End: componentResized ()

    }  // End: MyComponentAdapter ()

}
