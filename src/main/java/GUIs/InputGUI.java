/*
 * Builds one reusable Swing input window that lets the user edit the fields of any
 * InputClassesBaseClass object through reflection. getInstance stores the object, collects its
 * declared fields and their display names, asks each field's value for an input component through
 * a no-argument ReturnLoadedJComponent method, and lays these out in a scrolling column. Pressing
 * ENTER/UPDATE calls ReadValueFromGUI on every field value, then UpdateInputData on the object
 * itself. All state is held in static fields shared by the single frame, so getInstance must run
 * before the button is pressed, and each call replaces the object and rebuilds the window.
 */
package GUIs;

import GUIData.InputClassesBaseClass;

import Utility.err;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.BevelBorder;
import javax.swing.border.Border;

/**
 * Singleton frame: the constructor is private and the one instance is created during class
 * initialisation, so only one input window exists and it shows one object at a time.
 */
public final class InputGUI extends StandardJFrame {
    // ***** CLASS VARIABLES      *********************************************************
    // ***** data	  ************************************************************************
    private static final InputGUI inputGUI = new InputGUI();
    /**
     * Only fields declared by the input object's own class, not inherited ones; index j matches
     * attributeNames[j] and jComponent[j].
     */
    private static Field[] dataObjectFields = null;
    private static String[] attributeNames = null;
    private static JComponent[] jComponent = null;        // the components returned by each
                                                          // attribute's ReturnLoadedJComponent
    private static JTextField[] jTextField = null;
    private static String className = null;
    private static InputClassesBaseClass input = null;
    /**
     * Nothing assigns this, so it stays null; getDeclaredMethod treats a null parameter array as
     * an empty one, which selects the no-argument method.
     */
    private static Class[] noCallLineParameters = null;
    /**
     * Set false by any field whose ReadValueFromGUI call fails; the ENTER handler reads it and
     * then resets it.
     */
    private static boolean areAllEntriesCorrect = true;
    // ***** others	  ******************************************************************************
    private static Container jFrameContent = inputGUI.getContentPane();
                                                          // a convenient alias - content should be
                                                          // added to that, so it will appear in
                                                          // the frame
    private static JButton enterButton = new JButton("ENTER/UPDATE");
                                                          // Reads the entries back into the input object
    private static GridLayout gridLayout = new GridLayout(2, 1);
                                                          // Used to set up pairs of JLabel and input component
    private static JPanel buttonPanel = new JPanel();

