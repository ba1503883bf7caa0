package ModelData;

import java.io.Serializable;

/**
 * One shared interface list per JVM, built when the class loads. The private constructor leaves
 * getInstance as the only way to reach it.
 */
public class JNWSingletonVectorOfInterfaces<E>  extends JNWVector<E>  implements Serializable
  {
    //**  This is a singleton class **************************************************
    private static final JNWSingletonVectorOfInterfaces  singletonVectorOfInterfaces = new JNWSingletonVectorOfInterfaces();

    private JNWSingletonVectorOfInterfaces()
    {

    }   // end of constructor

  public  static JNWSingletonVectorOfInterfaces  getInstance()
  {
    return singletonVectorOfInterfaces;

  }   // end of getInstance

}   // end of Class JNWSingletonVectorOfInterfaces
