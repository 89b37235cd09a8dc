/*
 * Forwards each action event to fromDatePickerClickedAction on the StartDownloadUI it was built
 * with, ignoring the event itself.
 */
package View;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FromDateChooserListener implements ActionListener {
    final StartDownloadUI ui;

    FromDateChooserListener(final StartDownloadUI ui) {
        this.ui = ui;
    }

    @Override
	public void actionPerformed(final ActionEvent mouseEvent) {
        ui.fromDatePickerClickedAction();
    }
}
