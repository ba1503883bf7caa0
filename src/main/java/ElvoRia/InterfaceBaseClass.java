package ElvoRia;

import GUIConstants.General;

import ModelConstants.InterfaceCard;

import ModelData.GlobalVariables;

import Utility.JNWBitSet;
import Utility.JNWBuffer;
import Utility.err;

/**
 * State shared by every interface card: numbering, the opposite interface, transmit and receive
 * clocks, and buffers.
 */
public abstract class InterfaceBaseClass implements InterfaceCard,General 
{
    public static int staticInterfaceNumber = 0;
    public int interfaceNumber; //convenient to allocate these consecutively 0, 1, 2, ...
    public HDLC hdlc = null;
    
    public long transmitTime;
    public long receiveTime;

    public int oppositeInterfaceNumber;
   
    public int nodeToWhichAttached; // which node to which the interface is attached
    
    public JNWBuffer transmitBuffer = new JNWBuffer(16);
    public JNWBuffer receiveBuffer = new JNWBuffer(16);
    
    
    static err err = new err();
    
    public InterfaceBaseClass() {
        // Numbers restart at 0 only after RESET. A topology must be built after RESET for the
        // pairs to line up with links.
        interfaceNumber = staticInterfaceNumber++;
        // An interface is connected to the other interface on the same link.
        // Interfaces on a link are numbered as an even/odd pair (0 and 1, 2 and 3, ...),
        // so the opposite interface is found by flipping the lowest bit
        oppositeInterfaceNumber = 2*(interfaceNumber/2)+1-(interfaceNumber%2);
        // Example: 4 gives 5, and 5 gives 4.
        transmitTime = 0;
        receiveTime = 0;
    }

    public static boolean verifyAtReceiver(JNWBitSet frameIn)
    {
        return true;
    }
    
    public static boolean ProcessFrame(JNWBitSet frameReceived)
    {
        // True whenever checksum verification is turned off; otherwise verifyAtReceiver decides.
        return (!GlobalVariables.verifyChecksumsAtReceiver ||
               (GlobalVariables.verifyChecksumsAtReceiver &&
                verifyAtReceiver(frameReceived)));
    }
    
        
    public long updateTransmitTime(long timeIn)
    {
        // Keeps the clock monotonic: an earlier timeIn is ignored.
        return this.transmitTime = Math.max(this.transmitTime, timeIn);
    }


    public long getTransmitTime()
    {
        return this.transmitTime;
    }

    public long updateReceiveTime(long timeIn)
    {
        return this.receiveTime = Math.max(this.receiveTime, timeIn);
    }


    public long getReceiveTime()
    {
        return this.receiveTime;
    }

    public static void RESET()
    {
        staticInterfaceNumber = 0; 
    }
}
