package ModelEvents;

import ModelData.GlobalVariables;

import GalteZo.TCPConnection;

/**
 * Timeout event that triggers a retransmission on the TCP connection unless its send state is closed.
 */
public class TimeoutTCP extends ModelEventsBaseClass {
  TCPConnection tcpConnection;

  public TimeoutTCP(long eventTime, TCPConnection tcpIn) {

    super(eventTime);
    // Start and stop coincide, so the event takes no simulated time.
    eventStopTime = eventTime;
    tcpConnection = tcpIn;

  }

  /**
   * A timeout on a closed connection does nothing; otherwise it triggers rtrans_send.
   */
  public void ExecuteEvent( ) {

    if (tcpConnection.send_state == GlobalVariables.tl_send_state.closed)
      return;
    this.tcpConnection.rtrans_send();

  }
}
