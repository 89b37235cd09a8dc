/*
 * Lists OneNote notebooks through the inherited paged request. The filter path is the notebook
 * entity name, and each page is parsed by GraphNotebook together with this request's resource type
 * and owner id.
 */
package com.aspose.email;

import com.aspose.email.internal.json.JsonReader;

class NotebookListRequest extends PagedGraphRequest<GraphNotebookCollection> {

    public NotebookListRequest(SyncContext syncContext) {
        this(syncContext, null);
    }

    public NotebookListRequest(SyncContext syncContext, ODataQueryBuilder queryBuilder) {
        super(syncContext, queryBuilder);

    }

    @Override
    public String getFilter() {
        return GraphNotebook.entityName;
    }

    @Override
    protected void parsePage(JsonReader page) {
        // The collection built from this page replaces any earlier result.
        setResult(GraphNotebook.fromJsonArray(page, getResourceType(), getResourceId2()));
    }
}
