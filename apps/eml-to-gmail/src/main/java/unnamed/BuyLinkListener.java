/*
 * Opens the purchase page in the default browser when the attached control fires.
 */
package unnamed;

import java.awt.Desktop;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.net.URISyntaxException;
import java.net.URL;

final class BuyLinkListener implements ActionListener {

    private GmailDemo gmailDemo;


    BuyLinkListener(GmailDemo gmailDemo) {

        this.gmailDemo = gmailDemo;
    }


    @Override
    public final void actionPerformed(ActionEvent event) {
        try {
            // Desktop.browse needs a URI, hence toURI, which can throw URISyntaxException.
            Desktop.getDesktop().browse((new URL("https://www.vendor.example/eml-to-gmail-importer-for-mac/buy/")).toURI());
        } catch (IOException | URISyntaxException e) {
            // Failures are only printed to standard error; the user sees nothing.
            e.printStackTrace();
        }
    }
}
