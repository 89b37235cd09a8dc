package com.aspose.email;

import com.aspose.email.internal.text.TextBuffer;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.json.JsonReader;

class MapiTaskUri extends AbstractRestRequest<MapiTask> {
	public MapiTaskUri(GraphClientImpl cl, String folderId, MapiTask task) {
		super(cl);
		parsedUri = EntryIdentifier.parseId(StringHelper.trim(folderId == null ? "" : folderId).length() == 0 ? GraphKnownFolders.TodoTasks : folderId);
		this.task = task;
	}

	private final EntryIdentifier parsedUri;

	@Override
	public String getFilter() {
		TextBuffer textBuffer = new TextBuffer();
		textBuffer.append(parsedUri.getEntityType());
		String itemId = parsedUri.getItemId() == null ? "" : parsedUri.getItemId();
		textBuffer.append(StringHelper.trim(itemId).length() == 0 ? ""
				: StringHelper.concat(new String[]{"/", parsedUri.getItemId()}));
		String entityType = parsedUri.getEntityType() == null ? "" : parsedUri.getEntityType();
		// A fixed suffix is appended unless the entity type already ends with it. The check looks
		// at the entity type alone, not at the item id appended above.
		if (!StringHelper.endsWith(entityType, zbpb.a(new byte[]{}))) {
			textBuffer.append(zbpb.a(new byte[]{}));
		}
		return textBuffer.toString();
	}

	@Override
	protected int getOffset() {
		return 1;
	}

	@Override
	public int getResourceType() {
		return parsedUri == null || parsedUri.getVersion() == 0 ? super.getResourceType() : parsedUri.getVersion();
	}

	@Override
	public String getResourceId2() {
		return parsedUri == null || parsedUri.getVersion() == 0 ? super.getResourceId2() : parsedUri.getOwnerId();
	}

	@Override
	protected String getBaseNamespace() {
		return TaskMapper.writeTask(task).toString();
	}

	@Override
	protected void onResponseText(String text) {
		JsonReader json = new JsonReader(text);
		setResult(TaskMapper.readTask(json));

		// getFilter is called again here, so the stored entity type includes any item id and the
		// suffix, not only the folder's entity type.
		EntryIdentifier responseUri = new EntryIdentifier(parsedUri.getType(), json.getString(""),
				json.getString(zbpb.a(new byte[]{})), getFilter(),
				parsedUri.getVersion(), parsedUri.getOwnerId());

		getResult().getProperties().setProperty(KnownPropertyList.OBJECT_URI, responseUri.encode());
	}

	private final MapiTask task;

}
