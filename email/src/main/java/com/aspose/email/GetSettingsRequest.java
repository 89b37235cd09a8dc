package com.aspose.email;

import com.aspose.email.internal.b.NumberParser;
import com.aspose.email.internal.text.HtmlStringBuilder;
import com.aspose.email.internal.f.QueryParameters;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.io.StreamReader;

/// <summary>
/// Get Gmail user's settings
/// </summary>
class GetSettingsRequest extends GmailRequestBase
{
	/// <summary>
	/// Constructor
	/// </summary>
	/// <param name="client">Reference to client</param>
	public GetSettingsRequest(IBaseGmailClient client)
	{
		super(client);
		this.requestUri = ResourceStringDecoder.decode(new byte[] { });
		this.requestName = ResourceStringDecoder.decode(new byte[] { });
	}

	/// <summary>
	/// Prepare request parameters
	/// </summary>
	/// <param name="parts">Request parameters</param>
	@Override
	protected void addQueryParams(QueryParameters parts)
	{
		parts.add(ResourceStringDecoder.decode(new byte[] { }), NumberParser.format(this.pageSize));

		if (this.pageToken != null) // Value returned by server
		{
			parts.add(ResourceStringDecoder.decode(new byte[] { }), this.pageToken);
		}
	}
    
	/// <summary>
	/// Deserialize response
	/// </summary>
	/// <param name="reader">Response reader</param>
	@Override
	protected void readResponse(StreamReader reader, HtmlStringBuilder buffer)
	{
		JsonResponseReader parser = new JsonResponseReader();
		final Dictionary<String, String>[] s = new Dictionary[]
				{
					null
				};

		final String[] token = new String[] { this.pageToken };
		final String[] sync = new String[] { this.syncToken };

		parser.readTaggedResponse(reader, s, token, sync);

		this.pageToken = token[0];
		this.syncToken = sync[0];

		for (KeyValuePair<String, String> pair : s[0])
		{
			this.settings.addItem(pair.getKey(), pair.getValue());
		}

		if (this.pageToken != null) // Value returned by server
		{
			this.fetchNextPage();
		}
	}

	/// <summary>
	/// Property that contains server response
	/// </summary>
	private final Dictionary<String, String> settings = new Dictionary<String, String>();

	public final Dictionary<String, String> getSettings()
	{
		return this.settings;
	}

	private final int pageSize = 10000;
	private String pageToken;
	private String syncToken;
}
