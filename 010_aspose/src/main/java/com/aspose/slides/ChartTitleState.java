/*
 * Computes, once in its constructor, what drawing a chart title needs: its text, color, font
 * style, font size and whether its background counts as light. The values come from the title's
 * format source, its override text frame, the chart's series and the active theme. Afterwards only
 * the font size can change, through setTitleFontSize, and buildTextProperties measures the text
 * with these values.
 */
package com.aspose.slides;

import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;
import com.aspose.slides.p6a2feef8.convert.Environment;
import com.aspose.slides.p6a2feef8.convert.FloatUtil;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.internal.system.drawing.ColorValue;
import com.aspose.slides.internal.system.drawing.FontSpec;
import com.aspose.slides.internal.system.internal.IntSize;
import com.aspose.slides.internal.system.drawing.Rectangle2;
import com.aspose.slides.internal.system.drawing.SizeF;

class ChartTitleState {
    private String chartTitleText;
    private FontSpec titleRenderInfo;
    private ColorValue titleColor = new ColorValue();
    Rectangle2 titleStyleOverride = new Rectangle2();
    private float titleFontSize;
    private boolean hasLightBackground;

    /**
     * The override text frame may be null, and several branches below depend on that.
     */
    ChartTitleState(ChartTitle title) {
        Chart chart = (Chart)title.getChart();
        TextFrame txtFr = (TextFrame)title.getTextFrameForOverriding();

        // Takes the size from the format source's text block format; when that is NaN and an
        // override frame exists, the value that frame's paragraph properties return from
        // getMarginLeft is used instead.
        titleFontSize = ((TextFrameFormat) title.getFormatSource().getTextFormat().getTextBlockFormat()).getFontSizeValue();
        if (FloatUtil.isNaN(titleFontSize) && txtFr != null) {
            titleFontSize = ((TextFrameFormat) txtFr.getTextFrameFormat())
                                .getParagraphProperties()
                                .getMarginLeft();
        }

        // NaN is kept as is, which buildTextProperties turns into size 0; any other value is
        // multiplied by the value converted from -1.
        titleFontSize = FloatUtil.isNaN(titleFontSize)
            ? titleFontSize
            : ValueConverter.toFloat(-1, 9) * titleFontSize;

        // Without an override frame, a chart with exactly one series or of type 26 uses the first
        // series' name, and the text stays null if that name's string is null. Every other case
        // uses the override text with carriage returns replaced by the platform newline, or Chart
        // Title when there is no frame or its text is empty; for example two series and no frame
        // give Chart Title.
        if (txtFr == null && (chart.getChartData().getSeries().size() == 1
            || chart.getType() == 26)) {
            if (chart.getChartData().getSeries().get_Item(0).getName().toString() != null) {
                chartTitleText = chart.getChartData().getSeries()
                    .get_Item(0)
                    .getName()
                    .toString();
            }
        } else {
            chartTitleText = txtFr == null
                || "".equals(txtFr.getText())
                ? "Chart Title"
                : StringHelper.replace(txtFr.getRawText(), "\r", Environment.getNewLine());
        }

        // Starts from the dark 1 scheme color of the override theme when the chart part has one
        // and the theme manager enables it, else of the slide's effective theme; resolveFillColor
        // then receives that color and its result replaces it.
        if (chart.getChartPart().getThemeOverride().hasValue() && chart.getThemeManager().isOverrideThemeEnabled()) {
            ColorValue.fromColor(chart.getThemeManager()
                .getOverrideTheme()
                .getColorScheme()
                .getDark1()
                .getColor())
                .copyTo(titleColor);
        } else {
            ColorValue.fromColor(
                chart.getSlide().createThemeEffective()
                    .getColorScheme(ColorValue.toColor(ColorValue.DEFAULT))
                        .getDark1())
                    .copyTo(titleColor);
        }
        chart.resolveFillColor(title.getFormatSource(), txtFr, titleColor.toArgb()).copyTo(titleColor);
        titleRenderInfo = chart.resolveTextStyle(title.getFormatSource(), txtFr, true, true);

        // Fill type 1 derives the fill color and sets the flag when its brightness, converted to
        // an int, is at most 250; type 0 always sets it; any other fill type leaves it false.
        switch (title.getFormat().getFill().getFillType()) {
        case 1:
            ColorValue colorV = new ColorValue();
            // A scheme color is resolved through the slide, and the title fill's transform
            // operations are assigned to that color format before its packed color is read.
            if (title.getFormat().getFill().getSolidFillColor().getSchemeColor() != -1) {
                ColorFormat cf = ((Slide)chart.getSlide())
                    .getSchemeColorFormat(title.getFormat()
                        .getFill()
                        .getSolidFillColor()
                        .getSchemeColor());
                ((ColorOperationCollection)cf.getColorTransform()).operations =
                    ((ColorOperationCollection)title.getFormat()
                        .getFill()
                        .getSolidFillColor()
                        .getColorTransform()).operations;
                cf.getRawPackedColor().copyTo(colorV);
            } else {
                colorV = ColorValue.fromColor(title.getFormat()
                    .getFill()
                    .getSolidFillColor()
                    .getColor());
            }
            if (ValueConverter.toInt(colorV.getBrightness(), 6) <= 250) {
                hasLightBackground = true;
            }
            break;
        case 0:
            hasLightBackground = true;
            break;
        }
    }

    public boolean hasLightBackground() {
        return hasLightBackground;
    }

    public String getTitleText() {
        return chartTitleText;
    }

    public FontSpec getTitleRenderInfo() {
        return titleRenderInfo;
    }

    public ColorValue getTitleColor() {
        return titleColor;
    }

    public float getTitleFontSize() {
        return titleFontSize;
    }

    public void setTitleFontSize(float value) {
        this.titleFontSize = value;
    }

    /**
     * Measures the title text with the resolved font style, the given width and the stored size
     * converted with code 13, using 0 when the size is NaN.
     */
    IntSize buildTextProperties(final SizeF size, GraphicsRenderer renderer) {
        return TextMeasurer.measure(
            renderer,
            getTitleText(),
            FloatUtil.isNaN(titleFontSize)
                ? 0
                : ValueConverter.toInt(titleFontSize, 13),
            getTitleRenderInfo(),
            size.getWidth(),
            1,
            1).getSize();
    }
}
