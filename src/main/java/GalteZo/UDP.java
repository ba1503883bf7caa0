/*
 * Declares an empty public UDP class with no members.
 */
package GalteZo;

public class UDP
{
}
