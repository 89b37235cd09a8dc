/*
 * Holds a message as three collections: properties, recipients and attachments. It is filled
 * either by MessageObjectReader from an MSG stream or by the package-private constructor. Saving
 * goes through saveToStream, whose only format, 0, hands the whole object to MessageMapiWriter.
 * getIdForNamedProperty scans the message, its recipients and its attachments for the highest
 * named-property id and returns the next one.
 */
package com.aspose.email;

import com.aspose.email.internal.util.MathHelper;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.Stream;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.Iterator;

/**
    Represents Message object.
*/
public final class MessageObject implements IMessageObjectPropertyContainer
{
    private MessageObjectPropertiesCollection propertyStore;

    /**
        Gets the list of properties.

    */
    @Override
    public final MessageObjectPropertiesCollection getProperties()
    {
        return propertyStore;
    }

    /**
        Gets the message codepage.

    */
    public final int getCodepage()
    {
        // Uses tag 0x3ffd0003 when it is present; otherwise it falls back to the code page of the
        // default encoding.
        MessageObjectProperty prop = getProperties().tryGetValue(0x3ffd0003L);
        if (prop != null)
        {
            return prop.toInt();
        }
        return EncodingUtils.getDefaultEncoding().getCodePage();
    }

    private MessageObjectRecipientsCollection recipients;

    /**
        Gets the message recipients collection.

    */
    public final MessageObjectRecipientsCollection getRecipients()
    {
        return recipients;
    }

    private MessageObjectAttachmentsCollection attachments;

    /**
        Gets the attachments collection.

    */
    public final MessageObjectAttachmentsCollection getAttachments()
    {
        return attachments;
    }

    private MessageObject()
    {
    }

    MessageObject(MessageObjectPropertiesCollection properties, MessageObjectRecipientsCollection recipients, MessageObjectAttachmentsCollection attachments)
    {
        this();
        propertyStore = properties;
        this.recipients = recipients;
        this.attachments = attachments;
    }

    /**
        Creates new instance of MessageObject from stream.

        @param documentStream Document stream
        @param loadFormat Load Format
    */
    public MessageObject(InputStream documentStream, int loadFormat)
    {
        // Wraps the Java stream and delegates to the Stream constructor; the caller keeps
        // ownership of documentStream, which is not disposed here.
        this(Stream.fromJava(documentStream), loadFormat);
    }

    MessageObject(Stream documentStream, int loadFormat)
    {
        this();
        loadFromStream(documentStream, loadFormat);
    }

    /**
        Creates new instance of MessageObject from file.

        @param fileName File path
        @param loadFormat Load Format
    */
    public MessageObject(String fileName, int loadFormat)
    {
        // The file is disposed in the finally block even if loading throws; stream usage is
        // reported only after a successful load.
        FileStream fs = com.aspose.email.internal.io.FileOpener.open(fileName, 3, 1);
        try
        {
            loadFromStream(fs, loadFormat);
            Metered.reportStreamUsage(fs);
        }
        finally
        {
            if (fs != null)
            {
                fs.dispose();
            }
        }
    }

    private void loadFromStream(Stream documentStream, int loadFormat)
    {
        if (documentStream == null)
        {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        // Only MessageObjectLoadFormat.Msg is accepted; any other value throws
        // ArgumentOutOfRangeException before anything is read.
        switch (loadFormat)
        {
            case MessageObjectLoadFormat.Msg:
                MessageObjectReader msg = new MessageObjectReader(documentStream);
                try
                {
                    // All three collections are taken from the reader before it is disposed in the
                    // finally block, and the object keeps them after disposal.
                    propertyStore = msg.getProperties();
                    recipients = msg.getRecipients();    
                    attachments = msg.getAttachments();
                }
                finally
                {
                    if(msg != null)
                    {
                        msg.dispose();
                    }   
                }
                // One unit is reported only when reading finished without throwing.
                Metered.reportSingleUnit();
                break;
            default:
                throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}));
        }
    }


    /**
        Saves document to a file with the specified format.

        @param fileName File path
        @param format Format
    */
    public final void save(String fileName, int format)
    {
        // The file is created and then disposed in the finally block even if writing fails; usage
        // is reported only after a successful write.
        FileStream fs = com.aspose.email.internal.io.FileOpener.create(fileName);
        try
        {
            saveToStream(fs, format);
            Metered.reportStreamUsage(fs);
        }
        finally
        {
            if (fs != null)
            {
                fs.dispose();
            }
        }
    }

    /**
        Saves document to a stream with the specified format.

        @param stream Output stream
        @param format Format
    */

    public final void save(OutputStream stream, final int format)
    {
        // Adapts the Java OutputStream to the internal Stream type; StreamSaver calls write with
        // the native stream, and the format is captured from the enclosing call.
        com.aspose.email.internal.ht.StreamCallback callback = new com.aspose.email.internal.ht.StreamCallback(stream) {

            @Override
            public void write(Stream nativeStream)
            {
                saveToStream(nativeStream, format);
            }

        };

        com.aspose.email.internal.ht.StreamSaver.execute(callback);
    }


    void saveToStream(Stream stream, int format)
    {
        if (stream == null)
        {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        // Format 0 is the only supported value; anything else throws ArgumentOutOfRangeException
        // without writing.
        switch (format)
        {
            case 0:
                writeMessage(stream);
                break;
            default:
                throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}));
        }
    }

    private void writeMessage(Stream stream)
    {
        MessageMapiWriter writer = new MessageMapiWriter();
        writer.save(stream, this);
    }
    
     /**
    *
    *Gets the free id for the named property.
    */
    public final int getIdForNamedProperty()
    {
        // The result is one more than the highest named id found on the message, on each recipient
        // and on each attachment or its embedded message. Because each scan starts at 0x7fff, the
        // result is at least 0x8000. For example, named ids 0x8001 and 0x8005 give 0x8006.
        int rezId = getMaxNamedPropertyId(this);
        Iterator iterator = getRecipients().iterator();
        while (iterator.hasNext())
        {
            int currentId = getMaxNamedPropertyId((MessageObjectRecipientEntity) iterator.next());
            if (currentId > rezId)
            {
                rezId = currentId;
            }
        }
        for (MessageObjectAttachmentEntity att : getAttachments())
        {
            int attachId = MathHelper.max(getMaxNamedPropertyId(att), att.getEmbeddedMessage()!= null ? getMaxNamedPropertyId(att.getEmbeddedMessage()): 0);
            if(attachId > rezId)
            {
                rezId = attachId;
            }
        }
        return rezId + 1;
    }

    //Returns the largest named property id of the container, or 0x7fff if there is none larger.
    private static int getMaxNamedPropertyId(IMessageObjectPropertyContainer item)
    {
        // Properties that are not named are ignored, and named ids at or below 0x7fff never raise
        // the result.
        int rezId = 0x7fff;
        for (MessageObjectProperty prop : item.getProperties())
        {
           if(prop.getNamed() && prop.getId() > rezId)
           {
               rezId = prop.getId();
           }
        }
        return rezId;
    }   
    
}
