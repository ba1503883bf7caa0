/*
 * Builds and shows the workbench's main window: a menubar and a toolbar driven by the same Action
 * objects, above a scrolling text pane. Each Action instance is shared between its menu item and
 * its toolbar button, so enabling or disabling it changes both. Closing the window is routed to
 * MyWindowAdapter, which asks for confirmation before exiting.
 */
package GUIs;

import ZalroNor.CopyInputToOutputAction;
import ZalroNor.DisplayGraphicalNetworkAction;
import ZalroNor.DisplayGraphicalNetworkTopologyAction;
import ZalroNor.ExitAction;
import ZalroNor.GetGlobalVariablesAction;
import ZalroNor.GetLoadGenerationVariablesAction;
import ZalroNor.GetPrintPermissionsAction;
import ZalroNor.HelpAction;
import ZalroNor.PauseAction;
import ZalroNor.ReadEMailTextFilesAndPutIntoSourceNodeBufferAction;
import ZalroNor.ReadTopologyFileAction;
import ZalroNor.ResumeAction;
import ZalroNor.RunModelAction;
import ZalroNor.SingleStepAction;
import ZalroNor.SpareAction;
import ZalroNor.WriteInputAsTextAction;
import ZalroNor.WriteOutputAsTextAction;
import ZalroNor.WriteTopologyFileAsTextAction;

import GUIData.JNWSingletonJTextPane;

import java.awt.BorderLayout;
import java.awt.Container;

import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.JToolBar;

/**
 * Inherits the look and feel and the background color from StandardJFrame.
 */
public final class MainGUI extends StandardJFrame {
    private Container container;

    /**
     * The output pane comes from JNWSingletonJTextPane.getInstance() and is shown in the center of
     * the window.
     */
    private JTextPane jTextOutputPane = JNWSingletonJTextPane.getInstance();
    private String outputString = null;

    private GetGlobalVariablesAction getGlobalVariables =
        new GetGlobalVariablesAction();
    private GetPrintPermissionsAction getPrintPermissionsAction =
        new GetPrintPermissionsAction();
    private DisplayGraphicalNetworkTopologyAction getNetworkTopology =
        new DisplayGraphicalNetworkTopologyAction();
    private DisplayGraphicalNetworkAction displayGraphicalNetwork =
        new DisplayGraphicalNetworkAction();
    /**
     * Public and static so that these Action objects can be reached without a MainGUI instance.
     */
    public static PauseAction pauseAction = new PauseAction();
    public static ResumeAction resumeAction = new ResumeAction();
    public static SingleStepAction singleStepAction = new SingleStepAction();
    private SpareAction spareAction5 = new SpareAction();
    private WriteTopologyFileAsTextAction writeTopology =
        new WriteTopologyFileAsTextAction();
    private GetLoadGenerationVariablesAction createLoadGenerator =
        new GetLoadGenerationVariablesAction();
    private ReadTopologyFileAction readTopologyFileAction =
        new ReadTopologyFileAction();
    public ReadEMailTextFilesAndPutIntoSourceNodeBufferAction readEMailFilesAction =
        new ReadEMailTextFilesAndPutIntoSourceNodeBufferAction();
    private CopyInputToOutputAction copyInputToOutputAction =
        new CopyInputToOutputAction();
    private WriteInputAsTextAction writeInputAsTextAction =
        new WriteInputAsTextAction();
    private WriteOutputAsTextAction writeOutputAsTextAction =
        new WriteOutputAsTextAction();
    /**
     * Public and static like the pause, resume and single-step actions, and added to both the Run
     * menu and the toolbar.
     */
    public static RunModelAction runModelAction = new RunModelAction();
    private ExitAction exitAction = new ExitAction();
    private HelpAction helpAction = new HelpAction();

    private JMenu fileMenu = new JMenu("File");
    private JMenu enterMenu = new JMenu("Enter");
    private JMenu actionMenu = new JMenu("Action");
    private JMenu runMenu = new JMenu("Run");
    private JMenu exitMenu = new JMenu("Exit");
    private JMenu helpMenu = new JMenu("Help");

