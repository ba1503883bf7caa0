/*
 * Holds static boolean switches, every one false at start, grouped as generic ones and ones per
 * send, receive, queue and event-scheduling stage; as fields declared by this class they all
 * appear in the inherited reflective toString of an instance.
 */
package ModelData;

/**
 * Extending ModelDataBaseClass gives only the reflective toString; the flags are static, so a
 * value set anywhere is seen by every reader and by every instance's listing.
 */
public class PrintPermissions extends ModelDataBaseClass {


  ///////////////////////////////////////////////////////// Generic Print Permissions
    public static boolean displayInputTopology = false;
    public static boolean displayNodesLinksAndInterfaces = false;
    public static boolean displayCostMatrixAndRoutingMatrices = false;
    public static boolean printEmailInputs = false;
    public static boolean printEventsInDES = false;
    public static boolean printBitErrors = false;
    public static boolean printBufferOverflows = false;


    /////////////////////////////////////////////////////////  Specific Print Permissions

  public static boolean printEventsExecution = false;

  /**
   * bitErrorGenerate sits under the specific group but, like the print switches, is only a static
   * boolean starting false.
   */
  public static boolean bitErrorGenerate = false;

  // Waiting Queue ***********************
  public static boolean packetQueueInterface = false;

  // Sending interfaces ********************
  public static boolean packetSendInterface = false;
  public static boolean dlcInitInterface = false;
  public static boolean frameSendInterface = false;
  public static boolean macSendInterface = false;
  public static boolean physicalSendInterface = false;
  public static boolean tokenSendInterface = false;
  public static boolean csmaSendInterface = false;
  public static boolean csmaClearInterface = false;

  // Receiving interface *******************
  public static boolean tokenReceiveInterface = false;
  public static boolean frameReceiveInterface = false;
  public static boolean packetReceiveInterface = false;
  public static boolean routingReceiveInterface = false;
  public static boolean usegmentReceiveInterface = false;
  public static boolean rsegmentReceiveInterface = false;
  public static boolean messageReceiveInterface = false;

  // DES Queue Management ***************************
  public static boolean DESScheduleEvent = false;
  public static boolean DESNextEvent = false;



} // end of Class PrintPermissions
