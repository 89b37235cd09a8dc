/*
 * Reads and writes a personal message store through the MessageStoreWriter held in pstStorage. One
 * constructor wraps an existing stream; the other builds a new store with a root node, a store
 * record and default folders. Messages are read from node ids into MapiMessage objects through
 * buildMessage, readRecipients and readAttachments, or copied straight into a compound file by
 * writeMessage; resolveNamedProperties rewrites named tags in both paths. The named-property
 * fields (namedProperties, guidList, nameIdStream, stringStream, nextPropIndex) are shared state
 * that readMessage and writeMessage clear first. Folder and message listings come from nested
 * enumerables over row tables, and most changes end with commitChanges on the store.
 */
package com.aspose.email;

import com.aspose.email.internal.io.FileUtils;
import com.aspose.email.internal.io.StringEncoder;
import com.aspose.email.internal.query.QueryFilter;
import com.aspose.email.internal.query.QueryStore;
import com.aspose.email.internal.xml.QueryWriter;
import com.aspose.email.internal.regex.RegexHelper;
import com.aspose.email.internal.regex.RegexMatch;
import com.aspose.email.internal.text.CodePage;
import com.aspose.email.internal.util.ArrayCopy;
import com.aspose.email.internal.util.BitConverter;
import com.aspose.email.internal.util.BoolUtil;
import com.aspose.email.internal.util.Guid;
import com.aspose.email.internal.util.HexFormatter;
import com.aspose.email.internal.util.HexFormatter2;
import com.aspose.email.internal.util.ObjectRegistry;
import com.aspose.email.internal.util.StringArrayUtil;
import com.aspose.email.internal.util.StringFormatter;
import com.aspose.email.system.Array;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.collections.ICollection;
import com.aspose.email.system.collections.IDictionary;
import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.collections.generic.IGenericEnumerator;
import com.aspose.email.system.collections.generic.IGenericList;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

/// <summary>
/// Reads MAPI message and PST files.
/// </summary>
class MapiStoreReader implements IDisposable
{
    // #region Fields
    private final MapiPropertyCollection namedProperties = new MapiPropertyCollection();

    /**
     * GUIDs met by resolveNamedProperties in slots 3 and above, kept in order of first appearance;
     * a property's slot is rewritten to its index here plus 3, so this order sets the numbering in
     * the mapping built by createNamedPropertyStorage.
     */
    private final IGenericList<Guid> guidList = new List<Guid>();

    /**
     * True when the caller passes true to the wrapping constructor, and always after the building
     * constructor has laid out a new store.
     */
    private final boolean created;

    /**
     * Running position of the next resolved named property; it also feeds the 32768-based stream
     * tag. Only readMessage and writeMessage reset it, so embedded messages read inside
     * readAttachments keep counting from the outer message's value.
     */
    private int nextPropIndex;

    // #endregion

    /// <summary>
    /// Initializes a new instance of the <see cref="MapiStoreReader"/> class
    /// </summary>
    /// <param name="stream">The input stream</param>
    /// <param name="created">Is the newly created store</param>
    public MapiStoreReader(Stream stream, boolean created)
    {
        // Only wraps the stream; nothing is read or written until a method is called.
        this.pstStorage = new MessageStoreWriter(stream);
        this.created = created;
    }

    /**
     * Builds a new store on the stream in the given format; the calls below run in a fixed order,
     * and the folder builders depend on node kinds and ids laid down by the earlier steps.
     */
    public MapiStoreReader(Stream stream, int storeFormat)
    {
        this.pstStorage = new MessageStoreWriter(stream, storeFormat);
        // Template table nodes come first, because the later folder writers set kinds on and copy
        // from nodes 1549 to 1551.
        writeInitialNodes();
        writeStoreRoot();
        writeStoreRecord();
        // Named-property names are initialised before any folder is written, once the store record
        // exists at node 33.
        initNamedPropertyMapper();
        writeRootFolder();
        // Writer changes are committed before writeFolderRoot and the remaining default folders;
        // the store itself is committed only once, after the Deleted Items folder.
        this.getPstStorage().commitChanges();
        this.getPstStorage().writeFolderRoot();
        // Spam search, Top of Personal Folders and Search Root hang under root node 290, and
        // Deleted Items under 32802, the Top of Personal Folders id set by
        // buildTopOfPersonalFolders.
        writeSpamSearchFolder();
        writeTopOfPersonalFolders();
        writeSearchRootFolder();
        writeDeletedItemsFolder();
        this.getPstStorage().getStore().commitChanges();
        this.created = true;
    }

    /// <summary>
    /// Gets the message store writer
    /// </summary>
    MessageStoreWriter pstStorage;

    /// <summary>
    /// Gets the message store writer
    /// </summary>
    public MessageStoreWriter getPstStorage()
    {
        // Returns null after dispose, so any method called on a disposed reader fails when it
        // dereferences the writer.
        return pstStorage;
    }

    /// <summary>
    /// Gets the PST file version
    /// </summary>
    public int getVersion()
    {
        // Many choices in this class hang on whether this is 0, for example display-name tag
        // 805371935 at version 0 and 805371934 otherwise.
        return getPstStorage().getVersion();
    }

    /// <summary>
    /// Returns true if the store is newly created.
    /// </summary>
    public boolean isCreated()
    {
        return created;
    }

    /// <summary>
    /// Store data
    /// </summary>
    private byte[] storeData;

    /**
     * Stays null until readMessageStore runs; every FolderInfo, MessageInfo and entry id built
     * here receives whatever it holds at that moment.
     */
    public byte[] getStoreData()
    {
        return storeData;
    }

    /// <summary>
    /// Reads the message stored under the specified node
    /// </summary>
    public MapiMessage readMessage(long messageNid)
    {
        try
        {
            // Only the low 32 bits are checked, so 0x100000000L is also rejected as zero.
            if ((messageNid & 0xffffffffL) == 0L)
            {
                throw new ArgumentException("Node Id can not be zero", "messageNid");
            }

            // Clears the named-property state so the mapping attached to this message holds only
            // its own properties.
            this.nextPropIndex = 0;
            namedProperties.clear();
            guidList.clear();
            nameIdStream = null;
            stringStream = null;

            // A null record means the node could not be opened and is reported as an
            // InvalidOperationException, which closes the reader below.
            final MapiPropertySerializer propRecord = getPstStorage().openNode(messageNid);

            if (propRecord == null)
            {
                throw new InvalidOperationException("Could not read message");
            }

            // For version 1 stores that carry tag 269680898, tag 236912651 is set to 1 before the
            // message is built.
            if (getVersion() == 1 && propRecord.getProperties().contains(269680898L))
            {
                propRecord.getProperties().get_Item(236912651L).setInt32(1L);
            }

            // Properties are converted first; recipients and attachments are then added to the
            // built message from the node's sub-tables.
            final MapiMessage message = buildMessage(propRecord);

            readRecipients(messageNid, message);

            readAttachments(messageNid, message);

            // A mapping is attached only when resolveNamedProperties added something during this
            // read, including named properties of embedded messages.
            if (namedProperties.size() != 0)
            {
                message.setNamedPropertyMapping(createNamedPropertyStorage());
            }

            return message;
        }
        catch (InvalidOperationException ex)
        {
            // Closing disposes the writer, so after any failure here the reader cannot be used
            // again.
            closeReader();
            throw ex;
        }
        catch (ArgumentException arg)
        {
            // Argument errors from lower layers are wrapped so callers see a single exception
            // type.
            closeReader();
            throw new InvalidOperationException("Could not read message", arg);
        }
    }

    public MapiMessageData readMessageStore()
    {
        final MapiMessageData messageData = new MapiMessageData();

        try
        {
            // Node 33 is where writeStoreRecord saves the store record when a store is created;
            // each of its properties is copied under its own tag.
            for (MapiProperty property : (ICollection<MapiProperty>) getPstStorage().openNode(33L).getProperties().getValues())
            {
                messageData.getMapiProperties().add(property.getTag(), property);
            }

            // Caches the binary body so later entry ids and infos can embed it.
            storeData = messageData.getBinaryBody();
            return messageData;
        }
        catch (ArgumentException arg)
        {
            closeReader();
            throw new InvalidOperationException("Could not read message store", arg);
        }
    }

    /// <summary>
    /// Enumerates subfolders
    /// </summary>
    public IGenericEnumerable<FolderInfo> enumerateSubFolders(FolderInfo parent, MailQuery filter)
    {
        if (parent == null)
        {
            throw new ArgumentNullException("parent");
        }

        // The subfolder table is addressed as a node of type 13 with the parent's index, the kind
        // set on node 1549 when a store is created.
        final Nid listNid = new Nid((short) 13, parent.getNid().getIndex());
        final MapiPropertyTable table = getPstStorage().openTable(listNid);

        if (table == null)
        {
            throw new InvalidOperationException("Could not read subfolders");
        }

        // Iteration is lazy: rows are read only as the caller advances, and the filter is
        // converted once in the enumerable's constructor.
        return new FolderInfoEnumerable(table, this, filter);
    }

    /// <summary>
    /// Returns subfolders for the specified folder.
    /// </summary>
    public FolderInfoCollection listSubFolders(FolderInfo parent, MailQuery filter)
    {
        if (parent == null)
        {
            throw new ArgumentNullException("parent");
        }

        final FolderInfoCollection collection = new FolderInfoCollection();

        try
        {
            // Materialises every subfolder, so read errors surface here rather than during the
            // caller's later use.
            for (FolderInfo info : enumerateSubFolders(parent, filter))
            {
                collection.addItem(info);
            }

            return collection;
        }
        catch (InvalidOperationException ex)
        {
            // Any failure disposes the reader before rethrowing.
            dispose();
            throw ex;
        }
        catch (ArgumentException arg)
        {
            dispose();
            throw new InvalidOperationException("Could not read subfolders", arg);
        }
    }

    /// <summary>
    /// Returns messages in a folder
    /// </summary>
    public MessageInfoCollection listMessages(FolderInfo parent)
    {
        if (parent == null)
        {
            throw new ArgumentNullException("parent");
        }

        final MessageInfoCollection collection = new MessageInfoCollection();
        // Looks up block descriptors of type 4 whose parent is the folder, instead of walking the
        // folder's contents table as enumerateMessageInfos does.
        final Iterable<BlockDescriptor> messageDescriptors = getPstStorage().getStore().findDescriptorsByKind(parent.getNid(), (short) 4);

        for (BlockDescriptor descriptor : messageDescriptors)
        {
            MessageInfo info;
            try
            {
                final MapiPropertySerializer record = getPstStorage().openNode(descriptor.getNid().getValue());
                // Each MessageInfo receives the current storeData so its entry id can be built.
                info = new MessageInfo(record, descriptor.getNid(), storeData);
            }
            catch (RuntimeException rex)
            {
                // A message that fails to open is skipped silently and the listing continues.
                continue;
            }

            collection.addItem(info);

            // With a license status of 0 the listing stops after 50 messages.
            if ((collection.size() == 50) && (LicenseLoader.getLicenseStatus() == 0))
            {
                break;
            }

        }

        return collection;
    }

    /// <summary>
    /// Enumerates messages in a folder
    /// </summary>
    public IGenericEnumerable<MessageInfo> enumerateMessageInfos(FolderInfo parent, int offset, int requestedCount, MailQuery filter)
    {
        if (parent == null)
        {
            throw new ArgumentNullException("parent");
        }

        // Folders whose node id has type 3 list their messages from a type-16 table; all others
        // use the type-14 contents table.
        final Nid listNid = (parent.getNid().getType() == 3) ? new Nid((short) 16, parent.getNid().getIndex()) : new Nid((short) 14, parent.getNid().getIndex());

        final MapiPropertyTable table = getPstStorage().openTable(listNid);

        if (table == null)
        {
            throw new InvalidOperationException("Could not read messages in folder");
        }

        // A negative requestedCount means no limit and 0 means an empty result; see
        // MessageInfoEnumerator.
        return new MessageInfoEnumerable(table, storeData, requestedCount, offset, filter);
    }

    /// <summary>
    /// Enumerates messages in a folder
    /// </summary>
    public IGenericEnumerable<MessageObject> enumerateMessageObjects(FolderInfo parent)
    {
        if (parent == null)
        {
            throw new ArgumentNullException("parent");
        }

        // The folder's table is opened only when iteration starts, so an unreadable folder fails
        // at that point instead of here.
        return new MessageObjectEnumerable(this, parent);
    }

    /// <summary>
    /// Enumerates messages in a folder
    /// </summary>
    public IGenericEnumerable<MapiMessage> enumerateMapiMessages(FolderInfo parent)
    {
        if (parent == null)
        {
            throw new ArgumentNullException("parent");
        }

        return new MapiMessageEnumerable(this, parent);
    }

    /// <summary>
    /// Enumerates message's entry ids in a folder
    /// </summary>
    public IGenericEnumerable<String> enumerateEntryIds(FolderInfo parent)
    {
        if (parent == null)
        {
            throw new ArgumentNullException("parent");
        }

        return new StringEntryEnumerable(this, parent);
    }

