/*
 * Lists classification overrides through the paged Graph base, using the ClassificationOverride
 * marker as filter. Each returned JSON node becomes a ClassificationOverride whose id is a base64
 * composite id of kind 10, carrying this request's resource type and second resource id.
 */
package com.aspose.email;

import com.aspose.email.internal.json.JsonObject;
import com.aspose.email.internal.json.JsonReader;
import com.aspose.email.internal.json.JsonArray;
import com.aspose.email.system.collections.generic.List;

/**
Enumerates the classification overrides.
*/
class ClassificationOverridesRequest extends PagedGraphRequest<List<ClassificationOverride>>
{
    public ClassificationOverridesRequest(GraphClientImpl context)
    {
        super(context);
    }

    @Override
    public String getFilter()
    {
        return ClassificationOverride.marker;
    }

    @Override
    protected void parsePage(JsonReader root)
    {
        // Each call replaces the result with a new list holding only this page's items; a missing
        // array leaves the list empty.
        setResult(new List<ClassificationOverride>());
        JsonArray nodes = root.getArray(XorStringDecoder.decode(new byte[] {}));
        if (nodes != null)
        {
            for (JsonObject node : (Iterable<JsonObject>) (Iterable) nodes)
            {
                // Kind 10 marks classification override ids
                CompositeEntryId entryId = new CompositeEntryId(
                        10,
                        node.getString(""),
                        null,
                        ClassificationOverride.marker,
                        getResourceType(),
                        getResourceId2());
                // The override's fields are read from the node's JSON text, and the composite id
                // set next replaces whatever id it carried.
                ClassificationOverride classification = ClassificationOverride.fromCalendarProperties(new com.aspose.email.internal.json.ContactSourceEntry(node.toString()));
                // Serialize the composite id as base64
                classification.setId(CompositeEntryId.toId(entryId));
                getResult().addItem(classification);
            }
        }
    }
}
