package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.collections.FieldMap;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.collections.generic.IGenericList;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.NotImplementedException;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

import java.io.Closeable;
import java.io.InputStream;
import java.util.Iterator;

/**
 
 Class that represents storage for OLM files.*/
public class OlmStorage implements IDisposable, Closeable
{
	private OlmReader parser;
	private List<OlmFolder> folders = null;
	private TraversalExceptionsCallback exceptionsCallback;
	private ChecksummedValue conversionSettings;
	
	/** 
	 Initializes a new object with specified exception handler callback.
	 
	 @param exceptionsCallback Thrown exceptions callback.*/
	public OlmStorage(TraversalExceptionsCallback exceptionsCallback)
    {
        this.exceptionsCallback = exceptionsCallback;
    }

	/** 
	 Initializes a new object with specified file name.
	 
	 @param fileName File name to open.*/
	public OlmStorage(String fileName)
    {
        this(fileName, true);
    }

	/** 
	 Initializes a new object instance with specified input stream, which seek and read functions are used 
	 to access data..
	 
	 @param inputStream Input stream.
	 @exception ArgumentNullException Input stream is a null reference.*/
	public OlmStorage(InputStream inputStream)
    {
        this(Stream.fromJava(inputStream));
    }

	/** 
	 Initializes a new object instance with specified input stream, which seek and read functions are used 
	 to access data.
	 
	 @param inputStream Input stream.
	 @exception ArgumentNullException Input stream is a null reference.*/
	OlmStorage(Stream inputStream)
    {
        this(inputStream, true);
    }

