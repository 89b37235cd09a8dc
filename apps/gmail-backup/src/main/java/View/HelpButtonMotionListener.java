package View;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

class HelpButtonMotionListener extends MouseMotionAdapter {
    final StartDownloadUI this$0;

    HelpButtonMotionListener(StartDownloadUI uI) {
        this.this$0 = uI;
    }

    @Override
    public void mouseMoved(MouseEvent e) {
        this.this$0.helpbtnMouseMoved();
    }
}
