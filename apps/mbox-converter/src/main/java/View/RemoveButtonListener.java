/*
 * Forwards a click to the home window's removeButtonAction; the shortcut path in
 * RemoveShortcutListener adds a table visibility check.
 */
package View;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RemoveButtonListener
implements ActionListener {
    final HomeWindow homeWindow;

    RemoveButtonListener(HomeWindow homeWindow) {
        this.homeWindow = homeWindow;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        this.homeWindow.removeButtonAction();
    }
}
