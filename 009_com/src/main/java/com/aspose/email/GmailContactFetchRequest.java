/*
 * Fetches a single contact: the constructor builds the request URI from the name part of a tagged
 * id, and ContactReader parses the JSON response into a Contact.
 */
package com.aspose.email;

import com.belvovio.parser.internal.core.common.runtime.util.json.JsonNode;
import com.belvovio.parser.internal.encoding.unicode.TextBuffer;
import com.belvovio.parser.internal.core.common.runtime.util.web.QueryParams;

class GmailContactFetchRequest extends GmailJsonRequest
{

	public GmailContactFetchRequest(IBaseGmailClient client, String id)
	{
		super(client);
		TaggedValue2 taggedId = TaggedValue2.parseTagged(id);
		requestUri = StringDecoder.decode(new byte[] {}) + taggedId.getName();
		requestMethod = StringDecoder.decode(new byte[] {});
	}

	private Contact contact;

	@Override
	protected void fillQueryParams(QueryParams params)
	{
		params.add(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
	}

	@Override
	protected void onJsonResponse(JsonNode responseNode, TextBuffer buffer)
	{
		// getContact returns null until this handler has run, and any later response replaces the
		// stored contact.
		contact = (new ContactReader(responseNode)).read();
	}

	public final Contact getContact()
	{
		return contact;
	}
}
