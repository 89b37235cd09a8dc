package com.aspose.email;

import com.aspose.email.internal.text.AsciiEncoder;
import com.aspose.email.internal.b.ArrayOps;
import com.aspose.email.internal.util.Guid;
import com.aspose.email.internal.b.HexConverter;
import com.aspose.email.internal.b.ObjectComparer;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.hu.Operators;
import com.aspose.email.internal.io.FileOpener;
import com.aspose.email.internal.io.PathHelper;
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

/** 
 <p>Represents a single folder information.</p>
*/
public final class FolderInfo
{
	/** 
	 Occurs when some message is added to folder.
	*/
	public final Event<MessageAddedEventHandler> MessageAdded = new Event<MessageAddedEventHandler>() { { messageAddedHandler = new MessageAddedForwarder(this); } };

	MessageAddedEventHandler messageAddedHandler;
	/** 
	 Occurs when some message is added or moved to folder.
	*/
	public Event<ItemMovedEventHandler> ItemMoved = new Event<ItemMovedEventHandler>() { { itemMovedHandler = new ItemMovedForwarder(this); } };

	ItemMovedEventHandler itemMovedHandler;
	private final MapiPropertyCollection properties = new MapiPropertyCollection();
	
	/** 
	 <p>Gets the display name.</p>
	 <p><b>Returns: (string) - The display name.</b></p>
	*/
	public final String getDisplayName() {
		return getProperties().containsKey(805371935L) ? AsciiEncoder.getPrimary().decodeBytes(getProperties().get_Item(805371935L).getData())
			: getProperties().containsKey(805371934L) ? AsciiEncoder.getSecondary().decodeBytes(getProperties().get_Item(805371934L).getData())
			: StringHelper.EMPTY;
	}

	/** 
	 Gets number of messages in the folder.
	 <p><b>Returns: (int) - The number of messages in the folder.</b></p>
	*/
	public final int getContentCount() {
		return getProperties().containsKey(906100739L) ? getProperties().get_Item(906100739L).getInt32() : 0;
	}

	/** 
	 Gets the unread messages in the folder.
	 <p><b>Returns: (int) - The number of unread messages of the folder.</b></p>
	*/
	public final int getContentUnreadCount() {
		return getProperties().containsKey(906166275L) ? getProperties().get_Item(906166275L).getInt32() : 0;
	}

	/** 
	 Returns <b>true</b> if the folder contains subfolder(s).
	 <p><b>Returns: (bool) - <b>true</b> if the folder contains subfolder(s); otherwise, <b>false</b>.</b></p>
	*/
	public final boolean hasSubFolders() {
		return getProperties().containsKey(906625035L) ? getProperties().get_Item(906625035L).getBoolean() : getSubFolders().size() > 0;
	}

	/** 
	 <p>Gets container class of item.</p>
	 <p><b>Returns: (string) - The container class.</b></p>
	*/
	public final String getContainerClass() {
		return getProperties().containsKey(907214879L) ? AsciiEncoder.getPrimary().decodeBytes(getProperties().get_Item(907214879L).getData())
			: getProperties().containsKey(907214878L) ? AsciiEncoder.getSecondary().decodeBytes(getProperties().get_Item(907214878L).getData())
			: StringHelper.EMPTY;
	}

	/** 
	 <p>Gets last modification time of folder.</p>
	 <p>Last Modification Time property is not updated by changing the folder items or subfolders through the <see cref="FolderInfo"/> or <see cref="MessageInfo"/>
	 object.</p>
	 <p><b>Returns: (Date) - <see tref="DateTime"/> representing the last modification time.</b></p>
	*/
	public final Date getLastModificationTime() {
		return DateTime.toJava(getModificationTime());
	}

	public final byte[] getEntryId() {
	
		return entryIdBytes;
	}
	private byte[] entryIdBytes;

	/** 
	 <p>Gets the Entry id of folder.</p>
	 <p><b>Returns: (string) - The entry id.</b></p>
	*/
	public final String getEntryIdString() {
		return entryIdBytes == null ? StringHelper.EMPTY : HexConverter.toHexString(entryIdBytes);
	}

	/** 
	 <p>Gets folder properties.</p>
	 <p><b>Returns: (MapiPropertyCollection) - The properties.</b></p>
	*/
	public final MapiPropertyCollection getProperties() {
		return properties;
	}

	private PackedOffset folderNodeId;
	final PackedOffset getNodeId() {
		return folderNodeId;
	}

	private MapiStore store;

	DateTime getModificationTime() {
		if (getProperties().containsKey(805830720L)) {
			byte[] data = properties.get_Item(805830720L).getData();

			if (data != null) {
				return DateTime.fromFileTime(BitConverter.toInt64(data, 0));
			}
		}

		return DateTime.MinValue.Clone();
	}

	final boolean canModify() {
		return store.getReaderType() == 0;
	}

	/** 
	 Gets the sub-folder by display name.
	 @param name (string)
	 @return (<see tref="FolderInfo"/>) - The <see cref="FolderInfo"/>. or null if not found.
	*/
	public final FolderInfo getSubFolder(String name) {
		return getSubFolder(name, false);
	}

	/** 
	 Gets the sub-folder by display name.
	 @param name (string)
	 @param ignoreCase (bool)
	 @return (<see tref="FolderInfo"/>) - The <see cref="FolderInfo"/>. or null if not found.
	*/
	public final FolderInfo getSubFolder(String name, boolean ignoreCase) {
		for (FolderInfo folder : getSubFolders()) {
			if (StringHelper.matches(folder.getDisplayName(), name, ignoreCase ? (short)5 : (short)4)) {
				return new FolderInfo(folder.folderNodeId, store);
			}
		}
		return null;
	}

