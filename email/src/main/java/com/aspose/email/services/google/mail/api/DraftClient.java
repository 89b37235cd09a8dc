package com.aspose.email.services.google.mail.api;

import com.aspose.email.internal.json.ContactSourceEntry;
import com.aspose.email.services.google.base.client.BaseGoogleClient;
import com.aspose.email.services.google.mail.model.GmailDraft;
import com.aspose.email.services.google.mail.model.GmailMessage;

import java.io.IOException;

/**
 * Handles a single {@code users.drafts} resource.
 *
 */
public final class DraftClient extends GmailApiClient
{
	DraftClient(BaseGoogleClient googleClient, String basePath)
	{
		super(googleClient, basePath);
	}

	/**
	 * Gets this draft with the full message payload.
	 */
	public GmailDraft get() throws IOException
	{
		return GmailDraft.fromJson(parseObject(doGet(basePath + "?format=full")));
	}

	/**
	 * Replaces the draft message with the supplied MIME bytes.
	 */
	public GmailDraft update(byte[] mime) throws IOException
	{
		ContactSourceEntry message = new ContactSourceEntry();
		// The MIME bytes sit under message.raw here, not at the top level as in
		// MessagesClient.send.
		message.put("raw", Base64Codec.encode(mime));

		ContactSourceEntry body = new ContactSourceEntry();
		body.put("message", message);

		return GmailDraft.fromJson(parseObject(doPut(basePath, body)));
	}

	/**
	 * Sends this draft by Gmail draft id.
	 */
	public GmailMessage send(String draftId) throws IOException
	{
		// Drops the last path segment and appends /send, so ".../drafts/r1" becomes
		// ".../drafts/send". basePath must contain a '/', or substring throws
		// StringIndexOutOfBoundsException.
		String sendPath = basePath.substring(0, basePath.lastIndexOf('/')) + "/send";
		ContactSourceEntry body = new ContactSourceEntry();
		// The draft sent is the one named by draftId, which need not match the id in this handle's
		// path.
		body.put("id", draftId);
		return GmailMessage.fromJson(parseObject(doPost(sendPath, body)));
	}

	/**
	 * Deletes this draft.
	 */
	public void delete() throws IOException
	{
		doDelete(basePath);
	}
}
