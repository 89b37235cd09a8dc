/*
 * Forwards each action event, such as a button press, to StartDownloadUI.toDatePickerClickAction;
 * nothing from the event is used.
 */
package View;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ToDateChooserListener implements ActionListener {
    final StartDownloadUI ui;

    ToDateChooserListener(final StartDownloadUI ui) {
        this.ui = ui;
    }

    @Override
	public void actionPerformed(final ActionEvent e) {
        ui.toDatePickerClickAction();
    }
}
