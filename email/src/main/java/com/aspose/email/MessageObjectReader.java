/*
 * Reads a message stored in a compound file. A header stream holds the recipient and attachment
 * counts followed by 16-byte property entries, and numbered sub-storages hold the recipients and
 * attachments. The public constructor opens the file, and load reads the counts and the code page
 * into an encoding holder that every property reader receives. getProperties, getRecipients and
 * getAttachments each parse a storage through read, and getAttachments reads embedded messages by
 * creating a nested reader through the private constructor. All three throw once dispose has run.
 */
package com.aspose.email;

import com.aspose.email.internal.diagnostics.ErrorReporter;
import com.aspose.email.internal.runtime.ObjectExtensions;
import com.aspose.email.internal.b.StringExtensions;
import com.aspose.email.internal.text.EncodingProvider;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ObjectDisposedException;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

final class MessageObjectReader extends DisposableBase {
    private StorageNode storage;
    private StorageNode rootStorage;
    private boolean disposed;
    private int recipientCount;
    private int attachmentCount;
    /**
     * These are the byte offsets of the first property entry in each kind of header stream: 32 for
     * a top-level message (the headerSize default), 24 for an embedded message, and 8 for
     * attachment and recipient storages.
     */
    private final int attachmentHeaderSize = 8;
    private final int recipientHeaderSize = 8;
    private final int embeddedHeaderSize = 24;
    private final int entrySize = 16;
    /**
     * Each reader, nested ones included, has its own holder, which load fills from that reader's
     * own header.
     */
    private final EncodingHolder context = new EncodingHolder();
    private int headerSize = 32;

    private MessageObjectReader() {
    }

