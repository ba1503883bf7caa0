package ModelEvents;

import ElvoRia.Ethernet;
import ElvoRia.EthernetState;
import ElvoRia.EthernetUtilities;
import ElvoRia.HDLC;
import ElvoRia.HDLCUtilities;
import ElvoRia.InterfaceBaseClass;

import ModelConstants.InterfaceCard;

import TelviLia.Link;

import GalteZo.IPUtilities;

import Utility.JNWBitSet;
import Utility.err;
import Utility.out;

/**
 * Class that wraps a packet into a frame and sends it from an interface
 */

public class SendFrameFromInterface extends ModelEventsBaseClass {

  InterfaceBaseClass interfaceCard = null;
  int sourceInterfaceNumber;
  JNWBitSet IPPacketOut = null;
  boolean isUrgent;

  /**
   * @param eventStartTime Starting Time of the Event
   * @param sourceInterfaceNumberInput interface number of the node
   * @param PacketOut JNWBitSet     the bitset representation of the packet
   * @param isUrgentIn boolean If boolean urgent is true then packet is marked as Urgent
   */
  public SendFrameFromInterface(long eventStartTime, int sourceInterfaceNumberInput,
      JNWBitSet PacketOut, boolean isUrgentIn) {
    super(eventStartTime);

    sourceInterfaceNumber = sourceInterfaceNumberInput;
    isUrgent = isUrgentIn;
    IPPacketOut = new JNWBitSet(PacketOut);
  }

  /**
   * This method defines the main logic for pushing the packet onto the link to the next node
   */
  public void ExecuteEvent() {
    // store this in an instance variable
    interfaceCard = vectorOfInterfaces.get(sourceInterfaceNumber);

    if (interfaceCard == null) {
      out.println("Null interface at interface number: " + sourceInterfaceNumber + "\n");
      return;
    }
    // The interface's transmit clock decides the real start time of this event.
    this.eventStartTime = interfaceCard.updateTransmitTime(eventStartTime);

    JNWBitSet packetToTransmit = new JNWBitSet(IPPacketOut);

    if (packetToTransmit == null) {
      err.println("ERROR IN ModelEvents.SendFrameFromInterface.Execute(): "
          + "The sendBufferForPackets for interface " + sourceInterfaceNumber
          + " is unexpectedly missing." + "\n");
      return;
    }

    JNWBitSet frameToTransmit = WrapPacketIntoFrame(packetToTransmit);

    // Every frame first gets a fixed 1000 ticks.
    eventStopTime = eventStartTime + InterfaceCard.timeToConvertPacketIntoFrame;

    // Transmission Delay : in terms of time ticks
    if (interfaceCard instanceof Ethernet) {
      long slotSize = EthernetState.ethernetSlotSizeInTicks;
      // The stop time waits until the next multiple of 512, e.g. a stop of 1100 waits 436 and
      // becomes 1536.
      long delay = ((eventStopTime + slotSize - 1) / slotSize) * slotSize - eventStopTime;
      eventStopTime = eventStopTime + delay;
      interfaceCard.updateTransmitTime(eventStopTime);
      UpdateGlobalSimultationTime(eventStopTime);
      // The IP destination address is passed on as the destination interface number.
      int destinationInterfaceNumber = (int) IPUtilities
          .GetDestinationAddressFromIPHeader(packetToTransmit);
      new SendEthernetFrameFromInterface(eventStopTime, frameToTransmit, sourceInterfaceNumber,
          destinationInterfaceNumber);

    }

    if (interfaceCard instanceof HDLC) {

      // Two interfaces share each link, so interfaces 4 and 5 map to link 2.
      Link link = vectorOfLinks.get(sourceInterfaceNumber / 2);
      int interfaceNumberAtOtherEndOfLink = Link.InterfaceNumberAtOtherEndOfLink(sourceInterfaceNumber);

      this.thisNodeNumber = interfaceCard.nodeToWhichAttached;
      this.sourceNodeNumber = (int) IPUtilities.GetSourceAddressFromIPHeader(packetToTransmit);

      // get the HDLC interface
      HDLC interfaceAtThisEndOfLink = (HDLC) vectorOfInterfaces.get(sourceInterfaceNumber);
      // HDLC frames are only queued on the interface with their urgency flag; no send event is
      // created here.
      interfaceAtThisEndOfLink.enqueueHDLCFrame(frameToTransmit, isUrgent);

    }

    // Every interface type, including an unrecognized one, reaches this point, so both clocks
    // always advance to the stop time.
    interfaceCard.updateTransmitTime(eventStopTime);
    UpdateGlobalSimultationTime(eventStopTime);
  }

  /**
   * Helper method for transmitting packet to the respective type of interface : HDLC or Ethernet
   */  
  public JNWBitSet WrapPacketIntoFrame(JNWBitSet packetToTransmit) {

    JNWBitSet frameToTransmit = new JNWBitSet(packetToTransmit);

    // Ethernet: attach header and trailer
    if (interfaceCard instanceof Ethernet) {
      frameToTransmit = EthernetUtilities.AddEthernetHeaderAndTrailer(packetToTransmit);
    }

    // HDLC: attach header and trailer
    else if (interfaceCard instanceof HDLC) {
      frameToTransmit = HDLCUtilities.AddHDLCHeaderAndTrailer(interfaceCard, false, packetToTransmit);
    }

    else {
      err.println("ERROR in action SendPhysicalFrameFromInterface for interface"
          + sourceInterfaceNumber + " unrecognized interfacce type: "
          + interfaceCard.getClass().getName());
    }

    return frameToTransmit;
  }
  
  }
