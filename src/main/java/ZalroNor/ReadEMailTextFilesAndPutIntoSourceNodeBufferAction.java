package ZalroNor;

import GUIConstants.General;

import ModelData.GlobalVariables;
import ModelData.JNWSingletonVectorOfLinks;
import ModelData.JNWSingletonVectorOfNodes;
import ModelData.PrintPermissions;

import ModelEvents.RoutePacketAtNodeOrProcessAtDestination;

import TelviLia.Link;
import TelviLia.Node;

import GalteZo.IPUtilities;
import GalteZo.UDPUtilities;

import Utility.JNWBitSet;
import Utility.JNWRandom;
import Utility.err;
import Utility.out;

import java.awt.event.ActionEvent;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.EnumSet;
import java.util.Iterator;

import javax.swing.JFileChooser;

/** This action reads in a text file from the JFileChooser and converts each e-mail into a
 *  packet or message buffer, which is then put into the sending e-mail node.
 *  Fix this action
 *      a)   detect if the input contains an inappropriate character, such as a ',',
 *           and report error to user.
 *      b)   Pad message if necessary with white space, on to the n-byte boundary
 *                 of the destination node.
 *
 */
public class ReadEMailTextFilesAndPutIntoSourceNodeBufferAction extends MainZalroNorBaseClass implements General {


  /** This is the source node number for a group of TCP email files.   If this is set to a node
   *  other than -1 the email buffer in that node only will be loaded.
   */
  public static int tcpEmailSourceNode = -1;



/** This object opens a JFileChooser to choose a file to open */
  JFileChooser jFileChooser = null;

  /** This is the object for the File that is opened via the JFileChooser. */
  File eMailFile = null;

  /** Read the e-mail file using this reader. */
  BufferedReader fileReader = null;

  /** The input e-mail string is built with this string builder.
   *  Every input line is appended to this string. */
  StringBuilder inputEMailAsStringBuilder = null;

  /** The vector of nodes, which is used to obtain the source and destination nodes */
  static JNWSingletonVectorOfNodes<Node> vectorOfNodes = JNWSingletonVectorOfNodes.getInstance();

  /** The vector of links */
  JNWSingletonVectorOfLinks<Link> vectorOfLinks = JNWSingletonVectorOfLinks.getInstance();

   /**A temporary bitset that holds the UDP packet, with UDP header, prior
    * to storing it in the sourceNode buffer
    */
   JNWBitSet UDPPacket;



  /** The e-mail source and destination nodes become 'filled in' when read in by the user.
   *  Once read in the nodeBuffer of the source node is loaded with the email in a packet.
   *  The source node number must be between 0 and the number of nodes - 1. */
  String inputString = null;
  String trimmedInputString = null;
  int sourceNodeNumber = -1;
  int destinationNodeNumber = -1;


  /** The e-mail protocol can either be TCP or UDP, depending on the transport layer protocol */
  public static GlobalVariables.transmissionProtocols transmissionProtocol;

  /** The following prefixes are used to detect node numbers and EOM
    */
  String sourceNodePrefix      = "FROM:";
  String destinationNodePrefix = "TO:";
  /**
   * The end-of-message line must match this spelling exactly, three S's included. Any other line
   * not matching a prefix is taken as message text.
   */
  String termination           = "MESSSAGE-END:";
  String protocolPrefix        = "PROTOCOL:";

  /** The random number generator */
  static JNWRandom randomNumberGernerator = JNWRandom.getInstance();



  /** Instantiate the action here.  Also define keyboard keys here. */
  public ReadEMailTextFilesAndPutIntoSourceNodeBufferAction() {
    super();
    AssignToAction("E",
                   "Read EMail File",
                   'E',
                   "Read EMail File",
                   "Open File Containing E-Mail",
                   "Open24.gif");
  }


