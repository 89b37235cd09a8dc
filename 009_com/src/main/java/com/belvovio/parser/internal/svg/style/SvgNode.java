/*
 * Holds text, style and font strings plus a root element, and can find the first direct child of
 * that element that is an SvgRootElement.
 */
package com.belvovio.parser.internal.svg.style;

import com.belvovio.parser.internal.c.a.s.ms.System.Disposable;
import com.belvovio.parser.internal.c.a.s.ms.System.StringHelper;
import com.belvovio.parser.internal.chart.render.Collections.Generic.KeyValuePair;
import com.belvovio.parser.internal.c.a.s.internal.typeutils.TypeHelper;
import com.belvovio.parser.internal.c.a.s.internal.structure.SvgRootElement;

import java.util.Iterator;

public class SvgNode
{
	/**
	 * These defaults are static, so a change is shared by every node.
	 */
	public static float defaultX = -1;
	public static float defaultY = -1;

	public String textValue = StringHelper.EMPTY;
	public String styleValue = StringHelper.EMPTY;
	public String fontValue = StringHelper.EMPTY;

	public SvgElement nodes = null;

	public final SvgRootElement findFirstFontNode()
	{
		
		// A null nodes field makes this call throw NullPointerException.
		Iterator<KeyValuePair<Integer, SvgElement>> iterator = nodes.getChildren().getGenericEnumerator();
		try
		{
			while(iterator.hasNext())
			{
				KeyValuePair<Integer, SvgElement> element = iterator.next();
				// Only direct children are checked, in the collection's ascending key order; null
				// is returned if none matches.
				if(TypeHelper.is(element.getValue(), SvgRootElement.class))
				{
					return (SvgRootElement) element.getValue();
				}
			}
			return null;
		}
		finally
		{
			// Runs on every exit, including the early return, so a disposable iterator is always
			// released.
			if(TypeHelper.isImplementing(iterator, Disposable.class))
			{
				((Disposable)iterator).dispose();
			}
		}
	}		
}
