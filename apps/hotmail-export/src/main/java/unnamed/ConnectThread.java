/*
 * Signs in to an IMAP server with the name and password typed into the shared demo window, then
 * fills the folder combo box and the demo's folder list from the server's folders. It runs as its
 * own thread, started by the connect button listener, and reaches all shared state through that
 * listener's demo reference. On success it enables the demo's controls and turns the status green.
 * Any failure along the way shows a red "Authentication Failed." message, and the controls are
 * left as they were.
 */
package unnamed;

import com.aspose.email.ImapClient;
import com.aspose.email.ImapFolderInfo;
import com.aspose.email.SecurityOptions;

import java.awt.Color;
import java.util.Iterator;

import javax.swing.JComboBox;

/**
 * ConnectThread Class to handle and process the connect event.
 *
 */
final class ConnectThread extends Thread {

    /**
     * Used only to reach the demo window's fields through listener.demo.
     */
    private ConnectButtonListener listener;
    /**
     * Combo box that is cleared and refilled with "All Folders" plus each kept folder name.
     */
    private final JComboBox folderBox;

    /**
     * Constructor
     * @param listener
     * @param folderBox
     */
    ConnectThread(final ConnectButtonListener listener,
            final JComboBox folderBox) {
        this.listener = listener;
        this.folderBox = folderBox;
    }

    /**
     * It populates all the IMAP folder details into JComboBox.
     */
    @Override
    public final void run() {
        // One try covers login, listing and filling, so a failure at any step ends in the red
        // failure status.
        try {
            this.listener.demo.statusLabel
                    .setText("Authenticating...Please wait... ");
            java.lang.String username = this.listener.demo.userField.getText();
            // getPassword returns a char array, which is turned into a String because the client
            // constructor takes text.
            java.lang.String password = new String(
                    this.listener.demo.passwordField.getPassword());

            // Fixed host on port 993, the standard IMAP over TLS port.
            this.listener.demo.imapClient = new ImapClient(System.getProperty("hotmailexport.imap.host", "imap-mail.outlook.com"),
        			Integer.getInteger("hotmailexport.imap.port", 993),
        			username,
        			password,
        			SecurityOptions.Auto);
            // The client is stored on the demo before listing, so later export threads reuse this
            // same connection.
            final com.aspose.email.ImapFolderInfoCollection folders =
                    this.listener.demo.imapClient.listFolders(true);
            this.listener.demo.statusLabel
                    .setText("Successfully Authenticated...Retrieving Folder information...Please wait... ");

            // The combo box is emptied first so that a second connect does not append duplicate
            // entries.
            this.folderBox.removeAllItems();
            this.folderBox.addItem("All Folders");

            // folderNames is cleared for the same reason; the combo box is refilled from it
            // further down.
            this.listener.demo.folderNames.clear();

            final Iterator<ImapFolderInfo> folderIterator = folders.iterator();
            while (folderIterator.hasNext()) {
                ImapFolderInfo folder = folderIterator.next();
                String folderName = folder.getName();
                // Two container names are skipped, compared case-insensitively after trimming, so
                // "[hotmail] " is also dropped.
                if ((!folderName.trim().equalsIgnoreCase(
                        "[Hotmail]/All Mail")
                        && (!folderName.trim()
                                .equalsIgnoreCase("[Hotmail]")))) {
                    this.listener.demo.folderNames.add(folderName);
                    this.listener.demo.statusLabel
                            .setText("Successfully Authenticated...Retrieving Folder information...Please wait... ["
                                    + folderName + "]");
                    // The name is added to folderNames before addFolderInfo runs, so that method
                    // sees the list as it grows.
                    this.listener.demo.addFolderInfo(folderName);
                }
            }

            // The combo box is filled only after the whole listing has finished, in the server's
            // order.
            final Iterator<String> folderNameIterator = this.listener.demo.folderNames
                    .iterator();
            while (folderNameIterator.hasNext()) {
                java.lang.String value = folderNameIterator.next();
                this.folderBox.addItem(value);
            }

            java.lang.System.out.println("connected");
            this.listener.demo.statusLabel.setText("Successfully Authenticated");
            // The controls are enabled only on this success path.
            this.listener.demo.setComponenetActiveInactiveStatus(true);
            this.listener.demo.statusLabel.setForeground(new Color(34, 139, 34));
        } catch (Exception e) {
            e.printStackTrace();

            // The failure path leaves the controls and the folder list as they were before this
            // attempt.
            this.listener.demo.statusLabel.setText("Authentication Failed.");
            this.listener.demo.statusLabel.setForeground(Color.RED);
            return;
        }
    }

}
