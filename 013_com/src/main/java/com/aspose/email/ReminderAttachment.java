package com.aspose.email;

import com.aspose.email.internal.core.RequestContext;
import com.aspose.email.internal.convert.ArrayCopier;
import com.aspose.email.system.Array;
import com.aspose.email.system.exceptions.InvalidOperationException;

import java.net.URI;

/**
* <p>Represents the external resource associated with the reminder.</p>
*/
public class ReminderAttachment
{
	private byte[] binaryData;

	private RequestContext uri;
	private ReminderAttachment()
	{
	}

	ReminderAttachment(AttachValue attach)
	{
		if (attach.getText() != null)
		{
			uri = attach.getText();
		}
		else
		{
			byte[] data = attach.getBytes();
			if (data != null)
			{
				binaryData = new byte[data.length];
				ArrayCopier.copy(Array.boxing(data), 0, Array.boxing(binaryData), 0, data.length);
			}
		}
	}

	/**
	* <p>Represents the external resource associated with the reminder.</p>
	* 
	* @param binaryData
	*/
	public ReminderAttachment(byte[] binaryData)
	{
		setBinaryData(binaryData);
	}
	/**
	* <p>Represents the external resource associated with the reminder.</p>
	* 
	* @param uri
	*/
	public ReminderAttachment(URI uri)
	{
		this(RequestContext.fromUri(uri));
	}

	ReminderAttachment(RequestContext uri)
	{
		setUriValue(uri);
	}

	/**
	* <p>Returns the binary data of the reminder.</p>
	* 
	* @return A byte array.
	*/
	public final byte[] getBinaryData()
	{
		return binaryData;
	}

	/**
	* <p>Sets the binary data of the reminder.</p>
	* 
	* @param value
	*/
	public final void setBinaryData(byte[] value)
	{
		if (value == null)
		{
			throw new AsposeArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
		}
		binaryData = value;
		uri = null;
	}

	/**
	* <p>Returns the URI value for the reminder.</p>
	* 
	* @return The URI that has been set; otherwise, a null value.
	*/
	public final URI getUri()
	{
		return RuleParser.toUri(getUriValue());
	}

	RequestContext getUriValue()
	{
		return uri;
	}

	/**
	* <p>Sets the URI value for the reminder.</p>
	* 
	* @param value
	*/
	public final void setUri(URI value)
	{
		setUriValue(RequestContext.fromUri(value));
	}

	void setUriValue(RequestContext value)
	{
		if (value == null)
		{
			throw new AsposeArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
		}
		uri = value;
		binaryData = null;
	}

	final AttachValue toAttachmentData()
	{
		if (binaryData != null && binaryData.length > 0)
		{
			byte[] data = new byte[binaryData.length];
			ArrayCopier.copy(Array.boxing(binaryData), 0, Array.boxing(data), 0, binaryData.length);
			return new AttachValue(data);
		}
		else
		{
			if (uri != null)
			{
				return new AttachValue(uri);
			}
		}
		throw new InvalidOperationException(ResourceStringDecoder.decode(new byte[]{}));
	}
}
