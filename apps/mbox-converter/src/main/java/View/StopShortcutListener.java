/*
 * Keyboard shortcut that runs stopButtonClicked only when the static back button's text equals a
 * caption read from configuration; at any other time the key does nothing.
 */
package View;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class StopShortcutListener
implements ActionListener {
    final HomeWindow homeWindow;

    StopShortcutListener(HomeWindow homeWindow) {
        this.homeWindow = homeWindow;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        if (HomeWindow.m_btnBackButton.getText().equals(this.homeWindow.readConfingFile(StringLookupHelperAlt.decryptString("")))) {
            this.homeWindow.stopButtonClicked();
        }
    }
}
