package com.aspose.email;

import com.aspose.email.internal.convert.ArrayCopier;
import com.aspose.email.BaseUriHandle;
import com.aspose.email.system.Array;
import com.aspose.email.system.exceptions.InvalidOperationException;

import java.net.URI;

/** 
 <p>The class represents a file that is attached to a reminder.</p>
*/
public class ReminderAttachment
{
	private ReminderAttachment() {}

	ReminderAttachment(AttachmentHeader attach) 
	{
		if (attach.getUriHandle() != null)
		{
			this.uri = attach.getUriHandle();
		}
		else
		{
			byte[] data = attach.getContent();
			if (data != null)
			{
				binaryData = new byte[data.length];
				ArrayCopier.copy(Array.boxing(data), 0, Array.boxing(binaryData), 0, data.length);		
			}
		}
	}
	/** 
	 Creates and intializes a new instance of the ReminderAttachment class.
	 @param binaryData The bytes array.
	*/
	public ReminderAttachment(byte[] binaryData) 
	{
		setBinaryData(binaryData);
	}
	/** 
	 Creates and intializes a new instance of the ReminderAttachment class.
	 @param uri The URI.
	*/
	public ReminderAttachment(URI uri) 
	{
		this(BaseUriHandle.fromUri(uri));
	}

	ReminderAttachment(BaseUriHandle uri) 
	{
		setUriValue(uri);
	}

	private byte[] binaryData;
	/** 
	 Gets the binary data of attachment.
	 @return The bytes array.
	*/
	public final byte[] getBinaryData() 
	{
		return binaryData;
	}
	/** 
	 Sets the binary data of attachment.
	 @param value The bytes array.
	*/
	public final void setBinaryData(byte[] value) 
	{
		if (value == null)
		{
			throw new AsposeArgumentNullException(EncodedStrings.decode(new byte[]{}));
		}

		this.binaryData = value;
		this.uri = null;
	}

	private BaseUriHandle uri;
	/** 
	 Gets the URI of attachment.
	 @return The URI.
	*/
	public final URI getUri() 
	{
		return BaseUriHandle.toUri(getUriValue());
	}
	
	BaseUriHandle getUriValue() 
	{
		return this.uri;
	}
	/** 
	 Sets the URI of attachment.
	 @param value The URI.
	*/
	public final void setUri(URI value) 
	{
		setUriValue(BaseUriHandle.fromUri(value));
	}

	void setUriValue(BaseUriHandle value) 
	{
		if (value == null)
		{
			throw new AsposeArgumentNullException(EncodedStrings.decode(new byte[]{}));
		}

		this.uri = value;
		this.binaryData = null;
	}

	final AttachmentHeader toAttachment() 
	{
		if (binaryData != null && binaryData.length > 0)
		{
			byte[] data = new byte[binaryData.length];
			ArrayCopier.copy(Array.boxing(binaryData), 0, Array.boxing(data), 0, binaryData.length);		

			return new AttachmentHeader(data);
		}
		else if (uri != null)
		{
			return new AttachmentHeader(uri);
		}
		else
		{
			throw new InvalidOperationException(EncodedStrings.decode(new byte[]{}));
		}
	}
}
