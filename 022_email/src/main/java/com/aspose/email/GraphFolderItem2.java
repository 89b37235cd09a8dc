/*
 * Prepares a REST call for a single folder under a parent entry and turns the JSON reply into a
 * GraphFolderInfo. Both constructor strings are decoded into EntryId values. The parent supplies
 * the request path, the resource type and id override, and the context of the parsed result. The
 * entry only supplies the item id placed in the JSON body.
 */
package com.aspose.email;

import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.json.JsonObject;

class GraphFolderItem2
	extends AbstractRestRequest<GraphFolderInfo>
{
	final EntryId parentInfo;
	final EntryId entryInfo;

	public GraphFolderItem2(GraphApiClient client, String requestUri, String parentUri)
	{
		super(client);
		this.parentInfo = EntryId.fromString(parentUri);
		this.entryInfo = EntryId.fromString(requestUri);
	}

	@Override
	public String getCustomPath()
	{
		return StringUtil.concat(new String[] { parentInfo.getChangeKey(), "/", parentInfo.getItemId(), zbny.a(new byte[]{}) });
	}

	@Override
	protected int getPageIndex()
	{
		return 1;
	}

	@Override
	public int getResourceType()
	{
		// A non-zero flag value on the parent replaces the inherited resource type; getResourceId2
		// uses the same test, so the two switch together.
		if (this.parentInfo != null && this.parentInfo.getFlags() != 0)
		{
			return this.parentInfo.getFlags();
		}
		else
		{
			return super.getResourceType();
		}
	}

	@Override
	public String getResourceId2()
	{
		if (this.parentInfo != null && this.parentInfo.getFlags() != 0)
		{
			return this.parentInfo.getParentId();
		}
		else
		{
			return super.getResourceId2();
		}
	}

	@Override
	protected String getMediaType()
	{
		JsonObject jObj = new JsonObject();
		jObj.putObject(zbny.a(new byte[]{}), entryInfo.getItemId());
		return jObj.toString();
	}

	@Override
	protected void setRequestPath(String response)
	{
		setResult(GraphFolderInfo.fromResponse(new JsonObject(response), parentInfo, parentInfo.getChangeKey()));
	}
}
