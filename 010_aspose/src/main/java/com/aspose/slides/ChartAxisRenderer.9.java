/*
 * Lays out and draws the labels and tick marks of a chart value axis whose line runs vertically
 * from a centre point. measureLabels must run before drawAxisLabels, because it stores the widest
 * and tallest label size in axis.labelWidth and axis.labelHeight, and drawAxisLabels places each
 * label box from those fields. Label position 3, which updateLabelVisibility may assign, makes
 * measureLabels return a zero size and makes drawAxisLabels skip label text while still adding
 * ticks. The axis line and tick segments are collected through addLine on the major tick settings.
 * Text is drawn through GraphicsRenderer, whose setLocation/setWidth state is reset with clearAll
 * after each rotated draw.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.ArrayList;
import com.aspose.slides.p6a2feef8.convert.MathHelper;
import com.aspose.slides.p6a2feef8.convert.ParseException;
import com.aspose.slides.internal.system.drawing.ColorValue;
import com.aspose.slides.internal.system.drawing.FontSpec;
import com.aspose.slides.internal.system.drawing.ImageSize;
import com.aspose.slides.internal.system.drawing.PointF;
import com.aspose.slides.internal.system.drawing.Rectangle2;
import com.aspose.slides.internal.system.drawing.RectangleF;
import com.aspose.slides.internal.system.drawing.SizeF;
import com.aspose.slides.internal.system.drawing.SolidBrush;
import com.aspose.slides.internal.system.drawing.StringFormat;
import com.aspose.slides.p6a2feef8.p6a2feef8.ChartObjectBase;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

/**
 * 图表坐标轴渲染器，根据坐标轴配置绘制刻度线和标签。
 */
class ChartAxisRenderer extends ChartObjectBase {

    /**
     * Draws a label at an angle from -90 to 90 excluding 0, shrinking its box so the rotated text
     * fits within labelSize's width. The anchor decides on which side of the point the text sits
     * and how it is aligned.
     */
    static void drawRotatedLabel(GraphicsRenderer g, String label, PointF point,
                                 SizeF labelSize, int angle,
                                 FontSpec fontSpec, ColorValue color, int anchor) {
        // Any other angle, including 0, makes the method throw a ParseException, so callers must
        // route unrotated labels elsewhere.
        boolean hasAngle = angle <= 90 && angle >= -90 && angle != 0;
        if (!hasAngle) {
            throw new ParseException("You are calling wrong method!");
        }
        SolidBrush brush = new SolidBrush(color.copy());
        StringFormat stringFormat = new StringFormat(StringFormat.createGenericTypographic());
        stringFormat.setTrimming(3);
        // Measures the unconstrained label size; this size drives both the fit test and the box
        // built below.
        SizeF sizeF = g.findItem(label, fontSpec, point.copy(), new StringFormat(StringFormat.createGenericTypographic())).copy();
        // Despite its name, this holds the normalized angle in radians, which is then fed to both
        // cosine and sine.
        double cosine = MathHelper.normalizeAngle(angle) / 180.0 * Math.PI;
        // Horizontal extent of the rotated text box: text width times cos plus text height times
        // sin.
        float height = (float) (sizeF.getWidth() * MathHelper.cosine(cosine) + sizeF.getHeight() * MathHelper.sine(cosine));
        float width = 0;
        if (height <= labelSize.getWidth()) {
            width = sizeF.getWidth();
        } else {
            // Solves width*cos + height*sin = available width. With available 80, text height 20,
            // sin 0.5 and cos 0.866, a 100-wide label (extent 96.6) shrinks to (80 - 10) / 0.866 ≈
            // 80.8.
            width = (float) ((labelSize.getWidth() - sizeF.getHeight() * MathHelper.sine(cosine)) / MathHelper.cosine(cosine));
        }
        // Half the vertical rise that the text height adds after rotation, used to nudge the box
        // away from the anchor point.
        float y = (float) (sizeF.getHeight() * MathHelper.sine(cosine)) / 2;
        g.setLocation(point.getX(), point.getY());
        // The negated angle is passed on here, and clearAll at the end undoes this and the
        // setLocation calls.
        g.setWidth(-angle);
        RectangleF.Empty.copy();
        RectangleF replaceValue;
        // With anchor 0, positive angles put the box left of the origin and right-align it
        // (alignment 2); other angles put it to the right and left-align it (alignment 0).
        if (anchor == 0) {
            if (angle > 0) {
                replaceValue = new RectangleF(-width, 0, width,
                        sizeF.getHeight());
                stringFormat.setAlignment(2);
                g.setLocation(-y, 0);
            } else {
                replaceValue = new RectangleF(0, 0, width, sizeF.getHeight());
                stringFormat.setAlignment(0);
                g.setLocation(y, 0);
            }
            // Centres the single text line vertically on the anchor point.
            replaceValue.setY(replaceValue.getY() - sizeF.getHeight() / 2);
        } else if (anchor == 3) {
            if (angle < 0) {
                replaceValue = new RectangleF(-width, 0, width,
                        sizeF.getHeight());
                stringFormat.setAlignment(2);
                g.setLocation(-y, 0);
            } else {
                replaceValue = new RectangleF(0, 0, width, sizeF.getHeight());
                stringFormat.setAlignment(0);
                g.setLocation(y, 0);
            }
            replaceValue.setY(replaceValue.getY() - sizeF.getHeight() / 2);
        } else if (anchor == 1) {
            replaceValue = new RectangleF(-width, -sizeF.getHeight() / 2, width,
                    sizeF.getHeight());
            stringFormat.setAlignment(2);
            g.setLocation(-y, 0);
        } else {
            replaceValue = new RectangleF(0, -sizeF.getHeight() / 2, width,
                    sizeF.getHeight());
            stringFormat.setAlignment(0);
            g.setLocation(y, 0);
        }
        // One extra unit of height is added to the box before drawing.
        replaceValue.setHeight(replaceValue.getHeight() + 1);
        g.drawNamedLabelStyled(label, fontSpec, brush, replaceValue.copy(), stringFormat);
        g.clearAll();
    }


