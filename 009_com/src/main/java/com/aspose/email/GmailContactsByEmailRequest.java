/*
 * Narrows the paged contact listing of GmailContactsRequest to contacts whose first email address
 * has metadata with a string equal to the given email. It keeps the parent's query parameters and
 * page token and changes only how a response is filtered.
 */
package com.aspose.email;

import com.belvovio.parser.internal.core.common.runtime.util.json.JsonArray;
import com.belvovio.parser.internal.core.common.runtime.util.json.JsonNode;
import com.belvovio.parser.internal.encoding.unicode.TextBuffer;

class GmailContactsByEmailRequest extends GmailContactsRequest
{

	public GmailContactsByEmailRequest(IBaseGmailClient client, String email)
	{
		super(client);
		this.email = email;
	}

	private String email;

	@Override
	protected void onJsonResponse(JsonNode responseNode, TextBuffer buffer)
	{
		nextPageToken = responseNode.getString(StringDecoder.decode(new byte[] {}));
		JsonArray cArr = responseNode.findArray(StringDecoder.decode(new byte[] {}));
		if (cArr == null)
		{
			return;
		}
		for (int i = 0; i < cArr.size(); i++)
		{
			JsonNode cNode = cArr.get(i);
			JsonArray emailAddresses = cNode.findArray(StringDecoder.decode(new byte[] {}));
			// Contacts with no email addresses are skipped, and so are contacts whose first
			// address has no metadata object; later addresses are never checked.
			if (emailAddresses == null || emailAddresses.size() <= 0)
			{
				continue;
			}
			if (emailAddresses.get(0).findObject(StringDecoder.decode(new byte[] {})) == null)
			{
				continue;
			}
			JsonNode metadata = emailAddresses.get(0).findObject(StringDecoder.decode(new byte[] {}));
			// String.equals makes the match case-sensitive.
			if (email.equals(metadata.getString(StringDecoder.decode(new byte[] {}))))
			{
				contacts.add((new ContactReader(cNode)).read());
			}
		}
	}
}
