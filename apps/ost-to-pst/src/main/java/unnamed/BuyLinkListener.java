/*
 * Opens the product's purchase page in the system's default browser when the attached control
 * fires; failures only print a stack trace.
 */
package unnamed;

import java.awt.Desktop;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URISyntaxException;
import java.net.URL;

final class BuyLinkListener implements ActionListener {
	private MainOstDemo mainFrame;

	BuyLinkListener(MainOstDemo mainFrame) {
		this.mainFrame = mainFrame;
	}

	@Override
	public final void actionPerformed(ActionEvent actionEvent) {
		try {
			// The URL is converted to a URI because Desktop.browse takes a URI, which also makes
			// URISyntaxException possible.
			Desktop.getDesktop()
					.browse(new URL("https://www.vendor.example/ost-to-pst-converter-for-mac/buy/").toURI());
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (URISyntaxException e) {
			e.printStackTrace();
		}
		return;
	}
}
