package com.aspose.email;

/**
 * Information about an attachment of a message on an IMAP server, read from the message's body structure.
 */
public final class ImapAttachmentInfo
{
	private final String name;
	private final String mediaType;
	private final long size;

	ImapAttachmentInfo(String name, String mediaType, long size)
	{
		this.name = name;
		this.mediaType = mediaType;
		this.size = size;
	}

	/**
	 * Gets the file name of the attachment.
	 * @return The name.
	 */
	public final String getName()
	{
		return name;
	}

	/**
	 * Gets the media type of the attachment (e.g. application/pdf).
	 * @return The media type.
	 */
	public final String getMediaType()
	{
		return mediaType;
	}

	/**
	 * Gets the size of the attachment in octets (decoded size for base64 parts).
	 * @return The size.
	 */
	public final long getSize()
	{
		return size;
	}
}
