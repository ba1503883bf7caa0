package ModelData;

/**
 * <p>Description: This object defines all the variable data that is shared across the different objects during the execution of the Local Area Network simulation</p>
 */
public class GlobalVariables extends ModelDataBaseClass
{
  public static String authorsNames = "";
  /**
   * Ten million ticks at timeTicksPerSecond ticks per second caps a run at one second of simulated
   * time.
   */
  public static long maximumDESTicks = 10000000;
  public static boolean interactiveModeOfOperation = false;
  public static boolean pauseAtPrints = false;
  public static long simulationTime = 0;
  /**
   * One tick is 0.1 microseconds, so a tick count becomes seconds by dividing by this value.
   */
  public static final double timeTicksPerSecond = 10000000;
  public static networkTypes networkType = networkTypes.Undefined;


  public static enum interfaceTypes
  {
    Ethernet, HDLC, TokenRing;
  }

 public static enum networkTypes
  {
    Undefined, Router_Network, Ethernet_Bus, Token_Ring;
  }


  public static enum transmissionProtocols
  {
    UDP, TCP;
  }

  public static boolean verifyChecksumsAtReceiver = true;
  public static boolean printReceiverErrors = true;

  public static boolean modelPaused = false;
  public static boolean singleStepOperation = false;

  public static int TL_MAX_BUFFER_SEGS = 40;
  public static int SEGMENT_HEADER_OFFSET = 20;
  public static int MESSAGE_HEADER_OFFSET = 6;
  public static enum tl_send_state
  {
      closed,
      syn_sent,
      tl_sending,
      close_wait

  };
  public static enum tl_receive_state
  {
      listening,
      receiving

  };

} // end of the class
