/*
 * A List subclass that adds nothing beyond a no-argument constructor.
 */
package com.aspose.email;

import com.aspose.email.system.collections.generic.List;

class ObjectList extends List
{

	//region Constructor
	public ObjectList()
	{
	}

	//endregion
}
