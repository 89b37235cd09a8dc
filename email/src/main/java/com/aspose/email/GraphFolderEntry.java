/*
 * A single-folder request with two modes. The GraphFolderInfo constructor sets entryId, which
 * drives the resource type, resource id and response parsing. The three-argument constructor sets
 * containerUri and entryUri, which getFilter and getBaseNamespace need. Each mode leaves the other
 * mode's fields null.
 */
package com.aspose.email;

import com.aspose.email.internal.json.ContactSourceEntry;
import com.aspose.ms.System.StringHelper;

/// <summary>
/// Request for a single folder.
/// </summary>
class GraphFolderEntry extends AbstractRestRequest<GraphFolderInfo>
{

    private ItemIdentifier entryId;
    private GraphFolderInfo folder;

    /// <summary>
    /// Initialize operation.
    /// </summary>
    public GraphFolderEntry(GraphClientImpl client, final GraphFolderInfo folder) {
        super(client);
        this.entryId = ItemIdentifier.parseAlias(folder.getItemId());
        this.folder = folder;
    }

    
    @Override
    public String getFilter() {
        // Forms containerUri's path, a "/", containerUri's name, then a fixed suffix; containerUri
        // must be set.
        return StringHelper.concatAll(new String[]{containerUri.getPath(), "/", containerUri.getName(), StringDecoder.decodeString(new byte[]{})});
    }

    @Override
    protected int getOffset()
    {
        return 2;
    }

    @Override
    public int getResourceType()
    {
        // Nonzero flags on entryId select the resource type; zero flags or no entryId fall back to
        // the superclass.
        return entryId != null && entryId.getFlags() != 0 ? entryId.getFlags() : super.getResourceType();
    }

    @Override
    public String getResourceId2()
    {
        // Uses the same test as getResourceType, so the resource type and the resource id always
        // come from the same source.
        return entryId != null && entryId.getFlags() != 0 ? entryId.getExtra() : super.getResourceId2();
    }

    
    @Override
    protected String getBaseNamespace() {
        ContactSourceEntry content = new ContactSourceEntry();
        // Builds a one-property JSON object holding entryUri's name; its text is returned as the
        // body.
        content.put(StringDecoder.decodeString(new byte[]{}), (Object) entryUri.getName());

        return content.toString();
    }

    
    @Override
    protected void onResponseText(String content)
    {
        // Copies the six parts of entryId into an EntryIdentifier for the parsed folder, so
        // entryId must be non-null here.
        GraphFolderInfo info = GraphFolderInfo.fromJson(new ContactSourceEntry(content), new EntryIdentifier(entryId.getType(), entryId.getName(), entryId.getValue(), entryId.getPath(), entryId.getFlags(), entryId.getExtra()), entryId.getPath());
        setResult(info);
    }


    ItemIdentifier containerUri;

ItemIdentifier entryUri;

    public GraphFolderEntry(GraphClientImpl owner, String folder, String baseFolder) {
        super(owner);
        containerUri = ItemIdentifier.parseAlias(baseFolder);
        entryUri = ItemIdentifier.parseAlias(folder);
    }
}
