/*
 * Acts on one thread at basePath: it fetches the thread in full format, changes its labels, moves
 * it to trash and deletes it. Every call except delete maps the reply to a GmailThread.
 */
package com.aspose.email.services.google.mail.api;

import com.aspose.email.internal.json.ContactSourceEntry;
import com.aspose.email.internal.json.JsonArray;
import com.aspose.email.services.google.base.client.BaseGoogleClient;
import com.aspose.email.services.google.mail.model.GmailThread;

import java.io.IOException;

/**
 * Handles a single {@code users.threads} resource.
 *
 */
public final class ThreadClient extends GmailApiClient
{
	ThreadClient(BaseGoogleClient googleClient, String basePath)
	{
		super(googleClient, basePath);
	}

	/**
	 * Gets this thread with full message payloads.
	 */
	public GmailThread get() throws IOException
	{
		return GmailThread.fromJson(parseObject(doGet(basePath + "?format=full")));
	}

	/**
	 * Adds and removes labels on this thread.
	 */
	public GmailThread modify(String[] addLabels, String[] removeLabels) throws IOException
	{
		ContactSourceEntry body = new ContactSourceEntry();
		// A label list is sent only when it is non-null and non-empty, so calling with both lists
		// null posts an empty object to /modify.
		if (addLabels != null && addLabels.length > 0)
		{
			JsonArray labels = new JsonArray();
			for (String label : addLabels)
			{
				labels.add(label);
			}
			body.put("addLabelIds", labels);
		}

		if (removeLabels != null && removeLabels.length > 0)
		{
			JsonArray labels = new JsonArray();
			for (String label : removeLabels)
			{
				labels.add(label);
			}
			body.put("removeLabelIds", labels);
		}

		return GmailThread.fromJson(parseObject(doPost(basePath + "/modify", body)));
	}

	/**
	 * Moves this thread to trash.
	 */
	public GmailThread trash() throws IOException
	{
		// The trash action takes no fields, so the body posted is an empty JSON object.
		return GmailThread.fromJson(parseObject(doPost(basePath + "/trash", new ContactSourceEntry())));
	}

	/**
	 * Deletes this thread.
	 */
	public void delete() throws IOException
	{
		// Removal calls doDelete on the thread path itself rather than posting to a sub-path as
		// trash does.
		doDelete(basePath);
	}
}
