package View;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class StartDownloadUI$21 extends AbstractAction {
    final StartDownloadUI ui;

    StartDownloadUI$21(final StartDownloadUI ui, final String s) {
        super(s);
        this.ui = ui;
    }

    @Override
	public void actionPerformed(final ActionEvent e) {
        ui.mouseClickedOnHelpButton();
    }
}
