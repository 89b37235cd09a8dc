/*
 * Creates an Outlook category. It sends the display name and the lowercased colour as JSON, then
 * builds a fresh OutlookCategory from the reply with the colour uppercased and the id replaced by
 * an encoded type-4 identifier. The category's existing id is parsed only to choose the resource
 * scope; the request path is always OutlookCategory.defaultValue.
 */
package com.aspose.email;

import com.aspose.email.internal.json.JsonReader;

class CategoryTask extends AbstractRestRequest<OutlookCategory> {
    private OutlookCategory category;
    private final EntryIdentifier path;

    public CategoryTask(SyncContext context, OutlookCategory category) {
        super(context);
        this.category = category;
        // category must not be null, since getId is called on it; a null result from parseId is
        // handled by the guards below.
        this.path = EntryIdentifier.parseId(category.getId());
    }

    @Override
    public String getFilter() {
        return OutlookCategory.defaultValue;
    }

    @Override
    protected int getOffset() {
        return 1;
    }

    @Override
    public int getResourceType() {
        return path != null && path.getVersion() != 0 ? path.getVersion() : super.getResourceType();
    }

    @Override
    public String getResourceId2() {
        return path != null && path.getVersion() != 0 ? path.getOwnerId() : super.getResourceId2();
    }

    @Override
    protected String getBaseNamespace() {
        JsonReader result = new JsonReader();
        result.put(ResourceStringDecoder.decode(new byte[] {}), (Object) category.getDisplayName());
        // The colour is lowercased for the request and uppercased when read back, so the caller
        // sees uppercase. getColor must not return null, or toLowerCase throws.
        result.put(ResourceStringDecoder.decode(new byte[] {}), (Object) category.getColor().toLowerCase());
        return result.toString();
    }

    @Override
    protected void onResponseText(String response) {
        JsonReader reader = new JsonReader(response);
        // Unlike the overrides above, a null path or version 0 gives version 0 and a null owner
        // here rather than the base class values. For example, a parsed path with version 0 yields
        // version 0 and owner null.
        EntryIdentifier identifier = new EntryIdentifier(4, reader.getString(""), null, OutlookCategory.defaultValue, path == null ? 0 : path.getVersion(), path != null && path.getVersion() != 0 ? path.getOwnerId() : null);
        OutlookCategory result = new OutlookCategory(reader.getString(ResourceStringDecoder.decode(new byte[] {})), -1);
        result.setColor(reader.getString(ResourceStringDecoder.decode(new byte[] {})).toUpperCase());
        // The id comes only from the reply's item id and the path scope, not from the category
        // passed in.
        result.setId(EntryIdentifier.encodeId(identifier));
        setResult(result);
    }
}
