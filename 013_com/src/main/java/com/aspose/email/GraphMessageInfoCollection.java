/*
 * Builds a list of GraphMessageInfo items from one JSON array.
 */
package com.aspose.email;

import com.aspose.email.internal.json.JsonReader;
import com.aspose.email.internal.json.PropertyList;
import com.aspose.email.system.collections.generic.List;

/// <summary>
/// Respresents a collection of GraphMessageInfo objects.
/// </summary>
public final class GraphMessageInfoCollection extends List<GraphMessageInfo>
{

    public GraphMessageInfoCollection()
    {
    }

    /**
     * Each array element is converted in order by GraphMessageInfo.fromJson with the same
     * currentId and messageType; an empty array yields an empty collection.
     */
    static GraphMessageInfoCollection fromJson(JsonReader jreader, EntryIdentifier currentId, String messageType) {
        GraphMessageInfoCollection coll = new GraphMessageInfoCollection();
        PropertyList values = jreader.getArray(StringDecoder.decode(new byte[]{}));
        for (int i = 0; i < values.size(); i++) {
            coll.addItem(GraphMessageInfo.fromJson(values.get(i), currentId, messageType));
        }

        return coll;
    }
}
