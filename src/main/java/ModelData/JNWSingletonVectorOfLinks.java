package ModelData;

import java.io.Serializable;

/**
 * One shared link list per JVM, built when the class loads. The private constructor leaves
 * getInstance as the only way to reach it.
 */
public class JNWSingletonVectorOfLinks<E>  extends JNWVector<E>  implements Serializable
  {
    //**  This is a singleton class **************************************************
    private static final JNWSingletonVectorOfLinks  singletonVectorOfLinks = new JNWSingletonVectorOfLinks();

    private JNWSingletonVectorOfLinks()
    {

    }   // end of constructor

  public  static JNWSingletonVectorOfLinks  getInstance()
  {
    return singletonVectorOfLinks;

  }   // end of getInstance

}   // end of Class JNWSingletonVectorOfLinks
