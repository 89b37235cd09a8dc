/*
 * Turns the raw points of the parent series into derived statistics items for aggregated chart
 * types, kept in dataPoints in display order. fillPoints is the entry point: it snapshots the
 * current items, clears the list, picks a builder by series type, and copies per-item state from
 * the snapshot onto the rebuilt items by position. The builders group points by category,
 * accumulate a running share for a Pareto line, or count values into histogram bins. All of them
 * read values through getPointValue, which takes them from bubble sizes or from a border-line tag
 * depending on the chart data source type. The Pareto builder reads and reorders the items of a
 * different series, so that series must be filled first.
 */
package com.belvovio.parser.internal.chart.render;

import java.util.Iterator;

import com.belvovio.parser.internal.chart.render.Collections.NonGenericEnumerator;
import com.belvovio.parser.internal.chart.render.Collections.Generic.Dictionary;
import com.belvovio.parser.internal.chart.render.Collections.Generic.GenericEnumerator;
import com.belvovio.parser.internal.chart.render.Collections.Generic.GenericList;
import com.belvovio.parser.internal.exceptions2.SerializationException2;
import com.belvovio.parser.internal.chart.render.internal.runtime.TypeHelper;
import com.belvovio.parser.internal.chart.render.ms.System.Disposable;
import com.belvovio.parser.internal.chart.render.ms.System.DoubleHelper;
import com.belvovio.parser.internal.chart.render.ms.System.MathUtil;
import com.belvovio.parser.internal.chart.render.ms.System.ObjectComparer;
import com.belvovio.parser.internal.chart.render.ms.System.StringHelper;

