/*
 * Turns each element of one array in a Graph JSON response into a GraphMessageInfo via
 * createFromPropertyTree, keeping array order and passing every element the caller's entry ID and
 * change key.
 */
package com.aspose.email;

import com.aspose.email.internal.json.JsonArray;
import com.aspose.email.internal.json.JsonObject;
import com.aspose.email.system.collections.generic.List;

public final class GraphMessageInfoCollection extends List<GraphMessageInfo>
{
	static GraphMessageInfoCollection fromResponse(JsonObject jsonObject, EntryId entryId, String changeKey)
	{
		GraphMessageInfoCollection messages = new GraphMessageInfoCollection();

		JsonArray jsonArray = jsonObject.getArray(StringDecoder.decode(new byte[]{}));
		for (int index = 0; index < jsonArray.size(); index++)
		{
			GraphMessageInfo message = GraphMessageInfo.createFromPropertyTree(jsonArray.get(index), entryId, changeKey);
			messages.addItem(message);
		}

		return messages;
	}
}
