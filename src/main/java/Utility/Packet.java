package Utility;

/**
 *
 * The purpose of this tagging interface is to identify JNWBitSets 
 * as Packets which have a well-defined format that, when encapsulated
 * with an appropriate standard header, can be passed to a DataLink 
 * or physical layer and convey to it any transmit and forwarding
 * mechanisms that are encoded within the packet header.
 * 
 *
 */

public  		interface  		Packet			

	{}
