/*
 * Produces and fits the text of one chart data label. buildText joins the series name, category
 * name and value, always in that order, each only when the parent's DataLabelOptions ask for it.
 * layoutText measures that text against the pass's maximum width and shortens it with an ellipsis
 * until it fits. The label angle starts as NaN and is set through setRotation or setLabelAngle,
 * and getAngle reports it.
 */
package com.belvovio.parser.internal.chart.render;

class DataLabelText extends com.belvovio.parser.internal.chart.render.core.ChartTextElement
{
    /**
     * The parent of series must be a DataLabelParent, since both this constructor and buildText
     * cast to it without a check.
     */
    public DataLabelText(com.belvovio.parser.internal.chart.render.core.ChartDataLabel series, ChartLayout layout)
    {
        super(new LabelTextSource((com.belvovio.parser.internal.chart.render.core.DataLabelParent) series.getParent(), layout));
        this.series = series;
    }

    private com.belvovio.parser.internal.chart.render.core.ChartDataLabel series;

    @Override
    protected String buildText()
    {
        com.belvovio.parser.internal.chart.render.core.Collections.Generic.GenericList<String> textParts = 
            new com.belvovio.parser.internal.chart.render.core.Collections.Generic.GenericList<String>();
        com.belvovio.parser.internal.chart.render.core.DataLabelOptions options = 
            ((com.belvovio.parser.internal.chart.render.core.DataLabelParent) series.getParent()).getOptions();

        String separator =
            com.belvovio.parser.internal.chart.render.core.internal.globalization.CultureProvider.getCurrentCulture().getTextInfo().getListSeparator();
        
        if (options.getShowSeriesName())
        {
            textParts.addItem(seriesNameText());
        }

        if (options.getShowCategoryName())
        {
            textParts.addItem(categoryNameText());
        }

        // The value part is added only when this label is, by reference, the first label of its
        // data point, so any other label on the same point shows no value.
        if (options.getShowValue() && series.getDataPoint().getDataLabels().getItem(0) == series)
        {
            textParts.addItem(valueText());
        }

        // Parts are joined with the trimmed list separator of the current culture plus one space;
        // e.g. a separator "," that trim leaves as is joins "Sales", "Q1" and "42" into "Sales,
        // Q1, 42".
        String spaceString = trim(separator);

        return com.belvovio.parser.internal.chart.render.core.ms.System.StringHelper.joinStrings(
            com.belvovio.parser.internal.chart.render.core.ms.System.StringHelper.concat(spaceString, " "),
            textParts.toArray(new String[0])
        );
    }

    private String seriesNameText()
    {
        com.belvovio.parser.internal.chart.render.core.SeriesData cell =
            series.getDataPoint().getSeries().getSeriesData();

        // A source type other than 2 takes getNameText, while type 2 takes the string form of
        // getNameValue.
        boolean isNumber =
            ((com.belvovio.parser.internal.chart.render.core.DataSourceInfo)cell.getDataContainer().getDataSource()).getSource().getSourceType() 
                != 2;
        
        return isNumber ? cell.getNameText() : cell.getNameValue().toString();
    }

    private String categoryNameText()
    {
        return series.getLevelLabel();
    }

