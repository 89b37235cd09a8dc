/*
 * On each click on the checkbox tree, binds two window-wide shortcuts on objCheckboxTree:
 * menu-key+W disables the StartDownloadUI window, and menu-key+M minimizes it. Both actions reach
 * the window through this listener's ui field.
 */
package View;

import java.awt.Toolkit;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;
import javax.swing.KeyStroke;

class TreeMouseListener extends MouseAdapter {
    final StartDownloadUI ui;

    TreeMouseListener(final StartDownloadUI ui) {
        super();
        this.ui = ui;
    }

    @Override
	public void mouseClicked(final MouseEvent mouseEvent) {
        // The platform's menu shortcut modifier, Ctrl on most systems and Command on macOS.
        final int menuShortcutKeyMask = Toolkit.getDefaultToolkit().getMenuShortcutKeyMask();
        final KeyStroke keyStroke = KeyStroke.getKeyStroke(KeyEvent.VK_W, menuShortcutKeyMask);
        // WHEN_IN_FOCUSED_WINDOW makes the key work while any component of the window has focus,
        // not just the tree.
        ui.objCheckboxTree.registerKeyboardAction(new TreeDisableWindowListener(this), keyStroke, JComponent.WHEN_IN_FOCUSED_WINDOW);
        final KeyStroke keyStroke2 = KeyStroke.getKeyStroke(KeyEvent.VK_M, menuShortcutKeyMask);
        ui.objCheckboxTree.registerKeyboardAction(new TreeMinimizeListener(this), keyStroke2, JComponent.WHEN_IN_FOCUSED_WINDOW);
    }
}
