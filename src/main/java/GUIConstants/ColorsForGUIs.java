package GUIConstants;

import java.awt.Color;

/**
 * Colours shared by the frames and input windows.
 */
public interface ColorsForGUIs {
    public static final Color jComponentBackgroundColor = new Color(235, 240, 250);
}
