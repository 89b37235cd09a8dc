/*
 * Holds one chart series. Its sub-objects are created lazily on first access and kept for reuse;
 * data labels, value collections, error bars, shadow and format objects are bound to this series,
 * and the typed ones take their type from the owning group at creation time. getSeriesColor
 * chooses a color in priority order: a container-wide fill of type 1, then the per-point format,
 * then a vary-colors palette entry, then the container's default color. getPointFormat caches a
 * format built by the factory and rebuilds it only when the point index or count it was keyed on
 * changes. The effect and line values, and the layout setters, just store values for other code to
 * read.
 */
package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.chart.render.internal.types.TypeHelper;

public class ChartSeries implements ChartDocument, SeriesPoint {
    private long id;
    /**
     * Set by the constructor; every lazy getter, color lookup and point-format call goes through
     * it, so it must not be null.
     */
    private ChartSeries2 seriesGroup;

    @Override
    public final DoubleValue getDataLabels() {
        // Created on the first call and reused afterwards; the group's value type is read only at
        // creation, so a later change to that type does not affect an existing instance.
        if (dataLabels == null) {
            dataLabels = new ChartDataValue(this, getSeriesGroup().getXValueType(), true);
        }
        return dataLabels;
    }
    /**
     * Created eagerly, unlike the other sub-objects, so getTextProps never returns null.
     */
    private TextProps textProps = new TextProps();
    private ChartDataValue dataLabels;

    @Override
    public final SeriesValue getCategories() {
        if (categories == null) {
            categories = new ChartValue(this,
                    getSeriesGroup().getYValueType(),
                    true);
        }
        return categories;
    }
    private ChartValue categories;

    @Override
    public final SeriesValue getValues() {
        if (values == null) {
            values = new ChartValue(this,
                    getSeriesGroup().getBubbleSizeType(),
                    true);
        }
        return values;
    }
    private ChartValue values;

    @Override
    public final SeriesValue getBubbleSizes() {
        if (bubbleSizes == null) {
            bubbleSizes = new ChartValue(
                    this,
                    getSeriesGroup().getValueType3(),
                    true);
        }
        return bubbleSizes;
    }
    private ChartValue bubbleSizes;

    @Override
    public final SeriesValue getXValues() {
        if (xValues == null) {
            xValues = new ChartValue(this,
                    getSeriesGroup().getTrendlineType(),
                    true);
        }
        return xValues;
    }
    private ChartValue xValues;

    @Override
    public final SeriesValue getYValues() {
        if (yValues == null) {
            yValues = new ChartValue(this,
                    getSeriesGroup().getLabelType(),
                    true);
        }
        return yValues;
    }
    private ChartValue yValues;

    public final ErrorBarSettings getErrorBars() {
        if (errorBars == null) {
            errorBars = new ErrorBars(this);
        }
        return errorBars;
    }
    private ErrorBars errorBars;

    @Override
    public final DataPoint getTrendlines() {
        if (trendlines == null) {
            trendlines = new DataLabel(this);
        }
        return trendlines;
    }
    private DataLabel trendlines;

    @Override
    public final boolean isBubble3D() {
        return bubble3D;
    }

    @Override
    public final void setBubble3D(boolean value) {
        bubble3D = value;
    }
    private boolean bubble3D;

    @Override
    public final int getExplosion() {
        return explosion;
    }

    @Override
    public final void setExplosion(int value) {
        explosion = value;
    }
    /**
     * Starts at -1 rather than 0 until a value is set.
     */
    private int explosion = -1;

    @Override
    public final DataPointList getDataPointList() {
        if (dataPoints == null) {
            dataPoints = new ChartData(this);
        }
        return dataPoints;
    }
    private ChartData dataPoints;

    /**
     * Returns the field without creating it, so the result is null until getDataPointList has been
     * called once.
     */
    final DataPointList getDataPointsCache() {
        return dataPoints;
    }

    @Override
    public final SymbolProperties getSeriesFormat() {
        if (fillFormat == null) {
            fillFormat = new SymbolFormat(this, seriesGroup.getChart());
        }
        return fillFormat;
    }
    private SymbolFormat fillFormat;

    final SymbolProperties getSeriesFormatCache() {
        return fillFormat;
    }

    ChartSeries(ChartSeries2 group) {
        seriesGroup = group;
        // The invert flag is copied from the chart once, so later changes on the chart do not
        // reach this series.
        setInvertIfNegative(group.getChart().getInvertIfNegative());
    }

