/*
 * Lists mail folders under a folder given as an EntryId string, defaulting to
 * GraphKnownFolders.MailFolders when the string is blank. getFilter builds the path. parseItem
 * hands that path, the response and the locator to GraphFolderInfoCollection.fromResponse.
 */
package com.aspose.email;

import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.json.JsonObject;

class GraphMailFoldersQuery extends GraphCollectionRequest<GraphFolderInfoCollection> {
	private final EntryId folderLocator;
	
	public GraphMailFoldersQuery(GraphApiClient client, String folderLocatorStr) {
		this(client, folderLocatorStr, null);
	}

	public GraphMailFoldersQuery(GraphApiClient client, String folderLocatorStr, ODataQueryBuilder oprions) {
		super(client, oprions);
		this.folderLocator = EntryId.fromString(("".equals(StringUtil.trim(folderLocatorStr != null ? folderLocatorStr : "")) ? 
				GraphKnownFolders.MailFolders : folderLocatorStr));
	}

	@Override
	public String getFilter() {
		String itemId = folderLocator.getItemId() == null ? "" : folderLocator.getItemId();
		if (StringUtil.trim(itemId).length() == 0) {
			String changeKey = folderLocator.getChangeKey();
			// A change key with "/" after its first character gets a decoded suffix. A null key,
			// one with no "/", or one starting with "/" is returned as is.
			if (changeKey != null && changeKey.indexOf("/") > 0)
				return changeKey + StringDecoder.decode(new byte[] {  });
			else
				return changeKey;
		}
		return StringUtil.concat(new String[] { folderLocator.getChangeKey(), "/", folderLocator.getItemId(), StringDecoder.decode(new byte[] {  }) });
	}
	
	@Override
	public int getResourceType() {
		// Nonzero locator flags supply the resource type and, in getResourceId2, the parent id;
		// otherwise the base values apply.
		if (folderLocator != null && folderLocator.getFlags() != 0)
			return folderLocator.getFlags();
		
		return super.getResourceType();
	}
	
	@Override
	public String getResourceId2() {
		if (folderLocator != null && folderLocator.getFlags() != 0)
			return folderLocator.getParentId();
		
		return super.getResourceId2();
	}

	@Override
	protected void parseItem(JsonObject obj) {
		String path = getFilter();
		setResult(GraphFolderInfoCollection.fromResponse(obj, folderLocator, path));
	}
}
