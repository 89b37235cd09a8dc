package com.aspose.email.services.google.mail.api;

import com.aspose.email.internal.json.ContactSourceEntry;
import com.aspose.email.internal.json.JsonArray;
import com.aspose.email.services.google.base.client.BaseGoogleClient;
import com.aspose.email.services.google.mail.model.GmailMessage;

import java.io.IOException;

/**
 * Handles a single {@code users.messages} resource.
 *
 */
public final class MessageClient extends GmailApiClient
{
	MessageClient(BaseGoogleClient googleClient, String basePath)
	{
		super(googleClient, basePath);
	}

	/**
	 * Gets this message with full payload.
	 */
	public GmailMessage get() throws IOException
	{
		return get("full");
	}

	/**
	 * Gets this message in the supplied format.
	 */
	public GmailMessage get(String format) throws IOException
	{
		// format is concatenated into the query string as given, without encoding. get() passes
		// "full" and getMime passes "raw".
		return GmailMessage.fromJson(parseObject(doGet(basePath + "?format=" + format)));
	}

	/**
	 * Gets the raw MIME bytes for this message.
	 */
	public byte[] getMime() throws IOException
	{
		// The raw format is requested so that getRaw holds the whole message as base64 text.
		GmailMessage message = get("raw");
		String raw = message.getRaw();
		// A missing or empty raw field yields a zero-length array, never null.
		if (raw == null || raw.isEmpty())
		{
			return new byte[0];
		}

		return Base64Codec.decode(raw);
	}

	/**
	 * Adds and removes labels on this message.
	 */
	public GmailMessage modify(String[] addLabels, String[] removeLabels) throws IOException
	{
		ContactSourceEntry body = new ContactSourceEntry();
		// Null and empty arrays are both left out of the body, so calling with neither sends an
		// empty JSON object.
		if (addLabels != null && addLabels.length > 0)
		{
			JsonArray labels = new JsonArray();
			for (String label : addLabels)
			{
				labels.add(label);
			}
			body.put("addLabelIds", labels);
		}

		if (removeLabels != null && removeLabels.length > 0)
		{
			JsonArray labels = new JsonArray();
			for (String label : removeLabels)
			{
				labels.add(label);
			}
			body.put("removeLabelIds", labels);
		}

		return GmailMessage.fromJson(parseObject(doPost(basePath + "/modify", body)));
	}

	/**
	 * Moves this message to trash.
	 */
	public GmailMessage trash() throws IOException
	{
		// This endpoint takes a POST whose body is an empty JSON object.
		return GmailMessage.fromJson(parseObject(doPost(basePath + "/trash", new ContactSourceEntry())));
	}

	/**
	 * Removes this message from trash.
	 */
	public GmailMessage untrash() throws IOException
	{
		return GmailMessage.fromJson(parseObject(doPost(basePath + "/untrash", new ContactSourceEntry())));
	}

	/**
	 * Deletes this message.
	 */
	public void delete() throws IOException
	{
		doDelete(basePath);
	}

	/**
	 * Returns a handle for a message attachment.
	 */
	public AttachmentClient attachment(String attachmentId)
	{
		// attachmentId is appended to the path as given, without encoding.
		return new AttachmentClient(googleClient, basePath + "/attachments/" + attachmentId);
	}
}
