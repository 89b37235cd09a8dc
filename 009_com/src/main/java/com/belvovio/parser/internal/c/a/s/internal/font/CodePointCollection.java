/*
 * Records code points as the keys of a dictionary that maps each one to itself, and exposes only
 * those keys, through getKeys, toCollection and iterator alike. A locked flag is switched by lock
 * and unlock.
 */
package com.belvovio.parser.internal.c.a.s.internal.font;

import com.belvovio.parser.internal.chart.render.Collections.Generic.CacheCollection;
import com.belvovio.parser.internal.chart.render.Collections.Generic.Dictionary;
import com.belvovio.parser.internal.chart.render.Collections.Generic.KeyEnumerator;
import com.belvovio.parser.internal.chart.render.Collections.ItemCollection;

import java.util.Iterator;

public class CodePointCollection implements CacheCollection<Integer>
{
	private Dictionary<Integer, Integer> codePoints = new Dictionary<Integer, Integer>();
	private boolean locked;

	public final void add(int codePoint)
	{
		this.codePoints.addItem(codePoint, codePoint);
	}
	
	public final void clearAll()
	{
		this.codePoints.clear();
	}
	
	@Override
	public final KeyEnumerator<Integer> getKeys()
	{
		// Each call asks the current key set for a fresh enumerator, so toCollection and iterator
		// each get their own.
		return this.codePoints.getKeySet().enumerator();
	}

	
	public final void unlock()
	{
		this.locked = false;
	}
	
	public final void lock()
	{
		this.locked = true;
	}
	
	@Override
	public ItemCollection toCollection()
	{
		return getKeys();
	}


    @Override
    public Iterator iterator() {
        return getKeys();
    }
}
