/*
 * Opens the start-download window's destination folder with the desktop's default handler when the
 * attached component is clicked.
 */
package View;

import java.awt.Desktop;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.IOException;

class OpenDestinationFolderListener extends MouseAdapter {
    final StartDownloadUI ui;

    OpenDestinationFolderListener(final StartDownloadUI ui) {
        super();
        this.ui = ui;
    }

    @Override
	public void mouseClicked(final MouseEvent mouseEvent) {
        File file = null;
        try {
            // The path is read at click time, so a destination set after this listener was
            // attached is still the one opened.
            file = new File(ui.m_Str_Destination_Path);
            Desktop.getDesktop().open(file);
            file = null;
        }
        catch (final IOException e) {
            // A failure to open is only printed to the error stream, and the user sees no message.
            e.printStackTrace();
            file = null;
        }
        finally {
            file = null;
        }
    }
}
