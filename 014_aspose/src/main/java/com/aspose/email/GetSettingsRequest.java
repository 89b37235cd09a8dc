/*
 * Fetches settings as string pairs over paged requests. addQueryParams sends the page size and any
 * continuation token. parseStream stores each page's tokens, folds its pairs into one shared
 * dictionary and fetches the next page while a token remains. sendRequest returns that dictionary,
 * so it holds results only after execution.
 */
package com.aspose.email;

import com.aspose.email.internal.b.Formatter;
import com.aspose.email.internal.http.QueryParams;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.io.StreamReader;

class GetSettingsRequest extends GmailResponseReader
{
	private final Dictionary<String, String> settings = new Dictionary<String, String>();
	private String nextPageToken;
	private String syncToken;

	private final int pageSize = 10000;

	public GetSettingsRequest(IBaseGmailClient client)
	{
		super(client);

		url = StringDecoder.decodeString(new byte[] {});
		httpMethod = StringDecoder.decodeString(new byte[] {});
	}

	@Override
	protected void addQueryParams(QueryParams query)
	{
		query.add(StringDecoder.decodeString(new byte[] {}), Formatter.formatInt(pageSize));
		if (this.nextPageToken != null)
		{
			query.add(StringDecoder.decodeString(new byte[] {}), nextPageToken);
		}
	}

	@Override
	protected void parseStream(StreamReader reader, TextBuilder output)
	{

		// The parser returns values through one-element arrays. The token slots start with the
		// current values and are copied back after reading.
		Dictionary<String, String>[] dataRef = new Dictionary[] { null };
		String[] nextPageTokenRef = new String[] { this.nextPageToken };
		String[] syncTokenRef = new String[] { this.syncToken };

		(new ResponseStreamParser()).readDictionary(reader, dataRef, nextPageTokenRef, syncTokenRef);

		this.nextPageToken = nextPageTokenRef[0];
		this.syncToken = syncTokenRef[0];

		Dictionary<String, String> data = (dataRef[0]);
		for (KeyValuePair<String, String> i : data)
		{
			settings.addItem(i.getKey(), i.getValue());
		}
		if (nextPageToken != null)
		{
			fetchNextPage();
		}

	}

	public final Dictionary<String, String> sendRequest()
	{
		return settings;
	}
}
