/*
 * Lays out and draws the text labels of one chart axis along the straight segment that its axis
 * context yields. renderLabels prepares the AxisPair and takes the segment's end points. It
 * registers offset and base lines with the major tick settings, then splits the segment into equal
 * divisions. Each label gets a rectangle whose placement depends on the axis orientation, slope
 * and label position, and the rectangle is passed to drawRotatedText. The end point array is
 * shared by every step and is shifted in place for label position 2, so the tick lines must be
 * registered before that shift; drawSymbolsWithSpacing runs once after the label loop.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.ArrayList;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.p6a2feef8.convert.CultureUtil;
import com.aspose.slides.p6a2feef8.convert.MathHelper;
import com.aspose.slides.internal.system.drawing.Rectangle2;
import com.aspose.slides.internal.system.drawing.RectangleF;

class ChartAxisRenderer extends com.aspose.slides.p6a2feef8.p6a2feef8.ChartObjectBase
{
    /**
     * Takes label text from axis.labels and placement from the AxisPair geometry; the chart model
     * is used only by formatLabelValue.
     */
    private static void renderLabels(GraphicsRenderer c, ChartAxis axis, ChartModel chart)
    {
        AxisPair axisPair = axis.getContext();
        // prepare runs before computeSegmentPoints so that the points come from a prepared pair;
        // its return value is used again below for the scale.
        axisPair.prepare();

        com.aspose.slides.internal.system.drawing.PointF[] pts = StrokeStyle.computeSegmentPoints(axisPair);

        int majorOffset = 0;

        // side is the distance in axis units between the minimum and the crossing value, or, for
        // reversed axes, between the major unit and the minimum. It is zero when the two coincide,
        // which turns off the negative-orientation label layouts below.
        double side = 0;
        if (axisPair.getAxis().isReverseOrder())
        {
            side = axisPair.getAxis().getMajorUnit() - axisPair.getAxis().getMinimum();
        }
        else
        {
            side = axisPair.getAxis().getMinimum() - axisPair.getAxis().getCrossesAt();
        }

        // Converts side into a pixel offset: its ratio to (major unit minus crossing value), times
        // the prepared scale, truncated to int. Example: minimum 10, crosses at 0, major unit 20
        // and scale 100 give 10 / 20 * 100 = 50.
        majorOffset = (int)(side / (axisPair.getAxis().getMajorUnit() - axisPair.getAxis().getCrossesAt()) * axisPair.prepare().getScale());

        // A nonzero offset registers a second line parallel to the segment, moved up by
        // majorOffset in y.
        if (majorOffset != 0)
        {
            axis.getMajorTickSettings().addLine(pts[0].getX(), pts[0].getY() - majorOffset, pts[1].getX(), pts[1].getY() - majorOffset);
        }

        // A non-negative orientation also registers the unshifted segment itself.
        if (axisPair.getOrientation() >= 0)
        {
            axis.getMajorTickSettings().addLine(pts[0].getX(), pts[0].getY(), pts[1].getX(), pts[1].getY());
        }

        // For label position 2 the end points themselves move by majorOffset, so every label
        // rectangle computed below follows the shifted line rather than the original one.
        if (axis.getLabelPosition() == 2)
        {
            pts[0].setY(pts[0].getY() - majorOffset);
            pts[1].setY(pts[1].getY() - majorOffset);
        }
        axisPair.getSeriesSet();

        ColorFormatWrapper colorName = axis.getScaleSettings();
        List list = axisPair.getSeriesSet().getItems();

        // shift is the gap between the line and the label box; label position 3 keeps only the
        // base index, and every other position adds two scale-derived terms.
        float shift = axis.getScaleSettings().getIndex();

        if (axis.getLabelPosition() != 3)
        {
            float scale = axis.getScaleSettings().getColorValue().getScale();
            shift += scaleToFortyPercent(scale) + scaleToTwentyEightPercent(scale);
        }

        boolean b = false;
        double angle = 0.0;

        // A vertical segment has no finite slope, so its angle is set to 90 degrees directly
        // instead of dividing by a zero x difference.
        if (pts[1].getX() == pts[0].getX())
        {
            angle = Math.PI / 2;
        }
        else
        {
            // The absolute slope keeps the angle within 0 to pi/2 whatever the direction of the
            // segment; for example, from (0,0) to (100,-100) the slope is 1 and the angle about
            // pi/4.
            angle = MathHelper.atan(MathHelper.abs((pts[0].getY() - pts[1].getY()) / (pts[1].getX() - pts[0].getX())));//angle from axis to x
        }
        double angleInDegree = (180 * angle / Math.PI);

        int majorUnit = (int)axis.getMajorUnit();
        int minJoint = (int)axis.getCrossesAt();
        int majorSkip = axis.getTickMarkPosition();
        int lenOffset = 0;

        // b selects the slot layout, where each label fills the space between two division points,
        // when the axis is visible or its context is inverted; otherwise labels are centered on
        // the division points.
        if (axis.isVisible() || axis.getContext().isInverted())
        {
            b = true;
        }
        else
        {
            b = false;
        }

        if (b)
        {
            // In slot layout the helper's result is incremented by one to give the number of
            // divisions, so 4 becomes 5.
            lenOffset = dateDiffByUnit(majorSkip, majorUnit, minJoint, axis.getContext().isDateBased());
            lenOffset++;
        }
        else
        {
            int yy = dateDiffByUnit(majorSkip, majorUnit, minJoint, axis.getContext().isDateBased());
            // A zero result is raised to 1 so that the division into dx and dy below never divides
            // by zero.
            if (yy == 0)
            {
                yy = 1;
            }
            lenOffset = yy;
        }
        // Per-division step along the segment; for example, (0,200) to (500,200) with lenOffset 5
        // gives dx 100 and dy 0.
        float dx = ((pts[1].getX() - pts[0].getX()) / lenOffset);
        float dy = ((pts[1].getY() - pts[0].getY()) / lenOffset);

        final ArrayList labels = axis.labels;
        for (int i = 0; i < labels.size(); i++)
        {
            // With reversed order the text index lc runs backwards while the position index i
            // still runs forwards, so the text order flips but the slot positions do not.
            int lc = i;
            if (axis.isReverseOrder())
            {
                lc = labels.size() - 1 - i;
            }
            int skipBack = (dateDiffByUnit(majorSkip, CultureUtil.lengthOf(axis.labels.get_Item(i)), minJoint, axis.getContext().isDateBased()));
            float deltaY = (skipBack) * dy;

            String lab = "";

            // col1 is taken from the theme color for each label and may be updated by the
            // formatter's setColor; a copy of it is passed to drawRotatedText.
            com.aspose.slides.internal.system.drawing.ColorValue col1 = colorName.getThemeColor().copyColor();
            if (lc < axis.labels.size())
            {
                lab = formatLabelValue(axis, axis.labels.get_Item(lc), chart);

                LabelFormatter.createFormatter(axis.labels.get_Item(lc), colorName.getColorName(), col1.copyColor()).setColor(col1);

                // When the tint flag is set and there are series, the text is rebuilt from the
                // series at the same index, using its name and visibility, or an empty name and
                // false when the index passes the series count.
                if (colorName.getTintValue() && list.size() > 0)
                {
                    String range = "";
                    int rangeIndex = 0;
                    String aa = "";
                    if (lc < list.size())
                    {
                        aa = ((BinaryIo)list.get_Item(lc)).getName();
                    }
                    boolean sel = false;
                    if (lc < list.size())
                    {
                        sel = ((BinaryIo)list.get_Item(lc)).isVisible();
                    }
                    lab = LabelFormatter.formatSeriesLabel(axis.labels.get_Item(lc), aa, sel);
                    LabelFormatter.createFormatter(axis.labels.get_Item(lc), aa, col1.copyColor()).setColor(col1);
                }
            }
            // Label position 3 draws no text at all, matching the shift that left out the scale
            // terms.
            if (axis.getLabelPosition() != 3)
            {
                RectangleF ins = new RectangleF(0, 0, 0, 0);
                if (b)
                {
                    if (axisPair.getOrientation() >= 0)
                    {
                        if (pts[0].getY() == pts[1].getY())
                        {
                            // Slot i spans from point i to point i+1; for a negative dx its left
                            // edge is point i+1. Example: x0 0, dx 100 and i 2 give x 200 and
                            // width 100, placed shift below the line.
                            ins.setX(dx < 0 ? pts[0].getX() + (i + 1) * dx : pts[0].getX() + (i) * dx);
                            ins.setY(pts[0].getY() + shift);
                            ins.setWidth(MathHelper.abs(dx));
                            ins.setHeight(axis.tickLength);
                        }
                        else
                        {
                            // Shallow segments, up to 45 degrees, keep the box at the slot corner;
                            // steeper ones push it sideways by shift times the cosine of the
                            // angle.
                            if (angle <= (Math.PI / 4))
                            {
                                ins.setX(dx < 0 ? pts[0].getX() + (i + 1) * dx : pts[0].getX() + (i) * dx);
                                ins.setY(dy > 0 ? pts[0].getY() + (i + 1) * dy : pts[0].getY() + (i) * dy);
                                ins.setWidth(axis.labelOffset);
                                ins.setHeight(axis.tickLength);
                            }
                            else
                            {
                                ins.setX(dy > 0 ? pts[0].getX() + (i) * dx : pts[0].getX() + (i + 1) * dx);
                                // The sign of dx*dy picks the side of the line; on the subtracting
                                // side labelOffset is also removed, so the box ends at the line
                                // instead of starting there.
                                ins.setX(dx * dy <= 0 ? ins.getX() + shift * (float)MathHelper.cos(angle) : ins.getX() - shift * (float)MathHelper.cos(angle) - axis.labelOffset);
                                ins.setY(dy > 0 ? pts[0].getY() + (i) * dy : pts[0].getY() + (i + 1) * dy);
                                // Moves the box down so that its height sits in the middle of the
                                // slot's vertical extent, scaled by the cosine of the angle.
                                ins.setY(ins.getY() + (MathHelper.abs(dy) - axis.tickLength) * (float)MathHelper.cos(angle) / 2);
                                ins.setWidth(axis.labelOffset);
                                ins.setHeight(axis.tickLength);
                            }
                        }
                    }
                    else if (axisPair.getOrientation() < 0 && side != 0 && axis.getLabelPosition() == 2)
                    {
                        if (pts[0].getY() == pts[1].getY())
                        {
                            ins.setX(dx > 0 ? pts[0].getX() + (i) * dx : pts[0].getX() + (i + 1) * dx);
                            ins.setY(pts[0].getY() - axis.tickLength - shift);
                            ins.setWidth(axis.labelOffset);
                            ins.setHeight(axis.tickLength);
                        }
                        else
                        {
                            if (angle <= (Math.PI / 4))
                            {
                                ins.setX(dx < 0 ? pts[0].getX() + (i + 1) * dx : pts[0].getX() + (i) * dx);
                                ins.setY(dy < 0 ? pts[0].getY() + (i + 1) * dy : pts[0].getY() + (i) * dy);
                                ins.setY(ins.getY() - axis.tickLength);
                                ins.setWidth(axis.labelOffset);
                                ins.setHeight(axis.tickLength);
                            }
                            else
                            {
                                ins.setX(dy < 0 ? pts[0].getX() + (i) * dx : pts[0].getX() + (i + 1) * dx);
                                ins.setX(dx * dy >= 0 ? ins.getX() + shift * (float)MathHelper.cos(angle) : ins.getX() - shift * (float)MathHelper.cos(angle) - axis.labelOffset);
                                ins.setY(dy < 0 ? pts[0].getY() + (i) * dy : pts[0].getY() + (i + 1) * dy);
                                ins.setY(ins.getY() - (MathHelper.abs(dy) - axis.tickLength) * (float)MathHelper.cos(angle) / 2);
                                ins.setY(ins.getY() - axis.tickLength);
                                ins.setWidth(axis.labelOffset);
                                ins.setHeight(axis.tickLength);
                            }
                        }
                    }
                }
                else
                {
                    // Centered layout: each box is centered on division point i rather than
                    // filling a slot.
                    if (axisPair.getOrientation() >= 0)
                    {
                        if (pts[0].getY() == pts[1].getY())
                        {
                            // Steps half a division back from point i for either sign of dx; for
                            // example, x0 0, dx 100 and i 2 give x 150 and width 100, centered on
                            // 200.
                            ins.setX(dx < 0 ? pts[0].getX() + (i) * dx + dx / 2 : pts[0].getX() + (i) * dx - dx / 2);
                            ins.setY(pts[0].getY() + shift);
                            ins.setWidth(MathHelper.abs(dx));
                            ins.setHeight(axis.tickLength);
                        }
                        else
                        {
                            if (angle <= (Math.PI / 4))
                            {
                                ins.setX(pts[0].getX() + (i) * dx - MathHelper.abs(dx) / 2);
                                ins.setY(pts[0].getY() + (i) * dy + shift);
                                ins.setWidth(MathHelper.abs(dx));
                                ins.setHeight(axis.tickLength);
                            }
                            else
                            {
                                ins.setX(pts[0].getX() + (i) * dx);
                                ins.setX(dx * dy <= 0 ? ins.getX() + shift * (float)MathHelper.cos(angle) : ins.getX() - shift * (float)MathHelper.cos(angle) - axis.labelOffset);
                                // Steep centered boxes are centered vertically on point i by
                                // subtracting half the tick length.
                                ins.setY(pts[0].getY() + (i) * dy - axis.tickLength / 2f);
                                ins.setWidth(axis.labelOffset);
                                ins.setHeight(axis.tickLength);
                            }
                        }
                    }
                    else if (axisPair.getOrientation() < 0 && side != 0 && axis.getLabelPosition() == 2)
                    {
                        if (pts[0].getY() == pts[1].getY())
                        {
                            ins.setX(dx > 0 ? pts[0].getX() + (i) * dx - dx / 2 : pts[0].getX() + (i) * dx + dx / 2);
                            ins.setY(pts[0].getY() - axis.tickLength - shift);
                            ins.setWidth(MathHelper.abs(dx));
                            ins.setHeight(axis.tickLength);
                        }
                        else
                        {
                            if (angle <= (Math.PI / 4))
                            {
                                ins.setX(pts[0].getX() + (i) * dx - MathHelper.abs(dx) / 2);
                                ins.setY(pts[0].getY() + (i) * dy);
                                ins.setY(ins.getY() - (axis.tickLength + shift));
                                ins.setWidth(MathHelper.abs(dx));
                                ins.setHeight(axis.tickLength);
                            }
                            else
                            {
                                ins.setX(dy < 0 ? pts[0].getX() + (i) * dx : pts[0].getX() + (i) * dx);
                                ins.setX(dx * dy >= 0 ? ins.getX() + shift * (float)MathHelper.cos(angle) : ins.getX() - shift * (float)MathHelper.cos(angle) - axis.labelOffset);
                                ins.setY(pts[0].getY() + (i) * dy - axis.tickLength / 2f);
                                ins.setWidth(axis.labelOffset);
                                ins.setHeight(axis.tickLength);
                            }
                        }
                    }
                }

                // The float rectangle is converted to an integer Rectangle2 before drawing with
                // the scale settings' font and color value.
                drawRotatedText(c, Rectangle2.fromRectangleF(ins.copy()).copy(), lab, colorName.getFont(), colorName.getColorValue(), col1.copyColor(), 1, 1);
            }
        }
        // Runs once after all labels and receives the same pixel offset that was used for the
        // shifted tick line.
        drawSymbolsWithSpacing(c, axis, majorOffset);
    }
}
