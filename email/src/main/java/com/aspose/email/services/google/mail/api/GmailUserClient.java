/*
 * Entry point for one mailbox path that hands out clients for messages, threads, labels and
 * drafts. Each no-argument method returns a collection client and each id overload a client for
 * one item, both built by appending a fixed segment and the id, as given, to basePath. A new
 * client is created on every call and shares the same googleClient; no request is sent here.
 */
package com.aspose.email.services.google.mail.api;

import com.aspose.email.services.google.base.api.BaseGoogleApiClient;
import com.aspose.email.services.google.base.client.BaseGoogleClient;

/**
 * User-scoped Gmail API client.
 */
public final class GmailUserClient extends BaseGoogleApiClient
{
	public GmailUserClient(BaseGoogleClient googleClient, String basePath)
	{
		super(googleClient, basePath);
	}

	public MessagesClient messages()
	{
		return new MessagesClient(googleClient, basePath + "/messages");
	}

	public MessageClient messages(String messageId)
	{
		return new MessageClient(googleClient, basePath + "/messages/" + messageId);
	}

	public ThreadsClient threads()
	{
		return new ThreadsClient(googleClient, basePath + "/threads");
	}

	public ThreadClient threads(String threadId)
	{
		return new ThreadClient(googleClient, basePath + "/threads/" + threadId);
	}

	public LabelsClient labels()
	{
		return new LabelsClient(googleClient, basePath + "/labels");
	}

	public LabelClient labels(String labelId)
	{
		return new LabelClient(googleClient, basePath + "/labels/" + labelId);
	}

	public DraftsClient drafts()
	{
		return new DraftsClient(googleClient, basePath + "/drafts");
	}

	public DraftClient drafts(String draftId)
	{
		return new DraftClient(googleClient, basePath + "/drafts/" + draftId);
	}
}
