package com.aspose.email;

import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.internal.n.DirectoryHelper;
import com.aspose.email.internal.n.FileHelper;
import com.aspose.email.internal.n.PathHelper;
import com.aspose.email.system.exceptions.ArgumentNullException;

import java.io.File;
import java.io.IOException;
import java.util.Iterator;

    /**
     * Represents utility class for conversion between mailbox types
     * (for example {@code PersonalStorage} to {@code com.aspose.email.MboxStorageWriter}).
    
     */

public class MailboxConverter
{
	/**
	 * Convert storage of type ost/pst {@code PersonalStorage}
	 * to list of mbox files placed in folder pointed by <paramref name="storagePath"/>
	 * @param personalStorage PST/OST to convert
	 * @param storagePath Absolute path of the folder, where the resulting files 
	 * will be stored. Folder will be created if needed.
	 */
	public static void convertPersonalStorageToMbox(PersonalStorage personalStorage, String storagePath, MessageAcceptanceCallback acceptanceCallback)
	{
		if(personalStorage == null)
		{
			throw new ArgumentNullException(EncodedStrings.decode(new byte[]{}));
		}
		if(storagePath == null)
		{
			throw new ArgumentNullException(EncodedStrings.decode(new byte[]{}));
		}

		exportFolderTreeToDirectory(personalStorage, personalStorage.getRootFolder(), storagePath, acceptanceCallback);
	}
	
	/**
	 * Convert storage of type ost/pst {@code PersonalStorage}
	 * to single mbox file placed in new file stream provided by <paramref name="mboxStorageWriter"/>
	 * @param personalStorage PST/OST to convert
	 * @param mboxStorageWriter {@code MboxStorageWriter} instance that points to the stream where export will occur.
	 */
	public static void convertPersonalStorageToMbox(PersonalStorage personalStorage, MboxStorageWriter mboxStorageWriter, MessageAcceptanceCallback acceptanceCallback)
	{
		if(personalStorage == null)
		{
			throw new ArgumentNullException(EncodedStrings.decode(new byte[]{}));
		}
		if(mboxStorageWriter == null)
		{
			throw new ArgumentNullException(EncodedStrings.decode(new byte[]{}));
		}

		exportFolderTree(personalStorage, personalStorage.getRootFolder(), mboxStorageWriter, acceptanceCallback);
	}

    /**
     * Export contents of <paramref name="currentFolder"/> and it's subfolders to the given writer
     */
    private static void exportFolderTree(PersonalStorage personalStorage, FolderInfo currentFolder, MboxStorageWriter mboxStorageWriter, MessageAcceptanceCallback acceptanceCallback)
    {
        exportFolderMessages(personalStorage, currentFolder, mboxStorageWriter, acceptanceCallback);
        for(Iterator<FolderInfo> folderItera = currentFolder.getSubFolders().iterator(); folderItera.hasNext();)
        {
            exportFolderTree(personalStorage, folderItera.next(), mboxStorageWriter, acceptanceCallback);
        }
    }
    
    /**
     * Create directory structure for <paramref name="directoryPath"/> if needed and export contents of <paramref name="currentFolder"/> and it's subfolders
     */
    private static void exportFolderTreeToDirectory(PersonalStorage personalStorage, FolderInfo currentFolder, String directoryPath, MessageAcceptanceCallback acceptanceCallback)
    {
        if(!DirectoryHelper.exists(directoryPath))
        {
            DirectoryHelper.createDirectory(directoryPath);
        }
        String subDirectoryPath = directoryPath;
        String filePath = PathHelper.combine(subDirectoryPath, StringHelper.isNullOrEmpty(currentFolder.getDisplayName()) ? EncodedStrings.decode(new byte[]{}) : currentFolder.getDisplayName());
        requireInsideDirectory(directoryPath, filePath);
        subDirectoryPath = StringHelper.concat(new String[]{filePath, EncodedStrings.decode(new byte[]{})});
        MboxrdStorageWriter mboxStorageWriter = new MboxrdStorageWriter(FileHelper.createStream(filePath), false);
        try
        {
          exportFolderMessages(personalStorage, currentFolder, mboxStorageWriter, acceptanceCallback);
        }
        finally
        {
            if(mboxStorageWriter != null)
            {
                    mboxStorageWriter.dispose();
            }
        }
        for(Iterator<FolderInfo> folderItera = currentFolder.getSubFolders().iterator(); folderItera.hasNext();)
        {
            exportFolderTreeToDirectory(personalStorage, folderItera.next(), subDirectoryPath, acceptanceCallback);
        }
    }

    /**
     * Ensures that <paramref name="filePath"/> resolves to a location inside <paramref name="directoryPath"/>
     */
    private static void requireInsideDirectory(String directoryPath, String filePath)
    {
        try
        {
            String base = new File(directoryPath).getCanonicalPath();
            String target = new File(filePath).getCanonicalPath();
            String prefix = base.endsWith(File.separator) ? base : base + File.separator;
            if (!target.startsWith(prefix))
            {
                throw new IllegalArgumentException("Folder name resolves outside of the target directory: " + filePath);
            }
        }
        catch (IOException e)
        {
            throw new IllegalStateException(e.getMessage(), e);
        }
    }

    /**
     * Write contents of the folder (without subfolders) to mbox file
     */
    private static void exportFolderMessages(PersonalStorage personalStorage, FolderInfo currentFolder, MboxStorageWriter mboxStorageWriter, MessageAcceptanceCallback acceptanceCallback)
    {
        for(Iterator<MessageInfo> itMessageInfo = currentFolder.getContents().iterator(); itMessageInfo.hasNext();)
        {
            MessageInfo messageInfo = itMessageInfo.next();
            MapiMessage mapiMessage = personalStorage.extractMessage(messageInfo);
            if(acceptanceCallback == null || acceptanceCallback.invoke(mapiMessage))
            {
                mboxStorageWriter.writeMessage(ProviderRegistry.getInstance().getProvider(mapiMessage.getMessageClass()).convert(mapiMessage));
            }
        }
    }
}
