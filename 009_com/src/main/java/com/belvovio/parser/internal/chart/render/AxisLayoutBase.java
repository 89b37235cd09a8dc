/*
 * Builds and measures the tick labels of a category axis and turns the axis size into tick
 * positions. buildLabels fills the inherited points list, either from category data or with
 * numbered labels. The measuring and counting methods then walk that list in strides of the axis
 * source's category step, so labels must be built before they are measured. Tick spacing comes
 * from the point count, the tick spacing setting and the axis width or height. getTickCountValue
 * also stores the chosen count as the source's scale factor.
 */
package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.chart.render.Collections.Generic.GenericList;
import com.belvovio.parser.internal.chart.render.internal.graphics.ShapeContext;
import com.belvovio.parser.internal.chart.render.internal.util.TypeHelper;
import com.belvovio.parser.internal.chart.render.ms.System.Disposable;
import com.belvovio.parser.internal.chart.render.ms.System.MathUtil;
import com.belvovio.parser.internal.chart.render.ms.System.StringHelper;
import java.util.Iterator;

abstract class AxisLayoutBase extends AxisRef
{
	/**
	 * Set to true by buildLabels when it produces an empty label; the shown setter is only ever
	 * called with true, so it stays set across later builds.
	 */
	private boolean layoutDone;
	private GenericList<GenericList<TickLabel>> tickLabelGroups = new GenericList<GenericList<TickLabel>>();

	/// Initializes a new instance of the <see cref="AxisLayoutBase"/> class.
	///
	/// <param name="axis">The axis.</param>
	protected AxisLayoutBase(ValueAxis axis)
	{
		super(axis);
	}

	/**
	 * Counts stepped labels that have non-empty text; with 10 points and a step of 3 it checks
	 * indices 0, 3, 6 and 9. The step must be at least 1 or the loop never ends.
	 */
	protected final int countVisiblePoints()
	{
		int count = 0;
		for (int i = 0; i < this.points.size(); i += this.getAxisSource().getCategoryStep())
		{
			if (!StringHelper.isNullOrEmpty(this.points.get_Item(i).getText()))
			{
				count++;
			}
		}

		return count;
	}

	/**
	 * Returns the largest measured extent among the stepped points, or 0 when there are none.
	 */
	final float maxExtent(LayoutPass pass)
	{
		float max = 0;
		for (int i = 0; i < this.points.size(); i += this.getAxisSource().getCategoryStep())
		{
			float m = this.points.get_Item(i).measure(pass).getExtent();
			if (m > max)
			{
				max = m;
			}
		}

		return max;
	}

	/**
	 * Returns false on the first stepped label whose extent exceeds the pass limit, and true when
	 * every one fits, including when there are no points.
	 */
	protected final boolean fitsWithin(LayoutPass pass)
	{
		// Labels are measured against the full layout area, then compared with the pass limit.
		LayoutPass tempPass = new LayoutPass(this.getAxisSource().getLayout().getAreaWidth(), this.getAxisSource().getLayout().getAreaHeight());
		for (int i = 0; i < this.points.size(); i += this.getAxisSource().getCategoryStep())
		{
			float m = this.points.get_Item(i).measure(tempPass).getExtent();
			if (m > pass.getLimit())
			{
				return false;
			}
		}

		return true;
	}

	@Override
	protected ShapeContext measureLabels(LayoutPass pass)
	{
		// If we don't display labels return right away.
		if (!this.getAxisSource().getAxisSettings().isVisible() || this.getAxisSource().getAxisSettings().getTickLabelPosition() == 3)
		{
			// Tick label position 3 is treated like a hidden axis and yields a zero size.
			return new ShapeContext(0, 0);
		}

		// Width and height maxima are tracked separately, so they may come from different labels.
		float maxw = 0;
		float maxh = 0;

		for (int i = 0; i < this.points.size(); i += this.getAxisSource().getCategoryStep())
		{
			ChartStyleItem style = this.points.get_Item(i).resolve(pass).getStyleItem();
			if (style.size > maxw)
			{
				maxw = style.size;
			}

			if (style.amount > maxh)
			{
				maxh = style.amount;
			}
		}

		return new ShapeContext(maxw, maxh);
	}

	protected abstract LayoutPass layoutPoint(LayoutPass pass);

