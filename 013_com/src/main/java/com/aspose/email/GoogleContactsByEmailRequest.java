/*
 * Narrows the paged contact listing to contacts whose first email entry equals the given address.
 * It keeps the parent's URL, parameters and page token handling and overrides only readResponse.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextBuffer;
import com.aspose.email.internal.json.JsonReader;
import com.aspose.email.internal.json.PropertyList;

class GoogleContactsByEmailRequest extends GoogleContactsRequest
{
	public GoogleContactsByEmailRequest(IBaseGmailClient provider, String email)
	{
		super(provider);
		emailAddress = email;
	}

	private String emailAddress;

	@Override
	protected void readResponse(JsonReader reader, TextBuffer source)
	{
		// The token is stored before the entries check, so a page without entries still advances
		// paging.
		pageToken = reader.getString(ByteStringHelper.decode(new byte[] {}));

		PropertyList entries = reader.findArray(ByteStringHelper.decode(new byte[] {}));

		if (entries == null)
		{
			return;
		}

		for (int i = 0; i < entries.getCount(); i++)
		{
			JsonReader contactReader = entries.getItem(i);

			PropertyList mails = contactReader.findArray(ByteStringHelper.decode(new byte[] {}));

			// Only the first item of each contact's email array is compared. Contacts with no
			// emails, or whose first item lacks the nested object, are skipped.
			if (mails != null && mails.getCount() > 0)
			{
				JsonReader mail = mails.getItem(0).findObject(ByteStringHelper.decode(new byte[] {}));

				if (mail == null)
				{
					continue;
				}

				String t = mail.getString(ByteStringHelper.decode(new byte[] {}));

				// String.equals is case-sensitive, so addresses that differ only in letter case do
				// not match.
				if (emailAddress.equals(t))
				{
					MailItemConverter converter = new MailItemConverter(contactReader);
					contacts.add(converter.toContact());
				}
			}
		}
	}
}
