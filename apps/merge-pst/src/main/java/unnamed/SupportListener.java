/*
 * Action listener that passes a fixed support address to the desktop's default browser when its
 * button fires.
 */
package unnamed;

import java.awt.Desktop;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URISyntaxException;
import java.net.URL;

final class SupportListener implements ActionListener {
	private MergeMainFileDemo demo;
	
	SupportListener(MergeMainFileDemo demo) {
		this.demo = demo;
	}

	/**
	 * Opens the support page in the default browser. Any failure is only printed.
	 */
	public final void actionPerformed(ActionEvent event) {
		try {
			// Only the three checked exceptions are caught and printed. Where the desktop or its
			// browse action is unsupported, the UnsupportedOperationException from Desktop passes
			// on to the caller.
			Desktop.getDesktop().browse(new URL("https://www.acmesoft.example/support/").toURI());

		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (URISyntaxException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
