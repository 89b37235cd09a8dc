/*
 * Works on the messages collection: paged listing and search, sending, importing and inserting raw
 * MIME, and bulk delete or relabel by id. Base64Codec encodes every MIME payload as base64url
 * without padding before it is posted. Replies are mapped to GmailMessage, except in the batch
 * calls, which ignore the reply.
 */
package com.aspose.email.services.google.mail.api;

import com.aspose.email.internal.json.ContactSourceEntry;
import com.aspose.email.internal.json.JsonArray;
import com.aspose.email.services.google.base.client.BaseGoogleClient;
import com.aspose.email.services.google.mail.model.GmailMessage;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Handles {@code users.messages} collection operations.
 *
 */
public final class MessagesClient extends GmailApiClient
{
	MessagesClient(BaseGoogleClient googleClient, String basePath)
	{
		super(googleClient, basePath);
	}

	/**
	 * Lists the first page of messages for the mailbox.
	 */
	public List<GmailMessage> list() throws IOException
	{
		// Both list overloads return only the first page and drop the next-page token; use
		// listPaged to walk later pages.
		return listPaged(null, 0, null).getItems();
	}

	/**
	 * Lists the first page of messages matching a Gmail search query.
	 */
	public List<GmailMessage> list(String query) throws IOException
	{
		return listPaged(query, 0, null).getItems();
	}

	/**
	 * Lists one page of messages from the mailbox.
	 */
	public GmailPagedResult<GmailMessage> listPaged(String query, int maxResults, String pageToken) throws IOException
	{
		String path = appendParam(basePath, "q", query);
		path = appendParam(path, "maxResults", maxResults);
		path = appendParam(path, "pageToken", pageToken);
		// Each raw entry in the messages array becomes a GmailMessage. The next-page token is kept
		// so the caller can hand it back as pageToken for the following page.
		GmailPagedResult<ContactSourceEntry> result = parseGmailPagedResult(doGet(path), "messages");
		List<GmailMessage> messages = new ArrayList<GmailMessage>();
		for (ContactSourceEntry message : result.getItems())
		{
			messages.add(GmailMessage.fromJson(message));
		}
		return new GmailPagedResult<GmailMessage>(messages, result.getNextPageToken());
	}

	/**
	 * Sends MIME bytes through Gmail.
	 */
	public GmailMessage send(byte[] mime) throws IOException
	{
		ContactSourceEntry body = new ContactSourceEntry();
		// send, importMessage and insert build the same body, with raw at the top level, and
		// differ only in the path they post to: /send, /import or the collection path itself.
		body.put("raw", Base64Codec.encode(mime));
		return GmailMessage.fromJson(parseObject(doPost(basePath + "/send", body)));
	}

	/**
	 * Imports MIME bytes into Gmail.
	 */
	public GmailMessage importMessage(byte[] mime) throws IOException
	{
		ContactSourceEntry body = new ContactSourceEntry();
		body.put("raw", Base64Codec.encode(mime));
		return GmailMessage.fromJson(parseObject(doPost(basePath + "/import", body)));
	}

	/**
	 * Inserts MIME bytes into Gmail.
	 */
	public GmailMessage insert(byte[] mime) throws IOException
	{
		ContactSourceEntry body = new ContactSourceEntry();
		body.put("raw", Base64Codec.encode(mime));
		return GmailMessage.fromJson(parseObject(doPost(basePath, body)));
	}

	/**
	 * Deletes multiple messages.
	 */
	public void batchDelete(List<String> messageIds) throws IOException
	{
		ContactSourceEntry body = new ContactSourceEntry();
		JsonArray ids = new JsonArray();
		// A null list throws NullPointerException in this loop before any request is made. An
		// empty list still posts an empty ids array.
		for (String id : messageIds)
		{
			ids.add(id);
		}
		body.put("ids", ids);
		doPost(basePath + "/batchDelete", body);
	}

	/**
	 * Adds and removes labels on multiple messages.
	 */
	public void batchModify(List<String> messageIds, String[] addLabels, String[] removeLabels) throws IOException
	{
		ContactSourceEntry body = new ContactSourceEntry();
		JsonArray ids = new JsonArray();
		for (String id : messageIds)
		{
			ids.add(id);
		}
		body.put("ids", ids);

		// A label array that is null or empty is left out of the body, while ids is always sent.
		// For example, addLabels {"X"} with removeLabels null posts only ids and addLabelIds.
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

		doPost(basePath + "/batchModify", body);
	}
}
