/*
 * Forwards each mouse click on the component it listens to to
 * StartDownloadUI.mouseClickedOnTimeIntervalPanel, whichever button or click count was used.
 */
package View;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class TimeIntervalMouseListener extends MouseAdapter {
    final StartDownloadUI ui;

    TimeIntervalMouseListener(final StartDownloadUI ui) {
        super();
        this.ui = ui;
    }

    @Override
	public void mouseClicked(final MouseEvent mouseEvent) {
        ui.mouseClickedOnTimeIntervalPanel();
    }
}
