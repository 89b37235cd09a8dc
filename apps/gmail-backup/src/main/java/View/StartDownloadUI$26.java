package View;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class StartDownloadUI$26 implements ActionListener {
    final StartDownloadUI ui;

    StartDownloadUI$26(final StartDownloadUI ui) {
        this.ui = ui;
    }

    @Override
	public void actionPerformed(final ActionEvent mouseEvent) {
        ui.fromDatePickerClickedAction();
    }
}
