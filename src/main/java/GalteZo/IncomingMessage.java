/*
 * Records the source and destination addresses of a message received over TCP, with an empty
 * payload bit set.
 */
package GalteZo;

import Utility.JNWBitSet;

public class IncomingMessage {
	 long sourceNodeNumber;
	 long destNodeNumber;
	 JNWBitSet payload = new JNWBitSet(0);
	 
	public IncomingMessage( long sourceNode, long destNode) {
		sourceNodeNumber = sourceNode;
		destNodeNumber = destNode;
	}
}
