/*
 * Handles presses of the start button, whose current label decides what a press means: start,
 * pause or resume a backup on the owning window. Before it dispatches, it sets the window's
 * enabled state from the label, disables the home button, and resets the shared logout flag and
 * status in CommonParam. Any exception is logged with the class and message, then printed.
 */
package View;

import Logger.LogFile;

import TorsaTix.CommonParam;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class StartButtonListener implements ActionListener {
    final StartDownloadUI ui;
    private final String userName;

    StartButtonListener(final StartDownloadUI ui, final String userName) {
        this.ui = ui;
        this.userName = userName;
    }

    @Override
	public void actionPerformed(final ActionEvent e) {
        try {
            // When the label matches this decoded string, the whole window is disabled, and the
            // identical check below ends the handler, leaving the home button and shared state
            // untouched.
            if (ui.StartButton.getText().equals(DateLabelStrings.decrypt(""))) {
                ui.setEnabled(false);
            }
            else {
                ui.setEnabled(true);
            }
            if (ui.StartButton.getText().equals(DateLabelStrings.decrypt(""))) {
                return;
            }
            ui.btnHome.setEnabled(false);
            CommonParam.louOutClicked = false;
            CommonParam.m_objStatus = DateLabelStrings.decrypt("");
            // dispatch on the current label of the start button
            final String text = ui.StartButton.getText();
            // The hash only picks a case, and the equals test confirms the label. A label whose
            // hash collides with a case, or any unknown label, does nothing.
            switch (text.hashCode()) {
                case -1850559411: {
                    if (text.equals(DateLabelStrings.decrypt(""))) {
                        ui.resumeButtonClicked();
                    }
                    break;
                }
                case 76887510: {
                    if (text.equals(DateLabelStrings.decrypt(""))) {
                        ui.pauseButtonClicked();
                    }
                    break;
                }
                case 80204866: {
                    if (text.equals(DateLabelStrings.decrypt(""))) {
                        // Only the start action uses the user name captured when the listener was
                        // built.
                        ui.startButtonAction(this.userName);
                    }
                    break;
                }
                default:
                    break;
            }
        }
        catch (final Exception ex) {
            LogFile.writeMsg(this.getClass() + DateLabelStrings.decrypt("") + DateLabelStrings.decrypt("") + DateLabelStrings.decrypt("") + ex.getMessage());
            ex.printStackTrace();
        }
    }
}
