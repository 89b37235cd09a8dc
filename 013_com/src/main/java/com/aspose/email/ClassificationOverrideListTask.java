/*
 * Lists classification overrides through the paged Graph request base. getPath supplies a fixed
 * resource path, and parsePage turns each JSON page into a new list. Each override gets an id
 * encoded from a FolderId that carries this request's resource type and mailbox.
 */
package com.aspose.email;

import com.aspose.email.internal.json.DataNode;
import com.aspose.email.internal.json.JsonArray;
import com.aspose.email.system.collections.generic.List;

class ClassificationOverrideListTask extends PagedGraphHttpRequest<List<ClassificationOverride>>
{
	public ClassificationOverrideListTask(GraphClientImpl graphClient)
	{
		super(graphClient);
	}

	@Override
	public String getPath()
	{
		return ClassificationOverride.RESOURCE_PATH;
	}

	@Override
	protected void parsePage(DataNode jobj)
	{
		// Each page starts a new list, so the result holds only the items of the page just parsed.
		setResult(new List<ClassificationOverride>());

		JsonArray objects = jobj.getArray(StringDecoder.decode(new byte[]{}));
		// A page without the array leaves the result as an empty list instead of failing.
		if (objects != null)
		{
			for (DataNode obj : (Iterable<DataNode>) (Iterable) objects)
			{
				FolderId fid = new FolderId(10, obj.getString(""), null, ClassificationOverride.RESOURCE_PATH, getResourceType(), getResourceId2());
				ClassificationOverride co = ClassificationOverride.fromMap(obj);
				co.setId(FolderId.encodeId(fid));
				getResult().addItem(co);
			}
		}
	}
}
