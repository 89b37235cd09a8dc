/*
 * Requests the collection of task lists, using GraphTaskListInfo's entity name as the filter and
 * keeping the base request's resource type and second resource id.
 */
package com.aspose.email;

import com.aspose.email.internal.json.JsonObject;

class TaskListInfoCollectionRequest extends GraphCollectionRequest<GraphTaskListInfoCollection> {
    public TaskListInfoCollectionRequest(GraphClientImpl client) {
        this(client, null);
    }

    public TaskListInfoCollectionRequest(GraphClientImpl client, ODataQueryBuilder queryBuilder) {
        super(client, queryBuilder);
    }


    @Override
    public String getFilter() {
        return GraphTaskListInfo.entityName;
    }

    @Override
    public int getResourceType() {
        return super.getResourceType();
    }

    @Override
    public String getResourceId2() {
        return super.getResourceId2();
    }

    @Override
    protected void parseItem(JsonObject json) {
        // The response JSON is handed whole to GraphTaskListInfo.fromJsonArray together with those
        // base values.
        setResult(GraphTaskListInfo.fromJsonArray(json, super.getResourceType(), super.getResourceId2()));
    }
}
