/*
 * Opens the purchase page in the system's default browser when the Buy Now button is pressed. A
 * failure to build the address or to launch the browser is only printed, and the stored window
 * reference is never read.
 */
package unnamed;

import java.awt.Desktop;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URISyntaxException;
import java.net.URL;

final class BuyNowListener implements ActionListener {
	private PstSplitDemo demo;

	BuyNowListener(PstSplitDemo pstSplitDemo) {
		this.demo = pstSplitDemo;
	}

	public final void actionPerformed(ActionEvent e) {
		try {
			Desktop.getDesktop().browse(new URL("https://www.acme.example/split-pst-for-mac/buy/").toURI());
		} catch (MalformedURLException e1) {
			e1.printStackTrace();
		} catch (IOException e1) {
			e1.printStackTrace();
		} catch (URISyntaxException e1) {
			e1.printStackTrace();
		}

	}

}
