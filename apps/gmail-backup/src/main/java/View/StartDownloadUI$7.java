package View;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

class StartDownloadUI$7 extends MouseMotionAdapter {
    final StartDownloadUI this$0;

    StartDownloadUI$7(StartDownloadUI uI) {
        this.this$0 = uI;
    }

    @Override
    public void mouseMoved(MouseEvent e) {
        this.this$0.aboutBtnMouseMovedAction();
    }
}