    /**
     * Draws a label inside rect, rotated about the rect's centre, with horizontal and vertical
     * alignment mapped through TextMeasurer.mapAlignment.
     */
    public static void drawAlignedLabel(GraphicsRenderer g, Rectangle2 rect, String label, int angle, FontSpec fontSpec, ColorValue color, int halign, int valign) {

        StringFormat format = new StringFormat(StringFormat.createGenericTypographic());
        format.setAlignment(TextMeasurer.mapAlignment(halign));
        format.setFormatFlags(TextMeasurer.mapAlignment(valign));
        format.setLanguage(format.getLanguage() | 0x2000);
        format.setTrimming(3);
        // Only normalized angles 0 and 90 get dedicated layouts; every other angle goes to the
        // measured, centred case.
        int normangle = MathHelper.normalizeAngle(angle);
        switch (normangle) {
            case 0: {
                g.drawNamedSymbolStyled(
                        label, fontSpec,
                        new SolidBrush(color.copy()), rect.copy(), format);
                break;
            }
            case 90: {
                // Moves to the rect's centre so the rotated box can be built around the origin.
                g.setLocation(rect.getX() + rect.getWidth() / 2, rect.getY() + rect.getHeight() / 2);
                g.setWidth(-angle);
                // Swaps width and height, so that after a quarter turn the text fills the original
                // rect.
                Rectangle2 r = new Rectangle2(
                        -rect.getHeight() / 2,
                        -rect.getWidth() / 2,
                        rect.getHeight(),
                        rect.getWidth());
                g.drawNamedSymbolStyled(
                        label, fontSpec,
                        new SolidBrush(color.copy()),
                        r.copy(),
                        format);
                g.clearAll();
                break;
            }
            default: {
                // The rect's diagonal is used as the wrapping width, e.g. a 30 by 40 rect gives
                // 50, since a rotated label can span at most that far across the rect.
                double diag = MathHelper.sqrt(MathHelper.pow(rect.getWidth(), 2.0) + MathHelper.pow(rect.getHeight(), 2.0));
                // Replaces the language value set above for this measured case only.
                format.setLanguage(4096);
                SizeF labelsz = g.findItemAt(label, fontSpec, (int) diag, format).copy();

                g.setLocation(rect.getX() + rect.getWidth() / 2, rect.getY() + rect.getHeight() / 2);
                g.setWidth(-angle);
                // Centres the measured label on the origin, which setLocation has placed at the
                // rect's centre.
                RectangleF r2 = new RectangleF(-labelsz.getWidth() / 2, -labelsz.getHeight() / 2, labelsz.getWidth(), labelsz.getHeight());

                g.drawNamedLabelStyled(
                        label, fontSpec,
                        new SolidBrush(color.copy()),
                        r2.copy(),
                        format);
                g.clearAll();
            }
            break;
        }
    }

