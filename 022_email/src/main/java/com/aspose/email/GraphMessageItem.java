/*
 * Prepares a REST call for a message under a parent entry and copies the JSON reply into a new
 * MapiMessage. Path, resource type and resource id follow the same parent-based rules as the
 * folder request. The request body and the OBJECT_URI of the result are built from the entry's
 * item id, falling back to its change key when the item id is null or blank.
 */
package com.aspose.email;

import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.json.JsonObject;
import com.aspose.email.system.collections.generic.KeyValuePair;

class GraphMessageItem
	extends AbstractRestRequest<MapiMessage>
{
	final EntryId parentInfo;
	final EntryId entryInfo;
	protected boolean modified = false;

	public GraphMessageItem(GraphApiClient client, String requestUri, String parentUri)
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
		String itemId = entryInfo.getItemId();

		if (itemId == null)
		{
			itemId = "";
		}

		if (StringUtil.trim(itemId).length() > 0)
		{
			jObj.putObject(zbny.a(new byte[]{}), entryInfo.getItemId());
		}
		else
		{
			// With no usable item id the change key is sent instead, with the matched text removed
			// when the key starts with it.
			if (StringUtil.startsWith(entryInfo.getChangeKey(), zbny.a(new byte[]{})))
			{
				jObj.putObject(zbny.a(new byte[]{}), StringUtil.replace(entryInfo.getChangeKey(), zbny.a(new byte[]{}), ""));
			}
			else
			{
				jObj.putObject(zbny.a(new byte[]{}), entryInfo.getChangeKey());
			}
		}

		return jObj.toString();
	}

	@Override
	protected void setRequestPath(String response)
	{
		JsonObject jObj = new JsonObject(response);
		MapiPropertyCollection props = GraphMessageInfo.toMapiPropertyCollection(jObj);
		String itemId = entryInfo.getItemId();

		if (itemId == null)
		{
			itemId = "";
		}

		// The result keeps the entry's own change key and appends its item id when there is one.
		// For example, key abc with item id 42 gives abc/42, while a blank item id leaves abc.
		String changeKey = StringUtil.trim(itemId).length() == 0 ? entryInfo.getChangeKey() : StringUtil.concat(new String[] { entryInfo.getChangeKey(), "/", entryInfo.getItemId() });
		changeKey = StringUtil.appendSuffix(changeKey, zbny.a(new byte[]{}));
		// This local shadows the field; it takes type, flags and parent id from the parent and its
		// ids from the reply.
		EntryId entryInfo = new EntryId(parentInfo.getType(),
			jObj.optString(""),
			jObj.optString(zbny.a(new byte[]{})),
			changeKey,
			parentInfo.getFlags(),
			parentInfo.getParentId());

		props.setProperty(KnownPropertyList.OBJECT_URI, entryInfo.encode());
		setResult(new MapiMessage());

		// Every converted property, including the OBJECT_URI set above, is copied onto the fresh
		// message by descriptor.
		for (KeyValuePair e : props)
		{
			getResult().setProperty(((MapiProperty) e.getValue()).getDescriptor(), ((MapiProperty) e.getValue()).getData());
		}
	}
}