	/**
	 * Rebuilds the label list from scratch; the series scan decides how many labels may be
	 * produced before any category data is read.
	 */
	public void buildLabels(LayoutPass pass)
	{
		this.points.clear();

		int maxVal = 0;
		Iterator<ChartSeriesItem> iterator = this.series.iterator();
		try
		{
			while (iterator.hasNext())
			{
				ChartSeriesItem sp = iterator.next();
				// Series of type category 5 contribute their calculated maximum to the label count.
				if (ChartTypes.getTypeCategory(sp.getTypeInfo().getType()) == 5)
				{
					double min = 0;
					double max = 0;
					double[] dRef0 = new double[] { 0 };
					double[] dRef1 = new double[] { 0 };
					// The calculator is reached through the owner's owner and returns min and max
					// through one-element arrays; only max is used.
					TypeHelper.cast(this.getOwner().getOwner(), AxisCalculator.class).getCalculator().calculate(this, dRef0, dRef1);
					min = dRef0[0];
					max = dRef1[0];
					if (max > maxVal)
					{
						// The raw max is compared, but the stored value is raised to the next
						// whole number, so 7.3 is kept as 8.
						maxVal = TypeHelper.roundToPrecision(MathUtil.ceilValue(max), 14);
					}
				}
			}
		}
		finally
		{
			if (TypeHelper.isInstance(iterator, Disposable.class))
			{
				((Disposable) iterator).dispose();
			}
		}

		// The label count is capped by both the deepest category count and the computed maximum;
		// with no matching series maxVal stays 0 and the category branch adds nothing, while depth
		// 12 and max 7.3 give 8.
		int maxBars = MathUtil.min(ChartLayout.maxCategoryDepth(this.series), maxVal);

		// Get source data
		DataPointCollection collection = (this.getAxisSource().getAxisSettings().isAutoLabels() && this.getChart().getChartData().getSource().getCategoryData().useMultiLevel())
			? this.getAxisSource().getLayout().getSource().getCategoryData().getMultiLevelCategories()
			: this.getAxisSource().getLayout().getSource().getCategoryData().getFlatCategories();
		// Exactly maxBars labels are added here: indices past the end of the category data get
		// empty labels, so 5 categories and maxBars 8 give 5 real and 3 empty ones.
		if (collection.size() > 0)
		{
			for (int i = 0; i < maxBars; i++)
			{
				if (i < collection.size())
				{
					ChartCategory cat = (ChartCategory) collection.getItem(i);
					TickLabel label = this.addLabel(cat.getEffectiveValue());
					// An empty category text marks layout as done, as does each padding label
					// below.
					if (!this.isLayoutDone() && StringHelper.isNullOrEmpty(label.getText()))
					{
						this.setLayoutDone(true);
					}

					// extra categories labels if in multilevel mode
					if (collection.getLevelCount() > 1 && this.getAxisSource().getAxisSettings().getCategories().hasMultiLevel())
					{
						for (int j = 1; j < collection.getLevelCount(); j++)
						{
							if (cat.getValueAt(j) != null)
							{
								Object text = cat.getValueAt(j);
								// The first non-null extra level becomes the tag; each later one
								// replaces it with the label text, a newline and that level's
								// value.
								if (label.getTag() == null)
								{
									label.setTag(text);
								}
								else
								{
									label.setTag(StringHelper.format("{0}\n{1}", new Object[] { label.getText(), text }));
								}
							}
						}
					}
				}
				else
				{
					this.addLabel(StringHelper.EMPTY);
					this.setLayoutDone(true);
				}
			}

			return;
		}
		else if (((CategoryDataCollection) collection).hasMultiLevel() || ChartTypes.isMultiLevelType(this.series.get_Item(0).getTypeInfo().getType()))
		{
			// Without category data, multi-level data or a multi-level first series type give
			// numbered labels 1 to maxBars; this reads the first series, so at least one must
			// exist.
			if (!this.getAxisSource().getAxisSettings().isAutoRange())
			{
				// With a manual range the max ticks setting, rounded, replaces the computed count;
				// 4 gives labels 1, 2, 3 and 4.
				maxBars = TypeHelper.roundToPrecision(this.getAxisSource().getAxisSettings().getMaxTicks(), 14);
			}

			for (int i = 1; i <= maxBars; i++)
			{
				this.addLabel(i);
			}

			return;
		}
	}

	/**
	 * Ceiling of points over category step: 10 points with step 3 give 3 with remainder 1, so 4
	 * pages.
	 */
	protected final int countLabelPages()
	{
		int pages = 0;
		int[] remainder = new int[] { 0 };
		pages = MathUtil.divideWithRemainder(this.points.size(), this.getAxisSource().getCategoryStep(), remainder);
		if (remainder[0] > 0)
		{
			pages++;
		}

		return pages;
	}

