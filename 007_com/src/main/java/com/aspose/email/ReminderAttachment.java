package com.aspose.email;

import com.aspose.email.internal.core.ArrayHelper;
import com.aspose.email.internal.core.UriValue;
import com.aspose.email.system.Array;
import com.aspose.email.system.exceptions.InvalidOperationException;

import java.net.URI;

/**
 * Represents Reminder Attachment in ICS/VCS files
 */
public class ReminderAttachment 
{

    private byte[] binaryData;
    private UriValue uriSource;

    private ReminderAttachment()
    {
    }

    ReminderAttachment(AttachmentValueField internalAttachmentValueField)
    {
        if (internalAttachmentValueField.getUriValue()!=null) 
        {
        	this.uriSource   =  internalAttachmentValueField.getUriValue();
		    return;
        }

        byte[] sourceData;
        if ((sourceData =  internalAttachmentValueField.getBinaryValue()) != null)
        {
			this.binaryData = new byte[sourceData.length];
			ArrayHelper.copy(Array.boxing(sourceData), 0, Array.boxing(this.binaryData), 0, sourceData.length);
        }
    }

    /**
     * Initializes a new instance of the ReminderAttachment class 
     * and sets Binary data from the source array.
     * @param binaryData
     */
    public ReminderAttachment(byte[] binaryData)
    {
        setBinaryData(binaryData);
    }

    /**
     * Initializes a new instance of the ReminderAttachment class and sets URI from the source URI.
     * @param uri
     */
    public ReminderAttachment(URI uri)
    {
        this(UriValue.fromJava(uri));
    }
    
    ReminderAttachment(UriValue uriSource)
    {
        setUriSource(uriSource);
    }
    
    /**
     * Gets the binary data of the attachment.
     * @return the binary data of the attachment.
     */
    public final byte[] getBinaryData() {
        return this.binaryData;
    }

    /**
     * Sets the binary data of the attachment.
     * @param value the binary data of the attachment.
     */
    public final void setBinaryData(byte[] value) {
        if(value == null) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        this.binaryData = value;
        this.uriSource = null;
    }
   
    /**
     * Gets the attachment link.
     * @return the attachment link.
     */
    public final URI getUri() {
        return UriValue.toJava(getUriSource());
    }

    UriValue getUriSource() {
        return this.uriSource;
    }

    /**
     * Sets the attachment link.
     * @param value the attachment link.
     */
    public final void setUri(URI value) {
        setUriSource(UriValue.fromJava(value));
    }

    void setUriSource(UriValue value) {
        if(value == null) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        this.uriSource = value;
        this.binaryData = null;
    }

    final AttachmentValueField toInternal() {
        if(binaryData != null && binaryData.length > 0)
        {
			byte[] tempArray = new byte[this.binaryData.length];
			ArrayHelper.copy(Array.boxing(this.binaryData), 0, Array.boxing(tempArray), 0, this.binaryData.length);
        	return new AttachmentValueField(tempArray);
        }
        else if(uriSource != null) {
            return new AttachmentValueField(this.uriSource);
        }
        else
            throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
    }

}
