package com.aspose.email;

import com.aspose.email.internal.actions.ActionRunner;
import com.aspose.email.internal.io.ExtendedFileStream;
import com.aspose.email.internal.util.MathHelper;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.Stream;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.Iterator;

/**
 * Represents a message read from or stored in persistent medium. Provides
 * access to the Message properties, including attachments and recipients.
 */
public final class MessageObject implements IMessageObjectPropertyContainer {
    private MessageObjectPropertiesCollection properties;
    /**
     * The list of recipients contained in the object.
     */
    private MessageObjectRecipientsCollection recipients;
    private MessageObjectAttachmentsCollection attachments;

    /**
     * Gets the collection of properties read from the object.
     */
    @Override
    public final MessageObjectPropertiesCollection getProperties() {
        return properties;
    }

    /**
     * Gets the code page identifier of the message object.
     */
    public final int getCodepage() {
        MessageObjectProperty codePageProperty = getProperties().tryGetValue(1073545219L);
        if (codePageProperty != null) {
            return codePageProperty.toInt();
        } else {
            return EncodingResolver.getDefault().getCodePage();
        }
    }

    /**
     * Gets the list of recipients of the message.
     */
    public final MessageObjectRecipientsCollection getRecipients() {
        return recipients;
    }

    /**
     * Gets the attachments list of the message.
     */
    public final MessageObjectAttachmentsCollection getAttachments() {
        return attachments;
    }

    private MessageObject() {
    }

    MessageObject(MessageObjectPropertiesCollection properties, MessageObjectRecipientsCollection recipients,
                  MessageObjectAttachmentsCollection attachments) {
        this();
        this.properties = properties;
        this.recipients = recipients;
        this.attachments = attachments;
    }

    MessageObject(Stream stream, int loadFormat) {
        this();
        loadFrom(stream, loadFormat);
    }

    public MessageObject(InputStream stream, int format) {
        this(Stream.fromJava(stream), format);
    }

    /**
     * Initializes a new instance of the <b>MessageObject</b> class by using a
     * file specified with the <i>path</i> parameter. The <i>format</i>
     * parameter provides a hint about the format of the provided file.
     * 
     * @param format A value defining the format of the persistent medium
     *            provided as the input of the constructor.
     */
    public MessageObject(String path, int format) {
        FileStream stream = ExtendedFileStream.openRead(path, 3, 1);
        try {
            loadFrom(stream, format);
            Metered.registerUsage(stream);
        } finally {
            if (stream != null) {
                stream.dispose();
            }
        }
    }

    private void loadFrom(Stream stream, int loadFormat) {
        if (stream == null) {
            throw new ArgumentNullException(beg.a(new byte[]{}));
        }
        switch (loadFormat) {
            case MessageObjectLoadFormat.Msg:
                MessageObjectReader reader = new MessageObjectReader(stream);
                try {
                    properties = reader.getProperties();
                    recipients = reader.getRecipients();
                    attachments = reader.getAttachments();
                } finally {
                    reader.dispose();
                }
                break;
            default:
                throw new ArgumentOutOfRangeException(beg.a(new byte[]{}));
        }
    }

    /**
     * Saves the <b>MessageObject</b> to the output file specified by
     * <i>fileName</i>. The <i>saveFormat</i> parameter defines the format of
     * the output file.
     */
    public final void save(String fileName, int saveFormat) {
        FileStream stream = ExtendedFileStream.openWrite(fileName);
        try {
            saveToStream(stream, saveFormat);
            Metered.registerUsage(stream);
        } finally {
            if (stream != null) {
                stream.dispose();
            }
        }
    }

    final void saveToStream(Stream stream, int saveFormat) {
        if (stream == null) {
            throw new ArgumentNullException(beg.a(new byte[]{}));
        }
        switch (saveFormat) {
            case 0:
                writeStream(stream);
                break;
            default:
                throw new ArgumentOutOfRangeException(beg.a(new byte[]{}));
        }
    }

    /**
     * Saves the <b>MessageObject</b> to the output stream. The
     * <i>format</i> parameter defines the format of the output stream.
     */
    public final void save(OutputStream stream, int format) {
        ActionRunner.run(new MessageObjectStreamWriter(this, stream, format));
    }

    /**
     * Writes the message object to the stream.
     */
    private void writeStream(Stream stream) {
        MsgFileWriter writer = new MsgFileWriter();
        writer.write(stream, this);
    }

    /**
     * Returns the next available id for use with MAPI named property identifiers.
     * 
     * @return the identifier following the highest named property identifier in use.
     */
    public final int getIdForNamedProperty() {
        int maxId = maxNamedId(this);

        // Recipients
        Iterator recipientIterator = getRecipients().iterator();
        while (recipientIterator.hasNext()) {
            MessageObjectRecipientEntity recipient = (MessageObjectRecipientEntity) recipientIterator.next();
            int id = maxNamedId(recipient);
            if (id > maxId) {
                maxId = id;
            }
        }

        // Attachments
        Iterator attachmentIterator = getAttachments().iterator();
        while (attachmentIterator.hasNext()) {
            MessageObjectAttachmentEntity attachment = (MessageObjectAttachmentEntity) attachmentIterator.next();
            int attachmentMaxId = MathHelper.max(maxNamedId(attachment), attachment.getEmbeddedMessage() != null ?
                    maxNamedId(attachment.getEmbeddedMessage()) : 0);
            if (attachmentMaxId > maxId) {
                maxId = attachmentMaxId;
            }
        }

        return maxId + 1;
    }

    private static int maxNamedId(IMessageObjectPropertyContainer propertyContainer) {
        int maxId = 0x7fff;
        Iterator iterator = propertyContainer.getProperties().iterator();
        while (iterator.hasNext()) {
            MessageObjectProperty property = (MessageObjectProperty) iterator.next();
            if (property.getNamed()) {
                if (property.getId() > maxId) {
                    maxId = property.getId();
                }
            }
        }

        return maxId;
    }
}
