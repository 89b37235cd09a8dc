/*
 * Lists contacts one page at a time. collectParams sends a page size of 30, plus the token from
 * the previous reply when one is set. readResponse stores the next token and appends one converted
 * Contact per entry. The list is never cleared, so contacts accumulate across pages. sendRequest
 * returns the token and getContacts copies the collected list into an array.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextBuffer;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.collections.NameValueCollection;
import com.aspose.email.internal.json.JsonReader;
import com.aspose.email.internal.json.PropertyList;
import com.aspose.email.system.collections.generic.List;

class GoogleContactsRequest extends XmlResponseCommand
{
	protected List<Contact> contacts = new List<Contact>();

	/**
	 * Null before the first reply; each reply overwrites it.
	 */
	protected String pageToken;
	public final String sendRequest()
	{
		return pageToken;
	}

	GoogleContactsRequest(IBaseGmailClient provider)
	{
		super(provider);
		baseUrl = ByteStringHelper.decode(new byte[] {});
		httpMethod = ByteStringHelper.decode(new byte[] {});
	}

	@Override
	protected void collectParams(NameValueCollection parameters)
	{
		parameters.set(ByteStringHelper.decode(new byte[] {}), "30");
		// On the first request pageToken is null, so the token parameter is left out.
		if (!StringHelper.isNullOrEmpty(pageToken))
		{
			parameters.set(ByteStringHelper.decode(new byte[] {}), pageToken);
		}
		parameters.set(ByteStringHelper.decode(new byte[] {}), ByteStringHelper.decode(new byte[] {}));
	}

	@Override
	protected void readResponse(JsonReader reader, TextBuffer source)
	{
		pageToken = reader.getString(ByteStringHelper.decode(new byte[] {}));

		PropertyList entries = reader.findArray(ByteStringHelper.decode(new byte[] {}));

		// A reply without an entries array adds no contacts, but the token has already been
		// updated.
		if (entries == null)
		{
			return;
		}

		for (int i = 0; i < entries.getCount(); i++)
		{
			MailItemConverter converter = new MailItemConverter(entries.getItem(i));
			contacts.add(converter.toContact());
		}
	}

	public final Contact[] getContacts()
	{
		return contacts.toArray(new Contact[0]);
	}
}
