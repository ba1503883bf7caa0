import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class TcpRunTest {

    @Test
    public void threeTcpEMailsFromOneNodeArriveTwoOfThemOverTwoHops() throws Exception {
        String printed = RunSupport.run("examples/router_network.txt", Support.example("tcp_emails.txt"));
        assertTrue(printed, printed.contains("E-Mail TCP Message RECEIVED at node 2 is:\nFirst TCP e-mail to node 2.\n"));
        assertTrue(printed, printed.contains("E-Mail TCP Message RECEIVED at node 1 is:\nA TCP e-mail to node 1.\n"));
        assertTrue(printed, printed.contains("E-Mail TCP Message RECEIVED at node 2 is:\nSecond TCP e-mail to node 2."));
        assertEquals(3, printed.split("E-Mail TCP Message RECEIVED").length - 1);
        assertTrue(printed, printed.contains("CLOSE CONNECTION AT NODE:0"));
    }
}
