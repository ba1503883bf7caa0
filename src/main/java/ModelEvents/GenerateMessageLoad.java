package ModelEvents;

import ModelData.GlobalVariables;
import ModelData.LoadGeneratorVariables;

import GalteZo.IPUtilities;
import GalteZo.UDPUtilities;

import Utility.JNWBitSet;
import Utility.JNWBuffer;
import Utility.JNWRandom;

/**
 * Self-rescheduling event: each run builds one UDP/IP packet at the configured source node, queues
 * and routes it, then reinserts itself for the next message.
 */
public class GenerateMessageLoad extends ModelEventsBaseClass {
    private static JNWRandom randomNumberGenerator = JNWRandom.getInstance();
    JNWBitSet UDPPacket = null;
    JNWBitSet IPPacket = null;
    JNWBitSet rawData = null;
    JNWBuffer sourceNodeBuffer = null;
    long nextEventTime = 0;
    int messageLengthInBytes = 0;
    public GenerateMessageLoad(long eventTime) {
        super(eventTime);
        sourceNodeBuffer = vectorOfNodes.get(LoadGeneratorVariables.sourceNodeNumber).nodeBuffer;
    }
    public void ExecuteEvent() {
        // This method will generate a "raw" message which is just a bit-sequence
        // it will then place the "raw" message into a UDP datagram encapsulated
        // in an IP datagram.  It then just calls RoutePacket to send the packet
        // to the nextinterface.
        nextEventTime = eventStartTime + (long) (GlobalVariables.timeTicksPerSecond *
                randomNumberGenerator.nextExponential(LoadGeneratorVariables.messageGenerationRate));
        // The configured mean is used as a fixed length unless the exponential distribution is
        // selected.
        messageLengthInBytes = LoadGeneratorVariables.messageMeanLength;
        if (LoadGeneratorVariables.messageLengthDistribution ==
                LoadGeneratorVariables.possibleMessageLengthDistributions.Exponential) {
            // A rate of 1/mean gives draws averaging the mean length; the cast truncates, so a
            // draw can be 0 and is raised by the floor below.
            messageLengthInBytes = (int) randomNumberGenerator.nextExponential(1.0/LoadGeneratorVariables.messageMeanLength);
        }
        // leave room for the IP and UDP headers
        messageLengthInBytes = Math.max(messageLengthInBytes-28,1);
        // The 28 bytes removed are the 20-byte IP header and the 8-byte UDP header, with at least
        // 1 data byte left; e.g. 100 bytes gives 72 data bytes, 576 bits.
        rawData = new JNWBitSet(messageLengthInBytes*BITS_PER_BYTE);
        UDPPacket = UDPUtilities.PrependUDPHeaderToData(
                rawData,
                LoadGeneratorVariables.sourceNodeNumber,
                LoadGeneratorVariables.destinationNodeNumber);
        IPPacket = IPUtilities.PrependIPHeaderToMessage(
                UDPPacket,
                LoadGeneratorVariables.sourceNodeNumber,
                LoadGeneratorVariables.destinationNodeNumber,
                GlobalVariables.transmissionProtocols.UDP);
        sourceNodeBuffer.add(IPPacket);
        new RoutePacketAtNodeOrProcessAtDestination(
                eventStartTime,
                LoadGeneratorVariables.sourceNodeNumber,
                IPPacket);
        // The same object is reinserted at the interval computed from this run's start, e.g. a
        // draw of 0.5 gives 5,000,000 ticks later.
        RestoreThisEventAtNewEventTime(nextEventTime);
    }
}
