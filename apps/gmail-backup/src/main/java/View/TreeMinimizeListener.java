/*
 * Shortcut action that TreeMouseListener registers: it iconifies the StartDownloadUI window with
 * setState(Frame.ICONIFIED), which relies on that window being a Frame.
 */
package View;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class TreeMinimizeListener implements ActionListener {
    final TreeMouseListener owner;

    TreeMinimizeListener(final TreeMouseListener owner) {
        this.owner = owner;
    }

    @Override
	public void actionPerformed(final ActionEvent e) {
        owner.ui.setState(Frame.ICONIFIED);
    }
}
