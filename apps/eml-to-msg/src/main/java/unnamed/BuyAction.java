/*
 * Opens the purchase page in the system's default browser when the buy button is pressed, printing
 * any URL or I/O failure so the window keeps running.
 */
package unnamed;

import java.awt.Desktop;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URISyntaxException;
import java.net.URL;

final class BuyAction implements ActionListener {
	private msgMainDemo demo;

	BuyAction(msgMainDemo demo) {
		this.demo = demo;
	}

	public final void actionPerformed(ActionEvent arg0) {
		// Desktop.browse takes a URI, hence the URL-to-URI conversion, which can throw
		// URISyntaxException.
		try {
			Desktop.getDesktop()
					.browse((new URL("https://www.vendor.example/eml-to-msg-converter-for-mac/buy/")).toURI());
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e1) {
			e1.printStackTrace();
		} catch (URISyntaxException e2) {
			e2.printStackTrace();
		}

	}
}
