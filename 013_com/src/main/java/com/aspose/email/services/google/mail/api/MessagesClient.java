/*
 * Covers a mailbox's message collection: paged listing with an optional search query, sending,
 * importing and inserting raw MIME messages, and batch deletion or relabelling by id. Send, import
 * and insert each post the Base64Url-encoded bytes in a "raw" field and differ only in the target
 * path. Listing maps each entry of the "messages" array to a GmailMessage and keeps the next page
 * token for the caller.
 */
package com.aspose.email.services.google.mail.api;

import com.aspose.email.internal.json.JsonReader;
import com.aspose.email.internal.json.PropertyList;
import com.aspose.email.services.google.base.client.BaseGoogleClient;
import com.aspose.email.services.google.mail.model.GmailMessage;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Messages collection client for Gmail.
 */
public final class MessagesClient extends BaseGmailApiClient
{
	MessagesClient(BaseGoogleClient googleClient, String basePath)
	{
		super(googleClient, basePath);
	}

	public List<GmailMessage> list() throws IOException
	{
		// Both list overloads return only the first page; no further pages are fetched.
		return listPaged(null, 0, null).getItems();
	}

	public List<GmailMessage> list(String query) throws IOException
	{
		return listPaged(query, 0, null).getItems();
	}

	/**
	 * A page holds whatever entries the list reply contains; pass the returned token back as
	 * pageToken, with the same query, to get the next page.
	 */
	public GmailPagedResult<GmailMessage> listPaged(String query, int maxResults, String pageToken) throws IOException
	{
		String url = basePath;
		url = appendParam(url, "q", query);
		url = appendParam(url, "maxResults", maxResults);
		url = appendParam(url, "pageToken", pageToken);

		GmailPagedResult<JsonReader> result = parseGmailPagedResult(doGet(url), "messages");
		List<GmailMessage> messages = new ArrayList<GmailMessage>();
		for (JsonReader item : result.getItems())
		{
			messages.add(GmailMessage.fromJson(item));
		}
		return new GmailPagedResult<GmailMessage>(messages, result.getNextPageToken());
	}

	public GmailMessage send(byte[] mimeBytes) throws IOException
	{
		// The encoded MIME content goes into the "raw" field.
		JsonReader body = new JsonReader();
		body.put("raw", (Object) Base64Url.encode(mimeBytes));
		return GmailMessage.fromJson(parseObject(doPost(basePath + "/send", body)));
	}

	/**
	 * Import a single message.
	 */
	public GmailMessage importMessage(byte[] mimeBytes) throws IOException
	{
		JsonReader body = new JsonReader();
		body.put("raw", (Object) Base64Url.encode(mimeBytes));
		return GmailMessage.fromJson(parseObject(doPost(basePath + "/import", body)));
	}

	/**
	 * Insert (raw) a single message.
	 */
	public GmailMessage insert(byte[] mimeBytes) throws IOException
	{
		JsonReader body = new JsonReader();
		body.put("raw", (Object) Base64Url.encode(mimeBytes));
		// Unlike send and import, this posts to the collection path itself.
		return GmailMessage.fromJson(parseObject(doPost(basePath, body)));
	}

	/**
	 * Batch-delete messages.
	 */
	public void batchDelete(List<String> ids) throws IOException
	{
		JsonReader body = new JsonReader();
		PropertyList idsArray = new PropertyList();
		// A null list throws NullPointerException here before any request; an empty list still
		// posts an empty ids array.
		for (String id : ids)
		{
			idsArray.add(id);
		}
		body.put("ids", (Object) idsArray);
		// The reply is discarded; the method returns nothing.
		doPost(basePath + "/batchDelete", body);
	}

	/**
	 * Batch-modify labels.
	 */
	public void batchModify(List<String> ids, String[] addLabelIds, String[] removeLabelIds) throws IOException
	{
		JsonReader body = new JsonReader();
		PropertyList idsArray = new PropertyList();
		for (String id : ids)
		{
			idsArray.add(id);
		}
		body.put("ids", (Object) idsArray);

		// Label arrays follow the same rule as in MessageClient.modify: null or empty means the
		// key is omitted, while ids is always sent.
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
		doPost(basePath + "/batchModify", body);
	}
}
