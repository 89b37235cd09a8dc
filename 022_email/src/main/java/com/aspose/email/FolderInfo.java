package com.aspose.email;

import com.aspose.email.internal.b.BinaryValue;
import com.aspose.email.internal.b.HexConverter;
import com.aspose.email.internal.util.MathHelper;
import com.aspose.email.internal.core.ObjectUtils;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.io.FileStreamFactory;
import com.aspose.email.internal.io.PathUtil;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.types.TypeCaster;
import com.aspose.email.system.Array;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.Event;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.IGenericDictionary;
import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.collections.generic.IGenericEnumerator;
import com.aspose.email.system.collections.generic.IGenericList;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.exceptions.NotImplementedException;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.MemoryStream;

import java.util.Date;

/**
 * Represents folder containing other messages/folders.
 * <p>Use **FolderInfo** object to obtain information about folder attributes and to access its content.</p>
 */
public final class FolderInfo
{
	// raw properties
	private final MapiPropertyCollection properties = new MapiPropertyCollection();
	/**
	 * Raw folder properties.
	 * @return 
	 */
	public final MapiPropertyCollection getProperties()
	{
		return this.properties;
	}

	/**
	 * Parental pst storage object.
	 */
	private PstStore store;

	/**
	 * Entry identifier byte array.
	 */
	private byte[] entryIdBytes;

	/**
	 * Node identifier in PST.
	 */
	private PstPageId folderNodeId;
	/**
	 * Node identifier in PST.
	 * @return 
	 */
	final PstPageId getFolderNodeId()
	{
		return this.folderNodeId;
	}

	/** Holds the reference to MessageAdded event handler. */
	MessageAddedEventHandler messageAddedHandler;

	/**
	 * Occurs when the new mail message is added.
	 */
	public final Event<MessageAddedEventHandler> MessageAdded = new FolderMessageAddedEvent(this);

	/** Holds the reference to ItemMoved event handler. */
	ItemMovedEventHandler itemMovedHandler;

	/**
	 * Occurs when user moves an item to a different folder.
	 */
	public Event<ItemMovedEventHandler> ItemMoved = new FolderItemMovedEvent(this);

	/**
	 * Gets folder display name.
	 * @return 
	 */
	public final String getDisplayName()
	{
		if (getProperties().containsKey(805371935L))
		{
			return TextEncoding.getUnicode().getString(getProperties().get_Item(805371935L).getData());
		}
		else if (getProperties().containsKey(805371934L))
		{
			return TextEncoding.getAnsi().getString(getProperties().get_Item(805371934L).getData());
		}
		else
		{
			return StringUtil.EMPTY;
		}
	}

	/**
	 * Gets number of items located in the folder.
	 * @return 
	 */
	public final int getContentCount()
	{
		return getProperties().containsKey(906100739L) ? getProperties().get_Item(906100739L).getInt32() : 0;
	}

	/**
	 * Gets number of unread messages located in the folder.
	 * @return 
	 */
	public final int getContentUnreadCount()
	{
		return getProperties().containsKey(906166275L) ? getProperties().get_Item(906166275L).getInt32() : 0;
	}

	/**
	 * Gets a boolean value indicating if there are subfolders in the current folder.
	 * @return 
	 */
	public final boolean hasSubFolders()
	{
		return getProperties().containsKey(906625035L) ? getProperties().get_Item(906625035L).getBoolean() : getSubFolders().size() > 0;
	}

	/**
	 * Gets folder container class.
	 * @return 
	 */
	public final String getContainerClass()
	{
		if (getProperties().containsKey(907214879L))
		{
			return TextEncoding.getUnicode().getString(getProperties().get_Item(907214879L).getData());
		}
		else if (getProperties().containsKey(907214878L))
		{
			return TextEncoding.getAnsi().getString(getProperties().get_Item(907214878L).getData());
		}
		else
		{
			return StringUtil.EMPTY;
		}
	}

	/**
	 * Gets date and time when folder was modified last time
	 * @return 
	 */
	public final Date getLastModificationTime()
	{
		return DateTime.toJava(readLastModificationTime());
	}

	/**
	 * @return 
	 */
	DateTime readLastModificationTime()
	{
		if (getProperties().containsKey(805830720L))
		{
			byte[] data = properties.get_Item(805830720L).getData();
			if (data != null)
				return DateTime.fromFileTime(BitConverter.toInt64(data, 0));
		}

		return DateTime.MinValue.Clone();

	}

	/**
	 * Gets folder's entry identifier byte array
	 * @return 
	 */
	public final byte[] getEntryId()
	{
		return this.entryIdBytes;
	}
	/**
	 * Gets folder's entry identifier string. This value can be used in APIs to get folder by its entry identifier.
	 * @return 
	 */
	public final String getEntryIdString()
	{
		return this.entryIdBytes == null ? StringUtil.EMPTY : HexConverter.toHexString(this.entryIdBytes);
	}

	/**
	 * @return 
	 */
	final boolean isWritable()
	{
		return this.store.getStoreVariant() == 0 ? true : false;
	}

	/**
	 * Creates a new empty instance of the **FolderInfo** class.
	 */
	public FolderInfo()
	{
	}

	/** 
	 Internal constructor to create new instance of FolderInfo object.
	 
	 @param item Folder content item.
	 @param store Parental storage.
	*/
	FolderInfo(FolderContentItem item, PstStore store)
	{
		ArgumentGuard.requireNonNull(item, StringDecoder.decode(new byte[]{}));
		// indicate parent PST
		this.store = store;

		// create identifier and get content
		this.folderNodeId = new PstPageId(item.getNodeId());
		this.entryIdBytes = MapiUtils.buildHeader(this.folderNodeId, this.store.getStoreKey());

		for (ContentEntry entry:item)
		{
			if (entry.getData() != null)
				getProperties().add(entry.getTag(), entry.getProperty());
		}
	}

	FolderInfo(PstPageId folderNodeId, PstStore store, IGenericEnumerator<ContentEntry> propertyEnumerator)
	{
		// indicate parent PST
		this.store = store;

		// create identifier and get content
		this.folderNodeId = folderNodeId;
		this.entryIdBytes = MapiUtils.buildHeader(this.folderNodeId, this.store.getStoreKey());
		ContentEntry entry;
		while (propertyEnumerator.hasNext())
		{
			entry = propertyEnumerator.next();
			if (entry != null && entry.getData() != null)
				getProperties().add(entry.getTag(), entry.getProperty());
		}
	}

