package View;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class BrowseShortcutListener implements ActionListener {
    final StartDownloadUI this$0;

    BrowseShortcutListener(StartDownloadUI uI) {
        this.this$0 = uI;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        this.this$0.BrowseButtonClicked();
    }
}
