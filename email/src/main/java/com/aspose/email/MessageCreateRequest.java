/*
 * Creates a MapiMessage in a folder from its properties and returns a new MapiMessage built from
 * the reply. A missing or blank folder id becomes GraphKnownFolders.Inbox. The parsed folder
 * drives the request path, the resource routing and the composite id stored as the result's
 * OBJECT_URI. Attachments are not sent here; GraphClientImpl posts them afterwards against the
 * returned item id.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.internal.json.JsonObject;
import com.aspose.email.internal.text.TextBuilder;

class MessageCreateRequest extends GraphRequestExecutor<MapiMessage> {
    private final CompositeEntryId folderPath;
    private final MapiMessage message;

    public MessageCreateRequest(GraphClientImpl client, String folderId, MapiMessage message) {
        super(client);

        String id = folderId;
        if (folderId == null) {
            id = "";
        }

        // A non-blank folderId is used as given, untrimmed; only a null or blank one is replaced
        // with Inbox.
        id = StringHelper.trim(id).length() == 0 ? GraphKnownFolders.Inbox : folderId;
        this.folderPath = CompositeEntryId.tryParse(id);
        this.message = message;
    }

    @Override
    public String getPathSuffix() {
        String id = folderPath.getId();
        if (id == null) {
            id = "";
        }

        // For prefix P and id F the suffix is P, a slash, F and a fixed tail. A blank id drops the
        // slash and the id, giving P and the tail.
        return new TextBuilder()
                .append(folderPath.getPrefix())
                .append(StringHelper.trim(id).length() == 0 ? "" : StringHelper.concat(new String[] {"/", folderPath.getId()}))
                .append(XorStringDecoder.decode(new byte[] {}))
                .toString();
    }

    @Override
    protected int getVersion() {
        return 1;
    }

    @Override
    public int getResourceType() {
        return (this.folderPath != null && this.folderPath.getGeneration() != 0) ? this.folderPath.getGeneration() : super.getResourceType();
    }

    @Override
    public String getResourceId2() {
        return (this.folderPath != null && this.folderPath.getGeneration() != 0) ? this.folderPath.getExtra() : super.getResourceId2();
    }

    @Override
    protected String getPayload() {
        // Only the message's properties are serialized; attachments are handled separately by the
        // caller.
        return GraphMessageInfo.toPropertyString(this.message);
    }

    @Override
    protected void handleResponse(String json) {
        JsonObject data = new JsonObject(json);

        MapiPropertyCollection props = GraphMessageInfo.toMapiPropertyCollection(data);

        // The same suffix used for the request becomes the path of the new item's composite id.
        // Kind, generation and extra come from the target folder's id.
        CompositeEntryId messageId = new CompositeEntryId(
                this.folderPath.getKind(),
                data.getString(""),
                data.getString(XorStringDecoder.decode(new byte[] {})),
                getPathSuffix(),
                this.folderPath.getGeneration(),
                this.folderPath.getExtra());

        props.setProperty(KnownPropertyList.OBJECT_URI, messageId.serialize());
        setResult(new MapiMessage());
        // Properties, including OBJECT_URI, are copied into a fresh MapiMessage rather than into
        // the caller's message, which stays unchanged.
        for (KeyValuePair prop : props) {
            getResult().setProperty(((MapiProperty) prop.getValue()).getDescriptor(), ((MapiProperty) prop.getValue()).getData());
        }
    }
}
