/*
 * Reads one attachment from a JSON response and gives it an encoded item id built from the
 * inherited parsed URI and the id found in the response.
 */
package com.aspose.email;

import com.aspose.email.internal.json.JsonReader;

//request returns one attachment
class ItemIdRequest extends AttachmentPropertyUri
{
    public ItemIdRequest(SyncContext clientToUse, String resourceId)
    {
        super(clientToUse, resourceId);
    }

    @Override
    protected void onResponseText(String body)
    {
        JsonReader resReader = new JsonReader(body);
        setResult(AttachmentMapper.readAttachment(resReader));
        EntryIdentifier entryId = new EntryIdentifier(parsedUri.getType(),
                resReader.getString(""), null, parsedUri.getEntityType(),
                parsedUri.getVersion(), parsedUri.getOwnerId());
        // The item id is set before getItemId is read, so the object URI property receives the
        // same encoded value.
        getResult().setItemId(entryId.encode());
        getResult().setProperty(KnownPropertyList.OBJECT_URI, getResult().getItemId());
    }
}
