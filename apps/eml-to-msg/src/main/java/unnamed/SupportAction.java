/*
 * Opens the support page in the default browser when the support button is pressed; I/O and URI
 * errors are printed and the click otherwise does nothing.
 */
package unnamed;

import java.awt.Desktop;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.net.URISyntaxException;
import java.net.URL;

final class SupportAction implements ActionListener {
	private msgMainDemo demo;

	SupportAction(msgMainDemo demo) {
		this.demo = demo;
	}

	public final void actionPerformed(ActionEvent event) {
		try {
			Desktop.getDesktop().browse((new URL("https://www.vendor.example/support/")).toURI());
		} catch (IOException | URISyntaxException e) {
			e.printStackTrace();
		}

	}
}
