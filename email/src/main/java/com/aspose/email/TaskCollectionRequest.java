package com.aspose.email;

import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.json.JsonObject;

class TaskCollectionRequest extends GraphCollectionRequest<MapiTaskCollection> {
    protected final EntryId folderEntryId;

    public TaskCollectionRequest(GraphClientImpl client, String folderEntryId) {
        this(client, folderEntryId, null);
    }

    public TaskCollectionRequest(GraphClientImpl client, String folderEntryId, ODataQueryBuilder queryBuilder) {
        super(client, queryBuilder);
        if (StringUtil.isNullOrEmpty(folderEntryId))
            this.folderEntryId = EntryId.fromString(GraphKnownFolders.TodoTasks);
        else
            this.folderEntryId = EntryId.fromString(folderEntryId);
    }

    @Override
    public String getFilter() {
        // Example: change key "lists" with a blank item id gives just "lists"; with item id "7" it
        // gives "lists/7" plus a decoded suffix.
        String itemId = ((this.folderEntryId.getItemId()) != null ? this.folderEntryId.getItemId() : "");
        return new TextBuilder()
                .append(this.folderEntryId.getChangeKey())
                .append((StringUtil.trim(itemId).length() == 0 ? "" : StringUtil.concat(new String[]{"/", this.folderEntryId.getItemId(), StringDecoder.decode(new byte[]{})})))
                .toString();
    }

    @Override
    public int getResourceType() {
        return ((this.folderEntryId != null && this.folderEntryId.getFlags() != 0) ? this.folderEntryId.getFlags() : super.getResourceType());
    }

    @Override
    public String getResourceId2() {
        return ((this.folderEntryId != null && this.folderEntryId.getFlags() != 0) ? this.folderEntryId.getParentId() : super.getResourceId2());
    }

    @Override
    protected void parseItem(JsonObject json) {
        // The same filter string is passed to the converter along with the folder id.
        setResult(MapiTaskConverter.readTaskCollection(json, this.folderEntryId, this.getFilter()));
    }

}