    /**
     * Opens the stream as a compound file and uses its root as both the current storage and the
     * root storage.
     */
    public MessageObjectReader(Stream iStream) {
        if (iStream == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        CompoundFileStorage compoundFile = new CompoundFileStorage(iStream);
        load(compoundFile.getRoot(), compoundFile.getRoot());
    }

    /**
     * Used for embedded messages. storage points at the embedded sub-storage, while rootStorage
     * stays the outer file's root and is passed on to every property reader.
     */
    private MessageObjectReader(StorageNode storage, StorageNode rootStorage, int headerSize) {
        this.headerSize = headerSize;
        load(storage, rootStorage);
    }

    private void load(StorageNode storage, StorageNode rootStorage) {
        if (storage == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        if (rootStorage == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        this.storage = storage;
        this.rootStorage = rootStorage;

        // Without the header stream there are no counts or entries to read, so load throws
        // ArgumentException.
        MemoryStream memoryStream = this.storage.getStream(ImapCommandStrings.getTerminatorText());
        if (memoryStream == null) {
            throw new ArgumentException(StringDecoder.decode(new byte[]{}));
        }

        // The Int32 values at offsets 8 and 12 are read and discarded. The recipient count is at
        // 16 and the attachment count at 20.
        LittleEndianReader.readInt32At(memoryStream, 8L);
        LittleEndianReader.readInt32At(memoryStream, 12L);
        this.recipientCount = LittleEndianReader.readInt32At(memoryStream, 16L);
        this.attachmentCount = LittleEndianReader.readInt32At(memoryStream, 20L);
        // Looks up tag 1071513603 among the entries and takes the Int32 at bytes 8–11 of that
        // 16-byte entry as a code page. If no encoding is found for it, the error is logged and
        // the holder keeps its previous encoding.
        byte[] bytes = findEntry(1071513603L, memoryStream, headerSize);
        if (bytes != null) {
            int codePage = BitConverter.toInt32(bytes, 8);

            try {
                EncodingProvider encoding = EncodingUtils.getEncodingByCodePage(codePage);
                context.setEncoding(encoding);
            } catch (RuntimeException
                    exception) {
                ErrorReporter.log(StringExtensions.concat(new String[]{}));
            }
        }

        memoryStream.setPosition(0L);
    }

    public final MessageObjectPropertiesCollection getProperties() {
        checkNotDisposed();
        return read(this.storage, this.headerSize);
    }

    /**
     * Fetches one storage per index below attachmentCount, named by formatIntCode(i). Missing
     * indices are skipped, so the collection can be shorter than the count. Each attachment's
     * properties are read with the 8-byte header.
     */
    public final MessageObjectAttachmentsCollection getAttachments() {
        checkNotDisposed();
        MessageObjectAttachmentsCollection attachmentsCollection = new MessageObjectAttachmentsCollection();

        // The count is limited to one when the license check returns 0.
        if (this.attachmentCount > 0) {
            // The capped value is written back to the field, so later calls on this reader stay
            // capped as well.
            if (LicenseLoader.getLicenseStatus() == 0) {
                this.attachmentCount = 1;
            }
        }

        for (int i = 0; i < this.attachmentCount; i++) {
            String formatIntCode = ImapCommandStrings.formatIntCode(i);
            StorageNode attachmentStorage = this.storage.getSection(formatIntCode);
            if (attachmentStorage != null) {
                MessageObjectProperty objectProperty;
                MessageObjectAttachmentEntity attachmentEntity = new MessageObjectAttachmentEntity(read(attachmentStorage, this.attachmentHeaderSize));
                attachmentsCollection.addItem(attachmentEntity);
                boolean containsKey = attachmentStorage.containsKey(ImapCommandStrings.getSeparatorText());
                StorageNode embeddedStorage = containsKey ? ObjectExtensions.as(attachmentStorage.getValue(ImapCommandStrings.getSeparatorText()), StorageNode.class) : null;
                // If the separator key is present, its value must be a storage node; anything else
                // throws FileCorruptedException.
                if (containsKey && embeddedStorage == null) {
                    throw new FileCorruptedException(
                            StringDecoder.decode(new byte[]{}));
                }

                if (embeddedStorage != null) {
                    // An attach-method value of 5 reads the sub-storage as an embedded message,
                    // using a 24-byte header and the same root. The nested reader is disposed in
                    // finally even if building the MessageObject throws. A value of 6 copies every
                    // stream under the sub-storage, keyed by name, into a CustomAttachmentStorage.
                    // Any other value leaves the entity with its properties only.
                    if ((objectProperty = attachmentEntity.getProperties().tryGetValue(923074563L)) != null) {
                        int attachMethod = objectProperty.toInt();
                        if (attachMethod == 5) {
                            MessageObjectReader embeddedReader = new MessageObjectReader(embeddedStorage, this.rootStorage, this.embeddedHeaderSize);
                            MessageObject messageObject;

                            try {
                                messageObject = new MessageObject(embeddedReader.getProperties(), embeddedReader.getRecipients(),
                                        embeddedReader.getAttachments());
                            } finally {
                                if (embeddedReader != null) {
                                    embeddedReader.dispose();
                                }
                            }

                            attachmentEntity.setEmbeddedMessage(messageObject);
                        } else if (attachMethod == 6) {
                            CustomAttachmentStorage customAttachmentStorage = new CustomAttachmentStorage();

                            for (String str : embeddedStorage.getKeys()) {
                                byte[] array = embeddedStorage.getStream(str).toArray();
                                customAttachmentStorage.getDataSet().addItem(str, array);
                            }

                            attachmentEntity.setCustomAttachmentStorageData(customAttachmentStorage);
                        }
                    }
                }
            }
        }

        return attachmentsCollection;
    }

    /**
     * Works like getAttachments, but uses formatInt names and the 8-byte recipient header, and has
     * no nested storages. Missing indices are skipped.
     */
    public final MessageObjectRecipientsCollection getRecipients() {
        checkNotDisposed();
        MessageObjectRecipientsCollection recipientsCollection = new MessageObjectRecipientsCollection();

        // The count is limited to one when the license check returns 0.
        if (this.recipientCount > 0) {
            if (LicenseLoader.getLicenseStatus() == 0) {
                this.recipientCount = 1;
            }
        }

        for (int i = 0; i < this.recipientCount; i++) {
            String formatInt = ImapCommandStrings.formatInt(i);
            StorageNode recipientStorage = this.storage.getSection(formatInt);
            if (recipientStorage != null) {
                MessageObjectRecipientEntity recipientEntity = new MessageObjectRecipientEntity(read(recipientStorage, this.recipientHeaderSize));
                recipientsCollection.addItem(recipientEntity);
            }
        }

        return recipientsCollection;
    }

    // Scans the fixed-size property entries after the header for the given tag; returns the entry or null.
    private byte[] findEntry(long tag, MemoryStream memoryStream, int offset) {
        // Reads whole 16-byte entries starting at offset, and (length − offset) / 16 ignores a
        // partial trailing entry. The first four bytes are compared as an unsigned 32-bit value.
        // The returned array is the read buffer itself, and the position is reset to 0 on both
        // exits.
        memoryStream.setPosition(offset);
        byte[] bytes = new byte[16];

        for (int j = 0; j < (memoryStream.getLength() - offset) / this.entrySize; j++) {
            memoryStream.read(bytes, 0, this.entrySize);
            long uInt32 = BitConverter.toUInt32(bytes, 0) & 4294967295L;
            if (uInt32 == tag) {
                memoryStream.setPosition(0L);
                return bytes;
            }
        }

        memoryStream.setPosition(0L);
        return null;
    }

    /**
     * Parses every 16-byte entry after offset. For example, an 80-byte stream with offset 32 gives
     * (80 − 32) / 16 = 3 entries. A storage without the header stream yields an empty collection.
     */
    private MessageObjectPropertiesCollection read(StorageNode storage, int offset) {
        MessageObjectPropertiesCollection propertiesCollection = new MessageObjectPropertiesCollection();

        MemoryStream stream = storage.getStream(ImapCommandStrings.getTerminatorText());
        if (stream != null) {
            stream.setPosition(offset);

            for (int j = 0; j < (stream.getLength() - offset) / this.entrySize; j++) {
                byte[] bytes = new byte[16];
                stream.read(bytes, 0, this.entrySize);
                // The low 16 bits of the entry give the MapiType, which must be a defined value.
                // PropertyReaderFactory then chooses the reader for that type, and the reader
                // receives the storage, the root, the encoding holder and the raw entry.
                int uInt16 = BitConverter.toUInt16(bytes, 0) & 65535;
                Assertions.checkWithMessage(com.aspose.email.system.Enum.isDefined(ObjectExtensions.typeOf(MapiType.class), uInt16),
                        StringDecoder.decode(new byte[]{}));
                MessageObjectProperty tag = PropertyReaderFactory.getReader(uInt16).readProperty(storage, this.rootStorage, this.context, bytes);
                propertiesCollection.addItem(tag);
            }

            stream.setPosition(0L);
        }

        return propertiesCollection;
    }

    private void checkNotDisposed() {
        if (this.disposed) {
            throw new ObjectDisposedException(StringDecoder.decode(new byte[]{}));
        }
    }

    @Override
    public void dispose() {
        release(true);
    }

    /**
     * Clears the storage and sets disposed the first time only, so repeated dispose calls do
     * nothing.
     */
    private void release(boolean bool) {
        if (!this.disposed) {
            this.storage = null;
            this.disposed = true;
        }
    }
}
