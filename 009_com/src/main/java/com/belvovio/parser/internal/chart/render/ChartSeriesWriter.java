/*
 * Writes a chart series' linked cell data into its reference elements: a formula plus a cache of
 * indexed points. writeOutline copies the title range into a string reference. writeFill gathers
 * the source cell of each point, picked for the given index by selectBorderAccessor, into a range.
 * It then writes a numeric or string cache: for an XValElement, hasNumericPoints decides which; a
 * DataSourceElement always gets a numeric cache. isSupported reports whether any point has such a
 * source cell. Values become text in the invariant culture, and each cache point keeps its cell's
 * position in the range, so empty cells leave gaps in the indices.
 */
package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.chart.render.exceptions.InvalidOperationException;
import com.belvovio.parser.internal.exceptions2.NotImplementedException2;
import com.belvovio.parser.internal.c.a.s.internal.drawing.DataPoint;
import com.belvovio.parser.internal.c.a.s.internal.drawing.DataSourceElement;
import com.belvovio.parser.internal.chart.render.internal.drawing.NumberCache;
import com.belvovio.parser.internal.chart.render.internal.drawing.NumberReference;
import com.belvovio.parser.internal.chart.render.internal.drawing.SeriesElement;
import com.belvovio.parser.internal.chart.render.internal.drawing.SeriesTextElement;
import com.belvovio.parser.internal.chart.render.internal.drawing.StringCache;
import com.belvovio.parser.internal.chart.render.internal.drawing.StringPoint;
import com.belvovio.parser.internal.chart.render.internal.drawing.StringReference;
import com.belvovio.parser.internal.c.a.s.internal.drawing.XValElement;
import com.belvovio.parser.internal.chart.render.internal.globalization.CultureProvider;
import com.belvovio.parser.internal.chart.render.internal.runtime.TypeHelper;
import com.belvovio.parser.internal.chart.render.ms.System.Convert;
import com.belvovio.parser.internal.chart.render.ms.System.Disposable;
import com.belvovio.parser.internal.chart.render.ms.System.StringHelper;
import java.util.Iterator;

class ChartSeriesWriter extends AbstractPropertyWriter {
	@Override
	void writeEffect(ChartSeries4 series, SeriesElement serSx, int index, PresentationContext context, boolean dataLables) {
		throw new NotImplementedException2();
	}

	@Override
	void writeOutline(ChartSeries4 series, SeriesTextElement serSx) {
		// An empty title range writes nothing and leaves the text element as it was.
		if (series.getTitle().getRange().getCount() == 0) {
			return;
		}

		StringReference textArg = (StringReference) serSx.getText().selectChoice("strRef").getItem();
		textArg.setFormula(series.getTitle().getFormula());

		StringCache cache = textArg.getStringCache();
		Range range = series.getTitle().getRange();

		// The count covers the whole range, including null cells; masking with 0xffffffffL reads
		// the int as an unsigned 32-bit value.
		cache.getPointCount().setValue(range.getCount() & 0xffffffffL);

		for (int i = 0; i < range.getCount(); i++) {
			// Null cells get no point but keep their slot: for three cells with the middle one
			// null, points 0 and 2 are written and the count stays 3.
			if (range.get(i).getValue() == null) {
				continue;
			}

			StringPoint data = cache.addPoint();
			data.setIndex(i & 0xffffffffL);
			data.setValue(Convert.toStringValue(range.get(i).getValue(), CultureProvider.getInvariantCulture()));
		}
	}

	@Override
	boolean isSupported(ChartSeries4 series, int index) {
		Iterator pointIterator = series.getPoints().createIterator();
		try {
			while (pointIterator.hasNext()) {
				SeriesPoint point = (SeriesPoint) pointIterator.next();
				// Stops at the first point whose accessor has a source cell.
				if (selectBorderAccessor(point, index).getSourceCell() != null) {
					return true;
				}
			}
		} finally {
			// The iterator is disposed only when it implements Disposable, whether the loop ends
			// normally, returns or throws.
			if (TypeHelper.isAssignable(pointIterator, Disposable.class)) {
				((Disposable) pointIterator).dispose();
			}
		}

		return false;
	}

	@Override
	void writeFill(ChartSeries4 series, SeriesElement ser, int index) {
		Range range = series.getParent().getDataSheet().getCells().createRange("", true);

		Iterator pointIterator = series.getPoints().createIterator();
		try {
			while (pointIterator.hasNext()) {
				SeriesPoint point = (SeriesPoint) pointIterator.next();

				ValueSource valueAccessor = selectBorderAccessor(point, index);
				// Points with no source cell are left out, so the range holds only linked cells,
				// in point order.
				if (valueAccessor.getSourceCell() != null) {
					range.add(valueAccessor.getSourceCell());
				}
			}
		} finally {
			if (TypeHelper.isAssignable(pointIterator, Disposable.class)) {
				((Disposable) pointIterator).dispose();
			}
		}

		// X values get a numeric cache only when every non-empty point parses as a number;
		// otherwise they get a string cache.
		if (TypeHelper.isInstance(ser, XValElement.class)) {
			if (hasNumericPoints(series, index)) {
				NumberReference numRef = (NumberReference) ((XValElement) ser).selectChoice("numRef").getItem();
				writeNumericCache(series, range, numRef, index);
			} else {
				StringReference strRef = (StringReference) ((XValElement) ser).selectChoice("strRef").getItem();
				writeStringCache(range, strRef);
			}
		} else if (TypeHelper.isInstance(ser, DataSourceElement.class)) {
			NumberReference numRef = (NumberReference) ((DataSourceElement) ser)
					.createDataSource("numRef").getItem();

			writeNumericCache(series, range, numRef,
					index);
		} else {
			// Any other element type is rejected.
			throw new InvalidOperationException();
		}
	}

