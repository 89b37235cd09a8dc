package com.aspose.email.services.google.mail.api;

import com.aspose.email.internal.json.ContactSourceEntry;
import com.aspose.email.services.google.base.client.BaseGoogleClient;

import java.io.IOException;

/**
 * Handles the {@code users.messages.attachments} reference.
 *
 */
public final class AttachmentClient extends GmailApiClient
{
	AttachmentClient(BaseGoogleClient googleClient, String basePath)
	{
		super(googleClient, basePath);
	}

	/**
	 * Returns the decoded attachment bytes, or an empty array when there is no data.
	 */
	public byte[] getBytes() throws IOException
	{
		// Each call issues a fresh GET. Nothing is cached between getBytes and getRaw.
		ContactSourceEntry json = parseObject(doGet(basePath));
		String data = json.getString("data", null);
		// A missing and an empty "data" field both yield a zero-length array, never null.
		if (data == null || data.isEmpty())
		{
			return new byte[0];
		}

		return Base64Codec.decode(data);
	}

	/**
	 * Returns the raw attachment object from Gmail.
	 */
	public ContactSourceEntry getRaw() throws IOException
	{
		return parseObject(doGet(basePath));
	}
}
