package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.core.IntRange;
import com.aspose.email.internal.b.Base64Util;
import com.aspose.email.internal.b.Bytes;
import com.aspose.email.internal.b.ObjectComparer;
import com.aspose.email.internal.io.FileHelper;
import com.aspose.email.internal.io.FileNameHelper;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.types.TypeHelper;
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

/**
 Represents a folder in a message store.
 */
public final class FolderInfo {
    /**
     All folder properties.
     */
    private final MapiPropertyCollection properties = new MapiPropertyCollection();

    /**
     Holds parent store.
     */
    private MapiMessageStore store;

    /**
     Holds folder entry id.
     */
    private byte[] entryId;

    /**
     Holds folder key.
     */
    private PackedKey folderNodeId;

    /**
     Initializes a new instance of the <see cref="FolderInfo" /> class.
     */
    public FolderInfo()
    {
    }

    /// <summary>
    /// Initializes a new instance of the <see cref="FolderInfo"/> class.
    /// </summary>
    /// <param name="item">The item.</param>
    /// <param name="doer">The store.</param>
    FolderInfo(FolderItem item, MapiMessageStore doer) {
        Guard.notNull(item, zblm.a(new byte[]{}));
        this.store = doer;
        this.folderNodeId = new PackedKey(item.getNodeId());
        this.entryId = MapiPropertyUtils.wrapWithChecksum(this.folderNodeId, store.getRecordKey());
        for (MapiPropertyValue propertyValue : item) {
            if (propertyValue.getValue() != null) {
                this.getProperties().add(propertyValue.getTag(), propertyValue.toMapiProperty());
            }
        }
    }

    /**
     Initializes a new instance of the <see cref="FolderInfo" /> class.

     @param folderNodeId The folder node ID.
     @param doer The store.
     @param propertyEnumerator The property Value enumerator.
     */
    FolderInfo(PackedKey folderNodeId, MapiMessageStore doer, IGenericEnumerator<MapiPropertyValue> propertyEnumerator) {
        this.store = doer;

        this.folderNodeId = folderNodeId;

        this.entryId = MapiPropertyUtils.wrapWithChecksum(this.folderNodeId, store.getRecordKey());

        for(; ; ) {
            if (propertyEnumerator.hasNext() == false) {
                break;
            }

            MapiPropertyValue propertyValue = propertyEnumerator.next();
            if (propertyValue != null && propertyValue.getValue() != null) {
                this.getProperties().add(propertyValue.getTag(), propertyValue.toMapiProperty());
            }
        }
    }

    /**
     Initializes a new instance of the <see cref="FolderInfo" /> class.

     @param folderNodeId The folder node ID.
     @param doer The store.
     @param throwExceptionsAndClosePst True - throw exceptions and close pst file.
     */
    FolderInfo(PackedKey folderNodeId, MapiMessageStore doer, boolean throwExceptionsAndClosePst) {
        if (folderNodeId == null || (folderNodeId.getKey() & 0x00000000FFFFFFFFL) == 0L) {
            throw new ArgumentException(zblm.a(new byte[]{}),
                    zblm.a(new byte[]{}));
        }

        this.store = doer;
        this.folderNodeId = folderNodeId;
        this.entryId = MapiPropertyUtils.wrapWithChecksum(this.folderNodeId, store.getRecordKey());

        if (throwExceptionsAndClosePst && store.getRoot() == null) {
            try {
                loadProperties(folderNodeId);
            }
            catch (InvalidOperationException ex) {
                doer.closeStore();
                throw ex;
            }
            catch (ArgumentException ex) {
                doer.closeStore();
                throw new InvalidOperationException(zblm.a(new byte[]{}), ex);
            }
        }
        else {
            loadProperties(folderNodeId);
        }
    }

    final void loadProperties(PackedKey key) {
        IGenericEnumerator pairs = store.enumerateRecords(key);
        for(; ; ) {
            if (pairs.hasNext() == false) {
                break;
            }

            MapiPropertyValue propertyValue = (MapiPropertyValue) pairs.next();
            if (propertyValue != null && propertyValue.getValue() != null) {
                this.getProperties().add(propertyValue.getTag(), propertyValue.toMapiProperty());
            }
        }
    }

    /**
     Initializes a new instance of the <see cref="FolderInfo" /> class.

     @param folderNodeId The folder node ID.
     @param doer The store.
     */
    FolderInfo(PackedKey folderNodeId, MapiMessageStore doer) {
        this(folderNodeId, doer, true);
    }

    /**
     Occurs when a new message is added to the folder.
     */
    public final Event<MessageAddedEventHandler> MessageAdded = new Event<MessageAddedEventHandler>() {
        @Override protected boolean allowPlusEquals() { return true; }

        @Override protected boolean allowMinusEquals() { return true; }

        @Override protected boolean allowInvoke() { return true; }

        @Override protected void onPlusEquals(MessageAddedEventHandler value) {
            FolderInfo.this.messageAddedHandler = (MessageAddedEventHandler) Delegate.combine(FolderInfo.this.messageAddedHandler, value);
        }

        @Override protected void onMinusEquals(MessageAddedEventHandler value) {
            FolderInfo.this.messageAddedHandler = (MessageAddedEventHandler) Delegate.remove(FolderInfo.this.messageAddedHandler, value);
        }

        @Override protected void onInvoke(Object sender, MessageAddedEventArgs e) {
            FolderInfo.this.raiseMessageAdded(e);
        }
    };

    MessageAddedEventHandler messageAddedHandler;

    /**
     Occurs when item is moved to folder.
     */
    public Event<ItemMovedEventHandler> ItemMoved = new Event<ItemMovedEventHandler>() {
        @Override protected boolean allowPlusEquals() { return true; }

        @Override protected boolean allowMinusEquals() { return true; }

        @Override protected boolean allowInvoke() { return true; }

        @Override protected void onPlusEquals(ItemMovedEventHandler value) {
            FolderInfo.this.itemMovedHandler = (ItemMovedEventHandler) Delegate.combine(FolderInfo.this.itemMovedHandler, value);
        }

        @Override protected void onMinusEquals(ItemMovedEventHandler value) {
            FolderInfo.this.itemMovedHandler = (ItemMovedEventHandler) Delegate.remove(FolderInfo.this.itemMovedHandler, value);
        }

        @Override protected void onInvoke(Object sender, ItemMovedEventArgs e) {
            FolderInfo.this.raiseItemMoved(e);
        }
    };

