/*
 * Mirror of RadioButton1Listener: it selects the second radio button, clears the first, and
 * refreshes the main strip caption from two configuration values.
 */
package View;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RadioButton2Listener
implements ActionListener {
    final HomeWindow homeWindow;

    RadioButton2Listener(HomeWindow homeWindow) {
        this.homeWindow = homeWindow;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        this.homeWindow.m_rdbtnRadioButton2.setSelected(true);
        this.homeWindow.m_rdbtnRadioButton1.setSelected(false);
        // Choosing the second option enables the naming-convention label and combo box, and the
        // caption keys here go through ConfigStringDecoder rather than StringLookupHelperAlt.
        this.homeWindow.lblNamingComvensionLabel.setEnabled(true);
        this.homeWindow.m_jcbComboBox.setEnabled(true);
        this.homeWindow.setMainStripLabel(String.valueOf(this.homeWindow.readConfingFile(ConfigStringDecoder.decryptString(""))) + ConfigStringDecoder.decryptString("") + this.homeWindow.readConfingFile(ConfigStringDecoder.decryptString("")));
    }
}
