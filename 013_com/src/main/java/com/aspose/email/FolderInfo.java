package com.aspose.email;

import com.aspose.email.internal.text.Encodings;
import com.aspose.email.internal.core.ByteStringConverter;
import com.aspose.email.internal.b.GuidGenerator;
import com.aspose.email.internal.b.IntegerHelper;
import com.aspose.email.internal.b.NullSafeEquality;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.ky.TypeConverter;
import com.aspose.email.internal.io.FileHelper;
import com.aspose.email.internal.binaryio.FileSystemPaths;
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
import java.util.Iterator;

/**
 Represents a folder in a PST data file.<p>
 The FolderInfo class allows adding and removing folders and messages, enumerating other folders and messages,
 getting folder properties, changing Container class and Display name, or accessing specific subfolders by name.
 Use the {@link FolderInfo#getSubFolders} method to retrieve the collection of subfolders of a folder.
 Subfolders can also be directly accessed by name with the {@link FolderInfo#getSubFolder(String)}
 method.
 Use the {@link FolderInfo#getContents()} method to retrieve the list of MessageInfo items in a folder,
 or a subset of messages meeting specified criteria with {@link FolderInfo#getContents(MailQuery)}.<p>
 **/
public final class FolderInfo
{
	private final MapiPropertyCollection properties = new MapiPropertyCollection();
	private MapiStoreReader store;
	private byte[] entryId;

    /**
	 Returns the folder entry Id as byte array.

	 @return FolderInfo entry ID as byte array or null.
	**/
	public final byte[] getEntryId()
	{
		return entryId;
	}

    /**
	 Returns the folder entry Id as string.

	 @return FolderInfo entry ID as string or empty string.
	**/
	public final String getEntryIdString()
	{
            return (entryId == null)? StringHelper.EMPTY : ByteStringConverter.toStringValue(entryId);
	}

	private PackedKey nodeId;

    /**
	 Returns the folder properties.
     @return The folder properties.
	**/
	public final MapiPropertyCollection getProperties()
	{
		return properties;
	}

	public FolderInfo()
	{
	}

	FolderInfo(EntryEnumerator item, MapiStoreReader doer)
	{
		ArgumentGuard.requireNonNull(item, ByteStringHelper.decode(new byte[] {}));
		store = doer;
		nodeId = new PackedKey(item.getCount());
		entryId = MapiPropertyHelper.buildHeader(nodeId, store.getStoreEntryId());

		for (PropertyEntry entry : item)
		{
			if (entry.getValue() != null)
			{
				properties.add(entry.getTag(), entry.toMapiProperty());
			}
		}
	}

	final void loadProperties(PackedKey folderNodeId)
	{
		IGenericEnumerator propertyEnumerator = store.openMessageProperties(folderNodeId);
		while (propertyEnumerator.hasNext())
		{
			final PropertyEntry entry = (PropertyEntry)propertyEnumerator.next();
			if (entry != null && entry.getValue() != null)
			{
				properties.add(entry.getTag(), entry.toMapiProperty());
			}
		}
	}

	FolderInfo(PackedKey folderNodeId, MapiStoreReader doer)
	{
		this(folderNodeId, doer, true);
	}

	FolderInfo(PackedKey folderNodeId, MapiStoreReader doer, boolean throwExceptionsAndClosePst)
	{
		// Reject a missing node id or one whose low 32 bits are zero
		if (folderNodeId == null || (folderNodeId.getPacked() & 0xFFFFFFFFL) == 0)
		{
			throw new ArgumentException(ByteStringHelper.decode(new byte[] {}), ByteStringHelper.decode(new byte[] {}));
		}
		store = doer;
		nodeId = folderNodeId;
		entryId = MapiPropertyHelper.buildHeader(nodeId, store.getStoreEntryId());
		if (throwExceptionsAndClosePst && store.getFilter() == null)
		{
			try
			{
				loadProperties(folderNodeId);
			}
			catch (InvalidOperationException ex)
			{
				doer.closeResources();
				throw ex;
			}
			catch (ArgumentException ex2)
			{
				doer.closeResources();
				throw new InvalidOperationException(ByteStringHelper.decode(new byte[] {}), ex2);
			}
		}
		else
		{
			loadProperties(folderNodeId);
		}
	}
        
	FolderInfo(PackedKey folderNodeId, MapiStoreReader doer, IGenericEnumerator<PropertyEntry> propertyEnumerator)
	{
		store = doer;
		nodeId = folderNodeId;
		entryId = MapiPropertyHelper.buildHeader(nodeId, store.getStoreEntryId());
		while (propertyEnumerator.hasNext())
		{
			final PropertyEntry entry = propertyEnumerator.next();
			if (entry != null && entry.getValue() != null)
			{
				properties.add(entry.getTag(), entry.toMapiProperty());
			}
		}
	}

	/** Occurs when new message is added to the folder. */
	public final Event<MessageAddedEventHandler> MessageAdded = new Event<MessageAddedEventHandler>()
											 {
													 {
														 messageAddedHandler = new MessageAddedRelay(this);
													 }
											 };
	MessageAddedEventHandler messageAddedHandler;

	/** Occurs when an item is moved to a new folder. **/
	public Event<ItemMovedEventHandler> ItemMoved = new Event<ItemMovedEventHandler>()
									   {
											 {
												 itemMovedHandler = new ItemMovedRelay(this);
											 }
									   };
	ItemMovedEventHandler itemMovedHandler;

	public final String getDisplayName()
	{
		return properties.containsKey((long)805371935)
			? Encodings.unicode().decode(properties.get_Item((long)805371935).getData())
			: (properties.containsKey((long)805371934)
			   ? Encodings.ansi().decode(properties.get_Item((long)805371934).getData())
			   : StringHelper.EMPTY);
	}

	public final int getContentCount()
	{
		return properties.containsKey((long)906100739)
			   ? properties.get_Item((long)906100739).getInt32()
			   : 0;
	}

	public final int getContentUnreadCount()
	{
		return properties.containsKey((long)906166275)
			   ? properties.get_Item((long)906166275).getInt32()
			   : 0;
	}

	public final boolean hasSubFolders()
	{
		return properties.containsKey((long) 906625035)
			? properties.get_Item((long) 906625035).getBoolean()
			: getSubFolders().size() > 0;
	}

	public final String getContainerClass()
	{
		return properties.containsKey((long) 907214879)
			? Encodings.unicode().decode(properties.get_Item((long) 907214879).getData())
			: (properties.containsKey((long) 907214878)
				   ? Encodings.ansi().decode(properties.get_Item((long) 907214878).getData())
				   : StringHelper.EMPTY);
	}

