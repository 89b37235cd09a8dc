/*
 * Writes the messages of a PersonalStorage as mbox, walking the folder tree depth-first from the
 * root. One entry point sends every folder to a single caller-supplied MboxStorageWriter. The
 * other builds a directory tree with one mbox file per folder and puts each folder's subfolders
 * under a directory derived from its file path. Both use writeFolderMessages, which extracts each
 * message, lets the optional callback filter it, and converts it with the provider registered for
 * its message class.
 */
package com.aspose.email;

import com.aspose.email.internal.io.DirectoryHelper;
import com.aspose.email.internal.io.FileHelper;
import com.aspose.email.internal.io.PathUtils;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.system.exceptions.ArgumentNullException;

/**
 * Provides data conversion from mailbox to mailbox.
*/
public class MailboxConverter
{
	/**
	 * Converts any supported format to mbox format.
	 *
	 * @param source Any supported format.
	 * @param target Mbox file path.
	*/
	public static void convertPersonalStorageToMbox(PersonalStorage source, String target, MessageAcceptanceCallback callback)
	{
		if (source == null)
		{
			throw new ArgumentNullException(zbfa.a(new byte[]{}));
		}
		if (target == null)
		{
			throw new ArgumentNullException(zbfa.a(new byte[]{}));
		}
		// Starts at the root, so the root's own messages get a file too, named from its display
		// name or a fixed name when that is empty.
		convertFolderToFile(source, source.getRootFolder(), target, callback);
	}

	/**
	 * Converts any supported format to mbox format.
	 *
	 * @param source Any supported format.
	 * @param destination Mbox storage writer, for instance created with the MboxStorageWriter constructor
	*/
	public static void convertPersonalStorageToMbox(PersonalStorage source, MboxStorageWriter destination, MessageAcceptanceCallback callback)
	{
		if (source == null)
		{
			throw new ArgumentNullException(zbfa.a(new byte[]{}));
		}
		if (destination == null)
		{
			throw new ArgumentNullException(zbfa.a(new byte[]{}));
		}
		convertFolder(source, source.getRootFolder(), destination, callback);
	}
	
	private static void convertFolder(PersonalStorage source, FolderInfo folder, MboxStorageWriter destination, MessageAcceptanceCallback callback)
	{
		// Parent messages are written before recursing, so in the shared writer each folder's
		// messages come before those of its subfolders.
		writeFolderMessages(source, folder, destination, callback);
		for(Object subFolder : folder.getSubFolders())
		{
			convertFolder(source, (FolderInfo) subFolder, destination, callback);
		}
	}

	private static void convertFolderToFile(PersonalStorage source, FolderInfo folder, String path, MessageAcceptanceCallback callback)
	{
		// Each recursion level passes subFoldersPath here, so nested directories are created only
		// as the recursion reaches them.
		if (!DirectoryHelper.exists(path))
		{
			DirectoryHelper.create(path);
		}
		String filePath = PathUtils.combine(path, StringUtils.isNullOrEmpty(folder.getDisplayName()) ? zbfa.a(new byte[]{}) : toFileName(folder.getDisplayName()));
		// Child folders are placed under the folder's file path with a fixed suffix appended.
		String subFoldersPath = StringUtils.concat(new String[]{filePath, zbfa.a(new byte[]{})});
		MboxrdStorageWriter fileWriter = new MboxrdStorageWriter(FileHelper.openWriteStream(filePath), false);
		try
		{
			writeFolderMessages(source, folder, fileWriter, callback);
		}
		finally
		{
			// Disposed in finally so the file is released even if a conversion throws; subfolders
			// are handled only afterwards, so one writer per call is open at a time.
			fileWriter.dispose();
		}
		for(Object subFolder : folder.getSubFolders())
		{
			convertFolderToFile(source, (FolderInfo) subFolder, subFoldersPath, callback);
		}
	}

	private static String toFileName(String name)
	{
		// Separators become underscores, so a display name such as "A/B" gives the single file
		// "A_B" rather than a nested path.
		String fileName = name.replace('/', '_').replace('\\', '_');
		if (java.io.File.separatorChar == '\\')
		{
			fileName = fileName.replace(':', '_');
		}
		// A name of only dots and spaces, such as "..", becomes "__": ".." maps to "  ", trims to
		// empty, and then each dot is replaced.
		if (fileName.replace('.', ' ').trim().isEmpty())
		{
			fileName = fileName.replace('.', '_');
		}
		return fileName;
	}

	private static void writeFolderMessages(PersonalStorage source, FolderInfo folder, MboxStorageWriter destination, MessageAcceptanceCallback callback)
	{
		for(Object mi : folder.getContents())
		{
			MapiMessage mapiMessage = source.extractMessage((MessageInfo) mi);
			// A null callback accepts every message; a callback returning false skips the message
			// before conversion.
			if(callback == null || callback.invoke(mapiMessage))
			{
				MapiMessageConverter converter = ProviderRegistry.getInstance().getProvider(mapiMessage.getMessageClass());
				destination.writeMessage(converter.convert(mapiMessage));				
			}
		}
	}
}
