package View;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class LogoutShortcutAction extends AbstractAction {
    final StartDownloadUI this$0;

    LogoutShortcutAction(StartDownloadUI uI, String string) {
        super(string);
        this.this$0 = uI;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        this.this$0.logoutActionPerform();
    }
}
