/*
 * Provides the shared base for the Gmail resource clients and adds one helper that turns the
 * generic paged result into a typed GmailPagedResult.
 */
package com.aspose.email.services.google.mail.api;

import com.aspose.email.internal.json.ContactSourceEntry;
import com.aspose.email.services.google.base.api.BaseGoogleApiClient;
import com.aspose.email.services.google.base.api.GooglePagedResult;
import com.aspose.email.services.google.base.client.BaseGoogleClient;
import com.aspose.ext.http.HttpResponse;

/**
 * Base resource client with Gmail paging helpers.
 *
 */
abstract class GmailApiClient extends BaseGoogleApiClient
{
	protected GmailApiClient(BaseGoogleClient googleClient, String basePath)
	{
		super(googleClient, basePath);
	}

	protected GmailPagedResult<ContactSourceEntry> parseGmailPagedResult(HttpResponse response, String itemsName)
	{
		// itemsName picks the JSON array to read, such as drafts, messages or threads. Its items
		// are passed on together with the next-page token.
		GooglePagedResult result = parsePagedResult(response, itemsName);
		return new GmailPagedResult<ContactSourceEntry>(result.getItems(), result.getNextPageToken());
	}
}
