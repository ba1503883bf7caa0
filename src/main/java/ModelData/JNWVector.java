package ModelData;

import GUIConstants.General;

import TelviLia.Link;
import TelviLia.Node;

import java.util.Iterator;
import java.util.Vector;

/**
 * Vector with lookups for Node and Link contents. Each lookup casts every element, so a vector
 * holding other types throws ClassCastException.
 */
public class JNWVector<E> extends Vector <E>  implements General
  {
    //********************************
    //********  Methods



    //*** Function : nodeAleadyInVector  *********
    public boolean nodeAleadyInVector( int nodeNumberIn )
    {
      Node node;

      // Stops at the first node whose number matches; an empty vector gives false.
      for(Iterator iterator = iterator(); iterator.hasNext(); )
      {
        node = (Node)iterator.next();

        if (node.thisNodeNumber == nodeNumberIn)
          return true;

      }  // end of for loop

    return false;

    }   // end of Method :   nodeAleadyInVector

//*** Function : linkAleadyInVector  *********
public boolean linkAleadyInVector( int sourceNodeNumber, int destinationNodeNumber, int rate )
{
    Link link;

    // A match in either direction counts as present. A reverse match also overwrites that link's
    // bitRateDestinationToSource with rate, so this check changes the stored link.
    for(Iterator iterator = iterator(); iterator.hasNext(); )
    {
        link = (Link)iterator.next();

        // This method also checks if the reverse path already exists. If it does, associate the rate with the destination to source bitRate.
        if ((link.destinationNodeNumber == destinationNodeNumber) & (link.sourceNodeNumber == sourceNodeNumber ))
            return true;

        else if ((link.destinationNodeNumber == sourceNodeNumber) & (link.sourceNodeNumber == destinationNodeNumber ))
        {
            link.bitRateDestinationToSource = rate;
            return true;
        } // end of else if

    }// end of for loop
    return false;

}   // end of Method :   linkAleadyInVector
    //*********************************************************************
    public String toString()
    {
      Object object = null;
      Iterator iterator = iterator();
      StringBuffer stringBuffer = new StringBuffer(1000);

      // Only the first element's class name is printed, taken as the class of every entry; an
      // empty vector returns just this header line.
      stringBuffer.append("\nJNWVector " + getClass().getName() + " has " + size() + " entries");

      if(size() == 0)    return new String( stringBuffer.append("\n") );

      object = iterator.next();
      stringBuffer.append(" of class " + object.getClass().getName() + "\n").append(object.toString());

      while(iterator.hasNext())
      {
        object = iterator.next();
        stringBuffer.append( object.toString() );

      }  // end of while loop

    return new String(stringBuffer);

     }  // end of method  : toString()
    //*********************************************************************
    public static void main_Testing_Only(String[] args)
    {
      JNWVector <Object>vector = new JNWVector();

      System.out.println(" Is the node already in the vector " + vector.nodeAleadyInVector(5));
    }
} // end of Class : JNWVector
