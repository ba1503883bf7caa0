/*
 * Runs the Ethernet bus example with a UDP e-mail, first on a clean bus and then with bit errors.
 * It also checks that a second e-mail run on the same model takes no longer than the first, and it
 * samples the back-off times.
 */
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import ElvoRia.EthernetUtilities;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

public class EthernetRunTest {

    /**
     * An e-mail file gives the sender, the receiver, the protocol, the body lines, and then the
     * end marker as spelled here.
     */
    static final String EMAIL = "FROM: 0\nTO: 2\nPROTOCOL: UDP\nAcross the bus.\nMESSSAGE-END:\n";

    @Test
    public void aUdpEMailCrossesTheBusAndBitErrorsAreReported() throws Exception {
        String printed = RunSupport.run("examples/ethernet_bus.txt", RunSupport.emailFile(EMAIL));
        assertTrue(printed, printed.contains("E-Mail UDP Message RECEIVED at node 2 is:\nAcross the bus.\n"));

        File noisyBus = File.createTempFile("bus", ".txt");
        // On a LINK line the interface type comes before the bit error rate, so this edit raises
        // the bus's error rate from 0.0 to 0.01.
        Files.write(noisyBus.toPath(), new String(Files.readAllBytes(Support.example("ethernet_bus.txt").toPath()))
                .replace("Ethernet 0.0", "Ethernet 0.01").getBytes());
        printed = RunSupport.run(noisyBus.getPath(), RunSupport.emailFile(EMAIL));
        assertFalse(printed, printed.contains("RECEIVED"));
        assertTrue(printed, printed.contains("CHECKSUM"));
    }

    static long endTime(String printed) {
        // With (?s) the dot also matches newlines, so the whole text is replaced by the captured
        // end time. If the line is absent, the text stays unchanged and parseLong throws.
        return Long.parseLong(printed.replaceAll("(?s).*SIMULATION ENDS at simulation time = (\\d+).*", "$1"));
    }

    @Test
    public void aLaterEMailOnTheBusTakesNoLongerThanTheFirst() throws Exception {
        long first = endTime(RunSupport.run("examples/ethernet_bus.txt", RunSupport.emailFile(EMAIL)));
        RunSupport.readEmails(RunSupport.emailFile(EMAIL));
        long second = endTime(RunSupport.runModel());
        // The assertion counts second minus first as the second e-mail's time, which must not
        // exceed the first run's time.
        assertTrue(first + " then " + second, second - first <= first);
    }

    @Test
    public void theBackOffIsAWholeNumberOfSlotsBelowTwoToTheAttempt() {
        for (int attempt : new int[] {1, 3, 12}) {
            long most = 0;
            for (int i = 0; i < 2000; i++) {
                long backoff = EthernetUtilities.ComputeBackoff(attempt);
                assertTrue(backoff >= 0 && backoff % 512 == 0);
                most = Math.max(most, backoff);
            }
            // The cap is at attempt 10: attempt 1 gives at most 512, attempt 3 gives 512 × 7 =
            // 3584, and attempt 12 gives 512 × 1023 = 523776.
            assertTrue("attempt " + attempt + " gave " + most,
                       most == 512L * ((1 << Math.min(attempt, 10)) - 1));
        }
    }
}
