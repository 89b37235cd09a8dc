/*
 * Runs the backup click handler first, then swaps between the progress report and the backup tabs
 * by the static startDownloading flag.
 */
package View;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class BackupShortcutAction extends AbstractAction {
    final StartDownloadUI ui;

    BackupShortcutAction(final StartDownloadUI ui, final String s) {
        super(s);
        this.ui = ui;
    }

    @Override
	public void actionPerformed(final ActionEvent e) {
        ui.mouseClickedOnBackupButton();
        if (StartDownloadUI.startDownloading) {
            ui.Backup_Progress_Report.setVisible(true);
            ui.backupTabbedPane.setVisible(false);
            // StartButton is made visible in both branches, so the flag only decides which of the
            // two panels shows.
            ui.StartButton.setVisible(true);
        }
        else {
            ui.backupTabbedPane.setVisible(true);
            ui.Backup_Progress_Report.setVisible(false);
            ui.StartButton.setVisible(true);
        }
    }
}
