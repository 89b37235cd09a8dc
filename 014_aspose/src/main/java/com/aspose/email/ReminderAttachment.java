package com.aspose.email;

import com.aspose.email.internal.b.ArrayUtil;
import com.aspose.email.TextBuffer2;
import com.aspose.email.system.Array;
import com.aspose.email.system.exceptions.InvalidOperationException;

import java.net.URI;

/** 
 <p>Contains attachments of the calendar reminder.</p> 
*/
public class ReminderAttachment
{

    private byte[] binaryData;
    private TextBuffer2 uri;

    private ReminderAttachment()
    {
        
    }

    ReminderAttachment(EncodedAttachmentValue attach)
    {
        if (attach.getTextValue() != null)
            this.uri = attach.getTextValue();
        else
        {
            byte[] data = attach.getBinaryValue();
            if (data != null)
            {
                binaryData = new byte[data.length];
                ArrayUtil.copy(Array.boxing(data), 0, Array.boxing(binaryData), 0, data.length);
            }
        }
    }

    /** 
     Initializes new instance of  class.

     @param binaryData Attachment bytes.
    */
    public ReminderAttachment(byte[] binaryData)
    {
        setBinaryData(binaryData);
    }

    /** 
     Initializes new instance of  class.

     @param uri URI to a resource.
    */
    public ReminderAttachment(URI uri)
    {
        this(TextBuffer2.fromUri(uri));
    }

    ReminderAttachment(TextBuffer2 uri)
    {
        setRawUri(uri);
    }

    /** 
     Gets attachment bytes.

     @return Attachment bytes.
    */
    public final byte[] getBinaryData()
    {
        return binaryData;
    }

    /** 
     Sets attachment bytes.

     @param value Attachment bytes.
    */
    public final void setBinaryData(byte[] value)
    {
        if (value == null)
        {
            throw new AsposeArgumentNullException(zbpi.a(new byte[]{}));
        }

        this.binaryData = value;
        this.uri = null;
    }

    /** 
     Gets URI of the attachment.

     @return URI of the attachment.
    */
    public final URI getUri()
    {
        return ZoneRuleParser.toUri(getRawUri());
    }

    TextBuffer2 getRawUri()
    {
        return uri;
    }

    /** 
     Sets URI of the attachment.

     @param value URI of the attachment.
    */
    public final void setUri(URI value)
    {
        setRawUri(TextBuffer2.fromUri(value));
    }

    void setRawUri(TextBuffer2 uri)
    {
        if (uri == null)
        {
            throw new AsposeArgumentNullException(zbpi.a(new byte[]{}));
        }

        this.uri = uri;
        this.binaryData = null;
    }

    final EncodedAttachmentValue toAttachment()
    {
        if (binaryData != null && binaryData.length > 0)
        {
            byte[] temp = new byte[binaryData.length];
            ArrayUtil.copy(Array.boxing(binaryData), 0, Array.boxing(temp), 0, binaryData.length);
            return new EncodedAttachmentValue(temp);
        }
        else if (uri != null)
        {
            return new EncodedAttachmentValue(uri);
        }

        throw new InvalidOperationException(zbpi.a(new byte[]{}));
    }
}