    private JMenuBar menubar = new JMenuBar();
    private JToolBar toolbar = new JToolBar();

    public MainGUI() {
        super();
        setTitle( "JAVA NETWORK WORKBENCH Version 1.202 Main Window" );
        // The window close button does nothing by itself, so only the confirmation in
        // MyWindowAdapter can end the program.
        addWindowListener(new MyWindowAdapter());
        setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
        AddItemsToMenubar();
        // Must run before the toolbar is added to the content pane, because it replaces the
        // toolbar field with a new JToolBar.
        AddButtonsToToolbar();
        container = getContentPane();
        container.add(toolbar, BorderLayout.NORTH);
        setSize(785, 500);
        JScrollPane jScrollPane = new JScrollPane(jTextOutputPane,
                                              JScrollPane.VERTICAL_SCROLLBAR_ALWAYS,
                                              JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
        jTextOutputPane.setEditable(true);
        container.add(jScrollPane, BorderLayout.CENTER);
        // pack resizes the frame to its contents' preferred size, replacing the 785 x 500 size set
        // above.
        pack();
        setVisible(true);
        setResizable( true );
    }

    // creates the frame without building or showing the main window contents
    public MainGUI ( int dummyInput ) {
 
    }


    /**
     * Each Action added to a JMenu becomes a menu item bound to it, taking its label and its
     * enabled state from the Action.
     */
    private void AddItemsToMenubar() {
        fileMenu.setMnemonic('F');
        fileMenu.add(writeOutputAsTextAction);
        fileMenu.add(writeInputAsTextAction);

        enterMenu.setMnemonic('E');
        enterMenu.add(getGlobalVariables);
        enterMenu.add(getPrintPermissionsAction);
        enterMenu.add(readTopologyFileAction);
        enterMenu.add(getNetworkTopology);
        enterMenu.add(readEMailFilesAction);

        actionMenu.setMnemonic('A');
        actionMenu.add(copyInputToOutputAction);
        actionMenu.add ( writeTopology );
        actionMenu.add(displayGraphicalNetwork);
        // Disabling the shared Action greys out both its menu item here and its toolbar button.
        actionMenu.add(pauseAction);
        pauseAction.setEnabled(false); // should not be available since we are not running yet
        actionMenu.add(resumeAction);
        resumeAction.setEnabled(false); // should not be available since we are not running yet
        actionMenu.add(singleStepAction);
        actionMenu.add(spareAction5);
        actionMenu.add(createLoadGenerator);

        runMenu.setMnemonic('R');
        runMenu.add(runModelAction);

        // Mnemonic x gives the Exit menu the Alt+X shortcut.
        exitMenu.setMnemonic('x');
        exitMenu.add(exitAction);
        helpMenu.setMnemonic('H');
        helpMenu.add(helpAction);

        menubar.add(fileMenu);
        menubar.add(enterMenu);
        menubar.add(actionMenu);
        menubar.add(runMenu);
        menubar.add(exitMenu);
        menubar.add(helpMenu);

        setJMenuBar(menubar);
    }

    private void AddButtonsToToolbar() {
        // Discards the JToolBar created at field initialisation; the new one is the one the
        // constructor adds to the window.
        toolbar = new JToolBar();
        toolbar.add(getGlobalVariables);
        toolbar.add(getPrintPermissionsAction);
        toolbar.add(readTopologyFileAction);
        toolbar.add(getNetworkTopology);
        toolbar.add(displayGraphicalNetwork);
        toolbar.add(readEMailFilesAction);
        toolbar.add(copyInputToOutputAction);
        toolbar.add(pauseAction);
        toolbar.add(resumeAction);
        toolbar.add(singleStepAction);
        toolbar.add(spareAction5);
        toolbar.add(createLoadGenerator);
        toolbar.add(runModelAction);
        toolbar.add(exitAction);
        toolbar.add(helpAction);
    }

   
    } // end MainGUI class
