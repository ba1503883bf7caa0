package GUIData;

import ZalroNor.ReadDataFileAction;

import java.io.Serializable;

/**
 * The one set of input data that the input windows edit. The static instance is declared last,
 * since toString lists every declared field but the last.
 */
public class InputDataSingleton implements Serializable {

    public Print_Permissions print_Permissions = new Print_Permissions();
    public Global_Variables global_Variables = new Global_Variables();
    public Load_Generator_Variables load_Generator_Variables = new Load_Generator_Variables();

    private static final InputDataSingleton inputDataSingleton = new InputDataSingleton();

    private InputDataSingleton() {
    }

    public static InputDataSingleton getInstance() {
        return inputDataSingleton;
    }

    public String toString() {
        return ReadDataFileAction.toString(this);
    }
}
