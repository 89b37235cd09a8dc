/*
 * Builds the text of a data label for a chart series. It joins the series name and/or the
 * formatted value, as the chart's data-label format allows. The separator is the current culture's
 * list separator, passed through trim and followed by a space.
 */
package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.chart.render.Collections.Generic.GenericList;
import com.belvovio.parser.internal.chart.render.internal.globalization.CultureProvider;
import com.belvovio.parser.internal.chart.render.ms.System.DoubleHelper;
import com.belvovio.parser.internal.chart.render.ms.System.StringHelper;

class SeriesLabelBuilder extends TextElementBase {
    private ChartSeriesStatistics chart;
    private SeriesLabelOptions options;

    SeriesLabelBuilder(ChartSeriesStatistics chart,SeriesLabelOptions options) {
        super(options);
        this.options = options;
        this.chart = chart;
    }

    /**
     * Parts keep a fixed order, with the name before the value. If only one flag is set, no
     * separator appears.
     */
    @Override protected String formatLabel() {
        GenericList<String> parts = new GenericList<>();

        DataLabelsFormat labelFormat = this.options.getChartFormat().getDataLabelsFormat();
        String separator = CultureProvider.getCurrentCulture().getTextInfo().getListSeparator();

        if (labelFormat.getShowSeriesName()) {
            parts.addItem(this.getSeriesName());
        }

        if (labelFormat.getShowValue()) {
            parts.addItem(this.formatValue());
        }

        String trimmed = trim(separator);
        return StringHelper.joinStrings(StringHelper.concatAll(trimmed," "), (String[])parts.toArray(new String[0]));
    }

    protected final String getSeriesName() {
        // Reads the name through the owner's name reference and converts its data with toString.
        return this.chart.getOwner().getNameReference().getData().toString();
    }

    private String formatValue() {
        // Formats the series weight in general numeric form.
        return DoubleHelper.formatGeneral(this.chart.getWeight());
    }
}
