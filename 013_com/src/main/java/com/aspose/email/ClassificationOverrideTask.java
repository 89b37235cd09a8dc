/*
 * Sends a ClassificationOverride as JSON and turns the JSON reply into a new
 * ClassificationOverride whose id is an encoded EntryIdentifier of type 10. The override's own id
 * is parsed once in the constructor. That parsed identifier sets the resource type and owner id
 * for both the request and the reply's identifier, so the result keeps the scope that the caller's
 * id named.
 */
package com.aspose.email;

import com.aspose.email.internal.json.JsonReader;

class ClassificationOverrideTask extends AbstractRestRequest<ClassificationOverride> {
    private ClassificationOverride override;
    private final EntryIdentifier path;

    public ClassificationOverrideTask(SyncContext context, ClassificationOverride override) {
        super(context);
        this.override = override;
        // parseId may yield null here; both resource overrides check for null before reading from
        // it.
        this.path = EntryIdentifier.parseId(override.getId());
    }

    @Override
    public String getFilter() {
        return ClassificationOverride.marker;
    }

    @Override
    protected int getOffset() {
        return 1;
    }

    @Override
    public int getResourceType() {
        // A parsed path with a nonzero version supplies the type. With version 0 or a null path,
        // the base class value is used, so an id with version 3 routes as type 3.
        return path != null && path.getVersion() != 0 ? path.getVersion() : super.getResourceType();
    }

    @Override
    public String getResourceId2() {
        // Uses the same nonzero-version test as getResourceType, so the type and the owner always
        // come from the same source.
        return path != null && path.getVersion() != 0 ? path.getOwnerId() : super.getResourceId2();
    }

    @Override
    protected String getBaseNamespace() {
        JsonReader result = ClassificationOverride.toDictionary(override);
        if (result.hasKey("")) {
            result.append("");
        }
        return result.toString();
    }

    @Override
    protected void onResponseText(String response) {
        JsonReader reader = new JsonReader(response);
        // The type and owner come from the overrides above, so the new id is scoped the same way
        // as the request.
        EntryIdentifier identifier = new EntryIdentifier(10, reader.getString(""), null, ClassificationOverride.marker, getResourceType(), getResourceId2());
        ClassificationOverride result = ClassificationOverride.fromDictionary(reader);
        // Whatever id fromDictionary read is overwritten with the encoded identifier.
        result.setId(EntryIdentifier.encodeId(identifier));
        this.setResult(result);
    }
}
