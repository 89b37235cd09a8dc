/*
 * Requests one category at OutlookCategory.defaultValue, a slash and the location's item id, and
 * converts the reply into a new OutlookCategory. The constructor parses the target into a
 * FolderId. Its level and mailbox route the request and carry over into the returned category's
 * id.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.json.DataNode;

class OutlookCategoryPathEntry extends GraphHttpRequest<OutlookCategory> {
    private FolderId location;
    @Override
    public String getPath() {
        return StringHelper.concat(new String[]{OutlookCategory.defaultValue, "/", this.location.getItemId()});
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
    protected void parseResponse(String responseText) {
        DataNode response = new DataNode(responseText);
        // The id uses kind 4 with the reply's id field. A null location gives level 0, and a null
        // location or level 0 gives a null mailbox, so the id matches how the request was routed.
        FolderId fId = new FolderId(4, response.getString(""), null, OutlookCategory.defaultValue, (this.location == null) ? 0 : this.location.getLevel(), (this.location == null || this.location.getLevel() == 0) ? null : this.location.getMailbox());
        OutlookCategory category = new OutlookCategory(response.getString(StringDecoder.decode(new byte[]{})), -1);
        // The display name and color are read under two decoded keys, and the color is uppercased.
        category.setColor(response.getString(StringDecoder.decode(new byte[]{})).toUpperCase());
        category.setId(FolderId.encodeId(fId));
        this.setResult(category);
    }
    
    public OutlookCategoryPathEntry(GraphClientImpl client, String target) {
        super(client);
        this.location = FolderId.fromString(target);
    }
}
