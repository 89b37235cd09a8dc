/*
 * Wraps a string as a collection of TextItem values. Each of the three accessors builds a new
 * StringEnumerator over text, so every iteration starts from the beginning and separate iterations
 * never share a position.
 */
package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.chart.core.render.Collections.Generic.CacheCollection;
import com.belvovio.parser.internal.chart.core.render.Collections.Generic.GenericEnumerator;
import com.belvovio.parser.internal.chart.core.render.Collections.Enumerator;
import java.util.Iterator;

class StringEnumerable implements CacheCollection<TextItem>
{
	
	final public String text;
	
	public StringEnumerable( String str )
	{
		this.text = str;
	}
	
	@Override
	public final GenericEnumerator<TextItem> createEnumerator()
	{
		return new StringEnumerator( this.text );
	}
	
	@Override
	public Enumerator getEnumerator()
	{
		return createEnumerator();
	}
	
	@Override
	public Iterator iterator()
	{
		return createEnumerator();
	}
}
