package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.chart.render.exceptions.ArgumentException;
import com.belvovio.parser.internal.drawing.pen.ShapeContext;
import com.belvovio.parser.internal.chart.render.internal.typeutil.TypeHelper;
import com.belvovio.parser.internal.chart.render.ms.System.DoubleHelper;
import com.belvovio.parser.internal.chart.render.ms.System.MathUtil;
import com.belvovio.parser.internal.chart.render.ms.System.StringHelper;

/**
 * Base class for scalers handling both Value and Category axes.
 */
abstract class ChartAxisScaler extends AxisRef {
    /**
     * Minimal data value
     */
    protected double dataMin;
    /**
     * Maximal data value
     */
    protected double dataMax;
    /**
     * Minimum value on axis (considering auto minimum and fixed minimum value)
     */
    protected double axisMin;
    /**
     * Maximum value on axis (considering auto maximum and fixed maximum value)
     */
    protected double axisMax;
    /**
     * Interval between tick marks (step between axis values)
     */
    protected double majorUnit;
    /**
     * True to reverse scale orientation
     */
    protected boolean reversed = false;
    /**
     * True if use logarithmic scale
     */
    protected boolean logarithmic = false;
    /**
     * Number of labels skipped between drawn labels
     */
    protected int labelSkip = 0;
    /**
     * True if both data minimum and data maximum are zero
     */
    private boolean axisDegenerate;
    /**
     * True if the range was rebuilt because the fixed minimum exceeded the automatic maximum
     */
    protected boolean rangeAdjusted;

    protected ChartAxisScaler(ValueAxis axis) {
        super(axis);
    }

    /**
     * If min > max defined through minimum and maximum properties
     *
     * @return true if axis min> axis max
     */
    protected final boolean isRangeAdjusted() {
        return rangeAdjusted;
    }

    /**
     * Get Axis maximum, without deducting auto min/max value
     *
     * @return axis maximum
     */
    protected final double getEffectiveMax() {
        // Once adjustMinMax has rebuilt the range, the computed axisMax replaces the fixed
        // maximum. The fixed value would no longer match the rebuilt 0 to axisMin * 2 span.
        return (getAxis().getScale().isMaxAuto() || isRangeAdjusted())
                ? this.axisMax
                : getAxis().getScale().getFixedMax();
    }

    /**
     * Get axis minimum, without deducting auto min/max value
     *
     * @return axis minimum
     */
    protected final double getEffectiveMin() {
        // Same rule as getEffectiveMax: a rebuilt range overrides the fixed minimum.
        return (getAxis().getScale().isMinAuto() || isRangeAdjusted())
                ? this.axisMin
                : getAxis().getScale().getFixedMin();
    }

    /**
     * Update options after automatic compute major units and min/max values
     */
    @Override
    protected void applyScaleToOptions() {
        // Stores the bounds computed by computeRange back on the scale, so it is only meaningful
        // after computeRange has run.
        getAxis().getScale().setEffectiveMax(this.getMaxValue());
        getAxis().getScale().setEffectiveMin(this.getMinValue());
    }

    /**
     * Get maximum axis value
     *
     * @return max value
     */
    public final double getMaxValue() {
        return this.axisMax;
    }

    /**
     * Get minimum axis value
     *
     * @return min value
     */
    public final double getMinValue() {
        return this.axisMin;
    }


    /**
     * The order matters. adjustMinMax sets the data and axis bounds, and prepareAxis must leave a
     * nonzero majorUnit. computeMajorUnit and layoutLabels then build on those bounds.
     * extendZeroBaseline runs after the labels exist because it can move axisMin or add a label
     * module. incrementRevision comes last.
     */
    public void computeRange(LayoutPass layoutPass) {
        adjustMinMax();
        prepareAxis();

        // A zero majorUnit after prepareAxis throws ArgumentException before any labels are laid
        // out.
        if (majorUnit == 0) {
            throw new ArgumentException("Wrong step value, can't be equal 0");
        }

        computeMajorUnit();
        layoutLabels(layoutPass);
        extendZeroBaseline(layoutPass);
        incrementRevision();
    }

