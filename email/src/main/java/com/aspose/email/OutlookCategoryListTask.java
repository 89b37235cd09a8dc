/*
 * Lists Outlook categories through the paged request base. Each page is parsed into a new list.
 * Each category gets its name, an uppercased colour, and an id encoded from a FolderId holding the
 * category's key, the default path, and this request's resource type and mailbox.
 */
package com.aspose.email;

import com.aspose.email.internal.json.DataNode;
import com.aspose.email.internal.json.JsonArray;
import com.aspose.email.system.collections.generic.List;

class OutlookCategoryListTask extends PagedGraphHttpRequest<List<OutlookCategory>>
{
	public OutlookCategoryListTask(GraphClientImpl graphClient)
	{
		super(graphClient);
	}

	@Override
	public String getPath()
	{
		return OutlookCategory.defaultValue;
	}

	@Override
	protected void parsePage(DataNode jobj)
	{
		setResult(new List<OutlookCategory>());

		JsonArray categories = jobj.getArray(StringDecoder.decode(new byte[]{}));
		// A page without the array leaves an empty list.
		if (categories != null)
		{
			for (DataNode obj : (Iterable<DataNode>) (Iterable) categories)
			{
				FolderId fid = new FolderId(4, obj.getString(""), null, OutlookCategory.defaultValue, getResourceType(), getResourceId2());
				OutlookCategory oc = new OutlookCategory(obj.getString(StringDecoder.decode(new byte[]{})), -1);
				// The colour string is uppercased before it is stored. If the colour field is
				// missing, this call has no null guard.
				oc.setColor(obj.getString(StringDecoder.decode(new byte[]{})).toUpperCase());
				
				// The id is encoded from the FolderId built above, so it carries this request's
				// resource type and mailbox.
				oc.setId(FolderId.encodeId(fid));
				getResult().addItem(oc);
			}
		}
	}
}
