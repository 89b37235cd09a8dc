/*
 * Retrieves one task as a MapiTask: the constructor parses the id, the filter addresses the task
 * by entity type and item id, and the converted result gets an object URI encoded from the parsed
 * id and the response.
 */
package com.aspose.email;

import com.aspose.email.internal.json.JsonReader;
import com.aspose.email.internal.text.TextBuffer;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.exceptions.ArgumentException;

class TaskRequest extends AbstractRestRequest<MapiTask>
{
    private final EntryIdentifier resourceId;

    public TaskRequest(SyncContext clientToUse, String resourceId)
    {
        super(clientToUse);

        // Unlike the Graph client requests this one takes a SyncContext; only null or empty ids
        // are rejected, so a whitespace-only id still reaches parseId.
        if (StringHelper.isNullOrEmpty(resourceId))
            throw new ArgumentException(ByteStringHelper.decode(new byte[]{}));

        this.resourceId = EntryIdentifier.parseId(resourceId);
    }

    @Override
    public String getFilter()
    {
        String objectId = resourceId.getItemId();
        if (objectId == null)
            objectId = "";

        // A blank item id yields only the entity type; otherwise a slash and the item id follow
        // it.
        String filter = new TextBuffer().append(resourceId.getEntityType()).
                append(StringHelper.trim(objectId).length() == 0 ?
                        "" : StringHelper.concat(new String[]{"/", resourceId.getItemId()}))
                .toString();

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
        setResult(MapiTaskConverter.fromContent(reader));
        // Only the two id fields come from the response; type, entity type, raw version and owner
        // are copied from the parsed request id.
        EntryIdentifier entryId = new EntryIdentifier(resourceId.getType(),
                reader.getString(""), reader.getString(ByteStringHelper.decode(new byte[]{})),
                resourceId.getEntityType(), resourceId.getVersion(), resourceId.getOwnerId());

        getResult().getProperties().setProperty(KnownPropertyList.OBJECT_URI, entryId.encode());
    }

}
