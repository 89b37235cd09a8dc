/*
 * Opens the add-folder dialog for a shortcut, but only while the file table panel exists and is
 * visible. On the filter and export screens the key is ignored.
 */
package View;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AddFolderShortcutListener
implements ActionListener {
    final HomeWindow homeWindow;

    AddFolderShortcutListener(HomeWindow homeWindow) {
        this.homeWindow = homeWindow;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        if (this.homeWindow.m_TableView != null && this.homeWindow.m_TableView.isVisible()) {
            this.homeWindow.addFolderButtonAction();
        }
    }
}
