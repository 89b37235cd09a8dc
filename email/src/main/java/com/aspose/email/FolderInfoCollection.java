package com.aspose.email;

import java.util.ArrayList;

/**
*
* Represents collection of <see cref="T:Aspose.Email.FolderInfo"/> items contained in .pst file.
*/
@SuppressWarnings("serial")
public final class FolderInfoCollection extends ArrayList<FolderInfo> {
	/**
	 * Initializes a new instance of <see cref="T:Aspose.Email.FolderInfoCollection"/> class.
	 */
	public FolderInfoCollection() 
	{
	}

	/** Adds an item (the collection's Add). */
	public void addItem(FolderInfo item) {
		add(item);
	}

	/** The item at index (the collection's indexer). */
	public FolderInfo get_Item(int index) {
		return get(index);
	}
}
