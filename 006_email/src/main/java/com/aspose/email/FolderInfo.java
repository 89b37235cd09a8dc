package com.aspose.email;

import com.aspose.email.internal.text.EncodingHelper;
import com.aspose.email.internal.b.BooleanConverter;
import com.aspose.email.internal.util.Guid;
import com.aspose.email.internal.core.IntMath;
import com.aspose.email.internal.b.ReferenceComparer;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.internal.hu.TypeCast;
import com.aspose.email.internal.io.FileHelper;
import com.aspose.email.internal.io.PathUtils;
import com.aspose.email.system.Array;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.Event;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.collections.generic.IGenericEnumerator;
import com.aspose.email.system.collections.generic.IGenericList;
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
 Represents a folder of a message store.
*/
public final class FolderInfo
{
	private final MapiPropertyCollection properties = new MapiPropertyCollection();
	private MapiStoreReader store;
	private byte [] entryId;
	private NodeId folderKey;
	MessageAddedEventHandler messageAddedHandler;
	public final Event MessageAdded = new MessageAddedEvent(this);
	ItemMovedEventHandler itemMovedHandler;
	public Event ItemMoved = new ItemMovedEvent(this);

	/** 
	 Initializes a new instance of the FolderInfo class.
	*/
	public FolderInfo()
	{
	}

	FolderInfo(PropertyEntryList entryProperties, MapiStoreReader store)
	{
		ArgumentChecks.requireNonNull(entryProperties, zbfa.a(new byte[]{}));

		this.store = store;
		this.folderKey = new NodeId(entryProperties.getLength());
		this.entryId = MessageFilters.createEntryId(this.folderKey, this.store.getEncryptionKey());
		for (PropertyEntry en : (Iterable<PropertyEntry>) entryProperties)
		{
			if (en.getData() != null)
			{
				getProperties().add(en.getPropertyTag(), en.toMapiProperty());
			}
		}
	}

	FolderInfo(NodeId folderId, MapiStoreReader store)
	{
		if ( folderId == null || folderId.getPacked() == 0L)
		{
			throw new ArgumentException(zbfa.a(new byte[]{}), zbfa.a(new byte[]{}));
		}

		this.store = store;
		this.folderKey = folderId;
		this.entryId = MessageFilters.createEntryId(this.folderKey, this.store.getEncryptionKey());

		try
		{
			IGenericEnumerator enumerator = this.store.getChildEntries(folderId);
			while (enumerator.hasNext())
			{
				PropertyEntry en = (PropertyEntry) enumerator.next();
				if (en.getData() != null)
				{
					getProperties().add(en.getPropertyTag(), en.toMapiProperty());
				}
			}
		}
		catch (InvalidOperationException e)
		{
			store.closeOnError();
			throw e;
		}
		catch (ArgumentException e)
		{
			store.closeOnError();
			throw new InvalidOperationException(zbfa.a(new byte[]{}), e);
		}
	}

	/** 
	 Gets the name of the folder.
	*/
	public final String getDisplayName()
	{
		if (getProperties().containsKey(805371935L))
		{
			return EncodingHelper.getUnicode().getString(getProperties().get_Item(805371935L).getData());
		}

		if (getProperties().containsKey(805371934L))
		{
			return EncodingHelper.getDefault().getString(getProperties().get_Item(805371934L).getData());
		}

		return StringUtils.EMPTY;
	}

	/** 
	 Gets the number of messages in folder.
	*/
	public final int getContentCount()
	{
		if (getProperties().containsKey(906100739L))
			return getProperties().get_Item(906100739L).getInt32();
		return 0;
	}

	/** 
	 Gets the number of unread messages in folder.
	*/
	public final int getContentUnreadCount()
	{
		if (getProperties().containsKey(906166275L))
			return getProperties().get_Item(906166275L).getInt32();
		return 0;
	}

	/** 
	 Returns true if folder has subfolder, otherwise false.
	*/
	public final boolean hasSubFolders()
	{
		if (getProperties().containsKey(906625035L))
			return getProperties().get_Item(906625035L).getBoolean();
		if (getSubFolders().size() > 0)
			return true;
		return false;
	}

	/** 
	 Gets the type of the folder.
	*/
	public final String getContainerClass()
	{
		if (getProperties().containsKey(907214879L))
		{
			return EncodingHelper.getUnicode().getString(getProperties().get_Item(907214879L).getData());
		}

		if (getProperties().containsKey(907214878L))
		{
			return EncodingHelper.getDefault().getString(
					getProperties().get_Item(907214878L).getData());
		}

		return StringUtils.EMPTY;
	}

	/** 
	 Gets the last folder modification time.
	*/
	public final Date getLastModificationTime()
	{
		return DateTime.toJava(getLastModificationDateTime());
	}
	final DateTime getLastModificationDateTime()
	{
		if (getProperties().containsKey(805830720L))
		{
			byte [] data = properties.get_Item(805830720L).getData();
			if (data != null)
			{
				return DateTime.fromFileTime(BitConverter.toInt64(data, 0));
			}
		}
		return DateTime.MinValue.Clone();
	}

