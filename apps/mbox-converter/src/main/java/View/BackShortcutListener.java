/*
 * Runs HomeWindow.backButtonAction for a shortcut only when the static back button exists, is
 * visible and shows one particular looked-up caption. On the table screen, where that button is
 * hidden, the key has no effect.
 */
package View;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class BackShortcutListener
implements ActionListener {
    final HomeWindow homeWindow;

    BackShortcutListener(HomeWindow homeWindow) {
        this.homeWindow = homeWindow;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        if (HomeWindow.m_btnBackButton != null && HomeWindow.m_btnBackButton.isVisible() && HomeWindow.m_btnBackButton.getText().equals(HomeStringDecoder.decryptString(""))) {
            this.homeWindow.backButtonAction();
        }
    }
}
