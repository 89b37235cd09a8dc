/*
 * Forwards each mouse movement over the Buy button to StartDownloadUI.byeBtnMouseMovedAction.
 */
package View;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

class BuyButtonMotionListener
extends MouseMotionAdapter {
final StartDownloadUI ui;

BuyButtonMotionListener(StartDownloadUI ui) {
    this.ui = ui;
}

@Override
public void mouseMoved(MouseEvent e) {
    this.ui.byeBtnMouseMovedAction();
}
}
