package View;

import javax.swing.JPanel;

/**
 * The main container's option panel and licence panel.
 */
public class MainContatinerPanHolder {
	public JPanel option_Panel = new JPanel();

	/**
	 * Shows the licence (demo version) panel.
	 */
	public void LicensePanel_1() {
		new PopUpView().DemoVersionPopUp();
	}
}