	public final Date getLastModificationTime()
	{
		return DateTime.toJava(getLastModificationDateTime());
	}

	DateTime getLastModificationDateTime()
	{
		if (properties.containsKey((long)805830720))
		{
			byte[] data = properties.get_Item((long)805830720).getData();
			if (data != null)
				return DateTime.fromFileTime(BitConverter.toInt64(data, 0));
		}
		return DateTime.MinValue.Clone();
	}

	final PackedKey getNodeId()
	{
		return nodeId;
	}

	final boolean isWritable()
	{
		return store.getCodeMode() == 0;
	}

	/**
	 Retrieves a child folder by name. Operation is case sensitive. </p>
	 To access the deeper levels, use the {@link FolderInfo#getSubFolder(String, boolean, boolean)} method.
	  
	 @param folderName The folder name.
	 @return Returns FolderInfo object for a folder with the given name or null if not found.
	*/
	public final FolderInfo getSubFolder(String folderName)
	{
		return getSubFolder(folderName, false);
	}

	/**
	 Retrieves a child folder by name.
	 To access the deeper levels, use the {@link FolderInfo#getSubFolder(String, boolean, boolean)} method.
	 
	 @param folderName The folder name.
	 @param ignoreCase Case sensitivity flag.
	 @return Returns FolderInfo object for a folder with the given name or null if not found.
	 */
	public final FolderInfo getSubFolder(String folderName, boolean ignoreCase)
	{
		for (FolderInfo folderInfo : getSubFolders())
		{
			if (StringHelper.isEqual(folderInfo.getDisplayName(), folderName, ignoreCase
							   ? (short) 5
							   : (short) 4))
			{
				return new FolderInfo(folderInfo.nodeId, store);
			}
		}
		return null;
	}

	/**
	 Retrieves a child folder by name with support of fully qualified names.

	 @param folderName The folder name.
	 @param ignoreCase Case sensitivity flag.
	 @param fullyQualifiedName Should be true if the folderName represents a path to a nested folder.
	 @return Returns FolderInfo object for a folder with the given name or null if not found.
	 */
	public final FolderInfo getSubFolder(String folderName, boolean ignoreCase, boolean fullyQualifiedName)
	{
		if (!fullyQualifiedName)
		{
			return getSubFolder(folderName, ignoreCase);
		}

		String[] names = StringHelper.split(folderName, new char[] { }, (short) 1);

		FolderInfo current = this;
		for (String name : names)
		{
			current = current.getSubFolder(name, ignoreCase);

			if (current == null)
			{
				break;
			}
		}

		return current;
	}

	public final FolderInfoCollection getSubFolders()
	{
	return store.listSubFolders(getNodeId(), null, 1);
	}

	public final FolderInfoCollection getSubFolders(int queryType)
	{
	return store.listSubFolders(getNodeId(), null, queryType);
	}

	public final FolderInfoCollection getSubFolders(MailQuery query)
	{
	return store.listSubFolders(getNodeId(), query, 1);
	}

	/**
	 Gets the folder messages.

	 @param tryToReadCorruptedContents Whether the messages should be retrieved even if the PST is corrupted.
	 @return The list of the messages from the current folder.
	 */
	public final MessageInfoCollection getContents(boolean tryToReadCorruptedContents)
	{
		return tryToReadCorruptedContents ? store.listAllMessages(getNodeId()) : store.listMessages(getNodeId(), 1);
	}
	
	/**
	 Gets the folder messages.

	 @return The list of the messages from the current folder.
	 */
	public final MessageInfoCollection getContents()
	{
	return store.listMessages(getNodeId(), 1);
	}
	
	public final MessageInfoCollection getContents(int queryType)
		{
		return store.listMessages(getNodeId(), queryType);
		}
	
	/**
	 Gets folder messages, filtered by the provided query.

	 @param query The query object.
	 @return The list of the matching messages from the current folder.
	 */
	public final MessageInfoCollection getContents(MailQuery query)
		{
		return store.listMessagesInRange(getNodeId(), 0, -1, query, 1);
		}

	public final MessageInfoCollection getContents(MailQuery query, int startIndex, int count)
	{
		return store.listMessagesInRange(getNodeId(), startIndex, count, query, 1);
	}

	/**
	 Retrieves part of folder messages.

	 @param startIndex Start position.
	 @param count Number of messages.
	 */
	public final MessageInfoCollection getContents(int startIndex, int count)
	{
		if (startIndex < 0)
		{
			throw new ArgumentOutOfRangeException(ByteStringHelper.decode(new byte[] {}), ByteStringHelper.decode(new byte[] {}));
		}
		if (getContentCount() <= startIndex)
		{
			throw new ArgumentOutOfRangeException(ByteStringHelper.decode(new byte[] {}), ByteStringHelper.decode(new byte[] {}));
		}
		return store.listMessagesInRange(getNodeId(), startIndex, count, null, 1);
	}

    /**
     Enumerates children of the current folder.
     @return The enumerator.
     */
	public final IGenericEnumerable<FolderInfo> enumerateFolders()
	{
		return store.enumerateSubFolders(getNodeId(), null, 1);
	}

    /**
     Enumerates children of the current folder.

     @param queryType Specifies which items can be retrieved from the folder.
     @return The enumerator.
     */
	public final IGenericEnumerable<FolderInfo> enumerateFolders(int queryType)
	{
		return store.enumerateSubFolders(getNodeId(), null, queryType);
	}

     /**
     Enumerates contents of the current folder.
     Returns iterator over MessageInfo objects.
     @return The enumerator.
     */
	public final IGenericEnumerable<MessageInfo> enumerateMessages()
	{
		return store.listMessageInfos(getNodeId());
	}

     /**
     Enumerates contents of the current folder.
     Returns iterator over MessageInfo objects.

     @param mailQuery The query object.
     @return The enumerator.
     */
	public final IGenericEnumerable<MessageInfo> enumerateMessages(MailQuery mailQuery)
	{
		return store.enumerateMessageInfos(getNodeId(), 0, -1, mailQuery, 1);
	}

	/**
	 Enumerates contents of the current folder.
	 Returns iterator over MessageInfo objects.

	 @param queryType Specifies which items can be retrieved from the folder.
	 @return The enumerator.
	 */
	public final IGenericEnumerable<MessageInfo> enumerateMessages(int queryType)
	{
		return store.enumerateMessageInfos(getNodeId(), 0, -1, null, queryType);
	}

	/**
	 Enumerates contents of the current folder.
	 Returns iterator over MessageInfo objects.

	 @param startIndex Index of the first message to retrieve.
	 @param count Maximum number of messages to retrieve.
	 @return The enumerator.
	 */
	public final IGenericEnumerable<MessageInfo> enumerateMessages(int startIndex, int count)
	{
		return store.enumerateMessageInfos(getNodeId(), startIndex, count, null, 1);
	}

