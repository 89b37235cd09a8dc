/*
 * Sends a task list as JSON to the fixed task-list path plus its item id. It reads the response
 * into a GraphTaskListInfo and stores a newly encoded identifier in that object's properties.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.json.JsonReader;

class GraphTaskListItem extends AbstractRestRequest<GraphTaskListInfo>
{
	private final GraphTaskListInfo taskList;
	private final EntryIdentifier uniqueIdParts;

	public GraphTaskListItem(SyncContext context, GraphTaskListInfo taskList)
	{
		super(context);
		this.taskList = taskList;
		this.uniqueIdParts = EntryIdentifier.parseId(taskList.getItemId());
	}

	@Override
	public String getFilter()
	{
		// Uses the class's fixed entity name rather than the parsed entity type, and always adds
		// the slash.
		return StringHelper.concat(new String[]{GraphTaskListInfo.entityName, "/", uniqueIdParts.getItemId()});
	}

	@Override
	protected int getOffset()
	{
		return 2;
	}

	@Override
	public int getResourceType()
	{
		return uniqueIdParts != null && uniqueIdParts.getVersion() != 0 ? uniqueIdParts.getVersion() : super.getResourceType();
	}

	@Override
	public String getResourceId2()
	{
		return uniqueIdParts == null || uniqueIdParts.getVersion() == 0 ? super.getResourceId2() : uniqueIdParts.getOwnerId();
	}

	@Override
	protected String getBaseNamespace()
	{
		return GraphTaskListInfo.toJson(taskList).toString();
	}

	@Override
	protected void onResponseText(String text)
	{
		JsonReader reader = new JsonReader(text);
		setResult(GraphTaskListInfo.fromJson(reader));
		GraphTaskListInfo info = getResult();
		// Type is fixed at 2 and the third part is null. With no parsed parts, or with version 0,
		// version becomes 0 and owner null, giving EntryIdentifier(2, id, null, entityName, 0,
		// null).
		EntryIdentifier identifier = new EntryIdentifier(2, reader.getString(""), null,
				GraphTaskListInfo.entityName, uniqueIdParts == null ? 0 : uniqueIdParts.getVersion(),
				(uniqueIdParts == null || uniqueIdParts.getVersion() == 0) ? null : uniqueIdParts.getOwnerId());
		info.getProperties().setProperty(KnownPropertyList.OBJECT_URI, identifier.encode());
	}
}
