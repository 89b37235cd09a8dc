/*
 * Pairs a series-style cache with an array of chart styles; instances are compared by content and
 * copied by reference.
 */
package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.chart.render.ms.System.ObjectUtil;
import com.belvovio.parser.internal.chart.render.Collections.Generic.CacheCollection;
import com.belvovio.parser.internal.graphics2.HashCodeUtils;
import com.belvovio.parser.internal.chart.render.internal.types.StructBase;

import java.util.Arrays;

class PlotSettings extends StructBase {
	public CacheCollection<SeriesStyle> entries;
	public ChartStyleItem[] styles;

	public PlotSettings() {
	}

	public void copyTo(PlotSettings gm) {
		// Only references are copied, so the copy shares the same collection and array, and a
		// change made through either object shows in both.
		gm.entries = this.entries;
		gm.styles = this.styles;
	}

	public PlotSettings copy() {
		PlotSettings gm = new PlotSettings();
		this.copyTo(gm);
		return gm;
	}

	@Override
	public Object clone() {
		return this.copy();
	}

	private boolean contentEquals(PlotSettings gm) {
		return ObjectUtil.areEqual(gm.entries, this.entries)
				&& ObjectUtil.areEqual(gm.styles, this.styles);
	}

	@Override
	public int hashCode() {
		// Combines the two parts with a factor of 31; styles are hashed by array content.
		return 31 * HashCodeUtils.getHashCode(this.entries) + Arrays.hashCode(this.styles);
	}

	@Override
	public boolean equals(Object obj) {
		// Null and other types compare unequal, and the same instance is equal without checking
		// any fields.
		if (ObjectUtil.referenceEquals(null, obj)) {
			return false;
		}
		if (ObjectUtil.referenceEquals(this, obj)) {
			return true;
		}
		if (!(obj instanceof PlotSettings)) {
			return false;
		}

		return this.contentEquals((PlotSettings) (obj));
	}

	@Override
	public Object Clone() {
		return this.copy();
	}
}
