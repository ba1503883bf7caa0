package ModelEvents;

import SelmeNia.DiscreteEventSimulator;

import ElvoRia.EthernetUtilities;
import ElvoRia.HDLC;

import TelviLia.Node;

import GalteZo.TCPConnection;
import GalteZo.TCPUtilities;

import Utility.JNWBitSet;
import Utility.err;

/**
 * Sends TCP Frame 
 */
public class SendTCPFrame extends ModelEventsBaseClass {

  JNWBitSet frame;
  int linkNumber;
  HDLC interfaceAtThisEndOfLink;
  int interfaceNumberAtOtherEndOfLink;
  int transmissionAttemptNumber;
  int dataLength;
  TCPConnection tcpConnection = null;
  DiscreteEventSimulator discretEventSimulator = DiscreteEventSimulator.getInstance();

  /**
   * The connection is looked up from the frame's source node; attempts are counted from 1.
   */
  public SendTCPFrame(long eventTime, int linkNumberIn, HDLC interfaceAtThisEndOfLinkIn,
      int interfaceNumberAtOtherEndOfLinkIn, JNWBitSet IPFrameIn) {

    super(eventTime);

    this.linkNumber = linkNumberIn;
    this.interfaceAtThisEndOfLink = interfaceAtThisEndOfLinkIn;
    this.interfaceNumberAtOtherEndOfLink = interfaceNumberAtOtherEndOfLinkIn;
    this.frame = IPFrameIn;
    transmissionAttemptNumber = 1; // first attempt
    dataLength = GetDataLength(frame);

    long originalSourceNodeAddress = EthernetUtilities.GetSourceAddressFromIPHeader(frame);
    Node originalNode = vectorOfNodes.get((int) originalSourceNodeAddress);
    long originalDestinationNodeAddress = EthernetUtilities.GetDestinationAddressFromIPHeader(frame);

    tcpConnection = originalNode.tcpConnection;
    tcpConnection.lastTransmissionAttemptExceedWindowSize = false;

  } // SendTCPFRame( )

  public void ExecuteEvent() {

    // Past the attempt limit, this segment's bytes leave the in-transit count and the event is not
    // re-queued.
    if (transmissionAttemptNumber > tcpConnection.maximumNumberOfTCPTransmissionAttempts) {
      tcpConnection.unacknowledgedBytesInTransit = tcpConnection.unacknowledgedBytesInTransit
          - dataLength;
      err.println(
          "ERROR in ModelEvents.SendTCPFrame.ExecuteEvent: Exceeded maximum number of transmission atttempts: "
              + tcpConnection.maximumNumberOfTCPTransmissionAttempts + "\n"
              + "  Terminating transmission, event number = " + eventSequenceNumber);
      return;
    }

    // if this is NOT the first attempt to send the TCP packet
    if (transmissionAttemptNumber > 1 && !tcpConnection.lastTransmissionAttemptExceedWindowSize) {
      // facilitate changing window size based on packet loss
      tcpConnection.WindowSizeUpdateIncreaseIfTrueDecreaseIfFalse(false);
    }

    // if this is the first attempt to send the TCP packet and
    // the data plus the bytes in transit would exceed the sliding window size
    boolean dataPlusUnAcknowledgedBytesInTransitExceedsWindowSize = (dataLength
        + tcpConnection.unacknowledgedBytesInTransit > tcpConnection.slidingWindowSize);
    boolean isFirstTransmissionAttempt = (transmissionAttemptNumber == 1);

    // Only a first attempt waits for window space; retransmissions go out regardless. The counter
    // is not raised here, so a deferred send stays a first attempt.
    if (dataPlusUnAcknowledgedBytesInTransitExceedsWindowSize & isFirstTransmissionAttempt) {
      tcpConnection.lastTransmissionAttemptExceedWindowSize = true;
      // try again after one RTT
      RestoreThisEventAtNewEventTime(eventStartTime + tcpConnection.RTT);
      return;
    }

    tcpConnection.lastTransmissionAttemptExceedWindowSize = false;

    // Make a copy of the frame, so that we let a pristine copy of the frame after
    // TransmitViaLink corrupts bits in the frame.
    new TransmitViaLink(eventStartTime, linkNumber, interfaceAtThisEndOfLink,
        interfaceNumberAtOtherEndOfLink, frame.clone());

    // The counter rises only after an actual send, and the event re-queues itself as the
    // retransmission timer, e.g. RTT 100 and D 10 give 140 ticks later.
    transmissionAttemptNumber = transmissionAttemptNumber + 1;
    int sequenceNumber = (int) TCPUtilities.GetTCPSequenceNumberFromFrame(frame);

    // retransmission time: RTT + 4D
    RestoreThisEventAtNewEventTime(
        eventStartTime + tcpConnection.RTT + 4 * (tcpConnection.D));

  } // ExecuteEvent( )

  /**
   * Payload bytes = bits / 8 - 66, e.g. an 800-bit frame gives 100 - 66 = 34 bytes. Integer
   * division applies, a frame under 66 bytes gives a negative length, and the field is also
   * overwritten.
   */
  private int GetDataLength(JNWBitSet frameIn) {
    // 8 bits in a byte
    dataLength = frameIn.getJNWLength() / BITS_PER_BYTE
        - 26 // characters prefixed to the frame
        - IP_HEADER_LENGTH_IN_BYTES // IP header
        - TCP_HEADER_LENGTH_IN_BYTES; // TCP header
    return dataLength;

  } // GetDataLength( )

  /**
   * Builds seven 4-byte zero words, 28 bytes, ahead of a text payload and runs the destination
   * event on node 5.
   */
  public static void main_Testing_Only(String[] args) {

    System.out.println("Displaying test ");

    // 32 bits = 4 bytes
    JNWBitSet one = new JNWBitSet("00000000 00000000 00000000 00000000 ");

    JNWBitSet data = new JNWBitSet();

    data.append(one);
    data.append(one);
    data.append(one);
    data.append(one);
    data.append(one);
    data.append(one);
    data.append(one);

    JNWBitSet theString = new JNWBitSet();

    theString.setJNWBitSetToString("NOW IS THE TIME!");
    data.append(theString);

    System.out.println("Displaying input " + data.toString());

    ProcessMessageAtDestination test = new ProcessMessageAtDestination(0, 5, data);
    test.ExecuteEvent();

  }
}
