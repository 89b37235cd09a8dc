/*
 * A click calls StartDownloadUI.mouseClickedOnAboutUs. Entering the button shows the selected
 * icon, and leaving restores the plain icon unless aboutUsClick is set.
 */
package View;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class AboutUsButtonMouseListener extends MouseAdapter {
    final StartDownloadUI ui;

    AboutUsButtonMouseListener(StartDownloadUI ui) {
        this.ui = ui;
    }

    @Override
    public void mouseClicked(MouseEvent e) {
        this.ui.mouseClickedOnAboutUs();
    }

    @Override
    public void mouseEntered(MouseEvent e) {
        // popOpen is static, so while any popup is open no hover icon is shown here.
        if (!StartDownloadUI.popOpen) {
            this.ui.btnAboutUs.setIcon(this.ui.f_ObjAboutUsImageIconSelected);
        }
    }

    @Override
    public void mouseExited(MouseEvent e) {
        if (!this.ui.aboutUsClick) {
            this.ui.btnAboutUs.setIcon(this.ui.f_ObjAboutUsImageIconDeSelected);
        }
    }
}
