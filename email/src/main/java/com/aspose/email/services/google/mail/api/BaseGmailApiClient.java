package com.aspose.email.services.google.mail.api;

import com.aspose.email.internal.json.JsonReader;
import com.aspose.email.services.google.base.api.BaseGoogleApiClient;
import com.aspose.email.services.google.base.api.GooglePagedResult;
import com.aspose.email.services.google.base.client.BaseGoogleClient;
import com.aspose.ext.http.HttpResponse;

/**
 * Base class for Gmail API clients.
 */
abstract class BaseGmailApiClient extends BaseGoogleApiClient
{
	protected BaseGmailApiClient(BaseGoogleClient client, String basePath)
	{
		super(client, basePath);
	}

	/** Parse a paged response and wrap it in a {@link GmailPagedResult}. */
	protected GmailPagedResult<JsonReader> parseGmailPagedResult(HttpResponse response, String listField)
	{
		// The raw type makes the items unchecked. They are rewrapped with the same token so
		// callers get the Gmail result type.
		GooglePagedResult raw = parsePagedResult(response, listField);
		return new GmailPagedResult<JsonReader>(raw.getItems(), raw.getNextPageToken());
	}
}