    /// <summary>
    /// Writes the message to a stream
    /// </summary>
    public void writeMessage(long messageNid, Stream output)
    {
        try
        {
            // Same low-32-bit zero check as readMessage.
            if ((messageNid & 0xffffffffL) == 0L)
            {
                throw new ArgumentException("Node Id can not be zero", "messageNid");
            }

            final MapiMessagePropertyStream messageHeader = new MapiMessagePropertyStream();
            final MapiPropertyCollection storageCollection = new MapiPropertyCollection();
            final CompoundFileWriter compoundFileWriter = new CompoundFileWriter(output);
            // Named-property state is reset so the name-id storage written at the end covers only
            // this message.
            this.nextPropIndex = 0;
            namedProperties.clear();
            guidList.clear();
            nameIdStream = null;
            stringStream = null;

            final MapiPropertyValueReader propertyReader = new MapiPropertyValueReader(messageNid, getPstStorage().getStore());
            MapiPropertyHolder property = propertyReader.getHolder();
            while (property != null)
            {
                property = propertyReader.getHolder();
                if (property != null && property.getData() != null)
                {
                    // Properties whose high word lies in 0x8000 to 0xFFFE are held back for
                    // named-property resolution; the two subject ids go through
                    // writeSubjectRecord, which also derives prefix and normalized subject; all
                    // others are written as they are.
                    if (((property.getId() >> 16) >= 0x8000) && ((property.getId() >> 16) <= 0xFFFE))
                    {
                        storageCollection.add(property.getId(), property.toMapiProperty());
                    }
                    else if ((property.getId() == 3604510L) || (property.getId() == 3604511L))
                    {
                        writeSubjectRecord(property, compoundFileWriter.getRoot(), messageHeader, compoundFileWriter);
                    }
                    else
                    {
                        compoundFileWriter.writePropertyRecord(property, compoundFileWriter.getRoot(), messageHeader);
                    }
                }
            }

            // Tag 873267203 is always written, with 265849 for version 0 stores and 134777
            // otherwise.
            compoundFileWriter.writePropertyValue(873267203L, BitConverter.getBytes(getVersion() == 0 ? 265849L : 134777L), compoundFileWriter.getRoot(), messageHeader);

            // Resolution must run before createNamedPropertyStorage below, because it fills
            // namedProperties, guidList and the two byte streams that the storage is built from.
            final MapiPropertyCollection resolvedCollection = resolveNamedProperties((IDictionary) storageCollection);
            for (MapiNamedProperty namedProperty : (ICollection<MapiNamedProperty>) resolvedCollection.getValues())
            {
                if (namedProperty.getData() != null)
                {
                    // Named properties are written under their new tags; entries without data are
                    // skipped.
                    compoundFileWriter.writePropertyValue(namedProperty.getTag(), namedProperty.getData(), compoundFileWriter.getRoot(), messageHeader);
                }
            }

            // The recipient and attachment counts go into the top-level properties header, so both
            // sub-storages are written before the header stream is built.
            final int recipientsStorage = writeRecipients(messageNid, compoundFileWriter);
            final int attachmentsStorage = writeAttachments(messageNid, compoundFileWriter);
            final MemoryStream messageProperties = messageHeader.buildStream(recipientsStorage, attachmentsStorage);
            compoundFileWriter.writePropertiesStream(messageProperties.toArray(), compoundFileWriter.getRoot());
            // The name-id storage is created before its streams are written into it by name.
            compoundFileWriter.writeNameIdStorage();

            final MapiPropertyCollection namedPropertyCollection = createNamedPropertyStorage().getProperties();

            for (MapiProperty namedProperty : (ICollection<MapiProperty>) namedPropertyCollection.getValues())
            {
                if (namedProperty.getData() != null)
                {
                    compoundFileWriter.writeProperty(namedProperty, "__nameid_version1.0");
                }
            }

            // Nothing is complete in the output stream until finish runs.
            compoundFileWriter.finish();

        }
        catch (InvalidOperationException ex)
        {
            closeReader();
            throw ex;
        }
        catch (ArgumentException arg)
        {
            closeReader();
            throw new InvalidOperationException("Could not read message", arg);
        }
    }

    /// <summary>
    /// Reads the property from the specified node
    /// </summary>
    public MapiProperty readProperty(long messageNid, long tag)
    {
        // Reads the raw bytes of one property without building the whole message.
        final byte[] propertyBytes = getPstStorage().readPropertyBytes(messageNid, tag);

        // Returns null when the node has no value for the tag.
        return (propertyBytes != null) ? new MapiProperty(tag, propertyBytes) : null;

    }

    /// <summary>
    /// Returns messages in a folder
    /// </summary>
    public MessageInfoCollection listMessageInfosRange(FolderInfo parent, int offset, int count, MailQuery filter)
    {
        if (parent == null)
        {
            throw new ArgumentNullException("parent");
        }

        final MessageInfoCollection collection = new MessageInfoCollection();

        try
        {
            //
            // Retrieve messages
            //

            for (MessageInfo info : enumerateMessageInfos(parent, offset, count, filter))
            {
                collection.addItem(info);
            }

            return collection;
        }
        catch (FileCorruptedException ex)
        {
            // A corrupted file is passed on without closing the reader, unlike the other failures.
            throw ex;
        }
        catch (InvalidOperationException ex)
        {
            closeReader();
            throw ex;
        }
        catch (ArgumentException arg)
        {
            // dispose and closeReader release the same writer.
            dispose();
            throw new InvalidOperationException("Could not read messages in folder", arg);
        }
    }

    /// <summary>
    /// Returns messages in a folder
    /// </summary>
    public MessageInfoCollection listMessageInfos(FolderInfo parent)
    {
        // Offset 0 with count -1 lists every row, since the enumerator stops on count only when it
        // is positive.
        return listMessageInfosRange(parent, 0, -1, null);
    }

    /// <summary>
    /// Reads the folder
    /// </summary>
    public FolderInfo readFolder(long folderNid)
    {
        try
        {
            if ((folderNid & 0xffffffffL) == 0L)
            {
                // Same low-32-bit zero check as readMessage.
                throw new ArgumentException("Node Id can not be zero", "folderNid");
            }

            // The node is opened only to prove it exists; FolderInfo reads its own data through
            // this reader.
            final MapiPropertySerializer propRecord = getPstStorage().openNode(folderNid);
            if (propRecord == null)
            {
                throw new InvalidOperationException("Could not read folder");
            }

            return new FolderInfo(this, folderNid, storeData);
        }
        catch (InvalidOperationException ex)
        {
            closeReader();
            throw ex;
        }
        catch (ArgumentException arg)
        {
            closeReader();
            throw new InvalidOperationException("Could not read folder", arg);
        }
    }

    /// <summary>
    /// Saves MapiMessage
    /// </summary>
    /// <param name="folder">The message folder</param>
    /// <param name="message">The message</param>
    /// <returns>Message Entry Id</returns>
    public String addMessage(FolderInfo folder, MapiMessage message)
    {
        return this.addMessage(folder, message, null, null, false);
    }

    /// <summary>
    /// Saves MapiMessage
    /// </summary>
    /// <param name="folder">The message folder</param>
    /// <param name="message">The message</param>
    /// <param name="callback">Additional actions</param>
    /// <param name="nbMapper">The NamedProperty Mapper</param>
    /// <param name="deferred">Do not commit changes</param>
    /// <returns>Message Entry Id</returns>
    public String addMessage(FolderInfo folder, MapiMessage message, RecordTable callback, NamedPropertyMapper nbMapper, boolean deferred)
    {
        // Both checks run before anything is written, so a bad argument leaves the store
        // untouched.
        if (folder == null)
        {
            throw new ArgumentNullException("folder", "The folder can not be null.");
        }

        if (message == null)
        {
            throw new ArgumentNullException("message", "The message can not be null.");
        }

        // The replacement class is written in Unicode under tag 1703967 when the message can store
        // Unicode, and in the default code page under 1703966 otherwise.
        if ("IPF.Appointment".equals(folder.getContainerClass()) && "IPM.Schedule.Meeting.Request".equals(message.getMessageClass()))
        {
            // meeting requests stored in a calendar folder become appointments
            if (message.isStoreUnicodeOk())
            {
                message.setProperty(new MapiProperty(1703967L, CodePage.getUnicode().getBytes("IPM.Appointment")));
            }
            else
            {
                message.setProperty(new MapiProperty(1703966L, CodePage.getDefault().getBytes("IPM.Appointment")));
            }
        }

        // The storage writes the message nodes and returns the row values destined for the
        // folder's contents table.
        final MapiPropertyCollection propertyCollection = getPstStorage().addMessage(message, folder, nbMapper,deferred);

        if ("IPF.Appointment".equals(folder.getContainerClass()))
        {
            // Calendar folders get tag 236388355 set to 0 in the row.
            propertyCollection.add(236388355L, MapiProperty.ofInt32(236388355L, 0L));
        }

        // Tag 1743978499 takes the store header's next node id, masked to its low 32 bits.
        propertyCollection.add(1743978499L, MapiProperty.ofInt32(1743978499L, getPstStorage().getStore().getHeader().getNextNid() & 0xffffffffL));

        if (!deferred)
        {
            // Without deferral the row goes into the folder's type-14 table, the folder counts are
            // adjusted and the store is committed; with deferral nothing is committed and the row
            // goes to the callback, or nowhere when the callback is null.
            getPstStorage().writeEntryProperties(propertyCollection, folder.getNid(), (short) 14);

            // Bit 0 clear means unread: flags 0 gives true, flags 1 gives false.
            final boolean isUnread = (message.getFlags() & 1L) != 1L;
            getPstStorage().adjustFolderCount(folder, isUnread, false);

            getPstStorage().getStore().commitChanges();

        }
        else if (callback != null)
        {
            callback.writeProperties(propertyCollection);
        }

        // The new message's node id is read back from tag 1743912963 of the returned collection
        // and wrapped with storeData into the entry id.
        final byte[] entryIdBytes = MapiUtils.wrapWithHeader(new Nid(propertyCollection.get_Item(1743912963L).getInt32()), storeData);

        // A null entry id yields an empty string instead of null.
        return (entryIdBytes == null) ? StringArrayUtil.EMPTY : BoolUtil.bytesToString(entryIdBytes);
    }

    /// <summary>
    /// Saves a file as a message
    /// </summary>
    /// <param name="fileName">The file name</param>
    /// <param name="messageClass">The message class</param>
    /// <param name="folder">The message folder</param>
    /// <returns>Message Entry Id</returns>
    String addFileMessage(String fileName, String messageClass, FolderInfo folder)
    {
        // The subject is taken from the file name and is reused as the attachment name below.
        final String subject = StringEncoder.getFileName(fileName);
        final MapiMessage message = new MapiMessage("from@test.com", "to@test.com", subject, "", 1);
        // The constructor adds a recipient; clearing leaves the saved item with none.
        message.getRecipients().clear();

        // A null or empty class falls back to IPM.Document.
        if (StringArrayUtil.isNullOrEmpty(messageClass))
        {
            messageClass = "IPM.Document";
        }

        message.setProperty(new MapiProperty(1703967L, CodePage.getUnicode().getBytes(messageClass)));
        // These tags are set to empty values so they are present on the item but hold nothing.
        message.setProperty(new MapiProperty(203030559L, new byte[0]));
        message.setProperty(new MapiProperty(203358239L, new byte[0]));
        message.setProperty(new MapiProperty(202965250L, new byte[0]));
        message.setProperty(new MapiProperty(203227394L, new byte[0]));
        message.setProperty(new MapiProperty(235143199L, new byte[0]));
        message.setProperty(new MapiProperty(235077663L, new byte[0]));
        message.setProperty(new MapiProperty(235012127L, new byte[0]));

        // Tags 268435487 and 269025538 are removed from the properties, the sub-storages and the
        // property stream, so no copy of either remains.
        message.getProperties().remove(268435487L);
        message.getSubStorages().remove(268435487L);
        message.getPropertyStream().getProperties().remove(268435487L);
        message.getProperties().remove(269025538L);
        message.getSubStorages().remove(269025538L);
        message.getPropertyStream().getProperties().remove(269025538L);

        // One timestamp is taken and cloned into both date tags, so they are equal.
        final DateTime fileInfo = DateTime.getNow().Clone();

        message.setProperty(MapiProperty.ofDateTime(805830720L, fileInfo.Clone()));
        message.setProperty(MapiProperty.ofDateTime(235274304L, fileInfo.Clone()));

        final FileStream afs = FileUtils.openRead(fileName);
        try
        {
            // The whole file is read into memory; its length is cast to int.
            final byte[] attachData = new byte[(int) afs.getLength()];
            afs.read(attachData, 0, Array.boxing(attachData).getLength());

            message.getAttachments().add(subject, attachData);

            afs.close();
        }
        finally
        {
            // The stream is disposed even when reading or attaching throws.
            if (afs != null)
              afs.dispose();
        }

        // Saved through the plain overload: no mapper, no callback, committed at once.
        return addMessage(folder, message);
    }

    /// <summary>
    /// Moves the message to a new folder
    /// </summary>
    /// <param name="info">The message info</param>
    /// <param name="destFolder">The destination folder</param>
    void moveMessage(MessageInfo info, FolderInfo destFolder)
    {
        // The entry id is turned back into the message's node id.
        final Nid messageNid = new Nid(MapiUtils.readChecksum(info.getEntryId()));
        final BlockDescriptor localDescriptor = getPstStorage().getStore().findDescriptor(messageNid);

        // A message already in the destination folder is left as it is and nothing is committed.
        if (localDescriptor.getFixedNid().getValue() == destFolder.getNid().getValue())
        {
            return;
        }

        // Read state comes from bit 0 of tag 235339779, as in addMessage; it drives the count
        // adjustments on both folders.
        final boolean isUnread = (info.getProperties().get_Item(235339779L).getLong() & 1L) != 1L;

        // The row is added to the destination before it is removed from the source, and both
        // folders' counts move by the same read state.
        getPstStorage().writeEntryProperties(info.getProperties(), destFolder.getNid(), (short) 14);
        getPstStorage().adjustFolderCount(destFolder, isUnread, false);

        getPstStorage().updateEntry(localDescriptor.getFixedNid(), messageNid.getValue(), (short) 14);
        final FolderInfo sourceFolder = this.readFolder(localDescriptor.getFixedNid().getValue());
        getPstStorage().adjustFolderCount(sourceFolder, isUnread, true);

        // The message keeps its data and sub-node references but is re-registered with the
        // destination as parent.
        final BlockDescriptor newDesc = new BlockDescriptor(localDescriptor.getNid(), localDescriptor.getDataRef(), localDescriptor.getListRef().getValue(), destFolder.getNid(), 0);
        getPstStorage().getStore().addDescriptor(newDesc);
        getPstStorage().getStore().commitChanges();
    }

