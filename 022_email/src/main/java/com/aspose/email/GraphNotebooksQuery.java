/*
 * Lists notebooks at the GraphNotebook.entityName path. parseItem passes the whole response, with
 * this request's resource type and second id, to GraphNotebook.fromJsonArray.
 */
package com.aspose.email;

import com.aspose.email.internal.json.JsonObject;

class GraphNotebooksQuery extends GraphCollectionRequest<GraphNotebookCollection> {


	public GraphNotebooksQuery(GraphApiClient client) {
		this(client, null);
	}

	public GraphNotebooksQuery(GraphApiClient client, ODataQueryBuilder oprions) {
		super(client, oprions);
	}

	@Override
	public String getFilter() {
		return GraphNotebook.entityName;
	}
	
	@Override
	protected void parseItem(JsonObject obj) {
		setResult(GraphNotebook.fromJsonArray(obj, getResourceType(), getResourceId2()));			
	}
}
