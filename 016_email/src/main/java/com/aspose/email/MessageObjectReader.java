/*
 * Reads a MAPI message object stored in a compound file. load takes the header counters and the
 * internet code page from the root's properties stream. getProperties, getRecipients and
 * getAttachments then parse 16-byte property entries from that stream and from the numbered
 * recipient and attachment storages. An embedded message is read by a nested reader built on the
 * attachment's sub-storage with a 24-byte header; it shares the outer named-property storage and
 * is disposed once its message is built. After dispose, each public getter throws.
 */
package com.aspose.email;

import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;
import com.aspose.email.ms.System.IllegalArgumentException;
import com.aspose.email.ms.System.ObjectDisposedException;
import com.aspose.email.ms.System.BitConverterHelper;
import com.aspose.email.ms.java.Enum;
import com.aspose.email.private_.diagnostics.Diagnostics;
import com.aspose.email.private_.text.Context;
import com.aspose.email.private_.q.TypeCaster;

final class MessageObjectReader extends DisposableBase {
    private PropertyStorage root;
    private PropertyStorage namedProperties;
    private boolean disposed;
    private long nextRecipientId;
    private long nextAttachmentId;
    /**
     * These counts come from header offsets 16 and 20. The getters lower them to 1 under an
     * evaluation license, and because the field itself changes, the limit persists for later
     * calls.
     */
    private int recipientCount;
    private int attachmentCount;
    /**
     * This is the number of bytes before the first property entry in a message properties stream.
     * It is 32 for a top-level message; the private constructor sets 24 for embedded ones.
     */
    private int headerSize = 32;
    /**
     * Attachment and recipient properties streams start their entries after an 8-byte header.
     */
    private int attachmentsOffset = 8;
    private int recipientsOffset = 8;
    private int embeddedHeaderOffset = 24;
    /**
     * Each property entry is 16 bytes, and the code page value sits at offset 8 of the
     * PR_INTERNET_CPID entry.
     */
    private int entrySize = 16;
    /**
     * This holder is filled in load when the code page resolves, then passed to every property
     * reader call so strings decode with it.
     */
    private ReferenceHolder codepage = new ReferenceHolder();

    private MessageObjectReader() {
    }

    /**
     * Opens the stream as a compound file and uses its root both as the message storage and as the
     * place where named properties are looked up.
     */
    public MessageObjectReader(Stream stream) {
        this();

        if (stream == null) {
            throw new IllegalArgumentException("stream");
        }

        CompoundFile file = new CompoundFile(stream);
        load(file.getRoot(), file.getRoot());
    }

    /**
     * Used only for embedded messages. root is the attachment's sub-storage, namedProperties is
     * the outer file's storage, and headerSize is 24.
     */
    private MessageObjectReader(PropertyStorage root, PropertyStorage namedProperties, int headerSize) {
        this();

        this.headerSize = headerSize;
        load(root, namedProperties);
    }

    private void load(PropertyStorage root, PropertyStorage namedPropertiesContainer) {
        if (root == null) {
            throw new IllegalArgumentException("root");
        }

        if (namedPropertiesContainer == null) {
            throw new IllegalArgumentException("namedPropertiesContainer");
        }

        this.root = root;
        namedProperties = namedPropertiesContainer;
        // Without the properties stream there is nothing to read, so the storage is rejected as
        // not holding message data.
        MemoryStream stream = this.root.getStream(PropertyTagFactory.getPropertiesStreamName());
        if (stream == null) {
            throw new IllegalArgumentException("Given stream doesn't contain message object data");
        }

        // The counters sit at fixed offsets 8, 12, 16 and 20 and are read the same way whatever
        // headerSize is.
        nextRecipientId = Int32Reader.readInt32At(stream, 8);
        nextAttachmentId = Int32Reader.readInt32At(stream, 12);
        recipientCount = Int32Reader.readInt32At(stream, 16);
        attachmentCount = Int32Reader.readInt32At(stream, 20);

        // The search for the code page starts after the header. When the entry is absent, codepage
        // stays unset.
        byte[] bytes = findEntry(MapiPropertyTag.PR_INTERNET_CPID, stream, headerSize);

        if (bytes != null) {
            int cpId = BitConverterHelper.readInt32(bytes, 8);

            try {
                Context encoding = Context.getEncoding(cpId);

                codepage.setContext(encoding);
            } catch (RuntimeException e) {
                Diagnostics.warn("Can't get encoding for specified codepage:" + e.getMessage());
            }
        }

        stream.setPosition(0);
    }

