package GalteZo;

import GUIConstants.General;

import ModelData.GlobalVariables;

import Utility.JNWBitSet;
import Utility.err;
import Utility.war;

/**
 * Reassembly buffer for the received TCP segments of one connection. Rows stay sorted by sequence
 * number, with stored rows first and empty rows after them. An empty row holds the longMaxValue
 * sentinel in columns 0 and 2, so every real sequence number below the sentinel sorts ahead of it.
 */
public class TCPDestinationBuffer implements General, ModelConstants.General 
{
   Object[][] dataArray = new Object[30][4]; //dataArray contains rows ( Long sequence number, Boolean FIN bit, Long next sequence number, JNWBitSet data).
                                       // If it is ever exceeded the size will be increased by ten.
   int[] dataArrayRowSubscript = new int[dataArray.length];//This array will allow us to reorder dataArray (if we would like to) without actually
                                       // reordering it, merely reordering the rows subscripts in dataArrayRowSubscript array.
   Long longMaxValue = new Long( 99999999999L);//sentinel marking an empty row


   boolean FINBitHasBeenReceived = false;
   long sequenceNumberOfFirstFINBit = -1L;
   /**
    * Not set in the constructor, so it starts at 0. TCPState copies its own acknowledgement number
    * into it.
    */
   long bufferAcknowledgementNumber;// the Acknowledgement number that is to be sent to the source in the next packet.
   long sequenceNumbersAlreadyProcessed;// sequence numbers less than this have already been processed and are to be discarded.


   public TCPDestinationBuffer()

   {//                              0              1             2                      3
      // Every row starts empty, and the subscript map starts as the identity, so logical row i is
      // physical row i.
      for( int i=0; i< dataArray.length; i++)               //sequence number, FIN bit, next sequence number, data
        {dataArray[i][0] = this.longMaxValue; dataArray[i][1]= Boolean.FALSE; dataArray[i][2] = this.longMaxValue; dataArray[i][3]=null;
         dataArrayRowSubscript[i] = i;
        }
      this.resetFINBitVariables();
     }//end constructor TCPDestinationBuffer




   /**
    * Insertion sort by sequence number. Because empty rows hold the sentinel, the first empty row
    * at the latest is greater than any real sequence number, so a new segment always finds its
    * slot before the loop ends.
    */
   public boolean add( JNWBitSet IPPacketIn) //Returns false if the packet was already processed or is a duplicate.
    {
     long IPPacketSequenceAddress = TCPUtilities.GetTCPSequenceNumberFromIPPacket( IPPacketIn);

     JNWBitSet data = TCPUtilities.GetDataCloneFromTCP_IPPacket( IPPacketIn);

     Long nextSequenceNumber;
     for( int i=0; i< this.dataArray.length; i++)
        {
         // Segments starting below this belong to a message poll has already returned.
         if( IPPacketSequenceAddress < this.sequenceNumbersAlreadyProcessed)
            {return false;
            }

         // Long.compareTo returns exactly -1, 0 or 1, so the switch covers every outcome.
         int comparison = ( new Long( IPPacketSequenceAddress) ).compareTo( (Long)this.dataArray[this.dataArrayRowSubscript[i]] [0] );
             // 1 means greater than dataArray[i][0]
             // 0 means equal to dataArray[i][0]
             //-1 means less than dataArray[i][0]

         switch( comparison)
              {
               case -1: //insert before this row
                         // This may enlarge dataArray, but the row subscript i stays valid because
                         // enlarging keeps the logical order.
                         this.OpenRowNOfDataArray( i);
                         this.dataArray[this.dataArrayRowSubscript[i]][0] = new Long( IPPacketSequenceAddress);
                         if( TCPUtilities.GetTCPFINBitFromIPPacket( IPPacketIn) == true)
                             {this.processFINBit( i);
                             }
                         else
                             {this.dataArray[this.dataArrayRowSubscript[i]][1] = Boolean.FALSE;
                             }
                         // The data length is in bits, so dividing by 8 gives bytes. For example,
                         // sequence 5 with 40 bits of data gives next sequence 10.
                         nextSequenceNumber = new Long( IPPacketSequenceAddress + (data.getJNWLength()/BITS_PER_BYTE) );
                         this.dataArray[this.dataArrayRowSubscript[i]][2] = nextSequenceNumber;
                         this.dataArray[this.dataArrayRowSubscript[i]][3] = data;

          // The acknowledgment number stored in the buffer is only advanced if the newly added item exactly matches it,
          // since packets may arrive out of order.
                         if( this.bufferAcknowledgementNumber ==  IPPacketSequenceAddress)
                             {this.bufferAcknowledgementNumber = nextSequenceNumber;
                              // This carries the acknowledgement over rows that were already
                              // waiting just after the new segment. For example, rows 5→10, 10→15
                              // and 20→25 with ack 10 advance the ack to 15, stopping at the gap
                              // before 20.
                              this.UpdateAcknowledgementNumber();
                             }

                         return true;

               case 1: break; //continue to next row
               // A second segment with the same sequence number is not stored.
               case 0: return false;

              }//end switch
         }//end for

     // Reached only when the sequence number is not below any row, including the sentinel rows.
     // Nothing is stored then.
     return true;
    }//end Add



/**
   The purpose of this method is to record a received FIN bit, keeping track of the lowest sequence number carrying one.
**/

private void processFINBit( int i /* row of dataArray in which FIN bit was found */)
   {if( this.FINBitHasBeenReceived == false)
        {this.sequenceNumberOfFirstFINBit = (Long)this.dataArray[this.dataArrayRowSubscript[i]][0];
        }
    // Keeps the lowest sequence number of any FIN segment, because a later FIN can arrive before
    // an earlier one.
    if( new Long( this.sequenceNumberOfFirstFINBit).compareTo( (Long)this.dataArray[this.dataArrayRowSubscript[i]][0]) > 0)
        {this.sequenceNumberOfFirstFINBit = (Long)this.dataArray[this.dataArrayRowSubscript[i]][0];
        }
     this.FINBitHasBeenReceived = true;
     this.dataArray[this.dataArrayRowSubscript[i]][1] = Boolean.TRUE;
    }//end processFINBit

/**
   The purpose of this method is to reset the FINBit variables after an end to a message has been detected.
**/

private void resetFINBitVariables()
   {this.FINBitHasBeenReceived = false;
    // -1 is meaningful only while FINBitHasBeenReceived is false.
    this.sequenceNumberOfFirstFINBit = -1;
   }



/**
*<p>Description: In this method we take the data bytes, in sequential packet order, beginning with the
* first packet in the buffer, up to and including the packet carrying a FIN bit,
* in order to construct the message, which we return as a Java String.</p>
*
**/