    static {
        // The static block runs after the static fields above it, because static initialisers run
        // in textual order; that order is also why jFrameContent can call getContentPane on an
        // already created inputGUI.
        Border border = BorderFactory.createBevelBorder(BevelBorder.RAISED);
        enterButton.setBackground(standardBlueButtonColor);
        enterButton.setForeground(standardButtonLetteringColor);
        enterButton.setFont(standardButtonBoldFont);
        enterButton.setBorder(border);
        enterButton.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                // Fields are read back first, and the window is hidden only if every field was
                // read without an exception.
                InputGUI.UpdateJavaObjectAttributes();
                if(areAllEntriesCorrect) {
                    inputGUI.setVisible(false);
                    return;
                } else {
                    // Reset so that the next press starts from a clean state; the window stays
                    // open for the user to correct the entries.
                    areAllEntriesCorrect = true;
                    return;
                }
            }
        });
        buttonPanel.setLayout(new FlowLayout());
        buttonPanel.add(enterButton);
        inputGUI.setResizable(true);
    }
  
    private InputGUI() {
        super();
    }

    public static InputGUI getInstance(InputClassesBaseClass inputIn) {
        // Replaces any object shown before; the same frame is rebuilt for the new one.
        input = inputIn;
       // Must run before the loop, since it fills dataObjectFields and attributeNames.
       MakeClassNameandAttributesandAttributeNames();
        inputGUI.setTitle( StringProcessorsforGUIs.MakeJFrameTitle(input.getClass().getName()) + " Input Window");
        // Clears the previous object's components so the reused frame does not pile them up.
        jFrameContent.removeAll();
        JPanel innerPanel = new JPanel();
        BoxLayout innerBoxlayout = new BoxLayout(innerPanel, BoxLayout.PAGE_AXIS);
        jFrameContent.setLayout(new BorderLayout());
        JLabel titleLabel = new JLabel(StringProcessorsforGUIs.MakeJFrameTitle(input.getClass().getName()));
        titleLabel.setHorizontalAlignment(SwingConstants.CENTER);
        jFrameContent.add(titleLabel, BorderLayout.NORTH);
        innerPanel.setLayout(innerBoxlayout);
        innerPanel.setFont(jLabelsFont);
        innerPanel.setForeground(jLabelsColor);
        
        // ***************** get a label and an input component for each attribute;
        // ***************** checkboxes carry their own label, others are paired with one
        JLabel[] label = new JLabel[attributeNames.length];
        // attributeNames has one entry per field, so this array lines up with dataObjectFields.
        jComponent = new JComponent[attributeNames.length];

        for(int j = 0; j < dataObjectFields.length; j++) {

            try {
                Class attributeClass = dataObjectFields[j].getType();
                // Looked up on the field's declared type; getDeclaredMethod only finds a method
                // declared in that class itself, not one inherited from a superclass.
                Method method = attributeClass.getDeclaredMethod("ReturnLoadedJComponent",
                                                                  noCallLineParameters);
                // the Object[] cast passes null as the whole varargs array,
                // so the method is called with no arguments
                jComponent[j] = (JComponent) (method.invoke(((dataObjectFields[j]).get(input)),
                                                 (Object[]) noCallLineParameters));
                jComponent[j].setBackground(jComponentBackgroundColor);
            } catch(Exception exception) {
                // A failure is logged and the loop goes on to build the label for this field.
                err.println("ERROR IN GUIS.InputGUI.getInstance()" + "Object() throws an "
                                   + exception.getClass().getName()
                                   + " in getting the " + j + "th attribute of object ");
            }
            label[j] = new JLabel(attributeNames[j], SwingConstants.CENTER);
            label[j].setForeground(jLabelsColor);

            // A checkbox takes the attribute name as its own text and is added alone, so the
            // separate label is dropped and continue skips the pair panel.
            if(jComponent[j] instanceof JCheckBox) {
                JCheckBox jCheckBox = new JCheckBox();
                jCheckBox = (JCheckBox) jComponent[j];
                jCheckBox.setText(label[j].getText());
                innerPanel.add(jCheckBox);
                continue;
            } else {
                // The one shared GridLayout(2, 1) stacks the label above its input component in
                // each pair panel.
                JPanel pairPanel = new JPanel(gridLayout);
                pairPanel.add(label[j]);
                pairPanel.add(jComponent[j]);
                innerPanel.add(pairPanel);
            }
        }
        JScrollPane jScrollPane = new JScrollPane( innerPanel,
                                                   JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
                                                   JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED
        );
        jFrameContent.add(jScrollPane, BorderLayout.CENTER);
        jFrameContent.add(enterButton, BorderLayout.SOUTH);
        jFrameContent.validate();
        // pack sizes the frame to its contents; the lines below then clamp that size.
        inputGUI.pack();
        inputGUI.setLocation(100, 50);
        // Width is raised to at least 320 and height capped at 800, so a packed 250 x 1000 frame
        // becomes 320 x 800, while 400 x 300 stays as it is; the scroll pane handles content
        // taller than 800.
        inputGUI.setSize( Math.max((int)inputGUI.getSize().getWidth(), 320 ),
                          Math.min((int)inputGUI.getSize().getHeight(), 800)
        );
        inputGUI.setVisible(true);
        return (inputGUI);
    }

    private static void MakeClassNameandAttributesandAttributeNames() {
        dataObjectFields = input.getClass().getDeclaredFields(); // the attributes of the input class,
                                                                 // each shown as one entry
        attributeNames = new String[dataObjectFields.length];
        for(int i = 0; i < dataObjectFields.length; i++) {
           // A field named queue_size becomes the label Queue Size.
           attributeNames[i] = StringProcessorsforGUIs.MakeDataTitleForInputGUI(dataObjectFields[i].getName());
        }
    }
   
    /**
     * For each field, calls the no-argument ReadValueFromGUI on the field's current value, which
     * is expected to copy what the user entered back into it; then calls UpdateInputData on the
     * input object.
     */
    private static void UpdateJavaObjectAttributes() {
        Class attributeClass = null;
        for(int j = 0; j < dataObjectFields.length; j++) {
            try {
                attributeClass = dataObjectFields[j].getType();
                // As in getInstance, this is resolved on the field's declared type and called on
                // the field's value.
                Method method = attributeClass.getDeclaredMethod("ReadValueFromGUI",
                                                                  noCallLineParameters);
                method.invoke( dataObjectFields[j].get(input) ,
                               (Object[]) noCallLineParameters);
            } catch(Exception e) {
                err.println("ERROR IN updating JavaObjectsGUI.getInstance(): Object() throws an "
                                   + e.getClass().getName()
                                   + "\nin getting " + dataObjectFields[j].getName()
                                   + ", the " + j + "th attribute of class "
                                   + input.getClass().getName()
                                   + "\nThe exception message is " + e.getMessage()
                );
                areAllEntriesCorrect = false; // keep input screen up to correct errors
            }
        } // end for
        // Runs even when some fields failed; an exception here is only logged and does not clear
        // areAllEntriesCorrect, so it does not keep the window open.
        Class inputClass = input.getClass();
        Method method = null;
        try {
            method = inputClass.getDeclaredMethod("UpdateInputData", noCallLineParameters);
            // With no extra arguments the varargs array is empty, matching the no-argument method.
            method.invoke(input);
        } catch(Exception e) {
            err.println("ERROR IN updating JavaObjectsGUI.getInstance()" +
                                "Object() throws an "
                                   + e.getClass().getName()
                                   + "\nIN invoking the UpdateInputData method for the input class "
                                   + input.getClass().getName()
                                   + "\nThe exception message is " + e.getMessage()
                                  );
        }
    }
} // end class
