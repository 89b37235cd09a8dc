/*
 * Drives the backup button. Hovering shows the selected icon, and leaving restores the deselected
 * one unless the backup view is active. A click sets the shared status, reveals the start button
 * and hands over to the window's backup handler.
 */
package View;

import TorsaTix.CommonParam;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class StartDownloadUI$14 extends MouseAdapter {
    final StartDownloadUI ui;

    StartDownloadUI$14(final StartDownloadUI ui) {
        super();
        this.ui = ui;
    }

    @Override
	public void mouseClicked(final MouseEvent mouseEvent) {
        CommonParam.m_objStatus = AesStringDecoder.decrypt("");
        ui.StartButton.setVisible(true);
        ui.mouseClickedOnBackupButton();
    }

    @Override
	public void mouseEntered(final MouseEvent mouseEvent) {
        ui.btnBackup.setIcon(ui.f_ObjBackupImageIconSelected);
    }

    @Override
	public void mouseExited(final MouseEvent mouseEvent) {
        // While backupClick is set, the selected icon stays after the pointer leaves, so the
        // active view stays marked.
        if (!ui.backupClick) {
            ui.btnBackup.setIcon(ui.f_ObjBackupImageIconDeSelected);
        }
    }
}
