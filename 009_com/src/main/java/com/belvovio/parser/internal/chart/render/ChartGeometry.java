/*
 * Lays out and draws the data labels of a chart. renderDataLabels walks each LabelInfo, measures
 * the label through LabelFactory, places it around the info's position and then calls
 * drawDataLabel. drawDataLabel copies the placed bounds into a RectangleF and hands them to
 * drawDataLabelAt. That method skips hidden or out-of-area labels and repositions radial-chart
 * labels through positionLabel. It then builds the category, value and bubble-size strings, stores
 * padded bounds and draws the legend key and text. label.layout.bounds is the shared state: place
 * and positionLabel write it, and the later drawing steps read it back.
 */
package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.chart.render.Collections.Generic.GenericList;
import com.belvovio.parser.internal.chart.render.internal.conversion.TypeHelper;
import com.belvovio.parser.internal.drawing.pen.ImageSource;
import com.belvovio.parser.internal.drawing.pen.PointF;
import com.belvovio.parser.internal.drawing.pen.RectangleF;
import com.belvovio.parser.internal.drawing.pen.Rgb;
import com.belvovio.parser.internal.drawing.pen.ShapeContext;
import com.belvovio.parser.internal.chart.render.internal.geometry.TextFont;
import com.belvovio.parser.internal.chart.render.ms.System.SingleParser;
import com.belvovio.parser.internal.chart.render.ms.System.StringHelper;

class ChartGeometry {
    /**
     * Each item carries a series index and a point index, and both must be valid in the layout's
     * point list. The label drawn for each item is the DataLabel found at that series and point.
     */
    static void renderDataLabels(GenericList<LabelInfo> items, ChartLayout layout) {
        GenericList<ChartSeriesItem> series = layout.getAllPoints();
        for (int i = 0; i < items.size(); i++) {
            LabelInfo info = items.get_Item(i);
            int seriesIndex = info.getSeriesIndex();
            int pointIndex = info.getPointIndex();
            PointF pos = info.getPosition().getLocation();
            boolean fixed = info.isFixed();
            boolean inverted = info.isInverted();
            // The label object is fetched through the series, then the point, so the same indices
            // select both the label and the measured context.
            DataLabel label = ((ChartPoint) ((ChartSeriesItem) layout.getAllPoints().get_Item(seriesIndex)).getPoints()
                    .get_Item(pointIndex)).getDataLabel();
            ShapeContext context = LabelFactory.measure(series, seriesIndex, pointIndex,
                    TypeHelper.round(Float.valueOf(layout.getZAxis().getValue()), 13), layout, layout.getFirstLabels()).toContext();
            // By default the measured box is centred on the position. For example, pos (100,50)
            // with a 40x20 context gives x=80, y=40.
            float x = pos.getX() - context.getWidth() / 2;
            float y = pos.getY() - context.getHeight() / 2;
            // Fixed labels stay centred horizontally but are anchored vertically. Inverted ones
            // sit wholly above pos (y=30 in the example above), others start at pos (y=50).
            if (fixed) {
                if (inverted) {
                    y = pos.getY() - context.getHeight();
                } else {
                    y = pos.getY();
                }
            }
            // Drawing below reads label.layout.bounds after this call, so whatever place stores
            // there decides where the label ends up.
            LabelFactory.place(x, y, label, context.toContext(), layout);
            float angle = info.getAngle();
            drawDataLabel(series, seriesIndex, pointIndex, label.layout.bounds.toImageSource(), layout, layout.getFirstLabels(), angle);
        }
    }

    /**
     * Returns the horizontal centre of the box with y set 4 units inside the box's far edge when
     * bottom, or 4 past it otherwise. For example, (10,20,0,30) gives (20,26) when bottom and
     * (20,34) when not.
     */
    static PointF computeLabelPoint(float xn, float wn, float yn, float hn, boolean bottom) {
        float x = xn + wn / 2;
        float y = yn + (bottom ? hn - 4 : hn + 4);
        return new PointF(x, y);
    }

    /**
     * Copies the rectangle's coordinates and delegates, so callers holding an ImageSource share
     * the same drawing path.
     */
    static void drawDataLabel(GenericList<ChartSeriesItem> series, int seriesIndex, int pointIndex,
                              ImageSource rect, ChartLayout layout, ValueAxis axis, float rotation) {
        RectangleF item = new RectangleF(rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight()).toImageSource();
        drawDataLabelAt(series, seriesIndex, pointIndex, item, layout, axis, rotation);
    }