	private void writeNumericCache(ChartSeries4 series, Range range, NumberReference numRef,
			int index) {
		numRef.setFormula(range.getAddress());
		NumberCache cache = numRef.getNumberCache();

		// The format code is chosen by index: 3 uses the values code, 1 the secondary code and 0
		// the category code; other indices set none. The whole switch runs only when the values
		// code is non-null, and codes that are blank after trimming are not applied.
		if (series.getValuesFormatCode() != null) {
			switch (index) {
				case 3:
					if (!"".equals(StringHelper.trim(series.getValuesFormatCode()))) {
						cache.setFormatCode(series.getValuesFormatCode());
					}
					break;

				case 1:
					if (!"".equals(StringHelper.trim(series.getSecondaryFormatCode()))) {
						cache.setFormatCode(series.getSecondaryFormatCode());
					}
					break;

				case 0:
					if (!"".equals(StringHelper.trim(series.getCategoryFormatCode()))) {
						cache.setFormatCode(series.getCategoryFormatCode());
					}
					break;
			}
		}

		// A non-blank format code on the first cell overrides the series-level code chosen above.
		if ((range.getCount() > 0) && !"".equals(StringHelper.trim(range.get(0).getFormatCode()))) {
			cache.setFormatCode(range.get(0).getFormatCode());
		}

		// The count starts at the full range size, so trailing empty cells still count.
		long pointCount = range.getCount() & 0xffffffffL;

		for (int i = 0; i < range.getCount(); i++) {
			Cell2 cell = (Cell2) range.get(i);
			if (cell.getCellRef().getValueHolder().value == null) {
				continue;
			}

			DataPoint point = cache.addPoint();
			point.setIndex(i & 0xffffffffL);

			if (((point.getIndex() & 0xffffffffL) + 1L & 0xffffffffL) > (pointCount & 0xffffffffL)) {
				pointCount = (point.getIndex() & 0xffffffffL) + 1L & 0xffffffffL;
			}

			String value = Convert.toStringValue(cell.getCellRef().getValueHolder().value,
					CultureProvider.getInvariantCulture());

			double[] numberHolder = { 0.0F };
			double[] d = numberHolder;
			// parseNumeric reports through its return value and fills d[0]. Only the returned flag
			// is used: "12.5" is written as "12.5", while "abc" is written as "0".
			boolean parsed = parseNumeric(value, d);
			d = numberHolder;
			double initialNumericValue = d[0];
			if (parsed) {
				point.setValue(value);
			} else {
				point.setValue("0");
			}

			// With linked formats, a non-general cell gets its own format code only when that code
			// differs from the cache-wide one, so repeats are not stored.
			if (series.getChart().getSettings().isFormatLinked() && !cell.isGeneralFormat()) {
				String format = cell.getDisplayFormat(false);

				if (!StringHelper.equals(cache.getFormatCode(), format)) {
					point.setFormatCode(format);
				}
			}
		}

		cache.getPointCount().setValue(pointCount);
	}

	private void writeStringCache(Range range, StringReference strRef) {
		strRef.setFormula(range.getAddress());
		StringCache cache = strRef.getStringCache();

		// Unlike the numeric cache, this count starts at 0 and grows to the highest written index
		// plus one. For four cells whose last two are null, the count is 2.
		long pointCount = 0L;

		for (int i = 0; i < range.getCount(); i++) {
			if (range.get(i).getValue() == null) {
				continue;
			}

			StringPoint data = cache.addPoint();
			data.setIndex(i & 0xffffffffL);
			data.setValue(Convert.toStringValue(range.get(i).getValue(), CultureProvider.getInvariantCulture()));

			if (((data.getIndex() & 0xffffffffL) + 1L & 0xffffffffL) > (pointCount & 0xffffffffL)) {
				pointCount = (data.getIndex() & 0xffffffffL) + 1L & 0xffffffffL;
			}
		}

		cache.getPointCount().setValue(pointCount);
	}

	private boolean hasNumericPoints(ChartSeries4 series, int index) {
		// An empty series, or one with only empty values, reports numeric.
		boolean allPointsAreNumeric = true;
		int i = 0;

		while (i < series.getPoints().size()) {
			SeriesPoint point = series.getPoints().get(i);
			ValueSource value = selectBorderAccessor(point, index);

			// Empty values are skipped and do not affect the result.
			if (ChartValue.isEmptyValue(value) || ChartDataValue.isEmptyValue(value)) {
				i++;
				continue;
			}

			String strValue = Convert.toStringValue(value.getSourceCell().getValue(),
					CultureProvider.getInvariantCulture());

			double[] numberHolder = { 0.0F };
			double[] d = numberHolder;
			// The &= keeps false once any value fails to parse, but the loop still visits every
			// point.
			allPointsAreNumeric &= parseNumeric(strValue, d);
			d = numberHolder;
			double initialNumericValue = d[0];
			i++;
		}

		return allPointsAreNumeric;
	}
}