    ItemMovedEventHandler itemMovedHandler;

    /**
     Gets the display name.
     */
    public final String getDisplayName() {
        return getProperties().containsKey(0x3001001FL) ? TextEncoding.getUnicode().getString(getProperties().get_Item(0x3001001FL).getData()) : getProperties().containsKey(0x3001001EL) ? TextEncoding.getAnsi().getString(getProperties().get_Item(0x3001001EL).getData()) : StringHelper.Empty;
    }

    /**
     Returns the number of items in the folder.

     @return The number of items in the folder.
     */
    public final int getContentCount() {
        return getProperties().containsKey(0x36020003L) ? getProperties().get_Item(0x36020003L).getInt32() : 0;
    }

    /**
     Returns the number of unread items in the folder.

     @return The number of unread items in the folder.
     */
    public final int getContentUnreadCount() {
        return getProperties().containsKey(0x36030003L) ? getProperties().get_Item(0x36030003L).getInt32() : 0;
    }

    /**
     Returns true if folder has subfolders.

     @return true if folder has subfolders.
     */
    public final boolean hasSubFolders() {
        return getProperties().containsKey(0x360A000BL) ? getProperties().get_Item(0x360A000BL).getBoolean() : getSubFolders().size() > 0;
    }

    /**
     Gets the type of the container class.
     */
    public final String getContainerClass() {
        return getProperties().containsKey(0x3613001FL) ? TextEncoding.getUnicode().getString(getProperties().get_Item(0x3613001FL).getData()) : getProperties().containsKey(0x3613001EL) ? TextEncoding.getAnsi().getString(getProperties().get_Item(0x3613001EL).getData()) : StringHelper.Empty;
    }

    /**
     Gets the last modification time.
     */
    public final Date getLastModificationTime() {
        return DateTime.toJava(getLastModificationDateTime());
    }

    DateTime getLastModificationDateTime() {
        if (getProperties().containsKey(0x30080040L)) {
            byte[] data = properties.get_Item(0x30080040L).getData();
            if (data != null) {
                return DateTime.fromFileTime(BitConverter.toInt64(data, 0));
            }
        }

        return DateTime.MinValue.Clone();
    }

    /**
     Gets entry id of this folder.
     */
    public final byte[] getEntryId() {
        return this.entryId;
    }

    /**
     Gets entry id of this folder.
     */
    public final String getEntryIdString() {
        return this.entryId == null ? StringHelper.Empty : Base64Util.encode(this.entryId);
    }

    /**
     Gets all folder properties.
     */
    public final MapiPropertyCollection getProperties() {
        return this.properties;
    }

    /**
     Gets the folder node ID.
     */
    final PackedKey getFolderNodeId() {
        return folderNodeId;
    }

    /**
     Gets a value indicating whether this instance is writable.
     */
    final boolean isWritable() {
        return store.getStoreType() == 0;
    }

    /**
     Return the sub folder with the specified name.

     @param name The subfolder name.
     @return Subfolder.
     */
    public final FolderInfo getSubFolder(String name) {
        return getSubFolder(name, false);
    }

    /**
     Return the sub folder with the specified name.

     @param name The subfolder name.
     @return Subfolder.
     */
    public final FolderInfo getSubFolder(String name, boolean ignoreCase) {
        for(FolderInfo folder : getSubFolders()) {
            if (StringHelper.equalsWithComparison(folder.getDisplayName(), name, ignoreCase ? (short) 5 : (short) 4)) {
                return new FolderInfo(folder.folderNodeId, this.store);
            }
        }

        return null;
    }

    /**
     Return the sub folder with the specified name.

     @param name The subfolder name.
     @param handlePathSeparator if set to true, the name is split into path parts and the last folder of the path is returned.
     @return Subfolder.
     */
    public final FolderInfo getSubFolder(String name, boolean ignoreCase, boolean handlePathSeparator) {
        if (!handlePathSeparator) {
            return getSubFolder(name, ignoreCase);
        }

        FolderInfo result = this;
        for(String part : StringHelper.split(name, new char[]{}, (short) 1)) {
            result = result.getSubFolder(part, ignoreCase);
            if (result == null) {
                break;
            }
        }

        return result;
    }

    /**
     Returns a sub folder collection.

     @return Sub folder collection.
     */
    public final FolderInfoCollection getSubFolders() {
        return store.listFolders(this.getFolderNodeId(), null, 1);
    }

    /**
     Returns a sub folder collection.

     @param kind Folder retrieval flags.
     @return Sub folder collection.
     */
    public final FolderInfoCollection getSubFolders(int kind) {
        return store.listFolders(this.getFolderNodeId(), null, kind);
    }

    /**
     Returns a sub folder collection.

     @param query Filter for folders
     @return Sub folder collection.
     */
    public final FolderInfoCollection getSubFolders(MailQuery query) {
        return store.listFolders(this.getFolderNodeId(), query, 1);
    }

    /**
     Returns this folder contents.

     @param tryToReadCorruptedContents Try to read corrupted pst file ignoring exceptions
     @return Messages from this folder.
     */
    public final MessageInfoCollection getContents(boolean tryToReadCorruptedContents) {
        return tryToReadCorruptedContents ? store.listMessageInfos(this.getFolderNodeId()) : store.listMessages(this.getFolderNodeId(), 1);
    }

    /**
     Returns this folder contents.

     @return Messages from this folder.
     */
    public final MessageInfoCollection getContents() {
        return store.listMessages(this.getFolderNodeId(), 1);
    }

    /**
     Returns this folder contents.

     @param kind Folder content retrieval flags.
     @return Messages from this folder.
     */
    public final MessageInfoCollection getContents(int kind) {
        return store.listMessages(this.getFolderNodeId(), kind);
    }

    /**
     Returns this folder contents.

     @param query Filter for messages
     @return Messages from this folder.
     */
    public final MessageInfoCollection getContents(MailQuery query) {
        return store.listMessagesFiltered(this.getFolderNodeId(), 0, -1, query, 1);
    }

