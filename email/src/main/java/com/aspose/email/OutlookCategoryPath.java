/*
 * Fetches one Outlook category through the Graph client. The parsed key supplies only the id
 * segment of the path; the prefix is always OutlookCategory.defaultValue. handleResponse reads the
 * name and color from the JSON and assigns a new kind-4 composite id.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.json.JsonObject;

class OutlookCategoryPath extends GraphRequestExecutor<OutlookCategory> {
    private CompositeEntryId key;

    public OutlookCategoryPath(GraphClientImpl graphClient, String entryId) {
        super(graphClient);
        key = CompositeEntryId.tryParse(entryId);
    }

    @Override
    public String getPathSuffix() {
        return StringHelper.concat(new String[] { OutlookCategory.defaultValue, "/", key.getId() });
    }

    @Override
    public int getResourceType() {
        return key != null && key.getGeneration() != 0 ? key.getGeneration() : super.getResourceType();
    }

    @Override
    public String getResourceId2() {
        return key != null && key.getGeneration() != 0 ? key.getExtra() : super.getResourceId2();
    }

    @Override
    protected void handleResponse(String raw) {

        JsonObject obj = new JsonObject(raw);
        // This id takes generation and extra directly from the key, using 0 and null when the key
        // is null and null extra when the generation is 0, while the collection path uses the
        // executor's resource values.
        CompositeEntryId id = new CompositeEntryId(4, obj.getString(""), null, OutlookCategory.defaultValue, key == null ? 0 : key.getGeneration(), key != null && key.getGeneration() != 0 ? key.getExtra() : null);
        OutlookCategory output = new OutlookCategory(obj.getString(XorStringDecoder.decode(new byte[] {})), -1);
        output.setColor(obj.getString(XorStringDecoder.decode(new byte[] {})).toUpperCase());
        output.setId(CompositeEntryId.toId(id));
        setResult(output);
    }
}
