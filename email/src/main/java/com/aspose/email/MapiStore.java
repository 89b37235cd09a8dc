/*
 * Reads and writes a message store through a StoreReader. It turns stored records into MAPI
 * messages, attachments, recipients and folder objects, and it can also serialize one message into
 * a MapiPropertyWriter tree. The second constructor builds a new store instead, through a fixed
 * chain of section writes. Named properties found while reading are renumbered, and their GUIDs
 * and names are kept in shared fields that clearCaches resets at the start of every readMessage
 * and writeMessage, so two message reads must not interleave. The nested enumerators are lazy and
 * single-pass: hasNext pulls the next item and next only returns it.
 */
package com.aspose.email;

import com.aspose.email.internal.hu.ResponseCodeFormatter;
import com.aspose.email.internal.regex.HtmlTag;
import com.aspose.email.internal.regex.HtmlTagScanner;
import com.aspose.email.internal.runtime.ByteArrayCopy;
import com.aspose.email.internal.runtime.ByteArrayHelper;
import com.aspose.email.internal.b.ByteBlob;
import com.aspose.email.internal.b.GenderHelper;
import com.aspose.email.OctetFormatter;
import com.aspose.email.internal.runtime.ResourceHelper;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.text.EncodingProvider;
import com.aspose.email.internal.xml.XmlNode;
import com.aspose.email.internal.xml.QueryWriter;
import com.aspose.email.internal.xml.XmlDocument;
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

class MapiStore implements IDisposable
{
    /**
     * Named properties renumbered by buildNamedProperties since the last clearCaches, keyed by
     * their new tags. createNamedPropertyMapping hands them on, so they also cover attachments and
     * embedded messages read after the top-level message.
     */
    private final MapiPropertyCollection properties = new MapiPropertyCollection();
    /**
     * GUIDs of named properties in first-seen order. A GUID's position plus 3 becomes the
     * rewritten property index, so the order must not change between clearCaches calls.
     */
    private final IGenericList<ByteBlob> guids = new List<ByteBlob>();
    private final boolean unicode;
    /**
     * Next renumbered named-property id, used as 32768 plus this value. For example, the third
     * named property seen after clearCaches gets id 32770.
     */
    private int nextPropertyIndex;
    /**
     * Raw entry bytes of every renumbered named property. Each buildNamedProperties call rebuilds
     * it as the previous buffer followed by the new entries.
     */
    private byte[] namedGuidData;
    /**
     * Length-prefixed, 4-byte-padded names of string-named properties. New names are appended
     * after the previous contents, and entry identifiers point at offsets inside this buffer.
     */
    private byte[] namedStringData;
    /**
     * Key passed to MapiUtils.wrapWithHeader when entry ids are built, and handed to MessageInfo
     * and the enumerators. It stays null until setKey is called.
     */
    private byte[] key;
    IGenericList<String> names = null;

    /**
     * Package-visible so that MessageObjectEnumerator can read it directly. release sets it to
     * null, so any method called after dispose that touches the reader throws
     * NullPointerException.
     */
    StoreReader reader;

    /**
     * Opens an existing store. It only wraps the stream; nothing is read until a method asks for
     * data.
     */
    MapiStore(Stream inputStream, boolean unicode)
    {
        this.reader = new StoreReader(inputStream);
        this.unicode = unicode;
    }

    /**
     * Builds a new store on the stream. Every init helper ends with reader.endSection, so the
     * order of the calls here is the order in which sections are handed to the reader. The final
     * flush writes the result, and a store made this way always reports Unicode.
     */
    MapiStore(Stream mapiStream, int options)
    {
        this.reader = new StoreReader(mapiStream, options);
        this.initFolderMappings();
        this.openStore();
        this.writeStoreProperties();
        this.initTemplates();
        this.initDefaultProperties();

        this.reader.open();
        this.reader.prepare();
        this.initRootFolder();
        this.initRecipientFolder();
        this.initCalendarFolder();
        this.initContainerFolder();

        this.reader.flush();
        this.unicode = true;
    }

    final int getStoreType()
    {
        return this.reader.getType();
    }

    final int getVersion()
    {
        return this.reader.getVersion();
    }

    final boolean isUnicode()
    {
        return this.unicode;
    }

    final byte[] getKey()
    {
        return this.key;
    }

    final void setKey(byte[] value)
    {
        this.key = value;
    }

    final long getStreamLength()
    {
        return this.reader.getStreamLength();
    }

    final StoreReader getReader()
    {
        return this.reader;
    }

    /**
     * Resolves the message node to its block and reads its attachments, including embedded
     * messages, with their names filled in.
     */
    final MapiAttachmentCollection getAttachments(PackedId headerNode)
    {
        return this.readAttachments(this.reader.resolveBlock(headerNode));
    }

    /**
     * Reads the records of node 33, the same node that writeStoreProperties and saveRootProperties
     * write. On failure the store is disposed before the exception is wrapped, so this instance
     * cannot be used again.
     */
    final IGenericEnumerator<MapiPropertyValue> getRawProperties()
    {
        try
        {
            return this.reader.readRecords(33, true);
        }
        catch (InvalidOperationException e)
        {
            this.closeOnError();
            throw new InvalidOperationException(StringDecoder.decode(new byte[] {}), e);
        }
        catch (ArgumentException e)
        {
            this.closeOnError();
            throw new InvalidOperationException(StringDecoder.decode(new byte[] {}), e);
        }
    }

    /**
     * Must run before each top-level message read or write. It restarts named-property numbering
     * at 32768 and empties the GUID list, so the mapping describes only that message and what it
     * contains.
     */
    private void clearCaches()
    {
        this.nextPropertyIndex = 0;
        this.properties.clear();
        this.guids.clear();
        this.namedGuidData = null;
        this.namedStringData = null;
    }

    /**
     * Reads the properties first, then the recipients and attachments of the same node. Attachment
     * reading calls readProperties again and so can add more named properties to the shared
     * caches. The mapping is attached only when at least one named property was collected.
     * Failures are wrapped, but unlike getRawProperties the store is left open.
     */
    final MapiMessage getMessage(long headerNode)
    {
        MapiMessage message = this.readMessage(headerNode);
        try
        {
            this.addRecipientsById(headerNode, message);
            this.attachFromId(headerNode, message);

            if (this.properties.size() != 0)
                message.setNamedPropertyMapping(this.createNamedPropertyMapping());
            return message;
        }
        catch (ArgumentException e)
        {
            throw new InvalidOperationException(StringDecoder.decode(new byte[] {}), e);
        }
        catch (InvalidOperationException e)
        {
            throw new InvalidOperationException(StringDecoder.decode(new byte[] {}), e);
        }
    }

