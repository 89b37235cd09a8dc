/*
 * Addresses one task list by its encoded id. The path always starts with
 * GraphTaskListInfo.entityName, so only the item id is taken from the id string. Version and owner
 * pick the resource target as in the other requests.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;

class GraphTaskListUri extends AbstractRestRequest<GraphTaskListInfo> {
	public GraphTaskListUri(GraphClientImpl cl, String taskFolderUri) {
		super(cl);
		this.parsedUri = EntryIdentifier.parseId(taskFolderUri);
	}

	private final EntryIdentifier parsedUri;

	@Override
	public String getFilter() {

		return StringHelper.concat(new String[]{GraphTaskListInfo.entityName, "/", parsedUri.getItemId()});
	}

	@Override
	protected int getOffset() {
		return 4;
	}

	@Override
	public int getResourceType() {
		return parsedUri == null || parsedUri.getVersion() == 0 ? super.getResourceType() : parsedUri.getVersion();
	}

	@Override
	public String getResourceId2() {
		return parsedUri == null || parsedUri.getVersion() == 0 ? super.getResourceId2() : parsedUri.getOwnerId();
	}
}
