/*
 * Opens the support web page in the system browser when the Support button is pressed, and prints
 * any I/O or URI error.
 */
package unnamed;

import java.awt.Desktop;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.net.URISyntaxException;
import java.net.URL;

final class SupportLinkListener implements ActionListener {
	
	private MainOstDemo demo;
	
	SupportLinkListener(MainOstDemo demo) {
		this.demo = demo;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		 try {
			            URL url = new URL("https://www.examplesoft.example/support/");
						// Desktop.browse can also throw unchecked exceptions, such as
						// UnsupportedOperationException where browsing is unavailable, and this
						// catch does not handle those.
						Desktop.getDesktop().browse(url.toURI());
			        } catch (IOException | URISyntaxException ex) {
			            ex.printStackTrace();
			        }

	}

}
