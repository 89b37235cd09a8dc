/*
 * Opens the purchase page in the system's default browser when Buy Now is pressed. Failures to
 * build the address or launch the browser are printed and otherwise ignored.
 */
package unnamed;

import java.awt.Desktop;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URISyntaxException;
import java.net.URL;

final class BuyListener implements ActionListener{
	private MergeMainFileDemo demo;
	
	BuyListener(MergeMainFileDemo demo) {
		this.demo = demo;
	}

	public final void actionPerformed(ActionEvent arg0) {
		try {
			Desktop.getDesktop().browse(new URL("https://www.acmesoft.example/merge-pst-for-mac/buy/").toURI());
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (URISyntaxException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
