/*
 * Opens the support web page in the system's default browser when the button is pressed.
 */
package unnamed;

import java.awt.Desktop;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.net.URISyntaxException;
import java.net.URL;

final class SupportButtonListener implements ActionListener {
	
	
	private HotmailDemo demo;
	
	SupportButtonListener(HotmailDemo v)
	{
		demo = v;
		
	}
	
	public final void actionPerformed(ActionEvent event)
    {
		  try {
			    // Converting the URL to a URI can raise URISyntaxException, and browse raises
			    // IOException when the page cannot be opened; both are only printed.
			    Desktop.getDesktop().browse(new URL("https://www.vendor.example/support/").toURI());
			} catch (IOException | URISyntaxException e) {
				e.printStackTrace();
			}
    }
}
