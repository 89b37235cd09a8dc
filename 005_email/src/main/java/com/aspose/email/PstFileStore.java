package com.aspose.email;

import com.aspose.email.internal.convert.ArrayCopier;
import com.aspose.email.internal.core.GcUtil;
import com.aspose.email.internal.util.Guid;
import com.aspose.email.internal.common.NameIdMapper;
import com.aspose.email.internal.b.NumberParser;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.common.ValueConverter;
import com.aspose.email.internal.regex.ImageTagMatch;
import com.aspose.email.internal.regex.ImageTagPattern;
import com.aspose.email.internal.runtime.TypeCast;
import com.aspose.email.internal.text.AsciiEncoder;
import com.aspose.email.internal.xml.XmlNode;
import com.aspose.email.internal.xml.XmlDocument;
import com.aspose.email.internal.xml.QueryWriter;
import com.aspose.email.system.Array;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.IGenericCollection;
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
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

import java.util.Iterator;

/**
 * Holds one MapiStoreReader plus the named-property state rebuilt for each message read or
 * exported; callers that read messages on one instance from several places share that state.
 */
class PstFileStore implements IDisposable
{
    /**
     * Named properties renumbered for the current message, keyed by their new tag; filled by
     * buildNamedPropertyCollection, emptied by resetState and handed to
     * createNamedPropertyMapping.
     */
    private final MapiPropertyCollection cachedProperties = new MapiPropertyCollection();
    /**
     * GUIDs of named properties in first-seen order; a renumbered property whose GUID comes from
     * the entity stream gets this list's position plus 3 as its index.
     */
    private final IGenericList<Guid> namedIds = new List<Guid>();
    /**
     * Set once at construction and reported by isUnicode; the creating constructor sets it to true
     * after every setup step has run.
     */
    private final boolean unicode;
    /**
     * Running counter of renumbered named properties; each new tag's high word is 32768 plus this
     * value, so the first property of a message gets 32768, the second 32769.
     */
    private int namedIndex;
    /**
     * Index stream built so far; each buildNamedPropertyCollection call puts the previous bytes
     * first and appends its new eight-byte entries, so within one message the stream only grows.
     */
    private byte[] namedIdBytes;
    /**
     * Name stream built so far; new names are appended after it, and their offsets are counted
     * from its current length.
     */
    private byte[] namedStringBytes;
    /**
     * Key used by PstHelper.buildHeader when entry ids are built and handed to each MessageInfo;
     * it stays null until setMessageKey is called.
     */
    private byte[] messageKey;
    IGenericList<String> namedPropertyNames = null;

    /**
     * Underlying reader and writer; releaseResources sets it to null, so every member that touches
     * it fails after dispose.
     */
    MapiStoreReader reader;

    /**
     * Opens an existing store on the stream; unlike the other constructor, it runs no setup and
     * writes nothing.
     */
    PstFileStore(Stream stream, boolean streamOwner)
    {
        reader = new MapiStoreReader(stream);
        unicode = streamOwner;
    }

    /**
     * Builds a new store in resultStream; every step below writes through the reader and most end
     * with reader.commit, so the steps keep this order.
     */
    PstFileStore(Stream resultStream, int storeFormat)
    {
        reader = new MapiStoreReader(resultStream, storeFormat);

        // Table templates 1549 to 1552, 1682 and 1649 are registered and the root folder is
        // cleared before any property context is written.
        initStandardProperties();
        initializeStreams();
        writeStoreProperties();
        loadNamedProperties();
        registerNamedProperties();
        // The header and allocations are finished only after the store-level context and the
        // named-property context and sub-tables exist, and before the search, root, folder and
        // message contexts are registered.
        reader.finishHeader();
        reader.finishAllocations();
        registerSearchFolder();
        registerRootFolder();
        registerFolderProperties();
        registerMessageProperties();
        // Pushes all buffered writes to the stream; the unicode flag is only set after every step
        // has succeeded.
        reader.flush();
        unicode = true;
    }

    final int getFormatVersion()
    {
        return reader.getFormatVersion();
    }

    /**
     * Store type from the reader; across this class 0 selects class value 265849, the 805371935
     * name tag and body tags one higher (diff 1), while 1 selects 134777, 805371934 and the lower
     * tags.
     */
    final int getReaderType()
    {
        return reader.getStoreType();
    }

    final boolean isUnicode()
    {
        return unicode;
    }

    final byte[] getMessageKey()
    {
        return messageKey;
    }

    final void setMessageKey(byte[] value)
    {
        messageKey = value;
    }

    final long getStreamOffset()
    {
        return reader.getOffset();
    }

    final MapiStoreReader getReader()
    {
        return reader;
    }

    /**
     * Finds the node of the message named by folderRef and reads every attachment, including
     * embedded messages and OLE data, through readAttachments.
     */
    final MapiAttachmentCollection getAttachments(PackedOffset folderRef)
    {
        return readAttachments(reader.getMessageNode(folderRef));
    }

    /**
     * Reads the records of node 33, the node writeStoreProperties fills with store-level
     * properties; on either failure type the store is disposed and a new InvalidOperationException
     * wraps the cause.
     */
    final IGenericEnumerator<MapiTagValue> enumerateRecords()
    {
        try
        {
            return reader.readProperties(33L, true);
        }
        catch (InvalidOperationException ex)
        {
            closeReader();
            throw new InvalidOperationException(ResourceStringDecoder.decode(new byte[]{}), ex);
        }
        catch (ArgumentException ex)
        {
            closeReader();
            throw new InvalidOperationException(ResourceStringDecoder.decode(new byte[]{}), ex);
        }

    }

    /**
     * Must run before each top-level message read or export, because buildNamedPropertyCollection
     * appends to namedIds and both byte streams and keeps counting with namedIndex; without it an
     * earlier message's named properties would leak into the next mapping.
     */
    private void resetState()
    {
        namedIndex = 0;
        cachedProperties.clear();
        namedIds.clear();
        namedIdBytes = null;
        namedStringBytes = null;
    }

    /**
     * Builds the header properties first, since readMessageHeader resets the named-property state,
     * then adds recipients and attachments, and last attaches the named-property mapping.
     */
    final MapiMessage readMessage(long folderRef)
    {
        MapiMessage message = readMessageHeader(folderRef);
        try
        {
            addRecipientsFrom(folderRef, message);
            addAttachmentsFromFolder(folderRef, message);
            // The mapping is built after the attachments, so named properties of embedded messages
            // read there are also part of cachedProperties; a message with no named properties at
            // all gets no mapping.
            if (cachedProperties.size() != 0)
            {
                message.setNamedPropertyMapping(createNamedPropertyMapping());
            }

            return message;
        }
        catch (ArgumentException ex)
        {
            // Argument failures from recipient or attachment reading are wrapped, so callers see
            // only InvalidOperationException; the reader is not disposed here.
            throw new InvalidOperationException(ResourceStringDecoder.decode(new byte[]{}), ex);
        }
        catch (InvalidOperationException ex)
        {
            throw new InvalidOperationException(ResourceStringDecoder.decode(new byte[]{}), ex);
        }

    }

