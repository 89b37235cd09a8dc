/*
 * Walks a PersonalStorage folder tree depth-first and writes its messages as mbox, either into one
 * writer supplied by the caller or into one file per folder under a save directory. In the file
 * form, each folder's subfolders go into a directory derived from that folder's file name. Each
 * message is extracted from the storage, passed through an optional filter, and converted by the
 * handler registered for its message class before it is written.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.io.FileHelper;
import com.aspose.email.internal.binaryio.FileSystemPaths;
import com.aspose.email.internal.n.PathValidator;
import com.aspose.email.system.exceptions.ArgumentNullException;

import java.nio.file.Path;
import java.nio.file.Paths;

public class MailboxConverter
{
	public static void convertPersonalStorageToMbox(PersonalStorage pstStorage, String saveDir,
			MessageAcceptanceCallback filter) {
		if (null == pstStorage)
			throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));

		if (null == saveDir)
			throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));

		convertFolderToMboxFile(pstStorage, pstStorage.getRootFolder(), saveDir, filter);
	}

	/**
	 * The caller owns the writer, and this path never disposes it.
	 */
	public static void convertPersonalStorageToMbox(PersonalStorage pstStorage,
			MboxStorageWriter mboxWriter, MessageAcceptanceCallback filter) {
		if (null == pstStorage)
			throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));

		if (null == mboxWriter)
			throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));

		convertFolderToMbox(pstStorage, pstStorage.getRootFolder(), mboxWriter, filter);
	}

	private static void convertFolderToMbox(PersonalStorage pstStorage, FolderInfo folder,
			MboxStorageWriter mboxWriter, MessageAcceptanceCallback filter) {
		writeFolderMessages(pstStorage, folder, mboxWriter, filter);
		// A folder's own messages are written before those of its subfolders.
		for (FolderInfo subFolder : folder.getSubFolders()) {
			convertFolderToMbox(pstStorage, subFolder, mboxWriter, filter);
		}
	}

	private static void convertFolderToMboxFile(PersonalStorage pstStorage, FolderInfo folder,
			String saveDir, MessageAcceptanceCallback filter) {
		if (!PathValidator.isValid(saveDir)) {
			PathValidator.ensureValid(saveDir);
		}

		// A folder with a null or empty display name gets a fallback file name.
		String fileName = FileSystemPaths.combine(saveDir,
				StringHelper.isNullOrEmpty(folder.getDisplayName()) ? ResourceStringDecoder.decode(new byte[]{}) : folder
						.getDisplayName());
		// The check runs before any file is created, so a display name such as "../x" fails before
		// anything is written outside saveDir.
		ensureWithinDirectory(saveDir, fileName);
		String subfolderDir = StringHelper.concat(new String[]{fileName, ResourceStringDecoder.decode(new byte[]{})});

		MboxSaveOptions mboxOptions = new MboxSaveOptions();
		// With leaveOpen set to false, disposing the writer also closes the file stream it was
		// given.
		mboxOptions.setLeaveOpen(false);
		MboxrdStorageWriter mboxWriter = new MboxrdStorageWriter(FileHelper.createFileStream(fileName), mboxOptions);
		try {
			writeFolderMessages(pstStorage, folder, mboxWriter, filter);
		} finally {
			if (mboxWriter != null)
				mboxWriter.dispose();
		}

		// Subfolders are processed only after this folder's file is closed, using subfolderDir as
		// their save directory.
		for (FolderInfo subFolder : folder.getSubFolders()) {
			convertFolderToMboxFile(pstStorage, subFolder, subfolderDir, filter);
		}
	}

	private static void ensureWithinDirectory(String dir, String path) {
		Path base = Paths.get(dir).toAbsolutePath().normalize();
		Path target = Paths.get(path).toAbsolutePath().normalize();
		// Path.startsWith compares whole name elements, so with dir "/out", "/out2/a" and
		// "/out/../etc" are both rejected. A name that resolves to the directory itself is
		// rejected too.
		if (target.equals(base) || !target.startsWith(base)) {
			throw new IllegalArgumentException("Folder name resolves outside the target directory: " + path);
		}
	}

	private static void writeFolderMessages(PersonalStorage pstStorage, FolderInfo folder,
			MboxStorageWriter mboxWriter, MessageAcceptanceCallback filter) {
		for (MessageInfo messageInfo : folder.getContents()) {
			MapiMessage message = pstStorage.extractMessage(messageInfo);

			// A null filter accepts every message, and a filter that returns false skips that
			// message.
			if (filter != null && !filter.invoke(message))
				continue;

			// the handler registered for the message class converts it to a MailMessage
			mboxWriter.writeMessage(MessageHandlerRegistry.getInstance().getHandler(
					message.getMessageClass()).convert(message));
		}
	}
}
