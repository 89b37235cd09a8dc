package View;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DeletePanelShortcutListener implements ActionListener {
    final StartDownloadUI this$0;

    DeletePanelShortcutListener(StartDownloadUI uI) {
        this.this$0 = uI;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        this.this$0.backupTabbedPane.setSelectedIndex(0);
        this.this$0.mouseClickedOnDeletePanel();
    }
}
