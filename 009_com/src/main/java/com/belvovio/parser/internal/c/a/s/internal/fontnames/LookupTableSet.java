/*
 * Holds two anchor maps, base and mark, each keyed by a Long and mapping an integer class to a
 * point. A caller can replace either map whole through its setter, as MarkToBaseLookup.read does,
 * or fill them from another set with mergeFrom.
 */
package com.belvovio.parser.internal.c.a.s.internal.fontnames;

import com.belvovio.parser.internal.core.shared.runtime.Collections.Generic.Dictionary;
import com.belvovio.parser.internal.core.shared.runtime.Collections.Generic.KeyValuePair;
import com.belvovio.parser.internal.drawing.pen.Point2;
import com.belvovio.parser.internal.core.shared.runtime.internal.types.TypeHelper;
import com.belvovio.parser.internal.core.shared.runtime.ms.System.Disposable;
import java.util.Iterator;

/** 
 Lookup table subset (anchors in a set)
 
*/
public class LookupTableSet
{
	private Dictionary<Long, Dictionary<Integer, Point2>> baseAnchors = new Dictionary<Long, Dictionary<Integer, Point2>>();
	public final Dictionary<Long, Dictionary<Integer, Point2>> getBaseAnchors()
	{
		return baseAnchors;
	}
	public final void setBaseAnchors(Dictionary<Long, Dictionary<Integer, Point2>> value)
	{
		baseAnchors = value;
	}


	private Dictionary<Long, Dictionary<Integer, Point2>> markAnchors = new Dictionary<Long, Dictionary<Integer, Point2>>();
	public final Dictionary<Long, Dictionary<Integer, Point2>> getMarkAnchors()
	{
		return markAnchors;
	}
	public final void setMarkAnchors(Dictionary<Long, Dictionary<Integer, Point2>> value)
	{
		markAnchors = value;
	}


	/**
	 * Adds only keys that are absent here. For a key present in both sets, this set's inner map
	 * stays and the other's is ignored, so inner maps are never combined. A null argument does
	 * nothing.
	 */
	public final void mergeFrom(LookupTableSet tables)
	{
		if (tables == null)
		{
			return;
		}

		Iterator<KeyValuePair<Long, Dictionary<Integer, Point2>>> enumerator = tables.getBaseAnchors().iterator();
		try
		{
			while (enumerator.hasNext())
			{
				KeyValuePair<Long, Dictionary<Integer, Point2>> kv = enumerator.next();
				if (!getBaseAnchors().containsKey(kv.getKey()))
				{
					getBaseAnchors().addItem(kv.getKey(), kv.getValue());
				}

			}
		}
		finally
		{
			// Disposes the iterator in finally when it implements Disposable, even if iteration
			// throws.
			if (TypeHelper.isInstance(enumerator, Disposable.class))
			{
				((Disposable)enumerator).dispose();
			}
		}

		// Applies the same first-wins rule to mark anchors, reusing the iterator variable.
		enumerator = tables.getMarkAnchors().iterator();
		try
		{
			while (enumerator.hasNext())
			{
				KeyValuePair<Long, Dictionary<Integer, Point2>> kv = enumerator.next();
				if (!getMarkAnchors().containsKey(kv.getKey()))
				{
					getMarkAnchors().addItem(kv.getKey(), kv.getValue());
				}

			}
		}
		finally
		{
			if (TypeHelper.isInstance(enumerator, Disposable.class))
			{
				((Disposable)enumerator).dispose();
			}
		}
	}
}
