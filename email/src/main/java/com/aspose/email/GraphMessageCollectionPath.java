/*
 * Lists the messages in a folder page by page through the Graph client and builds a
 * GraphMessageInfoCollection. A null or blank entry id defaults to the Inbox constant. getFilter
 * builds the request path and appends query parts to it. parsePage rebuilds the same base path
 * without those parts and passes it to the collection parser.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.json.JsonObject;
import com.aspose.email.internal.json.JsonReader;
import com.aspose.email.internal.text.TextBuilder;

class GraphMessageCollectionPath extends PagedGraphRequest<GraphMessageInfoCollection> {
    /**
     * Computed once in the static initializer by joining EMPTY_PARTS with commas, and appended to
     * every filter.
     */
    private static final String EMPTY_JOIN;
    private static final String[] EMPTY_PARTS = {};

    private final CompositeEntryId key;

    public GraphMessageCollectionPath(GraphClientImpl graphClient, String entryId) {
        super(graphClient);

        String tempVar = entryId;
        if (tempVar == null) {
            tempVar = "";
        }
        if ("".equals(StringHelper.trim(tempVar))) {
            entryId = GraphKnownFolders.Inbox;
        }
        key = CompositeEntryId.tryParse(entryId);
    }

    @Override
    public String getFilter() {
        String tempVar = key.getId();
        String id = tempVar != null ? tempVar : "";

        // The path is the prefix, then a slash and the id when the id is non-blank, then a suffix,
        // the joined field list, and a final parameter whose value is URL-encoded.
        return new TextBuilder().append(key.getPrefix()).append(StringHelper.trim(id).length() == 0 ? "" : StringHelper.concat(new String[] { "/", key.getId() })).append(XorStringDecoder.decode(new byte[] {})).append(EMPTY_JOIN).append(XorStringDecoder.decode(new byte[] {}) + HttpUtility.urlEncodeDefault(XorStringDecoder.decode(new byte[] {}))).toString();
    }

    @Override
    public int getResourceType() {
        return key != null && key.getGeneration() != 0 ? key.getGeneration() : super.getResourceType();
    }

    @Override
    public String getResourceId2() {
        return key != null && key.getGeneration() != 0 ? key.getExtra() : super.getResourceId2();
    }

    @Override
    protected void parsePage(JsonReader obj) {
        String tempVar = key.getId();
        String id = tempVar != null ? tempVar : "";
        // Repeats the first three pieces of getFilter, so the collection receives the folder path
        // without the query parts.
        String path = new TextBuilder().append(key.getPrefix()).append(StringHelper.trim(id).length() == 0 ? "" : StringHelper.concat(new String[] { "/", key.getId() })).append(XorStringDecoder.decode(new byte[] {})).toString();
        setResult(GraphMessageInfoCollection.fromJson(obj, key, path));
    }

    static {
        EMPTY_JOIN = StringHelper.join(",", EMPTY_PARTS);
    }
}
