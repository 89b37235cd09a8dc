/*
 * Opens the support page in the default browser when the Support button is pressed. Errors from
 * building the address or launching the browser are only printed, and the stored window reference
 * is not used.
 */
package unnamed;

import java.awt.Desktop;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.net.URISyntaxException;
import java.net.URL;

final class SupportListener implements ActionListener {
	private PstSplitDemo demo;

	SupportListener(PstSplitDemo pstSplitDemo) {
		this.demo = pstSplitDemo;
	}

	public final void actionPerformed(ActionEvent e) {
		try {
			Desktop.getDesktop().browse(new URL("https://www.acme.example/support/").toURI());
		} catch (IOException | URISyntaxException ex) {
			ex.printStackTrace();
		}

	}

}