	/** 
	 Gets the entry identifier of the folder.
	*/
	public final byte[] getEntryId()
	{
		return entryId;
	}

	/** 
	 Gets the entry identifier of the folder as a string.
	*/
	public final String getEntryIdString()
	{
		if (entryId == null)
		{
			return StringUtils.EMPTY;
		}

		return BooleanConverter.encode(entryId);
	}

	/** 
	 Gets the collection of properties of the folder.
	*/
	public final MapiPropertyCollection getProperties()
	{
		return properties;
	}

	final NodeId getFolderKey()
	{
		return this.folderKey;
	}

	final boolean isLegacyStore()
	{
		if (store.getVersion() == 0)
		{
			return true;
		}
		else
		{
			return false;
		}
	}

	/** 
	 Returns a subfolder by name.
	 
	 @param name The folder name (not full path).
	 @return Returns an object representing the subfolder with the specified name, 
	 or null (Nothing in VB.NET) if not found.
	*/
	public final FolderInfo getSubFolder(String name)
	{
		return getSubFolder(name, false);
	}

	/** 
	 Returns a subfolder by name.
	 
	 @param name The folder name (not full path).
	 @param ignoreCase Perform a case insensitive search.
	 @return Returns an object representing the subfolder with the specified name, 
	 or null (Nothing in VB.NET) if not found.
	*/
	public final FolderInfo getSubFolder(String name, boolean ignoreCase)
	{
		for (FolderInfo i : (Iterable<FolderInfo>) getSubFolders())
		{
			if (StringUtils.equals(i.getDisplayName(), name, (ignoreCase) ? (short) 5 : (short) 4))
			{
				return new FolderInfo(i.folderKey, store);
			}
		}
		return null;
	}

	/** 
	 Gets a collection of subfolders.
	 
	 @return Returns a collection of subfolders.
	*/
	public final FolderInfoCollection getSubFolders()
	{
		return store.getFolders(getFolderKey(), null, 1);
	}

	/** 
	 Gets a collection of subfolders.
	 
	 @param options Fetch options.
	 @return Returns a collection of subfolders.
	*/
	public final FolderInfoCollection getSubFolders(int options)
	{
		return store.getFolders(getFolderKey(), null, options);
	}

	/** 
	 Gets a collection of filtered subfolders.
	 
	 @param query Filter expression.
	 @return Returns a collection of subfolders.
	*/
	public final FolderInfoCollection getSubFolders(MailQuery query)
	{
		return store.getFolders(getFolderKey(), query, 1);
	}

	/** 
	 Gets a collection of messages in the folder.
	 
	 @return Returns a collection of messages in the folder.
	*/
	public final MessageInfoCollection getContents(boolean fetchMessageInfo)
	{
		if (fetchMessageInfo)
		{
			return store.getMessageInfos(getFolderKey());
		}
		else
		{
			return store.getMessages(getFolderKey(), 1);
		}
	}
	/** 
	 Gets a collection of messages in the folder.
	 
	 @return Returns a collection of messages in the folder.
	*/
	public final MessageInfoCollection getContents()
	{
		return store.getMessages(getFolderKey(), 1);
	}

	/** 
	 Gets a collection of messages in the folder.
	 
	 @param options Fetch options.
	 @return Returns a collection of messages in the folder.
	*/
	public final MessageInfoCollection getContents(int options)
	{
		return store.getMessages(getFolderKey(), options);
	}

	/** 
	 Gets a filtered collection of messages in the folder.
	 
	 @param query Filter expression.
	 @return Returns a filtered collection of messages in the folder.
	*/
	public final MessageInfoCollection getContents(MailQuery query)
	{
		return store.getMessagesInRange(getFolderKey(), 0, -1, query, 1);
	}

	/** 
	 Gets a range of messages in the folder.
	 
	 @param offset Number of messages to skip.
	 @param count Number of messages to include in returned collection.
	 @return Returns a range of messages in the folder.
	*/
	public final MessageInfoCollection getContents(int offset, int count)
	{
		if (offset < 0)
		{
			throw new ArgumentOutOfRangeException(zbfa.a(new byte[]{}), zbfa.a(new byte[]{}));
		}
		if (getContentCount() <= offset)
		{
			throw new ArgumentOutOfRangeException(zbfa.a(new byte[]{}), zbfa.a(new byte[]{}));
		}

		return store.getMessagesInRange(getFolderKey(), offset, count, null, 1);
	}

	/** 
	 Gets an enumerator over the collection of subfolders of the folder.
	 
	 @return An enumerator over the collection of subfolders of the folder.
	*/
	public final IGenericEnumerable enumerateFolders()
	{
		return store.enumerateFolders2(getFolderKey(), null, 1);
	}

	/** 
	 Gets an enumerator over the collection of subfolders of the folder.
	 
	 @param options Fetch options.
	 @return An enumerator over the collection of subfolders of the folder.
	*/
	public final IGenericEnumerable enumerateFolders(int options)
	{
		return store.enumerateFolders2(getFolderKey(), null, options);
	}

