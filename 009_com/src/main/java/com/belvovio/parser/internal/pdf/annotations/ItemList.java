/*
 * Base for ordered lists of DelegateBase items kept in an ArrayList that subclasses read directly;
 * its public methods only append and test for emptiness.
 */
package com.belvovio.parser.internal.pdf.annotations;

import com.belvovio.parser.internal.pdf.engine.pd.internal.ms.System.DelegateBase;

import java.util.ArrayList;
import java.util.List;

public abstract class ItemList<T extends DelegateBase>
{
	protected final List<T> items = new ArrayList<T>();

	public final void add(T value)
	{
		items.add(value);
	}

	public boolean isEmpty()
	{
		return items.isEmpty();
	}
}