    /**
     Gives access to containing messages.
     Returns iterator over MessageObject objects.

     @return The enumerator.
     */
	public final IGenericEnumerable<MessageObject> enumerateMessageObjects()
	{
        return store.enumerateMessages(getNodeId());
	}

     /**
     Gives access to containing messages.
     Returns iterator over MapiMessage objects.
     @return The enumerator.
     */
	public final IGenericEnumerable<MapiMessage> enumerateMapiMessages()
	{
		return store.enumerateMapiMessages(getNodeId());
	}

    /**
     Enumerates Entry ID of containing messages.
     @return The enumerator over entry id strings.
    */
	public final IGenericEnumerable<String> enumerateMessagesEntryId()
	{
		if (getNodeId() == null)
		{
			throw new AsposeArgumentException(ByteStringHelper.decode(new byte[] {}));
		}
        return store.enumerateEntryIds(getNodeId());
	}

    /**
     Retrieves fully qualified name of the current folder.
    */
    public final String retrieveFullPath()
    {
        String nestedPath = getDisplayName();
        return store.resolveFolderPath(nodeId, nestedPath);
    }

    /**
     Adds a subfolder with the specified name.

     @param name Name of the subfolder.
     @param createHierarchy Pass true to create intermediate folders according to the given path in 'name'.
     @return The added folder.
     */
	public final FolderInfo addSubFolder(String name, boolean createHierarchy)
	{
		String cClass = StringHelper.isNullOrEmpty(getContainerClass())
							  ? ByteStringHelper.decode(new byte[] {})
							  : getContainerClass();

		return createHierarchy ? createSubFolderHierarchy(name, cClass, false, false) :
		addSubFolder(name, cClass);
	}

    /**
     Adds a subfolder with the specified name.

     @param name Name of the subfolder.
     @return The added folder.
     */
	public final FolderInfo addSubFolder(String name)
	{
		return addSubFolder(name, StringHelper.isNullOrEmpty(getContainerClass())
								  ? ByteStringHelper.decode(new byte[] {})
								  : getContainerClass());
	}

    /**
     Adds a subfolder with the specified name and container class.

     @param name Name of the subfolder.
     @param containerClass Container class of the folder.
     @return Added folder.
     */
	public final FolderInfo addSubFolder(String name, String containerClass)
	{
		return createSubFolder(name, containerClass, false, false);
	}

	private FolderInfo createSubFolder(String name, String containerClass, boolean allowNameCaseDifference, boolean enforceContainerClassMatching)
	{
			if (!store.isLoaded())
			{
				throw new InvalidOperationException(ByteStringHelper.decode(new byte[] {}));
			}
			if (store.getCodeMode() == 1)
			{
				throw new NotImplementedException(ByteStringHelper.decode(new byte[] {}));
			}
			if (StringHelper.isNullOrEmpty(name))
			{
				throw new ArgumentNullException(ByteStringHelper.decode(new byte[] {}));
			}
			FolderInfoCollection subFolders = getSubFolders();
			for (FolderInfo fi : subFolders)
			{
				if (StringHelper.compare(fi.getDisplayName(), name, allowNameCaseDifference ? (short) 4 : (short) 5) == 0)
				{
					throw new InvalidOperationException(ByteStringHelper.decode(new byte[] {}));
				}
			}
			boolean mixFolderTypes = getProperties().get_Item((long)906625035).getBoolean();
			try
			{
				// Mark this folder as having subfolders
				if (mixFolderTypes == false)
					setHasSubFolders((byte)0x01);
				if (enforceContainerClassMatching && (!StringHelper.isNullOrEmpty(getContainerClass()) &&
									   !StringHelper.matchesWithMode(containerClass, getContainerClass(), (short) 5)))
					throw new InvalidOperationException(StringHelper.format(ByteStringHelper.decode(new byte[] {}), new Object[]{ containerClass, getContainerClass() }));
				PackedKey createdNode = store.createFolder(getNodeId(), MapiPropertyHelper.createMessageProperties(name, false, containerClass));
				return new FolderInfo(createdNode, store);
			}
			catch (NotImplementedException ex)
			{
				throw new NotImplementedException(ByteStringHelper.decode(new byte[] {}));
			}
		}

	/**
	 Adds a new folder to the current folder.

	 @param name The folder display name.
	 @param creationOptions Parameters as defined by {@link FolderCreationOptions} type.
	 @return Returns FolderInfo parameter as defined by {@link FolderCreationOptions} type.
	 */
	public final FolderInfo addSubFolder(String name, FolderCreationOptions creationOptions)
	{
		return creationOptions.getCreateHierarchy()
				? createSubFolderHierarchy(name, creationOptions.getContainerClass(), creationOptions.getAllowNameCaseDifference(),
				creationOptions.getEnforceContainerClassMatching())
				: createSubFolder(name, creationOptions.getContainerClass(), creationOptions.getAllowNameCaseDifference(),
				creationOptions.getEnforceContainerClassMatching());
	}

	public final String addMessage(MapiMessage mapiMsg)
	{
		if (!store.isLoaded())
		{
			throw new InvalidOperationException(ByteStringHelper.decode(new byte[] {}));
		}
		if (store.getCodeMode() == 1)
		{
			throw new NotImplementedException(ByteStringHelper.decode(new byte[] {}));
		}
		if (mapiMsg == null)
		{
			throw new ArgumentNullException(ByteStringHelper.decode(new byte[] {}), ByteStringHelper.decode(new byte[] {}));
		}

		// Use a Unicode copy of the message if the message is not Unicode
		MapiMessage m = (mapiMsg.isStoreUnicodeOk() == false) ? mapiMsg.toUnicodeMessage() : mapiMsg;
		if (ByteStringHelper.decode(new byte[] {}).equals(getContainerClass())
			|| ByteStringHelper.decode(new byte[] {}).equals(getContainerClass()))
		{
		    if (m.getProperties().containsKey((long)235339779) == false)
		    {
		        m.setMessageFlags(9L);
		    }

		    if (m.getProperties().containsKey((long)806027522) == false)
		    {
		        m.setProperty(new MapiProperty((long)806027522, GuidGenerator.newGuid().toBytes()));
		    }

		    if (m.getProperties().containsKey((long)805765184) == false)
		    {
		        m.setDateTime(805765184, DateTime.getNow().Clone());
		    }
		}

		if (ByteStringHelper.decode(new byte[] {}).equals(getContainerClass()))
		{
		    m.setLong(236388355, 0);
		    if (ByteStringHelper.decode(new byte[] {}).equals(m.getMessageClass()))
		    {
		        m.setStringDefault(1703966, ByteStringHelper.decode(new byte[] {}));
		    }
		}

		updateSearchKey(m);
		normalizeMessageFlags(m);
		try {
			byte[] messageEntryId = store.serializeMessage(getNodeId(), m);

			// Update the counts for the current folder.
			int unreadCount = (m.getFlags() & 1L) == 1L ? 0 : 1;
			updateCounts(1, unreadCount, false);
			store.commitChanges();
			return messageEntryId == null ? StringHelper.EMPTY : ByteStringConverter.toStringValue(messageEntryId);
		} catch (NotImplementedException ex2) {
			throw new NotImplementedException(ByteStringHelper.decode(new byte[] {}));
		}
	}

