/*
 * Opens a fixed purchase web page in the default browser whenever the Swing action it is attached
 * to fires.
 */
package unnamed;

import java.awt.Desktop;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.net.URISyntaxException;
import java.net.URL;

final class BuyLinkListener implements ActionListener {
    private HotmailDemo demo;

    BuyLinkListener(HotmailDemo demo) {
        this.demo = demo;
    }

    @Override
    public final void actionPerformed(ActionEvent actionEvent) {
        try {
            // Desktop.browse takes a URI, so the URL is converted first.
            Desktop.getDesktop()
                    .browse(new URL("https://www.vendor.example/eml-to-hotmail-importer-for-mac/buy/").toURI());
        } catch (IOException | URISyntaxException exception) {
            // Errors are only printed to standard error, so the user sees no message when the page
            // cannot open.
            exception.printStackTrace();
        }
    }
}
