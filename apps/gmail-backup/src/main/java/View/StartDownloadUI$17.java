package View;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

class StartDownloadUI$17 extends MouseMotionAdapter {
    final StartDownloadUI ui;

    StartDownloadUI$17(final StartDownloadUI ui) {
        super();
        this.ui = ui;
    }

    @Override
	public void mouseMoved(final MouseEvent mouseEvent) {
        ui.mousemovedOnHomeButton();
    }
}
