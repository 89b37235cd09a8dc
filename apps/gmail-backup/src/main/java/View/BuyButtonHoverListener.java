/*
 * Swaps the Buy button's icon on hover. Entering shows the selected icon unless the static popOpen
 * flag is set, and leaving restores the plain icon unless buyClick is set.
 */
package View;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class BuyButtonHoverListener extends MouseAdapter {
    final StartDownloadUI ui;

    BuyButtonHoverListener(final StartDownloadUI ui) {
        super();
        this.ui = ui;
    }

    @Override
	public void mouseEntered(final MouseEvent mouseEvent) {
        if (!StartDownloadUI.popOpen) {
            ui.btnBuy.setIcon(ui.f_ObjBuyImageIconSelected);
        }
    }

    @Override
	public void mouseExited(final MouseEvent mouseEvent) {
        if (!ui.buyClick) {
            ui.btnBuy.setIcon(ui.f_ObjBuyImageIconDeSelected);
        }
    }
}
