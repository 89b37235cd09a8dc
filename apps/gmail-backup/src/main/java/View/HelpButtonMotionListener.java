/*
 * Forwards every mouse movement over its component to helpbtnMouseMoved on the StartDownloadUI it
 * was given.
 */
package View;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

class HelpButtonMotionListener extends MouseMotionAdapter {
    final StartDownloadUI ui;

    HelpButtonMotionListener(StartDownloadUI ui) {
        this.ui = ui;
    }

    @Override
    public void mouseMoved(MouseEvent e) {
        this.ui.helpbtnMouseMoved();
    }
}
