package com.aspose.email;

import com.aspose.email.internal.collections.NameValueCollection;
import com.aspose.email.internal.f.QueryParameters;
import com.aspose.email.internal.text.Encodings;
import com.aspose.email.internal.text.HtmlStringBuilder;
import com.aspose.email.internal.text.TextBuffer;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.StreamReader;

/**
 Base of the Google REST requests of this family: a request names its address and HTTP method,
 may add query parameters and a body, and reads the JSON answer once a Google error in it was ruled out.
*/
abstract class GmailRequestBase extends HttpRequestCommand
{
	/** Content type of a request body. */
	static final String JSON_CONTENT_TYPE = "application/json";

	/** Address of the requested resource. */
	protected String requestUri;

	/** HTTP method of the request. */
	protected String requestName;

	protected GmailRequestBase(IBaseGmailClient client)
	{
		super(client);
	}

	@Override
	public String getUrl()
	{
		return requestUri != null ? requestUri : super.getUrl();
	}

	@Override
	public String getContentType()
	{
		return JSON_CONTENT_TYPE;
	}

	@Override
	protected void executeCore()
	{
		if (requestName != null)
			method = requestName;
		super.executeCore();
	}

	@Override
	protected void collectParams(NameValueCollection query)
	{
		QueryParameters parameters = new QueryParameters();
		addQueryParams(parameters);
		for (String key : (Iterable<String>) parameters)
			query.add(key, parameters.get(key));
	}

	/** Adds the query parameters of the request. */
	protected void addQueryParams(QueryParameters query)
	{
	}

	@Override
	protected byte[] getBody()
	{
		byte[] body = buildRequestBody();
		return body == null ? new byte[0] : body;
	}

	/** Builds the request body (none by default). */
	protected byte[] buildRequestBody()
	{
		return new byte[0];
	}

	@Override
	protected void handleResponse(String contentType, byte[] body, TextBuffer query)
	{
		if (body == null)
			body = new byte[0];

		if (body.length > 0)
		{
			GoogleClientException[] error = new GoogleClientException[] { null };
			new ResponseErrorParser().parseGoogleException(openReader(body), error);
			if (error[0] != null)
				throw new GoogleClientException(error[0].getMessage(), error[0]);
		}

		HtmlStringBuilder rawResponse = new HtmlStringBuilder();
		readResponse(openReader(body), rawResponse);
		query.append(rawResponse.toString());
	}

	private static StreamReader openReader(byte[] body)
	{
		return new StreamReader(new MemoryStream(body), Encodings.getTextEncoding());
	}

	/** Reads the answer of the server. */
	protected void readResponse(StreamReader sr, HtmlStringBuilder rawResponse)
	{
	}

	/** Sends the request again for the next page; the page token is added by addQueryParams. */
	protected void fetchNextPage()
	{
		executeCore();
	}
}
