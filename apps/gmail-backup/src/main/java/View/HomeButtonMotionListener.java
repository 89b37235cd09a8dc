/*
 * Forwards each mouse movement over the home button to mousemovedOnHomeButton on the
 * StartDownloadUI passed to the constructor.
 */
package View;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

class HomeButtonMotionListener extends MouseMotionAdapter {
    final StartDownloadUI ui;

    HomeButtonMotionListener(final StartDownloadUI ui) {
        super();
        this.ui = ui;
    }

    @Override
	public void mouseMoved(final MouseEvent mouseEvent) {
        ui.mousemovedOnHomeButton();
    }
}
