package View;

import javax.swing.ButtonGroup;

/**
 * The server settings' buttons.
 */
public class ServerSettingsPanHolder {
	public ButtonGroup mlbuttonGroup = new ButtonGroup();
}
