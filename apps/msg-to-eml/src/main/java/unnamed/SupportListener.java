/*
 * Opens the support page in the default browser for the Support button; I/O and URI errors are
 * printed to standard error.
 */
package unnamed;

import java.awt.Desktop;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.net.URISyntaxException;
import java.net.URL;

final class SupportListener implements ActionListener {
	private mainFileDemo demo;

	SupportListener(mainFileDemo demo) {
		this.demo = demo;
	}

	public final void actionPerformed(ActionEvent ActionEvent) {
		try {
			Desktop.getDesktop().browse(new URL("https://www.vendor.example/support/").toURI());
		} catch (IOException | URISyntaxException e1) {
			e1.printStackTrace();
		}
	}
}
