/*
 * A data label belongs to a series point, a series statistics object or a category level, and it
 * finds its chart through that owner at construction. It takes its display options from the
 * chart's default label format when that format holds data. Text, layout, shape properties and the
 * cell holder are created on first access, and separate accessors return them without creating
 * them. The text getters find this label's position in the chart's label collection and read the
 * matching item. They choose between a live worksheet cell and the item's cached data by the
 * series source types and the data source kind.
 */
package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.chart.render.core.internal.format.FormatProviders;
import com.belvovio.parser.internal.chart.render.core.internal.util.TypeHelper;
import com.belvovio.parser.internal.chart.render.core.ms.System.Convert;
import com.belvovio.parser.internal.chart.render.core.ms.System.DoubleHelper;
import com.belvovio.parser.internal.chart.render.core.ms.System.EnumHelper;
import com.belvovio.parser.internal.chart.render.core.ms.System.MathUtil;
import com.belvovio.parser.internal.chart.render.core.ms.System.StringHelper;

public class DataLabel implements ChartDocument, DataPoint {
    /**
     * Parent given to the constructor; it is returned by getParent and used to create the cell
     * holder.
     */
    private ChartDocument owner;
    private SolidFillStyle text;
    private LayoutElement layout;
    private String name;
    private DataLabelFormat labelOptions;
    private float offsetX;
    private float offsetY;
    private float extentWidth;
    private float extentHeight;
    /**
     * Chart found through the owner at construction; every text getter, the worksheet lookup, the
     * shape and the context go through it.
     */
    private ChartSeries3 chartData;
    private WorksheetHolder textFormatting;
    private GeometryShape shapeProperties;

    final String getName() {
        return this.name;
    }

    final void setName(String value) {
        this.name = value;
    }

    /**
     * Initializes a new instance of the DataLabel class.
     *
     * @param parentSeriesPoint The parent series point.
     */
    public DataLabel(SeriesPoint parentSeriesPoint) {
        super();
        // The argument must be both a ChartDocument and a ChartSeries, since it is cast to each;
        // any other type fails with ClassCastException.
        this.owner = (ChartDocument) parentSeriesPoint;

        this.chartData = ((ChartSeries) parentSeriesPoint).getSeriesGroup().getChart();
        initialize();
    }

    DataLabel(ChartSeriesStatistics parentSeries) {
        super();
        this.owner = parentSeries;
        this.chartData = parentSeries.getOwnerChart();
        // Only this constructor creates the cell holder up front; the other constructors leave it
        // to getTextFormatting.
        this.textFormatting = new WorksheetHolder(this.owner);
        initialize();
    }

    DataLabel(CategoryLevel parentSeries) {
        super();
        this.owner = parentSeries;
        // A category level reaches its chart through its data point's series group.
        this.chartData = parentSeries.getDataPoint().getSeriesGroup().getChart();
        initialize();
    }

    final LayoutElement getLayoutImpl() {
        // Created on first use against the chart's worksheet; getLayoutOrNull lets callers test
        // for a layout without forcing one into existence.
        if (this.layout == null)
            this.layout = new LayoutElement(this.chartData.getWorksheet());


        return this.layout;
    }

    final LayoutElement getLayoutOrNull() {
        return this.layout;
    }

    //region ChartDocument
    /**
     * Gets parent entity for current document context.
     * 
     * @return The document instance.
     */
    @Override
    public final ChartDocument getParent() {
        return this.owner;
    }

    /**
     * Gets the worksheet for the current context.
     * 
     * @return Worksheet instance for the context.
     */
    @Override
    public final Worksheet2 getWorksheet() {
        // The worksheet comes from the chart, not from the owner.
        return getChartData().getWorksheet();
    }

