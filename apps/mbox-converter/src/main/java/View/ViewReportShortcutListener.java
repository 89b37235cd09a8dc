/*
 * Keyboard shortcut that runs viewReportButtonClicked only when the next button exists, is enabled
 * and currently shows one particular caption; the null test comes first, so getText is never
 * called on a missing button.
 */
package View;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ViewReportShortcutListener
implements ActionListener {
    final HomeWindow homeWindow;

    ViewReportShortcutListener(HomeWindow homeWindow) {
        this.homeWindow = homeWindow;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        if (this.homeWindow.m_btnNextButton != null && this.homeWindow.m_btnNextButton.getText().equals(HomeStringDecoder.decryptString("")) && this.homeWindow.m_btnNextButton.isEnabled()) {
            this.homeWindow.viewReportButtonClicked();
        }
    }
}
