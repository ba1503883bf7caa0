/*
 * Holds the GUI input fields for the global settings, each starting from the current
 * GlobalVariables value. UpdateInputData copies the values the fields hold back into
 * GlobalVariables, so each field's ReadValueFromGUI must run first for edits to reach the model.
 */
package GUIData;

import ModelData.GlobalVariables;

import java.io.Serializable;

/**
 * GUI-side global settings. Each one is copied into the matching GlobalVariables field when
 * UpdateInputData runs; the network type is typed as one of the networkTypes names.
 */
public class Global_Variables extends InputClassesBaseClass implements Serializable {

	public static JNWString authors_names = new JNWString(GlobalVariables.authorsNames);
	public static JNWLongInteger maximum_DES_ticks = new JNWLongInteger(GlobalVariables.maximumDESTicks);
	public static JNWBoolean interactive_mode_of_operation = new JNWBoolean(GlobalVariables.interactiveModeOfOperation);
	public static JNWBoolean pause_at_prints = new JNWBoolean(GlobalVariables.pauseAtPrints);
	/**
	 * The enum is held by its name, for example Router_Network, and UpdateInputData turns the name
	 * back into the enum.
	 */
	public static JNWString network_type = new JNWString(GlobalVariables.networkType.toString());
	public static JNWBoolean verify_checksums_at_receiver = new JNWBoolean(GlobalVariables.verifyChecksumsAtReceiver);
	public static JNWBoolean print_receiver_errors = new JNWBoolean(GlobalVariables.printReceiverErrors);


	public static void UpdateInputData() {

		GlobalVariables.authorsNames = authors_names.getString();
		GlobalVariables.maximumDESTicks = maximum_DES_ticks.getLong();
		GlobalVariables.interactiveModeOfOperation = interactive_mode_of_operation.getBoolean();
		GlobalVariables.pauseAtPrints = pause_at_prints.getBoolean();
		GlobalVariables.verifyChecksumsAtReceiver = verify_checksums_at_receiver.getBoolean();
		GlobalVariables.printReceiverErrors = print_receiver_errors.getBoolean();
		// This runs last, so a name outside networkTypes throws IllegalArgumentException after the
		// other six settings are already copied.
		GlobalVariables.networkType = GlobalVariables.networkTypes.valueOf(network_type.getString().trim());
	}

}
