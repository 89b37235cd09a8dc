/*
 * Opens the destination folder dialog for a shortcut only while the filter panel exists and is
 * visible. On the table and export screens the key is ignored.
 */
package View;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class BrowseShortcutListener
implements ActionListener {
    final HomeWindow homeWindow;

    BrowseShortcutListener(HomeWindow homeWindow) {
        this.homeWindow = homeWindow;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        if (this.homeWindow.m_filterPanelView != null && this.homeWindow.m_filterPanelView.isVisible()) {
            this.homeWindow.browseButtonAction();
        }
    }
}
