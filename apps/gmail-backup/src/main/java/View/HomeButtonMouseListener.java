/*
 * Drives the home button: a click runs the window's home-button handler, entering always shows the
 * selected icon, and leaving restores the deselected icon unless the window's homeClick flag is
 * set.
 */
package View;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class HomeButtonMouseListener extends MouseAdapter {
    final StartDownloadUI ui;

    HomeButtonMouseListener(final StartDownloadUI ui) {
        super();
        this.ui = ui;
    }

    @Override
	public void mouseClicked(final MouseEvent mouseEvent) {
        ui.mouseClickedOnHomeButton();
    }

    @Override
	public void mouseEntered(final MouseEvent mouseEvent) {
        ui.btnHome.setIcon(ui.f_ObjHomeImageIconSelected);
    }

    @Override
	public void mouseExited(final MouseEvent mouseEvent) {
        if (!ui.homeClick) {
            ui.btnHome.setIcon(ui.f_ObjHomeImageIconDeSelected);
        }
    }
}