    /**
     * Reads only the message's own properties; recipients, attachments and the named-property
     * mapping are left for readMessage to add.
     */
    final MapiMessage readMessageHeader(long folderRef)
    {
        // Only the low 32 bits are tested, so 0x100000000 is rejected even though the whole value
        // is not zero.
        if ((folderRef & 4294967295L) == 0)
        {
            throw new ArgumentException(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}));
        }

        resetState();
        try
        {
            return buildMessage(reader.readProperties(folderRef, true));
        }
        catch (ArgumentException ex)
        {
            throw new InvalidOperationException(ResourceStringDecoder.decode(new byte[]{}), ex);
        }
        catch (InvalidOperationException ex)
        {
            throw new InvalidOperationException(ResourceStringDecoder.decode(new byte[]{}), ex);
        }

    }

    /**
     * Exports one message as a compound storage on output: plain properties are written as they
     * are read, named ones are renumbered and written afterwards, then recipients, attachments,
     * the property stream and the name-id storage follow.
     */
    final void writeMessage(long offset, Stream output)
    {
        try
        {
            if ((offset & 4294967295L) == 0)
            {
                throw new ArgumentException(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}));
            }

            // properties records every tag written to the root and later feeds the property
            // stream; subProp holds the named properties held back for renumbering.
            MapiPropertyCollection properties = new MapiPropertyCollection();
            MapiPropertyCollection subProp = new MapiPropertyCollection();
            MsgStorageWriter ole = new MsgStorageWriter(output);

            // Reset only after the writer exists and just before reading, so this export starts
            // with an empty named-property state.
            resetState();
            // Named properties go into subProp, tags 3604510 and 3604511 are split by
            // writeRecordProperty, and every other non-null record is written at once.
            collectRecords(reader.readProperties(offset, true), subProp, properties, ole, ole.getRoot());
            // The class value is 265849 for store type 0 and 134777 otherwise, written as eight
            // little-endian bytes of a long.
            ole.writeTrackedProperty(873267203L, BitConverter.getBytesInt64(getReaderType() == 0 ? 265849L : 134777L), ole.getRoot(), properties);
            // When 269025538 was read, 236912651 is written as 1; otherwise normalizeProperties
            // may derive 269025538 from other body tags, and only a derived value gets written.
            if (properties.get_Item(269025538L) != null)
            {
                ole.writeTrackedProperty(236912651L, BitConverter.getBytesInt64(1L), ole.getRoot(), properties);
            }
            else
            {
                normalizeProperties(properties);
                MapiProperty body = properties.get_Item(269025538L);
                if (body != null)
                {
                    ole.writeProperty(269025538L, body.getData(), ole.getRoot());
                }
            }

            // Named properties are written only after renumbering so their tags match the mapping
            // created at the end; data type 4354 goes through writeMultiValueProperty even without
            // data, others are skipped when data is null.
            Iterator iterator = buildNamedPropertyCollection((IGenericDictionary) subProp).getValues().iterator();
            while (iterator.hasNext())
            {
                MapiNamedProperty namedProperty = (MapiNamedProperty) (MapiProperty) iterator.next();
                if (namedProperty.getDataType() == 4354)
                {
                    ole.writeMultiValueProperty(namedProperty, ole.getRoot(), properties);
                }
                else
                {
                    if (namedProperty.getData() != null)
                    {
                        ole.writeTrackedProperty(namedProperty.getTag(), namedProperty.getData(), ole.getRoot(), properties);
                    }
                }
            }

            // Recipients and attachments are written before the property stream because that
            // stream records both counts.
            int recipCount = writeRecipientsFor(offset, ole);
            int attachCount = writeAttachmentsFor(offset, ole);
            MapiMessagePropertyStream stream = new MapiMessagePropertyStream(properties);
            ole.writePropertyStream(stream.toStream(recipCount, attachCount).toArray(), ole.getRoot());
            // The name-id storage is filled last, after embedded messages written by
            // writeAttachments have also added their named properties to cachedProperties.
            ole.createNameIdStorage();
            for (MapiProperty namedProperty : (IGenericCollection<MapiProperty>) createNamedPropertyMapping().getProperties().getValues())
            {
                if (namedProperty.getData() != null)
                {
                    ole.writeMappingProperty(namedProperty, MsgStorageWriter.NAME_ID_STORAGE);
                }
            }

            // Metered.reportSingleUnit is reached only when the export finished without an
            // exception.
            ole.save();
        }
        catch (InvalidOperationException ex)
        {
            // An InvalidOperationException disposes the store and passes through unchanged, while
            // an ArgumentException is wrapped; both leave the instance unusable.
            closeReader();
            throw ex;
        }
        catch (ArgumentException ex)
        {
            closeReader();
            throw new InvalidOperationException(ResourceStringDecoder.decode(new byte[]{}), ex);
        }
        Metered.reportSingleUnit();
    }

    /**
     * Like enumerateRecords but for any node; it does not dispose on failure, and the new
     * exception does not carry the original as its cause.
     */
    final IGenericEnumerator<MapiTagValue> enumerateRecordsOf(PackedOffset folderRef)
    {
        try
        {
            return reader.readProperties(folderRef.getValue(), true);
        }
        catch (InvalidOperationException ex)
        {
            throw new InvalidOperationException(ResourceStringDecoder.decode(new byte[]{}));
        }

    }

    /**
     * Format version 0 finds folders through properties stored in values or on node 290; version 1
     * uses fixed node ids for folders 0 to 3 and an entry-id search for the rest; any other
     * version yields null.
     */
    final FolderInfo getFolderInfo(int folder, MapiPropertyCollection values)
    {
        if (getFormatVersion() == 0)
        {
            PackedOffset folderRef = getFolderIdFromProperty(folder, values);
            return (folderRef == null) ? null : new FolderInfo(folderRef, this);
        }
        else if (getFormatVersion() == 1)
        {
            long value;
            switch (folder)
            {
                // Version 1 fixed mapping: folder 0 is node 8578, 1 is 8546, 2 is 8610 and 3 is
                // 8642.
                case 0:
                    value = 8578L;
                    return new FolderInfo(new PackedOffset(value), this);
                case 1:
                    value = 8546L;
                    return new FolderInfo(new PackedOffset(value), this);
                case 2:
                    value = 8610L;
                    return new FolderInfo(new PackedOffset(value), this);
                case 3:
                    value = 8642L;
                    return new FolderInfo(new PackedOffset(value), this);
                default:
                    // Folders above 3 read entry-id bytes from node 8578 and then search the
                    // children of node 8514; a missing property or folder 12 gives null, and an
                    // unknown number throws.
                    byte[] entryIdBytes = getEntryIdBytes(folder);
                    return entryIdBytes != null ? findFolderByEntryId(entryIdBytes) : null;
            }
        }
        else
        {
            return null;
        }

    }

    /**
     * Drains the lazy folder enumerator into a collection, so the query filter is applied to every
     * child before returning; a failure disposes the store.
     */
    final FolderInfoCollection listFolders(PackedOffset folderId, MailQuery query, int folderType)
    {
        if (folderId == null)
        {
            throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
        }

        FolderInfoCollection folders = new FolderInfoCollection();
        try
        {
            for (FolderInfo folderInfo : enumerateFolders2(folderId, query, folderType))
            {
                folders.addItem(folderInfo);
            }

            return folders;
        }
        catch (InvalidOperationException ex)
        {
            dispose();
            throw ex;
        }
        catch (ArgumentException ex)
        {
            dispose();
            throw new InvalidOperationException(ResourceStringDecoder.decode(new byte[]{}), ex);
        }

    }

    /**
     * Unfiltered listing from the first row with count -1, the same values enumerateMessageInfos
     * passes.
     */
    final MessageInfoCollection listMessages(PackedOffset folderRef, int options)
    {
        return listMessagesFiltered(folderRef, 0, -1, null, options);
    }

    /**
     * Bit 1 of options lists rows read with option 1, and bit 2 appends rows read with option 2
     * only when the folder's low bits are 2; options 3 on such a folder gives both sets one after
     * the other.
     */
    final MessageInfoCollection listMessagesFiltered(PackedOffset folderRef, int start, int count, MailQuery filter, int options)
    {
        MessageInfoCollection messages = new MessageInfoCollection();
        try
        {
            if ((options & 1) == 1)
            {
                for (MessageInfo messageInfo : enumerateMessageInfosFiltered(folderRef, start, count, filter, 1))
                {
                    messages.addItem(messageInfo);
                }
            }

            if ((options & 2) == 2 && folderRef.getLowBits() == 2)
            {
                for (MessageInfo messageInfo : enumerateMessageInfosFiltered(folderRef, start, count, filter, 2))
                {
                    messages.addItem(messageInfo);
                }
            }
        }
        catch (FileCorruptedException ex)
        {
            // Passes through without disposing, unlike the other two failure types handled below.
            throw ex;
        }
        catch (InvalidOperationException ex)
        {
            closeReader();
            throw ex;
        }
        catch (ArgumentException ex)
        {
            dispose();
            throw new InvalidOperationException(ResourceStringDecoder.decode(new byte[]{}), ex);
        }

        return messages;
    }

    /**
     * Reads each message id of the folder eagerly into MessageInfo objects, skipping any message
     * whose properties throw a RuntimeException instead of failing the whole listing.
     */
    final MessageInfoCollection listMessageInfos(PackedOffset folderId)
    {
        if (folderId == null)
        {
            throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
        }

        MessageInfoCollection items = new MessageInfoCollection();
        for (PackedOffset id : reader.getMessageIds(folderId))
        {
            MessageInfo info = null;
            try
            {
                IGenericEnumerator values = reader.readProperties(id.getValue(), true);
                info = new MessageInfo(values, id, folderId, messageKey);
            }
            catch (RuntimeException tex)
            {
                // A skipped message is not added, so it does not count toward the 50-item cap
                // below.
                continue;
            }

            items.addItem(info);
            // stop early when unlicensed
            if (items.size() == 50 && LicenseLoader.getLicenseStatus() == 0)
            {
                break;
            }
        }

        return items;
    }

    /**
     * Reads a single property of one node; null means the reader returned no data for that tag.
     */
    final MapiProperty getPropertyValue(long offset, long tag)
    {
        byte[] data = reader.readPropertyData(offset, tag);
        return (data != null) ? new MapiProperty(tag, data) : null;
    }

    /**
     * Builds a folder path by climbing parents and formatting each parent's name together with the
     * path built so far; recursion ends at a node that is its own parent or, for format version 0,
     * at a node whose low 32 bits are 32802.
     */
    final String resolvePath(PackedOffset folderRef, String baseName)
    {
        if (reader.getFormatVersion() == 0 && (folderRef.getValue() & 4294967295L) == 32802L)
        {
            return baseName;
        }

        // A null parent, or a parent whose low bits are not 2, ends in an
        // InvalidOperationException rather than a partial path.
        PackedOffset parentRef = reader.getParentFolder(folderRef.getValue());
        if (null != parentRef)
        {
            if (folderRef.getValue() == parentRef.getValue())
            {
                return baseName;
            }
            if (parentRef.getLowBits() == 2)
            {
                // The name tag follows the store type: 805371935 for type 0, 805371934 otherwise.
                long nameTag = getReaderType() == 0 ? 805371935L : 805371934L;
                MapiProperty name = getPropertyValue(parentRef.getValue(), nameTag);
                if (name == null)
                {
                    // A folder without a name property gets a new property carrying only the tag,
                    // so formatting still proceeds.
                    name = new MapiProperty(nameTag);
                }

                return resolvePath(parentRef, StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[] { name.getString(), baseName }));
            }

        }

        throw new InvalidOperationException(ResourceStringDecoder.decode(new byte[]{}));
    }

    /**
     * Walks upward from parentId, one getParentFolder call per step, and returns true as soon as a
     * parent equals descendant, or false when it reaches a node that is its own parent; so it is
     * true when descendant is an ancestor of parentId.
     */
    final boolean isDescendantOf(PackedOffset descendant, PackedOffset parentId)
    {
        PackedOffset newParentId = reader.getParentFolder(parentId.getValue());
        if (newParentId.getValue() == parentId.getValue())
        {
            return false;
        }

        if (descendant.getValue() == newParentId.getValue())
        {
            return true;
        }

        // A FolderInfo is built only to take its node id for the next step of the recursion.
        FolderInfo newParent = new FolderInfo(newParentId, this);
        return isDescendantOf(descendant, newParent.getNodeId());
    }

    final PackedOffset getFolderRef(long offset)
    {
        return reader.getParentFolder(offset);
    }

    /**
     * Returns a lazy, single-pass enumerable; the query is compiled once when the enumerator is
     * built and applied row by row in hasNext.
     */
    final IGenericEnumerable<FolderInfo> enumerateFolders2(PackedOffset folderId, MailQuery query, int folderType)
    {
        if (folderId == null)
        {
            throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
        }

        IGenericEnumerator values = reader.enumerateSubFolders(folderId, folderType);
        return new FolderInfoEnumerator(values, this, query);
    }

    final IGenericEnumerable<MessageInfo> enumerateMessageInfos(PackedOffset folderRef)
    {
        return enumerateMessageInfosFiltered(folderRef, 0, -1, null, 1);
    }

    /**
     * Returns a lazy, single-pass enumerable over the reader's rows for start, count and options;
     * filtering and optional body loading happen inside the enumerator.
     */
    final IGenericEnumerable<MessageInfo> enumerateMessageInfosFiltered(PackedOffset folderRef, int start, int count, MailQuery filter, int options)
    {
        if (folderRef == null)
        {
            throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
        }

        IGenericEnumerator values = reader.enumerateMessageRows(folderRef, start, count, options);
        return new MessageInfoEnumerator(folderRef, values, messageKey, filter, this);
    }

    /**
     * Single-pass enumerator that, on each hasNext, reads the next message id into a MessageObject
     * with its properties, attachments and recipients; next returns the item hasNext produced, so
     * hasNext must run before each next.
     */
    private static class MessageObjectEnumerator implements IGenericEnumerable<MessageObject>, IGenericEnumerator
    {
        public MessageObjectEnumerator(IGenericEnumerator<Long> ids, PstFileStore reader)
        {
            owner = reader;
            // Type 6 is passed to every MessageObjectProperty this enumerator creates.
            propertyType = 6;
            this.ids = ids;
        }

        private MessageObject current;
        private final int propertyType;
        private final IGenericEnumerator<Long> ids;
        private final PstFileStore owner;

        @Override
        public final boolean hasNext()
        {
            int messageClassType = 0;
            if (ids.hasNext())
            {
                MessageObjectPropertiesCollection messageObjectPropertyCollection = owner.reader.readMessageObjectProperties(ids.next().longValue(), null);
                messageClassType = ((owner.getReaderType()) == 0 ? 265849 : 134777);
                // The class tag 873267203 is added only when the message lacks it, with 265849 for
                // store type 0 and 134777 otherwise.
                if (!messageObjectPropertyCollection.containsKey(873267203L))
                {
                    messageObjectPropertyCollection.addItem(new MessageObjectProperty(873267203L, propertyType, Integer.valueOf(messageClassType)));
                }

                MessageObjectAttachmentsCollection messageObjectAttachmentCollection = new MessageObjectAttachmentsCollection();
                MessageObjectRecipientsCollection messageObjectRecipientCollection = new MessageObjectRecipientsCollection();
                TaggedOffset msgOffset = owner.reader.getMessageNode(new PackedOffset(ids.next().longValue()));

                // A zero address means the message has no subnode, so it keeps empty attachment
                // and recipient collections.
                if (msgOffset.getAddress() != 0L)
                {
                    IGenericEnumerator attachIds = owner.reader.enumerateAttachmentIds(msgOffset);
                    while (attachIds.hasNext())
                    {
                        MessageObjectPropertiesCollection attachment = owner.reader.readAttachmentObjectProperties(msgOffset, new PackedOffset(((Long) attachIds.next()).longValue()));
                        messageObjectAttachmentCollection.addItem(new MessageObjectAttachmentEntity(attachment));
                    }

                    IGenericEnumerator recips = owner.reader.enumerateRecipientRows(msgOffset);
                    while (recips.hasNext())
                    {
                        MessageObjectPropertiesCollection recipObjectCollection = owner.reader.readRecipientObjectProperties((PropertyRow) recips.next());
                        // Instance key from the recipient's position: position n gives n * 3 +
                        // 2399141888, so the first recipient gets 2399141888 and the second
                        // 2399141891.
                        byte[] bytes = MapiTagUtil.toInstanceKeyBytes(messageObjectRecipientCollection.size() * 3 + 2399141888L);
                        recipObjectCollection.addItem(new MessageObjectProperty(267780354L, propertyType, bytes));
                        // Tag 805306371 holds the recipient's 0-based position, taken before the
                        // recipient is added.
                        recipObjectCollection.addItem(new MessageObjectProperty(805306371L, propertyType, Integer.valueOf(messageObjectRecipientCollection.size())));
                        messageObjectRecipientCollection.addItem(new MessageObjectRecipientEntity(recipObjectCollection));
                    }

                }

                current = new MessageObject(messageObjectPropertyCollection, messageObjectRecipientCollection, messageObjectAttachmentCollection);
                // One metered unit is reported for each message object produced.
                Metered.reportSingleUnit();
                return true;

            }

            return false;
        }

        public final MessageObject getCurrent()
        {
            return current;
        }

        @Override
        public final void reset()
        {
            throw new NotSupportedException();
        }

        @Override
        public final void dispose()
        {
        }

        /**
         * Returns itself, so the enumerable can be iterated once; reset throws
         * NotSupportedException.
         */
        @Override
        public final IGenericEnumerator<MessageObject> iterator()
        {
            return this;
        }

        @Override
        public void remove()
        {
            throw new UnsupportedOperationException();
        }

        /**
         * Does not advance; it returns whatever the last hasNext call stored.
         */
        @Override
        public Object next()
        {
            return getCurrent();
        }

    }

    /**
     * Turns each message id into a hex string of the entry id from PstHelper.buildHeader; the key
     * array is captured when the enumerator is built, so a later setMessageKey call does not
     * change it.
     */
    private static class EntryIdStringEnumerator implements IGenericEnumerable<String>, IGenericEnumerator
    {
        public EntryIdStringEnumerator(IGenericEnumerator<Long> ids, PstFileStore reader)
        {
            this.ids = ids;
            key = reader.messageKey;
        }

        private String current;
        private final IGenericEnumerator<Long> ids;
        private final byte[] key;

        @Override
        public final boolean hasNext()
        {
            if (ids.hasNext())
            {
                long off = ids.next().longValue();
                byte[] data = PstHelper.buildHeader(new PackedOffset(off), key);
                current = ValueConverter.toHexString(data);
                return true;

            }

            return false;
        }

        public final String getCurrent()
        {
            return current;
        }

        @Override
        public final void reset()
        {
            throw new NotSupportedException();
        }

        @Override
        public final void dispose()
        {
        }

        @Override
        public final IGenericEnumerator<String> iterator()
        {
            return this;
        }

        @Override
        public void remove()
        {
            throw new UnsupportedOperationException();
        }

        @Override
        public Object next()
        {
            return getCurrent();
        }

    }

    /**
     * Single-pass MessageInfo enumerator; with a query it serializes the query into XML under a
     * token7 element, loads it into an XmlDocument and compiles it into a filter node that hasNext
     * tests each row against.
     */
    private static class MessageInfoEnumerator implements IGenericEnumerable<MessageInfo>, IGenericEnumerator
    {
        public MessageInfoEnumerator(PackedOffset folderRef, IGenericEnumerator<PropertyRow> items, byte[] key, MailQuery query, PstFileStore reader)
        {
            keyBytes = key;
            this.query = query;
            owner = reader;
            source = items;
            this.folderRef = folderRef;
            if (query != null)
            {
                String filterQuery = StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[] { StringConstants.token7, StringConstants.token8 });
                XmlDocument helper = new XmlDocument();

                // The query is written to memory and rewound to offset 0 so that load reads from
                // the first byte written rather than from the end.
                MemoryStream ms = new MemoryStream();
                try
                {
                    QueryWriter writer = QueryWriter.create(ms);
                    writer.writeStartElement(StringConstants.token7);
                    query.writeTo(writer);
                    writer.writeEndElement();
                    writer.flush();
                    ms.seek(0L, 0);
                    helper.load(ms);
                    writer.close();
                }
                finally
                {
                    if (ms != null)
                        ms.dispose();
                }

                // The filter is compiled from a format string built from token7 and token8;
                // without a query it stays null and every row is returned.
                filter = helper.compile(filterQuery);
            }

        }

        private final PackedOffset folderRef;
        private final byte[] keyBytes;
        private final MailQuery query;
        private final PstFileStore owner;
        private XmlNode filter;
        private MessageInfo current;
        private final IGenericEnumerator<PropertyRow> source;

        public final MessageInfo getCurrent()
        {
            return current;
        }

        @Override
        public final boolean hasNext()
        {
            MessageInfo filterLevel = null;
            if (filter != null)
            {
                // Reads rows until one matches the filter or the source runs out; each row's body
                // is loaded before matching so the filter can test it.
                do
                {
                    filterLevel = readNext();
                    loadBody(filterLevel);
                }
                while (filterLevel != null && !filterLevel.matches(filter));
            }
            else
            {

                filterLevel = readNext();

            }

            if (filterLevel != null)
            {
                current = filterLevel;
                return true;
            }
            else
            {
                return false;
            }

        }

        /**
         * Loads body text only when the query text contains a given substring; this reads the full
         * message header through the owner, which also resets the owner's named-property state.
         */
        private void loadBody(MessageInfo item)
        {
            if (item != null)
            {
                if (query != null && StringHelper.contains(query.getQueryString(), ResourceStringDecoder.decode(new byte[]{})))
                {
                    item.setBodyText(owner.readMessageHeader(item.getMessageRef().getValue()).getBody());
                }

            }

            return;
        }

        private MessageInfo readNext()
        {
            if (source.hasNext())
            {
                PropertyRow info = source.next();
                // The compiled filter is handed to each MessageInfo as well as tested in hasNext.
                return new MessageInfo(info, folderRef, keyBytes, filter);

            }

            return null;
        }

        @Override
        public final void reset()
        {
            throw new NotSupportedException();
        }

        @Override
        public final void dispose()
        {
        }

        @Override
        public final IGenericEnumerator<MessageInfo> iterator()
        {
            return this;
        }

        @Override
        public void remove()
        {
            throw new UnsupportedOperationException();
        }

        @Override
        public Object next()
        {
            return getCurrent();
        }

    }

    /**
     * Single-pass FolderInfo enumerator; a query is compiled the same way as for messages and
     * tested with PstHelper.matchesFolder, with no extra data loaded per row.
     */
    private static class FolderInfoEnumerator implements IGenericEnumerable<FolderInfo>, IGenericEnumerator
    {
        public FolderInfoEnumerator(IGenericEnumerator<PropertyRow> items, PstFileStore reader, MailQuery query)
        {
            if (query != null)
            {
                String qc = StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[] { StringConstants.token7, StringConstants.token8 });
                XmlDocument helper = new XmlDocument();

                MemoryStream inputStream = new MemoryStream();
                try
                {
                    QueryWriter writer = QueryWriter.create(inputStream);
                    writer.writeStartElement(StringConstants.token7);
                    query.writeTo(writer);
                    writer.writeEndElement();
                    writer.flush();

                    // Rewound so that load reads the XML just written rather than starting at its
                    // end.
                    inputStream.seek(0L, 0);

                    helper.load(inputStream);
                    writer.close();
                }
                finally
                {
                    if (inputStream != null)
                        inputStream.dispose();
                }

                filter = helper.compile(qc);

            }

            owner = reader;
            source = items;

        }

        private final PstFileStore owner;
        private XmlNode filter;
        private FolderInfo current;
        private final IGenericEnumerator<PropertyRow> source;

        @Override
        public final boolean hasNext()
        {
            FolderInfo filterLevel = null;
            if (filter != null)
            {
                do
                {
                    // Rows failing the filter are skipped; the loop ends on the first match or
                    // when the source is exhausted.
                    filterLevel = readNext();
                }
                while (filterLevel != null && !PstHelper.matchesFolder(filter, filterLevel));
            }
            else
            {
                filterLevel = readNext();
            }

            if (filterLevel != null)
            {
                current = filterLevel;
                return true;
            }
            else
            {
                return false;
            }

        }

        private FolderInfo readNext()
        {
            if (source.hasNext())
            {
                PropertyRow info = source.next();
                return new FolderInfo(info, owner);
            }

            return null;
        }

        public final FolderInfo getCurrent()
        {
            return current;
        }

        @Override
        public final void reset()
        {
            throw new NotSupportedException();
        }

        @Override
        public final void dispose()
        {
        }

        @Override
        public final IGenericEnumerator<FolderInfo> iterator()
        {
            return this;
        }

        @Override
        public void remove()
        {
            throw new UnsupportedOperationException();
        }

        @Override
        public Object next()
        {
            return getCurrent();
        }

    }

    /**
     * Single-pass enumerator that fully reads one MapiMessage per hasNext through
     * owner.readMessage, so each step resets the store's named-property state and any read failure
     * is thrown out of hasNext.
     */
    private static class MapiMessageEnumerator implements IGenericEnumerable<MapiMessage>, IGenericEnumerator
    {
        public MapiMessageEnumerator(IGenericEnumerator<Long> ids, PstFileStore reader)
        {
            owner = reader;
            source = ids;
        }

        private final PstFileStore owner;
        private MapiMessage current;
        private final IGenericEnumerator<Long> source;

        @Override
        public final boolean hasNext()
        {
            if (source.hasNext())
            {
                MapiMessage msg = owner.readMessage(source.next().longValue());
                current = msg;
                // One metered unit is reported per message read.
                Metered.reportSingleUnit();
                return true;

            }

            return false;
        }

        public final MapiMessage getCurrent()
        {
            return current;
        }

        @Override
        public final void reset()
        {
            throw new NotSupportedException();
        }

        @Override
        public final void dispose()
        {
        }

        @Override
        public final IGenericEnumerator<MapiMessage> iterator()
        {
            return this;
        }

        @Override
        public void remove()
        {
            throw new UnsupportedOperationException();
        }

        @Override
        public Object next()
        {
            return getCurrent();
        }

    }

    /**
     * Message ids are read with count -1 and turned into MessageObject items only as the caller
     * iterates.
     */
    final IGenericEnumerable<MessageObject> enumerateMessageObjects(PackedOffset folderRef)
    {
        if (folderRef == null)
        {
            throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
        }

        IGenericEnumerator rawValues = reader.enumerateMessageIds(folderRef, -1);
        return new MessageObjectEnumerator(rawValues, this);
    }

    /**
     * Same id source as enumerateMessageObjects, but each item is a full MapiMessage with
     * recipients, attachments and named-property mapping.
     */
    final IGenericEnumerable<MapiMessage> enumerateMessages(PackedOffset folderRef)
    {
        if (folderRef == null)
        {
            throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
        }

        IGenericEnumerator rawValues = reader.enumerateMessageIds(folderRef, -1);
        return new MapiMessageEnumerator(rawValues, this);
    }

    /**
     * Same id source; each item is only a hex entry-id string, so no message properties are read.
     */
    final IGenericEnumerable<String> enumerateEntryIds(PackedOffset folderRef)
    {
        if (folderRef == null)
        {
            throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
        }

        IGenericEnumerator rawValues = reader.enumerateMessageIds(folderRef, -1);
        return new EntryIdStringEnumerator(rawValues, this);
    }

    final void deleteFolder(PackedOffset folderRef)
    {
        reader.deleteFolder(folderRef);
    }

    final void deleteMessage(PackedOffset messageId)
    {
        reader.deleteMessage(messageId);
    }

    final void writeFolderProperties(PackedOffset folderId, MapiPropertyCollection values)
    {
        reader.updateFolderProperties(folderId, values);
    }

    /**
     * Updates the folder's own properties, then the row for that folder in its parent's hierarchy
     * table with the same values; the parent is found through getFolderRef after the first write.
     */
    final void writeFolderWithParent(PackedOffset folderId, MapiPropertyCollection values)
    {
        writeFolderProperties(folderId, values);
        PackedOffset parentId = getFolderRef(folderId.getValue());

        IGenericList ids = new List<>();
        ids.addItem(folderId.getValue());

        reader.updateHierarchyTable(parentId, ids, values);
    }

    /**
     * Besides reading the folder's properties, it passes them to updateContentsTable for folderRef
     * before returning them.
     */
    final MapiPropertyCollection readFolderProperties(PstFileStore storeReader, long parentFolderRef, PackedOffset folderRef)
    {
        MapiPropertyCollection values = reader.readFolderProperties(storeReader, parentFolderRef, folderRef);
        reader.updateContentsTable(folderRef, values);
        return values;
    }

    /**
     * A message that reports isStoreUnicodeOk false is converted first; the message is added, the
     * parent's contents table updated, and the new entry id built with messageKey is returned.
     */
    final byte[] writeMessageBytes(PackedOffset parentId, MapiMessage message)
    {
        if (!message.isStoreUnicodeOk())
        {
            message = message.toUnicodeMessage();
        }

        MapiPropertyCollection values = PstHelper.toPropertyCollection(message);
        PackedOffset messageId = reader.addMessage(parentId, values, message.getAttachments(), message.getRecipients());
        reader.updateContentsTable(parentId, values);

        return PstHelper.buildHeader(messageId, messageKey);
    }

    /**
     * Adds the folder, adds it to the parent's hierarchy table, then rebuilds indexes and flushes
     * so the new folder is on the stream before returning.
     */
    final PackedOffset writeFolder(PackedOffset parentId, MapiPropertyCollection propertyValues)
    {
        PackedOffset folderId = reader.addFolder(parentId, propertyValues);
        reader.addToHierarchyTable(parentId, propertyValues);
        refreshIndexes();
        return folderId;
    }

    /**
     * After creating the folder, linkType 0 makes it the root folder; 904003842 and 904134914 set
     * the entry id on the target store; any other tag is stored on node 290 and on the folder
     * found by getFolderIdFromProperty(0).
     */
    final PackedOffset writeFolderWithStore(PackedOffset parentId, MapiPropertyCollection propertyValues, long linkType, MessageStore target)
    {
        PackedOffset folderId = writeFolder(parentId, propertyValues);
        if (linkType == 0)
        {
            reader.setRootFolder(folderId, true);
        }
        else
        {
            byte[] entryId = PstHelper.buildHeader(folderId, messageKey);
            MapiProperty address = new MapiProperty(linkType, entryId);
            if (linkType == 904003842L || linkType == 904134914L)
            {
                target.setProperty(address);
            }
            else
            {
                // ranchProps collects only the changes to write, while ranchFolder's own
                // collection is updated to match.
                FolderInfo ranchFolder = new FolderInfo(new PackedOffset(290L), this);
                MapiPropertyCollection ranchProps = new MapiPropertyCollection();

                ranchFolder.getProperties().add(linkType, address);
                ranchProps.add(linkType, address);

                PackedOffset ipmFolderRef = getFolderIdFromProperty(0, target.getProperties());
                // At this point ranchProps holds only the link property, so the folder found here
                // receives just that one.
                if (ipmFolderRef != null)
                {
                    FolderInfo ipmFolder = new FolderInfo(ipmFolderRef, this);
                    ipmFolder.getProperties().add(linkType, address);
                    writeFolderProperties(ipmFolder.getNodeId(), ranchProps);
                }

                // Node 290 gets an empty-data 805371935 property only when it lacks one; it is
                // added after the write above, so only node 290 receives it.
                if (!ranchFolder.getProperties().containsKey(805371935L))
                {
                    MapiProperty folderNameProperty = new MapiProperty(805371935L, new byte[0]);
                    ranchFolder.getProperties().add(folderNameProperty.getTag(), folderNameProperty);
                    ranchProps.add(folderNameProperty.getTag(), folderNameProperty);
                }

                writeFolderProperties(ranchFolder.getNodeId(), ranchProps);
            }

        }

        return folderId;
    }

    final void writeFolderEntries(PackedOffset folderId, MapiPropertyCollection values)
    {
        reader.writeContentsEntries(folderId, values);
    }

    /**
     * Fills 1743912963 with the low 32 bits of folderId when the caller left it out; for
     * 0x100008022 that is 32802, and an existing value is kept.
     */
    final void addFolderReference(PackedOffset parentId, MapiPropertyCollection values, PackedOffset folderId)
    {
        if (!values.containsKey(1743912963L))
        {
            values.add(1743912963L, MapiProperty.createMapiPropertyFromLong(1743912963L, folderId.getValue() & 0xffffffffL));
        }

        reader.addFolderReference(parentId, values);
    }

    final void addSubFolders(PackedOffset folderId, IGenericList<PackedOffset> folderIds)
    {
        reader.addItems(folderId, folderIds);
    }

    /**
     * Single-item form of addSubFolders, wrapping the id in a one-element list.
     */
    final void addSubFolder(PackedOffset folderId, PackedOffset subFolderId)
    {
        IGenericList subFolderIds = new List<>();
        subFolderIds.addItem(subFolderId);
        reader.addItems(folderId, subFolderIds);
    }

    /**
     * Returns the reader's result, which removeSubFolder discards.
     */
    final boolean removeSubFolders(PackedOffset folderId, IGenericList<PackedOffset> folderIds)
    {
        return reader.removeItems(folderId, folderIds);
    }

    final void removeSubFolder(PackedOffset folderId, PackedOffset subFolderId)
    {
        IGenericList subFolderIds = new List<>();
        subFolderIds.addItem(subFolderId);
        reader.removeItems(folderId, subFolderIds);
    }

    final void addFolderWithIds(PackedOffset parentId, IGenericList<Long> subFolderIds, MapiPropertyCollection values)
    {
        reader.addHierarchyEntries(parentId, subFolderIds, values);
    }

    final void addChildFolder(PackedOffset parentRef, PackedOffset folderRef)
    {
        reader.addChild(parentRef, folderRef);
    }

    final void removeChildFolder(PackedOffset folderId, PackedOffset childRef)
    {
        reader.removeChild(folderId, childRef);
    }

    final void moveFolder(PackedOffset folderRef)
    {
        reader.moveItem(folderRef);
    }

    final void copyFolder(PackedOffset entryId)
    {
        reader.copyItem(entryId);
    }

    final void setStoreProperties(MapiPropertyCollection values)
    {
        reader.setStoreProperties(values);
    }

    /**
     * Writes to node 33, the store-level node, then commits and rebuilds indexes; the commit comes
     * before refreshIndexes, which flushes.
     */
    final void writeRootProperties(MapiPropertyCollection rootProps)
    {
        writeFolderProperties(new PackedOffset(33L), rootProps);
        reader.commitRootProperties();
        refreshIndexes();
    }

    final void setStoreName(String newName)
    {
        reader.setStoreName(newName);
    }

    /**
     * Rebuilds indexes before flushing, so the rebuilt indexes are part of what reaches the
     * stream.
     */
    final void refreshIndexes()
    {
        reader.rebuildIndexes();
        reader.flush();
    }

    final void closeReader()
    {
        dispose();
    }

    /**
     * A second call finds reader null and only suppresses finalization again.
     */
    @Override
    public final void dispose()
    {
        releaseResources(true);
        GcUtil.suppressFinalize(this);
    }

    /**
     * With aflag false the reader is dropped without being disposed; either way the reference is
     * cleared.
     */
    protected final void releaseResources(boolean aflag)
    {
        if (aflag && reader != null)
        {
            reader.dispose();
        }

        reader = null;
    }

    /**
     * Format version 0 lookup: folder 0 comes from the reader's IPM subtree, 1 to 3 from values, 4
     * to 9 from properties of node 290, 11 from the fifth entry of a multi-valued property, and 10
     * and 12 have none; entry-id bytes become a node id through PstHelper.readCrc.
     */
    private PackedOffset getFolderIdFromProperty(int folder, MapiPropertyCollection values)
    {
        MapiProperty prop = null;
        PackedOffset folderRef = null;
        switch (folder)
        {
            case 0:
                return reader.getIpmSubtree();
            case 1:
                prop = values.get_Item(904069378L);
                break;
            case 2:
                prop = values.get_Item(904003842L);
                break;
            case 3:
                prop = values.get_Item(904134914L);
                break;
            case 4:
                // Each of these cases builds a fresh FolderInfo for node 290 and reads its
                // properties again.
                prop = (new FolderInfo(new PackedOffset(290L), this)).getProperties().get_Item(919601410L);
                break;
            case 5:
                prop = (new FolderInfo(new PackedOffset(290L), this)).getProperties().get_Item(919666946L);
                break;
            case 6:
                prop = (new FolderInfo(new PackedOffset(290L), this)).getProperties().get_Item(920060162L);
                break;
            case 7:
                prop = (new FolderInfo(new PackedOffset(290L), this)).getProperties().get_Item(919732482L);
                break;
            case 8:
                prop = (new FolderInfo(new PackedOffset(290L), this)).getProperties().get_Item(919798018L);
                break;
            case 9:
                prop = (new FolderInfo(new PackedOffset(290L), this)).getProperties().get_Item(919863554L);
                break;
            case 10:
            case 12:
                return null;
            case 11:

                prop = (new FolderInfo(new PackedOffset(290L), this)).getProperties().get_Item(KnownPropertyList.ADDITIONAL_REN_ENTRY_IDS.getTag());

                // The fifth entry, index 4, is read, so a list with fewer than five entries gives
                // null; four entries is not enough.
                if (prop == null || prop.getMVEntries().size() < 5)
                {
                    return null;
                }

                return new PackedOffset(PstHelper.readCrc(TypeCast.cast(prop.getMVEntries().get_Item(4), byte[].class)));
            default:
                throw new ArgumentOutOfRangeException(ResourceStringDecoder.decode(new byte[]{}));
        }

        // A folder whose property is absent gives null rather than an exception.
        if (prop != null)
        {
            folderRef = new PackedOffset(PstHelper.readCrc(prop.getData()));
        }

        return folderRef;
    }

    /**
     * Format version 1 counterpart that returns raw entry-id bytes from node 8578: folders 4 to 9
     * use single properties, 10 and 11 take entries 1 and 4 of a multi-valued property, 12 gives
     * null, and any other number throws.
     */
    private byte[] getEntryIdBytes(int folder)
    {
        byte[] entryId = null;
        // The FolderInfo for node 8578 is built before the switch, even for folder 12 or a number
        // that then throws.
        FolderInfo ipmFolder = new FolderInfo(new PackedOffset(8578L), this);
        MapiProperty prop = null;
        switch (folder)
        {
            case 4:
                prop = ipmFolder.getProperties().get_Item(919601410L);
                break;
            case 5:
                prop = ipmFolder.getProperties().get_Item(919666946L);
                break;
            case 6:
                prop = ipmFolder.getProperties().get_Item(920060162L);
                break;
            case 7:
                prop = ipmFolder.getProperties().get_Item(919732482L);
                break;
            case 8:
                prop = ipmFolder.getProperties().get_Item(919798018L);
                break;
            case 9:
                prop = ipmFolder.getProperties().get_Item(919863554L);
                break;
            case 10:

                prop = ipmFolder.getProperties().get_Item(KnownPropertyList.ADDITIONAL_REN_ENTRY_IDS.getTag());
                // Same guard as in getFolderIdFromProperty: fewer than five entries gives null
                // even though only entry 1 is read here.
                if (prop == null || prop.getMVEntries().size() < 5)
                {
                    return null;
                }

                return TypeCast.cast(prop.getMVEntries().get_Item(1), byte[].class);
            case 11:

                prop = ipmFolder.getProperties().get_Item(KnownPropertyList.ADDITIONAL_REN_ENTRY_IDS.getTag());
                if (prop == null || prop.getMVEntries().size() < 5)
                {
                    return null;
                }

                return TypeCast.cast(prop.getMVEntries().get_Item(4), byte[].class);
            case 12:
                return null;
            default:
                throw new ArgumentOutOfRangeException(ResourceStringDecoder.decode(new byte[]{}));
        }

        if (prop != null)
        {
            entryId = prop.getData();
        }

        return entryId;
    }

    /**
     * Reads a long at byte 38 of the entry id and scans the children of node 8514 for one whose
     * property 1744044052, shifted right 16 bits and cut to 48 bits, equals it; null when none
     * does.
     */
    private FolderInfo findFolderByEntryId(byte[] prop)
    {
        long prt = 1744044052L;
        long nid = 8514L;
        long key = BitConverter.toInt64(prop, 38);
        FolderInfo parent = new FolderInfo(new PackedOffset(nid), this);
        for (FolderInfo child : parent.enumerateFolders())
        {
            // A fresh FolderInfo is built from the child's node id so its full property set can be
            // read.
            FolderInfo content = new FolderInfo(child.getNodeId(), this);
            if (content.getProperties().containsKey(prt))
            {
                // For a stored value 0x123456789ABC0001 the shift and mask give 0x123456789ABC, so
                // a key matches only when its top 16 bits are zero.
                long value = content.getProperties().get_Item(prt).getLong() >> 16 & 0xffffffffffffL;
                if (key == value)
                {
                    return content;
                }
            }

        }

        return null;
    }

    /**
     * Splits a record stream: named properties go to destination for later renumbering, tags
     * 3604510 and 3604511 are split by writeRecordProperty, and the rest are written to storage
     * and tracked in propTable.
     */
    private void collectRecords(IGenericEnumerator<MapiTagValue> input, MapiPropertyCollection destination, MapiPropertyCollection propTable, MsgStorageWriter output, StorageNode storage)
    {
        MapiTagValue current;
        while (input.hasNext())
        {
            current = input.next();
            // Records that are null or carry no value are skipped entirely.
            if (current != null && current.getValue() != null)
            {
                if (MapiTagUtil.isNamedTag(current.getTag()))
                {
                    destination.add(current.getTag(), current.toDefaultMapiProperty());
                }
                else
                {
                    if (current.getTag() != 3604510L && current.getTag() != 3604511L)
                    {
                        output.writeTagValue(current, storage, propTable);
                    }
                    else
                    {
                        writeRecordProperty(current, storage, propTable, output);
                    }

                }

            }

        }

    }

    /**
     * Writes an embedded message into storage much as writeMessage does for the root, but without
     * normalizeProperties, without the multi-value path and without a name-id storage; its named
     * properties go into the shared cachedProperties.
     */
    private void writeSubMessage(TaggedOffset recordPointer, PackedOffset tablePointer, MsgStorageWriter output, StorageNode storage)
    {
        MapiPropertyCollection destColl = new MapiPropertyCollection();
        MapiPropertyCollection destProps = new MapiPropertyCollection();
        IGenericEnumerator<MapiTagValue> ed = reader.readSubnodeProperties(recordPointer.duplicate(), tablePointer);

        collectRecords(ed, destColl, destProps, output, storage);

        // The class value is written for the embedded message too, with the same 265849 or 134777
        // choice.
        output.writeTrackedProperty(873267203L, BitConverter.getBytesInt64(getReaderType() == 0 ? 265849L : 134777L), storage, destProps);
        if (destProps.get_Item(269025538L) != null)
        {
            output.writeTrackedProperty(236912651L, BitConverter.getBytesInt64(1L), storage, destProps);
        }

        Iterator iterator = buildNamedPropertyCollection((IGenericDictionary) destColl).getValues().iterator();
        while (iterator.hasNext())
        {
            MapiNamedProperty namedProp = (MapiNamedProperty) (MapiProperty) iterator.next();
            if (namedProp.getData() != null)
            {
                output.writeTrackedProperty(namedProp.getTag(), namedProp.getData(), storage, destProps);
            }

        }

        // Recipients and attachments of the embedded message are read from its own subnode, found
        // from the record pointer and the table pointer.
        TaggedOffset recipertyPtr = reader.getSubnode(recordPointer.duplicate(), tablePointer).duplicate();

        int recipCount = writeRecipientRecords(recipertyPtr.duplicate(), output, storage);
        int attachCount = writeAttachments(recipertyPtr.duplicate(), output, storage);

        MapiMessagePropertyStream str = new MapiMessagePropertyStream(destProps);
        byte[] streamData = str.toStream(recipCount, attachCount).toArray();
        // embedded message streams drop the eight bytes at offset 24
        byte[] trimdata = new byte[streamData.length - 8];

        // For a 40-byte stream, bytes 0 to 23 are kept, 24 to 31 dropped, and 32 to 39 moved to 24
        // to 31, giving 32 bytes.
        ArrayCopier.copy(Array.boxing(streamData), 0, Array.boxing(trimdata), 0, 24);
        ArrayCopier.copy(Array.boxing(streamData), 32, Array.boxing(trimdata), 24, streamData.length - 32);

        output.writePropertyStream(trimdata, storage);

    }

    /**
     * Renumbers the given named properties: reads node 97 for the id, entity-id and name streams,
     * decodes each property's entry, and gives it a new tag from namedIndex while appending new
     * entries to namedIdBytes and namedStringBytes; any RuntimeException yields an empty
     * collection, so named properties are dropped instead of failing the message.
     */
    private MapiPropertyCollection buildNamedPropertyCollection(IGenericDictionary<Long, MapiProperty> namedProps)
    {
        try
        {
            MapiPropertyCollection propertyMap = new MapiPropertyCollection();
            Guid guid = new Guid();
            IGenericEnumerator<MapiTagValue> enumerator = reader.readProperties(97L, true);
            byte[] namedPropertyIdBytes = null;
            byte[] namedPropertyEntityIDBytes = null;
            byte[] namedPropertyNameBytes = null;
            int guidPadding = 0;
            int offset = 0;

            while (enumerator.hasNext())
            {
                MapiTagValue currentRecord = enumerator.next();

                // Records of property types 2, 3 and 4 give the entity-id, id and name streams;
                // other records are ignored.
                switch (currentRecord.getPropertyType())
                {
                    case 2:
                        namedPropertyEntityIDBytes = enumerator.next().getValue();
                        break;
                    case 3:
                        namedPropertyIdBytes = enumerator.next().getValue();
                        break;
                    case 4:
                        namedPropertyNameBytes = enumerator.next().getValue();
                        break;
                    default:
                        break;
                }
            }


            // Without an id or entity-id stream nothing can be decoded, so this throws and the
            // outer catch returns an empty collection.
            if (namedPropertyIdBytes == null)
            {
                throw new InvalidOperationException(ResourceStringDecoder.decode(new byte[]{}));
            }

            if (namedPropertyEntityIDBytes == null)
            {
                throw new InvalidOperationException(ResourceStringDecoder.decode(new byte[]{}));
            }

            // Both streams start with what earlier calls built, which may be null on the first
            // call, and offset starts at the old name stream length so new name offsets point past
            // the old data.
            List<byte[]> indexEntries = new List<byte[]>();
            indexEntries.addItem(this.namedIdBytes);
            List<byte[]> guidStreamData = new List<byte[]>();
            guidStreamData.addItem(this.namedStringBytes);

            offset = (this.namedStringBytes == null) ? 0 : this.namedStringBytes.length;
            for (MapiProperty vprop : namedProps.getValues())
            {
                MapiNamedProperty prop = new MapiNamedProperty();
                // ids from 0x8000 up index eight-byte entries of the id stream
                int index = ((int)((vprop.getTag() >> 16) - 32768L)) * 8;

                // For tag high word 32771 the index is (32771 - 32768) * 8 = 24; once an index
                // reaches the end of the id stream the loop stops, and the remaining properties
                // are not renumbered.
                if (index >= namedPropertyIdBytes.length)
                {
                    break;
                }

                prop.loadFromBytes(namedPropertyIdBytes, index);

                // Indexes 1 and 2 use a fixed GUID; index 3 or more takes 16 bytes from the entity
                // stream at (index - 3) * 16, so index 5 reads bytes 32 to 47.
                if (prop.index != 1 && prop.index != 2)
                {
                    if (prop.index >= 3)
                    {
                        byte[] guidId = new byte[16];
                        Array.copy(Array.boxing(namedPropertyEntityIDBytes), (prop.index - 3) * 16, Array.boxing(guidId), 0, guidId.length);
                        guid = new Guid(guidId);
                        if (!namedIds.containsItem(guid.copy()))
                        {
                            namedIds.addItem(guid.copy());
                        }

                        // The index is renumbered against namedIds: a new GUID added as the third
                        // entry, position 2, gets index 5.
                        prop.index = namedIds.indexOfItem(guid.copy()) + 3;
                    }
                }
                else
                {
                    guid = new Guid(ResourceStringDecoder.decode(new byte[]{}));
                }

                prop.attributes = namedIndex;

                String name = null;
                // Kind 0 names are numbers formatted as text; other kinds read a length-prefixed
                // name from the name stream.
                if (prop.getKind() == 0)
                {
                    name = NameIdMapper.formatNumber(prop.nameValue, "");
                }
                else
                {
                    if (namedPropertyNameBytes == null)
                    {
                        throw new InvalidOperationException(ResourceStringDecoder.decode(new byte[]{}));
                    }

                    int offsetNameBytes = (int)(prop.nameValue & 0xffffffffL);
                    // The four-byte length must fit in the stream, and the name must fit after it;
                    // with a 20-byte stream and offset 12 the length may be at most 4.
                    if (offsetNameBytes < 0 || (long) offsetNameBytes + 4L > namedPropertyNameBytes.length)
                    {
                        throw new InvalidOperationException(ResourceStringDecoder.decode(new byte[]{}));
                    }

                    int nameLen = BitConverter.toInt32(namedPropertyNameBytes, offsetNameBytes);
                    if (nameLen < 0 || (long) nameLen > (long) namedPropertyNameBytes.length - offsetNameBytes - 4L)
                    {
                        throw new InvalidOperationException(ResourceStringDecoder.decode(new byte[]{}));
                    }

                    // Names are padded to a multiple of four: length 10 gets 2 padding bytes and a
                    // 12-byte buffer, length 8 gets none.
                    guidPadding = (nameLen % 4 > 0) ? 4 - nameLen % 4 : 0;

                    byte[] namedPropName = new byte[nameLen + guidPadding];
                    ArrayCopier.copy(Array.boxing(namedPropertyNameBytes), offsetNameBytes + 4, Array.boxing(namedPropName), 0, nameLen);
                    name = AsciiEncoder.getUnicode().getStringRange(namedPropName, 0, nameLen);

                    // The name's offset now refers to the rebuilt name stream rather than the
                    // stored one.
                    prop.nameValue = offset;

                    // store the length and the padded name as separate chunks
                    byte[] nameLengthBytes = BitConverter.getBytesInt32(nameLen);
                    // Offset advances by the four length bytes plus the padded name: from 0 with a
                    // 10-byte name, the next name starts at 16.
                    int origOffset = offset + nameLengthBytes.length;
                    guidStreamData.addItem(nameLengthBytes);

                    offset = origOffset + namedPropName.length;
                    guidStreamData.addItem(namedPropName);
                }

                // The new tag combines 32768 plus the low 16 bits of namedIndex with the source
                // property's data type, cut to 32 bits; namedIndex 2 gives 32770 in the id part.
                long tag = PstHelper.combineWords(32768 + (namedIndex & 0xffff), vprop.getDataType()) & 0xffffffffL;
                String tagName = PstHelper.getStringProperty(tag);
                MapiProperty entry = new MapiProperty(tagName, tag, 6L, vprop.getData());
                prop.initialize(guid.copy(), name, entry);
                prop.copyMVEntries(vprop.getMVEntries());
                indexEntries.addItem(prop.toBytes());
                propertyMap.add(prop.getTag(), prop);
                // The same object is kept in cachedProperties so createNamedPropertyMapping later
                // sees every property renumbered for this message.
                cachedProperties.add(prop.getTag(), prop);

                namedIndex++;
            }

            namedStringBytes = ByteArrayUtils.concatenate(guidStreamData);
            namedIdBytes = ByteArrayUtils.concatenate(indexEntries);

            // guidPadding holds the padding of the last string name appended, which is the final
            // chunk of the name stream, so only those trailing bytes are cut: a last name of
            // length 10 loses 2.
            if (guidPadding != 0)
            {
                byte[] newnamedStringBytes = new byte[namedStringBytes.length - guidPadding];
                ArrayCopier.copy(Array.boxing(namedStringBytes), 0, Array.boxing(newnamedStringBytes), 0, newnamedStringBytes.length);
                namedStringBytes = newnamedStringBytes;
            }

            return propertyMap;
        }
        catch (RuntimeException ex)
        {
            return new MapiPropertyCollection();
        }
    }

    /**
     * Turns raw records into a MapiMessage: for store type 1 with 269680898 present it sets
     * 236912651 to 1, adds the class value, and normalizes body properties before conversion.
     */
    private MapiMessage buildMessage(IGenericEnumerator<MapiTagValue> source)
    {
        MapiPropertyCollection coll = readPropertyCollection(source);

        if (getReaderType() == 1 && coll.containsKey(269680898L))
        {
            if (coll.containsKey(236912651L))
            {
                coll.get_Item(236912651L).setLong(1L);
            }
            else
            {
                coll.add(236912651L, MapiProperty.createMapiPropertyFromLong(236912651L, 1L));
            }

        }

        // Added for every message, with 265849 for store type 0 and 134777 otherwise, replacing
        // what add replaces.
        coll.add(873267203L, MapiProperty.createMapiPropertyFromLong(873267203L, getReaderType() == 0 ? 265849 : 134777, 0L));
        normalizeProperties(coll);

        return MapiMessage.fromPropertyCollection(coll, false);
    }

    /**
     * Tags 3604510 and 3604511 are split into body properties, non-named properties with data are
     * kept as they are, and the named ones, collected in plainProps, are renumbered before being
     * added.
     */
    final MapiPropertyCollection readPropertyCollection(IGenericEnumerator<MapiTagValue> input)
    {
        MapiPropertyCollection props = new MapiPropertyCollection();
        MapiPropertyCollection plainProps = new MapiPropertyCollection();
        while (input.hasNext())
        {
            MapiTagValue tv = input.next();
            String key = PstHelper.getStringProperty(tv.getTag());
            switch ((int)tv.getTag())
            {
                case 3604510:
                case 3604511:
                    addBodyProperties(props, tv.getValue());
                    break;
                default:
                    MapiProperty prop = tv.toMapiProperty(key, 6L);
                    if (prop != null && prop.getData() != null)
                    {
                        if (!prop.isNamed())
                        {
                            props.add(prop.getTag(), prop);
                        }
                        else
                        {
                            plainProps.add(prop.getTag(), prop);
                        }

                    }
                    break;
            }
        }

        // Renumbering adds to the shared named-property state, so every call here, including those
        // for attachments and embedded messages, extends the mapping of the current message.
        Iterator iterator = buildNamedPropertyCollection((IGenericDictionary) plainProps).getValues().iterator();
        while (iterator.hasNext())
        {
            MapiNamedProperty prop = (MapiNamedProperty) (MapiProperty) iterator.next();
            if (prop.getData() != null)
            {
                props.add(prop.getTag(), prop);
            }

        }

        return props;
    }

    /**
     * Collects the store-level properties from node 33, then asks getFolderInfo for each
     * StandardIpmFolder value and returns the entry-id strings of the folders found; null results
     * are left out.
     */
    final IGenericList<String> getEntryIdStrings()
    {
        IGenericList values = new List<>();
        MapiPropertyCollection rootProperties = new MapiPropertyCollection();

        IGenericEnumerator<MapiTagValue> rootEnumerator = enumerateRecords();
        while (rootEnumerator.hasNext() && rootEnumerator.next() != null)
        {
            rootProperties.add(rootEnumerator.next().getTag(), rootEnumerator.next().toDefaultMapiProperty());
        }

        Iterator iterator = com.aspose.email.system.Enum.getValues(TypeCast.typeOf(StandardIpmFolder.class)).iterator();
        while (iterator.hasNext())
        {
            FolderInfo holder = getFolderInfo((int) ((Long) iterator.next()).longValue(), rootProperties);
            if (holder != null)
            {
                values.addItem(holder.getEntryIdString());
            }

        }

        return values;
    }

    /**
     * Reads every attachment; a property of data type 13 holds a 32-bit reference: low bits 4 mean
     * an embedded message read in full, low bits 9 mean raw data parsed as an OLE compound file,
     * and either replaces the property.
     */
    private MapiAttachmentCollection readAttachments(TaggedOffset recordData)
    {
        MapiAttachmentCollection messageAttachments = new MapiAttachmentCollection();
        for (KeyValuePair keyvalue : readAttachmentEntries(recordData.duplicate(), true))
        {
            PackedOffset tableRef = (PackedOffset) keyvalue.getKey();
            MapiAttachment attach = (MapiAttachment) keyvalue.getValue();
            messageAttachments.addMapiAttachment(attach);

            // The values are copied into a new list because set_Item replaces entries of the same
            // collection during the loop.
            for (MapiProperty message : new List<MapiProperty>(attach.getProperties().getValues()))
            {
                if (message.getDataType() != 13)
                {
                    continue;
                }

                // The reference is the unsigned 32-bit value in the property's first four bytes.
                PackedOffset attachmentRef = new PackedOffset(BitConverter.toUInt32(message.getData(), 0));
                TaggedOffset recordRef = reader.getSubnode(recordData.duplicate(), tableRef).duplicate();
                if (attachmentRef.getLowBits() == 4)
                {
                    // read the attached message itself
                    MapiMessage attachmentMessage = buildMessage(reader.readSubnodeProperties(recordRef.duplicate(), attachmentRef));

                    TaggedOffset recipientRef = reader.getSubnode(recordRef.duplicate(), attachmentRef).duplicate();
                    // The embedded message's attachments go back through readAttachments, so
                    // deeper nesting is read the same way.
                    addAttachments(recipientRef.duplicate(), attachmentMessage);
                    writeRecipients(recipientRef.duplicate(), attachmentMessage);

                    attach.getProperties().set_Item(message.getTag(), new MapiObjectProperty(attachmentMessage));
                    continue;
                }

                if (attachmentRef.getLowBits() == 9)
                {
                    byte[] data = reader.readSubnodeData(recordRef.duplicate());
                    if (data != null)
                    {
                        attach.getProperties().set_Item(message.getTag(), readOleObject(message.getTag(), data));
                    }

                }

            }

        }

        return messageAttachments;
    }

    /**
     * Reads the properties of each attachment subnode into a MapiAttachment; an empty record gives
     * an empty dictionary, and bHeaderOnly applies AttachmentWriter.normalize with the store-type
     * flag.
     */
    private Dictionary<PackedOffset, MapiAttachment> readAttachmentEntries(TaggedOffset recordData, boolean bHeaderOnly)
    {
        Dictionary attachments = new Dictionary<>();
        if (recordData.isZero())
        {
            return attachments;
        }

        IGenericEnumerator attachmentTables = reader.enumerateAttachmentIds(recordData.duplicate());
        while (attachmentTables.hasNext())
        {
            MapiAttachment attachment = new MapiAttachment();

            PackedOffset tableRef = new PackedOffset(((Long) attachmentTables.next()).longValue());
            Iterator iterator = readPropertyCollection(reader.readSubnodeProperties(recordData.duplicate(), tableRef)).getValues().iterator();
            while (iterator.hasNext())
            {
                attachment.setProperty((MapiProperty) iterator.next());
            }

            // Tag 237043715 gets the count before this attachment is added, numbering attachments
            // 0, 1, 2.
            attachment.setPropertyValue(237043715L, attachments.size());

            if (bHeaderOnly)
            {
                AttachmentWriter.normalize(attachment, getReaderType() == 0);
            }

            // The count check runs after adding, so the cap stops at exactly three attachments.
            attachments.addItem(tableRef, attachment);
            // stop early when unlicensed
            if (attachments.size() == 3 && LicenseLoader.getLicenseStatus() == 0)
            {
                break;
            }

        }

        return attachments;
    }

    /**
     * Keeps the raw bytes and, when they parse as a compound file, adds one property per stream in
     * the root, numbered 0, 1, 2 in the order of the root's keys; bytes that do not parse get the
     * unknown format.
     */
    private static MapiObjectProperty readOleObject(long tag, byte[] data)
    {
        MapiObjectProperty prop = new MapiObjectProperty(tag);
        prop.setRawData(data);

        long offset = 0L;
        CompoundFile msg = null;
        try
        {
            msg = new CompoundFile(new MemoryStream(data));
        }
        catch (InvalidOperationException ex)
        {
            msg = null;
        }

        if (msg != null)
        {
            for (String key : msg.getRoot().getKeys())
            {
                MemoryStream ms = TypeCast.safeCast(msg.getRoot().getEntry(key), MemoryStream.class);
                // Entries that are not MemoryStream values, such as nested storages, are skipped
                // and take no number.
                if (ms != null)
                {
                    byte[] bytes = ms.toArray();
                    MapiProperty oleProp = new MapiProperty(key, offset, 6L, null);
                    oleProp.setRawData(bytes);
                    prop.getProperties().add(offset, oleProp);
                    offset += 1L;
                }

            }

            // The document format is taken from the class id of the parsed root storage.
            prop.setDocumentFormat(new OleDocumentFormat(msg.getRoot().getClassId().copy()));
        }
        else
        {
            prop.setDocumentFormat(OleDocumentFormat.getUnknown());
        }

        return prop;
    }

    private void addAttachmentsFrom(PackedOffset messageRef, MapiMessage message)
    {
        for (MapiAttachment attachment : getAttachments(messageRef))
        {
            message.getAttachments().addMapiAttachment(attachment);
        }

    }

    private void addAttachments(TaggedOffset messageRef, MapiMessage message)
    {
        for (MapiAttachment attachment : readAttachments(messageRef))
        {
            message.getAttachments().addMapiAttachment(attachment);
        }

    }

    /**
     * Writes each attachment into its own storage named by its index; tag 922812429 with low bits
     * 4 becomes a nested message storage written by writeSubMessage, other properties are written
     * as they are, and the attachment's property stream comes last; returns the number written.
     */
    private int writeAttachments(TaggedOffset messageRef, MsgStorageWriter output, StorageNode parent)
    {
        int attachIndex = 0;
        for (KeyValuePair keyvalue : readAttachmentEntries(messageRef.duplicate(), false))
        {
            PackedOffset tableRef = (PackedOffset) keyvalue.getKey();
            MapiAttachment attach = (MapiAttachment) keyvalue.getValue();

            String shortName = output.getAttachmentStorageName(attachIndex);
            StorageNode newParent = output.createStorage(shortName, parent);

            String ame = null;
            for (MapiProperty message : (IGenericCollection<MapiProperty>) attach.getProperties().getValues())
            {
                // A 922812429 property whose reference low bits are not 4 is not written at all.
                if (message.getTag() == 922812429L)
                {
                    // attached message
                    ame = ResourceStringDecoder.decode(new byte[]{});
                    PackedOffset attachmentRef = new PackedOffset(BitConverter.toUInt32(message.getData(), 0));
                    if (attachmentRef.getLowBits() == 4)
                    {
                        StorageNode msgStorage = output.createStorage(ame, newParent);
                        message.applyMask(4294967295L, 16777216L);
                        writeSubMessage(reader.getSubnode(messageRef.duplicate(), tableRef).duplicate(), attachmentRef, output, msgStorage);
                    }

                }
                else
                {
                    output.writeProperty(message.getTag(), message.getData(), newParent);
                }

            }

            // write the attachment's own properties
            byte[] barr = ((MemoryStream)attach.getPropertyStream().getContent()).toArray();
            output.writePropertyStream(barr, newParent);
            attachIndex++;
        }

        return (attachIndex != 0) ? attachIndex : 0;
    }

    /**
     * Despite its name, reads recipient rows into the message: property types 26610 and 26611 (low
     * 16 bits) are skipped, then an instance key and a 805306371 position are set from the count
     * before adding; an empty message reference adds nothing.
     */
    private void writeRecipients(TaggedOffset messageRef, MapiMessage message)
    {
        if (messageRef.getAddress() == 0L)
        {
            return;
        }

        IGenericEnumerator recipientEnumerator = reader.enumerateRecipientRows(messageRef);

        while (recipientEnumerator.hasNext())
        {
            MapiRecipient recipient = new MapiRecipient();
            // The message's code page is copied before any property is set on the recipient.
            recipient.cachedCodePage = message.getCodePage();
            for (MapiTagValue tv : (Iterable<MapiTagValue>) recipientEnumerator.next())
            {
                if ((tv.getPropertyType() & 0xFFFF) != 26610 && (tv.getPropertyType() & 0xFFFF) != 26611)
                {
                    if (tv.getValue() != null)
                    {
                        recipient.setProperty(tv.toMapiProperty(PstHelper.getStringProperty(tv.getTag()), 6L));
                    }

                }

            }

            // Position n gives key n * 3 + 2399141888, so the first recipient gets 2399141888.
            recipient.setProperty(MapiProperty.createMapiPropertyFromBytes(267780354L, MapiTagUtil.toInstanceKeyBytes(message.getRecipients().size() * 3 + 2399141888L)));
            recipient.setProperty(MapiProperty.createMapiPropertyFromLong(805306371L, message.getRecipients().size(), 0L));
            message.getRecipients().addMapiRecipient(recipient);
        }

        // Recipient types are added for every recipient in the message, including any that were
        // there before this call.
        Iterator iterator = message.getRecipients().iterator();
        while (iterator.hasNext())
        {
            message.addRecipientType(((MapiRecipient) iterator.next()).getRecipientType());
        }

    }

    /**
     * Writes each recipient row into its own storage named by its index, with an instance key and
     * row number, then its property stream; returns how many rows were written, or 0 for an empty
     * reference.
     */
    private int writeRecipientRecords(TaggedOffset messageRef, MsgStorageWriter output, StorageNode parent)
    {
        if (messageRef.getAddress() == 0L)
        {
            return 0;
        }

        MapiPropertyCollection receivers = new MapiPropertyCollection();
        int i = 0;

        IGenericEnumerator recipientEnumerator = reader.enumerateRecipientRows(messageRef);

        while (recipientEnumerator.hasNext())
        {
            String sname = output.getRecipientStorageName(i);
            StorageNode storage = output.createStorage(sname, parent);
            for (MapiTagValue tv : (Iterable<MapiTagValue>) recipientEnumerator.next())
            {
                if ((tv.getPropertyType() & 0xFFFF) != 26610 && (tv.getPropertyType() & 0xFFFF) != 26611)
                {
                    if (((PropertyRow) recipientEnumerator.next()).getData() != null && tv.getValue() != null)
                    {
                        output.writeTrackedProperty(tv.getTag(), tv.getValue(), storage, receivers);
                    }

                }

            }

            // Here recipient i gets key i + 3 + 2399141888 and row number i + 1, so the first
            // recipient gets 2399141891 and 1.
            output.writeTrackedProperty(267780354L, MapiTagUtil.toInstanceKeyBytes(i + 3 + 2399141888L), storage, receivers);
            output.writeTrackedProperty(805306371L, BitConverter.getBytesInt64(i + 1L), storage, receivers);
            MapiRecipientPropertyStream stream = new MapiRecipientPropertyStream(receivers);
            output.writePropertyStream(((MemoryStream) stream.getContent()).toArray(), storage);

            i++;
        }

        return (i != 0) ? i : 0;
    }

    /**
     * Wraps the current named-property state: the renumbered properties, GUID list and both
     * rebuilt streams.
     */
    private MapiNamedPropertyMappingStorage createNamedPropertyMapping()
    {
        return new MapiNamedPropertyMappingStorage(cachedProperties, namedIds, namedIdBytes, namedStringBytes);
    }

    /**
     * Fills in missing body properties: 269025538 present sets 236912651 to 1; then, when any of
     * 269680898, 269680670 or 268435486 exists, it derives the missing text, RTF or HTML-based
     * forms, encoding with resolveEncoding for store type 1 and with AsciiEncoder.getUnicode()
     * otherwise.
     */
    private void normalizeProperties(MapiPropertyCollection properties)
    {
        if (properties.get_Item(269025538L) != null)
        {
            properties.add(236912651L, new MapiProperty(236912651L, 6L, BitConverter.getBytesInt64(1L)));
        }

        if (properties.get_Item(269680898L) == null && properties.get_Item(269680670L) == null && properties.get_Item(268435486L) == null)
        {
            return;
        }

        // The text tag is 268435486 for store type 1 and 268435487 otherwise.
        long bodyTag = 268435486L + (getReaderType() == 1 ? 0 : 1);
        AsciiEncoder encoding = resolveEncoding(properties);

        if (properties.get_Item(269680898L) == null && properties.get_Item(269680670L) == null)
        {
            if (!properties.containsKey(269025538L) && properties.containsKey(bodyTag))
            {
                // The RTF is built from the text of 268435486, only when 269025538 is absent and
                // bodyTag is present.
                String rtfText = StringCodec.plainTextToRtf(encoding.getString(properties.get_Item(268435486L).getData()));
                byte[] rtfBytes = getReaderType() == 1 ? encoding.getBytes(rtfText) : AsciiEncoder.getUnicode().getBytes(rtfText);
                properties.add(269025538L, new EncodedStringProperty(rtfBytes));
            }
        }
        else
        {
            String subject = StringHelper.EMPTY;
            // The text used below comes from 269680898 first and from 269680670 only when the
            // first is absent.
            MapiProperty entry = properties.get_Item(269680898L);
            MapiProperty wide = properties.get_Item(269680670L);
            if (entry != null)
            {
                if (entry.getData() != null)
                {
                    subject = encoding.getString(entry.getData());
                }

            }
            else if (wide != null && wide.getData() != null)
            {
                subject = encoding.getString(wide.getData());
            }

            if (!properties.containsKey(bodyTag))
            {
                String normalizedStringTmp = StringCodec.htmlToPlainText(subject, encoding);
                properties.add(bodyTag, MapiProperty.createMapiPropertyFromBytes(bodyTag, (getReaderType() == 1) ? encoding.getBytes(normalizedStringTmp) : AsciiEncoder.getUnicode().getBytes(normalizedStringTmp)));
            }

            if (!properties.containsKey(269025538L))
            {
                properties.add(269025538L, new EncodedStringProperty(subject));
                if (!properties.containsKey(236912651L))
                {
                    // 236912651 becomes 0 when 269680898 exists and 1 when only 269680670 was
                    // used.
                    byte[] ufl = BitConverter.getBytesInt64((properties.get_Item(269680898L) != null) ? 0 : 1);
                    properties.add(236912651L, new MapiProperty(236912651L, 6L, ufl));
                }

            }
            else if (!properties.containsKey(236912651L))
            {
                properties.add(236912651L, new MapiProperty(236912651L, 6L, BitConverter.getBytesInt64(0L)));
            }

        }

    }

    /**
     * Picks the encoding from the code page in 1071513603; code page 50000 instead uses the one in
     * 1073545219, and a missing tag or a failed lookup falls back to AsciiEncoder.getDefault().
     */
    private static AsciiEncoder resolveEncoding(MapiPropertyCollection collection)
    {
        AsciiEncoder targetEncoder = null;
        if (collection.get_Item(1071513603L) != null)
        {
            long codePage = collection.get_Item(1071513603L).getLong();
            if (codePage == 50000L)
            {
                if (collection.get_Item(1073545219L) != null)
                {
                    targetEncoder = EncodingUtils.getEncoding((int)collection.get_Item(1073545219L).getLong());
                }

            }
            else
            {
                try
                {
                    targetEncoder = EncodingUtils.getEncoding((int)codePage);
                }
                catch (RuntimeException ignoredEx)
                {
                    // an unusable code page falls back to the default encoding
                }

            }

        }

        if (targetEncoder == null)
        {
            targetEncoder = AsciiEncoder.getDefault();
        }

        return targetEncoder;
    }

    /**
     * Checks the same reference rule as readMessageHeader, low 32 bits not zero, and a non-null
     * message before appending the attachments.
     */
    private void addAttachmentsFromFolder(long folderRef, MapiMessage message)
    {
        if ((folderRef & 4294967295L) == 0)
        {
            throw new ArgumentException(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}));
        }

        if (message == null)
        {
            throw new ArgumentException(ResourceStringDecoder.decode(new byte[]{}));
        }

        addAttachmentsFrom(new PackedOffset(folderRef), message);
    }

    /**
     * Same checks; attachments are written under the writer's root storage.
     */
    private int writeAttachmentsFor(long messageRef, MsgStorageWriter output)
    {
        if ((messageRef & 4294967295L) == 0)
        {
            throw new ArgumentException(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}));
        }

        if (output == null)
        {
            throw new ArgumentException(ResourceStringDecoder.decode(new byte[]{}));
        }

        return writeAttachments(reader.getMessageNode(new PackedOffset(messageRef)), output, output.getRoot());
    }

    /**
     * Same checks; recipients are read from the reader's recipient node for the message.
     */
    private void addRecipientsFrom(long messageRef, MapiMessage message)
    {
        if ((messageRef & 4294967295L) == 0)
        {
            throw new ArgumentException(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}));
        }

        if (message == null)
        {
            throw new ArgumentException(ResourceStringDecoder.decode(new byte[]{}));
        }

        writeRecipients(reader.getRecipientNode(new PackedOffset(messageRef)), message);
    }

    /**
     * Same checks; recipients are written under the writer's root storage and their count
     * returned.
     */
    private int writeRecipientsFor(long messageRef, MsgStorageWriter output)
    {
        if ((messageRef & 4294967295L) == 0)
        {
            throw new ArgumentException(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}));
        }

        if (output == null)
        {
            throw new ArgumentException(ResourceStringDecoder.decode(new byte[]{}));
        }

        return writeRecipientRecords(reader.getRecipientNode(new PackedOffset(messageRef)), output, output.getRoot());
    }

    /**
     * Strips the header from the raw body and stores it under 3604510 + diff; when the text is not
     * empty and matches the image-tag pattern, the matched part goes to 3997726 + diff and the
     * rest to 236781598 + diff, otherwise the whole data goes to 236781598 + diff.
     */
    private void addBodyProperties(MapiPropertyCollection properties, byte[] buff)
    {
        int diff = 0;
        // diff is 1 for store type 0, moving each tag up by one and choosing unicode over the
        // default encoding.
        if (getReaderType() == 0)
        {
            diff = 1;
        }
        String propertyName = NumberParser.formatInt(30 + diff, "");
        byte[] data = PstHelper.stripHeader(buff, getReaderType());

        // A body that stripHeader rejects adds no properties at all.
        if (data == null)
        {
            return;
        }

        properties.add(3604510L + diff, new MapiProperty(StringHelper.concat(new String[]{}), 3604510L + diff, 6L, data));
        String body = ResourceStringDecoder.decode(new byte[]{});
        String htb = properties.get_Item(3604510L + diff).getString();
        if (StringHelper.isNullOrEmpty(htb))
        {
            return;
        }

        if (ImageTagPattern.isMatch(htb, body))
        {
            ImageTagMatch match = ImageTagPattern.match(htb, body);
            byte[] data1 = ((diff == 1) ? AsciiEncoder.getUnicode().getBytes(match.getValue()) : AsciiEncoder.getDefault().getBytes(match.getValue()));
            properties.add(3997726L + diff, new MapiProperty(StringHelper.concat(new String[]{}), 3997726L + diff, 6L, data1));
            // The remainder starts after as many characters as the match holds: text of 100
            // characters with a 30-character match gives the 70 characters from position 30.
            data1 = ((diff == 1) ? AsciiEncoder.getUnicode().getBytes(StringHelper.substring(htb, match.getValue().length(), htb.length() - match.getValue().length())) : AsciiEncoder.getDefault().getBytes(StringHelper.substring(htb, match.getValue().length(), htb.length() - match.getValue().length())));
            properties.add(236781598L + diff, new MapiProperty(StringHelper.concat(new String[]{}), 236781598L + diff, 6L, data1));
        }
        else
        {
            properties.add(236781598L + diff, new MapiProperty(StringHelper.concat(new String[]{}), 236781598L + diff, 6L, data));
        }

    }

    /**
     * Writer-side twin of addBodyProperties: the same tags, diff and split, written to storage and
     * tracked in properties.
     */
    private void writeRecordProperty(MapiTagValue tv, StorageNode storage, MapiPropertyCollection properties, MsgStorageWriter output)
    {
        int diff = getReaderType() == 0 ? 1 : 0;
        AsciiEncoder encoder = diff == 1 ? AsciiEncoder.getUnicode() : AsciiEncoder.getDefault();
        byte[] bytes = PstHelper.stripHeader(tv.getValue(), getReaderType());
        if (bytes == null)
        {
            return;
        }

        output.writeTrackedProperty(3604510L + diff, bytes, storage, properties);
        String body = ResourceStringDecoder.decode(new byte[]{});
        // The text is decoded with the same encoder that encodes the split parts, unicode when
        // diff is 1.
        String htb = encoder.getString(bytes);
        if (StringHelper.isNullOrEmpty(htb))
        {
            return;
        }

        if (ImageTagPattern.isMatch(htb, body))
        {
            ImageTagMatch match = ImageTagPattern.match(htb, body);
            output.writeTrackedProperty(3997726L + diff, encoder.getBytes(match.getValue()), storage, properties);
            output.writeTrackedProperty(236781598L + diff, encoder.getBytes(StringHelper.substring(htb, match.getValue().length(), htb.length() - match.getValue().length())), storage, properties);
        }
        else
        {
            output.writeTrackedProperty(236781598L + diff, bytes, storage, properties);
        }

    }

    /**
     * Registers the table templates the later context and table writes refer to, and clears the
     * root folder, then commits.
     */
    private void initStandardProperties()
    {
        reader.initHierarchyTemplate(1549L);
        reader.initContentsTemplate(1550L);
        reader.initAssocContentsTemplate(1551L);
        reader.initSearchContentsTemplate(1552L);
        reader.initRecipientTemplate(1682L);
        reader.initAttachmentTemplate(1649L);
        reader.setRootFolder((PackedOffset) null, false);
        reader.commit();
    }

    /**
     * Writes the collection from buildSearchCollection(false) as the property context for node
     * 8739 with 290 as the second argument.
     */
    private void registerSearchFolder()
    {
        MapiPropertyCollection props = buildSearchCollection(false);
        reader.writePropertyContext(props, 8739L, 290L);
        reader.commit();
    }

    /**
     * Writes the message collection as a folder context for node 32802 and then tables from
     * templates 1549, 1550 and 1551.
     */
    private void registerMessageProperties()
    {
        MapiPropertyCollection props = buildMessageCollection(false);
        reader.writeFolderPropertyContext(props, (short) 2, 32802L);
        reader.writeTable(1549L, (short) 13);
        reader.writeTable(1550L, (short) 14);
        reader.writeTable(1551L, (short) 15);
        reader.commit();
    }

    /**
     * Writes the folder collection as a folder context for node 290 with the same three tables.
     */
    private void registerFolderProperties()
    {
        MapiPropertyCollection props = buildFolderCollection(false);
        reader.writeFolderPropertyContext(props, (short) 2, 290L);
        reader.writeTable(1549L, (short) 13);
        reader.writeTable(1550L, (short) 14);
        reader.writeTable(1551L, (short) 15);
        reader.commit();
    }

    /**
     * Writes the root collection for node 290, with a hierarchy table holding one row that carries
     * id 32866.
     */
    private void registerRootFolder()
    {
        MapiPropertyCollection props = buildRootCollection(false);
        reader.writeFolderPropertyContext(props, (short) 2, 290L);
        IGenericList contents = new List<>();
        contents.addItem(buildMessageCollection(true));
        reader.writeTableWithRows(1549L, (short) 13, contents);
        reader.writeTable(1550L, (short) 14);
        reader.writeTable(1551L, (short) 15);
        reader.commit();
    }

    /**
     * Writes the context for node 290, then a sub-table 301 with three rows carrying ids 32802,
     * 32834 and 8739, and sub-tables 302 and 303.
     */
    private void registerNamedProperties()
    {
        MapiPropertyCollection props = PstHelper.createPropertyCollection(StringHelper.EMPTY, true, null);
        reader.writePropertyContext(props, 290L, 290L);

        IGenericList contents = new List<>();
        contents.addItem(buildRootCollection(true));
        contents.addItem(buildFolderCollection(true));
        contents.addItem(buildSearchCollection(true));
        reader.writeSubTableWithRows(1549L, 301L, contents);
        reader.writeSubTable(1550L, 302L);
        reader.writeSubTable(1551L, 303L);
        reader.commit();
    }

    /**
     * With updateIDs, adds 1743912963 as 32802 and 1743978499 as the low 32 bits of the next row
     * version; each such call takes a new row version.
     */
    private MapiPropertyCollection buildRootCollection(boolean updateIDs)
    {
        MapiPropertyCollection rootProps = PstHelper.createPropertyCollection(ResourceStringDecoder.decode(new byte[]{}), true, null);
        if (updateIDs)
        {
            rootProps.add(1743912963L, MapiProperty.createMapiPropertyFromLong(1743912963L, 32802L));
            rootProps.add(1743978499L, MapiProperty.createMapiPropertyFromLong(1743978499L, reader.nextRowVersion() & 4294967295L));
        }

        return rootProps;
    }

    /**
     * Same pattern, with id 32866.
     */
    private MapiPropertyCollection buildMessageCollection(boolean updateIDs)
    {
        MapiPropertyCollection messageProps = PstHelper.createPropertyCollection(ResourceStringDecoder.decode(new byte[]{}), false, null);
        if (updateIDs)
        {
            messageProps.add(1743912963L, MapiProperty.createMapiPropertyFromLong(1743912963L, 32866L));
            messageProps.add(1743978499L, MapiProperty.createMapiPropertyFromLong(1743978499L, reader.nextRowVersion() & 4294967295L));
        }

        return messageProps;
    }

    /**
     * Same pattern, with id 32834.
     */
    private MapiPropertyCollection buildFolderCollection(boolean updateIDs)
    {
        MapiPropertyCollection folderProps = PstHelper.createPropertyCollection(ResourceStringDecoder.decode(new byte[]{}), false, null);

        if (updateIDs)
        {
            folderProps.add(1743912963L, MapiProperty.createMapiPropertyFromLong(1743912963L, 32834L));
            folderProps.add(1743978499L, MapiProperty.createMapiPropertyFromLong(1743978499L, reader.nextRowVersion() & 4294967295L));
        }

        return folderProps;
    }

    /**
     * Same pattern, with id 8739.
     */
    private MapiPropertyCollection buildSearchCollection(boolean updateIDs)
    {
        MapiPropertyCollection searchProps = PstHelper.createPropertyCollection(ResourceStringDecoder.decode(new byte[]{}), false, null);
        if (updateIDs)
        {
            searchProps.add(1743912963L, MapiProperty.createMapiPropertyFromLong(1743912963L, 8739L));
            searchProps.add(1743978499L, MapiProperty.createMapiPropertyFromLong(1743978499L, reader.nextRowVersion() & 4294967295L));
        }

        return searchProps;
    }

    /**
     * Creates the node and block B-trees before any property context is written into them.
     */
    private void initializeStreams()
    {
        reader.createNodeBTree();
        reader.createBlockBTree();
        reader.commit();
    }

    /**
     * Generates a random GUID key, builds entry ids for nodes 32802, 32866 and 32834 with it, and
     * writes them with other store properties into node 33; the key is not stored in messageKey.
     */
    private void writeStoreProperties()
    {
        MapiPropertyCollection storeProps = new MapiPropertyCollection();
        byte[] key = Guid.newGuid().toByteArray();

        storeProps.add(267976962L, new MapiProperty(267976962L, key));
        byte[] bytesPDU = AsciiEncoder.getUnicode().getBytes(ResourceStringDecoder.decode(new byte[]{}));
        storeProps.add(805371935L, new MapiProperty(805371935L, bytesPDU));
        byte[] IpTValue = PstHelper.buildHeader(new PackedOffset(32802L), key);
        storeProps.add(903872770L, new MapiProperty(903872770L, IpTValue));
        byte[] ipmValue = PstHelper.buildHeader(new PackedOffset(32866L), key);
        storeProps.add(904069378L, new MapiProperty(904069378L, ipmValue));
        byte[] ranValue = PstHelper.buildHeader(new PackedOffset(32834L), key);
        storeProps.add(904331522L, new MapiProperty(904331522L, ranValue));
        storeProps.add(1744764931L, MapiProperty.createMapiPropertyFromLong(1744764931L, 0L));
        reader.writePropertyContext(storeProps, 33L, 0L);
        reader.commit();
    }

    /**
     * Writes the name-id map through NameIdMapWriter and commits it before the named-property
     * tables are registered.
     */
    private void loadNamedProperties()
    {
        NameIdMapWriter name_dicts = new NameIdMapWriter(reader);
        name_dicts.write();
        reader.commit();
    }
}
