/*
 * Sends a MapiMessage's properties as the payload, with method code 1, to a path built from a
 * folder location, and turns the reply into a new MapiMessage. The constructor parses the
 * location, defaulting to GraphKnownFolders.Inbox, and keeps the message for getPayload.
 * parseResponse rebuilds the properties from the reply and adds an encoded FolderId under
 * KnownPropertyList.OBJECT_URI. The message passed in is left as it is.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.json.DataNode;
import com.aspose.email.internal.text.StringBuilderWrapper;
import com.aspose.email.system.collections.generic.KeyValuePair;

class GraphMessageEntry extends GraphHttpRequest<MapiMessage> {
    private final FolderId location;
    private final MapiMessage message;
    @Override
    public String getPath() {
        String itemId = this.location.getItemId();
        if (itemId == null) {
            itemId = "";
        }
        // The path is the folder name, then a slash and the item id when the item id is non-blank,
        // then a decoded suffix. Folder F with item 7 gives F/7 plus the suffix; with no item it
        // is F plus the suffix.
        return new StringBuilderWrapper().append(this.location.getFolderName()).append((StringHelper.trim(itemId).length() == 0) ? "" : StringHelper.concat(new String[]{"/", this.location.getItemId()})).append(StringDecoder.decode(new byte[]{})).toString();
    }
    @Override
    protected int getHttpMethod() {
        return 1;
    }
    
    @Override
    public int getResourceType() {
        return (this.location != null && this.location.getLevel() != 0) ? this.location.getLevel() : super.getResourceType();
    }
    
    @Override
    public String getResourceId2() {
        return (this.location != null && this.location.getLevel() != 0) ? this.location.getMailbox() : super.getResourceId2();
    }
    
    @Override
    protected String getPayload() {
        return GraphMessageInfo.toPropertyString(this.message);
    }
    
    @Override
    protected void parseResponse(String responseText) {
        DataNode node = new DataNode(responseText);
        MapiPropertyCollection properties = GraphMessageInfo.toMapiPropertyCollection(node);
        // Passing getPath() as the folder name records the full request path, suffix included, in
        // the new id rather than the bare folder name.
        FolderId folderId = new FolderId(this.location.getKind(), node.getString(""), node.getString(StringDecoder.decode(new byte[]{})), this.getPath(), this.location.getLevel(), this.location.getMailbox());
        properties.setProperty(KnownPropertyList.OBJECT_URI, folderId.encode());
        this.setResult(new MapiMessage());
        // Each parsed property is copied by descriptor and data into the fresh message.
        for (KeyValuePair<Long, MapiProperty> r : properties) {
            this.getResult().setProperty(r.getValue().getDescriptor(), r.getValue().getData());
        }
    }
    
    public GraphMessageEntry(GraphClientImpl client, String location, MapiMessage message) {
        super(client);
        String location2 = location;
        if (location2 == null) {
            location2 = "";
        }
        // A null or a blank location both fall back to Inbox, because the test is made on the
        // trimmed null-safe copy.
        if (StringHelper.trim(location2).length() == 0) {
            location = GraphKnownFolders.Inbox;
        }
        this.location = FolderId.fromString(location);
        this.message = message;
    }
}
