/*
 * Runs the home window's removeAllButtonAction on every event with no visibility check, unlike
 * RemoveShortcutListener.
 */
package View;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RemoveAllShortcutListener
implements ActionListener {
    final HomeWindow homeWindow;

    RemoveAllShortcutListener(HomeWindow homeWindow) {
        this.homeWindow = homeWindow;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        this.homeWindow.removeAllButtonAction();
    }
}
