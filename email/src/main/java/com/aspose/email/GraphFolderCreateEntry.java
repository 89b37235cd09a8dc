/*
 * Sends a folder request to a path built from an encoded location and converts the JSON reply into
 * a GraphFolderInfo. The constructor rejects a null or blank location, parses it into a FolderId
 * that all other methods read, and adds one decoded code to ignoredErrorCodes. parseResponse
 * passes the converter three things: the reply, a CompositeEntryId copying every part of the
 * location, and a display name.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.json.DataNode;

import java.io.File;

class GraphFolderCreateEntry extends GraphHttpRequest<GraphFolderInfo> {
    private final FolderId location;
    @Override
    public String getPath() {
        String itemId = this.location.getItemId();
        if (itemId == null) {
            itemId = "";
        }
        // A blank item id yields the folder name alone; otherwise the path is folder name, slash
        // and item id.
        if (StringHelper.trim(itemId).length() == 0) {
            return this.location.getFolderName();
        }
        return StringHelper.concat(new String[] { this.location.getFolderName(), "/", this.location.getItemId() });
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
        String name = this.location.getFolderName();
        // When there is no item id and the folder name has a slash after its first character, the
        // name is cut to its parent via java.io.File. On a system whose separator is a slash,
        // a/b/c becomes a/b. A name with no slash, or only a leading one, is kept.
        if (this.location.getItemId() == null || "".equals(this.location.getItemId().trim()))
        {
            if (name.indexOf("/") > 0) {
                name = new File(name).getParent();
            }
        }
        this.setResult(GraphFolderInfo.fromJson(new DataNode(responseText), new CompositeEntryId(this.location.getKind(), this.location.getItemId(), this.location.getKey(), this.location.getFolderName(), this.location.getLevel(), this.location.getMailbox()), name));
    }
    
    public GraphFolderCreateEntry(GraphClientImpl client, String location) {
        super(client);
        String location2 = location;
        if (location2 == null) {
            location2 = "";
        }
        if ("".equals(StringHelper.trim(location2))) {
            throw new AsposeArgumentException("Parameter '{0}' is not specified", StringDecoder.decode(new byte[]{}));
        }
        this.location = FolderId.fromString(location);
        // Adds one decoded code to the ignoredErrorCodes collection inherited from the base
        // request.
        this.ignoredErrorCodes.addItem(StringDecoder.decode(new byte[]{}));
    }
}
