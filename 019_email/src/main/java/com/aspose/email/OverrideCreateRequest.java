package com.aspose.email;

import com.aspose.email.internal.json.JsonObject;

class OverrideCreateRequest extends GraphRequestExecutor<ClassificationOverride> {
    private final CompositeEntryId overridePath;
    private ClassificationOverride override;

    public OverrideCreateRequest(GraphClientImpl client, ClassificationOverride override) {
        super(client);
        this.override = override;
        this.overridePath = CompositeEntryId.tryParse(override.getId());
    }

    @Override
    public String getPathSuffix() {
        return ClassificationOverride.defaultKey;
    }

    @Override
    protected int getVersion() {
        return 1;
    }

    @Override
    public int getResourceType() {
        return (this.overridePath != null && this.overridePath.getGeneration() != 0) ? this.overridePath.getGeneration() : super.getResourceType();
    }

    @Override
    public String getResourceId2() {
        return (this.overridePath != null && this.overridePath.getGeneration() != 0) ? this.overridePath.getExtra() : super.getResourceId2();
    }

    @Override
    protected String getPayload() {
        JsonObject data = ClassificationOverride.toDictionary(this.override);
        if (data.containsKey("")) {
            data.remove("");
        }
        return data.toString();
    }

    @Override
    protected void handleResponse(String json) {
        JsonObject data = new JsonObject(json);
        CompositeEntryId compoundId = new CompositeEntryId(10, data.getString(""), null, ClassificationOverride.defaultKey, getResourceType(), getResourceId2());
        ClassificationOverride result = ClassificationOverride.fromDictionary(data);
        result.setId(CompositeEntryId.toId(compoundId));
        setResult(result);
    }
}
