/*
 * Exports messages from each folder in the demo's selected list over its connected IMAP client, in
 * the format and mode stored on the demo. The formats are a PST store, mbox files (one per folder
 * or one shared file), or one eml, emlx or msg file per message. For each folder it selects the
 * folder, takes one page of up to 10 messages, fetches each message and writes it out, updating
 * the status label and a progress bar that wraps around. The PST store and the shared mbox writer
 * must be opened before the thread starts, and they are disposed here at the end. Writers for
 * per-folder mbox files are created and disposed here, one per folder.
 */
package unnamed;

import com.aspose.email.EmlSaveOptions;
import com.aspose.email.FolderInfo;
import com.aspose.email.ImapMessageInfo;
import com.aspose.email.ImapPageInfo;
import com.aspose.email.MailConversionOptions;
import com.aspose.email.MailMessage;
import com.aspose.email.MailMessageSaveType;
import com.aspose.email.MapiMessage;
import com.aspose.email.MboxrdStorageWriter;
import com.aspose.email.PageSettings;
import com.aspose.email.SaveOptions;
import com.aspose.email.SecurityOptions;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.Iterator;

import javax.swing.JLabel;
import javax.swing.JOptionPane;

/**
 * Class to export the user's Hotmail account messages.
 */
final class MessageExportThread extends Thread {
    /**
     * Gives access to the demo, which holds the selected folders, format, mode, output directory,
     * writers and progress bar.
     */
    private ExportSession session;

    /**
     * Thread that handles the processing logic and data transfer.
     */
    MessageExportThread(final ExportSession exportSession, final JLabel label) {
        this.session = exportSession;
        this.statusLabel = label;
    }

