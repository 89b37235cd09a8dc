/*
 * Keyboard action that minimises the window it was built with by setting that frame's state to
 * iconified.
 */
package View;

import java.awt.Frame;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class MinimizeShortcutAction extends AbstractAction {
    final StartDownloadUI ui;

    MinimizeShortcutAction(StartDownloadUI ui, String string) {
        super(string);
        this.ui = ui;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        this.ui.setState(Frame.ICONIFIED);
    }
}
