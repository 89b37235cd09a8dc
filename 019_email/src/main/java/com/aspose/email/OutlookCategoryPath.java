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
    public String getBody() {
        return StringHelper.concat(new String[] { OutlookCategory.defaultValue, "/", key.getId() });
    }

    @Override
    public int getResource2() {
        return key != null && key.getGeneration() != 0 ? key.getGeneration() : super.getResource2();
    }

    @Override
    public String getResourceId2() {
        return key != null && key.getGeneration() != 0 ? key.getExtra() : super.getResourceId2();
    }

    @Override
    protected void setRawBody(String raw) {

        JsonObject obj = new JsonObject(raw);
        CompositeEntryId id = new CompositeEntryId(4, obj.getString(""), null, OutlookCategory.defaultValue, key == null ? 0 : key.getGeneration(), key != null && key.getGeneration() != 0 ? key.getExtra() : null);
        OutlookCategory output = new OutlookCategory(obj.getString(XorStringDecoder.decode(new byte[] {})), -1);
        output.setColor(obj.getString(XorStringDecoder.decode(new byte[] {})).toUpperCase());
        output.setId(CompositeEntryId.toId(id));
        setResult(output);
    }
}
