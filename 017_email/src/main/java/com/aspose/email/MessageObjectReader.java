/*
 * Reads a message object from a structured storage, whose properties stream starts with a header
 * holding recipient and attachment counts and continues with fixed 16-byte property entries. The
 * constructor parses the header and the codepage entry once. getProperties, getRecipients and
 * getAttachments then read their parts on demand, turning each entry into a property through
 * PropertyReaderFactory with the shared codepage context and named-property storage. Attachments
 * holding an embedded message are read by a nested reader over the attachment's sub-storage, which
 * shares the top-level named-property storage. The three getters fail once dispose has been
 * called.
 */
package com.aspose.email;

import com.aspose.email.internal.core.BitConverter;
import com.aspose.email.internal.util.StringArrayUtil;
import com.aspose.email.internal.diagnostics.Logger;
import com.aspose.email.internal.text.CodePage;
import com.aspose.email.internal.util.TypeUtils;
import com.aspose.email.system.collections.ICollection;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ObjectDisposedException;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

final class MessageObjectReader extends DisposableObject {
    /**
     * Storage whose properties stream and recipient and attachment sub-storages are read; dispose
     * sets it to null.
     */
    private PropertyStorage root;
    /**
     * Handed to every property reader to resolve named properties; for a nested reader it is the
     * top-level message's storage, not the embedded one.
     */
    private PropertyStorage namedProperties;
    private boolean disposed;
    /**
     * Taken from header offsets 16 and 20; in evaluation mode the getters lower them to 1, and the
     * lowered value stays for later calls.
     */
    private int recipientCount;
    private int attachmentCount;
    /**
     * Header length before the first property entry: 32 for a top-level message, 8 for attachment
     * and recipient storages, 24 for an embedded message, the same sizes MessageObjectWriter
     * writes.
     */
    private int propertiesOffset = 32;
    private int attachmentsOffset = 8;
    private int recipientsOffset = 8;
    private int embeddedOffset = 24;
    /**
     * Each entry is read into a 16-byte buffer, so this size must stay equal to that buffer
     * length.
     */
    private int entrySize = 16;
    /**
     * Carries the encoding found by initialize into every property read; it stays unchanged when
     * there is no codepage entry or its codepage can't be resolved.
     */
    private ParseContext codepageHolder = new ParseContext();

    private MessageObjectReader() {
    }

    /**
     * Uses the storage root both as the message storage and as the named-property container, with
     * the 32-byte top-level header.
     */
    public MessageObjectReader(Stream stream) {
        this();

        if (stream == null) {
            throw new ArgumentNullException("stream");
        }

        StructuredStorage structuredStorage = new StructuredStorage(stream);
        initialize(structuredStorage.getRootStorage(), structuredStorage.getRootStorage());
    }

    /**
     * For embedded messages: reads the sub-storage with the given header length while named
     * properties come from the outer container.
     */
    private MessageObjectReader(PropertyStorage root, PropertyStorage namedPropertiesContainer,
                                int propertiesOffset) {

        this();

        this.propertiesOffset = propertiesOffset;
        initialize(root, namedPropertiesContainer);
    }

    private void initialize(PropertyStorage root, PropertyStorage namedPropertiesContainer) {

        if (root == null) {
            throw new ArgumentNullException("root");
        }

        if (namedPropertiesContainer == null) {
            throw new ArgumentNullException("namedPropertiesContainer");
        }

        this.root = root;
        this.namedProperties = namedPropertiesContainer;

        // A storage without a properties stream is rejected with ArgumentException.
        MemoryStream stream = this.root.getStream(NamedPropertyStreams.getPropertiesStreamName());
        if (stream == null) {
            throw new ArgumentException("Given stream doesn't contain message object data");
        }
        StreamHelper.readInt32(stream, 8);
        StreamHelper.readInt32(stream, 12);
        // Bytes 16 and 20 exist in both the 32-byte and the 24-byte message header, so both kinds
        // of reader find their counts here.
        recipientCount = StreamHelper.readInt32(stream, 16);
        attachmentCount = StreamHelper.readInt32(stream, 20);

        // The entry with id 0x3FDE0003 holds a codepage number in its bytes 8 to 11.
        byte[] recipientsHeader = findHeader(0x3FDE0003L, stream, propertiesOffset);
        if (recipientsHeader != null) {
            int codepage = BitConverter.toInt32(recipientsHeader, 8);
            // An unknown codepage is only logged, so reading goes on with the context's current
            // encoding.
            try {
                CodePage cp = CodePage.getEncoding(codepage);
                codepageHolder.setEncoding(cp);
            } catch (RuntimeException e) {
                Logger.writeLine(StringArrayUtil.concat(new String[]{"Can't get encoding for specified codepage:",
                        e.getMessage()}));
            }
        }
        stream.setPosition(0);
    }

