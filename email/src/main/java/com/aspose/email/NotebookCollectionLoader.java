/*
 * Pages through notebooks at a fixed entity path; GraphNotebook converts each response into a
 * collection tagged with the request's resource type and secondary id, and that collection becomes
 * the result.
 */
package com.aspose.email;

import com.aspose.email.internal.json.ContactSourceEntry;

class NotebookCollectionLoader extends PagedRequest<GraphNotebookCollection> {

    public NotebookCollectionLoader(GraphClientImpl client) {
        this(client, null);
    }

    public NotebookCollectionLoader(GraphClientImpl client, ODataQueryBuilder parameters) {
        super(client, parameters);
    }

    @Override
    public String getPath() {
        return GraphNotebook.entityName;
    }

    @Override
    protected void readPage(ContactSourceEntry json) {
        GraphNotebookCollection notebooks = GraphNotebook.fromJsonArray(json, getResourceType(), getResourceId2());
        setResult(notebooks);
    }
}