    final TextProps getTextProps() {
        return textProps;
    }

    public final boolean isFormatSet() {
        return formatSet;
    }
    public final void setFormatSet(boolean value) {
        formatSet = value;
    }
    private boolean formatSet;

    @Override
    public final ToggleElement getShadow() {
        if (shadowFormat == null) {
            shadowFormat = new ShadowFormat(this);
        }
        return shadowFormat;
    }
    private ShadowFormat shadowFormat;

    // Bubble options exist only for the two bubble chart types.
    @Override
    public final BubbleOptions getBubbleOptions() {
        // The type is checked before the cache, so a bubbleOptions instance that already exists is
        // not returned once the chart type is neither 74 nor 75.
        if (seriesGroup.getChart().getType() != 74
                && seriesGroup.getChart().getType() != 75) {
            return null;
        }

        if (bubbleOptions == null) {
            bubbleOptions = new CategoryLevelCollection(this);
        }
        return bubbleOptions;
    }
    private BubbleOptions bubbleOptions;


    @Override
    public final long getId() {
        return id;
    }
    final void setId(long value) {
        id = value;
    }

    @Override
    public final ChartDocument getChartGroup() {
        return seriesGroup;
    }

    final ChartSeries2 getSeriesGroup() {
        return seriesGroup;
    }

    com.belvovio.parser.internal.drawing.pen.Rgb getSeriesColor() {
        ChartSeries3 chartContainer = getSeriesGroup().getChart();
        Chart chart = (Chart)chartContainer.getParent();
        // The chart style is offset by one before the palette lookup, so style 2 uses palette
        // style 3.
        int userStyle = chart.getStyle() + 1;

        // A container fill of type 1 takes priority over all per-series settings; its fill value
        // is cast to Color2.
        if (chartContainer.getDataPointList().getFill().getFillType() == 1) {
            return ((Color2)chartContainer.getDataPointList().getFill().getFillValue()).getColor();
        }
        // Next comes the per-point format, whose fill value is also cast to Color2, so any other
        // fill value type fails with a ClassCastException.
        if (getPointFormat() != null) {
            return ((Color2)getPointFormat().getFill().getFillValue()).getColor();
        }

        // The palette is sized by the container's point count and indexed by this series' position
        // in the group, so that position must be below the count.
        if (chartContainer.isVaryColors()
                && (ChartTypes.isPieType(chartContainer.getType())
                || ChartTypes.isDoughnutType(chartContainer.getType())
                || chartContainer.getGroup().getSeries().size() == 1)) {
            int pointIndex = getSeriesGroup().indexOfDataPoint(this);
            return ColorPalette.getColors(chart, userStyle,
                    chartContainer.getPoints().size())[pointIndex];
        }

        // Used when no fill, no point format and no palette case applies.
        return chartContainer.getDefaultColor();
    }

    final DataPointList getPointFormat() {
        ChartSeries2 parent = getSeriesGroup();
        ChartSeries3 seriesContainer = getSeriesGroup().getChart();
        Chart chart = (Chart)seriesContainer.getParent();
        // In per-point mode the key is this series' index in the group. Otherwise, when the title
        // internal is enabled, the key is the container's index in the data source's series list.
        if (usesPointFormat()) {
            int pointIndex = parent.indexOfDataPoint(this);
            int pointsCount = parent.size();
            // The cached format is reused until the index or count changes, so repeated calls
            // return the same object.
            if (pointFormat == null || pointIndexCache != pointIndex
                    || pointCountCache != pointsCount) {
                pointIndexCache = pointIndex;
                pointCountCache = pointsCount;
                pointFormat = chart.getTitleInternal().getPointFormatFactory()
                        .createFormat(this, pointIndex, pointsCount);
            }
            return pointFormat;
        } else if (chart.getTitleInternal().isEnabled()) {
            int pointIndex = chart.getDataSource().getSeriesList().indexOf(seriesContainer);
            int pointsCount = chart.getDataSource().getSeriesList().size();
            if (pointFormat == null || pointIndexCache != pointIndex
                    || pointCountCache != pointsCount) {
                // For chart type 79 the slot is chosen by the format flag and the sign of the value.
                if (getSeriesGroup().getChart().getType() == 79) {
                    // When the source kind is not 2 the value is the unboxed border line value;
                    // otherwise it is the bubble sizes' double. For example, with formatSet false
                    // and a value of -3.5, slot 1 is chosen.
                    double value = ((DataSourceBase)chart.getDataSource())
                            .getSource().getKind() != 2 ?
                            TypeHelper.unbox(getBorderLine().getValue(), double.class).doubleValue()
                            : getBubbleSizes().toDouble();
                    if (isFormatSet()) {
                        pointIndex = 2;
                    } else if (value < 0) {
                        pointIndex = 1;
                    } else {
                        pointIndex = 0;
                    }
                }
                pointIndexCache = pointIndex;
                pointCountCache = pointsCount;
                pointFormat = chart.getTitleInternal().getPointFormatFactory()
                        .createFormat(this, pointIndex, pointsCount);
            }
            return pointFormat;
        }
        // Neither case applies, so getSeriesColor moves on to its palette and default cases.
        return null;
    }