	/** 
	 Gets an enumerator over the collection of messages of the folder.
	 
	 @return An enumerator over the collection of messages of the folder.
	*/
	public final IGenericEnumerable enumerateMessages()
	{
		return store.enumerateMessages(getFolderKey());
	}

	/** 
	 Enumerates the collection of messages in the folder
	 
	 @return An enumerator over the message objects of the folder.
	*/
	public final IGenericEnumerable enumerateMessageObjects()
	{
		return store.enumerateMessageObjects(getFolderKey());
	}

	/** 
	 Enumerates the collection of messages in the folder
	 
	 @return An enumerator over the MapiMessage objects of the folder.
	*/
	public final IGenericEnumerable enumerateMapiMessages()
	{
		return store.enumerateMapiMessages(getFolderKey());
	}

	/** 
	 Enumerates entry identifiers of messages in the folder.
	 
	 @return Returns an enumeration of entry id's as strings.
	*/
	public final IGenericEnumerable enumerateMessagesEntryId()
	{
		if (getFolderKey() == null)
		{
			throw new AsposeArgumentException(zbfa.a(new byte[]{}));
		}

		return store.enumerateEntryIdStrings(getFolderKey());
	}

	/** 
	 Returns whole path
	 
	 @return Returns the full path of the folder.
	*/
	public final String retrieveFullPath()
	{
		String displayName = getDisplayName();
		return store.getFolderPath(folderKey, displayName);
	}

	/** 
	 Adds a subfolder to this folder.
	 
	 @param name The name of subfolder which must be unique among subfolders and
	 must not be null or empty.
	 @param createPath If the name parameter consist of the path then automatically sub folders
	 will be created.
	 @return Returns folder info object of the new folder.
	*/
	public final FolderInfo addSubFolder(String name, boolean createPath)
	{
		if (createPath)
		{
			return ensurePath(name);
		}
		else
		{
			return addSubFolder(name, zbfa.a(new byte[]{}));
		}
	}

	/** 
	 Adds a subfolder to this folder with the default container class.
	 
	 @param name The name of subfolder which must be unique among subfolders and
	 must not be null or empty.
	 @return Returns folder info object of the new folder.
	*/
	public final FolderInfo addSubFolder(String name)
	{
		return addSubFolder(name, zbfa.a(new byte[]{}));
	}

	/** 
	 Adds a subfolder to this folder.
	 
	 @param name The name of subfolder which must be unique among subfolders and
	 must not be null or empty.
	 @param containerClass The container class of the new folder.
	 @return Returns folder info object of the new folder.
	*/
	public final FolderInfo addSubFolder(String name, String containerClass)
	{
		if (!store.isUnicode())
		{
			throw new InvalidOperationException(zbfa.a(new byte[]{}));
		}

		if (store.getVersion() == 1)
		{
			throw new NotImplementedException(zbfa.a(new byte[]{}));
		}

		if (StringUtils.isNullOrEmpty(name))
		{
			throw new ArgumentNullException(zbfa.a(new byte[]{}));
		}

		for (FolderInfo fi : (Iterable<FolderInfo>) getSubFolders())
		{
			if (StringUtils.compare(fi.getDisplayName(), name, (short) 5) == 0)
			{
				throw new InvalidOperationException(zbfa.a(new byte[]{}));
			}
		}

		boolean hasChildren = getProperties().get_Item(906625035L).getBoolean();

		try
		{
			if (!hasChildren)
			{
				setHasSubFolders((byte)1);
			}

			NodeId ceid = this.store.createEntry(this.getFolderKey(),
					MessageFilters.createFolderProperties(name, false, containerClass));
			return new FolderInfo(ceid, this.store);
		}
		catch (NotImplementedException e)
		{
			throw new NotImplementedException(zbfa.a(new byte[]{}));
		}
	}

	/** 
	 Serializes a message into the folder.
	 
	 @param mapiMessage Message in MAPI format.
	 @return Returns a entry id of the message added in the folder.
	*/
	public final String addMessage(MapiMessage mapiMessage)
	{
		if (!store.isUnicode())
		{
			throw new InvalidOperationException(zbfa.a(new byte[]{}));
		}

		if (store.getVersion() == 1)
		{
			throw new NotImplementedException(zbfa.a(new byte[]{}));
		}

		if (mapiMessage == null)
		{
			throw new ArgumentNullException(zbfa.a(new byte[]{}), zbfa.a(new byte[]{}));
		}

		MapiMessage mapiMsg = (mapiMessage.isStoreUnicodeOk()) ? mapiMessage : mapiMessage.getBodyText();

		if (zbfa.a(new byte[]{}).equals(getContainerClass()) || zbfa.a(new byte[]{}).equals(getContainerClass()))
		{
			if (!mapiMsg.getProperties().containsKey(235339779L))
			{
				mapiMsg.setMessageFlags(9L);
			}

			if (!mapiMsg.getProperties().containsKey(806027522L))
			{
				mapiMsg.setProperty(new MapiProperty(806027522L, Guid.newGuid().toByteArray()));
			}

			if (!mapiMsg.getProperties().containsKey(805765184L))
			{
				mapiMsg.setPropertyDateTime(805765184L, DateTime.getNow().Clone());
			}
		}

		if (zbfa.a(new byte[]{}).equals(getContainerClass()))
		{
			mapiMsg.setPropertyLong(236388355L, 0L);

			if (zbfa.a(new byte[]{}).equals(mapiMsg.getMessageClass()))
			{
				mapiMsg.setPropertyString(1703966L, zbfa.a(new byte[]{}));
			}

		}

		compressProperties(mapiMsg);
		normalizeFlags(mapiMsg);

		try
		{
			byte [] eid = store.serializeMessage(getFolderKey(), mapiMsg);
			updateCounts(1, ((mapiMsg.getFlags() & 1L) == 1L)
					? 0 : 1, false);
			store.commit();
			if (eid == null)
			{
				return StringUtils.EMPTY;
			}
			return BooleanConverter.encode(eid);
		}
		catch (NotImplementedException e)
		{
			throw new NotImplementedException(zbfa.a(new byte[]{}));
		}
	}

