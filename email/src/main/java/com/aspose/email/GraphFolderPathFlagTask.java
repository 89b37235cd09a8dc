/*
 * Extends MapiMessageEntry, marks it synced at construction, and builds its path from the target's
 * folder name, a slash, its item id and a fixed suffix.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;

class GraphFolderPathFlagTask extends MapiMessageEntry
{
	public GraphFolderPathFlagTask(GraphClientImpl client, String messageId, String entry)
	{
		super(client, messageId, entry);
		synced = true;
	}

	@Override
	public String getPath()
	{
		return StringHelper.concat(new String[] { this.target.getFolderName(), "/", this.target.getItemId(), StringDecoder.decode(new byte[]{}) });
	}
}
