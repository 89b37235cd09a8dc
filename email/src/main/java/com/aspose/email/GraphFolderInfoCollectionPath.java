/*
 * Lists the child folders of a folder page by page through the Graph client and builds a
 * GraphFolderInfoCollection. A null or blank entry id falls back to the MailFolders constant
 * before it is parsed into the key. getFilter derives the request path from that key, and
 * parsePage passes the same path with each page to the collection parser.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.json.JsonObject;
import com.aspose.email.internal.json.JsonReader;

class GraphFolderInfoCollectionPath extends PagedGraphRequest<GraphFolderInfoCollection> {
    private final CompositeEntryId key;

    public GraphFolderInfoCollectionPath(GraphClientImpl graphClient, String entryId) {
        super(graphClient);
        String tempVar = entryId;
        if (tempVar == null) {
            tempVar = "";
        }
        if ("".equals(StringHelper.trim(tempVar))) {
            entryId = GraphKnownFolders.MailFolders;
        }
        key = CompositeEntryId.tryParse(entryId);
    }

    @Override
    public String getFilter() {
        String tempVar = key.getId();
        String id = tempVar != null ? tempVar : "";

        String prefix;
        if (StringHelper.trim(id).length() == 0) {
            prefix = key.getPrefix();
            if (prefix != null) {
                // Without an id, the prefix is returned unchanged unless it has a slash after its
                // first character, in which case a suffix is appended; a null prefix makes the
                // method return null.
                return prefix.indexOf("/") > 0 ? prefix + XorStringDecoder.decode(new byte[] {}) : prefix;
            }

        } else {
            // With a non-blank id the path is prefix, slash, id and a fixed suffix.
            return StringHelper.concat(new String[] { key.getPrefix(), "/", key.getId(), XorStringDecoder.decode(new byte[] {}) });
        }

        return null;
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
        String parts = getFilter();
        setResult(GraphFolderInfoCollection.fromJson(obj, key, parts));
    }
}