    /**
     Returns this folder contents starting with startIndex rows

     @param startIndex Starting index.
     @param count Number of messages.
     @return Messages from this folder.
     */
    public final MessageInfoCollection getContents(int startIndex, int count) {
        if (startIndex < 0) {
            throw new ArgumentOutOfRangeException(zblm.a(new byte[]{}),
                    zblm.a(new byte[]{}));
        }

        if (this.getContentCount() <= startIndex) {
            throw new ArgumentOutOfRangeException(zblm.a(new byte[]{}),
                    zblm.a(new byte[]{}));
        }

        return store.listMessagesFiltered(this.getFolderNodeId(), startIndex, count, null, 1);
    }

    /**
     Enumerate sub folders.

     @return The enumerator.
     */
    public final IGenericEnumerable<FolderInfo> enumerateFolders() {
        return store.enumerateFolders2(this.getFolderNodeId(), null, 1);
    }

    /**
     Enumerate sub folders.

     @param kind Folder retrieval flags.
     @return The enumerator.
     */
    public final IGenericEnumerable<FolderInfo> enumerateFolders(int kind) {
        return store.enumerateFolders2(this.getFolderNodeId(), null, kind);
    }

    /**
     Enumerates the contents of the folder.

     @return Contents enumerator.
     */
    public final IGenericEnumerable<MessageInfo> enumerateMessages() {
        return store.enumerateMessages(this.getFolderNodeId());
    }

    /**
     Enumerates the contents of the folder.

     @param mailQuery Filter
     @return Contents enumerator.
     */
    public final IGenericEnumerable<MessageInfo> enumerateMessages(MailQuery mailQuery) {
        return store.enumerateMessagesFiltered(this.getFolderNodeId(), 0, -1, mailQuery, 1);
    }

    /**
     Enumerates the contents of the folder.

     @param kind Content retrieval flags.
     @return Contents enumerator.
     */
    public final IGenericEnumerable<MessageInfo> enumerateMessages(int kind) {
        return store.enumerateMessagesFiltered(this.getFolderNodeId(), 0, -1, null, kind);
    }

    /**
     Enumerates Contents of the folder starting with StartIndex and with MessageCount length.

     @param startIndex Starting index.
     @param count Messages count.
     @return Contents enumerator.
     */
    public final IGenericEnumerable<MessageInfo> enumerateMessages(int startIndex, int count) {
        return store.enumerateMessagesFiltered(this.getFolderNodeId(), startIndex, count, null, 1);
    }

    /**
     Enumerates the message objects of the folder.

     @return Contents enumerator.
     */
    public final IGenericEnumerable<MessageObject> enumerateMessageObjects() {
        return store.enumerateMessageObjects(this.getFolderNodeId());
    }

    /**
     Enumerates the contents of the folder as MapiMessage instances.

     @return Contents enumerator.
     */
    public final IGenericEnumerable<MapiMessage> enumerateMapiMessages() {
        return store.enumerateMapiMessages(this.getFolderNodeId());
    }

    /**
     Enumerates the entry ids of the folder contents.

     @return Contents enumerator.
     */
    public final IGenericEnumerable<String> enumerateMessagesEntryId() {
        if (getFolderNodeId() == null) {
            throw new AsposeArgumentException(zblm.a(new byte[]{}));
        }

        return store.enumerateEntryIds(this.getFolderNodeId());
    }

    /**
     Retrieves the full path of the folder.
     */
    public final String retrieveFullPath() {
        String name = getDisplayName();

        return store.resolvePath(this.folderNodeId, name);
    }

    /**
     Add new subfolder.

     @param name The name.
     @param createHierarchy True to create all missing folders in hierarchy
     @return New created folder info.
     */
    public final FolderInfo addSubFolder(String name, boolean createHierarchy) {
        String containerClass = StringHelper.isNullOrEmpty(this.getContainerClass()) ? zblm.a(new byte[]{}) : this.getContainerClass();

        return createHierarchy ? createSubFolderHierarchy(name, containerClass, false, false) : addSubFolder(name, containerClass);
    }

    /**
     Add new subfolder with parent container class.

     @param name The name.
     @return New created folder info.
     */
    public final FolderInfo addSubFolder(String name) {
        String containerClass = StringHelper.isNullOrEmpty(this.getContainerClass()) ? zblm.a(new byte[]{}) : this.getContainerClass();
        return addSubFolder(name, containerClass);
    }

    /**
     Add new subfolder.

     @param name The name.
     @param containerClass The сontainerClass.
     @return New created folder info.
     */
    public final FolderInfo addSubFolder(String name, String containerClass) {
        return createSubFolder(name, containerClass, false, false);
    }

    /**
     Creates a new subfolder.

     @param folderName The name.
     @param containerClassType The сontainerClass.
     @return New created folder info.
     */
    private FolderInfo createSubFolder(String folderName, String containerClassType, boolean allowNameCaseDifference, boolean enforceContainerClassMatching) {
        if (!store.isOpenForWriting()) {
            throw new InvalidOperationException(zblm.a(new byte[]{}));
        }

        if (store.getStoreType() == 1) {
            throw new NotImplementedException(zblm.a(new byte[]{}));
        }

        if (StringHelper.isNullOrEmpty(folderName)) {
            throw new ArgumentNullException(zblm.a(new byte[]{}));
        }

        for(FolderInfo folder : getSubFolders()) {
            if (StringHelper.compare(folder.getDisplayName(), folderName, allowNameCaseDifference ? (short) 4 : (short) 5) == 0) {
                throw new InvalidOperationException(zblm.a(new byte[]{}));
            }
        }

        boolean foundSubFolders = getProperties().get_Item(0x360A000BL).getBoolean();

        try {
            if (!foundSubFolders) {
                this.updateHasSubFolders((byte) 1);
            }

            if (enforceContainerClassMatching && !StringHelper.isNullOrEmpty(this.getContainerClass()) && !StringHelper.areEqual(containerClassType, this.getContainerClass(), (short) 5)) {
                throw new InvalidOperationException(StringHelper.format(zblm.a(new byte[]{}), new Object[]{containerClassType, this.getContainerClass()}));
            }

            PackedKey id = store.addFolder(this.getFolderNodeId(), MapiPropertyUtils.createPropertyCollection(folderName, false, containerClassType));

            return new FolderInfo(id, store);
        }
        catch (NotImplementedException ex) {
            throw new NotImplementedException(zblm.a(new byte[]{}));
        }
    }