	/** 
	 Adds a file into the folder as a message that has the file attached.
	 
	 @param path The full path of the file which should be added to folder as message.
	 @param subject Subject of the message; a default subject is used if this argument is null or empty.
	 @return Returns the entry id of the mail message. The mail message contains the specified file as
	 attachment.
	*/
	public final String addFile(String path, String subject)
	{
		if (StringUtils.isNullOrEmpty(path))
		{
			throw new ArgumentNullException(zbfa.a(new byte[]{}), zbfa.a(new byte[]{}));
		}

		MapiMessage message = createMessageFromFile(path, subject);
		return addMessage(message);
	}

	/** 
	 Stores a IMapiMessageItem derived object into the folder.
	 
	 @param item A IMapiMessageItem derived object.
	 @return Returns a string entry id of the mail message.
	*/
	public final String addMapiMessageItem(IMapiMessageItem item)
	{
		if (item == null)
		{
			throw new ArgumentNullException(zbfa.a(new byte[]{}), zbfa.a(new byte[]{}));
		}

		// message classes accepted by each container class
		Dictionary<String, String []> containerTypes = new Dictionary<String, String []>();

		containerTypes.set_Item(zbfa.a(new byte[]{}), new String[]{});
		containerTypes.set_Item(zbfa.a(new byte[]{}), new String[]{});
		containerTypes.set_Item(zbfa.a(new byte[]{}), new String[]{});
		containerTypes.set_Item(zbfa.a(new byte[]{}), new String[]{});
		containerTypes.set_Item(zbfa.a(new byte[]{}), new String[]{});
		containerTypes.set_Item(zbfa.a(new byte[]{}), new String[]{});

		String[][] constraints = {null};
		containerTypes.tryGetValue(this.getContainerClass(), constraints);
		String[] constraintList;
		constraintList = constraints[0];

		if (constraintList == null)
		{
			throw new NotSupportedException(zbfa.a(new byte[]{}));
		}

		String itemType = item.getMessageClass();
		for (String type : constraintList)
		{
			if (StringUtils.matches(itemType, type, (short) 5))
			{
				MapiMessage mapiMessage = ((MapiMessageItemBase) item).toMapiMessage();
				if (TypeCast.isInstanceOf(item, MapiCalendar.class))
				{
					MapiRecipient rc;
					boolean foundOrganizer = false;
					Iterator recipients = mapiMessage.getRecipients()
							.iterator();
					while (recipients.hasNext())
					{
						rc = (MapiRecipient) recipients.next();
						if (rc.getRecipientType() == 0)
						{
							rc.setProperty(MapiProperty.createMapiPropertyFromLong(202702851L,
									1L));
							rc.setProperty(MapiProperty.createMapiPropertyFromLong(1610416131L,
									3L));
						}
						if (rc.getPropertyInt32(1610416131L) != null
								&& rc.getPropertyInt32(1610416131L) == 3)
						{
							foundOrganizer = true;
						}
					}

					if (!foundOrganizer)
					{
						boolean IsUnicode = mapiMessage.isStoreUnicodeOk();
						int offset = (IsUnicode) ? 1 : 0;
						long RecipientDisplayName = 203358238L + offset;
						long RecipientEmailAddress = 203030558L + offset;

						String displayName = mapiMessage.tryGetPropertyString(RecipientDisplayName);
						String email = mapiMessage.tryGetPropertyString(RecipientEmailAddress);
						if (!StringUtils.isNullOrEmpty(displayName))
						{
							int unicode = (offset > 0) ? 1 : 0;
							MapiRecipient organizer = new MapiRecipient(displayName, email, 1,
									mapiMessage.getRecipients().size(), unicode, mapiMessage.getCodePage());
							organizer.setProperty(MapiProperty.createMapiPropertyFromLong(1610416131L, 3L));
							mapiMessage.getRecipients().insertMapiRecipient(0, organizer);
						}
					}
				}

				return this.addMessage(mapiMessage);
			}
		}
		throw new InvalidOperationException(StringUtils.format(zbfa.a(new byte[]{}),
				new Object[]{item.getMessageClass(), this.getContainerClass()}));
	}

