/*
 * Creates an Outlook category from an OutlookCategory and returns a new OutlookCategory built from
 * the server reply. The payload holds the display name and the color in lower case; the reply's
 * color is upper-cased back. The category's own id is parsed to pick the resource type and second
 * resource id, and the returned category gets a composite id built from the reply.
 */
package com.aspose.email;

import com.aspose.email.internal.json.JsonObject;

class CategoryCreateRequest extends GraphRequestExecutor<OutlookCategory> {
    private final CompositeEntryId categoryPath;
    private OutlookCategory category;
    public CategoryCreateRequest(GraphClientImpl client, OutlookCategory ctg) {
        super(client);
        this.category = ctg;
        // The id of the category being created is parsed only for routing; if it has no
        // generation, the base executor's resource values are used.
        this.categoryPath = CompositeEntryId.tryParse(category.getId());
    }

    @Override
    public String getPathSuffix() {
        return OutlookCategory.defaultValue;
    }

    @Override
    protected int getVersion() {
        return 1;
    }

    @Override
    public int getResourceType() {
        return (this.categoryPath != null && this.categoryPath.getGeneration() != 0) ? this.categoryPath.getGeneration() : super.getResourceType();
    }

    @Override
    public String getResourceId2() {
        return (this.categoryPath != null && this.categoryPath.getGeneration() != 0) ? this.categoryPath.getExtra() : super.getResourceId2();
    }

    @Override
    protected String getPayload() {
        JsonObject data = new JsonObject();
        data.put(XorStringDecoder.decode(new byte[] {}), (Object) category.getDisplayName());
        // The color is lower-cased for sending, and handleResponse upper-cases the reply's color,
        // so callers always see upper-case colors.
        data.put(XorStringDecoder.decode(new byte[] {}), (Object) category.getColor().toLowerCase());
        return data.toString();
    }

    @Override
    protected void handleResponse(String json) {
        JsonObject data = new JsonObject(json);
        // The new id uses kind 4 and the OutlookCategory.defaultValue path. It copies the parsed
        // input id's generation, or 0 when there is none, and its extra part only when that
        // generation is nonzero, otherwise null.
        CompositeEntryId compoundId = new CompositeEntryId(4, data.getString(""), null, OutlookCategory.defaultValue, categoryPath == null ? 0 : categoryPath.getGeneration(), (categoryPath != null && categoryPath.getGeneration() != 0) ? categoryPath.getExtra() : null);
        // -1 is only a placeholder color for the constructor; the next line overwrites it with the
        // reply's color.
        OutlookCategory result = new OutlookCategory(data.getString(XorStringDecoder.decode(new byte[] {})), -1);
        result.setColor(data.getString(XorStringDecoder.decode(new byte[] {})).toUpperCase());
        result.setId(CompositeEntryId.toId(compoundId));
        setResult(result);
    }
}