    public MessageObjectPropertiesCollection getProperties() {
        throwIfDisposed();
        // The collection is parsed anew on each call rather than cached.
        return readProperties(root, headerSize);
    }

    public MessageObjectAttachmentsCollection getAttachments() {
        throwIfDisposed();
        MessageObjectAttachmentsCollection attachments = new MessageObjectAttachmentsCollection();
        // Under an evaluation license at most one attachment is read.
        if (this.attachmentCount > 0 && com.aspose.email.LicenseManager.getLicenseType() == LicenseType.Evaluation) {
            this.attachmentCount = 1;
        }

        // A missing storage is skipped without renumbering, so the result can hold fewer items
        // than the header count. For example, a count of 3 with storage 1 absent yields the
        // attachments at indices 0 and 2.
        for (int i = 0; i < attachmentCount; i++) {
            PropertyStorage storage = root.getStorage(PropertyTagFactory.getAttachmentStorageName(i));
            if (storage == null) {
                continue;
            }

            MessageObjectPropertiesCollection properties = readProperties(storage, attachmentsOffset);
            MessageObjectAttachmentEntity attachment = new MessageObjectAttachmentEntity(properties);

            attachments.add(attachment);

            PropertyStorage embeddedMsg = null;
            boolean attachedMessageStream = false;
            // The sub-storage under the attached-message name holds either an embedded message or
            // custom storage data, chosen below by PR_ATTACH_METHOD.
            attachedMessageStream = storage.contains(PropertyTagFactory.getAttachedMessageStorageName());

            if (attachedMessageStream) {
                embeddedMsg = TypeCaster.cast(storage.getEntry(PropertyTagFactory.getAttachedMessageStorageName()),
                        PropertyStorage.class);
            } else {
                embeddedMsg = null;
            }

            // The name exists but the cast produced null, so the attachment is reported as corrupt
            // instead of being read as plain data.
            if (attachedMessageStream && embeddedMsg == null) {
                throw new FileCorruptedException("An attachment entry has invalid structure");
            }

            if (embeddedMsg != null) {
                MessageObjectProperty pagAttachMethod =
                        attachment.getProperties().tryGetValue(MapiPropertyTag.PR_ATTACH_METHOD);

                // With no attach method, or a value other than 5 or 6, the sub-storage is ignored.
                if (pagAttachMethod != null) {
                    int attachMethod = pagAttachMethod.toInt();

                    // 5: embedded message, 6: OLE storage
                    if (attachMethod == 5) {
                        // The nested reader shares the outer named-property storage and reads the
                        // embedded message's own recipients and attachments, recursing again for
                        // deeper embedded messages.
                        MessageObjectReader embeddedReader =
                                new MessageObjectReader(embeddedMsg, namedProperties, embeddedHeaderOffset);

                        MessageObject embeddedMessage;

                        try {
                            embeddedMessage = new MessageObject(embeddedReader.getProperties(),
                                    embeddedReader.getRecipients(),
                                    embeddedReader.getAttachments());
                        } finally {
                            // The finally block disposes the nested reader even when building the
                            // message throws.
                            if (embeddedReader != null) {
                                embeddedReader.dispose();
                            }
                        }

                        attachment.setEmbeddedMessage(embeddedMessage);
                    } else if (attachMethod == 6) {
                        CustomAttachmentStorage data = new CustomAttachmentStorage();

                        // Each entry name is read as a stream and copied to a byte array keyed by
                        // that name.
                        for (String streamName : (Iterable<String>) embeddedMsg.getEntryNames()) {
                            MemoryStream stream = embeddedMsg.getStream(streamName);

                            data.getDataSet().put(streamName, stream.toArray());
                        }

                        attachment.setCustomAttachmentStorageData(data);
                    }
                }
            }
        }

        return attachments;
    }

