/*
 * Runs console demonstration and exercise programs in-process and checks their printed text. The
 * run helper feeds one typed line to standard input, collects standard output and standard error
 * into one buffer, and restores both output streams afterwards. Each test passes a program's main
 * method as a lambda and looks for fixed lines in what it printed.
 */
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

/**
 * Each console program with one line typed in, as the README runs it.
 */
public class ConsoleProgramsTest {

    /**
     * Lets a test pass a main method that throws checked exceptions, which Runnable would not
     * allow.
     */
    interface Program {
        void run() throws Exception;
    }

    private static String run(String input, Program program) throws Exception {
        PrintStream out = System.out, err = System.err;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // The trailing newline ends the typed line, so a program reading one line gets the whole
        // input.
        System.setIn(new ByteArrayInputStream((input + "\n").getBytes()));
        System.setOut(new PrintStream(printed, true));
        // Output and errors share one buffer, so error text can also match an assertion, and each
        // failing assertion shows everything printed.
        System.setErr(new PrintStream(printed, true));
        try {
            program.run();
        } finally {
            System.setOut(out);
            System.setErr(err);
        }
        return printed.toString();
    }

    @Test
    public void bitStuffingOfZerosAndOnes() throws Exception {
        String printed = run("0111111011111100",
                () -> Demonstrations.BitStuffing_0s_and_1s.main(new String[0]));
        // Bit stuffing puts a 0 after every run of five 1s: 0 11111 1 0 11111 1 00 becomes 0 11111
        // 0 1 0 11111 0 1 00, so 16 bits grow to 18 and print as 01 11110101 11110100.
        assertTrue(printed, printed.contains("stuffed data bits are bit set: 01 11110101 11110100"));
        assertTrue(printed, printed.contains("with header and trailer is: 01 11111001 11110101 11110100 01111110"));
        assertTrue(printed, printed.contains("unstuffed data bits are bit set:  01111110 11111100"));
    }

    @Test
    public void bitStuffingOfAnEMail() throws Exception {
        String printed = run("Stuff me ~~~", () -> Demonstrations.BitStuffing_EMail.main(new String[0]));
        assertTrue(printed, printed.contains("Your original email message is:  Stuff me ~~~"));
    }

    @Test
    public void fcsComputation() throws Exception {
        String printed = run("A", () -> Demonstrations.FCSComputation.main(new String[0]));
        assertTrue(printed, printed.contains("This result is FCS:10010100 01111001"));
        assertTrue(printed, printed.contains("including the FCSPolynomial in binary is now:11111111 11111111 01000001 01101011 10000110"));
    }

    @Test
    public void jdlc1() throws Exception {
        String printed = run("any text ???", () -> Exercises.JDLC1.main(new String[0]));
        assertTrue(printed, printed.contains("correctly solved the problem"));
    }

    @Test
    public void jdlc2() throws Exception {
        String printed = run("A", () -> Exercises.JDLC2.main(new String[0]));
        assertTrue(printed, printed.contains("This results in FCS: 01011000 11100101"));
    }
}
