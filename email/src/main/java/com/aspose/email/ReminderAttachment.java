package com.aspose.email;

import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.ms.System.ArrayUtil;

import java.net.URI;

/**
 * A combination of an content encoding, media type and a payload (URI reference or inline content). Only one of each can be
 * specified: you can have a PNG image or an AVI animation but not both.
 */
public class ReminderAttachment
{
	/**
	 * After any setter, at most one of binaryData and uriSource is non-null, because each setter
	 * clears the other.
	 */
	private byte[] binaryData;
	private com.aspose.email.ms.System.Uri uriSource;

	private ReminderAttachment()
	{
	}

	ReminderAttachment(AttachmentProperty attach)
	{
		// A text value is taken as the URI. Otherwise the bytes are copied so later changes to
		// attach do not reach this object.
		if (attach.getTextValue() != null)
		{
			uriSource = com.aspose.email.ms.System.Uri.fromJavaUri(attach.getTextValue().toJavaUri());
		}
		else
		{
			binaryData = new byte[attach.getBinaryData().length];
			ArrayUtil.copyArray(attach.getBinaryData(), 0, binaryData, 0, attach.getBinaryData().length);
		}
	}

	/**
	 * Initializes a new instance of the com.aspose.email.ReminderAttachment class from inline content.
	 * 
	 * @param binaryData Inline content for the attachment.
	 */
	public ReminderAttachment(byte[] binaryData)
	{
		setBinaryData(binaryData);
	}

	/**
	 * Initializes a new instance of the com.aspose.email.ReminderAttachment class from URI data.
	 * 
	 * @param uri The URI reference to attach to the content line.
	 */
	public ReminderAttachment(URI uri)
	{
		this(com.aspose.email.ms.System.Uri.fromJavaUri(uri));
	}

	ReminderAttachment(com.aspose.email.ms.System.Uri uri)
	{
		setUriSource(uri);
	}

	/**
	 * Gets the attachment content inline.
	 * 
	 * @return A blob of bytes for the attachment data. This returns null if this is not inline data.
	 */
	public byte[] getBinaryData()
	{
		return binaryData;
	}

	/**
	 * Sets the attachment content inline.
	 * 
	 * @param value A blob of bytes for the attachment data.
	 * @throws ArgumentNullException The exception that is thrown when a null reference is passed to a method's argument that does
	 *         not accept it.
	 */
	public void setBinaryData(byte[] value)
	{
		if (value == null)
			throw new ArgumentNullException("The binary data of ReminderAttachment's can't be null.");
		// The caller's array is kept without a copy, so its later changes show here.
		binaryData = value;
		uriSource = null;
	}

	/**
	 * Gets the location of the content.
	 * 
	 * @return A URI pointing to the content. This returns null if this is inline data.
	 */
	public URI getUri()
	{
		com.aspose.email.ms.System.Uri uri = getUriSource();
		return uri == null ? null : uri.toJavaUri();
	}

	com.aspose.email.ms.System.Uri getUriSource()
	{
		return uriSource;
	}

	/**
	 * Sets the location of the content.
	 * 
	 * @param value A URI pointing to the content.
	 * @throws ArgumentNullException The exception that is thrown when a null reference is passed to a method's argument that does
	 *         not accept it.
	 */
	public void setUri(URI value)
	{
		setUriSource(com.aspose.email.ms.System.Uri.fromJavaUri(value));
	}

	void setUriSource(com.aspose.email.ms.System.Uri value)
	{
		if (value == null)
			throw new ArgumentNullException("The Uri of ReminderAttachment's can't be null.");
		uriSource = value;
		binaryData = null;
	}

	AttachmentProperty toAttachmentData()
	{
		// An empty array counts as no content. After setBinaryData the URI is null, so new
		// ReminderAttachment(new byte[0]).toAttachmentData() throws IllegalStateException.
		if (binaryData != null && binaryData.length > 0)
		{
			// The copy keeps the property from sharing this object's array.
			byte[] imageDataCopy = new byte[binaryData.length];
			ArrayUtil.copyArray(binaryData, 0, imageDataCopy, 0, binaryData.length);
			return new AttachmentProperty(imageDataCopy);
		}
		else if (uriSource != null)
		{
			return new AttachmentProperty(uriSource);
		}
		else
			throw new IllegalStateException("Invalid Attach representation.");
	}
}
