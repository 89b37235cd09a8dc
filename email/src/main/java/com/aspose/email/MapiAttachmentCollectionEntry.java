/*
 * Pages through the attachments of one message named by an encoded location and converts them into
 * a MapiAttachmentCollection. The path is the folder name, a slash, the item id and a decoded
 * suffix. For each page node, parsePage hands one decoded-name child to MapiAttachmentConverter.
 * Along with it go a CompositeEntryId copying every part of the location and this same path.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.json.DataNode;

class MapiAttachmentCollectionEntry extends PagedGraphHttpRequest<MapiAttachmentCollection> {
    private final FolderId location;
    @Override
    public String getPath() {
        return StringHelper.concat(new String[]{this.location.getFolderName(), "/", this.location.getItemId(), StringDecoder.decode(new byte[]{})});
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
    protected void parsePage(DataNode node) {
        this.setResult(MapiAttachmentConverter.convertAttachments(node.getChild(StringDecoder.decode(new byte[]{})), new CompositeEntryId(this.location.getKind(), this.location.getItemId(), this.location.getKey(), this.location.getFolderName(), this.location.getLevel(), this.location.getMailbox()), this.getPath()));
    }
    
    public MapiAttachmentCollectionEntry(GraphClientImpl client, String target) {
        super(client);
        this.location = FolderId.fromString(target);
    }
}
