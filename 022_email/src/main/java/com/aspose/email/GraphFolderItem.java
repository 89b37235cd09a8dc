/*
 * Sends one folder through the Graph client as a REST request, keyed by the EntryId parsed from
 * the folder's item id. The key gives the path, and when its flags are nonzero it also gives the
 * resource type and parent id. The body is the folder's REST string, and the response JSON becomes
 * a GraphFolderInfo built with the same key and change key.
 */
package com.aspose.email;

import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.json.JsonObject;

class GraphFolderItem extends AbstractRestRequest<GraphFolderInfo>
{
    private final EntryId itemKey;
    private final GraphFolderInfo folderInfo;
    
    public GraphFolderItem(final GraphApiClient client, final GraphFolderInfo folder) {
        super(client);
        this.itemKey = EntryId.fromString(folder.getItemId());
        this.folderInfo = folder;
    }
    
    @Override
    public String getCustomPath() {
        // Unlike AppointmentItem, the slash and item id are always appended, even when the item id
        // is blank or null.
        return StringUtil.join(new String[] { this.itemKey.getChangeKey(), "/", this.itemKey.getItemId() });
    }
    
    @Override
    protected int getPageIndex() {
        return 2;
    }
    
    @Override
    public int getResourceType() {
        return (this.itemKey != null && this.itemKey.getFlags() != 0) ? this.itemKey.getFlags() : super.getResourceType();
    }
    
    @Override
    public String getResourceId2() {
        return (this.itemKey != null && this.itemKey.getFlags() != 0) ? this.itemKey.getParentId() : super.getResourceId2();
    }
    
    @Override
    protected String getMediaType() {
        return this.folderInfo.toRestString();
    }
    
    @Override
    protected void setRequestPath(final String path) {
        this.setResult(GraphFolderInfo.fromResponse(new JsonObject(path), this.itemKey, this.itemKey.getChangeKey()));
    }
}