    static void drawDataLabelAt(GenericList<ChartSeriesItem> series, int seriesIndex, int pointIndex, RectangleF rect,
                                ChartLayout layout, ValueAxis axis, float rotation) {
        ChartSeriesItem serie = series.get_Item(seriesIndex);
        ChartPoint point = (ChartPoint) serie.getPoints().get_Item(pointIndex);
        DataLabel label = point.getDataLabel();
        // A label is dropped only when its format is hidden and it has no custom text; custom text
        // alone keeps it drawn.
        if (label.getFormat().isVisible() == false && StringHelper.isNullOrEmpty(label.getTextElement().getText())) {
            return;
        }

        // Without a manual Y offset (NaN), a label whose top lies above 0 or below the plot area's
        // bottom edge is not drawn.
        if (SingleParser.isNaN(label.getFormat().getY())) {
            if (rect.getY() < 0 || rect.getY() > layout.getAreaY() + layout.getAreaHeight()) {
                return;
            }
        }

        // For radial charts the incoming rectangle is replaced by the bounds positionLabel
        // computes.
        if (ChartTypes.isRadialType(layout.getSource().getType())) {
            positionLabel(rect.getX(), rect.getY(), label, rect.getSizeInfo().toContext(), layout);
            ImageSource bounds = label.layout.bounds.toImageSource();
            rect = new RectangleF(bounds.getX(), bounds.getY(), bounds.getWidth(), bounds.getHeight());
        }

        GenericList<CategoryItem> values;
        GenericList<CategoryItem> raws;
        boolean exists;
        // Axis id 0 selects the primary data points and categories, and any other id the secondary
        // ones. exists is true only for a non-null, non-empty collection, and values and raws
        // refer to the same list.
        if (axis.getAxisId() == 0) {
            DataPointCollection collection = layout.getSource().getChartData().getPrimaryDataPoints();
            exists = collection != null && collection.size() > 0;
            raws = layout.getPrimaryCategories();
            values = raws;
        } else {
            DataPointCollection collection = layout.getSource().getChartData().getSecondaryDataPoints();
            exists = collection != null && collection.size() > 0;
            raws = layout.getSecondaryCategories();
            values = raws;
        }

        // category name
        boolean reverse = false;
        String format = label.getFormat().getDataLabelsFormat().getNumberFormat();
        // linked is true when the format is source-linked or the number format is exactly
        // "General". It is false only for a custom, unlinked format.
        boolean linked = !(!label.getFormat().getDataLabelsFormat().isSourceLinked() && !"General".equals(label.getFormat().getDataLabelsFormat().getNumberFormat()));
        String seriesName = serie.getSeriesName();
        boolean seriesPercent = false;
        String catName;
        // Numeric-category charts take the category text from the point's Y value, formatted with
        // the point's own value format when linked.
        if (ChartTypes.isNumericCategory(serie.getChart().getType())) {
            Double d = point.getYValue();
            catName = LabelFactory.format(d, format, reverse);
            if (linked) {
                catName = LabelFactory.format(d, point.getValueFormat(), false);
                seriesPercent = LabelFactory.isPercent(d, point.getValueFormat());
            }
        } else {
            if (exists) {
                // An out-of-range point index yields an empty format and a non-fixed flag.
                String s = pointIndex < raws.size() ? values.get_Item(pointIndex).getFormat() : "";
                boolean rs = pointIndex < raws.size() ? values.get_Item(pointIndex).isFixed() : false;
                if (linked) {
                    format = s;
                    reverse = rs;
                }

                // A null format falls back to the axis scale's number format.
                if (format == null) {
                    format = axis.getScale().getNumberFormat();
                }

                if (pointIndex < raws.size()) {
                    Object r = raws.get_Item(pointIndex).getValue();
                    // When compare returns -1 the category name is left empty instead of
                    // formatted.
                    int c = ChartTypeHelper.compare(r, false);
                    Object d = values.get_Item(pointIndex).getValue();
                    if (c == -1) {
                        catName = StringHelper.EMPTY;
                    } else {
                        catName = LabelFactory.format(d, format, reverse);
                    }
                    if (linked) {
                        seriesPercent = LabelFactory.isPercent(r, format);
                    }
                } else {
                    catName = StringHelper.EMPTY;
                }
            } else {
                // Without data points the category comes from axis.values, and an index past its
                // end gives an empty name.
                catName = pointIndex >= axis.values.size() ? StringHelper.EMPTY : LabelFactory.format(axis.values.get_Item(pointIndex), format, reverse);
                if (pointIndex < axis.values.size() && linked) {
                    seriesPercent = LabelFactory.isPercent(axis.values.get_Item(pointIndex), format);
                }
            }
        }

        // value
        ValueAxis helper = AxisHelper.normalize(axis);
        double xValue = point.getXValue();
        // With an auto scale the X value goes through toLinear unscaled; otherwise the raw value
        // is multiplied by the scale factor. For example, a factor of 1000 turns 2.5 into 2500.
        double value = helper.getScale().isAuto() ? helper.toLinear(xValue) : xValue;
        double numValue = helper.getScale().isAuto() ? value : value * AxisHelper.getScaleFactor(helper);
        String valueName = LabelFactory.format(numValue, format, reverse);
        boolean valuePercent = false;
        if (linked) {
            String numberFormat;
            // The chart format's source-linked flag picks the display format, while the percent
            // check always uses the point's source format.
            if (label.getFormat().getChartFormat().getNumberFormatInfo().getSourceLinked()) {
                numberFormat = point.getValueFormatLinked();
            } else {
                numberFormat = point.getValueFormatSource();
            }
            valueName = LabelFactory.format(numValue, numberFormat, false);
            valuePercent = LabelFactory.isPercent(numValue, point.getValueFormatSource());
        }

        // bubbles
        String bubbleSize;
        // Bubble size uses the shared format unless linked, in which case the point's size format
        // replaces it.
        bubbleSize = LabelFactory.format(point.getSizeValue(), format, reverse);
        if (linked) {
            bubbleSize = LabelFactory.format(point.getSizeValue(), point.getSizeFormat(), false);
        }

        // separators
        String separator = ",";
        if (!StringHelper.isNullOrEmpty(label.getFormat().getDataLabelsFormat().getSeparator())) {
            separator = label.getFormat().getDataLabelsFormat().getSeparator();
        }

        // layout
        TextFont prevContext = label.getSize();
        Rgb labelColor = label.getFont().getColor();
        int angle = TypeHelper.round(label.getAngle(), 13);

        ShapeContext legendContext = LegendHelper.measure(layout).toContext();

        int x = TypeHelper.round(rect.getX(), 13);
        int y = TypeHelper.round(rect.getY(), 13);
        int width = TypeHelper.round(rect.getWidthValue(), 13);
        int height = TypeHelper.round(rect.getHeight(), 13);

        // The bounds always grow 3 units above and below, and also to the left and right only when
        // the legend key is shown. For example, rect (10,20,50,15) gives (7,17,56,21) with a key
        // and (10,17,50,21) without.
        int pad = 3;
        DataLabelsFormat format2 = label.getFormat().getDataLabelsFormat();
        // the label bounds get padding, the text rectangle keeps the raw values
        int boundsX = format2.getShowLegendKey() ? x - pad : x;
        int boundsY = y - pad;
        int boundsWidth = format2.getShowLegendKey() ? width + 2 * pad : width;
        label.layout.bounds = new ImageSource(boundsX, boundsY, boundsWidth, height + 2 * pad);
        // Commit runs after bounds are replaced so the new padded box is what the layout keeps.
        label.layout.commit();

        // The legend key is drawn at the rectangle's top-left at its measured size. The text box
        // then shifts right and narrows by the key's width, so a width of 12 turns x 10 into 22
        // and width 50 into 38.
        if (format2.getShowLegendKey()) {
            LegendHelper.draw(new RectangleF(rect.getX(), rect.getY(), legendContext.getWidth(), legendContext.getHeight()).toImageSource(), serie, point);
            x += TypeHelper.round(legendContext.getWidth(), 13);
            width -= TypeHelper.round(legendContext.getWidth(), 13);
        }

        String text = StringHelper.EMPTY;
        // Custom text replaces the composed text entirely. Otherwise the parts go in the order
        // series name, category, value, then bubble size (bubble charts only), for example
        // "S,A,5". A separator is added only when the text built so far is non-empty.
        if (StringHelper.isNullOrEmpty(label.getTextElement().getText())) {
            if (format2.getShowSeriesName()) {
                text = StringHelper.concat(text, seriesName);
            }

            if (format2.getShowCategoryName()) {
                if (!StringHelper.isNullOrEmpty(text)) {
                    text = StringHelper.concat(text, separator);
                }
                text = StringHelper.concat(text, catName);
            }

            if (format2.getShowValue()) {
                if (!StringHelper.isNullOrEmpty(text)) {
                    text = StringHelper.concat(text, separator);
                }

                text = StringHelper.concat(text, valueName);
            }

            if (format2.getShowBubbleSize() && ChartTypes.isBubbleType(serie.getChart().getType())) {
                if (!StringHelper.isNullOrEmpty(text)) {
                    text = StringHelper.concat(text, separator);
                }
                text = StringHelper.concat(text, bubbleSize);
            }
        } else {
            text = label.getTextElement().getText();
        }

        ImageSource source = new ImageSource(x, y, width, height);
        // When either string was judged a percentage, the label colour is applied to the shared
        // Rgb instance before drawing.
        if (seriesPercent || valuePercent) {
            Rgb.getInstance().apply(labelColor);
        }

        TextRenderer.draw(RectangleF.fromSource(source).toImageSource(), text, angle, prevContext, labelColor.getColor(), 1,
                2, layout, rotation);
    }