    private String valueText()
    {
        com.belvovio.parser.internal.chart.render.core.DataLabelOptions options = 
            ((com.belvovio.parser.internal.chart.render.core.DataLabelParent) series.getParent()).getOptions();

        // The same source-type test picks the number: type 2 uses the point's numeric value, and
        // any other type unboxes the value reference to a double.
        double value =
            ((com.belvovio.parser.internal.chart.render.core.DataSourceInfo) series.getDataPoint().getSeries().getSeriesData().getDataContainer().getDataSource())
                .getSource().getSourceType()
                != 2
                    ? com.belvovio.parser.internal.chart.render.core.internal.runtime.TypeHelper.unboxTo(series.getDataPoint().getValueReference().getValue(), double.class).doubleValue()
                    : series.getDataPoint().getNumericValue().toDouble();

        String formatString;

        String optionsFormat = options.getNumberFormat();
        // The label's own format is used only when it is non-empty and not one of
        // NumberFormats.DEFAULT_FORMATS; otherwise the series data's number format applies.
        formatString = 
            com.belvovio.parser.internal.chart.render.core.ms.System.StringHelper.isNullOrEmpty(optionsFormat)
                || NumberFormats.DEFAULT_FORMATS.containsItem(optionsFormat)
                ? series.getDataPoint().getSeries().getSeriesData().getNumberFormat() 
                : optionsFormat;

        return formatValue(value, formatString);
    }

    @Override
    protected void layoutText(com.belvovio.parser.internal.chart.render.LayoutPass pass)
    {
        // Clone matters because copyTo below writes into layout, which would otherwise overwrite
        // the shared TextSize.EMPTY.
        com.belvovio.parser.internal.chart.render.core.TextSize layout =  
            ((com.belvovio.parser.internal.chart.render.core.ms.System.StringHelper.isNullOrEmpty(getText())) ?
                com.belvovio.parser.internal.chart.render.core.TextSize.EMPTY
                : measureText(getText(), pass.getFont(), pass.getMaxWidth()))
                .Clone();

        String substr = getText();

        // Shortens the text at the last space or hyphen (or by one character) until it fits, adding an ellipsis.
        while (layout.width > pass.getMaxWidth() && substr.length() > 1)
        {
            // The cut drops the later of the last space and the last hyphen; e.g. a too-wide
            // "North-East region" is measured as "North-East...", then "North...", then "Nort..."
            // and so on. A one-character text is never shortened, and a cut at index 0 leaves an
            // empty string, which ends the loop.
            String[] words = 
                com.belvovio.parser.internal.chart.render.core.ms.System.StringHelper.splitChars(substr, ' ', '-');

            if (words.length > 1)
            {
                if (com.belvovio.parser.internal.chart.render.core.ms.System.StringHelper.lastIndexOfChar(substr, ' ') 
                    > com.belvovio.parser.internal.chart.render.core.ms.System.StringHelper.lastIndexOfChar(substr, '-'))
                {
                    substr = com.belvovio.parser.internal.chart.render.core.ms.System.StringHelper.substring(substr, 0,
                        com.belvovio.parser.internal.chart.render.core.ms.System.StringHelper.lastIndexOfChar(substr, ' '));
                }
                else
                {
                    substr = com.belvovio.parser.internal.chart.render.core.ms.System.StringHelper.substring(substr, 0,
                        com.belvovio.parser.internal.chart.render.core.ms.System.StringHelper.lastIndexOfChar(substr, '-'));
                }
            }
            else
            {
                substr = com.belvovio.parser.internal.chart.render.core.ms.System.StringHelper.substring(substr, 0, substr.length() - 1);
            }

            measureText(com.belvovio.parser.internal.chart.render.core.ms.System.StringHelper.concat(substr, "..."), 
                pass.getFont(), pass.getMaxWidth()).copyTo(layout);
        }

        setTextSize(layout.Clone());
    }

    /**
     * NaN until set, so getAngle reports NaN for a label whose rotation was never given.
     */
    private float labelAngle = Float.NaN;

    final float getLabelAngle()
    {
        return labelAngle;

    }

    final void setLabelAngle(float value)
    {
        labelAngle = value;

    }

    @Override
    protected float getAngle()
    {
        return getLabelAngle();
    }

    /**
     * Below 180 the angle is 90 minus the rotation, otherwise minus the rotation minus 90; e.g. 45
     * gives 45, 90 gives 0 and 270 gives -360.
     */
    public final void setRotation(double value)
    {
        setLabelAngle(value < 180 
            ? -(float) value + 90F 
            : -(float) value - 90F);
    }
}
