package com.aspose.email.services.google.mail.api;

import com.aspose.email.internal.json.ContactSourceEntry;
import com.aspose.email.services.google.base.client.BaseGoogleClient;
import com.aspose.email.services.google.mail.model.GmailThread;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Handles {@code users.threads} collection operations.
 *
 */
public final class ThreadsClient extends GmailApiClient
{
	ThreadsClient(BaseGoogleClient googleClient, String basePath)
	{
		super(googleClient, basePath);
	}

	/**
	 * Lists the first page of threads for the mailbox.
	 */
	public List<GmailThread> list() throws IOException
	{
		// Returns only the first page's items. The next page token is dropped, so use listPaged
		// for more.
		return listPaged(null, 0, null).getItems();
	}

	/**
	 * Lists the first page of threads matching a Gmail search query.
	 */
	public List<GmailThread> list(String query) throws IOException
	{
		// query is passed to listPaged unchanged, with page size 0 and a null page token.
		return listPaged(query, 0, null).getItems();
	}

	/**
	 * Lists one page of threads from the mailbox.
	 */
	public GmailPagedResult<GmailThread> listPaged(String query, int maxResults, String pageToken) throws IOException
	{
		String path = appendParam(basePath, "q", query);
		path = appendParam(path, "maxResults", maxResults);
		path = appendParam(path, "pageToken", pageToken);
		// Thread items are read from the "threads" array. The next page token is copied into the
		// typed result unchanged.
		GmailPagedResult<ContactSourceEntry> result = parseGmailPagedResult(doGet(path), "threads");
		List<GmailThread> threads = new ArrayList<GmailThread>();
		for (ContactSourceEntry thread : result.getItems())
		{
			threads.add(GmailThread.fromJson(thread));
		}
		return new GmailPagedResult<GmailThread>(threads, result.getNextPageToken());
	}
}
