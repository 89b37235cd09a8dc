/*
 * An action named by the given string. Firing it calls StartDownloadUI.mouseClickedOnBuy and
 * ignores the event.
 */
package View;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class BuyShortcutAction extends AbstractAction {
    final StartDownloadUI ui;

    BuyShortcutAction(StartDownloadUI ui, String string) {
        super(string);
        this.ui = ui;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        this.ui.mouseClickedOnBuy();
    }
}