    void moveFolder(FolderInfo info, FolderInfo destFolder)
    {
        // Moving a folder onto itself is refused before any lookup.
        if (info.getNid().getValue() == destFolder.getNid().getValue())
        {
            throw new InvalidOperationException("The folder can't be moved into itself");
        }

        // Refused when the destination lies anywhere below the folder, which would make a cycle.
        if (isDescendantFolder(info, destFolder))
        {
            throw new InvalidOperationException("The folder can't be moved into its subfolder");
        }

        final BlockDescriptor localDescriptor = getPstStorage().getStore().findDescriptor(info.getNid());

        // A folder whose parent is already the destination is left alone.
        if (localDescriptor.getFixedNid().getValue() == destFolder.getNid().getValue())
        {
            return;
        }

        // Tag 906625035 is the flag that buildFolderProperties sets from hasSubfolders; a
        // destination without it is marked with 0x01 before it gains the folder.
        if (!destFolder.getProperties().get_Item(906625035L).getBoolean())
        {
            getPstStorage().writeFlags(destFolder.getNid(), destFolder.getProperties(), (byte) 0x01);
        }

        final MapiPropertySerializer record = getPstStorage().openNode(info.getNid().getValue());
        // Tag 1743912963 is added with the folder's own node id, masked to 32 bits, so the row
        // written below identifies it.
        record.getProperties().add(1743912963L, MapiProperty.ofInt32(1743912963L, info.getNid().getValue() & 0xffffffffL));

        // The row goes into the destination's subfolder table (type 13) and is removed from the
        // old parent's.
        getPstStorage().writeEntryProperties(record.getProperties(), destFolder.getNid(), (short) 13);
        getPstStorage().updateEntry(localDescriptor.getFixedNid(), info.getNid().getValue(), (short) 13);

        if (getPstStorage().openEntryWriter(new Nid((short) 13, localDescriptor.getFixedNid().getIndex())).getCount() == 0)
        {
            getPstStorage().writeFlags(destFolder.getNid(), destFolder.getProperties(), (byte) 0x00);
        }

        // As in moveMessage, the descriptor is re-added with the destination as parent before the
        // commit.
        final BlockDescriptor newDesc = new BlockDescriptor(localDescriptor.getNid(), localDescriptor.getDataRef(), localDescriptor.getListRef().getValue(), destFolder.getNid(), 0);
        getPstStorage().getStore().addDescriptor(newDesc);
        getPstStorage().getStore().commitChanges();
    }

    boolean isDescendantFolder(FolderInfo info, FolderInfo destFolder)
    {
        // Walks up from the destination one parent at a time: with A above B above C, moving A
        // into C checks C's parent B, then B's parent A, and returns true.
        final BlockDescriptor localDescriptorDesc = getPstStorage().getStore().findDescriptor(destFolder.getNid());

        // A node that is its own parent is the root (writeRootFolder saves 290 under 290), so the
        // walk ends there with false.
        if (localDescriptorDesc.getFixedNid().getValue() == destFolder.getNid().getValue())
        {
            return false;
        }

        if (info.getNid().getValue() == localDescriptorDesc.getFixedNid().getValue())
        {
            return true;
        }

        // Each step reads the parent folder through readFolder, so a missing ancestor disposes the
        // reader and throws.
        return isDescendantFolder(info, readFolder(localDescriptorDesc.getFixedNid().getValue()));
    }

    /// <summary>
    /// Saves the message store properties
    /// </summary>
    /// <param name="messageStore">The message store</param>
    public void setStoreDisplayName(MapiMessageData messageStore)
    {
        if (messageStore == null)
        {
            throw new ArgumentNullException("messageStore", "The message store could not be null.");
        }

        final String error = "Failed to change display name of message store.";

        // Null and empty collections are rejected before any write.
        if (messageStore.getMapiProperties() == null || messageStore.getMapiProperties().size() == 0)
        {
            throw new InvalidOperationException(StringArrayUtil.concat(new String[]{error, " The message store properties can not be null."}));
        }
        // Version 0 stores use tag 805371935 for the display name and others 805371934.
        final long displayNameTag = getVersion() == 0 ? 805371935L : 805371934L;
        if (messageStore.getMapiProperties().contains(displayNameTag))
        {
            // The whole collection replaces the properties of store node 33, not only the display
            // name.
            getPstStorage().replaceProperties(messageStore.getMapiProperties(), new Nid(33L));
            getPstStorage().getStore().commitChanges();
        }
        else
        {
            throw new InvalidOperationException(StringArrayUtil.concat(new String[]{error, " The message store properties are not contains DisplayName property."}));
        }

    }

    /// <summary>
    /// Closes the store
    /// </summary>
    public void closeReader()
    {
        // Same as dispose; it exists so read failures can close the reader.
        this.dispose();
    }

    void writeSingleProperty(long propertyTag, long nodeNid, MapiPropertyCollection collection)
    {
        final Nid messageNid = new Nid(nodeNid);
        // The node's properties are replaced first; then only the value of propertyTag is copied
        // into the table rows that list the node.
        getPstStorage().replaceProperties(collection, messageNid);
        final IGenericList<MapiPropertyTable.PropertyEntry> propertyList = new List<MapiPropertyTable.PropertyEntry>();
        propertyList.addItem(new MapiPropertyTable.PropertyEntry(propertyTag, collection.get_Item(propertyTag).getData()));
        getPstStorage().writeEntryFields(propertyList, messageNid);
        getPstStorage().getStore().commitChanges();
    }

    FolderInfo createFolder(FolderInfo parent, String displayName, String containerClass)
    {
        for (FolderInfo subFolder : parent.getSubFolders())
        {
            // Any subfolder whose name compares equal, with the comparison's flag set to true,
            // blocks creation; nothing is written in that case.
            if (StringArrayUtil.compare(subFolder.getDisplayName(), displayName, true) == 0)
            {
                throw new InvalidOperationException("Failed to create the folder. The folder with same name already exists.");
            }

        }
        // New folders start with no subfolders, zero counts and the given container class.
        return createFolderFromCollection(parent, buildFolderProperties(displayName, false, containerClass));
    }

    FolderInfo createFolderFromCollection(FolderInfo parent, MapiPropertyCollection collection)
    {
        // The folder nodes are written first; the same collection is then inserted as a row of the
        // parent's type-13 table.
        getPstStorage().writeFolderProperties(collection, parent);
        final MapiPropertyTable table = getPstStorage().openTable(new Nid((short) 13, parent.getNid().getIndex()));
        table.insertRow(collection);
        getPstStorage().getStore().commitChanges();
        // The new folder is read back by the node id in tag 1743912963 of the collection, which
        // must be present after the writes above.
        return readFolder(new Nid(collection.get_Item(1743912963L).getInt32()).getValue());
    }

    void unlinkAndDelete(long messageNid, long folderNid)
    {
        final Nid nodeNid = new Nid(messageNid);
        // The message is unlinked from the folder's table before its node is deleted, and the
        // store is committed once at the end.
        getPstStorage().unlinkEntry(nodeNid, folderNid);
        deleteMessageNode(nodeNid);
        getPstStorage().getStore().commitChanges();
    }

    void deleteMessageNode(Nid node)
    {
        getPstStorage().deleteMessage(node);
    }

    void removeNodeEntry(Nid node)
    {
        getPstStorage().removeNode(node);
    }

    void relinkAndRemove(long messageNid, FolderInfo folder)
    {
        // The read state is read before the node is relinked and removed, while the property is
        // still reachable.
        final MapiProperty unreadProperty = readProperty(messageNid, 235339779L);
        final Nid node = new Nid(messageNid);
        getPstStorage().linkEntry(node, folder.getNid().getValue());
        removeNodeEntry(node);
        // A missing or empty property is treated as read.
        boolean isUnread = false;
        if (unreadProperty != null && unreadProperty.getData() != null)
        {
            isUnread = (unreadProperty.getLong() & 1L) != 1L;
        }

        // The folder counts are adjusted with the last argument true, as for the source folder in
        // moveMessage.
        getPstStorage().adjustFolderCount(folder, isUnread, true);
        getPstStorage().getStore().commitChanges();
    }

    String buildFullPath(Nid nid, String displayName)
    {
        // With writer flags 0 the walk stops at node 32802, the Top of Personal Folders id, so
        // paths start below that folder's parent.
        if (getPstStorage().getFlags() == 0 && (nid.getValue() & 0xffffffffL) == 32802L)
        {
            return displayName;
        }

        // A node without a descriptor has no known parent and the walk fails.
        final BlockDescriptor desc = getPstStorage().getStore().findDescriptor(nid);
        if (desc == null)
        {
            throw new InvalidOperationException("Impossible to find the full path.");
        }

        // A node that is its own parent is the root; the path built so far is returned.
        if (desc.getNid().getValue() == desc.getFixedNid().getValue())
        {
            return displayName;
        }

        // Only type-2 parents are walked. For Inbox under 32802: the name of 32802 is read, giving
        // "Top of Personal Folders\Inbox", and the next call returns that string.
        if (desc.getFixedNid() != null && desc.getFixedNid().getType() == 2)
        {
            final long tag = getVersion() == 0 ? 805371935L : 805371934L;
            MapiProperty property = readProperty(desc.getFixedNid().getValue(), tag);
            if (property == null)
            {
                // A parent without a display name still adds a segment, using whatever getString
                // yields for an empty property.
                property = new MapiProperty(tag, (byte[]) null);
            }

            return buildFullPath(desc.getFixedNid(), StringArrayUtil.format("{0}\\{1}", new Object[]{property.getString(), displayName}));
        }

        throw new InvalidOperationException("Impossible to find the full path.");
    }

    void saveStoreProperties(MapiMessageData messageStore)
    {
            // A nonzero value under tag 1744764931 is replaced by 8 zero bytes before the
            // collection is saved; writeStoreRecord creates it as 0.
            if (messageStore.getMapiProperties().contains(1744764931L) && messageStore.getMapiProperties().get_Item(1744764931L).getLong() != 0)
            {
                messageStore.getMapiProperties().get_Item(1744764931L).setDataCopy(new byte[8]);
            }
            getPstStorage().saveCollection(messageStore.getMapiProperties());
    }

    // #region Implementation
    /// <summary>
    /// Disposes object resources.
    /// </summary>
    @Override
    public void dispose()
    {
        // Releases the writer and then removes this reader from the object registry.
        disposeResources(true);
        ObjectRegistry.release(this);
    }

    /// <summary>
    /// Disposes object resources.
    /// </summary>
    /// <param name="disposing">Determines whether it is safe to dispose other referenced objects.</param>
    protected void disposeResources(boolean disposing)
    {
        // A second call finds pstStorage null and skips the disposal.
        if (disposing && pstStorage != null)
        {
            pstStorage.dispose();
        }

        pstStorage = null;
    }

    /// <summary>
    /// Writes message properties
    /// </summary>
    private void writeMessageProperties(MapiPropertyValueReader propReader, CompoundFileWriter writer, DirectoryNode root)
    {
        // Does what writeMessage does for any storage node, so embedded messages can be written
        // inside an attachment's storage.
        final MapiMessagePropertyStream messageHeader = new MapiMessagePropertyStream();
        final MapiPropertyCollection storageCollection = new MapiPropertyCollection();
        MapiPropertyHolder property = propReader.getHolder();
        while (property != null)
        {
            property = propReader.getHolder();
            if (property != null && property.getData() != null)
            {
                if (((property.getId() >> 16) >= 0x8000) && ((property.getId() >> 16) <= 0xFFFE))
                {
                    storageCollection.add(property.getId(), property.toMapiProperty());
                }
                else if ((property.getId() == 3604510L) || (property.getId() == 3604511L))
                {
                    writeSubjectRecord(property, root, messageHeader, writer);
                }
                else
                {
                    writer.writePropertyRecord(property, root, messageHeader);
                }
            }
        }

        // The same version-dependent value as writeMessage, written into this storage's header.
        writer.writePropertyValue(873267203L, BitConverter.getBytes(getVersion() == 0 ? 265849L : 134777L), root, messageHeader);

        //extract and write named properties
        final MapiPropertyCollection resolvedCollection = resolveNamedProperties((IDictionary) storageCollection);

        for (MapiNamedProperty namedProperty : (ICollection<MapiNamedProperty>) resolvedCollection.getValues())
        {
            if (namedProperty.getData() != null)
            {
                writer.writePropertyValue(namedProperty.getTag(), namedProperty.getData(), root, messageHeader);
            }
        }

        //write recipients and attachments
        final int recipientsStorage = writeRecipients(propReader.rootRef.getDataRef(), writer, root);
        final int attachmentsStorage = writeAttachments(propReader.rootRef.getDataRef(), writer, root);
        final MemoryStream messageProperties = messageHeader.buildStream(recipientsStorage, attachmentsStorage);

        // The header stream is shortened by 8 bytes: from 100 bytes, bytes 0 to 23 are kept and
        // bytes 32 to 99 move to 24 to 91, leaving 92.
        if (messageProperties != null)
        {
            final byte[] temp = messageProperties.toArray();
            final byte[] streamData = new byte[Array.boxing(temp).getLength() - 8];
            // drop 8 bytes after the 24-byte header
            ArrayCopy.copy(Array.boxing(temp), 0, Array.boxing(streamData), 0, 24);
            ArrayCopy.copy(Array.boxing(temp), 32, Array.boxing(streamData), 24, Array.boxing(temp).getLength() - 32);

            writer.writePropertiesStream(streamData, root);
        }

    }

