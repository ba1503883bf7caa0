package ElvoRia;

import ModelConstants.General;

import ModelData.JNWSingletonVectorOfInterfaces;
import ModelData.JNWSingletonVectorOfLinks;

import TelviLia.Link;

import GalteZo.IPUtilities;

import Utility.JNWBitSet;
import Utility.JNWRandom;

/**
 * <p>Description: Helpers for building and parsing Ethernet frames</p>
 */
public class EthernetUtilities extends EthernetState implements General
{
    // Random number generator
    static JNWRandom randomNumberGenerator = JNWRandom.getInstance();

    // Access to the link and interface vectors
    JNWSingletonVectorOfLinks<Link> vectorOfLinks;
    /**
     * Every instance reads the same shared interface list.
     */
    JNWSingletonVectorOfInterfaces<InterfaceBaseClass> vectorOfInterfaces = JNWSingletonVectorOfInterfaces.getInstance();


    public EthernetUtilities()
    {

    }   // end constructor

    /**
     * Eight bytes, 64 bits. verifyAtReceiver trims exactly 64 bits to remove it.
     */
    public static JNWBitSet ethernetPreamble  = new JNWBitSet("10101010 10101010 10101010 10101010 10101010 10101010 10101010 10101011 ");

    // Generator polynomial used for the Frame Checksum
    private static JNWBitSet CRC_32 = new JNWBitSet("1 00000100 11000001 00001101 10110111");

    //** Function:  AddEthernetHeaderAndTrailer **************************************
    // Add an Ethernet Header and Tail
    public static JNWBitSet AddEthernetHeaderAndTrailer( JNWBitSet packetIn )
    {
         // Working on a copy leaves the caller's packet unchanged.
         JNWBitSet ethernetFrame = packetIn.clone();

          // Minimum Ethernet payload is 46 bytes; shorter packets are left unpadded
         if ( ethernetFrame.getJNWLength() < (46*BITS_PER_BYTE) )
          {
           }
          // Add in Ethernet Frame Length Field (16 bits), Source MAC (48) Address and Destination MAC (48) Address
          // The length also counts the header, the Frame Checksum and the preamble (26 bytes)

          int ethernetFrameLengthInBytes = ( (ethernetFrame.getJNWLength() / BITS_PER_BYTE) + 26);

          // Integer division drops any bits past the last whole byte. A 40-byte packet gives 40 +
          // 26 = 66 in this 16-bit field.
          JNWBitSet lengthBitSet = new JNWBitSet( ethernetFrameLengthInBytes, 16);

           // Add Length Field

          ethernetFrame.prepend( lengthBitSet );


          // Add Source Address
          long sourceAddress = IPUtilities.GetSourceAddressFromIPHeader(packetIn);

          // The MAC address fields are filled from the packet's IP source and destination
          // addresses, written 48 bits wide.
          JNWBitSet sourceAddressBitSet = new JNWBitSet( sourceAddress, 48);

           // Add Source Address
          ethernetFrame.prepend( sourceAddressBitSet );

          // Add Destination Address
          long destinationAddress = IPUtilities.GetDestinationAddressFromIPHeader( packetIn );

          JNWBitSet destinationAddressBitSet = new JNWBitSet( destinationAddress, 48);

           // Add Destination Address
          ethernetFrame.prepend( destinationAddressBitSet );

        // Append the 4 byte Frame Checksum so we can do checksum tests later at the receiver
        ethernetFrame.appendFCS(CRC_32);

        // Add the Ethernet Preamble
        ethernetFrame.prepend(ethernetPreamble);

        // Final layout from the front: preamble 64 bits, destination 48, source 48, length 16,
        // packet, checksum 32. The checksum is computed before the preamble goes on, so it does
        // not cover the preamble.
        return ethernetFrame;



    }   // end of AddEthernetHeaderAndTrailer



    //*******************************************************************
    //** Function:  GetDestinationMACAddress(JNWBitSet ethernetFrameIn) **************************************
    public static long GetDestinationMACAddress(JNWBitSet ethernetFrameIn)
    {
        //  subset a long from the destination address position
        int i = ethernetFrameIn.getJNWLength() - 112;
        // Offsets count back from the top end, where the preamble sits. Bits L-64 to L-1 are the
        // preamble and L-112 to L-65 the destination, so the frame must still carry its preamble.
        return ethernetFrameIn.getSubset(i, i+48 ).convertJNWBitSetToLong();
    }   // end of method  : GetDestinationMACAddress

  //*******************************************************************
    //** Function:  GetSourceMACAddress(JNWBitSet ethernetFrameIn) **************************************
    public static long GetSourceMACAddress(JNWBitSet ethernetFrameIn)
    {
        //  subset a long from the source address position
        int i = ethernetFrameIn.getJNWLength() - 160;
        // 160 = 64 preamble + 48 destination + 48 source.
        return ethernetFrameIn.getSubset(i,i+48).convertJNWBitSetToLong();
    }   // end of method  : GetSourceMACAddress

    //*************************************************************************
     public static boolean verifyAtReceiver(JNWBitSet ethernetFrameIn)
    {
      // Want to make a clone, then strip the preamble so that we do not destroy our initial setup
      JNWBitSet ethernetFrameInClone = ethernetFrameIn.clone();

      // The checksum was appended before the preamble was added, so the top 64 bits must go before
      // checking.
      ethernetFrameInClone.setJNWLength( ethernetFrameInClone.getJNWLength() - 64 );
      return ethernetFrameInClone.verifyFCS(CRC_32);
    }   // end of method  : verifyAtReceiver


