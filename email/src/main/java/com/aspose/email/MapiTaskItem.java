/*
 * Sends a MapiTask as JSON to the path built from its parsed item id. It then reads the response
 * into a new MapiTask whose item id is re-encoded from the response and the original id's parts.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextBuffer;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.json.JsonReader;

class MapiTaskItem extends AbstractRestRequest<MapiTask>
{
	private final MapiTask mapiTask;
	private final EntryIdentifier uniqueIdParts;

	public MapiTaskItem(SyncContext context, MapiTask mapiTask)
	{
		super(context);
		this.mapiTask = mapiTask;
		this.uniqueIdParts = EntryIdentifier.parseId(mapiTask.getItemId());
	}

	@Override
	public String getFilter()
	{
		String itemId = uniqueIdParts.getItemId();
		itemId = itemId == null ? "" : itemId;
		// Gives the entity type alone when the item id is null or blank; otherwise entity type,
		// slash and item id.
		return new TextBuffer().append(uniqueIdParts.getEntityType())
				.append((StringHelper.trim(itemId).length() == 0) ? "" : StringHelper.concat(new String[]{"/", uniqueIdParts.getItemId()}))
				.toString();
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
		JsonReader reader = TaskMapper.writeTask(mapiTask);
		// One key is removed from the serialized task before it becomes the body.
		reader.remove(StringExtensions.decode(new byte[]{}));
		return reader.toString();
	}

	@Override
	protected void onResponseText(String text)
	{
		JsonReader reader = new JsonReader(text);
		setResult(TaskMapper.readTask(reader));
		// Type, entity type, version and owner carry over from the request's id; the other two
		// parts come from the response.
		EntryIdentifier identifier = new EntryIdentifier(uniqueIdParts.getType(), reader.getString(""),
				reader.getString(StringExtensions.decode(new byte[]{})), uniqueIdParts.getEntityType(), uniqueIdParts.getVersion(), uniqueIdParts.getOwnerId());
		getResult().setItemId(identifier.encode());
	}
}
