package com.aspose.email;

import com.aspose.email.internal.core.Alignment;
import com.aspose.email.internal.b.ArrayComparer;
import com.aspose.email.internal.b.EnvironmentInfo;
import com.aspose.email.internal.core.HexParser;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.io.FileOpener;
import com.aspose.email.internal.io.PathUtils;
import com.aspose.email.internal.text.Encoding;
import com.aspose.email.internal.types.TypeHelper;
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
import java.util.ArrayList;

/// <summary>
/// Represents a folder in PST file.
/// </summary>
public final class FolderInfo {
    private final MapiPropertyCollection properties = new MapiPropertyCollection();

    /// <summary>
    /// Gets the folder name.
    /// </summary>
    public final String getDisplayName() {
        String displayName = StringHelper.EMPTY;

        if (getProperties().containsKey(805371935L)) {
            // try unicode first.
            displayName = Encoding.getUnicode().decode(getProperties().get_Item(805371935L).getData());
        } else if (getProperties().containsKey(805371934L)) {
            // if there is no unicode property decode ascii
            displayName = Encoding.getASCII().decode(getProperties().get_Item(805371934L).getData());
        }

        return displayName;
    }

    /// <summary>
    /// Gets number of messages in this folder.
    /// </summary>
    public final int getContentCount() {
        if (getProperties().containsKey(906100739L)) {
            return getProperties().get_Item(906100739L).getInt32();
        }
        return 0;
    }

    /// <summary>
    /// Gets number of unread messages in this folder.
    /// </summary>
    public final int getContentUnreadCount() {
        if (getProperties().containsKey(906166275L)) {
            return getProperties().get_Item(906166275L).getInt32();
        }
        return 0;
    }

    /// <summary>
    /// Returns true if this folder has subfolders
    /// </summary>
    public final boolean hasSubFolders() {
        if (getProperties().containsKey(906625035L)) {
            return getProperties().get_Item(906625035L).getBoolean();
        }
        return getSubFolders().size() > 0;
    }

    /// <summary>
    /// Gets the folder container class.
    /// </summary>
    public final String getContainerClass() {
        String className = StringHelper.EMPTY;

        if (getProperties().containsKey(907214879L)) {
            // attempt unicode first
            className = Encoding.getUnicode().decode(getProperties().get_Item(907214879L).getData());
        } else if (getProperties().containsKey(907214878L)) {
            // if there is no unicode property decode ascii
            className = Encoding.getASCII().decode(getProperties().get_Item(907214878L).getData());
        }

        return className;
    }

    /// <summary>
    /// Gets the date and time of the last modification to the folder.
    /// </summary>
    public final Date getLastModificationTime() {
        return DateTime.toJava(getLastModificationDateTime());
    }

    DateTime getLastModificationDateTime() {
        if (getProperties().containsKey(805830720L)) {
            byte[] intBytes = properties.get_Item(805830720L).getData();
            if (intBytes != null) {
                return DateTime.fromFileTime(BitConverter.toInt64(intBytes, 0));
            }
        }
        return DateTime.MinValue.Clone();
    }

    private byte[] entryId;

    /// <summary>
    /// Gets entry identifier of this folder. Entry identifier is unique across all items in PST file
    /// and can be used to identify this folder.
    /// </summary>
    public final byte[] getEntryId() {
        return entryId;
    }

    /// <summary>
    /// Gets entry identifier of this folder in hex format.
    /// </summary>
    public final String getEntryIdString() {
        return entryId == null ? StringHelper.EMPTY : HexParser.toHexString(entryId);
    }

    /// <summary>
    /// Gets MAPI properties for this folder.
    /// </summary>
    public final MapiPropertyCollection getProperties() {
        return properties;
    }

    private NodeId nodeId;

    final NodeId getNodeId() {
        return nodeId;
    }

    private MessageStoreReader context;

    /// <summary>
    /// Defines whether folder can be modified in PST
    /// </summary>
    /// <returns></returns>
    final boolean isWritable() {
        if (context.getStoreVersion() == 0) {
            return true;
        }
        return false;
    }

    /// <summary>
    /// Initializes a new instance of the FolderInfo class.
    /// </summary>
    public FolderInfo() {
    }

    /// <summary>
    /// Gets the subfolder by its name.
    /// </summary>
    /// <param name="name">Name of the folder.</param>
    /// <return>Returns <see cref="FolderInfo"/> or null if doesn't exist .</return>
    public final FolderInfo getSubFolder(String name) {
        return getSubFolder(name, false);
    }

    /// <summary>
    /// Gets the subfolder by its name.
    /// </summary>
    /// <param name="name">Name of the folder.</param>
    /// <param name="ignoreCase"></param>
    /// <return>Returns <see cref="FolderInfo"/> or null if doesn't exist .</return>
    public final FolderInfo getSubFolder(String name, boolean ignoreCase) {
        for (FolderInfo fi : getSubFolders()) {
            if (StringHelper.equals(fi.getDisplayName(), name,
                    ignoreCase ? (short) 5 : (short) 4)) {
                return new FolderInfo(fi.nodeId, context);
            }
        }
        return null;
    }

    /// <summary>
    /// Gets the subfolder by its path.
    /// </summary>
    /// <param name="name">Path of the folder.</param>
    /// <param name="ignoreCase">Flag indicating whether search should be case sensitive or insensitive.</param>
    /// <param name="handlePathSeparator">Flag indicating whether the name is split into path parts.</param>
    /// <return>Returns <see cref="FolderInfo"/> or null if doesn't exist .</return>
    public final FolderInfo getSubFolder(String name, boolean ignoreCase, boolean handlePathSeparator) {
        if (!handlePathSeparator) {
            return getSubFolder(name, ignoreCase);
        }
        FolderInfo topNode = this;
        String[] pathNodes = StringHelper.split(name, new char[]{}, (short) 1);
        for (String nodeName : pathNodes) {
            FolderInfo node = topNode.getSubFolder(nodeName, ignoreCase);
            topNode = node;
            if (topNode == null) {
                break;
            }
        }
        return topNode;
    }

    /// <summary>
    /// Gets the immediate subfolders.
    /// </summary>
    /// <return>Returns <see cref="FolderInfoCollection"/> containing subfolders.</return>
    public final FolderInfoCollection getSubFolders() {
        return context.listFolders(getNodeId(), null, 1);
    }

    /// <summary>
    /// Gets the subfolders.
    /// </summary>
    /// <param name="kind">Kind of subfolders to list.</param>
    /// <return>Returns <see cref="FolderInfoCollection"/> containing subfolders.</return>
    public final FolderInfoCollection getSubFolders(int kind) {
        return context.listFolders(getNodeId(), null, kind);
    }

    /// <summary>
    /// Gets the immediate subfolders.
    /// </summary>
    /// <param name="query">Query string.</param>
    /// <return>Returns <see cref="FolderInfoCollection"/> containing subfolders.</return>
    public final FolderInfoCollection getSubFolders(MailQuery query) {
        return context.listFolders(getNodeId(), query, 1);
    }

    /// <summary>
    /// Gets information about messages in this folder.
    /// </summary>
    /// <param name="tryToReadCorruptedContents">Whether to try to read corrupted contents.</param>
    /// <return>This method returns <see cref="MessageInfoCollection"/> containing informations about messages</return>
    public final MessageInfoCollection getContents(boolean tryToReadCorruptedContents) {
        if (tryToReadCorruptedContents) {
            return context.listMessageInfos(getNodeId());
        }
        return context.listMessages(getNodeId(), 1);
    }

