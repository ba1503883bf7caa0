/*
 * Empty layer between the token ring state and the concrete card.
 */
package ElvoRia;

public class TokenRingUtilities extends TokenRingState
{
}