	/**
	 Update an existing message in the folder.

	 @param messageEntryId The message entry id.
	 @param updatedMessage The message instance that provide all details including updated properties for message that needs to update.
	 */
	public final void updateMessage(String messageEntryId, MapiMessageItemBase updatedMessage)
	{
		if (!store.isLoaded())
		{
			throw new InvalidOperationException(ByteStringHelper.decode(new byte[] {}));
		}

		if (store.getCodeMode() == 1)
		{
			throw new NotImplementedException(ByteStringHelper.decode(new byte[] {}));
		}

		if (updatedMessage == null)
		{
			throw new ArgumentNullException(ByteStringHelper.decode(new byte[] {}), ByteStringHelper.decode(new byte[] {}));
		}

		if (StringHelper.isNullOrEmpty(messageEntryId))
		{
			throw new ArgumentNullException(ByteStringHelper.decode(new byte[] {}), ByteStringHelper.decode(new byte[] {}));
		}

		MapiMessage m = (updatedMessage instanceof MapiMessage
							   ? (MapiMessage)updatedMessage
							   : updatedMessage.toMapiMessage());

		// Use a Unicode copy of the message if the message is not Unicode
		m = (updatedMessage.isStoreUnicodeOk() == false) ? m.toUnicodeMessage() : m;

		if (ByteStringHelper.decode(new byte[] {}).equals(getContainerClass())
			|| ByteStringHelper.decode(new byte[] {}).equals(getContainerClass()))
		{
		    if (m.getProperties().containsKey((long)235339779) == false)
		    {
		        m.setMessageFlags(9L);
		    }

		    if (m.getProperties().containsKey((long)806027522) == false)
		    {
		        m.setProperty(new MapiProperty((long)806027522, GuidGenerator.newGuid().toBytes()));
		    }

		    if (m.getProperties().containsKey((long)805765184) == false)
		    {
		        m.setDateTime(805765184, DateTime.getNow());
		    }
		}

		if (ByteStringHelper.decode(new byte[] {}).equals(getContainerClass()))
		{
		    m.setLong(236388355, 0);
		    if (ByteStringHelper.decode(new byte[] {}).equals(m.getMessageClass()))
		    {
		        m.setStringDefault(1703966, ByteStringHelper.decode(new byte[] {}));
		    }
		}

		updateSearchKey(m);
		normalizeMessageFlags(m);

		try
		{
		    long messageNodeId = MapiPropertyHelper.computeStringCrc(messageEntryId);
		    MapiPropertyCollection propertyChanges = MapiPropertyHelper.diffProperties(store.readMessage(messageNodeId), m);

		    store.writeMessageInto(getNodeId(), new PackedKey(MapiPropertyHelper.computeStringCrc(messageEntryId)), m, propertyChanges);

		    store.commitChanges();
		}
		catch (NotImplementedException ex2)
		{
			throw new NotImplementedException(ByteStringHelper.decode(new byte[] {}));
		}
	}

     /**
     Adds new message to the current folder.

     @param fnAttachment Well formed file name with extension.
     @param messageClassFilter Valid message class.

     @return Message entryId.
     */
	public final String addFile(String fnAttachment, String messageClassFilter)
	{
		if (StringHelper.isNullOrEmpty(fnAttachment))
		{
			throw new ArgumentNullException(ByteStringHelper.decode(new byte[] {}), ByteStringHelper.decode(new byte[] {}));
		}

		MapiMessage dummyMessageEx = buildFileMessage(fnAttachment, messageClassFilter);
		return addMessage(dummyMessageEx);
	}

	/**
	 Adds a message to the folder.

	 @param msgItem The message item.
	 @return Message entryId.
	*/
	public final String addMapiMessageItem(IMapiMessageItem msgItem)
	{
		if (msgItem == null)
		{
			throw new ArgumentNullException(ByteStringHelper.decode(new byte[] {}), ByteStringHelper.decode(new byte[] {}));
		}

		// valid messages/folder combinations
		Dictionary<String, String[]> validSubFolders = new Dictionary<String, String[]>();
		validSubFolders.set_Item(ByteStringHelper.decode(new byte[] {}), new String[] { });
		validSubFolders.set_Item(ByteStringHelper.decode(new byte[] {}), new String[] { });
		validSubFolders.set_Item(ByteStringHelper.decode(new byte[] {}), new String[] { });
		validSubFolders.set_Item(ByteStringHelper.decode(new byte[] {}), new String[] { });
		validSubFolders.set_Item(ByteStringHelper.decode(new byte[] {}), new String[] { });
		validSubFolders.set_Item(ByteStringHelper.decode(new byte[] {}), new String[] { });

		String messageClass = msgItem.getMessageClass();
		boolean isValidSubFolder = isMessageFolder();
		String containerClass = getContainerClass();

		if (isValidSubFolder == false && !StringHelper.isNullOrEmpty(containerClass))
		{
			//
			// If current folder is not a well known container check if its valid type of folder
			//
			String[][] validSubFoldersHolder = {null};
	validSubFolders.tryGetValue(containerClass, validSubFoldersHolder);
		    String[] validSubFolderKeys = validSubFoldersHolder[0];
		    if (validSubFolderKeys == null)
		    {
		        throw new NotSupportedException(ByteStringHelper.decode(new byte[] {}));
		    }

		    String[] messageTypes = validSubFolderKeys;
		    boolean isValidMessageType = false;
		    for (String item : messageTypes)
		    {
		        isValidMessageType = StringHelper.matchesWithMode(messageClass, item, (short) 5);

		        if (isValidMessageType)
		        {
		            break;
		        }
		    }

		    if (isValidMessageType == false)
		    {
		        throw new InvalidOperationException(StringHelper.format(ByteStringHelper.decode(new byte[] {}), new Object[]{ msgItem.getMessageClass(), containerClass }));
		    }
		}
		else
		{
		    // Otherwise the message class must be valid for at least one known folder type
		    boolean isType = false;
		    Iterator iterator = validSubFolders.iterator();
		    while (iterator.hasNext())
		    {
		        String[] subFolders = (String[]) ((KeyValuePair) iterator.next()).getValue();
		        for (String item : subFolders)
		        {
		            isType = StringHelper.matchesWithMode(messageClass, item, (short) 5);

		            if (isType)
		            {
		                break;
		            }
		        }

		        if (isType)
		        {
		            break;
		        }
		    }

		    if (isType == false)
		    {
		        throw new NotSupportedException(ByteStringHelper.decode(new byte[] {}));
		    }
		}

		MapiMessage mapiMessage = ((MapiMessageItemBase)msgItem).toMapiMessage();
		if (TypeConverter.isInstanceOf(msgItem, MapiCalendar.class))
		{
		    // Insert the organizer as the first recipient when no recipient has flags value 3
		    boolean hasResource = false;
		    for (MapiRecipient r : mapiMessage.getRecipients())
		    {
		        Integer recipientType = r.getPropertyInt32(1610416131L);
		        if (recipientType != null && recipientType.intValue() == 3)
		        {
		            hasResource = true;
		        }
		    }

		    if (hasResource == false)
		    {
		        boolean isUnicode = mapiMessage.isStoreUnicodeOk();
		        long senderNameTag = isUnicode == true ? (long)203358238 + 1 : (long)203358238;
		        long senderEmailTag = isUnicode == true ? (long)203030558 + 1 : (long)203030558;
		        String orgName = mapiMessage.tryGetPropertyString(senderNameTag);
		        String orgEmail = mapiMessage.tryGetPropertyString(senderEmailTag);

		        if (StringHelper.isNullOrEmpty(orgName) == false)
		        {
		            MapiRecipient organizerRecipient = new MapiRecipient(orgName, orgEmail,
		                1,
				        mapiMessage.getRecipients().size(), isUnicode ? 1 : 0, mapiMessage.getCodePage());
		            organizerRecipient.setProperty(MapiProperty.createMapiPropertyFromLong((long)1610416131, 3));
		            mapiMessage.getRecipients().insertMapiRecipient(0, organizerRecipient);
		        }
		    }
		}

		return addMessage(mapiMessage);
	}

