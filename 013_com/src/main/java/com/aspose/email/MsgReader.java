/*
 * Reads a message from compound-file storage into property, recipient and attachment collections.
 * The constructor checks the arguments, then reads the property header stream to get the recipient
 * and attachment counts and an optional code page. Each getter walks child storages by formatted
 * index and decodes their fixed-size property entries through readProperties, which picks a reader
 * per property type. An attachment whose nested storage holds an embedded message is read by a
 * second MsgReader built on that storage and disposed when it is done. Every getter refuses to run
 * after dispose.
 */
package com.aspose.email;

import com.aspose.email.internal.diagnostics.Logger;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.propertyaccess.TypeConverter;
import com.aspose.email.internal.text.Encodings;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

final class MsgReader extends DisposableResource {
    private MsgStorage rootStorage;
    /**
     * Storage that the property readers use to resolve names. It is the root itself for a
     * top-level message and the parent's root for an embedded one.
     */
    private MsgStorage nameStorage;
    private boolean disposed;

    // Initializes a new instance of the <see cref="MsgReader" /> class.
    public MsgReader(Stream stream) {
        // Runs the private no-argument constructor first, so the offsets and entrySize are set and
        // headerSize keeps its top-level value of 32.
        this();
        if (stream == null) {
            throw new ArgumentNullException(ByteStringHelper.decode(new byte[]{}));
        } else {
            CompoundFile reader = new CompoundFile(stream);
            // The same root is passed for both roles, so name lookups use the file's own root
            // storage.
            initialize(reader.getRootProperties(), reader.getRootProperties());
            return;
        }
    }

    /**
     * Taken from the header in initialize. getRecipients and getAttachments may lower these counts
     * to 1.
     */
    private int recipientCount;
    private int attachmentCount;
    private int headerSize;
    private final int attachmentOffset;
    private final int recipientOffset;
    private final int nestedHeaderSize;
    private final int entrySize;
    /**
     * Holds the encoding found from the code-page entry. It stays unset when there is no such
     * entry or the lookup fails, and every property reader receives it.
     */
    private final ResultHolder encodingInfo;

    // Initializes a new instance of the <see cref="MsgReader" /> class.
    private MsgReader(MsgStorage rootProperties, MsgStorage nameProperties, int headerSize) {
        // Used for embedded messages, whose header is 24 bytes rather than 32.
        this();
        this.headerSize = headerSize;
        initialize(rootProperties, nameProperties);
    }

    private void initialize(MsgStorage rootProperties, MsgStorage nameProperties) {
        if (rootProperties == null) {
            throw new ArgumentNullException(ByteStringHelper.decode(new byte[]{}));
        }
        if (nameProperties == null) {
            throw new ArgumentNullException(ByteStringHelper.decode(new byte[]{}));
        }
        this.rootStorage = rootProperties;
        this.nameStorage = nameProperties;
        MemoryStream header;
        // A storage without the header stream cannot be read at all, so construction fails here.
        if ((header = this.rootStorage.getStream(MessageFormatHelper.getDefaultValue())) == null) {
            throw new ArgumentException(ByteStringHelper.decode(new byte[]{}));
        }

        // The two values at 0x08 and 0x0C are read and discarded. The counts at 0x10 and 0x14 set
        // how many children the getters look for.
        LittleEndianReader.readInt32At(header, 0x08);
        LittleEndianReader.readInt32At(header, 0x0C);
        this.recipientCount = LittleEndianReader.readInt32At(header, 0x10);
        this.attachmentCount = LittleEndianReader.readInt32At(header, 0x14);

        // internet code page property
        byte defaultValue[] = findHeaderEntry(1071513603L, header, headerSize);
        if (defaultValue != null) {
            // The 4-byte value at offset 8 of the 16-byte entry is taken as the code page.
            int codePage = BitConverter.toInt32(defaultValue, 0x08);
            try {
                Encodings encoding = EncodingHelper.getEncodingByCodePage(codePage);
                this.encodingInfo.setValue(encoding);
            } catch (RuntimeException ignored) {
                Logger.log(StringHelper.concatStrings(new String[]{}));
            }
        }

        // Rewinds the header so that later readers of this shared stream start at the top.
        header.setPosition(0L);
    }