	/** 
	 Stores multiple messages into the folder.
	 
	 @param iterator The messages to store.
	*/
	public final void addMessages(Iterable iterator)
	{
		ArgumentChecks.requireNonNull(iterator, zbfa.a(new byte[]{}));
		byte [] eid;
		String entryId;
		int unreadCount = 0;
		int messageCount = 0;

		for (MapiMessage message : (Iterable<MapiMessage>) iterator)
		{
			eid = store.serializeMessage(getFolderKey(), message);
			entryId = (eid == null) ? StringUtils.EMPTY : BooleanConverter.encode(eid);
			messageCount++;
			if ((message.getFlags() & 1L) != 1L)
			{
				unreadCount++;
			}
			raiseMessageAdded(new MessageAddedEventArgs(entryId, message));
		}
		updateCounts(messageCount, unreadCount, false);
		store.commit();
	}

	/** 
	 Moves all items of the folder into the specified target folder.
	 
	 @param target The target folder.
	*/
	public final void moveContents(FolderInfo target)
	{
		if (target == null)
		{
			throw new ArgumentNullException(zbfa.a(new byte[]{}), zbfa.a(new byte[]{}));
		}

		if (target.getFolderKey() == null)
		{
			throw new AsposeArgumentException(zbfa.a(new byte[]{}));
		}

		if (this.folderKey.getPacked() == target.folderKey.getPacked())
		{
			return;
		}

		if (getContentCount() == 0)
		{
			return;
		}

		if (target.getContentCount() != 0) // Folder destination is not empty
		{
			for (MessageInfo mi : (Iterable<MessageInfo>) enumerateMessages())
			{
				store.writeEntryProperties(target.getFolderKey(), mi.getProperties());
				raiseItemMoved(new ItemMovedEventArgs(mi, target));
			}

			target.updateCounts(getContentCount(), getContentUnreadCount(), false);
			store.flushEntry(getFolderKey());
		}
		else // Folder destination is empty
		{
			target.updateCounts(getContentCount(), getContentUnreadCount(), false);
			store.linkEntry(getFolderKey(), target.getFolderKey());
		}

		this.updateCounts(getContentCount(), getContentUnreadCount(), true);
		store.commit();
	}

	/** 
	 Moves all subfolders of the folder into the specified target folder.
	 
	 @param target The target folder.
	*/
	public final void moveSubfolders(FolderInfo target)
	{
		if (target == null)
		{
			throw new ArgumentNullException(zbfa.a(new byte[]{}), zbfa.a(new byte[]{}));
		}

		if (target.getFolderKey() == null)
		{
			throw new AsposeArgumentException(zbfa.a(new byte[]{}));
		}

		if (this.folderKey.getPacked() == target.folderKey.getPacked())
		{
			return;
		}

		if (store.isAncestor(getFolderKey(), target.getFolderKey()))
		{
			throw new InvalidOperationException(zbfa.a(new byte[]{}));
		}

		if (!hasSubFolders())
		{
			return;
		}

		if (target.hasSubFolders()) // Folder destination is not empty
		{
			for (FolderInfo subFolder : (Iterable<FolderInfo>) enumerateFolders())
			{
				store.addEntry(target.getFolderKey(), subFolder.getProperties(), subFolder.folderKey);
				raiseItemMoved(new ItemMovedEventArgs(subFolder, target));
			}
			store.discardEntry(getFolderKey());
		}
		else // Folder destination is empty
		{
			store.unlinkEntry(getFolderKey(), target.getFolderKey());
		}

		this.setHasSubFolders((byte)0);
		if (!target.getProperties().get_Item(906625035L).getBoolean())
		{
			target.setHasSubFolders((byte)1);
		}
		store.commit();
	}

	/** 
	 Merges the source folder and all subfolders into the current folder.
	 
	 @param source The folder to merge into the current folder.
	*/
	public final void mergeWith(FolderInfo source)
	{
		mergeWith(source, false);
	}

	/** 
	 Merges the source folder and all subfolders into the current folder.
	 
	 @param source The folder to merge into the current folder.
	 @param handleEvents Send events.
	*/
	public final void mergeWith(FolderInfo source, boolean handleEvents)
	{
		ArgumentChecks.requireNonNull(source, zbfa.a(new byte[]{}));

		if (ReferenceComparer.referenceEquals(source.store, this.store))
		{
			throw new InvalidOperationException(zbfa.a(new byte[]{}));
		}

		if (handleEvents)
		{
			raiseItemMoved(new ItemMovedEventArgs(this, null));
		}

		int removed = 0;
		int unreadCount = 0;

		for (String entryStr : (Iterable<String>) source.enumerateMessagesEntryId())
		{
			// read properties
			long fileOffset = MessageFilters.toNodeValue(BooleanConverter.decode(entryStr));
			MapiPropertyCollection props = store.readProperties(source.store, fileOffset, getFolderKey());

			// add counters
			if (!isReadFlagSet(props.get_Item(235339779L)))
			{
				unreadCount++;
			}

			NodeId entry = new NodeId((props.get_Item(1743912963L).getInt32() & 0xFFFFFFFFL));

			byte[] eid = MessageFilters.createEntryId(entry, store.getEncryptionKey());
			String s = (eid == null) ? StringUtils.EMPTY : BooleanConverter.encode(eid);

			// send events
			raiseItemMoved(new ItemMovedEventArgs(s, props, this));

			removed++;

			if (removed == 10 && LicenseLoader.checkLicensed() == 0)
			{
				break;
			}
		}

		updateCounts(removed, unreadCount, false);

		store.commit();

		if (source.hasSubFolders())
		{
			mergeSubFolders(source, handleEvents);
		}
	}

