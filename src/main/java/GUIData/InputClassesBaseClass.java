package GUIData;

import ModelData.ModelDataBaseClass;

/**
 * The base of every input class that GUIs.InputGUI shows. Its toString, inherited, lists each
 * declared field as "name = value".
 */
public class InputClassesBaseClass extends ModelDataBaseClass {
}
