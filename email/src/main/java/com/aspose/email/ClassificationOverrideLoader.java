/*
 * Pages through classification overrides at a fixed marker path and builds a list of
 * ClassificationOverride objects from each response page.
 */
package com.aspose.email;

import com.aspose.email.internal.json.ContactSourceEntry;
import com.aspose.email.internal.json.JsonArray;
import com.aspose.email.system.collections.generic.List;

class ClassificationOverrideLoader extends PagedRequest<List<ClassificationOverride>> {

    public ClassificationOverrideLoader(GraphClientImpl client) {
        this(client, null);
    }

    public ClassificationOverrideLoader(GraphClientImpl client, ODataQueryBuilder parameters) {
        super(client, parameters);
    }

    @Override
    public String getPath() {
        return ClassificationOverride.marker;
    }

    @Override
    protected void readPage(ContactSourceEntry json) {
        // A fresh list replaces the result on every page, so the result holds only the current
        // page's entries.
        List<ClassificationOverride> list = new List<ClassificationOverride>();
        setResult(list);

        JsonArray array = json.getArray(ResourceStringReader.decodeString(new byte[] {}));
        // A missing array leaves the result as an empty list.
        if (array != null) {
            for (Object obj : array) {
                ContactSourceEntry entry = (ContactSourceEntry)obj;
                // Each override's id encodes kind 10, the entry's id, the marker, and the
                // request's resource type and secondary id.
                ItemIdentifier identifier = new ItemIdentifier(10, entry.getId(""), null, ClassificationOverride.marker, getResourceType(), getResourceId2());
                ClassificationOverride ov = ClassificationOverride.fromCalendarProperties(entry);
                ov.setId(ItemIdentifier.encodeOrNull(identifier));
                getResult().addItem(ov);
            }
        }
    }
}
