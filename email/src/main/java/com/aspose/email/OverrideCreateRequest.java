/*
 * Sends a ClassificationOverride to the ClassificationOverride.marker path and returns the
 * override parsed from the reply with a composite id. The payload comes from
 * ClassificationOverride.toCalendarProperties with one entry removed. The override's own id is
 * parsed for resource routing, and that routing is reused in the returned id. GraphClientImpl uses
 * this request for create, create-or-update and update alike.
 */
package com.aspose.email;

import com.aspose.email.internal.json.ContactSourceEntry;
import com.aspose.email.internal.json.JsonObject;

class OverrideCreateRequest extends GraphRequestExecutor<ClassificationOverride> {
    private final CompositeEntryId overridePath;
    private ClassificationOverride override;

    public OverrideCreateRequest(GraphClientImpl client, ClassificationOverride override) {
        super(client);
        this.override = override;
        // A generation in the parsed id of the override being sent selects the resource type and
        // second resource id; without one, the base executor's values apply.
        this.overridePath = CompositeEntryId.tryParse(override.getId());
    }

    @Override
    public String getPathSuffix() {
        return ClassificationOverride.marker;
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
        JsonObject data = ClassificationOverride.toCalendarProperties(this.override);
        // One entry is dropped from the serialized override, only when present, before the JSON is
        // sent.
        if (data.containsKey("")) {
            data.remove("");
        }
        return data.toString();
    }

    @Override
    protected void handleResponse(String json) {
        ContactSourceEntry data = new ContactSourceEntry(json);
        // The new id uses kind 10 and the marker path. Its generation and extra are whatever
        // getResourceType and getResourceId2 return for this request, so a routed override keeps
        // its routing.
        CompositeEntryId compoundId = new CompositeEntryId(10, data.getString(""), null, ClassificationOverride.marker, getResourceType(), getResourceId2());
        ClassificationOverride result = ClassificationOverride.fromCalendarProperties(data);
        result.setId(CompositeEntryId.toId(compoundId));
        setResult(result);
    }
}
