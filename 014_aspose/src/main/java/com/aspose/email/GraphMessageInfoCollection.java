/*
 * Builds a message list from a response bag by reading one array and converting each element with
 * GraphMessageInfo.fromGraphItem, in array order, passing the same id and folderName to every
 * element.
 */
package com.aspose.email;

import com.aspose.email.internal.json.ContactSourceEntry;
import com.aspose.email.internal.json.JsonArray;
import com.aspose.email.system.collections.generic.List;

/** 
 Represents a collection of GraphMessageInfo objects. 
*/
public final class GraphMessageInfoCollection extends List<GraphMessageInfo>
{
	static GraphMessageInfoCollection fromResponse(ContactSourceEntry pb, ItemIdentifier id, String folderName)
	{
		GraphMessageInfoCollection coll = new GraphMessageInfoCollection();
		JsonArray ja = pb.getArray(ResourceStringReader.decodeString(new byte[] {}));
		// An empty array yields an empty collection.
		for (int i = 0; i < ja.size(); i++)
		{
			coll.addItem((GraphMessageInfo.fromGraphItem(ja.get(i), id, folderName)));
		}

		return coll;
	}

}
