/*
 * Sends a task list to a path built from the list entity name and its item id, with the list as
 * the JSON body, and reads JSON text into a new GraphTaskListInfo. The item id is parsed once into
 * an EntryId, which supplies the resource type and the parent id.
 */
package com.aspose.email;

import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.json.JsonObject;

class TaskListRequest extends GraphRequest<GraphTaskListInfo> {
    private final GraphTaskListInfo taskList;
    private final EntryId itemInfo;

    @Override
    public String getCustomPath() {
        return StringUtil.concat(new String[]{GraphTaskListInfo.entityName, "/", this.itemInfo.getItemId()});
    }

    @Override
    protected int getPageIndex() {
        return 2;
    }

    @Override
    public int getResourceType() {
        return (this.itemInfo == null || this.itemInfo.getFlags() == 0) ? super.getResourceType() : this.itemInfo.getFlags();
    }

    @Override
    public String getResourceId2() {
        return (this.itemInfo == null || this.itemInfo.getFlags() == 0) ? super.getResourceId2() : this.itemInfo.getParentId();
    }

    public TaskListRequest(GraphApiClient client, GraphTaskListInfo taskList) {
        super(client);
        this.taskList = taskList;
        this.itemInfo = EntryId.fromString(taskList.getItemId());
    }

    @Override
    protected String getMediaType() {
        return GraphTaskListInfo.toJson(this.taskList).toString();
    }

    @Override
    protected void setRequestPath(String value) {
        JsonObject jsonObject = new JsonObject(value);
        setResult(GraphTaskListInfo.fromJson(jsonObject));
        // The stored id uses type 2, the reply's id string and the entity name. Flags fall back to
        // 0 and the parent id to null when the parsed id is missing or has zero flags.
        getResult().getProperties().setProperty(KnownPropertyList.OBJECT_URI, new EntryId(2, jsonObject.getString(""), null, GraphTaskListInfo.entityName, this.itemInfo == null ? 0 : this.itemInfo.getFlags(), (this.itemInfo == null || this.itemInfo.getFlags() == 0) ? null : this.itemInfo.getParentId()).encode());
    }
}