  public String poll()//  returns null if no complete message is available, else returns message
    {

     // A message is complete once the acknowledgement has reached the start of the lowest FIN
     // segment. That means every byte before that segment is stored contiguously, and the FIN
     // segment itself is stored too.
     if (this.FINBitHasBeenReceived && (this.bufferAcknowledgementNumber >= this.sequenceNumberOfFirstFINBit ))
        {
         JNWBitSet resultBitSet = new JNWBitSet();

         int i;
         // Row 0 holds the lowest unprocessed sequence number, so appending from row 0 up to the
         // first FIN row rebuilds the message in order.
         for( i=0; i<this.dataArray.length; i++)
            {Boolean FINBit = (Boolean)this.dataArray[this.dataArrayRowSubscript[i]][1];
             JNWBitSet singleData = (JNWBitSet)this.dataArray[this.dataArrayRowSubscript[i]][3];

              resultBitSet.append( singleData);
              if( FINBit.equals( Boolean.TRUE) )
                  {// advance beyond the complete message in case there is more data for the next message in the destination buffer.
                   // From now on, add rejects segments of the returned message, because its next
                   // sequence number becomes the floor.
                   this.sequenceNumbersAlreadyProcessed = new Long( ((Long)this.dataArray[this.dataArrayRowSubscript[i]][2]).longValue() );
                   break;
                  }
            }
         // i is the index of the FIN row, so i+1 rows make up the message.
         this.RemoveBottomNRows( i+1);

         //Now we want to remove trailing null characters
         resultBitSet.removeNullCharactersAtEnd();

         String resultString = resultBitSet.convertJNWBitSetToString();
         // Cleared before the rescan so that processFINBit treats the next FIN found as the first
         // one.
         resetFINBitVariables();
         // Each recursive poll removes at least one row, so the recursion ends. A further message
         // is appended only if it is already complete; otherwise poll returns null for it.
         for( i=0; i< this.dataArray.length; i++) //now we want to continue polling if another FIN bit is already in the buffer
            {Boolean FINBit = Boolean.valueOf(this.dataArray[this.dataArrayRowSubscript[i]][1].equals( Boolean.TRUE));
             if( FINBit.booleanValue() == true )
                 {processFINBit( i);
                  String subResultString = this.poll();
                  if( subResultString != null )
                      {resultString = resultString + "\n\nNEXT MESSAGE:\n\n" + subResultString;
                      }
                  break;
                 }
            }//end for()

         return resultString;

        }

     return null;

     }//end poll



/**
 * Returns false without shifting when n is outside the array.
 */
private boolean OpenRowNOfDataArray( int n)// shifts row n and the rows after it down by one, opening row n
    {
     int index = this.dataArray.length -1;
     if (n < 0   | n > index )//If n, the new subscript, is out of range
        {err.println("ERROR IN TCPDestinationBuffer.OpenRowIOfDataArray attempting to open row "
                      + n + " from "
                      + " dataArray of length " + this.dataArray.length
                    );
         return false;
        }
     // This compares references. Empty rows share the longMaxValue instance, while stored rows
     // hold their own Long objects. Growing while the last row is still empty means the shift,
     // which still stops at the old last row, overwrites only that empty row.
     if( dataArray[dataArrayRowSubscript[index-1]][0] != this.longMaxValue)
         {EnlargeDataArray();
         }
     for( int i = index; i>n; i--)
         {dataArray[dataArrayRowSubscript[i]][0] = dataArray[dataArrayRowSubscript[i-1]][0];
          dataArray[dataArrayRowSubscript[i]][1] = dataArray[dataArrayRowSubscript[i-1]][1];
          dataArray[dataArrayRowSubscript[i]][2] = dataArray[dataArrayRowSubscript[i-1]][2];
          dataArray[dataArrayRowSubscript[i]][3] = dataArray[dataArrayRowSubscript[i-1]][3];
         }
     return true;
    }//end OpenRowNOfDataArray



/**
 * Returns without change when n is below 1 or above the array length.
 */
private void RemoveBottomNRows( int n)// removes the first n rows, shifting the other rows up by n and emptying the freed rows at the end
    {
     if (n < 1   | n > this.dataArray.length )//If n, the new subscript, is out of range
        {err.println("ERROR IN TCPDestinationBuffer.RemoveBottomNRow attempting to remove bottom "
                      + n + " rows from "

                      + " dataArray of length " + this.dataArray.length
                    );
         return;
        }
     for( int i = n; i<dataArray.length; i++)
         {this.dataArray[dataArrayRowSubscript[i-n]][0] = this.dataArray[dataArrayRowSubscript[i]][0];
          this.dataArray[dataArrayRowSubscript[i-n]][1] = this.dataArray[dataArrayRowSubscript[i]][1];
          this.dataArray[dataArrayRowSubscript[i-n]][2] = this.dataArray[dataArrayRowSubscript[i]][2];
          this.dataArray[dataArrayRowSubscript[i-n]][3] = this.dataArray[dataArrayRowSubscript[i]][3];
         }

      // Rows are cleared by physical index. This matches the logical order only while
      // dataArrayRowSubscript is the identity, which is the only mapping the shown code sets.
      for( int i = this.dataArray.length -n; i< this.dataArray.length; i++)
         {dataArray[i][0] = this.longMaxValue; dataArray[i][1] = Boolean.FALSE; dataArray[i][2] = this.longMaxValue; dataArray[i][3] = null;
         }

     return;
    }//end RemoveBottomNRows



private void EnlargeDataArray()// Enlarges dataArray by 10 empty rows
    {war.println("NOTIFICATION in Utility.TCPDestinationBuffer.EnlargeDataArray : dataArray overflow."
                 + "\n More than " + this.dataArray.length + " packets. Increasing dataArray size by 10."
                );

     // Rows are copied in logical order, so the subscript map can be reset to the identity
     // afterwards. For example, 30 rows become 40.
     Object[][] newDataArray= new Object[this.dataArray.length + 10][4];
     for( int i = 0; i< this.dataArray.length; i++) // Note dataArray.length is the original length
         for( int j = 0; j<4; j++)
            {newDataArray[i][j] = this.dataArray[this.dataArrayRowSubscript[i]][j];
            }
     for( int i = this.dataArray.length; i< newDataArray.length; i++)
         {newDataArray[i][0] = this.longMaxValue; newDataArray[i][1] = Boolean.FALSE; newDataArray[i][2] = this.longMaxValue; newDataArray[i][3] = null;
         }
    this.dataArray = newDataArray;
    dataArrayRowSubscript = new int[newDataArray.length];
    for( int i = 0; i<dataArray.length; i++) dataArrayRowSubscript[i] = i;
    }//end EnlargeDataArray



public long getAcknowledgementNumber()
   {return this.bufferAcknowledgementNumber;
   }

private void FixBufferSpace( int decrease)
  {
  }//end FixBufferSpace



private void UpdateAcknowledgementNumber()// advances bufferAcknowledgementNumber over the contiguous rows at the start of dataArray
    {
     // When the acknowledgement is below the first stored sequence number, there is a gap before
     // row 0, so nothing can advance.
     if( this.bufferAcknowledgementNumber < (Long)this.dataArray[this.dataArrayRowSubscript[0]][0])
        {//bufferACK number is in sequence with entire dataArray requiring no updating
            return;
        }

     long temporaryAcknowledgementNumber = (Long)this.dataArray[dataArrayRowSubscript[0]][2]; //store next expected sequence number
     long temporarySequentialNumber;
     for( int j=1; j< this.dataArray.length; j++)
        {temporarySequentialNumber =(Long)this.dataArray[dataArrayRowSubscript[j]][0];
         // The chain stops at the first empty row (sentinel next sequence) or at the first gap
         // between consecutive rows.
         if( temporaryAcknowledgementNumber == this.longMaxValue.longValue() || temporaryAcknowledgementNumber != temporarySequentialNumber)
             {break;
             }
         temporaryAcknowledgementNumber = (Long)this.dataArray [dataArrayRowSubscript[j]][2];
        }//end for
     this.bufferAcknowledgementNumber = temporaryAcknowledgementNumber;

    }//end UpdateAcknowledgement number



/**
* The purpose of this method is to provide a displayable representation of the stored segments.
**/

private String dataArraytoString()
   {StringBuilder stringBuilder = new StringBuilder(1000);

    // The loop stops at the first empty row, by the same reference comparison.
    for( int i=0; i < dataArray.length && dataArray[dataArrayRowSubscript[i]][0] != this.longMaxValue; i++)
       {stringBuilder.append( (dataArray[dataArrayRowSubscript[i]][0]) + "   "
                     + (dataArray[dataArrayRowSubscript[i]][2]) + "   "
                    + (dataArray[dataArrayRowSubscript[i]][1]) + "\t"
             );

       if( dataArray[dataArrayRowSubscript[i]][3] == null)
          {stringBuilder.append( dataArray[dataArrayRowSubscript[i]][3] + "\n"
                             );
          }
       else
          {byte[] bytes = ((JNWBitSet)dataArray[dataArrayRowSubscript[i]][3]).convertJNWBitSetToString().getBytes();
           // Newlines in the payload become spaces so that each row prints on one line.
           for( int k=0; k<bytes.length; k++)
               {if( bytes[k] == '\n') bytes[k] = ' ';
               }
           stringBuilder.append(  new String( bytes)
                             + "\n"
                           );
           }//end else
        }
      return new String( stringBuilder);
    }// end dataArraytoString



public static void main_For_Testing_Only(String[] args)
   {Long longMaxValue = new Long( 99999999999L);
    System.out.println( " longMaxValue = " + longMaxValue);
    Long TWO = new Long( 1L<<35);
    System.out.println( " TWO = " + TWO);
    System.exit( 1);
    System.out.println( " Starting TCPJNWBiffer test ");
    String eMail = "Now it the time for all good men to come to the aid of their country.";
    JNWBitSet eMailBitSet = new JNWBitSet();eMailBitSet.setJNWBitSetToString( eMail);



    TCPDestinationBuffer tcpDestinationBuffer = new TCPDestinationBuffer();

    final int aCKNumberToUse = 5;
    final int MSSToUse = 10;

    TCPConnection tcpConnection = new TCPConnection( 0, aCKNumberToUse,MSSToUse);

    final String sendWindowSpacing = "00000";  // its length is the TCP payload
    TCPConnection.maximumTCPPayloadInBytes = sendWindowSpacing.length();


    final String eMailSpaced1 = ""
                     + "0" + "0" + "0" + "0" + "0"
                     + "1" + "1" + "1" + "1" + "1"
                     + "2" + "2" + "2" + "2" + "2"
                     + "3" + "3" + "3" + "3" + "3"
                     + "4" + "4" + "4" + "4" + "4"
                     + "5" + "5" + "5" + "5" + "5"
                     + "6" + "6" + "6" + "6" + "6"
                     + "7" + "7" + "7" + "7" + "7"
                     + "8" + "8" + "8" + "8" + "8"
                     + "9" + "9" + "9" + "9" + "9"
                     + "0" + "0" + "0" + "0" + "0";
    final String eMailSpaced2 =
                      "a" + "a" + "a" + "a" + "a"
                    + "b" + "b" + "b" + "b" + "b"
                    + "c" + "c" + "c" + "c" + "c"
                    + "d" + "d" + "d" + "d" + "d"
                    + "e" + "e" + "e" + "e" + "e"
                    + "f" + "f" + "f" + "f" + "f"
                    + "g" + "g" + "g" + "g" + "g"
                    + "h" + "h" + "h" + "h" + "h"
                    + "i" + "i" + "i" + "i" + "i"
                    + "j" + "j" + "j" + "j" + "j"
                    + "k" + "k" + "k" + "k" + "k";
    final String eMailSpaced3 = ""
                    + "l" + "l" + "l" + "l" + "l"
                    + "m" + "m" + "m" + "m" + "m"
                    + "n" + "n" + "n" + "n" + "n"
                    + "o" + "o" + "o" + "o" + "o"
                    + "p" + "p" + "p" + "p" + "p"
                    + "q" + "q" + "q" + "q" + "q"
                    + "r" + "r" + "r" + "r" + "r"
                    + "s" + "s" + "s" + "s" + "s"
                    + "t" + "t" + "t" + "t" + "t"
                    + "u";

   JNWBitSet[] jNWBitSets = new JNWBitSet[3];

      jNWBitSets[0] = new JNWBitSet(); jNWBitSets[0].setJNWBitSetToString(eMailSpaced1);
      jNWBitSets[1] = new JNWBitSet(); jNWBitSets[1].setJNWBitSetToString(eMailSpaced2);
      jNWBitSets[2] = new JNWBitSet(); jNWBitSets[2].setJNWBitSetToString(eMailSpaced3);

    JNWBitSet[][] TCPHeaderAndSegmentWrappedJNWBitSets = new JNWBitSet[3][];
    TCPHeaderAndSegmentWrappedJNWBitSets[0] = tcpConnection.PrependTCPHeadersToData( jNWBitSets[0], 0, sendWindowSpacing.length()  );
    TCPHeaderAndSegmentWrappedJNWBitSets[1] = tcpConnection.PrependTCPHeadersToData( jNWBitSets[1], 0, sendWindowSpacing.length()  );
    TCPHeaderAndSegmentWrappedJNWBitSets[2] = tcpConnection.PrependTCPHeadersToData( jNWBitSets[2], 0, sendWindowSpacing.length()  );


    for( int i=0; i<TCPHeaderAndSegmentWrappedJNWBitSets[0].length; i++ )
        TCPHeaderAndSegmentWrappedJNWBitSets[0][i] = IPUtilities.PrependIPHeaderToMessage( TCPHeaderAndSegmentWrappedJNWBitSets[0][i],0,5,GlobalVariables.transmissionProtocols.TCP);
    for( int i=0; i<TCPHeaderAndSegmentWrappedJNWBitSets[1].length; i++ )
        TCPHeaderAndSegmentWrappedJNWBitSets[1][i] = IPUtilities.PrependIPHeaderToMessage( TCPHeaderAndSegmentWrappedJNWBitSets[1][i],0,5,GlobalVariables.transmissionProtocols.TCP);
    for( int i=0; i<TCPHeaderAndSegmentWrappedJNWBitSets[1].length; i++ )
         tcpDestinationBuffer.add(TCPHeaderAndSegmentWrappedJNWBitSets[1][i].clone());

    for( int i=0; i<TCPHeaderAndSegmentWrappedJNWBitSets[2].length; i++ )
        TCPHeaderAndSegmentWrappedJNWBitSets[2][i] = IPUtilities.PrependIPHeaderToMessage( TCPHeaderAndSegmentWrappedJNWBitSets[2][i],0,5,GlobalVariables.transmissionProtocols.TCP);
    for( int i=0; i<TCPHeaderAndSegmentWrappedJNWBitSets[2].length; i++ )
         tcpDestinationBuffer.add(TCPHeaderAndSegmentWrappedJNWBitSets[2][i].clone());
    String inMessage = tcpDestinationBuffer.poll();

    if (inMessage != null  )
       {System.out.println("Message as String = " + "\n" + inMessage);
       }
    else{System.out.println("No complete message ");
        }



    for( int i=0; i<TCPHeaderAndSegmentWrappedJNWBitSets[0].length; i++ )
         tcpDestinationBuffer.add(TCPHeaderAndSegmentWrappedJNWBitSets[0][i].clone());
    inMessage = tcpDestinationBuffer.poll();

    if (inMessage != null  )
       {System.out.println("Message as String = " + "\n" + inMessage);
       }
    else{System.out.println("No complete message ");
        }

  }//end main



}// end class TCPDestinationBuffer
