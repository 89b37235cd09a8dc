/*
 * Sends folder information as JSON to the path built from its parsed item id and reads the
 * response into a new GraphFolderInfo.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.json.JsonReader;

class GraphFolderItem extends AbstractRestRequest<GraphFolderInfo>
{
	private final GraphFolderInfo folderInfo;
	private final EntryIdentifier uniqueIdParts;

	public GraphFolderItem(SyncContext context, GraphFolderInfo folderInfo)
	{
		super(context);
		this.uniqueIdParts = EntryIdentifier.parseId(folderInfo.getItemId());
		this.folderInfo = folderInfo;
	}

	@Override
	public String getFilter()
	{
		// Always joins with a slash, so an empty item id still yields the entity type followed by
		// "/".
		return StringHelper.concat(new String[]{uniqueIdParts.getEntityType(), "/", uniqueIdParts.getItemId()});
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
		return folderInfo.toJson();
	}

	@Override
	protected void onResponseText(String text)
	{
		// The original id parts and entity type go to fromJson, which builds the result; no id is
		// re-encoded here.
		setResult(GraphFolderInfo.fromJson(new JsonReader(text), this.uniqueIdParts, this.uniqueIdParts.getEntityType()));
	}
}