	/**
	 Adds messages to the current folder.

	 @param messageCollection A list of messages.
	 */
	public final void addMessages(Iterable<MapiMessage> messageCollection)
	{
		if (store.getCodeMode() == 1)
		{
			throw new NotImplementedException(ByteStringHelper.decode(new byte[] {}));
		}

		ArgumentGuard.requireNonNull(messageCollection, ByteStringHelper.decode(new byte[] {}));
		int totalMessages = 0;
		int totalUnreadMessages = 0;
		for (MapiMessage m : messageCollection)
		{
			byte[] messageEntryId = store.serializeMessage(getNodeId(), m);
			String singleMessageId = messageEntryId == null ? StringHelper.EMPTY : ByteStringConverter.toStringValue(messageEntryId);

			totalMessages++;
			if ((m.getFlags() & 1L) != 1L)
			{
				totalUnreadMessages++;
			}

			this.onMessageAdded(new MessageAddedEventArgs(singleMessageId, m));
		}

		// Update the counts for the current folder.
		updateCounts(totalMessages, totalUnreadMessages, false);
		store.commitChanges();
	}

	public final void moveContents(FolderInfo destFolder)
	{
		if (store.getCodeMode() == 1)
		{
			throw new NotImplementedException(ByteStringHelper.decode(new byte[] {}));
		}

		if (destFolder == null)
		{
			throw new ArgumentNullException(ByteStringHelper.decode(new byte[] {}), ByteStringHelper.decode(new byte[] {}));
		}

		PackedKey targetContainerId = destFolder.getNodeId();
		if (targetContainerId == null)
		{
			throw new AsposeArgumentException(ByteStringHelper.decode(new byte[] {}));
		}

		// If we are moving into the same folder we are not supposed to return any error or exception.
		if (nodeId.getPacked() == destFolder.nodeId.getPacked())
			return;

		int initialItemsCount = getContentCount();
		if (initialItemsCount != 0)
		{
                    // Target folder not empty.
                    if (destFolder.getContentCount() != 0)
                    {
                        for (MessageInfo item : enumerateMessages())
                        {
                            store.writeMessageProperties(destFolder.getNodeId(), item.getProperties());
                            onItemMoved(new ItemMovedEventArgs(item, destFolder));
                        }
                        destFolder.updateCounts(getContentCount(), getContentUnreadCount(), false);
                        store.emptyFolder(getNodeId());

                    }
                    else
                    {
                        destFolder.updateCounts(getContentCount(), getContentUnreadCount(), false);
                        store.moveFolder(getNodeId(), destFolder.getNodeId());
                    }

                    updateCounts(getContentCount(), getContentUnreadCount(), true);
                    store.commitChanges();
                }
	}

	public final void moveSubfolders(FolderInfo destFolder)
	{
		if (store.getCodeMode() == 1)
		{
			throw new NotImplementedException(ByteStringHelper.decode(new byte[] {}));
		}

		if (destFolder == null)
		{
			throw new ArgumentNullException(ByteStringHelper.decode(new byte[] {}), ByteStringHelper.decode(new byte[] {}));
		}

		PackedKey targetContainerId = destFolder.getNodeId();
		if (targetContainerId == null)
		{
			throw new AsposeArgumentException(ByteStringHelper.decode(new byte[] {}));
		}

		// If we are moving into the same folder we are not supposed to return any error or exception.
		if (nodeId.getPacked() == destFolder.nodeId.getPacked())
			return;

		// We are not supposed to move a folder to its descendants/itself.
		if (store.isDescendantOf(getNodeId(), destFolder.getNodeId()))
		{
			throw new InvalidOperationException(ByteStringHelper.decode(new byte[] {}));
		}

		if (hasSubFolders())
		{
			// Target folder has at least 1 subfolder.
			if (destFolder.hasSubFolders())
			{
				for (FolderInfo subFolder : enumerateFolders())
				{
					store.setParentFolder(destFolder.getNodeId(), subFolder.getProperties(), subFolder.nodeId);
					onItemMoved(new ItemMovedEventArgs(subFolder, destFolder));
				}
				store.deleteFolderContents(getNodeId());

			}
			else
			{
				store.linkFolder(getNodeId(), destFolder.getNodeId());
			}

			setHasSubFolders((byte)0x00);

			if (!destFolder.getProperties().get_Item((long)906625035).getBoolean())
			{
				destFolder.setHasSubFolders((byte)0x01);
			}
			store.commitChanges();
		}
	}

