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
	
	private PropertyStatus[] items;
	final PropertyStatus[] getItems() {
		return items;
	}
	final void setItems(PropertyStatus[] value) {
		items = value;
	}
	
	private String folderId;
	final void setFolderId(String value) {
		folderId = value;
	}
}
