/*
 * Header sizes for IP, UDP and TCP in bytes, with their bit lengths derived by multiplying by
 * BITS_PER_BYTE, plus address and port widths in bits.
 */
package ModelConstants;

public interface General 
  {
  /**
   * Interface fields are implicitly public, static and final, so this is a constant like the rest.
   */
  public final int BITS_PER_BYTE                           = 8;
  public static final int IP_HEADER_LENGTH_IN_BYTES        = 20;
  /**
   * 20 bytes times 8 gives 160 bits; the UDP and TCP lengths are derived the same way, giving 64
   * and 160.
   */
  public static final int IP_HEADER_LENGTH_IN_BITS         = (IP_HEADER_LENGTH_IN_BYTES * BITS_PER_BYTE);
  public static final int UDP_HEADER_LENGTH_IN_BYTES       = 8;
  public static final int UDP_HEADER_LENGTH_IN_BITS        = (UDP_HEADER_LENGTH_IN_BYTES * BITS_PER_BYTE);
  public static final int TCP_HEADER_LENGTH_IN_BYTES       = 20;
  public static final int TCP_HEADER_LENGTH_IN_BITS        = (TCP_HEADER_LENGTH_IN_BYTES * BITS_PER_BYTE);
  
  public static final int IP_ADDRESS_LENGTH_IN_BITS        = 32;
  public static final int IP_PORT_NUMBER_LENGTH_IN_BITS    = 16;
  
  }
