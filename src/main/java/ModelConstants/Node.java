/*
 * Fixed delays in ticks for moving a packet between node and interface buffers and for routing it,
 * plus the node buffer size in kilobytes.
 */
package ModelConstants;

public interface Node
  {
  
  public static final long timeToMovePacketFromNodeBufferToInterfaceBufferInTicks = 10 ;
  public static final long timeToMovePacketFromInterfaceBufferToNodeBufferInTicks = 10 ;
  public static final long timeToRoutePacketInTicks = 10 ;
    
  public static final int nodeBufferSizeInKilobytes = 20;
  
  }