    /**
     Add new subfolder using the specified creation options.

     @param name The name.
     @param creationOptions Creation options info.
     @return New created folder info.
     */
    public final FolderInfo addSubFolder(String name, FolderCreationOptions creationOptions) {
        return creationOptions.getCreateHierarchy() ? createSubFolderHierarchy(name, creationOptions.getContainerClass(), creationOptions.getAllowNameCaseDifference(), creationOptions.getEnforceContainerClassMatching()) : createSubFolder(name, creationOptions.getContainerClass(), creationOptions.getAllowNameCaseDifference(), creationOptions.getEnforceContainerClassMatching());
    }

    /**
     Add message to current folder.

     @param message The message.
     @return Entry Id of the message added.
     */
    public final String addMessage(MapiMessage message) {
        if (!store.isOpenForWriting()) {
            throw new InvalidOperationException(zblm.a(new byte[]{}));
        }

        if (store.getStoreType() == 1) {
            throw new NotImplementedException(zblm.a(new byte[]{}));
        }

        if (message == null) {
            throw new ArgumentNullException(zblm.a(new byte[]{}),
                    zblm.a(new byte[]{}));
        }

        MapiMessage mapiMessage = message.isStoreUnicodeOk() ? message : message.toUnicodeMessage();

        if (zblm.a(new byte[]{}).equals(this.getContainerClass()) || zblm.a(new byte[]{}).equals(this.getContainerClass())) {
            if (!mapiMessage.getProperties().containsKey(235339779L)) {
                mapiMessage.setMessageFlags(9L);
            }

            if (mapiMessage.getProperties().containsKey(806027522L) == false) {
                mapiMessage.setProperty(new MapiProperty(806027522L, Bytes.create().toByteArray()));
            }

            if (mapiMessage.getProperties().containsKey(805765184L) == false) {
                mapiMessage.setDateTimeProperty(805765184L, DateTime.getNow().Clone());
            }
        }

        if (zblm.a(new byte[]{}).equals(getContainerClass())) {
            mapiMessage.setLongProperty(236388355L, 0L);

            if (zblm.a(new byte[]{}).equals(mapiMessage.getMessageClass())) {
                mapiMessage.setStringProperty(0x001A001EL, zblm.a(new byte[]{}));
            }
        }

        updateMessageHash(mapiMessage);
        normalizeMessageFlags(mapiMessage);

        try {
            byte[] entryId = store.encodeMessage(this.getFolderNodeId(), mapiMessage);

            updateContentCounts(1, (mapiMessage.getFlags() & 1L) != 1L ? 1 : 0, false);
            store.commitChanges();

            return entryId == null ? StringHelper.Empty : Base64Util.encode(entryId);
        }
        catch (NotImplementedException ex) {
            throw new NotImplementedException(zblm.a(new byte[]{}));
        }
    }

    /**
     Add message to current folder.

     @param fileName The message file name.
     @param messageClass The message class.
     @return Entry Id of the message added.
     */
    public final String addFile(String fileName, String messageClass) {
        if (StringHelper.isNullOrEmpty(fileName)) {
            throw new ArgumentNullException(zblm.a(new byte[]{}),
                    zblm.a(new byte[]{}));
        }

        MapiMessage mapiMessage = createMessageFromFile(fileName, messageClass);

        return addMessage(mapiMessage);
    }

    /**
     Add MapiMessage, MapiCalendar, MapiContact, MapiNote, MapiDistributonList, MapiPost, MapiTask Item to current folder.

     @param item MapiMessage, MapiCalendar, MapiContact, MapiNote, MapiDistributonList, MapiPost, MapiTask Item
     @return Entry Id of the message added.
     */
    public final String addMapiMessageItem(IMapiMessageItem item) {
        if (item == null) {
            throw new ArgumentNullException(zblm.a(new byte[]{}),
                    zblm.a(new byte[]{}));
        }

        Dictionary<String, String[]> folderTypes = new Dictionary<String, String[]>();
        folderTypes.set_Item(zblm.a(new byte[]{}),
                new String[]{});
        folderTypes.set_Item(zblm.a(new byte[]{}),
                new String[]{});
        folderTypes.set_Item(zblm.a(new byte[]{}),
                new String[]{});
        folderTypes.set_Item(zblm.a(new byte[]{}),
                new String[]{});
        folderTypes.set_Item(zblm.a(new byte[]{}),
                new String[]{});
        folderTypes.set_Item(zblm.a(new byte[]{}),
                new String[]{});

        String[][] acceptedMessages = {null};
        folderTypes.tryGetValue(this.getContainerClass(), acceptedMessages);
        if (acceptedMessages[0] == null) {
            throw new NotSupportedException(zblm.a(new byte[]{}));
        }

        String msgClass = item.getMessageClass();
        boolean allowed = false;
        for(String str : acceptedMessages[0]) {
            if (StringHelper.areEqual(msgClass, str, (short) 5)) {
                allowed = true;
                break;
            }
        }

        if (allowed) {
            MapiMessage message = ((MapiMessageItemBase) item).toMapiMessage();
            if (TypeHelper.isInstanceOf(item, MapiCalendar.class)) {

                boolean fromExists = false;
                for(MapiRecipient recipient : message.getRecipients()) {
                    if (recipient.getPropertyInt32(0x5FFD0003L) != null && recipient.getPropertyInt32(0x5FFD0003L).intValue() == 3) {
                        fromExists = true;
                    }
                }

                if (!fromExists) {
                    int isUnicode = message.isStoreUnicodeOk() ? 1 : 0;
                    long senderNameProperty = 203358238L + isUnicode;
                    long senderEmailProperty = 203030558L + isUnicode;
                    String senderName = message.tryGetPropertyString(senderNameProperty);
                    String senderEmail = message.tryGetPropertyString(senderEmailProperty);

                    if (!StringHelper.isNullOrEmpty(senderName)) {
                        int isUnicodeProperty = isUnicode > 0 ? 1 : 0;
                        MapiRecipient sentBy = new MapiRecipient(senderName, senderEmail, 1, message.getRecipients().size(),
                                isUnicodeProperty, message.getCodePage());
                        sentBy.setProperty(MapiProperty.createMapiPropertyFromLong(0x5FFD0003L, 3L));
                        message.getRecipients().insertMapiRecipient(0, sentBy);
                    }
                }
            }

            return addMessage(message);
        } else {
            throw new InvalidOperationException(StringHelper.format(zblm.a(new byte[]{}), new Object[]{item.getMessageClass(), this.getContainerClass()}));
        }
    }

