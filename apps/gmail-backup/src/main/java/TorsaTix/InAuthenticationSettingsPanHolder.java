package TorsaTix;

import javax.swing.JPanel;

/**
 * The panels of the authentication settings that the e-mail category shows or hides.
 */
public class InAuthenticationSettingsPanHolder {
	public JPanel authentication_SpecialFolder_Panel = new JPanel();
	public JPanel categoryPanel = new JPanel();
}