    /// <summary>
    /// Gets the information about messages in this folder.
    /// </summary>
    /// <return>This method returns <see cref="MessageInfoCollection"/> containing informations about messages</return>
    public final MessageInfoCollection getContents() {
        return context.listMessages(getNodeId(), 1);
    }

    /// <summary>
    /// Gets the information about messages in this folder.
    /// </summary>
    /// <param name="kind">Kind of messages to list.</param>
    /// <return>This method returns <see cref="MessageInfoCollection"/> containing informations about messages</return>
    public final MessageInfoCollection getContents(int kind) {
        return context.listMessages(getNodeId(), kind);
    }

    /// <summary>
    /// Gets information about messages based on MailQuery.
    /// </summary>
    /// <param name="query">A MailQuery object.</param>
    /// <return>This method returns <see cref="MessageInfoCollection"/> containing informations about messages</return>
    public final MessageInfoCollection getContents(MailQuery query) {
        return context.listMessagesRange(getNodeId(), 0, -1, query, 1);
    }

    /// <summary>
    /// Gets the contents of this folder.
    /// </summary>
    /// <param name="query">A MailQuery object.</param>
    /// <param name="startIndex">Start index of the first message to retrieve.</param>
    /// <param name="count">Number of messages to retrieve.</param>
    /// <return>Returns <see cref="MessageInfoCollection"/> containing information about messages based on <see cref="MailQuery"/></return>
    public final MessageInfoCollection getContents(MailQuery query, int startIndex, int count) {
        return context.listMessagesRange(getNodeId(), startIndex, count, query, 1);
    }

    /// <summary>
    /// Gets the contents of this folder.
    /// </summary>
    /// <param name="startIndex">Start index of the first message to retrieve.</param>
    /// <param name="count">Number of messages to retrieve.</param>
    /// <return>Returns <see cref="MessageInfoCollection"/> containing information about messages based on start index .</return>
    public final MessageInfoCollection getContents(int startIndex, int count) {
        if (startIndex < 0) {
            throw new ArgumentOutOfRangeException(zbpi.a(new byte[]{}),
                    zbpi.a(new byte[]{}));
        }

        if (getContentCount() <= startIndex) {
            throw new ArgumentOutOfRangeException(zbpi.a(new byte[]{}),
                    zbpi.a(new byte[]{}));
        }

        return context.listMessagesRange(getNodeId(), startIndex, count, null, 1);
    }

    /// <summary>
    /// Returns enumerator for enumerating subfolders.
    /// </summary>
    /// <return></return>
    public final IGenericEnumerable<FolderInfo> enumerateFolders() {
        return context.enumerateSubfolders(getNodeId(), null, 1);
    }

    /// <summary>
    /// Returns enumerator for enumerating subfolders.
    /// </summary>
    /// <param name="kind">Kind of subfolders to enumerate.</param>
    /// <return></return>
    public final IGenericEnumerable<FolderInfo> enumerateFolders(int kind) {
        return context.enumerateSubfolders(getNodeId(), null, kind);
    }

    /// <summary>
    /// Returns <see cref="IGenericEnumerable&lt;MessageInfo&gt;"/> for enumerating messages.
    /// </summary>
    /// <return>This method returns <see cref="IGenericEnumerable&lt;MessageInfo&gt;"/>.</return>
    public final IGenericEnumerable<MessageInfo> enumerateMessages() {
        return context.enumerateMessages(getNodeId());
    }

    /// <summary>
    /// Returns <see cref="IGenericEnumerable&lt;MessageInfo&gt;"/> for enumerating messages.
    /// </summary>
    /// <param name="mailQuery">A MailQuery object.</param>
    /// <return>This method returns <see cref="IGenericEnumerable&lt;MessageInfo&gt;"/> that contains <see cref="MessageInfo"/> for each available message.</return>
    public final IGenericEnumerable<MessageInfo> enumerateMessages(MailQuery mailQuery) {
        return context.enumerateMessagesRange(getNodeId(), 0, -1, mailQuery, 1);
    }

    /// <summary>
    /// Returns <see cref="IGenericEnumerable&lt;MessageInfo&gt;"/> for enumerating messages.
    /// </summary>
    /// <param name="kind">Kind of messages to enumerate.</param>
    /// <return>This method returns <see cref="IGenericEnumerable&lt;MessageInfo&gt;"/> that contains <see cref="MessageInfo"/> for each available message.</return>
    public final IGenericEnumerable<MessageInfo> enumerateMessages(int kind) {
        return context.enumerateMessagesRange(getNodeId(), 0, -1, null, kind);
    }

    /// <summary>
    /// Returns <see cref="IGenericEnumerable&lt;MessageInfo&gt;"/> for enumerating messages.
    /// </summary>
    /// <param name="startIndex">A number which corresponds to the first message in range of messages to be enumerated.</param>
    /// <param name="count">A number of messages to be enumerated.</param>
    /// <return>This method returns <see cref="IGenericEnumerable&lt;MessageInfo&gt;"/> that contains <see cref="MessageInfo"/> for each available message.</return>
    public final IGenericEnumerable<MessageInfo> enumerateMessages(int startIndex, int count) {
        return context.enumerateMessagesRange(getNodeId(), startIndex, count, null, 1);
    }

    /// <summary>
    /// Returns <see cref="IGenericEnumerable&lt;MessageObject&gt;"/> for enumerating messages.
    /// </summary>
    /// <return>This method returns <see cref="IGenericEnumerable&lt;MessageObject&gt;"/>.</return>
    public final IGenericEnumerable<MessageObject> enumerateMessageObjects() {
        return context.enumerateMessageObjects(getNodeId());
    }

    /// <summary>
    /// Returns <see cref="IGenericEnumerable&lt;MapiMessage&gt;"/> for enumerating messages as MapiMesage objects.
    /// </summary>
    /// <return>This method returns <see cref="IGenericEnumerable&lt;MapiMessage&gt;"/>.</return>
    public final IGenericEnumerable<MapiMessage> enumerateMapiMessages() {
        return context.enumerateMapiMessages(getNodeId());
    }

    /// <summary>
    /// Returns <see cref="IGenericEnumerable&lt;String&gt;"/> for enumerating messages in current folder.
    /// </summary>
    /// <return>This method returns <see cref="IGenericEnumerable&lt;String&gt;"/>.</return>
    public final IGenericEnumerable<String> enumerateMessagesEntryId() {
        if (getNodeId() == null) {
            throw new AsposeArgumentException(zbpi.a(new byte[]{}));
        }

        return context.enumerateEntryIds(getNodeId());
    }

    /// <summary>
    /// Retrieves the full path of this folder.
    /// </summary>
    /// <return>Returns string containing the full path of this folder.</return>
    public final String retrieveFullPath() {
        String folderPath = getDisplayName();
        return context.buildFolderPath(nodeId, folderPath);
    }

    /// <summary>
    /// Adds a subfolder to this folder.
    /// </summary>
    /// <param name="name">Name of the subfolder to add. Note that this folder
    /// can be a part of hierarchy.</param>
    /// <param name="createHierarchy">Set this flag to true to create folder hierarchy specified in name
    /// if any part of this hierarchy does not exist.</param>
    /// <return>Returns <see cref="FolderInfo"/> for subfolder that was added.</return>
    public final FolderInfo addSubFolder(String name, boolean createHierarchy) {
        String subfolderType = StringHelper.isNullOrEmpty(getContainerClass())
                ? zbpi.a(new byte[]{})
                : getContainerClass();

        if (createHierarchy) {
            return createSubFolderPath(name, subfolderType, false, false);
        }

        return addSubFolder(name, subfolderType);
    }

