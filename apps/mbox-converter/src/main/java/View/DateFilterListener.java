/*
 * Reacts to each toggle of the date-filter checkbox. It refreshes the strip text from two config
 * values joined by a looked-up separator, then enables or disables the second child component of
 * both date pickers to match the box.
 */
package View;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DateFilterListener
implements ActionListener {
    final HomeWindow homeWindow;

    DateFilterListener(HomeWindow homeWindow) {
        this.homeWindow = homeWindow;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        this.homeWindow.setMainStripLabel(String.valueOf(this.homeWindow.readConfingFile(ConfigStringDecoder.decryptString(""))) + ConfigStringDecoder.decryptString("") + this.homeWindow.readConfingFile(ConfigStringDecoder.decryptString("")));
        // addFromDatePicker and addToDatePicker create this child disabled, so the pickers can be
        // changed only while the box is checked.
        if (this.homeWindow.m_chckbxDateFilterCheckBox.isSelected()) {
            this.homeWindow.m_fromDateChooser.getComponent(1).setEnabled(true);
            this.homeWindow.m_toDateChooser.getComponent(1).setEnabled(true);
        } else {
            this.homeWindow.m_fromDateChooser.getComponent(1).setEnabled(false);
            this.homeWindow.m_toDateChooser.getComponent(1).setEnabled(false);
        }
    }
}