    // Gets the message properties.
    public MessageObjectPropertiesCollection getProperties() {
        checkNotDisposed();
        return readProperties(rootStorage, headerSize);
    }

    // Gets the message attachments.
    public MessageObjectAttachmentsCollection getAttachments() {
        checkNotDisposed();
        MessageObjectAttachmentsCollection attachments = new MessageObjectAttachmentsCollection();

        // With license status 0, only the first attachment is read. The field itself is lowered,
        // so the cap also holds for later calls.
        if (attachmentCount > 0 && LicenseLoader.getLicenseStatus() == 0)
            attachmentCount = 1;
        for (int i = 0; i < attachmentCount; i++) {
            String attachIdx = MessageFormatHelper.formatIndex(i);
            // A missing child storage is skipped without error, so the result can hold fewer items
            // than attachmentCount.
            MsgStorage attachStorage = rootStorage.getChild(attachIdx);

            if (attachStorage != null) {
                MessageObjectAttachmentEntity item = new MessageObjectAttachmentEntity(readProperties(attachStorage,
                        attachmentOffset));
                attachments.addItem(item);
                // The entry keyed by getTerminator marks an attachment with nested storage. If
                // that value is not a MsgStorage, the file is treated as corrupt.
                boolean isIStorage = attachStorage.containsKey(MessageFormatHelper.getTerminator());
                MsgStorage embeddedStorage;
                embeddedStorage = isIStorage ? TypeConverter.asType(attachStorage.getValue(MessageFormatHelper.getTerminator()),
                        MsgStorage.class) : null;

                if (isIStorage && embeddedStorage == null)
                    throw new FileCorruptedException(ByteStringHelper.decode(new byte[]{}));

                if (embeddedStorage != null) {
                    // attach method property
                    MessageObjectProperty methodProperty = item.getProperties().tryGetValue(923074563L);
                    if (methodProperty != null) {
                        int attachMethod = methodProperty.toInt();
                        // Method 6 copies every stream of the nested storage, by name, into a
                        // custom storage. Method 5 reads the storage as an embedded message. Any
                        // other value leaves only the attachment's own properties.
                        switch (attachMethod) {
                            default:
                                break;

                            case 6:
                                CustomAttachmentStorage attachmentData = new CustomAttachmentStorage();
                                for (String skey : embeddedStorage.getKeys()) {
                                    MemoryStream valueStream = embeddedStorage.getStream(skey);
                                    attachmentData.getDataSet().addItem(skey, valueStream.toArray());
                                }

                                item.setCustomAttachmentStorageData(attachmentData);
                                break;

                            case 5:
                                // The nested reader resolves names through this reader's root and
                                // uses the 24-byte header. It is disposed in the finally block
                                // even when reading fails.
                                MsgReader embedded = new MsgReader(embeddedStorage, rootStorage,
                                        nestedHeaderSize);
                                try {
                                    MessageObject message = new MessageObject(embedded.getProperties(),
                                            embedded.getRecipients(), embedded.getAttachments());
                                    item.setEmbeddedMessage(message);
                                } finally {
                                    if (embedded != null) {
                                        embedded.dispose();
                                    }
                                }
                                break;
                        }
                    }
                }
            }
        }

        return attachments;
    }