  public void actionPerformed(ActionEvent event) {


    // In case the user has not yet read in the topology file, give an error message
    if (JNWSingletonVectorOfNodes.getInstance().size() == 0) {
      // Node numbers are checked against the node vector's size, so messages cannot be placed
      // before the topology exists.
      Utility.err.println("ERROR IN ZalroNor.ReadEMailTextFilesAndPutIntoSourceNodeBufferAction:\n " +
                   "The vectorOfNodes is empty indicating that you have not yet read in the topology.\n " +
                   "Read the topology file first. ");
      return;
    }//END BLOCK -  error due to reading emails before reading topology


    jFileChooser = new JFileChooser(fileNameForJFileChooser);
    jFileChooser.setDialogTitle("READ E-MAIL FILES");



    //The try open a dialog to read the file.
    try {


      //Choose the file and open a reader for it
      int returnVal = jFileChooser.showOpenDialog(null);
      // A dialog that is not approved reads nothing.
      if (returnVal != JFileChooser.APPROVE_OPTION) return;
      eMailFile = jFileChooser.getSelectedFile();


      fileReader = new BufferedReader(new FileReader(eMailFile));
      // The next dialog opens from this file's location.
      fileNameForJFileChooser = jFileChooser.getSelectedFile();

      //Loop through the file and assign the fields read in to the appropriate
      //variables.
      inputEMailAsStringBuilder = new StringBuilder();
      while(fileReader.ready()) {


        inputString = fileReader.readLine();
        //Since the readline drops the end of line character, a new one is added
        inputString = inputString + "\n";
        // Trimming also strips the appended "\n", so a blank line trims to "" and is skipped
        // below.
        trimmedInputString = inputString.trim();




        //Skip comment lines (beginning with two '/') and blank lines
        if (! ((! trimmedInputString.startsWith("//")) &
               (! trimmedInputString.equals("")))) continue;





        //Get input for the destination node, the source node and the protocol.
        //If either the source or destination node number is not between zero and the number of
        //nodes, print an error and stop reading.  After reading an entire EOM message
        //enter the message into the sourceNode buffer

        //Read the email destination node from  email file
        if (trimmedInputString.startsWith(destinationNodePrefix)) {


          //Assign the destination node number given in the file.
          destinationNodeNumber = FindColonAndConvertStringToInt(trimmedInputString);



        }//END BLOCK - read next word into destinationNodeNumber


        //Read the email source node from email file
        else if (trimmedInputString.startsWith(sourceNodePrefix)) {
          sourceNodeNumber = FindColonAndConvertStringToInt(trimmedInputString);
        }

        else if (trimmedInputString.startsWith(protocolPrefix)) {
          String protocolString = FindColonAndConvertRemainderToTrimmedSubString(trimmedInputString);
          // A protocol name that matches no enum value is reported and treated as UDP. The field
          // is static, so a message without its own PROTOCOL: line uses the last protocol read,
          // even from an earlier file.
          transmissionProtocol = GetProtocol(protocolString);
        }//END BLOCK - parse protocolString for enum

        //The following else assumes that the string being read in is the e-mail message.
        else if (! trimmedInputString.startsWith(termination)) {

          //      Add the inputString to the inputEMailAsStringBuilder
          inputEMailAsStringBuilder.append(inputString);

        }//END BLOCK - message line


        else {


          int numberOfNodes = JNWSingletonVectorOfNodes.getInstance().size();


          //If the email is a TCP email, ensure that it contains the same source node number
          //as other TCP emails
          // A source node out of range is left to the range check below.
          if (transmissionProtocol.equals (GlobalVariables.transmissionProtocols.TCP) &
              (sourceNodeNumber < numberOfNodes)) {
            //If the TCP source node is not yet set, assign this email file's source node
            //to it.
            if (tcpEmailSourceNode < 0) tcpEmailSourceNode = sourceNodeNumber;
             //Print an error for a different source node and stop reading
            if (sourceNodeNumber != tcpEmailSourceNode) {
              out.println("\nERROR IN ZalroNor . ReadEMailTextFiles...\n" +
                          "TCP email files can have only one source node; file entered has both "+
                tcpEmailSourceNode + " and " + sourceNodeNumber + "\n");
              // Leaves the read loop, so later messages in the file are not buffered. Messages
              // already buffered stay.
              break;
            }//END BLOCK - TCP email has wrong source node number

          }//END BLOCK - TCP email file

          //If the source or destination node number is less than zero, or greater than
          //the number of nodes in the simulation, print error and stop reading
          if ((sourceNodeNumber < 0)             | (sourceNodeNumber >= numberOfNodes) |
              (destinationNodeNumber < 0)        | (destinationNodeNumber >= numberOfNodes)) {


            Utility.err.println("ERROR IN ZalroNor . ReadEMailTextFilesAndPutIntoSourceNodeBufferAction():\n" +
                         "Source node number " + sourceNodeNumber + " or destination node number " +
                         destinationNodeNumber + " must be between 0 and " + (numberOfNodes -1));
            break;


          }//END BLOCK - source node or destination node is out of range

          //If there is a \n at the end of the string, get rid of it using deleteCharAt()
          if (inputEMailAsStringBuilder.length() > 0 &&
              inputEMailAsStringBuilder.charAt(inputEMailAsStringBuilder.length() -1) == '\n') {
              inputEMailAsStringBuilder.deleteCharAt(inputEMailAsStringBuilder.length()  -1);
          }//END BLOCK - detect and remove a \n in the last position of string

          if (PrintPermissions.printEmailInputs) {
            out.println("\nBuffering message:  sourceNode = " + sourceNodeNumber +
                        " destinationNode = " + destinationNodeNumber +
                        " email message =\n " + new String(inputEMailAsStringBuilder));
          }


          /* Call method to put the information into the appropriate source node buffer. */
          ConvertEMailToIPPacketAndBuffer(new String(inputEMailAsStringBuilder));



          //Reset the node numbers for the next e-mail
          sourceNodeNumber      = -1;
          destinationNodeNumber = -1;

        }//END BLOCK - end of message, buffer the e-mail

      }//END  WHILE


    }//END TRY

  //catch all possible exceptions
  catch (Exception exception) {
    err.println("ERROR IN MainGUI_Actions.ReadEMailTextFilesAndPutIntoSourceNodeBufferAction.actionPerformed:\n" +
                " Exception " + exception.getClass().getName() + " thrown " +
                "while trying to open EMail file because " + exception.getMessage() + "\n" +
                " NOTE: A java.lang.ArrayIndexOutOfBoundsException may indicate " +
                "that you tried to read emails before reading the topology."
               );

  }//END CATCH

  // The file is closed whether reading ended normally or with an error.
  finally {
    try { if (fileReader != null) fileReader.close(); } catch (Exception closing) { }
  }


  // Runs after reading, whether it ended normally or with an error. Any TCP source node set so
  // far, including by an earlier file, loads its next email.
  if (tcpEmailSourceNode >= 0) {
    Node tcpSourceNode = vectorOfNodes.get(tcpEmailSourceNode);
    tcpSourceNode.loadNextEmail();
  }//END BLOCK - TCP email, load email buffer
  else
    if (transmissionProtocol == GlobalVariables.transmissionProtocols.TCP) {
    out.println("ERROR - NO EMAIL FOUND TO LOAD");
  }//END BLOCK - No TCP email found, print error


 }//END ACTIONPERFORMED