	/** 
	 Gets a collection of <see cref="FolderInfo"/> objects representing sub-folders of this folder.
	 @return (<see tref="FolderInfoCollection"/>) - The <see cref="FolderInfoCollection"/>..
	*/
	public final FolderInfoCollection getSubFolders() {
		return store.listFolders(getNodeId(), null, 1);
	}

	/** 
	 Gets a collection of <see cref="FolderInfo"/> objects representing sub-folders of this folder.
	 @param kind (int)
	 @return (<see tref="FolderInfoCollection"/>) - The <see cref="FolderInfoCollection"/>..
	*/
	public final FolderInfoCollection getSubFolders(int kind) {
		return store.listFolders(getNodeId(), null, kind);
	}

	/** 
	 Gets a collection of <see cref="FolderInfo"/> objects representing sub-folders of this folder
	 that match the query.
	 @param query (<see tref="MailQuery"/>)
	 @return (<see tref="FolderInfoCollection"/>) - The <see cref="FolderInfoCollection"/>..
	*/
	public final FolderInfoCollection getSubFolders(MailQuery query) {
		return store.listFolders(getNodeId(), query, 1);
	}

	/** 
	 Enumerates collection of <see cref="FolderInfo"/> objects representing
	 sub-folders of this folder.
	 @return (<see cref="IGenericEnumerable <FolderInfo>"/>) - An <see cref="IEnumerable"/> of <see cref="FolderInfo"/> objects
	*/
	public final IGenericEnumerable<FolderInfo> enumerateFolders() {
		return store.enumerateSubFolders(getNodeId(), null, 1);
	}

	
	/** 
	 Enumerates collection of <see cref="FolderInfo"/> objects representing sub-folders of this folder.
	 @param kind (int)
	 @return (<see cref="IGenericEnumerable <FolderInfo>"/>) - An <see cref="IEnumerable"/> of <see cref="FolderInfo"/> objects
	*/
	public final IGenericEnumerable<FolderInfo> enumerateFolders(int kind) {
		return store.enumerateSubFolders(getNodeId(), null, kind);
	}

	/** 
	 Gets the contents - collection of messages of this folder.
	 @param tryToReadCorruptedContents (bool)
	 @return (<see tref="MessageInfoCollection"/>) - The <see cref="MessageInfoCollection"/>..
	*/
	public final MessageInfoCollection getContents(boolean tryToReadCorruptedContents) {
		return tryToReadCorruptedContents ? store.listMessageInfos(getNodeId()) : store.listMessages(getNodeId(), 1);
	}

	/** 
	 Gets the contents - collection of messages of this folder.
	 @return (<see tref="MessageInfoCollection"/>) - The <see cref="MessageInfoCollection"/>..
	*/
	public final MessageInfoCollection getContents() {
		return store.listMessages(getNodeId(), 1);
	}

	/** 
	 Gets the dynamic list of the messages.
	 @param kind (int)
	 @return (<see tref="MessageInfoCollection"/>) - The <see cref="MessageInfoCollection"/>..
	*/
	public final MessageInfoCollection getContents(int kind) {
		return store.listMessages(getNodeId(), kind);
	}

	/** 
	 Gets the contents - collection of filtered messages of this folder.
	 @param query (<see tref="MailQuery"/>)
	 @return (<see tref="MessageInfoCollection"/>) - The <see cref="MessageInfoCollection"/>..
	*/
	public final MessageInfoCollection getContents(MailQuery query) {
		return store.listMessagesFiltered(getNodeId(), 0, -1, query, 1);
	}

