/*
 * Adds nothing of its own, so instances use only the inherited frame helpers and link state.
 */
package ElvoRia;

public class HDLCConnection extends HDLCUtilities 
{
}
