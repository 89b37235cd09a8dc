/*
 * Opens the support web page in the default desktop browser when the support button is pressed;
 * URL or browser errors are only printed.
 */
import java.awt.Desktop;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URISyntaxException;
import java.net.URL;

final class SupportListener implements ActionListener {

	private MainFormDemo form;

	SupportListener(MainFormDemo f) {
		form = f;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		try {
			Desktop.getDesktop().browse(
					new URL("https://www.examplesoft.example/support/").toURI());
		} catch (MalformedURLException e1) {
			e1.printStackTrace();
		} catch (IOException e1) {
			e1.printStackTrace();
		} catch (URISyntaxException e1) {
			e1.printStackTrace();
		}

	}
}
