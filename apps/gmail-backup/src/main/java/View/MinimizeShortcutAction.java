package View;

import java.awt.Frame;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class MinimizeShortcutAction extends AbstractAction {
    final StartDownloadUI this$0;

    MinimizeShortcutAction(StartDownloadUI uI, String string) {
        super(string);
        this.this$0 = uI;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        this.this$0.setState(Frame.ICONIFIED);
    }
}