    /// <summary>
    /// Adds a subfolder to this folder.
    /// </summary>
    /// <param name="name">Name of the subfolder to add.</param>
    /// <return>Returns <see cref="FolderInfo"/> for subfolder that was added.</return>
    public final FolderInfo addSubFolder(String name) {
        // set the subfolder type to that of the parent
        String subfolderType = StringHelper.isNullOrEmpty(getContainerClass())
                ? zbpi.a(new byte[]{})
                : getContainerClass();
        return addSubFolder(name, subfolderType);
    }

    /// <summary>
    /// Adds a subfolder to this folder.
    /// </summary>
    /// <param name="name">Name of the subfolder to add.</param>
    /// <param name="containerClass">Container class of the subfolder to add.</param>
    /// <return>Returns <see cref="FolderInfo"/> for subfolder that was added.</return>
    public final FolderInfo addSubFolder(String name, String containerClass) {
        return createSubFolder(name, containerClass, false, false);
    }

    /// <summary>
    /// create subfolder inside this folder.
    /// </summary>
    /// <param name="subfolderName">Name of the subfolder to add.</param>
    /// <param name="subfolderType">Type of the subfolder to add.</param>
    /// <param name="allowNameCaseDifference"></param>
    /// <param name="enforceContainerClassMatching"></param>
    /// <return>Returns <see cref="FolderInfo"/> for subfolder that was added.</return>
    private FolderInfo createSubFolder(String subfolderName, String subfolderType,
                                       boolean allowNameCaseDifference,
                                       boolean enforceContainerClassMatching) {
        if (!context.isUnicode()) {
            throw new InvalidOperationException(zbpi.a(new byte[]{}));
        }

        if (context.getStoreVersion() == 1) {
            throw new NotImplementedException(zbpi.a(new byte[]{}));
        }

        if (StringHelper.isNullOrEmpty(subfolderName)) {
            throw new ArgumentNullException(zbpi.a(new byte[]{}));
        }
        // check for a subfolder having the same name
        for (FolderInfo fi : getSubFolders()) {
            if (StringHelper.compare(fi.getDisplayName(), subfolderName,
                    allowNameCaseDifference ? (short) 4 : (short) 5) == 0) {
                throw new InvalidOperationException(zbpi.a(new byte[]{}));
            }
        }

        final boolean trackRecursion = getProperties().get_Item(906625035L).getBoolean(); // remember initial HasSubFolders setting

        // try to create the subfolder
        try {
            if (!trackRecursion) {
                setHasSubFolders((byte) (1 & 0xFF));
            }

            // the new subfolder must have the container class of this folder
            if (enforceContainerClassMatching
                    && !StringHelper.isNullOrEmpty(getContainerClass())) {
                if (!StringHelper.isEqual(subfolderType, getContainerClass(), (short) 5)) {
                    throw new InvalidOperationException(
                            StringHelper.format(zbpi.a(new byte[]{}),
                                    java.util.Arrays.asList(subfolderType, getContainerClass()).toArray()));
                }
            }
            // create new folder, add to parent, and get the subfolder id
            NodeId nodeId = context.addMessage(getNodeId(),
                    PropertyCodec.createPropertyCollection(subfolderName, false, subfolderType));

            return new FolderInfo(nodeId, context);
        } catch (NotImplementedException ex) {
            throw new NotImplementedException(zbpi.a(new byte[]{}));
        }
    }

    /// <summary>
    /// Adds a subfolder to this folder.
    /// </summary>
    /// <param name="name">Name of the subfolder to add. Note that this folder
    /// can be a part of hierarchy.</param>
    /// <param name="creationOptions">Options used to create subfolder.</param>
    /// <return>Returns <see cref="FolderInfo"/> for subfolder that was added.</return>
    public final FolderInfo addSubFolder(String name, FolderCreationOptions creationOptions) {
        return creationOptions.getCreateHierarchy()
                ? createSubFolderPath(name, creationOptions.getContainerClass(),
                creationOptions.getAllowNameCaseDifference(),
                creationOptions.getEnforceContainerClassMatching())
                : createSubFolder(name, creationOptions.getContainerClass(),
                creationOptions.getAllowNameCaseDifference(),
                creationOptions.getEnforceContainerClassMatching());
    }

    /// <summary>
    /// Adds new message to this folder.
    /// </summary>
    /// <param name="message">message to be added.</param>
    /// <return></return>
    public final String addMessage(MapiMessage message) {
        if (!context.isUnicode()) {
            throw new InvalidOperationException(zbpi.a(new byte[]{}));
        }

        if (context.getStoreVersion() == 1) {
            throw new NotImplementedException(zbpi.a(new byte[]{}));
        }

        if (message == null) {
            throw new ArgumentNullException(zbpi.a(new byte[]{}), zbpi.a(new byte[]{}));
        }
        MapiMessage item = message.isStoreUnicodeOk() ? message
                : message.getRtfBodyText();
        // ensure minimal properties depending on the container class of this folder
        if (zbpi.a(new byte[]{}).equals(getContainerClass())
                || zbpi.a(new byte[]{}).equals(getContainerClass())) {
            if (!item.getProperties().containsKey(235339779L)) {
                item.setMessageFlags(9L);
            }
            if (!item.getProperties().containsKey(806027522L)) {
                item.setProperty(new MapiProperty(806027522L, EnvironmentInfo.current().toByteArray()));
            }
            if (!item.getProperties().containsKey(805765184L)) {
                item.setDateTimeProperty(805765184L, DateTime.getNow().Clone());
            }
        }

        if (zbpi.a(new byte[]{}).equals(getContainerClass())) {
            item.setLongProperty(236388355L, 0L);

            if (zbpi.a(new byte[]{}).equals(item.getMessageClass())) {
                item.setStringProperty(1703966L, zbpi.a(new byte[]{}));
            }
        }

        updateMessageHash(item);

        normalizeMessageFlags(item);
        // serialize the message into the store
        try {
            byte[] entryId = context.serializeMessage(getNodeId(), item);
            // update content counts on the folder
            updateContentCounts(1, ((item.getFlags() & 1) != 1) ? 1 : 0, false);

            context.flushStore();
            return entryId == null ? StringHelper.EMPTY : HexParser.toHexString(entryId);
        } catch (NotImplementedException ex) {
            throw new NotImplementedException(zbpi.a(new byte[]{}));
        }
    }

