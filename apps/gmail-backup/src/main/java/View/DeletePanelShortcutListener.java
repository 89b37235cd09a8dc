/*
 * Keyboard action that switches the backup tabbed pane to its first tab, then runs the same
 * handler as a click on the delete panel.
 */
package View;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DeletePanelShortcutListener implements ActionListener {
    final StartDownloadUI ui;

    DeletePanelShortcutListener(StartDownloadUI ui) {
        this.ui = ui;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        this.ui.backupTabbedPane.setSelectedIndex(0);
        this.ui.mouseClickedOnDeletePanel();
    }
}
