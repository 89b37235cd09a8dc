/*
 * Requests contacts one page at a time. fillQueryParams asks for pages of 30 and adds the token
 * stored from the previous response. onJsonResponse stores the new token and appends each contact
 * that ContactReader reads, so contacts build up across pages in one list.
 */
package com.aspose.email;

import com.belvovio.parser.internal.collections.generic.GenericList;
import com.belvovio.parser.internal.core.common.runtime.util.json.JsonArray;
import com.belvovio.parser.internal.core.common.runtime.util.json.JsonNode;
import com.belvovio.parser.internal.conversion.InternalStrings;
import com.belvovio.parser.internal.encoding.unicode.TextBuffer;
import com.belvovio.parser.internal.core.common.runtime.util.web.QueryParams;

class GmailContactsRequest extends GmailJsonRequest
{

	GmailContactsRequest(IBaseGmailClient client)
	{
		super(client);
		requestUri = StringDecoder.decode(new byte[] {});
		requestMethod = StringDecoder.decode(new byte[] {});
	}

	protected GenericList<Contact> contacts = new GenericList<Contact>();

	protected String nextPageToken;

	@Override
	protected void fillQueryParams(QueryParams params)
	{
		params.add(StringDecoder.decode(new byte[] {}), "30");
		// The token is sent only when non-empty, so the first call, made before any response,
		// requests the first page.
		if (!InternalStrings.isNullOrEmpty(nextPageToken))
		{
			params.add(StringDecoder.decode(new byte[] {}), nextPageToken);
		}
		params.add(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
	}

	@Override
	protected void onJsonResponse(JsonNode responseNode, TextBuffer buffer)
	{
		// Every response replaces the token, and it is stored even when the contact array is
		// missing.
		nextPageToken = responseNode.getString(StringDecoder.decode(new byte[] {}));
		JsonArray cArr = responseNode.findArray(StringDecoder.decode(new byte[] {}));
		if (cArr == null)
		{
			return;
		}
		for (int i = 0; i < cArr.size(); i++)
		{
			JsonNode cNode = cArr.get(i);
			contacts.add((new ContactReader(cNode)).read());
		}
	}

	public final String getNextPageToken()
	{
		return nextPageToken;
	}

	public final Contact[] getContacts()
	{
		return contacts.toArray(new Contact[0]);
	}
}
