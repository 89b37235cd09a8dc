/*
 * Recolours the backup tabs on every selection change: the selected tab turns blue and the other
 * turns light grey.
 */
package View;

import java.awt.Color;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class BackupTabColorListener implements ChangeListener {
    final StartDownloadUI ui;

    BackupTabColorListener(final StartDownloadUI ui) {
        this.ui = ui;
    }

    @Override
	public void stateChanged(final ChangeEvent e) {
        if (ui.backupTabbedPane.getSelectedIndex() == 0) {
            ui.backupTabbedPane.setBackgroundAt(0, Color.BLUE);
            ui.backupTabbedPane.setBackgroundAt(1, Color.lightGray);
        }
        else {
            ui.backupTabbedPane.setBackgroundAt(1, Color.BLUE);
            ui.backupTabbedPane.setBackgroundAt(0, Color.lightGray);
        }

    }
}
