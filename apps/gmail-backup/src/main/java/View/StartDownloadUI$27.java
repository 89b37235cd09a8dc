package View;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class StartDownloadUI$27 implements ActionListener {
    final StartDownloadUI ui;

    StartDownloadUI$27(final StartDownloadUI ui) {
        this.ui = ui;
    }

    @Override
	public void actionPerformed(final ActionEvent e) {
        ui.toDatePickerClickAction();
    }
}
