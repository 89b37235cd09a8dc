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
	public String getUrl()
	{
		return StringHelper.format(StringDecoder.decodeString(new byte[] {}), new Object[] { itemId.getName() });
	}

	@Override
	protected int getAttemptLimit()
	{
		return 1; // No retry.
	}

	@Override
	public int getLevel()
	{
		return this.itemId != null && itemId.getFlags() != 0
				? itemId.getFlags()
				: super.getLevel();
	}

	@Override
	public String getLabel()
	{
		return this.itemId != null && itemId.getFlags() != 0
				? itemId.getExtra()
				: super.getLabel();
	}

	@Override
	protected String getDefaultContent()
	{
		return "{}";
	}
}