    /// <summary>
    /// Resolves named properties and returns collection of named properties.
    /// </summary>
    private MapiPropertyCollection resolveNamedProperties(IDictionary collection)
    {
        // Any runtime failure inside yields an empty collection; entries added to the shared state
        // before the failure stay there.
        try
        {
            final MapiPropertyCollection resolvedCollection = new MapiPropertyCollection();
            Guid g = new Guid();

            // Node 97 holds the three name-to-id streams, picked by property identifier: 2 for
            // GUIDs, 3 for 8-byte entries, 4 for names.
            final MapiPropertySerializer record = getPstStorage().openNode(97L);
            byte[] lidEntryBytes = null;
            byte[] lidGuidBytes = null;
            byte[] lidStringBytes = null;
            for (MapiProperty property : (ICollection<MapiProperty>) record.getProperties().getValues())
            {
                switch ((int) property.getIdentifier())
                {
                    case 2:
                        lidGuidBytes = property.getData();
                        break;
                    case 3:
                        lidEntryBytes = property.getData();
                        break;
                    case 4:
                        lidStringBytes = property.getData();
                        break;
                }

            }

            // Entry and GUID bytes are required; name bytes are checked only when a string-named
            // property is met.
            if (lidEntryBytes == null)
            {
                throw new InvalidOperationException("Failed to get named properties");
            }

            if (lidGuidBytes == null)
            {
                throw new InvalidOperationException("Failed to get named properties");
            }

            // construct collection of all named props
            for (MapiProperty property : (ICollection<MapiProperty>) collection.getValues())
            {
                final long tag = property.getTag();
                final MapiNamedProperty namedProp = new MapiNamedProperty();
                // Each entry is 8 bytes indexed by the tag's high word minus 0x8000: tag
                // 0x80050003 reads bytes 40 to 47.
                final int index = (int) ((tag >> 16) - 0x8000) * 8;

                // A tag beyond the entry stream is dropped without error.
                if (index >= Array.boxing(lidEntryBytes).getLength())
                {
                    continue;
                }

                final byte[] entryBytes = new byte[8];
                ArrayCopy.copy(Array.boxing(lidEntryBytes), index, Array.boxing(entryBytes), 0, Array.boxing(entryBytes).getLength());

                namedProp.parseData(entryBytes);

                // Slots 1 and 2 use one fixed GUID and are not added to guidList.
                if (namedProp.slot == 1 || namedProp.slot == 2)
                {
                    g = new Guid("00020329-0000-0000-C000-000000000046");
                }
                else if (namedProp.slot >= 3)
                {
                    final byte[] guidBytes = new byte[16];
                    // Slot 3 and above index the GUID stream in 16-byte steps: slot 5 reads bytes
                    // 32 to 47.
                    Array.copy(Array.boxing(lidGuidBytes), (namedProp.slot - 3) * 16, Array.boxing(guidBytes), 0, Array.boxing(guidBytes).getLength());
                    g = new Guid(guidBytes);
                    if (!guidList.containsItem(g.Clone()))
                    {
                        guidList.addItem(g.Clone());
                    }

                    // The slot is renumbered by first appearance: the first distinct GUID met
                    // becomes slot 3 whatever slot it had in the store.
                    namedProp.slot = guidList.indexOfItem(g.Clone()) + 3;
                }

                // The new position comes from the shared counter, so positions keep increasing
                // across calls until the next reset.
                namedProp.propIndex = nextPropIndex;

                String propertyId;
                if (namedProp.getKind() == 0)
                {
                    // Numeric names become four uppercase hex digits, for example keyLow 0x8501
                    // gives "8501".
                    propertyId = HexFormatter.format(namedProp.keyLow, "X4");
                }
                else
                {
                    if (lidStringBytes == null)
                    {
                        throw new InvalidOperationException("Failed to get named properties");
                    }

                    // For string names keyLow is a byte offset into the name stream; the offset
                    // must leave room for the 4-byte length prefix.
                    final int offset = (int) (namedProp.keyLow & 0xffffffffL);
                    final int stringBytesLength = Array.boxing(lidStringBytes).getLength();
                    if (offset < 0 || offset > stringBytesLength - 4)
                    {
                        throw new InvalidOperationException("Failed to get named properties");
                    }

                    final int len = BitConverter.toInt32(lidStringBytes, offset);
                    // The length must fit in what is left after the prefix, otherwise resolution
                    // fails.
                    if (len < 0 || len > stringBytesLength - offset - 4)
                    {
                        throw new InvalidOperationException("Failed to get named properties");
                    }

                    final byte[] nameBytes = new byte[len];
                    ArrayCopy.copy(Array.boxing(lidStringBytes), offset + 4, Array.boxing(nameBytes), 0, len);
                    propertyId = CodePage.getUnicode().getString(nameBytes);

                    // keyLow is rewritten to the name's offset in the output stream: the first
                    // name gets 0, and a 6-byte name makes the next one start at 10.
                    namedProp.keyLow = stringStream == null ? 0L : Array.boxing(stringStream).getLength();

                    // The output name stream stores each name as a 4-byte length followed by its
                    // bytes.
                    stringStream = MapiUtils.concatBytes(stringStream, MapiUtils.concatBytes(BitConverter.getBytes(len), nameBytes));
                }

                // The new tag combines 32768 plus the low 16 bits of the running position with the
                // property's data type.
                final long streamTag = MapiUtils.packInts(32768 + (nextPropIndex & 0xffff), property.getDataType()) & 0xffffffffL;
                final String streamName = getValueStreamName(streamTag, property.getDataType());
                final MapiProperty namedProperty = new MapiProperty(streamName, streamTag, 6L, property.getData());

                namedProp.initFrom(g.Clone(), propertyId, namedProperty);

                // Multi-value entries are copied so list values survive the move to the new tag.
                if (property.getMVEntries() != null)
                {
                    for (Object e : property.getMVEntries())
                    {
                        namedProp.getMVEntries().addItem(e);
                    }

                }

                // The entry's bytes go into the name-id stream and the property is registered both
                // in the result and in the shared map.
                nameIdStream = MapiUtils.concatBytes(nameIdStream, namedProp.toBytes());
                resolvedCollection.add(namedProp.getTag(), namedProp);
                namedProperties.add(namedProp.getTag(), namedProp);
                nextPropIndex += 1;
            }

            return resolvedCollection;
        }
        catch (RuntimeException rex)
        {
            return new MapiPropertyCollection();
        }

    }

    /// <summary>
    /// Builds message from MapiPropertySerializer
    /// </summary>
    private MapiMessage buildMessage(MapiPropertySerializer record)
    {
        // Non-named properties go straight into the message collection; named ones are gathered
        // separately and added only after their tags are rewritten.
        final MapiPropertyCollection stablePropertyCollection = new MapiPropertyCollection();
        final MapiPropertyCollection namedPropertyCollection = new MapiPropertyCollection();

        for (MapiProperty property : (ICollection<MapiProperty>) record.getProperties().getValues())
        {
            // Computed for every property; data types outside getPropertyStreamName's list get an
            // empty name.
            final String streamName = getPropertyStreamName(property.getTag(), property.getDataType());

            switch ((int) property.getTag())
            {
                // Both subject ids are expanded by writeSubjectProperties into subject, prefix and
                // normalized subject.
                case 3604510:
                case 3604511:
                    writeSubjectProperties(stablePropertyCollection, property.getData());
                    break;
                default:
                    final MapiProperty newProp = new MapiProperty(streamName, property.getTag(), 6L, property.getData());

                    // Types 4126 and 4127 carry their multi-values as strings, 4354 as byte
                    // arrays; other types copy no entries.
                    if (newProp.getDataType() == 4126 || newProp.getDataType() == 4127)
                    {
                        for (String entry : (Iterable<String>) property.getMVEntries())
                        {
                            newProp.getMVEntries().addItem(entry);
                        }

                    }
                    else if (newProp.getDataType() == 4354)
                    {
                        for (byte[] entry : (Iterable<byte[]>) property.getMVEntries())
                        {
                            newProp.getMVEntries().addItem(entry);
                        }

                    }

                    if (property.isNamed())
                    {
                        namedPropertyCollection.add(property.getTag(), newProp);
                    }
                    else
                    {
                        stablePropertyCollection.add(property.getTag(), newProp);
                    }

                    break;
            }
        }

        // resolve named properties and add to properties collection
        final MapiPropertyCollection resolvedNamedCollection = resolveNamedProperties((IDictionary) namedPropertyCollection);
        for (MapiNamedProperty property : (ICollection<MapiNamedProperty>) resolvedNamedCollection.getValues())
        {
            // Resolved named properties without data are left out of the message.
            if (property.getData() != null)
            {
                stablePropertyCollection.add(property.getTag(), property);
            }
        }

        // Tag 873267203 is always added with the version-dependent value, as in writeMessage.
        stablePropertyCollection.add(873267203L, MapiProperty.ofInt64(873267203L, getVersion() == 0 ? 265849 : 134777, 0L));

        // Fills in RTF properties before the message is created from the collection.
        fixupMessageProperties(stablePropertyCollection);

        final MapiMessage message = MapiMessage.fromPropertyCollection(stablePropertyCollection, false);

        //set codepage
        if (message.isStoreUnicodeOk())
        {
            // Unicode messages take the store encoding's code page.
            message.cachedCodePage = CodePage.getStoreEncoding().getCodePage();
        }

        return message;
    }