	/** 
	 Deletes a child item from the folder.
	 
	 @param entryId Id of the item to delete.
	*/
	public final void deleteChildItem(byte [] entryId)
	{
		if (entryId == null)
		{
			throw new ArgumentNullException(zbfa.a(new byte[]{}), zbfa.a(new byte[]{}));
		}

		deleteChildItems(Array.toGenericList(new String[]{BooleanConverter.encode(entryId)}));
	}

	/** 
	 Deletes multiple child items from the folder.
	 
	 @param entryIds List of item ids to delete.
	*/
	public final void deleteChildItems(Iterable entryIds)
	{
		if (store.getVersion() == 1)
		{
			throw new NotImplementedException(zbfa.a(new byte[]{}));
		}

		if (!store.isUnicode())
		{
			throw new InvalidOperationException(zbfa.a(new byte[]{}));
		}

		if (entryIds == null)
		{
			throw new ArgumentNullException(zbfa.a(new byte[]{}), zbfa.a(new byte[]{}));
		}

		IGenericList removeList = new List();
		IGenericList deleteList = new List();
		NodeId entry;
		MapiProperty prop;
		int removed = 0;

		for (String eid : (Iterable<String>) entryIds)
		{
			entry = new NodeId(MessageFilters.toNodeValue(BooleanConverter.decode(eid)));
			if (entry.getIndex() == 2)
			{
				store.purgeEntry(entry);
				deleteList.addItem(entry);
			}
			else if (entry.getIndex() == 4)
			{
				prop = store.getProperty(entry.getPacked(), 235339779L);
				if (prop != null && prop.getData() != null)
				{
					long flags = prop.getLong();
					if ((flags & 1L) != 1L)
					{
						removed++;
					}
				}

				store.removeEntry(entry);
				removeList.addItem(entry);
			}
			else
			{
				throw new InvalidOperationException(zbfa.a(new byte[]{}));
			}
		}

		if (removeList.size() != 0)
		{
			store.addEntryIds(getFolderKey(), removeList);
			updateCounts(removeList.size(), removed, true);
		}

		if (deleteList.size() != 0)
		{
			boolean hasEntries = store.hasEntryIds(getFolderKey(), deleteList);

			if (hasEntries)
			{
				setHasSubFolders((byte)0);
			}
		}

		this.store.commit();
	}

	/** 
	 Updates message with specified parameter.
	 
	 @param entryId Entry id of the message to update properties for.
	 @param items Object implementing IMapiMessageItem whose properties will be set to the message.
	*/
	public final void updateMessage(String entryId, MapiMessageItemBase items)
	{
		if (StringUtils.isNullOrEmpty(entryId))
		{
			throw new ArgumentException(zbfa.a(new byte[]{}), zbfa.a(new byte[]{}));
		}

		if (items == null)
		{
			throw new ArgumentNullException(zbfa.a(new byte[]{}), zbfa.a(new byte[]{}));
		}

		// read the message in mapi form
		long fileOffset = MessageFilters.toNodeValue(BooleanConverter.decode(entryId));
		MapiMessage msgNew = store.getMessage(fileOffset);

		// change properties of the message item
		MapiPropertyCollection props = MessageFilters.getChangedProperties(msgNew, items.toMapiMessage());

		// change the properties of the message
		changeMessages(Array.toGenericList(new String[]{entryId}), props);
	}

	/** 
	 Changes properties of the specified messages.
	 
	 @param entryIds List of message entry ids.
	 @param properties Template object containing properties which will replace messages properties.
	*/
	public final void changeMessages(Iterable entryIds, MapiPropertyCollection properties)
	{
		if (store.getVersion() == 1)
		{
			throw new NotImplementedException(zbfa.a(new byte[]{}));
		}

		if (!store.isUnicode())
		{
			throw new InvalidOperationException(zbfa.a(new byte[]{}));
		}

		if (entryIds == null)
		{
			throw new ArgumentNullException(zbfa.a(new byte[]{}), zbfa.a(new byte[]{}));
		}
		if (properties == null)
		{
			throw new ArgumentNullException(zbfa.a(new byte[]{}), zbfa.a(new byte[]{}));
		}

		MapiProperty prop;
		NodeId entry;
		IGenericList entryList = new List();

		store.saveProperties(properties);

		for (String id : (Iterable<String>) entryIds)
		{
			entry = new NodeId(MessageFilters.toNodeValue(BooleanConverter.decode(id)));
			if (entry.getIndex() == 4)
			{
				// set messages properties into store
				store.setEntryProperties(entry, properties);
				entryList.addItem(entry.getPacked());
			}
			else
			{
				throw new InvalidOperationException(zbfa.a(new byte[]{}));
			}
		}

		if (entryList.size() != 0)
		{
			store.writeEntries(folderKey, entryList, properties);

			if (properties.containsKey(235339779L))
			{
				prop = properties.get_Item(235339779L);
				updateCounts(0, entryList.size(), !(!isReadFlagSet(prop)));
			}
		}

		store.commit();
	}