    /**
     Add set messages to current folder. For batch saving.

     @param messages Messages generator
     */
    public final void addMessages(Iterable<MapiMessage> messages) {
        if (store.getStoreType() == 1) {
            throw new NotImplementedException(zblm.a(new byte[]{}));
        }

        Guard.notNull(messages, zblm.a(new byte[]{}));

        int appendedMessagesCount = 0;
        int unreadMessagesCount = 0;

        for(MapiMessage mapiMessage : messages) {
            byte[] entryId = store.encodeMessage(this.getFolderNodeId(), mapiMessage);

            String entryIdString = entryId == null ? StringHelper.Empty : Base64Util.encode(entryId);

            //counting appended Messages
            appendedMessagesCount++;
            if ((mapiMessage.getFlags() & 1L) != 1L) {
                unreadMessagesCount++;
            }

            this.raiseMessageAdded(new MessageAddedEventArgs(entryIdString, mapiMessage));
        }

        // update Content counts
        this.updateContentCounts(appendedMessagesCount, unreadMessagesCount, false);
        store.commitChanges();
    }

    /**
     Move messages to another folder.

     @param newFolder Move contents to the specified folder.
     */
    public final void moveContents(FolderInfo newFolder) {
        if (store.getStoreType() == 1) {
            throw new NotImplementedException(zblm.a(new byte[]{}));
        }

        if (newFolder == null) {
            throw new ArgumentNullException(zblm.a(new byte[]{}),
                    zblm.a(new byte[]{}));
        }

        if (newFolder.getFolderNodeId() == null) {
            throw new AsposeArgumentException(zblm.a(new byte[]{}));
        }

        if (this.folderNodeId.getKey() == newFolder.folderNodeId.getKey()) {
            return;
        }

        if (getContentCount() == 0) {
            return;
        }

        if (newFolder.getContentCount() != 0) {
            for(MessageInfo message : this.enumerateMessages()) {
                store.writeFolderProperties(newFolder.getFolderNodeId(), message.getProperties());
                this.raiseItemMoved(new ItemMovedEventArgs(message, newFolder));
            }

            // update the contents counts of the receiving folder
            newFolder.updateContentCounts(this.getContentCount(), this.getContentUnreadCount(), false);

            store.purgeFolder(this.getFolderNodeId());
        }
        else {
            // update the contents counts of the receiving folder
            newFolder.updateContentCounts(this.getContentCount(), this.getContentUnreadCount(), false);

            store.linkFolder(this.getFolderNodeId(), newFolder.getFolderNodeId());
        }

        // update the contents counts of the sending folder
        this.updateContentCounts(this.getContentCount(), this.getContentUnreadCount(), true);

        store.commitChanges();
    }

    /**
     Move subfolders to the requested folder.

     @param newFolder Move subfolders to the requested folder.
     */
    public final void moveSubfolders(FolderInfo newFolder) {
        if (store.getStoreType() == 1) {
            throw new NotImplementedException(zblm.a(new byte[]{}));
        }

        if (newFolder == null) {
            throw new ArgumentNullException(zblm.a(new byte[]{}),
                    zblm.a(new byte[]{}));
        }

        if (newFolder.getFolderNodeId() == null) {
            throw new AsposeArgumentException(zblm.a(new byte[]{}));
        }

        if (this.folderNodeId.getKey() == newFolder.folderNodeId.getKey()) {
            return;
        }

        // check if the destination Folder is a descendent of the source folder
        if (store.isDescendant(this.getFolderNodeId(), newFolder.getFolderNodeId())) {
            throw new InvalidOperationException(zblm.a(new byte[]{}));
        }

        if (!this.hasSubFolders()) {
            return;
        }

        if (newFolder.hasSubFolders()) {
            for(FolderInfo subfolder : this.enumerateFolders()) {
                store.setFolderParent(newFolder.getFolderNodeId(), subfolder.getProperties(), subfolder.folderNodeId);
                this.raiseItemMoved(new ItemMovedEventArgs(subfolder, newFolder));
            }

            store.deleteFolderMessages(this.getFolderNodeId());
        }
        else {
            store.unlinkFolder(this.getFolderNodeId(), newFolder.getFolderNodeId());
        }

        // update the hasSubfolders flags
        this.updateHasSubFolders((byte) 0);
        if (!newFolder.getProperties().get_Item(0x360A000BL).getBoolean()) {
            newFolder.updateHasSubFolders((byte) 1);
        }

        store.commitChanges();
    }

    /**
     Merge this folder with another folder.

     @param sourceFolder Source folder.
     */
    public final void mergeWith(FolderInfo sourceFolder) {
        mergeWith(sourceFolder, false);
    }

