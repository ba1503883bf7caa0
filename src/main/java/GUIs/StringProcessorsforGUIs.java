/*
 * Converts code names into display text for window titles and input labels. MakeJFrameTitle
 * reduces a fully qualified class name to an upper-case title, and MakeDataTitleForInputGUI turns
 * a field name into a capitalised label.
 */
package GUIs;

public class StringProcessorsforGUIs {
    private static String string = null;

    /**
     * Example: pkg.Load_Generator is cut at the last dot to Load_Generator, then becomes LOAD
     * GENERATOR; a name with no dot is used whole. The result is kept in the shared static field
     * string.
     */
    public static String MakeJFrameTitle ( String stringIn) {
        string=new String(stringIn).trim();
        int i=string.lastIndexOf(".");
        if( i > -1 ) string=string.substring(i+1);        
        return (string.replace('_',' ')).trim().toUpperCase();    
    }
    public static String MakeDataTitleForInputGUI ( String stringIn) {
        // Make the first character uppercase
        char[] characterArray = stringIn.trim().toCharArray(); // get a character array
        // An empty or all-blank name leaves an empty array, so this line throws
        // ArrayIndexOutOfBoundsException.
        characterArray[0] = Character.toUpperCase(characterArray[0]);
        for ( int i = 0 ;  i < characterArray.length; i++ ) {
            if( characterArray[i] == '_' ) {
               characterArray[i] = ' ';
               // Capitalises the letter after each underscore, so max_queue_size becomes Max Queue
               // Size; a trailing underscore becomes a trailing space, and a__b becomes A  B.
               if( i < characterArray.length-1  ) characterArray[i+1] = Character.toUpperCase(characterArray[i+1]);
            }
        }
        return( new String( characterArray) );
    }
}
