/*
 * Makes the first of two radio buttons the chosen one by selecting it and clearing the second
 * explicitly, then updates the main strip caption from configuration.
 */
package View;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RadioButton1Listener
implements ActionListener {
    final HomeWindow homeWindow;

    RadioButton1Listener(HomeWindow homeWindow) {
        this.homeWindow = homeWindow;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        this.homeWindow.m_rdbtnRadioButton1.setSelected(true);
        this.homeWindow.m_rdbtnRadioButton2.setSelected(false);
        // With the first option chosen, the naming-convention label and combo box are disabled;
        // RadioButton2Listener turns them back on.
        this.homeWindow.lblNamingComvensionLabel.setEnabled(false);
        this.homeWindow.m_jcbComboBox.setEnabled(false);
        this.homeWindow.setMainStripLabel(String.valueOf(this.homeWindow.readConfingFile(StringLookupHelperAlt.decryptString(""))) + StringLookupHelperAlt.decryptString("") + this.homeWindow.readConfingFile(StringLookupHelperAlt.decryptString("")));
    }
}
