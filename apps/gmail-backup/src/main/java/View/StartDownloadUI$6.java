package View;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class StartDownloadUI$6 extends MouseAdapter {
    final StartDownloadUI this$0;

    StartDownloadUI$6(StartDownloadUI uI) {
        this.this$0 = uI;
    }

    @Override
    public void mouseEntered(MouseEvent e) {
        if (!StartDownloadUI.popOpen) {
            this.this$0.btnHelp.setIcon(this.this$0.f_ObjHelpImageIconSelected);
        }
    }

    @Override
    public void mouseExited(MouseEvent e) {
        if (!this.this$0.helpClick) {
            this.this$0.btnHelp.setIcon(this.this$0.f_ObjHelpImageIconDeSelected);
        }
    }
}
