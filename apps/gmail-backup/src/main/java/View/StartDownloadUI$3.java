/*
 * Highlights the logout button's text on hover, using a colour looked up in UIManager under a
 * decoded key, and sets it back to black when the pointer leaves.
 */
package View;

import java.awt.Color;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.UIManager;

class StartDownloadUI$3 extends MouseAdapter {
    final StartDownloadUI ui;

    StartDownloadUI$3(final StartDownloadUI ui) {
        super();
        this.ui = ui;
    }

    @Override
	public void mouseEntered(final MouseEvent mouseEvent) {
        ui.btnLogout.setForeground(UIManager.getColor(ConfigStringDecoder.decrypt("")));
    }

    @Override
	public void mouseExited(final MouseEvent mouseEvent) {
        ui.btnLogout.setForeground(Color.black);
    }
}