    /**
     * Sets both axes' label position to 3 when the layout index is negative and the value axis
     * crosses at its minimum. It does the same when the X axis already uses position 1 or the
     * value axis is not in reverse order. It does nothing when the chart options are hidden or the
     * layout index is zero or more.
     */
    static void updateLabelVisibility(AxisPair axisGrp) {
        if (axisGrp.getChartOptions().isHidden())
            return;
        boolean isReversed = false;
        if (axisGrp.getValueAxis().getCrossesAt() == axisGrp.getValueAxis().getMinimum()) {
            isReversed = true;
        }
        if (axisGrp.getLayoutIndex() < 0) {
            if (isReversed) {
                axisGrp.getXAxis().setLabelPosition(3);
                axisGrp.getYAxis().setLabelPosition(3);
            } else {
                if (axisGrp.getXAxis().getLabelPosition() == 1 ||
                    !axisGrp.getValueAxis().isReverseOrder()) {
                    axisGrp.getXAxis().setLabelPosition(3);
                    axisGrp.getYAxis().setLabelPosition(3);
                }
            }
        }
    }

    /**
     * Returns the largest label width and height over all points and caches them on the axis for
     * drawAxisLabels. A label position of 3 or an empty point list yields 0 by 0 and leaves the
     * cached values untouched.
     */
    static ImageSize measureLabels(GraphicsRenderer renderer, ChartAxis axis, ArrayList points, Rectangle2 area, ChartModel chartModel) {
        if (axis.getLabelPosition() == 3 || points.size() == 0)
            return new ImageSize(0, 0);

        ColorFormatWrapper settings = axis.getScaleSettings();

        final int DEFAULT_CHAR_WIDTH = 250;

        SizeF maxSz = new SizeF(0, 0);
        int step = points.size();
        // Each label may take its share of the area times the tick label spacing: 400 wide, 8
        // points and spacing 2 give 100. Labels may also use at most half the area's height.
        maxSz.setWidth(area.getWidth() / step * axis.getTickLabelSpacing());
        maxSz.setHeight(area.getHeight() * .5f);

        int labelWidth = 0, labelHeight = 0;
        for (int i = 0; i < points.size(); i++) {
            String temp = "";
            ImageSize sz = TextMeasurer.measureSizeInBounds(renderer,
                    formatLabelValue(axis, axis.dataValues.get_Item(i), chartModel),
                    settings.getTintValue(), settings.getColorValue(),
                    maxSz.copy(), 1, 1).toImageSize();
            if (sz.getWidth() > labelWidth) {
                labelWidth = sz.getWidth();
            }
            if (sz.getHeight() > labelHeight) {
                labelHeight = sz.getHeight();
            }
            // On the first pass only, the width of a single "a" sets the scale settings index: a
            // 10-wide glyph with brightness 1000 gives 10 * 1000 / 250 = 40.
            if (i == 0) {
                ImageSize s = TextMeasurer.measureRotatedSize(
                        axis.getContext().getRenderer(), "a",
                        settings.getTintValue(), settings.getColorValue(),
                        area.getSize().toImageSize(), 1, 1).toImageSize();
                axis.getScaleSettings().setIndex(s.getWidth()
                        * axis.getScaleSettings().getBrightness()
                        / DEFAULT_CHAR_WIDTH);
            }
        }
        axis.labelWidth = labelWidth;
        axis.labelHeight = labelHeight;
        return new ImageSize(labelWidth, labelHeight);
    }

