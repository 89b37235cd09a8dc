package com.aspose.email;

import com.aspose.email.internal.core.IntegerHelper;
import com.aspose.email.internal.io.FileHelper;
import com.aspose.email.internal.streams.DeferredWriter;
import com.aspose.email.internal.ht.StreamCallback;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.Stream;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.Iterator;

/**
 * Represents MSG file.
 */
public final class MessageObject implements IMessageObjectPropertyContainer {
    private MessageObjectPropertiesCollection properties;

    @Override
    public final MessageObjectPropertiesCollection getProperties() {
        return properties;
    }

    /**
     * Represents the codepage identifier for the encoding of non-Unicode string
     * properties (PidTagMessageCodepage)
     */
    public final int getCodepage() {
        MessageObjectProperty item = getProperties().tryGetValue(1073545219L);
        if (item != null) {
            return item.toInt();
        }

        return EncodingHelper.getDefaultEncoding().getCodePage();
    }

    private MessageObjectRecipientsCollection recipients;

    public final MessageObjectRecipientsCollection getRecipients() {
        return recipients;
    }

    private MessageObjectAttachmentsCollection attachments;

    public final MessageObjectAttachmentsCollection getAttachments() {
        return attachments;
    }

    /**
     * Default private constructor.
     */
    private MessageObject() {
    }

    /**
     * Initializes a new instance of the MessageObject class.
     *
     * @param properties
     * @param recipients
     * @param attachments
     */
    MessageObject(MessageObjectPropertiesCollection properties, MessageObjectRecipientsCollection recipients,
            MessageObjectAttachmentsCollection attachments) {
        this();
        this.properties = properties;
        this.recipients = recipients;
        this.attachments = attachments;
    }

    /**
     * Construct MessageObject from stream
     *
     * @param stream The stream
     * @param loadFormat The format
     */
    public MessageObject(java.io.InputStream stream, int loadFormat) {
        this(Stream.fromJava(stream), loadFormat);
    }

    /**
     * Construct MessageObject from stream
     *
     * @param stream The stream
     * @param loadFormat The format
     */
    MessageObject(Stream stream, int loadFormat) {
        this();
        loadFromStream(stream, loadFormat);
    }

    /**
     * Initializes a new instance of the MessageObject class.
     *
     * @param fileName The name of file to load.
     * @param loadFormat The format
     */
    public MessageObject(String fileName, int loadFormat) {
        FileStream stream = FileHelper.open(fileName, 3, 1);
        try {
            this.loadFromStream(stream, loadFormat);
            if (LicenseHelper.isMetered()) {
                Metered.reportStreamUsage(stream);
            }
        } finally {
            if (stream != null) {
                stream.dispose();
            }
        }
    }

    private void loadFromStream(Stream stream, int format) {
        if (stream == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        int control = format;

        switch (control) {
            case MessageObjectLoadFormat.Msg:
                MsgReader reader = new MsgReader(stream);
                try {
                    this.properties = reader.getProperties();
                    this.recipients = reader.getRecipients();
                    this.attachments = reader.getAttachments();
                } finally {
                    if (reader != null) {
                        reader.dispose();
                    }
                }
                break;
            default:
                throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}));
        }
        if (LicenseHelper.isMetered()) {
            Metered.reportUsage();
        }
    }

    /**
     * Save message to specified file.
     *
     * @param fileName The file name to which you want to save the message.
     * @param format The format of the message file.
     */
    public final void save(String fileName, int format) {
        FileStream stream = FileHelper.create(fileName);
        try {
            this.saveToStream(stream, format);
            if (LicenseHelper.isMetered()) {
                Metered.reportStreamUsage(stream);
            }
        } finally {
            if (stream != null) {
                stream.dispose();
            }
        }
    }

    /**
     * Saves message to specified stream.
     *
     * @param stream The stream to which you want to save the message.
     * @param format The format of the message file.
     */
    public final void save(java.io.OutputStream stream, int format) {
        final int callbackFormat = format;
        StreamCallback callback = new StreamCallback(stream) {
            @Override
            public void write(Stream stream) {
                saveToStream(stream, callbackFormat);
            }
        };

        DeferredWriter.execute(callback);
    }

    void saveToStream(Stream stream, int format) {
        if (stream == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        int control = format;

        switch (control) {
            case MessageObjectLoadFormat.Msg:
                writeStream(stream);
                break;

            default:
                throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}));
        }
    }

    private void writeStream(Stream stream) {
        MapiMessageWriter writer = new MapiMessageWriter();
        writer.write(stream, this);
    }

    /**
     * Gets unused identifier to generate a new named property.
     *
     * @return The id.
     */
    public final int getIdForNamedProperty() {
        int maxId = getMaxNamedPropertyId(this);

        Iterator iterator = getRecipients().iterator();
        while (iterator.hasNext()) {
            int id = getMaxNamedPropertyId((MessageObjectRecipientEntity) iterator.next());
            if (id > maxId) {
                maxId = id;
            }
        }

        for (MessageObjectAttachmentEntity attachment : getAttachments()) {
            int id = IntegerHelper.max(getMaxNamedPropertyId(attachment),
                    attachment.getEmbeddedMessage() != null ? getMaxNamedPropertyId(attachment.getEmbeddedMessage()) : 0);

            if (id > maxId) {
                maxId = id;
            }
        }

        maxId++;
        return maxId;
    }

    private static int getMaxNamedPropertyId(IMessageObjectPropertyContainer container) {
        int maxNamedPropId = 0x7FFF;
        for (MessageObjectProperty messageProperty : container.getProperties()) {
            if (messageProperty.getNamed()) {
                if (messageProperty.getId() > maxNamedPropId) {
                    maxNamedPropId = messageProperty.getId();
                }
            }
        }

        return maxNamedPropId;
    }
}
