/*
 * Downloads account settings page by page into one dictionary. collectParams sends the page size
 * and, once a page has returned one, the continuation token. processStream parses each page with
 * ResponseParser, stores the new continuation and sync tokens, adds every entry and calls
 * requestNextPage while a continuation token remains. sendRequest returns the accumulated
 * dictionary.
 */
package com.aspose.email;

import com.aspose.email.internal.collections.NameValueCollection;
import com.aspose.email.internal.b.NumberFormatter;
import com.aspose.email.internal.text.TextBuffer;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.io.StreamReader;

/// Retrieves settings information from GMail account (user's mailbox).

class GetSettingsRequest extends StreamResponseCommand
{
	private final Dictionary<String, String> settings = new Dictionary<String, String>();
	private String continuationToken;
	private String syncToken;
    private final int pageSize = 10000;

    public GetSettingsRequest(IBaseGmailClient client)
	{
		super(client);
        endpointBase = StringDecoder.decode(new byte[] {});
        endpointPath = StringDecoder.decode(new byte[] {});
	}

	@Override
	protected void collectParams(NameValueCollection nameValueCollection)
	{
		// Add the criteria to the request
        nameValueCollection.add(StringDecoder.decode(new byte[] {}), NumberFormatter.formatInt(this.pageSize));
		// The token is null on the first page, so only the page size is sent then.
		if (continuationToken != null)
		{
            nameValueCollection.add(StringDecoder.decode(new byte[] {}), continuationToken);
		}
	}

	@Override
	protected void processStream(StreamReader reader, TextBuffer buf)
	{
		// One-element arrays act as out parameters: readEntries gets the current tokens and its
		// replacements are copied back into the fields.
		Dictionary<String, String>[] entries = new Dictionary[1];
		String[] tokens = new String[1];
		tokens[0] = continuationToken;
		String[] syncTokens = new String[1];
		syncTokens[0] = syncToken;
		ResponseParser parser = new ResponseParser();
        parser.readEntries(reader, entries, tokens, syncTokens);
		continuationToken = tokens[0];
		syncToken = syncTokens[0];

		for (KeyValuePair<String, String> t : entries[0])
		{
			settings.addItem(t.getKey(), t.getValue());
		}

		// More settings are available; fetch the next page
		if (continuationToken != null)
		{
			requestNextPage();
		}
	}

	public final Dictionary<String, String> sendRequest()
	{
		return settings;
	}
}
