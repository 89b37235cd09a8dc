package com.aspose.email;

import com.aspose.email.internal.common.ByteArrayHelper;
import com.aspose.email.internal.b.ByteBlob;
import com.aspose.email.internal.util.MathHelper;
import com.aspose.email.internal.b.ObjectComparer;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.io.FileOpener;
import com.aspose.email.internal.io.PathHelper;
import com.aspose.email.internal.hu.ResponseCodeFormatter;
import com.aspose.email.internal.text.EncodingProvider;
import com.aspose.email.system.Array;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.Event;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.collections.generic.IGenericEnumerator;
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
import com.aspose.email.ms.System.StringComparison;

/**
 *  Represents a folder in a PST file or storage of the message stream.
 * 
*/
public final class FolderInfo
{
	/**
	 * Initializes a new instance of the {@link FolderInfo} class.
	 * 
	*/
	public FolderInfo()
	{
	}
	
	FolderInfo(StoreEntry item, MapiStore store)
	{
		ArgumentGuard.checkNotNull(item, StringDecoder.decode(new byte[]{}));
		provider = store;
        nodeId = new PackedId(item.getCount());
		entryId = MapiUtils.wrapWithHeader(nodeId, provider.getKey());
		for (MapiPropertyValue prop : item)
		{
			if (prop.getData() != null)
            {
				getProperties().add(prop.getTag(), prop.toDefaultProperty());
            }
		}
	}

