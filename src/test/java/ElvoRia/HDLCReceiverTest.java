package ElvoRia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import ModelData.JNWSingletonVectorOfInterfaces;

import ZalroNor.ReadTopologyFileAction;

import java.io.File;

import org.junit.Test;

/**
 * The HDLC receiver on the first link of the example router network, as a frame from the other
 * end of the link reaches it.
 */
public class HDLCReceiverTest {

    @Test
    public void aSupervisoryFrameThatAcknowledgesNothingNewIsNotPassedUpAsData() throws Exception {
        ReadTopologyFileAction.ReadTopologyFile(new File("examples", "router_network.txt"));
        HDLC sender = (HDLC) JNWSingletonVectorOfInterfaces.getInstance().get(0);
        HDLC receiver = (HDLC) JNWSingletonVectorOfInterfaces.getInstance().get(1);

        receiver.receiveHDLCFrame(
                sender.finishFrameAndSendToPhysicalLayer(sender.makeSupervisoryFrame(sender, false)), 10000);
        assertEquals(0, receiver.RN);
        assertTrue(receiver.receiveBuffer.isEmpty());
    }
}