    /// <summary>
    /// updateMessages message to this folder.
    /// </summary>
    /// <param name="entryId">The entry id.</param>
    /// <param name="updatedMessage">Message to be updated.</param>
    public final void updateMessage(String entryId,
                                    MapiMessageItemBase updatedMessage) {
        if (!context.isUnicode()) {
            throw new InvalidOperationException(zbpi.a(new byte[]{}));
        }

        if (context.getStoreVersion() == 1) {
            throw new NotImplementedException(zbpi.a(new byte[]{}));
        }

        if (updatedMessage == null) {
            throw new ArgumentNullException(zbpi.a(new byte[]{}),
                    zbpi.a(new byte[]{}));
        }

        if (StringHelper.isNullOrEmpty(entryId)) {
            throw new ArgumentNullException(zbpi.a(new byte[]{}), zbpi.a(new byte[]{}));
        }

        MapiMessage converted = updatedMessage instanceof MapiMessage
                ? (MapiMessage) updatedMessage
                : updatedMessage.toMapiMessage();
        MapiMessage item = updatedMessage.isStoreUnicodeOk() ? converted
                : converted.getRtfBodyText();

        // ensure minimal properties depending on the container class of this folder
        if (zbpi.a(new byte[]{}).equals(getContainerClass())
                || zbpi.a(new byte[]{}).equals(getContainerClass())) {
            if (!item.getProperties().containsKey(235339779L)) {
                item.setMessageFlags(9L);
            }
            if (!item.getProperties().containsKey(806027522L)) {
                item.setProperty(new MapiProperty(806027522L, EnvironmentInfo.current().toByteArray()));
            }
            if (!item.getProperties().containsKey(805765184L)) {
                item.setDateTimeProperty(805765184L, DateTime.getNow());
            }
        }

        if (zbpi.a(new byte[]{}).equals(getContainerClass())) {
            item.setLongProperty(236388355L, 0L);

            if (zbpi.a(new byte[]{}).equals(item.getMessageClass())) {
                item.setStringProperty(1703966L, zbpi.a(new byte[]{}));
            }
        }

        updateMessageHash(item);

        normalizeMessageFlags(item);
        // serialize the message into the store
        try {
            // first determine the differences between this message and what is currently in the store
            long messageId = PropertyCodec.computeStringHash(entryId);
            MapiMessage origItem = context.readMessageWithProperties(messageId);
            MapiPropertyCollection differences = PropertyCodec.diffProperties(origItem, item);
            context.writeMessageInto(getNodeId(), new NodeId(PropertyCodec.computeStringHash(entryId)), item, differences);

            context.flushStore();
        } catch (NotImplementedException ex) {
            throw new NotImplementedException(zbpi.a(new byte[]{}));
        }
    }

    /// <summary>
    /// Adds the file.
    /// </summary>
    /// <param name="fileName">Name of the file.</param>
    /// <param name="messageClass">The message class.</param>
    /// <return></return>
    public final String addFile(String fileName, String messageClass) {
        if (StringHelper.isNullOrEmpty(fileName)) {
            throw new ArgumentNullException(zbpi.a(new byte[]{}), zbpi.a(new byte[]{}));
        }
        MapiMessage item = createFileMessage(fileName, messageClass);
        // add message
        return addMessage(item);
    }

    /// <summary>
    /// Adds the file.
    /// </summary>
    /// <param name="item">mapi message item</param>
    /// <return></return>
    public final String addMapiMessageItem(IMapiMessageItem item) {
        if (item == null) {
            throw new ArgumentNullException(zbpi.a(new byte[]{}), zbpi.a(new byte[]{}));
        }

        // container classes mapped to the message classes they accept
        IGenericDictionary<String, String[]> folderContainerCompatibility = new Dictionary<>();
        folderContainerCompatibility.set_Item(zbpi.a(new byte[]{}),
                new String[]{});
        folderContainerCompatibility.set_Item(zbpi.a(new byte[]{}),
                new String[]{});
        folderContainerCompatibility.set_Item(zbpi.a(new byte[]{}),
                new String[]{});
        folderContainerCompatibility.set_Item(zbpi.a(new byte[]{}),
                new String[]{});
        folderContainerCompatibility.set_Item(zbpi.a(new byte[]{}),
                new String[]{});
        folderContainerCompatibility.set_Item(zbpi.a(new byte[]{}),
                new String[]{});

        String messageClass = item.getMessageClass();
        boolean isSystemFolder = isSystemFolder();

        String containerClass = getContainerClass();
        if (isSystemFolder || StringHelper.isNullOrEmpty(containerClass)) {
            boolean isCompatible = false;
            Iterator iterator = folderContainerCompatibility.iterator();
            while (iterator.hasNext()) {
                String[] comp = (String[]) ((KeyValuePair) iterator.next()).getValue();
                for (String cValue : comp) {
                    if (StringHelper.isEqual(messageClass, cValue, (short) 5)) {
                        isCompatible = true;
                        break;
                    }
                }
                if (isCompatible) {
                    break;
                }
            }
            if (!isCompatible) {
                throw new NotSupportedException(zbpi.a(new byte[]{}));
            }
        } else {

            String[][] comp = new String[1][];
            folderContainerCompatibility.tryGetValue(containerClass, comp);

            if (comp[0] == null) {

                throw new NotSupportedException(zbpi.a(new byte[]{}));
            }

            boolean isCompatible = false;
            for (String c : comp[0]) {

                if (StringHelper.isEqual(messageClass, c, (short) 5)) {
                    isCompatible = true;
                    break;
                }
            }
            if (!isCompatible) {
                throw new InvalidOperationException(
                        StringHelper.format(zbpi.a(new byte[]{}),
                                java.util.Arrays.asList(item.getMessageClass(), containerClass).toArray()));
            }
        }

        MapiMessageItemBase mapiMessageItem = (MapiMessageItemBase) item;
        MapiMessage mapiMessage = mapiMessageItem.toMapiMessage();
        if (TypeHelper.isInstanceOf(item, MapiCalendar.class)) {
            boolean found = false;
            for (MapiRecipient rp : mapiMessage.getRecipients()) {
                Integer recipientType = rp.getPropertyInt32(1610416131L);
                if ((recipientType != null) && (recipientType == 3)) {
                    found = true;
                }
            }
            if (!found) {
                boolean unicodeSupported = mapiMessage.isStoreUnicodeOk();
                long recipientTypeTag = 203358238L + (unicodeSupported ? 1 : 0);
                long recipientDispTag = 203030558L + (unicodeSupported ? 1 : 0);
                String senderName = mapiMessage.tryGetPropertyString(recipientTypeTag);
                String senderMail = mapiMessage.tryGetPropertyString(recipientDispTag);
                if (!StringHelper.isNullOrEmpty(senderName)) {
                    boolean unicode = (unicodeSupported ? 1 : 0) > 0;
                    MapiRecipient parsedRecipientFromInfo = new MapiRecipient(senderName, senderMail,
                            1, mapiMessage.getRecipients().size(), unicode,
                            mapiMessage.getCodePage());
                    parsedRecipientFromInfo.setProperty(
                            MapiProperty.createMapiPropertyFromLong(1610416131L, 3L));
                    mapiMessage.getRecipients().insertMapiRecipient(0,
                            parsedRecipientFromInfo);
                }
            }
        }

        return addMessage(mapiMessage);
    }

    /// <summary>
    /// Copies given messages to this folder.
    /// </summary>
    /// <param name="messages"></param>
    public final void addMessages(Iterable<MapiMessage> messages) {
        if (context.getStoreVersion() == 1) {
            throw new NotImplementedException(zbpi.a(new byte[]{}));
        }

        ArgumentGuard.requireNonNull(messages, zbpi.a(new byte[]{}));

        // add messages and keep message property that determines if it's read or not
        int contentCount = 0;
        int contentUnreadCount = 0;

        for (MapiMessage item : messages) {
            byte[] entryId = context.serializeMessage(getNodeId(), item);

            String entryIdString = entryId == null ? StringHelper.EMPTY : HexParser.toHexString(entryId);
            contentCount++;

            if ((item.getFlags() & 1) != 1) {
                contentUnreadCount++;
            }

            // raise corresponding event
            raiseMessageAdded(new MessageAddedEventArgs(entryIdString, item));
        }
        updateContentCounts(contentCount, contentUnreadCount, false);

        context.flushStore();
    }