    /**
     * Gets a value indicating whether this instance is visible.
     * 
     * @return The value indicating whether this instance is visible.
     */
    @Override
    public final boolean isVisible() {
        // initialize assigns labelOptions during every constructor, so it is non-null here; the
        // label counts as visible when at least one content flag is on.
        return this.labelOptions.getShowLegendKey() || this.labelOptions.getShowValue() || this.labelOptions.getShowCategoryName() || this.labelOptions.getShowSeriesName() || this.labelOptions.getShowPercentage() || this.labelOptions.getShowBubbleSize() || this.labelOptions.getShowCellRange();
    }

    /**
     * Hides this instance.
     */
    @Override
    public final void hide() {
        // Clears all seven flags that isVisible checks, so isVisible returns false afterwards.
        this.labelOptions.setShowLegendKey(false);
        this.labelOptions.setShowValue(false);
        this.labelOptions.setShowCategoryName(false);
        this.labelOptions.setShowSeriesName(false);
        this.labelOptions.setShowPercentage(false);
        this.labelOptions.setShowBubbleSize(false);
        this.labelOptions.setShowCellRange(false);
    }

    final String getValueText() {
        // The label's index in the chart's label collection also selects the matching item; a
        // label not in that collection gets -1.
        int dataIndex = getChartData().getDataLabels().indexOf(this);
        if (ChartTypes.hasCategories(getWorksheet().getType())) {
            // Category source type 0 with a source kind other than 2 reads the live category cell.
            // Otherwise the item's cached category entry is used, and a missing entry or value
            // gives an empty string.
            if (((ChartSeries2) getChartData().getItems()).getCategorySourceType() == 0 && ((DataSourceBase) getChartData().getWorksheet().getDataSource()).getSourceInfo().getSourceKind() != 2) {
                Object value = ((ChartSeries) getChartData().getItems().get(dataIndex)).getCategoryCell().getCellValue();
                // A null cell value returns null rather than an empty string.
                return value == null ? null : value.toString();
            } else if (getChartData().getItems().get(dataIndex).getCategoryData().getEntry() != null && (getChartData().getItems().get(dataIndex).getCategoryData().getEntry().getValue() != null)) {
                return getChartData().getItems().get(dataIndex).getCategoryData().getEntry().getValue().toString();
            } else {
                return "";
            }
        } else
            return "";
    }

    final String getFormattedText() {
        int index = getChartData().getDataLabels().indexOf(this);

        if (ChartTypes.hasValues(getChartData().getType())) {
            String numberFormat = this.getOptions().getNumberFormat();

            // An empty or General label format falls back to the chart's default number format.
            if (StringHelper.isNullOrEmpty(numberFormat) || "General".equals(numberFormat)) {
                numberFormat = getChartData().getDefaultNumberFormat();
            }
            if (TypeHelper.asType(getChartData().getItems(), ChartSeries2.class).getValueSourceType() == 0 && ((DataSourceBase) getChartData().getWorksheet().getDataSource()).getSourceInfo().getSourceKind() != 2) {
                ChartSeries cell = TypeHelper.asType(getChartData().getItems().get(index), ChartSeries.class);
                // If the format is still General, the value cell's own format wins when it has
                // one. For example, an empty label format, a General chart default and a cell
                // format of 0.00 give 0.00.
                if ("General".equals(numberFormat) && !"General".equals(cell.getValueCell().getNumberFormat()) && !StringHelper.isNullOrEmpty(cell.getValueCell().getNumberFormat())) {
                    numberFormat = cell.getValueCell().getNumberFormat();
                }
                return LabelFactory.format(cell.getValueCell().getCellValue(), numberFormat, false);
            } else if (TypeHelper.asType(getChartData().getItems(), ChartSeries2.class).getValueSourceType() == 2) {
                return LabelFactory.format(getChartData().getItems().get(index).getValueData().getNumericValue(), numberFormat, false);
            } else if (getChartData().getItems().get(index).getValueData().getEntry() != null && (getChartData().getItems().get(index).getValueData().getEntry().getValue() != null)) {
                double[] d = new double[] {0};
                // The cached text is parsed as a number with the default format provider. On
                // success the number is formatted; on failure the raw text is returned unchanged.
                boolean isOk = DoubleHelper.tryParseWithStyle(getChartData().getItems().get(index).getValueData().getEntry().getValue().toString(), 231, FormatProviders.getDefault(), d);
                double val = d[0];
                if (isOk) {
                    return LabelFactory.format(val, numberFormat, false);
                } else {
                    return getChartData().getItems().get(index).getValueData().getEntry().getValue().toString();
                }
            } else {
                return "";
            }
        } else if (ChartTypes.hasXValues(getChartData().getType())) {

            // The X value cell is read only for source type 0 with a source kind other than 2, and
            // it uses the label's own format with no fallback to the chart default. Otherwise the
            // cached X entry's text is returned unformatted.
            if (TypeHelper.asType(getChartData().getItems(), ChartSeries2.class).getXValueSourceType() == 0 && ((DataSourceBase) getChartData().getWorksheet().getDataSource()).getSourceInfo().getSourceKind() != 2) {
                String numberFormat = this.getOptions().getNumberFormat();
                return LabelFactory.format(TypeHelper.asType(getChartData().getItems().get(index), ChartSeries.class).getXValueCell().getCellValue(), numberFormat, false);
            } else if (getChartData().getItems().get(index).getXValueData().getEntry() != null && (getChartData().getItems().get(index).getXValueData().getEntry().getValue() != null)) {
                return getChartData().getItems().get(index).getXValueData().getEntry().getValue().toString();
            } else {
                return "";
            }
        } else
            return "";
    }

