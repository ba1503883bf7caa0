/*
 * Holds the GUI input fields for the load generator, each starting from the current
 * LoadGeneratorVariables value. UpdateInputData copies the values the fields hold back into
 * LoadGeneratorVariables, narrows the long fields to int, and then sets hasGUIButtonBeenPushed.
 */
package GUIData;

import ModelData.LoadGeneratorVariables;

import java.io.Serializable;

/**
 * GUI-side load generation settings, copied into LoadGeneratorVariables when UpdateInputData runs.
 * Entering them also asks the next Run to start the load.
 */
public class Load_Generator_Variables extends InputClassesBaseClass implements Serializable {

	public static JNWString message_length_distribution =
			new JNWString(LoadGeneratorVariables.messageLengthDistribution.toString());
	public static JNWLongInteger message_mean_length = new JNWLongInteger(LoadGeneratorVariables.messageMeanLength);
	public static JNWDouble message_generation_rate = new JNWDouble(LoadGeneratorVariables.messageGenerationRate);
	public static JNWLongInteger source_node_number = new JNWLongInteger(LoadGeneratorVariables.sourceNodeNumber);
	public static JNWLongInteger destination_node_number = new JNWLongInteger(LoadGeneratorVariables.destinationNodeNumber);


	public static void UpdateInputData() {

		// This runs first, so a name outside possibleMessageLengthDistributions throws
		// IllegalArgumentException before any setting changes, and the flag stays unset.
		LoadGeneratorVariables.messageLengthDistribution =
				LoadGeneratorVariables.possibleMessageLengthDistributions.valueOf(message_length_distribution.getString().trim());
		// The cast keeps only the low 32 bits, so 2147483648 becomes -2147483648.
		LoadGeneratorVariables.messageMeanLength = (int) message_mean_length.getLong();
		LoadGeneratorVariables.messageGenerationRate = message_generation_rate.getDouble();
		LoadGeneratorVariables.sourceNodeNumber = (int) source_node_number.getLong();
		LoadGeneratorVariables.destinationNodeNumber = (int) destination_node_number.getLong();
		// Reached only when every conversion above succeeded.
		LoadGeneratorVariables.hasGUIButtonBeenPushed = true;
	}

}
