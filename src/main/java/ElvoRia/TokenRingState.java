/*
 * Adds no fields or methods to the shared interface base class.
 */
package ElvoRia;

public class TokenRingState extends InterfaceBaseClass
{
}
