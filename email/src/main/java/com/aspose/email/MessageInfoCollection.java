package com.aspose.email;

import java.util.ArrayList;

/** 
 <p>Represents typed collection of the MessageInfo objects.</p>
*/
public final class MessageInfoCollection extends ArrayList<MessageInfo>
{

	/** Adds an item (the collection's Add). */
	public void addItem(MessageInfo item) {
		add(item);
	}

	/** The item at index (the collection's indexer). */
	public MessageInfo get_Item(int index) {
		return get(index);
	}
}
