package com.aspose.email;

import com.aspose.email.internal.json.JsonObject;
import com.aspose.email.internal.json.NodeList2;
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
        return ClassificationOverride.RESOURCE_PATH;
    }

    @Override
    protected void processPage(JsonObject root)
    {
        setResult(new List<ClassificationOverride>());
        NodeList2 nodes = root.getArray(XorStringDecoder.decode(new byte[] {}));
        if (nodes != null)
        {
            for (JsonObject node : (Iterable<JsonObject>) (Iterable) nodes)
            {
                // Kind 10 marks classification override ids
                CompositeEntryId entryId = new CompositeEntryId(
                        10,
                        node.getString(""),
                        null,
                        ClassificationOverride.RESOURCE_PATH,
                        getResourceType(),
                        getResourceId2());
                ClassificationOverride classification = ClassificationOverride.fromDictionary(node);
                // Serialize the composite id as base64
                classification.setId(CompositeEntryId.toId(entryId));
                getResult().addItem(classification);
            }
        }
    }
}