    /// <summary>
    /// Moves the content of this folder to another folder.
    /// </summary>
    /// <param name="newFolder">Target folder.</param>
    public final void moveContents(FolderInfo newFolder) {
        // check if the underlying store is in write mode
        if (context.getStoreVersion() == 1) {
            throw new NotImplementedException(zbpi.a(new byte[]{}));
        }
        if (newFolder == null) {
            throw new ArgumentNullException(zbpi.a(new byte[]{}), zbpi.a(new byte[]{}));
        }

        if (newFolder.getNodeId() == null) {
            throw new AsposeArgumentException(zbpi.a(new byte[]{}));
        }

        if (nodeId.getValue() == newFolder.nodeId.getValue()) {
            return;
        }
        // nothing to do here?
        if (getContentCount() == 0) {
            return;
        }
        // the target folder is empty, so this is easier
        if (newFolder.getContentCount() == 0) {
            newFolder.updateContentCounts(getContentCount(), getContentUnreadCount(), false);
            context.moveFolder(getNodeId(), newFolder.getNodeId());
        } else {
            // copy the node entries over to the target folder
            for (MessageInfo item : enumerateMessages()) {
                // add the message to the target folder
                context.updateMessageProperties(newFolder.getNodeId(), item.getProperties());
                raiseItemMoved(new ItemMovedEventArgs(item, newFolder));
            }

            // finally update the target folder internal data
            newFolder.updateContentCounts(getContentCount(), getContentUnreadCount(), false);

            // and then purge this folder
            context.purgeFolder(getNodeId());
        }

        // fixup the source folder info
        updateContentCounts(getContentCount(), getContentUnreadCount(), true);
        context.flushStore();
    }

    /// <summary>
    /// Moves the subfolders of this folder to another folder.
    /// </summary>
    /// <param name="newFolder">Target folder.</param>
    public final void moveSubfolders(FolderInfo newFolder) {
        // check if the underlying store is in write mode
        if (context.getStoreVersion() == 1) {
            throw new NotImplementedException(zbpi.a(new byte[]{}));
        }

        // check the conditions for moving the hierarchy
        if (newFolder == null) {
            throw new ArgumentNullException(zbpi.a(new byte[]{}), zbpi.a(new byte[]{}));
        }

        if (newFolder.getNodeId() == null) {
            throw new AsposeArgumentException(zbpi.a(new byte[]{}));
        }

        if (nodeId.getValue() == newFolder.nodeId.getValue()) {
            return;
        }

        // ensure the target folder doesn't lie in the subtree of the source folder
        if (context.isDescendantFolder(getNodeId(), newFolder.getNodeId())) {
            throw new InvalidOperationException(zbpi.a(new byte[]{}));
        }

        // nothing to do here?
        if (!hasSubFolders()) {
            return;
        }

        // if the destination folder has no subfolders, the hierarchy can be copied at once
        if (newFolder.hasSubFolders()) {
            // enumerate the nodes in this folder's hierarchy and move it to the
            // target folder
            for (FolderInfo item : enumerateFolders()) {
                // add the folder to the target folder
                context.setFolderEntry(newFolder.getNodeId(), item.getProperties(), item.nodeId);
                raiseItemMoved(new ItemMovedEventArgs(item, newFolder));
            }
            // and then purge this folder
            context.unlinkFolder(getNodeId());
        } else // this is easier
        {
            context.copyFolder(getNodeId(), newFolder.getNodeId());
        }

        // fixup the source folder info
        setHasSubFolders((byte) 0);

        // fixup the destination folder info
        if (!newFolder.getProperties().get_Item(906625035L).getBoolean()) {
            newFolder.setHasSubFolders((byte) (1 & 0xFF));
        }
        context.flushStore();
    }

    /// <summary>
    /// Merges the contents of this folder with another folder.
    /// </summary>
    /// <param name="sourceFolder">Source folder.</param>
    public final void mergeWith(FolderInfo sourceFolder) {
        mergeWith(sourceFolder, false);
    }

    /// <summary>
    /// Merges the contents of this folder with another folder.
    /// </summary>
    /// <param name="sourceFolder">Source folder.</param>
    /// <param name="recursiveHandler"></param>
    public final void mergeWith(FolderInfo sourceFolder, boolean recursiveHandler) {
        // check if the underlying store is in write mode
        if (context.getStoreVersion() == 1) {
            throw new NotImplementedException(zbpi.a(new byte[]{}));
        }

        ArgumentGuard.requireNonNull(sourceFolder, zbpi.a(new byte[]{}));
        if (ArrayComparer.notEquals(sourceFolder.context, context)) {
            throw new InvalidOperationException(zbpi.a(new byte[]{}));
        }

        if (recursiveHandler) {
            ItemMovedEventArgs e = new ItemMovedEventArgs(sourceFolder, this);
            raiseItemMoved(e);
        }

        // add messages and keep message property that determines if it's read or not
        int contentCount = 0;
        int contentUnreadCount = 0;

        // copy the messages to the destination folder
        for (MapiMessage item : sourceFolder.enumerateMapiMessages()) {
            byte[] entryId = context.serializeMessage(getNodeId(), item);

            String entryIdString = entryId == null ? StringHelper.EMPTY : HexParser.toHexString(entryId);
            contentCount++;

            if ((item.getFlags() & 1) != 1) {
                contentUnreadCount++;
            }

            // raise corresponding event
            raiseItemMoved(new ItemMovedEventArgs(entryIdString, item.getProperties(), this));

            // after ten messages stop when the limit state does not allow more
            if (contentCount == 10) {
                int limitState = context.getLimitState();
                if (limitState == 1 || limitState == 0 && LicenseVerifier.getStatus() == 0) {
                    break;
                }
            }
        }

        updateContentCounts(contentCount, contentUnreadCount, false);

        context.flushStore();
        // if there aren't any subfolders, don't bother to try and merge
        if (sourceFolder.hasSubFolders()) {
            mergeSubFolders(sourceFolder, recursiveHandler);
        }
    }

    /// <summary>
    /// Deletes given message.
    /// </summary>
    /// <param name="entryId">The entry id.</param>
    public final void deleteChildItem(byte[] entryId) {
        // check if the underlying store is in write mode
        if (context.getStoreVersion() == 1) {
            throw new NotImplementedException(zbpi.a(new byte[]{}));
        }

        if (entryId == null) {
            throw new ArgumentNullException(zbpi.a(new byte[]{}), zbpi.a(new byte[]{}));
        }

        IGenericList<String> entryIdCollection = Array.toGenericList(new String[]{HexParser.toHexString(entryId)});
        // call the overloaded method
        deleteChildItems(entryIdCollection);
    }

