/*
 * Wraps one OutlookCategory as a REST request. The constructor parses the category id into an
 * EntryIdentifier, which provides the filter path and, when its version is non-zero, the resource
 * type and owner id. The request body is a JSON object holding the display name and the
 * lower-cased color. The response is parsed into a new OutlookCategory with an upper-cased color
 * and an id encoded from a fresh EntryIdentifier.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.json.JsonReader;

/**
 * REST request for an Outlook category.
 */
class CategoryItem extends AbstractRestRequest<OutlookCategory> {
    private OutlookCategory outlookCategory;
    private final EntryIdentifier identifier;

    public CategoryItem(SyncContext syncContext, OutlookCategory category) {
        super(syncContext);
        outlookCategory = category;
        identifier = EntryIdentifier.parseId(category.getId());
    }

    @Override
    public String getFilter() {
        // The item id is always appended after the slash, with no blank check.
        return StringHelper.concat(new String[]{OutlookCategory.defaultValue, "/", identifier.getItemId()});
    }

    @Override
    protected int getOffset() {
        return 2;
    }

    @Override
    public int getResourceType() {
        return identifier != null && identifier.getVersion() != 0 ? identifier.getVersion() : super.getResourceType();
    }

    @Override
    public String getResourceId2() {
        return (identifier != null && identifier.getVersion() != 0) ? identifier.getOwnerId() : super.getResourceId2();
    }

    @Override
    protected String getBaseNamespace() {
        JsonReader node = new JsonReader();
        node.put(zbpb.a(new byte[]{}), (Object) outlookCategory.getDisplayName());
        node.put(zbpb.a(new byte[]{}), (Object) outlookCategory.getColor().toLowerCase());
        return node.toString();
    }

    @Override
    protected void onResponseText(String text) {
        JsonReader node = new JsonReader(text);
        // The new identifier uses type 4 and OutlookCategory.defaultValue. Its version falls back
        // to 0 when there is no request identifier, and the owner id is carried over only for a
        // non-zero version, matching getResourceId2.
        EntryIdentifier entryId = new EntryIdentifier(4, node.getString(""), null, OutlookCategory.defaultValue, identifier == null ? 0 : identifier.getVersion(), identifier != null && identifier.getVersion() != 0 ? identifier.getOwnerId() : null);
        OutlookCategory category = new OutlookCategory(node.getString(zbpb.a(new byte[]{})), -1);
        // The color is upper-cased here on read, while getBaseNamespace lower-cases it on write.
        category.setColor(node.getString(zbpb.a(new byte[]{})).toUpperCase());
        category.setId(EntryIdentifier.encodeId(entryId));

        setResult(category);
    }
}