	/**
	 * In each stride, the points after the first are un-hidden and then handed to hidePoint; the
	 * end is clamped to the list size, so with 7 points and step 3 points 1, 2, 4 and 5 are
	 * processed and the group at 6 has none.
	 */
	protected final void hideIntermediatePoints()
	{
		if (this.getAxisSource().getCategoryStep() == 1)
		{
			return;
		}

		for (int i = 0; i < this.points.size(); i += this.getAxisSource().getCategoryStep())
		{
			int endIndex = i + this.getAxisSource().getCategoryStep();
			int startIndex = i + 1;
			endIndex = endIndex > this.points.size() ? this.points.size() : endIndex;
			for (int j = startIndex; j < endIndex; j++)
			{
				this.points.get_Item(j).setHidden(false);
				this.hidePoint(this.points.get_Item(j));
			}
		}
	}

	protected final GenericList<GenericList<TickLabel>> getTickLabelGroups()
	{
		return this.tickLabelGroups;
	}

	/**
	 * Category depth of the regular points, plus one when the end point is included or the source
	 * is closed, never below 2; a depth of 1 without an end point gives 2.
	 */
	protected final double maxLabelCount()
	{
		int count = ChartLayout.maxCategoryDepth(this.getAxisSource().getLayout().getRegularPoints());

		if (this.getAxisSource().includesEndPoint() || this.getAxisSource().getLayout().getSource().isClosed())
		{
			count++;
		}

		count = count > 1 ? count : 2;

		return count;
	}

	@Override
	public float getTickStep()
	{
		// Because getTickCountValue is called here, reading the step also updates the scale
		// factor.
		return this.scaleTick(this.getTickCountValue());
	}

	/**
	 * Starts from the default tick count, or from maxLabelCount in mode 1, then clamps into 1 to
	 * maxLabelCount; that maximum is at least 2, so the range is never empty.
	 */
	@Override
	public double getTickCountValue()
	{
		double count = 1;
		count = this.getAxisSource().getDefaultTickCount();
		if (this.getAxisSource().getAxisSettings().getTickCountMode() == 1)
		{
			count = this.maxLabelCount();
		}

		if (count > this.maxLabelCount())
		{
			count = this.maxLabelCount();
		}
		else if (count < 1)
		{
			count = 1;
		}

		this.getAxisSource().setScaleFactor((float) count);
		return count;
	}

	@Override
	public GenericList<Float> getTickPositions()
	{
		GenericList<Float> milestones = new GenericList<Float>();
		// The end point adds one more slot: 4 points plus the end point make 5.
		int count = this.getAxisSource().includesEndPoint() ? this.points.size() + 1 : this.points.size();
		int pages = 0;
		int[] remainder = new int[] { 0 };
		// Pages are the ceiling of slots over tick spacing; spacing 1 keeps 5 pages, and 5 pages
		// on a 400-wide horizontal axis give a gap of 100.
		pages = MathUtil.divideWithRemainder(count, this.getAxisSource().getTickSpacing(), remainder);
		if (remainder[0] > 0)
		{
			pages++;
		}

		float tickStep = this.isHorizontal() ? this.getWidth() / (pages - 1) : this.getHeight() / (pages - 1);

		// step is 1 for a fixed interval; otherwise the interval setting, truncated to int,
		// selects every step-th position. With step 1 the example yields 0, 100, 200, 300 and 400.
		int step = 1;
		if (!this.getAxisSource().getAxisSettings().isFixedInterval())
		{
			step = (int) this.getAxisSource().getAxisSettings().getInterval();
		}

		for (int i = 0; i < pages; i += step)
		{
			milestones.addItem(tickStep * i);
		}

		return milestones;
	}

	/**
	 * Uses the same gap as getTickPositions and returns the pages minus one midpoints between
	 * neighbouring positions, so the example yields 50, 150, 250 and 350.
	 */
	@Override
	public GenericList<Float> getTickCenters()
	{
		int count = this.getAxisSource().includesEndPoint() ? this.points.size() + 1 : this.points.size();
		int pages = 0;
		int[] remainder = new int[] { 0 };
		pages = MathUtil.divideWithRemainder(count, this.getAxisSource().getTickSpacing(), remainder);
		if (remainder[0] > 0)
		{
			pages++;
		}

		GenericList<Float> milestones = new GenericList<Float>();
		float tickSize = this.isHorizontal() ? this.getWidth() / (pages - 1) : this.getHeight() / (pages - 1);
		for (int i = 0; i < pages - 1; i++)
		{
			milestones.addItem(tickSize * i + tickSize / 2f);
		}

		return milestones;
	}

	public final boolean isLayoutDone()
	{
		return this.layoutDone;
	}

	private void setLayoutDone(boolean value)
	{
		this.layoutDone = value;
	}
}