    /// <summary>
    /// Deletes given items - subfolders and/or messages.
    /// </summary>
    /// <param name="entryIdCollection">collection of items (subfolders, messages) to be deleted.</param>
    public final void deleteChildItems(Iterable<String> entryIdCollection) {
        // check if the underlying store is in write mode
        if (context.getStoreVersion() == 1) {
            throw new NotImplementedException(zbpi.a(new byte[]{}));
        }

        if (!context.isUnicode()) {
            throw new InvalidOperationException(zbpi.a(new byte[]{}));
        }

        if (entryIdCollection == null) {
            throw new ArgumentNullException(zbpi.a(new byte[]{}), zbpi.a(new byte[]{}));
        }

        IGenericList<NodeId> messageNodeIds = new List<>();
        IGenericList<NodeId> folderNodeIds = new List<>();
        int deletedUnreadCount = 0;

        //separate subfolders from messages
        for (String entryId : entryIdCollection) {
            long nodeId = PropertyCodec.decodeNodeId(HexParser.parseHexString(entryId));
            NodeId childNodeId = new NodeId(nodeId);

            if (childNodeId.getOffset() == 2) {
                // this is a folder
                context.deleteFolder(childNodeId);
                // add the folder node id to the collection to detach all message nodes
                folderNodeIds.addItem(childNodeId);

            } else if (childNodeId.getOffset() == 4) {
                MapiProperty flagsProp = context.findProperty(childNodeId.getValue(), 235339779L);
                if (flagsProp != null) {
                    if (flagsProp.getData() != null) {
                        if ((flagsProp.getLong() & 1) != 1) {
                            deletedUnreadCount++;
                        }
                    }
                }
                context.clearFolder(childNodeId);
                // add the message node id to remove from folder nodes
                messageNodeIds.addItem(childNodeId);
            } else {
                throw new InvalidOperationException(zbpi.a(new byte[]{}));
            }
        }

        // remove the messages and folders from this folder and update its counts and flags
        if (messageNodeIds.size() != 0) {
            context.addChildren(getNodeId(), messageNodeIds);
            updateContentCounts(messageNodeIds.size(),
                    deletedUnreadCount, true);
        }

        if (folderNodeIds.size() != 0) {
            if (context.removeChildren(getNodeId(), folderNodeIds)) {
                // update folder info
                setHasSubFolders((byte) (0 & 0xFF));
            }
        }

        context.flushStore();
    }

    /// <summary>
    /// Changes specified properties of children items - messages.
    /// </summary>
    /// <param name="entryIdCollection">collection of updated and deleted items.</param>
    /// <param name="updatedProperties">set of properties to be overwritten on deleted items.</param>
    public final void changeMessages(Iterable<String> entryIdCollection, MapiPropertyCollection updatedProperties) {
        // check if the underlying store is in write mode
        if (context.getStoreVersion() == 1) {
            throw new NotImplementedException(zbpi.a(new byte[]{}));
        }

        if (!context.isUnicode()) {
            throw new InvalidOperationException(zbpi.a(new byte[]{}));
        }

        if (entryIdCollection == null) {
            throw new ArgumentNullException(zbpi.a(new byte[]{}), zbpi.a(new byte[]{}));
        }

        if (updatedProperties == null) {
            throw new ArgumentNullException(zbpi.a(new byte[]{}), zbpi.a(new byte[]{}));
        }

        IGenericList<Long> items = new List<>();

        // we will have to write all the incoming properties to the Store Entry
        context.setStoreProperties(updatedProperties);

        for (String entryId : entryIdCollection) {
            long nodeId = PropertyCodec.decodeNodeId(HexParser.parseHexString(entryId));
            NodeId childNodeId = new NodeId(nodeId);
            if (childNodeId.getOffset() == 4) {
                // update flags and remember this item
                context.setFolderProperties(childNodeId, updatedProperties);
                items.addItem(childNodeId.getValue());
            } else {
                // this is not message node value, wrong entry id?
                throw new InvalidOperationException(zbpi.a(new byte[]{}));
            }
        }

        if (items.size() != 0) {
            // update the dictionary with node ids and their updated valus
            context.setListProperties(nodeId, items, updatedProperties);

            if (updatedProperties.containsKey(235339779L)) {
                MapiProperty readFlagProperty = updatedProperties.get_Item(235339779L);
                updateContentCounts(0, items.size(), isReadFlagSet(readFlagProperty));
            }
        }
        context.flushStore();
    }

    /// <summary>
    /// Sets read status of specified messages.
    /// </summary>
    /// <param name="messageEntryIds">The message entry ids.</param>
    /// <param name="isRead">Defines whether message is read or not read.</param>
    public final void setReadStatus(Iterable<String> messageEntryIds, boolean isRead) {
        IGenericDictionary<Long, Long> items = new Dictionary<>();

        for (String messageEntryIdString : messageEntryIds) {
            MapiPropertyCollection updProps = new MapiPropertyCollection();

            long messageId = PropertyCodec.computeStringHash(messageEntryIdString);
            MapiProperty updProperty = context.findProperty(messageId, 235339779L);
            long readStatus = 0;

            if (updProperty != null && updProperty.getData() != null) {
                long mflags = updProperty.getLong();
                //update flags
                if (isRead) {
                    if ((mflags & 1) == 1) {// already read
                        continue;
                    }else {
                        mflags |= 1;
                        updProperty.setLongValue(mflags);
                        updProps.add(updProperty);
                        readStatus = mflags;
                    }
                } else {
                    if ((mflags & 1) != 1) {// already not read
                        continue;
                    }else {

                        mflags &= ~1L;
                        updProperty.setLongValue(mflags);
                        updProps.add(updProperty);
                        readStatus = mflags;
                    }
                }
            } else {
                readStatus = 1;
                updProps.add(MapiProperty.createMapiPropertyFromLong(235339779L, 1L));
            }
            // write the properties to the Store Entry
            context.setStoreProperties(updProps);

            // add new properties to collection
            long decodedEntryId = PropertyCodec.decodeNodeId(HexParser.parseHexString(messageEntryIdString));
            NodeId childNodeId = new NodeId(decodedEntryId);
            if (childNodeId.getOffset() == 4) {
                context.setFolderProperties(childNodeId, updProps);
                items.addItem(childNodeId.getValue(), readStatus);
            }
        }

        if (items.size() != 0) {
            // write properties into pst
            context.setDictionaryProperties(nodeId, items);
            updateContentCounts(0, items.size(), isRead);
            context.flushStore();
        }
    }

    /// <summary>
    /// Sets the values of specified MAPI properties for all messages in folder.
    /// </summary>
    /// <param name="updatedProperties">set of properties to be overwritten for each item.</param>
    public final void changeMessages(MapiPropertyCollection updatedProperties) {
        // get messages entry ids and update records
        IGenericEnumerable<String> entryIdCollection = enumerateMessagesEntryId();
        // call the overloaded method
        changeMessages(entryIdCollection, updatedProperties);
    }

    /// <summary>
    /// Changes the container class.
    /// </summary>
    /// <param name="containerClass">The container class.</param>
    public final void changeContainerClass(String containerClass) {
        if (!context.isUnicode()) {
            throw new InvalidOperationException(zbpi.a(new byte[]{}));
        }

        if (context.getStoreVersion() == 0) {
            if (!getProperties().containsKey(907214879L)) {
                properties.add(907214879L,
                        new MapiProperty(907214879L, Encoding.getUnicode().encode(containerClass)));
            } else {
                getProperties().get_Item(907214879L).updateData(Encoding.getUnicode().encode(containerClass));
            }

            MapiPropertyCollection properties = new MapiPropertyCollection();

            properties.add(907214879L, this.properties.get_Item(907214879L));
            context.updateFolderProperties(nodeId, properties);
            context.flushStore();

        } else {
            throw new NotImplementedException(zbpi.a(new byte[]{}));
        }
    }

