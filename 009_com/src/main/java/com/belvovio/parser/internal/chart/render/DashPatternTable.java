/*
 * Maps dash-style bytes to sequences of dash and gap lengths, and converts in both directions.
 * getDashStyle finds the style whose stored lengths equal a given array, and formatDashPattern
 * scales a style's lengths by a line width into a separated string. The static initializer fills
 * the table once, and the class only reads it afterwards.
 */
package com.belvovio.parser.internal.chart.render;

import java.util.Iterator;

import com.belvovio.parser.internal.chart.render.ms.System.Disposable;
import com.belvovio.parser.internal.chart.render.ms.System.DoubleHelper;
import com.belvovio.parser.internal.chart.render.ms.System.StringHelper;
import com.belvovio.parser.internal.chart.render.Collections.Generic.Dictionary;
import com.belvovio.parser.internal.chart.render.Collections.Generic.KeyValuePair;
import com.belvovio.parser.internal.chart.render.internal.types.TypeHelper;
import com.belvovio.parser.internal.chart.render.internal.globalization.CultureProvider;
import com.belvovio.parser.internal.encoding2.PathDataBuilder;
import com.belvovio.parser.internal.chart.render.internal.arrays.ArrayHelper;

class DashPatternTable {
	
	// Dash and gap lengths, in line widths, keyed by dash style.
	private static final Dictionary<Byte, int[]> dashPatterns = new Dictionary<Byte, int[]>();
	
	static {
		// Only styles 1 through 7 are keyed, with no entry for 0. Every stored pattern has at
		// least two lengths.
		dashPatterns.addItem(Byte.valueOf((byte)(1)), new int[] {0, 2});
		dashPatterns.addItem(Byte.valueOf((byte)(2)), new int[] {2, 2});
		dashPatterns.addItem(Byte.valueOf((byte)(3)), new int[] {4, 3});
		dashPatterns.addItem(Byte.valueOf((byte)(4)), new int[] {4, 3, 1, 3});
		dashPatterns.addItem(Byte.valueOf((byte)(5)), new int[] {8, 3});
		dashPatterns.addItem(Byte.valueOf((byte)(6)), new int[] {8, 3, 1, 3});
		dashPatterns.addItem(Byte.valueOf((byte)(7)), new int[] {8, 3, 1, 3, 1, 3});
	}
	
	/**
	 * Returns the key of the first entry whose array equals pattern element by element, or -1 when
	 * none does. No two stored patterns are equal, so iteration order never changes the result;
	 * for example, {4, 3, 1, 3} yields 4.
	 */
	static byte getDashStyle(int[] pattern) {
		Iterator<KeyValuePair<Byte, int[]>> enumerator = dashPatterns.entryIterator();
		try {
			while (enumerator.hasNext()) {
				KeyValuePair<Byte, int[]> entry = enumerator.next();
				if (ArrayHelper.arraysEqual(entry.getValue(), pattern)) {
					return entry.getKey();
				}
			}
		} finally {
			if (TypeHelper.isInstanceOf(enumerator, Disposable.class)) {
				((Disposable) enumerator).dispose();
			}
			
		}
		return (byte)(-1);
	}
	
	/**
	 * Multiplies each stored length by width and formats it with the current culture, appending ",
	 * " after every value. Style 3 at width 2 gives 8 and 6.
	 */
	static String formatDashPattern(byte style, double width) {
		PathDataBuilder builder = new PathDataBuilder();
		for (int value : dashPatterns.get_Item(style)) {
			builder.append(StringHelper.concatAll(DoubleHelper.formatWithProvider(value * width, CultureProvider.getCurrent()), ", "));
		}
		// Drops the trailing ", " after the last value; the guard leaves an empty builder
		// unchanged.
		if (builder.length() > 2) {
			builder.setLength(builder.length() - 2);
		}
		return builder.toString();
	}
	
}