    public MessageObjectRecipientsCollection getRecipients() {
        throwIfDisposed();
        MessageObjectRecipientsCollection recipients = new MessageObjectRecipientsCollection();
        // Under an evaluation license at most one recipient is read, and the lowered field
        // persists for later calls.
        if (this.recipientCount > 0 && com.aspose.email.LicenseManager.getLicenseType() == LicenseType.Evaluation) {
            this.recipientCount = 1;
        }

        // A missing recipient storage is skipped without renumbering the remaining ones.
        for (int i = 0; i < recipientCount; i++) {
            PropertyStorage storage = root.getStorage(PropertyTagFactory.getRecipientStorageName(i));
            if (storage == null) {
                continue;
            }

            MessageObjectPropertiesCollection properties = readProperties(storage, recipientsOffset);
            MessageObjectRecipientEntity recipient = new MessageObjectRecipientEntity(properties);
            recipients.add(recipient);
        }

        return recipients;
    }

    /**
     * Scans whole 16-byte entries from startPos and returns the bytes of the first one whose id
     * matches, or null. For example, a 90-byte stream with startPos 32 gives (90 - 32) / 16 = 3
     * entries, and the 10 trailing bytes are ignored. The stream is rewound to 0 in both cases.
     */
    private byte[] findEntry(long propertyId, MemoryStream ms, int startPos) {
        ms.setPosition(startPos);

        byte[] entryBytes = new byte[16];
        for (int i = 0; i < (ms.getLength() - startPos) / entrySize; i++) {
            ms.read(entryBytes, 0, entrySize);

            // Masking to 32 bits keeps the id non-negative, so it compares correctly with tags
            // held as long.
            long id = BitConverterHelper.readUInt32(entryBytes, 0) & 0xFFFFFFFFL;

            if (id == propertyId) {
                ms.setPosition(0);

                return entryBytes;
            }
        }

        ms.setPosition(0);

        return null;
    }

    /**
     * Builds a new collection from one properties stream by skipping offset header bytes and
     * handing each 16-byte entry to a reader. A storage without that stream yields an empty
     * collection.
     */
    private MessageObjectPropertiesCollection readProperties(PropertyStorage storage, int offset) {
        MessageObjectPropertiesCollection collection = new MessageObjectPropertiesCollection();

        MemoryStream ms = storage.getStream(PropertyTagFactory.getPropertiesStreamName());

        if (ms != null) {
            ms.setPosition(offset);

            for (int i = 0; i < (ms.getLength() - offset) / entrySize; i++) {
                byte[] entryBytes = new byte[16];
                ms.read(entryBytes, 0, entrySize);

                // The type code, read as an unsigned 16-bit value at offset 0, selects the reader
                // from the factory.
                int typeCode = BitConverterHelper.readUInt16(entryBytes, 0) & 0xFFFF;

                Diagnostics.assertTrueWithMessage(Enum.isDefined(MapiType.class,
                        typeCode), "Unknown type has been found, default reader will be used");

                MessagePropertyReader reader = PropertyReaderFactory.getReader(typeCode);

                // The reader gets the entry's owning storage, the shared named-property storage
                // and the code page holder, along with the raw entry bytes.
                MessageObjectProperty property = reader.read(storage, namedProperties, codepage, entryBytes);

                collection.add(property);
            }

            ms.setPosition(0);
        }

        return collection;
    }

    private void throwIfDisposed() {
        if (disposed) {
            throw new ObjectDisposedException("MessageObjectReader");
        }
    }

    @Override
    public void dispose() {
        release(true);
    }

    /**
     * A second call finds disposed already set and does nothing. Only root is dropped;
     * namedProperties is kept.
     */
    protected void release(boolean dispose) {
        if (!disposed) {
            root = null;
            disposed = true;
        }
    }
}
