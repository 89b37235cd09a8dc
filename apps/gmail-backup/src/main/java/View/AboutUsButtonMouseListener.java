package View;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class AboutUsButtonMouseListener extends MouseAdapter {
    final StartDownloadUI this$0;

    AboutUsButtonMouseListener(StartDownloadUI uI) {
        this.this$0 = uI;
    }

    @Override
    public void mouseClicked(MouseEvent e) {
        this.this$0.mouseClickedOnAboutUs();
    }

    @Override
    public void mouseEntered(MouseEvent e) {
        if (!StartDownloadUI.popOpen) {
            this.this$0.btnAboutUs.setIcon(this.this$0.f_ObjAboutUsImageIconSelected);
        }
    }

    @Override
    public void mouseExited(MouseEvent e) {
        if (!this.this$0.aboutUsClick) {
            this.this$0.btnAboutUs.setIcon(this.this$0.f_ObjAboutUsImageIconDeSelected);
        }
    }
}
