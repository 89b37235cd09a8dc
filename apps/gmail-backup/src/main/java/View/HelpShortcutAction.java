/*
 * Named Swing action whose name comes from its constructor argument; performing it runs the
 * window's help-button click handler.
 */
package View;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class HelpShortcutAction extends AbstractAction {
    final StartDownloadUI ui;

    HelpShortcutAction(final StartDownloadUI ui, final String s) {
        super(s);
        this.ui = ui;
    }

    @Override
	public void actionPerformed(final ActionEvent e) {
        ui.mouseClickedOnHelpButton();
    }
}