    /// <summary>
    /// Reads attachments from attachment table for the specified message table nid
    /// </summary>
    private void readAttachments(BlockRef messageListRef, MapiMessage msg)
    {
        // A zero reference means the message has no sub-nodes, so there are no attachments.
        if (messageListRef.getValue() == 0)
        {
            return;
        }

        // Sub-tables of kind 17 hold one row per attachment, each row's tag being the attachment's
        // node id.
        final MapiPropertyTable attachmentTable = getPstStorage().findEntryByKind(messageListRef, (short) 17);

        if (attachmentTable != null)
        {
            for (TableRow attchRow : attachmentTable.enumerateRows())
            {
                final MapiAttachment newAttach = new MapiAttachment();

                // Each attachment's own property record is looked up among the message's sub-nodes
                // by that id.
                final MapiPropertySerializer record = getPstStorage().findEntry(messageListRef, new Nid(attchRow.getTag()));
                for (MapiProperty property : (ICollection<MapiProperty>) record.getProperties().getValues())
                {
                    // Properties without data are skipped and get no stream name.
                    if (property.getData() != null)
                    {
                        final String streamName = getPropertyStreamName(property.getTag(), property.getDataType());
                        final MapiProperty newProp = new MapiProperty(streamName, property.getTag(), 6L, property.getData());

                        if (property.getMVEntries().size() != 0)
                        {
                            for (Object e : property.getMVEntries())
                            {
                                newProp.getMVEntries().addItem(e);
                            }

                        }

                        switch (newProp.getDataType())
                        {
                            case 13:
                                // Type-13 values hold a 4-byte node id whose type picks the
                                // handling: 4 is an embedded message and 9 a data stream; other
                                // types add nothing.
                                final Nid objectNid = new Nid(BitConverter.toUInt32(newProp.getData(), 0));

                                if (objectNid.getType() == 4)
                                {
                                    final MapiPropertySerializer objectRecord = getPstStorage().findEntry(record.getMessageEntry().getDataRef(), objectNid);
                                    // The embedded message is built with the same code,
                                    // recursively, so its named properties join this reader's
                                    // shared mapping.
                                    final MapiMessage objectMessage = buildMessage(objectRecord);
                                    readAttachments(objectRecord.getMessageEntry().getDataRef(), objectMessage);
                                    readRecipients(objectRecord.getMessageEntry().getDataRef(), objectMessage);

                                    final MemoryStream mfs = new MemoryStream();
                                    // The embedded message is written out as a complete .msg image
                                    // and kept as the object's data.
                                    objectMessage.writeMsg(mfs);

                                    final MapiObjectProperty objectProperty = new MapiObjectProperty(property.getTag());
                                    objectProperty.setData(mfs.toArray());

                                    for (MapiProperty mapiProperty : (ICollection<MapiProperty>) objectMessage.getProperties().getValues())
                                    {
                                        objectProperty.getProperties().add(mapiProperty.getTag(), mapiProperty);
                                    }

                                    objectProperty.setOleDocumentFormat(OleDocumentFormat.getMicrosoftOutlookMessage());

                                    newAttach.setProperty(objectProperty, 6L, property.getTag());
                                    // The attachment's stream-property entry for the tag gets the
                                    // pair 4294967295 and 16777216; the data-stream case below
                                    // uses 67108864.
                                    newAttach.getPropertyStream().getProperties().add(property.getTag(), MapiProperty.ofInt64(property.getTag(), 4294967295L, 16777216L));
                                }
                                else if (objectNid.getType() == 9)
                                {
                                    // The bytes are gathered from the chunks of every listed
                                    // sub-node, walking root and index blocks in order and
                                    // appending each chunk's data.
                                    final BlockNode streamEntry = getPstStorage().resolveNode(record.getMessageEntry().getDataRef());
                                    byte[] streamBytes = null;

                                    if (streamEntry instanceof ListNode)
                                    {
                                        final ListNode listNode = ((ListNode) streamEntry);

                                        for (AttachmentRef ref : listNode.getEntries())
                                        {
                                            final BlockNode node = getPstStorage().resolveNode(ref.getNodeId());

                                            if (node instanceof BlockIndexRoot)
                                            {
                                                final BlockIndexRoot root = (BlockIndexRoot) node;
                                                for (BlockRef b : root.getBlockIds())
                                                {
                                                    final BlockIndexNode indexNode = (BlockIndexNode) getPstStorage().resolveNode(b);

                                                    for (BlockRef r : indexNode.getBlockIds())
                                                    {
                                                        final BlockNode chunkNode = getPstStorage().resolveNode(r);
                                                        DataChunk chunk = (DataChunk) chunkNode;
                                                        streamBytes = MapiUtils.concatBytes(streamBytes, chunk.getData());
                                                    }

                                                }

                                            }
                                            else if (node instanceof BlockIndexNode)
                                            {
                                                final BlockIndexNode indexNode = (BlockIndexNode) node;
                                                for (BlockRef r : indexNode.getBlockIds())
                                                {
                                                    final BlockNode chunkNode = getPstStorage().resolveNode(r);
                                                    DataChunk chunk = (DataChunk) chunkNode;
                                                    streamBytes = MapiUtils.concatBytes(streamBytes, chunk.getData());
                                                }

                                            }
                                            else if (node instanceof DataChunk)
                                            {
                                                final DataChunk chunk = (DataChunk) node;
                                                streamBytes = MapiUtils.concatBytes(streamBytes, chunk.getData());
                                            }

                                        }

                                    }

                                    if (streamBytes != null)
                                    {
                                        final MapiObjectProperty objectProperty = new MapiObjectProperty(property.getTag());
                                        objectProperty.setData(streamBytes);

                                        long index = 0;
                                        StructuredStorage stg;
                                        // The bytes are tried as a structured storage; when that
                                        // fails the object is kept with an unknown format.
                                        try
                                        {
                                            stg = new StructuredStorage(new MemoryStream(streamBytes));
                                        }
                                        catch (InvalidOperationException ex)
                                        {
                                            stg = null;
                                        }

                                        if (stg != null)
                                        {
                                            for (String key : (ICollection<String>) stg.getRootStorage().getKeys())
                                            {
                                                // Only stream entries of the root storage become
                                                // sub-properties, numbered 0, 1, 2 in key order.
                                                if (stg.getRootStorage().get_Item(key) instanceof MemoryStream)
                                                {
                                                    final byte[] subBytes = ((MemoryStream) stg.getRootStorage().get_Item(key)).toArray();
                                                    final MapiProperty subProperty = new MapiProperty(key, index, 6L, subBytes);
                                                    objectProperty.getProperties().add(index, subProperty);
                                                    index += 1;
                                                }

                                            }

                                            // The object's format comes from the root storage's
                                            // class id.
                                            objectProperty.setOleDocumentFormat(new OleDocumentFormat(stg.getRootStorage().getClassId().Clone()));
                                        }
                                        else
                                        {
                                            objectProperty.setOleDocumentFormat(OleDocumentFormat.getUnknown());
                                        }

                                        newAttach.setProperty(objectProperty, 6L, property.getTag());
                                        newAttach.getPropertyStream().getProperties().add(property.getTag(), MapiProperty.ofInt64(property.getTag(), 4294967295L, 67108864L));
                                    }

                                }

                                break;
                            case 30:
                            case 31:
                            case 258:
                                newAttach.setProperty(newProp);
                                break;
                            default:
                                if (newProp.getDataType() != 13)
                                {
                                    newAttach.setProperty(newProp);
                                }

                                break;
                        }

                        // The attachment number is the count of attachments already on the
                        // message: the third attachment gets 2.
                        newAttach.setProperty(MapiProperty.ofInt32(237043715L, msg.getAttachments().size()));
                        // Attachment names are written with the Unicode flag set for version 0
                        // stores.
                        AttachmentWriter.writeAttachmentNames(newAttach, getVersion() == 0);
                    }

                }

                msg.getAttachments().addMapiAttachment(newAttach);
                // With a license status of 0 reading stops after three attachments.
                if (msg.getAttachments().size() == 3 && (LicenseLoader.getLicenseStatus() == 0))
                {
                    break;
                }

            }

        }
    }

    /// <summary>
    /// Reads attachments from attachment table for the specified message nid
    /// </summary>
    private void readAttachments(long messageNid, MapiMessage msg)
    {
        // Same low-32-bit zero check as readMessage.
        if ((messageNid & 0xffffffffL) == 0L)
        {
            throw new ArgumentException("Node Id can not be zero", "messageNid");
        }

        if (msg == null)
        {
            throw new ArgumentException("msg");
        }

        // The node's sub-node reference leads to the attachment table.
        final BlockRef messageListRef = getPstStorage().getNodeRef(new Nid(messageNid));
        readAttachments(messageListRef, msg);
    }

    /// <summary>
    /// Writes attachments
    /// </summary>
    private int writeAttachments(BlockRef messageListRef, CompoundFileWriter writer, DirectoryNode root)
    {
        // Returns 0, meaning no attachment storages, when the message has no sub-nodes or no
        // attachment table.
        if (messageListRef.getValue() == 0)
        {
            return 0;
        }

        final MapiPropertyTable attachmentTable = getPstStorage().findEntryByKind(messageListRef, (short) 17);
        if (attachmentTable == null)
        {
            return 0;
        }

        int attchCount = 0;

        for (TableRow attchRow : attachmentTable.enumerateRows())
        {
            // Each attachment gets its own child storage named from its position, starting at 0.
            final DirectoryNode currentAttachStorage = writer.addChildStorage(writer.getAttachmentStorageName(attchCount), root);
            final MapiAttachmentPropertyStream attachHeader = new MapiAttachmentPropertyStream();

            MapiProperty newProp;
            final MapiPropertyValueReader propReader = new MapiPropertyValueReader(messageListRef, attchRow.getTag(), getPstStorage().getStore());
            MapiPropertyHolder property = propReader.getHolder();
            while (property != null)
            {
                property = propReader.getHolder();
                if (property != null && property.getData() != null)
                {
                    // Only property 922812429 with an object of type 4 is written as an embedded
                    // message storage; for other object types this property writes nothing.
                    if (property.getId() == 922812429L)
                    {
                        final String attachDataStorageName = "__substg1.0_3701000D";
                        final Nid objectNid = new Nid(BitConverter.toUInt32(property.getData(), 0));

                        if (objectNid.getType() == 4)
                        {
                            final DirectoryNode attachDataStorage = writer.addChildStorage(attachDataStorageName, currentAttachStorage);
                            newProp = new MapiProperty(property.getId(), (byte[]) null);
                            // The header entry is the same 4294967295 and 16777216 pair used when
                            // an embedded message is read.
                            newProp.setInt64(4294967295L, 16777216L);
                            attachHeader.getProperties().add(property.getId(), newProp);

                            final MapiPropertyValueReader objectPropReader = new MapiPropertyValueReader(propReader.rootRef.getDataRef(), objectNid.getValue(), getPstStorage().getStore());
                            // The embedded message is written into its own sub-storage through
                            // writeMessageProperties, so nesting repeats to any depth.
                            writeMessageProperties(objectPropReader, writer, attachDataStorage);
                        }

                    }
                    else
                    {
                        writer.writePropertyRecord(property, currentAttachStorage, attachHeader);
                    }
                }
            }

            // Writes the attachment's 0-based position as its number.
            writer.writePropertyValue(237043715L, BitConverter.getBytes((long) attchCount), currentAttachStorage, attachHeader);
            writer.writePropertiesStream(((MemoryStream) attachHeader.getContent()).toArray(), currentAttachStorage);

            attchCount += 1;

            // With a license status of 0 only three attachments are written; the returned count
            // then includes only these.
            if (attchCount == 3 && (LicenseLoader.getLicenseStatus() == 0))
            {
                break;
            }

        }

        return attchCount != 0 ? attchCount : 0;
    }

    /// <summary>
    /// Reads recipients for the specified message table nid and adds them to the specified message
    /// </summary>
    private void readRecipients(BlockRef messageListRef, MapiMessage msg)
    {
        // No sub-nodes means no recipients.
        if (messageListRef.getValue() == 0)
        {
            return;
        }

        // Recipients come from the kind-18 table, read row by row through a cursor.
        final MapiPropertyTable recipientTable = getPstStorage().findEntryByKind(messageListRef, (short) 18);

        if (recipientTable != null)
        {
            final MapiPropertyTable.RowCursor cursor = recipientTable.createCursor();

            while (cursor.readNextRow())
            {
                final byte[] rowBytes = cursor.getRowBuffer();
                final MapiRecipient recipient = new MapiRecipient();
                recipient.cachedCodePage = msg.getCodePage();

                for (ColumnDefinition column : recipientTable.getHeader().getColumns())
                {
                    // Columns whose high word is 26610 or 26611 are left out.
                    if (((column.getHighWord() & 0xffff) != 26610) && ((column.getHighWord() & 0xffff) != 26611) && rowBytes != null)
                    {
                        byte[] columnData;
                        try
                        {
                            columnData = recipientTable.readColumnValue(column, rowBytes);
                        }
                        catch (RuntimeException ex)
                        {
                            // A column whose value cannot be read is skipped and the rest of the
                            // row is still used.
                            continue;
                        }

                        if (columnData != null)
                        {
                            // Each column becomes a property under its id, named for its storage
                            // stream.
                            final String streamName = getValueStreamName(column.getId() & 0xffffffffL, column.getLowWord());
                            recipient.setProperty(new MapiProperty(streamName, (column.getId() & 0xffffffffL), 6L, columnData));
                        }
                    }
                }

                // Row ids grow by 3 from 2399141888: the first recipient gets 2399141888 and the
                // second 2399141891; the recipient number below is the 0-based position.
                recipient.setProperty(MapiProperty.ofBytes(267780354L, MailRtfConverter.longToBytes(msg.getRecipients().size() * 3 + 2399141888L)));
                recipient.setProperty(MapiProperty.ofInt64(805306371L, msg.getRecipients().size(), 0L));
                msg.getRecipients().addMapiRecipient(recipient);
            }

        }
    }

    /// <summary>
    /// Writes recipients
    /// </summary>
    private int writeRecipients(BlockRef messageListRef, CompoundFileWriter writer, DirectoryNode root)
    {
        if (messageListRef.getValue() == 0)
        {
            return 0;
        }

        final MapiRecipientPropertyStream recipientHeader = new MapiRecipientPropertyStream();
        // Same table and column filter as readRecipients, but each recipient is written into its
        // own storage instead of a MapiRecipient.
        final MapiPropertyTable recipientTable = getPstStorage().findEntryByKind(messageListRef, (short) 18);

        if (recipientTable != null)
        {
            int recipientCount = 0;
            for (TableRow recipientRow : recipientTable.enumerateRows())
            {
                final String recipientStorageName = writer.getRecipientStorageName(recipientCount);
                final byte[] rowBytes = recipientTable.readRowBytes(recipientRow.getTag());
                final DirectoryNode recipientStorage = writer.addChildStorage(recipientStorageName, root);

                for (ColumnDefinition column : recipientTable.getHeader().getColumns())
                {
                    if (((column.getHighWord() & 0xffff) != 26610) && ((column.getHighWord() & 0xffff) != 26611) && rowBytes != null)
                    {
                        // Unlike readRecipients, a failure reading a column is not caught here.
                        final byte[] columnData = recipientTable.readColumnValue(column, rowBytes);
                        if (columnData != null)
                        {
                            writer.writePropertyValue((column.getId() & 0xffffffffL), columnData, recipientStorage, recipientHeader);
                        }
                    }
                }

                // The written row id is the position plus 3 plus 2399141888, so the first
                // recipient gets 2399141891 and the second 2399141892, and the number is 1-based.
                writer.writePropertyValue(267780354L, MailRtfConverter.longToBytes(recipientCount + 3 + 2399141888L), recipientStorage, recipientHeader);
                writer.writePropertyValue(805306371L, BitConverter.getBytes(recipientCount + 1L), recipientStorage, recipientHeader);
                writer.writePropertiesStream(((MemoryStream) recipientHeader.getContent()).toArray(), recipientStorage);

                recipientCount += 1;
            }

            // The count goes into the message header built by the caller.
            return recipientCount != 0 ? recipientCount : 0;
        }

        return 0;
    }

    /// <summary>
    /// Reads recipients for the specified nid and adds them to the specified message
    /// </summary>
    private void readRecipients(long messageNid, MapiMessage msg)
    {
        // Same low-32-bit zero check as readMessage.
        if ((messageNid & 0xffffffffL) == 0L)
        {
            throw new ArgumentException("Node Id can not be zero", "messageNid");
        }

        if (msg == null)
        {
            throw new ArgumentException("msg");
        }

        // Recipients are reached through the message descriptor's list reference, while
        // attachments use getNodeRef.
        final BlockDescriptor messageDescriptor = getPstStorage().getStore().findDescriptor(new Nid(messageNid));
        readRecipients(messageDescriptor.getListRef(), msg);
    }

    /// <summary>
    /// Writes recipients
    /// </summary>
    private int writeRecipients(long messageNid, CompoundFileWriter writer)
    {
        // Same checks as readRecipients, then writing goes into the writer's root storage.
        if ((messageNid & 0xffffffffL) == 0L)
        {
            throw new ArgumentException("Node Id can not be zero", "messageNid");
        }

        if (writer == null)
        {
            throw new ArgumentException("writer");
        }

        final BlockDescriptor messageDescriptor = getPstStorage().getStore().findDescriptor(new Nid(messageNid));
        return writeRecipients(messageDescriptor.getListRef(), writer, writer.getRoot());
    }

