/*
 * Lists the mailbox's Outlook categories page by page through the Graph client. getFilter always
 * returns OutlookCategory.defaultValue as the path. parsePage builds a fresh list and turns each
 * JSON item into an OutlookCategory. Each category's id is a kind-4 composite id scoped by the
 * executor's resource values.
 */
package com.aspose.email;

import com.aspose.email.internal.json.JsonObject;
import com.aspose.email.internal.json.JsonReader;
import com.aspose.email.internal.json.JsonArray;
import com.aspose.email.system.collections.generic.List;

class OutlookCategoryCollectionPath extends PagedGraphRequest<List<OutlookCategory>> {
    public OutlookCategoryCollectionPath(GraphClientImpl graphClient) {
        super(graphClient);
    }

    @Override
    public String getFilter() {
        return OutlookCategory.defaultValue;
    }

    @Override
    protected void parsePage(JsonReader obj) {
        // A new list is set for every page, so a page without the array yields an empty list.
        setResult(new List<OutlookCategory>());
        JsonArray array = obj.getArray(XorStringDecoder.decode(new byte[] {}));
        if (array != null) {
            for (JsonObject item : (Iterable<JsonObject>) (Iterable) array) {
                CompositeEntryId id = new CompositeEntryId(4, item.getString(""), null, OutlookCategory.defaultValue, getResourceType(), getResourceId2());
                OutlookCategory categ = new OutlookCategory(item.getString(XorStringDecoder.decode(new byte[] {})), -1);
                // The color string read from the item is upper-cased before it is stored.
                categ.setColor(item.getString(XorStringDecoder.decode(new byte[] {})).toUpperCase());
                categ.setId(CompositeEntryId.toId(id));
                getResult().addItem(categ);
            }
        }
    }
}
