package View;

import java.awt.Toolkit;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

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
        final int menuShortcutKeyMask = Toolkit.getDefaultToolkit().getMenuShortcutKeyMask();
        final KeyStroke keyStroke = KeyStroke.getKeyStroke(87, menuShortcutKeyMask);
        this.panel.registerKeyboardAction(new FilterPanelDisableWindowListener(this), keyStroke, 2);
        final KeyStroke keyStroke2 = KeyStroke.getKeyStroke(77, menuShortcutKeyMask);
        this.panel.registerKeyboardAction(new FilterPanelMinimizeListener(this), keyStroke2, 2);
    }
}
