/*
 * Uploads a raw byte array as the request body to the path of a parsed item id plus a fixed
 * suffix, and reports success as a Boolean.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextBuffer;
import com.aspose.ms.System.StringHelper;

class UploadItem extends AbstractRestRequest<Boolean>
{
	private final EntryIdentifier uniqueIdParts;
	private final byte content[];

	public UploadItem(GraphClientImpl context, String itemId, byte content[])
	{
		super(context);
		this.content = content;
		uniqueIdParts = EntryIdentifier.parseId(itemId);
	}

	@Override
	public String getFilter()
	{
		String itemId = uniqueIdParts.getItemId();
		itemId = itemId == null ? "" : itemId;
		return new TextBuffer().append(uniqueIdParts.getEntityType())
				.append((StringHelper.trim(itemId).length() == 0) ? "" : StringHelper.concat(new String[]{"/", uniqueIdParts.getItemId()}))
				.append(StringExtensions.decode(new byte[]{})).toString();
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
	protected byte[] getRequestBody()
	{
		// Returns the array passed to the constructor, not a copy.
		return content;
	}

	@Override
	protected void onStatusCode(int status)
	{
		// Only status 200 counts as success; 201 or 204 give false.
		setResult(status == 200);
	}
}
