/*
 * Fetches a single message as a MapiMessage. The given message id is parsed once. Its item id
 * fills the path template, and its level and mailbox, when the level is nonzero, override the base
 * request's resource type and second id. The request sends an empty JSON object as its payload.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;

class MapiMessageFetchTask extends GraphHttpRequest<MapiMessage>
{
	private final FolderId folderId;

	public MapiMessageFetchTask(GraphClientImpl graphClient, String messageId)
	{
		super(graphClient);
		this.folderId = FolderId.fromString(messageId);
	}

	@Override
	public String getPath()
	{
		// Only the item id goes into the template. The folder part of the parsed id is not used in
		// the path.
		return StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[] { folderId.getItemId() });
	}

	@Override
	protected int getHttpMethod()
	{
		return 1;
	}

	@Override
	public int getResourceType()
	{
		// A zero level keeps the resource type inherited from the client.
		if (folderId != null && folderId.getLevel() != 0)
		{
			return folderId.getLevel();
		}
		return super.getResourceType();
	}

	@Override
	public String getResourceId2()
	{
		if (folderId != null && folderId.getLevel() != 0)
		{
			return folderId.getMailbox();
		}
		return super.getResourceId2();
	}

	@Override
	protected String getPayload()
	{
		return "{}";
	}
}
