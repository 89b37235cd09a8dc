/*
 * Reads a message held in a compound file: the property stream of a storage, the recipient and
 * attachment sub-storages, and nested embedded messages. open checks that the property stream
 * exists, takes the recipient and attachment counts from its header and scans its entries for a
 * code page. It stores the matching text encoding in cache, which every property reader of this
 * instance later receives along with the named-properties storage. getProperties, getRecipients
 * and getAttachments each read on demand and throw once dispose has run. Embedded messages are
 * read by a child reader that shares the parent's named-properties storage.
 */
package com.aspose.email;

import com.aspose.email.net.sf.retrotranslator.runtime.java.lang._Iterable;
import com.aspose.email.private_.regex.RegexMatch;
import com.aspose.email.private_.diagnostics.Assertions;
import com.aspose.email.private_.lang.TypeCast;
import com.aspose.email.private_.encoding.TextEncoding;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;
import com.aspose.ms.System.ObjectDisposedException;

import java.util.Iterator;

final class MessageObjectReader extends MapiBase
{
    private LegacyContext root;
    private LegacyContext namedProperties;
    private boolean disposed;
    private int attachmentCount;
    private int recipientCount;
    private int propertiesOffset;
    private int attachmentEntryOffset;
    private int recipientEntryOffset;
    private int embeddedOffset;
    private int entrySize;
    private ValueHolder cache;

    /**
     * Header sizes before the fixed 16-byte property entries: 32 for a top-level message, 24 for
     * an embedded one, 8 for attachment and recipient storages.
     */
    private MessageObjectReader()
    {
        this.propertiesOffset = 32;
        this.attachmentEntryOffset = 8;
        this.recipientEntryOffset = 8;
        this.embeddedOffset = 24;
        this.entrySize = 16;
        this.cache = new ValueHolder();
    }

    public MessageObjectReader(Stream stream)
    {
        this();
        if (stream == null)
        {
            throw new com.aspose.ms.System.IllegalArgumentException("stream");
        }
        // The root storage serves both as the message root and as the source of named properties.
        CompoundFile root_file = new CompoundFile(stream);
        this.open(root_file.getRootStorage(), root_file.getRootStorage());
    }

    private MessageObjectReader(LegacyContext root, LegacyContext namedPropertiesContainer, int propertiesOffset)
    {
        this();
        this.propertiesOffset = propertiesOffset;
        this.open(root, namedPropertiesContainer);
    }

    private void open(LegacyContext root, LegacyContext namedPropertiesContainer)
    {
        if (root == null)
        {
            throw new com.aspose.ms.System.IllegalArgumentException("root");
        }
        if (namedPropertiesContainer == null)
        {
            throw new com.aspose.ms.System.IllegalArgumentException("namedPropertiesContainer");
        }
        this.root = root;
        this.namedProperties = namedPropertiesContainer;
        MemoryStream stream = null;
        if ((stream = this.root.getStream("__properties_version1.0")) == null)
        {
            throw new com.aspose.ms.System.IllegalArgumentException("Given stream doesn't contain message object data");
        }
        // Values at offsets 8 and 12 are read and discarded; the counts sit at 16 and 20.
        StreamHelper.readInt32(stream, 8L);
        StreamHelper.readInt32(stream, 12L);
        this.recipientCount = StreamHelper.readInt32(stream, 16L);
        this.attachmentCount = StreamHelper.readInt32(stream, 20L);
        long propertyId = MapiPropertyTag.PR_INTERNET_CPID;
        MemoryStream reader = stream;
        int propertiesOffset = this.propertiesOffset;
        MessageObjectReader currentReader = this;
        reader.setPosition(propertiesOffset);

        byte [] buffer = new byte[16];

        // look for the code page entry among the fixed-size property entries
        byte [] entry = null;
        // Example: a 96-byte stream with a 32-byte header holds (96 - 32) / 16 = 4 entries;
        // integer division drops a trailing partial entry.
        for (int i = 0; i < (reader.getLength() - propertiesOffset) / currentReader.entrySize; i++)
        {
            reader.read(buffer, 0, currentReader.entrySize);
            // The first four bytes of an entry are its property tag, read unsigned so it compares
            // with the long constant.
            long id = RegexMatch.readUInt32(buffer, 0) & 0xffffffffL;
            if (id == propertyId)
            {
                // buffer is refilled on each pass, but the loop stops as soon as it holds the
                // match, so entry keeps the matching bytes.
                entry = buffer;
                break;
            }
        }

        if (entry != null)
        {
            // The code page is the signed 32-bit value at byte 8 of the entry.
            int codePage = RegexMatch.readSignedInt32(entry, 8);
            try
            {
                TextEncoding encoding = TextEncoding.forCodePage(codePage);
                currentReader.cache.setValue(encoding);
            }
            catch (RuntimeException e)
            {
                // A code page that TextEncoding rejects is reported through Assertions.fail, and
                // cache is left unset.
                Assertions.fail(("Can\'t get encoding for specified codepage:" + e.getMessage()));
            }
        }

        // The stream is left at 0, as readProperties does after reading.
        reader.setPosition(0L);// rewind
    }

    public final MessageObjectPropertiesCollection getProperties()
    {
        this.checkNotDisposed();
        return this.readProperties(this.root, this.propertiesOffset);
    }

