/*
 * Works on the drafts collection as a whole: it lists drafts one page at a time, creates a draft
 * from MIME bytes and sends a draft by id. Each call goes through the inherited request helpers on
 * basePath, and each JSON reply becomes a GmailDraft or GmailMessage.
 */
package com.aspose.email.services.google.mail.api;

import com.aspose.email.internal.json.ContactSourceEntry;
import com.aspose.email.services.google.base.client.BaseGoogleClient;
import com.aspose.email.services.google.mail.model.GmailDraft;
import com.aspose.email.services.google.mail.model.GmailMessage;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Handles {@code users.drafts} collection operations.
 *
 */
public final class DraftsClient extends GmailApiClient
{
	DraftsClient(BaseGoogleClient googleClient, String basePath)
	{
		super(googleClient, basePath);
	}

	/**
	 * Lists the first page of drafts for the mailbox.
	 */
	public List<GmailDraft> list() throws IOException
	{
		// Only the first page is returned and its next-page token is dropped, so callers that need
		// every draft must use listPaged.
		return listPaged(null, 0, null).getItems();
	}

	/**
	 * Lists one page of drafts from the mailbox.
	 */
	public GmailPagedResult<GmailDraft> listPaged(String query, int maxResults, String pageToken) throws IOException
	{
		String path = appendParam(basePath, "q", query);
		path = appendParam(path, "maxResults", maxResults);
		path = appendParam(path, "pageToken", pageToken);
		// The drafts array is read raw and mapped one entry at a time. The next-page token is
		// carried into the result so the caller can pass it back as pageToken.
		GmailPagedResult<ContactSourceEntry> result = parseGmailPagedResult(doGet(path), "drafts");
		List<GmailDraft> drafts = new ArrayList<GmailDraft>();
		for (ContactSourceEntry draft : result.getItems())
		{
			drafts.add(GmailDraft.fromJson(draft));
		}
		return new GmailPagedResult<GmailDraft>(drafts, result.getNextPageToken());
	}

	/**
	 * Creates a draft from MIME bytes.
	 */
	public GmailDraft create(byte[] mime) throws IOException
	{
		ContactSourceEntry message = new ContactSourceEntry();
		message.put("raw", Base64Codec.encode(mime));

		ContactSourceEntry body = new ContactSourceEntry();
		// The raw payload is nested under message here, whereas MessagesClient.send puts raw at
		// the top level of the body.
		body.put("message", message);

		return GmailDraft.fromJson(parseObject(doPost(basePath, body)));
	}

	/**
	 * Sends a draft by Gmail draft id.
	 */
	public GmailMessage send(String draftId) throws IOException
	{
		ContactSourceEntry body = new ContactSourceEntry();
		body.put("id", draftId);
		return GmailMessage.fromJson(parseObject(doPost(basePath + "/send", body)));
	}
}
