/*
 * Works on one message addressed by its full path: fetching it in a chosen format or as raw MIME
 * bytes, changing its labels, moving it to or from trash, deleting it, and reaching its
 * attachments. Each call maps to one HTTP request on the message path or a sub-path, with replies
 * parsed into GmailMessage.
 */
package com.aspose.email.services.google.mail.api;

import com.aspose.email.internal.json.JsonReader;
import com.aspose.email.internal.json.PropertyList;
import com.aspose.email.services.google.base.client.BaseGoogleClient;
import com.aspose.email.services.google.mail.model.GmailMessage;

import java.io.IOException;

/**
 * Single message client for Gmail.
 */
public final class MessageClient extends BaseGmailApiClient
{
	MessageClient(BaseGoogleClient googleClient, String basePath)
	{
		super(googleClient, basePath);
	}

	public GmailMessage get() throws IOException
	{
		return get("full");
	}

	/**
	 * The format string is appended to the query as given, so get("raw") yields a message whose
	 * raw field holds the encoded MIME.
	 */
	public GmailMessage get(String format) throws IOException
	{
		return GmailMessage.fromJson(parseObject(doGet(basePath + "?format=" + format)));
	}

	public byte[] getMime() throws IOException
	{
		// The "raw" format returns the whole MIME message as an encoded string.
		GmailMessage message = get("raw");
		String raw = message.getRaw();
		// An absent or empty raw field yields an empty array rather than a decode call.
		if (raw == null || raw.isEmpty())
		{
			return new byte[0];
		}
		return Base64Url.decode(raw);
	}

	public GmailMessage modify(String[] addLabelIds, String[] removeLabelIds) throws IOException
	{
		JsonReader body = new JsonReader();
		// Null or empty arrays leave the key out of the body; with both omitted an empty JSON
		// object is posted.
		if (addLabelIds != null && addLabelIds.length > 0)
		{
			PropertyList add = new PropertyList();
			for (String labelId : addLabelIds)
			{
				add.add(labelId);
			}
			body.put("addLabelIds", (Object) add);
		}
		if (removeLabelIds != null && removeLabelIds.length > 0)
		{
			PropertyList remove = new PropertyList();
			for (String labelId : removeLabelIds)
			{
				remove.add(labelId);
			}
			body.put("removeLabelIds", (Object) remove);
		}
		return GmailMessage.fromJson(parseObject(doPost(basePath + "/modify", body)));
	}

	public GmailMessage trash() throws IOException
	{
		return GmailMessage.fromJson(parseObject(doPost(basePath + "/trash", new JsonReader())));
	}

	public GmailMessage untrash() throws IOException
	{
		return GmailMessage.fromJson(parseObject(doPost(basePath + "/untrash", new JsonReader())));
	}

	public void delete() throws IOException
	{
		doDelete(basePath);
	}

	/**
	 * Only builds a child client on basePath/attachments/id; no request is made until its methods
	 * are called.
	 */
	public AttachmentClient attachment(String attachmentId)
	{
		return new AttachmentClient(googleClient, basePath + "/attachments/" + attachmentId);
	}
}
