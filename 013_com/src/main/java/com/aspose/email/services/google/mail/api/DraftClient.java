/*
 * Operates on one draft whose full path is fixed at construction: reading it in full format,
 * replacing its MIME content, sending it, or deleting it. Each method builds a JSON body where
 * needed, issues one HTTP call through the inherited helpers, and converts the parsed reply into a
 * model object.
 */
package com.aspose.email.services.google.mail.api;

import com.aspose.email.internal.json.JsonReader;
import com.aspose.email.services.google.base.client.BaseGoogleClient;
import com.aspose.email.services.google.mail.model.GmailDraft;
import com.aspose.email.services.google.mail.model.GmailMessage;

import java.io.IOException;

/**
 * Single draft client for Gmail.
 */
public final class DraftClient extends BaseGmailApiClient
{
	DraftClient(BaseGoogleClient googleClient, String basePath)
	{
		super(googleClient, basePath);
	}

	public GmailDraft get() throws IOException
	{
		return GmailDraft.fromJson(parseObject(doGet(basePath + "?format=full")));
	}

	public GmailDraft update(byte[] mimeBytes) throws IOException
	{
		// The encoded MIME content goes into message.raw.
		JsonReader message = new JsonReader();
		message.put("raw", (Object) Base64Url.encode(mimeBytes));

		JsonReader body = new JsonReader();
		body.put("message", (Object) message);

		return GmailDraft.fromJson(parseObject(doPut(basePath, body)));
	}

	/**
	 * The path must contain a slash, as every path built by GmailUserClient does; for a path
	 * ending in /drafts/d1 the URL becomes /drafts/send. The id posted is the argument, not the
	 * one in the path.
	 */
	public GmailMessage send(String draftId) throws IOException
	{
		// Sending goes to the drafts collection, so strip the draft id from the path.
		String sendUrl = basePath.substring(0, basePath.lastIndexOf('/')) + "/send";
		JsonReader body = new JsonReader();
		body.put("id", (Object) draftId);
		return GmailMessage.fromJson(parseObject(doPost(sendUrl, body)));
	}

	public void delete() throws IOException
	{
		doDelete(basePath);
	}
}
