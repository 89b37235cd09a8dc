/*
 * Calls StartDownloadUI.mousemovedOnBackupButton on every mouse move and holds no state besides
 * the window given to the constructor.
 */
package View;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

class BackupButtonMotionListener extends MouseMotionAdapter {
    final StartDownloadUI ui;

    BackupButtonMotionListener(final StartDownloadUI ui) {
        super();
        this.ui = ui;
    }

    @Override
	public void mouseMoved(final MouseEvent mouseEvent) {
        ui.mousemovedOnBackupButton();
    }
}