    FolderInfo(PackedId folderNodeId, MapiStore store)
	{
        if (folderNodeId != null && folderNodeId.getRaw() != 0)
		{
            provider = store;
            nodeId = folderNodeId;
			entryId = MapiUtils.wrapWithHeader(nodeId, provider.getKey());
			try
			{
				IGenericEnumerator<MapiPropertyValue> iterator = provider.getItemProperties(folderNodeId);
				while (iterator.hasNext())
				{
					if (iterator.next().getData() != null)
						getProperties().add(iterator.next().getTag(), iterator.next().toDefaultProperty());
				}
			}
			catch (InvalidOperationException ex)
			{
				store.closeOnError();
				throw ex;
			}
			catch (ArgumentException ex)
			{
				store.closeOnError();
				throw new InvalidOperationException(StringDecoder.decode(new byte[]{}), ex);
			}
		}
		else
		{
            throw new ArgumentException(StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}));
		}
	}

	private byte[] entryId;
    private PackedId nodeId;
    private final MapiPropertyCollection properties = new MapiPropertyCollection();
    private MapiStore provider;
    /**
     *  Occurs when a message is added by the addMessages() method.
     * 
    */
    public final Event<MessageAddedEventHandler> MessageAdded = new Event<MessageAddedEventHandler>() {
		{
			messageAddedHandler = new MessageAddedForwarder(this);
		}
	};
    MessageAddedEventHandler messageAddedHandler;
	/**
     *  Occurs when a message or subfolder is moved into or merged with this folder.
     * 
    */
    public Event<ItemMovedEventHandler> ItemMoved = new Event<ItemMovedEventHandler>() {
		{
			itemMovedHandler = new ItemMovedForwarder(this);
		}
	};
    ItemMovedEventHandler itemMovedHandler;
	/**
     *  Gets the display name of the folder.
     * 
    */
    public final String getDisplayName()
    {
        return getProperties().containsKey(805371935)
            ? EncodingProvider.getUnicode().getString(getProperties().get_Item(805371935).getData())
            : (getProperties().containsKey(805371934)
            ? EncodingProvider.getDefault().getString(getProperties().get_Item(805371934).getData())
            : StringHelper.EMPTY);
    }

    /**
     *  Gets the total number of item in the folder.
     * 
    */
    public final int getContentCount()
    {
        return getProperties().containsKey(906100739) ? getProperties().get_Item(906100739).getInt32() : 0;
    }

    /**
     *  Gets the total number of unread items in the folder.
     * 
    */
    public final int getContentUnreadCount()
    {
        return getProperties().containsKey(906166275) ? getProperties().get_Item(906166275).getInt32() : 0;
    }

    /**
     *  Gets a value indicating whether the folder contains sub-folders.
     * 
    */
    public final boolean hasSubFolders()
    {
        return getProperties().containsKey(906625035)
               ? getProperties().get_Item(906625035).getBoolean()
               : getSubFolders().size() > 0;
    }

    /**
     *  Gets a value defining the type of the folder contents.
     * 
    */
    public final String getContainerClass()
    {
        return getProperties().containsKey(907214879)
            ? EncodingProvider.getUnicode().getString(getProperties().get_Item(907214879).getData())
            : (getProperties().containsKey(907214878)
            ? EncodingProvider.getDefault().getString(getProperties().get_Item(907214878).getData())
            : StringHelper.EMPTY);
    }

    /**
     *  Gets the date and time the folder was last modified.
     * 
    */
    public final Date getLastModificationTime()
    {
        return DateTime.toJava(getModificationDate());
    }

    DateTime getModificationDate()
    {
        if (getProperties().containsKey(805830720))
        {
            byte[] value = properties.get_Item(805830720).getData();
            if (value != null)
                return DateTime.fromFileTime(BitConverter.toInt64(value, 0));
        }

        return DateTime.MinValue.Clone();
    }

	/**
     *  Gets entry (item) ID.
     * 
    */
    public final byte[] getEntryId()
    {
		return entryId;
    }

	/**
     *  Gets the entry (item) ID in hex representation.
     * 
    */
    public final String getEntryIdString()
	{
		return entryId == null ? StringHelper.EMPTY : ByteArrayHelper.toHexString(entryId);
	}

	/**
     *  Gets MAPI properties of the current folder including message folder properties and custom entries.
     * 
    */
    public final MapiPropertyCollection getProperties()
	{
		return properties;
	}

    final PackedId getNodeId()
    {
        return nodeId;
    }

    final boolean isWritable()
    {
        return provider.getVersion() == 0;
    }

    /**
     *  Gets sub folder by name.
     * 
     * @param name Name.
    */
    public final FolderInfo getSubFolder(String name)
    {
        return getSubFolder(name, false);
    }

    /**
     *  Gets sub folder by name and ignores case if required.
     * 
     * @param name Name.
     * @param ignoreCase Ignore case.
    */
    public final FolderInfo getSubFolder(String name, boolean ignoreCase)
    {
        for (FolderInfo info : getSubFolders())
        {
            if (StringHelper.equalsByComparison(info.getDisplayName(), name, ignoreCase ? StringComparison.OrdinalIgnoreCase : StringComparison.Ordinal))
                return new FolderInfo(info.nodeId, provider);
        }

        return null;
    }

    /**
     *  Gets all direct sub folders this folder contains.
     * 
     * @return The {@link FolderInfoCollection} value which represents collection of all sub-folders this folder contains.
    */
    public final FolderInfoCollection getSubFolders()
    {
        return provider.getSubfolders(getNodeId(), null, 1);
    }

    /**
     *  Gets all direct sub folders this folder contains filtered by item kind.
     * 
     * @param kind Item kind filter.
     * @return The {@link FolderInfoCollection} value which represents collection of filtered sub-folders this folder contains.
    */
    public final FolderInfoCollection getSubFolders(int kind)
    {
        return provider.getSubfolders(getNodeId(), null, kind);
    }

    /**
     *  Gets all direct sub folders this folder contains filtered by {@link MailQuery} object.
     * 
     * @param query The {@link MailQuery} . This value represents the condition.
     * @return The {@link FolderInfoCollection} value which represents collection of filtered sub-folders this folder contains.
    */
    public final FolderInfoCollection getSubFolders(MailQuery query)
    {
        return provider.getSubfolders(getNodeId(), query, 1);
    }

    /**
     *  Gets all messages this folder contains.
     * 
     * @param tryToReadCorruptedContents If this argument is true, Aspose.Email will try to read messages from damaged containers.
     * @return The {@link MessageInfoCollection} value which represents collection of all messages this folder contains.
    */
    public final MessageInfoCollection getContents(boolean tryToReadCorruptedContents)
    {
        return tryToReadCorruptedContents ? provider.getMessagesInFolder(getNodeId()) : provider.getMessages(getNodeId(), 1);
    }

    /**
     *  Gets all messages this folder contains.
     * 
     * @return The {@link MessageInfoCollection} value which represents collection of all messages this folder contains.
    */
    public final MessageInfoCollection getContents()
    {
        return this.provider.getMessages(getNodeId(), 1);
    }

    /**
     *  Gets all messages this folder contains based on item (message) kind.
     * 
     * @param kind Item kind filter.
     * @return The {@link MessageInfoCollection} value which represents collection of filtered messages this folder contains.
    */
    public final MessageInfoCollection getContents(int kind)
    {
        return this.provider.getMessages(getNodeId(), kind);
    }

	/**
     *  Gets all messages this folder contains based on {@link MailQuery} object.
     * 
     * @param query The query representing condition.
     * @return The {@link MessageInfoCollection} value which represents collection of filtered messages this folder contains.
    */
    public final MessageInfoCollection getContents(MailQuery query)
    {
        return this.provider.getMessagesFiltered(getNodeId(), 0, -1, query, 1);
    }

    /**
     *  Gets a specific count of messages this folder contains, starting at the given index.
     * 
     * @param startIndex Index of the first message to return.
     * @param count Count of messages to return.
     * @return The {@link MessageInfoCollection} value which represents the requested messages this folder contains.
    */
    public final MessageInfoCollection getContents(int startIndex, int count)
    {
        if (startIndex < 0)
        {
            throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}),
                    StringDecoder.decode(new byte[]{}));
        }

        if (getContentCount() <= startIndex)
		{
			throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}),
                    StringDecoder.decode(new byte[]{}));
		}
        return this.provider.getMessagesFiltered(getNodeId(), startIndex, count, null, 1);
    }

	/**
	 *  Enumerates all direct sub folders this folder contains.
	 *
	 * @return The {@link IGenericEnumerable} value which represents collection of all sub folders this folder contains.
	 */
	public final IGenericEnumerable<FolderInfo> enumerateFolders()
	{
		return provider.enumerateSubfolders(getNodeId(), null, 1);
	}

    /**
     *  Enumerates a collection of all direct sub folders this folder contains based on item kind.
	 *
     * @param kind Item kind filter.
     * @return The {@link IGenericEnumerable} value which represents collection of filtered subfolders this folder contains.
    */
    public final IGenericEnumerable<FolderInfo> enumerateFolders(int kind)
    {
        return provider.enumerateSubfolders(getNodeId(), null, kind);
    }

    /**
     *  Enumerates a collection of all messages this folder contains.
	 *
     * @return The {@link IGenericEnumerable} value which represents collection of all messages this folder contains.
    */
    public final IGenericEnumerable<MessageInfo> enumerateMessages()
    {
        return provider.enumerateMessages(getNodeId());
    }

    /**
     *  Enumerates a collection of all messages this folder contains.
	 *
     * @return The {@link IGenericEnumerable} value which represents collection of all messages this folder contains.
    */
    public final IGenericEnumerable<MessageObject> enumerateMessageObjects()
    {
        return provider.enumerateMessageObjects(getNodeId());
    }

    /**
     *  Enumerates a collection of all messages this folder contains.
	 *
     * @return The {@link IGenericEnumerable} value which represents collection of all messages this folder contains.
    */
    public final IGenericEnumerable<MapiMessage> enumerateMapiMessages()
    {
        return provider.enumerateMapiMessages(getNodeId());
    }

    /**
     *  Enumerates a collection of all messages this folder contains represented by entry identifiers.
	 *
     * @return The {@link IGenericEnumerable} value which represents collection of all messages this folder contains.
    */
    public final IGenericEnumerable<String> enumerateMessagesEntryId()
    {
       if (getNodeId() == null)
      {
         throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
      }
      return provider.enumerateEntryIds(getNodeId());
   }

	/**
     *  Gets full path of the folder in PST file or message stream.
     * 
     * @return The {@link String} value which represents full path of the folder in PST file or message stream.
    */
    public final String retrieveFullPath()
    {
		final String folderName = getDisplayName();
        return provider.getFolderPath(nodeId, folderName);
    }

	/**
     *  Adds a sub folder to this folder and gets it.
     * 
     * @param name Name of sub folder to create.
     * @param createHierarchy Creates hierarchy.
     * @return The {@link FolderInfo} value which represents created sub folder.
    */
    public final FolderInfo addSubFolder(String name, boolean createHierarchy)
    {
		return createHierarchy ? ensureSubFolderPath(name)
            : addSubFolder(name, StringDecoder.decode(new byte[]{}));
    }

    /**
     *  Adds a sub folder to this folder and gets it.
     * 
     * @param name Name of sub folder to create.
     * @return The {@link FolderInfo} value which represents created sub folder.
    */
    public final FolderInfo addSubFolder(String name)
    {
        return addSubFolder(name, StringDecoder.decode(new byte[]{}));
    }

    /**
     *  Adds a sub folder to this folder and gets it.
     * 
     * @param name Name of sub folder to create.
     * @param containerClass Container class name of the folder to create.
     * @return The {@link FolderInfo} value which represents created sub folder.
    */
    public final FolderInfo addSubFolder(String name, String containerClass)
	{
        if (!this.provider.isUnicode())
            throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
        if (this.provider.getVersion() == 1)
			throw new NotImplementedException(StringDecoder.decode(new byte[]{}));
		if (StringHelper.isNullOrEmpty(name))
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));

        for (FolderInfo entry : this.getSubFolders())
		{
			if (StringHelper.compare(entry.getDisplayName(), name, StringComparison.OrdinalIgnoreCase) == 0)
				throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
		}

        boolean hasSubFolders = getProperties().get_Item(906625035).getBoolean();

	    try
		{
			if (!hasSubFolders)
				setSubFoldersFlag((byte) 1);

			PackedId newNodeId = this.provider.createFolder(this.getNodeId(), MapiUtils.createPropertyCollection(name, false, containerClass));

			return new FolderInfo(newNodeId, provider);
		}
		catch (NotImplementedException ex)
		{
			throw new NotImplementedException(StringDecoder.decode(new byte[]{}));
		}
	}

    /**
     *  Add a copy of the message object to folder and gets its entry id.
     * 
     * @param message Message info to copy.
     * @return The entry (item) identifier of the added message in hex representation.
    */
    public final String addMessage(MapiMessage message)
    {
        if (!this.provider.isUnicode())
            throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
        if (this.provider.getVersion() == 1)
			throw new NotImplementedException(StringDecoder.decode(new byte[]{}));
        if (message == null)
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}));

        MapiMessage messageToStore = message.isStoreUnicodeOk()
             ? message
             : message.toUnicodeFormat();

        if (StringDecoder.decode(new byte[]{}).equals(getContainerClass())
			|| StringDecoder.decode(new byte[]{}).equals(getContainerClass()))
        {
            if (!messageToStore.getProperties().containsKey(235339779))
                messageToStore.setMessageFlags(MapiMessageFlags.MSGFLAG_READ | MapiMessageFlags.MSGFLAG_UNSENT);
            if (!messageToStore.getProperties().containsKey(806027522))
                messageToStore.setProperty(new MapiProperty(806027522, ByteBlob.create().toByteArray()));
            if (!messageToStore.getProperties().containsKey(805765184))
                messageToStore.setDateTimeProperty(805765184, DateTime.getNow().Clone());
        }

        if (StringDecoder.decode(new byte[]{}).equals(getContainerClass()))
        {
            messageToStore.setLongProperty(236388355, 0);
            if (StringDecoder.decode(new byte[]{}).equals(messageToStore.getMessageClass()))
                messageToStore.setStringPropertyDefault(1703966,
                    StringDecoder.decode(new byte[]{}));
        }

        this.updateSearchText(messageToStore);
        clearPrivateFlag(messageToStore);

	    try
	    {
            byte[] id = this.provider.serializeMessage(getNodeId(), messageToStore);
            this.updateCounts(1, (messageToStore.getFlags() & 1) != 1L ? 1 : 0, false);
			this.provider.commit();
            return id == null ? StringHelper.EMPTY : ByteArrayHelper.toHexString(id);
		}
		catch (NotImplementedException ex)
		{
			throw new NotImplementedException(StringDecoder.decode(new byte[]{}));
		}
	}

	/**
     *  Add a copy of file on disk to the folder and gets its entry id.
     * 
     * @param fileName Path on disk to copy.
     * @param messageClass Message class of the copy.
     * @return The entry (item) identifier of the added message in hex representation.
    */
    public final String addFile(String fileName, String messageClass)
    {
        if (StringHelper.isNullOrEmpty(fileName))
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}));
        return addMessage(createMessageFromFile(fileName, messageClass));
    }

    /**
     *  Add {@link IMapiMessageItem} object to a folder and gets its entry id.
     *  The message class of the item has to be allowed for the container class of the folder.
     * 
     * @param item Item to add.
     * @return The entry (item) identifier of the added message in hex representation.
     * @throws ArgumentNullException item is null.
     * @throws NotSupportedException Not supported container class.
     * @throws InvalidOperationException The message class of the item does not fit the container class.
    */
    public final String addMapiMessageItem(IMapiMessageItem item)
    {
        if (item == null)
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}));

        Dictionary<String, String[]> allowedValues = new Dictionary<String, String[]>();
        allowedValues.set_Item(StringDecoder.decode(new byte[]{}),
        new String[] {});
        allowedValues.set_Item(StringDecoder.decode(new byte[]{}),
        new String[] {});
        allowedValues.set_Item(StringDecoder.decode(new byte[]{}),
        new String[] {});
        allowedValues.set_Item(StringDecoder.decode(new byte[]{}),
        new String[] {});
        allowedValues.set_Item(StringDecoder.decode(new byte[]{}),
        new String[] {});
        allowedValues.set_Item(StringDecoder.decode(new byte[]{}),
        new String[] {});

        String[][] holder = {null};
        allowedValues.tryGetValue(this.getContainerClass(), holder);

        if (holder[0] == null)
            throw new NotSupportedException(StringDecoder.decode(new byte[]{}));

        String itemClass = item.getMessageClass();

        String[] allowed = holder[0];

        for (String s : allowed)
		{
			if (StringHelper.equals(itemClass, s, StringComparison.OrdinalIgnoreCase))
			{
                MapiMessage m = ((MapiMessageItemBase)item).toMapiMessage();
                if (ResponseCodeFormatter.isInstanceOf(item, MapiCalendar.class))
                {
                    // Calendar items need an organizer recipient; the sender is used when none is present.
                    boolean hasFrom = false;
                    for (MapiRecipient r : m.getRecipients())
                    {
                        if (r.getRecipientType() == 0)
                        {
                            r.setProperty(MapiProperty.createMapiPropertyFromLong(202702851, 1));
                            r.setProperty(MapiProperty.createMapiPropertyFromLong(1610416131, 3));
                        }
                        if (r.getPropertyInt32(1610416131) != null && r.getPropertyInt32(1610416131) == 3)
                        {
                            hasFrom = true;
                        }
                    }
                    if (!hasFrom)
                    {
                        boolean unicode = m.isStoreUnicodeOk();
                        long tagName = 203358238L + (unicode ? 1 : 0);
                        long tagAddr = 203030558L + (unicode ? 1 : 0);
                        String senderName = m.tryGetPropertyString(tagName);
                        String senderAddr = m.tryGetPropertyString(tagAddr);
                        if (!StringHelper.isNullOrEmpty(senderName))
                        {
                            MapiRecipient sender = new MapiRecipient(senderName, senderAddr, 1, m.getRecipients().size(), unicode ? 1 : 0, m.getCodePage());
                            sender.setProperty(MapiProperty.createMapiPropertyFromLong(1610416131, 3));
                            m.getRecipients().insertMapiRecipient(0, sender);
                        }
                    }
                }
                return addMessage(m);
			}
		}

        throw new InvalidOperationException(StringHelper.format(
				StringDecoder.decode(new byte[]{}),
             new Object[] {item.getMessageClass(), getContainerClass()}));
	}

	/**
     *  Add copies of messages from the {@link MapiMessage} collection.
     * 
     * @param messages {@link MapiMessage} collection to add.
    */
    public final void addMessages(Iterable<MapiMessage> messages)
	{
		ArgumentGuard.checkNotNull(messages, StringDecoder.decode(new byte[]{}));
		int messagesAdded = 0;
		int countUnreadDeltas = 0;

		for (MapiMessage message : messages)
		{
            byte[] id = provider.serializeMessage(getNodeId(), message);
            String idString = id == null ? StringHelper.EMPTY : ByteArrayHelper.toHexString(id);

            messagesAdded++;

            if ((message.getFlags() & 1) != 1L)
                countUnreadDeltas++;

            raiseMessageAdded(new MessageAddedEventArgs(idString, message));
		}

		updateCounts(messagesAdded, countUnreadDeltas, false);
        this.provider.commit();
	}

	/**
     *  Moves all messages inside the folder to new parent folder keeping internal hierarchy.
     * 
     * @param newFolder New parent folder.
    */
    public final void moveContents(FolderInfo newFolder)
	{
		if (newFolder == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
		}

		if (newFolder.getNodeId() == null)
			throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));

		if (nodeId.getRaw() == newFolder.nodeId.getRaw())
		{
			return;
		}

		if (getContentCount() == 0)
		{
			return;
		}

		if (newFolder.getContentCount() != 0)
		{
			for (MessageInfo msg : enumerateMessages())
			{
                this.provider.writeProperties(newFolder.getNodeId(), msg.getProperties());
                raiseItemMoved(new ItemMovedEventArgs(msg, newFolder));
			}

			newFolder.updateCounts(getContentCount(), getContentUnreadCount(), false);
			this.provider.purgeFolder(getNodeId());
		}
		else
		{
			newFolder.updateCounts(getContentCount(), getContentUnreadCount(), false);
			this.provider.moveFolder(getNodeId(), newFolder.getNodeId());
		}

		updateCounts(getContentCount(), getContentUnreadCount(), true);
        this.provider.commit();
	}

	/**
     *  Move all subfolders (whole hierarchy) inside the folder to new parent folder.
     * 
     * @param newFolder New parent folder.
    */
    public final void moveSubfolders(FolderInfo newFolder)
	{
		if (newFolder == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
		}

		if (newFolder.getNodeId() == null)
			throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));

		if (nodeId.getRaw() == newFolder.nodeId.getRaw())
		{
			return;
		}

		if (this.provider.isSubfolderOf(getNodeId(), newFolder.getNodeId()))
		{
			throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
		}

		if (hasSubFolders())
		{
			if (newFolder.hasSubFolders())
			{
				for (FolderInfo f : enumerateFolders())
				{
                    this.provider.addParentReference(newFolder.getNodeId(), f.getProperties(), f.nodeId);
                    raiseItemMoved(new ItemMovedEventArgs(f, newFolder));
				}

                this.provider.emptyFolder(this.getNodeId());
			}
			else
			{
                this.provider.copyFolder(this.getNodeId(), newFolder.getNodeId());
			}

			setSubFoldersFlag((byte) 0);
            if (!newFolder.getProperties().get_Item(906625035).getBoolean())
                newFolder.setSubFoldersFlag((byte) 1);

            this.provider.commit();
		}
	}

	/**
	 *  Merges with another folder: copies the messages of the given folder and, if it has any, its subfolders into this folder.
	 * 
	 * @param sourceFolder Folder to merge.
	*/
	public final void mergeWith(FolderInfo sourceFolder)
	{
		mergeWith(sourceFolder, false);
	}

	/**
	 *  Merges with another folder: copies the messages of the given folder and, if it has any, its subfolders into this folder.
	 * 
	 * @param sourceFolder Folder to merge.
	 * @param recursiveHandler Sets whether to handle sub-folders recursively.
	*/
	public final void mergeWith(FolderInfo sourceFolder, boolean recursiveHandler)
	{
		ArgumentGuard.checkNotNull(sourceFolder, StringDecoder.decode(new byte[]{}));

		if (ObjectComparer.referenceEquals(sourceFolder.provider, provider))
		{
			throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
		}

		if (recursiveHandler)
			raiseItemMoved(new ItemMovedEventArgs(this, null));

		int messagesAdded = 0;
        int countUnreadDeltas = 0;
		for (String id : sourceFolder.enumerateMessagesEntryId())
		{
			byte[] idBytes = ByteArrayHelper.fromHexString(id);
			long messageId = MapiUtils.readChecksum(idBytes);
            MapiPropertyCollection properties = provider.copyProperties(sourceFolder.provider, messageId, getNodeId());

            if (!isRead(properties.get_Item(235339779)))
                countUnreadDeltas++;

			byte[] newId = MapiUtils.wrapWithHeader(new PackedId(properties.get_Item(1743912963).getInt32() & 0xFFFFFFFFL), this.provider.getKey());
			String newIdString = newId == null ? StringHelper.EMPTY : ByteArrayHelper.toHexString(newId);

			raiseItemMoved(new ItemMovedEventArgs(newIdString, properties, this));
			messagesAdded++;
			// Stops after ten messages when the licence check returns 0.
			if (messagesAdded == 10 && LicenseLoader.getLicenseStatus() == 0)
			{
				break;
			}
		}
		
		updateCounts(messagesAdded, countUnreadDeltas, false);
		provider.commit();

		if (sourceFolder.hasSubFolders())
		{
			mergeSubFolders(sourceFolder, recursiveHandler);
		}
	}

	/**
     * Deletes a sub folder or a stored message from the folder.
     * @param entryId The entry id of the child to remove.
	*/
    public final void deleteChildItem(byte[] entryId)
	{
		if (entryId == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
		}

        deleteChildItems(Array.toGenericList(new String[] {ByteArrayHelper.toHexString(entryId)}));
	}

	/**
	 * Deletes a sub folder or a number of stored messages in the folder. The folder represents a stored message by its entry id.
     * @param entryIdCollection The collection of entry id.
	 * @see FolderInfo#getEntryId()
	 */
    public final void deleteChildItems(Iterable<String> entryIdCollection)
	{
        if (this.provider.getVersion() == 1)
			throw new NotImplementedException(StringDecoder.decode(new byte[]{}));
        if (!this.provider.isUnicode())
            throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
		if (entryIdCollection == null)
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));

		List<PackedId> mailIds = new List<PackedId>();
		List<PackedId> folderIds = new List<PackedId>();
		int unreadChange = 0;

		for (String id : entryIdCollection)
		{
			PackedId itemId = new PackedId(MapiUtils.readChecksum(ByteArrayHelper.fromHexString(id)));

			if (itemId.getKind() == 2)
			{
                this.provider.removeFolderContents(itemId);
				folderIds.addItem(itemId);
			}
			else if (itemId.getKind() == 4)
			{
                MapiProperty prop = this.provider.getProperty(itemId.getRaw(), 235339779);
                if (prop != null && prop.getData() != null && (prop.getLong() & 1) != 1L)
                    unreadChange++;
                this.provider.removeFolder(itemId);
				mailIds.addItem(itemId);
			}
			else
			{
				throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
			}
		}

		if (mailIds.size() != 0)
		{
			this.provider.addChildren(getNodeId(), mailIds);
			updateCounts(mailIds.size(), unreadChange, true);
		}

		if (folderIds.size() != 0)
		{
            if (this.provider.containsChildren(getNodeId(), folderIds))
                setSubFoldersFlag((byte) 0);
		}

		this.provider.commit();
	}

	/**
     *  Updates message having given entry id with given message object.
     * 
     * @param entryId Entry Id of the message.
     * @param updatedMessage The message object containing new properties.
    */
    public final void updateMessage(String entryId, MapiMessageItemBase updatedMessage)
	{
		if (StringHelper.isNullOrEmpty(entryId))
		{
			throw new ArgumentException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
		}

		if (updatedMessage == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
		}

		long mailId = MapiUtils.readChecksum(ByteArrayHelper.fromHexString(entryId));
		MapiMessage message = this.provider.getMessage(mailId);
		MapiPropertyCollection propertiesDiff = MapiUtils.diffProperties(message, updatedMessage.toMapiMessage());

		changeMessages(Array.toGenericList(new String[] {entryId}), propertiesDiff);
	}

	/**
	 *  Changes the messages with the given entry ids by the provided MAPI properties.
	 * @param entryIdCollection The entry ids of the messages to change.
	 * @param updatedProperties The properties to update.
	 */
	public final void changeMessages(Iterable<String> entryIdCollection, MapiPropertyCollection updatedProperties)
	{
		if (this.provider.getVersion() == 1)
		{
			throw new NotImplementedException(StringDecoder.decode(new byte[]{}));
		}

        if (!this.provider.isUnicode())
            throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
		if (entryIdCollection == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
		}
		if (updatedProperties == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
		}

		List<Long> itemIds = new List<Long>();
		this.provider.saveProperties(updatedProperties);
		for (String id : entryIdCollection)
		{
			PackedId itemId = new PackedId(MapiUtils.readChecksum(ByteArrayHelper.fromHexString(id)));
			if (itemId.getKind() == 4)
			{
				this.provider.setFolderProperties(itemId, updatedProperties);
				itemIds.addItem(itemId.getRaw());
			}
			else
			{
				throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
			}
		}

		if (itemIds.size() != 0)
		{
			this.provider.addProperties(this.nodeId, itemIds, updatedProperties);
			if (updatedProperties.containsKey(235339779))
			{
				MapiProperty flags = updatedProperties.get_Item(235339779);
				updateCounts(0, itemIds.size(), isRead(flags));
			}
		}

		this.provider.commit();
	}

	public final void changeMessages(MapiPropertyCollection updatedProperties)
	{
        changeMessages(this.enumerateMessagesEntryId(), updatedProperties);
	}

	/**
     *  Changes container class of the folder.
     * 
     * @param containerClass New container class value.
    */
    public final void changeContainerClass(String containerClass)
	{
        if (!provider.isUnicode())
            throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));

        if (this.provider.getVersion() == 0)
		{
			if (!getProperties().containsKey(907214879))
			{
				properties.add(907214879, new MapiProperty(907214879, EncodingProvider.getUnicode().getBytes(containerClass)));
			}
			else
			{
                this.getProperties().get_Item(907214879).setDataValue(EncodingProvider.getUnicode().getBytes(containerClass));
			}

            MapiPropertyCollection changedProperty = new MapiPropertyCollection();
            changedProperty.add(907214879, this.properties.get_Item(907214879));
            this.provider.updateFolder(this.nodeId, changedProperty);
            this.provider.commit();
            return;
		}

		throw new NotImplementedException(StringDecoder.decode(new byte[]{}));
	}

	/**
     *  Changes the display name of the folder.
     * 
     * @param newName New display name.
    */
    public final void changeDisplayName(String newName)
	{
        if (!provider.isUnicode())
            throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
		if (this.provider.getVersion() == 0)
		{
			if (!getProperties().containsKey(805371935))
			{
				properties.add(805371935, new MapiProperty(805371935, EncodingProvider.getUnicode().getBytes(newName)));
			}
			else
			{
                this.getProperties().get_Item(805371935).setDataValue(EncodingProvider.getUnicode().getBytes(newName));
			}

            MapiPropertyCollection changedProperty = new MapiPropertyCollection();
            changedProperty.add(805371935, this.properties.get_Item(805371935));
            this.provider.updateFolder(this.nodeId, changedProperty);
            this.provider.commit();
            return;
		}

		throw new NotImplementedException(StringDecoder.decode(new byte[]{}));
	}

	final void updateCounts(int mailCountDelta, int unreadCountDelta, boolean substract)
	{
        MapiPropertyCollection changedProperties = new MapiPropertyCollection();
        if (this.getProperties().get_Item(906100739) != null && mailCountDelta != 0)
		{
            int innerMailCount = this.getProperties().get_Item(906100739).getInt32();
            int newMailCount = substract ? innerMailCount - mailCountDelta : innerMailCount + mailCountDelta;
            this.getProperties().get_Item(906100739).setInt32Value(newMailCount);
            changedProperties.add(906100739, this.getProperties().get_Item(906100739));
		}

        if (this.getProperties().get_Item(906166275) != null && unreadCountDelta != 0)
		{
			if (unreadCountDelta > 0)
			{
                int innerUnreadCount = this.getProperties().get_Item(906166275).getInt32();
                int newUnreadCount = substract ? innerUnreadCount - unreadCountDelta : innerUnreadCount + unreadCountDelta;
                this.getProperties().get_Item(906166275).setInt32Value(newUnreadCount);
                changedProperties.add(906166275, this.getProperties().get_Item(906166275));
			}
		}

        if (changedProperties.size() > 0)
        {
            provider.updateFolder(this.getNodeId(), changedProperties);
        }
	}

	final void setSubFoldersFlag(byte hasSubFolders)
	{
        this.getProperties().get_Item(906625035).setInt32Value(hasSubFolders & 0xFF);

        MapiPropertyCollection changedProperties = new MapiPropertyCollection();
        changedProperties.add(906625035, this.getProperties().get_Item(906625035));
        this.provider.updateFolder(this.getNodeId(), changedProperties);
	}

	final IGenericEnumerable<MessageInfo> enumerateMessages2(MailQuery query)
	{
		return  this.provider.enumerateMessagesFiltered(this.getNodeId(), 0, -1, query, 1);
	}

	final boolean isSpecialFolder()
	{
        if (provider.names == null)
        {
            provider.names = provider.getFolderEntryIds();
        }

        for (String name : provider.names)
		{
			if (StringHelper.areEqual(name, getEntryIdString()))
			{
				return true;
			}
        }

        return StringDecoder.decode(new byte[]{})
			.equals(getContainerClass()) || StringDecoder.decode(new byte[]{})
			.equals(getContainerClass()) && StringDecoder.decode(new byte[]{}).equals(getDisplayName());
	}

	private void mergeSubFolders(FolderInfo sourceFolder, boolean recursiveHandler)
	{
        Iterable<FolderInfo> otherSubFolders = sourceFolder.getSubFolders();
        Iterable<FolderInfo> subFolders = this.getSubFolders();

		for (FolderInfo sourceSubfolder : otherSubFolders)
		{
			boolean isProcessed = false;

			for (FolderInfo folder : subFolders)
			{
				if (StringHelper.areEqual(folder.getDisplayName(), sourceSubfolder.getDisplayName()))
				{
					isProcessed = true;

					if (recursiveHandler)
                        folder.ItemMoved.add(itemMovedHandler);
					folder.mergeWith(sourceSubfolder, recursiveHandler);
					break;
				}
			}

			if (!isProcessed)
			{
				if (sourceFolder.provider.getVersion() == 1)
					MapiUtils.applyCodePage(sourceSubfolder.getProperties());

				if (sourceSubfolder.getProperties().containsKey(906100739))
					sourceSubfolder.getProperties().get_Item(906100739).setLongValue(0L);

                FolderInfo f = new FolderInfo(this.provider.createFolder(this.getNodeId(), sourceSubfolder.getProperties()), this.provider);
                if (recursiveHandler)
				    f.ItemMoved.add(itemMovedHandler);
                f.mergeWith(sourceSubfolder, recursiveHandler);
			}
		}
	}

	private void raiseMessageAdded(MessageAddedEventArgs e)
	{
        if (messageAddedHandler != null)
			messageAddedHandler.invoke(this, e);
	}

	private void raiseItemMoved(ItemMovedEventArgs e)
    {
		if (itemMovedHandler != null)
			itemMovedHandler.invoke(this, e);
	}

	private MapiMessage createMessageFromFile(String filePath, String messageClass)
	{
		String fileName = PathHelper.getFileName(filePath);
		MapiMessage message = new MapiMessage(
				StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                fileName,
                StringHelper.EMPTY, 1);

        message.getRecipients().clear();

        if (StringHelper.isNullOrEmpty(messageClass))
            messageClass = StringDecoder.decode(new byte[]{});

        message.setProperty(new MapiProperty(1703967, EncodingProvider.getUnicode().getBytes(messageClass)));
        message.setProperty(new MapiProperty(203030559, new byte[0]));
        message.setProperty(new MapiProperty(203358239, new byte[0]));
        message.setProperty(new MapiProperty(202965250, new byte[0]));
        message.setProperty(new MapiProperty(203227394, new byte[0]));
        message.setProperty(new MapiProperty(235143199, new byte[0]));
        message.setProperty(new MapiProperty(235077663, new byte[0]));
        message.setProperty(new MapiProperty(235012127, new byte[0]));

        message.getProperties().remove(268435487);
        message.getProperties().remove(269025538);

		DateTime currentTime = DateTime.getNow().Clone();

		message.setProperty(MapiProperty.createDateTimeProperty(805830720, currentTime.Clone()));
        message.setProperty(MapiProperty.createDateTimeProperty(235274304, currentTime.Clone()));

		FileStream stream = FileOpener.openRead(filePath);

        try
		{
            byte[] content = new byte[(int) stream.getLength()];
            stream.read(content, 0, content.length);
            message.getAttachments().add(fileName, content);

			Metered.reportStreamUsage(stream);
		}
		finally
		{
			if (stream != null)
				stream.dispose();
		}

		Metered.reportSingleUnit();

		return message;
	}

    private static void updateSearchText(MapiMessage message)
    {
        if (message.getProperties().getCompressedData() == null)
            return;

        MemoryStream memoryStream = new MemoryStream(message.getProperties().getCompressedData());
        String htmlMessageText =
                TextCodec.encodeStream(memoryStream, EncodingProvider.getUnicode());
        message.setStringPropertyDefault(1712914463,
                StringHelper.trim(StringHelper.substring(htmlMessageText, 0, MathHelper.min(htmlMessageText.length(), 255))));
    }

    private static void clearPrivateFlag(MapiMessage message)
    {
        Integer propertyMessageFlags = message.getPropertyInt32(235339779);
        if (propertyMessageFlags != null)
        {
            byte[] fixedFlags = BitConverter.getBytesInt32(propertyMessageFlags.intValue() & ~4);
            message.setProperty(new MapiProperty(235339779, fixedFlags));
        }
    }

    private static boolean isRead(MapiProperty flags)
    {
        if (flags == null || flags.getData() == null)
            return false;

        return (flags.getLong() & 1) == 1;
    }

	private FolderInfo ensureSubFolderPath(String path)
	{
		String[] folders = StringHelper.split(path, new char[] {  }, (short) 1);
		FolderInfo parent = this;

		for (String folderName : folders)
		{
			FolderInfo folder = null;
			String className = getContainerClass();

			folder = parent.getSubFolder(folderName);

			if (folder == null)
			{
				folder = parent.addSubFolder(folderName, StringHelper.isNullOrEmpty(className) ? StringDecoder.decode(new byte[]{}) : className);
			}

			parent = folder;
		}

		return parent;
	}
}
