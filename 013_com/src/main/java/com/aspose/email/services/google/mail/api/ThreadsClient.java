/*
 * Lists a mailbox's conversation threads one page at a time, optionally filtered by a search
 * query. listPaged adds the query, page size and page token as URL parameters, reads the "threads"
 * array and maps each entry to a GmailThread, keeping the next page token.
 */
package com.aspose.email.services.google.mail.api;

import com.aspose.email.internal.json.JsonReader;
import com.aspose.email.services.google.base.client.BaseGoogleClient;
import com.aspose.email.services.google.mail.model.GmailThread;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Threads collection client for Gmail.
 */
public final class ThreadsClient extends BaseGmailApiClient
{
	ThreadsClient(BaseGoogleClient googleClient, String basePath)
	{
		super(googleClient, basePath);
	}

	public List<GmailThread> list() throws IOException
	{
		// Returns the first page only; use listPaged with the returned token to read more.
		return listPaged(null, 0, null).getItems();
	}

	public List<GmailThread> list(String query) throws IOException
	{
		return listPaged(query, 0, null).getItems();
	}

	public GmailPagedResult<GmailThread> listPaged(String query, int maxResults, String pageToken) throws IOException
	{
		String url = basePath;
		url = appendParam(url, "q", query);
		url = appendParam(url, "maxResults", maxResults);
		url = appendParam(url, "pageToken", pageToken);

		GmailPagedResult<JsonReader> result = parseGmailPagedResult(doGet(url), "threads");
		List<GmailThread> threads = new ArrayList<GmailThread>();
		for (JsonReader item : result.getItems())
		{
			threads.add(GmailThread.fromJson(item));
		}
		return new GmailPagedResult<GmailThread>(threads, result.getNextPageToken());
	}
}
