/*
 * Shows either the progress report or the backup tabs, and never both. The static startDownloading
 * flag chooses: while it is set the report shows, otherwise the tabbed pane does.
 */
package View;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class BackupButtonListener implements ActionListener {
    final StartDownloadUI ui;

    BackupButtonListener(final StartDownloadUI ui) {
        this.ui = ui;
    }

    @Override
	public void actionPerformed(final ActionEvent e) {
        if (StartDownloadUI.startDownloading) {
            ui.Backup_Progress_Report.setVisible(true);
            ui.backupTabbedPane.setVisible(false);
        }
        else {
            ui.backupTabbedPane.setVisible(true);
            ui.Backup_Progress_Report.setVisible(false);
        }
    }
}