	public final void changeMessages(MapiPropertyCollection props)
	{
		changeMessages(enumerateMessagesEntryId(), props);
	}

	/** 
	 Changes the container class of the folder.
	 
	 @param containerClass The new container class.
	*/
	public final void changeContainerClass(String containerClass)
	{
		if (!store.isUnicode())
		{
			throw new InvalidOperationException(zbfa.a(new byte[]{}));
		}

		if (store.getVersion() == 0)
		{
			if (!getProperties().containsKey(907214879L))
			{
				properties.add(907214879L,
						new MapiProperty(907214879L, EncodingHelper.getUnicode().getBytes(containerClass)));
			}
			else
			{
				 getProperties().get_Item(907214879L).setData(EncodingHelper.getUnicode().getBytes(containerClass));
			}
			MapiPropertyCollection props = new MapiPropertyCollection();
			props.add(907214879L,
					properties.get_Item(907214879L));

			store.updateEntry(this.folderKey, props);
			store.commit();
		}
		else
		{
			throw new NotImplementedException(zbfa.a(new byte[]{}));
		}
	}

	/** 
	 Changes the name of the folder.
	 
	 @param name The new name.
	*/
	public final void changeDisplayName(String name)
	{
		if (!store.isUnicode())
		{
			throw new InvalidOperationException(zbfa.a(new byte[]{}));
		}

		if (store.getVersion() == 0)
		{
			if (!getProperties().containsKey(805371935L))
			{
				properties.add(805371935L,
						new MapiProperty(805371935L, EncodingHelper.getUnicode().getBytes(name)));
			}
			else
			{
				getProperties().get_Item(805371935L).setData(EncodingHelper.getUnicode().getBytes(name));
			}
			MapiPropertyCollection props = new MapiPropertyCollection();
			props.add(805371935L,
					properties.get_Item(805371935L));

			store.updateEntry(this.folderKey, props);
			store.commit();
		}
		else
		{
			throw new NotImplementedException(zbfa.a(new byte[]{}));
		}
	}

	final void updateCounts(int messages, int unreadMessages, boolean decrement)
	{
		MapiPropertyCollection properties = new MapiPropertyCollection();

		if (getProperties().get_Item(906100739L) != null && messages != 0)
		{
			int origCount = getProperties().get_Item(906100739L).getInt32();

			if (decrement)
			{
				origCount -= messages;
			}
			else
			{
				origCount += messages;
			}

			getProperties().get_Item(906100739L).setInt32(origCount);
			properties.add(906100739L, getProperties().get_Item(906100739L));
		}

		if (getProperties().get_Item(906166275L) != null && unreadMessages != 0)
		{
			int unreadCount = getProperties().get_Item(906166275L).getInt32();
			if (unreadMessages > 0)
			{
				if (decrement)
				{
					unreadCount -= unreadMessages;
				}
				else
				{
					unreadCount += unreadMessages;
				}

				getProperties().get_Item(906166275L).setInt32(unreadCount);
				properties.add(906166275L, getProperties().get_Item(906166275L));
			}
		}

		if (properties.size() > 0)
		{
			store.updateEntry(getFolderKey(), properties);
		}
	}

	final void setHasSubFolders(byte value)
	{
		getProperties().get_Item(906625035L).setInt32(value & 0xFF);
		MapiPropertyCollection props = new MapiPropertyCollection();
		props.add(906625035L, getProperties().get_Item(906625035L));
		this.store.updateEntry(getFolderKey(), props);
	}

	final IGenericEnumerable queryMessages(MailQuery query)
	{
		return store.enumerateMessageInfos(getFolderKey(), 0, -1, query, 1);
	}

	final boolean matchesKnownEntry()
	{
		if (store.cachedEntryIds == null)
		{
			store.cachedEntryIds = store.getEntryIds();
		}

		for (String i : (Iterable<String>) store.cachedEntryIds)
		{
			if (StringUtils.areEqual(i, getEntryIdString()))
			{
				return true;
			}
		}

		if (!zbfa.a(new byte[]{}).equals(getContainerClass()) && !(zbfa.a(new byte[]{}).equals(
				getContainerClass()) && zbfa.a(new byte[]{}).equals(getDisplayName())))
		{
			return false;
		}

		return true;
	}

