/*
 * Fixed interface-card transmit and receive buffer sizes in kilobytes, and the time to convert a
 * packet into a frame.
 */
package ModelConstants;

public interface InterfaceCard
  {
  
  public static final int interfaceTransmitBufferSizeInKilobytes  = 16;
  public static final int interfaceReceiveBufferSizeInKilobytes   = 16;
  public static final long  timeToConvertPacketIntoFrame          = 1000;
  
  }