    public MessageObjectPropertiesCollection getProperties() {
        checkNotDisposed();
        return readProperties(root, propertiesOffset);
    }

    public MessageObjectAttachmentsCollection getAttachments() {
        checkNotDisposed();
        MessageObjectAttachmentsCollection attachments = new MessageObjectAttachmentsCollection();
        // Evaluation mode reads at most one attachment; the field itself is overwritten.
        if (attachmentCount > 0 && LicenseManager.getLicenseKind() == LicenseKind.Evaluation) {
            attachmentCount = 1;
        }
        for (int i = 0; i < attachmentCount; i++) {

            // A missing sub-storage for an index is skipped, so the collection can hold fewer
            // items than attachmentCount.
            PropertyStorage attachmentStorage = root.getStorage(NamedPropertyStreams.getAttachmentStorageName(i));
            if (attachmentStorage != null) {
                MessageObjectAttachmentEntity attachment = new MessageObjectAttachmentEntity(readProperties(attachmentStorage, attachmentsOffset));
                attachments.addItem(attachment);
                // A plain attachment has no embedded entry, but an entry that exists and is not a
                // storage means the file is corrupt.
                boolean hasEmbeddedStorage = attachmentStorage.containsKey(NamedPropertyStreams.getEmbeddedMessageStorageName());
                PropertyStorage embeddedStorage = hasEmbeddedStorage
                        ? TypeUtils.tryCast(attachmentStorage.get_Item(NamedPropertyStreams.getEmbeddedMessageStorageName()), PropertyStorage.class)
                        : null;
                if (hasEmbeddedStorage && embeddedStorage == null) {
                    throw new FileCorruptedException("An attachment entry has invalid structure");
                }
                if (embeddedStorage != null) {
                    // Property 0x37050003 chooses how the sub-storage is read: 5 builds a nested
                    // MessageObject, 6 copies its raw streams, and any other value or a missing
                    // property leaves it unread.
                    MessageObjectProperty attachmentType = attachment.getProperties().tryGetValue(0x37050003L);
                    if (attachmentType != null) {
                        switch (attachmentType.toInt()) {
                            case 5: {
                                MessageObject embeddedMessage = null;
                                // The nested reader uses offset 24 and resolves named properties
                                // against the top-level storage. It is disposed even if reading
                                // fails.
                                MessageObjectReader reader = new MessageObjectReader(embeddedStorage, namedProperties, embeddedOffset);
                                try {
                                    // The argument order fixes the call order (properties,
                                    // recipients, attachments), and deeper embedded messages are
                                    // read inside getAttachments.
                                    embeddedMessage = new MessageObject(reader.getProperties(),
                                            reader.getRecipients(),
                                            reader.getAttachments());
                                } finally {
                                    if (reader != null)
                                        reader.dispose();
                                }
                                attachment.setEmbeddedMessage(embeddedMessage);
                                break;
                            }
                            case 6: // Custom
                            {
                                CustomAttachmentStorage customAttachmentStorage = new CustomAttachmentStorage();
                                // Each key of the sub-storage becomes one data-set entry holding
                                // the bytes of the stream with that name.
                                for (String name : (ICollection<String>) embeddedStorage.getKeys()) {
                                    MemoryStream customStorageStream = embeddedStorage.getStream(name);
                                    customAttachmentStorage.getDataSet().addItem(name, customStorageStream.toArray());
                                }
                                attachment.setCustomAttachmentStorageData(customAttachmentStorage);
                                break;
                            }
                        }
                    }
                }
            }
        }
        return attachments;
    }