	/** 
	 Gets the contents - collection of messages of this folder, divided into pages.
	 @param startIndex (int) - The index of first message to be loaded.
	 @param count (int) - The count of message to be loaded. -1 means all.
	 @return (<see tref="MessageInfoCollection"/>) - The <see cref="MessageInfoCollection"/>..
	*/
	public final MessageInfoCollection getContents(int startIndex, int count) {
		if (startIndex < 0) {
			throw new ArgumentOutOfRangeException(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}));
		}
		if (getContentCount() <= startIndex) {
			throw new ArgumentOutOfRangeException(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}));
		}
		return store.listMessagesFiltered(getNodeId(), startIndex, count, null, 1);
	}

	public final IGenericEnumerable<MessageInfo> enumerateMessages() {
		return store.enumerateMessageInfos(getNodeId());
	}

	public final IGenericEnumerable<MapiMessage> enumerateMapiMessages() {
		return store.enumerateMapiMessages(getNodeId());
	}

	public final IGenericEnumerable<MessageObject> enumerateMessageObjects() {
		return store.enumerateMessageObjects(getNodeId());
	}

	/** 
	 Enumerates the IDs of the messages of this folder.
	 This method is useful to perform some actions on a large amount of messages
	 without loading the whole messages.
	 @return (<see cref="IGenericEnumerable <String>"/>) - The IDs of messages.
	*/
	public final IGenericEnumerable<String> enumerateMessagesEntryId() {
		if (getNodeId() == null) {
			throw new AsposeArgumentException(ResourceStringDecoder.decode(new byte[]{}));
		}

		return store.enumerateEntryIds(getNodeId());
	}

	/** 
	 Retrieves the full path of current <see cref="FolderInfo"/>.
	 @return (string) - The full path of current <see cref="FolderInfo"/>.
	*/
	public final String retrieveFullPath() {
		String name = getDisplayName();
		return store.resolvePath(folderNodeId, name);
	}

	/** 
	 Adds new sub-folder by full path.
	 @param name (string) - The path.
	 @param createHierarchy (bool) - if this parameter is set to true, all folders on the path which do not exist will be created.
	 @return (<see tref="FolderInfo"/>) - new sub-folder.
	*/
	public final FolderInfo addSubFolder(String name, boolean createHierarchy) {
		if (createHierarchy) {
			return ensureSubFolderPath(name);
		}
		else {
			return addSubFolder(name, ResourceStringDecoder.decode(new byte[]{}));
		}
	}

	/** 
	 Adds new sub-folder.
	 @param name (string)
	 @return (<see tref="FolderInfo"/>) - new sub-folder.
	*/
	public final FolderInfo addSubFolder(String name) {
		return addSubFolder(name, ResourceStringDecoder.decode(new byte[]{}));
	}

	/** 
	 Adds new sub-folder.
	 @param name (string)
	 @param containerClass (string)
	 @return (<see tref="FolderInfo"/>) - new sub-folder.
	*/
	public final FolderInfo addSubFolder(String name, String containerClass) {
		if (!store.isUnicode()) {
			throw new InvalidOperationException(ResourceStringDecoder.decode(new byte[]{}));
		}

		if (store.getReaderType() == 1) {
			throw new NotImplementedException(ResourceStringDecoder.decode(new byte[]{}));
		}

		if (StringHelper.isNullOrEmpty(name)) {
			throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
		}

		for (FolderInfo folder : getSubFolders()) {
			if (StringHelper.compare(folder.getDisplayName(), name, (short)5) == 0) {
				throw new InvalidOperationException(ResourceStringDecoder.decode(new byte[]{}));
			}
		}

		boolean subFolders = getProperties().get_Item(906625035L).getBoolean();

		try {
			if (!subFolders) {
				setHasSubFolders((byte)1);
			}

			PackedOffset newFolderNodeId = store.createFolder(this.getNodeId(), MapiHelper.createPropertyCollection
				(name, false, containerClass));
			return new FolderInfo(newFolderNodeId, store);
		} catch (NotImplementedException ex) {
			throw new NotImplementedException(ResourceStringDecoder.decode(new byte[]{}));
		}
	}

	/** 
	 Adds new message to folder from instance of <see cref="MapiMessage"/> class.
	 @param message (<see tref="MapiMessage"/>)
	 @return (string) - The entry Id of new added message.
	*/
	public final String addMessage(MapiMessage message) {
		if (!store.isUnicode()) {
			throw new InvalidOperationException(ResourceStringDecoder.decode(new byte[]{}));
		}

		if (store.getReaderType() == 1) {
			throw new NotImplementedException(ResourceStringDecoder.decode(new byte[]{}));
		}

		if (message == null) {
			throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}));
		}

		MapiMessage mapiMessage = message.isStoreUnicodeOk() ? message : message.toUnicodeMessage();

		if (ResourceStringDecoder.decode(new byte[]{}).equals(getContainerClass()) || ResourceStringDecoder.decode(new byte[]{}).equals
			(getContainerClass())) {

			if (!mapiMessage.getProperties().containsKey(235339779L)) {
				mapiMessage.setMessageFlags(9L); // MSGFLAG_READ | MSGFLAG_UNSENT
			}

			if (!mapiMessage.getProperties().containsKey(806027522L)) {
				mapiMessage.setProperty(new MapiProperty(806027522L, Guid.newGuid().toBytes()));
			}

			if (!mapiMessage.getProperties().containsKey(805765184L)) {
				mapiMessage.setPropertyDateTime(805765184L, DateTime.getNow().Clone());
			}
		}

		if (ResourceStringDecoder.decode(new byte[]{}).equals
			(getContainerClass())) {
			mapiMessage.setPropertyLong(236388355L, 0L);

			if (ResourceStringDecoder.decode(new byte[]{}).equals(mapiMessage.getMessageClass())) {
				mapiMessage.setPropertyString(1703966L, ResourceStringDecoder.decode(new byte[]{}));
			}
		}

		setMessageSearchKey(mapiMessage);
		clearMessageFlag(mapiMessage);

		try {
			byte[] entryBytes = store.storeMessage(getNodeId(), mapiMessage);
			boolean isMessageRead = (mapiMessage.getFlags() & 1L) == 1L;

			updateCounts(1, (isMessageRead == true) ? 0 : 1, false);
			store.refreshIndexes();

			return entryBytes == null ? StringHelper.EMPTY : HexConverter.toHexString(entryBytes);
		} catch (NotImplementedException ex) {
			throw new NotImplementedException(ResourceStringDecoder.decode(new byte[]{}));
		}
	}

	/** 
	 Adds new message to folder from file.
	 @param fileName (string) - The path to the file.
	 @param messageClass (string) - The message class; can be <c>null</c>.
	 @return (string) - The entry Id of new added message.
	*/
	public final String addFile(String fileName, String messageClass) {
		if (StringHelper.isNullOrEmpty(fileName)) {
			throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}));
		}

		MapiMessage msg = createMessageFromFile(fileName, messageClass);
		return addMessage(msg);
	}

	/** 
	 Adds new message item to folder.
	 @param item (<see tref="IMapiMessageItem"/>) - The message item object.
	 @return (string) - The entry Id of new added message.
	*/
	public final String addMapiMessageItem(IMapiMessageItem item) {
		if (item == null) {
			throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}));
		}

		Dictionary<String, String[]> validMappings = new Dictionary<String, String[]>();
		validMappings.set_Item(ResourceStringDecoder.decode(new byte[]{}), new String[]{});
		validMappings.set_Item(ResourceStringDecoder.decode(new byte[]{}), new String[]{});
		validMappings.set_Item(ResourceStringDecoder.decode(new byte[]{}), new String[]{});
		validMappings.set_Item(ResourceStringDecoder.decode(new byte[]{}), new String[]{});
		validMappings.set_Item(ResourceStringDecoder.decode(new byte[]{}), new String[]{});
		validMappings.set_Item(ResourceStringDecoder.decode(new byte[]{}), new String[]{});

		String[][] messageClassesRef = {null};
		validMappings.tryGetValue(getContainerClass(), messageClassesRef);
		String[] messageClasses = messageClassesRef[0];
		if (messageClasses == null) {
			throw new NotSupportedException(ResourceStringDecoder.decode(new byte[]{}));
		}

		String messageClass = item.getMessageClass();
		for (String messageClassPrefix : messageClasses) {
			if (StringHelper.startsWith(messageClass, messageClassPrefix, (short)5)) {
				MapiMessage msg = ((MapiMessageItemBase)item).toMapiMessage();

				if (Operators.is(item, MapiCalendar.class)) {
					boolean isOrgRecipPresent = false;

					for (MapiRecipient recipient : msg.getRecipients()) {
						if (recipient.getRecipientType() == 0) {
							recipient.setProperty(MapiProperty.createMapiPropertyFromLong(202702851L, 1L));
							recipient.setProperty(MapiProperty.createMapiPropertyFromLong(1610416131L, 3L));
						}

						if (recipient.getPropertyInt32(1610416131L) != null &&
							recipient.getPropertyInt32(1610416131L).intValue() == 3) {
							isOrgRecipPresent = true;
						}
					}

					if (!isOrgRecipPresent) {
						int v = msg.isStoreUnicodeOk() ? 1 : 0;
						long senderEmailProperty = 203358238L + v;
						long senderNameProperty = 203030558L + v;

						String senderEmail = msg.tryGetPropertyString(senderEmailProperty);
						String senderName = msg.tryGetPropertyString(senderNameProperty);

						if (!StringHelper.isNullOrEmpty(senderEmail)) {
							int type = v > 0 ? 1 : 0;

							MapiRecipient recipient = new MapiRecipient(senderEmail, senderName, 1,
								msg.getRecipients().size(), type, msg.getCodePage());

							recipient.setProperty(MapiProperty.createMapiPropertyFromLong(1610416131L, 3L));
							msg.getRecipients().insertMapiRecipient(0, recipient);
						}
					}
				}

				return addMessage(msg);
			}
		}

		throw new InvalidOperationException(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}),
			new Object[]{item.getMessageClass(), getContainerClass()}));
	}

	/** 
	 Adds new messages to folder.
	 @param messages (<see cref="Iterable <MapiMessage>"/>) - The messages.
	*/
	public final void addMessages(Iterable<MapiMessage> messages) {
		ArgumentGuard.notNull(messages, ResourceStringDecoder.decode(new byte[]{}));

		int addedMessages = 0;
		int unreadMessages = 0;

		for (MapiMessage mapiMessage : messages) {
			byte[] entryBytes = store.storeMessage(getNodeId(), mapiMessage);
			String messageInfoEntryId = entryBytes == null ? StringHelper.EMPTY : HexConverter.toHexString(entryBytes);

			addedMessages++;

			boolean isMessageRead = (mapiMessage.getFlags() & 1L) == 1L;

			if (isMessageRead == false) {
				unreadMessages++;
			}

			MessageAddedEventArgs messageAdded = new MessageAddedEventArgs(messageInfoEntryId, mapiMessage);

			raiseMessageAdded(messageAdded);
		}

		updateCounts(addedMessages, unreadMessages, false);

		store.refreshIndexes();
	}

	/** 
	 Move the messages of this folder to another folder.
	 @param newFolder (<see tref="FolderInfo"/>) - The new folder to move.
	*/
	public final void moveContents(FolderInfo newFolder) {
		if (newFolder == null) {
			throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}));
		}

		if (newFolder.getNodeId() == null) {
			throw new AsposeArgumentException(ResourceStringDecoder.decode(new byte[]{}));
		}

		if (folderNodeId.getValue() == newFolder.folderNodeId.getValue()) {
			return;
		}

		if (getContentCount() == 0) {
			return;
		}

		if (newFolder.getContentCount() != 0) {
			MessageInfo messageInfo;

			for (MessageInfo tempMessageInfo : enumerateMessages()) {
				messageInfo = tempMessageInfo;
				store.moveMessage(newFolder.getNodeId(), messageInfo.getProperties());

				ItemMovedEventArgs itemMoved = new ItemMovedEventArgs(messageInfo, newFolder);
				raiseItemMoved(itemMoved);
			}

			newFolder.updateCounts(getContentCount(), getContentUnreadCount(), false);
			store.moveFolder(this.getNodeId());
		}
		else {
			newFolder.updateCounts(getContentCount(), getContentUnreadCount(), false);
			store.moveContentsTo(this.getNodeId(), newFolder.getNodeId());
		}

		updateCounts(getContentCount(), getContentUnreadCount(), true);

		store.refreshIndexes();
	}

	/** 
	 Moves the sub-folders of this folder to another folder.
	 @param newFolder (<see tref="FolderInfo"/>) - The new folder to move.
	*/
	public final void moveSubfolders(FolderInfo newFolder) {
		if (newFolder == null) {
			throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}));
		}

		if (newFolder.getNodeId() == null) {
			throw new AsposeArgumentException(ResourceStringDecoder.decode(new byte[]{}));
		}

		if (folderNodeId.getValue() == newFolder.folderNodeId.getValue()) {
			return;
		}

		if (store.isDescendantOf(getNodeId(), newFolder.getNodeId())) {
			throw new InvalidOperationException(ResourceStringDecoder.decode(new byte[]{}));
		}

		if (!hasSubFolders()) {
			return;
		}

		if (newFolder.hasSubFolders()) {
			for (FolderInfo tempFolderInfo : enumerateFolders()) {
				FolderInfo subFolderInfo = tempFolderInfo;
				store.moveSubFolder(newFolder.getNodeId(), subFolderInfo.getProperties(), subFolderInfo.folderNodeId);

				ItemMovedEventArgs itemMoved = new ItemMovedEventArgs(subFolderInfo, newFolder);

				raiseItemMoved(itemMoved);
			}

			store.copyFolder(this.getNodeId());
		}
		else {
			store.moveSubtree(this.getNodeId(), newFolder.getNodeId());
		}

		setHasSubFolders((byte)0);
		// if new folder does not have subfolders now - set flag in properties
		if (!newFolder.getProperties().get_Item(906625035L).getBoolean()) {
			newFolder.setHasSubFolders((byte)1);
		}

		store.refreshIndexes();
	}

	/** 
	 Merges the specified folders.
	 @param sourceFolder (<see tref="FolderInfo"/>) - The folder info.
	*/
	public final void mergeWith(FolderInfo sourceFolder) {
		mergeWith(sourceFolder, false);
	}

	/** 
	 Merges the specified folders.
	 @param sourceFolder (<see tref="FolderInfo"/>) - The folder info.
	 @param recursiveHandler (bool) - if set to <c>true</c>, the ItemMoved handler is also attached to the merged sub-folders.
	*/
	public final void mergeWith(FolderInfo sourceFolder, boolean recursiveHandler) {
		ArgumentGuard.notNull(sourceFolder, ResourceStringDecoder.decode(new byte[]{}));

		if (ObjectComparer.areEqual(sourceFolder.store, this.store)) {
			throw new InvalidOperationException(ResourceStringDecoder.decode(new byte[]{}));
		}

		if (recursiveHandler) {
			ItemMovedEventArgs itemMoved = new ItemMovedEventArgs(this, null);
			raiseItemMoved(itemMoved);
		}

		int totalMessagesEntry = 0;
		int unreadCount = 0;
		for (String messageEntryId : sourceFolder.enumerateMessagesEntryId()) {
			long mid = MapiHelper.readCrc(HexConverter.parseHex(messageEntryId));
			MapiPropertyCollection recordProperties = store.copyMessageProperties(sourceFolder.store, mid, getNodeId());

			if (!isMessageRead(recordProperties.get_Item(235339779L))) {
				unreadCount++;
			}

			PackedOffset offset = new PackedOffset(recordProperties.get_Item(1743912963L).getInt32() & 0xFFFFFFFFL);
			byte[] entryBytes = MapiHelper.buildHeader(offset, store.getMessageKey());
			String entryId = entryBytes == null ? StringHelper.EMPTY : HexConverter.toHexString(entryBytes);

			ItemMovedEventArgs itemMoved = new ItemMovedEventArgs(entryId, recordProperties, this);
			raiseItemMoved(itemMoved);

			totalMessagesEntry++;

			// stop after 10 messages while the license status is 0
			if (totalMessagesEntry == 10 && LicenseCheck.getStatus() == 0) {
				break;
			}
		}

		updateCounts(totalMessagesEntry, unreadCount, false);

		store.refreshIndexes();

		if (sourceFolder.hasSubFolders()) {
			mergeSubFolders(sourceFolder, recursiveHandler);
		}
	}

	private void mergeSubFolders(FolderInfo sourceFolder, boolean withSubfolders) {
		Iterable<FolderInfo> sourceSubFolders = sourceFolder.getSubFolders();
		Iterable<FolderInfo> destinationSubFolders = this.getSubFolders();
		for (FolderInfo sourceSubFolder : sourceSubFolders) {
			boolean destinationContainsFolder = false;
			for (FolderInfo destinationSubFolder : destinationSubFolders) {
				if (StringHelper.isEqual(destinationSubFolder.getDisplayName(), sourceSubFolder.getDisplayName())) {
					// destination store contains folder of the same name - merge
					destinationContainsFolder = true;
					if (withSubfolders) {
						destinationSubFolder.ItemMoved.add(itemMovedHandler);
					}
					destinationSubFolder.mergeWith(sourceSubFolder, withSubfolders);
					break;
				}
			}
			// create folder and merge
			if (!destinationContainsFolder) {
				// convert properties
				if (sourceFolder.store.getReaderType() == 1) {
					MapiHelper.applyEncoding(sourceSubFolder.getProperties());
				}

				if (sourceSubFolder.getProperties().containsKey(906100739L)) {
					sourceSubFolder.getProperties().get_Item(906100739L).setLong(0L);
				}

				PackedOffset destinationSubFolderId = store.createFolder(getNodeId(), sourceSubFolder.getProperties());
				FolderInfo destinationSubFolder = new FolderInfo(destinationSubFolderId, store);

				if (withSubfolders) {
					destinationSubFolder.ItemMoved.add(itemMovedHandler);
				}
				destinationSubFolder.mergeWith(sourceSubFolder, withSubfolders);
			}
		}
	}

	/** 
	 Deletes the specified message or sub-folder by entry id.
	 @param entryId (byte[])
	*/
	public final void deleteChildItem(byte[] entryId) {
		if (entryId == null) {
			throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}));
		}

		deleteChildItems(Array.toGenericList(new String[]{HexConverter.toHexString(entryId)}));
	}

	/** 
	 Deletes the messages and subfolder by entry ids collection.
	 @param entryIdCollection (<see cref="IGenericEnumerable <String>"/>) - The entry identifier collection.
	*/
	public final void deleteChildItems(Iterable<String> entryIdCollection) {
		if (store.getReaderType() == 1) {
			throw new NotImplementedException(ResourceStringDecoder.decode(new byte[]{}));
		}

		if (!store.isUnicode()) {
			throw new InvalidOperationException(ResourceStringDecoder.decode(new byte[]{}));
		}

		if (entryIdCollection == null) {
			throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}));
		}

		IGenericList<PackedOffset> messageIds = new List<PackedOffset>();
		IGenericList<PackedOffset> folderIds = new List<PackedOffset>();
		int unreadCount = 0;

		for (String entryId : entryIdCollection) {
			byte[] entryBytes = HexConverter.parseHex(entryId);
			PackedOffset nodeId = new PackedOffset(MapiHelper.readCrc(entryBytes));

			if (nodeId.getLowBits() == 2) {
				store.deleteFolder(nodeId);
				folderIds.addItem(nodeId);
			}
			else if (nodeId.getLowBits() == 4) {
				MapiProperty isReadProperty = store.getPropertyValue(nodeId.getValue(), 235339779L);

				if (isReadProperty != null && isReadProperty.getData() != null) {
					long messageFlagsID = isReadProperty.getLong();
					boolean isRead = (messageFlagsID & 1L) == 1L;
					if (!isRead) {
						unreadCount++;
					}
				}

				store.deleteMessage(nodeId);
				messageIds.addItem(nodeId);
			}
			else {
				throw new InvalidOperationException(ResourceStringDecoder.decode(new byte[]{}));
			}
		}

		if (messageIds.size() != 0) {
			store.deleteMessages(getNodeId(), messageIds);

			updateCounts(messageIds.size(), unreadCount, true);
		}

		if (folderIds.size() != 0) {
			boolean hasSubFolders = store.deleteFolders(getNodeId(), folderIds);
			if (hasSubFolders) {
				setHasSubFolders((byte)0);
			}
		}

		store.refreshIndexes();
	}

	/** 
	 Updates the specified message.
	 @param entryId (string)
	 @param updatedMessage (<see tref="MapiMessageItemBase"/>)
	*/
	public final void updateMessage(String entryId, MapiMessageItemBase updatedMessage) {
		if (StringHelper.isNullOrEmpty(entryId)) {
			throw new ArgumentException(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}));
		}
		if (updatedMessage == null) {
			throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}));
		}

		long mid = MapiHelper.readCrc(HexConverter.parseHex(entryId));

		MapiPropertyCollection properties = MapiHelper.diffProperties(store.readMessage(mid), updatedMessage.toMapiMessage());
		changeMessages(Array.toGenericList(new String[]{entryId}), properties);
	}

	/** 
	 Changes the messages properties.
	 @param entryIdCollection (<see cref="IGenericEnumerable <String>"/>) - The entry identifier collection.
	 @param updatedProperties (<see tref="MapiPropertyCollection"/>) - The updated properties.
	*/
	public final void changeMessages(Iterable<String> entryIdCollection, MapiPropertyCollection updatedProperties) {
		if (store.getReaderType() == 1) {
			throw new NotImplementedException(ResourceStringDecoder.decode(new byte[]{}));
		}

		if (!store.isUnicode()) {
			throw new InvalidOperationException(ResourceStringDecoder.decode(new byte[]{}));
		}

		if (entryIdCollection == null) {
			throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}));
		}

		if (updatedProperties == null) {
			throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}));
		}

		IGenericList<Long> messageIds = new List<Long>();

		store.setStoreProperties(updatedProperties);

		for (String entryId : entryIdCollection) {
			byte[] entryBytes = HexConverter.parseHex(entryId);
			PackedOffset nodeId = new PackedOffset(MapiHelper.readCrc(entryBytes));

			if (nodeId.getLowBits() == 4) {
				store.updateMessageProperties(nodeId, updatedProperties);
				messageIds.addItem(nodeId.getValue());
			}
			else {
				throw new InvalidOperationException(ResourceStringDecoder.decode(new byte[]{}));
			}
		}

		if (messageIds.size() != 0) {
			store.updateMessages(folderNodeId, messageIds, updatedProperties);

			if (updatedProperties.containsKey(235339779L)) {
				MapiProperty property = updatedProperties.get_Item(235339779L);
				boolean isRead = isMessageRead(property);
				updateCounts(0, messageIds.size(), isRead);
			}
		}

		store.refreshIndexes();
	}

	/** 
	 Changes the messages properties.
	 @param updatedProperties (<see tref="MapiPropertyCollection"/>) - The updated properties.
	*/
	public final void changeMessages(MapiPropertyCollection updatedProperties) {
		changeMessages(enumerateMessagesEntryId(), updatedProperties);
	}

	/** 
	 Allow developers to edit the container class for a collection of outlook items.
	 @param containerClass (string)
	*/
	public final void changeContainerClass(String containerClass) {
		if (!store.isUnicode()) {
			throw new InvalidOperationException(ResourceStringDecoder.decode(new byte[]{}));
		}

		if (store.getReaderType() != 0) {
			throw new NotImplementedException(ResourceStringDecoder.decode(new byte[]{}));
		}

		if (!getProperties().containsKey(907214879L)) {
			properties.add(907214879L,
				new MapiProperty(907214879L, AsciiEncoder.getPrimary().encodeString(containerClass)));
		}
		else {
			getProperties().get_Item(907214879L).setData(AsciiEncoder.getPrimary().encodeString(containerClass));
		}

		MapiPropertyCollection properties = new MapiPropertyCollection();
		properties.add(907214879L, this.properties.get_Item(907214879L));
		store.writeFolderProperties(this.folderNodeId, properties);
		store.refreshIndexes();
	}

	/** 
	 Allow developers to edit the display name for folder.
	 @param newName (string)
	*/
	public final void changeDisplayName(String newName) {
		if (!store.isUnicode()) {
			throw new InvalidOperationException(ResourceStringDecoder.decode(new byte[]{}));
		}

		if (store.getReaderType() != 0) {
			throw new NotImplementedException(ResourceStringDecoder.decode(new byte[]{}));
		}

		if (!getProperties().containsKey(805371935L)) {
			properties.add(805371935L,
				new MapiProperty(805371935L, AsciiEncoder.getPrimary().encodeString(newName)));
		}
		else {
			getProperties().get_Item(805371935L).setData(AsciiEncoder.getPrimary().encodeString(newName));
		}

		MapiPropertyCollection properties = new MapiPropertyCollection();
		properties.add(805371935L, this.properties.get_Item(805371935L));
		store.writeFolderProperties(this.folderNodeId, properties);
		store.refreshIndexes();
	}

	final void updateCounts(int contentCount, int unreadDelta, boolean inverseLogic) {
		MapiPropertyCollection collection = new MapiPropertyCollection();

		// fill delta counters
		if (getProperties().get_Item(906100739L) != null && contentCount != 0) {
			int value = getProperties().get_Item(906100739L).getInt32();
			value = inverseLogic ? value - contentCount : value + contentCount;
			getProperties().get_Item(906100739L).setInt32(value);

			collection.add(906100739L, getProperties().get_Item(906100739L));
		}

		if (getProperties().get_Item(906166275L) != null && unreadDelta != 0) {
			int value = getProperties().get_Item(906166275L).getInt32();

			if (unreadDelta > 0) {
				value = inverseLogic ? value - unreadDelta : value + unreadDelta;
				getProperties().get_Item(906166275L).setInt32(value);

				collection.add(906166275L, getProperties().get_Item(906166275L));
			}
		}

		if (collection.size() > 0) {
			store.writeFolderProperties(getNodeId(), collection);
		}
	}

	final void setHasSubFolders(byte hasSubFolders) {
		getProperties().get_Item(906625035L).setInt32(hasSubFolders & 0xFF);
		MapiPropertyCollection collection = new MapiPropertyCollection();
		collection.add(906625035L, getProperties().get_Item(906625035L));
		this.store.writeFolderProperties(getNodeId(), collection);
	}

	/** 
	 Enumerates message infos by query.
	 @param query (<see tref="MailQuery"/>) - message filtering query.
	 @return (<see cref="IGenericEnumerable <MessageInfo>"/>) - An <see cref="IEnumerable"/> of <see cref="MessageInfo"/> objects
	*/
	final IGenericEnumerable<MessageInfo> enumerateMessagesByQuery(MailQuery query) {
		return store.enumerateMessageInfosFiltered(getNodeId(), 0, -1, query, 1);
	}

	final boolean isSystemFolder() {
		if (store.namedPropertyNames == null) {
			store.namedPropertyNames = store.loadNamedPropertyNames();
		}

		for (Object systemFolderEntryId : store.namedPropertyNames) {
			if (StringHelper.isEqual((String)systemFolderEntryId, getEntryIdString())) {
				return true;
			}
		}

		if (ResourceStringDecoder.decode(new byte[]{}).equals
			(this.getContainerClass())) {
			return true;
		}

		if (ResourceStringDecoder.decode(new byte[]{}).equals(getContainerClass()) &&
			ResourceStringDecoder.decode(new byte[]{}).equals(getDisplayName())) {
			return true;
		}

		return false;
	}

	public FolderInfo() {
	}

	FolderInfo(MapiTagTable mapiTable, MapiStore store) {
		ArgumentGuard.notNull(mapiTable, ResourceStringDecoder.decode(new byte[]{}));

		this.store = store;
		this.folderNodeId = new PackedOffset(mapiTable.getTotalSize());
		this.entryIdBytes = MapiHelper.buildHeader(folderNodeId, this.store.getMessageKey());

		for (MapiTagValue row : mapiTable) {
			if (row.getValue() != null) {
				MapiProperty mapiProperty = row.toDefaultMapiProperty();
				getProperties().add(row.getTag(), mapiProperty);
			}
		}
	}

	private static boolean isMessageRead(MapiProperty property) {
		if ((property != null) && (property.getData() != null)) {
			long lValue = property.getLong();
			boolean isRead = (lValue & 1L) == 1L;
			return isRead;
		}
		return false;
	}

	FolderInfo(PackedOffset folderNodeId, MapiStore store) {
		if ((folderNodeId == null) || (folderNodeId.getValue() == 0L)) {
			throw new ArgumentException(ResourceStringDecoder.decode(new byte[]{}),
				ResourceStringDecoder.decode(new byte[]{}));
		}

		this.store = store;
		this.folderNodeId = folderNodeId;
		this.entryIdBytes = MapiHelper.buildHeader(this.folderNodeId, this.store.getMessageKey());

		try {
			IGenericEnumerator<MapiTagValue> generator = this.store.enumerateRecordsOf(folderNodeId);
			{
				MapiTagValue row;
				while (generator.hasNext()) {
					row = generator.next();
					if (row.getValue() != null) {
						MapiProperty mapiProperty = row.toDefaultMapiProperty();
						getProperties().add(row.getTag(), mapiProperty);
					}
				}
			}
		} catch (InvalidOperationException ex) {
			store.closeReader();
			throw ex;
		} catch (ArgumentException ex) {
			store.closeReader();
			throw new InvalidOperationException(ResourceStringDecoder.decode(new byte[]{}), ex);
		}
	}

	private void raiseMessageAdded(MessageAddedEventArgs e) {
		if (messageAddedHandler != null) {
			messageAddedHandler.invoke(this, e);
		}
	}

	private void raiseItemMoved(ItemMovedEventArgs e) {
        if (itemMovedHandler != null) {
            itemMovedHandler.invoke(this, e);
        }
	}

	private MapiMessage createMessageFromFile(String path, String messageClass) {
		String sentRepresentingName = PathHelper.getFileName(path);
		MapiMessage msg = new MapiMessage(
			ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}),
			sentRepresentingName, StringHelper.EMPTY, 1);

		// remove recipients
		msg.getRecipients().clear();

		// modify messageClass property
		if (StringHelper.isNullOrEmpty(messageClass)) {
			messageClass = ResourceStringDecoder.decode(new byte[]{});
		}
		msg.setProperty(new MapiProperty(1703967L, AsciiEncoder.getPrimary().encodeString(messageClass)));

		// clear message sender properties
		msg.setProperty(new MapiProperty(203030559L, new byte[0]));
		msg.setProperty(new MapiProperty(203358239L, new byte[0]));
		msg.setProperty(new MapiProperty(202965250L, new byte[0]));
		msg.setProperty(new MapiProperty(203227394L, new byte[0]));

		// clear recipient display properties
		msg.setProperty(new MapiProperty(235143199L, new byte[0]));
		msg.setProperty(new MapiProperty(235077663L, new byte[0]));
		msg.setProperty(new MapiProperty(235012127L, new byte[0]));

		// remove body properties
		msg.getProperties().remove(268435487L);
		msg.getProperties().remove(269025538L);

		// set modification and delivery times
		DateTime submitTime = DateTime.getNow().Clone();
		msg.setProperty(MapiProperty.createMapiPropertyFromDateTime(805830720L, submitTime.Clone()));
		msg.setProperty(MapiProperty.createMapiPropertyFromDateTime(235274304L, submitTime.Clone()));

		FileStream fileStream = FileOpener.openRead(path);
		try {
			byte[] bytes = new byte[(int)fileStream.getLength()];
			fileStream.read(bytes, 0, bytes.length);
			msg.getAttachments().add(sentRepresentingName, bytes);
			Metered.track(fileStream);
		} finally {
			if (fileStream != null) {
				fileStream.dispose();
			}
		}
		Metered.trackUsage();

		return msg;
	}

	private static void setMessageSearchKey(MapiMessage mapiMessage) {
		if (mapiMessage.getProperties().getDecompressedRtf() == null) {
			return;
		}

		String messageBodyStart = StringCodec.encodeStream(new MemoryStream
			(mapiMessage.getProperties().getDecompressedRtf()), AsciiEncoder.getPrimary());
		String shortenedBody = StringHelper.substring(messageBodyStart, 0, ArrayOps.min(messageBodyStart.length(), 255));
		mapiMessage.setPropertyString(1712914463L, StringHelper.normalizeKey(shortenedBody));
	}

	private static void clearMessageFlag(MapiMessage mapiMessage) {
		Integer flag = mapiMessage.getPropertyInt32(0x0E070003L);

		if (flag != null) {
			byte[] value = BitConverter.getBytesInt32((int)(flag.intValue() & ~4L));
			mapiMessage.setProperty(new MapiProperty(0x0E070003L, value));
		}
	}

	private FolderInfo ensureSubFolderPath(String path) {
		String[] folderNames = StringHelper.split(path, new char[]{}, (short)1);
		FolderInfo currentFolder = this;

		for (String folderName : folderNames) {
			String containerClass = getContainerClass();
			FolderInfo newFolder = currentFolder.getSubFolder(folderName);

			if (newFolder == null) {
				newFolder = currentFolder.addSubFolder(folderName,
					StringHelper.isNullOrEmpty(containerClass) ? ResourceStringDecoder.decode(new byte[]{})
					: containerClass);
			}

			currentFolder = newFolder;
		}

		return currentFolder;
	}
}