    /// <summary>
    /// Changes the display name of the folder.
    /// </summary>
    /// <param name="newName">The new name.</param>
    public final void changeDisplayName(String newName) {
        if (!context.isUnicode()) {
            throw new InvalidOperationException(zbpi.a(new byte[]{}));
        }

        if (context.getStoreVersion() == 0) {
            if (!getProperties().containsKey(805371935L)) {
                properties.add(805371935L,
                        new MapiProperty(805371935L, Encoding.getUnicode().encode(newName)));
            } else {
                getProperties().get_Item(805371935L).updateData(Encoding.getUnicode().encode(newName));
            }

            MapiPropertyCollection properties = new MapiPropertyCollection();

            properties.add(805371935L, this.properties.get_Item(805371935L));
            context.updateFolderProperties(nodeId, properties);
            context.flushStore();

        } else {
            throw new NotImplementedException(zbpi.a(new byte[]{}));
        }
    }

    /// <summary>
    /// Updates the message and unread count of the folder.
    /// </summary>
    /// <param name="changeInMessages">The change in number of messages in this folder.</param>
    /// <param name="changeInUnreadMessages">The change in number of unread messages in this folder.</param>
    /// <param name="deletion">Flag which defines what kind of action should be performed on
    /// contents counts: delete or increment.</param>
    final void updateContentCounts(int changeInMessages,
                                   int changeInUnreadMessages, boolean deletion) {
        MapiPropertyCollection updProps = new MapiPropertyCollection();

        if ((getProperties().get_Item(906100739L) != null)
                && (changeInMessages != 0)) {
            int contentCount = getProperties().get_Item(906100739L).getInt32();
            contentCount += deletion ? (-changeInMessages) : changeInMessages;
            getProperties().get_Item(906100739L).setInt32Value(contentCount);
            updProps.add(906100739L, getProperties().get_Item(906100739L));
        }

        if ((getProperties().get_Item(906166275L) != null)
                && (changeInUnreadMessages != 0)) {
            int contentUnreadCount = getProperties().get_Item(906166275L).getInt32();
            if (changeInUnreadMessages > 0) {
                contentUnreadCount += deletion ? (-changeInUnreadMessages)
                        : changeInUnreadMessages;
                getProperties().get_Item(906166275L).setInt32Value(contentUnreadCount);
                updProps.add(906166275L, getProperties().get_Item(906166275L));
            }
        }

        if (updProps.size() > 0) {
            context.updateFolderProperties(getNodeId(), updProps);
        }
    }

    /// <summary>
    /// Defines whether folder has subfolders
    /// </summary>
    /// <param name="hasSubfolders">defines whether folder has valid subfolders.</param>
    final void setHasSubFolders(byte hasSubfolders) {
        getProperties().get_Item(906625035L).setInt32Value(hasSubfolders & 0xFF);
        MapiPropertyCollection updProps = new MapiPropertyCollection();
        updProps.add(906625035L,
                getProperties().get_Item(906625035L));
        context.updateFolderProperties(getNodeId(),
                updProps);
    }

    /// <summary>
    /// Returns true if specified folder is a "system" folder:
    /// </summary>
    final boolean isSystemFolder() {
        return isPredefinedEntryId() || zbpi.a(new byte[]{}).equals(getContainerClass())
                || zbpi.a(new byte[]{}).equals(getContainerClass())
                && zbpi.a(new byte[]{}).equals(getDisplayName());
    }

    /// <summary>
    /// Returns true if the entry id of this folder is one of the predefined folder entry ids.
    /// </summary>
    private boolean isPredefinedEntryId() {
        if (context.entryIdIndex == null) {
            context.entryIdIndex = context.mapSpecialFolders();
        }

        for (String objKey : context.entryIdIndex.getKeys()) {
            if (StringHelper.areEqual(objKey, getEntryIdString())) {
                return true;
            }
        }

        return false;
    }

    /// <summary>
    /// Returns predefined system folder type.
    /// </summary>
    /// <param name="getForTopLevelParent">Specify to check if this folder is inside a predefined or not. If true, a predefined type would be returned, otherwise a value indicating this is not a predefined folder would be returned.</param>
    /// <value>The type of the root folder.</value>
    public final int getPredefinedType(boolean getForTopLevelParent) {
        if (isPredefinedEntryId()) {
            return context.entryIdIndex.get_Item(getEntryIdString());
        } else {
            if (!getForTopLevelParent) {
                return 12;
            }
            {
                for (String objKey : context.entryIdIndex.getKeys()) {
                    NodeId predefinedNodeId = new NodeId(PropertyCodec.computeStringHash(objKey));
                    if (context.isDescendantFolder(predefinedNodeId, nodeId)) {
                        return context.entryIdIndex.get_Item(objKey);
                    }
                }

                return 12;
            }
        }
    }

    private void mergeSubFolders(FolderInfo source, boolean recursive) {
        // get subfolder lists
        Iterable<FolderInfo> sourceSubFolders = source.getSubFolders();
        Iterable<FolderInfo> targetSubfolders = getSubFolders();

        for (FolderInfo linqIterator : sourceSubFolders) {
            FolderInfo sourceSubFolder = linqIterator;
            boolean found = false;
            // find a folder with the same name
            for (FolderInfo linqIterator2 : targetSubfolders) {
                FolderInfo targetSubFolder = linqIterator2;
                if (StringHelper.areEqual(targetSubFolder.getDisplayName(),
                        sourceSubFolder.getDisplayName())) {
                    found = true;
                    // common folder, merge
                    if (recursive) {
                        targetSubFolder.ItemMoved.add(itemMovedHandler);
                    }
                    targetSubFolder.mergeWith(sourceSubFolder, recursive);
                    break;
                }
            }

            if (!found) {
                // folder not found, add new one and continue merging
                if (source.context.getStoreVersion() == 1) {
                    PropertyCodec.ensureCodePage(sourceSubFolder.getProperties());
                }

                // the new folder starts with a zero content count
                if (sourceSubFolder.getProperties().containsKey(906100739L)) {
                    sourceSubFolder.getProperties().get_Item(906100739L).setLongValue(0L);
                }

                FolderInfo newSubFolder = new FolderInfo(
                        context.addMessage(getNodeId(), sourceSubFolder.getProperties()), context);

                if (recursive) {
                    newSubFolder.ItemMoved.add(itemMovedHandler);
                }

                newSubFolder.mergeWith(sourceSubFolder, recursive);
            }
        }
    }

    FolderInfo(NodeId folderNodeId, MessageStoreReader doer,
               boolean loadPropertiesThrowExceptionsAndClosePst) {
        if ((folderNodeId == null) || (folderNodeId.getValue() & 0xFFFFFFFFL) == 0) {
            throw new ArgumentException(zbpi.a(new byte[]{}), zbpi.a(new byte[]{}));
        }

        context = doer;
        nodeId = folderNodeId;

        entryId = PropertyCodec.buildHeader(nodeId, context.getRecordKey());

        // check should we throw exceptions or not
        if ((loadPropertiesThrowExceptionsAndClosePst) && (context.getTraversalCallback() == null)) {
            try {
                loadProperties(folderNodeId);
            } catch (InvalidOperationException ex) {
                // close the pst
                doer.closeStore();
                // re-throw the exception
                throw ex;
            } catch (ArgumentException exArg) {
                // close the pst
                doer.closeStore();
                // re-throw the exception as InvalidOperationException
                throw new InvalidOperationException(zbpi.a(new byte[]{}), exArg);
            }
        } else // the PST traversal callback is present - don't catch internal exceptions
        {
            loadProperties(folderNodeId);
        }
    }

