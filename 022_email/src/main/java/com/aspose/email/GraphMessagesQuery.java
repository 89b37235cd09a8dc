package com.aspose.email;

import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.json.JsonObject;

/**
 * Represents a request for listing all messages in a folder.
 */
class GraphMessagesQuery extends GraphCollectionRequest<GraphMessageInfoCollection> {
	/**
	 * empty string array to create blank fields query param
	 */
	private static final String[] emptyArray = {};
	
	/**
	 *  blank fields query param
	 */
	private static final String joinedEmpty = StringUtil.join(",", emptyArray);
		
	/**
	 * Folder locator
	 */
	private final EntryId folderLocator;
	
	/**
	 * create query for messages
	 * @param client
	 * @param folderLocatorStr 
	 */
	public GraphMessagesQuery(GraphApiClient client, String folderLocatorStr) {
		this(client, folderLocatorStr, null);
	}
	
	/**
	 * create query for messages
	 * @param client
	 * @param folderLocatorStr
	 * @param options 
	 */
	public GraphMessagesQuery(GraphApiClient client, String folderLocatorStr, ODataQueryBuilder options) {
		super(client, options);
		folderLocatorStr = "".equals(StringUtil.trim(folderLocatorStr != null ? folderLocatorStr : "")) ?
				GraphKnownFolders.Inbox : folderLocatorStr;
		folderLocator = EntryId.fromString(folderLocatorStr);
	}
	
	/**
	 * Gets the custom path
	 * @return custom path
	 */
	@Override
	public String getFilter() {
		String itemId = folderLocator.getItemId() == null ? "" : folderLocator.getItemId();
		TextBuilder urlBase = new TextBuilder().append(folderLocator.getChangeKey());
		// add single id if provided
		urlBase.append(StringUtil.trim(itemId).length() == 0 ? "" :
			StringUtil.concat(new String[] { "/", folderLocator.getItemId() }));
		urlBase.append(StringDecoder.decode(new byte[] {  }));
		// add blank field list
		urlBase.append(joinedEmpty);
		urlBase.append(StringDecoder.decode(new byte[] {  }) + HttpUtility.urlEncode(StringDecoder.decode(new byte[] {  })));
		return urlBase.toString();
	}

	/**
	 * Gets resource type
	 * @return resource type
	 */
	@Override
	public int getResourceType() {
		if (folderLocator != null && folderLocator.getFlags() != 0)
			return folderLocator.getFlags();
		
		return super.getResourceType();
	}
	
	/**
	 * Get second resource id
	 * @return id
	 */
	@Override
	public String getResourceId2() {
		if (folderLocator != null && folderLocator.getFlags() != 0)
			return folderLocator.getParentId();
		
		return super.getResourceId2();
	}
	
	/**
	 * Parse the json content
	 * @param obj which is a JsonObject
	 */
	@Override
	protected void parseItem(JsonObject obj) {
		String itemId = folderLocator.getItemId() == null ? "" : folderLocator.getItemId();
		TextBuilder urlBase = new TextBuilder().append(folderLocator.getChangeKey());
		// add single id if provided
		urlBase.append(StringUtil.trim(itemId).length() == 0 ? "" :
			StringUtil.concat(new String[] { "/", folderLocator.getItemId() }));
		urlBase.append(StringDecoder.decode(new byte[] {  }));
		
		String path = urlBase.toString();
		setResult(GraphMessageInfoCollection.fromResponse(obj, folderLocator, path));
	}
}
