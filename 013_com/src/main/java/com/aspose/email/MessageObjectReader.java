/*
 * Reads a message stored in a compound file into property, recipient and attachment collections.
 * Construction opens the header stream of the given storage, reads the recipient and attachment
 * counts at offsets 16 and 20, and applies a codepage entry to the string encoder when one is
 * found. The get methods then read the header entries of the root, of each recipient storage and
 * of each attachment storage, each 16 bytes long, and hand them to type-specific parsers. An
 * embedded message is read by a nested reader that shares the same name storage, and that reader
 * is disposed once its collections are built.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.logging.DiagnosticLog;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.typing.TypeCaster;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ObjectDisposedException;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

/// <summary>
/// Reads MessageObject from the microsoft outlook mail storage msg format (Compound file format).
/// </summary>
final class MessageObjectReader extends MessageObjectReaderBase {
    /// <summary>
    /// Root storage and names index.
    /// </summary>
    private PropertyStorage rootStorage;
    /**
     * Storage that holds the named-property data, passed to every property parser; nested readers
     * for embedded messages receive the top-level one, not their own storage.
     */
    private PropertyStorage nameStorage;
    private boolean disposed;

    /// <summary>
    /// Offsets of the first property entry in the property streams and the size of an entry.
    /// </summary>
    private final int attachmentOffset = 8;
    private final int recipientOffset = 8;
    private final int embeddedOffset = 24;
    /**
     * Not final because the nested constructor replaces it with 24, the header size of an embedded
     * message, which lacks the extra 8 bytes the top-level header carries.
     */
    private int headerSize = 32;
    private final int entrySize = 16;

    /**
     * Taken from the header during initialization; the getters may lower them to 1, and the
     * lowered value stays for later calls.
     */
    private int recipientCount;
    private int attachmentCount;
    /**
     * Encoding context shared by all parsers of this reader; initialize may replace its encoding
     * from the stored codepage.
     */
    private final MapiEncodingContext stringEncoder;

    private MessageObjectReader() {
        stringEncoder = new MapiEncodingContext();
    }

    /**
     * Uses the compound file root as both property storage and name storage, with the default
     * 32-byte header.
     */
    public MessageObjectReader(Stream source) {
        this();
        if (source == null) {
            throw new ArgumentNullException(ByteStringDecoder.decode(new byte[]{}));
        }

        CompoundFile file = new CompoundFile(source);
        initialize(file.getRoot(), file.getRoot());
    }

    /**
     * Used only for embedded messages, so the first property entry sits at the given offset rather
     * than at 32.
     */
    private MessageObjectReader(PropertyStorage storage, PropertyStorage nameStorage, int offset) {
        this();
        headerSize = offset;
        initialize(storage, nameStorage);
    }

    private void initialize(PropertyStorage storage, PropertyStorage nameStorage) {
        if (storage == null) {
            throw new ArgumentNullException(ByteStringDecoder.decode(new byte[]{}));
        }

        if (nameStorage == null) {
            throw new ArgumentNullException(ByteStringDecoder.decode(new byte[]{}));
        }

        rootStorage = storage;
        this.nameStorage = nameStorage;

        // Every object storage must hold this header stream; without it the counts and properties
        // cannot be located, so construction fails.
        MemoryStream header = rootStorage.getStream(ImapErrorMessages.getEmptyLabel());
        if (header == null) {
            throw new ArgumentException(ByteStringDecoder.decode(new byte[]{}));
        }

        StreamUtils.readInt32At(header, 8);
        StreamUtils.readInt32At(header, 12);
        recipientCount = StreamUtils.readInt32At(header, 16);
        attachmentCount = StreamUtils.readInt32At(header, 20);
        // Looks for the entry tagged 0x3FDE0003; its value at byte 8 is taken as the codepage for
        // decoding strings.
        byte[] codepageEntry = findEntry(0x3FDE0003L, header, headerSize);

        if (codepageEntry != null) {
            int codepage = BitConverter.toInt32(codepageEntry, 8);
            try {
                TextEncoding encoding = CodecHelper2.getEncoding(codepage);
                stringEncoder.setEncoding(encoding);
            } catch (RuntimeException ex) { // An unsupported codepage is only logged
                DiagnosticLog.write(StringHelper.concat(new String[]{}));
            }
        }


        // Resets the stream so later readers of the same header start from the beginning.
        header.setPosition(0);
    }

    public MessageObjectPropertiesCollection getProperties() {
        checkNotDisposed();
        return readProperties(rootStorage, headerSize);
    }

    public MessageObjectAttachmentsCollection getAttachments() {
        checkNotDisposed();
        MessageObjectAttachmentsCollection result = new MessageObjectAttachmentsCollection();

        // Without a license at most one attachment is read.
        if (attachmentCount > 0 && LicenseVerifier.isLicensed() == 0) {
            attachmentCount = 1;
        }

        // Storages are addressed by index; a missing one is skipped, so the result may hold fewer
        // items than the count.
        for (int i = 0; i < attachmentCount; i++) {
            PropertyStorage attachmentStorage = rootStorage.getStorage(ImapErrorMessages.formatIndex(i));
            if (attachmentStorage == null) {
                continue;
            }

            MessageObjectAttachmentEntity attachment =
                    new MessageObjectAttachmentEntity(readProperties(attachmentStorage, attachmentOffset));
            result.addItem(attachment);

            // An embedded entry that is not a storage means the file is corrupted.
            boolean hasEmbeddedNode = attachmentStorage.containsKey(ImapErrorMessages.getSeparatorLabel());
            // A node that exists but is not a storage cannot be read further and is reported as
            // corruption rather than ignored.
            PropertyStorage embeddedStorage =
                    hasEmbeddedNode ? TypeCaster.tryCast(attachmentStorage.getEntry(ImapErrorMessages.getSeparatorLabel()), PropertyStorage.class) : null;
            if (hasEmbeddedNode && embeddedStorage == null) {
                throw new FileCorruptedException(ByteStringDecoder.decode(new byte[]{}));
            }

            if (embeddedStorage != null) {
                // The attach-type property chooses the handling: 5 reads a nested message, 6
                // copies raw streams, and any other value leaves the embedded storage unread.
                MessageObjectProperty attachType = attachment.getProperties().tryGetValue(0x37050003L);
                if (attachType != null) {
                    int embeddedType = attachType.toInt();
                    if (embeddedType == 5) {
                        MessageObject embeddedMessage;
                        // Shares the name storage and uses the 24-byte header; the finally block
                        // disposes the reader even when reading fails.
                        MessageObjectReader reader = new MessageObjectReader(embeddedStorage, nameStorage, embeddedOffset);
                        try {
                            embeddedMessage = new MessageObject(reader.getProperties(), reader.getRecipients(), reader.getAttachments());
                        }
                        finally {
                            if (reader != null) {
                                reader.dispose();
                            }
                        }
                        attachment.setEmbeddedMessage(embeddedMessage);
                    }
                    else if (embeddedType == 6) {
                        CustomAttachmentStorage customStorage = new CustomAttachmentStorage();
                        // Each stream of the embedded storage is stored under its own name as a
                        // byte array.
                        for (String namee : embeddedStorage.getKeys()) {
                            MemoryStream dataa = embeddedStorage.getStream(namee);
                            customStorage.getDataSet().addItem(namee, dataa.toArray());
                        }
                        attachment.setCustomAttachmentStorageData(customStorage);
                    }
                }
            }
        }

        return result;
    }


    public MessageObjectRecipientsCollection getRecipients() {
        checkNotDisposed();
        MessageObjectRecipientsCollection result = new MessageObjectRecipientsCollection();

        // Without a license at most one recipient is read.
        if (recipientCount > 0 && LicenseVerifier.isLicensed() == 0) {
            recipientCount = 1;
        }
        for (int i = 0; i < recipientCount; i++) {
            PropertyStorage recipientStorage = rootStorage.getStorage(ImapErrorMessages.formatCount(i));
            if (recipientStorage == null) {
                continue;
            }

            result.addItem(new MessageObjectRecipientEntity(readProperties(recipientStorage, recipientOffset)));
        }

        return result;
    }

    /**
     * Scans 16-byte entries from offset and compares the first four bytes, read as unsigned, with
     * id; for example a 96-byte stream at offset 32 holds 4 entries. The position is reset to 0 on
     * both return paths.
     */
    private byte[] findEntry(long id, MemoryStream header, int offset) {
        header.setPosition(offset);
        byte[] entry = new byte[16];
        for (int i = 0; i < (header.getLength() - offset) / entrySize; i++) {
            header.read(entry, 0, entrySize);
            if ((BitConverter.toUInt32(entry, 0) & 0xFFFFFFFFL) == id) {
                header.setPosition(0);
                return entry;
            }
        }

        header.setPosition(0);
        return null;
    }

    /**
     * Returns an empty collection when the storage has no header stream; otherwise parses every
     * full 16-byte entry after offset, so a trailing partial entry is ignored.
     */
    private MessageObjectPropertiesCollection readProperties(PropertyStorage storage, int offset) {
        MessageObjectPropertiesCollection result = new MessageObjectPropertiesCollection();
        MemoryStream header = storage.getStream(ImapErrorMessages.getEmptyLabel());
        if (header == null) {
            return result;
        }

        header.setPosition(offset);
        for (int i = 0; i < (header.getLength() - offset) / entrySize; i++) {
            byte[] entry = new byte[16];
            header.read(entry, 0, entrySize);
            // The low 16 bits of the tag give the property type, which picks the parser below.
            int mapiType = BitConverter.toUInt16(entry, 0) & 0xFFFF;

            AssertionHelper.isTrue(com.aspose.email.system.Enum.isDefined(TypeCaster.toType(MapiType.class), mapiType), ByteStringDecoder.decode(new byte[]{}));

            // The parser also gets the storage and name storage so it can read values kept outside
            // the 16-byte entry.
            result.addItem(PropertyParserFactory.forType(mapiType).parse(storage, nameStorage, stringEncoder, entry));
        }

        header.setPosition(0);
        return result;
    }


    private void checkNotDisposed() {
        if (disposed) {
            throw new ObjectDisposedException(ByteStringDecoder.decode(new byte[]{}));
        }
    }

    @Override
    public void dispose() {
        release(true);
    }

    /**
     * Sets the flag only once, so repeated dispose calls have no further effect.
     */
    private void release(boolean disposing) {
        if (!disposed) {
            rootStorage = null;
            disposed = true;
        }
    }
}
