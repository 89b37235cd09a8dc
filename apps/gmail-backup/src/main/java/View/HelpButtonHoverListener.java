package View;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class HelpButtonHoverListener extends MouseAdapter {
    final StartDownloadUI this$0;

    HelpButtonHoverListener(StartDownloadUI uI) {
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
