/*
 * Opens the product's purchase page in the system default browser when the Buy Now button is
 * pressed; each failure is printed to standard error and otherwise ignored.
 */
package unnamed;

import java.awt.Desktop;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URISyntaxException;
import java.net.URL;

final class BuyListener implements ActionListener {
	private mainFileDemo demo;

	BuyListener(mainFileDemo demo) {
		this.demo = demo;
	}

	public final void actionPerformed(ActionEvent arg0) {

		try {
			// The URL is converted to a URI because Desktop.browse accepts only a URI.
			Desktop.getDesktop().browse(new URL("https://www.vendor.example/msg-to-eml-converter-for-mac/buy/").toURI());
		} catch (MalformedURLException e1) {
			e1.printStackTrace();
		} catch (IOException e1) {
			e1.printStackTrace();
		} catch (URISyntaxException e1) {
			e1.printStackTrace();
		}
	}
}