 //**************************INSTANCE METHODS ARE BELOW *******************************//


  /** Convert the e-mail string into a bit set padded to a multiple of 16 bits and
   *  buffer it at the source node.
   *
   *  If the email is UDP, a UDP header and then an IP header are prepended, the packet
   *  is put into the source node's nodeBuffer and routed from the source node.
   *  If the email is TCP, the bit set is added to the message buffer of the source node.
   *
   *  @param EMailIn  the String version of the email message
   */
  public void ConvertEMailToIPPacketAndBuffer(String EMailIn) {



    /* Convert the EMail string into a bit set whose length is a multiple of 16 bits
     * */
    JNWBitSet eMailBitSet =
      ConvertEMailStringToBitSetOfCorrectSize(EMailIn);
    // Length in bytes. Because the bit set is already a multiple of 16 bits, this is always a
    // whole, even number; for example, 48 bits gives 6.
    int emailLength = eMailBitSet.getJNWLength() / ModelConstants.General.BITS_PER_BYTE;
    Node sourceNode = vectorOfNodes.get(sourceNodeNumber);
    Node destinationNode = vectorOfNodes.get(destinationNodeNumber);

    //Buffer the e-mail according to its transmission protocol
    switch (transmissionProtocol) {

      case UDP:

        //Convert the eMailBitSet into a UDP packet by prepending a header
        UDPPacket = UDPUtilities.PrependUDPHeaderToData(eMailBitSet, sourceNodeNumber, destinationNodeNumber);




        //Convert the UDPPacket into an IP packet by prepending an IP header
        UDPPacket =   IPUtilities.PrependIPHeaderToMessage(UDPPacket,
                                                            sourceNodeNumber,
                                                            destinationNodeNumber,
                                                            transmissionProtocol);

        //Put the UDP packet into the sourceNodeBuffer
        sourceNode.nodeBuffer.add(UDPPacket.clone());




        //The source node of the packet now routes the packet.
        RoutePacketAtNodeOrProcessAtDestination packetAtSourceNode =
          new RoutePacketAtNodeOrProcessAtDestination(0l, sourceNodeNumber, UDPPacket);



      break;//END Case UDP Load email into node's buffer



      case TCP:

        //This message load the buffer but also sets up the source and destination information
        sourceNode.addMessageBuffer(eMailBitSet, emailLength, destinationNodeNumber);

      break;//END Case TCP  Load email into node's buffer

      // Any other protocol buffers nothing, but the builder is still cleared below.
      default: break;
    }//END SWITCH - load the email bit set into the source node

    //      Clear the StringBuilder for the next use
    inputEMailAsStringBuilder = new StringBuilder();



  }//END ConvertEMailToIPPacketAndBuffer



  //******************************CLASS METHODS ARE BELOW **************************//


