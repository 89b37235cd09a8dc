/*
 * Turns each element of one array in a Graph JSON response into a GraphFolderInfo, all sharing the
 * caller's entry ID and change key.
 */
package com.aspose.email;

import com.aspose.email.internal.json.JsonArray;
import com.aspose.email.internal.json.JsonObject;
import com.aspose.email.system.collections.generic.List;

public final class GraphFolderInfoCollection extends List<GraphFolderInfo> {
	static GraphFolderInfoCollection fromResponse(JsonObject jsonObject, EntryId entryId, String changeKey) {
		GraphFolderInfoCollection folders = new GraphFolderInfoCollection();

		JsonArray jsonArray = jsonObject.getArray(StringDecoder.decode(new byte[]{}));
		for (int index = 0; index < jsonArray.size(); index++)
		{
			// A null result from GraphFolderInfo.fromResponse is added to the list as it is.
			folders.addItem(GraphFolderInfo.fromResponse(jsonArray.get(index), entryId, changeKey));
		}

		return folders;
	}

}