    final String getPercentageText() {
        int index = getChartData().getDataLabels().indexOf(this);

        // Two decimal places on fractions of one means each share is rounded to a whole percent.
        int decimal_places = 2;

        if (ChartTypes.hasPercentages(getChartData().getType())) {
            DataSourceBase source = (DataSourceBase) getChartData().getWorksheet().getDataSource();

            // Every item's share is computed on each call, though only this label's entry is
            // returned, because the rounding correction depends on all of them.
            double[] percents = new double[getChartData().getItems().size()];

            double sum = 0;
            double total = 0;

            for (int i = 0; i < getChartData().getItems().size(); i++) {
                // The total sums the absolute values, matching the absolute numerator of each
                // share below. A zero total gives NaN or infinite shares from double
                // division.
                total += MathUtil.abs((source.getSourceInfo().getSourceKind() != 2 ? Convert.toDouble(TypeHelper.asType(getChartData().getItems().get(i), ChartSeries.class).getValueCell().getCellValue()) : ChartValue.toNumber(getChartData().getItems().get(i).getValueData())));
            }

            // Tracks the item whose rounded share is furthest from its exact share in either
            // direction; ties keep the first such item because the comparison is strict.
            float largestRemainder = 0;
            int indexLargestRemainder = -1;

            // Rounded shares may add up to more than 100%; the largest rounding excess is trimmed below.
            for (int i = 0; i < getChartData().getItems().size(); i++) {
                // Each share is the item's absolute value over the total, read from the cell or
                // from the cached data by the same rule as the total.
                percents[i] = MathUtil.abs((source.getSourceInfo().getSourceKind() != 2 ? Convert.toDouble(TypeHelper.asType(getChartData().getItems().get(i), ChartSeries.class).getValueCell().getCellValue()) : ChartValue.toNumber(getChartData().getItems().get(i).getValueData()))) / total;
                double temp = MathUtil.round(percents[i], decimal_places, (short) 1);

                sum += temp;

                float remainder = (float) MathUtil.abs((temp - percents[i]));

                if (remainder > largestRemainder) {
                    largestRemainder = remainder;
                    indexLargestRemainder = i;
                }
            }

            // For example, exact shares 0.336, 0.336 and 0.328 that round to 0.34, 0.34 and 0.33
            // sum to 1.01. Index 0 has the largest remainder, 0.004, so it becomes 0.34 - 0.01 =
            // 0.33. A sum below 1 is left as it is.
            if (sum > 1) {
                if (indexLargestRemainder != -1) {
                    percents[indexLargestRemainder] = MathUtil.round(percents[indexLargestRemainder], decimal_places, (short) 1) - (sum - 1);
                }

            }

            // An empty label format shows the share as a whole percentage; a null format is passed
            // on unchanged, because the comparison is against the empty string.
            String numberFormat = "".equals(getOptions().getNumberFormat()) ? "0%" : getOptions().getNumberFormat();

            return LabelFactory.format(percents[index], numberFormat, false);
        }
        return "";
    }
    //endregion

