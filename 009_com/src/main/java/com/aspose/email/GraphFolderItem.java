/*
 * Wraps a folder description as a content entry. The constructor parses the folder's item id once,
 * and the path, sort order and alias are all taken from that parsed identifier. serialize and
 * deserialize convert the folder info to and from JSON, and deserialize passes the same identifier
 * and its parent path to the JSON reader.
 */
package com.aspose.email;

import com.belvovio.parser.internal.conversion.InternalStrings;
import com.belvovio.parser.internal.core.base.platform.util.json.JsonObject;

class GraphFolderItem extends ContentEntry<GraphFolderInfo> {
    private final ItemIdentifier itemId;
    private final GraphFolderInfo folderInfo;

    public GraphFolderItem(EntryContext context, GraphFolderInfo folderInfo) {
        super(context);
        itemId = ItemIdentifier.parse(folderInfo.getItemId());
        this.folderInfo = folderInfo;
    }

    @Override
    public String getPath() {
        return InternalStrings.concatAll(new String[]{itemId.getParentPath(), "/", itemId.getName()});
    }

    @Override
    protected int getKind() {
        return 2;
    }

    @Override
    public int getSortOrder() {
        // A zero sort order in the identifier makes both this getter and getAlias use the base
        // entry's values, so an alias comes from the identifier only when its sort order is
        // non-zero.
        return itemId != null && itemId.getSortOrder() != 0 ? itemId.getSortOrder() : super.getSortOrder();
    }

    @Override
    public String getAlias() {
        return itemId != null && itemId.getSortOrder() != 0 ? itemId.getAlias() : super.getAlias();
    }

    @Override
    protected String serialize() {
        return this.folderInfo.toJson();
    }

    @Override
    protected void deserialize(String serializedItem) {
        JsonObject reader = new JsonObject(serializedItem);
        this.setContent(GraphFolderInfo.fromJson(reader, this.itemId, this.itemId.getParentPath()));
    }
}
