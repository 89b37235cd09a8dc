/*
 * Keyboard action that logs the user out by calling back into the window it was built with.
 */
package View;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class LogoutShortcutAction extends AbstractAction {
    final StartDownloadUI ui;

    LogoutShortcutAction(StartDownloadUI ui, String string) {
        super(string);
        this.ui = ui;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        this.ui.logoutActionPerform();
    }
}