    public final MessageObjectAttachmentsCollection getAttachments()
    {
        this.checkNotDisposed();
        MessageObjectAttachmentsCollection collection = new MessageObjectAttachmentsCollection();
        // In evaluation mode only the first attachment is read; the field itself is overwritten,
        // so later calls also see 1.
        if (this.attachmentCount > 0 && License.isEval())
        {
            this.attachmentCount = 1;
        }
        for (int i = 0; i < this.attachmentCount; i++)
        {
            LegacyContext attachmentStorage;
            // Indices whose storage is missing are skipped without adding an entity.
            if ((attachmentStorage = this.root.getStorage(MsgConstants.StorageNames.attachmentStorageName(i))) != null)
            {
                MessageObjectAttachmentEntity entity = new MessageObjectAttachmentEntity(this.readProperties(attachmentStorage, this.attachmentEntryOffset));
                collection.add(entity);
                boolean hasData;
                LegacyContext dataStorage;
                if (hasData = attachmentStorage.containsKey((Object) "__substg1.0_3701000D"))
                {
                    Object data = attachmentStorage.get((Object) "__substg1.0_3701000D");
                    dataStorage = (LegacyContext) TypeCast.tryCast(data, LegacyContext.class);
                }
                else
                {
                    dataStorage = null;
                }
                // A data item that is present but not a storage is treated as a corrupt file; a
                // missing one just leaves the entity without embedded or custom data.
                if (hasData && dataStorage == null)
                {
                    throw new FileCorruptedException("An attachment entry has invalid structure");
                }
                MessageObjectProperty property;
                if (dataStorage != null
                        && (property = entity.getProperties().tryGetValue(MapiPropertyTag.PR_ATTACH_METHOD)) != null)
                {
                    int attachMethod;
                    // Method 5 is an embedded message. It is read with the embedded header size
                    // and the named properties of the top-level message.
                    if ((attachMethod = property.toInt()) == 5)
                    {
                        // embedded message
                        MessageObjectReader embeddedReader = new MessageObjectReader(dataStorage, this.namedProperties, this.embeddedOffset);
                        MessageObject embeddedMessage;
                        // The child reader is disposed even when reading fails; its own
                        // getAttachments recurses into deeper embedded messages the same way.
                        try
                        {
                            embeddedMessage = new MessageObject(embeddedReader.getProperties(), embeddedReader.getRecipients(), embeddedReader.getAttachments());
                        }
                        finally
                        {
                            embeddedReader.dispose();
                        }
                        entity.setEmbeddedMessage(embeddedMessage);
                    }
                    else if (attachMethod == 6)
                    {
                        // custom attachment storage: copy every stream of the storage
                        CustomAttachmentStorage storage = new CustomAttachmentStorage();
                        Iterator iterator = _Iterable.iterator(dataStorage.getNames());
                        while (iterator.hasNext())
                        {
                            String streamName = (String) iterator.next();
                            MemoryStream dataStream = dataStorage.getStream(streamName);
                            // Each stream is copied out as a byte array keyed by its stream name.
                            storage.getDataSet().put(streamName, dataStream.toArray());
                        }
                        entity.setCustomAttachmentStorageData(storage);
                    }
                }
            }
        }
        return collection;
    }

    public final MessageObjectRecipientsCollection getRecipients()
    {
        this.checkNotDisposed();
        MessageObjectRecipientsCollection collection = new MessageObjectRecipientsCollection();
        // Evaluation mode limits recipients to the first one, again by overwriting the stored
        // count.
        if (this.recipientCount > 0 && License.isEval())
        {
            this.recipientCount = 1;
        }
        for (int i = 0; i < this.recipientCount; i++)
        {
            LegacyContext recipientStorage;
            if ((recipientStorage = this.root.getStorage(MsgConstants.StorageNames.recipientStorageName(i))) != null)
            {
                collection.add(new MessageObjectRecipientEntity(this.readProperties(recipientStorage, this.recipientEntryOffset)));
            }
        }
        return collection;
    }

    private MessageObjectPropertiesCollection readProperties(LegacyContext container, int offset)
    {
        MessageObjectPropertiesCollection propertiesToReturn = new MessageObjectPropertiesCollection();
        MemoryStream stream;
        // Only a container with a property stream yields properties; without one the collection
        // comes back empty.
        if ((stream = container.getStream("__properties_version1.0")) != null)
        {
            stream.setPosition(offset);
            for (int i = 0; i < (stream.getLength() - offset) / this.entrySize; i++)
            {
                byte [] entry = new byte[16];
                stream.read(entry, 0, this.entrySize);
                // The first two bytes of each entry give the MAPI type, which picks the reader
                // that decodes the whole 16-byte entry; an unknown type is reported through
                // Assertions.check and the factory is still asked for a reader.
                int typeValue = RegexMatch.readUInt16(entry, 0) & 0xffff;
                MapiType type = (MapiType) MapiType.toEnum(typeValue, MapiType.class);
                Assertions.check(BaseEnum.isDefined(MapiType.class, type).booleanValue(),
                        "Unknown type has been found, default reader will be used");
                propertiesToReturn.add(PropertyReaderFactory.getReader(type).read(container, this.namedProperties, this.cache, entry));
            }
            stream.setPosition(0L);
        }
        return propertiesToReturn;
    }

    private void checkNotDisposed()
    {
        if (this.disposed)
        {
            throw new ObjectDisposedException("MessageObjectReader");
        }
    }

    public final void dispose()
    {
        if (!this.disposed)
        {
            // Only root is dropped; later calls to the public readers throw
            // ObjectDisposedException, and a second dispose does nothing.
            this.root = null;
            this.disposed = true;
        }
    }
}