	public final void mergeWith(FolderInfo folder)
	{
		mergeWith(folder, false);
	}


	public final void mergeWith(FolderInfo folder, boolean isRecursive)
	{
		if (store.getCodeMode() == 1)
		{
			throw new NotImplementedException(ByteStringHelper.decode(new byte[] {}));
		}

		ArgumentGuard.requireNonNull(folder, ByteStringHelper.decode(new byte[] {}));
		if (NullSafeEquality.areEqual(folder.store, store))
		{
			throw new InvalidOperationException(ByteStringHelper.decode(new byte[] {}));
		}

		if (isRecursive)
		{
			onItemMoved(new ItemMovedEventArgs(folder, this));
		}

		int itemsCount = 0;
		int unreadItemsCount = 0;
		for (MapiMessage m : folder.enumerateMapiMessages())
		{
			byte[] messageEntryId = store.serializeMessage(getNodeId(), m);
			String singleMessageId = messageEntryId == null ? StringHelper.EMPTY : ByteStringConverter.toStringValue(messageEntryId);
			itemsCount++;
			if ((m.getFlags() & 1L) != 1L)
				unreadItemsCount++;

			onItemMoved(new ItemMovedEventArgs(singleMessageId, m.getProperties(), this));
			if (itemsCount == 10)
			{
				// Depending on the store mode, stop after 10 items
				int functionality = store.getStreamFlags();
				if (functionality == 1)
					break;
				else if (functionality == 0 && LicenseVerifier.checkLicenseStatus() == 0)
					break;
			}
		}
		updateCounts(itemsCount, unreadItemsCount, false);
		store.commitChanges();

		if (folder.hasSubFolders())
		{
			mergeSubFolders(folder, isRecursive);
		}
	}

	public final void deleteChildItem(byte[] entryId)
	{
		if (store.getCodeMode() == 1)
		{
			throw new NotImplementedException(ByteStringHelper.decode(new byte[] {}));
		}

		if (entryId == null)
		{
			throw new ArgumentNullException(ByteStringHelper.decode(new byte[] {}), ByteStringHelper.decode(new byte[] {}));
		}

		//delete one EntryId
		deleteChildItems(Array.toGenericList(new String[] { ByteStringConverter.toStringValue(entryId) }));
	}

	public final void deleteChildItems(Iterable<String> entryIdCollection)
	{
		if (store.getCodeMode() == 1)
		{
			throw new NotImplementedException(ByteStringHelper.decode(new byte[] {}));
		}

		if (!store.isLoaded())
		{
			throw new InvalidOperationException(ByteStringHelper.decode(new byte[] {}));
		}

		if (entryIdCollection == null)
		{
			throw new ArgumentNullException(ByteStringHelper.decode(new byte[] {}), ByteStringHelper.decode(new byte[] {}));
		}
		// Sort the entry ids into messages and subfolders and count the unread messages
		IGenericList<PackedKey> messageIds = new List<PackedKey>();
		IGenericList<PackedKey> subFolderIds = new List<PackedKey>();
		int unreadItemsCount = 0;
		for (String strId : entryIdCollection)
		{
			PackedKey messageNodeId = new PackedKey(MapiPropertyHelper.readHeaderCrc(ByteStringConverter.toBytes(strId)));
			if (messageNodeId.getLowBits() == 2) //subfolder
			{
				store.unlockFolder(messageNodeId);
				subFolderIds.addItem(messageNodeId);
			}
			else if (messageNodeId.getLowBits() == 4) //messages
			{
				MapiProperty mapiProperty = store.findProperty(messageNodeId.getPacked(), (long)235339779);
				if (mapiProperty != null && mapiProperty.getData() != null)
				{
					if ((mapiProperty.getLong() & 1L) != 1L)
					{
						//not read
						unreadItemsCount++;
					}
				}
				store.releaseFolder(messageNodeId);
				messageIds.addItem(messageNodeId);
			}
			else
				throw new InvalidOperationException(ByteStringHelper.decode(new byte[] {}));
		}
		if (messageIds.size() != 0)
		{
			store.deleteMessages(getNodeId(), messageIds);
			updateCounts(messageIds.size(), unreadItemsCount, true);
		}
		if (subFolderIds.size() != 0 && store.deleteFolders(getNodeId(),subFolderIds))
		{
			setHasSubFolders((byte)0x00);
		}
		store.commitChanges();
	}

	public final void changeMessages(Iterable<String> entryIdCollection, MapiPropertyCollection updatedProperties)
	{
		if (store.getCodeMode() == 1)
		{
			throw new NotImplementedException(ByteStringHelper.decode(new byte[] {}));
		}

		if (!store.isLoaded())
		{
			throw new InvalidOperationException(ByteStringHelper.decode(new byte[] {}));
		}

		if (entryIdCollection == null)
		{
			throw new ArgumentNullException(ByteStringHelper.decode(new byte[] {}), ByteStringHelper.decode(new byte[] {}));
		}

		if (updatedProperties == null)
		{
			throw new ArgumentNullException(ByteStringHelper.decode(new byte[] {}), ByteStringHelper.decode(new byte[] {}));
		}

		IGenericList<Long> updatedMessageIds = new List<Long>();
		store.writeStoreProperties(updatedProperties);
		for (String strId : entryIdCollection)
		{
			PackedKey messageNodeId = new PackedKey(MapiPropertyHelper.readHeaderCrc(ByteStringConverter.toBytes(strId)));
			if (messageNodeId.getLowBits() == 4) //messages
			{
				 store.writeFolderProperties(messageNodeId, updatedProperties);
				updatedMessageIds.addItem(messageNodeId.getPacked());
			}
			else
				throw new InvalidOperationException(ByteStringHelper.decode(new byte[] {}));
		}
		if (updatedMessageIds.size() != 0)
		{
			store.writeFolderList(nodeId, updatedMessageIds, updatedProperties);
			if (updatedProperties.containsKey((long)235339779))
			{
			    MapiProperty prop = updatedProperties.get_Item((long)235339779);
			    updateCounts(0, updatedMessageIds.size(), isMessageRead(prop));
			}
		}
		store.commitChanges();
	}

