package com.aspose.email;

import com.aspose.email.system.EventArgs;
import com.aspose.email.system.collections.generic.List;

/**
* Represents Linked resource removed event argument
*
*/
public class LinkedResourceRemovedEventArgs extends EventArgs
{

	/// <summary>
	///     List of linked resource content ids
	/// </summary>
	private final List contentIds = new List();

	/// <summary>
	///     Create a new linked resource Removed event args object
	/// </summary>
	/// <param name="cids">Content ids of the removed resources.</param>
	public LinkedResourceRemovedEventArgs(final Iterable cids)
	{
		for (String cid : (Iterable<String>) cids)
			contentIds.add(cid);
	}


	/// <summary>
	/// Gets the content id list.
	/// </summary>
	public final Iterable getListContentId()
	{
		return contentIds;
	}

}
