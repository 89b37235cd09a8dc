package View;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class BuyShortcutAction extends AbstractAction {
    final StartDownloadUI this$0;

    BuyShortcutAction(StartDownloadUI uI, String string) {
        super(string);
        this.this$0 = uI;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        this.this$0.mouseClickedOnBuy();
    }
}