	FolderInfo(PstPageId folderNodeId, PstStore store, boolean throwExceptionsAndClosePst)
	{
		// check parameters
		if (folderNodeId == null || (folderNodeId.getRaw() & 0xFFFFFFFFL) == 0L)
		{
			throw new ArgumentException(StringDecoder.decode(new byte[]{}),
					StringDecoder.decode(new byte[]{}));
		}

		// indicate parent PST
		this.store = store;

		// create identifier and get content
		this.folderNodeId = folderNodeId;
		this.entryIdBytes = MapiUtils.buildHeader(this.folderNodeId, this.store.getStoreKey());

		if (!throwExceptionsAndClosePst || store.getSourceStream() != null)
		{
			loadProperties(folderNodeId);
			return;
		}

		try
		{
			loadProperties(folderNodeId);
		}
		catch (InvalidOperationException ex)
		{
			store.close();
			throw ex;
		}
		catch (ArgumentException ex)
		{
			store.close();
			throw new InvalidOperationException(StringDecoder.decode(new byte[]{}), ex);
		}
	}

	final void loadProperties(PstPageId folderNodeId)
	{
		ContentEntry entry;
		IGenericEnumerator<ContentEntry> en = this.store.enumerateProperties(folderNodeId);
		while (en.hasNext())
		{
			entry = en.next();
			if (entry != null && entry.getData() != null)
				getProperties().add(entry.getTag(), entry.getProperty());
		}
	}

	/** 
	 Internal constructor to create new instance of FolderInfo object.
	 
	 @param folderNodeId Folder node identifier.
	 @param store Parental storage.
	*/
	FolderInfo(PstPageId folderNodeId, PstStore store)
	{
		this(folderNodeId, store, true);
	}

	/**
	 * Gets folder by its display name.
	 * 
	 * @param name Display name of folder to retrieve
	 * @return FolderInfo object if information about folder retrieved successfully; and otherwise, null.
	 */
	public final FolderInfo getSubFolder(String name)
	{
		return getSubFolder(name, false);
	}

	/**
	 * Gets folder by its display name.
	 * 
	 * @param name Display name of folder to retrieve.
	 * @param ignoreCase Ignore case of display name
	 * @return FolderInfo object if information about folder retrieved successfully; and otherwise, null.
	 */
	public final FolderInfo getSubFolder(String name, boolean ignoreCase)
	{
		//we need to query subfolders
		for (FolderInfo item : getSubFolders())
		{
			if (StringUtil.matches(item.getDisplayName(), name, ignoreCase ? (short) 5 : (short) 4))
			{
				return new FolderInfo(item.folderNodeId, store);
			}
		}

		return null;
	}
	
	/**
	 * Gets folder by its display name.
	 * 
	 * @param name Display name of folder to get. It can contain sub-folder path.
	 * @param ignoreCase Ignore case of display name
	 * @param handlePathSeparator Handle path separator(s) to get sub-folder; it can accept relative path instead of child folder name.
	 * @return FolderInfo object if information about folder retrieved successfully; and otherwise, null.
	 */
	public final FolderInfo getSubFolder(String name, boolean ignoreCase, boolean handlePathSeparator)
	{
		if(!handlePathSeparator)
		    return this.getSubFolder(name, ignoreCase);
		
		String[] folderNameList = StringUtil.split(name, new char[] { }, (short) 1);

		FolderInfo folderInfo = this;
		for (String folderName : folderNameList)
		{
			folderInfo = folderInfo.getSubFolder(folderName, ignoreCase);
			if (folderInfo == null)
				break;
		}

		return folderInfo;
	}

	/**
	 * Gets child folders of current folder.
	 * @return 
	 */
	public final FolderInfoCollection getSubFolders()
	{
		return this.store.getSubFolders(getFolderNodeId(), null, 1);
	}

	/**
	 * Gets child folders of current folder.
	 * @param kind
	 * @return 
	 */
	public final FolderInfoCollection getSubFolders(int kind)
	{
		return this.store.getSubFolders(getFolderNodeId(), null, kind);
	}

	/** 
	 Gets child folders of current folder according to provided query.
	 
	 @param query MailQuery instance
	 @return 
	*/
	public final FolderInfoCollection getSubFolders(MailQuery query)
	{
		return this.store.getSubFolders(getFolderNodeId(), query, 1);
	}

	/**
	 * Gets collection of subfolder contents.
	 * 
	 * @param tryToReadCorruptedContents Try to read corrupted contents of the folder or not.
	 * @return 
	 */
	public final MessageInfoCollection getContents(boolean tryToReadCorruptedContents)
	{
		if (tryToReadCorruptedContents)
			return this.store.getMessageInfos(getFolderNodeId());
		else
			return this.store.getMessages(getFolderNodeId(), 1);
	}

	/**
	 * Gets collection of subfolder contents.
	 * 
	 * @return 
	 */
	public final MessageInfoCollection getContents()
	{
		return this.store.getMessages(getFolderNodeId(), 1);
	}

	/**
	 * Gets collection of subfolder contents.
	 * 
	 * @param kind
	 * @return 
	 */
	public final MessageInfoCollection getContents(int kind)
	{
		return this.store.getMessages(getFolderNodeId(), kind);
	}

	/**
	 * Gets collection of subfolder contents.
	 * 
	 * @param query
	 * @return 
	 */
	public final MessageInfoCollection getContents(MailQuery query)
	{
		return this.store.getMessagesRange(getFolderNodeId(), 0, -1, query, 1);
	}

	/**
	 * Gets range of contents.
	 * 
	 * @param query
	 * @param startIndex Starting index of a message (zero based).
	 * @param count Number of messages
	 * @return 
	 */
	public final MessageInfoCollection getContents(MailQuery query, int startIndex, int count)
	{
		return this.store.getMessagesRange(getFolderNodeId(), startIndex, count, query, 1);
	}
	public final MessageInfoCollection getContents(int startIndex, int count)
	{
		//1.Throw exception if startIndex is negative
		//2.Throw exception if startIndex is not less than message count
		if (startIndex < 0)
		{
			throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
		}
		if (getContentCount() <= startIndex)
		{
			throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
		}
		return this.store.getMessagesRange(getFolderNodeId(), startIndex, count, null, 1);
	}

	/**
	 * Enumerates the collection of child folders under the current folder.
	 * 
	 * @return IEnumerable's of child folders.
	 */
	public final IGenericEnumerable<FolderInfo> enumerateFolders()
	{
		return this.store.enumerateSubFolders(getFolderNodeId(), null, 1);
	}
	/**
	 * Enumerates the collection of child folders under the current folder.
	 * 
	 * @param kind
	 * @return IEnumerable's of child folders.
	 */
	public final IGenericEnumerable<FolderInfo> enumerateFolders(int kind)
	{
		return this.store.enumerateSubFolders(getFolderNodeId(), null, kind);
	}

	/**
	 * Enumerates the collection of contents of current subfolder.
	 * 
	 * @return IEnumerable's of contents.
	 */
	public final IGenericEnumerable<MessageInfo> enumerateMessages()
	{
		return this.store.enumerateMessages(getFolderNodeId());
	}

	/**
	 * Enumerates the collection of contents of current subfolder.
	 * 
	 * @param mailQuery MailQuery object
	 * @return IEnumerable's of contents.
	 */
	public final IGenericEnumerable<MessageInfo> enumerateMessages(MailQuery mailQuery)
	{
		return this.store.enumerateMessagesRange(getFolderNodeId(), 0, -1, mailQuery, 1);
	}
	public final IGenericEnumerable<MessageInfo> enumerateMessages(int kind)
	{
		return this.store.enumerateMessagesRange(getFolderNodeId(), 0, -1, null, kind);
	}

