/*
 * Pages through task lists at a fixed entity path and converts each response into a
 * GraphTaskListInfoCollection, tagged with the base request's resource type and secondary id.
 */
package com.aspose.email;

import com.aspose.email.internal.json.ContactSourceEntry;

class TaskListInfoLoader extends PagedRequest<GraphTaskListInfoCollection> {

    public TaskListInfoLoader(GraphClientImpl client) {
        this(client, null);
    }

    public TaskListInfoLoader(GraphClientImpl client, ODataQueryBuilder parameters) {
        super(client, parameters);
    }

    @Override
    public String getPath() {
        return GraphTaskListInfo.entityName;
    }

    /**
     * Both overrides only delegate to the base class, so the resource type and secondary id are
     * unchanged from it.
     */
    @Override
    public int getResourceType() {
        return super.getResourceType();
    }

    @Override
    public String getResourceId2() {
        return super.getResourceId2();
    }

    @Override
    protected void readPage(ContactSourceEntry json) {
        GraphTaskListInfoCollection folders = GraphTaskListInfo.fromJsonArray(json, super.getResourceType(), super.getResourceId2());
        setResult(folders);
    }
}