    /**
     * Computes label.layout.bounds for a label at (x,y) with the measured size, handling fixed and
     * free layouts differently.
     */
    private static void positionLabel(float x, float y, DataLabel label, ShapeContext context, ChartLayout layout) {
        if (label.isLayoutFixed()) {
            label.layout.bounds = new ImageSource(StackMath.toFloat(x), StackMath.toFloat(y), StackMath.toInt(context.getWidth()),
                    StackMath.toInt(context.getHeight()));
            // For fixed layouts this is the box's right edge. If it passes the source's right
            // edge, the offset becomes the width minus the overflow: x 90, width 30 against a
            // source spanning 0 to 100 overflows by 20, giving offset 10.
            float bottom = (float) label.layout.bounds.getX() + label.layout.bounds.getWidth();
            float chartArea = layout.getSource().getX() + layout.getSource().getWidth();
            if (bottom > chartArea) {
                label.layout.bounds.setOffset(TypeHelper.round(label.layout.bounds.getWidth() - (bottom - chartArea), 13));
            }
        } else {
            // Negative coordinates are replaced by the area origin. The box is then pulled back so
            // it ends at the area's right and bottom edges: area 0 to 200 with xx 180 and width 40
            // gives xn 160.
            float xx = x >= 0 ? x : layout.getAreaX();
            float yy = y >= 0 ? y : layout.getAreaY();
            float xn = xx + context.getWidth() <= layout.getAreaX() + layout.getAreaWidth() ? xx : layout.getAreaWidth()
                    - context.getWidth() + layout.getAreaX();
            float yn = yy + context.getHeight() <= layout.getAreaY() + layout.getAreaHeight() ? yy : layout.getAreaHeight()
                    - context.getHeight() + layout.getAreaY();
            // Format X and Y act as fractions of the area size, so posx 0.1 on a 200-wide area
            // moves the box 20 units.
            float posx = label.getFormat().getX();
            float posy = label.getFormat().getY();

            // Bar charts flip posy for a reversed first-labels scale and posx for a reversed
            // second one, while column charts flip the opposite pair.
            if (ChartTypes.isBarType(label.getOwner().getSource().getType())) {
                if (label.getOwner().getFirstLabels().getScale() != null && label.getOwner().getFirstLabels().getScale().isReversed()) {
                    posy *= -1;
                }

                if (label.getOwner().getSecondLabels().getScale() != null && label.getOwner().getSecondLabels().getScale().isReversed()) {
                    posx *= -1;
                }
            }

            if (ChartTypes.isColumnType(label.getOwner().getSource().getType())) {
                if (label.getOwner().getFirstLabels().getScale() != null && label.getOwner().getFirstLabels().getScale().isReversed()) {
                    posx *= -1;
                }

                if (label.getOwner().getSecondLabels().getScale() != null && label.getOwner().getSecondLabels().getScale().isReversed()) {
                    posy *= -1;
                }
            }

            // The X sum is rounded after adding the offset, while for Y only the offset is rounded
            // before adding yn.
            label.layout.bounds = new ImageSource(TypeHelper.round(Float.valueOf(StackMath.toFloat(xn) + layout.getAreaWidth() * posx), 13),
                    StackMath.toFloat(yn) + TypeHelper.round(Float.valueOf(layout.getAreaHeight() * posy), 13),
                    StackMath.toInt(context.getWidth()), StackMath.toInt(context.getHeight()));
        }
    }
}