    final MapiMessage readMessage(long headerNode)
    {
        // Only the low 32 bits of the id are checked. A value such as 4294967296 has a zero low
        // word and is rejected.
        if ((headerNode & 4294967295L) == 0)
            throw new ArgumentException(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
        // Named-property numbering must restart for each message; without this the ids of a
        // previous message would leak into this one.
        this.clearCaches();
        try
        {
            return this.buildMessage(this.reader.readRecords(headerNode, true));
        }
        catch (ArgumentException e)
        {
            throw new InvalidOperationException(StringDecoder.decode(new byte[] {}), e);
        }
        catch (InvalidOperationException e)
        {
            throw new InvalidOperationException(StringDecoder.decode(new byte[] {}), e);
        }
    }

    /**
     * Serializes one stored message as a property tree into outputStream. It writes the plain
     * properties, a version value, subject handling, renumbered named properties, recipient and
     * attachment child nodes, the header stream, the root node and finally the named-property
     * mapping. On an error the store is disposed; usage is reported only when the write succeeds.
     */
    final void writeMessage(long headerNode, Stream outputStream)
    {
        try
        {
            if ((headerNode & 4294967295L) == 0)
                throw new ArgumentException(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
            MapiPropertyCollection messageProperties = new MapiPropertyCollection();
            MapiPropertyCollection namedProperties = new MapiPropertyCollection();

            MapiPropertyWriter writer = new MapiPropertyWriter(outputStream);
            this.clearCaches();
            // Records in the named range are collected in namedProperties for renumbering. Every
            // other record is written under the root and recorded in messageProperties, which
            // later feeds the header stream.
            this.writeMessageProperties(this.reader.readRecords(headerNode, true), namedProperties, messageProperties, writer, writer.getRoot());

            // The value written for tag 873267203 depends only on the version: 265849 for version
            // 0 and 134777 otherwise. buildMessage, writeEmbeddedMessage and
            // MessageObjectEnumerator use the same pair.
            if (this.getVersion() == 0)
                writer.addPropertyWithCollection(873267203, BitConverter.getBytesInt64(265849L), writer.getRoot(), messageProperties);
            else
                writer.addPropertyWithCollection(873267203, BitConverter.getBytesInt64(134777L), writer.getRoot(), messageProperties);

            // If tag 269025538 was already written, tag 236912651 is added with value 1. Otherwise
            // normalizeMessageProperties may derive tag 269025538 from the other subject tags, and
            // only that derived property is written here. Its other additions stay in the
            // collection used for the header stream.
            if (messageProperties.get_Item(269025538) != null)
            {
                writer.addPropertyWithCollection(236912651, BitConverter.getBytesInt64(1L), writer.getRoot(), messageProperties);
            }
            else
            {
                this.normalizeMessageProperties(messageProperties);
                MapiProperty subject = messageProperties.get_Item(269025538);
                if (subject != null)
                    writer.writeProperty(269025538, subject.getData(), writer.getRoot());
            }

            // Multi-valued binary named properties need addMultiValueProperty. Other named
            // properties are written only when they carry data.
            for (Iterator iterator = this.buildNamedProperties((IGenericDictionary<Long, MapiProperty>) namedProperties).getValues().iterator(); iterator.hasNext(); )
            {
                MapiNamedProperty prop = (MapiNamedProperty) iterator.next();
                if (prop.getDataType() == MapiPropertyType.PT_MV_BINARY)
                {
                    writer.addMultiValueProperty(prop, writer.getRoot(), messageProperties);
                    continue;
                }
                if (prop.getData() != null)
                    writer.addPropertyWithCollection(prop.getTag(), prop.getData(), writer.getRoot(), messageProperties);
            }

            // Recipients must be written before attachments, and both before the header stream,
            // because the header stream is built from their counts.
            int recipientCount = this.writeRecipientsById(headerNode, writer);
            int attachmentCount = this.writeAttachmentsById(headerNode, writer);
            MapiMessagePropertyStream headerStream = new MapiMessagePropertyStream();
            headerStream.properties = messageProperties;
            writer.addStreamProperty(headerStream.buildHeaderStream(recipientCount, attachmentCount).toArray(), writer.getRoot());
            writer.addRootNode();

            // The mapping is created only after the attachments are written. writeEmbeddedMessage
            // also calls buildNamedProperties and extends the shared caches, so creating the
            // mapping earlier would leave out names used by embedded messages.
            MapiNamedPropertyMappingStorage fixedMapping = this.createNamedPropertyMapping();
            for (MapiProperty prop : (IGenericCollection<MapiProperty>) fixedMapping.getProperties().getValues())
            {
                if (prop.getData() != null)
                    writer.addProperty(prop, MapiPropertyWriter.rootName);
            }

            writer.finish();
        }
        catch (InvalidOperationException e)
        {
            // InvalidOperationException is rethrown unchanged and ArgumentException is wrapped;
            // both paths dispose the store first.
            this.closeOnError();
            throw e;
        }
        catch (ArgumentException e)
        {
            this.closeOnError();
            throw new InvalidOperationException(StringDecoder.decode(new byte[] {}), e);
        }
        Metered.reportSingleUnit();
    }

    /**
     * Reads the records of any node by its raw id. An InvalidOperationException is replaced by a
     * new one that does not carry the original as its cause, and the store stays open.
     */
    final IGenericEnumerator<MapiPropertyValue> getItemProperties(PackedId headerNodeId)
    {
        try
        {
            return this.reader.readRecords(headerNodeId.getRaw(), true);
        }
        catch (InvalidOperationException e)
        {
            throw new InvalidOperationException(StringDecoder.decode(new byte[] {}));
        }
    }

    /**
     * Store type 0 resolves the folder through resolveFolderId, using parentProperties for ids 1
     * to 3. Store type 1 maps ids 0 to 3 to fixed nodes; for example, id 2 gives node 8610. Other
     * ids on type 1 read entry-id bytes from folder 8578 and search for a matching folder. Any
     * other store type, or an id that cannot be resolved, yields null.
     */
    final FolderInfo getFolder(int folderId, MapiPropertyCollection parentProperties)
    {
        if (this.getStoreType() == 0)
        {
            PackedId folderNodeId = this.resolveFolderId(folderId, parentProperties);

            return folderNodeId == null ? null : new FolderInfo(folderNodeId, this);
        }

        if (this.getStoreType() == 1)
        {
            switch (folderId)
            {
                case 0:
                    return new FolderInfo(new PackedId(8578), this);
                case 1:
                    return new FolderInfo(new PackedId(8546), this);

                case 2:
                    return new FolderInfo(new PackedId(8610), this);

                case 3:
                    return new FolderInfo(new PackedId(8642), this);

                default:
                    // getEntryIdBytes throws ArgumentOutOfRangeException for ids it does not
                    // handle. The fixed cases above keep ids 0 to 3 from ever reaching it.
                    byte[] entryIdBytes = this.getEntryIdBytes(folderId);

                    return entryIdBytes != null ? this.findFolderByEntryId(entryIdBytes) : null;
            }
        }
        return null;

    }

    /**
     * Drains the lazy subfolder enumerator into a collection. Any failure while enumerating
     * disposes the whole store.
     */
    final FolderInfoCollection getSubfolders(PackedId parentFolderId, MailQuery filter, int propertiesCount)
    {
        if (parentFolderId == null)
            throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
        FolderInfoCollection result = new FolderInfoCollection();
        try
        {
            for (Iterator iterator = this.enumerateSubfolders(parentFolderId, filter, propertiesCount).iterator(); iterator.hasNext(); )
            {
                FolderInfo folderInfo = (FolderInfo) iterator.next();
                result.addItem(folderInfo);
            }

            return result;
        }
        catch (InvalidOperationException e)
        {
            this.dispose();
            throw e;
        }
        catch (ArgumentException e)
        {
            this.dispose();
            throw new InvalidOperationException(StringDecoder.decode(new byte[] {}), e);
        }

    }

    final MessageInfoCollection getMessages(PackedId folderId, int options)
    {
        return this.getMessagesFiltered(folderId, 0, -1, null, options);
    }

    /**
     * Option bit 1 enumerates with reader mode 1. Bit 2 enumerates with mode 2, but only for
     * folders of kind 2. For example, options 3 on a kind-2 folder returns the mode-1 list
     * followed by the mode-2 list, each with the same skip, limit and filter; the two lists are
     * not merged or deduplicated.
     */
    final MessageInfoCollection getMessagesFiltered(PackedId folderId, int skip, int limit, MailQuery filter, int options)
    {
        MessageInfoCollection messages = new MessageInfoCollection();

        try
        {
            if ((options & 1) == 1)
            {
                for (Iterator iterator = this.enumerateMessagesFiltered(folderId, skip, limit, filter, 1).iterator(); iterator.hasNext(); )
                {
                    MessageInfo message = (MessageInfo) iterator.next();
                    messages.addItem(message);
                }

            }

            if ((options & 2) == 2 && folderId.getKind() == 2)
            {
                for (Iterator iterator = this.enumerateMessagesFiltered(folderId, skip, limit, filter, 2).iterator(); iterator.hasNext(); )
                {
                    MessageInfo orphanedMessage = (MessageInfo) iterator.next();
                    messages.addItem(orphanedMessage);
                }

            }

            return messages;
        }
        catch (FileCorruptedException fce)
        {
            throw fce;
        }
        catch (InvalidOperationException e)
        {
            this.closeOnError();
            throw e;
        }
        catch (ArgumentException e)
        {
            this.dispose();
            throw new InvalidOperationException(StringDecoder.decode(new byte[] {}), e);
        }

    }

    /**
     * Reads every child of the folder directly, without a filter. Any child whose records throw a
     * RuntimeException is skipped silently, so the result can be shorter than the child list.
     */
    final MessageInfoCollection getMessagesInFolder(PackedId folderId)
    {
        if (folderId == null)
            throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));

        MessageInfoCollection infos = new MessageInfoCollection();
        for (PackedId msgNodeId : this.reader.listChildren(folderId))
        {
            MessageInfo info;
            try
            {
                IGenericEnumerator<MapiPropertyValue> props = this.reader.readRecords(msgNodeId.getRaw(), true);
                info = new MessageInfo(props, msgNodeId, folderId, this.key);
            }
            catch (RuntimeException e)
            { continue; }

            infos.addItem(info);

            // evaluation mode stops after 50 messages
            if (infos.size() == 50 && LicenseLoader.getLicenseStatus() == 0)
                break;
        }

        return infos;
    }

    /**
     * Returns null when the reader finds no data for the tag on that node, and a MapiProperty of
     * the requested type otherwise.
     */
    final MapiProperty getProperty(long nodeId, long type)
    {
        byte[] data = this.reader.readProperty(nodeId, type);
        return data != null ? new MapiProperty(type, data) : null;
    }

    /**
     * Builds the path by recursing upward. It returns the accumulated path when it reaches node
     * 32802 of a type-0 store or a node that is its own parent. A parent of kind 2 contributes its
     * name, read from tag 805371935 for version 0 and 805371934 otherwise, with an empty property
     * used when the name is missing. Any other parent kind throws.
     */
    final String getFolderPath(PackedId nodeId, String path)
    {
        if (this.reader.getType() == 0 && (nodeId.getRaw() & 4294967295L) == 32802)
            return path;

        PackedId parentFolderId = this.reader.findNode(nodeId.getRaw());
        if (parentFolderId != null)
        {
            if (nodeId.getRaw() == parentFolderId.getRaw())
                return path;
            if (parentFolderId.getKind() == 2)
            {
                long tag = this.getVersion() == 0 ? 805371935 : 805371934;
                MapiProperty name = this.getProperty(parentFolderId.getRaw(), tag);
                if (name == null)
                    name = new MapiProperty(tag);

                return this.getFolderPath(parentFolderId, StringHelper.format(StringDecoder.decode(new byte[] {}), new java.lang.Object[] { name.getString(), path }));
            }

        }
        throw new InvalidOperationException(StringDecoder.decode(new byte[] {}));
    }

    /**
     * Walks upward from parent with findNode. It returns true as soon as nodeId equals an
     * ancestor, and false at a node that is its own parent. For example, with the chain C to B to
     * A, where A is its own parent, isSubfolderOf(A, C) checks B and then finds A. A node is never
     * reported as a subfolder of itself.
     */
    final boolean isSubfolderOf(PackedId nodeId, PackedId parent)
    {
        PackedId parentFolderId = this.reader.findNode(parent.getRaw());
        if (parentFolderId.getRaw() == parent.getRaw())
            return false;
        if (nodeId.getRaw() == parentFolderId.getRaw())
            return true;
        return this.isSubfolderOf(nodeId, new FolderInfo(parentFolderId, this).getNodeId());
    }

    final PackedId findFolder(long headerNodeId)
    {
        return this.reader.findNode(headerNodeId);
    }

    /**
     * Returns a lazy, single-pass enumerable. Reading and filtering happen only while the caller
     * iterates.
     */
    final IGenericEnumerable<FolderInfo> enumerateSubfolders(PackedId parentFolderId, MailQuery filter, int propertiesCount)
    {
        if (parentFolderId == null)
            throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
        IGenericEnumerator<StoreEntry> sfEnumerator = this.reader.readChildren(parentFolderId, propertiesCount);
        return new FolderInfoEnumerator(sfEnumerator, this, filter);
    }

    final IGenericEnumerable<MessageInfo> enumerateMessages(PackedId folderId)
    {
        return this.enumerateMessagesFiltered(folderId, 0, -1, null, 1);
    }

    /**
     * The query is compiled into an XML filter when the enumerator is constructed; the records
     * themselves are pulled lazily as iteration advances.
     */
    final IGenericEnumerable<MessageInfo> enumerateMessagesFiltered(PackedId parentFolderId, int skip, int limit, MailQuery filter, int options)
    {
        if (parentFolderId == null)
            throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
        IGenericEnumerator<StoreEntry> msgEnumerator = this.reader.readMessages(parentFolderId, skip, limit, options);
        return new FilteredMessageEnumerator(parentFolderId, msgEnumerator, this.key, filter, this);
    }

    /**
     * Passes -1 as the second argument to readMessageIds, as the other id-based enumerations do.
     * Each MessageObject is built only when hasNext is called.
     */
    final IGenericEnumerable<MessageObject> enumerateMessageObjects(PackedId parentFolderId)
    {
        if (parentFolderId == null)
            throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
        IGenericEnumerator<Long> msgOEnumerator = this.reader.readMessageIds(parentFolderId, -1);
        return new MessageObjectEnumerator(msgOEnumerator, this);
    }

    /**
     * Each step loads a full MapiMessage through getMessage, which resets the shared
     * named-property caches.
     */
    final IGenericEnumerable<MapiMessage> enumerateMapiMessages(PackedId parentFolderId)
    {
        if (parentFolderId == null)
            throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
        IGenericEnumerator<Long> msgEnumerator = this.reader.readMessageIds(parentFolderId, -1);
        return new MapiMessageEnumerator(msgEnumerator, this);
    }