    /**
     * Exports at most 10 messages of each selected IMAP folder into the
     * chosen output format (pst, mbox, eml, emlx or msg).
     */
    @Override
    public final void run() {
        // Errors that escape the folder loop, for example from dispose, only have their message
        // printed, and the final status and dialog are then skipped.
        try {
            // Running message number across all folders, shown in the status text and used as the
            // file name suffix for eml, emlx and msg files.
            Integer count = 0;
            // Numbers the per-folder mbox files, so the first folder gets "_1".
            Integer idx = 0;
            // Progress bar position, which goes back to 1 once it passes the bar's maximum, so the
            // bar keeps moving whatever the message count.
            Integer contnrCount = 1;
            Integer lastProcessed = 0;
            // Each folder has its own try, so an error in one folder does not stop the others.
            for (String selectedFolder : this.session.demo.selectedFolders) {
                try {
                    // Counts this folder's messages and ends its loop at 10.
                    Integer processed = 0;
                    // Multiple mode gives each folder its own mbox file and its own writer.
                    if (this.session.demo.exportFormat.equalsIgnoreCase("mbox")
                            && this.session.demo.exportMode.equalsIgnoreCase("multiple")) {
                        try {
                            // Example: folder "/Inbox/Work" with output directory "out" becomes
                            // "Inbox/Work", then "out/Inbox/Work", then "out/Inbox/Work_1.mbox" if
                            // toValidPath leaves it unchanged.
                            java.lang.String path = selectedFolder.trim();
                            // check if path starts wtih /
                            if (path.startsWith("/")) {
                                path = path.substring(1);
                            }
                            // This replacement runs before the output directory is prefixed, so it
                            // only changes separators in the folder name.
                            path = path.replace("\\", "/");
                            path = this.session.demo.outputDirectory
                                    + "/"
                                    + path;
                            // Merges the double slash that appears when the output directory
                            // already ends with "/".
                            path = path.replace("//", "/");
                            path = this.session.demo
                                    .toValidPath(path);
                            idx++;
                            path = path + "_" + idx.toString()
                                    + ".mbox";
                            File mboxFile = new File(path);

                            String mboxParent = mboxFile.getParent();
                            // Create output folder structure if not
                            // exists
                            try {
                                // mkdirs returns false instead of throwing when it fails, so a
                                // missing parent directory shows up as a FileNotFoundException
                                // from the stream below.
                                new File(mboxParent).mkdirs();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            FileOutputStream fosMbox = new FileOutputStream(
                                    path);
                            // Replaces the demo's mboxWriter, which the later mbox writes and the
                            // dispose at the end of this iteration use.
                            this.session.demo.mboxWriter =
                                    new MboxrdStorageWriter(fosMbox,
                                            false);

                        } catch (FileNotFoundException e) {
                            // The continue also skips the per-folder dispose at the bottom of the
                            // loop body.
                            e.printStackTrace();
                            // No mbox file for this folder, so its messages cannot be written.
                            continue;
                        }

                    }
                    // Set only for PST export; it ends up as the deepest PST folder matching this
                    // IMAP folder.
                    com.aspose.email.FolderInfo pstFolder = null;
                    java.lang.System.out.println("My Folder:- "
                            + selectedFolder);
                    this.statusLabel.setText("Loading..."
                            + selectedFolder);
                    // Split folder into subfolders.
                    String[] tokens = selectedFolder.split("/");

                    // Walks the "/"-separated parts and reuses or creates a subfolder at each
                    // level, so "Inbox/Work" goes root, then Inbox, then Work.
                    if (this.session.demo.exportFormat
                            .equalsIgnoreCase("pst")) {
                        FolderInfo rootFolder = this.session.demo.pstStorage
                                .getRootFolder();
                        for (int x = 0; x < tokens.length; x++) {
                            // On the first part the walk starts from the store's root folder.
                            if (pstFolder == null) {
                                pstFolder = (rootFolder);
                            }
                            FolderInfo sub = pstFolder
                                    .getSubFolder(tokens[x].toString());
                            if (sub == null) {
                                pstFolder = (pstFolder
                                        .addSubFolder(tokens[x]
                                                .toString()));
                            } else {
                                pstFolder = sub;
                            }
                        }
                    }

                    // The folder must be selected before messages are listed, because listing
                    // works on the selected folder.
                    this.session.demo.imapClient
                            .selectFolder(selectedFolder);
                    this.session.demo.imapClient
                            .setSecurityOptions(SecurityOptions.Auto);

                    // Asks for a single page of 10 messages, so no folder gives more than that. A
                    // listing error is caught below and the loop moves on to the mbox dispose
                    // step.
                    try {

                        // Getting the page of the messages per folder.
                        com.aspose.email.ImapPageInfo pageInfo = (ImapPageInfo) this.session.demo.imapClient
                                .listMessagesByPage(
                                        10,
                                        0, new PageSettings());

                        // Now process Messages within that folder
                        Iterator<ImapMessageInfo> iter =
                                pageInfo
                                        .getItems().iterator();

                        // In the PST branch, count is raised only after the status text, which
                        // shows count + 1 and so matches the value after the increment.
                        if (this.session.demo.exportFormat
                                .equalsIgnoreCase("pst")) {
                            while (iter.hasNext()) {
                                try {
                                    ImapMessageInfo msgInfo =
                                            iter.next();
                                    MailMessage m = this.session
                                            .demo.imapClient
                                            .fetchMessage(msgInfo
                                                    .getUniqueId());

                                    System.out.println(m
                                            .getSubject());
                                    // The fetched message is converted to MAPI form before it is
                                    // added to the PST folder.
                                    pstFolder.addMessage(MapiMessage
                                            .fromMailMessage(m));

                                    this.statusLabel.setText(Integer
                                            .toString(count + 1)
                                            + " messages processed ["
                                            + pstFolder.getDisplayName()
                                            + "]");
                                    count++;
                                    contnrCount++;
                                    // With a maximum of 100 the bar starts at 2 after the first
                                    // message, reaches 100 on the 99th message, and goes back to 1
                                    // on the 100th.
                                    if (contnrCount > this.session.demo.progressBar
                                            .getMaximum()) {
                                        contnrCount = 1;
                                    }
                                    this.session.demo.progressBar
                                            .setValue(contnrCount);

                                    // Here processed grows only when a message succeeds, because
                                    // an exception jumps past this step.
                                    processed++;
                                    if (processed >= 10) {
                                        break;
                                    }
                                } catch (Exception e1) {
                                    // A failing message only has its error printed, and the loop
                                    // moves on to the next message.
                                    java.lang.System.out
                                            .println(e1
                                                    .getMessage());
                                }
                            }
                        } else {
                            while (iter.hasNext()) {
                                try {
                                    // count is raised before the fetch, so a failed message still
                                    // uses a number and the file suffixes can skip numbers.
                                    count++;

                                    ImapMessageInfo msgInfo =
                                            iter.next();

                                    MailMessage m = this.session.demo.imapClient
                                            .fetchMessage(msgInfo
                                                    .getUniqueId());
                                    // For mbox, the MAPI form is turned back into a MailMessage
                                    // with TNEF conversion turned off before it is written.
                                    MapiMessage msg = MapiMessage
                                            .fromMailMessage(m);

                                    if (this.session.demo.exportFormat
                                            .equalsIgnoreCase("mbox")) {
                                        MailConversionOptions opts =
                                                new MailConversionOptions();
                                        opts.setConvertAsTnef(false);
                                        // Single mode writes every folder to the one shared
                                        // writer, which is disposed only after all folders are
                                        // done.
                                        if (this.session.demo.exportMode
                                                .equalsIgnoreCase("single")) {
                                            this.session.demo.singleMboxWriter
                                                    .writeMessage(msg
                                                            .toMailMessage(opts));
                                        } else {
                                            this.session.demo.mboxWriter
                                                    .writeMessage(msg
                                                            .toMailMessage(opts));
                                        }

                                    } else {

                                        // The path is built the same way as the mbox file path,
                                        // but here it names a directory for this folder, and it is
                                        // rebuilt for every message.
                                        java.lang.String path =
                                                selectedFolder
                                                        .trim();
                                        // check if path starts
                                        // wtih /
                                        if (path.startsWith("/")) {
                                            path =
                                                    path.substring(1);
                                        }
                                        path = path.replace("\\", "/");
                                        path =
                                                this.session.demo.outputDirectory
                                                        + "/" + path;
                                        path = path.replace("//", "/");
                                        path =
                                                this.session.demo
                                                        .toValidPath(
                                                                path);

                                        // Create output folder
                                        // structure if not
                                        // exists
                                        try {
                                            // Called for every message; when the directory already
                                            // exists, mkdirs just returns false.
                                            new File(path)
                                                    .mkdirs();
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        java.lang.String msgName =
                                                m.getSubject();
                                        // The subject becomes the file name and the running count
                                        // keeps names distinct, so subject "Hello" with count 7
                                        // gives ".../Hello_7.eml".
                                        msgName = this.session.demo
                                                .toValidFileName(
                                                        msgName);
                                        path =
                                                path
                                                        + "/"
                                                        + msgName
                                                        + "_"
                                                        + count
                                                                .toString();

                                        path = path.replace(
                                                "//", "/");
                                        try {
                                            // The file extension is the format string as the user
                                            // gave it. A format other than these three saves
                                            // nothing.
                                            if (this.session.demo.exportFormat
                                                    .equalsIgnoreCase("eml")) {

                                                EmlSaveOptions options =
                                                        new EmlSaveOptions(
                                                                MailMessageSaveType
                                                                        .getEmlFormat());
                                                m.save(path
                                                        + "."
                                                        + this.session.demo.exportFormat,
                                                        options);
                                            } else if (this.session.demo.exportFormat
                                                    .equalsIgnoreCase("emlx")) {

                                                EmlSaveOptions options =
                                                        new EmlSaveOptions(
                                                                MailMessageSaveType
                                                                        .getEmlxFormat());
                                                m.save(path
                                                        + "."
                                                        + this.session.demo.exportFormat,
                                                        options);
                                            } else if (this.session.demo.exportFormat
                                                    .equalsIgnoreCase("msg")) {
                                                m.save(path
                                                        + "."
                                                        + this.session.demo.exportFormat,
                                                        SaveOptions
                                                                .getDefaultMsg());
                                            }
                                        } catch (Exception ex) {
                                            // A failed save is printed, and the message still
                                            // counts toward progress and the limit of 10.
                                            ex.printStackTrace();
                                        }
                                    }
                                    this.session.demo.progressBar
                                            .setValue(count);
                                    // Shows the running total across all folders together with the
                                    // current folder name.
                                    this.statusLabel.setText(Integer
                                            .toString(count)
                                            + " messages processed ["
                                            + selectedFolder
                                            + "]");

                                    contnrCount++;
                                    if (contnrCount > this.session.demo.progressBar
                                            .getMaximum()) {
                                        contnrCount = 1;
                                    }
                                    this.session.demo.progressBar
                                            .setValue(contnrCount);

                                    lastProcessed = processed;

                                    java.lang.System.out.println(lastProcessed);
                                    processed++;
                                    // Stops this folder after 10 messages, whether they were saved
                                    // or not.
                                    if (processed >= 10) {
                                        break;
                                    }
                                } catch (Exception e1) {
                                    e1.printStackTrace();
                                    java.lang.System.out
                                            .println(e1
                                                    .getMessage());
                                }
                            }
                        }
                    } catch (Exception ex) {
                        // Errors from listing or selection end this folder's processing, and the
                        // loop continues with the next folder.
                        ex.printStackTrace();
                    }
                } catch (Exception printer) {
                    printer.printStackTrace();
                }

                // Sits outside the folder's try, so the per-folder writer is disposed even when
                // that folder failed, unless the continue above skipped this step.
                if (this.session.demo.exportFormat
                        .equalsIgnoreCase("mbox")
                        && this.session.demo.exportMode
                                .equalsIgnoreCase("multiple")) {
                    this.session.demo.mboxWriter.dispose();
                }
            }

            // Fills the bar when all folders are done, whatever value it had wrapped to.
            this.session.demo.progressBar
                    .setValue(this.session.demo.progressBar
                            .getMaximum());

            if (this.session.demo.exportFormat
                    .equalsIgnoreCase("pst")) {
                // Closes the shared PST store, so a new store must be opened before another export
                // runs.
                this.session.demo.pstStorage.dispose();
            } else if (this.session.demo.exportFormat
                    .equalsIgnoreCase("mbox")
                    && this.session.demo.exportMode
                            .equalsIgnoreCase("single")) {
                this.session.demo.singleMboxWriter.dispose();
            }
            this.statusLabel.setText("Top 10 From Each Folder Got processed.");
            // A null parent centres the dialog on the screen. It tells the user that each folder
            // was limited to 10 items.
            JOptionPane.showMessageDialog(null, "<html>As you are using trial version, so maximum 10 items per folder will get processed. <br />Click on Buy Now to purchase the full version.</html>");
        } catch (Exception ce) {
            // Only the message is printed, with no stack trace.
            java.lang.System.out.println(ce.getMessage());
        }
    }

    /**
     * Label that receives the per-folder and per-message progress text; it is set in the
     * constructor.
     */
    private final JLabel statusLabel;
}
