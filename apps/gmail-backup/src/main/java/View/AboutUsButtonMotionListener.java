/*
 * Forwards every mouse movement over the About Us button to
 * StartDownloadUI.aboutBtnMouseMovedAction and keeps no state besides that window.
 */
package View;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

class AboutUsButtonMotionListener extends MouseMotionAdapter {
    final StartDownloadUI ui;

    AboutUsButtonMotionListener(StartDownloadUI ui) {
        this.ui = ui;
    }

    @Override
    public void mouseMoved(MouseEvent e) {
        this.ui.aboutBtnMouseMovedAction();
    }
}
