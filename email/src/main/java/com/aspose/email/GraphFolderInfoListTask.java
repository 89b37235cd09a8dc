/*
 * Lists the folders under one parent folder. The constructor parses the folder id once, and
 * getPath, the resource overrides and parsePage all read that parsed FolderId. getResourceType and
 * getResourceId2 prefer the folder's own level and mailbox when its level is nonzero, and fall
 * back to the base request otherwise. parsePage passes the path and a CompositeEntryId built from
 * the folder to the collection parser.
 */
package com.aspose.email;

import com.aspose.email.internal.json.DataNode;
import com.aspose.ms.System.StringHelper;

class GraphFolderInfoListTask extends PagedGraphHttpRequest<GraphFolderInfoCollection>
{
	private final FolderId folderId;

	public GraphFolderInfoListTask(GraphClientImpl graphClient, String folderId)
	{
		super(graphClient);
		// A null, empty or whitespace-only id falls back to GraphKnownFolders.MailFolders, so
		// fromString always gets a value.
		if ("".equals(StringHelper.trim(folderId != null ? folderId : "")))
		{
			folderId = GraphKnownFolders.MailFolders;
		}

		this.folderId = FolderId.fromString(folderId);
	}

	@Override
	public String getPath()
	{
		String itemId = folderId.getItemId() != null ? folderId.getItemId() : "";
		// With no item id the path comes from the folder name alone. The suffix is added only when
		// a slash appears after the first character: "a/b" gets it, while "/b" and "inbox" do not.
		if (StringHelper.trim(itemId).length() == 0)
		{
			String folderName = folderId.getFolderName();
			if (folderName != null && folderName.indexOf("/") > 0)
			{
				return folderName + StringDecoder.decode(new byte[]{});
			}

			return folderName;
		}

		return StringHelper.concat(new String[] { folderId.getFolderName(), "/", folderId.getItemId(), StringDecoder.decode(new byte[]{}) });
	}

	@Override
	public int getResourceType()
	{
		// A nonzero level on the parsed id overrides the type inherited from the client.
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
	protected void parsePage(DataNode jobj)
	{
		String path = getPath();
		setResult(GraphFolderInfoCollection.fromJson(jobj, new CompositeEntryId(folderId.getKind(), folderId.getItemId(), folderId.getKey(), folderId.getFolderName(), folderId.getLevel(), folderId.getMailbox()), path));
	}
}