    /**
     * Draws the value labels beside the axis and adds the axis line, a major tick at every kept
     * value, and the minor ticks over the axis span.
     */
    static void drawAxisLabels(
            GraphicsRenderer renderer, ChartAxis axis,
            ChartModel chart) {
        if (axis.getContext().getChartOptions().isHidden())
            return;

        AxisPair axisGrp = axis.getContext();
        int flags = axisGrp.getFlags();
        ShapeLayout layout = axisGrp.getLayout();

        PointF center = ChartLayoutEngine.computeCenterPoint(axisGrp).copy();
        // Adds the axis line itself, rising from the centre point by the layout's width.
        axis.getMajorTickSettings().addLine(center.getX(), center.getY(),
                center.getX(),
                center.getY() - layout.getWidth());
        ColorFormatWrapper line = axis.getScaleSettings();
        // Only the first data label of the first series point is consulted; its text becomes the
        // number format for every label.
        DataPoint point = axisGrp.getSeries().getPoint(0).getLabels().getDataPoint(0);

        String format = point != null ? point.getText() : null;
        boolean isIndexSet = point != null && point.isIndexSet();

        boolean visible = false;
        if (line.isVisible() && point != null) {
            visible = true;
        }

        float padding = 0;

        int ii = 8;

        float pl = scaleToFortyPercent(axis.getScaleSettings().getColorValue().getEmSize());
        float x = 0;

        // When the axis is right of the layout centre, labels go to its right with mode 7;
        // otherwise they end a tick length left of it, using the cached label width, with mode 8.
        if (center.getX() > axisGrp.getLayout().getCenterX()) {
            ii = 7;
            x = center.getX() + pl;
        } else {
            x = center.getX() - axis.labelWidth - pl;
        }

        ArrayList values = axis.dataValues;
        // For logarithmic axes the major unit, crossing value and maximum are all converted to log
        // scale, so they are in the same units as the stored values.
        double majorUnit = axis.isLogarithmic() ? axis.toLogScale
                (axis.getMajorUnit()) : axis.getMajorUnit();
        double min = axis.isLogarithmic() ? axis.toLogScale
                (axis.getCrossesAt()) : axis.getCrossesAt();
        double noDiff = axis.isLogarithmic() ? axis.toLogScale
                (axis.getMaximum()) : axis.getMaximum();
        for (int i = 0; i < axis.dataValues.size(); i++) {
            double value = (Double) axis.dataValues.get_Item(i);
            double tmpValue = axis.isLogarithmic() ? axis.fromLogScale
                    (value) : value;

            // 只处理与相邻刻度值之差符合间隔的刻度
            boolean m = false;
            // From index 2 on, each value is compared with its predecessor; indexes 0 and 1 both
            // compare with the following value, and a lone value is always kept.
            if (i - 1 > 0) {
                m = MathHelper.round(
                        DoubleUtil.difference(value,
                                ((Double) values.get_Item(i - 1)).doubleValue())) == noDiff;
            } else if (i + 1 < values.size()) {
                m = MathHelper.round(
                        DoubleUtil.difference(value,
                                ((Double) values.get_Item(i + 1)).doubleValue())) == noDiff;
            } else {
                m = true;
            }
            if (!m) {
                continue;
            }
            // Maps the value linearly onto the layout width: value 20, crossing 0, major unit 100
            // and width 200 give 40. That is measured up from the centre, or down from the top
            // when the order is reversed.
            float y = (float)((value - min) / (majorUnit - min) * layout
                    .getWidth());
            if (!axis.isReverseOrder()) {
                y = center.getY() - y;
            } else {
                y = center.getY() - layout.getWidth() + y;
            }
            if (axis.getLabelPosition() != 3) {
                // A percent format divides the value by 100 and replaces the data label's format
                // with "0%".
                if (NumberFormatUtil.isPercentFormat(flags)) {
                    tmpValue = (tmpValue / 100.0);
                    format = "0%";
                }

                String text = "";
                // Non-logarithmic values are scaled by 10 to the crossing group's decimal places,
                // e.g. 1.5 with 2 places becomes 150.
                double logDdisplayValue = axis.isLogarithmic() ? tmpValue :
                        tmpValue * MathHelper.pow(10.0,
                                axis.getCrossingAxisGroup().getDecimalPlaces());

                ColorValue lineColor = line.getThemeColor().copy();
                // With a visible data label, its format text and index flag drive the label text.
                // Otherwise formatLabelValue formats it and the scale settings' colour name feeds
                // the formatter.
                if (visible) {
                    text = LabelFormatter.formatValue(logDdisplayValue, format, isIndexSet);
                    LabelFormatter.
                            createFormatter(logDdisplayValue, format,
                                    lineColor.copy())
                            .applyColor(lineColor);
                } else {
                    text = formatLabelValue(axis,
                            ValueConverter.cloneValue(logDdisplayValue),
                            chart);
                    LabelFormatter.
                            createFormatter(logDdisplayValue, line.getColorName(),
                                    lineColor.copy())
                            .applyColor(lineColor);
                }
                // The label box is centred vertically on the tick's y and uses the size cached by
                // measureLabels.
                drawRotatedText(
                        renderer,
                        Rectangle2.fromRectangleF(
                                new RectangleF(x, y - axis.labelHeight / 2.0F,
                                        axis.labelWidth,
                                        axis.labelHeight).copy())
                                .copy(), text, line.getTintValue(), line.getColorValue(),
                        lineColor.copy(), ii,
                        1);
            }
            // The major tick is added even when label text is suppressed by position 3.
            drawAxisTickLine(renderer, axis, center.getX(), y);
        }
        drawAxisTickLines(renderer, axis, center.getX(),
                center.getY() - layout.getWidth(),
                center.getY());
    }

