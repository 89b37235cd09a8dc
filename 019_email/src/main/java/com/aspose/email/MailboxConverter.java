package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.io.DirectoryHelper;
import com.aspose.email.internal.io.FileHelper;
import com.aspose.email.internal.io.FileNameHelper;
import com.aspose.email.system.exceptions.ArgumentNullException;

import java.io.File;
import java.io.IOException;

/** 
 Converter working with MailboxStorage implementations, that can convert one type of storage into another.
*/
public class MailboxConverter
{
	/** 
	 Converts PersonalStorage into MBOX folder structure.
	 @param personalStorage Source personal storage with messages.
	 @param storagePath Path to MBOX storage.
	 @param acceptanceCallback Method to be called before each message is written to target storage, return true to write it and false otherwise. For details see MessageAcceptanceCallback.
	*/
	public static void convertPersonalStorageToMbox(PersonalStorage personalStorage, String storagePath, MessageAcceptanceCallback acceptanceCallback)
	{
		if (personalStorage == null)
		{
			throw new ArgumentNullException(XorStringDecoder.decode(new byte[] {}));
		}

		if (storagePath == null)
		{
			throw new ArgumentNullException(XorStringDecoder.decode(new byte[] {}));
		}

		exportFolderTreeToPath(personalStorage, personalStorage.getRootFolder(), storagePath, acceptanceCallback);
	}

	/** 
	 Converts PersonalStorage into MailboxStorage.
	 @param personalStorage Source personal storage with messages.
	 @param mboxStorageWriter Target MailboxStorage.
	 @param acceptanceCallback Method to be called before each message is written to target storage, return true to write it and false otherwise. For details see MessageAcceptanceCallback.
	*/
	public static void convertPersonalStorageToMbox(PersonalStorage personalStorage, MboxStorageWriter mboxStorageWriter, MessageAcceptanceCallback acceptanceCallback)
	{
		if (personalStorage == null)
		{
			throw new ArgumentNullException(XorStringDecoder.decode(new byte[] {}));
		}

		if (mboxStorageWriter == null)
		{
			throw new ArgumentNullException(XorStringDecoder.decode(new byte[] {}));
		}

		exportFolderTree(personalStorage, personalStorage.getRootFolder(), mboxStorageWriter, acceptanceCallback);
	}

	private static void exportFolderTree(PersonalStorage pst, FolderInfo folderInfo, MboxStorageWriter mboxWriter, MessageAcceptanceCallback acceptanceCallback)
	{
		exportFolderContents(pst, folderInfo, mboxWriter, acceptanceCallback);
		for (FolderInfo subFolder : folderInfo.getSubFolders())
		{
			exportFolderTree(pst, subFolder, mboxWriter, acceptanceCallback);
		}
	}

	private static void exportFolderTreeToPath(PersonalStorage pst, FolderInfo folderInfo, String folderPath, MessageAcceptanceCallback acceptanceCallback)
	{
		if (!DirectoryHelper.exists(folderPath))
		{
			DirectoryHelper.create(folderPath);
		}

		String fileName = combineWithinFolder(folderPath, (StringHelper.isNullOrEmpty(folderInfo.getDisplayName()) ? XorStringDecoder.decode(new byte[] {}) : folderInfo.getDisplayName()));
		folderPath = StringHelper.concat(new String[] { fileName, XorStringDecoder.decode(new byte[] {}) });
		final MboxrdStorageWriter mboxWriter = new MboxrdStorageWriter(FileHelper.createStream(fileName), false);
		try
		{
			exportFolderContents(pst, folderInfo, mboxWriter, acceptanceCallback);
		}
		finally
		{
			if (mboxWriter != null)
			{
				mboxWriter.dispose();
			}
		}

		for (FolderInfo subFolder : folderInfo.getSubFolders())
		{
			exportFolderTreeToPath(pst, subFolder, folderPath, acceptanceCallback);
		}
	}

	private static String combineWithinFolder(String folderPath, String name)
	{
		String fileName = FileNameHelper.combine(folderPath, name);
		try
		{
			String base = new File(folderPath).getCanonicalPath();
			String prefix = base.endsWith(File.separator) ? base : base + File.separator;
			String target = new File(fileName).getCanonicalPath();
			if (!target.startsWith(prefix))
			{
				throw new IllegalArgumentException("Folder name resolves outside of the storage path: " + name);
			}
		}
		catch (IOException e)
		{
			throw new IllegalStateException(e);
		}
		return fileName;
	}

	private static void exportFolderContents(PersonalStorage pst, FolderInfo folderInfo, MboxStorageWriter mboxWriter, MessageAcceptanceCallback acceptanceCallback)
	{
		MapiMessage extractedMapiMessage;
		for (MessageInfo mi : folderInfo.getContents())
		{
			extractedMapiMessage = pst.extractMessage(mi);
			if (acceptanceCallback != null && !acceptanceCallback.invoke(extractedMapiMessage))
			{
				continue;
			}

			mboxWriter.writeMessage(ContentHandlerRegistry.getInstance().forContentType(extractedMapiMessage.getMessageClass()).convert(extractedMapiMessage));
		}
	}
}
