/*
 * Sends a request to a target message path, with method code 1, whose JSON body names a source
 * item or folder, then builds a new MapiMessage from the reply. Both locations are parsed in the
 * constructor. The target drives the path and resource routing and gives the result id its kind,
 * level and mailbox. The source supplies the body value and the folder name recorded in that id.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.json.DataNode;
import com.aspose.email.system.collections.generic.KeyValuePair;

class MapiMessageEntry extends GraphHttpRequest<MapiMessage> {
    final FolderId target;
    final FolderId source;
    @Override
    public String getPath() {
        return StringHelper.concat(new String[]{this.target.getFolderName(), "/", this.target.getItemId(), StringDecoder.decode(new byte[]{})});
    }
    @Override
    protected int getHttpMethod() {
        return 1;
    }
    
    @Override
    public int getResourceType() {
        return (this.target != null && this.target.getLevel() != 0) ? this.target.getLevel() : super.getResourceType();
    }
    
    @Override
    public String getResourceId2() {
        return (this.target != null && this.target.getLevel() != 0) ? this.target.getMailbox() : super.getResourceId2();
    }
    
    @Override
    protected String getPayload() {
        DataNode node = new DataNode();
        String itemId = this.source.getItemId();
        if (itemId == null) {
            itemId = "";
        }
        // The body holds one field with a decoded name. It gets the source item id when that id is
        // non-blank. Otherwise it gets the source folder name; when the name starts with a decoded
        // prefix, every occurrence of that prefix is removed by replace, and otherwise the name
        // goes in unchanged.
        if (StringHelper.trim(itemId).length() > 0) {
            node.set(StringDecoder.decode(new byte[]{}), (Object)this.source.getItemId());
        }
        else if (StringHelper.startsWith(this.source.getFolderName(), StringDecoder.decode(new byte[]{}))) {
            node.set(StringDecoder.decode(new byte[]{}), (Object)StringHelper.replace(this.source.getFolderName(), StringDecoder.decode(new byte[]{}), ""));
        }
        else {
            node.set(StringDecoder.decode(new byte[]{}), (Object)this.source.getFolderName());
        }
        return node.toString();
    }
    
    @Override
    protected void parseResponse(String responseText) {
        DataNode response = new DataNode(responseText);
        MapiPropertyCollection properties = GraphMessageInfo.toMapiPropertyCollection(response);
        String itemId = this.source.getItemId();
        if (itemId == null) {
            itemId = "";
        }
        // The id's folder name is the source path, the folder alone or folder/item, with a decoded
        // suffix stripped; source F with item 7 gives F/7. The two ids come from the reply.
        String folderName = (StringHelper.trim(itemId).length() == 0) ? this.source.getFolderName() : StringHelper.concat(new String[]{this.source.getFolderName(), "/", this.source.getItemId()});
        folderName = StringHelper.removeSuffix(folderName, StringDecoder.decode(new byte[]{}));
        FolderId folderId = new FolderId(this.target.getKind(), response.getString(""), response.getString(StringDecoder.decode(new byte[]{})), folderName, this.target.getLevel(), this.target.getMailbox());
        properties.setProperty(KnownPropertyList.OBJECT_URI, folderId.encode());
        this.setResult(new MapiMessage());
        // Each parsed property is copied onto the fresh MapiMessage by descriptor and data.
        for (KeyValuePair<Long, MapiProperty> r : properties) {
            this.getResult().setProperty(r.getValue().getDescriptor(), r.getValue().getData());
        }
    }
    
    protected boolean synced = false;
    public MapiMessageEntry(GraphClientImpl client, String source, String target) {
        super(client);
        // The constructor takes the source before the target, the reverse of the order in which
        // the fields are assigned here.
        this.target = FolderId.fromString(target);
        this.source = FolderId.fromString(source);
    }
}