    /**
     Merge this folder with another folder.

     @param sourceFolder Source folder.
     @param recursiveHandler if set to true, ItemMoved handlers are attached to the merged subfolders.
     */
    public final void mergeWith(FolderInfo sourceFolder, boolean recursiveHandler) {
        if (store.getStoreType() == 1) {
            throw new NotImplementedException(zblm.a(new byte[]{}));
        }

        Guard.notNull(sourceFolder, zblm.a(new byte[]{}));

        if (ObjectComparer.differ(sourceFolder.store, this.store)) {
            throw new InvalidOperationException(zblm.a(new byte[]{}));
        }

        if (recursiveHandler) {
            this.raiseItemMoved(new ItemMovedEventArgs(sourceFolder, this));
        }

        int appendedMessagesCount = 0;
        int unreadMessagesCount = 0;

        for(MapiMessage mapiMessage : sourceFolder.enumerateMapiMessages()) {
            byte[] propertyValue = store.encodeMessage(this.getFolderNodeId(), mapiMessage);
            String entryId = propertyValue == null ? StringHelper.Empty : Base64Util.encode(propertyValue);

            //counting appended Messages
            appendedMessagesCount++;
            if ((mapiMessage.getFlags() & 1L) != 1L) {
                unreadMessagesCount++;
            }

            this.raiseItemMoved(new ItemMovedEventArgs(entryId, mapiMessage.getProperties(), this));

            if (appendedMessagesCount == 10) {
                int progressState = store.getProgressState();

                if (progressState == 1 || (progressState == 0 && LicenseLoader.getLicenseStatus() == 0)) {
                    break;
                }
            }
        }

        // update Content counts
        this.updateContentCounts(appendedMessagesCount, unreadMessagesCount, false);
        store.commitChanges();

        if (sourceFolder.hasSubFolders()) {
            this.mergeSubFolders(sourceFolder, recursiveHandler);
        }
    }

    /**
     Delete Child Item from the folder.

     @param entryId EntryId of the message to be deleted.
     */
    public final void deleteChildItem(byte[] entryId) {
        if (store.getStoreType() == 1) {
            throw new NotImplementedException(zblm.a(new byte[]{}));
        }

        if (entryId == null) {
            throw new ArgumentNullException(zblm.a(new byte[]{}),
                    zblm.a(new byte[]{}));
        }

        this.deleteChildItems(Array.toGenericList(new String[]{Base64Util.encode(entryId)}));
    }

    /**
     Delete Child Items from the folder.

     @param entryIdCollection EntryIds of the items to be deleted.
     */
    public final void deleteChildItems(Iterable<String> entryIdCollection) {
        if (store.getStoreType() == 1) {
            throw new NotImplementedException(zblm.a(new byte[]{}));
        }

        if (!store.isOpenForWriting()) {
            throw new InvalidOperationException(zblm.a(new byte[]{}));
        }

        if (entryIdCollection == null) {
            throw new ArgumentNullException(zblm.a(new byte[]{}),
                    zblm.a(new byte[]{}));
        }

        List<PackedKey> messages = new List<PackedKey>();
        List<PackedKey> folders = new List<PackedKey>();
        int unreadCount = 0;
        for(String entryId : entryIdCollection) {
            PackedKey key = new PackedKey(MapiPropertyUtils.nodeIdFromEntryId(Base64Util.decode(entryId)));

            // get nodeId from entryId
            if (key.getType() == 2) {
                store.clearFolder(key);
                folders.addItem(key);
            }
            else if (key.getType() == 4) {
                MapiProperty prop = store.findProperty(key.getKey(), 235339779L);
                if (prop != null && prop.getData() != null) {
                    // see if item was read before removing it
                    long flags = prop.getLong();
                    if ((flags & 1L) != 1L) {
                        unreadCount++;
                    }
                }

                store.removeMessage(key);
                messages.addItem(key);
            }
            else {
                throw new InvalidOperationException(zblm.a(new byte[]{}));
            }
        }

        // try updating the item count
        if (messages.size() != 0) {
            store.removeChildMessages(this.getFolderNodeId(), messages);
            this.updateContentCounts(messages.size(), unreadCount, true);
        }

        if (folders.size() != 0) {
            // try updating hasSubFolders flag
            if (store.removeChildren(this.getFolderNodeId(), folders)) {
                this.updateHasSubFolders((byte) 0);
            }
        }

        store.commitChanges();
    }

    /**
     Update one item in the folder.

     @param entryId EntryId of the message to be updated.
     @param updatedMessage New message contents.
     */
    public final void updateMessage(String entryId, MapiMessageItemBase updatedMessage) {
        if (StringHelper.isNullOrEmpty(entryId)) {
            throw new ArgumentException(zblm.a(new byte[]{}), zblm.a(new byte[]{}));
        }

        if (updatedMessage == null) {
            throw new ArgumentNullException(zblm.a(new byte[]{}),
                    zblm.a(new byte[]{}));
        }

        long itemKey = MapiPropertyUtils.nodeIdFromEntryId(Base64Util.decode(entryId));

        MapiPropertyCollection properties = MapiPropertyUtils.diffProperties(store.loadMessage(itemKey), updatedMessage.toMapiMessage());

        this.changeMessages(Array.toGenericList(new String[]{entryId}), properties);
    }

    /**
     Alter properties of specified items in the folder.

     @param entryIdCollection Collection of items for which property should be changed.
     @param updatedProperties New values of properties.
     */
    public final void changeMessages(Iterable<String> entryIdCollection, MapiPropertyCollection updatedProperties) {
        if (store.getStoreType() == 1) {
            throw new NotImplementedException(zblm.a(new byte[]{}));
        }

        if (!store.isOpenForWriting()) {
            throw new InvalidOperationException(zblm.a(new byte[]{}));
        }

        if (entryIdCollection == null) {
            throw new ArgumentNullException(zblm.a(new byte[]{}),
                    zblm.a(new byte[]{}));
        }

        if (updatedProperties == null) {
            throw new ArgumentNullException(zblm.a(new byte[]{}),
                    zblm.a(new byte[]{}));
        }

        List<Long> childItems = new List<Long>();

        store.saveProperties(updatedProperties);

        // validate entry Ids and generate nodebtree keys for them
        for(String entryId : entryIdCollection) {
            PackedKey key = new PackedKey(MapiPropertyUtils.nodeIdFromEntryId(Base64Util.decode(entryId)));
            if (key.getType() == 4) {
                store.setFolderProperties(key, updatedProperties);
                childItems.addItem(key.getKey());
            }
            else {
                throw new InvalidOperationException(zblm.a(new byte[]{}));
            }
        }

        // try updating the content counts if subjects were valid
        if (childItems.size() != 0) {
            store.linkFolderProperties(this.folderNodeId, childItems, updatedProperties);

            if (updatedProperties.containsKey(235339779L)) {
                MapiProperty messageFlagsProperty = updatedProperties.get_Item(235339779L);
                boolean isRead = isReadFlagSet(messageFlagsProperty);

                updateContentCounts(0, childItems.size(), isRead);
            }
        }

        store.commitChanges();
    }