	/**
	 Sets read state for messages.

	 @param messageEntryIds The entry ids of the messages.
	 @param setRead Specifies if message should be marked as read, or unread.
	*/
	public final void setReadStatus(Iterable<String> messageEntryIds, boolean setRead)
	{
		// Maps the node id of each changed message to its new flags
		IGenericDictionary<Long, Long> updatedMessageEntryIds = new Dictionary<Long, Long>();
		for (String entryId : messageEntryIds)
		{
			MapiPropertyCollection updatedProperties = new MapiPropertyCollection();
			MapiProperty messageFlags = store.findProperty(MapiPropertyHelper.computeStringCrc(entryId), (long)235339779);
			long newFlags;
			if (messageFlags != null && messageFlags.getData() != null)
			{
				long flags = messageFlags.getLong();
				if (setRead)
				{
					// setting read
					if ((flags & 1L) == 1L)
					{
						// already set
						continue;
					}
					flags = flags | 1L;
				}
				else
				{
					// setting unread
					if ((flags & 1L) != 1L)
					{
						// already unread
						continue;
					}
					flags = flags & (~1L);
				}
				messageFlags.setLong(flags);
				updatedProperties.add(messageFlags);
				newFlags = flags;
			}
			else
			{
				updatedProperties.add(MapiProperty.createMapiPropertyFromLong((long)235339779, 1L));
				newFlags = 1L;
			}

			store.writeStoreProperties(updatedProperties);

			PackedKey messageNodeId = new PackedKey(MapiPropertyHelper.readHeaderCrc(ByteStringConverter.toBytes(entryId)));
			if (messageNodeId.getLowBits() == 4) //messages
			{
				 store.writeFolderProperties(messageNodeId, updatedProperties);
				updatedMessageEntryIds.addItem(Long.valueOf(messageNodeId.getPacked()), Long.valueOf(newFlags));
			}
		}
		if (updatedMessageEntryIds.size() != 0)
		{
			store.mapFolderIds(nodeId, updatedMessageEntryIds);
			updateCounts(0, updatedMessageEntryIds.size(), setRead);
			store.commitChanges();
		}
	}

	/**
	 Change properties of all child messages of the current folder.

	 @param updatedProperties Updated properties to be set to the child messages of the current folder.
	*/
	public final void changeMessages(MapiPropertyCollection updatedProperties)
	{
			changeMessages(enumerateMessagesEntryId(), updatedProperties);
		}

	/**
	 Changes FolderInfo class container.

	 @param newContainerClass New container class.
	 */
	public final void changeContainerClass(String newContainerClass)
	{
		if (!store.isLoaded())
		{
			throw new InvalidOperationException(ByteStringHelper.decode(new byte[] {}));
		}

		if (store.getCodeMode() == 0)
		{
			//Set/Update container class on the cached object
			if (!properties.containsKey((long)907214879))
			{
				properties.add((long)907214879, new MapiProperty((long)907214879, Encodings.unicode().encode(newContainerClass)));
			}
			else
			{
				properties.get_Item((long)907214879).setData(Encodings.unicode().encode(newContainerClass));
			}

			//Update object to file
			MapiPropertyCollection changes = new MapiPropertyCollection();
			changes.add((long)907214879, properties.get_Item((long)907214879));
			store.writeFolderPropertiesWithParent(nodeId, changes);

			store.commitChanges();
		}
		else
		{
			throw new NotImplementedException(ByteStringHelper.decode(new byte[] {}));
		}
	}

	/**
	 Changes FolderInfo class display name.

	 @param newName New display name.
	 */
	public final void changeDisplayName(String newName)
	{
			if (!store.isLoaded())
			{
				throw new InvalidOperationException(ByteStringHelper.decode(new byte[] {}));
			}

			if (store.getCodeMode() == 0)
			{
				//Set/Update display name on the cached object
				if (!properties.containsKey((long)805371935))
				{
					properties.add((long)805371935, new MapiProperty((long)805371935, Encodings.unicode().encode(newName)));
				}
				else
				{
					properties.get_Item((long)805371935).setData(Encodings.unicode().encode(newName));
				}

				//Update object to file
				MapiPropertyCollection changes = new MapiPropertyCollection();
				changes.add((long)805371935, properties.get_Item((long)805371935));
				store.writeFolderPropertiesWithParent(nodeId, changes);

				store.commitChanges();
			}
			else
			{
				throw new NotImplementedException(ByteStringHelper.decode(new byte[] {}));
			}
		}

	final void updateCounts(int totalMessages, int unreadMessages, boolean decrease)
	{
		MapiPropertyCollection changes = new MapiPropertyCollection();
		if (getProperties().get_Item((long)906100739) != null && totalMessages != 0)
		{
			int msgCount = getProperties().get_Item((long)906100739).getInt32();
			msgCount = decrease == true ? msgCount - totalMessages : msgCount + totalMessages;
			getProperties().get_Item((long)906100739).setInt32(msgCount);
			changes.add((long)906100739, getProperties().get_Item((long)906100739));
		}

		if (getProperties().get_Item((long)906166275) != null && unreadMessages != 0)
		{
			int unreadCount = getProperties().get_Item((long)906166275).getInt32();
			if (unreadMessages > 0)
			{
				unreadCount = decrease == true ? unreadCount - unreadMessages : unreadCount + unreadMessages;
				getProperties().get_Item((long)906166275).setInt32(unreadCount);
				changes.add((long)906166275, getProperties().get_Item((long)906166275));
			}
		}

		if (changes.size() > 0)
			store.writeFolderPropertiesWithParent(getNodeId(), changes);
	}

	final void setHasSubFolders(byte mixFolderTypes)
	{
		getProperties().get_Item((long)906625035).setInt32(mixFolderTypes & 0xFF);
		MapiPropertyCollection changes = new MapiPropertyCollection();
		changes.add((long)906625035, getProperties().get_Item((long)906625035));
		this.store.writeFolderPropertiesWithParent(getNodeId(), changes);
	}

	final boolean isMessageFolder()
	{
		return isPredefined() || ByteStringHelper.decode(new byte[] {}).equals(getContainerClass()) ||
			ByteStringHelper.decode(new byte[] {}).equals(getContainerClass()) && ByteStringHelper.decode(new byte[] {}).equals(getDisplayName());
	}

	private boolean isPredefined()
	{
		if (store.folderIndex == null)
		{
			store.folderIndex = store.getEntryIdIndex();
		}

		for (String key : store.folderIndex.getKeys())
		{
			if (StringHelper.isEqual(key, getEntryIdString()))
			{
				return true;
			}
		}

		return false;
	}

	public final int getPredefinedType(boolean isTopLevelParent)
	{
	if (isPredefined())
	{
	return store.folderIndex.get_Item(getEntryIdString()).intValue();
	}

	if (isTopLevelParent == false)
	{
	return 12;
	}

	// Look for a predefined folder that is an ancestor of the current folder
	for (String key : store.folderIndex.getKeys())
	{
	PackedKey predefinedNodeId = new PackedKey(MapiPropertyHelper.computeStringCrc(key));
	if (store.isDescendantOf(predefinedNodeId, getNodeId()))
	{
	return store.folderIndex.get_Item(key).intValue();
	}
	}

	return 12;
	}

