/*
 * Lists the child folders of a contact folder given as an EntryId string, falling back to
 * GraphKnownFolders.ContactFolders. getFilter builds the request path from the locator. The
 * resource overrides defer to the locator when its flags are set. parseItem maps each child folder
 * object into MAPI properties wrapped as a GraphFolderInfo.
 */
package com.aspose.email;

import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.json.JsonObject;

class GraphContactFoldersQuery extends GraphCollectionRequest<GraphFolderInfoCollection> {
	private final EntryId folderLocator;
	
	public GraphContactFoldersQuery(GraphApiClient client, String folderLocator) {
		this(client, folderLocator, null);
	}

	public GraphContactFoldersQuery(GraphApiClient client, String folderLocator, ODataQueryBuilder oprions) {
		super(client, oprions);
		// Null, empty or whitespace-only input all select the known contact folders root; any
		// other string is parsed as given.
		this.folderLocator = EntryId.fromString(("".equals(StringUtil.trim(folderLocator != null ? folderLocator : "")) ? GraphKnownFolders.ContactFolders : folderLocator));
	}

	@Override
	public String getFilter() {
		String itemId = folderLocator.getItemId() == null ? "" : folderLocator.getItemId();
		// With no item id the change key alone is the path; otherwise the change key, "/", the
		// item id and a decoded suffix are joined.
		if (StringUtil.trim(itemId).length() == 0)
			return folderLocator.getChangeKey();
		return StringUtil.concat(new String[] { folderLocator.getChangeKey(), "/", folderLocator.getItemId(), StringDecoder.decode(new byte[] {  }) });
	}

	@Override
	public int getResourceType() {
		// A nonzero flags value on the locator replaces the resource type, and its parent id
		// replaces the second resource id; zero defers to the base request.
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
		// The result is set only when the response has the decoded key, so a response without it
		// leaves any earlier result untouched.
		if (obj.has(StringDecoder.decode(new byte[] {  }))) {
			setResult(new GraphFolderInfoCollection());
			for (JsonObject childFolderObj : (Iterable<JsonObject>) (Iterable) obj.getArray(StringDecoder.decode(new byte[] {  }))) {
				MapiPropertyCollection folderProps = new MapiPropertyCollection();
				String displayName = childFolderObj.getString(StringDecoder.decode(new byte[] {  }));
				
				if (!StringUtil.isNullOrEmpty(displayName))
					folderProps.add(new MapiProperty(KnownPropertyList.DISPLAY_NAME, displayName));
				
				int childCount = childFolderObj.getInt(StringDecoder.decode(new byte[] {  }));
				// SUBFOLDERS is stored as a boolean that is true only when the child count is
				// above zero.
				folderProps.add(new MapiProperty(KnownPropertyList.SUBFOLDERS, childCount > 0));
				
				int unreadCount = childFolderObj.getInt(StringDecoder.decode(new byte[] {  }));
				folderProps.add(new MapiProperty(KnownPropertyList.CONTENT_UNREAD_COUNT, unreadCount));
				
				int itemCount = childFolderObj.getInt(StringDecoder.decode(new byte[] {  }));
				folderProps.add(new MapiProperty(KnownPropertyList.CONTENT_COUNT, itemCount));
				
				// add container class if we can determine it. it does not change with id.
				if (StringUtil.matches(StringUtil.normalize(folderLocator.getChangeKey()), StringDecoder.decode(new byte[] {  })))
					folderProps.add(new MapiProperty(KnownPropertyList.CONTAINER_CLASS, StringDecoder.decode(new byte[] {  })));
				else if (StringUtil.matches(StringUtil.normalize(folderLocator.getChangeKey()), StringDecoder.decode(new byte[] {  })))
					folderProps.add(new MapiProperty(KnownPropertyList.CONTAINER_CLASS, StringDecoder.decode(new byte[] {  })));
				
				// Each child id reuses the locator's type, flags and parent id, with getFilter()
				// as its path, so children carry the parent's resource context.
				EntryId id = new EntryId(folderLocator.getType(), childFolderObj.getString(""), null,
						getFilter(), folderLocator.getFlags(), folderLocator.getParentId());
				folderProps.setProperty(KnownPropertyList.OBJECT_URI, id.encode());
				
				getResult().addItem(new GraphFolderInfo(folderProps));
			}
		}
	}
}
