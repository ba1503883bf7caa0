package GUIConstants;

/**
 * Marker interface of the help frame.
 */
public interface JFrameConstants {
}
