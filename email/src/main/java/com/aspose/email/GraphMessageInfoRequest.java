/*
 * Builds a paged Graph request that lists message summaries of one folder, defaulting to the
 * inbox, and converts each JSON page into a GraphMessageInfoCollection. getFilter builds the full
 * request path including its query part. parsePage rebuilds only the folder part of that path and
 * passes it on with a CompositeEntryId copied from the parsed identifier. A non-zero identifier
 * version supplies resource type and owner.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextBuffer;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.json.JsonReader;

class GraphMessageInfoRequest extends PagedGraphRequest<GraphMessageInfoCollection>
{
    private static final String[] noParts = new String[0];
    private static final String separator = StringHelper.join(",", GraphMessageInfoRequest.noParts);

    private final EntryIdentifier folder;

    public GraphMessageInfoRequest(GraphClientImpl context, String folderId)
    {
        this(context, folderId, null);
    }

    public GraphMessageInfoRequest(GraphClientImpl context, String folderId, ODataQueryBuilder input)
    {
        super(context, input);
        if (folderId == null) folderId = "";
        if ("".equals(StringHelper.trim(folderId))) folderId = GraphKnownFolders.Inbox;
        folder = EntryIdentifier.parseId(folderId);
    }

    @Override
    public String getFilter()
    {
        String itemId = folder.getItemId();
        if (itemId == null) itemId = "";
        // The path joins entity type, an optional slash and item id, a decoded segment, the
        // separator, and a decoded string followed by a URL-encoded decoded value. A blank item id
        // drops the slash part, so entity E is followed directly by the segment.
        return new TextBuffer()
                .append(folder.getEntityType())
                .append(StringHelper.trim(itemId).length() == 0 ? "" : StringHelper.concat(new String[] {"/", folder.getItemId()}))
                .append(ResourceStringDecoder.decode(new byte[] {}))
                .append(separator)
                .append(ResourceStringDecoder.decode(new byte[] {}) +
                        HttpUtility.urlEncodeDefault(ResourceStringDecoder.decode(new byte[] {})))
                .toString();

    }

    @Override
    public int getResourceType()
    {
        return folder != null && folder.getVersion() != 0 ? folder.getVersion() : super.getResourceType();
    }


    @Override
    public String getResourceId2()
    {
        return folder != null && folder.getVersion() != 0 ? folder.getOwnerId() : super.getResourceId2();
    }

    @Override
    protected void parsePage(JsonReader jReader)
    {
        String itemId = folder.getItemId();
        if (itemId == null) itemId = "";
        // This repeats getFilter's prefix up to the decoded segment, leaving out the separator and
        // the query values.
        String folderId = new TextBuffer()
                .append(folder.getEntityType())
                .append(StringHelper.trim(itemId).length() == 0 ? "" : StringHelper.concat(new String[] {"/", folder.getItemId()}))
                .append(ResourceStringDecoder.decode(new byte[] {}))
                .toString();

        setResult(GraphMessageInfoCollection.fromJson(jReader, new CompositeEntryId(folder.getType(), folder.getItemId(), folder.getChangeKey(), folder.getEntityType(), folder.getVersion(), folder.getOwnerId()), folderId));
    }
}
