/*
 * Loads a message from a stream or a file into three collections (properties, recipients and
 * attachments) and writes it back out through MessageWriter. Loading and saving accept only
 * MessageObjectLoadFormat.Msg: any other format throws ArgumentOutOfRangeException, and a null
 * stream throws ArgumentNullException. The file constructor and file save dispose their FileStream
 * in a finally block and register usage only when the read or write succeeds.
 * getIdForNamedProperty scans all three collections for named property ids to find the next free
 * one.
 */
package com.aspose.email;

import com.aspose.email.internal.b.ArrayOps;
import com.aspose.email.internal.ht.SaveDispatcher;
import com.aspose.email.internal.ht.StreamSaveCallback;
import com.aspose.email.internal.io.FileStreamFactory;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.Stream;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.Iterator;

public final class MessageObject implements IMessageObjectPropertyContainer {
    private MessageObjectPropertiesCollection properties;
    private MessageObjectRecipientsCollection recipients;
    private MessageObjectAttachmentsCollection attachments;

    @Override
    public final MessageObjectPropertiesCollection getProperties() {
        return this.properties;
    }

    public final int getCodepage() {
        // Uses the stored codepage property when present; tryGetValue returns null when it is
        // absent, and the default encoding's code page is used instead.
        MessageObjectProperty codepageProperty = this.getProperties().tryGetValue(1073545219L);
        return codepageProperty != null ? codepageProperty.toInt() : EncodingUtils.getDefault().getCodePage();
    }

    public final MessageObjectRecipientsCollection getRecipients() {
        return this.recipients;
    }

    public final MessageObjectAttachmentsCollection getAttachments() {
        return this.attachments;
    }

    private MessageObject() {
    }

    MessageObject(MessageObjectPropertiesCollection properties, MessageObjectRecipientsCollection recipients, MessageObjectAttachmentsCollection attachments) {
        this();
        this.properties = properties;
        this.recipients = recipients;
        this.attachments = attachments;
    }

    public MessageObject(InputStream stream, int loadFormat) {
        this(Stream.fromJava(stream), loadFormat);
    }

    MessageObject(Stream stream, int loadFormat) {
        this();
        this.readFromStream(stream, loadFormat);
    }

    public MessageObject(String fileName, int loadFormat) {
        FileStream fileStream = FileStreamFactory.open(fileName, 3, 1);
        try {
            this.readFromStream(fileStream, loadFormat);
            // Usage is registered only after a successful read; on failure the exception passes
            // through and the stream is still disposed.
            Metered.registerFileUsage(fileStream);
        } finally {
            if (fileStream != null) {
                fileStream.dispose();
            }

        }

    }

    private void readFromStream(Stream stream, int loadFormat) {
        if (stream == null) {
            throw new ArgumentNullException(EncodedStrings.decode(new byte[]{}));
        } else {
            switch (loadFormat) {
                case MessageObjectLoadFormat.Msg:
                    // The three collections are taken from the reader before the finally block
                    // disposes it, and usage is registered only once this step completes.
                    MsgMessageReader msgMessage = new MsgMessageReader(stream);
                    try {
                        this.properties = msgMessage.getProperties();
                        this.recipients = msgMessage.getRecipients();
                        this.attachments = msgMessage.getAttachments();
                    } finally {
                        if (msgMessage != null) {
                            msgMessage.dispose();
                        }

                    }

                    Metered.registerUsage();
                    break;
                default:
                    throw new ArgumentOutOfRangeException(EncodedStrings.decode(new byte[]{}));
            }

        }
    }

    public final void save(String fileName, int format) {
        // Creates the target file before writing; on a failed write the stream is disposed and
        // usage is not registered.
        FileStream fileStream = FileStreamFactory.create(fileName);
        try {
            this.saveToStream(fileStream, format);
            Metered.registerFileUsage(fileStream);
        } finally {
            if (fileStream != null) {
                fileStream.dispose();
            }

        }

    }

    public final void save(OutputStream stream, int format) {
        final int fFormat = format;
        // Routes the save through SaveDispatcher, which hands a Stream to the callback; the
        // callback writes in the same format as the file overload.
        SaveDispatcher.dispatch(new StreamSaveCallback(stream) {
            @Override
            public void write(Stream stream1) {
                MessageObject.this.saveToStream(stream1, fFormat);
            }
        });
    }

    void saveToStream(Stream stream, int saveFormat) {
        if (stream == null) {
            throw new ArgumentNullException(EncodedStrings.decode(new byte[]{}));
        } else {
            switch (saveFormat) {
                // Saving reuses the load-format constant, so Msg is the only format that can be
                // written.
                case MessageObjectLoadFormat.Msg:
                    this.writeObject(stream);
                    break;
                default:
                    throw new ArgumentOutOfRangeException(EncodedStrings.decode(new byte[]{}));
            }

        }
    }

    private void writeObject(Stream stream) {
        MessageWriter writer = new MessageWriter();
        writer.write(stream, this);
    }

    /**
     * Returns one above the highest named property id found on the message, each recipient, each
     * attachment and each attachment's embedded message, and never less than 32768. For example,
     * with no named ids above 32767 the result is 32768, and an attachment holding named id 32800
     * gives 32801.
     */
    public final int getIdForNamedProperty() {
        int value = getMaxNamedPropertyId(this);
        MessageObjectRecipientsCollection recipientsCollection = this.getRecipients();
        Iterator iterator = recipientsCollection.iterator();

        while (iterator.hasNext()) {
            MessageObjectRecipientEntity recipient = (MessageObjectRecipientEntity) iterator.next();
            int maxId = getMaxNamedPropertyId(recipient);
            if (maxId > value) {
                value = maxId;
            }
        }

        MessageObjectAttachmentsCollection attachmentsCollection = this.getAttachments();
        iterator = attachmentsCollection.iterator();

        while (iterator.hasNext()) {
            MessageObjectAttachmentEntity attachment = (MessageObjectAttachmentEntity) iterator.next();
            int maxId = getMaxNamedPropertyId(attachment);
            // Only the embedded message's own properties are scanned. An attachment without an
            // embedded message contributes 0, which cannot beat its own floor of 32767.
            int maxEmbeddedId = attachment.getEmbeddedMessage() != null ? getMaxNamedPropertyId(attachment.getEmbeddedMessage()) : 0;
            maxId = ArrayOps.max(maxId, maxEmbeddedId);
            if (maxId > value) {
                value = maxId;
            }
        }

        value = value + 1;
        return value;
    }

    private static int getMaxNamedPropertyId(IMessageObjectPropertyContainer container) {
        // Starts at 32767, so the result is never lower, and unnamed properties are ignored
        // whatever their id.
        int value = 32767;

        MessageObjectProperty property;
        for (Iterator iterator = container.getProperties().iterator(); iterator.hasNext(); ) {
            property = (MessageObjectProperty) iterator.next();
            if (property.getNamed() && property.getId() > value) {
                value = property.getId();
            }
        }

        return value;
    }
}
