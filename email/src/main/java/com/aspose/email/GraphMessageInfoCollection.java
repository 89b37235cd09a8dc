package com.aspose.email;

import com.aspose.email.internal.json.JsonObject;
import com.aspose.email.internal.json.JsonArray;
import com.aspose.email.system.collections.generic.List;

/// <summary>
/// Represents collection of message information.
/// </summary>
public final class GraphMessageInfoCollection extends List<GraphMessageInfo> {
    // convert from json representation

    /// <summary>
    /// Converts json to messages information.
    /// </summary>
    /// <param name="json">Json with messages object.</param>
    /// <param name="parentId">Parent folder identifier.</param>
    /// <returns>Collection of messages information.</returns>
    static GraphMessageInfoCollection fromJson(JsonObject json, CompositeEntryId entryId, String parentId) {

        GraphMessageInfoCollection list = new GraphMessageInfoCollection();
        JsonArray items = json.getArray(XorStringDecoder.decode(new byte[] {
        }));
        for (int i = 0; i < items.size(); i++) {
            list.addItem(GraphMessageInfo.createFromPropertyTree(items.getObject(i), new EntryId(entryId.getKind(), entryId.getId(), entryId.getQuotedKey(), entryId.getPrefix(), entryId.getGeneration(), entryId.getExtra()), parentId));
        }

        return list;
    }
}
