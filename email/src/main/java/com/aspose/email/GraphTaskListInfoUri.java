/*
 * Sends a task list, serialized to JSON through getBaseNamespace, to the task list entity path and
 * reads back the stored list. The returned list gets an OBJECT_URI built from the reply's id and
 * the client's default resource type and id.
 */
package com.aspose.email;

import com.aspose.email.internal.json.JsonReader;

class GraphTaskListInfoUri extends AbstractRestRequest<GraphTaskListInfo> {
	public GraphTaskListInfoUri(GraphClientImpl cl, GraphTaskListInfo taskList) {
		super(cl);
		this.listInfo = taskList;
	}

	private final GraphTaskListInfo listInfo;

	@Override
	public String getFilter() {

		return GraphTaskListInfo.entityName;
	}

	@Override
	protected int getOffset() {
		return 1;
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
	protected String getBaseNamespace() {
		return GraphTaskListInfo.toJson(listInfo).toString();
	}

	@Override
	protected void onResponseText(String text) {
		JsonReader json = new JsonReader(text);
		setResult(GraphTaskListInfo.fromJson(json));
		// Type 2 and the base class resource values are used, because this request has no parsed
		// identifier to take a version or owner from.
		EntryIdentifier responseUri = new EntryIdentifier(
				2,
				json.getString(""),
				null,
				GraphTaskListInfo.entityName,
				super.getResourceType(),
				super.getResourceId2());

		getResult().getProperties().setProperty(KnownPropertyList.OBJECT_URI, responseUri.encode());
	}

}
