/*
 * Base for SVG attribute properties whose value is a pair of two typed values. Subclasses supply
 * compute, which turns a raw value pair into a property pair. convertValue casts the incoming
 * object to a pair and sends it through mapValue to compute, passing two converter functions built
 * by createWrapper. setValues reads only its first argument and, if that is a Pair, hands both
 * halves to the inherited setValues.
 */
package com.belvovio.parser.internal.bundled.engine.pd.internal.svgattributes;

import com.belvovio.parser.internal.bundled.engine.pd.internal.casting.ValueConverter;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Func1;
import com.belvovio.parser.internal.html.dom.EventDispatcher;
import com.belvovio.parser.internal.html.dom.svg.SvgElement;
import com.belvovio.parser.internal.c.a.pd.internal.attributes.svg.SvgAttributeProperty;
import com.belvovio.parser.internal.c.a.pd.internal.reactive.Pair;

public abstract class DualValueAttribute<TProperty1, TProperty2, TValue1, TValue2> 
	extends SvgAttributeProperty
{
	public DualValueAttribute(SvgElement element, String name, String defaultValue, 
			int flags)
	{
		super(element, name, defaultValue, flags);
	}
	
	@SuppressWarnings("unchecked")
	protected Pair<TProperty1, TProperty2> mapValue(Pair<TValue1, TValue2> value)
	{
		// Each call builds a fresh converter for each half before compute runs.
		return compute(value, createWrapper(), createWrapper());
	}
	
	protected abstract Pair<TProperty1, TProperty2> compute(Pair<TValue1, TValue2> value, 
			Func1<TValue1, TValue1> convert1, Func1<TValue2, TValue2> convert2);
	
	@SuppressWarnings("unchecked")
	@Override
	protected Object convertValue(Object value)
	{
		return mapValue((Pair<TValue1, TValue2>) value);
	}
	
	@SuppressWarnings("unchecked")
	@Override
	protected void setValues(Object... values)
	{
		Object value = values[0];
		
		Pair<Object, Object> typed = ValueConverter.asType(value, Pair.class);
		
		// When the first argument cannot be viewed as a Pair, the call returns and nothing is set.
		if (typed == null)
		{
			return;
		}
		// The halves are forwarded in order, first then second, as a two-element array viewed as
		// EventDispatcher.
		EventDispatcher[] vals = new EventDispatcher[2];
		vals[0] = ValueConverter.asType(typed.getFirst(), EventDispatcher.class); 
		vals[1] = ValueConverter.asType(typed.getSecond(), EventDispatcher.class);	
		super.setValues((Object[])vals);
	}
}
