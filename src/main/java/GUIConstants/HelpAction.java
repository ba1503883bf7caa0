package GUIConstants;

/**
 * Marker interface of the help action.
 */
public interface HelpAction {
}
