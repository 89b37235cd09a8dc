/*
 * Keyboard action that iconifies the StartDownloadUI window held by its FilterPanelMouseListener;
 * that owner registers it for the menu-shortcut M key.
 */
package View;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FilterPanelMinimizeListener implements ActionListener {
    final FilterPanelMouseListener owner;

    FilterPanelMinimizeListener(final FilterPanelMouseListener owner) {
        this.owner = owner;
    }

    @Override
	public void actionPerformed(final ActionEvent e) {
        owner.ui.setState(Frame.ICONIFIED);
    }
}
