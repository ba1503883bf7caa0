package GalteZo;

import GUIConstants.General;

import SelmeNia.DiscreteEventSimulator;

import ModelData.GlobalVariables;
import ModelData.JNWSingletonVectorOfInterfaces;
import ModelData.JNWSingletonVectorOfNodes;

import ElvoRia.InterfaceBaseClass;

import TelviLia.Node;

import Utility.JNWBitSet;
import Utility.out;

/**
 * Per-connection TCP state: sequence and acknowledgement counters, window sizes, RTT estimates and
 * the receive buffer. Fields marked static are shared by every connection.
 */
public class TCPState implements General, ModelConstants.General
    {
     protected static DiscreteEventSimulator discreteEventSimulator = DiscreteEventSimulator.getInstance();

     static JNWSingletonVectorOfNodes<Node> vectorOfNodes= JNWSingletonVectorOfNodes.getInstance();

     static JNWSingletonVectorOfInterfaces<InterfaceBaseClass> vectorOfInterfaces = JNWSingletonVectorOfInterfaces.getInstance();

     protected static int  TCPDestinationPort = 80;
     /**
      * The source port is the same as the destination port, 80.
      */
     protected static int  TCPSourcePort = TCPDestinationPort ;

     protected static long TCPProcessingTime = 100L;
     public static int maximumTCPPayloadInBytes;


     static int maximumTCPPayloadInBits;




     public long sequenceNumber; //TCP control variable to keep track of total bytes sent

      protected long acknowledgementNumber; //TCP control variable to keep track of total bytes received

     int sourceNodeNumber = 0;
     int destinationNodeNumber = 0;
     long sourceNodeAddress;
     long destinationNodeAddress;

     public long slidingWindowSize;
     public int unacknowledgedBytesInTransit;

     public static int maximumNumberOfTCPTransmissionAttempts = 16;


      protected static int initialSlidingWindowSize ;

      protected static int slidingWindowThreshold;
      protected static int slidingWindowSizeIncrementAboveThreshold ;
      protected static double alpha ;//smoothing coefficient for RTT and D
      public long RTT;  // smoothed round trip time estimate
      public long D; //the average absolute deviation

      public boolean lastTransmissionAttemptExceedWindowSize;


     TCPDestinationBuffer TCPDestinationBuffer = null;



/***
*----------------------------------STATE VARIABLES OF TCP PROTOCOL-------------------
***/


public GlobalVariables.tl_send_state send_state;
public GlobalVariables.tl_receive_state receive_state;


public JNWBitSet last_reply = null;
public long send_window_start;
public long last_char_sent;
public long send_window_size;
public long send_window_end;
public long last_char_acked;
public long number_of_fins_sent;

public JNWBitSet[] saved_segments;

public IncomingMessage incoming_message;



/**
* The TCPState data structure stores the state of a TCP connection, including
*    the sliding window size, slidingWindowThreshold and unacknowledgedBytesInTransit
*
**/


  public TCPState()//constructor
    {
       TCPDestinationBuffer = new TCPDestinationBuffer();

       this.send_state = GlobalVariables.tl_send_state.closed;
       this.receive_state = GlobalVariables.tl_receive_state.listening;

       this.sequenceNumber = 0;
       this.acknowledgementNumber = 0;
       // The buffer starts with the connection's acknowledgement number, 0, so a first segment at
       // sequence 0 advances it.
       TCPDestinationBuffer.bufferAcknowledgementNumber = this.acknowledgementNumber;
       this.unacknowledgedBytesInTransit = 0;
       // These fields are static, so every new TCPState resets them for all connections. The later
       // assignments win, leaving threshold 800 and increment 100.
       this.slidingWindowThreshold = 2000;
       this.slidingWindowSizeIncrementAboveThreshold = 200;
       this.initialSlidingWindowSize = 100;
       this.slidingWindowSize = this.initialSlidingWindowSize;

       this.unacknowledgedBytesInTransit=0;
       this.slidingWindowThreshold = 800;
       this.slidingWindowSizeIncrementAboveThreshold = 100;

      // This is static too. With 20 bytes, the bit limit is 160.
      this.maximumTCPPayloadInBytes = 20;
      this.maximumTCPPayloadInBits =  maximumTCPPayloadInBytes * BITS_PER_BYTE;

       this.RTT = 10000L;
       this.alpha = 0.5;
       this.D = 0;
       this.lastTransmissionAttemptExceedWindowSize = false;
      }//end TCPState() constructor



/***
* This method initializes the send window whenever a TCPConnectionEstablishment is successful
**/

public void InitSendWindowAfterTCPConnectionEstablishment()
    {
     // -1 means no character has been sent yet, while the window starts at 0.
     this.send_window_start = 0;
     this.last_char_sent = -1;
    }

public void InitReceiverWindowAfterTCPConnectionEstablishment()
    {
     // -1 means no character has been acknowledged yet.
     this.last_char_acked = -1;
     this.send_window_end = 0;
    }//end InitReceiverWindowAfterTCPConnectionEstablishment



/**
* The purpose of UpdateRRTAndD is to calculate a new RTT( smoothed RTT) and D( the average deviation )
* based on the most recent measured delay.
**/

protected void UpdateRRTAndD( long measuredDelay)
   {this.D = (long)(this.alpha* this.D+ (1.0-this.alpha)* Math.abs(this.RTT -measuredDelay));
    // D is updated first so that it uses the previous RTT. For example, with RTT 10000, D 0 and a
    // measured delay of 6000, D becomes 2000 and RTT becomes 8000.
    this.RTT = (long)( this.alpha*this.RTT +(1.0-alpha)*measuredDelay);
   }//end UpdateRRTAndD()



public void WindowSizeUpdateIncreaseIfTrueDecreaseIfFalse( boolean increaseWindowSize)
    {out.print("increaseWindowSize=" + increaseWindowSize + " entry windowSize=" + this.slidingWindowSize);
    }//end WindowSizeUpdateIncreaseIfTrueDecreaseIfFalse()



public static void main_Testing_Only( String[] args)
   {}//end main

}//end class TCPState
