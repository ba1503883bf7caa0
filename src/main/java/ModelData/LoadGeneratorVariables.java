package ModelData;

import GUIConstants.General;

/** Wrapper class.  The folowing class contains static variables required for the Discrete Event Simulation.*/
public class LoadGeneratorVariables extends ModelDataBaseClass implements General
{

  //** Distribution used for the message lengths
  public static possibleMessageLengthDistributions messageLengthDistribution = possibleMessageLengthDistributions.Fixed;

  // The mean Length of Messages generated at a node
  public static int messageMeanLength = 500;

  // Number of messages generated at each node per second
  public static double messageGenerationRate = 200;

  /**
   * At the default 200 messages per second and 10,000,000 ticks per second, messages are 50,000
   * ticks apart on average. Load runs from node 0 to node 1 by default.
   */
  public static int sourceNodeNumber = 0;
  public static int destinationNodeNumber = 1;

  public static boolean hasGUIButtonBeenPushed = false;

  public static enum possibleMessageLengthDistributions
    {
      Fixed, Exponential;
    }


//********************************************************************************
//********************************************************************************
//********************************************************************************
}  // end of class: LoadGeneratorVariables
