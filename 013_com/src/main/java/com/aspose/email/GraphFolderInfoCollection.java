/*
 * Builds a list of GraphFolderInfo items from one JSON array.
 */
package com.aspose.email;

import com.aspose.email.internal.json.JsonReader;
import com.aspose.email.internal.json.PropertyList;
import com.aspose.email.system.collections.generic.List;

/// <summary>
/// Respresents a collection of GraphFolderInfo objects.
/// </summary>

public final class GraphFolderInfoCollection extends List<GraphFolderInfo>
{

    public GraphFolderInfoCollection()
    {
    }

    /**
     * Converts each array element in order with GraphFolderInfo.fromJson, giving every element the
     * same currentId and messageType; an empty array yields an empty collection, and a null result
     * for an element is still passed to addItem.
     */
    static GraphFolderInfoCollection fromJson(JsonReader jreader, EntryIdentifier currentId, String messageType) {
        GraphFolderInfoCollection coll = new GraphFolderInfoCollection();
        PropertyList values = jreader.getArray(StringDecoder.decode(new byte[]{}));
        for (int i = 0; i < values.size(); i++) {
            coll.addItem(GraphFolderInfo.fromJson(values.get(i), currentId, messageType));
        }

        return coll;
    }
}
