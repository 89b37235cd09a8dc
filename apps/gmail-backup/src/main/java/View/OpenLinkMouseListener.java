/*
 * Opens a fixed URL, given when the listener is built, in the system browser when the attached
 * component is clicked.
 */
package View;

import java.awt.Desktop;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;

class OpenLinkMouseListener extends MouseAdapter {
    final StartDownloadUI ui;
    private final String url;

    OpenLinkMouseListener(final StartDownloadUI ui, final String url) {
        super();
        this.ui = ui;
        this.url = url;
    }

    @Override
	public void mouseClicked(final MouseEvent mouseEvent) {
        try {
            // A malformed URL or a failure to launch the browser ends the handler with no report.
            Desktop.getDesktop().browse(new URI(this.url));
        }
        catch (URISyntaxException | IOException ex) {}
    }
}