    //region DataLabel
    /**
     * Sets the text value.
     *
     * @param value The text value.
     * @return The text style.
     */
    @Override
    public final TextElement2 setTextValue(String value) {
        ((FillStyle) getText().getStyle()).setText(value);
        // getText has just created the text if needed, so the returned field is non-null.
        return this.text;
    }

    /**
     * Gets the text.
     * 
     * @return The text.
     */
    @Override
    public final TextElement2 getText() {
        // Created on first access; getTextInternal returns the field without creating it.
        if (this.text == null)
            this.text = new SolidFillStyle(this);


        return this.text;
    }

    final TextElement2 getTextInternal() {
        return this.text;
    }

    /**
     * Gets the text format.
     * 
     * @return The text format.
     */
    @Override
    public final PageTextAreas getTextFormat() {
        return this.labelOptions.getTextFormat();
    }

    /**
     * Gets the X coordinate.
     * 
     * @return The X coordinate.
     */
    @Override
    public final float getX() {
        return getLayoutImpl().getX();
    }

    /**
     * Sets the X coordinate.
     * 
     * @param value The X coordinate.
     */
    @Override
    public final void setX(float value) {
        getLayoutImpl().setX(value);
    }

    /**
     * Gets the Y coordinate.
     * 
     * @return The Y coordinate.
     */
    @Override
    public final float getY() {
        return getLayoutImpl().getY();
    }

    /**
     * Sets the Y coordinate.
     * 
     * @param value The Y coordinate.
     */
    @Override
    public final void setY(float value) {
        getLayoutImpl().setY(value);
    }

    /**
     * Gets the width.
     * 
     * @return The width.
     */
    @Override
    public final float getWidth() {
        return getLayoutImpl().getWidth();
    }

    /**
     * Sets the width.
     * 
     * @param value The width.
     */
    @Override
    public final void setWidth(float value) {
        getLayoutImpl().setWidth(value);
    }

    /**
     * Gets the height.
     * 
     * @return The height.
     */
    @Override
    public final float getHeight() {
        return getLayoutImpl().getHeight();
    }

    /**
     * Sets the height.
     * 
     * @param value The height.
     */
    @Override
    public final void setHeight(float value) {
        getLayoutImpl().setHeight(value);
    }

    /**
     * Gets the options.
     * 
     * @return The options.
     */
    @Override
    public final DataLabelsFormat getOptions() {
        // Returns the options built in initialize; a new one is created here only if the field is
        // null.
        if (this.labelOptions == null) {
            this.labelOptions = new DataLabelFormat(this);
        }
        return this.labelOptions;
    }

    /**
     * Gets the data label path.
     * 
     * @return The data label path.
     */
    @Override
    public final DataCell getDataLabelPath() {
        // Both cell accessors go through the holder bound to the owner, creating it if needed.
        return getTextFormatting().getCell();
    }

    /**
     * Sets the cell of the data label.
     * 
     * @param value The cell path.
     */
    @Override
    public final void setCell(DataCell value) {
        // The value must be a Cell2, since it is cast before it is stored.
        getTextFormatting().setCell((Cell2) value);
    }
    //endregion

