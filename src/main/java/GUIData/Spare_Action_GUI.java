package GUIData;

import java.io.Serializable;

/**
 * Sample of the available input field types. UpdateInputData copies nothing, so values entered
 * here stay in this class.
 */
public class Spare_Action_GUI extends InputClassesBaseClass implements Serializable {
    
	public Spare_Action_GUI() {
	}

	
	public static JNWBoolean you_can_stick_a_boolean_here = new JNWBoolean();  //Turns into a checkBox with no input field
	public static JNWBoolean you_can_initialize_it = new JNWBoolean(true);  //Turns into a checkBox with no input field initially checked
	public static JNWLongInteger or_a_long = new JNWLongInteger();  //Turns into a text field that accepts only an integer
	public static JNWLongInteger you_can_initialize_the_long = new JNWLongInteger(123456L);  //Turns into a text field that accepts only an integer
	public static JNWDouble a_double_likewise = new JNWDouble(123456.0);  //Turns into a text field that accepts only double
	public static JNWString strings = new JNWString("and many other things: ");  //Turns into a text field 
	

	public static void UpdateInputData() { 
	}
}
