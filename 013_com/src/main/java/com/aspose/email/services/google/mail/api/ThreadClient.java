/*
 * Acts on one conversation thread through its full path: reading it in full format, changing its
 * labels, trashing it, or deleting it. Each method sends one request and, except delete, parses
 * the reply into a GmailThread.
 */
package com.aspose.email.services.google.mail.api;

import com.aspose.email.internal.json.JsonReader;
import com.aspose.email.internal.json.PropertyList;
import com.aspose.email.services.google.base.client.BaseGoogleClient;
import com.aspose.email.services.google.mail.model.GmailThread;

import java.io.IOException;

/**
 * Single thread client for Gmail.
 */
public final class ThreadClient extends BaseGmailApiClient
{
	ThreadClient(BaseGoogleClient googleClient, String basePath)
	{
		super(googleClient, basePath);
	}

	public GmailThread get() throws IOException
	{
		return GmailThread.fromJson(parseObject(doGet(basePath + "?format=full")));
	}

	public GmailThread modify(String[] addLabelIds, String[] removeLabelIds) throws IOException
	{
		JsonReader body = new JsonReader();
		// Null or empty label arrays are left out of the body, so modify(null, null) posts an
		// empty object.
		if (addLabelIds != null && addLabelIds.length > 0)
		{
			PropertyList add = new PropertyList();
			for (String labelId : addLabelIds)
			{
				add.add(labelId);
			}
			body.put("addLabelIds", (Object) add);
		}
		if (removeLabelIds != null && removeLabelIds.length > 0)
		{
			PropertyList remove = new PropertyList();
			for (String labelId : removeLabelIds)
			{
				remove.add(labelId);
			}
			body.put("removeLabelIds", (Object) remove);
		}
		return GmailThread.fromJson(parseObject(doPost(basePath + "/modify", body)));
	}

	public GmailThread trash() throws IOException
	{
		// Trash takes no parameters; an empty object is posted as the body.
		return GmailThread.fromJson(parseObject(doPost(basePath + "/trash", new JsonReader())));
	}

	public void delete() throws IOException
	{
		doDelete(basePath);
	}
}
