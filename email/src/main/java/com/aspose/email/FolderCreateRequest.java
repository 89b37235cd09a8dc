/*
 * Creates a mail folder with a display name under a parent and returns the new folder's
 * GraphFolderInfo. A missing or blank parent id falls back to GraphKnownFolders.MailFolders before
 * parsing. The parsed parent drives the request path, the resource routing and the parsing of the
 * reply.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.json.JsonObject;

class FolderCreateRequest extends GraphRequestExecutor<GraphFolderInfo> {
    private final CompositeEntryId parentPath;

    private final String displayName;

    public FolderCreateRequest(GraphClientImpl client, String parentId, String displayName) {
        super(client);

        String s = parentId;
        if (parentId == null)
            s = "";

        // The check uses the trimmed value, so an id of only spaces also selects MailFolders.
        if ("".equals(StringHelper.trim(s))) {
            parentId = GraphKnownFolders.MailFolders;
        }
        this.parentPath = CompositeEntryId.tryParse(parentId);

        this.displayName = displayName;
    }

    @Override
    public String getPathSuffix() {
        String parentId = parentPath.getId();
        if (parentId == null)
            parentId = "";

        // When the parsed id is blank, as it may be for a known-folder value, the request goes to
        // the parent prefix alone. Otherwise it goes to prefix, slash, id and a fixed tail.
        if (StringHelper.trim(parentId).length() == 0) {
            return parentPath.getPrefix();
        } else {
            return StringHelper.concat(new String[] {parentPath.getPrefix(), "/", parentPath.getId(), XorStringDecoder.decode(new byte[] {})});
        }
    }

    @Override
    protected int getVersion() {
        return 1;
    }

    @Override
    public int getResourceType() {
        return (this.parentPath != null && this.parentPath.getGeneration() != 0) ? this.parentPath.getGeneration() : super.getResourceType();
    }

    @Override
    public String getResourceId2() {
        return (this.parentPath != null && this.parentPath.getGeneration() != 0) ? this.parentPath.getExtra() : super.getResourceId2();
    }

    @Override
    protected String getPayload() {
        // The folder is built from an empty property collection, so only the display name is set
        // in the JSON sent.
        GraphFolderInfo folder = new GraphFolderInfo(new MapiPropertyCollection());
        folder.setDisplayName(this.displayName);
        return folder.toJson();
    }

    @Override
    protected void handleResponse(String json) {
        setResult(GraphFolderInfo.fromJson(new JsonObject(json), this.parentPath, this.parentPath.getPrefix()));
    }
}
