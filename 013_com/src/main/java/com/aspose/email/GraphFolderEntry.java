/*
 * Builds a request that sends a folder display name to a path derived from an encoded folder
 * location, and turns the reply into a GraphFolderInfo. The constructor parses the location into a
 * FolderId, which the path, resource and parsing methods all read. getRequestBody serializes a
 * fresh info object that carries only the display name. parseResponse builds the result from the
 * reply, the same FolderId and its folder name.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.json.DataNode;

class GraphFolderEntry extends GraphHttpRequest<GraphFolderInfo> {
    private final FolderId location;
    private final String displayName;
    @Override
    public String getPath() {
        String itemId = this.location.getItemId();
        if (itemId == null) {
            itemId = "";
        }
        // With a blank item id the folder name alone is the path. Otherwise the folder name, a
        // slash, the item id and a decoded suffix are joined, so folder F with item 7 gives F/7
        // followed by that suffix.
        if (StringHelper.trim(itemId).length() == 0) {
            return this.location.getFolderName();
        }
        return StringHelper.concat(new String[]{this.location.getFolderName(), "/", this.location.getItemId(), StringDecoder.decode(new byte[]{})});
    }
    @Override
    protected int getHttpMethod() {
        return 1;
    }
    
    @Override
    public int getResourceType() {
        // A nonzero level on the parsed location replaces the base resource type here, and the
        // location's mailbox replaces the base resource id in getResourceId2. Level 0 keeps both
        // base values.
        return (this.location != null && this.location.getLevel() != 0) ? this.location.getLevel() : super.getResourceType();
    }
    
    @Override
    public String getResourceId2() {
        return (this.location != null && this.location.getLevel() != 0) ? this.location.getMailbox() : super.getResourceId2();
    }
    
    @Override
    protected String getRequestBody() {
        GraphFolderInfo info = new GraphFolderInfo(new MapiPropertyCollection());
        info.setDisplayName(this.displayName);
        return info.toMapiString();
    }
    
    @Override
    protected void parseResponse(String responseText) {
        this.setResult(GraphFolderInfo.createFromMapi(new DataNode(responseText), this.location, this.location.getFolderName()));
    }
    
    public GraphFolderEntry(GraphClientImpl client, String location, String displayName) {
        super(client);
        String location2 = location;
        if (location2 == null) {
            location2 = "";
        }
        // A null or blank location falls back to GraphKnownFolders.MailFolders. The null-safe copy
        // is only used for the test; the parameter itself is reassigned, so FolderId.fromString
        // receives the fallback.
        if ("".equals(StringHelper.trim(location2))) {
            location = GraphKnownFolders.MailFolders;
        }
        this.location = FolderId.fromString(location);
        this.displayName = displayName;
    }
}
