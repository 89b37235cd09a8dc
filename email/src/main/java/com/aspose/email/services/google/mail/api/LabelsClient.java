/*
 * Lists and creates mailbox labels. Each JSON label object is mapped to a GmailLabel, and
 * GmailLabel.toJson supplies the body for creation.
 */
package com.aspose.email.services.google.mail.api;

import com.aspose.email.internal.json.ContactSourceEntry;
import com.aspose.email.services.google.base.api.GooglePagedResult;
import com.aspose.email.services.google.base.client.BaseGoogleClient;
import com.aspose.email.services.google.mail.model.GmailLabel;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Handles {@code users.labels} operations.
 *
 */
public final class LabelsClient extends GmailApiClient
{
	LabelsClient(BaseGoogleClient googleClient, String basePath)
	{
		super(googleClient, basePath);
	}

	/**
	 * Lists the labels for the mailbox.
	 */
	public List<GmailLabel> list() throws IOException
	{
		// Only the reply to this single request is read. No pageToken is ever sent, so any
		// next-page token in the reply is not used.
		GooglePagedResult result = parsePagedResult(doGet(basePath), "labels");
		List<GmailLabel> labels = new ArrayList<GmailLabel>();
		for (ContactSourceEntry label : (List<ContactSourceEntry>) result.getItems())
		{
			labels.add(GmailLabel.fromJson(label));
		}
		return labels;
	}

	/**
	 * Creates a label.
	 */
	public GmailLabel create(GmailLabel label) throws IOException
	{
		return GmailLabel.fromJson(parseObject(doPost(basePath, label.toJson())));
	}

	/**
	 * Creates a label by name.
	 */
	public GmailLabel create(String name) throws IOException
	{
		// A label with only its name set is built and posted through create(GmailLabel), so both
		// overloads share one request path.
		GmailLabel label = new GmailLabel();
		label.setName(name);
		return create(label);
	}
}
