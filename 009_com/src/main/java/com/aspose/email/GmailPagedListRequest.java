/*
 * Collects key/value entries from a Gmail list endpoint across pages. fillQueryParams sends the
 * page size 10000 and, once known, the current page token. handleStream reads one page through
 * ResponseReader, keeps the tokens it returns and appends the items to entries. It issues the next
 * request while a page token remains. sendHttpRequest returns the accumulated entries and sends
 * nothing itself.
 */
package com.aspose.email;

import com.belvovio.parser.internal.encoding.unicode.t;
import com.belvovio.parser.internal.conversion.ab;
import com.belvovio.parser.internal.c.a.e.i.f.f;
import com.belvovio.parser.internal.collections.generic.a_2;
import com.belvovio.parser.internal.collections.generic.h;

class GmailPagedListRequest extends GmailStreamRequest
{
	private final a_2<String, String> entries = new a_2<String, String>();
	private String pageToken;
	private String nextPageToken;
	private final int pageSize = 10000;

	public GmailPagedListRequest(IBaseGmailClient client)
	{
		super(client);
		servicePath = StringDecoder.decode(new byte[]{});
		resourcePath = StringDecoder.decode(new byte[]{});
	}

	@Override
	protected void fillQueryParams(f queryParams)
	{
		queryParams.c(StringDecoder.decode(new byte[]{}), ab.b(pageSize));
		// The first request carries no token, since pageToken starts null.
		if (pageToken != null)
		{
			queryParams.c(StringDecoder.decode(new byte[]{}), pageToken);
		}
	}

	@Override
	protected void handleStream(com.belvovio.parser.internal.c.a.e.s.io.f stream, t textBuffer)
	{
		// Single-element arrays serve as out parameters, so readItems can hand back the items and
		// both tokens.
		a_2<String, String>[] items = new a_2[1];
		String[] pageToken = new String[1];
		pageToken[0] = this.pageToken;
		String[] nextPageToken = new String[1];
		nextPageToken[0] = this.nextPageToken;

		ResponseReader rr = new ResponseReader();
		rr.readItems(stream, items, pageToken, nextPageToken);

		this.pageToken = pageToken[0];
		this.nextPageToken = nextPageToken[0];

		// Entries build up over all pages; nothing here clears them between pages.
		for(h<String,String> item : items[0])
			entries.addItem(item.getKey(), item.getValue());

		// NB: Call again for NextPage if there are still more items to pull
		if (this.pageToken != null)
		{
			// Paging goes on until readItems leaves pageToken null.
			sendNextRequest();
		}
	}

	public final a_2<String, String> sendHttpRequest()
	{
		return entries;
	}
}
