package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.io.DirectoryHelper;
import com.aspose.email.internal.io.FileHelper;
import com.aspose.email.internal.io.PathHelper;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;

import java.io.File;
import java.io.IOException;

/**
 * Contains methods to convert PST files and folders to MBOX.
 */
public class MailboxConverter {
    /**
     * Convert PersonalStorage to MBOX.
     * 
     * @param pst PersonalStorage to convert.
     * @param mboxFileName Path to the output directory for the resulting MBOX files.
     * @param filter Callback which can be used to filter out unwanted messages. Null allowed.
     */
    public static void convertPersonalStorageToMbox(PersonalStorage pst, String mboxFileName, MessageAcceptanceCallback filter) {
        if (pst == null) {
            throw new ArgumentNullException(beg.a(new byte[]{}));
        }
        if (mboxFileName == null) {
            throw new ArgumentNullException(beg.a(new byte[]{}));
        }
        exportFolderTree(pst, pst.getRootFolder(), mboxFileName, filter);
    }

    /**
     * Convert PersonalStorage to MBOX writer.
     * 
     * @param pst PersonalStorage to convert.
     * @param mboxWriter MboxStorageWriter wrapper for the resulting MBOX file.
     * @param filter Callback which can be used to filter out unwanted messages. Null allowed.
     */
    public static void convertPersonalStorageToMbox(PersonalStorage pst, MboxStorageWriter mboxWriter, MessageAcceptanceCallback filter) {
        if (pst == null) {
            throw new ArgumentNullException(beg.a(new byte[]{}));
        }
        if (mboxWriter == null) {
            throw new ArgumentNullException(beg.a(new byte[]{}));
        }
        writeFolderTree(pst, pst.getRootFolder(), mboxWriter, filter);
    }

    /**
     * Recurse down and read folder tree, populate mbox file.
     */
    private static void writeFolderTree(PersonalStorage pst, FolderInfo folder, MboxStorageWriter mboxWriter, MessageAcceptanceCallback filter) {
        // Write current folder
        writeFolderMessages(pst, folder, mboxWriter, filter);

        // Recurse sub folders
        for (FolderInfo subFolder : folder.getSubFolders()) {
            writeFolderTree(pst, subFolder, mboxWriter, filter);
        }
    }

    /**
     * Export folder tree to MBOX files. Each folder is saved in an individual file.
     */
    private static void exportFolderTree(PersonalStorage pst, FolderInfo folder, String outputPath, MessageAcceptanceCallback filter) {
        if (!DirectoryHelper.exists(outputPath)) {
            DirectoryHelper.create(outputPath);
        }

        String mboxFileName = PathHelper.combine(outputPath, StringHelper.isNullOrEmpty(folder.getDisplayName()) ? beg.a(new byte[]{}) : folder.getDisplayName());
        if (!isWithinDirectory(outputPath, mboxFileName)) {
            throw new ArgumentException("Folder display name resolves to a path outside the output directory.", "folder");
        }
        String nextOutDirName = StringHelper.concat(new String[]{mboxFileName, beg.a(new byte[]{})});
        MboxrdStorageWriter mboxStorageWriter = new MboxrdStorageWriter(FileHelper.create(mboxFileName), false);
        try {
            writeFolderMessages(pst, folder, mboxStorageWriter, filter);
        } finally {
            mboxStorageWriter.dispose();
        }

        // Process sub folders 
        for (FolderInfo subFolder : folder.getSubFolders()) {
            exportFolderTree(pst, subFolder, nextOutDirName, filter);

        }
    }

    /**
     * Checks whether the specified path is located inside the specified directory.
     */
    private static boolean isWithinDirectory(String directory, String path) {
        try {
            File base = new File(directory).getCanonicalFile();
            File target = new File(path).getCanonicalFile();
            for (File parent = target.getParentFile(); parent != null; parent = parent.getParentFile()) {
                if (parent.equals(base)) {
                    return true;
                }
            }
            return false;
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Convert all messages in the specified folder to MailMessages and write to the mbox file.
     */
    private static void writeFolderMessages(PersonalStorage pst, FolderInfo folder, MboxStorageWriter mboxStorageWriter, MessageAcceptanceCallback filter) {
        for (MessageInfo item : folder.getContents()) {
            MapiMessage message = pst.extractMessage(item);

            if (filter != null && !filter.invoke(message)) {
                continue;
            }

            IMapiMessageConverter converter = FormatRegistry.getInstance().getProvider(message.getMessageClass());
            MailMessage mailMessage = converter.toMailMessage(message);
            mboxStorageWriter.writeMessage(mailMessage);
        }
    }
}
