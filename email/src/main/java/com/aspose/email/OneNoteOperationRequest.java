/*
 * Requests a OneNote operation by a resource ID that is parsed once into an EntryIdentifier. That
 * identifier drives the request's filter path, resource type and owner ID. The JSON response
 * becomes the result, whose ID is re-encoded as an EntryIdentifier.
 */
package com.aspose.email;

import com.aspose.email.internal.json.JsonReader;
import com.aspose.ms.System.StringHelper;

class OneNoteOperationRequest extends AbstractRestRequest<GraphOnenoteOperation>
{
    private final EntryIdentifier resourceId;

    public OneNoteOperationRequest(SyncContext clientToUse, String resourceId)
    {
        super(clientToUse);

        // A null ID is treated as empty, and an empty or whitespace-only ID throws before parsing.
        if (resourceId == null)
            resourceId = "";
        if ("".equals(StringHelper.trim(resourceId)))
            throw new AsposeArgumentException("Parameter '{0}' is not specified", ByteStringHelper.decode(new byte[]{}));

        this.resourceId = EntryIdentifier.parseId(resourceId);
    }

    @Override
    public String getFilter()
    {
        String objectId = resourceId.getItemId();
        if (objectId == null)
            objectId = "";

        // A blank item ID gives the bare entity type. Item "abc" gives
        // GraphOnenoteOperation.entityType + "/abc".
        String filter = StringHelper.trim(objectId).length() == 0 ?
                resourceId.getEntityType() : StringHelper.concat(new String[]{GraphOnenoteOperation.entityType,
                "/", resourceId.getItemId()});

        return filter;
    }

    @Override
    public int getResourceType()
    {
        // A nonzero version in the parsed ID overrides the base class's resource type.
        // getResourceId2 switches to the ID's owner the same way.
        return resourceId != null && resourceId.getVersion() != 0 ? resourceId.getVersion()
                : super.getResourceType();
    }

    @Override
    public String getResourceId2()
    {
        return resourceId != null && resourceId.getVersion() != 0 ? resourceId.getOwnerId()
                : super.getResourceId2();
    }

    @Override
    protected void onResponseText(String body)
    {
        JsonReader reader = new JsonReader(body);
        setResult(GraphOnenoteOperation.fromJson(reader));
        // The result's ID wraps a string read from the same reader, together with this request's
        // resource type and owner.
        EntryIdentifier entryId = new EntryIdentifier(13,
                reader.getString(""), null, GraphOnenoteOperation.entityType,
                getResourceType(), getResourceId2());

        getResult().setId(EntryIdentifier.encodeId(entryId));
    }

}
