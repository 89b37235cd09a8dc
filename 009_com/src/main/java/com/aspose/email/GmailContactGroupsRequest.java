/*
 * Lists contact groups with no query parameters, turning each element of one response array into a
 * GoogleContactGroup with an id and a name.
 */
package com.aspose.email;

import com.belvovio.parser.internal.core.common.runtime.util.json.JsonArray;
import com.belvovio.parser.internal.core.common.runtime.util.json.JsonNode;
import com.belvovio.parser.internal.encoding.unicode.TextBuffer;
import com.belvovio.parser.internal.core.common.runtime.util.web.QueryParams;

class GmailContactGroupsRequest extends GmailJsonRequest
{

	GmailContactGroupsRequest(IBaseGmailClient client)
	{
		super(client);
		requestUri = StringDecoder.decode(new byte[] {});
		requestMethod = StringDecoder.decode(new byte[] {});
	}

	/**
	 * Groups from every handled response are appended to this one collection, which is never
	 * cleared, and getGroups returns it directly.
	 */
	protected ContactGroupCollection groups = new ContactGroupCollection();

	@Override
	protected void fillQueryParams(QueryParams params)
	{
	}

	@Override
	protected void onJsonResponse(JsonNode responseNode, TextBuffer buffer)
	{
		JsonArray responses = responseNode.getArray(StringDecoder.decode(new byte[] {}));
		for (int i = 0; i < responses.size(); i++)
		{
			JsonNode contactGroup = responses.get(i);
			GoogleContactGroup group = new GoogleContactGroup();
			// The group is added before its id and name are set; since the collection holds the
			// same object, the later setters still show in it.
			groups.addItem(group);
			group.setId(contactGroup.getString(StringDecoder.decode(new byte[] {})));
			group.setName(contactGroup.getString(StringDecoder.decode(new byte[] {})));
		}
	}

	public final ContactGroupCollection getGroups()
	{
		return groups;
	}
}
