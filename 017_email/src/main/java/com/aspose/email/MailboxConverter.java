/*
 * Converts a PST store to Mbox output, either as one file per folder in a directory tree or as one
 * stream through a caller's writer. Both entry points walk the folders depth-first from the root
 * folder. writeFolderMessages extracts each message, lets the optional callback filter it, turns
 * it into a mail message with the interpreter for its message class, and writes it.
 */
package com.aspose.email;

import com.aspose.email.internal.io.DirectoryUtil;
import com.aspose.email.internal.io.StringEncoder;
import com.aspose.email.internal.util.StringArrayUtil;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.InvalidOperationException;
import java.nio.file.Path;
import java.nio.file.Paths;

/** 
 Provides the converter for Mbox file and PST file.
*/
public class MailboxConverter
{
	/** 
	 Converts the PST file to several Mbox files.
	
	@param personalStorage PST file.
	@param storagePath Path to save Mbox.
	@param acceptanceCallback The callback accepts message if returns true.
	*/
	public static void convertPersonalStorageToMbox(PersonalStorage personalStorage, String storagePath, MessageAcceptanceCallback acceptanceCallback)
	{
		if (personalStorage == null)
		{
			throw new ArgumentNullException("personalStorage");
		}

		if (storagePath == null)
		{
			throw new ArgumentNullException("storagePath");
		}

		// Starts at the root folder, so the root also gets its own Mbox file, named by its display
		// name.
		convertFolderTree(personalStorage, personalStorage.getRootFolder(), storagePath, acceptanceCallback);
	}

	/** 
	 Converts the PST file to Mbox file.
	
	@param personalStorage PST file.
	@param mboxStorageWriter The Mbox writer.
	@param acceptanceCallback The callback accepts message if returns true.
	*/
	public static void convertPersonalStorageToMbox(PersonalStorage personalStorage, MboxStorageWriter mboxStorageWriter, MessageAcceptanceCallback acceptanceCallback)
	{
		if (personalStorage == null)
		{
			throw new ArgumentNullException("personalStorage");
		}

		if (mboxStorageWriter == null)
		{
			throw new ArgumentNullException("mboxStorageWriter");
		}

		// The caller owns this writer; nothing here disposes it.
		writeFolderTree(personalStorage, personalStorage.getRootFolder(), mboxStorageWriter, acceptanceCallback);
	}

	private static void writeFolderTree(PersonalStorage storage, FolderInfo folder, MboxStorageWriter writer, MessageAcceptanceCallback callback)
	{
		// Pre-order: a folder's messages are written before those of its subfolders, all into the
		// same writer.
		writeFolderMessages(storage, folder, writer, callback);
		for (FolderInfo f : folder.getSubFolders())
		{
			writeFolderTree(storage, f, writer, callback);
		}
	}

	private static void convertFolderTree(PersonalStorage storage, FolderInfo folder, String path, MessageAcceptanceCallback callback)
	{
		// Creates each level's directory on entry, so a name.sbd directory only appears when the
		// parent folder has subfolders.
		if (!DirectoryUtil.exists(path))
		{
			DirectoryUtil.createDirectory(path);
		}

		String pathToMessages = StringEncoder.combine(path, folder.getDisplayName());
		// Blocks display names that resolve outside the target directory; for example, if the
		// combined path is /out/../x, it normalizes to /x, which is not under /out, so the
		// conversion throws.
		if (!isInsideFolder(path, pathToMessages))
		{
			throw new InvalidOperationException("Folder name leads outside of the storage path");
		}
		// Subfolders go into a sibling directory named after the folder's file with .sbd appended.
		String nestedFolderPath = StringArrayUtil.concat(new String[]{pathToMessages, ".sbd"});
		// One file per folder; it is disposed in the finally block, even when writing fails,
		// before any subfolder is handled.
		MboxrdStorageWriter writer = new MboxrdStorageWriter(com.aspose.email.internal.io.FileUtil.create(pathToMessages), false);
		try
		{
			writeFolderMessages(storage, folder, writer, callback);
		}
		finally
		{
			if (writer != null) { writer.dispose(); }
		}

		for (FolderInfo f : folder.getSubFolders())
		{
			convertFolderTree(storage, f, nestedFolderPath, callback);
		}
	}

	private static boolean isInsideFolder(String basePath, String candidatePath)
	{
		Path base = Paths.get(basePath).toAbsolutePath().normalize();
		Path candidate = Paths.get(candidatePath).toAbsolutePath().normalize();
		// A name that resolves to the base itself is also rejected, since it would create a file
		// on top of the directory.
		return candidate.startsWith(base) && !candidate.equals(base);
	}

	private static void writeFolderMessages(PersonalStorage storage, FolderInfo folder, MboxStorageWriter writer, MessageAcceptanceCallback callback)
	{
		for (MessageInfo m : folder.getContents())
		{
			MapiMessage msg = storage.extractMessage(m);
			// A null callback accepts every message; a false result skips the message.
			if (callback != null && !callback.invoke(msg))
			{
				continue;
			}

			// Each message is turned into a mail message by the interpreter chosen for its message
			// class.
			writer.writeMessage(MailMessageInterpretorFactory.getInstance().getIntepretor(msg.getMessageClass()).interpret(msg));
		}
	}
}
