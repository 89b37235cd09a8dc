/*
 * Builds a paged contact listing request and collects its results. addParameters sends a fixed
 * page size of 30 plus the token from the previous page, and onParsed stores the new token and
 * appends each returned entry, converted through ContactBase, to a list that keeps growing across
 * pages.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.http.FormFields;
import com.aspose.email.internal.json.DataNode;
import com.aspose.email.internal.json.JsonArray;
import com.aspose.email.internal.text.StringBuilderWrapper;
import com.aspose.email.system.collections.generic.List;

class GoogleContactsBase extends GoogleXmlResponseHandler
{
	protected List<Contact> contacts = new List<Contact>();
	protected String nextPageToken;

	/**
	 * Sends nothing: it only returns the page token kept by the last onParsed call, which is null
	 * before any response is parsed.
	 */
	public final String sendRequest()
	{
		return nextPageToken;
	}

	GoogleContactsBase(IBaseGmailClient client)
	{
		super(client);
		baseUrl = StringDecoder.decode(new byte[]{});
		method = StringDecoder.decode(new byte[]{});
	}

	@Override
	protected void addParameters(FormFields formFields)
	{
		formFields.add(StringDecoder.decode(new byte[]{}), "30");
		// The token is left out while it is null or empty, as on the first request.
		if (!StringHelper.isNullOrEmpty(nextPageToken)) formFields.add(StringDecoder.decode(new byte[]{}), nextPageToken);
		formFields.add(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
	}

	@Override
	protected void onParsed(DataNode node, StringBuilderWrapper writer)
	{
		nextPageToken = node.getString(StringDecoder.decode(new byte[]{}));
		JsonArray array = node.getArray(StringDecoder.decode(new byte[]{}));
		if (array == null) return;
		for (int i = 0; i < array.size(); i++)
		{
			contacts.add(new ContactBase(array.getItem(i)).toContact());
		}
	}

	public final Contact[] getContacts()
	{
		// Holds the contacts from every page parsed so far, not just the last one.
		return contacts.toArray(new Contact[0]);
	}
}
