/*
 * Reads, replaces, partly updates or deletes one label at its full path, converting each reply
 * into a GmailLabel.
 */
package com.aspose.email.services.google.mail.api;

import com.aspose.email.services.google.base.client.BaseGoogleClient;
import com.aspose.email.services.google.mail.model.GmailLabel;

import java.io.IOException;

/**
 * Single label client for Gmail.
 */
public final class LabelClient extends BaseGmailApiClient
{
	LabelClient(BaseGoogleClient googleClient, String basePath)
	{
		super(googleClient, basePath);
	}

	public GmailLabel get() throws IOException
	{
		return GmailLabel.fromJson(parseObject(doGet(basePath)));
	}

	/**
	 * Sends the label's full JSON with PUT, whereas patch sends the same JSON with PATCH; both
	 * return the label as the server reports it.
	 */
	public GmailLabel update(GmailLabel label) throws IOException
	{
		return GmailLabel.fromJson(parseObject(doPut(basePath, label.toJson())));
	}

	/**
	 * Patch (partial update) a label.
	 */
	public GmailLabel patch(GmailLabel label) throws IOException
	{
		return GmailLabel.fromJson(parseObject(doPatch(basePath, label.toJson())));
	}

	public void delete() throws IOException
	{
		doDelete(basePath);
	}
}
