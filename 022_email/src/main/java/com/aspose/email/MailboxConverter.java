/*
 * Turns a PST storage's folder tree into MBOX output, either into one supplied writer or into one
 * file per folder under a directory. Both public methods reject null arguments, then walk the tree
 * depth-first from the root, writing a folder's messages before visiting its subfolders. Each
 * message is extracted as a MapiMessage, may be skipped by the optional acceptance callback, and
 * is converted to a MailMessage by the handler registered for its message class. In the directory
 * variant, each folder gets its own writer, which is disposed before that folder's children are
 * processed.
 */
package com.aspose.email;

import com.aspose.email.internal.b.StringExtensions;
import com.aspose.email.internal.io.PathUtil;
import com.aspose.email.system.exceptions.ArgumentNullException;

import java.util.Iterator;

/**
 * Represents a class to convert between mailboxes.
 */
public class MailboxConverter {
    /**
     * Converts a PST file to a tree of MBOX files.
     *
     * @param personalStorage The PST storage to be converted.
     * @param storagePath The directory with tree of MBOX files.
     * @param acceptanceCallback The callback method to allow ignoring some messages from being saved.
     */
    public static void convertPersonalStorageToMbox(PersonalStorage personalStorage, String storagePath, MessageAcceptanceCallback acceptanceCallback) {
        if (personalStorage == null) {
            throw new ArgumentNullException(zbny.a(new byte[]{}));
        }

        if (storagePath == null) {
            throw new ArgumentNullException(zbny.a(new byte[]{}));
        }

        convertFolderTreeToPath(personalStorage, personalStorage.getRootFolder(), storagePath, acceptanceCallback);
    }

    /**
     * Converts a PST file to a tree of MBOX files.
     *
     * @param personalStorage The PST storage to be converted.
     * @param mboxStorageWriter The MBOX storage writer.
     * @param acceptanceCallback The callback method to allow ignoring some messages from being saved.
     */
    public static void convertPersonalStorageToMbox(PersonalStorage personalStorage, MboxStorageWriter mboxStorageWriter, MessageAcceptanceCallback acceptanceCallback) {
        if (personalStorage == null) {
            throw new ArgumentNullException(zbny.a(new byte[]{}));
        }

        if (mboxStorageWriter == null) {
            throw new ArgumentNullException(zbny.a(new byte[]{}));
        }

        // All folders share the one writer passed in, so every accepted message lands in a single
        // MBOX stream, with parents ahead of their children.
        convertFolderTree(personalStorage, personalStorage.getRootFolder(), mboxStorageWriter, acceptanceCallback);
    }

    private static void convertFolderTree(PersonalStorage personalStorage, FolderInfo folderInfo, MboxStorageWriter mboxStorageWriter, MessageAcceptanceCallback acceptanceCallback) {
        writeFolderMessages(personalStorage, folderInfo, mboxStorageWriter, acceptanceCallback);

        Iterator iterator = folderInfo.getSubFolders().iterator();
        while (iterator.hasNext()) {
            convertFolderTree(personalStorage, (FolderInfo) iterator.next(), mboxStorageWriter, acceptanceCallback);
        }
    }

    private static void convertFolderTreeToPath(PersonalStorage personalStorage, FolderInfo folderInfo, String basePath, MessageAcceptanceCallback acceptanceCallback) {
        if (!com.aspose.email.internal.n.PathValidator.isValid(basePath)) {
            com.aspose.email.internal.n.PathValidator.validate(basePath);
        }

        // A folder with a null or empty display name gets a fixed fallback name, so the combined
        // path always has a final element.
        String targetPath = PathUtil.combine(basePath, StringExtensions.isNullOrEmpty(folderInfo.getDisplayName()) ? zbny.a(new byte[]{}) : folderInfo.getDisplayName());
        // Runs before any file is created, so a bad display name throws without leaving a file on
        // disk.
        ensureWithinBasePath(basePath, targetPath);
        // Children are placed under a path built from this folder's file path plus a fixed suffix,
        // so every nesting level adds one more element to the path.
        String childBasePath = StringExtensions.concatAll(new String[]{targetPath, zbny.a(new byte[]{})});
        MboxSaveOptions mboxSaveOptions = new MboxSaveOptions();
        // With leave-open off, disposing the writer also closes the file stream created just
        // below.
        mboxSaveOptions.setLeaveOpen(false);
        MboxrdStorageWriter mboxStorageWriter = new MboxrdStorageWriter(com.aspose.email.internal.io.FileStreamFactory.create(targetPath), mboxSaveOptions);

        try {
            writeFolderMessages(personalStorage, folderInfo, mboxStorageWriter, acceptanceCallback);
        } finally {
            // The writer is released even if writing fails; the exception still propagates, so no
            // subfolders are visited.
            if (mboxStorageWriter != null) {
                mboxStorageWriter.dispose();
            }
        }

        Iterator iterator = folderInfo.getSubFolders().iterator();
        while (iterator.hasNext()) {
            convertFolderTreeToPath(personalStorage, (FolderInfo) iterator.next(), childBasePath, acceptanceCallback);
        }
    }

    private static void ensureWithinBasePath(String basePath, String targetPath) {
        java.nio.file.Path base = java.nio.file.Paths.get(basePath).toAbsolutePath().normalize();
        java.nio.file.Path target = java.nio.file.Paths.get(targetPath).toAbsolutePath().normalize();
        // Path.startsWith compares whole name elements, so a base of /out does not match /out2.
        // With a base of /out, a name of "../x" normalizes to /x and throws; a name of "."
        // resolves to /out itself, which the equals test also rejects.
        if (!target.startsWith(base) || target.equals(base)) {
            throw new IllegalArgumentException("Folder name resolves outside the storage path: " + targetPath);
        }
    }

    private static void writeFolderMessages(PersonalStorage personalStorage, FolderInfo folderInfo, MboxStorageWriter mboxStorageWriter, MessageAcceptanceCallback acceptanceCallback) {
        Iterator iterator = folderInfo.getContents().iterator();
        while (iterator.hasNext()) {
            MapiMessage message = personalStorage.extractMessage((MessageInfo) iterator.next());

            if (acceptanceCallback != null) {
                // A null callback accepts every message; a false result skips only that message.
                if (acceptanceCallback.invoke(message) == false) {
                    continue;
                }
            }

            mboxStorageWriter.writeMessage(HandlerRegistry.getInstance().getHandler(message.getMessageClass()).toMailMessage(message));
        }
    }
}