    /**
     Alter properties of all messages of the folder with new values defined by <c>updatedProperties</c>.

     @param updatedProperties New values of properties.
     */
    public final void changeMessages(MapiPropertyCollection updatedProperties) {
        changeMessages(this.enumerateMessagesEntryId(), updatedProperties);
    }

    /**
     Changes the type of the container class.

     @param containerClass The new container class.
     */
    public final void changeContainerClass(String containerClass) {
        if (!store.isOpenForWriting()) {
            throw new InvalidOperationException(zblm.a(new byte[]{}));
        }

        if (store.getStoreType() == 0) {
            if (!getProperties().containsKey(0x3613001FL)) {
                this.properties.add(0x3613001FL, new MapiProperty(0x3613001FL, TextEncoding.getUnicode().getBytes(containerClass)));
            }
            else {
                this.getProperties().get_Item(0x3613001FL).setDataCopy(TextEncoding.getUnicode().getBytes(containerClass));
            }

            MapiPropertyCollection source = new MapiPropertyCollection();
            source.add(0x3613001FL, this.properties.get_Item(0x3613001FL));
            store.updateFolderProperties(this.folderNodeId, source);
            store.commitChanges();
        }
        else {
            throw new NotImplementedException(zblm.a(new byte[]{}));
        }
    }

    /**
     Update the folder name.

     @param newName The new name.
     */
    public final void changeDisplayName(String newName) {
        if (!store.isOpenForWriting()) {
            throw new InvalidOperationException(zblm.a(new byte[]{}));
        }

        if (store.getStoreType() == 0) {
            if (!getProperties().containsKey(0x3001001FL)) {
                this.properties.add(0x3001001FL, new MapiProperty(0x3001001FL, TextEncoding.getUnicode().getBytes(newName)));
            }
            else {
                this.getProperties().get_Item(0x3001001FL).setDataCopy(TextEncoding.getUnicode().getBytes(newName));
            }

            MapiPropertyCollection source = new MapiPropertyCollection();
            source.add(0x3001001FL, this.properties.get_Item(0x3001001FL));
            store.updateFolderProperties(this.folderNodeId, source);
            store.commitChanges();
        }
        else {
            throw new NotImplementedException(zblm.a(new byte[]{}));
        }
    }

    final void updateContentCounts(int count, int unreadCount, boolean reverseOp) {
        MapiPropertyCollection src = new MapiPropertyCollection();

        if (getProperties().get_Item(0x36020003L) != null && count != 0) {
            int contentCount = this.getProperties().get_Item(0x36020003L).getInt32();

            if (reverseOp) {
                this.getProperties().get_Item(0x36020003L).setInt32(contentCount - count);
            }
            else {
                this.getProperties().get_Item(0x36020003L).setInt32(contentCount + count);
            }

            src.add(0x36020003L, this.getProperties().get_Item(0x36020003L));
        }

        if (getProperties().get_Item(0x36030003L) != null && unreadCount != 0) {
            int count1 = this.getProperties().get_Item(0x36030003L).getInt32();

            if (unreadCount > 0) {
                if (reverseOp) {
                    this.getProperties().get_Item(0x36030003L).setInt32(count1 - unreadCount);
                }
                else {
                    this.getProperties().get_Item(0x36030003L).setInt32(count1 + unreadCount);
                }

                src.add(0x36030003L, this.getProperties().get_Item(0x36030003L));
            }
        }

        if (src.size() > 0) {
            store.updateFolderProperties(this.getFolderNodeId(), src);
        }
    }

    final void updateHasSubFolders(byte hasSubFolders) {
        this.getProperties().get_Item(0x360A000BL).setInt32((hasSubFolders & 0xFF));
        MapiPropertyCollection src = new MapiPropertyCollection();
        src.add(0x360A000BL, this.getProperties().get_Item(0x360A000BL));
        store.updateFolderProperties(this.getFolderNodeId(), src);
    }

    final boolean isSystemFolder() {
        return this.isPredefinedFolder() || zblm.a(new byte[]{}).equals((this.getContainerClass())) || zblm.a(new byte[]{}).equals((this.getContainerClass())) && zblm.a(new byte[]{}).equals(this.getDisplayName());
    }

    private boolean isPredefinedFolder() {
        if (store.predefinedFolders == null) {
            store.predefinedFolders = store.buildFolderIndex();
        }

        for(String key : store.predefinedFolders.getKeys()) {
            if (StringHelper.equalsExact(key, this.getEntryIdString())) {
                return true;
            }
        }

        return false;
    }

    public final int getPredefinedType(boolean getForTopLevelParent) {
        if (isPredefinedFolder()) {
            return store.predefinedFolders.get_Item(this.getEntryIdString());
        }

        if (!getForTopLevelParent) {
            return 12;
        }

        for(String key : store.predefinedFolders.getKeys()) {
            PackedKey folderKey = new PackedKey(MapiPropertyUtils.nodeIdFromEntryIdString(key));
            if (store.isDescendant(folderKey, this.folderNodeId)) {
                return store.predefinedFolders.get_Item(key);
            }
        }

        return 12;
    }

