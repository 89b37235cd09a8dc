/*
 * Retrieves one notebook: the constructor rejects blank ids, the filter addresses the notebook by
 * item id, and the JSON response becomes a GraphNotebook whose id is encoded with this request's
 * resource type and owner.
 */
package com.aspose.email;

import com.aspose.email.internal.json.JsonReader;
import com.aspose.ms.System.StringHelper;

class NotebookRequest extends AbstractRestRequest<GraphNotebook>
{
    private final EntryIdentifier resourceId;

    public NotebookRequest(GraphClientImpl clientToUse, String resourceId)
    {
        super(clientToUse);
        if (resourceId == null)
            resourceId = "";

        // Null was mapped to an empty string above, so whitespace-only ids are rejected as well.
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

        // A blank item id leaves the bare entity type; otherwise GraphNotebook.entityName replaces
        // the parsed entity type, giving entityName/id.
        String filter = StringHelper.trim(objectId).length() == 0 ?
                resourceId.getEntityType() : StringHelper.concat(new String[]{GraphNotebook.entityName,
                "/", resourceId.getItemId()});

        return filter;
    }

    @Override
    public int getResourceType()
    {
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
        setResult(GraphNotebook.fromJson(reader));
        // Type 12 is fixed here, while resource type and owner come through the overrides, so a
        // version of 0 yields the base class values.
        EntryIdentifier entryId = new EntryIdentifier(12,
                reader.getString(""), null, GraphNotebook.entityName,
                getResourceType(), getResourceId2());

        getResult().setId(EntryIdentifier.encodeId(entryId));
    }

}
