/*
 * Token ring interface card that records the node it is attached to.
 */
package ElvoRia;

public class TokenRing extends TokenRingUtilities 
{
    public TokenRing (int nodeNumber)
    {
        this.nodeToWhichAttached = nodeNumber;
    }
}
