package View;

import java.awt.Toolkit;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.KeyStroke;

class TreeMouseListener extends MouseAdapter {
    final StartDownloadUI ui;

    TreeMouseListener(final StartDownloadUI ui) {
        super();
        this.ui = ui;
    }

    @Override
	public void mouseClicked(final MouseEvent mouseEvent) {
        final int menuShortcutKeyMask = Toolkit.getDefaultToolkit().getMenuShortcutKeyMask();
        final KeyStroke keyStroke = KeyStroke.getKeyStroke(87, menuShortcutKeyMask);
        ui.objCheckboxTree.registerKeyboardAction(new TreeDisableWindowListener(this), keyStroke, 2);
        final KeyStroke keyStroke2 = KeyStroke.getKeyStroke(77, menuShortcutKeyMask);
        ui.objCheckboxTree.registerKeyboardAction(new TreeMinimizeListener(this), keyStroke2, 2);
    }
}
