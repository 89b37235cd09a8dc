/*
 * Builds a folder list from a response bag by reading one array and converting each element with
 * GraphFolderInfo.fromPropertyBag, in array order, using the same id and fullPath for every
 * element.
 */
package com.aspose.email;

import com.aspose.email.internal.json.ContactSourceEntry;
import com.aspose.email.internal.json.JsonArray;
import com.aspose.email.system.collections.generic.List;

/** 
 Represents a collection of GraphFolderInfo objects. 
*/
public final class GraphFolderInfoCollection extends List<GraphFolderInfo>
{
	static GraphFolderInfoCollection fromResponse(ContactSourceEntry pb, ItemIdentifier id, String fullPath)
	{
		GraphFolderInfoCollection coll = new GraphFolderInfoCollection();
		JsonArray ja = pb.getArray(ResourceStringReader.decodeString(new byte[] {}));
		// An empty array yields an empty collection.
		for (int i = 0; i < ja.size(); i++)
		{
			coll.addItem(GraphFolderInfo.fromPropertyBag(ja.get(i), id, fullPath));
		}

		return coll;
	}

}
