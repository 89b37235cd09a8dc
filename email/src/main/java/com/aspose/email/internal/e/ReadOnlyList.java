package com.aspose.email.internal.e;

import com.aspose.email.internal.collections.ReadOnlyCollection;
import com.aspose.email.system.collections.generic.IGenericList;

/**
 * A read-only live view of a list.
 */
public class ReadOnlyList<T> extends ReadOnlyCollection<T>
{
	public ReadOnlyList(IGenericList<T> list)
	{
		super(list);
	}
}
