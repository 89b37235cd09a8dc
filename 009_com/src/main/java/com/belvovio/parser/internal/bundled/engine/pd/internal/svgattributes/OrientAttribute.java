/*
 * Represents the orient SVG attribute as a pair whose first half holds a keyword code and whose
 * second half holds an angle. The static block fills the inherited keywordTable with the two
 * keyword codes. assignFrom copies another pair into this attribute's own pair. serializeValue
 * writes keyword text when the stored code matches a table entry, and the formatted angle
 * otherwise.
 */
package com.belvovio.parser.internal.bundled.engine.pd.internal.svgattributes;

import com.belvovio.parser.internal.bundled.engine.pd.internal.casting.ValueConverter;
import com.belvovio.parser.internal.c.a.pd.internal.conversion2.ConversionContext;
import com.belvovio.parser.internal.c.a.pd.internal.conversion.FormatterProvider;
import com.belvovio.parser.internal.c.a.pd.internal.conversion.TypeKey;
import com.belvovio.parser.internal.html.dom.svg.SvgElement;
import com.belvovio.parser.internal.html.dom.svg.datatypes.IntegerProperty;
import com.belvovio.parser.internal.html.dom.svg.datatypes.SvgAngle;
import com.belvovio.parser.internal.html.dom.svg.datatypes.SvgAngleProperty;
import com.belvovio.parser.internal.bundled.engine.pd.internal.ms.System.Collections.Generic.Dictionary;
import com.belvovio.parser.internal.bundled.engine.pd.internal.ms.System.Collections.Generic.KeyValuePair;
import com.belvovio.parser.internal.bundled.engine.pd.internal.ms.System.Disposable;
import com.belvovio.parser.internal.c.a.pd.internal.reactive.Pair;

import java.util.Iterator;

public class OrientAttribute extends KeywordAttribute
{
	/**
	 * Runs once at class load, assigning the inherited keywordTable; serializeValue compares the
	 * pair's first half against these codes.
	 */
	static 
	{
		keywordTable = new Dictionary<String, Integer>();
		keywordTable.addItem("auto", Integer.valueOf(1));
		keywordTable.addItem("auto-start-reverse", Integer.valueOf(0));
	}
	
	public OrientAttribute(SvgElement element)
	{
		super(element, "orient", "0", 0);
	}
	
	@Override
	protected Dictionary<String, Integer> getKeywordMap()
	{
		return keywordTable;
	}
		
	@SuppressWarnings("unchecked")
	@Override
	protected void assignFrom(Object obj)
	{
		// Unchecked cast: an argument that is not a Pair fails here with ClassCastException.
		Pair<IntegerProperty, SvgAngleProperty> pair = ( Pair<IntegerProperty, SvgAngleProperty>) obj;
		applyTransform(pair);
	}
	
	/**
	 * The keyword code is set from the source's base value. The angle is not shared: it is rebuilt
	 * by parsing the source angle's CSS text into this attribute's own angle object.
	 */
	protected void applyTransform(Pair<IntegerProperty, SvgAngleProperty> pair)
	{
		((Pair<IntegerProperty, SvgAngleProperty>)getPropertyValue()).getFirst().setBaseValue(pair.getFirst().getBaseValue());
		((Pair<IntegerProperty, SvgAngleProperty>)getPropertyValue()).getSecond().getBaseValue().
			parseValue(pair.getSecond().getBaseValue().toCssString());
	}

	@SuppressWarnings("unchecked")
	@Override
	protected String serializeValue(ConversionContext conversionContext)
	{
		// Only codes 1 and 0, the two values in keywordTable, can produce keyword text; any other
		// code skips to the angle.
		if (((Pair<IntegerProperty, SvgAngleProperty>)getPropertyValue()).getFirst().getBaseValue().intValue() == 1
				|| ((Pair<IntegerProperty, SvgAngleProperty>)getPropertyValue()).getFirst().getBaseValue().intValue() == 0)
		{
			// Linear scan for the entry whose value equals the stored code; for example, code 1
			// finds "auto" and formats that string.
			Iterator iterator = keywordTable.entryIterator();
			try
			{
				while (iterator.hasNext())
				{
					KeyValuePair entry = (KeyValuePair) iterator.next();
					if (((Integer) entry.getValue()).equals(((Pair<IntegerProperty, SvgAngleProperty>)getPropertyValue()).getFirst().getBaseValue()))
					{
						// The key is formatted by the style context's FormatterProvider under its
						// String type key, and receives a copy of the conversion context rather
						// than the caller's own.
						return getStyleContext().getService(FormatterProvider.class).format(entry.getKey(), 
								TypeKey.of(((String) entry.getKey()).getClass()), conversionContext.copy());
					}
				}
			}
			finally
			{
				// Runs after an early return as well as after a full scan, disposing the iterator
				// only when it implements Disposable.
				if (ValueConverter.isType(iterator, Disposable.class))
				{
					((Disposable) iterator).dispose();
				}
			}
		}
		// Reached for any other code, or when no entry matched: the angle's base value is
		// formatted under the type key of its runtime class.
		return getStyleContext().getService(FormatterProvider.class).format(((Pair<IntegerProperty, SvgAngleProperty>)getPropertyValue()).
				getSecond().getBaseValue(), 
				TypeKey.of(((SvgAngle) ((Pair<IntegerProperty, SvgAngleProperty>)getPropertyValue())
						.getSecond().getBaseValue()).getClass()), 
						conversionContext.copy());
	}
}
