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
}
