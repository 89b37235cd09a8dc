/*
 * Copies a folder under a new parent and returns the copy's GraphFolderInfo. The request path and
 * the resource routing come from the folder being copied, not from the destination. The payload
 * carries only the destination parent's id, and the reply is parsed relative to the source
 * folder's entry id and prefix.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.json.JsonObject;

class FolderCopyRequest extends GraphRequestExecutor<GraphFolderInfo> {
    final CompositeEntryId itemPath;
    final CompositeEntryId parentPath;

    public FolderCopyRequest(GraphClientImpl client, String newParentId, String folderId) {
        super(client);
        this.itemPath = CompositeEntryId.tryParse(folderId);
        this.parentPath = CompositeEntryId.tryParse(newParentId);
    }

    @Override
    public String getPathSuffix() {
        // For source prefix P and id F the suffix is P, a slash, F, then a fixed tail.
        return StringHelper.concat(new String[] {itemPath.getPrefix(), "/", itemPath.getId(), XorStringDecoder.decode(new byte[] {})});
    }

    @Override
    protected int getVersion() {
        return 1;
    }

    @Override
    public int getResourceType() {
        return (this.itemPath != null && this.itemPath.getGeneration() != 0) ? this.itemPath.getGeneration() : super.getResourceType();
    }

    @Override
    public String getResourceId2() {
        return (this.itemPath != null && this.itemPath.getGeneration() != 0) ? this.itemPath.getExtra() : super.getResourceId2();
    }

    @Override
    protected String getPayload() {
        JsonObject data = new JsonObject();
        // Only the destination's id is sent; its prefix, generation and extra are not used.
        data.put(XorStringDecoder.decode(new byte[] {}), (Object) parentPath.getId());
        return data.toString();
    }

    @Override
    protected void handleResponse(String json) {
        setResult(GraphFolderInfo.fromJson(new JsonObject(json), this.itemPath, this.itemPath.getPrefix()));
    }
}
