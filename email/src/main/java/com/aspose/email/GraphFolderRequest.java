/*
 * Sends a folder's JSON to the resource named by the folder's composite item id, with version 2,
 * and rebuilds a GraphFolderInfo from the reply. The rebuild uses the same composite id and its
 * prefix. When that id has a non-zero generation, the generation replaces the base resource type
 * and its extra replaces the base second resource id.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.json.JsonObject;

/**
Request for a single folder.
*/
class GraphFolderRequest extends GraphRequestExecutor<GraphFolderInfo>
{
    private final CompositeEntryId entryId;
    private final GraphFolderInfo folder;
    public GraphFolderRequest(GraphClientImpl context, GraphFolderInfo folder)
    {
        super(context);
        this.entryId = CompositeEntryId.tryParse(folder.getItemId());
        this.folder = folder;
    }

    @Override
    public String getPathSuffix()
    {
        // The path uses only the inner id from the composite id, under its prefix.
        return StringHelper.concat(new String[] { entryId.getPrefix(), "/", entryId.getId() });
    }

    @Override
    protected int getVersion()
    {
        return 2;
    }

    @Override
    public int getResourceType()
    {
        return ((entryId == null) || entryId.getGeneration() == 0) ? super.getResourceType() : entryId.getGeneration();
    }

    @Override
    public String getResourceId2()
    {
        return ((entryId == null) || entryId.getGeneration() == 0) ? super.getResourceId2() : entryId.getExtra();
    }

    @Override
    protected String getPayload()
    {
        return folder.toJson();
    }

    @Override
    protected void handleResponse(String value)
    {
        JsonObject root = new JsonObject(value);
        setResult(GraphFolderInfo.fromJson(root, entryId, entryId.getPrefix()));
    }
}