    /**
     * Determine a format string for axis labels if it linked with data
     *
     * @return format string
     */
    @Override
    String resolveNumberFormat() {
        // With no series, or when the format is not linked to the source, the axis's own number
        // format is used.
        if (seriesList.size() == 0 || !getAxis().getScale().isSourceLinked())
            return getAxis().getScale().getNumberFormat();

        // Only the first series decides a linked format.
        ChartSeries4 series = seriesList.get_Item(0).getSeries();

        // Inside this group, value axes take the series value format and category or date axes
        // take the category format. "General", null or empty formats fall through to the checks
        // below.
        if (ChartTypes.getTypeGroup(series.getType()) == 5) {
            if (!TypeHelper.isOfType(this, CategoryAxis.class)
                    && !TypeHelper.isOfType(this, DateTimeAxis.class)) {
                if (!"General".equals(series.getValueFormat())
                        && !StringHelper.isNullOrEmpty(series.getValueFormat())) {
                    return series.getValueFormat();
                }
            } else if (!"General".equals(series.getCategoryFormat())
                    && !StringHelper.isNullOrEmpty(series.getCategoryFormat())) {
                return series.getCategoryFormat(); // category and date axes use the category format
            }
        }

        // Percent-stacked series get "0%" only when no explicit linked format was returned above.
        if (ChartTypes.isPercentStacked(series.getType()))
            return "0%";

        return getAxis().getScale().getNumberFormat();
    }

    protected abstract void computeMajorUnit();

    protected abstract void prepareAxis();

    /**
     * Calculate list of major and minor labels for value axis
     *
     * @param layoutPass transient layout options
     */
    protected abstract void layoutLabels(LayoutPass layoutPass);

    /**
     * Calculates the maximal size of the tick labels.
     *
     * @param layoutPass transient layout options
     * @return Returns axis tick labels maximum size.
     */
    @Override
    protected ShapeContext measureLabelBounds(LayoutPass layoutPass) {
        // Labels that are not drawn take no space
        if (!getAxis().getScale().isVisible()
                || getAxis().getScale().getTickLabelPosition() == 3)
            return new ShapeContext(0, 0);

        float maxWidth = 0, maxHeight = 0;

        // Only every getLabelInterval()-th module is measured. Width and height maxima are taken
        // independently, so they may come from different labels.
        for (int i = 0; i < modules.size(); i += getAxis().getLabelInterval()) {
            ChartStyleItem dim = modules.get_Item(i).layout(layoutPass).getLabelSize();

            if (dim.maxLabelWidth > maxWidth)
                maxWidth = dim.maxLabelWidth;

            if (dim.maxLabelHeight > maxHeight)
                maxHeight = dim.maxLabelHeight;
        }

        return new ShapeContext(maxWidth, maxHeight);
    }

    /**
     * For line based series on a linear scale, adds padding to the
     * data minimum and maximum when they are computed automatically.
     */
    private void applyAutoPadding() {
        if (!ChartTypes.isLineBased(seriesList.get_Item(0).getSeries().getType()))
            return;

        if (getAxis().getScale().isLogarithmic())
            return;

        // Worked example: an automatic dataMax of 100 becomes about 110.9, and an automatic
        // dataMin of -50 becomes about -55.45.
        if (getAxis().getScale().isMaxAuto() && dataMax > 0) {
            dataMax += dataMax * 0.10899999737739563;
        }

        if (getAxis().getScale().isMinAuto() && dataMin < 0) {
            dataMin += dataMin * 0.10899999737739563;
        } else if (getAxis().getScale().isMinAuto() && dataMin == 0) {
            dataMin = -9.999999747378752e-05;
        }
    }

    /**
     * For line based series, extends the axis range by the major unit
     * when the data lies close to zero relative to the data range.
     */
    private void extendZeroBaseline(LayoutPass layoutPass) {
        // Only for line based charts
        if (!ChartTypes.isLineBased(seriesList.get_Item(0).getSeries().getType()))
            return;

        // Not need for logarithmic scale
        if (getAxis().getScale().isLogarithmic())
            return;

        // Fixed minimum with automatic maximum - do nothing
        if (!getAxis().getScale().isMinAuto() && getAxis().getScale().isMaxAuto())
            return;

        // Minimum and maximum are recomputed here, not read from dataMin and dataMax, so the
        // padding from applyAutoPadding does not enter the ratio.
        double mini = 0, maxi = 0;
        double[] rmin = new double[]{0}, rmax = new double[]{0};
        TypeHelper.as(getChartHolder().getChartHolder(), ScaleDataSource.class).getCalculator().calculateMinMax(this, rmin, rmax);
        mini = rmin[0];
        maxi = rmax[0];

        // Worked example: mini 9 and maxi 60 give 9 / 51, about 0.176, so axisMin drops by one
        // major unit. Mini 10 and maxi 60 give exactly 0.2, so the axis is left unchanged.
        if (getAxis().getScale().isMinAuto()
                && mini > 0 && mini / (maxi - mini) <= 0.197) {
            axisMin -= majorUnit;
            setMinimumValue(axisMin);
        }

        if (getAxis().getScale().isMaxAuto()
                && maxi < 0 && MathUtil.log10(maxi)
                / (MathUtil.log10(mini)
                - MathUtil.log10(maxi)) <= 0.197) {
            axisMax -= majorUnit;

            ExtensionPoint tf = new ExtensionPoint(axisMax, this);
            modules.insertItem(0, tf);
            add(tf);
        }
    }