	/**
	 * Enumerates the collection of contents of current subfolder.
	 * 
	 * @param startIndex Starting index of a message (zero based).
	 * @param count Number of messages
	 * @return IEnumerable's of contents.
	 */
	public final IGenericEnumerable<MessageInfo> enumerateMessages(int startIndex, int count)
	{
		return this.store.enumerateMessagesRange(getFolderNodeId(), startIndex, count, null, 1);
	}

	/**
	 * Enumerates the collection of contents of current subfolder.
	 * 
	 * @return IEnumerable's of contents.
	 */
	public final IGenericEnumerable<MessageObject> enumerateMessageObjects()
	{
		return this.store.enumerateMessageObjects(getFolderNodeId());
	}

	/**
	 * Enumerates the collection of contents of current subfolder.
	 * 
	 * @return IEnumerable's of contents.
	 */
	public final IGenericEnumerable<MapiMessage> enumerateMapiMessages()
	{
		return this.store.enumerateMapiMessages(getFolderNodeId());
	}

	/**
	 * Enumerates entry id strings of the messages in the current subfolder.
	 * 
	 * @return IEnumerable's of contents.
	 */
	public final IGenericEnumerable<String> enumerateMessagesEntryId()
	{
		if (getFolderNodeId() == null)
			throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));

		return this.store.enumerateEntryIdStrings(getFolderNodeId());
	}

	/**
	 * Method returns full path to subfolder including the name of subfolder.
	 * 
	 * @return 
	 */
	public final String retrieveFullPath()
	{
		String fullPath = getDisplayName();
		return this.store.buildFullPath(this.folderNodeId, fullPath);
	}

	/**
	 * Method adds the subfolder to current folder and returns its FolderInfo instance.
	 * Container class of subfolder will be same as of current.
	 * 
	 * @param name Subfolder name.
	 * @param createHierarchy Indicates if all missing subfolders in path should be created
	 * @return FolderInfo of created folder.
	 */
	public final FolderInfo addSubFolder(String name, boolean createHierarchy)
	{
		String containerClass = StringUtil.isNullOrEmpty(getContainerClass()) ? StringDecoder.decode(new byte[]{}) : getContainerClass();
		if (createHierarchy)
		{
			return createSubFolderHierarchy(name, containerClass, false, false);
		}

		return this.addSubFolder(name, containerClass);
	}

	/**
	 * Method adds the subfolder to current folder and returns its FolderInfo instance.
	 * Container class of subfolder will be same as of current.
	 * 
	 * @param name Subfolder name.
	 * @return FolderInfo of created folder.
	 */
	public final FolderInfo addSubFolder(String name)
	{
		return addSubFolder(name, StringUtil.isNullOrEmpty(getContainerClass()) ? StringDecoder.decode(new byte[]{}) : getContainerClass());
	}

	/**
	 * Method adds the subfolder to current folder and returns its FolderInfo instance.
	 * 
	 * @param name Subfolder name.
	 * @param containerClass Folder container class.
	 * @return FolderInfo of created folder.
	 */
	public final FolderInfo addSubFolder(String name, String containerClass)
	{
		return createSubFolder(name, containerClass, false, false);
	}

	private FolderInfo createSubFolder(String name, String containerClass, boolean allowNameCaseDifference, boolean enforceContainerClassMatching)
	{
		if (!(this.store.isOpenForWriting()))
		{
			throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
		}

		if (this.store.getStoreVariant() == 1)
			throw new NotImplementedException(StringDecoder.decode(new byte[]{}));

		// deny to create folder with empty name
		if (StringUtil.isNullOrEmpty(name))
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}

		// deny to create folder with same existing name
		for (FolderInfo folderInfo : this.getSubFolders())
		{
			if (StringUtil.compare(folderInfo.getDisplayName(), name, allowNameCaseDifference ? (short) 4 : (short) 5) == 0)
			{
				throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
			}
		}

		boolean containSubFolderFlag = this.getProperties().get_Item(906625035L).getBoolean();
		try
		{
			// set has subfolders flag if not
			if (!containSubFolderFlag)
			{
				setSubFoldersFlag((byte)1);
			}

			if(enforceContainerClassMatching && !StringUtil.isNullOrEmpty(getContainerClass()) && !StringUtil.equalsWithOptions(containerClass, getContainerClass(), (short) 5))
			{
				throw new InvalidOperationException(StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[] { containerClass, getContainerClass() }));
			}

			// create subfolder node
			PstPageId folderNodeId = this.store.createFolder(this.getFolderNodeId(), MapiUtils.buildPropertyCollection(name, false, containerClass));
			// return folder info instance
			return new FolderInfo(folderNodeId, this.store);
		}
		catch(NotImplementedException e)
		{
			throw new NotImplementedException(StringDecoder.decode(new byte[]{}));
		}		
	}

	public final FolderInfo addSubFolder(String name, FolderCreationOptions creationOptions)
	{
		return creationOptions.getCreateHierarchy() ? 
			createSubFolderHierarchy(name, creationOptions.getContainerClass(), creationOptions.getAllowNameCaseDifference(), creationOptions.getEnforceContainerClassMatching()) : 
			createSubFolder(name, creationOptions.getContainerClass(), creationOptions.getAllowNameCaseDifference(), creationOptions.getEnforceContainerClassMatching());
	}

	/**
	 * Adds message info into this folder contents.
	 * 
	 * @param message MapiMessage object.
	 * @return 
	 */
	public final String addMessage(MapiMessage message)
	{
		if (!(this.store.isOpenForWriting()))
		{
			throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
		}

		if (this.store.getStoreVariant() == 1)
			throw new NotImplementedException(StringDecoder.decode(new byte[]{}));
		
		if (message == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}),
					StringDecoder.decode(new byte[]{}));
		}

		// ensure it is unicode before other operation
		MapiMessage unicodeEmail = message.isStoreUnicodeOk() ? message : message.readBodyRtf();

		// correct flags for some folders
		if (StringDecoder.decode(new byte[]{}).equals(getContainerClass())
				|| StringDecoder.decode(new byte[]{}).equals(getContainerClass()))
		{
			if (!unicodeEmail.getProperties().containsKey(235339779L))
				unicodeEmail.setMessageFlags(9L);
			if (!unicodeEmail.getProperties().containsKey(806027522L))
				unicodeEmail.setProperty(new MapiProperty(806027522L, BinaryValue.create().toBytes()));
			if (!unicodeEmail.getProperties().containsKey(805765184L))
				unicodeEmail.setDateTimeProperty(805765184L, DateTime.getNow().Clone());
		}

		if (StringDecoder.decode(new byte[]{}).equals(getContainerClass()))
		{
			// reset template flags
			unicodeEmail.setLongProperty(236388355L, 0L);

			if (StringDecoder.decode(new byte[]{}).equals(unicodeEmail.getMessageClass()))
				unicodeEmail.setStringProperty(1703966L, StringDecoder.decode(new byte[]{}));
		}

		// Calculate and save message digest
		updateMessageDigest(unicodeEmail);

		// Normalize message flags
		normalizeMessageFlags(unicodeEmail);

		try
		{
			// insert email into folder node
			byte[] entryIdBytes = this.store.insertMessage(getFolderNodeId(), unicodeEmail);

			boolean isUnread = true;
			if ((unicodeEmail.getFlags() & 1L) == 1L)
				isUnread = false;

			updateContentCounts(1, isUnread ? 1 : 0, false);
			this.store.save();

			return entryIdBytes == null ? StringUtil.EMPTY : HexConverter.toHexString(entryIdBytes);
		}
		catch(NotImplementedException e)
		{
			throw new NotImplementedException(StringDecoder.decode(new byte[]{}));
		}		
	}

	/**
	 * Updates message in this folder content.
	 * 
	 * @param entryId Entry id.
	 * @param updatedMessage Updated message.
	 */
	public final void updateMessage(String entryId, MapiMessageItemBase updatedMessage)
	{
		if (!(this.store.isOpenForWriting()))
		{
			throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
		}

		if (this.store.getStoreVariant() == 1)
			throw new NotImplementedException(StringDecoder.decode(new byte[]{}));

		if (updatedMessage == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}),
					StringDecoder.decode(new byte[]{}));
		}

		if (StringUtil.isNullOrEmpty(entryId))
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}),
					StringDecoder.decode(new byte[]{}));
		}

		MapiMessage message = updatedMessage instanceof MapiMessage ? (MapiMessage)updatedMessage : updatedMessage.toMapiMessage();

		// ensure it is unicode before other operation
		MapiMessage unicodeEmail = updatedMessage.isStoreUnicodeOk() ? message : message.readBodyRtf();

		// correct flags for some folders
		if (StringDecoder.decode(new byte[]{}).equals(getContainerClass())
				|| StringDecoder.decode(new byte[]{}).equals(getContainerClass()))
		{
			if (!unicodeEmail.getProperties().containsKey(235339779L))
				unicodeEmail.setMessageFlags(9L);
			if (!unicodeEmail.getProperties().containsKey(806027522L))
				unicodeEmail.setProperty(new MapiProperty(806027522L, BinaryValue.create().toBytes()));
			if (!unicodeEmail.getProperties().containsKey(805765184L))
				unicodeEmail.setDateTimeProperty(805765184L, DateTime.getNow());
		}

		if (StringDecoder.decode(new byte[]{}).equals(getContainerClass()))
		{
			// reset template flags
			unicodeEmail.setLongProperty(236388355L, 0L);

			if (StringDecoder.decode(new byte[]{}).equals(unicodeEmail.getMessageClass()))
				unicodeEmail.setStringProperty(1703966L, StringDecoder.decode(new byte[]{}));
		}

		// Calculate and save message digest
		updateMessageDigest(unicodeEmail);

		// Normalize message flags
		normalizeMessageFlags(unicodeEmail);

		try
		{
			// get node id
			long msgID = MapiUtils.readChecksumOfString(entryId);

			// load original message
			MapiMessage originalMessage = this.store.loadMessage(msgID);

			MapiPropertyCollection mapiProperties = MapiUtils.diffProperties(originalMessage, unicodeEmail);

			this.store.importMessage(getFolderNodeId(), new PstPageId(MapiUtils.readChecksumOfString(entryId)), unicodeEmail, mapiProperties);

			this.store.save();
		}
		catch(NotImplementedException e)
		{
			throw new NotImplementedException(StringDecoder.decode(new byte[]{}));
		}
	}

	/**
	 * Adds file from disc to folder's contents.
	 * 
	 * @param fileName The path of existing file on disc.
	 * @param messageClass Appointed message class
	 * @return 
	 */
	public final String addFile(String fileName, String messageClass)
	{
		if (StringUtil.isNullOrEmpty(fileName))
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}),
					StringDecoder.decode(new byte[]{}));
		}

		MapiMessage mapiMessage = createMessageFromFile(fileName, messageClass);
		// create message item from newly created MAPI message
		return addMessage(mapiMessage);
	}

	/**
	 * Add IMapiMessageItem into IFolder.
	 * 
	 * @param item
	 * @return 
	 */
	public final String addMapiMessageItem(IMapiMessageItem item)
	{
		if (item == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}),
					StringDecoder.decode(new byte[]{}));
		}

		// collection of MessageClass - Folder relation
		Dictionary<String, String[]> folderTypeMessageClassDictionary = new Dictionary<String, String[]>();
		folderTypeMessageClassDictionary.set_Item(StringDecoder.decode(new byte[]{}), new String[] { });
		folderTypeMessageClassDictionary.set_Item(StringDecoder.decode(new byte[]{}), new String[] { });
		folderTypeMessageClassDictionary.set_Item(StringDecoder.decode(new byte[]{}), new String[] { });
		folderTypeMessageClassDictionary.set_Item(StringDecoder.decode(new byte[]{}), new String[] { });
		folderTypeMessageClassDictionary.set_Item(StringDecoder.decode(new byte[]{}), new String[] { });
		folderTypeMessageClassDictionary.set_Item(StringDecoder.decode(new byte[]{}), new String[] { });

		// validate message is acceptable
		String messageClass = item.getMessageClass();
		boolean canContainMessages = canContainMessages();
		String containerClass = this.getContainerClass();

		if (canContainMessages || StringUtil.isNullOrEmpty(containerClass))
		{
			boolean isMessageOK = false;

			for (KeyValuePair<String, String[]> pair : folderTypeMessageClassDictionary)
			{
				for (String msgCls : pair.getValue())
				{
					if (StringUtil.equalsWithOptions(messageClass, msgCls, (short) 5))
					{
						isMessageOK = true;
						break;
					}
				}

				if (isMessageOK)
					break;
			}

			if (!isMessageOK)
			{
				throw new NotSupportedException(StringDecoder.decode(new byte[]{}));
			}
		}
		else
		{
			String[] ar;
			String[][] tempVar71 = new String[1][];
			if (folderTypeMessageClassDictionary.tryGetValue(containerClass, tempVar71))
				ar = tempVar71[0];
			else
				ar = tempVar71[0];
			if (ar == null)
			{
				throw new NotSupportedException(StringDecoder.decode(new byte[]{}));
			}

			boolean isMessageOK = false;
			for (String msgCls : ar)
			{
				if (StringUtil.equalsWithOptions(messageClass, msgCls, (short) 5))
				{
					isMessageOK = true;
					break;
				}
			}

			if (!isMessageOK)
			{
				throw new InvalidOperationException(StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[] { item.getMessageClass(), containerClass }));
			}
		}

		MapiMessage message = ((MapiMessageItemBase)item).toMapiMessage();
		if (TypeCaster.isInstanceOf(item, MapiCalendar.class))
		{
			// add organizer recipient if there is none
			boolean hasOrganizer = false;

			for (MapiRecipient recipient : message.getRecipients())
			{
				Integer recipientType = recipient.getPropertyInt32(1610416131L);

				if (recipientType != null && recipientType.intValue() == 3)
					hasOrganizer = true;
			}

			if (!hasOrganizer)
			{
				// add organizer
				int isUnicode = message.isStoreUnicodeOk() ? 1 : 0;
				long nameTag = 203358238L + isUnicode;
				long emailAddressTag = 203030558L + isUnicode;

				String name = message.tryGetPropertyString(nameTag);
				String email = message.tryGetPropertyString(emailAddressTag);

				if (!StringUtil.isNullOrEmpty(name))
				{
					// create recipient
					int unicode = isUnicode > 0 ? 1 : 0;
					MapiRecipient namedOrganizer = new MapiRecipient(name, email, 1, message.getRecipients().size(), unicode, message.getCodePage());

					// add recipient type
					MapiProperty recipientProp = MapiProperty.createMapiPropertyFromLong(1610416131L, 3L);

					namedOrganizer.setProperty(recipientProp);

					// insert recipient at first position
					message.getRecipients().insertMapiRecipient(0, namedOrganizer);
				}
			}
		}

		// add message
		return this.addMessage(message);
	}

	/**
	 * Adds MapiMessages into IFolder.
	 * 
	 * @param messages
	 */
	public final void addMessages(Iterable<MapiMessage> messages)
	{
		if (this.store.getStoreVariant() == 1)
			throw new NotImplementedException(StringDecoder.decode(new byte[]{}));

		ArgumentGuard.requireNonNull(messages, StringDecoder.decode(new byte[]{}));

		int addedMessagesCount = 0;
		int unreadMessagesCount = 0;

		for (MapiMessage message : messages)
		{
			// insert email into folder node
			byte[] entryIdBytes = this.store.insertMessage(getFolderNodeId(), message);
			String entryId = entryIdBytes == null ? StringUtil.EMPTY : HexConverter.toHexString(entryIdBytes);

			addedMessagesCount++;
			if ((message.getFlags() & 1L) != 1L)
				unreadMessagesCount++;

			this.onMessageAdded(new MessageAddedEventArgs(entryId, message));
		}

		this.updateContentCounts(addedMessagesCount, unreadMessagesCount, false);
		this.store.save();
	}

	/**
	 * Moves messages to another folder.
	 * 
	 * @param newFolder New FolderInfo object
	 */
	public final void moveContents(FolderInfo newFolder)
	{
		if (this.store.getStoreVariant() == 1)
			throw new NotImplementedException(StringDecoder.decode(new byte[]{}));

		if (newFolder == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}),
					StringDecoder.decode(new byte[]{}));
		}

		if (newFolder.getFolderNodeId() == null)
			throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));

		// node identifiers comparison
		long srcNodeId = this.folderNodeId.getRaw();
		long dstNodeId = newFolder.folderNodeId.getRaw();
		if (srcNodeId == dstNodeId)
			return;

		if (this.getContentCount() != 0)
		{
			if (newFolder.getContentCount() != 0)
			{
				for (MessageInfo info : this.enumerateMessages())
				{
					this.store.moveMessageTo(newFolder.getFolderNodeId(), info.getProperties());
					this.onItemMoved(new ItemMovedEventArgs(info, newFolder));
				}

				// update destination container
				newFolder.updateContentCounts(this.getContentCount(), this.getContentUnreadCount(), false);
				// update current container
				this.store.clearContents(this.getFolderNodeId());
			}
			else
			{
				newFolder.updateContentCounts(this.getContentCount(), this.getContentUnreadCount(), false);
				this.store.moveAllContents(this.getFolderNodeId(), newFolder.getFolderNodeId());
			}

			// update current container
			this.updateContentCounts(this.getContentCount(), this.getContentUnreadCount(), true);

			this.store.save();
		}
	}

	/**
	 * Moves subfolders to another folder.
	 * 
	 * @param newFolder New FolderInfo object
	 */
	public final void moveSubfolders(FolderInfo newFolder)
	{
		if (this.store.getStoreVariant() == 1)
			throw new NotImplementedException(StringDecoder.decode(new byte[]{}));

		if (newFolder == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}),
					StringDecoder.decode(new byte[]{}));
		}

		if (newFolder.getFolderNodeId() == null)
			throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));

		// node identifiers comparison
		long srcNodeId = this.folderNodeId.getRaw();
		long dstNodeId = newFolder.folderNodeId.getRaw();
		if (srcNodeId == dstNodeId)
			return;

		// folder you try to move to is a subfolder of this folder
		if (this.store.isAncestor(this.getFolderNodeId(), newFolder.getFolderNodeId()))
		{
			throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
		}

		if (this.hasSubFolders())
		{
			if (newFolder.hasSubFolders())
			{
				for (FolderInfo subFolder : this.enumerateFolders())
				{
					this.store.moveFolderTo(newFolder.getFolderNodeId(), subFolder.getProperties(), subFolder.folderNodeId);
					this.onItemMoved(new ItemMovedEventArgs(subFolder, newFolder));
				}

				this.store.clearSubFolders(this.getFolderNodeId());
			}
			else
			{
				this.store.moveAllSubFolders(this.getFolderNodeId(), newFolder.getFolderNodeId());
			}

			// set the flag for current folder: no subfolders
			this.setSubFoldersFlag((byte)0);

			// set the flag for destination folder: has subfolders
			if (!newFolder.getProperties().get_Item(906625035L).getBoolean())
				newFolder.setSubFoldersFlag((byte)1);

			this.store.save();
		}
	}

	/**
	 * Merges current folder with a new FolderInfo. Both folders should be from same PST store.
	 * 
	 * @param sourceFolder The source FolderInfo to be merged.
	 */
	public final void mergeWith(FolderInfo sourceFolder)
	{
		mergeWith(sourceFolder, false);
	}

	/**
	 * Merges current folder with a new FolderInfo. Both folders should be from same PST store.
	 * 
	 * @param sourceFolder The source FolderInfo to be merged.
	 * @param recursiveHandler If set true, for each folder, event handler will be added to give notification of moved items.
	 */
	public final void mergeWith(FolderInfo sourceFolder, boolean recursiveHandler)
	{
		if (this.store.getStoreVariant() == 1)
			throw new NotImplementedException(StringDecoder.decode(new byte[]{}));

		ArgumentGuard.requireNonNull(sourceFolder, StringDecoder.decode(new byte[]{}));

		// validate only same storage objects
		if (ObjectUtils.notEqual(sourceFolder.store, this.store))
		{
			throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
		}

		if (recursiveHandler)
			this.onItemMoved(new ItemMovedEventArgs(sourceFolder, this));

		// counters
		int addedMessagesCounter = 0;
		int unreadMsgsCounter = 0;

		for (MapiMessage message : sourceFolder.enumerateMapiMessages())
		{
			// insert mapi message into folder node
			byte[] entryIdBytes = this.store.insertMessage(getFolderNodeId(), message);
			String entryId = entryIdBytes == null ? StringUtil.EMPTY : HexConverter.toHexString(entryIdBytes);

			addedMessagesCounter++;
			if ((message.getFlags() & 1L) != 1L)
				unreadMsgsCounter++;

			// notify
			this.onItemMoved(new ItemMovedEventArgs(entryId, message.getProperties(), this));

			// test message limit
			if (addedMessagesCounter == 10)
			{
				int licIntegrity = this.store.getLimitState();

				if (licIntegrity == 1 || (licIntegrity == 0 && LicenseValidator.getLicenseStatus() == 0))
					break;
			}
		}

		// updates destination counter
		updateContentCounts(addedMessagesCounter, unreadMsgsCounter, false);

		// save
		this.store.save();

		// subfolders processing
		if (sourceFolder.hasSubFolders())
		{
			// merge subfolders
			mergeSubFolders(sourceFolder, recursiveHandler);
		}
	}

	/**
	 * Deletes a specific item from this folder.
	 * 
	 * @param entryId EntryId byte array.
	 */
	public final void deleteChildItem(byte[] entryId)
	{
		if (this.store.getStoreVariant() == 1)
			throw new NotImplementedException(StringDecoder.decode(new byte[]{}));

		if (entryId == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}),
					StringDecoder.decode(new byte[]{}));
		}

		// call delete items
		deleteChildItems(Array.toGenericList(new String[] { HexConverter.toHexString(entryId) }));
	}

	/**
	 * Deletes bunch of items from a folder at once.
	 * 
	 * @param entryIdCollection Entry identifiers strings collection.
	 */
	public final void deleteChildItems(Iterable<String> entryIdCollection)
	{
		if (this.store.getStoreVariant() == 1)
			throw new NotImplementedException(StringDecoder.decode(new byte[]{}));
		if (!(this.store.isOpenForWriting()))
		{
			throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
		}

		if (entryIdCollection == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}),
					StringDecoder.decode(new byte[]{}));
		}

		IGenericList<PstPageId> deletingMessageNodes = new List<PstPageId>();
		IGenericList<PstPageId> deletingFolderNodes = new List<PstPageId>();

		int deletingUnreadCount = 0;
		for (String strEntryId : entryIdCollection)
		{
			PstPageId pageId = new PstPageId(MapiUtils.readChecksum(HexConverter.fromHexString(strEntryId)));
		    
			// folder
		    if (pageId.getSlot() == 2)
            {
                // remove folder by NID only
                store.deleteFolderNode(pageId);
                deletingFolderNodes.addItem(pageId);
            }
            // message
            else if (pageId.getSlot() == 4)
            {
                // check if message is unread in order to decrement unread count
                MapiProperty flags = store.readProperty(pageId.getRaw(), 235339779L);
                if (flags != null && flags.getData() != null && (flags.getLong() & 1L) != 1L)
                    deletingUnreadCount++;

                // remove message by NID only
                store.deleteMessageNode(pageId);
                deletingMessageNodes.addItem(pageId);
            }
            else
            {
                throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
            }
		}

	    // folder has messages -> remove it and all update unread counts
	    if (deletingMessageNodes.size() != 0)
	    {
	        store.removeMessages(getFolderNodeId(), deletingMessageNodes);

	        updateContentCounts(deletingMessageNodes.size(), deletingUnreadCount, true);
	    }

	    // folder has child folders -> remove it and all
	    // child objects
	    if (deletingFolderNodes.size() != 0)
	    {
	        if (store.removeFolders(getFolderNodeId(), deletingFolderNodes))
	            setSubFoldersFlag((byte)0);
	    }

		// save store
        store.save();
	}

	/**
	 * Changes properties of messages at one PST save operation.
	 * 
	 * @param entryIdCollection Entry identifiers strings collection.
	 * @param updatedProperties The properties to be changed.
	 */
	public final void changeMessages(Iterable<String> entryIdCollection, MapiPropertyCollection updatedProperties)
	{
		if (this.store.getStoreVariant() == 1)
			throw new NotImplementedException(StringDecoder.decode(new byte[]{}));

		if (!(this.store.isOpenForWriting()))
		{
			throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
		}

		if (entryIdCollection == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}),
					StringDecoder.decode(new byte[]{}));
		}

		if (updatedProperties == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}),
					StringDecoder.decode(new byte[]{}));
		}

		IGenericList<Long> msgPageIds = new List<Long>();

		this.store.setStoreProperties(updatedProperties);

		for (String strEntryId : entryIdCollection)
		{
			// check if it is really a message
			PstPageId pageId = new PstPageId(MapiUtils.readChecksum(HexConverter.fromHexString(strEntryId)));
			if (pageId.getSlot() == 4)
			{
                this.store.importMessageProperties(pageId, updatedProperties);

                msgPageIds.addItem(pageId.getRaw());
			}
			else
			{
				throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
			}
		}

		if (msgPageIds.size() != 0)
		{
		    this.store.updateMessagesProperties(this.folderNodeId, msgPageIds, updatedProperties);

		    if (updatedProperties.containsKey(235339779L))
		        this.updateContentCounts(0, msgPageIds.size(), isReadFlagSet(updatedProperties.get_Item(235339779L)));
		}

		// save data
		this.store.save();
	}

	/**
	 * Sets read message flag to bunch of messages at once.
	 * 
	 * @param messageEntryIds Entry Identifier strings collection.
	 * @param isRead Mark messages as read if true, or mark messages as unread.
	 */
	public final void setReadStatus(Iterable<String> messageEntryIds, boolean isRead)
	{
		IGenericDictionary<Long, Long> msgPageFlagsPairs = new Dictionary<Long, Long>();

		// check if there are messages to perform
		for (String entryId : messageEntryIds)
		{
			MapiPropertyCollection mapiProperties = new MapiPropertyCollection();

			MapiProperty msgFlagsProp = this.store.readProperty(MapiUtils.readChecksumOfString(entryId), 235339779L);
			long msgFlagsValue = 1L;
			// get read/unread status
			if (msgFlagsProp != null && msgFlagsProp.getData() != null)
			{
				msgFlagsValue = msgFlagsProp.getLong();
				if (isRead)
				{
					// if message is already read then continue
					if ((msgFlagsValue & 1L) == 1L)
						continue;

					msgFlagsValue |= 1L;
				}
				else
				{
					// if message is already marked as unread then continue
					if ((msgFlagsValue & 1L) != 1L)
						continue;

					msgFlagsValue &= ~1L;
				}

				// change value
				msgFlagsProp.setLongValue(msgFlagsValue);
				// add to collection
				mapiProperties.add(msgFlagsProp);
			}
			else
			{
				// add property to the collection
				mapiProperties.add(MapiProperty.createMapiPropertyFromLong(235339779L, 1L));
			}

			// set properties to store
			this.store.setStoreProperties(mapiProperties);

			// append message page identifier and flag value
			PstPageId msgPageId = new PstPageId(MapiUtils.readChecksum(HexConverter.fromHexString(entryId)));
			if (msgPageId.getSlot() == 4)
			{
				// import set of flags
				this.store.importMessageProperties(msgPageId, mapiProperties);

				// add flag to collection
				msgPageFlagsPairs.addItem(Long.valueOf(msgPageId.getRaw()), Long.valueOf(msgFlagsValue));
			}
		}

		if (msgPageFlagsPairs.size() != 0)
		{
            // update some mandatory properties
            this.store.updateMessagesFlags(this.folderNodeId, msgPageFlagsPairs);

		    this.updateContentCounts(0, msgPageFlagsPairs.size(), isRead);
			this.store.save();
		}
	}

	/**
	 * Changes properties of messages at one PST save operation.
	 * 
	 * @param updatedProperties The properties of message to be changed.
	 */
	public final void changeMessages(MapiPropertyCollection updatedProperties)
	{
		this.changeMessages(this.enumerateMessagesEntryId(), updatedProperties);
	}

	/**
	 * Changes container class of folder.
	 * 
	 * @param containerClass New container class.
	 */
	public final void changeContainerClass(String containerClass)
	{
		if (!(this.store.isOpenForWriting()))
		{
			throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
		}

		if (this.store.getStoreVariant() != 0)
		{
			throw new NotImplementedException(StringDecoder.decode(new byte[]{}));
		}

		if (!this.getProperties().containsKey(907214879L))
		{
			// create property
			properties.add(907214879L, new MapiProperty(907214879L, TextEncoding.getUnicode().getBytes(containerClass)));
		}
		else
		{
			// update property in collection
			this.getProperties().get_Item(907214879L).setDataValue(TextEncoding.getUnicode().getBytes(containerClass));
		}

		MapiPropertyCollection mapiPropertyCollection = new MapiPropertyCollection();
		mapiPropertyCollection.add(907214879L, this.properties.get_Item(907214879L));

		this.store.updateFolderProperties(this.folderNodeId, mapiPropertyCollection);

		this.store.save();
	}

	/**
	 * Changes display name of folder.
	 * 
	 * @param newName New display name.
	 */
	public final void changeDisplayName(String newName)
	{
		if (!(this.store.isOpenForWriting()))
		{
			throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
		}

		if (this.store.getStoreVariant() != 0)
			throw new NotImplementedException(StringDecoder.decode(new byte[]{}));

		if (!this.getProperties().containsKey(805371935L))
		{
			// create property
			properties.add(805371935L, new MapiProperty(805371935L, TextEncoding.getUnicode().getBytes(newName)));
		}
		else
		{
			// update property in collection
			this.getProperties().get_Item(805371935L).setDataValue(TextEncoding.getUnicode().getBytes(newName));
		}

		MapiPropertyCollection mapiPropertyCollection = new MapiPropertyCollection();
		mapiPropertyCollection.add(805371935L, this.properties.get_Item(805371935L));

		this.store.updateFolderProperties(this.folderNodeId, mapiPropertyCollection);
		this.store.save();
	}

	/**
	 * Updates destination counter.
	 * 
	 * @param totalDiff
	 * @param unreadDiff
	 * @param isDecrementing
	 */
	final void updateContentCounts(int totalDiff, int unreadDiff, boolean isDecrementing)
	{
		// create collection
		MapiPropertyCollection collection = new MapiPropertyCollection();

		// check if total count property
		if (this.getProperties().get_Item(906100739L) != null && totalDiff != 0)
		{
			int count = this.getProperties().get_Item(906100739L).getInt32();
			if (isDecrementing)
			{
				count -= totalDiff;
			}
			else
			{
				count += totalDiff;
			}

			this.getProperties().get_Item(906100739L).setInt32Value(count);
			collection.add(906100739L, this.getProperties().get_Item(906100739L));
		}

		// check if unread count property
		if (this.getProperties().get_Item(906166275L) != null && unreadDiff != 0)
		{
			// get value as Integer
			int count = this.getProperties().get_Item(906166275L).getInt32();
			if (unreadDiff > 0)
			{
				if (isDecrementing)
					count -= unreadDiff;
				else
					count += unreadDiff;

				this.getProperties().get_Item(906166275L).setInt32Value(count);
				collection.add(906166275L, this.getProperties().get_Item(906166275L));
			}
		}

		// make update if there are something in collection
		if (collection.size() > 0)
		{
			this.store.updateFolderProperties(this.getFolderNodeId(), collection);
		}
	}

	/**
	 * Changes folder has subfolders flag.
	 */
	final void setSubFoldersFlag(byte hasSubFolders)
	{
		// set the flag
		this.getProperties().get_Item(906625035L).setInt32Value(hasSubFolders & 0xFF);

		MapiPropertyCollection mapiProperties = new MapiPropertyCollection();
		mapiProperties.add(906625035L, this.getProperties().get_Item(906625035L));

		this.store.updateFolderProperties(this.getFolderNodeId(), mapiProperties);
	}

	/**
	 * Checks if current folder can contain messages.
	 * 
	 * @return 
	 */
	final boolean canContainMessages()
	{
		if (isPredefinedFolder())
			return true;

		if (StringDecoder.decode(new byte[]{}).equals(this.getContainerClass()))
		{
			return true;
		}

		return StringDecoder.decode(new byte[]{}).equals(this.getContainerClass())
				&& StringDecoder.decode(new byte[]{}).equals(this.getDisplayName());
	}

	private boolean isPredefinedFolder()
	{
		if (this.store.folderIndexes == null)
			this.store.folderIndexes = this.store.getFolderIndexMap();
		String entryId = getEntryIdString();

		for (String predefinedFolderId : this.store.folderIndexes.getKeys())
		{
			if (StringUtil.equalsText(predefinedFolderId, entryId))
			{
				return true;
			}
		}

		return false;
	}

	public final int getPredefinedType(boolean getForTopLevelParent)
	{
		if (isPredefinedFolder())
		{
			return this.store.folderIndexes.get_Item(getEntryIdString()).intValue();
		}

		if (!getForTopLevelParent)
		{
			return 12;
		}

		for (String entryIdKey : this.store.folderIndexes.getKeys())
		{
			PstPageId pageId = new PstPageId(MapiUtils.readChecksumOfString(entryIdKey));
			if (this.store.isAncestor(pageId, this.folderNodeId))
				return this.store.folderIndexes.get_Item(entryIdKey).intValue();
		}

		return 12;
	}

	/**
	 * Merges subfolders.
	 * 
	 * @param srcFolder
	 * @param addEventHandler
	 */
	private void mergeSubFolders(FolderInfo srcFolder, boolean addEventHandler)
	{
		// obtain subfolders of source folder
		Iterable<FolderInfo> srcSubFolders = srcFolder.getSubFolders();
		// obtain subfolders of destination folder
		Iterable<FolderInfo> dstSubFolders = this.getSubFolders();

		for (FolderInfo src : srcSubFolders)
		{
			// by default we consider that subfolder is new
			boolean isNewSubFolder = true;

			// candidate for recursion
			for (FolderInfo dst : dstSubFolders)
			{
				// it appears to be the same
				if (StringUtil.equalsText(dst.getDisplayName(), src.getDisplayName()))
				{
					isNewSubFolder = false;

					if (addEventHandler)
						dst.ItemMoved.add(this.itemMovedHandler);

					dst.mergeWith(src, addEventHandler);
					break;
				}
			}

			// create new folder in current one
			if (isNewSubFolder)
			{
				if (srcFolder.store.getStoreVariant() == 1)
					MapiUtils.setDefaultCodepage(src.getProperties());

				if (src.getProperties().containsKey(906100739L))
					src.getProperties().get_Item(906100739L).setLongValue(0L);

				// create the new folder node
				PstPageId newNodeId = this.store.createFolder(this.getFolderNodeId(), src.getProperties());
				FolderInfo newFolder = new FolderInfo(newNodeId, this.store);

				// add item moved handler
				if (addEventHandler)
					newFolder.ItemMoved.add(this.itemMovedHandler);

				newFolder.mergeWith(src, addEventHandler);
			}
		}
	}

	/**
	 * Fires the MessageAdded event.
	 */
	private void onMessageAdded(MessageAddedEventArgs e)
	{
		if (messageAddedHandler != null)
		{
			messageAddedHandler.invoke(this, e);
		}
	}

	/**
	 * Fires the ItemMoved event.
	 */
	private void onItemMoved(ItemMovedEventArgs e)
	{
		if (itemMovedHandler != null)
		{
			itemMovedHandler.invoke(this, e);
		}
	}

	/** 
	 Creates MapiMessage from specified file.
	 
	 @param filePath Path to file.
	 @param messageClass Message class.
	 @return MapiMessage object.
	*/
	private MapiMessage createMessageFromFile(String filePath, String messageClass)
	{
		String displayName = PathUtil.getFileName(filePath);
				
		MapiMessage mapiMessage = new MapiMessage(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), displayName, StringUtil.EMPTY, 1);
		mapiMessage.getRecipients().clear();
		
		// Set the message class.
        if(StringUtil.isNullOrEmpty(messageClass))
		    messageClass = StringDecoder.decode(new byte[]{});
		
		mapiMessage.setProperty(new MapiProperty(1703967L, TextEncoding.getUnicode().getBytes(messageClass)));

		mapiMessage.setProperty(new MapiProperty(203030559L, new byte[0]));
		mapiMessage.setProperty(new MapiProperty(203358239L, new byte[0]));
		mapiMessage.setProperty(new MapiProperty(202965250L, new byte[0]));
		mapiMessage.setProperty(new MapiProperty(203227394L, new byte[0]));
		mapiMessage.setProperty(new MapiProperty(235143199L, new byte[0]));
		mapiMessage.setProperty(new MapiProperty(235077663L, new byte[0]));
		mapiMessage.setProperty(new MapiProperty(235012127L, new byte[0]));

		mapiMessage.getProperties().remove(268435487L);
		mapiMessage.getProperties().remove(269025538L);

		// set dates
		DateTime currentDateTime = DateTime.getNow().Clone();
		
		mapiMessage.setProperty(MapiProperty.createDateTimeProperty(805830720L, currentDateTime.Clone()));

		mapiMessage.setProperty(MapiProperty.createDateTimeProperty(235274304L, currentDateTime.Clone()));

		// create attach
		FileStream fs = FileStreamFactory.openRead(filePath);
		try
		{
			byte[] streamBytes = new byte[(int)fs.getLength()];
			fs.read(streamBytes, 0, streamBytes.length);

			mapiMessage.getAttachments().add(displayName, streamBytes);
			if(LicenseManager.isLicensed())
				Metered.reportStreamConsumption(fs);
		}
		finally
		{
			if (fs != null)
				fs.dispose();
		}
		if(LicenseManager.isLicensed())
			Metered.reportRequest();		
		return mapiMessage;
	}

	/**
	 * Updates digest of message data.
	 * 
	 * @param message Message object.
	 */
	private static void updateMessageDigest(MapiMessage message)
	{
		if (message.getProperties().getRawBytes() == null)
			return;

		String props = StringCodec.readString(new MemoryStream(message.getProperties().getRawBytes()), TextEncoding.getUnicode());
		String digest = StringUtil.substring(props, 0, MathHelper.min(props.length(), 255));

		// set message digest
		message.setStringProperty(1712914463L, StringUtil.normalize(digest));
	}

	/**
	 * Normalizes message flags. I.e. internal flag can be removed.
	 * 
	 * @param message 
	 */
	private static void normalizeMessageFlags(MapiMessage message)
	{
		// Normalize message flags
		Integer msgStatus = message.getPropertyInt32(235339779L);
		if (msgStatus != null)
		{
			byte[] updateData = BitConverter.getBytesInt32(msgStatus.intValue() & ~0x4);
			message.setProperty(new MapiProperty(235339779L, updateData));
		}
	}

	/**
	 * Finds out if the read flag is set in the property value.
	 * 
	 * @param property
	 * @return 
	 */
	private static boolean isReadFlagSet(MapiProperty property)
	{
		if (property != null && property.getData() != null)
		{
			return (property.getLong() & 1L) == 1L;
		}
		return false;
	}

	private FolderInfo createSubFolderHierarchy(String folderHierarchy, String containerClass, boolean allowNameCaseDifference, boolean enforceContainerClassMatching)
	{
		if(enforceContainerClassMatching && !StringUtil.isNullOrEmpty(getContainerClass()) && !StringUtil.matches(getContainerClass(), containerClass, (short) 5))
		{
			throw new InvalidOperationException(StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[] { containerClass, getContainerClass() }));
		}

		// split input into folder name's
		char[] sep = new char[] { };
		String[] folderNames = StringUtil.split(folderHierarchy, sep, (short) 1);

		FolderInfo folder = this;

		for (int i = 0; i < folderNames.length; i++)
		{
			String name = folderNames[i];

			if (i == folderNames.length - 1)
			{
				// set peculiar Container Class
				folder = folder.createSubFolder(name, StringUtil.isNullOrEmpty(containerClass) ? StringDecoder.decode(new byte[]{}) : containerClass, allowNameCaseDifference, enforceContainerClassMatching);
			}
			else
			{
				// check subfolder with that name
				FolderInfo subFolder = folder.getSubFolder(name, !allowNameCaseDifference);

				if (subFolder == null)
				{
					// set peculiar Container Class
					subFolder = folder.createSubFolder(name, StringUtil.isNullOrEmpty(containerClass) ? StringDecoder.decode(new byte[]{}) : containerClass, allowNameCaseDifference, enforceContainerClassMatching);
				}

				folder = subFolder;
			}
		}

		return folder;
	}
}