    public MessageObjectRecipientsCollection getRecipients() {
        checkNotDisposed();
        MessageObjectRecipientsCollection recipients = new MessageObjectRecipientsCollection();
        // Evaluation mode reads at most one recipient, and the lowered count persists.
        if (recipientCount > 0 && LicenseManager.getLicenseKind() == LicenseKind.Evaluation) {
            recipientCount = 1;
        }
        for (int i = 0; i < recipientCount; i++) {

            // Recipients whose sub-storage is missing are skipped.
            PropertyStorage recipientStorage = root.getStorage(NamedPropertyStreams.getRecipientStorageName(i));
            if (recipientStorage != null) {
                recipients.addItem(new MessageObjectRecipientEntity(readProperties(recipientStorage,
                        recipientsOffset)));
            }
        }
        return recipients;
    }

    /**
     * Returns the first 16-byte entry after offset whose first four bytes, read as an unsigned
     * 32-bit value, equal propertyId, or null. The count is (length - offset) / entrySize in
     * integer division: a 90-byte stream at offset 32 has 3 full entries, and the 10 trailing
     * bytes are ignored. Both paths rewind the stream to 0.
     */
    private byte[] findHeader(long propertyId, MemoryStream stream, int offset) {
        stream.setPosition(offset);
        byte[] buffer = new byte[16];
        for (int i = 0; i < ((stream.getLength() - offset) / entrySize); i++) {
            stream.read(buffer, 0, entrySize);
            long id = BitConverter.toUInt32(buffer, 0) & 0xFFFFFFFFL;
            if (id == propertyId) {
                stream.setPosition(0);
                return buffer; // found
            }
        }
        stream.setPosition(0);
        return null;
    }

    /**
     * Turns every full entry after offset into a property, choosing the reader from the entry's
     * type; a storage without a properties stream yields an empty collection, not an error.
     */
    private MessageObjectPropertiesCollection readProperties(PropertyStorage storage, int offset) {
        MessageObjectPropertiesCollection propertiesCollection = new MessageObjectPropertiesCollection();

        MemoryStream stream = storage.getStream(NamedPropertyStreams.getPropertiesStreamName());
        if (stream != null) {
            stream.setPosition(offset);
            for (int i = 0; i < ((stream.getLength() - offset) / entrySize); i++) {
                // A fresh array for each entry, since each one is handed to a property reader.
                byte[] buffer = new byte[16];
                stream.read(buffer, 0, entrySize);

                int mapiType = BitConverter.toInt16(buffer, 0) & 0xFFFF;

                // An undefined type only raises a diagnostic assertion; reading continues with
                // whatever reader the factory returns.
                Logger.assertTrue(com.aspose.email.system.Enum.isDefined(TypeUtils.getTypeInfo(MapiType.class), mapiType),
                        "Unknown type has been found, default reader will be used");

                MessageObjectProperty property = PropertyReaderFactory.getReader(mapiType)
                        .read(storage, namedProperties, codepageHolder, buffer);
                propertiesCollection.addItem(property);
            }

            // Rewound after reading, as findHeader does.
            stream.setPosition(0);
        }

        return propertiesCollection;
    }

    private void checkNotDisposed() {
        if (disposed)
            throw new ObjectDisposedException("MessageObjectReader");
    }

    @Override
    public void dispose() {
        disposeCore(true);
    }

    /**
     * A second call changes nothing; only root is released, and namedProperties stays referenced.
     */
    private void disposeCore(boolean disposing) {
        if (!disposed) {
            root = null;
            disposed = true;
        }
    }
}
