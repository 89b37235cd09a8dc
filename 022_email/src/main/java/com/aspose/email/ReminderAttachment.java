/*
 * Holds a reminder attachment as either a binary payload or a URI handle, and each setter clears
 * the other field, so the setters never leave both populated. The package constructor reads an
 * ItemImportance value, and toItemImportance builds one back, copying the bytes into a fresh
 * array. When converting back, binary data wins if it is non-empty, then the URI; an attachment
 * with neither makes the conversion throw.
 */
package com.aspose.email;

import com.aspose.email.internal.convert.ArrayCopier;
import com.aspose.email.internal.b.TextValue;
import com.aspose.email.system.Array;
import com.aspose.email.system.exceptions.InvalidOperationException;

import java.net.URI;

/** 
 Describes a resource that is associated with a reminder attachment
*/
public class ReminderAttachment
{
	private byte[] binaryData;
	private TextValue uri;

	private ReminderAttachment()
	{
		
	}

	ReminderAttachment(ItemImportance attach)
	{
		// A URI on the source takes precedence, so its binary data is ignored whenever both are
		// present.
		if (attach.getUri() != null)
		{
			uri = attach.getUri();
		}
		else
		{
			byte[] temp = attach.getBinaryData();
			if (temp != null)
			{
				// Allocates an array of the source length and copies into it, so this instance
				// keeps its own array.
				binaryData = new byte[temp.length];
				ArrayCopier.copy(Array.boxing(temp), 0, Array.boxing(binaryData), 0, temp.length);
			}
		}
	}

	public ReminderAttachment(byte[] binaryData)
	{
		setBinaryData(binaryData);
	}

	public ReminderAttachment(URI uri)
	{
		this(TextValue.fromUri(uri));
	}

	ReminderAttachment(TextValue handle)
	{
		setUriHandle(handle);
	}

	/** 
	 Gets the binary data of the attachment.
	*/
	public final byte[] getBinaryData()
	{
		return binaryData;
	}
	public final void setBinaryData(byte[] value)
	{
		// Null is rejected here, but an empty array is accepted.
		if (value == null)
		{
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
		}
		binaryData = value;
		// Clearing the URI keeps the two representations mutually exclusive.
		uri = null;
	}

	/** 
	 Gets the URI of the attachment.
	*/
	public final java.net.URI getUri()
	{
		return TimeZoneRuleParser.toUri(getUriHandle());
	}

	TextValue getUriHandle()
	{
		return uri;
	}
	public final void setUri(URI value)
	{
		setUriHandle(TextValue.fromUri(value));
	}

	void setUriHandle(TextValue value)
	{
		if (value == null)
		{
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
		}
		uri = value;
		// Clearing the bytes keeps the two representations mutually exclusive.
		binaryData = null;
	}

	final ItemImportance toItemImportance()
	{
		// An empty array counts as no data. For example, after setBinaryData(new byte[0]) the URI
		// is null, so the call reaches the exception below.
		if (binaryData != null && binaryData.length > 0)
		{
			byte[] temp = new byte[binaryData.length];
			ArrayCopier.copy(Array.boxing(binaryData), 0, Array.boxing(temp), 0, binaryData.length);
			return new ItemImportance(temp);
		}
		else if (uri != null)
		{
			return new ItemImportance(uri);
		}
		else
		{
			throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
		}
	}
}