    /// <summary>
    /// Writes attachments
    /// </summary>
    private int writeAttachments(long messageNid, CompoundFileWriter writer)
    {
        // Same checks as readAttachments, then writing goes into the writer's root storage.
        if ((messageNid & 0xffffffffL) == 0L)
        {
            throw new ArgumentException("Node Id can not be zero", "messageNid");
        }

        if (writer == null)
        {
            throw new ArgumentException("writer");
        }

        final BlockRef messageListRef = getPstStorage().getNodeRef(new Nid(messageNid));
        return writeAttachments(messageListRef, writer, writer.getRoot());
    }

    private MapiNamedPropertyMappingStorage createNamedPropertyStorage()
    {
        // Packages the current shared named-property state; it reflects only what
        // resolveNamedProperties has added since the last reset.
        return new MapiNamedPropertyMappingStorage(namedProperties, guidList, nameIdStream, stringStream);
    }

    /**
     * Accumulated name-id entries, one per resolved named property; null until the first one.
     */
    private byte[] nameIdStream;

    /**
     * Accumulated names as length-prefixed byte runs; null until the first string-named property.
     */
    private byte[] stringStream;

    /// <summary>
    /// Fixes up message properties
    /// </summary>
    /// <param name="properties"></param>
    private void fixupMessageProperties(MapiPropertyCollection properties)
    {
        long bodyTagA = 269680670L;
        long bodyTagW = 269680898L;

        // When compressed RTF under 269025538 is present, it is decompressed into 269025310 and
        // 236912651 is set to 1.
        if (properties.get_Item(269025538L) != null)
        {
            final RtfCompressor compressedRtf = new RtfCompressor();
            final byte[] rtfData = compressedRtf.decompress(properties.get_Item(269025538L).getData());

            if (rtfData != null)
            {
                properties.add(269025310L, new MapiProperty(269025310L, MapiProperty.signedKind, rtfData));
                properties.add(236912651L, new MapiProperty(236912651L, MapiProperty.signedKind, BitConverter.getBytes(1L)));
            }

        }

        // Without any HTML body under 269680898 or 269680670 the method stops after the RTF step.
        if (properties.get_Item(269680898L) == null && properties.get_Item(269680670L) == null)
        {
            return;
        }

        final CodePage encoding;

        if (properties.get_Item(1071513603L) != null)
        {
            final long encodingCodePage = properties.get_Item(1071513603L).getLong();
            // Code page 50000 defers to tag 1073545219, or to the default when that tag is absent;
            // any other value is used directly.
            if (encodingCodePage == 50000)
            {
                encoding = properties.get_Item(1073545219L) != null ? CodePage.getEncoding((int) properties.get_Item(1073545219L).getLong()) : CodePage.getDefault();
            }
            else
            {
                encoding = CodePage.getEncoding((int) encodingCodePage);
            }
        }
        else
        {
            // default code page
            encoding = CodePage.getDefault();
        }

        String html = StringArrayUtil.EMPTY;
        // Tag 269680898 is preferred; 269680670 is read only when 269680898 is absent.
        if (properties.get_Item(269680898L) != null)
        {
            if (properties.get_Item(269680898L).getData() != null)
            {
                html = encoding.getString(properties.get_Item(269680898L).getData());
            }

        }
        else if (properties.get_Item(269680670L) != null && properties.get_Item(269680670L).getData() != null)
        {
            html = encoding.getString(properties.get_Item(269680670L).getData());
        }

        // HTML is converted to RTF, and the sink reports the code page used to turn the RTF text
        // into bytes.
        final String rtf = RtfCodec.htmlToRtf(html);
        final TextSink sink = new TextSink();
        sink.append(rtf);
        final CodePage codePage = CodePage.getEncoding(sink.getCodePage());
        sink.finish();

        final byte[] rtfData = codePage.getBytes(rtf);

        // The generated RTF is added under 269025310, also when decompressed RTF was added above.
        properties.add(269025310L, new MapiProperty(269025310L, MapiProperty.signedKind, rtfData));

        // Without compressed RTF, the generated bytes are compressed and stored, and 236912651 is
        // set to 1 if absent; otherwise it is set to 0 if absent.
        if (!properties.contains(269025538L))
        {
            final RtfCompressor compressor = new RtfCompressor();
            properties.add(269025538L, new MapiProperty(269025538L, MapiProperty.signedKind, compressor.compress(rtfData)));

            if (!properties.contains(236912651L))
            {
                properties.add(236912651L, new MapiProperty(236912651L, MapiProperty.signedKind, BitConverter.getBytes(1L)));
            }

        }
        else
        {
            if (!properties.contains(236912651L))
            {
                properties.add(236912651L, new MapiProperty(236912651L, MapiProperty.signedKind, BitConverter.getBytes(0L)));
            }

        }
    }

    private String getPropertyStreamName(long tag, int dataType)
    {
        // Gives a stream name to the listed types only; every other type gets an empty name. Tag
        // 0x0037001F gives "__substg1.0_0037001F".
        switch (dataType)
        {
            case 13:
            case 30:
            case 31:
            case 72:
            case 258:
            case 4098:
            case 4099:
            case 4100:
            case 4101:
            case 4102:
            case 4103:
            case 4116:
            case 4126:
            case 4160:
            case 4168:
                return StringArrayUtil.concat(new String[]{"__substg1.0_", HexFormatter2.format(tag, "X8")});

            default:
                return StringArrayUtil.EMPTY;
        }
    }

    /// <summary>
    /// Returns the value stream name
    /// </summary>
    private String getValueStreamName(long tag, int dataType)
    {
        // #region Prepare entry and stream names
        switch (dataType)
        {
            case 13:
            case 30:
            case 31:
            case 258:
            case 4098:
            case 4099:
            case 4100:
            case 4101:
            case 4102:
            case 4103:
            case 4116:
            case 4160:
            case 4168:
                return StringArrayUtil.concat(new String[]{"__substg1.0_", HexFormatter2.format(tag, "X8")});

            default:
                return StringArrayUtil.EMPTY;
        }
        // #endregion
    }

    /// <summary>
    /// Writes subject properties
    /// </summary>
    private void writeSubjectProperties(MapiPropertyCollection properties, byte[] value)
    {
        // Version 0 stores shift every subject tag up by one and encode text with the Unicode code
        // page; other versions use the default code page.
        final int tagOffset = getVersion() == 0 ? 1 : 0;
        // The type suffix is 001F for version 0 and 001E otherwise, giving for example
        // "__substg1.0_0037001F".
        final String subjectStreamName = StringFormatter.format(30 + tagOffset, "X4");
        // A null result after prefix stripping means there is no subject to store.
        final byte[] subjectData = MapiUtils.stripPrefix(value, getVersion());

        if (subjectData == null)
        {
            return;
        }

        properties.add(3604510L + tagOffset, new MapiProperty(StringArrayUtil.concat(new String[]{"__substg1.0_0037", subjectStreamName}), 3604510L + tagOffset, 6L, subjectData));

        final String subjectPrefixRegExp = "^\\w+:\\s";
        // test primary property
        final String subjectText = properties.get_Item(3604510L + tagOffset).getString();

        if (StringArrayUtil.isNullOrEmpty(subjectText))
        {
            return;
        }

        boolean hasPrefix;
        // A prefix is one word, a colon and a whitespace character at the start: "RE: Hello" gives
        // prefix "RE: " and normalized subject "Hello".
        hasPrefix = RegexHelper.isMatch(subjectText, subjectPrefixRegExp);

        if (hasPrefix)
        {
            final RegexMatch mt = RegexHelper.match(subjectText, subjectPrefixRegExp);

            final byte[] subjPrefixData = (tagOffset == 1) ? CodePage.getUnicode().getBytes(mt.getValue()) : CodePage.getDefault().getBytes(mt.getValue());

            // subject prefix
            properties.add(3997726L + tagOffset, new MapiProperty(StringArrayUtil.concat(new String[]{"__substg1.0_003D", subjectStreamName}), 3997726L + tagOffset, 6L, subjPrefixData));

            // clean subject
            final byte[] subjData = (tagOffset == 1) ? CodePage.getUnicode().getBytes(StringArrayUtil.substring(subjectText, mt.getValue().length(), subjectText.length() - mt.getValue().length())) : CodePage.getDefault().getBytes(StringArrayUtil.substring(subjectText, mt.getValue().length(), subjectText.length() - mt.getValue().length()));

            // normalized subject
            properties.add(236781598L + tagOffset, new MapiProperty(StringArrayUtil.concat(new String[]{"__substg1.0_0E1D", subjectStreamName}), 236781598L + tagOffset, 6L, subjData));

        }
        else
        {
            // Without a prefix the normalized subject equals the subject.
            properties.add(236781598L + tagOffset, new MapiProperty(StringArrayUtil.concat(new String[]{"__substg1.0_0E1D", subjectStreamName}), 236781598L + tagOffset, 6L, subjectData));

        }
    }

    /// <summary>
    /// Writes subject properties
    /// </summary>
    /// <param name="property">The subject property</param>
    /// <param name="root">The storage to write into</param>
    /// <param name="writer">The property stream</param>
    /// <param name="messageStorage">The compound file writer</param>
    private void writeSubjectRecord(MapiPropertyHolder property, DirectoryNode root, MapiPropertyStream writer, CompoundFileWriter messageStorage)
    {
        // Same splitting as writeSubjectProperties, written straight into the compound file
        // instead of a collection.
        final int tagOffset = getVersion() == 0 ? 1 : 0;
        final byte[] subjectData = MapiUtils.stripPrefix(property.getData(), getVersion());

        if (subjectData == null)
        {
            return;
        }

        // write subject
        messageStorage.writePropertyValue(3604510L + tagOffset, subjectData, root, writer);

        final String subjectPrefixRegExp = "^\\w+:\\s";
        // test primary property
        final String subjectText = (tagOffset == 1) ? CodePage.getUnicode().getString(subjectData) : CodePage.getDefault().getString(subjectData);

        if (StringArrayUtil.isNullOrEmpty(subjectText))
        {
            return;
        }

        boolean hasPrefix;
        hasPrefix = RegexHelper.isMatch(subjectText, subjectPrefixRegExp);

        if (hasPrefix)
        {
            final RegexMatch mt = RegexHelper.match(subjectText, subjectPrefixRegExp);
            // subject prefix
            messageStorage.writePropertyValue(3997726L + tagOffset, (tagOffset == 1) ? CodePage.getUnicode().getBytes(mt.getValue()) : CodePage.getDefault().getBytes(mt.getValue()), root, writer);
            // clean subject
            messageStorage.writePropertyValue(236781598L + tagOffset, (tagOffset == 1) ? CodePage.getUnicode().getBytes(StringArrayUtil.substring(subjectText, mt.getValue().length(), subjectText.length() - mt.getValue().length())) : CodePage.getDefault().getBytes(StringArrayUtil.substring(subjectText, mt.getValue().length(), subjectText.length() - mt.getValue().length())), root, writer);
        }
        else
        {
            // Without a prefix the subject bytes are written unchanged as the normalized subject.
            messageStorage.writePropertyValue(236781598L + tagOffset, subjectData, root, writer);
        }
    }

    /// <summary>
    /// Writes the initial table nodes
    /// </summary>
    private void writeInitialNodes()
    {
        // Writes the template tables at fixed node ids; the later folder writers set kinds on and
        // copy from these nodes.
        getPstStorage().writeAssociatedTable(1549L);

        getPstStorage().writeContentsTable(1550L);

        getPstStorage().writeFolderTable(1551L);

        getPstStorage().writeMessageTable(1552L);

        getPstStorage().writeRecipientTable(1682L);

        getPstStorage().writeAttachmentTable(1649L);

        // Writes an empty message header and flushes the root so later steps see these nodes.
        getPstStorage().writeMessageHeader(null, false);
        getPstStorage().getStore().flushRoot();
    }

    /// <summary>
    /// Writes spam search folder node
    /// </summary>
    private void writeSpamSearchFolder()
    {
        final MapiPropertyCollection searchFolder = buildSpamSearch(false);

        // The spam search folder is saved at node 8739 with parent 290, matching the id
        // buildSpamSearch puts in the root folder's row.
        getPstStorage().saveMessageWithParent(searchFolder, 8739L, 290L);
        getPstStorage().getStore().flushRoot();
    }

    /// <summary>
    /// Writes Deleted Items folder node
    /// </summary>
    private void writeDeletedItemsFolder()
    {
        final MapiPropertyCollection root = buildDeletedItems(false);

        // Deleted Items is saved as a type-2 node under 32802, the Top of Personal Folders id.
        getPstStorage().saveMessageByKind(root, (short) 2, 32802L);

        // Kinds 13, 14 and 15 go back on the template nodes; 13 is the type enumerateSubFolders
        // opens and 14 the type the message listings open.
        getPstStorage().setNodeKind(1549L, (short) 13);
        getPstStorage().setNodeKind(1550L, (short) 14);
        getPstStorage().setNodeKind(1551L, (short) 15);

        getPstStorage().getStore().flushRoot();
    }

    /// <summary>
    /// Writes Search Root folder node
    /// </summary>
    private void writeSearchRootFolder()
    {
        final MapiPropertyCollection root = buildSearchRoot(false);

        // Search Root is saved under the root node 290.
        getPstStorage().saveMessageByKind(root, (short) 2, 290L);

        getPstStorage().setNodeKind(1549L, (short) 13);
        getPstStorage().setNodeKind(1550L, (short) 14);
        getPstStorage().setNodeKind(1551L, (short) 15);

        getPstStorage().getStore().flushRoot();
    }