    /**
     * Gets the chart data.
     *
     * @return The chart data.
     */
    final ChartSeries3 getChartData() {
        return this.chartData;
    }

    /**
     * Returns the label positions supported for the series type, or an empty string
     * when the given position is supported.
     */
    static String checkValueType(ChartSeries4 series, int position) {
        // -1 is accepted for every series type.
        if (position == -1)
            return "";

        // For each group of series types, an allowed position gives an empty string, and any other
        // position gives the names of the allowed positions joined by commas. For example, type 1
        // with position 6 gives the names of positions 2, 3 and 4.
        if (series.getType() == 0 || series.getType() == 34 || series.getType() == 79 || series.getType() == 76) {
            if (position == 2 || position == 3 || position == 4 || position == 6) {
                return "";
            }

            return StringHelper.concatAll(
                    EnumHelper.getName(LabelPosition.class, 2L),
                    ", ",
                    EnumHelper.getName(LabelPosition.class, 3L),
                    ", ",
                    EnumHelper.getName(LabelPosition.class, 4L),
                    ", ",
                    EnumHelper.getName(LabelPosition.class, 6L));
        } else if (series.getType() == 1 || series.getType() == 2 || series.getType() == 35 || series.getType() == 32) {
            if (position == 2 || position == 3 || position == 4) {
                return "";
            } else
                return StringHelper.concatAll(
                        EnumHelper.getName(LabelPosition.class, 2L),
                        ", ",
                        EnumHelper.getName(LabelPosition.class, 3L),
                        ", ",
                        EnumHelper.getName(LabelPosition.class, 4L));
        } else if (series.getType() == 26 || series.getType() == 27 || series.getType() == 28 || series.getType() == 31 || series.getType() == 29 || series.getType() == 30 || ((series.getType() == 66 || series.getType() == 67) && (series.getMarkerFlags() & 0xff) == 0)) {
            if (position == 2 || position == 4 || position == 1 || position == 6) {
                return "";
            } else
                return StringHelper.concatAll(
                        EnumHelper.getName(LabelPosition.class, 2L),
                        ", ",
                        EnumHelper.getName(LabelPosition.class, 4L),
                        ", ",
                        EnumHelper.getName(LabelPosition.class, 1L),
                        ", ",
                        EnumHelper.getName(LabelPosition.class, 6L));
        } else if (series.getType() == 22 || series.getType() == 23 || series.getType() == 24 || series.getType() == 19 || series.getType() == 21 || series.getType() == 20 || series.getType() == 53 || series.getType() == 55 || series.getType() == 54 || series.getType() == 57 || series.getType() == 56 || series.getType() == 58 || series.getType() == 59 || series.getType() == 60 || series.getType() == 61 || series.getType() == 68 || series.getType() == 69) {
            if (position == 2 || position == 0 || position == 8 || position == 5 || position == 7) {
                return "";
            } else
                return StringHelper.concatAll(
                        EnumHelper.getName(LabelPosition.class, 2L),
                        ", ",
                        EnumHelper.getName(LabelPosition.class, 0L),
                        ", ",
                        EnumHelper.getName(LabelPosition.class, 8L),
                        ", ",
                        EnumHelper.getName(LabelPosition.class, 5L),
                        ", ",
                        EnumHelper.getName(LabelPosition.class, 7L));
        } else if (series.getType() == 78) {
            if (position == 5 || position == 7 || position == 8 || position == 0) {
                return "";
            } else
                return StringHelper.concatAll(
                        EnumHelper.getName(LabelPosition.class, 5L),
                        ", ",
                        EnumHelper.getName(LabelPosition.class, 7L),
                        ", ",
                        EnumHelper.getName(LabelPosition.class, 8L),
                        ", ",
                        EnumHelper.getName(LabelPosition.class, 0L));
        } else {
            // A series type not listed accepts only -1, and this fixed message is returned for any
            // other position.
            return "supports only default value";
        }
    }

