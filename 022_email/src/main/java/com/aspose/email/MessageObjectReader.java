/*
 * Reads a message object from an MSG compound file: its property stream, its recipient and
 * attachment storages, and nested messages embedded as attachments. The public constructor opens
 * the compound file and uses the root for both the message storage and the name map. Nested
 * readers reuse the parent's name-map storage with a smaller header offset. initialize reads the
 * recipient and attachment counts and the code page from the property stream header.
 * getProperties, getRecipients and getAttachments then parse fixed 16-byte entries through
 * readProperties. After dispose, every getter throws.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.diagnostics.Debug;
import com.aspose.email.internal.ky.TypeCaster;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;
import java.util.Iterator;

/// <summary>
///     Reads MSG (Structured Files) Message object
/// </summary>
final class MessageObjectReader extends DisposableBase
{
    /**
     * Attachment and recipient property streams have an 8-byte header before their first 16-byte
     * property entry.
     */
    private final int attachmentOffset = 8;
    private final int recipientOffset = 8;
    /**
     * Despite its name, this is passed as the header offset for embedded-message readers: 24
     * bytes, against 32 for the top-level message.
     */
    private final int nestedLimit = 24;
    /**
     * Every property entry in a property stream is 16 bytes; findHeader and readProperties both
     * step by this size.
     */
    private final int entrySize = 16;
    /**
     * Holds the text encoding taken from the code-page entry. It is passed to every property
     * reader so string properties are decoded with it.
     */
    private final EncodingHolder nameMap = new EncodingHolder();
    private PropertyStorage rootEntry;
    private PropertyStorage nameEntry; // Contains Name Mapping entries
    private boolean disposed;
    private int recipientCount;
    private int attachmentCount;
    /**
     * Header size of this reader's own property stream. It stays 32 for a top-level reader and is
     * replaced by the private constructor for nested ones.
     */
    private int offsetBase = 32;

    /// <summary>
    ///     Creates new Message Object reader
    /// </summary>
    /// <param name="input">Stream that contains Message Object</param>
    public MessageObjectReader(Stream input)
    {
        if (input == null)
            throw new ArgumentNullException(StringDecoder.decode(new byte[] { }));

        // The compound file root serves as both the message storage and the name-map storage at
        // the top level.
        final CompoundFile comp = new CompoundFile(input);
        initialize(comp.getRoot(), comp.getRoot());
    }

    /**
     * Used only for embedded messages. The nested storage supplies the properties, while the
     * parent's name-map storage is kept so named properties resolve against the file's single map.
     */
    private MessageObjectReader(PropertyStorage nestedEntry, PropertyStorage nameEntry, int offset)
    {
        this.offsetBase = offset;
        initialize(nestedEntry, nameEntry);
    }

    /// <summary>
    ///     Initialize storages
    /// </summary>
    /// <param name="nestedEntry">Current storage, contains Properties</param>
    /// <param name="nameEntry">Name Map family record</param>
    private void initialize(PropertyStorage nestedEntry, PropertyStorage nameEntry)
    {
        if (nestedEntry == null)
            throw new ArgumentNullException(StringDecoder.decode(new byte[] { }));

        if (nameEntry == null)
            throw new ArgumentNullException(StringDecoder.decode(new byte[] { }));

        this.rootEntry = nestedEntry;
        this.nameEntry = nameEntry;

        // The property stream is stored under the empty name, and a storage without it is rejected
        // with ArgumentException.
        final MemoryStream entry = this.rootEntry.getStream(MessageTexts.getEmptyText());
        if (entry == null)
            throw new ArgumentException(StringDecoder.decode(new byte[] { }));

        // The header holds 32-bit little-endian fields at offsets 8, 12, 16 and 20. The recipient
        // count at 16 and the attachment count at 20 bound the loops in getRecipients and
        // getAttachments.
        final int nextId = StreamIntReader.readInt32LE(entry, 8);
        final int unicodeRecipientCount = StreamIntReader.readInt32LE(entry, 12);
        this.recipientCount = StreamIntReader.readInt32LE(entry, 16);
        this.attachmentCount = StreamIntReader.readInt32LE(entry, 20);

        // Looks up the code-page entry among the properties that follow the header; the 32-bit
        // code page sits at byte 8 of the 16-byte entry.
        final byte[] bytes = findHeader(1071513603L, entry, this.offsetBase);

        if (bytes != null)
        {
            final int codePage = BitConverter.toInt32(bytes, 8);
            // A code page that cannot be mapped to an encoding is only traced, and the name map
            // keeps whatever encoding it already had.
            try
            {
                final TextEncoding encoding = CodePages.encodingByCodePage(codePage);
                this.nameMap.setEncoding(encoding);
            }
            catch (RuntimeException e)
            {
                Debug.trace(StringUtil.join(new String[] { }));
            }
        }

        entry.setPosition(0);
    }

    /// <summary>
    ///     Returns parsed Message Object properties
    /// </summary>
    public MessageObjectPropertiesCollection getProperties()
    {
        checkNotDisposed();
        // Parses again on each call; nothing is cached, so repeated calls return fresh
        // collections.
        return readProperties(this.rootEntry, this.offsetBase);
    }

    /// <summary>
    ///     Returns parsed Message Object attachments
    /// </summary>
    public MessageObjectAttachmentsCollection getAttachments()
    {
        checkNotDisposed();
        final MessageObjectAttachmentsCollection result = new MessageObjectAttachmentsCollection();
        // With license status 0 the stored count is lowered to 1 for good, so later calls to
        // getAttachments also see one attachment.
        if (this.attachmentCount > 0 && LicenseValidator.getLicenseStatus() == 0)
        {
            // Only the first attachment is accessible
            this.attachmentCount = 1;
        }

        for (int i = 0; i < this.attachmentCount; ++i)
        {
            // Attachment storages are found by name from MessageTexts.formatIndex(i); a missing
            // index is skipped, so the result can be shorter than the count.
            final PropertyStorage ae =
                this.rootEntry.getStore(
                    MessageTexts.formatIndex(i));
            if (ae == null)
                continue;

            final MessageObjectAttachmentEntity attachmentEntity =
                new MessageObjectAttachmentEntity(readProperties(ae, this.attachmentOffset));
            result.addItem(attachmentEntity);

            final boolean containsKey = ae.containsKey(MessageTexts.getPrefix());

            final PropertyStorage innerNestedEntry =
                containsKey
                    ? TypeCaster.<PropertyStorage>cast(ae.getValue(MessageTexts.getPrefix()),
                        PropertyStorage.class)
                    : null;

            // The embedded entry must be a storage. A key that exists but holds something else is
            // reported as a corrupted file, not skipped.
            if (containsKey && innerNestedEntry == null)
                throw new FileCorruptedException(StringDecoder.decode(new byte[] { }));

            if (innerNestedEntry != null)
            {
                // The value of this attachment property chooses how the inner storage is read: 5
                // reads it as a nested message, 6 reads it as custom storage, and any other value
                // leaves it unread.
                final MessageObjectProperty property = attachmentEntity
                    .getProperties()
                    .tryGetValue(923074563L);
                if (property != null)
                {
                    final int type = property.toInt();
                    if (type == 5)
                    {
                        // The nested reader reads its own recipients and attachments, so messages
                        // embedded several levels deep are built recursively. The finally block
                        // disposes it even when parsing throws.
                        final MessageObjectReader innerReader = new MessageObjectReader(innerNestedEntry, this.nameEntry,
                            this.nestedLimit);
                        MessageObject nestedmessage;
                        try
                        {
                            nestedmessage =
                                new MessageObject(innerReader.getProperties(), innerReader.getRecipients(),
                                    innerReader.getAttachments());
                        }
                        finally
                        {
                            if (innerReader != null)
                            {
                                innerReader.dispose();
                            }
                        }

                        attachmentEntity.setEmbeddedMessage(nestedmessage);
                    }
                    else if (type == 6)
                    {
                        // Read custom attachment
                        final CustomAttachmentStorage customAttachmentStorage = new CustomAttachmentStorage();
                        // Custom attachments keep every stream of the inner storage as raw bytes,
                        // stored under its stream name.
                        final Iterator<String> iterator = innerNestedEntry.getKeys().iterator();
                        while (iterator.hasNext())
                        {
                            final String key = iterator.next();
                            final MemoryStream keyStream = innerNestedEntry.getStream(key);
                            customAttachmentStorage.getDataSet().addItem(key, keyStream.toArray());
                        }

                        attachmentEntity.setCustomAttachmentStorageData(customAttachmentStorage);
                    }
                }
            }
        }

        return result;
    }

    /// <summary>
    ///     Returns parsed Message Object recipients
    /// </summary>
    public MessageObjectRecipientsCollection getRecipients()
    {
        checkNotDisposed();

        final MessageObjectRecipientsCollection result = new MessageObjectRecipientsCollection();
        // As with attachments, license status 0 lowers the stored recipient count to 1 for good.
        if (this.recipientCount > 0 && LicenseValidator.getLicenseStatus() == 0)
        {
            // Only the first recipient is accessible
            this.recipientCount = 1;
        }

        for (int i = 0; i < this.recipientCount; ++i)
        {
            // Recipient storages are named with MessageTexts.formatInt(i), and missing ones are
            // skipped.
            final PropertyStorage re =
                this.rootEntry.getStore(
                    MessageTexts.formatInt(i));
            if (re == null)
                continue;

            final MessageObjectRecipientEntity recipient =
                new MessageObjectRecipientEntity(readProperties(re, this.recipientOffset));
            result.addItem(recipient);
        }

        return result;
    }

    /// <summary>
    ///     Searches header in the specified stream by given value
    /// </summary>
    /// <param name="value">Something like that 0x00000001</param>
    /// <param name="entry">A Message Object entry in MSG File</param>
    /// <param name="offset">Offset to search from</param>
    private byte[] findHeader(long value, MemoryStream entry, int offset)
    {
        // Scans the 16-byte entries from offset, comparing each entry's first four bytes, read as
        // an unsigned little-endian value, with value. For example, a 96-byte stream with offset
        // 32 gives (96 - 32) / 16 = 4 entries to check.
        entry.setPosition(offset);

        final byte[] buffer = new byte[16];
        for (int i = 0; i < (entry.getLength() - offset) / this.entrySize; ++i)
        {
            entry.read(buffer, 0, this.entrySize);
            final long current = BitConverter.toUInt32(buffer, 0) & 0xffffffffL;
            if (current == value)
            {
                // Rewinds on both the hit and the miss, so callers always get the stream back at
                // position 0.
                entry.setPosition(0);
                return buffer;
            }
        }
        entry.setPosition(0);

        return null;
    }

    /// <summary>
    ///     Parses Message Properties
    /// </summary>
    /// <param name="entry">A Message Object entry in MSG File</param>
    /// <param name="offset">Offset to search from</param>
    private MessageObjectPropertiesCollection readProperties(PropertyStorage entry, int offset)
    {
        final MessageObjectPropertiesCollection result = new MessageObjectPropertiesCollection();
        final MemoryStream stream = entry.getStream(MessageTexts.getEmptyText());
        if (stream != null)
        {
            stream.setPosition(offset);

            // Integer division drops a trailing partial entry. For example, a 60-byte stream with
            // offset 8 yields 3 properties, and the last 4 bytes are ignored.
            for (int i = 0; i < (stream.getLength() - offset) / this.entrySize; ++i)
            {
                final byte[] buffer = new byte[16];
                final int read = stream.read(buffer, 0, this.entrySize);

                // The low 16 bits of each entry give the MAPI type, which selects the reader in
                // PropertyReaderRegistry. That reader gets the storage, the name map and the raw
                // entry so it can resolve names and fetch out-of-line values.
                final int guid = BitConverter.toUInt16(buffer, 0) & 0xffff;
                DebugAssert.assertConditionMessage(
                    com.aspose.email.system.Enum.isDefined(TypeCaster.typeOf(MapiType.class), guid),
                    StringDecoder.decode(new byte[] { }));
                final MessageObjectProperty property =
                    PropertyReaderRegistry.forType(guid).read(entry, nameEntry, this.nameMap, buffer);
                result.addItem(property);
            }
            stream.setPosition(0);
        }

        return result;
    }

    /// <summary>
    ///     Checks if not disposed
    /// </summary>
    private void checkNotDisposed()
    {
        if (this.disposed)
            throw new com.aspose.email.system.exceptions.ObjectDisposedException(StringDecoder.decode(new byte[] { }));
    }

    /// <ignore/>
    @Override
    public void dispose()
    {
        release(true);
    }

    /**
     * Only the first call takes effect. Clearing rootEntry and setting disposed makes every later
     * getter throw ObjectDisposedException.
     */
    private void release(boolean disposing)
    {
        if (!this.disposed)
        {
            this.rootEntry = null;
            this.disposed = true;
        }
    }
}