    /**
     * Adds one major tick at (x, y) unless the major unit type is 2 or major ticks are disabled.
     * Type 0 draws on both sides; type 1 draws right of the axis and type 3 left, each flipped
     * when the axis is right of the layout centre.
     */
    private static void drawAxisTickLine(GraphicsRenderer renderer,
            ChartAxis axis, float x, float y) {
        if (axis.getMajorUnitType() == 2
                || !axis.getMajorTickSettings().isEnabled()) {
            return;
        }
        AxisPair axisGrp = axis.getContext();
        axisGrp.getLayout();
        boolean line1 = false;
        boolean line2 = false;
        switch (axis.getMajorUnitType()) {
        case 0:
            line1 = true;
            line2 = true;
            break;

        case 1:
            line1 = true;
            if (x > axisGrp.getLayout().getCenterX()) {
                line1 = false;
                line2 = true;
            }
            break;

        case 3:
            line2 = true;
            if (x > axisGrp.getLayout().getCenterX()) {
                line2 = false;
                line1 = true;
            }
            break;

        default:
            break;
        }

        // The tick length comes from the same em-size scaling used for the label gap in
        // drawAxisLabels.
        float pl = scaleToFortyPercent(axis.getScaleSettings().getColorValue().getEmSize());

        if (line1) {
            axis.getMajorTickSettings().addLine(x, y,
                    x + pl, y);
        }
        if (line2) {
            axis.getMajorTickSettings().addLine(x - pl, y,
                    x, y);
        }
    }

    /**
     * Adds minor ticks between num1 and num2 on the sides chosen by the minor unit type, using the
     * same side rules as the major ticks. It returns early when the minor unit type is 2 or major
     * ticks are disabled.
     */
    private static void drawAxisTickLines(GraphicsRenderer renderer,
            ChartAxis axis, float x, float num1, float num2) {
        if (axis.getMinorUnitType() == 2 ||
                !axis.getMajorTickSettings().isEnabled()) {
            return;
        }

        AxisPair axisPair = axis.getContext();
        axisPair.getLayout();
        boolean flag1 = false, flag2 = false;
        switch (axis.getMinorUnitType()) {
        case 0:
            flag1 = true;
            flag2 = true;
            break;

        case 1:
            flag1 = true;
            if (x > axisPair.getLayout().getCenterX()) {
                flag1 = false;
                flag2 = true;
            }
            break;

        case 3:
            flag2 = true;
            if (x > axisPair.getLayout().getCenterX()) {
                flag2 = false;
                flag1 = true;
            }
            break;

        default:
            break;
        }

        // Minor spacing is the minor unit's share of the major range times the pixel span: minor
        // 10, major 100, crossing 0 and span 200 give 20.
        float pl = (float) (axis.getMinorUnit() /
                (axis.getMajorUnit() - axis.getCrossesAt()) * (num2 - num1));
        float st;
        // In normal order ticks start at num2 and step upward with a negated spacing; in reverse
        // order they start at num1 and step downward.
        if (!axis.isReverseOrder()) {
            st = num2;
            pl = -pl;
        } else {
            st = num1;
        }

        float increment = scaleToTwentyEightPercent(axis.getScaleSettings().getColorValue().getEmSize());

        float x1 = x;

        // The first tick is always added; the loop then stops as soon as the next position leaves
        // the range num1 to num2.
        while (true) {
            float z = x1;

            if (flag1) {
                axis.getMajorTickSettings().addLine(
                        z, st, z + increment, st);
            }
            if (flag2) {
                axis.getMajorTickSettings().addLine(
                        z - increment, st, z, st);
            }
            st += pl;
            if (num1 <= st && st <= num2)
                continue;
            break;
        }
    }
}
