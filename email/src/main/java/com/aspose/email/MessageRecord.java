/*
 * A mutable holder that pairs a message's identifiers with its PropStat array. The unique URI and
 * folder id have setters only, while the item id and the items can also be read back.
 */
package com.aspose.email;

class MessageRecord {
	final void setUniqueUri(String value) {
		uniqueUri = value;
	}
	private String uniqueUri;
	
	private String itemId;
	final String getItemId() {
		return itemId;
	}
	final void setItemId(String value) {
		itemId = value;
	}
	
	private PropStat[] items;
	final PropStat[] getItems() {
		return items;
	}
	/**
	 * The array reference is stored as given, so later changes the caller makes to it show through
	 * getItems.
	 */
	final void setItems(PropStat[] value) {
		items = value;
	}
	
	private String folderId;
	final void setFolderId(String value) {
		folderId = value;
	}
}