	private OlmStorage(String fileName, boolean initFolderHierarchy)
    {
        if (StringHelper.isNullOrEmpty(fileName))
        {
            throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[]{}),
                    ResourceStringDecoder.decode(new byte[]{}));
        }

        try
        {
            parser = new OlmReader(fileName, null);
            if (initFolderHierarchy)
            {
                folders = parser.listFolders();
            }
        }
        catch (java.lang.RuntimeException ex)
        {
            if (parser != null)
            {
                parser.dispose();
            }

            throw ex;
        }
    }

	private OlmStorage(Stream inputStream, boolean initFolderHierarchy)
    {
        if (inputStream == null)
        {
            throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[]{}),
                    ResourceStringDecoder.decode(new byte[]{}));
        }

        try
        {
            parser = new OlmReader(inputStream, null);
            if (initFolderHierarchy)
            {
                folders = parser.listFolders();
            }
        }
        catch (java.lang.RuntimeException ex)
        {
            if (parser != null)
            {
                parser.dispose();
            }

            throw ex;
        }
    }

	/** 
	 Gets a list of top-level folders.
	 
	 @return Returns the list of top-level folders.*/
	public final java.util.List<OlmFolder> getFolderHierarchy()
	{
		return List.toJava(getCachedFolders());
	}

	List<OlmFolder> getCachedFolders()
	{
		return folders;
	}

	/** 
	 Loads the specified input stream as a container of mapi properties.
	 
	 @param inputStream File stream to load as a container of mapi properties.
	 @return Returns true if load message was successful, otherwise false.*/
	public final boolean load(InputStream inputStream)
    {
        return loadFromStream(Stream.fromJava(inputStream));
    }

	boolean loadFromStream(Stream inputStream)
	{
		this.parser = new OlmReader(inputStream, this.exceptionsCallback);

		if (!this.parser.getErrorHandler().hasErrors())
		{
			return true;
		}
		else
		{
			this.parser.getErrorHandler().flushErrors((String) null);
			return false;
		}
	}

	/** 
	 Loads the message file specified by fileName as a container of mapi properties.
	 
	 @param fileName Path of the file to load as a container of mapi properties.
	 @return Returns true if load message was successful, otherwise false.*/
	public final boolean load(String fileName)
	{
		this.parser = new OlmReader(fileName, this.exceptionsCallback);

		if (!this.parser.getErrorHandler().hasErrors())
		{
			return true;
		}
		else
		{
			this.parser.getErrorHandler().flushErrors((String) null);
			return false;
		}
	}

	/** 
	 Loads the specified file.
	 
	 @param filePath Path of the file to load as a abstract layer of olm item.
	 @return Inner storage.*/
	public static OlmStorage fromFile(String filePath)
	{
		return new OlmStorage(filePath, false);
	}

	/** 
	 Loads the specified file.
	 
	 @param inputStream File stream to load as a abstract layer of olm item.
	 @return Inner storage.
	 @exception ArgumentNullException Input stream is a null reference.*/
	public static OlmStorage fromStream(InputStream inputStream)
    {
        return fromStreamUnchecked(Stream.fromJava(inputStream));
    }

	static OlmStorage fromStreamUnchecked(Stream inputStream)
	{
		return new OlmStorage(inputStream, false);
	}

	/** 
	 Gets a list of top-level folders.
	 
	 @return Returns the list of top-level folders.*/
	public final java.util.List<OlmFolder> getFolders()
	{
		return List.toJava(loadFolders());
	}

	List<OlmFolder> loadFolders()
	{
		// Reread folders hierarchy
		folders = parser.listFolders();
		return folders;
	}

	/** 
	 Retrieves folder by its name.
	 
	 @param folderName Folder name to retrieve.
	 @param ignoreCase Case-insensitive search flag.
	 @return Folder instance if it exists, or <code>null</code> if it doesn't.*/
	public final OlmFolder getFolder(String folderName, boolean ignoreCase)
	{
		if (this.folders == null)
		{
			this.folders = this.loadFolders();
		}

		for (OlmFolder olmFolder : this.folders)
		{
			if (StringHelper.areEqual(olmFolder.getName(), folderName, ignoreCase ? (short) 5 : (short) 4))
			{
				return olmFolder;
			}
		}

		return null;
	}

	/** 
	 Gets list of categories.
	 
	 @return List of categories.*/
	public final java.util.List<OlmItemCategory> getCategories()
	{
		return List.toJava(loadCategories());
	}

	List<OlmItemCategory> loadCategories()
	{
		return parser.getCategories();
	}

	/** 
	 Extracts MAPI message by unique identifier.
	 
	 @param messageId Unique entry identifier.
	 @return Returns extracted MAPI message if exists, or <c>null</c>, otherwise.*/
	public final MapiMessage extractMapiMessage(String messageId)
	{
		// Retrieve message header data
		RecordHeader recordHeader = new RecordHeader(messageId);

		// Determine a particular message from the wrapper
		int messageIndex = recordHeader.getType();

		// Read the entry itself
		EntryData entry = parser.readEntryAt(recordHeader.getLength(), 1);
		if (entry.error != null)
		{
			// Swallow exceptions
			parser.getErrorHandler().reportError(entry.error, messageId);
			return null;
		}

		try
		{
			// Read html root
			HtmlElement htmlRoot = new HtmlParser(entry.getBytes()).readRootElement();
			if (htmlRoot == null)
			{
				return null;
			}

			MapiMessage message;
			switch (OlmStorage.lookup.indexOf(((HtmlElement) htmlRoot.getChildren().get_Item(messageIndex)).getName()))
			{
			case 0:
				message = new AppointmentConverter((HtmlElement) htmlRoot.getChildren().get_Item(messageIndex), entry.getBytes(), this.conversionSettings).toMapiMessage();
				break;
			case 1:
				message = new CalendarConverter((HtmlElement) htmlRoot.getChildren().get_Item(messageIndex), entry.getBytes(), this.conversionSettings).toContact();
				break;
			case 2:
				message = new ContactConverter((HtmlElement) htmlRoot.getChildren().get_Item(messageIndex), entry.getBytes(), this.conversionSettings).toContact();
				break;
			case 3:
				message = new MessageConverter((HtmlElement) htmlRoot.getChildren().get_Item(messageIndex), entry.getBytes(), this.conversionSettings).toMapiMessage();
				break;
			case 4:
				message = new TnefMessageConverter((HtmlElement) htmlRoot.getChildren().get_Item(messageIndex), entry.getBytes(), this.conversionSettings).toMapiMessage();
				break;
			default:
				// Shall not happen
				throw new NotImplementedException();
			}

			// If the message has attachments we need to extract it's contents
			if (message.getAttachments().size() > 0)
			{
				// Collect attachment file names to read their entries in a single operation
				IGenericList<String> fileNames = new List<String>();
				Iterator<MapiAttachment> en = message.getAttachments().iterator();
				while (en.hasNext())
				{
					MapiAttachment attachment = en.next();

					String fileName = attachment.getPropertyString(KnownPropertyList.FLAT_URL_NAME.getTag());
					if (fileName != null && !StringHelper.startsWith(fileName, ResourceStringDecoder.decode(new byte[]{}), (short) 5))
					{
						fileNames.addItem(fileName);
					}
				}

				OlmReader.AttachmentMap attachmentSource = parser.readEntriesByName(fileNames);

				// Extract the rest of the attachments
				for (int i = 0; i < fileNames.size(); i++)
				{
					// Get attachment by index
					MapiAttachment attachment = message.getAttachments().get_Item(i);

					// Read attachment entry
					OlmEntry attachmentEntry = attachmentSource.getEntry(fileNames.get_Item(i));
					EntryData attachmentEntryData = parser.readEntry(attachmentEntry);

					// Ignore error
					if (attachmentEntryData.error != null)
					{
						parser.getErrorHandler().reportError(attachmentEntryData.error, fileNames.get_Item(i));
						continue;
					}

					// Determine object type
					if (ResourceStringDecoder.decode(new byte[]{}).equals(attachment.getMimeTag()))
					{
						MemoryStream inner = new MemoryStream(attachmentEntryData.getBytes());

						LoadOptions options;
						if (FileFormatUtil.isOleMsgFormatStrict(inner))
						{
							options = new MsgLoadOptions();
						}
						else
						{
							options = new EmlLoadOptions();
						}
						options.setOptions(this.conversionSettings);

						// Attempt to parse it into mail message
						MailMessage subMessage = MailMessage.loadWithOptionsQuiet(inner, options);
						MapiMessage subMapiMsg = MapiMessage.fromMailMessage(subMessage, MapiConversionOptions.getUnicodeFormat());

						// Create attachment
						message.getAttachments().removeAt(i);
						message.getAttachments().add(subMessage.getSubject(), subMapiMsg);
					}
					else
					{
						message.getAttachments().get_Item(i).setProperty(KnownPropertyList.ATTACH_DATA_BINARY, attachmentEntryData.getBytes());
					}
				}
			}

			return message;
		}
		catch (java.lang.RuntimeException argException)
		{
			if (parser.getErrorHandler() == null)
			{
				throw argException;
			}
			parser.getErrorHandler().reportError(new TraversalAsposeException(ResourceStringDecoder.decode(new byte[]{}), 2, 1, argException), entry.getName());
		}

		return null;
	}

	/** 
	 Extracts MAPI message.
	 
	 @param info Information about current message.
	 @return Returns extracted MAPI message if exists, or <c>null</c>, otherwise.*/
	public final MapiMessage extractMapiMessage(OlmMessageInfo info)
	{
		// Read the entry itself
		EntryData entry = parser.readEntryAt(info.item.getLocation(), 1);
		if (entry.error != null)
		{
			// Swallow exceptions
			parser.getErrorHandler().reportError(entry.error, info.item.getId());
			return null;
		}

		try
		{
			// Read html root
			HtmlElement htmlRoot = new HtmlParser(entry.getBytes()).readRootElement();
			if (htmlRoot == null)
			{
				return null;
			}

			MapiMessage message;
			switch (OlmStorage.lookup.indexOf(((HtmlElement) htmlRoot.getChildren().get_Item(info.index)).getName()))
			{
			case 0:
				message = new AppointmentConverter((HtmlElement) htmlRoot.getChildren().get_Item(info.index), entry.getBytes(), this.conversionSettings).toMapiMessage();
				break;
			case 1:
				message = new CalendarConverter((HtmlElement) htmlRoot.getChildren().get_Item(info.index), entry.getBytes(), this.conversionSettings).toContact();
				break;
			case 2:
				message = new ContactConverter((HtmlElement) htmlRoot.getChildren().get_Item(info.index), entry.getBytes(), this.conversionSettings).toContact();
				break;
			case 3:
				message = new MessageConverter((HtmlElement) htmlRoot.getChildren().get_Item(info.index), entry.getBytes(), this.conversionSettings).toMapiMessage();
				break;
			case 4:
				message = new TnefMessageConverter((HtmlElement) htmlRoot.getChildren().get_Item(info.index), entry.getBytes(), this.conversionSettings).toMapiMessage();
				break;
			default:
				// Shall not happen
				throw new NotImplementedException();
			}

			// If the message has attachments we need to extract it's contents
			if (message.getAttachments().size() > 0)
			{
				// Extract the rest of the attachments
				for (int i = 0; i < message.getAttachments().size(); i++)
				{
					// Get attachment by index
					MapiAttachment attachment = message.getAttachments().get_Item(i);

					// Retrieve corresponded entry

					String fileName = attachment.getPropertyString(KnownPropertyList.FLAT_URL_NAME.getTag());
					if (fileName == null || StringHelper.startsWith(fileName, ResourceStringDecoder.decode(new byte[]{}), (short) 5))
					{
						continue;
					}

					OlmEntry attachmentEntry = (OlmEntry) info.getAttachmentMap().get_Item(fileName);

					// Read attachment entry
					EntryData attachmentEntryData = parser.readEntry(attachmentEntry);

					// Ignore error
					if (attachmentEntryData.error != null)
					{
						parser.getErrorHandler().reportError(attachmentEntryData.error, fileName);
						continue;
					}

					// Determine object type
					if (ResourceStringDecoder.decode(new byte[]{}).equals(attachment.getMimeTag()))
					{
						MemoryStream inner = new MemoryStream(attachmentEntryData.getBytes());

						LoadOptions options;
						if (FileFormatUtil.isOleMsgFormatStrict(inner))
						{
							options = new MsgLoadOptions();
						}
						else
						{
							options = new EmlLoadOptions();
						}
						options.setOptions(this.conversionSettings);

						// Attempt to parse it into mail message
						MailMessage subMessage = MailMessage.loadWithOptionsQuiet(inner, options);
						MapiMessage subMapiMsg = MapiMessage.fromMailMessage(subMessage, MapiConversionOptions.getUnicodeFormat());

						// Create attachment
						message.getAttachments().removeAt(i);
						message.getAttachments().add(subMessage.getSubject(), subMapiMsg);
					}
					else
					{
						message.getAttachments().get_Item(i).setProperty(KnownPropertyList.ATTACH_DATA_BINARY, attachmentEntryData.getBytes());
					}
				}
			}

			return message;
		}
		catch (java.lang.RuntimeException argException)
		{
			if (parser.getErrorHandler() == null)
			{
				throw argException;
			}
			parser.getErrorHandler().reportError(new TraversalAsposeException(ResourceStringDecoder.decode(new byte[]{}), 2, 1, argException), entry.getName());
		}

		return null;
	}

	/** 
	 Gets total count of all message items in the storage.*/
	public final int getTotalItemsCount()
	{
		return parser.countMessages();
	}

	/** 
	 Enumerates message items inside of specified folder.
	 
	 @param folder Folder.
	 @return Returns enumerator of all messages inside of specified folder.*/
	public final IGenericEnumerable<MapiMessage> enumerateMessages(OlmFolder folder)
	{
		if (folder == null)
		{
			throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
		}

		return new FolderMessageEnumerable(parser, folder);
	}

	 /** 
	 Dispose all allocated resources.*/
	@Override
	public final void dispose()
	{
		dispose(true);
	}
	
	/** 
	 Closes this object and releases any resources associated with it.*/
	@Override
	public void close()
	{
		dispose();
	}

	protected void dispose(boolean disposing)
	{
		if (disposing)
		{
			if (this.parser != null)
			{
				this.parser.dispose();
			}
		}
		this.parser = null;
	}

	private static final FieldMap lookup = new FieldMap(
		ResourceStringDecoder.decode(new byte[]{}),
		ResourceStringDecoder.decode(new byte[]{}),
		ResourceStringDecoder.decode(new byte[]{}),
		ResourceStringDecoder.decode(new byte[]{}),
		ResourceStringDecoder.decode(new byte[]{}));

}
