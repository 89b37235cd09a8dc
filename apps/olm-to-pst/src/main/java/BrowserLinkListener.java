/*
 * Opens a fixed product page in the desktop's default browser when the action fires.
 */
import java.awt.Desktop;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URISyntaxException;
import java.net.URL;

final class BrowserLinkListener implements ActionListener {

	/** The MainFormDemo */
	private MainFormDemo form;

	BrowserLinkListener(MainFormDemo form) {
		this.form = form;
	}

	/**
	 * Opens the product page in the default browser.
	 */
	@Override
	public final void actionPerformed(ActionEvent e) {
		// Each of the three checked failures is printed and swallowed, so a failed browse leaves
		// the form unchanged.
		try {
			Desktop.getDesktop().browse(new URL("https://www.vendor.example/olm-to-pst-converter-for-mac/").toURI());
		} catch (MalformedURLException e1) {
			e1.printStackTrace();
		} catch (IOException e1) {
			e1.printStackTrace();
		} catch (URISyntaxException e1) {
			e1.printStackTrace();
		}

	}

}
