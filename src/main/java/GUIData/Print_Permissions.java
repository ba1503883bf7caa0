/*
 * Carries the print and display switches as JNWBoolean inputs and copies them into the static
 * flags of ModelData.PrintPermissions when UpdateInputData runs. Model code that reads
 * PrintPermissions sees a changed switch only after that call.
 */
package GUIData;

import ModelData.PrintPermissions;

import java.io.Serializable;

public class Print_Permissions extends InputClassesBaseClass implements
		Serializable {

	public static JNWBoolean display_input_topology = new JNWBoolean();
	public static JNWBoolean display_nodes_links_and_interfaces = new JNWBoolean();
	public static JNWBoolean display_costMatrix_and_routing_matrices = new JNWBoolean();
	public static JNWBoolean print_email_inputs = new JNWBoolean();
	
	public static JNWBoolean display_events_in_DES = new JNWBoolean();
	public static JNWBoolean print_events_execution = new JNWBoolean();
	public static JNWBoolean print_bit_errors = new JNWBoolean();
	public static JNWBoolean print_buffer_overflows = new JNWBoolean();


	/**
	 * Copies each of the eight switches one-to-one. display_events_in_DES feeds printEventsInDES
	 * despite the differing prefix, and a newly added switch needs its own line here to reach the
	 * model.
	 */
	public static void UpdateInputData() {

		PrintPermissions.displayInputTopology = display_input_topology.getBoolean();
		PrintPermissions.displayNodesLinksAndInterfaces = display_nodes_links_and_interfaces.getBoolean();
		PrintPermissions.displayCostMatrixAndRoutingMatrices = display_costMatrix_and_routing_matrices.getBoolean();
		PrintPermissions.printEmailInputs = print_email_inputs.getBoolean();

	
		PrintPermissions.printEventsInDES = display_events_in_DES.getBoolean();
		PrintPermissions.printEventsExecution = print_events_execution.getBoolean();
		PrintPermissions.printBitErrors = print_bit_errors.getBoolean();
		PrintPermissions.printBufferOverflows = print_buffer_overflows.getBoolean();
	}

}