    private void mergeSubFolders(FolderInfo sourceFolder, boolean recursiveHandler) {
        FolderInfoCollection sourceSubfolders = sourceFolder.getSubFolders();
        FolderInfoCollection targetSubfolders = this.getSubFolders();
        for(FolderInfo sourceSubfolder : sourceSubfolders) {
            boolean targetFolderMatched = false;
            for(FolderInfo targetSubfolder : targetSubfolders) {
                if (StringHelper.equalsExact(targetSubfolder.getDisplayName(), sourceSubfolder.getDisplayName())) {
                    targetFolderMatched = true;
                    if (recursiveHandler) {
                        targetSubfolder.ItemMoved.add(this.itemMovedHandler);
                    }

                    targetSubfolder.mergeWith(sourceSubfolder, recursiveHandler);
                    break;
                }
            }

            if (!targetFolderMatched) {
                if (sourceFolder.store.getStoreType() == 1) {
                    MapiPropertyUtils.ensureCodePage(sourceSubfolder.getProperties());
                }

                // reset the subfolder content count
                if (sourceSubfolder.getProperties().containsKey(0x36020003L)) {
                    sourceSubfolder.getProperties().get_Item(0x36020003L).setLong(0L);
                }

                // create new folder as a child of the merge recipient folder
                PackedKey folderId = store.addFolder(getFolderNodeId(), sourceSubfolder.getProperties());
                FolderInfo folderInfo = new FolderInfo(folderId, store);

                if (recursiveHandler) {
                    folderInfo.ItemMoved.add(this.itemMovedHandler);
                }

                // copy the contents of the source subfolder into the new folder
                folderInfo.mergeWith(sourceSubfolder, recursiveHandler);
            }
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

    /**
     Creates MapiMessage from file.

     @param mailMessageFileName The file name.
     @param messageClass The message class.
     @return Message.
     */
    private MapiMessage createMessageFromFile(String mailMessageFileName, String messageClass) {
        String subject = FileNameHelper.getFileName(mailMessageFileName);

        MapiMessage message = new MapiMessage(zblm.a(new byte[]{}), zblm.a(new byte[]{}), subject, StringHelper.Empty, 1);
        message.getRecipients().clear();

        if (StringHelper.isNullOrEmpty(messageClass)) {
            messageClass = zblm.a(new byte[]{});
        }
        message.setProperty(new MapiProperty(0x001A001FL, TextEncoding.getUnicode().getBytes(messageClass)));

        message.setProperty(new MapiProperty(0x0C1A001FL, new byte[0]));
        message.setProperty(new MapiProperty(0x0C1F001FL, new byte[0]));
        message.setProperty(new MapiProperty(0x0C190102L, new byte[0]));
        message.setProperty(new MapiProperty(0x0C1D0102L, new byte[0]));
        message.setProperty(new MapiProperty(0x0E04001FL, new byte[0]));
        message.setProperty(new MapiProperty(0x0E03001FL, new byte[0]));
        message.setProperty(new MapiProperty(0x0E02001FL, new byte[0]));
        message.getProperties().remove(0x1000001FL);
        message.getProperties().remove(0x10090102L);
        DateTime now = DateTime.getNow().Clone();
        message.setProperty(MapiProperty.createFromDateTime(0x30080040L, now.Clone()));

        message.setProperty(MapiProperty.createFromDateTime(0x0E060040L, now.Clone()));

        // attach the file contents to the message
        FileStream fs = FileHelper.openRead(mailMessageFileName);
        try {
            byte[] buffer = new byte[(int) fs.getLength()];
            fs.read(buffer, 0, buffer.length);

            message.getAttachments().add(subject, buffer);

            if (LicenseManager.isLicensed()) {
                Metered.reportStreamUsage(fs);
            }
        }
        finally {
            if (fs != null) {
                fs.dispose();
            }
        }

        if (LicenseManager.isLicensed()) {
            Metered.reportSingleUnit();
        }

        return message;
    }

    /**
     Stores the first 255 characters of the named property data, read as text, on the message.

     @param message Message.
     */
    private static void updateMessageHash(MapiMessage message) {
        if (message.getProperties().getNameIdBytes() == null) {
            return;
        }

        String str = TextCodec.encodeStreamWith(new MemoryStream(message.getProperties().getNameIdBytes()), TextEncoding.getUnicode());
        message.setStringProperty(1712914463L, StringHelper.normalize(StringHelper.substring(str, 0, IntRange.min(str.length(), 255))));
    }

    /**
     Clears bit 0x4 of the message flags.

     @param message Message.
     */
    private static void normalizeMessageFlags(MapiMessage message) {
        Integer messageFlagsBoxed = message.getPropertyInt32(235339779L);

        if (messageFlagsBoxed != null) {
            byte[] source = BitConverter.getBytesInt32((int) (messageFlagsBoxed.intValue() & ~4L));
            message.setProperty(new MapiProperty(235339779L, source));
        }
    }

    /**
     Check if item was read.

     @param messageFlagsProperty Flags.
     @return True if item was read.
     */
    private static boolean isReadFlagSet(MapiProperty messageFlagsProperty) {
        boolean isRead = false;
        if (messageFlagsProperty != null && messageFlagsProperty.getData() != null) {
            long flags = messageFlagsProperty.getLong();

            isRead = (flags & 1L) == 1L;
        }
        return isRead;
    }

    /**
     Create all missing folders in path.

     @param name Full path.
     @param containerClass Item class.
     @param allowNameCaseDifference if set to true, folder names that differ only in case are treated as different.
     @return Last folder in path.
     */
    private FolderInfo createSubFolderHierarchy(String name, String containerClass, boolean allowNameCaseDifference, boolean enforceContainerClassMatching) {
        if (enforceContainerClassMatching && !StringHelper.isNullOrEmpty(this.getContainerClass()) && !StringHelper.equalsWithComparison(this.getContainerClass(), containerClass, (short) 5)) {
            throw new InvalidOperationException(StringHelper.format(zblm.a(new byte[]{}), new Object[]{containerClass, this.getContainerClass()}));
        }
        FolderInfo folder = this;

        // Build full folder hierarchy: create missing folders and return the last one
        String[] folderPathParts = StringHelper.split(name, new char[]{}, (short) 1);
        for(int index = 0; index < folderPathParts.length; index++) {
            String part = folderPathParts[index];
            if (index == folderPathParts.length - 1) {
                folder = folder.createSubFolder(part, StringHelper.isNullOrEmpty(containerClass) ? zblm.a(new byte[]{}) : containerClass, allowNameCaseDifference, enforceContainerClassMatching);
            }
            else {
                FolderInfo targetFolder = folder.getSubFolder(part, !allowNameCaseDifference);

                // create the folder if it does not exist yet
                if (targetFolder == null) {
                    targetFolder = folder.createSubFolder(part, StringHelper.isNullOrEmpty(containerClass) ? zblm.a(new byte[]{}) : containerClass, allowNameCaseDifference, enforceContainerClassMatching);
                }

                folder = targetFolder;
            }
        }

        return folder;
    }
}
