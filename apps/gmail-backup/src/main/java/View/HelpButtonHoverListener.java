/*
 * Swaps the help button's icon on hover: entering shows the selected icon unless the static
 * popOpen flag is set, and leaving restores the deselected icon unless the window's helpClick flag
 * is set.
 */
package View;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class HelpButtonHoverListener extends MouseAdapter {
    final StartDownloadUI ui;

    HelpButtonHoverListener(StartDownloadUI ui) {
        this.ui = ui;
    }

    @Override
    public void mouseEntered(MouseEvent e) {
        if (!StartDownloadUI.popOpen) {
            this.ui.btnHelp.setIcon(this.ui.f_ObjHelpImageIconSelected);
        }
    }

    @Override
    public void mouseExited(MouseEvent e) {
        if (!this.ui.helpClick) {
            this.ui.btnHelp.setIcon(this.ui.f_ObjHelpImageIconDeSelected);
        }
    }
}
