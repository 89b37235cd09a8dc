/*
 * Lists a mailbox's drafts page by page and creates or sends drafts through the collection path.
 * listPaged adds optional query, page size and page token parameters, fetches the "drafts" array
 * and maps each entry to a GmailDraft. The next page token it returns must be fed back in to walk
 * further pages.
 */
package com.aspose.email.services.google.mail.api;

import com.aspose.email.internal.json.JsonReader;
import com.aspose.email.services.google.base.client.BaseGoogleClient;
import com.aspose.email.services.google.mail.model.GmailDraft;
import com.aspose.email.services.google.mail.model.GmailMessage;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Drafts collection client for Gmail.
 */
public final class DraftsClient extends BaseGmailApiClient
{
	DraftsClient(BaseGoogleClient googleClient, String basePath)
	{
		super(googleClient, basePath);
	}

	public List<GmailDraft> list() throws IOException
	{
		// Returns only the first page's items; the next page token is dropped, so drafts beyond
		// that page are not returned.
		return listPaged(null, 0, null).getItems();
	}

	public GmailPagedResult<GmailDraft> listPaged(String query, int maxResults, String pageToken) throws IOException
	{
		String url = basePath;
		url = appendParam(url, "q", query);
		url = appendParam(url, "maxResults", maxResults);
		url = appendParam(url, "pageToken", pageToken);

		GmailPagedResult<JsonReader> result = parseGmailPagedResult(doGet(url), "drafts");
		List<GmailDraft> drafts = new ArrayList<GmailDraft>();
		for (JsonReader item : result.getItems())
		{
			drafts.add(GmailDraft.fromJson(item));
		}
		// The token is carried over unchanged so the caller can pass it as pageToken for the
		// following page.
		return new GmailPagedResult<GmailDraft>(drafts, result.getNextPageToken());
	}

	public GmailDraft create(byte[] mimeBytes) throws IOException
	{
		// The encoded MIME content goes into message.raw.
		JsonReader message = new JsonReader();
		message.put("raw", (Object) Base64Url.encode(mimeBytes));

		JsonReader body = new JsonReader();
		body.put("message", (Object) message);

		return GmailDraft.fromJson(parseObject(doPost(basePath, body)));
	}

	/**
	 * Send an existing draft by ID.
	 */
	public GmailMessage send(String draftId) throws IOException
	{
		JsonReader body = new JsonReader();
		body.put("id", (Object) draftId);
		return GmailMessage.fromJson(parseObject(doPost(basePath + "/send", body)));
	}
}
