/*
 * Swing action, labelled by the string passed in, that calls
 * StartDownloadUI.mouseClickedOnSupportButton, so a key binding reaches the support button's click
 * handler.
 */
package View;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class SupportShortcutAction extends AbstractAction {
    final StartDownloadUI ui;

    SupportShortcutAction(StartDownloadUI ui, String string) {
        super(string);
        this.ui = ui;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        this.ui.mouseClickedOnSupportButton();
    }
}
