/*
 * Creates a mail folder with a display name under a parent folder id, and uses
 * GraphKnownFolders.MailFolders when the id is blank or null. The request body is a
 * GraphFolderInfo carrying only that display name. The reply is parsed into a GraphFolderInfo
 * together with the parent path and its entity type.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.json.JsonReader;

class FolderTask2 extends AbstractRestRequest<GraphFolderInfo> {
    private final EntryIdentifier path;
    private final String displayName;

    @Override
    public String getFilter() {
        String itemId = path.getItemId();
        if (itemId == null) {
            itemId = "";
        }
        // A blank item id addresses the entity type alone. Otherwise the path is the entity type,
        // "/", the item id and a fixed suffix.
        if (StringHelper.trim(itemId).length() == 0) {
            return path.getEntityType();
        } else {
            return StringHelper.concat(path.getEntityType(), "/", path.getItemId(), ResourceStringDecoder.decode(new byte[] {}));
        }
    }

    @Override
    protected int getOffset() {
        return 1;
    }

    @Override
    public int getResourceType() {
        return path != null && path.getVersion() != 0 ? path.getVersion() : super.getResourceType();
    }

    @Override
    public String getResourceId2() {
        return path != null && path.getVersion() != 0 ? path.getOwnerId() : super.getResourceId2();
    }

    public FolderTask2(SyncContext context, String entryid, String displayName) {
        super(context);
        if (entryid == null) {
            entryid = "";
        }
        // The comparison uses the trimmed id, so a whitespace-only id also selects MailFolders.
        if ("".equals(StringHelper.trim(entryid))) {
            entryid = GraphKnownFolders.MailFolders;
        }
        this.path = EntryIdentifier.parseId(entryid);
        this.displayName = displayName;
    }

    @Override
    protected String getBaseNamespace() {
        // Starting from an empty property collection means the display name is the only value set
        // before serializing.
        GraphFolderInfo info = new GraphFolderInfo(new MapiPropertyCollection());
        info.setDisplayName(displayName);
        return info.toJson();
    }

    @Override
    protected void onResponseText(String response) {
        // The parent path and its entity type are passed along with the reply so fromJson has the
        // location the folder was created in.
        this.setResult(GraphFolderInfo.fromJson(new JsonReader(response), this.path, path.getEntityType()));
    }
}
