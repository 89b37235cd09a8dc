/*
 * An action named by the given string. Firing it calls the same StartDownloadUI method that
 * AboutUsButtonMouseListener calls on a click.
 */
package View;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class AboutUsShortcutAction extends AbstractAction {
    final StartDownloadUI ui;

    AboutUsShortcutAction(StartDownloadUI ui, String string) {
        super(string);
        this.ui = ui;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        this.ui.mouseClickedOnAboutUs();
    }
}
