/*
 * Loads information about one folder over REST and turns the reply into a GraphFolderInfo. The
 * endpoint is the parent identifier's entity type and item id plus a decoded suffix, the request
 * body is a JSON object carrying the folder's own item id, and onResponseText parses the reply
 * with the parent identifier and its entity type attached.
 */
package com.aspose.email;

import com.aspose.email.internal.json.JsonReader;
import com.aspose.email.internal.b.StringExtensions;

class GraphFolderInfoLoader extends AbstractRestRequest<GraphFolderInfo> {
    public GraphFolderInfoLoader(SyncContext syncContext, String locationId, String parentLocationId) {
        super(syncContext);

        parentLocation = EntryIdentifier.parseId(parentLocationId);
        location = EntryIdentifier.parseId(locationId);
    }

    final EntryIdentifier parentLocation;
    final EntryIdentifier location;

    @Override
    public String getEndpoint() {
        return StringExtensions.concat(new String[]{parentLocation.getEntityType(), "/",
                parentLocation.getItemId(), ResourceStringDecoder.decode(new byte[]{})});
    }

    @Override
    protected int getOffset() {
        return 1;
    }

    /**
     * A parent version of zero keeps the base class's resource type and second resource id; any
     * other version is sent as the resource type, with the parent's owner id as the second id.
     */
    @Override
    public int getResourceType() {
        return parentLocation == null || parentLocation.getVersion() == 0 ? super.getResourceType() : parentLocation.getVersion();
    }

    @Override
    public String getResourceId2() {
        return parentLocation == null || parentLocation.getVersion() == 0 ? super.getResourceId2() : parentLocation.getOwnerId();
    }

    @Override
    protected String getBaseNamespace() {
        JsonReader json = new JsonReader();

        json.put(ResourceStringDecoder.decode(new byte[]{}), (Object) location.getItemId());

        return json.toString();
    }

    @Override
    protected void onResponseText(String text) {
        setResult(GraphFolderInfo.fromJson(new JsonReader(text), parentLocation, parentLocation.getEntityType()));
    }
}
