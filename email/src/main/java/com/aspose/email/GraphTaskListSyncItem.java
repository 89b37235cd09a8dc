/*
 * Sends a task list as JSON to the task-list entity path for its parsed id, then builds a new
 * GraphTaskListInfo from the reply text. The reply's id is encoded with the entity name and the
 * original flags into an object URI stored on the result's properties.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.json.ContactSourceEntry;

class GraphTaskListSyncItem extends AbstractRestRequest<GraphTaskListInfo> {

    private final GraphTaskListInfo taskList;

    private final ItemIdentifier info;

    public GraphTaskListSyncItem(GraphClientImpl client, GraphTaskListInfo taskList) {
        super(client);
        this.taskList = taskList;
        this.info = ItemIdentifier.parseAlias(taskList.getItemId());
    }

    @Override
    public String getFilter() {
        // The path is the entity name, a slash and the parsed name, with no blank-name check.
        return StringHelper.concat(new String[]{GraphTaskListInfo.entityName, "/", info.getName()});
    }

    @Override
    protected int getOffset() {
        return 2;
    }

    @Override
    public int getResourceType() {
        return (info != null && info.getFlags() != 0) ? info.getFlags() : super.getResourceType();
    }

    @Override
    public String getResourceId2() {
        return (info != null && info.getFlags() != 0) ? info.getExtra() : super.getResourceId2();
    }

    @Override
    protected String getBaseNamespace() {
        com.aspose.email.internal.json.JsonObject entry = GraphTaskListInfo.toJson(this.taskList);
        return entry.toString();
    }

    @Override
    protected void onResponseText(String contentType) {

        ContactSourceEntry entry = new ContactSourceEntry(contentType);
        setResult(GraphTaskListInfo.fromJson(entry));

        // Flags fall back to 0 when info is null, and extra is kept only when the flags are
        // nonzero, matching the test in getResourceId2.
        ItemIdentifier newId = new ItemIdentifier(2, (entry.getString("")), null, GraphTaskListInfo.entityName, info == null ? 0 : info.getFlags(), (info != null && info.getFlags() != 0) ? info.getExtra() : null);
        getResult().getProperties().setProperty(KnownPropertyList.OBJECT_URI, newId.encode());
    }
}