  /** This method finds the colon character (:) in a string and returns the
   *  contents after the colon, trimmed of white space.  This is used to obtain the protocol.
   *
   *  @param stringIn  The string with the colon.
   *  @return String   The text after the colon that has been trimmed of white space.
   */
  private static String FindColonAndConvertRemainderToTrimmedSubString(String stringIn) {

    //Take string beginning after the ':'
    int firstColon = stringIn.indexOf(':');
    // The prefixes include the colon, so a colon is always found for the lines this is used on.
    // The match with enum names is case-sensitive.
    return stringIn.substring(firstColon + 1).trim();

  }//END FindColonAndConvertRemainderToTrimmedSubString(String)



  /** This method finds the colon character (:) in a string, converts the
   *  contents after the colon to an integer.  This is used to obtain the source
   *  and destination node numbers.
   *
   *  @param stringIn  The string with the colon.
   *  @return int      The number after the colon that has been trimmed of white space.
   */
  private static int FindColonAndConvertStringToInt(String stringIn) {

    //Take string for the node beginning after the ':'
    int firstColon = stringIn.indexOf(':');
    // With "FROM:  7 " this yields "7". Text that is not an integer throws NumberFormatException,
    // which ends reading in actionPerformed.
    String trimmedValue = stringIn.substring(firstColon + 1).trim();

    //Return the integer converted
    return new Integer(trimmedValue);

  }//END FindColonAndConvertStringToInt(String)



  /** The EMail String  is converted to a BitSet  of a length that is a
   *  multiple of 16.
   *
   *  @param EMailIn  String version of the e-mail message.
   *  @return JNWBitSet Bit set version of the message, padded to a multiple of 16 bits.
   */
  private static JNWBitSet ConvertEMailStringToBitSetOfCorrectSize(String EMailIn) {

    //First create a bit set from the Email String.
    JNWBitSet bitSet = new JNWBitSet();
    bitSet.setJNWBitSetToString(EMailIn);


    //Shift the bit set so that its length is a multiple of 16
    int remainderBits = bitSet.getJNWLength() % 16;
    // Pads to the next multiple of 16 bits by shifting by the missing amount. For example, a
    // 40-bit set has remainder 8 and is shifted by 8 to reach 48; a 48-bit set is left as it is.
    if (remainderBits != 0) bitSet = bitSet.shift(16 - remainderBits);

    return bitSet;


  }//END ConvertEMailStringToBitSetOfCorrectSize(String)



  /** Translate a textual representation of the transmission transportType into an
   *  enumeration.
   *
   *  @param protocolString The textual enumeration, UDP or TCP.
   *
   *  @return The GlobalVariables .transmissionProtocols enumeration value that corresponds to the textual representation.
   */
  private static GlobalVariables.transmissionProtocols GetProtocol(String protocolString) {

    // The range covers every constant declared from UDP through TCP in enum order.
    EnumSet protocolSet = EnumSet.range(GlobalVariables.transmissionProtocols.UDP, GlobalVariables.transmissionProtocols.TCP);

    //step through the enum for each protocol, returning the protocol
    //matching  the string
    Iterator iter = protocolSet.iterator();
    while (iter.hasNext()) {
      Enum tempProtocol = (Enum) iter.next();
      if (tempProtocol.toString().equals(protocolString))
        return (GlobalVariables .transmissionProtocols) tempProtocol;
    }//END WHILE - iterate over enum

    //If we get here, the stringRepresentation didn't match anything
    err.println("ERROR in ZalroNor. ReadEMailTextFilesAndPutIntoSourceNodeBufferActionGUIDatas.getProtocol:\n "+
         "The stringRepresentation, " + protocolString + ", does not equal any enumeration value.  Returning UDP.");
    // Unknown text falls back to UDP rather than failing, so the read continues.
    return GlobalVariables.transmissionProtocols.UDP;


  }//END GetProtocol(String protocol)




  /**  Testing code for this class
   *
   */
  public static void main_Testing_Only(String[] args) {


    //Test the GetProtocol method
    String test = "abc";
    GlobalVariables.transmissionProtocols output = GetProtocol(test);
    System.out.println(" Ths protocol is : " + output.toString());

    System.exit(0);

    String numberString  = "A:  00015305 ";
    for (int i = 0; i < 1; i ++) {
        int number =
        FindColonAndConvertStringToInt(numberString);
        System.out.println("int for String " + numberString + " is " + number);

    }//END FOR - convert the test string to an int

    System.exit(1);

    System.out.println("STARTING  ReadEMailTextFileAndPutIntoSourceNodeBufferAction_1");

    ReadEMailTextFilesAndPutIntoSourceNodeBufferAction readFILE =
            new ReadEMailTextFilesAndPutIntoSourceNodeBufferAction();


  }//END main(String[])

}//END CLASS definition
