/*
 * Forwards every mouse move over the component it is attached to to
 * StartDownloadUI.mousemovedOnSupportButton; the event's position and modifiers are not passed on.
 */
package View;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

class SupportButtonMotionListener extends MouseMotionAdapter {
    final StartDownloadUI ui;

    SupportButtonMotionListener(final StartDownloadUI ui) {
        super();
        this.ui = ui;
    }

    @Override
	public void mouseMoved(final MouseEvent mouseEvent) {
        ui.mousemovedOnSupportButton();
    }
}
