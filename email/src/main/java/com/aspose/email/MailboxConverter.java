package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.io.DirectoryHelper;
import com.aspose.email.internal.io.FileOpener;
import com.aspose.email.internal.io.PathHelper;
import com.aspose.email.system.exceptions.ArgumentNullException;

/**
 * <p>
 * A utility class providing conversion of PersonalStorage (pst) contents to MBOX storages.</p>
 *
 */
public class MailboxConverter
{

	/**
	 * <p>
	 * Saves all messages and their contents of PersonalStorage object to
	 * MBOX format files within folders system that is represented by
	 * provided <b>storagePath</b>.</p>
	 * 
	 * @param pst
	 *            The object that contains messages and their conent.
	 * @param storagePath
	 *            The path where to store MBOX format files.
	 * @throws ArgumentNullException
	 *             Thrown in case of <b>pst</b> or <b>storagePath</b> is a null reference.
	 */
	public static void convertPersonalStorageToMbox(PersonalStorage pst, String storagePath,
			MessageAcceptanceCallback messageAcceptanceCallback)
	{
		if (pst == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}

		if (storagePath == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}

		// Export personal storage messages.
		exportFolderTreeToPath(pst, pst.getRootFolder(), storagePath, messageAcceptanceCallback);
	}

	/**
	 * <p>
	 * Saves all messages and their contents of PersonalStorage object
	 * to the provided MBOX storage writer.</p>
	 * 
	 * @param pst
	 *            The object that contains messages and their conent.
	 * @param writer
	 *            The writer that receives the messages in MBOX format.
	 * @throws ArgumentNullException
	 *             Thrown in case of <b>pst</b> or <b>writer</b> is a null reference.
	 */
	public static void convertPersonalStorageToMbox(PersonalStorage pst, MboxStorageWriter writer,
			MessageAcceptanceCallback messageAcceptanceCallback)
	{
		if (pst == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}

		if (writer == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}

		// Export personal storage messages.
		exportFolderTree(pst, pst.getRootFolder(), writer, messageAcceptanceCallback);
	}

	/**
	 * <p>
	 * Recursively exports PST message folders to a single writer.
	 * </p>
	 * 
	 * @param pst
	 *            The object that contains messages and their conent.
	 * @param folder
	 *            The folder object which is processed.
	 * @param writer
	 *            The Mbox <see cref="MboxStorageWriter"/> object.
	 */
	private static void exportFolderTree(PersonalStorage pst, FolderInfo folder, MboxStorageWriter writer,
			MessageAcceptanceCallback messageAcceptanceCallback)
	{
		// Export folder messages.
		exportFolderMessages(pst, folder, writer, messageAcceptanceCallback);

		// Iterate through sub-folders.
		for (FolderInfo subFolder : folder.getSubFolders())
		{
			exportFolderTree(pst, subFolder, writer, messageAcceptanceCallback);
		}
	}

	/**
	 * <p>
	 * Recursively exports PST message folders to MBOX files, one file per folder.
	 * </p>
	 * 
	 * @param pst
	 *            The object that contains messages and their conent.
	 * @param folder
	 *            The folder object which is processed.
	 * @param path
	 *            The path where store MBOX files.
	 */
	private static void exportFolderTreeToPath(PersonalStorage pst, FolderInfo folder, String path,
			MessageAcceptanceCallback messageAcceptanceCallback)
	{
		// Check whether the main path exists.
		if (!DirectoryHelper.exists(path))
		{
			// Create it.
			DirectoryHelper.createDirectory(path);
		}

		// Get MBOX file name.
		String fname = combineWithinBase(path, StringHelper.isNullOrEmpty(folder.getDisplayName())
				? StringDecoder.decode(new byte[]{}) : folder.getDisplayName());

		// Determine the name for the sub-folder storage.
		String spath = StringHelper.concat(new String[]{fname, StringDecoder.decode(new byte[]{})});

		// Create MBOX format storage for this folder.
		MboxrdStorageWriter mw = new MboxrdStorageWriter(FileOpener.openFile(fname), false);

		try
		{
			// Export folder messages.
			exportFolderMessages(pst, folder, mw, messageAcceptanceCallback);
		} finally
		{
			if (mw != null)
				mw.dispose();
		}

		// Iterate through sub-folders.
		for (FolderInfo subFolder : folder.getSubFolders())
		{
			exportFolderTreeToPath(pst, subFolder, spath, messageAcceptanceCallback);
		}
	}

	/**
	 * <p>
	 * Combines the base path with a folder name and makes sure the result
	 * lies inside the base path.
	 * </p>
	 */
	private static String combineWithinBase(String basePath, String name)
	{
		String combined = PathHelper.combine(basePath, name);
		try
		{
			String base = new java.io.File(basePath).getCanonicalPath();
			String target = new java.io.File(combined).getCanonicalPath();
			String prefix = base.endsWith(java.io.File.separator) ? base : base + java.io.File.separator;
			if (!target.startsWith(prefix) || target.length() <= prefix.length())
			{
				throw new IllegalArgumentException("Folder name resolves outside of the storage path: " + name);
			}
		}
		catch (java.io.IOException e)
		{
			throw new RuntimeException(e);
		}
		return combined;
	}

	/// <summary>
	/// Writes the messages of a single folder that pass the acceptance callback.
	/// </summary>
	private static void exportFolderMessages(PersonalStorage pst, FolderInfo folder, MboxStorageWriter writer,
			MessageAcceptanceCallback messageAcceptanceCallback)
	{
		// Process folder messages.
		for (MessageInfo messageInfo : folder.getContents())
		{
			// Extract message.
			MapiMessage message = pst.extractMessage(messageInfo);

			if (messageAcceptanceCallback != null)
			{
				if (messageAcceptanceCallback.invoke(message) == false)
					continue;
			}

			// Get and serialize message.
			MailMessage msg = MapiConverterRegistry.getInstance().findType(message.getMessageClass())
					.convert(message);

			writer.writeMessage(msg);
		}
	}
}
