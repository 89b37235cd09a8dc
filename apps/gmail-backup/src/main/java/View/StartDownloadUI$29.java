/*
 * On each click of a panel, binds two keyboard shortcuts on it: one disables the start-download
 * window, and the other calls setState(1) on it. Both shortcuts use the platform's menu shortcut
 * modifier and act on the window shared through the owner field.
 */
package View;

import java.awt.Toolkit;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JPanel;
import javax.swing.KeyStroke;

class StartDownloadUI$29 extends MouseAdapter {
    final StartDownloadUI ui;
    private final JPanel panel;

    StartDownloadUI$29(final StartDownloadUI ui, final JPanel panel) {
        super();
        this.ui = ui;
        this.panel = panel;
    }

    @Override
	public void mouseClicked(final MouseEvent mouseEvent) {
        // The modifier comes from the toolkit, so the shortcuts follow the platform's usual menu
        // key.
        final int menuShortcutKeyMask = Toolkit.getDefaultToolkit().getMenuShortcutKeyMask();
        final KeyStroke keyStroke = KeyStroke.getKeyStroke(87, menuShortcutKeyMask);
        // Each click registers the bindings again. Swing keeps one action per keystroke, so
        // repeated clicks replace the binding rather than stack it.
        this.panel.registerKeyboardAction(new StartDownloadUI$29$1(this), keyStroke, 2);
        final KeyStroke keyStroke2 = KeyStroke.getKeyStroke(77, menuShortcutKeyMask);
        this.panel.registerKeyboardAction(new StartDownloadUI$29$2(this), keyStroke2, 2);
    }
}
