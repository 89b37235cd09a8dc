/*
 * Starts the export for a shortcut only when the next button exists, shows the caption read from
 * the config for a looked-up key, and is enabled. In practice that means the filter screen after a
 * destination has been chosen.
 */
package View;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ExportShortcutListener
implements ActionListener {
    final HomeWindow homeWindow;

    ExportShortcutListener(HomeWindow homeWindow) {
        this.homeWindow = homeWindow;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        if (this.homeWindow.m_btnNextButton != null && this.homeWindow.m_btnNextButton.getText().equals(this.homeWindow.readConfingFile(StringLookupHelperAlt.decryptString(""))) && this.homeWindow.m_btnNextButton.isEnabled()) {
            this.homeWindow.ExportButtonClicked();
        }
    }
}
