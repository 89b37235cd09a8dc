/*
 * A second route to StartDownloadUI.BrowseButtonClicked, so a shortcut and the button run the same
 * handler.
 */
package View;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class BrowseShortcutListener implements ActionListener {
    final StartDownloadUI ui;

    BrowseShortcutListener(StartDownloadUI ui) {
        this.ui = ui;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        this.ui.BrowseButtonClicked();
    }
}