	private void mergeSubFolders(FolderInfo sourceFolder, boolean isRecursive)
	{
		FolderInfoCollection srcSubFoldersIds = sourceFolder.getSubFolders();
		FolderInfoCollection destSubFoldersIds = getSubFolders();

		for (FolderInfo srcSubFolder : srcSubFoldersIds)
		{
			boolean folderExists = false;
			for (FolderInfo destSubFolder : destSubFoldersIds)
			{
				if (StringHelper.isEqual(destSubFolder.getDisplayName(), srcSubFolder.getDisplayName()))
				{
					folderExists = true;
					if (isRecursive)
						destSubFolder.ItemMoved.add(itemMovedHandler);
					destSubFolder.mergeWith(srcSubFolder, isRecursive);
					break;
				}
			}

			if (!folderExists)
			{
				if (sourceFolder.store.getCodeMode() == 1)
				{
					MapiPropertyHelper.setCodePage(srcSubFolder.getProperties());
				}
				// Child items count should be 0 because they will be added further
				if (srcSubFolder.getProperties().containsKey((long)906100739))
					srcSubFolder.getProperties().get_Item((long)906100739).setLong(0);
				FolderInfo createdFolder = new FolderInfo(store.createFolder(getNodeId(), srcSubFolder.getProperties()), this.store);
				if (isRecursive)
					createdFolder.ItemMoved.add(itemMovedHandler);
				createdFolder.mergeWith(srcSubFolder, isRecursive);
			}
		}
	}

	private void onMessageAdded(MessageAddedEventArgs messageAddedEventArgs)
	{
			if (messageAddedHandler != null)
			{
			messageAddedHandler.invoke(this, messageAddedEventArgs);
			}
	}

	private void onItemMoved(ItemMovedEventArgs e)
	{
			if (itemMovedHandler != null)
			{
			itemMovedHandler.invoke(this, e);
			}
	}

	private MapiMessage buildFileMessage(String fileName, String messageFilter)
	{

		String szAttachmentName = FileSystemPaths.getFileName(fileName);

		MapiMessage m = new MapiMessage(ByteStringHelper.decode(new byte[] {}), ByteStringHelper.decode(new byte[] {}), szAttachmentName, StringHelper.EMPTY, 1);

		m.getRecipients().clear();

		//change default message class in function of the filter provided by user
		if (StringHelper.isNullOrEmpty(messageFilter))
		{
		    messageFilter = ByteStringHelper.decode(new byte[] {});
		}

		m.setProperty(new MapiProperty((long)1703967, Encodings.unicode().encode(messageFilter)));

		byte[] output = new byte[]{};
		m.setProperty(new MapiProperty((long)203030559, output));
		m.setProperty(new MapiProperty((long)203358239, output));
		m.setProperty(new MapiProperty((long)202965250, output));
		m.setProperty(new MapiProperty((long)203227394, output));
		m.setProperty(new MapiProperty((long)235143199, output));
		m.setProperty(new MapiProperty((long)235077663, output));
		m.setProperty(new MapiProperty((long)235012127, output));

		m.getProperties().remove((long)268435487);
		m.getProperties().remove((long)269025538);

		DateTime ft = DateTime.getNow().Clone();
		m.setProperty(MapiProperty.createMapiPropertyFromDateTime((long)805830720, ft.Clone()));
		m.setProperty(MapiProperty.createMapiPropertyFromDateTime((long)235274304, ft.Clone()));

		FileStream fs = FileHelper.openStream(fileName);

		byte[] data;
		try
		{
			data = new byte[(int)fs.getLength()];
			fs.read(data, 0, data.length);

			m.getAttachments().add(szAttachmentName, data);
			if (MeteringGate.isEnabled())
				Metered.reportStreamUsage(fs);
		}
		finally
		{
			if (fs != null)
				fs.dispose();
		}

		if (MeteringGate.isEnabled())
		{
			Metered.reportUsage();
		}

		return m;
	}

	private static void updateSearchKey(MapiMessage message)
	{
		if (message.getProperties().getCachedBytes() != null)
		{
			String indexKey = RtfConverter.encodeStream(
				new MemoryStream(message.getProperties().getCachedBytes()), Encodings.unicode());
			String cachedString = indexKey;
			// Store at most the first 255 characters
			message.setStringDefault(1712914463, StringHelper.normalize(StringHelper.substring(cachedString, 0, IntegerHelper.min(cachedString.length(), 255))));
		}
	}

	// Clears flag bit 4 in the message flags
	private static void normalizeMessageFlags(MapiMessage message)
	{
		Integer flags = message.getPropertyInt32((long)235339779);
		if (flags != null)
		{
			byte[] data = new byte[] {0, 0, 0, 0};

			byte[] dataTemp = BitConverter.getBytesInt32((int)(flags.intValue() & ~4L));
			data[0] = dataTemp[0];
			data[1] = dataTemp[1];
			data[2] = dataTemp[2];
			data[3] = dataTemp[3];

			message.setProperty(new MapiProperty((long)235339779, data));
		}
	}
	
	private static boolean isMessageRead(MapiProperty mapiProperty) {
	    return 
	        mapiProperty != null && 
	        mapiProperty.getData() != null && 
	        (mapiProperty.getLong() & 1L) == 1L;
	}

	private FolderInfo createSubFolderHierarchy(String name, String containerClass, boolean allowNameCaseDifference, boolean enforceContainerClassMatching)
	{
		if (enforceContainerClassMatching && !(StringHelper.isNullOrEmpty(getContainerClass()) || StringHelper.isEqual(getContainerClass(), containerClass, (short) 5)))
		{
			throw new InvalidOperationException(StringHelper.format(ByteStringHelper.decode(new byte[] {}), new Object[]{ containerClass, getContainerClass() }));
		}
		String[] folders = StringHelper.split(name, new char[] { }, (short) 1);
		FolderInfo current = this;
		for (int i = 0; i < folders.length; i++)
		{
			String folder = folders[i];
			if (i == folders.length - 1)
			{
				current = current.createSubFolder(folder, StringHelper.isNullOrEmpty(containerClass)? ByteStringHelper.decode(new byte[] {}) : containerClass, allowNameCaseDifference, enforceContainerClassMatching);
			}
			else
			{
				FolderInfo subFolder = current.getSubFolder(folder, !allowNameCaseDifference);
				if (subFolder == null)
					subFolder = current.createSubFolder(folder, StringHelper.isNullOrEmpty(containerClass)? ByteStringHelper.decode(new byte[] {}) : containerClass, allowNameCaseDifference, enforceContainerClassMatching);

				current = subFolder;
			}
		}
		return current;
	}
}
