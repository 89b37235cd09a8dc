/*
 * ArrayList whose getItem returns the element at an index cast to ObjectBase through ObjectCaster.
 */
package com.aspose.email;

import com.aspose.email.private_.lang.ObjectCaster;

import java.util.ArrayList;

final class ComponentList extends ArrayList
{


	public final ObjectBase getItem(int index)
	{
		Object item = super.get(index);
		return ObjectCaster.cast(item, ObjectBase.class);
	}

	public ComponentList()
	{
		super();
	}
}