    // Gets the message receipents.
    public MessageObjectRecipientsCollection getRecipients() {
        checkNotDisposed();
        MessageObjectRecipientsCollection recipients = new MessageObjectRecipientsCollection();
        // Same license cap as for attachments, applied to the recipient count.
        if (recipientCount > 0 && LicenseLoader.getLicenseStatus() == 0)
            recipientCount = 1;
        for (int r = 0; r < recipientCount; r++) {
            // Recipients use formatNumber for their child names, while attachments use
            // formatIndex.
            String recipientIdx = MessageFormatHelper.formatNumber(r);
            MsgStorage recipientStorage = rootStorage.getChild(recipientIdx);
            if (recipientStorage != null) {
                recipients.addItem(new MessageObjectRecipientEntity(readProperties(recipientStorage,
                        recipientOffset)));
            }
        }

        return recipients;
    }

    /**
     * Returns the first 16-byte header entry whose 32-bit tag equals entry, or null if none
     * matches.
     */
    private byte[] findHeaderEntry(long entry, MemoryStream stream, int headerOffset) {
        stream.setPosition(headerOffset);
        byte buffer[] = new byte[16];
        // The loop count is the bytes after the header divided by entrySize. A 96-byte stream with
        // offset 32 gives 4 entries, and a trailing partial entry is never read.
        for (int e = 0; e < (stream.getLength() - headerOffset) / entrySize; e++) {
            stream.read(buffer, 0, entrySize);
            // The tag is masked to an unsigned value so that it can match tags above the signed
            // int range, such as the code-page tag.
            long key = BitConverter.toUInt32(buffer, 0x00) & 0xFFFFFFFFL;
            if (key == entry) {
                stream.setPosition(0L);
                // The array returned is the scan buffer itself. The position is reset to 0 on both
                // exits.
                return buffer;
            }
        }

        stream.setPosition(0L);
        return null;
    }

    private MessageObjectPropertiesCollection readProperties(MsgStorage storage, int headerSize) {
        MessageObjectPropertiesCollection result = new MessageObjectPropertiesCollection();
        MemoryStream header;
        // A storage without a header stream yields an empty collection rather than an error.
        if ((header = storage.getStream(MessageFormatHelper.getDefaultValue())) == null)
            return result;
        header.setPosition(headerSize);
        // Entries start after the header size passed in (32 or 24 for messages, 8 for recipients
        // and attachments) and are counted as in findHeaderEntry.
        for (int p = 0; p < (header.getLength() - headerSize) / entrySize; p++) {
            // A fresh buffer is made for each entry, because each one is handed on to a property
            // reader.
            byte buffer[] = new byte[16];
            header.read(buffer, 0, entrySize);
            // The low 16 bits of the entry select the property type and hence the reader. The
            // assertion only checks that this value is a defined MapiType.
            int n = BitConverter.toUInt16(buffer, 0x00) & 0xFFFF;
            DebugAssert.assertTrueWithMessage(com.aspose.email.system.Enum.isDefined(TypeConverter.typeOf(MapiType.class), n),
                    ByteStringHelper.decode(new byte[]{}));
            MessageObjectProperty property = PropertyReaderFactory.getReader(n).read(storage,
                    nameStorage, encodingInfo, buffer);
            result.addItem(property);
        }

        header.setPosition(0L);
        return result;
    }


    private void checkNotDisposed() {
        if (disposed) {
            throw new com.aspose.email.system.exceptions.ObjectDisposedException(ByteStringHelper.decode(new byte[]{}));
        } else {
            return;
        }
    }

    /**
     * Sets the fixed layout sizes. headerSize is 32 unless the embedded constructor overwrites it.
     */
    private MsgReader() {
        headerSize = 32;
        attachmentOffset = 8;
        recipientOffset = 8;
        nestedHeaderSize = 24;
        entrySize = 16;
        encodingInfo = new ResultHolder();
    }

    @Override
    public void dispose() {
        release(true);
    }

    /**
     * Only the first call has an effect. After it, checkNotDisposed makes every getter throw.
     */
    private void release(boolean disposing) {
        if (!disposed) {
            rootStorage = null;
            disposed = true;
        }
    }
}
