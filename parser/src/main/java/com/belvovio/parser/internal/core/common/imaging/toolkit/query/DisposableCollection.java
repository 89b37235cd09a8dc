/*
 * Plain list of Disposable objects whose items field QueryEnumerable reads and clears directly;
 * copy builds a separate list, and moveOut returns the current items in a new collection and
 * empties this one.
 */
package com.belvovio.parser.internal.core.common.imaging.toolkit.query;

import com.belvovio.parser.internal.runtime.Disposable;

import java.util.ArrayList;
import java.util.List;

public class DisposableCollection
{
	final List<Disposable> items = new ArrayList<Disposable>();

	public void clear()
	{
		this.items.clear();
	}

	public DisposableCollection copy()
	{
		DisposableCollection result = new DisposableCollection();
		result.items.addAll(this.items);
		return result;
	}

	public DisposableCollection moveOut()
	{
		DisposableCollection result = this.copy();
		clear();
		return result;
	}
}
