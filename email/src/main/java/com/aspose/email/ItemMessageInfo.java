/*
 * Builds a REST request for one message, identified by an encoded item id that the constructor
 * parses. The filter is formatted from the identifier's name. When the identifier's flags are
 * non-zero, the resource type and the second resource id come from its flags and extra; otherwise
 * they come from the base class.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;

class ItemMessageInfo extends AbstractRestRequest<MapiMessage>
{
	private final ItemIdentifier itemId;

	public ItemMessageInfo(GraphClientImpl web, String itemId)
	{
		super(web);
		this.itemId = ItemIdentifier.parseAlias(itemId);
	}

	@Override
	public String getFilter()
	{
		return StringHelper.format(StringDecoder.decodeString(new byte[] {}), new Object[] { itemId.getName() });
	}

	@Override
	protected int getOffset()
	{
		return 1; // No retry.
	}

	@Override
	public int getResourceType()
	{
		return this.itemId != null && itemId.getFlags() != 0
				? itemId.getFlags()
				: super.getResourceType();
	}

	@Override
	public String getResourceId2()
	{
		return this.itemId != null && itemId.getFlags() != 0
				? itemId.getExtra()
				: super.getResourceId2();
	}

	@Override
	protected String getBaseNamespace()
	{
		return "{}";
	}
}
