/*
 * Shortcut action that TreeMouseListener registers: it disables the whole StartDownloadUI window,
 * reached through the owner's ui field, so the window stops taking input.
 */
package View;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class TreeDisableWindowListener implements ActionListener {
    final TreeMouseListener owner;

    TreeDisableWindowListener(final TreeMouseListener owner) {
        this.owner = owner;
    }

    @Override
	public void actionPerformed(final ActionEvent e) {
        owner.ui.setEnabled(false);
    }
}