    /**
     * Record the index and count the cached pointFormat was built for; together with a null
     * pointFormat they force the first build.
     */
    private int pointIndexCache = -1;
    private int pointCountCache = -1;

    private DataPointList pointFormat;

    /**
     * All four conditions must hold: pie or doughnut type or a single series in the group, vary
     * colors on, title internal enabled, and chart style at most 7. For example, style 8 gives
     * false.
     */
    final boolean usesPointFormat() {
        ChartSeries3 series = getSeriesGroup().getChart();
        Chart chart = (Chart)series.getParent();
        return (ChartTypes.isPieType(series.getType())
                || ChartTypes.isDoughnutType(series.getType())
                || series.getGroup().getSeries().size() == 1)
                && series.isVaryColors()
                && chart.getTitleInternal().isEnabled()
                && chart.getStyle() <= 7;
    }

    @Override
    public final boolean getInvertIfNegative() {
        return invertIfNegative;
    }

    @Override
    public final void setInvertIfNegative(boolean value) {
        invertIfNegative = value;
    }
    private boolean invertIfNegative;

    final boolean isAutoFormat() {
        return autoFormat;
    }

    final void setAutoFormat(boolean value) {
        autoFormat = value;
    }
    private boolean autoFormat;


    /**
     * Each of these effect getters creates an empty ChartPointValue on first access and returns
     * the same one after that.
     */
    final ChartPointValue getBorderLine() {
        if (borderLine == null) {
            borderLine = new ChartPointValue();
        }
        return borderLine;
    }
    private ChartPointValue borderLine;

    final ChartPointValue getMarkerLine() {
        if (markerLine == null) {
            markerLine = new ChartPointValue();
        }
        return markerLine;
    }

    private ChartPointValue markerLine;

    final ChartPointValue getShadowLine() {
        if (shadowLine == null) {
            shadowLine = new ChartPointValue();
        }
        return shadowLine;
    }

    private ChartPointValue shadowLine;

    final ChartPointValue getGlowLine() {
        if (glowLine == null) {
            glowLine = new ChartPointValue();
        }
        return glowLine;
    }

    private ChartPointValue glowLine;

    final ChartPointValue getSoftEdges() {
        if (softEdges == null) {
            softEdges = new ChartPointValue();
        }
        return softEdges;
    }

    private ChartPointValue softEdges;

    final ChartPointValue getReflection() {
        if (reflection == null) {
            reflection = new ChartPointValue();
        }
        return reflection;
    }

    private ChartPointValue reflection;

    final ChartPointValue getSceneFormat() {
        if (sceneFormat == null) {
            sceneFormat = new ChartPointValue();
        }
        return sceneFormat;
    }

    private ChartPointValue sceneFormat;

    final ChartPointValue getBevel() {
        if (bevel == null) {
            bevel = new ChartPointValue();
        }
        return bevel;
    }
    private ChartPointValue bevel;

    final ChartPointValue getOutline() {
        if (outline == null) {
            outline = new ChartPointValue();
        }
        return outline;
    }

    private ChartPointValue outline;

    final ChartPointValue getTextFormat() {
        if (textFormat == null) {
            textFormat = new ChartPointValue();
        }
        return textFormat;
    }

    private ChartPointValue textFormat;

    /**
     * The layout values are stored as given; this class keeps no getters for them.
     */
    final void setLayoutX(float value) {
        layoutX = value;
    }
    private float layoutX;
    final void setLayoutY(float value) {
        layoutY = value;
    }
    private float layoutY;
    final void setLayoutWidth(float value) {
        layoutWidth = value;
    }
    private float layoutWidth;
    final void setLayoutHeight(float value) {
        layoutHeight = value;
    }
    private float layoutHeight;
}
