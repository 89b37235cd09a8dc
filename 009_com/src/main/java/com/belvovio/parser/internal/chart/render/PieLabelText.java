/*
 * Builds the text of a pie data label by joining its enabled parts in a fixed order: legend key,
 * series name, category, value and percentage. Each part comes from a helper that picks a text
 * source or number format and passes it to formatNumber. The separator depends on which parts are
 * shown.
 */
package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.chart.render.internal.runtime.TypeHelper;
import com.belvovio.parser.internal.chart.render.ms.System.Int32Parser;
import com.belvovio.parser.internal.chart.render.ms.System.StringHelper;

/**
 * Pie label text implementation.
 */
class PieLabelText extends PointLabelBase {
    
    /**
     * Initializes a new instance of the PieLabelText class with a point.
     */
    public PieLabelText(ChartPoint point)
    {
        super(point);
    }

    @Override
    protected String buildText()
    {
        com.belvovio.parser.internal.chart.render.Collections.Generic.GenericList<String> parts
                = new com.belvovio.parser.internal.chart.render.Collections.Generic.GenericList<String>();
        DataLabel dataLabel = getPoint().getSeries().getDataLabel();
        DataLabelsFormat dataLabelsFormat = dataLabel.getOptions();
        String separator;

        // Only category plus percentage, with series name and value off, gives a newline, e.g.
        // "East" and "25%" on two lines; turning value on gives "East, 120, 25%". The legend key
        // flag plays no part in this choice.
        if (!dataLabelsFormat.getShowSeriesName()
                && dataLabelsFormat.getShowCategoryName()
                && !dataLabelsFormat.getShowValue()
                && dataLabelsFormat.getShowPercentage()) {
            separator = "\n";
        } else {
            separator = ", ";
        }

        if (dataLabelsFormat.isShowLegendKey()) {
            // For value type 2 the legend-key text is the data label path's value, otherwise the
            // label's name.
            if (((DataSourceBase)dataLabel.getSeriesContainer().getDataSource()).getSource().getValueType() == 2) {
                parts.addItem(dataLabel.getDataLabelPath().getValue().toString());
            } else {
                parts.addItem(dataLabel.getName());
            }
        }
        if (dataLabelsFormat.getShowSeriesName()) {
            parts.addItem(getSeriesLabel());
        }
        if (dataLabelsFormat.getShowCategoryName()) {
            parts.addItem(getCategoryLabel());
        }
        if (dataLabelsFormat.getShowValue()) {
            parts.addItem(getValueLabel());
        }
        if (dataLabelsFormat.getShowPercentage()) {
            parts.addItem(getPercentageLabel());
        }

        // Parts appear in the order added; with no flags on, an empty array is joined.
        return StringHelper.joinStrings(normalizeSeparator(separator), parts.toArray(new String[0]));
    }

    /**
     * Get the category label
     */
    private String getCategoryLabel()
    {
        SeriesVisibility visibility = TypeHelper.cast(((ChartElement)getOwnerElement()).getValueSource(), SeriesVisibility.class);
        // A negative point index or a hidden visibility source yields the literal "Other".
        if (getPoint().getPointIndex() < 0 || (visibility != null && visibility.isHidden())) {
            return "Other";
        }

        ChartSeries3 series = getPoint().getChartData().getSeries3();
        ChartLayout3 layout = getPoint().getChartData().getLayout();
        // The series decides whether secondary or primary categories are indexed.
        com.belvovio.parser.internal.chart.render.Collections.Generic.GenericList<CategoryItem> categories = series.usesSecondaryCategories() ? layout.getSecondaryCategories() : layout.getPrimaryCategories();
        if (getPoint().getPointIndex() < categories.size()) {
            CategoryItem category = (CategoryItem)categories.get_Item(getPoint().getPointIndex());
            return formatNumber(category.getIndexValue(), category.getName());
        } else {
            // Past the end of the list the 1-based index is used, e.g. index 4 with 3 categories
            // gives "5".
            return Int32Parser.toText(getPoint().getPointIndex() + 1);
        }
    }

    /**
     * Get the value label
     */
    private String getValueLabel()
    {
        DataLabelsFormat dataLabelsFormat = getPoint().getSeries().getDataLabel().getOptions();
        boolean usesValueText = dataLabelsFormat.usesValueText();
        // Showing percentage forces the value-text path even when usesValueText is false.
        if (dataLabelsFormat.getShowPercentage()) {
            usesValueText = true;
        }
        double value = getPoint().getValue();
        if (usesValueText) {
            String pointValueText = getPoint().getValueText();
            // An empty or predefined value text falls back to the point's formatted text.
            if ("".equals(pointValueText) || NumberFormats.PREDEFINED.containsItem(pointValueText)) {
                pointValueText = getPoint().getFormattedText();
            }
            return formatNumber(value, pointValueText);
        }
        String nfString = dataLabelsFormat.getShowPercentage() ? "" : dataLabelsFormat.getNumberFormat();

        // Otherwise the label's own number format is applied to the raw value.
        return formatNumber(getPoint().getValue(), nfString);
    }

    /**
     * Get the percentage label.
     */
    private String getPercentageLabel()
    {
        DataLabelsFormat dataLabelsFormat = getPoint().getSeries().getDataLabel().getOptions();
        String nfString = "";
        if (!dataLabelsFormat.usesValueText()) {
            nfString = dataLabelsFormat.getNumberFormat();
        }
        // A null, empty or predefined format becomes "0%"; this also covers usesValueText, since
        // nfString then stays empty.
        if (StringHelper.isNullOrEmpty(nfString) || NumberFormats.PREDEFINED.containsItem(nfString)) {
            nfString = "0%";
        }
        // Formats the total value of the owner element's value source with the chosen format.
        return formatNumber(((ChartElement)getOwnerElement()).getValueSource().getTotalValue(), nfString);
    }
}
