/*
 * Extends CopyFolderRequest only to change the path: the item reference's folder name, a slash,
 * its item id and a fixed suffix.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;

class GraphFolderPathTask extends CopyFolderRequest
{
	public GraphFolderPathTask(GraphClientImpl client, String itemId, String targetFolderId)
	{
		super(client, itemId, targetFolderId);
	}

	@Override
	public String getPath()
	{
		return StringHelper.concat(new String[] { this.itemRef.getFolderName(), "/", this.itemRef.getItemId(), StringDecoder.decode(new byte[]{}) });
	}
}
