/*
 * Opens the purchase page for the full version in the system's default browser when Buy Now is
 * clicked.
 */
package unnamed;

import java.awt.Desktop;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;

final class BuyNowListener implements ActionListener 
{
	private MsgMainFormTrial mainForm;
	
	BuyNowListener(MsgMainFormTrial form)
	{
		mainForm = form;
	}

	
	@Override
	public final void actionPerformed(ActionEvent arg0) 
	{
	       try
			{
			 URL newURL = new URL("https://www.acme.example/pst-to-msg-converter-for-mac/buy/");
	            // Desktop.browse takes a URI, so the URL is converted first. Each failure type is
	            // printed, and otherwise the click does nothing.
	            URI finalURL = newURL.toURI();
	            Desktop.getDesktop().browse(finalURL);
	         }
			catch(MalformedURLException e)
			{
				e.printStackTrace();
			}
			catch(IOException ie)
			{
				ie.printStackTrace();
			}
			catch(URISyntaxException eix)
	     	{
				eix.printStackTrace();
			}
	}

	
}
