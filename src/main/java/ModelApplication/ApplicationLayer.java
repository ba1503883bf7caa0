/*
 * Empty class whose only members are those it inherits from Utilities.
 */
package ModelApplication;

public class ApplicationLayer extends Utilities 
{
 
    
}