    //*******************************************************************
    //** Function:  GetDestinationAddressFromIPHeader(JNWBitSet ethernetFrameIn) **************************************
    public static long GetDestinationAddressFromIPHeader(JNWBitSet ethernetFrameIn)
    {
        //  subset a long from the IP destination address position
        int i = ethernetFrameIn.getJNWLength() - 336;
        // 336 = 176 header bits + 160, which lands on bytes 16 to 19 of the IP header, the IPv4
        // destination address.
        return ethernetFrameIn.getSubset( i, (i+IP_ADDRESS_LENGTH_IN_BITS) ).convertJNWBitSetToLong();
    }   // end of method  : GetDestinationAddressFromIPHeader

    //*******************************************************************
    //** Function:  GetSourceAddressFromIPHeader(JNWBitSet ethernetFrameIn) **************************************
    public static long GetSourceAddressFromIPHeader(JNWBitSet ethernetFrameIn)
    {
        //  subset a long from the IP source address position
        int i = ethernetFrameIn.getJNWLength() - 304;
        // 304 = 176 + 128, which lands on bytes 12 to 15 of the IP header, the IPv4 source
        // address.
        return ethernetFrameIn.getSubset( i,(i+IP_ADDRESS_LENGTH_IN_BITS) ).convertJNWBitSetToLong();
    }   // end of method  : GetSourceAddressFromIPHeader


    //**************************************************************************
    //** Function:  GetIPPacketFromEthernetFrame(JNWBitSet ethernetFrameIn) **************************************
    public static JNWBitSet GetIPPacketFromEthernetFrame(JNWBitSet ethernetFrameIn)
    {
      int ethernetHeaderLength = 176;
      // Drops the 32-bit checksum at the low end and the 176 top bits: 64 preamble + 48 + 48 + 16.
      return ethernetFrameIn.getSubset(32, ethernetFrameIn.getJNWLength() - ethernetHeaderLength );
    }   // end of method  : GetIPPacketFromEthernetFrame

    /**
     * Truncated binary exponential back-off: a random whole number of slots from 0 to
     * 2^min(attempt, 10) - 1.
     */
    public static long ComputeBackoff(int transmissionAttemptNumber)
      {
        // Ethernet slot size in ticks
        long timeDelay = (long) ethernetSlotSizeInTicks *
                randomNumberGenerator.nextInt(1 << Math.min(transmissionAttemptNumber, 10));

        return timeDelay;

      } // end of method ComputeBackoff()

      public static void main_Testing_Only(String [] args)
      {
        JNWBitSet data = new JNWBitSet();

        JNWBitSet thirtyTwoZeros  = new JNWBitSet("00000000 00000000 00000000 00000000");

        // The test packet is three zero words, source 1515, destination 1717, then three more zero
        // words. That puts the addresses at bytes 12 and 16 of a 40-byte packet, so the length
        // field should read 66.
        data.prepend (thirtyTwoZeros);
        data.prepend (thirtyTwoZeros);
        data.prepend (thirtyTwoZeros);

        JNWBitSet sourceAddress = new JNWBitSet();
        JNWBitSet destinationAddress = new JNWBitSet();

        sourceAddress.setJNWBitSetToLongAndTruncate(1515L,IP_ADDRESS_LENGTH_IN_BITS);
        destinationAddress.setJNWBitSetToLongAndTruncate(1717L,IP_ADDRESS_LENGTH_IN_BITS);

        data.append(sourceAddress);
        data.append(destinationAddress);
        data.append (thirtyTwoZeros);
        data.append (thirtyTwoZeros);
        data.append (thirtyTwoZeros);

        System.out.println("The IP packet (" + (data.getJNWLength()/BITS_PER_BYTE) + " bytes) is : " + data.toString() );

        System.out.println("THE source address is " + IPUtilities.GetSourceAddressFromIPHeader(data));
        System.out.println("THE destination address is " + IPUtilities.GetDestinationAddressFromIPHeader(data));

        JNWBitSet ethernetFrame = new JNWBitSet();
        ethernetFrame = AddEthernetHeaderAndTrailer(data);

      System.out.println("The ethernet frame is : " + ethernetFrame.toString() );
      int destinationAddressInt = (int)(GetDestinationMACAddress(ethernetFrame));

      System.out.println("The ethernet destination address is : " + destinationAddressInt );

      int sourceAddressInt = (int)(GetSourceMACAddress( ethernetFrame ));

       System.out.println("The ethernet source address is : " + sourceAddressInt );

       // Counting 176 back from the top gives the start of the 16-bit length field (64 + 48 + 48 +
       // 16).
       int i = ethernetFrame.getJNWLength() - 176;
       JNWBitSet lengthBitSet = ethernetFrame.getSubset( i, (i+16));

       System.out.println("The ethernet frame length is : " + lengthBitSet.convertJNWBitSetToLong() );

       JNWBitSet dataFromEthernetFrame = GetIPPacketFromEthernetFrame(ethernetFrame);

       System.out.println("The ethernet data (" + (dataFromEthernetFrame.getJNWLength()/BITS_PER_BYTE)  + " bytes) is : " + dataFromEthernetFrame.toString() );

       // Each bit below the 64-bit preamble is flipped, checked and flipped back, so every check
       // sees exactly one corrupted bit, starting from the checksum at bit 0.
       for( i=0; i < (ethernetFrame.getJNWLength() - 64 ); i++ )
       {
         ethernetFrame.flip(i);
         System.out.println("The ethernet CRC is " + verifyAtReceiver(ethernetFrame));
         ethernetFrame.flip(i);

       }  // end of for loop

} // end of main_Testing_Only

}   // end of class : EthernetUtilities
