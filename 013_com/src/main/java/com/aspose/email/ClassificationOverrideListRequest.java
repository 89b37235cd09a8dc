/*
 * Turns one page of a Graph listing into a list of classification overrides. The inherited paged
 * request fetches the page, and parsePage rebuilds the result from the page's item array. Each
 * item gets an encoded EntryIdentifier as its id, so later requests can recover the item id,
 * entity type and owner.
 */
package com.aspose.email;

import com.aspose.email.internal.json.JsonArray;
import com.aspose.email.internal.json.JsonReader;
import com.aspose.email.system.collections.generic.List;

class ClassificationOverrideListRequest extends PagedGraphRequest<List<ClassificationOverride>> {

    public ClassificationOverrideListRequest(SyncContext syncContext) {
        this(syncContext, null);
    }

    public ClassificationOverrideListRequest(SyncContext syncContext, ODataQueryBuilder queryBuilder) {
        super(syncContext, queryBuilder);

    }

    @Override
    public String getFilter() {
        return ClassificationOverride.marker;
    }

    @Override
    protected void parsePage(JsonReader page) {
        // The result is replaced rather than appended to, so after each call it holds only the
        // items of the page just parsed.
        setResult(new List<ClassificationOverride>());
        JsonArray items = page.getList(ResourceStringDecoder.decode(new byte[]{}));
        // A page without the item array leaves an empty list instead of failing.
        if (items != null) {
            for (JsonReader child : (Iterable<JsonReader>) (Iterable) items) {
                // Type 10, the item's raw id, no change key, the marker as entity type, and this
                // request's resource type and owner id are packed together. EntryIdentifier.decode
                // can later split them apart again.
                EntryIdentifier id = new EntryIdentifier(10, child.getValue(""), null, ClassificationOverride.marker, getResourceType(), getResourceId2());
                ClassificationOverride item = ClassificationOverride.fromJson(child);
                item.setId(EntryIdentifier.encodeId(id));
                getResult().addItem(item);
            }
        }
    }
}
