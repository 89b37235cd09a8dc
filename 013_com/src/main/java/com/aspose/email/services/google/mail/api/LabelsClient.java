/*
 * Reads all labels of a mailbox and creates new ones at the collection path. list parses the
 * "labels" array of one response into GmailLabel objects, with no paging parameters, and both
 * create overloads post the label's JSON and return the label the server sends back.
 */
package com.aspose.email.services.google.mail.api;

import com.aspose.email.internal.json.JsonReader;
import com.aspose.email.services.google.base.api.GooglePagedResult;
import com.aspose.email.services.google.base.client.BaseGoogleClient;
import com.aspose.email.services.google.mail.model.GmailLabel;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Labels collection client for Gmail.
 */
public final class LabelsClient extends BaseGmailApiClient
{
	LabelsClient(BaseGoogleClient googleClient, String basePath)
	{
		super(googleClient, basePath);
	}

	public List<GmailLabel> list() throws IOException
	{
		GooglePagedResult<JsonReader> result = parsePagedResult(doGet(basePath), "labels");
		List<GmailLabel> labels = new ArrayList<GmailLabel>();
		for (JsonReader item : result.getItems())
		{
			labels.add(GmailLabel.fromJson(item));
		}
		return labels;
	}

	public GmailLabel create(GmailLabel label) throws IOException
	{
		return GmailLabel.fromJson(parseObject(doPost(basePath, label.toJson())));
	}

	/**
	 * Convenience form that builds a label carrying only the given name and delegates to the other
	 * overload.
	 */
	public GmailLabel create(String name) throws IOException
	{
		GmailLabel label = new GmailLabel();
		label.setName(name);
		return create(label);
	}
}
