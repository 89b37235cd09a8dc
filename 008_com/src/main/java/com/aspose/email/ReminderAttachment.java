package com.aspose.email;

import com.aspose.email.internal.core.ArrayHelper;
import com.aspose.email.internal.b.ContentReference;
import com.aspose.email.system.Array;
import com.aspose.email.system.exceptions.InvalidOperationException;

import java.net.URI;

/**
 * A file to be sent as an attachment in a reminder e-mail.
 */
public class ReminderAttachment
{
	
	private ReminderAttachment()
	{
	}

	ReminderAttachment(EncodedAttachmentProperty attach)
	{
	    if (attach.getTextValue() != null)
	    {
	        this.uri = attach.getTextValue();
	    }
	    else
	    {
	        byte[] bytes = attach.getRawData();
	        if (bytes != null)
	        {        
	            this.binaryData = new byte[bytes.length];            
	            ArrayHelper.copy(Array.boxing(bytes), 0, Array.boxing(this.binaryData), 0, bytes.length);
	        }
	    }
	}
	
    private byte[] binaryData;	
	/**
     * Gets the binary data of the file.
     * @return Array of binary data of the file.
     */
	public final byte[] getBinaryData()
	{
		return binaryData;
	}
	
	/**
     * Sets the binary data of the file.
     * @param value Array of binary data of the file.
     */
	public final void setBinaryData(byte[] value)
	{
        if (value == null) throw new AsposeArgumentNullException(zbfb.a(new byte[]{}));
        binaryData = value;
        uri = null;
	}

	private ContentReference uri;

	/**
     * Gets the URI pointing to the file.
     * @return URI pointing to the file.
     */
	public final URI getUri()
	{
		return ContentReference.toUri(getNativeUri());
	}
	
    ContentReference getNativeUri()
    {
        return uri;
    }

	/**
     * Sets the URI pointing to the file.
     * @param value URI pointing to the file.
     */
	public final void setUri(URI value)
	{
		setNativeUri(ContentReference.fromUri(value));
	}
	
    void setNativeUri(ContentReference value)
    {
        if (value == null)
        {
            throw new AsposeArgumentNullException(zbfb.a(new byte[]{}));
        }
        uri = value;
        binaryData = null;
    }
	
    /**
     * Encapsulates a reminder attachment so that it can be used in an iCalendar object.
     * @param binaryData Array of binary data.
     */
    public ReminderAttachment(byte[] binaryData)
    {
        setBinaryData(binaryData);
    }
    
    /**
     * Encapsulates a reminder attachment so that it can be used in an iCalendar object.
     * @param uri URI pointing to the attachment.
     */
    public ReminderAttachment(URI uri)
    {
        this(ContentReference.fromUri(uri));
    }
    
    ReminderAttachment(ContentReference uri)
    {
    	setNativeUri(uri);
    }

	final EncodedAttachmentProperty toNativeAttachment()
	{
	    EncodedAttachmentProperty nativeAttachmentObject;
	
	    if (this.binaryData != null && this.binaryData.length > 0)
	    {
	        byte[] binaryData = new byte[this.binaryData.length];
	        ArrayHelper.copy(Array.boxing(this.binaryData), 0, Array.boxing(binaryData), 0,
	                this.binaryData.length);
	
	        nativeAttachmentObject = new EncodedAttachmentProperty(binaryData);
	    }
	    else if (this.uri != null)
	    {
	        nativeAttachmentObject = new EncodedAttachmentProperty(uri);
	    }
	    else
	    {
	        throw new InvalidOperationException(zbfb.a(new byte[]{}));
	    }
	
	    return nativeAttachmentObject;
	}
}
