/*
 * On a click on its panel, binds two shortcuts on that panel: menu-shortcut+W disables the
 * StartDownloadUI window and menu-shortcut+M minimizes it. The two action classes reach the window
 * through this listener's ui field.
 */
package View;

import java.awt.Toolkit;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.KeyStroke;

class FilterPanelMouseListener extends MouseAdapter {
    final StartDownloadUI ui;
    private final JPanel panel;

    FilterPanelMouseListener(final StartDownloadUI ui, final JPanel panel) {
        super();
        this.ui = ui;
        this.panel = panel;
    }

    @Override
	public void mouseClicked(final MouseEvent mouseEvent) {
        // getMenuShortcutKeyMask gives the platform's menu modifier. WHEN_IN_FOCUSED_WINDOW makes
        // the keys work wherever focus is inside the window, and the bindings exist only after the
        // first click on the panel.
        final int menuShortcutKeyMask = Toolkit.getDefaultToolkit().getMenuShortcutKeyMask();
        final KeyStroke keyStroke = KeyStroke.getKeyStroke(KeyEvent.VK_W, menuShortcutKeyMask);
        this.panel.registerKeyboardAction(new FilterPanelDisableWindowListener(this), keyStroke, JComponent.WHEN_IN_FOCUSED_WINDOW);
        final KeyStroke keyStroke2 = KeyStroke.getKeyStroke(KeyEvent.VK_M, menuShortcutKeyMask);
        this.panel.registerKeyboardAction(new FilterPanelMinimizeListener(this), keyStroke2, JComponent.WHEN_IN_FOCUSED_WINDOW);
    }
}
