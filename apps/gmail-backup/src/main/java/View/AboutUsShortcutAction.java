package View;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class AboutUsShortcutAction extends AbstractAction {
    final StartDownloadUI this$0;

    AboutUsShortcutAction(StartDownloadUI uI, String string) {
        super(string);
        this.this$0 = uI;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        this.this$0.mouseClickedOnAboutUs();
    }
}
