/*
 * Lists To Do task lists through the inherited paged request, using the task list entity name as
 * the path. Each page is parsed into a collection by GraphTaskListInfo.
 */
package com.aspose.email;

import com.aspose.email.internal.json.JsonReader;

class TaskListInfoRequest extends PagedGraphRequest<GraphTaskListInfoCollection> {


    public TaskListInfoRequest(SyncContext syncContext) {
        this(syncContext, null);
    }

    public TaskListInfoRequest(SyncContext syncContext, ODataQueryBuilder queryBuilder) {
        super(syncContext, queryBuilder);
    }

    @Override
    public String getFilter() {
        return GraphTaskListInfo.entityName;
    }

    /**
     * Returns the base value unchanged.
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
    protected void parsePage(JsonReader page) {
        // The base class values are passed directly, giving each parsed task list the same
        // resource type and owner as the request.
        setResult(GraphTaskListInfo.fromJsonArray(page, super.getResourceType(), super.getResourceId2()));
    }
}
