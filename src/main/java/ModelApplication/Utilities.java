/*
 * Test-only routine that builds bit sets from a text string and from zero-and-one patterns,
 * appends a block of zero bits to the data bits, and prints each set along the way.
 */
package ModelApplication;

import Utility.JNWBitSet;

import java.util.Random;

public class Utilities extends State
  {
  
  public static void main_Testing_Only ( String[] args )
    {
    System.out.println(" Starting CRC ") ;
    String data = "123";
    
    Random random = new Random () ;
    
    JNWBitSet bitSetOfData = new JNWBitSet() ;
    
    JNWBitSet CRC = new JNWBitSet() ;
    CRC.setJNWBitSetToZerosAndOnes( "1 10000000 00000101" );
    
    JNWBitSet zeros = new JNWBitSet( ) ;
    zeros.setJNWBitSetToZerosAndOnes( " 00000000 00000000 ");
    
    bitSetOfData.setJNWBitSetToString( data );
    System.out.println("CRC = " + CRC.toString() ) ;
    System.out.println("zeros = " + zeros.toString() ) ;
   System.out.println("BitSet for String "+data+" is: " + bitSetOfData.toString() ) ;
    
    // After append the zero bits follow the data bits, which the next print shows as the longer
    // set.
    bitSetOfData.append( zeros ) ;
    System.out.println("BitSet for String "+data+" is now: " + bitSetOfData.toString() ) ;
    
    
    JNWBitSet bitsetUsedToVerifyCRC = new JNWBitSet() ;
    System.out.println("CRC for String "+data+" is: " + bitsetUsedToVerifyCRC.toString() ) ;
    
    }
  
  
  
  
  
  }