    /**
     * Computes minimum and maximum values present in data, taking into account automatic minimum and maximum properties.
     * If user set the minimum and maximum manually, then they are used, otherwise calculated.
     */
    protected final void adjustMinMax() {
        // The arrays are seeded with the current data values, and the calculator writes its
        // results back through the single-element arrays.
        double[] rmin = new double[]{dataMin}, rmax = new double[]{dataMax};
        TypeHelper.as(getChartHolder().getChartHolder(), ScaleDataSource.class).getCalculator().calculateMinMax(this, rmin, rmax);
        dataMin = rmin[0];
        dataMax = rmax[0];

        // Padding is applied before the fixed bounds below, so a fixed minimum or maximum is never
        // padded.
        applyAutoPadding();

        // Filter NaN if scale logarithmic
        if (getAxis().getScale().isLogarithmic()) {
            // On a logarithmic scale, a NaN minimum and any minimum above 1 are both reset to 0.
            // For example, dataMin 5 becomes 0.
            if (DoubleHelper.isNaN(dataMin))
                dataMin = 0;

            if (dataMin > 1)
                dataMin = 0;
        }

        axisMax = dataMax;
        axisMin = dataMin;
        // Taken after padding. A line-based series with an automatic zero minimum has already been
        // moved below zero, so it is not degenerate here.
        axisDegenerate = dataMax == 0 && dataMin == 0;


        // Only the fixed bounds go through toLogScale. The data values are not converted here.
        if (!getAxis().getScale().isMaxAuto())
            axisMax = getAxis().getScale().isLogarithmic()
                    ? getAxis().toLogScale(getAxis().getScale().getFixedMax())
                    : getAxis().getScale().getFixedMax();

        if (!getAxis().getScale().isMinAuto())
            axisMin = getAxis().getScale().isLogarithmic()
                    ? getAxis().toLogScale(getAxis().getScale().getFixedMin())
                    : getAxis().getScale().getFixedMin();


        // Widen empty or inverted ranges
        if (axisMin == 0 && axisMax == 0) {
            // Fixed maximum of zero with an automatic minimum gives a range of -1 to 0, with
            // dataMin at -1 + 0.1 = -0.9. Otherwise the range becomes 0 to 1, with dataMax at 0.9.
            if (!getAxis().getScale().isMaxAuto() && getAxis().getScale().isMinAuto()) {
                axisMin -= 1;
                dataMin = axisMin + (axisMax - axisMin) / 10;
            } else {
                axisMax += 1;
                dataMax = axisMax - (axisMax - axisMin) / 10;
            }
        } else if (dataMin == dataMax) {
            if (!getAxis().getScale().isMaxAuto() && getAxis().getScale().isMinAuto()) {
                axisMin = dataMax > 0 ? 0 : dataMax - 1;
                dataMin = axisMin;
            } else if (getAxis().getScale().isMaxAuto() && !getAxis().getScale().isMinAuto()) {
                axisMax = dataMin < 0 ? 0 : dataMin + 1;
                dataMax = axisMax;
            }
        } else if (axisMin > axisMax) {
            if (getAxis().getScale().isMinAuto()) {
                axisMin -= 1;
                dataMin = axisMin + (axisMax - axisMin) / 10;
            } else if (getAxis().getScale().isMaxAuto()) {
                axisMax += 1;
                dataMax = axisMax - (axisMax - axisMin) / 10;
            }
        }

        // Fixed minimum above the automatic maximum on all-zero data: span from 0 to axisMin * 2
        if (axisMin > axisMax
                && getAxis().getScale().isMaxAuto()
                && !getAxis().getScale().isMinAuto()
                && axisDegenerate) {
            // Worked example: a fixed minimum of 5 on all-zero data first gets axisMax 1 above. It
            // then becomes an axis from 0 to 10, with both data bounds at 5, and rangeAdjusted
            // makes the effective getters report 0 and 10.
            dataMax = axisMin;
            dataMin = axisMin;
            axisMax = axisMin * 2;
            axisMin = 0;
            rangeAdjusted = true;
        }
    }

}
