package com.aspose.email;

import com.aspose.email.internal.f.QueryParameters;
import com.aspose.email.internal.http.ParameterCollection;

import java.nio.charset.StandardCharsets;

/**
 Base of the Google settings requests: the parameters a request writes go into the query,
 its text content (if any) is the request body.
*/
abstract class GmailSettingsRequestBase extends GmailRequestBase
{
	/** Text content sent as the request body. */
	protected String content;

	protected GmailSettingsRequestBase(IBaseGmailClient client)
	{
		super(client);
	}

	@Override
	protected void addQueryParams(QueryParameters query)
	{
		ParameterCollection parameters = new ParameterCollection();
		writeParameters(parameters);
		for (String key : (Iterable<String>) parameters)
			query.add(key, parameters.get(key));
	}

	/** Writes the parameters of the request. */
	protected void writeParameters(ParameterCollection writer)
	{
	}

	@Override
	protected byte[] buildRequestBody()
	{
		return content == null ? new byte[0] : content.getBytes(StandardCharsets.UTF_8);
	}
}
