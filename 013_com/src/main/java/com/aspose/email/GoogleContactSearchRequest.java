/*
 * Parses one page of a contact search response: it stores the token for the next page and adds to
 * the inherited contacts list only those entries whose first nested item carries an email value
 * equal to the address given at construction.
 */
package com.aspose.email;

import com.aspose.email.internal.json.DataNode;
import com.aspose.email.internal.json.JsonArray;
import com.aspose.email.internal.text.StringBuilderWrapper;

class GoogleContactSearchRequest extends GoogleContactsBase
{
	private String email;
	public GoogleContactSearchRequest(IBaseGmailClient client, String email)
	{
		super(client);
		this.email = email;
	}

	@Override
	protected void onParsed(DataNode node, StringBuilderWrapper writer)
	{
		nextPageToken = node.getString(StringDecoder.decode(new byte[]{}));
		JsonArray array = node.getArray(StringDecoder.decode(new byte[]{}));
		if (array == null) return;
		for (int i = 0; i < array.size(); i++)
		{
			DataNode entryNode = array.getItem(i);
			JsonArray items = entryNode.getArray(StringDecoder.decode(new byte[]{}));
			// An entry is skipped if its nested array is missing or empty, or if the array's first
			// item lacks the child node, so entries with no address never reach the comparison
			// below.
			if (items == null || items.size() <= 0 || items.getItem(0).getNode(StringDecoder.decode(new byte[]{})) == null)
				continue;
			DataNode emailNode = items.getItem(0).getNode(StringDecoder.decode(new byte[]{}));
			// keep only contacts whose first entry matches the searched address
			if (email.equals(emailNode.getString(StringDecoder.decode(new byte[]{})))) contacts.add(new ContactBase(entryNode).toContact());
		}
	}
}
