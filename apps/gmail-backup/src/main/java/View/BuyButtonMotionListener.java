package View;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

class BuyButtonMotionListener
extends MouseMotionAdapter {
final StartDownloadUI this$0;

BuyButtonMotionListener(StartDownloadUI uI) {
    this.this$0 = uI;
}

@Override
public void mouseMoved(MouseEvent e) {
    this.this$0.byeBtnMouseMovedAction();
}
}
