/*
 * Reads per-glyph horizontal metrics as a run of full advance/bearing records followed by
 * bearing-only entries, and getMetric resolves any glyph index against them.
 */
package com.belvovio.parser.internal.c.a.s.internal.fontnames;

import com.belvovio.parser.internal.core.shared.runtime.internal.io.FontReader;
import com.belvovio.parser.internal.core.shared.runtime.internal.types.ObjectFactory;
import com.belvovio.parser.internal.core.shared.runtime.internal.types.TypeHelper;
import com.belvovio.parser.internal.core.shared.runtime.ms.System.ArrayWrapper;

public class HorizontalMetricsTable {

	public HorizontalMetric[] metrics;
	public short[] leftSideBearings;

	static {
		// Registers a HorizontalMetric factory with TypeHelper when the class loads, before the
		// typed array is created in the constructor.
		TypeHelper.registerFactory(HorizontalMetric.class, new ObjectFactory() {
			public HorizontalMetric newInstance() {
				return new HorizontalMetric();
			}

			@Override
			public Object create() {
				return newInstance();
			}
		});
	}

	public HorizontalMetricsTable(FontReader reader, int numberOfHMetrics, int numGlyphs) {
		super();
		metrics = (HorizontalMetric[]) ArrayWrapper.unwrap(ArrayWrapper.newArrayInstance(TypeHelper.typeOf(HorizontalMetric.class), numberOfHMetrics));
		for (int i = 0; i < metrics.length; i++) {
			metrics[i] = new HorizontalMetric(reader);
		}
		// Max guards against numGlyphs being smaller than numberOfHMetrics.
		leftSideBearings = new short[Math.max(0, numGlyphs - numberOfHMetrics)];
		for (int i = 0; i < leftSideBearings.length; i++) {
			leftSideBearings[i] = reader.readInt16();
		}
	}

	/**
	 * In range, returns the stored record itself. Past that, it uses the last record's advance
	 * with the matching extra bearing, or 0 if there is none. For example, with 3 records and 2
	 * extra bearings, glyph 4 takes bearings[1] and glyph 7 gets 0. At least one full record is
	 * required.
	 */
	public final HorizontalMetric getMetric(int glyphOffset) {
		if (glyphOffset < metrics.length) {
			return metrics[glyphOffset];
		}
		HorizontalMetric lastMetric = metrics[metrics.length - 1].copy();
		short lastLeftSideBearing = 0;
		if ((glyphOffset - metrics.length) < leftSideBearings.length) {
			lastLeftSideBearing = leftSideBearings[glyphOffset- metrics.length];
		}
		return new HorizontalMetric(lastMetric.advance, lastLeftSideBearing);
	}
}
