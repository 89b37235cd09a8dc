package com.aspose.email;

import com.aspose.email.system.Array;
import com.aspose.email.system.exceptions.InvalidOperationException;

import java.net.URI;

/** Represents attachment of a reminder */
public class ReminderAttachment
{
	private byte[] binaryData;
	/**
	 * A URI value of the attachment.
	 */
	private com.aspose.email.internal.core.EncodingInfo uriData;

	private ReminderAttachment()
	{
	}

	ReminderAttachment(AttachmentValue attachValue)
	{
		if (attachValue.getParsedValue() != null)
		{
			this.uriData = attachValue.getParsedValue();
			return;
		}
		byte[] temp;
		if ((temp = attachValue.getRawData()) != null)
		{
			this.binaryData = new byte[temp.length];
			com.aspose.email.internal.common.ArrayHelper.copy(Array.boxing(temp), 0, Array.boxing(this.binaryData), 0, temp.length);
		}
	}

	/** 
	 * Initializes a new instance of the ReminderAttachment class
	 * 
	 * @param binData The binary data.
	*/
	public ReminderAttachment(byte[] binData)
	{
		setBinaryData(binData);
	}
	/** 
	 Initializes a new instance of the ReminderAttachment class
	@param uri the Uri value.
	*/
	public ReminderAttachment(URI uri)
	{
		this(com.aspose.email.internal.core.EncodingInfo.fromJava(uri));
	}

	ReminderAttachment(com.aspose.email.internal.core.EncodingInfo uri)
	{		
		setUriData(uri);
	}

	/** Gets binary data of attachment.
	*/
	public final byte[] getBinaryData()
	{
		return this.binaryData;
	}
	/** Sets binary data of attachment.
	@param value Binary value.
	*/
	public final void setBinaryData(byte[] value)
	{
		if (value == null)
		{
			throw new AsposeArgumentNullException(zbfa.a(new byte[]{}));
		}
		this.binaryData = value;
		this.uriData = null;
	}
	/**
	 * Gets URI of attachment.
	*/
	public final URI getUri()
	{
		return com.aspose.email.internal.core.EncodingInfo.toJava(getUriData());
	}

	/**
	 * Gets URI of attachment.
	 * @return EncodingInfo instance.
	*/
	com.aspose.email.internal.core.EncodingInfo getUriData()
	{
		return this.uriData;
	}

	/**
	 * Sets URI of attachment.
	@param value URI object
	*/
	public final void setUri(URI value)
	{
		setUriData(com.aspose.email.internal.core.EncodingInfo.fromJava(value));
	}

	/**
	 * Sets URI of attachment.
	@param value EncodingInfo instance.
	*/
	void setUriData(com.aspose.email.internal.core.EncodingInfo value)
	{
		if (value == null)
		{
			throw new AsposeArgumentNullException(zbfa.a(new byte[]{}));
		}
		this.uriData = value;
		this.binaryData = null;
	}

	final AttachmentValue toData()
	{
		if ((binaryData != null) && (binaryData.length > 0))
		{
			byte[] data = new byte[binaryData.length];
			com.aspose.email.internal.common.ArrayHelper.copy(Array.boxing(binaryData), 0, Array.boxing(data), 0, binaryData.length);			
			return new AttachmentValue(data);			
		}
		else if(uriData != null)
		{
			return new AttachmentValue(uriData);			
		}
		throw new InvalidOperationException(zbfa.a(new byte[]{}));
	}
}
