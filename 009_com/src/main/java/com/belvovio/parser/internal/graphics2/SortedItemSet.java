/*
 * Sorted collection of FontCandidate objects, ordered and deduplicated by family name and then by
 * style name under a string comparer the caller supplies. The SortedList stores each candidate as
 * both key and value, and enumeration walks the values in sort order. Items enter through
 * addIfMissing, which addItem also calls. A candidate is stored when no equal one exists, or when
 * the existing one reports isReplaceable.
 */
package com.belvovio.parser.internal.graphics2;

import com.belvovio.parser.internal.core.net.runtime.Collections.IEnumerator;
import com.belvovio.parser.internal.core.net.runtime.Collections.Generic.IGenericCollection;
import com.belvovio.parser.internal.core.net.runtime.Collections.Generic.IGenericEnumerator;
import com.belvovio.parser.internal.core.net.runtime.Collections.Generic.SortedList;
import com.belvovio.parser.internal.core.net.runtime.exceptions.NotImplementedException;
import com.belvovio.parser.internal.c.a.s.internal.fontnames.FontCandidate;

import java.util.Comparator;
import java.util.Iterator;

public class SortedItemSet implements IGenericCollection
{
	private final SortedList<FontCandidate, FontCandidate> items;

	public SortedItemSet(Comparator<String> textComparer)
	{
		this.items = new SortedList<>(new ItemComparator(textComparer));
	}

	@Override
	public final IGenericEnumerator<FontCandidate> getGenericEnumerator()
	{
        return this.items.getValuesView().getViewEnumerator();
	}

	public final void addIfMissing(FontCandidate item)
	{
		FontCandidate[] found = new FontCandidate[] { null };
		// Short-circuit order matters: found[0] is read only after a successful lookup. Example:
		// with a case-insensitive comparer, a new ("Arial", "Bold") meets an existing ("ARIAL",
		// "bold"). They compare equal, so the new one replaces the old only if the old
		// isReplaceable.
		boolean flag = !this.items.tryGetValue(item, found) || found[0].isReplaceable();
		FontCandidate fontCandidate = found[0];
		if (flag)
		{
			// set_Item overwrites the equal key or inserts a new one, and the list stays sorted
			// either way.
			this.items.set_Item(item, item);
		}
	}

	@Override
	public final void clear()
	{
		throw new NotImplementedException();
	}

	public final boolean containsEntry(FontCandidate item)
	{
		throw new NotImplementedException();
	}

	public final void copyItemsTo(FontCandidate[] array, int arrayIndex)
	{
		throw new NotImplementedException();
	}

	public final boolean removeEntry(FontCandidate item)
	{
		throw new NotImplementedException();
	}

	@Override
	public final int size()
	{
		return this.items.size();
	}

	@Override
	public boolean removeItem(Object item) {
		return removeEntry((FontCandidate) item);
	}

	@Override
	public void copyToTArray(Object[] array, int arrayIndex) {
		copyItemsTo((FontCandidate[])array, arrayIndex);
	}

	@Override
	public boolean containsItem(Object item) {
		return containsEntry((FontCandidate)item);
	}

	@Override
	public void addItem(Object item) {
		addIfMissing((FontCandidate)item);
	}

	@Override
	public IEnumerator getEnumerator() {
		return getGenericEnumerator();
	}

	@Override
	public Iterator iterator() { return getGenericEnumerator(); } 

	/**
	 * Orders candidates by family name and breaks ties by style name; zero means both names match
	 * under textComparer.
	 */
	private static class ItemComparator implements Comparator
	{
		private final Comparator<String> textComparer;

		public ItemComparator(Comparator<String> textComparer)
		{
			this.textComparer = textComparer;
		}

		public final int compareItems(FontCandidate x, FontCandidate y)
		{
			int i = this.textComparer.compare(x.getFamilyName(), y.getFamilyName());
			return i != 0 ? i : this.textComparer.compare(x.getStyleName(), y.getStyleName());
		}

		@Override
		public int compare(Object firstObject, Object secondObject) {
			return this.compareItems((FontCandidate)firstObject, (FontCandidate)secondObject);
		}
	}
}
