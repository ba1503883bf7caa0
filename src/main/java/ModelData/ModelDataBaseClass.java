/*
 * Lists an object's fields by reflection, one indented name-equals-value line each, so model-data
 * subclasses print without their own toString.
 */
package ModelData;

import GUIConstants.General;

import Utility.err;

import java.lang.reflect.Field;

public class ModelDataBaseClass implements General
{

    //*********************************************************************
    public String toString()
    {
      int i;
      StringBuilder stringBuilder = new StringBuilder(1000);
      // Only fields the runtime class itself declares are listed, statics included; get(this)
      // ignores the instance for those.
      Field[] inputDataFields = getClass().getDeclaredFields();

      for(i=0; i<inputDataFields.length; i++)
      {
        Class dataClass = getClass();

        try{
            Field inputDataField = inputDataFields[i];
            // The name goes in first, so a field that fails still shows its name.
            stringBuilder.append( "\n    " + inputDataField.getName() + " =  " );

            Object fieldValue = inputDataFields[i].get(this);
            stringBuilder.append( fieldValue.toString() );

           } // end of try clause

         catch(Throwable throwable)
         {
           // A null value or refused access lands here; it is reported and the loop goes on.
           err.println("ERROR in GUIDatas.InputClassesBaseClass.toString ( )" +
                       "throws an " + throwable.getClass().getName() +

                       "\nIn getting the " + i + "th attribute of inputData" +
                       " of class " + dataClass.getName() +
                       "\nThe exception message is " + throwable.getMessage())
                       ;
          }  // end of catch cluase

      }  // end of for loop

    return new String(stringBuilder);

     }  // end of method  : toString()
} // end of Class: ModelDataBaseClass
