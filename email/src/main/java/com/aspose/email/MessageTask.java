/*
 * Creates a MapiMessage. GraphMessageInfo serializes the message to a property string, and the
 * reply is converted to a property collection that receives an OBJECT_URI. The collection is then
 * copied property by property into a new MapiMessage. A blank or null item id targets
 * GraphKnownFolders.Inbox, and the input message is only read.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.json.JsonReader;
import com.aspose.email.internal.text.TextBuffer;
import com.aspose.email.system.collections.generic.KeyValuePair;

class MessageTask extends AbstractRestRequest<MapiMessage> {
    private final EntryIdentifier path;
    private final MapiMessage message;

    public MessageTask(SyncContext context, String itemId, MapiMessage message) {
        super(context);
        if (itemId == null) {
            itemId = "";
        }
        this.path = EntryIdentifier.parseId(StringHelper.trim(itemId).length() == 0 ? GraphKnownFolders.Inbox : itemId);
        this.message = message;
    }

    @Override
    public String getFilter() {
        String y = path.getItemId();
        if (y == null) {
            y = "";
        }
        // The path is the entity type, then "/" and the item id when non-blank, then a suffix that
        // is always appended. For example, entity "E" with a blank item id gives "E" plus the
        // suffix.
        return new TextBuffer().append(path.getEntityType()).append(StringHelper.trim(y).length() == 0 ? "" : StringHelper.concat("/", path.getItemId())).append(ResourceStringDecoder.decode(new byte[] {})).toString();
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
        return GraphMessageInfo.toPropertyString(message);
    }

    @Override
    protected void onResponseText(String response) {
        JsonReader reader = new JsonReader(response);
        MapiPropertyCollection info = GraphMessageInfo.toMapiPropertyCollection(reader);
        EntryIdentifier id = new EntryIdentifier(this.path.getType(), reader.getString(""), reader.getString(ResourceStringDecoder.decode(new byte[] {})), getFilter(), path.getVersion(), path.getOwnerId());
        // OBJECT_URI is set in the collection before the copy, so it is carried into the result
        // with the other properties.
        info.setProperty(KnownPropertyList.OBJECT_URI, id.encode());
        // The new message must be the result before the loop, because the loop writes through
        // getResult.
        this.setResult(new MapiMessage());
        for (KeyValuePair pair : info) {
            // Each entry is copied by its descriptor and raw data.
            getResult().setProperty(((MapiProperty) pair.getValue()).getDescriptor(), ((MapiProperty) pair.getValue()).getData());
        }
    }
}
