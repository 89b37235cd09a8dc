/*
 * Opens the vendor's support page in the default browser when the support button is clicked. Any
 * URL or launch failure is printed instead of thrown.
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

final class SupportListener implements ActionListener 
{
	private MsgMainFormTrial mainForm;
	
	SupportListener(MsgMainFormTrial form)
	{
		mainForm = form;
	}
	@Override
    public final void actionPerformed(ActionEvent event) 
	{
       try
		{
		 URL newURL = new URL("https://www.acme.example/support/");
            URI finalURL = newURL.toURI();
            // Desktop.browse hands the URI to the system browser, and a failed launch surfaces as
            // an IOException.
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
