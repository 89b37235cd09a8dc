/*
 * Typed page of Gmail results; its constructor is package-private, so only the clients here create
 * instances.
 */
package com.aspose.email.services.google.mail.api;

import com.aspose.email.services.google.base.api.GooglePagedResult;

import java.util.List;

/** Gmail-specific paged result. */
public final class GmailPagedResult<T> extends GooglePagedResult<T>
{
	GmailPagedResult(List<T> items, String nextPageToken)
	{
		super(items, nextPageToken);
	}
}