    /**
     * Copies the label options from another data label.
     */
    final void copyFrom(DataPoint dataLabel) {
        // Only the options are copied; layout, text and cell holder stay as they were.
        this.labelOptions.copyFrom(dataLabel.getOptions());
    }

    final GeometryShape getShapeProperties() {
        // While the options report no shape properties this returns null, even if an object was
        // created earlier; that cached object is returned again once the options report them.
        if (!this.getOptions().hasShapeProperties()) {
            return null;
        }


        if (shapeProperties == null) {
            shapeProperties = new LeaderLinesShapeImpl(this);
            // The shape type is set once, when the object is created.
            shapeProperties.setShapeType(117);

        }


        return shapeProperties;
    }

    private void initialize() {
        // The default format's settings are copied into the new options only when that format
        // holds a store.
        boolean isNew = TypeHelper.asType(this.chartData.getDataLabels().getDefaultFormat(), DataLabelFormatBase.class).hasStore();

        // The options are created before the copy so that getOptions below returns this instance
        // instead of creating another.
        this.labelOptions = new DataLabelFormat(this);


        if (isNew) {
            // Format data is copied into the object the new options already hold, rather than
            // replacing it.
            ChartData data = ((ChartData) this.getOptions().getFormatData());

            data.copyFrom(this.chartData.getDataLabels().getDefaultFormat().getFormatData());
            this.labelOptions.setTextOptions(this.chartData.getDataLabels().getDefaultFormat().getTextOptions());

            this.labelOptions.setNumberFormat(this.chartData.getDataLabels().getDefaultFormat().getNumberFormat());

            this.labelOptions.setPosition(this.chartData.getDataLabels().getDefaultFormat().getPosition());
            this.labelOptions.setSeparator(this.chartData.getDataLabels().getDefaultFormat().getSeparator());
            this.labelOptions.setShowBubbleSize(this.chartData.getDataLabels().getDefaultFormat().getShowBubbleSize());
            this.labelOptions.setShowCategoryName(this.chartData.getDataLabels().getDefaultFormat().getShowCategoryName());
            this.labelOptions.setShowLegendKey(this.chartData.getDataLabels().getDefaultFormat().getShowLegendKey());
            this.labelOptions.setShowPercentage(this.chartData.getDataLabels().getDefaultFormat().getShowPercentage());
            this.labelOptions.setShowSeriesName(this.chartData.getDataLabels().getDefaultFormat().getShowSeriesName());
            this.labelOptions.setShowValue(this.chartData.getDataLabels().getDefaultFormat().getShowValue());

            // The same new span is given to the default format's text format through linkSource
            // and to this label's through linkTarget, which connects the two.
            SolidFillStyle span = new SolidFillStyle(this);
            ((LeaderLinesFormat) (this.chartData.getDataLabels().getDefaultFormat().getTextFormat())).linkSource(span);
            ((LeaderLinesFormat) (labelOptions.getTextFormat())).linkTarget(span);
        }
    }

    private WorksheetHolder getTextFormatting() {
        // Created on first use for the constructors that did not build it up front.
        if (this.textFormatting == null) {
            this.textFormatting = new WorksheetHolder(owner);
        }
        return this.textFormatting;
    }

    final void setOffsetX(float value) {
        this.offsetX = value;
    }


    final void setOffsetY(float value) {
        this.offsetY = value;
    }


    final void setExtentWidth(float value) {
        this.extentWidth = value;
    }


    final void setExtentHeight(float value) {
        this.extentHeight = value;
    }

    @Override
    public final Shape3 getShape() {
        // Shape and context come from the chart and are not stored per label.
        return this.chartData.getShape();
    }

    @Override
    public final DocumentContext getContext() {
        return this.chartData.getContext();
    }
}
