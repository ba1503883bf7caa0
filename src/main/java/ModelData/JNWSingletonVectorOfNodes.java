package ModelData;

import java.io.Serializable;

/**
 * One shared node list per JVM, built when the class loads. The private constructor leaves
 * getInstance as the only way to reach it.
 */
public class JNWSingletonVectorOfNodes<E>  extends JNWVector<E>  implements Serializable
  {
    //**  This is a singleton class **************************************************
    private static final JNWSingletonVectorOfNodes  singletonVectorOfNodes = new JNWSingletonVectorOfNodes();

    private JNWSingletonVectorOfNodes()
    {

    }   // end of constructor

  public  static JNWSingletonVectorOfNodes  getInstance()
  {
    return singletonVectorOfNodes;

  }   // end of getInstance

}   // end of Class JNWSingletonVectorOfNodes
