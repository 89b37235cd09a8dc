package View;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class StartDownloadUI$23 extends MouseAdapter {
    final StartDownloadUI ui;

    StartDownloadUI$23(final StartDownloadUI ui) {
        super();
        this.ui = ui;
    }

    @Override
	public void mouseClicked(final MouseEvent mouseEvent) {
        ui.mouseClickedOnTimeIntervalPanel();
    }
}
