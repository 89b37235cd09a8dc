package com.aspose.email.services.google.mail.api;

import com.aspose.email.internal.json.JsonReader;
import com.aspose.email.services.google.base.client.BaseGoogleClient;

import java.io.IOException;

/**
 * Attachment client for Gmail.
 */
public final class AttachmentClient extends BaseGmailApiClient
{
	/**
	 * The accessors in GmailUserClient build this with the attachment path, so basePath already
	 * ends in the attachment id.
	 */
	AttachmentClient(BaseGoogleClient googleClient, String basePath)
	{
		super(googleClient, basePath);
	}

	public byte[] getBytes() throws IOException
	{
		// The attachment content comes as an encoded string in the "data" field.
		String data = parseObject(doGet(basePath)).getString("data", (String) null);
		// A missing or empty "data" field returns an empty array without calling the decoder.
		if (data == null || data.isEmpty())
		{
			return new byte[0];
		}
		return Base64Url.decode(data);
	}

	/**
	 * Returns the parsed response as is, for fields that getBytes() does not read.
	 */
	public JsonReader getRaw() throws IOException
	{
		return parseObject(doGet(basePath));
	}
}