    /**
     * Entry-id strings use the key held by the store when this enumerable is created.
     */
    final IGenericEnumerable<String> enumerateEntryIds(PackedId parentFolderId)
    {
        if (parentFolderId == null)
            throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));

        IGenericEnumerator<Long> msgEnumerator = this.reader.readMessageIds(parentFolderId, -1);
        return new EntryIdStringEnumerator(msgEnumerator, this);
    }

    final void removeFolder(PackedId folderId)
    {
        this.reader.removeFolder(folderId);
    }

    final void removeFolderContents(PackedId folderId)
    {
        this.reader.removeFolderContents(folderId);
    }

    final void setFolderProperties(PackedId folderId, MapiPropertyCollection properties)
    {
        this.reader.setFolderProperties(folderId, properties);
    }

    /**
     * Writes the properties, then rewrites the child list of the node that findFolder returns for
     * this folder, passing a one-item list that holds this folder's raw id.
     */
    final void updateFolder(PackedId folderId, MapiPropertyCollection properties)
    {
        this.setFolderProperties(folderId, properties);
        PackedId headerNode = this.findFolder(folderId.getRaw());
        IGenericList<Long> newChildren = new List<Long>();
        newChildren.addItem(folderId.getRaw());
        this.reader.writeFolderChildren(headerNode, newChildren, properties);
    }

    /**
     * Copies the properties of nodeId from sourceStore into this store's destination node and
     * returns the copied collection, so the caller can inspect what was written.
     */
    final MapiPropertyCollection copyProperties(MapiStore sourceStore, long nodeId, PackedId destinationNode)
    {
        MapiPropertyCollection properties = this.reader.copyProperties(sourceStore, nodeId, destinationNode);
        this.reader.writeProperties(destinationNode, properties);
        return properties;
    }

    /**
     * Messages that are not Unicode-ready for the store are converted first. After the message is
     * created, the same property collection is also written to the folder. The returned entry id
     * wraps the new message's id with this store's key.
     */
    final byte[] serializeMessage(PackedId folderId, MapiMessage message)
    {
        MapiMessage msg = !message.isStoreUnicodeOk() ? message.toUnicodeFormat() : message;
        MapiPropertyCollection properties = MapiUtils.extractProperties(msg);
        PackedId newMsg = this.reader.createMessage(folderId, properties, msg.getAttachments(), msg.getRecipients());
        this.reader.writeProperties(folderId, properties);
        return MapiUtils.wrapWithHeader(newMsg, this.key);
    }

    /**
     * Adds the folder, writes the parent's entry list and commits, so the new folder is flushed
     * before the id is returned.
     */
    final PackedId createFolder(PackedId parentId, MapiPropertyCollection properties)
    {
        PackedId newFolderId = this.reader.createFolder(parentId, properties);
        this.reader.writeFolderEntries(parentId, properties);
        this.commit();
        return newFolderId;
    }

    /**
     * Tag 0 only sets the folder flag. Tags 904003842 and 904134914 store the wrapped entry id on
     * the message store. Any other tag is stored on folder 290 and on the folder returned by
     * resolveFolderId(0). The resolved folder receives only that tag, because tag 805371935 (with
     * an empty value) is added for folder 290 afterwards, and only when that folder does not
     * already have it.
     */
    final PackedId createFolderWithProperty(PackedId parentId, MapiPropertyCollection properties, long propTag, MessageStore store)
    {
        PackedId folderId = this.createFolder(parentId, properties);
        if (propTag == 0)
        {
            this.reader.setFolderFlag(folderId, true);
            return folderId;
        }

        byte[] entryId = MapiUtils.wrapWithHeader(folderId, this.key);
        MapiProperty prop = new MapiProperty(propTag, entryId);
        if (propTag == 904003842 || propTag == 904134914)
        {
            store.setProperty(prop);
            return folderId;
        }

        FolderInfo rootFolder = new FolderInfo(new PackedId(290), this);
        MapiPropertyCollection newProperties = new MapiPropertyCollection();
        rootFolder.getProperties().add(propTag, prop);
        newProperties.add(propTag, prop);

        PackedId ipmSubtreeId = this.resolveFolderId(0, store.getProperties());
        if (ipmSubtreeId != null)
        {
            FolderInfo ipmSubtree = new FolderInfo(ipmSubtreeId, this);
            ipmSubtree.getProperties().add(propTag, prop);
            this.setFolderProperties(ipmSubtree.getNodeId(), newProperties);
        }

        if (!rootFolder.getProperties().containsKey(805371935))
        {
            MapiProperty prop2 = new MapiProperty(805371935, new byte[0]);
            rootFolder.getProperties().add(prop2.getTag(), prop2);
            newProperties.add(prop2.getTag(), prop2);
        }

        this.setFolderProperties(rootFolder.getNodeId(), newProperties);
        return folderId;
    }

    /**
     * Passes the properties to reader.updateProperties for the given folder.
     */
    final void writeProperties(PackedId folderId, MapiPropertyCollection properties)
    {
        this.reader.updateProperties(folderId, properties);
    }

    /**
     * The parent reference is added only when tag 1743912963 is absent, so an existing value is
     * kept. It stores just the low 32 bits of the parent id; for example, 4294999842 becomes
     * 32802.
     */
    final void addParentReference(PackedId folderId, MapiPropertyCollection properties, PackedId parentNodeId)
    {
        if (!properties.containsKey(1743912963))
            properties.add(1743912963, MapiProperty.createMapiPropertyFromLong(1743912963, parentNodeId.getRaw() & 4294967295L));
        this.reader.writeFolderProperties(folderId, properties);
    }

    /**
     * The reader receives the whole list in one call.
     */
    final void addChildren(PackedId parentFolderId, IGenericList<PackedId> newChildren)
    {
        this.reader.addChildren(parentFolderId, newChildren);
    }

    /**
     * Wraps one child into a list so the same reader call as addChildren can be used.
     */
    final void addChild(PackedId parentFolderId, PackedId newChild)
    {
        IGenericList<PackedId> children = new List<PackedId>();
        children.addItem(newChild);
        this.reader.addChildren(parentFolderId, children);
    }

    /**
     * The answer comes straight from the reader for the whole list.
     */
    final boolean containsChildren(PackedId parentFolderId, IGenericList<PackedId> children)
    {
        return this.reader.containsChildren(parentFolderId, children);
    }

    final void checkChild(PackedId parentFolderId, PackedId newChild)
    {
        IGenericList<PackedId> children = new List<PackedId>();
        children.addItem(newChild);
        this.reader.containsChildren(parentFolderId, children);
    }

    /**
     * Removal and addition are handed to the reader in one call.
     */
    final void addProperties(PackedId folderId, IGenericList<Long> propertiesToRemove, MapiPropertyCollection propertiesToAdd)
    {
        this.reader.addProperties(folderId, propertiesToRemove, propertiesToAdd);
    }

    final void moveFolder(PackedId nodeId, PackedId newParentId)
    {
        this.reader.moveEntry(nodeId, newParentId);
    }

    final void copyFolder(PackedId nodeId, PackedId newParentId)
    {
        this.reader.copyEntry(nodeId, newParentId);
    }

    final void purgeFolder(PackedId nodeId)
    {
        this.reader.purgeEntries(nodeId);
    }

    final void emptyFolder(PackedId parentId)
    {
        this.reader.emptyEntries(parentId);
    }

    final void saveProperties(MapiPropertyCollection properties)
    {
        this.reader.saveProperties(properties);
    }

    /**
     * Root properties live on node 33. The root section is ended before the commit, so the flush
     * writes a finished section.
     */
    final void saveRootProperties(MapiPropertyCollection properties)
    {
        this.setFolderProperties(new PackedId(33), properties);
        this.reader.endRoot();
        this.commit();
    }

    final void setStoreName(String storeName)
    {
        this.reader.setName(storeName);
    }

    /**
     * finishWrite must come before flush so that pending writes are included in what is flushed.
     */
    final void commit()
    {
        this.reader.finishWrite();
        this.reader.flush();
    }

    final void closeOnError()
    {
        this.dispose();
    }

    /**
     * release disposes the reader. A second dispose finds the reader null and does not dispose it
     * again.
     */
    @Override
    public final void dispose()
    {
        this.release(true);
        ResourceHelper.release(this);
    }

    /**
     * The reader is disposed only when disposing is true, but the field is cleared in both cases,
     * so the store becomes unusable either way.
     */
    protected final void release(boolean disposing)
    {
        if (disposing && this.reader != null)
            this.reader.dispose();
        this.reader = null;
    }

    /**
     * Maps a standard folder number to a node id. 0 gives the reader's root id; 1 to 3 read entry
     * ids from parentProperties; 4 to 9 read them from folder 290; 11 takes the fifth entry of the
     * additional list; 10 and 12 give null; any other value throws. Entry-id bytes are turned into
     * a node id by MapiUtils.readChecksum, and a missing property gives null.
     */
    private PackedId resolveFolderId(int propertyId, MapiPropertyCollection parentProperties)
    {
        PackedId folderId = null;
        MapiProperty property = null;
        switch (propertyId)
        {
            case 0:
                return this.reader.getRootId();
            case 1:
                property = parentProperties.get_Item(904069378);
                break;
            case 2:
                property = parentProperties.get_Item(904003842);
                break;
            case 3:
                property = parentProperties.get_Item(904134914);
                break;
            case 4:
                property = new FolderInfo(new PackedId(290), this).getProperties().get_Item(919601410);
                break;
            case 5:
                property = new FolderInfo(new PackedId(290), this).getProperties().get_Item(919666946);
                break;
            case 6:
                property = new FolderInfo(new PackedId(290), this).getProperties().get_Item(920060162);
                break;
            case 7:
                property = new FolderInfo(new PackedId(290), this).getProperties().get_Item(919732482);
                break;
            case 8:
                property = new FolderInfo(new PackedId(290), this).getProperties().get_Item(919798018);
                break;
            case 9:
                property = new FolderInfo(new PackedId(290), this).getProperties().get_Item(919863554);
                break;
            case 11:
                MapiProperty additionalRenEntryIdsProperty = new FolderInfo(new PackedId(290), this).getProperties().get_Item(KnownPropertyList.ADDITIONAL_REN_ENTRY_IDS.getTag());
                // The list must hold at least five entries, because index 4 is the fifth. A
                // shorter list gives null rather than an index error.
                if (additionalRenEntryIdsProperty != null && additionalRenEntryIdsProperty.getMVEntries().size() >= 5)
                    return new PackedId(MapiUtils.readChecksum(ResponseCodeFormatter.convert(additionalRenEntryIdsProperty.getMVEntries().get_Item(4), byte[].class)));
                return null;
            case 10:
            case 12:
                return null;
            default:
                throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[] {}));
        }
        if (property != null)
        {
            folderId = new PackedId(MapiUtils.readChecksum(property.getData()));
        }
        return folderId;
    }

    /**
     * Same lookup idea as resolveFolderId, but it reads folder 8578 and returns the raw entry-id
     * bytes. Id 10 uses the second entry of the additional list and 11 the fifth, both only when
     * the list has at least five entries. A missing property returns null.
     */
    private byte[] getEntryIdBytes(int propertyId)
    {
        byte[] data = null;
        FolderInfo root = new FolderInfo(new PackedId(8578), this);
        MapiProperty prop = null;
        switch (propertyId)
        {
            case 4:
                prop = root.getProperties().get_Item(919601410);
                break;
            case 5:
                prop = root.getProperties().get_Item(919666946);
                break;
            case 6:
                prop = root.getProperties().get_Item(920060162);
                break;
            case 7:
                prop = root.getProperties().get_Item(919732482);
                break;
            case 8:
                prop = root.getProperties().get_Item(919798018);
                break;
            case 9:
                prop = root.getProperties().get_Item(919863554);
                break;
            case 10:
                MapiProperty additionalRenEntryIdsProperty = root.getProperties().get_Item(KnownPropertyList.ADDITIONAL_REN_ENTRY_IDS.getTag());
                if (additionalRenEntryIdsProperty != null && additionalRenEntryIdsProperty.getMVEntries().size() >= 5)
                    return ResponseCodeFormatter.convert(additionalRenEntryIdsProperty.getMVEntries().get_Item(1), byte[].class);
                return null;
            case 11:
                MapiProperty additionalRenEntryIdsProperty2 = root.getProperties().get_Item(KnownPropertyList.ADDITIONAL_REN_ENTRY_IDS.getTag());
                if (additionalRenEntryIdsProperty2 != null && additionalRenEntryIdsProperty2.getMVEntries().size() >= 5)
                    return ResponseCodeFormatter.convert(additionalRenEntryIdsProperty2.getMVEntries().get_Item(4), byte[].class);
                return null;
            case 12:
                return null;
            default:
                throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[] {}));
        }
        if (prop != null)
            data = prop.getData();
        return data;
    }

    /**
     * Compares a 64-bit value read at byte 38 of the entry id, so the id must be at least 46 bytes
     * long. Each folder under node 8514 is reloaded to read tag 1744044052. Shifting right by 16
     * and masking to 48 bits drops both the low 16 bits and any sign extension. For example,
     * 0x123456789ABCDEF0 gives 0x123456789ABC, so a match needs the top 16 bits of the entry-id
     * value to be zero.
     */
    private FolderInfo findFolderByEntryId(byte[] entryId)
    {
        long idHigh = BitConverter.toInt64(entryId, 38);
        long skipId = 8514;

        FolderInfo root = new FolderInfo(new PackedId(skipId), this);
        for (FolderInfo folder : root.enumerateFolders())
        {
            FolderInfo f = new FolderInfo(folder.getNodeId(), this);
            long propertyTag = 1744044052L;
            if (f.getProperties().containsKey(propertyTag))
            {
                long id = (f.getProperties().get_Item(propertyTag).getLong() >> 16) & 281474976710655L;
                if (idHigh == id)
                    return f;
            }

        }

        return null;
    }

    /**
     * Records without data are skipped. Named-range records go to the standard collection as
     * default properties for later renumbering. Tags 3604510 and 3604511 go through
     * writeNamedProperty for subject-prefix splitting. All other records are written under root
     * and recorded in the namedProperties collection.
     */
    private void writeMessageProperties(IGenericEnumerator<MapiPropertyValue> recordStream, MapiPropertyCollection standard, MapiPropertyCollection namedProperties, MapiPropertyWriter writer, TreeNode2 root)
    {
        while (recordStream.hasNext())
        {
            MapiPropertyValue record = recordStream.next();
            if (record != null && record.getData() != null)
            {
                if (PropertyTagHelper.isNamedRange(record.getTag()))
                {
                    standard.add(record.getTag(), record.toDefaultProperty());
                }
                else
                {
                    if (record.getTag() == 3604510 || record.getTag() == 3604511)
                        this.writeNamedProperty(record, root, namedProperties, writer);
                    else
                        writer.addPropertyFromRecord(record, root, namedProperties);
                }
            }
        }
    }

    /**
     * Writes an embedded message under node in the same way as writeMessage, but from subnode
     * records. It does not normalize the subject and writes no mapping of its own; its named
     * properties extend the shared caches instead, and the top-level mapping includes them.
     */
    private void writeEmbeddedMessage(BlockId headerNode, PackedId parentId, MapiPropertyWriter writer, TreeNode2 node)
    {
        MapiPropertyCollection standard = new MapiPropertyCollection();
        MapiPropertyCollection namedProperties = new MapiPropertyCollection();
        this.writeMessageProperties(this.reader.readSubnodeRecords(headerNode.getBlock(), parentId), standard, namedProperties, writer, node);

        if (this.getVersion() == 0)
            writer.addPropertyWithCollection(873267203, BitConverter.getBytesInt64(265849L), node, namedProperties);
        else
            writer.addPropertyWithCollection(873267203, BitConverter.getBytesInt64(134777L), node, namedProperties);

        if (namedProperties.get_Item(269025538) != null)
        {
            writer.addPropertyWithCollection(236912651, BitConverter.getBytesInt64(1L), node, namedProperties);
        }

        for (Iterator iterator = this.buildNamedProperties((IGenericDictionary<Long, MapiProperty>) standard).getValues().iterator(); iterator.hasNext(); )
        {
            MapiNamedProperty prop = (MapiNamedProperty) iterator.next();
            if (prop.getData() != null)
                writer.addPropertyWithCollection(prop.getTag(), prop.getData(), node, namedProperties);
        }

        BlockId messageNodeId = this.reader.getSubnode(headerNode.getBlock(), parentId).getBlock();
        int recipientCount = this.writeRecipients(messageNodeId.getBlock(), writer, node);
        int attachmentCount = this.writeAttachments(messageNodeId.getBlock(), writer, node);
        MapiMessagePropertyStream headerStream = new MapiMessagePropertyStream();
        headerStream.properties = namedProperties;
        byte[] embeddedData = headerStream.buildHeaderStream(recipientCount, attachmentCount).toArray();

        // embedded message header is 8 bytes shorter than the top-level one
        byte[] transaction = new byte[embeddedData.length - 8];
        // Keeps the first 24 bytes, drops bytes 24 to 31 and copies the rest. For example, a
        // 40-byte header becomes 32 bytes: bytes 0 to 23 followed by bytes 32 to 39. The source
        // must be at least 32 bytes long.
        ByteArrayCopy.copy(Array.boxing(embeddedData), 0, Array.boxing(transaction), 0, 24);
        ByteArrayCopy.copy(Array.boxing(embeddedData), 32, Array.boxing(transaction), 24, embeddedData.length - 32);

        writer.addStreamProperty(transaction, node);
    }

    /**
     * Renumbers named properties using the name tables stored in node 97. Record id 2 holds the
     * GUIDs, 3 the 8-byte entries and 4 the names. Each input tag's id minus 32768, times 8, gives
     * its entry offset; for example, id 32773 reads the entry at offset 40. Results are added to
     * the shared caches. Any runtime failure returns an empty collection.
     */
    private MapiPropertyCollection buildNamedProperties(IGenericDictionary<Long, MapiProperty> namedProperties)
    {
        try
        {
            MapiPropertyCollection result = new MapiPropertyCollection();
            ByteBlob currentGuid = new ByteBlob();
            IGenericEnumerator<MapiPropertyValue> records = this.reader.readRecords(97, true);
            byte[] namesBuffer = null;
            byte[] guidsBuffer = null;
            byte[] stringsBuffer = null;
            int padding = 0;

            while (records.hasNext())
            {
                MapiPropertyValue record = records.next();

                switch (record.getPropertyId())
                {
                    case 2:
                        guidsBuffer = record.getData();
                        break;
                    case 3:
                        namesBuffer = record.getData();
                        break;

                    case 4:
                        stringsBuffer = record.getData();
                        break;
                }
            }

            // The entry and GUID tables are required. The string table is checked only when a
            // string-named entry is met.
            if (namesBuffer == null)
                throw new InvalidOperationException(StringDecoder.decode(new byte[] {}));
            if (guidsBuffer == null)
                throw new InvalidOperationException(StringDecoder.decode(new byte[] {}));
            IGenericList<byte[]> newNamedGuidData = new List<byte[]>();

            // The new buffers start with the previous contents, so offsets written earlier stay
            // valid and new string offsets start at the old length.
            newNamedGuidData.addItem(this.namedGuidData);
            IGenericList<byte[]> newNamedStringData = new List<byte[]>();
            newNamedStringData.addItem(this.namedStringData);
            int stringDataOffset = this.namedStringData == null ? 0 : this.namedStringData.length;

            for (MapiProperty propertyEntry : namedProperties.getValues())
            {
                MapiNamedProperty result2 = new MapiNamedProperty();
                int nameOffset = (int) ((propertyEntry.getTag() >> 16) - 32768) * 8;

                // An offset past the table ends the whole loop, so later properties are not
                // renumbered either.
                if (nameOffset >= namesBuffer.length)
                    break;

                result2.readHeader(namesBuffer, nameOffset);
                if (result2.propertyIndex == 1 || result2.propertyIndex == 2)
                {
                    currentGuid = new ByteBlob(StringDecoder.decode(new byte[] {}));
                }
                else
                {
                    // Index 3 and above addresses the GUID table in 16-byte slots; for example,
                    // index 5 reads bytes 32 to 47. The index is then rewritten to this GUID's
                    // position in the shared list plus 3, so the first new GUID becomes 3.
                    if (result2.propertyIndex >= 3)
                    {
                        byte[] guidBuffer = new byte[16];

                        Array.copy(Array.boxing(guidsBuffer), (result2.propertyIndex - 3) * 16, Array.boxing(guidBuffer), 0, guidBuffer.length);
                        currentGuid = new ByteBlob(guidBuffer);
                        if (!this.guids.containsItem(currentGuid))
                            this.guids.addItem(currentGuid);
                        result2.propertyIndex = this.guids.indexOfItem(currentGuid) + 3;
                    }

                }

                result2.propertyType = this.nextPropertyIndex;

                String namedId;
                if (result2.getKind() == 0)
                {
                    namedId = OctetFormatter.format(result2.identifier, "");
                }
                else
                {
                    if (stringsBuffer == null)
                        throw new InvalidOperationException(StringDecoder.decode(new byte[] {}));
                    // The identifier is an offset to a 4-byte length followed by the UTF-16 bytes.
                    // Both the offset and the length are bounds-checked against the table before
                    // copying.
                    int stringNameOffset = (int) (result2.identifier & 4294967295L);
                    if (stringNameOffset < 0 || stringNameOffset > stringsBuffer.length - 4)
                        throw new InvalidOperationException(StringDecoder.decode(new byte[] {}));
                    int strLen = BitConverter.toInt32(stringsBuffer, stringNameOffset);
                    if (strLen < 0 || strLen > stringsBuffer.length - stringNameOffset - 4)
                        throw new InvalidOperationException(StringDecoder.decode(new byte[] {}));
                    // Names are padded to 4 bytes. For example, length 10 gives padding 2 and a
                    // 12-byte buffer, so the next name starts 16 bytes later (4 for the length and
                    // 12 for the data).
                    padding = ((strLen % 4) > 0) ? (4 - (strLen % 4)) : 0;
                    byte[] strBuf = new byte[strLen + padding];
                    ByteArrayCopy.copy(Array.boxing(stringsBuffer), stringNameOffset + 4, Array.boxing(strBuf), 0, strLen);
                    namedId = EncodingProvider.getUnicode().decodeRange(strBuf, 0, strLen);

                    // The identifier is repointed at the name's offset in the rebuilt string
                    // buffer, not in the stored table.
                    result2.identifier = stringDataOffset;
                    byte[] countArray = BitConverter.getBytesInt32(strLen);
                    stringDataOffset += countArray.length;
                    newNamedStringData.addItem(countArray);
                    stringDataOffset += strBuf.length;
                    newNamedStringData.addItem(strBuf);
                }

                // The new tag puts 32768 plus the counter, kept to 16 bits, next to the original
                // data type.
                long id = MapiUtils.packInts(32768 + (this.nextPropertyIndex & 65535), propertyEntry.getDataType()) & 4294967295L;
                String name = MapiUtils.describeProperty(id);
                MapiProperty newProperty = new MapiProperty(name, id, 6, propertyEntry.getData());

                result2.initialize(currentGuid, namedId, newProperty);
                result2.addEntries(propertyEntry.getMVEntries());

                newNamedGuidData.addItem(result2.toRawBytes());
                result.add(result2.getTag(), result2);

                this.properties.add(result2.getTag(), result2);

                this.nextPropertyIndex++;
            }

            this.namedStringData = ByteArrays.concatBytes(newNamedStringData);
            this.namedGuidData = ByteArrays.concatBytes(newNamedGuidData);
            // padding holds the value from the last string-named entry processed in this call.
            // Only that many bytes are trimmed from the end of the string buffer.
            if (padding != 0)
            {
                byte[] paddedNamedStringData = new byte[this.namedStringData.length - padding];

                ByteArrayCopy.copy(Array.boxing(this.namedStringData), 0, Array.boxing(paddedNamedStringData), 0, paddedNamedStringData.length);
                this.namedStringData = paddedNamedStringData;
            }
            return result;
        }
        catch (RuntimeException e)
        {
            return new MapiPropertyCollection();
        }

    }

    /**
     * Builds a MapiMessage from a record stream. For version 1 with tag 269680898 present, tag
     * 236912651 is forced to 1, whether it existed or not. The version value for tag 873267203 is
     * then added and the subject tags are normalized before conversion.
     */
    private MapiMessage buildMessage(IGenericEnumerator<MapiPropertyValue> mapiPropertyValues)
    {
        MapiPropertyCollection properties = this.readProperties(mapiPropertyValues);

        if (this.getVersion() == 1 && properties.containsKey(269680898))
        {
            if (properties.containsKey(236912651))
                properties.get_Item(236912651).setLongValue(1);
            else
                properties.add(236912651, MapiProperty.createMapiPropertyFromLong(236912651, (long) 1));
        }

        properties.add(873267203, MapiProperty.createMapiPropertyFromLong(873267203, this.getVersion() == 0 ? 265849 : 134777, 0));
        this.normalizeMessageProperties(properties);

        return MapiMessage.fromPropertyCollection(properties, false);
    }

    /**
     * Splits records into plain and named properties, skipping any property without data. Subject
     * records with tags 3604510 and 3604511 are split by writeSubject instead. Named properties
     * are renumbered through buildNamedProperties and added after the plain ones.
     */
    final MapiPropertyCollection readProperties(IGenericEnumerator<MapiPropertyValue> mapiPropertyValues)
    {
        MapiPropertyCollection result = new MapiPropertyCollection();
        MapiPropertyCollection named = new MapiPropertyCollection();
        while (mapiPropertyValues.hasNext())
        {
            MapiPropertyValue record = mapiPropertyValues.next();
            String name = MapiUtils.describeProperty(record.getTag());
            switch ((int) record.getTag())
            {
                case 3604510:
                case 3604511:
                    this.writeSubject(result, record.getData());
                    break;

                default:
                    MapiProperty property = record.toMapiProperty(name, 6);
                    if (property != null && property.getData() != null)
                    {
                        if (property.isNamed())
                            named.add(property.getTag(), property);
                        else
                            result.add(property.getTag(), property);
                    }

                    break;
            }
        }

        for (Iterator iterator = this.buildNamedProperties((IGenericDictionary<Long, MapiProperty>) named).getValues().iterator(); iterator.hasNext(); )
        {
            MapiNamedProperty prop = (MapiNamedProperty) iterator.next();
            if (prop.getData() != null)
                result.add(prop.getTag(), prop);
        }

        return result;
    }

    /**
     * Loads node 33's properties until the first null record, then asks getFolder for each
     * StandardIpmFolder value. Folders that do not resolve are left out, so the list can be
     * shorter than the enum.
     */
    final IGenericList<String> getFolderEntryIds()
    {
        IGenericList<String> resultList = new List<String>();

        MapiPropertyCollection propertiesToGetEntryIds = new MapiPropertyCollection();
        IGenericEnumerator<MapiPropertyValue> rawList = this.getRawProperties();
        while (rawList.hasNext())
        {
            MapiPropertyValue raw = rawList.next();
            if (raw == null)
            {
                break;
            }
            propertiesToGetEntryIds.add(raw.getTag(), raw.toDefaultProperty());
        }

        for (Iterator iterator = com.aspose.email.system.Enum.getValues(ResponseCodeFormatter.typeOf(StandardIpmFolder.class)).iterator(); iterator.hasNext(); )
        {
            long id = (Long) iterator.next();
            FolderInfo parent = this.getFolder((int) id, propertiesToGetEntryIds);
            if (parent != null)
            {
                String entryIdString = parent.getEntryIdString();
                resultList.addItem(entryIdString);
            }
        }

        return resultList;

    }

    /**
     * Reads every attachment and replaces its object-typed properties. A data node of kind 4
     * becomes an embedded MapiMessage, built recursively with its own attachments and recipients.
     * A node of kind 9 is parsed as compound storage. Other kinds keep their raw value.
     */
    private MapiAttachmentCollection readAttachments(BlockId headerNode)
    {
        MapiAttachmentCollection result = new MapiAttachmentCollection();

        for (KeyValuePair<PackedId, MapiAttachment> attachmentPair : this.readAttachmentMap(headerNode.getBlock(), true))
        {
            PackedId propNodeId = attachmentPair.getKey();
            MapiAttachment attachment = attachmentPair.getValue();
            result.addMapiAttachment(attachment);
            // Iterates over a copy because set_Item replaces values in the same collection during
            // the loop.
            for (MapiProperty attachmentProp : new List<MapiProperty>(attachment.getProperties().getValues()))
            {
                if (attachmentProp.getDataType() != MapiPropertyType.PT_OBJECT)
                    continue;
                // The first four bytes of the property are the id of the node holding the object
                // data.
                PackedId dataNodeId = new PackedId(BitConverter.toUInt32(attachmentProp.getData(), 0));
                BlockId attachmentNodeId = this.reader.getSubnode(headerNode.getBlock(), propNodeId).getBlock();

                if (dataNodeId.getKind() == 4)
                {
                    MapiMessage message = this.buildMessage(this.reader.readSubnodeRecords(attachmentNodeId.getBlock(), dataNodeId));
                    BlockId messageNodeId = this.reader.getSubnode(attachmentNodeId.getBlock(), dataNodeId).getBlock();
                    this.addAttachments(messageNodeId.getBlock(), message);
                    this.addRecipients(messageNodeId.getBlock(), message);
                    attachment.getProperties().set_Item(attachmentProp.getTag(), new MapiObjectProperty(message));
                }
                else
                {
                    if (dataNodeId.getKind() == 9)
                    {
                        byte[] objectData = this.reader.readAttachmentData(attachmentNodeId.getBlock());
                        // Attachment data that the reader cannot find leaves the property as it
                        // was.
                        if (objectData != null)
                            attachment.getProperties().set_Item(attachmentProp.getTag(), parseStorageProperty(attachmentProp.getTag(), objectData));
                    }
                }
            }

        }

        return result;
    }

    /**
     * An empty header block gives an empty map. Each attachment gets tag 237043715 set to its
     * zero-based position, which is the map size before insertion. Names are written only when
     * writeName is true.
     */
    private Dictionary<PackedId, MapiAttachment> readAttachmentMap(BlockId headerNode, boolean writeName)
    {
        Dictionary<PackedId, MapiAttachment> attachments = new Dictionary<PackedId, MapiAttachment>();
        if (headerNode.isEmpty())
            return attachments;
        IGenericEnumerator<Long> attachmentIds = this.reader.readAttachmentIds(headerNode.getBlock());

        while (attachmentIds.hasNext())
        {
            MapiAttachment attachment = new MapiAttachment();
            PackedId propNodeId = new PackedId(attachmentIds.next());
            MapiPropertyCollection attachmentProperties = this.readProperties(this.reader.readSubnodeRecords(headerNode.getBlock(), propNodeId));

            for (Iterator iterator = attachmentProperties.getValues().iterator(); iterator.hasNext(); )
            {
                MapiProperty attachmentProp = (MapiProperty) iterator.next();
                attachment.setProperty(attachmentProp);
            }

            attachment.setLongProperty(237043715, attachments.size());
            if (writeName)
                AttachmentWriter.writeAttachmentNames(attachment, this.getVersion() == 0);
            attachments.addItem(propNodeId, attachment);

            // evaluation mode stops after 3 attachments
            if (attachments.size() == 3 && LicenseLoader.getLicenseStatus() == 0)
                break;
        }

        return attachments;
    }

    /**
     * The raw bytes are always kept. If they open as compound storage, each stream under the root
     * becomes a property numbered 0, 1, 2 and so on in key order; entries that are not streams use
     * no number. Only InvalidOperationException marks the data as not a storage, and the format is
     * then set to unknown.
     */
    private static MapiObjectProperty parseStorageProperty(long tag, byte[] objectData)
    {
        MapiObjectProperty result = new MapiObjectProperty(tag);
        result.setData(objectData);

        CompoundFileStorage storage = null;

        long tagNamedIncr = 0;
        try
        {
            storage = new CompoundFileStorage(new MemoryStream(objectData));
        }
        catch (InvalidOperationException e)
        {
            storage = null;
        }

        if (storage != null)
        {
            for (String name : storage.getRoot().getKeys())
            {
                MemoryStream nameStream = storage.getRoot().getStream(name);

                if (nameStream != null)
                {
                    byte[] nameBytes = nameStream.toArray();
                    MapiProperty namedProperty = new MapiProperty(name, tagNamedIncr, 6, null);
                    namedProperty.setData(nameBytes);
                    result.getProperties().add(tagNamedIncr, namedProperty);

                    tagNamedIncr = tagNamedIncr + 1;
                }

            }

            result.setOleDocumentFormat(new OleDocumentFormat(storage.getRoot().getSettings()));
        }
        else
        {
            result.setOleDocumentFormat(OleDocumentFormat.getUnknown());
        }

        return result;
    }

    /**
     * Appends the attachments read from the message node to the message's collection.
     */
    private void attachAttachments(PackedId headerNode, MapiMessage message)
    {
        for (MapiAttachment attachment : this.getAttachments(headerNode))
        {
            message.getAttachments().addMapiAttachment(attachment);
        }

    }

    /**
     * Same as attachAttachments, but starts from an already resolved block, as embedded messages
     * need.
     */
    private void addAttachments(BlockId headerNode, MapiMessage message)
    {
        for (MapiAttachment attachment : this.readAttachments(headerNode))
        {
            message.getAttachments().addMapiAttachment(attachment);
        }

    }

    /**
     * Writes each attachment as an indexed child node. Tag 922812429 is never written as a plain
     * property. When its data node has kind 4, the value is replaced and the embedded message is
     * written into a child node. The property stream closes each attachment node.
     */
    private int writeAttachments(BlockId headerNode, MapiPropertyWriter writer, TreeNode2 parent)
    {
        int attachmentCount = 0;

        for (KeyValuePair<PackedId, MapiAttachment> attachmentPair : this.readAttachmentMap(headerNode.getBlock(), false))
        {
            PackedId propNodeId = attachmentPair.getKey();
            MapiAttachment attachment = attachmentPair.getValue();
            TreeNode2 attachmentNode = writer.addChildNode(writer.formatIndexedName(attachmentCount), parent);

            for (MapiProperty propertyValue : (IGenericCollection<MapiProperty>) attachment.getProperties().getValues())
            {
                // The first four bytes of this property name the data node, the same layout
                // readAttachments uses.
                if (propertyValue.getTag() == 922812429)
                {
                    String dataNodeName = StringDecoder.decode(new byte[] {});
                    PackedId dataNodeId = new PackedId(BitConverter.toUInt32(propertyValue.getData(), 0));

                    if (dataNodeId.getKind() == 4)
                    {
                        TreeNode2 dataNode = writer.addChildNode(dataNodeName, attachmentNode);

                        propertyValue.setLongPairValue(4294967295L, 16777216);
                        this.writeEmbeddedMessage(this.reader.getSubnode(headerNode.getBlock(), propNodeId).getBlock(), dataNodeId, writer, dataNode);
                    }

                    continue;
                }
                writer.writeProperty(propertyValue.getTag(), propertyValue.getData(), attachmentNode);
            }
            writer.addStreamProperty(((MemoryStream) attachment.getPropertyStream().getContent()).toArray(), attachmentNode);
            attachmentCount++;
        }

        return attachmentCount != 0 ? attachmentCount : 0;
    }

    /**
     * A zero block id means there are no recipients. Properties whose low 16 bits are 26610 or
     * 26611 are dropped, and each recipient gets tag 267780354 set to 2399141888 plus three times
     * its index, and tag 805306371 set to the index. For example, the third recipient gets
     * 2399141894 and 2. The message code page must already be set, because each recipient copies
     * it.
     */
    private void addRecipients(BlockId headerNode, MapiMessage message)
    {
        if (headerNode.getId() == 0)
            return;
        IGenericEnumerator recipientsStream = this.reader.readRecipients(headerNode);

        while (recipientsStream.hasNext())
        {
            MapiRecipient recipient = new MapiRecipient();
            recipient.cachedCodePage = message.getCodePage();
            for (MapiPropertyValue propertyValue : (Iterable<MapiPropertyValue>) recipientsStream.next())
            {
                if ((propertyValue.getPropertyId() & 65535) != 26610 && (propertyValue.getPropertyId() & 65535) != 26611)
                {
                    if (propertyValue.getData() != null)
                        recipient.setProperty(propertyValue.toMapiProperty(MapiUtils.describeProperty(propertyValue.getTag()), 6));
                }
            }

            recipient.setProperty(MapiProperty.createMapiPropertyFromBytes(267780354, PropertyTagHelper.uint32ToBytes(message.getRecipients().size() * 3 + 2399141888L)));
            recipient.setProperty(MapiProperty.createMapiPropertyFromLong(805306371, message.getRecipients().size(), 0));
            message.getRecipients().addMapiRecipient(recipient);
        }

        for (Iterator iterator = message.getRecipients().iterator(); iterator.hasNext(); )
        {
            MapiRecipient recipient = (MapiRecipient) iterator.next();
            message.updateRecipientDisplay(recipient.getRecipientType());
        }

    }

    /**
     * Writes each recipient as an indexed child node and skips the same two property ids as
     * addRecipients. The index tags here use 2399141888 plus index plus 3, and index plus 1; for
     * example, index 2 gives 2399141893 and 3. A zero block id writes nothing and returns 0.
     */
    private int writeRecipients(BlockId headerNode, MapiPropertyWriter writer, TreeNode2 parent)
    {
        if (headerNode.getId() != 0)
        {
            MapiPropertyCollection properties = new MapiPropertyCollection();
            int recipientCount = 0;
            IGenericEnumerator recipientsStream = this.reader.readRecipients(headerNode);

            while (recipientsStream.hasNext())
            {
                TreeNode2 recipientNode = writer.addChildNode(writer.formatMultiValueName(recipientCount), parent);

                for (MapiPropertyValue propertyValue : (Iterable<MapiPropertyValue>) recipientsStream.next())
                {
                    if ((propertyValue.getPropertyId() & 65535) != 26610 && (propertyValue.getPropertyId() & 65535) != 26611
                            && propertyValue.getData() != null)
                    {
                        writer.addPropertyWithCollection(propertyValue.getTag(), propertyValue.getData(), recipientNode, properties);
                    }

                }
                writer.addPropertyWithCollection(267780354, PropertyTagHelper.uint32ToBytes(recipientCount + 3 + 2399141888L), recipientNode, properties);
                writer.addPropertyWithCollection(805306371, BitConverter.getBytesInt64(recipientCount + 1L), recipientNode, properties);
                writer.addStreamProperty(((MemoryStream) new MapiRecipientPropertyStream(properties).getContent()).toArray(), recipientNode);
                recipientCount++;
            }

            return recipientCount != 0 ? recipientCount : 0;
        }
        else
        {
            return 0;
        }

    }

    /**
     * Passes the current shared caches, so it must be called after every buildNamedProperties call
     * the message needs.
     */
    private MapiNamedPropertyMappingStorage createNamedPropertyMapping()
    {
        return new MapiNamedPropertyMappingStorage(this.properties, this.guids, this.namedGuidData, this.namedStringData);
    }

    /**
     * Adds tag 236912651 with value 1 when tag 269025538 exists. When any of tags 269680898,
     * 269680670 or 268435486 exist, it fills in the missing text and subject tags using the
     * encoding chosen by detectCodePage. The text tag is 268435486 for version 1 and 268435487
     * otherwise. Properties that are already present are never overwritten here.
     */
    private void normalizeMessageProperties(MapiPropertyCollection properties)
    {
        if (properties.get_Item(269025538) != null)
        {
            properties.add(236912651, new MapiProperty(236912651, 6, BitConverter.getBytesInt64(1L)));
        }

        if (properties.get_Item(269680898) != null || properties.get_Item(269680670) != null || properties.get_Item(268435486) != null)
        {
            long textId = 268435486 + ((this.getVersion() == 1) ? 0 : 1);
            EncodingProvider encodingUsed = detectCodePage(properties);

            if (properties.get_Item(269680898) != null || properties.get_Item(269680670) != null)
            {
                String textSubject = StringHelper.empty;
                MapiProperty textSubjPro = properties.get_Item(269680898);
                MapiProperty textSubjProW = properties.get_Item(269680670);

                // Tag 269680898 wins over 269680670 when both exist. A property without data
                // leaves the subject empty.
                if (textSubjPro != null)
                {
                    if (textSubjPro.getData() != null)
                        textSubject = encodingUsed.decode(textSubjPro.getData());
                }
                else
                {
                    if (textSubjProW != null && textSubjProW.getData() != null)
                        textSubject = encodingUsed.decode(textSubjProW.getData());
                }

                if (!properties.containsKey(textId))
                {
                    String cleanSubject = TextCodec.compressTextWith(textSubject, encodingUsed);

                    properties.add(textId, MapiProperty.createMapiPropertyFromBytes(textId, this.getVersion() == 1 ? encodingUsed.encode(cleanSubject) : EncodingProvider.getUnicode().encode(cleanSubject)));
                }

                if (!properties.containsKey(269025538))
                {
                    properties.add(269025538, new LazyMapiProperty(textSubject));
                    if (!properties.containsKey(236912651))
                    {
                        // Tag 236912651 becomes 0 when the text came from tag 269680898, and 1
                        // when it came only from tag 269680670.
                        byte[] isUnicodeStoreData = BitConverter.getBytesInt64(properties.get_Item(269680898) != null ? 0 : 1);
                        properties.add(236912651, new MapiProperty(236912651, 6, isUnicodeStoreData));
                    }

                }
                else
                {
                    if (!properties.containsKey(236912651))
                        properties.add(236912651, new MapiProperty(236912651, 6, BitConverter.getBytesInt64(0L)));
                }

            }
            else
            {
                // Only tag 268435486 is present on this path. The subject is derived from it only
                // when the version's text tag also exists; for version 0 that means tag 268435487.
                if (!properties.containsKey(269025538) && properties.containsKey(textId))
                {
                    String unicodeSubject = TextCodec.encodeText(encodingUsed.decode(properties.get_Item(268435486).getData()));
                    byte[] unicodeSubjectBytes = this.getVersion() == 1 ? encodingUsed.encode(unicodeSubject) : EncodingProvider.getUnicode().encode(unicodeSubject);

                    properties.add(269025538, new LazyMapiProperty(unicodeSubjectBytes));
                }

            }

        }
    }

    /**
     * Reads the code page from tag 1071513603. A value of 50000 defers to tag 1073545219, and a
     * lookup failure there propagates. For any other value a failed lookup is ignored. The default
     * encoding is used whenever nothing was found.
     */
    private static EncodingProvider detectCodePage(MapiPropertyCollection properties)
    {
        EncodingProvider encoding = null;

        if (properties.get_Item(1071513603) != null)
        {
            long codePage = properties.get_Item(1071513603).getLong();

            if (codePage != 50000)
            {
                try
                {
                    encoding = EncodingUtils.getEncodingByCodePage((int) codePage);
                }
                catch (RuntimeException e)
                { }
            }
            else
            {
                if (properties.get_Item(1073545219) != null)
                    encoding = EncodingUtils.getEncodingByCodePage((int) properties.get_Item(1073545219).getLong());
            }

        }

        return encoding != null ? encoding : EncodingProvider.getDefault();
    }

    /**
     * Validates the id and message, then reads the attachments of the message node into the
     * message.
     */
    private void attachFromId(long headerNode, MapiMessage message)
    {
        if ((headerNode & 4294967295L) == 0)
            throw new ArgumentException(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
        if (message == null)
            throw new ArgumentException(StringDecoder.decode(new byte[] {}));
        this.attachAttachments(new PackedId(headerNode), message);
    }

    /**
     * Validates the id and writer, then writes the attachments under the writer's root and returns
     * their count.
     */
    private int writeAttachmentsById(long headerNode, MapiPropertyWriter writer)
    {
        if ((headerNode & 4294967295L) == 0)
            throw new ArgumentException(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
        if (writer == null)
            throw new ArgumentException(StringDecoder.decode(new byte[] {}));
        return this.writeAttachments(this.reader.resolveBlock(new PackedId(headerNode)), writer, writer.getRoot());
    }

    /**
     * Validates the id and message, then reads the recipients of the message node into the
     * message.
     */
    private void addRecipientsById(long headerNode, MapiMessage message)
    {
        if ((headerNode & 4294967295L) == 0)
            throw new ArgumentException(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
        if (message == null)
            throw new ArgumentException(StringDecoder.decode(new byte[] {}));
        this.addRecipients(this.reader.getRecipientBlock(new PackedId(headerNode)), message);
    }

    /**
     * Validates the id and writer, then writes the recipients under the writer's root and returns
     * their count.
     */
    private int writeRecipientsById(long headerNode, MapiPropertyWriter writer)
    {
        if ((headerNode & 4294967295L) == 0)
            throw new ArgumentException(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
        if (writer == null)
            throw new ArgumentException(StringDecoder.decode(new byte[] {}));
        return this.writeRecipients(this.reader.getRecipientBlock(new PackedId(headerNode)), writer, writer.getRoot());
    }

    /**
     * Version 0 shifts every tag by one and uses Unicode; other versions use the default encoding.
     * The stripped subject is stored as it is. When a prefix tag is found, its value goes to tag
     * 3997726 plus the shift and the rest to tag 236781598 plus the shift; otherwise the whole
     * subject goes there. For example, a 9-character subject with a 4-character prefix leaves 5
     * characters.
     */
    private void writeSubject(MapiPropertyCollection subjectProperties, byte[] rawSubject)
    {
        int apId = 0;
        if (this.getVersion() == 0)
        {
            apId = 1;
        }

        String tagName = GenderHelper.format(30 + apId, "");

        byte[] data = MapiUtils.stripPrefix(rawSubject, this.getVersion());

        // A subject that MapiUtils.stripPrefix rejects adds nothing at all.
        if (data == null)
            return;
        subjectProperties.add(3604510 + apId, new MapiProperty(StringHelper.join(new String[] {}), 3604510 + apId, 6, data));
        String htmlPrefixString = StringDecoder.decode(new byte[] {});
        String htmlPrefixProp = subjectProperties.get_Item(3604510 + apId).getString();

        // An empty subject keeps only the base property and writes no split parts.
        if (StringHelper.isEmpty(htmlPrefixProp))
            return;

        if (HtmlTagScanner.hasTag(htmlPrefixProp, htmlPrefixString))
        {
            HtmlTag tag;
            tag = HtmlTagScanner.findTag(htmlPrefixProp, htmlPrefixString);

            byte[] prefixArr = apId == 1 ? EncodingProvider.getUnicode().encode(tag.getValue()) : EncodingProvider.getDefault().encode(tag.getValue());
            subjectProperties.add(3997726 + apId, new MapiProperty(StringHelper.join(new String[] {}), 3997726 + apId, 6, prefixArr));

            byte[] subject = apId == 1 ? EncodingProvider.getUnicode().encode(StringHelper.substring(htmlPrefixProp, tag.getValue().length(), htmlPrefixProp.length() - tag.getValue().length())) : EncodingProvider.getDefault().encode(StringHelper.substring(htmlPrefixProp, tag.getValue().length(), htmlPrefixProp.length() - tag.getValue().length()));

            subjectProperties.add(236781598 + apId, new MapiProperty(StringHelper.join(new String[] {}), 236781598 + apId, 6, subject));
        }
        else
        {
            subjectProperties.add(236781598 + apId, new MapiProperty(StringHelper.join(new String[] {}), 236781598 + apId, 6, data));
        }

    }

    /**
     * Applies the same subject split as writeSubject, but writes the parts through the writer and
     * records them in namedProperties. The check decodes the subject with the same encoding that
     * later re-encodes the parts.
     */
    private void writeNamedProperty(MapiPropertyValue record, TreeNode2 parent, MapiPropertyCollection namedProperties, MapiPropertyWriter writer)
    {
        int apId = this.getVersion() == 0 ? 1 : 0;
        EncodingProvider encoding = apId == 1 ? EncodingProvider.getUnicode() : EncodingProvider.getDefault();

        byte[] subject = MapiUtils.stripPrefix(record.getData(), this.getVersion());
        if (subject == null)
            return;
        writer.addPropertyWithCollection(3604510 + apId, subject, parent, namedProperties);
        String rawSubject = StringDecoder.decode(new byte[] {});
        String subjectDecoded = encoding.decode(subject);

        if (StringHelper.isEmpty(subjectDecoded))
            return;
        if (HtmlTagScanner.hasTag(subjectDecoded, rawSubject))
        {
            HtmlTag tag = HtmlTagScanner.findTag(subjectDecoded, rawSubject);

            writer.addPropertyWithCollection(3997726 + apId, encoding.encode(tag.getValue()), parent, namedProperties);
            writer.addPropertyWithCollection(236781598 + apId, encoding.encode(StringHelper.substring(subjectDecoded, tag.getValue().length(), subjectDecoded.length() - tag.getValue().length())), parent, namedProperties);
        }
        else
        {
            writer.addPropertyWithCollection(236781598 + apId, subject, parent, namedProperties);
        }

    }

    /**
     * Registers the reader ids 1549 to 1552, 1682 and 1649 before any collection is written; the
     * later init helpers refer to 1549, 1550 and 1551 again.
     */
    private void initFolderMappings()
    {
        this.reader.registerTagId(1549);
        this.reader.registerGuid(1550);
        this.reader.registerName(1551);
        this.reader.registerEntry(1552);
        this.reader.registerValue(1682);
        this.reader.registerKey(1649);
        this.reader.setFolderFlag((PackedId) null, false);
        this.reader.endSection();
    }

    /**
     * Writes the properties without topology tags to target pair 8739 and 290, then closes the
     * section.
     */
    private void initRootFolder()
    {
        MapiPropertyCollection rootProperties = this.createInboxProperties(false);
        this.reader.writeCollection(rootProperties, 8739, 290);
        this.reader.endSection();
    }

    /**
     * Writes a container at node 32802 and marks reader ids 1549, 1550 and 1551 with types 13, 14
     * and 15.
     */
    private void initContainerFolder()
    {
        MapiPropertyCollection containerProperties = this.createDraftProperties(false);
        this.reader.writeContainer(containerProperties, (short) (2), 32802);
        this.reader.setNamedType(1549, (short) (13));
        this.reader.setNamedType(1550, (short) (14));
        this.reader.setNamedType(1551, (short) (15));
        this.reader.endSection();
    }

    /**
     * Writes a container at 290 and marks the same three reader ids as initContainerFolder does.
     */
    private void initCalendarFolder()
    {
        MapiPropertyCollection calendarProperties = this.createSentProperties(false);
        this.reader.writeContainer(calendarProperties, (short) (2), 290);
        this.reader.setNamedType(1549, (short) (13));
        this.reader.setNamedType(1550, (short) (14));
        this.reader.setNamedType(1551, (short) (15));
        this.reader.endSection();
    }

    /**
     * Writes a container at 290 and gives reader id 1549 a list holding one topology stub that
     * points at node 32866.
     */
    private void initRecipientFolder()
    {
        MapiPropertyCollection recipientProperties = this.createRootProperties(false);
        this.reader.writeContainer(recipientProperties, (short) (2), 290);

        IGenericList<MapiPropertyCollection> mailFolderStubs = new List<MapiPropertyCollection>();
        mailFolderStubs.addItem(this.createDraftProperties(true));

        this.reader.setNamedTypeList(1549, (short) (13), mailFolderStubs);
        this.reader.setNamedType(1550, (short) (14));
        this.reader.setNamedType(1551, (short) (15));
        this.reader.endSection();
    }

    /**
     * Writes the topology collection at 290 and maps reader id 1549 to a list of three stubs
     * pointing at nodes 32802, 32834 and 8739. Reader ids 1550 and 1551 get long mappings 302 and
     * 303.
     */
    private void initDefaultProperties()
    {
        MapiPropertyCollection topologyProperties = MapiUtils.createPropertyCollection(StringHelper.empty, true, null);
        this.reader.writeCollection(topologyProperties, 290, 290);
        IGenericList<MapiPropertyCollection> mailFoldersStub = new List<MapiPropertyCollection>();

        mailFoldersStub.addItem(this.createRootProperties(true));
        mailFoldersStub.addItem(this.createSentProperties(true));
        mailFoldersStub.addItem(this.createInboxProperties(true));
        this.reader.setIdMappingList(1549, 301, mailFoldersStub);
        this.reader.setLongMapping(1550, 302);
        this.reader.setLongMapping(1551, 303);
        this.reader.endSection();
    }

    /**
     * The topology flag adds tag 1743912963 with the node number 32802 and tag 1743978499 with the
     * low 32 bits of the reader's current total size. This is the only builder that passes true to
     * createPropertyCollection.
     */
    private MapiPropertyCollection createRootProperties(boolean topology)
    {
        MapiPropertyCollection rootProperties = MapiUtils.createPropertyCollection(StringDecoder.decode(new byte[] {}), true, null);
        if (topology)
        {
            rootProperties.add(1743912963, MapiProperty.createMapiPropertyFromLong(1743912963, (long) 32802));
            rootProperties.add(1743978499, MapiProperty.createMapiPropertyFromLong(1743978499, (long) this.reader.getTotalSize() & 4294967295L));
        }

        return rootProperties;
    }

    /**
     * Same pattern with node number 32866, which matches the entry id that writeStoreProperties
     * stores under tag 904069378.
     */
    private MapiPropertyCollection createDraftProperties(boolean topology)
    {
        MapiPropertyCollection draftProperties = MapiUtils.createPropertyCollection(StringDecoder.decode(new byte[] {}), false, null);
        if (topology)
        {
            draftProperties.add(1743912963, MapiProperty.createMapiPropertyFromLong(1743912963, (long) 32866));
            draftProperties.add(1743978499, MapiProperty.createMapiPropertyFromLong(1743978499, (long) this.reader.getTotalSize() & 4294967295L));
        }

        return draftProperties;
    }

    /**
     * Same pattern with node number 32834, which matches the entry id stored under tag 904331522.
     */
    private MapiPropertyCollection createSentProperties(boolean topology)
    {
        MapiPropertyCollection sentProperties = MapiUtils.createPropertyCollection(StringDecoder.decode(new byte[] {}), false, null);
        if (topology)
        {
            sentProperties.add(1743912963, MapiProperty.createMapiPropertyFromLong(1743912963, (long) 32834));
            sentProperties.add(1743978499, MapiProperty.createMapiPropertyFromLong(1743978499, (long) this.reader.getTotalSize() & 4294967295L));
        }

        return sentProperties;
    }

    /**
     * Same pattern with node number 8739, the target initRootFolder writes to.
     */
    private MapiPropertyCollection createInboxProperties(boolean topology)
    {
        MapiPropertyCollection inboxProperties = MapiUtils.createPropertyCollection(StringDecoder.decode(new byte[] {}), false, null);
        if (topology)
        {
            inboxProperties.add(1743912963, MapiProperty.createMapiPropertyFromLong(1743912963, (long) 8739));
            inboxProperties.add(1743978499, MapiProperty.createMapiPropertyFromLong(1743978499, (long) this.reader.getTotalSize() & 4294967295L));
        }

        return inboxProperties;
    }

    /**
     * Starts and initializes the reader before any section is written.
     */
    private void openStore()
    {
        this.reader.begin();
        this.reader.init();
        this.reader.endSection();
    }

    /**
     * A fresh GUID becomes the record key and is stored as tag 267976962. Entry ids for nodes
     * 32802, 32866 and 32834 are wrapped with that record key, not with this store's key. Tag
     * 1744764931 is set to 0, and everything is written to node 33.
     */
    private void writeStoreProperties()
    {
        MapiPropertyCollection storeProperties = new MapiPropertyCollection();
        byte[] recordKey = ByteBlob.newGuid().toBytes();
        storeProperties.add(267976962, new MapiProperty(267976962, recordKey));
        byte[] bytesPE = EncodingProvider.getUnicode().encode(StringDecoder.decode(new byte[] {}));
        storeProperties.add(805371935, new MapiProperty(805371935, bytesPE));
        byte[] rootEntryId = MapiUtils.wrapWithHeader(new PackedId(32802), recordKey);
        storeProperties.add(903872770, new MapiProperty(903872770, rootEntryId));
        byte[] iEnId = MapiUtils.wrapWithHeader(new PackedId(32866), recordKey);
        storeProperties.add(904069378, new MapiProperty(904069378, iEnId));
        byte[] sEnId = MapiUtils.wrapWithHeader(new PackedId(32834), recordKey);
        storeProperties.add(904331522, new MapiProperty(904331522, sEnId));
        storeProperties.add(1744764931, MapiProperty.createMapiPropertyFromLong(1744764931, (long) 0));
        this.reader.writeCollection(storeProperties, 33, 0);
        this.reader.endSection();
    }

    /**
     * Lets PropertyTableLoader write the property tables into the reader, then closes the section.
     */
    private void initTemplates()
    {
        PropertyTableLoader templateLoader = new PropertyTableLoader(this.reader);
        templateLoader.initialize();
        this.reader.endSection();
    }

    /**
     * Acts as both the enumerable and its own enumerator, so it supports one pass only. hasNext
     * pulls and keeps the next matching item, and next only returns it. Calling hasNext twice
     * therefore skips an item, and calling next twice returns the same one.
     */
    private static class FilteredMessageEnumerator implements IGenericEnumerable<MessageInfo>, IGenericEnumerator
    {
        private final PackedId folderId;
        private final byte[] key;
        private final MailQuery query;
        private final MapiStore store;
        private XmlNode filter;
        private MessageInfo current;
        private final IGenericEnumerator<StoreEntry> source;

        public FilteredMessageEnumerator(PackedId folderId, IGenericEnumerator<StoreEntry> source, byte[] key, MailQuery query, MapiStore store)
        {
            this.key = key;
            this.query = query;
            this.store = store;
            this.source = source;
            this.folderId = folderId;

            if (query != null)
            {
                // The query is written as XML under an ImapTokens.token7 element and parsed back.
                // A node selected with a path built from token7 and token8 becomes the filter.
                String common = StringHelper.format(StringDecoder.decode(new byte[] {}), new java.lang.Object[] { ImapTokens.token7, ImapTokens.token8 });
                XmlDocument xPath = new XmlDocument();
                MemoryStream buffer = new MemoryStream();
                try
                {
                    QueryWriter writer = QueryWriter.create(buffer);
                    writer.writeStartElement(ImapTokens.token7);
                    query.writeTo(writer);
                    writer.writeEndElement();
                    writer.flush();
                    // Rewinds the buffer so loadFrom reads the XML just written instead of
                    // starting at its end.
                    buffer.seek(0, 0);
                    xPath.loadFrom(buffer);
                    writer.close();
                }
                finally
                {
                    if (buffer != null)
                        buffer.dispose();
                }

                this.filter = xPath.selectNode(common);
            }

        }

        public final MessageInfo getCurrent()
        {
            return current;
        }

        @Override
        public final boolean hasNext()
        {
            MessageInfo msg;
            if (this.filter != null)
            {
                // Pulls items until one matches or the source runs out. The body is prepared
                // before the match test so that body queries can see it.
                do
                {
                    msg = this.readNext();
                    this.applyFilter(msg);
                }
                while (msg != null && !msg.matches(this.filter));
            }
            else
            {
                msg = this.readNext();
            }

            if (msg != null)
            {
                current = msg;
                return true;
            }
            return false;
        }

        /**
         * Only for queries whose string equals a fixed value, ignoring case, is the full message
         * loaded. readMessage resets the store's named-property caches each time.
         */
        private void applyFilter(MessageInfo msg)
        {
            if (msg == null || this.query == null || !StringHelper.equalsIgnoreCase(this.query.getQueryString(), StringDecoder.decode(new byte[] {})))
                return;
            MapiMessage message = this.store.readMessage(msg.getMsgNodeId().getRaw());
            msg.setPreparedText(message.getBody());
        }

        /**
         * The filter is passed into MessageInfo along with the folder and key.
         */
        private MessageInfo readNext()
        {
            if (this.source.hasNext())
            {
                StoreEntry item = this.source.next();
                return new MessageInfo(item, this.folderId, this.key, this.filter);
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
     * One-pass folder enumerator with the same hasNext and next contract as
     * FilteredMessageEnumerator. Matching uses MapiUtils.matchFolder and needs no extra loading.
     */
    private static class FolderInfoEnumerator implements IGenericEnumerable<FolderInfo>, IGenericEnumerator
    {
        private final MapiStore store;
        private XmlNode filter;
        private FolderInfo current;
        private final IGenericEnumerator<StoreEntry> source;

        public FolderInfoEnumerator(IGenericEnumerator<StoreEntry> source, MapiStore store, MailQuery query)
        {
            if (query != null)
            {
                // Compiles the query into an XML filter in the same way as
                // FilteredMessageEnumerator.
                String common = StringHelper.format(StringDecoder.decode(new byte[] {}), new java.lang.Object[] { ImapTokens.token7, ImapTokens.token8 });
                XmlDocument xPath = new XmlDocument();
                MemoryStream buffer = new MemoryStream();
                try
                {
                    QueryWriter writer = QueryWriter.create(buffer);
                    writer.writeStartElement(ImapTokens.token7);
                    query.writeTo(writer);
                    writer.writeEndElement();
                    writer.flush();
                    buffer.seek(0, 0);
                    xPath.loadFrom(buffer);
                    writer.close();
                }
                finally
                {
                    if (buffer != null)
                        buffer.dispose();
                }

                this.filter = xPath.selectNode(common);
            }
            this.store = store;
            this.source = source;
        }

        @Override
        public final boolean hasNext()
        {
            FolderInfo msg;
            if (this.filter != null)
            {
                do
                {
                    msg = this.readNext();
                }
                while (msg != null && !MapiUtils.matchFolder(this.filter, msg));
            }
            else
            {
                msg = this.readNext();
            }

            if (msg != null)
            {
                current = msg;
                return true;
            }
            return false;
        }

        private FolderInfo readNext()
        {
            if (this.source.hasNext())
            {
                StoreEntry item = this.source.next();
                return new FolderInfo(item, this.store);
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
     * One-pass enumerator that builds a MessageObject from the stored properties, attachments and
     * recipients. The version value is added only when tag 873267203 is missing. Recipients get
     * the same index tags as in addRecipients. One unit is reported to Metered per object.
     */
    private static class MessageObjectEnumerator implements IGenericEnumerable<MessageObject>, IGenericEnumerator
    {
        private MessageObject current;
        private final int propertyType;
        private final IGenericEnumerator<Long> ids;
        private final MapiStore store;

        public MessageObjectEnumerator(IGenericEnumerator<Long> ids, MapiStore store)
        {
            this.store = store;
            this.propertyType = 6;
            this.ids = ids;
        }

        @Override
        public final boolean hasNext()
        {
            if (this.ids.hasNext())
            {
                MessageObjectPropertiesCollection properties = this.store.reader.readObjectProperties((long) this.ids.next(), null);
                int version = this.store.getVersion() == 0 ? 265849 : 134777;
                if (!properties.containsKey(873267203L))
                    properties.addItem(new MessageObjectProperty(873267203, this.propertyType, version));
                MessageObjectAttachmentsCollection attachments = new MessageObjectAttachmentsCollection();
                MessageObjectRecipientsCollection recipients = new MessageObjectRecipientsCollection();
                BlockId blocks = this.store.reader.resolveBlock(new PackedId(this.ids.next()));
                // A zero block id leaves the attachment and recipient lists empty.
                if (blocks.getId() != 0)
                {
                    IGenericEnumerator<Long> attachmentIds = this.store.reader.readAttachmentIds(blocks);
                    while (attachmentIds.hasNext())
                    {
                        MessageObjectPropertiesCollection properties3 = this.store.reader.readAttachmentProperties(blocks, new PackedId((long) attachmentIds.next()));
                        attachments.addItem(new MessageObjectAttachmentEntity(properties3));
                    }

                    IGenericEnumerator recipientsEnumerator = this.store.reader.readRecipients(blocks);
                    while (recipientsEnumerator.hasNext())
                    {
                        MessageObjectPropertiesCollection properties2 = this.store.reader.readRecipientProperties((StoreEntry) recipientsEnumerator.next());
                        byte[] index = PropertyTagHelper.uint32ToBytes(recipients.size() * 3 + 2399141888L);
                        properties2.addItem(new MessageObjectProperty(267780354, this.propertyType, index));
                        properties2.addItem(new MessageObjectProperty(805306371, this.propertyType, recipients.size()));
                        recipients.addItem(new MessageObjectRecipientEntity(properties2));
                    }

                }

                this.current = new MessageObject(properties, recipients, attachments);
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

        @Override
        public Object next()
        {
            return getCurrent();
        }
    }

    /**
     * Each hasNext loads a complete message through getMessage and reports one unit, so an extra
     * hasNext call loads and skips a message.
     */
    private static class MapiMessageEnumerator implements IGenericEnumerable<MapiMessage>, IGenericEnumerator
    {
        private MapiMessage current;
        private final IGenericEnumerator<Long> ids;
        private final MapiStore store;

        public MapiMessageEnumerator(IGenericEnumerator<Long> ids, MapiStore store)
        {
            this.store = store;
            this.ids = ids;
        }

        @Override
        public final boolean hasNext()
        {

            if (this.ids.hasNext())
            {
                this.current = this.store.getMessage((long) this.ids.next());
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
     * Captures the store key once in the constructor, so a later setKey does not change the
     * strings produced. Each string is the hex form of the wrapped entry id.
     */
    private static class EntryIdStringEnumerator implements IGenericEnumerable<String>, IGenericEnumerator
    {
        private String current;
        private final IGenericEnumerator<Long> ids;
        private final byte[] key;

        public EntryIdStringEnumerator(IGenericEnumerator<Long> ids, MapiStore store)
        {
            this.ids = ids;
            this.key = store.key;
        }

        @Override
        public final boolean hasNext()
        {

            if (this.ids.hasNext())
            {
                this.current = ByteArrayHelper.toHexString(MapiUtils.wrapWithHeader(new PackedId(this.ids.next()), this.key));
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
}
