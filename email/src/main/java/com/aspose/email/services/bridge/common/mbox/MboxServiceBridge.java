package com.aspose.email.services.bridge.common.mbox;

import com.aspose.email.FolderInfo;
import com.aspose.email.MailConversionOptions;
import com.aspose.email.MailMessage;
import com.aspose.email.MapiMessage;
import com.aspose.email.MboxLoadOptions;
import com.aspose.email.MboxrdStorageReader;
import com.aspose.email.MboxrdStorageWriter;
import com.aspose.email.MessageInfo;
import com.aspose.email.PersonalStorage;
import com.aspose.email.services.bridge.common.filter.MailQueryFilter;
import com.aspose.email.services.bridge.common.model.MailMessageInfo;
import com.aspose.email.services.bridge.common.service.IMailSender;
import com.aspose.email.services.bridge.common.service.IMailboxReader;

import java.io.File;
import java.util.List;

/**
 * Format conversion bridge: MBOX ↔ PST and MBOX ↔ service interfaces, using the upstream {@link MboxrdStorageWriter} / {@link MboxrdStorageReader} API and the service-interface abstractions {@link IMailboxReader} / {@link IMailSender}.
 *
 * <p>This bridge does not need a provider instance and can be used without a full provider configuration.</p>
 */
public final class MboxServiceBridge {

    /**
     * Static helpers only; not instantiable.
     */
    private MboxServiceBridge() {}

    // -------------------------------------------------------------------------
    // Export: IMailboxReader → MBOX file
    // -------------------------------------------------------------------------

    /**
     * Reads the messages of the {@code "inbox"} folder matching {@code filter} from the given {@link IMailboxReader} and writes them to {@code targetMbox} as an MBOXRD-format MBOX file.
     *
     * @param source     any {@link IMailboxReader}
     * @param filter     message selection filter
     * @param targetMbox output MBOX file
     */
    public static void exportToMbox(IMailboxReader source, MailQueryFilter filter, File targetMbox) throws Exception {
        // Only the "inbox" folder is listed, and an MBOX source ignores the folder name. Each
        // listed info triggers a getMessage call, which on MboxMailBridge is another scan from the
        // file start, so exporting n messages takes up to n+1 passes.
        MboxrdStorageWriter writer = new MboxrdStorageWriter(targetMbox.getAbsolutePath());
        try {
            // Exports what a single listMessageInfos call returns; with the MBOX reader that is at
            // most filter.getMaxResults() messages, 25 by default.
            List<MailMessageInfo> infos = source.listMessageInfos("inbox", filter);
            for (MailMessageInfo info : infos) {
                MailMessage msg = source.getMessage(info.getId());
                // A message that can no longer be found by its ID is skipped rather than failing
                // the export.
                if (msg != null) {
                    writer.writeMessage(msg);
                }
            }
        } finally {
            writer.dispose();
        }
    }

    // -------------------------------------------------------------------------
    // Import: MBOX file → IMailSender
    // -------------------------------------------------------------------------

    /**
     * Reads all messages from {@code sourceMbox} and sends them via the given {@link IMailSender}.
     *
     * @param sourceMbox source MBOX file
     * @param target     any {@link IMailSender}
     */
    public static void importFromMbox(File sourceMbox, IMailSender target) throws Exception {
        MboxrdStorageReader reader = new MboxrdStorageReader(sourceMbox.getAbsolutePath(), new MboxLoadOptions());
        try {
            MailMessage msg;
            // Each message is sent as soon as it is read. A send failure stops the import with
            // earlier messages already sent, and the reader is still disposed.
            while ((msg = reader.readNextMessage()) != null) {
                target.send(msg);
            }
        } finally {
            reader.dispose();
        }
    }

    // -------------------------------------------------------------------------
    // Migration: MBOX → MBOX (with filter)
    // -------------------------------------------------------------------------

    /**
     * Reads messages from {@code sourceMbox}, filters them, and writes the matching subset to {@code targetMbox}.
     *
     * @param sourceMbox source file
     * @param targetMbox destination file
     * @param filter     message selection criteria
     */
    public static void migrate(File sourceMbox, File targetMbox, MailQueryFilter filter) throws Exception {
        // A read-only bridge, so the source is never appended to. IDs from the Message-ID header,
        // falling back to the envelope hash, are used to find each listed message again.
        MboxMailBridge bridge = new MboxMailBridge(sourceMbox, true, MboxMessageIdStrategy.MESSAGE_ID_HEADER);
        exportToMbox(bridge, filter, targetMbox);
    }

    // -------------------------------------------------------------------------
    // Cross-format: MBOX ↔ PST
    // -------------------------------------------------------------------------

    /**
     * Reads an MBOX file and appends all messages to a PST folder.
     *
     * <p>The target folder is created by name via {@link PersonalStorage#createPredefinedFolder}.</p>
     *
     * @param sourceMbox       source MBOX file
     * @param targetPst        upstream PST file
     * @param targetFolderPath name of the target folder
     */
    public static void mboxToPst(File sourceMbox, PersonalStorage targetPst, String targetFolderPath) throws Exception {
        // The folder is created before the MBOX is opened, so it stays in the PST even if reading
        // fails.
        FolderInfo folder = targetPst.createPredefinedFolder(targetFolderPath, 0);
        MailConversionOptions options = new MailConversionOptions();
        MboxrdStorageReader reader = new MboxrdStorageReader(sourceMbox.getAbsolutePath(), new MboxLoadOptions());
        MailMessage msg;
        try {
            while ((msg = reader.readNextMessage()) != null) {
                // Converted to MapiMessage, the form the PST folder takes.
                MapiMessage mapiMsg = MapiMessage.fromMailMessage(msg);
                folder.addMessage(mapiMsg);
            }
        } finally {
            reader.dispose();
        }
    }

    /**
     * Reads all items from a PST folder and writes them as an MBOX file.
     *
     * @param sourcePst        source PST file
     * @param folderPath       name of a subfolder of the root folder, e.g. {@code "Inbox"}
     * @param targetMbox       output MBOX file
     */
    public static void pstToMbox(PersonalStorage sourcePst, String folderPath, File targetMbox) throws Exception {
        FolderInfo rootFolder = sourcePst.getRootFolder();
        // Only direct children of the root folder are searched.
        FolderInfo srcFolder = rootFolder.getSubFolder(folderPath);
        if (srcFolder == null) {
            throw new IllegalArgumentException("Folder '" + folderPath + "' not found in PST");
        }
        MailConversionOptions options = new MailConversionOptions();
        MboxrdStorageWriter writer = new MboxrdStorageWriter(targetMbox.getAbsolutePath());
        try {
            for (MessageInfo info : srcFolder.getContents()) {
                MapiMessage mapiMsg = sourcePst.extractMessage(info);
                MailMessage mailMsg = mapiMsg.toMailMessage(options);
                writer.writeMessage(mailMsg);
            }
        } finally {
            writer.dispose();
        }
    }

    /**
     * Shorthand: create a new PST file and import the entire MBOX source into an "Imported" folder.
     *
     * @param sourceMbox     source MBOX file
     * @param targetPstPath  output PST file path (will be created)
     * @return the newly created {@link PersonalStorage} instance (caller closes)
     */
    public static PersonalStorage mboxToPstFile(File sourceMbox, String targetPstPath) throws Exception {
        // The PST is returned still open; the caller owns it and must close it.
        PersonalStorage pst = PersonalStorage.create(targetPstPath, 0);
        try {
            mboxToPst(sourceMbox, pst, "Imported");
        } catch (Exception e) {
            pst.dispose();
            throw e;
        }
        return pst;
    }
}
