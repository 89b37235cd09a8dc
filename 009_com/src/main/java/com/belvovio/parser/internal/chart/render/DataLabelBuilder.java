/*
 * Builds the text of one data label from up to four segments, in the fixed order legend key,
 * series name, category and value, each added only when the label's display options ask for it.
 * The segments are joined with the current culture's list separator, trimmed and followed by a
 * space. Category and value text go through the axis formatter when the number format is built-in,
 * and through formatValue with the format string otherwise.
 */
package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.chart.render.Collections.Generic.GenericList;
import com.belvovio.parser.internal.chart.render.internal.culture.CultureProvider;
import com.belvovio.parser.internal.chart.render.internal.ops.Operators;
import com.belvovio.parser.internal.chart.render.ms.System.StringHelper;

class DataLabelBuilder extends LabelBuilderBase {
    public DataLabelBuilder(ChartPoint dataPoint) {
        super(dataPoint);
    }

    @Override
    protected String getLabelText() {
        GenericList<String> segments = new GenericList<String>();
        DataLabel dataLabel = getLabelContext().getPointInfo().getDataLabel();
        DataLabelsFormat options = dataLabel.getOptions();

        String separator = CultureProvider.getCulture().getFormatInfo().getListSeparator();
        separator = trim(separator);

        if (options.isShowLegendKey()) {
            // The legend-key segment is the label path's value when the series source has weight
            // 2, and the label name otherwise.
            if (((DataSourceBase) dataLabel.getSeries().getFormat()).getSource().getWeight() == 2) {
                segments.addItem(dataLabel.getDataLabelPath().getValue().toString());
            } else {
                segments.addItem(dataLabel.getName());
            }
        }

        if (options.getShowSeriesName()) {
            segments.addItem(getSeriesNameText());
        }
        if (options.getShowCategoryName()) {
            segments.addItem(getCategoryText());
        }
        if (options.getShowValue()) {
            segments.addItem(getValueText());
        }

        // With a list separator of "," and segments Sales, Q1 and 12, the joined result is "Sales,
        // Q1, 12".
        separator = StringHelper.concatAll(separator, " ");
        return StringHelper.joinStrings(separator, segments.toArray(new String[0]));
    }

    private String getCategoryText() {
        ChartSeries3 currentSeries = getLabelContext().getChartContext().getSeries();
        ChartLayout commonDataLabels = getLabelContext().getChartContext().getLayout();
        GenericList<CategoryItem> categoryItems = currentSeries.isSecondary() ? commonDataLabels.getSecondaryCategories() : commonDataLabels.getPrimaryCategories();

        // An index past the end of the category list gives an empty segment instead of failing;
        // secondary series read the secondary category list.
        if (getLabelContext().getIndex() >= categoryItems.size()) {
            return StringHelper.EMPTY;
        }
        CategoryItem item = categoryItems.get_Item(getLabelContext().getIndex());
        String format = getLabelContext().getPointInfo().getDataLabel().getOptions().getNumberFormat();
        // Built-in or empty number formats defer to the layout axis on the series' side; any other
        // format string is applied directly to the category label.
        if (NumberFormats.BUILT_IN.containsItem(format) || StringHelper.isNullOrEmpty(format)) {
            ValueAxis axis = currentSeries.isSecondary() ? commonDataLabels.getFirstValues() : commonDataLabels.getFirstLabels();
            return ValueFormatter.format(item.getLabel(), axis);
        }
        return formatValue(item.getLabel(), format);
    }

    private String getValueText() {
        DataLabelsFormat options = getLabelContext().getPointInfo().getDataLabel().getOptions();
        // True when bubble size or percentage is shown. The format then comes from the label
        // context's value text, and the formatted text is used instead when the value text is
        // empty or a built-in format.
        boolean isBubbleChart = options.isShowBubbleSize() || options.getShowPercentage();
        ChartContainer parentGroup = Operators.cast(getParent().getParent(), ChartContainer.class);
        // The value axis comes from the secondary axis set when the series type is a secondary
        // type, and from the primary set otherwise.
        ValueAxis valueAxis1 = ChartTypes.isSecondaryType(parentGroup.getChartContext().getSeries().getType())
                ? parentGroup.getAxisSet().secondaryAxis.getValueAxis()
                : parentGroup.getAxisSet().primaryAxis.getValueAxis();
        // The raw scale value is multiplied by the axis scale factor before conversion, so a value
        // of 3 with factor 1000 is formatted from 3000.
        double dataValue = toDisplayValue(getLabelContext().getScaleValue() * valueAxis1.getScaleFactor());
        if (isBubbleChart) {
            String format = getLabelContext().getValueText();
            if ("".equals(format) || NumberFormats.BUILT_IN.containsItem(format)) {
                format = getLabelContext().getFormattedText();
            }
            return formatValue(dataValue, format);
        }
        String format = options.getNumberFormat();
        if (NumberFormats.BUILT_IN.containsItem(format)) {
            return ValueFormatter.format(Double.valueOf(dataValue), valueAxis1);
        } else {
            return formatValue(dataValue, format);
        }
    }

}