	private void mergeSubFolders(FolderInfo source, boolean handleEvents)
	{
		Iterable sourceList = source.getSubFolders();
		Iterable destinationList = getSubFolders();
		FolderInfo sameName;
		FolderInfo temp;
		boolean found;

		for (FolderInfo subfolder : (Iterable<FolderInfo>) sourceList)
		{
			found = false;
			for (FolderInfo destFolder : (Iterable<FolderInfo>) destinationList)
			{
				temp = destFolder;
				if (StringUtils.areEqual(temp.getDisplayName(), subfolder.getDisplayName()) == true)
				{
					sameName = temp;
					found = true;
					if (handleEvents)
					{
						sameName.ItemMoved.add(itemMovedHandler);
					}
					sameName.mergeWith(subfolder, handleEvents);
					break;
				}
			}

			// if not found then create a new subfolder and merge into it
			if (!found)
			{
				if (source.store.getVersion() == 1)
				{
					MessageFilters.convertProperties(subfolder.getProperties());
				}

				if (subfolder.getProperties().containsKey(906100739L))
				{
					subfolder.getProperties().get_Item(906100739L).setLong(0L);
				}

				NodeId entry = store.createEntry(getFolderKey(), subfolder.getProperties());

				FolderInfo fi = new FolderInfo(entry, store);
				if (handleEvents)
				{
					fi.ItemMoved.add(itemMovedHandler);
				}
				fi.mergeWith(subfolder, handleEvents);
			}
		}
	}

	private void raiseMessageAdded(MessageAddedEventArgs e)
	{
		if (messageAddedHandler != null)
		{
			messageAddedHandler.invoke(this, e);
		}
	}

	private void raiseItemMoved(ItemMovedEventArgs e)
	{
		if (itemMovedHandler != null)
		{
			itemMovedHandler.invoke(this, e);
		}
	}

	private MapiMessage createMessageFromFile(String path, String subject)
	{
		String filename = PathUtils.getFileName(path);
		MapiMessage message = new MapiMessage(zbfa.a(new byte[]{}), zbfa.a(new byte[]{}), filename,
				StringUtils.EMPTY, 1);
		message.getRecipients().clear();
		if (StringUtils.isNullOrEmpty(subject))
		{
			subject = zbfa.a(new byte[]{});
		}
		message.setProperty(new MapiProperty(1703967L, EncodingHelper.getUnicode().getBytes(subject)));
		message.setProperty(new MapiProperty(203030559L, new byte [0]));
		message.setProperty(new MapiProperty(203358239L, new byte [0]));
		message.setProperty(new MapiProperty(202965250L, new byte [0]));
		message.setProperty(new MapiProperty(203227394L, new byte [0]));
		message.setProperty(new MapiProperty(235143199L, new byte [0]));
		message.setProperty(new MapiProperty(235077663L, new byte [0]));
		message.setProperty(new MapiProperty(235012127L, new byte [0]));

		// delete
		message.getProperties().remove(268435487L);
		message.getProperties().remove(269025538L);

		// set modification and delivery time
		DateTime now = DateTime.getNow().Clone();
		message.setProperty(MapiProperty.fromDateTime(805830720L, now.Clone()));
		message.setProperty(MapiProperty.fromDateTime(235274304L, now.Clone()));

		FileStream stream = FileHelper.openRead(path);
		try
		{
			byte [] bodyContent = new byte[(int) stream.getLength()];
			stream.read(bodyContent, 0, bodyContent.length);
			message.getAttachments().add(filename, bodyContent);

			Metered.registerStreamUsage(stream);
		}
		finally {if (stream != null) stream.dispose();};

		Metered.registerUsage();

		return message;
	}

	private static void compressProperties(MapiMessage message)
	{
		if (message.getProperties().computeCachedBytes() == null)
		{
			return;
		}

		String temp = MimeTextCodec.compressStream(new MemoryStream(
				message.getProperties().computeCachedBytes()), EncodingHelper.getUnicode());
		message.setPropertyString(1712914463L,
			StringUtils.trim(StringUtils.substring(temp, 0, IntMath.min(temp.length(), 255))));
	}

	private static void normalizeFlags(MapiMessage message)
	{
		long flagValue = 0;
		Integer flags = message.getPropertyInt32(235339779L);

		if (flags != null)
		{
			flagValue = flags;

			flagValue &= ~4L;
		}
		else
		{
			return;
		}

		byte [] arr = BitConverter.getBytesInt32((int)flagValue);
		message.setProperty(new MapiProperty(235339779L, arr));
	}

	private static boolean isReadFlagSet(MapiProperty flag)
	{
		if (flag != null && flag.getData() != null)
		{
			long val = flag.getLong();
			if ((val & 1L) == 1L)
			{
				return true;
			}

			return false;
		}
		else
		{
			return false;
		}
	}

    /**
     * Ensures the path.
     *
     * @param path the path.
     * @return the folder info.
     */
    private FolderInfo ensurePath(String path)
    {
        String[] folders = StringUtils.split(path, new char[]{}, (short) 1);
        FolderInfo finfo = this;
        String containerClass = null;
        for (String name : folders)
        {
            containerClass = getContainerClass();
            FolderInfo temp = finfo.getSubFolder(name);
            FolderInfo subfolder = temp;
            if (subfolder == null)
            {
                subfolder = finfo.addSubFolder(name, (StringUtils.isNullOrEmpty(containerClass)) ? zbfa.a(new byte[]{}) : containerClass);
            }
            temp = subfolder;
            FolderInfo current = temp;
            finfo = temp;
        }
        return finfo;
    }
}
