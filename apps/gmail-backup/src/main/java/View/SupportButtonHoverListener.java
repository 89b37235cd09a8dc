/*
 * Swaps the support button's icon as the pointer enters and leaves it. Entering shows the selected
 * icon unless the static StartDownloadUI.popOpen flag is set. Leaving restores the deselected icon
 * unless ui.supportClick is true, so while that flag is set the current icon stays.
 */
package View;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class SupportButtonHoverListener extends MouseAdapter {
    final StartDownloadUI ui;

    SupportButtonHoverListener(final StartDownloadUI ui) {
        super();
        this.ui = ui;
    }

    @Override
	public void mouseEntered(final MouseEvent mouseEvent) {
        if (!StartDownloadUI.popOpen) {
            ui.btnSupport.setIcon(ui.f_ObjSupportImageIconSelected);
        }
    }

    @Override
	public void mouseExited(final MouseEvent mouseEvent) {
        if (!ui.supportClick) {
            ui.btnSupport.setIcon(ui.f_ObjSupportImageIconDeSelected);
        }
    }
}
