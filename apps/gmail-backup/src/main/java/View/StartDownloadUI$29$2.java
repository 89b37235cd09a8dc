/*
 * When its keyboard shortcut fires, calls setState(1) on the start-download window, which it
 * reaches through its owning listener.
 */
package View;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class StartDownloadUI$29$2 implements ActionListener {
    final StartDownloadUI$29 owner;

    StartDownloadUI$29$2(final StartDownloadUI$29 owner) {
        this.owner = owner;
    }

    @Override
	public void actionPerformed(final ActionEvent e) {
        owner.ui.setState(1);
    }
}
