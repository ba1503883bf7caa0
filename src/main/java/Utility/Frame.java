package Utility;

/**
 * 
 *	This is just a class tag
 * 
 */
public interface Frame 
	{}
