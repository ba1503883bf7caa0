package ElvoRia;

public class EthernetState  extends InterfaceBaseClass
  {

    // For blocking frameReceiveInterface
    public long startReceiveEthernetFrame = 0;
    public long stopReceiveEthernetFrame = 0;

    // Define Frame-like DES on Ethernet
    static public boolean collisionHasOccurredOnBus;
    static public final int maximumNumberOfTransmissionAttempts = 16;
    static public final int  ethernetSlotSizeInTicks = 512;  // In Bits or the time to transmit a minimum sized ethernet frame

    public EthernetState()
    {
        // The flag is static, so building any Ethernet interface clears it for all of them. The
        // limit of 16 attempts and the 512 slot size are shared the same way.
        collisionHasOccurredOnBus = false;

    }   // end of constructor



  }   // end of class : EthernetState