    /// <summary>
    /// Writes Top of Personal folders
    /// </summary>
    private void writeTopOfPersonalFolders()
    {
        final MapiPropertyCollection root = buildTopOfPersonalFolders(false);

        // Top of Personal Folders is saved under root node 290, and its subfolder table gets a
        // single Deleted Items row with node id 32866.
        getPstStorage().saveMessageByKind(root, (short) 2, 290L);
        final IGenericList<MapiPropertyCollection> deletedItemsList = new List<MapiPropertyCollection>();

        deletedItemsList.addItem(buildDeletedItems(true));

        getPstStorage().writeRecipientListByKind(1549L, (short) 13, deletedItemsList);

        getPstStorage().setNodeKind(1550L, (short) 14);
        getPstStorage().setNodeKind(1551L, (short) 15);

        getPstStorage().getStore().flushRoot();
    }

    /// <summary>
    /// Writes root folder
    /// </summary>
    private void writeRootFolder()
    {
        // The root has an empty name and is flagged as having subfolders.
        final MapiPropertyCollection root = buildFolderProperties(StringArrayUtil.EMPTY, true, null);

        // The root is saved as its own parent, which is how isDescendantFolder and buildFullPath
        // recognise it.
        getPstStorage().saveMessageWithParent(root, 290L, 290L);

        final IGenericList<MapiPropertyCollection> forlderList = new List<MapiPropertyCollection>();

        // The root's subfolder table gets three rows, carrying node ids 32802, 32834 and 8739.
        forlderList.addItem(buildTopOfPersonalFolders(true));
        forlderList.addItem(buildSearchRoot(true));
        forlderList.addItem(buildSpamSearch(true));

        getPstStorage().writeRecipientList(1549L, 301L, forlderList);

        // The contents and associated tables of the root are pointed at nodes 302 and 303.
        getPstStorage().setNodeRef(1550L, 302L);
        getPstStorage().setNodeRef(1551L, 303L);

        getPstStorage().getStore().flushRoot();
    }

    /// <summary>
    /// Builds folder
    /// </summary>
    /// <param name="folderName">The folder name</param>
    /// <param name="hasSubfolders">Whether the folder has subfolders</param>
    /// <param name="containerClass">The container class</param>
    private MapiPropertyCollection buildFolderProperties(String folderName, boolean hasSubfolders, String containerClass)
    {
        // basic folder properties
        final MapiPropertyCollection root = new MapiPropertyCollection();

        // Names are always stored as Unicode bytes under tag 805371935, the tag
        // setStoreDisplayName uses for version 0.
        final byte[] nameBytes = CodePage.getUnicode().getBytes(folderName);

        root.add(805371935L, new MapiProperty(805371935L, nameBytes));

        // Both counters start at 0.
        root.add(906100739L, MapiProperty.ofInt32(906100739L, 0L));

        root.add(906166275L, MapiProperty.ofInt32(906166275L, 0L));

        // The has-subfolders flag is stored as 0 or 1; moveFolder reads it back as a boolean.
        root.add(906625035L, MapiProperty.ofInt32(906625035L, BoolUtil.toInt(Boolean.valueOf(hasSubfolders))));

        // The container class is stored only when one is given.
        if (!StringArrayUtil.isNullOrEmpty(containerClass))
        {
            root.add(907214879L, new MapiProperty(907214879L, CodePage.getUnicode().getBytes(containerClass)));
        }

        return root;
    }

    /// <summary>
    /// Builds Top of Personal Folders folder
    /// </summary>
    private MapiPropertyCollection buildTopOfPersonalFolders(boolean addNodes)
    {
        // Top of Personal Folders node
        final MapiPropertyCollection topFolder = buildFolderProperties("Top of Personal Folders", true, null);

        // With addNodes the collection becomes a table row: tag 1743912963 holds the node id and
        // 1743978499 the store's next node id, masked to 32 bits.
        if (addNodes)
        {
            topFolder.add(1743912963L, MapiProperty.ofInt32(1743912963L, 32802L));
            topFolder.add(1743978499L, MapiProperty.ofInt32(1743978499L, getPstStorage().getStore().getHeader().getNextNid() & 0xffffffffL));
        }

        return topFolder;
    }

    /// <summary>
    /// Builds Deleted Items folder
    /// </summary>
    private MapiPropertyCollection buildDeletedItems(boolean addNodes)
    {
        //Deleted Items node
        final MapiPropertyCollection deletedItemsFolder = buildFolderProperties("Deleted Items", false, null);

        // The row form carries node id 32866, the same id writeStoreRecord wraps into the
        // deleted-items entry.
        if (addNodes)
        {
            deletedItemsFolder.add(1743912963L, MapiProperty.ofInt32(1743912963L, 32866L));
            deletedItemsFolder.add(1743978499L, MapiProperty.ofInt32(1743978499L, getPstStorage().getStore().getHeader().getNextNid() & 0xffffffffL));
        }

        return deletedItemsFolder;
    }

    /// <summary>
    /// Builds Search Root folder
    /// </summary>
    private MapiPropertyCollection buildSearchRoot(boolean addNodes)
    {
        //Search Root folder
        final MapiPropertyCollection searchRootFolder = buildFolderProperties("Search Root", false, null);

        // The row form carries node id 32834, the same id writeStoreRecord wraps into the search
        // entry.
        if (addNodes)
        {
            searchRootFolder.add(1743912963L, MapiProperty.ofInt32(1743912963L, 32834L));
            searchRootFolder.add(1743978499L, MapiProperty.ofInt32(1743978499L, getPstStorage().getStore().getHeader().getNextNid() & 0xffffffffL));
        }

        return searchRootFolder;
    }

    /// <summary>
    /// Builds Spam Search folder node
    /// </summary>
    /// <param name="addNodes">Adds folder tables</param>
    private MapiPropertyCollection buildSpamSearch(boolean addNodes)
    {
        //SPAM Search Folder 2 node
        final MapiPropertyCollection spamSearchFolder = buildFolderProperties("SPAM Search Folder 2", false, null);

        // The row form carries node id 8739, the node writeSpamSearchFolder saves.
        if (addNodes)
        {
            spamSearchFolder.add(1743912963L, MapiProperty.ofInt32(1743912963L, 8739L));
            spamSearchFolder.add(1743978499L, MapiProperty.ofInt32(1743978499L, getPstStorage().getStore().getHeader().getNextNid() & 0xffffffffL));
        }

        return spamSearchFolder;
    }

    /// <summary>
    /// Writes store root node
    /// </summary>
    private void writeStoreRoot()
    {
        // Starts the writer and creates the root entry before anything else is stored.
        getPstStorage().beginWrite();
        getPstStorage().createRootEntry();
        getPstStorage().getStore().flushRoot();
    }

    /// <summary>
    /// Writes store record (21)
    /// </summary>
    private void writeStoreRecord()
    {
        final MapiPropertyCollection store = new MapiPropertyCollection();

        // A new random GUID is used as the store's provider bytes and is wrapped into each entry
        // id below.
        final byte[] provider = Guid.newGuid().toByteArray();
        store.add(267976962L, new MapiProperty(267976962L, provider));

        final byte[] displayName = CodePage.getUnicode().getBytes("Personal folders");
        store.add(805371935L, new MapiProperty(805371935L, displayName));

        // Entry ids for nodes 32802, 32866 and 32834 are built from the provider bytes before
        // those folders are written.
        final byte[] topEntry = MapiUtils.wrapWithHeader(new Nid(32802L), provider);
        store.add(903872770L, new MapiProperty(903872770L, topEntry));

        final byte[] deletedEntry = MapiUtils.wrapWithHeader(new Nid(32866L), provider);
        store.add(904069378L, new MapiProperty(904069378L, deletedEntry));

        final byte[] searchEntry = MapiUtils.wrapWithHeader(new Nid(32834L), provider);
        store.add(904331522L, new MapiProperty(904331522L, searchEntry));

        // Starts at 0; saveStoreProperties resets it to zero bytes whenever it is nonzero.
        store.add(1744764931L, MapiProperty.ofInt32(1744764931L, 0L));

        // Saved at node 33, where readMessageStore and setStoreDisplayName find it.
        getPstStorage().saveMessage(store, 33L);
        getPstStorage().getStore().flushRoot();
    }

    private void initNamedPropertyMapper()
    {
        // Names are set up in the new store through a mapper bound to this writer, and the root is
        // flushed afterwards.
        final NamedPropertyMapper mapper = new NamedPropertyMapper(getPstStorage());
        mapper.initializeNames();
        getPstStorage().getStore().flushRoot();
    }

    /**
     * Yields entry-id strings for the rows of a folder's contents table.
     */
    private static final class StringEntryEnumerable implements IGenericEnumerable<String>
    {
        private final FolderInfo folder;

        private final MapiStoreReader owner;

        public StringEntryEnumerable(MapiStoreReader reader, FolderInfo folder)
        {
            this.folder = folder;
            this.owner = reader;
        }

        private static final class StringEntryEnumerator implements IGenericEnumerator
        {
            private String current;
            private final StringEntryEnumerable owner;

            private final IGenericEnumerator<TableRow> rows;
            private int count;

            public StringEntryEnumerator(StringEntryEnumerable owner)
            {
                this.owner = owner;
                // Picks the same table as enumerateMessageInfos: type 16 for type-3 folders, type
                // 14 otherwise.
                final Nid listNid = owner.folder.getNid().getType() == 3 ? new Nid((short) 16, owner.folder.getNid().getIndex()) : new Nid((short) 14, owner.folder.getNid().getIndex());

                final MapiPropertyTable table = owner.owner.getPstStorage().openTable(listNid);

                if (table == null)
                {
                    // Raised when iteration starts, because the table is opened in the
                    // enumerator's constructor.
                    throw new InvalidOperationException("Could not read messages in folder");
                }

                rows = table.enumerateRows().iterator();
            }

            /**
             * Advances the enumerator to the next element of the collection.
             * @return  true if the enumerator was successfully advanced to the next element;
             *   false if the enumerator has passed the end of the collection.
             */
            @Override
            public boolean hasNext()
            {
                while (rows.hasNext())
                {
                    if (rows.next() == null)
                    {
                        return false;
                    }

                    // With a license status of 0 enumeration ends after 50 ids.
                    if ((count == 50) && (LicenseLoader.getLicenseStatus() == 0))
                    {
                        return false;
                    }

                    // Ids use the row tag as node id, wrapped with the owner's storeData as in
                    // addMessage.
                    final byte[] bytes = MapiUtils.wrapWithHeader(new Nid(rows.next().getTag()), this.owner.owner.storeData);
                    this.count += 1;
                    current = BoolUtil.bytesToString(bytes);
                    return true;
                }

                return false;
            }

            /**
             * Gets the current element in the collection.
             * @return The current element in the collection.
             */
            public String getCurrent()
            {
                return current;
            }

            /**
             * Sets the enumerator to its initial position, which is before the first element in the collection.
             */
            @Override
            public void reset()
            {
                // The row iterator cannot restart, so reset is refused.
                throw new NotSupportedException();
            }

            /**
             * Disposes the enumerator.
             */
            @Override
            public void dispose() { }
            
            @Override
            public void remove()
            {
                throw new UnsupportedOperationException();
            }

            @Override
            public Object next()
            {
                // Returns the value hasNext stored; hasNext must be called before each next.
                return getCurrent();
            }

            
        }

        /**
         * Returns enumerator.
         */
        @Override
        public IGenericEnumerator<String> iterator()
        {
            return new StringEntryEnumerator(this);
        }

    }

    /**
     * Yields fully read MapiMessage objects for a folder's contents table.
     */
    private static final class MapiMessageEnumerable implements IGenericEnumerable<MapiMessage>
    {
        private final FolderInfo folder;

        private final MapiStoreReader reader;

        public MapiMessageEnumerable(MapiStoreReader reader, FolderInfo folder)
        {
            this.folder = folder;
            this.reader = reader;
        }

        private static final class MapiMessageEnumerator implements IGenericEnumerator
        {
            private MapiMessage current;
            private final MapiMessageEnumerable owner;

            private final IGenericEnumerator<TableRow> rows;

            public MapiMessageEnumerator(MapiMessageEnumerable owner)
            {
                this.owner = owner;

                // Same table choice as the other message enumerators.
                final Nid listNid = owner.folder.getNid().getType() == 3 ? new Nid((short) 16, owner.folder.getNid().getIndex()) : new Nid((short) 14, owner.folder.getNid().getIndex());

                final MapiPropertyTable table = owner.reader.getPstStorage().openTable(listNid);

                if (table == null)
                {
                    throw new InvalidOperationException("Could not read messages in folder");
                }

                this.rows = table.enumerateRows().iterator();
            }

            /**
             * Advances the enumerator to the next element of the collection.
             * @return  true if the enumerator was successfully advanced to the next element;
             *   false if the enumerator has passed the end of the collection.
             */
            @Override
            public boolean hasNext()
            {
                while (rows.hasNext())
                {
                    if (rows.next() == null)
                    {
                        return false;
                    }
                    // Each message goes through readMessage, so named-property state is reset for
                    // every message and a read failure closes the reader.
                    current = this.owner.reader.readMessage(rows.next().getTag());
                    return true;
                }

                return false;
            }

            /**
             * Gets the current element in the collection.
             * @return The current element in the collection.
             */
            public MapiMessage getCurrent()
            {
                return current;
            }

            /**
             * Sets the enumerator to its initial position, which is before the first element in the collection.
             */
            @Override
            public void reset()
            {
                throw new NotSupportedException();
            }

