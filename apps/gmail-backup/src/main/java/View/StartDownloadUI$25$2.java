package View;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class StartDownloadUI$25$2 implements ActionListener {
    final StartDownloadUI$25 owner;

    StartDownloadUI$25$2(final StartDownloadUI$25 owner) {
        this.owner = owner;
    }

    @Override
	public void actionPerformed(final ActionEvent e) {
        owner.ui.setState(1);
    }
}
