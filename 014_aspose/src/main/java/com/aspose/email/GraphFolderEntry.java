package com.aspose.email;

import com.aspose.email.internal.json.ContactSourceEntry;
import com.aspose.ms.System.StringHelper;

/// <summary>
/// Request for a single folder.
/// </summary>
class GraphFolderEntry extends ApiRequest<GraphFolderInfo>
{

    private final ItemIdentifier entryId;
    private final GraphFolderInfo folder;

    /// <summary>
    /// Initialize operation.
    /// </summary>
    public GraphFolderEntry(GraphClientImpl client, final GraphFolderInfo folder) {
        super(client);
        this.entryId = ItemIdentifier.parseAlias(folder.getItemId());
        this.folder = folder;
    }

    
    @Override
    public String getPath()
    {
        return StringHelper.concat(new String[] {entryId.getPath(), "/", entryId.getName()});
    }

    @Override
    protected int getPageSize()
    {
        return 2;
    }

    @Override
    public int getResourceType()
    {
        return entryId != null && entryId.getFlags() != 0 ? entryId.getFlags() : super.getResourceType();
    }

    @Override
    public String getResourceId2()
    {
        return entryId != null && entryId.getFlags() != 0 ? entryId.getExtra() : super.getResourceId2();
    }

    
    @Override
    protected String getHttpMethod() {
        return folder.toPropertyBag();
    }

    
    @Override
    protected void setContentType(String content)
    {
        GraphFolderInfo info = GraphFolderInfo.fromPropertyBag(new ContactSourceEntry(content), entryId, entryId.getPath());
        setResult(info);
    }
}
