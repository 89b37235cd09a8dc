package com.aspose.email;

import com.aspose.email.system.io.FileStream;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.private_.collections.ArrayLists;
import java.util.ArrayList;
import java.util.Iterator;

/// <summary>
/// This class contains methods to work with MSG message attachments.
/// </summary>
class AttachmentUtils
{
	/// <summary>
	/// Removes attachment entries from file.
	/// </summary>
	/// <param name="fileName">Name of the file to remove attachment entries from.</param>
	public static void removeAttachmentEntries(String fileName)
	{
		// create a storage reader/writer for dealing with compound files
		CompoundFile rd = new CompoundFile(fileName);

		// walk through all the root-level storages...
		Iterator iter = rd.getRootStorage().getEntryNames().iterator();

		// Remove attachment streams
		ArrayList<String> attachmentsEntries = new ArrayList<String>();
		// Case-insensitive match on the first 17 characters, the length of "__attach_version1".
		while (iter.hasNext())
		{
			String entryName = (String)iter.next();
			if (StringHelper.compareRange(entryName, 0, "__attach_version1", 0, 17, true) == 0)
			{
				ArrayLists.append(attachmentsEntries, entryName);
			}
		}

		// Names are collected first and removed afterwards, so the root storage is not changed
		// while its names are being iterated.
		for (String entryToDel : attachmentsEntries)
		{

			rd.getRootStorage().removeEntry(entryToDel);
		}

		// The edited compound file is saved back to the same path.
		FileStream fs = new FileStream(fileName, 2);

		try 
		{
			rd.save(fs);
		} 
		finally 
		{
			if (fs != null) fs.close();
		}
	}

	/// <summary>
	/// Reads the attachments from file.
	/// </summary>
	/// <param name="fileName">Name of the file to read attachments from.</param>
	/// <returns>Message attachments.</returns>
	public static MapiAttachmentCollection readAttachments(String fileName)
	{
		// create a storage reader/writer for dealing with compound files
		CompoundFile rd = new CompoundFile(fileName);
		// Each "__attach_" storage is parsed into this message and then removed, and the file is
		// saved without them, so reading changes the file.
		MapiMessage mm = new MapiMessage();

		MsgEntryList entries = new MsgEntryList();
		for (Object entry : rd.getRootStorage().getEntryNames())
		{
			boolean isStorage = rd.getRootStorage().getEntry(entry) instanceof PropertyStorage;
			StreamInfo entryInfo = new StreamInfo();
			entryInfo.type = isStorage ? 1 : 2;
			entryInfo.name = entry.toString();
			if (isStorage)
			{
				if (entryInfo.name != null && entryInfo.name.startsWith("__attach_"))
					entries.addNode(new AttachmentStorageNode(entryInfo.copy()));
			}
		}

		for (MsgEntryNode pair : (Iterable<MsgEntryNode>)entries)
		{
			MapiNodeFactory.getInstance().createMapiNode(pair.getName()).parseStorage(mm, pair, rd.getRootStorage());
			// Removal follows the parsing of that entry, which reads from the same root storage.
			rd.getRootStorage().removeEntry(pair.getName());
		}

		FileStream fs = new FileStream(fileName, 2);
		
		try
		{			
			rd.save(fs);
		}
		finally
		{
			if (fs != null) fs.close();
		}

		return mm.getAttachments();
	}
}