    final void loadProperties(NodeId folderNodeId) {
        // Get the props node back from the store
        IGenericEnumerator<PropertyEntry> enumerator = context.openPropertyEnumerator(folderNodeId);
        while (enumerator.hasNext()) {
            PropertyEntry p = enumerator.next();
            if ((p != null) && (p.getData() != null)) {
                getProperties().add(p.getTag(), p.toMapiProperty());
            }
        }
    }

    FolderInfo(NodeId folderNodeId, MessageStoreReader doer, IGenericEnumerator<PropertyEntry> propertyEnumerator) {
        context = doer;
        nodeId = folderNodeId;
        entryId = PropertyCodec.buildHeader(nodeId, context.getRecordKey());

        while (propertyEnumerator.hasNext()) {
            PropertyEntry p = propertyEnumerator.next();
            if ((p != null) && (p.getData() != null)) {
                getProperties().add(p.getTag(), p.toMapiProperty());
            }
        }
    }

    FolderInfo(NodeId folderNodeId, MessageStoreReader doer) {
        this(folderNodeId, doer, true);
    }

    FolderInfo(EntryEnumerator pee, MessageStoreReader doer) {
        ArgumentGuard.requireNonNull(pee, zbpi.a(new byte[]{}));

        context = doer;
        nodeId = new NodeId(pee.getTotalCount());
        entryId = PropertyCodec.buildHeader(nodeId, context.getRecordKey());

        for (PropertyEntry entry : pee) {
            if (entry.getData() != null) {
                getProperties().add(entry.getTag(), entry.toMapiProperty());
            }
        }
    }

    public final Event<MessageAddedEventHandler> MessageAdded = new Event<MessageAddedEventHandler>() {
        {
            messageAddedHandler = new MessageAddedForwarder(this);
        }
    };
    MessageAddedEventHandler messageAddedHandler;

    public Event<ItemMovedEventHandler> ItemMoved = new Event<ItemMovedEventHandler>() {
        {
            itemMovedHandler = new ItemMovedForwarder2(this);
        }
    };
    ItemMovedEventHandler itemMovedHandler;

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

    /// <summary>
    /// Creates a message that holds the specified file as an attachment.
    /// </summary>
    /// <param name="fileName"></param>
    /// <param name="messageClassType"></param>
    /// <return></return>
    private MapiMessage createFileMessage(String fileName, String messageClassType) {
        String shortFileName = PathUtils.getFileName(fileName);
        // create a message
        MapiMessage message = new MapiMessage(zbpi.a(new byte[]{}), zbpi.a(new byte[]{}), shortFileName, StringHelper.EMPTY, 1);

        message.getRecipients().clear();

        if (StringHelper.isNullOrEmpty(messageClassType)) {
            messageClassType = zbpi.a(new byte[]{});
        }

        message.setProperty(new MapiProperty(1703967L, Encoding.getUnicode().encode(messageClassType)));

        message.setProperty(new MapiProperty(203030559L, new byte[0]));
        message.setProperty(new MapiProperty(203358239L, new byte[0]));
        message.setProperty(new MapiProperty(202965250L, new byte[0]));
        message.setProperty(new MapiProperty(203227394L, new byte[0]));
        message.setProperty(new MapiProperty(235143199L, new byte[0]));
        message.setProperty(new MapiProperty(235077663L, new byte[0]));
        message.setProperty(new MapiProperty(235012127L, new byte[0]));

        message.getProperties().remove(268435487L);
        message.getProperties().remove(269025538L);

        DateTime creationTime = DateTime.getNow().Clone();
        message.setProperty(MapiProperty.createDateTimeProperty(805830720L, creationTime.Clone()));
        message.setProperty(MapiProperty.createDateTimeProperty(235274304L, creationTime.Clone()));

        // attach the file content
        FileStream fis = FileOpener.openRead(fileName);
        try {
            byte[] data = new byte[(int) fis.getLength()];

            fis.read(data, 0, data.length);

            message.getAttachments().add(shortFileName, data);

            // register the usage with metered licensing
            if (MeteredLicense.isLicensed()) {
                Metered.recordStreamBytes(fis);
            }
        } finally {
            if (fis != null) {
                fis.dispose();
            }
        }

        // register the usage with metered licensing
        if (MeteredLicense.isLicensed()) {
            Metered.recordTransaction();
        }

        return message;
    }

    private static void updateMessageHash(MapiMessage message) {
        if (message.getProperties().getCachedBytes() == null) {
            return;
        }

        String hashBaseString = MimeTextUtils.encodeStream(new MemoryStream(message.getProperties().getCachedBytes()), Encoding.getUnicode());

        // at most the first 255 characters are used
        String hashValue = StringHelper.normalize(
                StringHelper.substring(hashBaseString, 0, Alignment.min(hashBaseString.length(), 255)));

        message.setStringProperty(1712914463L, hashValue);
    }

    private static void normalizeMessageFlags(MapiMessage message) {
        Integer flags = message.getPropertyInt32(235339779L);
        if (flags != null) {
            // clear the 0x4 flag bit
            flags &= ~4;
            byte[] newValue = BitConverter.getBytesInt32(flags);
            message.setProperty(new MapiProperty(235339779L, newValue));
        }
    }

    private static boolean isReadFlagSet(MapiProperty flags) {
        if ((flags != null) && (flags.getData() != null)) {
            return (flags.getLong() & 1) == 1;
        }
        return false;
    }

    private FolderInfo createSubFolderPath(String messageClassType, String separator,
                                           boolean allowNameCaseDifference,
                                           boolean enforceContainerClassMatching) {
        // the new subfolders must have the container class of this folder
        if (enforceContainerClassMatching
                && !StringHelper.isNullOrEmpty(getContainerClass())) {
            if (!StringHelper.equals(getContainerClass(), separator, (short) 5)) {
                throw new InvalidOperationException(
                        StringHelper.format(zbpi.a(new byte[]{}),
                                java.util.Arrays.asList(separator, getContainerClass()).toArray()));
            }
        }

        FolderInfo result = this;
        String[] folderNames = StringHelper.split(messageClassType, new char[]{}, (short) 1);
        for (int i = 0; i < folderNames.length; i++) {
            String folderName = folderNames[i];
            if (i == (folderNames.length - 1)) {
                result = result.createSubFolder(folderName,
                        StringHelper.isNullOrEmpty(separator)
                                ? zbpi.a(new byte[]{})
                                : separator, allowNameCaseDifference,
                        enforceContainerClassMatching);
            } else {
                FolderInfo homeFolder = result.getSubFolder(folderName,
                        !allowNameCaseDifference);

                if (homeFolder == null) {
                    homeFolder = result.createSubFolder(folderName,
                            StringHelper.isNullOrEmpty(separator)
                                    ? zbpi.a(new byte[]{})
                                    : separator, allowNameCaseDifference,
                            enforceContainerClassMatching);
                }
                result = homeFolder;
            }
        }
        return result;
    }


	/**
	 * Gets chunks
	 * @return
	 */
	public List<ChunkInfo> getFolders() {
		return folders;
	}

	/**
	 * Sets name of folder
	 * @param name Name of folder
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * Sets number of records in folder
	 * @param count Number of records in folder
	 */
	public void setCount(Long count) {
		this.count = count;
	}

	private List<ChunkInfo> folders = new ArrayList<ChunkInfo>();

private String name;

private Long count;
}