/// <summary>
/// Stores calculated values for series.
/// </summary>
class SeriesDataPoints extends ChartChildElement<ChartSeries3>
			implements com.belvovio.parser.internal.chart.render.Collections.Generic.CacheCollection<ChartSeriesStatistics> {
	/**
	 * Rebuilt from scratch on each fillPoints call. Its order is the order callers see through
	 * getDataPoint and the enumerators, and sortPoints may reorder it when this instance serves as
	 * a Pareto owner.
	 */
	private final com.belvovio.parser.internal.chart.render.Collections.Generic.GenericList<ChartSeriesStatistics> dataPoints;

	/**
	 * Passes the index straight to the list with no range check here, so meaningful indexes run
	 * from 0 to getCount() - 1 after the latest fill.
	 */
	public final ChartSeriesStatistics getDataPoint(int index) {
		return dataPoints.get_Item(index);
	}

	public final int getCount() {
		return dataPoints.size();
	}

	SeriesDataPoints(ChartSeries3 series) {
		super(series);
		dataPoints = new DataSourceList<ChartSeriesStatistics>(series.getChart().getChartData());
	}

	/// <summary>
	/// Calculates and stores the values for data points.
	/// </summary>
	final void fillPoints() {
		// The snapshot is taken before clearing so that copyValues can move state from the
		// previous items onto the new ones once the builder has run.
		GenericList<ChartSeriesStatistics> oldPoints
						= new GenericList<ChartSeriesStatistics>(dataPoints);
		dataPoints.clear();
		// Type codes 78, 77 and 76 select the grouped, Pareto-line and histogram builders. Any
		// other type throws after the clear, leaving the list empty and skipping the copy.
		switch (parent.getType()) {
			case 78:
				fillGroupedPoints();
				break;
			case 77:
				fillParetoLine();
				break;
			case 76:
				fillHistogramPoints();
				break;
			default:
				throw new SerializationException2(
								"Aggregated data points are not supported for this series type.");
		}
		// Copying is positional: new item i takes the state of old item i, and surplus items on
		// either side are left untouched. For example, three old items and five new ones copy into
		// new items 0 to 2 only.
		copyValues(oldPoints, dataPoints);
	}

	/// <summary>
	/// Gets the point bubble sizes or series border line tag as a numeric value.
	/// </summary>
	/// <param name="point">The point.</param>
	/// <returns>Numeric value of sizes or border line.</returns>
	final double getPointValue(SeriesPoint point) {
		// Source type 2 reads bubble sizes, and every other source type reads the border line tag.
		// A missing tag yields NaN, so callers can skip or zero that point.
		if (((DataSourceBase) getSeries().getChart().getChartData()).getSourceInfo().getSourceType() != 2) {
			if (((ChartSeries) point).getBorderLine().getTag() == null) {
				return Double.NaN;
			}
			return TypeHelper.<Double>unboxTo(((ChartSeries) point).getBorderLine().getTag(), double.class);
		} else {
			return point.getBubbleSizes().toDouble();
		}
	}

	private void copyValues(
		GenericList<ChartSeriesStatistics> sourceList,
		GenericList<ChartSeriesStatistics> targetList) {
		// Bounding the loop by the shorter list keeps both indexes in range.
		int count = MathUtil.min(targetList.size(), sourceList.size());
		for (int i = 0; i < count; i++) {
			ChartSeriesStatistics stat = sourceList.get_Item(i);
			targetList.get_Item(i).copyFrom(stat);
		}
	}

	private void fillParetoLine() {
		// The owner is the first series in the collection whose type is 76, the code fillPoints
		// routes to the histogram builder. If no such series exists, an exception is raised.
		ChartSeries3 paretoOwner = null;
		for (int i = 0; i
						< parent.getChart().getChartData().getSeriesCollection().size(); i++) {
			if (parent.getChart().getChartData().getSeriesCollection().getSeriesAt(i).getType() == 76) {
				paretoOwner = (ChartSeries3) parent.getChart().getChartData().getSeriesCollection().getSeriesAt(i);
				break;
			}
		}
		if (paretoOwner == null) {
			throw new SerializationException2(
							"Owner series for Pareto line series can't be found");
		}
		// Sorting the owner puts its items in descending weight order, so the cumulative share
		// below rises along that order. This reorders the owner's own list as a side effect. The
		// line uses whatever items the owner currently holds.
		paretoOwner.getAggregatedPoints().sortPoints();
		// The first pass sums the weights and skips NaN weights, so one missing value does not
		// turn the total into NaN.
		double total = 0.0;
		for (int i = 0; i
						< paretoOwner.getAggregatedPoints().getCount(); i++) {
			if (!DoubleHelper.isNaN(TypeHelper.<ChartSeriesStatistics>castTo(paretoOwner.getAggregatedPoints()
							.getDataPoint(i), ChartSeriesStatistics.class).getWeight())) {
				total = total
								+ TypeHelper.<ChartSeriesStatistics>castTo(paretoOwner.getAggregatedPoints()
												.getDataPoint(i), ChartSeriesStatistics.class).getWeight();
			}
		}
		double cumulative = 0.0;
		for (int i = 0; i
						< paretoOwner.getAggregatedPoints().getCount(); i++) {
			if (!DoubleHelper.isNaN(TypeHelper.<ChartSeriesStatistics>castTo(paretoOwner.getAggregatedPoints()
							.getDataPoint(i), ChartSeriesStatistics.class).getWeight())) {
				cumulative = cumulative
								+ TypeHelper.<ChartSeriesStatistics>castTo(paretoOwner.getAggregatedPoints()
												.getDataPoint(i), ChartSeriesStatistics.class).getWeight();
			}
			// Each owner item yields one line item, and a NaN item repeats the previous cumulative
			// share. A zero total is replaced by 1 so the division stays finite. Example: weights
			// 5, 3, 2 give a total of 10 and shares 0.5, 0.8 and 1.0.
			ChartSeriesStatistics stat = new ChartSeriesStatistics(this);
			if (total == 0.0) {
				total = 1.0;
			}
			stat.setWeight((cumulative) / (total));
			dataPoints.addItem(stat);
		}
	}

	private void fillGroupedPoints() {
		DataPointCollection categories = parent.getChart().getChartData().getCategories();
		Dictionary<String, GenericList<SeriesPoint>> groups
						= new Dictionary<String, GenericList<SeriesPoint>>();
		GenericList<String> keys = new GenericList<String>();
		for (int i = 0; i < parent.getPoints().size(); i++) {
			// Points past the last category, or whose category has no effective value, fall into
			// the group with the empty key.
			String key = StringHelper.EMPTY;
			if (i < categories.size()) {
				if (((ChartCategory) categories.getCategoryAt(i)).getEffectiveValue()
								!= null) {
					key = ((ChartCategory) categories.getCategoryAt(i)).getEffectiveValue()
									.toString();
				}
			}
			double value = getPointValue(parent.getPoints().getPointAt(i));
			// Points whose value is NaN are dropped before grouping, so a category whose points
			// are all NaN produces no item at all.
			if (groups.containsKey(key)) {
				if (!DoubleHelper.isNaN(value)) {
					groups.get_Item(key).addItem(parent.getPoints().getPointAt(i));
				}
			} else {
				if (!DoubleHelper.isNaN(value)) {
					GenericList<SeriesPoint> group
									= new GenericList<SeriesPoint>();
					group.addItem(parent.getPoints().getPointAt(i));
					groups.addItem(key, group);
					// keys records first-seen order, and output follows keys rather than the
					// dictionary.
					keys.addItem(key);
				}
			}
		}
		Iterator iterator = keys.getListEnumerator();
		try {
			while (iterator.hasNext()) {
				String name = (String) iterator.next();
				// Each group is sorted ascending by point value before its statistics item is
				// built. Example: values 7, 2, 5 in one category become 2, 5, 7.
				groups.get_Item(name).sort(new ObjectComparer() {
					public int comparePoints(SeriesPoint p1, SeriesPoint p2) {
						return DoubleHelper.compare(getPointValue(p1),
										getPointValue(p2));
					}

					@Override
					public int compare(Object o, Object o1) {
						return comparePoints((SeriesPoint) o, (SeriesPoint) o1);
					}
				});

				ChartSeriesStatistics stat = new ChartSeriesStatistics(this,
								groups.get_Item(name));
				dataPoints.addItem(stat);
			}
		} finally {
			// The enumerator is disposed in finally, and only when it implements Disposable, so an
			// exception while building items still releases it.
			if (TypeHelper.isInstanceOf(iterator, Disposable.class)) {
				((Disposable) iterator).dispose();
			}
		}
	}

	private void fillHistogramPoints() {
		// Binning type 0 always groups by category. Type 1 groups by category when categories
		// exist and otherwise uses intervals with a computed width. Type 2 uses intervals with the
		// axis width, and type 3 splits the range into a set bin count. Any other value adds
		// nothing and leaves the list empty.
		switch (parent.getChart().getAxes().getCategoryAxis().getBinningType()) {
			case 0:
				fillCategoryPoints();
				break;
			case 1:
				if (parent.getChart().getChartData().getCategories().size() > 0) {
					fillCategoryPoints();
				} else {
					fillIntervalPoints();
				}
				break;
			case 2:
				fillIntervalPoints();
				break;
			case 3:
				fillBins();
				break;
		}
	}

	private void fillCategoryPoints() {
		int size = parent.getChart().getChartData().getCategories().size();
		// With no categories, one unlabeled item holds the sum of all point values. The item is
		// added before the loop, so its weight is updated in place.
		if (size == 0) {
			ChartSeriesStatistics stat = new ChartSeriesStatistics(this);
			stat.setLabel(StringHelper.EMPTY);
			stat.setWeight(0.0);
			dataPoints.addItem(stat);
			for (int i = 0; i < parent.getPoints().size(); i++) {
				stat.setWeight(stat.getWeight()
								+ getPointValue(parent.getPoints().getPointAt(i)));
			}
			return;
		}
		Dictionary<String, Double> sums = new Dictionary<String, Double>();
		GenericList<String> keys = new GenericList<String>();
		for (int i = 0; i < parent.getPoints().size(); i++) {
			String key = StringHelper.EMPTY;
			// The key comes from the last entry of the category's value list when that list holds
			// more than one entry and the last entry is non-null. Otherwise it comes from the
			// effective value, and failing that it stays empty.
			if (i < size) {
				ChartCategory category
								= ((ChartCategory) parent.getChart().getChartData().getCategories().getCategoryAt(i));
				if (category != null) {
					if (category.getValueList().getCount() > 1
									&& category.getValueList().getValueAt(
													category.getValueList().getCount() - 1)
									!= null) {
						key = category.getValueList().getValueAt(
										category.getValueList().getCount() - 1).toString();
					} else {
						if (category.getEffectiveValue() != null) {
							key = category.getEffectiveValue().toString();
						}
					}
				}
			}
			double value = getPointValue(parent.getPoints().getPointAt(i));
			// Here NaN values count as zero, so every point contributes to a key. Example:
			// categories A, B, A with values 1, 2, 3 give items A = 4 and B = 2, in that order.
			if (DoubleHelper.isNaN(value)) {
				value = 0.0;
			}
			if (sums.containsKey(key)) {
				sums.set_Item(key, sums.get_Item(key) + (value));
			} else {
				sums.addItem(key, value);
				keys.addItem(key);
			}
		}
		Iterator iterator = keys.getListEnumerator();
		try {
			while (iterator.hasNext()) {
				String name = (String) iterator.next();
				ChartSeriesStatistics stat = new ChartSeriesStatistics(this);
				stat.setLabel(name);
				stat.setWeight(sums.get_Item(name));
				dataPoints.addItem(stat);
			}
		} finally {
			if (TypeHelper.isInstanceOf(iterator, Disposable.class)) {
				((Disposable) iterator).dispose();
			}
		}
	}

	private void fillBins() {
		ChartAxis axis = parent.getChart().getAxes().getCategoryAxis();
		double binWidth = 0.0, min = 0.0, max = 0.0, overCount = 0.0, underCount = 0.0;
		double[] tmpMin = new double[]{0.0};
		double[] tmpMax = new double[]{0.0};
		computeMinMax(tmpMin, tmpMax);
		min = tmpMin[0];
		max = tmpMax[0];
		long binCount = axis.getBinCount();
		// Overflow and underflow are counted only for limits that are not automatic. A value equal
		// to the underflow limit counts as underflow; a value equal to the overflow limit does not
		// count as overflow.
		if (axis.isOverflowEnabled() || axis.isUnderflowEnabled()) {
			for (int i = 0; i
							< parent.getPoints().size(); i++) {
				if (!axis.isOverflowAutomatic()) {
					if (getPointValue(parent.getPoints().getPointAt(i)) > axis.getOverflowValue()) {
						overCount++;
					}
				}
				if (!axis.isUnderflowAutomatic()) {
					if (getPointValue(parent.getPoints().getPointAt(i)) <= axis.getUnderflowValue()) {
						underCount++;
					}
				}
			}
			// Each nonempty outer bucket pins that end of the range to its limit and takes one bin
			// from the axis bin count, so the remaining bins share the inner range.
			if (overCount > 0) {
				max = axis.getOverflowValue();
				binCount--;
			}
			if (underCount > 0) {
				min = axis.getUnderflowValue();
				binCount--;
			}
		}
		// The mask treats binCount as an unsigned 32-bit value. Example: min 0, max 10 and a bin
		// count of 5 give width 2 and bins [0, 2] through [8, 10].
		binWidth = (max - min) / ((binCount & 0xffffffffL));
		double edge = min;
		// A zero range still yields one bin.
		for (int i = 0; i
						< (max == min ? 1 : TypeHelper.castToInt(MathUtil.ceiling(
									(max - min) / (binWidth)), 14)); i++) {
			String label = StringHelper.format("[{0}, {1}]", edge, edge
							+ binWidth);
			edge = edge + binWidth;
			ChartSeriesStatistics stat = new ChartSeriesStatistics(this);
			stat.setLabel(label);
			stat.setWeight(0.0);
			dataPoints.addItem(stat);
		}
		for (int i = 0; i < parent.getPoints().size(); i++) {
			double value = getPointValue(parent.getPoints().getPointAt(i));
			if (DoubleHelper.isNaN(value)) {
				continue;
			}
			if (!axis.isOverflowAutomatic() && (value > axis.getOverflowValue())) {
				continue;
			}
			if (!axis.isUnderflowAutomatic() && (value <= axis.getUnderflowValue())) {
				continue;
			}
			// Bins are closed on the right: a value goes to bin ceiling((value - min) / width) -
			// 1, except that the minimum itself maps to bin 0. With min 0 and width 2, value 2
			// lands in bin 0 and value 2.1 in bin 1.
			int bin = TypeHelper.castToInt(MathUtil.ceiling(
										(value - min) / binWidth), 14);
			if (bin > 0) {
				bin--;
			}
			TypeHelper.<ChartSeriesStatistics>castTo(dataPoints.get_Item(bin),
							ChartSeriesStatistics.class).setWeight(
											(TypeHelper.<ChartSeriesStatistics>castTo(dataPoints.get_Item(bin),
															ChartSeriesStatistics.class).getWeight()) + 1);
		}
		// The overflow item is appended after the regular bins and the underflow item is inserted
		// at index 0, so the final order runs underflow, bins, overflow.
		if (overCount > 0) {
			ChartSeriesStatistics stat = new ChartSeriesStatistics(this);
			stat.setLabel(StringHelper.concatAll("> ",
									DoubleHelper.formatGeneral(axis.getOverflowValue())));
			stat.setWeight(overCount);
			dataPoints.insertItem(dataPoints.size(), stat);
		}
		if (underCount > 0) {
			ChartSeriesStatistics stat = new ChartSeriesStatistics(this);
			stat.setLabel(StringHelper.concatAll("<= ",
									DoubleHelper.formatGeneral(axis.getUnderflowValue())));
			stat.setWeight(underCount);
			dataPoints.insertItem(0, stat);
		}
	}

	private void fillIntervalPoints() {
		ChartAxis axis = parent.getChart().getAxes().getCategoryAxis();
		// Binning type 1 derives the width from the data, and the other types take the width set
		// on the axis.
		double binWidth = parent.getChart().getAxes().getCategoryAxis().getBinningType() == 1
						? computeBinWidth() : axis.getBinWidth();
		double min = 0.0, max = 0.0, overCount = 0.0, underCount = 0.0;
		double[] tmpMin = new double[]{0.0};
		double[] tmpMax = new double[]{0.0};
		computeMinMax(tmpMin, tmpMax);
		min = tmpMin[0];
		max = tmpMax[0];
		if (axis.isOverflowEnabled() || axis.isUnderflowEnabled()) {
			for (int i = 0; i
							< parent.getPoints().size(); i++) {
				double value = getPointValue(parent.getPoints().getPointAt(i));
				if (!axis.isOverflowAutomatic() && value > axis.getOverflowValue()) {
					overCount++;
				}
				if (!axis.isUnderflowAutomatic() && value <= axis.getUnderflowValue()) {
					underCount++;
				}
			}
			// Unlike fillBins, a limit replaces a range end only when it narrows the range. No bin
			// is subtracted, because the bin count here follows from the width.
			if (!axis.isOverflowAutomatic() && (axis.getOverflowValue() < max)) {
				max = axis.getOverflowValue();
			}
			if (!axis.isUnderflowAutomatic() && (axis.getUnderflowValue() > min)) {
				min = axis.getUnderflowValue();
			}
		}
		double edge = min;
		// The bin count is ceil(range / width), or one bin for a zero range, and no bins for a zero
		// width. A range 0 to 45 with width 10 gives five bins, the
		// last being [40, 50].
		for (int i = 0; binWidth != 0 && i
						< (max == min ? 1 : TypeHelper.castToInt((MathUtil.ceiling(
									(max - min) / (binWidth))), 14)); i++) {
			String label = StringHelper.format("[{0}, {1}]", edge, edge
							+ binWidth);
			edge = edge + binWidth;
			ChartSeriesStatistics stat = new ChartSeriesStatistics(this);
			stat.setLabel(label);
			dataPoints.addItem(stat);
		}
		for (int i = 0; i < parent.getPoints().size(); i++) {
			double value = getPointValue(parent.getPoints().getPointAt(i));
			if (DoubleHelper.isNaN(value)) {
				continue;
			}
			// A zero width created no bins above, so every value is skipped instead of being
			// indexed into an empty list.
			if (binWidth == 0) {
				continue;
			}
			if (!axis.isOverflowAutomatic() && (value > axis.getOverflowValue())) {
				continue;
			}
			if (!axis.isUnderflowAutomatic() && (value <= axis.getUnderflowValue())) {
				continue;
			}
			// This uses the same right-closed placement as fillBins. With min 0 and width 10,
			// value 10 goes to bin 0, [0, 10], and value 45 to bin 4, [40, 50].
			int bin = TypeHelper.castToInt((MathUtil.ceiling(
										(value - min) / (binWidth))), 14);
			if (bin > 0) {
				bin--;
			}
			dataPoints.get_Item(bin).setWeight(dataPoints.get_Item(bin).getWeight()
							+ 1);
		}
		// Outer items are still added when the width is zero, so the list can then hold only the
		// underflow and overflow items.
		if (overCount > 0) {
			ChartSeriesStatistics stat = new ChartSeriesStatistics(this);
			stat.setLabel(StringHelper.concatAll("> ",
									DoubleHelper.formatGeneral(axis.getOverflowValue())));
			stat.setWeight(overCount);
			dataPoints.insertItem(dataPoints.size(), stat);
		}
		if (underCount > 0) {
			ChartSeriesStatistics stat = new ChartSeriesStatistics(this);
			stat.setLabel(StringHelper.concatAll("<= ",
									DoubleHelper.formatGeneral(axis.getUnderflowValue())));
			stat.setWeight(underCount);
			dataPoints.insertItem(0, stat);
		}
	}

	private double computeStdDev() {
		double sum = 0.0;
		int size = parent.getPoints().size();
		for (int i = 0; i < size; i++) {
			if (!DoubleHelper.isNaN(getPointValue(parent.getPoints().getPointAt(i)))) {
				sum = sum + getPointValue(parent.getPoints().getPointAt(i));
			}
		}
		// The mean divides by the full point count, including NaN points whose values were
		// skipped, and the spread uses the n - 1 sample divisor. Example: values 2, 4, 6 give mean
		// 4, squared deviations totalling 8, and a result of sqrt(8 / 2) = 2.
		double mean = sum / (double) size;
		sum = 0.0;
		for (int i = 0; i < size; i++) {
			double value = getPointValue(parent.getPoints().getPointAt(i));
			if (!DoubleHelper.isNaN(value)) {
				sum = sum + (MathUtil.pow(value - mean, 2.0));
			}
		}
		return MathUtil.sqrt(sum / (double) (size - 1));
	}

	/**
	 * The width is rounded to a whole number. Example: a deviation of 2 over 27 points gives 3.5 *
	 * 2 / 3, about 2.33, which rounds to 2. Any raw width under one half becomes 0, and then
	 * fillIntervalPoints builds no interval bins.
	 */
	private double computeBinWidth() {
		//Scott's normal reference rule (h= 3.5 sigma n^(-1/3))
		return MathUtil.round((3.5
						* computeStdDev() / (MathUtil.pow(parent.getPoints().size(), 0.3333333432674408))));
	}

	/**
	 * Each item is first stamped with its current position so that equal weights keep their
	 * original relative order, and the sort then orders by weight, largest first. Example: weights
	 * 3, 5, 3 at indexes 0, 1, 2 sort to 5, then 3 from index 0, then 3 from index 2.
	 */
	private void sortPoints() {
		for (int i = 0; i
						< dataPoints.size(); i++) {
			dataPoints.get_Item(i).setIndex(i);
		}
		dataPoints.sort(new ObjectComparer() {
			public int compareStats(ChartSeriesStatistics stat, ChartSeriesStatistics stat1) {
				if (stat.getWeight() == stat1.getWeight()) {
					if (stat.getIndex() < stat1.getIndex()) {
						return -1;
					} else {
						return 1;
					}
				}
				if (stat.getWeight() > stat1.getWeight()) {
					return -1;
				} else {
					return 1;
				}
			}

			@Override
			public int compare(Object o, Object o1) {
				return compareStats((ChartSeriesStatistics) o, (ChartSeriesStatistics) o1);
			}
		});
	}

	/**
	 * Results come back through the first element of each one-element array. The minimum starts at
	 * the first non-NaN value. In the later loop NaN values fail both comparisons and are ignored,
	 * but if every value is NaN both results stay NaN.
	 */
	private void computeMinMax(double[] min, double[] max) {
		min[0] = getPointValue(parent.getPoints().getPointAt(0));
		if (DoubleHelper.isNaN(min[0])) {
			for (int i = 0; i
							< parent.getPoints().size(); i++) {
				min[0] = getPointValue(parent.getPoints().getPointAt(i));
				if (!DoubleHelper.isNaN(min[0])) {
					break;
				}
			}
		}
		max[0] = min[0];
		if (parent.getPoints().size() > 1) {
			for (int i = 1; i
							< parent.getPoints().size(); i++) {
				double value = getPointValue(parent.getPoints().getPointAt(i));
				if (value > max[0]) {
					max[0] = value;
				}
				if (value < min[0]) {
					min[0] = value;
				}
			}
		}
	}

	final int indexOf(ChartSeriesStatistics stat) {
		return dataPoints.indexOf(stat);
	}

	final ChartSeries3 getSeries() {
		return parent;
	}

	/**
	 * All three enumerator methods walk the same list in its current order, so iteration sees the
	 * order left by the last fill or sortPoints.
	 */
	@Override
	public final GenericEnumerator<ChartSeriesStatistics> getEnumerator() {
		return dataPoints.getListEnumerator();
	}

	@Override
	public NonGenericEnumerator getNonGenericEnumerator() {
		return getEnumerator();
	}

	@Override
	public Iterator iterator() {
		return getEnumerator();
	}
}
