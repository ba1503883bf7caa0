package ZalroNor;

import GUIConstants.JFrameConstants;

import Utility.err;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.net.URL;

import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextPane;

/**
 * Gives help information.
 *
 */    
//==========================================================================
public final class HelpAction extends MainZalroNorBaseClass 
                      implements JFrameConstants, GUIConstants.HelpAction {
	
    //------------------------------------------------------------------------------       
    /** This is the constructor that defines the Action.   */
    public HelpAction() {

        AssignToAction(  "H",// accelerator key
                         "Help",// long description
                         'H',// mnemonic key
                         "Help",// action name
                         "Help",// short description
                         "Help24.gif");// icon file name         
    }

    //------------------------------------------------------------------------------       
    /**
     * Determines what the help action does. 
     * <BR>Shows a tabbed dialog with general information, the sub-versions,
     * the documentation and the current errors of JNW.
     */
    public void actionPerformed(ActionEvent e) {

        JTabbedPane helpJTabbedPane = new JTabbedPane();
        Dimension scrollPaneSize = new Dimension (500, 400); //width, height
  
        //------------------------------------------------------------------------ 
        // JTabbedPane page 1: General information
        //------------------------------------------------------------------------
        JScrollPane helpScrollPane = 
            new JScrollPane(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS,
                            JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);

        /* The setViewportView method adds the passed-in component to the scroll
         * pane and sets up the scroll pane so that components bigger than the
         * scroll pane's view port will get scroll bars.
         */
        helpScrollPane.setViewportView(
                                        new JTextArea("\nJava Network Workbench (JNW) is the Java implementation of Network Workbench,"
                                                      + "\na network simiulator described in \"Understanding Internet Protocols Through Hands "
                                                      + "\non Programming,\" Alex Writer, John Wiley & Sons, 2000."
                                                      + "\n\nJNW is freeware, and it is available at http://netlab.example/JNW.  Comments, questions,"
                                                      + "\nand errors should be addressed to author@netlab.example."
                                                      + "\n\nTHIS IS JAVA NETWORK WORKBENCH VERSION "
                                                          + "1.202" + "\nThe major limitations of JNW" +
                                                            " Verions 1.202 are:\n" +
                                            "1   The system time may not be correctly computed in JNW.\n" +
                                            "2   Token ring is not currently implemented.\n" +
                                            "3   Mulitcast addressing is not currently implemented."
                                                      ));
        //set the size
        helpScrollPane.setPreferredSize(scrollPaneSize);
        // add first page in
        helpJTabbedPane.add("JNW", helpScrollPane);   

        //------------------------------------------------------------------------ 
        // JTabbedPane page 2: Sub-versions
        //------------------------------------------------------------------------
        helpScrollPane = 
                     new JScrollPane(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS,
                                     JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);

        /* The setViewportView method adds the passed-in component to the scroll
         * pane and sets up the scroll pane so that components bigger than the
         * scroll pane's view port will get scroll bars.
         */
        helpScrollPane.setViewportView(
                             new JTextArea("\nVersion 1.201 corrected two errors in MovePacketFromInterfaceToNodeBuffer " +
                                   "\nand TCPDestinationBuffer.  There errors: (1) added a test for IP frame validity, and (2) " +
                                   "\ncorrected an error in method Poll which caused message to printed before they " +
                                   "\nwere complete; Version 1.202 adds HDLC"
                                            ));

        //set the size
        helpScrollPane.setPreferredSize(scrollPaneSize);
        // add second page in
        helpJTabbedPane.add("JNW Sub-Versions", helpScrollPane);   

        //------------------------------------------------------------------------ 
        // JTabbedPane page 3: Documentation
        //------------------------------------------------------------------------
        helpScrollPane = 
            new JScrollPane(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS,
                            JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);

        /* The setViewportView method adds the passed-in component to the scroll
         * pane and sets up the scroll pane so that components bigger than the
         * scroll pane's view port will get scroll bars.
         */
        helpScrollPane.setViewportView(
                               new JTextArea("The documenation for JNW includes a:\n   JNW USERS GUIDE Version 1.109 of August 05, 2008\n" +
                                             "   JNW SOFTWARE DEVELOPERS GUIDE, Version 1.101 of January 02, 2008, and\n" +
                                             "   ERRORS_OR_IMPROVEMENTS_20080718.doc\n" +
                                             "These documents are available at http://netlab.example/JNW."
                                            ));

        //set the size
        helpScrollPane.setPreferredSize(scrollPaneSize);
        // add third page in
        helpJTabbedPane.add("JNW Documentation", helpScrollPane); 

        //------------------------------------------------------------------------
        // JTabbedPane page 4: Read/Display  CURRENT_ERRORS_OR_IMPROVEMENTS.html
        //------------------------------------------------------------------------
        JScrollPane  errorsScrollPane = 
            new JScrollPane(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS,
                            JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);

        //create JTextPane to show
        JTextPane errorsTextPane = new JTextPane(); 

        // error html file
        errorsTextPane.setEditable(false);
        errorsTextPane.setContentType("html");   
        try {
            final URL helpURL = 
                new URL  ("file:///C:/JNW/JNW_Documentation/CURRENT_ERRORS_OR_IMPROVEMENTS.html"); 
            errorsTextPane.setPage(helpURL);
        } catch (Exception exception) {
            err.println
            ("ERROR IN HelpAction.actionPerformed "
             + exception.getClass().getName() + " thrown while opening ERRORS.html");
            exception.printStackTrace();
        } 

        errorsTextPane.setCaretPosition(0);

        errorsScrollPane.setViewportView(errorsTextPane);
        //set the size
        errorsScrollPane.setPreferredSize(scrollPaneSize);
        // add fourth page in
        helpJTabbedPane.add("Current Errors", errorsScrollPane); 

        //------------------------------------------------------------------------
        // ALL THE JTABBED PANES
        //------------------------------------------------------------------------               
        JOptionPane.showMessageDialog(null, helpJTabbedPane, 
                                      "ABOUT JAVA NETWORK WORKBENCH Version "
                                      + "1.202", 
                                      JOptionPane.INFORMATION_MESSAGE);

    }// ActionPerformed Method
}
//==========================================================================
