/*
 * Exports a PersonalStorage folder tree to mbox, either into one supplied writer or as one mbox
 * file per folder under a directory. Both public entry points check their arguments and then
 * recurse from the root: each folder's messages are written first, then its subfolders in iterator
 * order. In directory mode, each folder's file path is checked against its parent directory before
 * the file is opened.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.io.PathUtils;
import com.aspose.email.system.exceptions.ArgumentNullException;

import java.util.Iterator;

public class MailboxConverter
{
	/**
		Converts pst file to mbox format.
		@param personalStorage The storage to export
		@param storagePath The path to export to
		@param acceptanceCallback The method that allows messages filtering
	*/
	public static void convertPersonalStorageToMbox(PersonalStorage personalStorage, String storagePath, MessageAcceptanceCallback acceptanceCallback)
	{
		if (personalStorage == null)
		{
			// Both checks run before any directory is created or any file is opened.
			throw new ArgumentNullException(StringDecoder.decodeString(new byte[] {}));
		}
		if (storagePath == null)
		{
			throw new ArgumentNullException(StringDecoder.decodeString(new byte[] {}));
		}
		exportFolderToPath(personalStorage, personalStorage.getRootFolder(), storagePath, acceptanceCallback);
	}

	/**
		Converts pst file to mbox format.
		@param personalStorage The storage to export
		@param mboxStorageWriter The writer to write messages to
		@param acceptanceCallback The method that allows messages filtering
	*/
	public static void convertPersonalStorageToMbox(PersonalStorage personalStorage, MboxStorageWriter mboxStorageWriter, MessageAcceptanceCallback acceptanceCallback)
	{
		if (personalStorage == null)
		{
			throw new ArgumentNullException(StringDecoder.decodeString(new byte[] {}));
		}
		if (mboxStorageWriter == null)
		{
			throw new ArgumentNullException(StringDecoder.decodeString(new byte[] {}));
		}
		exportFolder(personalStorage, personalStorage.getRootFolder(), mboxStorageWriter, acceptanceCallback);
	}

	/**
	 * A depth-first walk where every folder writes into the same writer, so the mbox output holds
	 * no folder structure.
	 */
	private static void exportFolder(PersonalStorage personalStorage, FolderInfo folderInfo, MboxStorageWriter writer, MessageAcceptanceCallback acceptanceCallback)
	{
		writeFolderMessages(personalStorage, folderInfo, writer, acceptanceCallback);
		Iterator iterator = folderInfo.getSubFolders().iterator();
		while (iterator.hasNext())
		{
			exportFolder(personalStorage, (FolderInfo)iterator.next(), writer, acceptanceCallback);
		}
	}

	// Writes each folder into its own mbox file; subfolders go below a path derived from the folder's file.
	private static void exportFolderToPath(PersonalStorage personalStorage, FolderInfo folderInfo, String storagePath, MessageAcceptanceCallback acceptanceCallback)
	{
		// Below the root, storagePath is the parent's derived newPath, so each nesting level gets
		// its own directory.
		if (!com.aspose.email.internal.io.DirectoryUtils.exists(storagePath))
		{
			com.aspose.email.internal.io.DirectoryUtils.createDirectory(storagePath);
		}
		// A folder with a null or empty display name falls back to a fixed file name.
		String filePath = PathUtils.combine(storagePath, StringHelper.isNullOrEmpty(folderInfo.getDisplayName()) ? StringDecoder.decodeString(new byte[] {}) : folderInfo.getDisplayName());
		// The check runs before the file is opened. A name such as "../etc" under base /out
		// resolves to /etc, so it throws and nothing is written.
		ensureInsideFolder(storagePath, filePath);
		String newPath = StringHelper.concatAll(new String[] { filePath, StringDecoder.decodeString(new byte[] {}) });
		MboxSaveOptions saveOptions = new MboxSaveOptions();
		saveOptions.setLeaveOpen(false);
		com.aspose.email.MboxrdStorageWriter mboxWriter = new com.aspose.email.MboxrdStorageWriter(com.aspose.email.internal.io.FileOpener.open(filePath), saveOptions);
		try
		{
			writeFolderMessages(personalStorage, folderInfo, mboxWriter, acceptanceCallback);
		}
		finally
		{
			if (mboxWriter != null)
			{
				// Disposal happens in finally, so the file is released even when writing fails,
				// and before any subfolder is exported.
				mboxWriter.dispose();
			}
		}
		Iterator iterator = folderInfo.getSubFolders().iterator();
		while (iterator.hasNext())
		{
			exportFolderToPath(personalStorage, (FolderInfo)iterator.next(), newPath, acceptanceCallback);
		}
	}

	private static void ensureInsideFolder(String basePath, String filePath)
	{
		try
		{
			java.io.File base = new java.io.File(basePath).getCanonicalFile();
			java.io.File file = new java.io.File(filePath).getCanonicalFile();
			// Path.startsWith compares whole name elements, so /out2 does not count as inside
			// /out. A path equal to the base is rejected because the file would be the directory
			// itself.
			if (!file.toPath().startsWith(base.toPath()) || file.equals(base))
			{
				throw new IllegalArgumentException("Folder name resolves outside the export folder: " + filePath);
			}
		}
		catch (java.io.IOException e)
		{
			// A canonicalization failure is rethrown unchecked, which stops the export.
			throw new IllegalStateException(e);
		}
	}

	private static void writeFolderMessages(PersonalStorage personalStorage, FolderInfo folderInfo, MboxStorageWriter writer, MessageAcceptanceCallback acceptanceCallback)
	{
		Iterator iterator = folderInfo.getContents().iterator();
		while (iterator.hasNext())
		{
			MapiMessage mapiMessage = personalStorage.extractMessage((MessageInfo)iterator.next());
			// With no callback, every message is written.
			if (acceptanceCallback == null || acceptanceCallback.invoke(mapiMessage) == true)
			{
				// The converter is looked up by the message's class, so each message type gets its
				// own converter.
				writer.writeMessage(ContentHandlerRegistry.getInstance().resolve(mapiMessage.getMessageClass()).convert(mapiMessage));
			}
		}
	}
}
