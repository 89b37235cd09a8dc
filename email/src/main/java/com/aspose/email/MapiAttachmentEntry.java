/*
 * Sends one MapiAttachment, described by MapiAttachmentConverter, with method code 1 to a path
 * under the item named by an encoded location. The reply is converted into a MapiAttachment. The
 * constructor parses the target into a FolderId and keeps the attachment for getPayload.
 * parseResponse gives the converter the reply, a CompositeEntryId copied from every part of the
 * location, and the request path.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.json.DataNode;

class MapiAttachmentEntry extends GraphHttpRequest<MapiAttachment> {
    private final FolderId location;
    private final MapiAttachment attachment;
    @Override
    public String getPath() {
        String itemId = this.location.getItemId();
        if (itemId == null) {
            itemId = "";
        }
        // A blank item id makes the path a concat of no parts. Otherwise folder, slash, item id
        // and a decoded suffix are joined, so F and 7 give F/7 plus that suffix.
        if (StringHelper.trim(itemId).length() == 0) {
            return StringHelper.concat(new String[0]);
        }
        return StringHelper.concat(new String[]{this.location.getFolderName(), "/", this.location.getItemId(), StringDecoder.decode(new byte[]{})});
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
        return MapiAttachmentConverter.describeMapiAttachment(this.attachment);
    }
    
    @Override
    protected void parseResponse(String responseText) {
        this.setResult(MapiAttachmentConverter.convertAttachment(new DataNode(responseText), new CompositeEntryId(this.location.getKind(), this.location.getItemId(), this.location.getKey(), this.location.getFolderName(), this.location.getLevel(), this.location.getMailbox()), this.getPath()));
    }
    
    public MapiAttachmentEntry(GraphClientImpl client, String target, MapiAttachment attachment) {
        super(client);
        this.location = FolderId.fromString(target);
        this.attachment = attachment;
    }
}
