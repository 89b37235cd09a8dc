package com.aspose.email;

import com.aspose.email.internal.json.JsonObject;
import com.aspose.email.internal.json.JsonArray;
import com.aspose.email.system.collections.generic.List;

/// <summary>
/// Represents collection of folders information.
/// </summary>
public final class GraphFolderInfoCollection extends List<GraphFolderInfo> {
    // convert from json representation

    /// <summary>
    /// Converts json to folders information.
    /// </summary>
    /// <param name="json">Json with folders object.</param>
    /// <param name="parentId">Parent folder identifier.</param>
    /// <returns>Collection of folders information.</returns>
    static GraphFolderInfoCollection fromJson(JsonObject json, CompositeEntryId entryId, String parentId) {

        GraphFolderInfoCollection list = new GraphFolderInfoCollection();
        JsonArray items = json.getArray(XorStringDecoder.decode(new byte[] {
        }));
        for (int i = 0; i < items.size(); i++) {
            list.addItem(GraphFolderInfo.fromJson(items.getObject(i), entryId, parentId));
        }

        return list;
    }
}
