package GUIConstants;

import java.awt.Color;
import java.awt.Font;

/**
 * Colours and fonts that the frames, buttons and input windows read unqualified.
 */
public interface General extends ColorsForGUIs {
    public static final Color standardBlueButtonColor = new Color(0, 51, 153);
    public static final Color standardButtonLetteringColor = Color.WHITE;
    public static final Font standardButtonBoldFont = new Font("SansSerif", Font.BOLD, 12);
    public static final Color jLabelsColor = Color.BLACK;
    public static final Font jLabelsFont = new Font("SansSerif", Font.PLAIN, 12);
}
