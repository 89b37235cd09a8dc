/*
 * Named action tied to the download window that does nothing when it fires.
 */
package View;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class StartDownloadUI$57 extends AbstractAction {
    final StartDownloadUI this$0;

    StartDownloadUI$57(StartDownloadUI uI, String string) {
        super(string);
        this.this$0 = uI;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
    }
}
