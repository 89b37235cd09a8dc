/*
 * Keyboard action that disables the whole StartDownloadUI window, reached through the owning
 * FilterPanelMouseListener, which registers it for menu-shortcut+W.
 */
package View;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FilterPanelDisableWindowListener implements ActionListener {
    final FilterPanelMouseListener owner;

    FilterPanelDisableWindowListener(final FilterPanelMouseListener owner) {
        this.owner = owner;
    }

    @Override
	public void actionPerformed(final ActionEvent e) {
        owner.ui.setEnabled(false);
    }
}
