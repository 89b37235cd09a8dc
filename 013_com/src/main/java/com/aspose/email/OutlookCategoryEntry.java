/*
 * Sends a category's display name and lowercased color as a JSON body with method code 1, and
 * turns the reply into a new OutlookCategory with an encoded id. The constructor parses the
 * category's existing id into a FolderId. That FolderId supplies the level and mailbox used for
 * resource routing and for the returned category's id. The path is fixed to
 * OutlookCategory.defaultString.
 */
package com.aspose.email;

import com.aspose.email.internal.json.DataNode;

class OutlookCategoryEntry extends GraphHttpRequest<OutlookCategory> {
    private OutlookCategory category;
    private final FolderId location;
    @Override
    public String getPath() {
        return OutlookCategory.defaultString;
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
    protected String getRequestBody() {
        DataNode node = new DataNode();
        node.set(StringDecoder.decode(new byte[]{}), (Object)this.category.getDisplayName());
        node.set(StringDecoder.decode(new byte[]{}), (Object)this.category.getColor().toLowerCase());
        return node.toString();
    }
    
    @Override
    protected void parseResponse(String responseText) {
        DataNode response = new DataNode(responseText);
        // The new id uses kind 4 and the reply's id field. A null location gives level 0, and a
        // null location or level 0 gives a null mailbox, so the id names a mailbox only when the
        // request was routed to one.
        FolderId fId = new FolderId(4, response.getString(""), null, OutlookCategory.defaultString, (this.location == null) ? 0 : this.location.getLevel(), (this.location == null || this.location.getLevel() == 0) ? null : this.location.getMailbox());
        OutlookCategory category = new OutlookCategory(response.getString(StringDecoder.decode(new byte[]{})), -1);
        // The color from the reply is uppercased, while getRequestBody lowercases it before
        // sending.
        category.setColor(response.getString(StringDecoder.decode(new byte[]{})).toUpperCase());
        category.setId(FolderId.encodeId(fId));
        this.setResult(category);
    }
    
    public OutlookCategoryEntry(GraphClientImpl client, OutlookCategory category) {
        super(client);
        this.category = category;
        // The category's current id is parsed as an encoded FolderId, which is then kept for
        // routing and for the reply's id.
        this.location = FolderId.fromString(category.getId());
    }
}