            /**
             * Disposes the enumerator.
             */
            @Override
            public void dispose() { }

            @Override
            public void remove()
            {
                throw new UnsupportedOperationException();
            }

            @Override
            public Object next()
            {
                // Returns the message hasNext loaded.
                return getCurrent();
            }
            
        }

        /**
         * Returns enumerator.
         */
        @Override
        public IGenericEnumerator<MapiMessage> iterator()
        {
            return new MapiMessageEnumerator(this);
        }

        
    }

    /**
     * Yields messages as MessageObject values built from raw property collections rather than
     * through readMessage.
     */
    private static final class MessageObjectEnumerable implements IGenericEnumerable<MessageObject>
    {
        private final FolderInfo folder;

        private final MapiStoreReader reader;

        public MessageObjectEnumerable(MapiStoreReader reader, FolderInfo folder)
        {
            this.folder = folder;
            this.reader = reader;
        }

        private static final class MessageObjectEnumerator implements IGenericEnumerator
        {
            private MessageObject current;
            private final MessageObjectEnumerable owner;

            private final int propertyType;
            private final MapiPropertyTable table;
            private final IGenericEnumerator<TableRow> rows;

            public MessageObjectEnumerator(MessageObjectEnumerable owner)
            {
                this.owner = owner;

                // Same table choice as the other message enumerators.
                final Nid listNid = owner.folder.getNid().getType() == 3 ? new Nid((short) 16, owner.folder.getNid().getIndex()) : new Nid((short) 14, owner.folder.getNid().getIndex());

                this.table = owner.reader.getPstStorage().openTable(listNid);

                if (this.table == null)
                {
                    throw new InvalidOperationException("Could not read messages in folder");
                }

                // 6 is the same value passed as the third argument when MapiProperty objects are
                // built elsewhere in this class.
                this.propertyType = 6;
                this.rows = table.enumerateRows().iterator();
            }

            /**
             * Advances the enumerator to the next element of the collection.
             * @return  true if the enumerator was successfully advanced to the next element;
             *   false if the enumerator has passed the end of the collection.
             */
            @Override
            public boolean hasNext()
            {
                while (rows.hasNext())
                {
                    if (rows.next() == null)
                    {
                        return false;
                    }

                    final MessageObjectPropertiesCollection messageProperties = this.owner.reader.getPstStorage().readProperties(rows.next().getTag(), (AttachmentRef) null);
                    // The same version-dependent value the other read paths add under tag
                    // 873267203, added only when the message lacks it.
                    final int altMimeCodePage = this.owner.reader.getVersion() == 0 ? 265849 : 134777;

                    if (!messageProperties.containsKey(873267203L))
                    {
                        messageProperties.addItem(new MessageObjectProperty(873267203L, this.propertyType, Integer.valueOf(altMimeCodePage)));
                    }

                    final MessageObjectAttachmentsCollection attachments = new MessageObjectAttachmentsCollection();
                    final BlockRef messageListRef = this.owner.reader.getPstStorage().getNodeRef(new Nid(rows.next().getTag()));

                    // Attachments are read from the kind-17 sub-table only when the message has
                    // sub-nodes.
                    if (messageListRef.getValue() != 0)
                    {
                        final MapiPropertyTable attachmentTable = this.owner.reader.getPstStorage().findEntryByKind(messageListRef, (short) 17);

                        if (attachmentTable != null)
                        {
                            for (TableRow attchRow : attachmentTable.enumerateRows())
                            {
                                final MessageObjectPropertiesCollection props = this.owner.reader.getPstStorage().findPropertiesCollection(messageListRef, new Nid(attchRow.getTag()));
                                attachments.addItem(new MessageObjectAttachmentEntity(props));
                            }
                        }
                    }

                    final MessageObjectRecipientsCollection recipients = new MessageObjectRecipientsCollection();
                    final BlockRef recipListRef = this.owner.reader.getPstStorage().getNodeRef(new Nid(rows.next().getTag()));

                    if (recipListRef.getValue() != 0)
                    {
                        // Recipients come from the kind-18 sub-table when there is one.
                        final MapiPropertyTable recepientTable = this.owner.reader.getPstStorage().findEntryByKind(recipListRef, (short) 18);

                        if (recepientTable != null)
                        {
                            for (TableRow recRow : recepientTable.enumerateRows())
                            {
                                final MessageObjectPropertiesCollection props = this.owner.reader.getPstStorage().readPropertyList(recepientTable, recRow);
                                // Row ids follow readRecipients: the first recipient gets
                                // 2399141888 and each next one 3 more, and the number is the
                                // 0-based position.
                                final byte[] rowIdData = MailRtfConverter.longToBytes(recipients.size() * 3 + 2399141888L);

                                props.addItem(new MessageObjectProperty(267780354L, this.propertyType, rowIdData));
                                props.addItem(new MessageObjectProperty(805306371L, this.propertyType, Integer.valueOf(recipients.size())));

                                recipients.addItem(new MessageObjectRecipientEntity(props));
                            }
                        }
                    }

                    // The object is assembled only after properties, attachments and recipients
                    // have been gathered.
                    this.current = new MessageObject(messageProperties, recipients, attachments);
                    return true;

                }

                return false;
            }

            /**
             * Gets the current element in the collection.
             * @return The current element in the collection.
             */
            public MessageObject getCurrent()
            {
                return this.current;
            }

            /**
             * Sets the enumerator to its initial position, which is before the first element in the collection.
             */
            @Override
            public void reset()
            {
                throw new NotSupportedException();
            }

            /**
             * Disposes the enumerator.
             */
            @Override
            public void dispose() { }

            @Override
            public void remove()
            {
                throw new UnsupportedOperationException();
            }

            @Override
            public Object next()
            {
                // Returns the object hasNext built.
                return this.getCurrent();
            }
        }

        /**
         * Returns enumerator.
         */
        @Override
        public IGenericEnumerator<MessageObject> iterator()
        {
            return new MessageObjectEnumerator(this);
        }

       
    }

    /**
     * Yields folders from a subfolder table, optionally filtered by a MailQuery.
     */
    private static final class FolderInfoEnumerable implements IGenericEnumerable<FolderInfo>
    {
        private final MapiPropertyTable table;

        private final MapiStoreReader reader;

        private QueryFilter filter;

        public FolderInfoEnumerable(MapiPropertyTable table, MapiStoreReader reader, MailQuery filter)
        {
            // The query is written as a MailQuery node into memory, loaded into a QueryStore and
            // read back as the filter under key "MailQuery/Key".
            if (filter != null)
            {
                final String filterKey = StringArrayUtil.format("{0}/{1}", new Object[] { "MailQuery", "Key" });
                final QueryStore queryStore = new QueryStore();

                final MemoryStream mstm = new MemoryStream();
                try
                {
                    final QueryWriter queryWriter = QueryWriter.create(mstm);

                    queryWriter.beginNode("MailQuery");
                    filter.writeQueryNode(queryWriter);
                    queryWriter.endNode();
                    queryWriter.flush();

                    mstm.seek(0L, 0);
                    queryStore.load(mstm);
                    queryWriter.close();
                }
                finally
                {
                    // The memory stream is disposed even when writing or loading the query fails.
                    if (mstm != null)
                      mstm.dispose();
                }

                // A null query leaves filter null, which lets every folder through.
                this.filter = queryStore.getFilter(filterKey);
            }

            this.table = table;
            this.reader = reader;
        }

        private static final class FolderInfoEnumerator implements IGenericEnumerator
        {
            private final MapiPropertyTable.RowCursor cursor;
            private FolderInfo current;
            private final FolderInfoEnumerable owner;

            public FolderInfoEnumerator(FolderInfoEnumerable owner)
            {
                this.owner = owner;
                // Each enumerator opens its own cursor, so several iterations over one enumerable
                // do not share position.
                this.cursor = owner.table.createCursor();
            }

            /**
             * Advances the enumerator to the next element of the collection.
             * @return  true if the enumerator was successfully advanced to the next element;
             *   false if the enumerator has passed the end of the collection.
             */
            @Override
            public boolean hasNext()
            {
                while (cursor.readNextRow())
                {
                    final byte[] record = cursor.getRowBuffer();
                    // The first 4 bytes of each row are read as the folder's node id.
                    final Nid valueNid = new Nid(BitConverter.toUInt32(record, 0));

                    // Only type-2 rows become folders; other rows are skipped.
                    if (valueNid.getType() == 2)
                    {
                        this.current = new FolderInfo(this.owner.reader, this.owner.table, valueNid, record);
                        // Rows that fail the filter are skipped and the scan continues.
                        if (this.owner.filter == null || this.current.matches(this.owner.filter))
                        {
                            return true;
                        }
                    }
                }

                return false;
            }

            /**
             * Gets the current element in the collection.
             * @return The current element in the collection.
             */
            public FolderInfo getCurrent()
            {
                return this.current;
            }

            /**
             * Sets the enumerator to its initial position, which is before the first element in the collection.
             */
            @Override
            public void reset()
            {
                throw new NotSupportedException();
            }

            /**
             * Disposes the enumerator.
             */
            @Override
            public void dispose() { }

            @Override
            public void remove()
            {
                throw new UnsupportedOperationException();
            }

            @Override
            public Object next()
            {
                // Returns the folder hasNext stored.
                return this.getCurrent();
            }

            
        }

        // #region IEnumerable implementation
        /**
         * Returns enumerator.
         */
        @Override
        public IGenericEnumerator<FolderInfo> iterator()
        {
            return new FolderInfoEnumerator(this);
        }

        // #endregion
    }

    /**
     * Yields MessageInfo values from a contents table, with a starting row, a row limit and an
     * optional filter.
     */
    private static final class MessageInfoEnumerable implements IGenericEnumerable<MessageInfo>
    {
        private final MapiPropertyTable table;
        private final byte[] storeData;
        private final int count;
        private final int offset;
        private QueryFilter filter;

        public MessageInfoEnumerable(MapiPropertyTable table, byte[] storeData, int count, int offset, MailQuery filter)
        {
            if (filter != null)
            {
                // The query is converted the same way as in FolderInfoEnumerable.
                final String filterKey = StringArrayUtil.format("{0}/{1}", new Object[] { "MailQuery", "Key" });
                final QueryStore queryStore = new QueryStore();

                final MemoryStream mstm = new MemoryStream();
                try
                {
                    final QueryWriter queryWriter = QueryWriter.create(mstm);
                    
                    queryWriter.beginNode("MailQuery");
                    filter.writeQueryNode(queryWriter);
                    queryWriter.endNode();
                    queryWriter.flush();

                    mstm.seek(0L, 0);
                    queryStore.load(mstm);
                    queryWriter.close();
                }
                finally
                {
                    if (mstm != null)
                       mstm.dispose();
                }

                this.filter = queryStore.getFilter(filterKey);
            }
            // A count of 0 yields nothing, a negative count has no limit and a positive count caps
            // the rows read.
            this.table = table;
            this.count = count;
            this.offset = offset;
            this.storeData = storeData;
        }

        private static final class MessageInfoEnumerator implements IGenericEnumerator
        {
            private MessageInfo current;
            private int index;
            private MapiPropertyTable.RowCursor cursor;

            private final MessageInfoEnumerable owner;

            public MessageInfoEnumerator(MessageInfoEnumerable owner)
            {
                this.owner = owner;

                // With count 0 no cursor is created; hasNext checks the count first, so the null
                // cursor is never used.
                if (owner.count != 0)
                {
                    this.cursor = owner.table.createCursor();
                    if (owner.offset > 0)
                    {
                        // Rows before the offset are skipped by seeking, so offset 10 starts at
                        // the eleventh row.
                        this.cursor.seekRow(owner.offset);
                    }
                }
            }

            /**
             * Advances the enumerator to the next element of the collection.
             * @return  true if the enumerator was successfully advanced to the next element;
             *   false if the enumerator has passed the end of the collection.
             */
            @Override
            public boolean hasNext()
            {
                if (this.owner.count == 0)
                {
                    return false;
                }

                while (cursor.readNextRow())
                {
                    // With a license status of 0 enumeration ends after 50 rows; a positive count
                    // ends it after that many rows.
                    if (((index == 50) && (LicenseLoader.getLicenseStatus() == 0)) || ((this.owner.count > 0) && (this.index == this.owner.count)))
                    {
                        return false;
                    }

                    final byte[] record = cursor.getRowBuffer();
                    // index counts rows read, filtered-out ones included, so with a filter the
                    // count limits rows scanned rather than matches.
                    this.index += 1;
                    this.current = new MessageInfo(this.owner.table, record, this.owner.storeData);
                    // Rows that fail the filter are skipped and the scan continues.
                    if (this.owner.filter == null || this.current.matches(this.owner.filter))
                    {
                        return true;
                    }
                }

                return false;
            }

            /**
             * Gets the current element in the collection.
             * @return The current element in the collection.
             */
            public MessageInfo getCurrent()
            {
                return this.current;
            }

            /**
             * Sets the enumerator to its initial position, which is before the first element in the collection.
             */
            @Override
            public void reset()
            {
                throw new NotSupportedException();
            }

            /**
             * Disposes the enumerator.
             */
            @Override
            public void dispose() { }

            @Override
            public void remove()
            {
                throw new UnsupportedOperationException();
            }

            @Override
            public Object next()
            {
                // Returns the MessageInfo hasNext stored.
                return this.getCurrent();
            }

            
        }

        /**
         * Returns enumerator.
         */
        @Override
        public IGenericEnumerator<MessageInfo> iterator()
        {
            return new MessageInfoEnumerator(this);
        }

        
    }
}
