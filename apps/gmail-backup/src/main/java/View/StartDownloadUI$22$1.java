package View;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class StartDownloadUI$22$1 implements ActionListener {
    final StartDownloadUI$22 owner;

    StartDownloadUI$22$1(final StartDownloadUI$22 owner) {
        this.owner = owner;
    }

    @Override
	public void actionPerformed(final ActionEvent e) {
        owner.ui.setEnabled(false);
    }
}
