package com.aspose.email;

import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.collections.generic.IGenericEnumerator;
import com.aspose.email.system.collections.specialized.StringCollection;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

import java.io.Closeable;
import java.io.InputStream;

/** 
 Reads message in Outlook MSG format.
*/
public final class MapiMessageReader implements IDisposable, Closeable
{
	private final CompoundStorage root;
	private final CompoundFile compoundFile;
	private BlobEntry blobEntry = null;

	final CompoundFile getCompoundFile()
	{
		return compoundFile;
	}

	/** 
	 Initializes a new instance of the MapiMessageReader class.
	 
	 @param path The message file path.
	*/
	public MapiMessageReader(String path)
	{
		if (StringUtil.isNullOrEmpty(path))
		{
			throw new ArgumentException(ByteStringDecoder.decode(new byte[]{}));
		}
		compoundFile = new CompoundFile(path);
		this.root = compoundFile.getRoot();
	}

	/** 
	 Initializes a new instance of the MapiMessageReader class.
	 
	 @param stream The message stream.
	*/
	public MapiMessageReader(InputStream stream)
	{
		this(Stream.fromJava(stream));
	}

	MapiMessageReader(Stream stream)
	{
		if (stream == null)
		{
			throw new ArgumentNullException(ByteStringDecoder.decode(new byte[]{}));
		}

		compoundFile = new CompoundFile(stream);
		this.root = compoundFile.getRoot();
	}

	/** 
	 Loads the Outlook message.
	 
	 @return Returns the email message with attachments.
	*/
	public final MapiMessage readMessage()
	{

		MapiMessage message = MapiMessage.createFromSource(blobEntry);

		// make child storages streams
		RecordItemCollection entries = new RecordItemCollection();
		for (String entry : root.getKeys())
		{
			Object value = root.getValue(entry);
			boolean isStorage = value instanceof CompoundStorage;
			FolderInfo2 folderInfo = new FolderInfo2();
			folderInfo.attributes = isStorage ? 1 : 2;
			folderInfo.name = entry.toString();
			if (isStorage)
			{
				entries.addRecord(new EmbeddedContainerItem(folderInfo.copy()));
			}
			else
			{
				folderInfo.size = ((MemoryStream)value).getLength();
				entries.addRecord(new StreamItem(folderInfo.copy()));
			}
		}

		if (entries.size() > 0)
		{
			for (int i = 0; i < entries.size(); i++)
			{
				RecordItem entry = entries.get_Item(i);
				MapiNode node = MapiNodeFactory.getInstance().create(entry.getName());
				// let the node load the entry into the message unless the loader has handled it
				if (!PropertyLoader.dispatch(node, message, entry, root))
				{
					node.load(message, entry, root);
				}
			}
		}

		//sync headers
		MessageHeaderSync.applyToMapiItem(message);

		return message;
	}

	/** 
	 Loads the Outlook message attachments.
	 
	 @return Returns the email message attachments.
	*/
	public final MapiAttachmentCollection readAttachments()
	{

		MapiMessage message = MapiMessage.createFromSource(blobEntry);

		// make child storages streams
		RecordItemCollection entries = new RecordItemCollection();
		for (String entry : root.getKeys())
		{
			Object value = root.getValue(entry);
			boolean isStorage = value instanceof CompoundStorage;
			FolderInfo2 folderInfo = new FolderInfo2();
			folderInfo.attributes = isStorage ? 1 : 2;
			folderInfo.name = entry.toString();
			if (isStorage)
			{
				if ((folderInfo.name != null) && StringUtil.startsWith(folderInfo.name, ByteStringDecoder.decode(new byte[]{})))
				{
					entries.addRecord(new EmbeddedContainerItem(folderInfo.copy()));
				}
			}
		}

		for (RecordItem entry : entries)
		{
			MapiNode node = MapiNodeFactory.getInstance().create(entry.getName());
			// let the node load the entry into the message unless the loader has handled it
			if (PropertyLoader.dispatch(node, message, entry, root))
			{
				continue;
			}
			node.load(message, entry, root);
		}

		return message.getAttachments();
	}

	final void saveToPath(String path)
	{
		// remove the root entries whose names match the prefix
		IGenericEnumerator keys = compoundFile.getRoot().getKeys().iterator();
		StringCollection matchingKeys = new StringCollection();
		while (keys.hasNext())
		{
			String key = (String)keys.next();
			if (StringUtil.compare(key, 0, ByteStringDecoder.decode(new byte[]{}), 0, 17, true) == 0)
			{
				matchingKeys.addItem(key);
			}
		}
		for (String key : matchingKeys)
		{
			compoundFile.getRoot().removeItemByKey(key);
		}
		FileStream stream = new FileStream(path, 2, 2);
		try
		{
			compoundFile.writeStream(stream);
			if (MeteredConfig.isLicensed())
			{
				Metered.reportStreamConsumption(stream);
			}
		}
		finally
		{
			if (stream != null)
			{
				stream.dispose();
			}
		}
	}

	final MapiAttachmentCollection readAttachmentsAndSave(String path)
	{
		MapiAttachmentCollection attachments = readAttachments();
		saveToPath(path);
		return attachments;
	}

	/** 
	 Disposes resources used by the Reader instance.
	 
	*/
	@Override
	public final void dispose()
	{
		releaseResources(true);
		com.aspose.email.internal.base.ObjectDisposer.suppressFinalize(this);
	}

	/** 
	Disposes resources used by the Reader instance.
	*/
	@Override
	public void close()
	{
		dispose();
	}

	private boolean disposed;

	private void releaseResources(boolean disposing)
	{
		if (!disposed)
		{
			disposed = true;
		}
	}

	final void setBlobEntry(BlobEntry value)
	{
		blobEntry = value;
	}
}
