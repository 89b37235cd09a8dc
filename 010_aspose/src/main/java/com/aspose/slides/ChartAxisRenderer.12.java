/*
 * Draws the major and minor tick marks of a chart axis by stepping through evenly spaced points
 * along the axis segment that ChartLayoutEngine computes from the axis's ChartModel. Both methods
 * first refresh the model. They then pick a walking direction from the segment's slope and decide
 * which sides get ticks from the unit types and the model's direction or rotation. drawTickMarks
 * spaces its points from a caller-supplied division count scaled by the axis precision.
 * drawSymbolsWithSpacing takes both the count and the stride from dateDiffByUnit and offsetByUnit
 * over the axis's date settings. A positive lowerThreshold moves the segment by minus that amount
 * in Y, either before a single pass or for a second pass.
 */
package com.aspose.slides;

import com.aspose.slides.p6a2feef8.convert.MathHelper;
import com.aspose.slides.internal.system.drawing.PointF;
import com.aspose.slides.p6a2feef8.p6a2feef8.ChartObjectBase;

/**
 * Holds only static drawing helpers and keeps no state of its own. Every tick, minor ones
 * included, is drawn through the axis's major tick settings object, so that object's enabled flag
 * gates both kinds.
 */
class ChartAxisRenderer extends ChartObjectBase {

    /**
     * Draws ticks for an axis whose segment is split into divisionCount intervals; gdi is not
     * read, and each line goes through axis.getMajorTickSettings().drawLine.
     */
    private static void drawTickMarks(GraphicsRenderer gdi, ChartAxis axis, int lowerThreshold, int divisionCount) {

        ChartModel chartModel = axis.getContext();
        // The model is refreshed before its direction, rotation and segment points are read below.
        chartModel.update();

        // When both unit types equal 2 nothing could be drawn anyway, because neither switch below
        // sets a flag for value 2.
        if (axis.getMajorUnitType() == 2 && axis.getMinorUnitType() == 2 || !axis.getMajorTickSettings().isEnabled()) {
            return;
        }

        // Tick lengths come from the scale format size through two helpers, one for major and one
        // for minor ticks, and they stay the same for both passes.
        float majorSegmentLength = scaleToFortyPercent(axis.getScaleSettings().getFormat().getSize());
        float minorSegmentLength = scaleToTwentyEightPercent(axis.getScaleSettings().getFormat().getSize());

        // This flag decides whether the far endpoint counts as its own division, which changes the
        // divisor used for the step.
        boolean includeEdgeTick = axis.isVisible() || axis.getContext().hasEdgeTick();
        PointF[] linePos;
        // Axis type 4 uses the offset segment points and always includes the edge tick, whatever
        // its visibility says.
        if (axis.getAxisType() == 4) {
            linePos = ChartLayoutEngine.computeOffsetSegmentPoints(chartModel);
            includeEdgeTick = true;
        } else {
            linePos = ChartLayoutEngine.computeSegmentPoints(chartModel);
        }

        // Slope angle in the range 0 to PI/2. For example, (0,100) to (200,100) gives atan(0) = 0
        // and a walk along X. Equal X values skip the division and give PI/2, which means a walk
        // along Y.
        double lineAngle = linePos[1].getX() != linePos[0].getX()
                ? MathHelper.abs(MathHelper.atan((linePos[0].getY() - linePos[1].getY()) / (linePos[1].getX() - linePos[0].getX())))
                : Math.PI / 2;

        PointF linePoint1 = new PointF();
        PointF linePoint2 = new PointF();
        float startX, startY, midX, midY;
        float dxStep, dyStep;
        boolean drawMajorDown, drawMajorUp, drawMinorDown, drawMinorUp;
        int majorCount;

        // Example: divisionCount 4 gives 4 strides with the edge tick and 3 without. divisionCount
        // 1 without the edge tick would give 0, so it is raised to 1 and a single stride spans the
        // whole segment.
        if (includeEdgeTick) {
            majorCount = divisionCount;
        } else {
            majorCount = divisionCount - 1;
            if (majorCount == 0) majorCount = 1;
        }

        // With a negative direction the shift is applied once up front and lowerThreshold is
        // cleared, so the loop below makes one pass over the shifted segment instead of two.
        if (chartModel.getDirection() < 0 && lowerThreshold > 0) {
            linePos[0].setY(linePos[0].getY() - lowerThreshold);
            linePos[1].setY(linePos[1].getY() - lowerThreshold);
            lowerThreshold = 0;
        }

        // Runs once, or twice when lowerThreshold is still positive after the first pass; the tail
        // moves linePos and clears the threshold, so the second pass breaks out.
        while (true) {

            // Angles up to 45 degrees walk in X and draw vertical ticks; steeper segments walk in
            // Y and draw horizontal ticks.
            if (lineAngle <= Math.PI / 4) {
                // line closer to horizontal: walk along X
                drawMajorUp = false;
                drawMajorDown = false;

                // Type 0 draws both sides. Types 1 and 3 each draw one side, chosen by the model
                // direction and mirrored between the two types. Any other value, including 2,
                // draws no major tick.
                switch (axis.getMajorUnitType()) {
                    case 0:  drawMajorDown = true; drawMajorUp = true; break;
                    case 1:  if (chartModel.getDirection() >= 0) drawMajorDown = true; else drawMajorUp = true; break;
                    case 3:  if (chartModel.getDirection() >= 0) drawMajorUp = true; else drawMajorDown = true; break;
                    default: break;
                }

                // Reverse order swaps the endpoints, so the walk starts from linePos[1] instead of
                // linePos[0].
                if (!axis.isReverseOrder()) {
                    linePos[0].copyTo(linePoint1);
                    linePos[1].copyTo(linePoint2);
                } else {
                    linePos[1].copyTo(linePoint1);
                    linePos[0].copyTo(linePoint2);
                }

                // One stride per division: endpoints at x=0 and x=300 with majorCount 3 give
                // dxStep 100.
                dxStep = (linePoint2.getX() - linePoint1.getX()) / majorCount;
                dyStep = (linePoint2.getY() - linePoint1.getY()) / majorCount;

                // A zero-length segment yields zero steps, and the loops below would never
                // advance, so the method stops here.
                if(dxStep == 0&& dyStep == 0)
                    return;

                startX = linePoint1.getX();
                startY = linePoint1.getY();
                // The loop continues while startX lies between the endpoints in either order, or
                // while its integer conversion matches that of an endpoint, which keeps the last
                // tick when float accumulation overshoots slightly. Precision scales the stride:
                // with dxStep 100, precision 1 visits 0, 100, 200 and 300, and precision 2 visits
                // 0 and 200.
                for (; linePoint1.getX() <= startX && startX <= linePoint2.getX() || linePoint1.getX() >= startX && startX >= linePoint2.getX() ||
                       MathHelper.toInt(startX) == MathHelper.toInt(linePoint1.getX()) || MathHelper.toInt(startX) == MathHelper.toInt(linePoint2.getX());
                     startX += dxStep * axis.getPrecision(), startY += dyStep * axis.getPrecision()) {

                    // A vertical tick of majorSegmentLength either ends at the point (down flag)
                    // or starts there (up flag).
                    if (drawMajorDown) axis.getMajorTickSettings().drawLine(startX, startY - majorSegmentLength, startX, startY);
                    if (drawMajorUp) axis.getMajorTickSettings().drawLine(startX, startY, startX, startY + majorSegmentLength);
                }

                drawMinorUp = false;
                drawMinorDown = false;

                // Same side rules as for major ticks, applied here to the minor unit type.
                switch (axis.getMinorUnitType()) {
                    case 0:  drawMinorDown = true; drawMinorUp = true; break;
                    case 1:  if (chartModel.getDirection() >= 0) drawMinorDown = true; else drawMinorUp = true; break;
                    case 3:  if (chartModel.getDirection() >= 0) drawMinorUp = true; else drawMinorDown = true; break;
                    default: break;
                }

                // Minor ticks start half a stride in, between the majors. With a stride of 100
                // from x=0 they fall at 50, 150 and 250, and 350 fails the range test.
                startX = linePoint1.getX() + dxStep * axis.getPrecision() / 2;
                startY = linePoint1.getY() + dyStep * axis.getPrecision() / 2;

                for (; linePoint1.getX() <= startX && startX <= linePoint2.getX() || linePoint1.getX() >= startX && startX >= linePoint2.getX() ||
                       MathHelper.toInt(startX) == MathHelper.toInt(linePoint1.getX()) || MathHelper.toInt(startX) == MathHelper.toInt(linePoint2.getX());
                     startX += dxStep * axis.getPrecision(), startY += dyStep * axis.getPrecision()) {

                    if (drawMinorDown) axis.getMajorTickSettings().drawLine(startX, startY - minorSegmentLength, startX, startY);
                    if (drawMinorUp) axis.getMajorTickSettings().drawLine(startX, startY, startX, startY + minorSegmentLength);

                    // When the major unit type is 2 no major ticks were drawn, so an extra minor
                    // tick goes half a stride further on, landing on the major positions 100, 200
                    // and 300.
                    if (axis.getMajorUnitType() == 2)
                    {
                        // extra minor tick half a step further
                        midX = startX + dxStep * axis.getPrecision() / 2;
                        midY = startY + dyStep * axis.getPrecision() / 2;
                        // The extra tick is kept only when midY is within the endpoints' Y range
                        // or matches one of them by integer conversion; on a flat segment every Y
                        // is equal, so the test passes.
                        if (linePoint1.getY() <= midY && midY <= linePoint2.getY() ||
                            linePoint1.getY() >= midY && midY >= linePoint2.getY() ||
                            MathHelper.toInt(midY) == MathHelper.toInt(linePoint1.getY()) ||
                            MathHelper.toInt(midY) == MathHelper.toInt(linePoint2.getY()))
                        {
                            if (drawMinorDown) axis.getMajorTickSettings().drawLine(midX, midY - minorSegmentLength, midX, midY);
                            if (drawMinorUp) axis.getMajorTickSettings().drawLine(midX, midY, midX, midY + minorSegmentLength);
                        }
                        // Stepping back by the same half stride restores the start, so the loop's
                        // own increment still advances one full stride per iteration.
                        startX = midX - dxStep * axis.getPrecision() / 2;
                        startY = midY - dyStep * axis.getPrecision() / 2;
                    }
                }


            } else {
                // line closer to vertical: walk along Y
                drawMajorUp = false;
                drawMajorDown = false;

                switch (axis.getMajorUnitType()) {
                    case 0:  drawMajorDown = true; drawMajorUp = true; break;
                    // When walking in Y the side follows the rotation instead of the direction.
                    // Type 1 draws the up side when rotation is at least 90 and either below 225
                    // or at least 270, and the down side otherwise; type 3 is the mirror. Example:
                    // rotations 100 and 300 pick up for type 1, while 45 and 230 pick down.
                    case 1:  if (chartModel.getRotation() >= 90 && (chartModel.getRotation() < 225 || chartModel.getRotation() >= 270)) drawMajorUp = true; else drawMajorDown = true; break;
                    case 3:  if (chartModel.getRotation() >= 90 && (chartModel.getRotation() < 225 || chartModel.getRotation() >= 270)) drawMajorDown = true; else drawMajorUp = true; break;
                    default: break;
                }

                if (!axis.isReverseOrder()) {
                    linePos[0].copyTo(linePoint1);
                    linePos[1].copyTo(linePoint2);
                } else {
                    linePos[1].copyTo(linePoint1);
                    linePos[0].copyTo(linePoint2);
                }

                // Steps are taken from the possibly swapped endpoints, so they always point from
                // linePoint1 toward linePoint2.
                dxStep = (linePoint2.getX() - linePoint1.getX()) / majorCount;
                dyStep = (linePoint2.getY() - linePoint1.getY()) / majorCount;

                if(dxStep ==0 && dyStep ==0)
                    return;

                startX = linePoint1.getX();
                startY = linePoint1.getY();
                // Same walk as the horizontal case, but the range test uses Y; X still advances by
                // dxStep, so slanted segments are followed.
                for (; linePoint1.getY() <= startY && startY <= linePoint2.getY() || linePoint1.getY() >= startY && startY >= linePoint2.getY() ||
                       MathHelper.toInt(startY) == MathHelper.toInt(linePoint1.getY()) || MathHelper.toInt(startY) == MathHelper.toInt(linePoint2.getY());
                     startX += dxStep * axis.getPrecision(), startY += dyStep * axis.getPrecision()) {

                    // Horizontal ticks: the down flag draws from the point toward +X, and the up
                    // flag draws from -X up to the point.
                    if (drawMajorDown) axis.getMajorTickSettings().drawLine(startX, startY, startX + majorSegmentLength, startY);
                    if (drawMajorUp) axis.getMajorTickSettings().drawLine(startX - majorSegmentLength, startY, startX, startY);
                }

                drawMinorUp = false;
                drawMinorDown = false;

                switch (axis.getMinorUnitType()) {
                    case 0:  drawMinorDown = true; drawMinorUp = true; break;
                    case 1:  if (chartModel.getRotation() >= 90 && (chartModel.getRotation() < 225 || chartModel.getRotation() >= 270)) drawMinorUp = true; else drawMinorDown = true; break;
                    case 3:  if (chartModel.getRotation() >= 90 && (chartModel.getRotation() < 225 || chartModel.getRotation() >= 270)) drawMinorDown = true; else drawMinorUp = true; break;
                    default: break;
                }

                // As in the horizontal case, minor ticks begin half a stride past the first
                // endpoint.
                startX = linePoint1.getX() + dxStep * axis.getPrecision() / 2;
                startY = linePoint1.getY() + dyStep * axis.getPrecision() / 2;

                for (; linePoint1.getY() <= startY && startY <= linePoint2.getY() || linePoint1.getY() >= startY && startY >= linePoint2.getY() || MathHelper.toInt(startY) == MathHelper.toInt(linePoint1.getY()) || MathHelper.toInt(startY) == MathHelper.toInt(linePoint2.getY()); startX += dxStep * axis.getPrecision(), startY += dyStep * axis.getPrecision()) {

                    if (drawMinorDown) axis.getMajorTickSettings().drawLine(startX, startY, startX + minorSegmentLength, startY);
                    if (drawMinorUp) axis.getMajorTickSettings().drawLine(startX - minorSegmentLength, startY, startX, startY);

                    // Same extra half-stride minor tick as in the horizontal branch, with the
                    // start restored afterwards so the stride is unchanged.
                    if (axis.getMajorUnitType() == 2) {
                        // extra minor tick half a step further
                        midX = startX + dxStep * axis.getPrecision() / 2;
                        midY = startY + dyStep * axis.getPrecision() / 2;
                        if (linePoint1.getY() <= midY && midY <= linePoint2.getY() ||
                                linePoint1.getY() >= midY && midY >= linePoint2.getY() ||
                                MathHelper.toInt(midY) == MathHelper.toInt(linePoint1.getY()) ||
                                MathHelper.toInt(midY) == MathHelper.toInt(linePoint2.getY())) {

                            if (drawMinorDown) axis.getMajorTickSettings().drawLine(midX, midY, midX + minorSegmentLength, midY);
                            if (drawMinorUp) axis.getMajorTickSettings().drawLine(midX - minorSegmentLength, midY, midX, midY);
                        }
                        startX = midX - dxStep * axis.getPrecision() / 2;
                        startY = midY - dyStep * axis.getPrecision() / 2;
                    }
                }
            }

            // draw once more, shifted by lowerThreshold
            if (lowerThreshold > 0) {
                // linePos is changed in place before the second pass; clearing the threshold makes
                // the check after that pass break out.
                linePos[0].setY(linePos[0].getY() - lowerThreshold);
                linePos[1].setY(linePos[1].getY() - lowerThreshold);
                lowerThreshold = 0;
            } else {
                break;
            }
        }
    }

    /**
     * Date-axis variant: the number of divisions and each stride multiplier come from
     * dateDiffByUnit and offsetByUnit over the tick mark position, time units, steps and crossing
     * value, not from a caller count and precision. Unlike drawTickMarks it always uses
     * computeSegmentPoints and has no axis-type special case.
     */
    private static void drawSymbolsWithSpacing(GraphicsRenderer gdi, ChartAxis axis, int lowerThreshold) {

        ChartModel chartModel = axis.getContext();
        chartModel.update();

        if (axis.getMajorUnitType() == 2 && axis.getMinorUnitType() == 2 || !axis.getMajorTickSettings().isEnabled()) {
            return;
        }

        float majorSegmentLength = scaleToFortyPercent(axis.getScaleSettings().getFormat().getSize());
        float minorSegmentLength = scaleToTwentyEightPercent(axis.getScaleSettings().getFormat().getSize());

        PointF[] linePos = ChartLayoutEngine.computeSegmentPoints(chartModel);

        double lineAngle = linePos[1].getX() != linePos[0].getX()
                ? MathHelper.abs(MathHelper.atan((linePos[0].getY() - linePos[1].getY()) / (linePos[1].getX() - linePos[0].getX())))
                : Math.PI / 2;

        PointF linePoint1 = new PointF();
        PointF linePoint2 = new PointF();
        float startX, startY;
        float dxStep, dyStep;
        boolean drawMajorDown, drawMajorUp, drawMinorDown, drawMinorUp;
        boolean alternateDates;
        int majorCount;
        // The major unit and the crossing value are cast to int before they are passed as date
        // arguments.
        int majorUnit = (int)axis.getMajorUnit();
        int crossesAt = (int)axis.getCrossesAt();

        int tickMarkPosition = axis.getTickMarkPosition();

        // With the axis visible or an edge tick, the count gets one extra division for the
        // endpoint. Otherwise a zero count is raised to 1, so this branch never divides the steps
        // by zero.
        if (axis.isVisible() || chartModel.hasEdgeTick()) {
            majorCount = dateDiffByUnit(tickMarkPosition, majorUnit, crossesAt, axis.getContext().useAlternateDates()) + 1;
        } else {
            majorCount = dateDiffByUnit(tickMarkPosition, majorUnit, crossesAt, axis.getContext().useAlternateDates());
            if (majorCount == 0) majorCount = 1;
        }

        // As in drawTickMarks, a negative direction shifts the segment once up front and clears
        // the threshold, so only one pass runs.
        if (chartModel.getDirection() < 0 && lowerThreshold > 0) {
            linePos[0].setY(linePos[0].getY() - lowerThreshold);
            linePos[1].setY(linePos[1].getY() - lowerThreshold);
            lowerThreshold = 0;
        }

        while (true) {

            if (lineAngle <= Math.PI / 4) {
                // line closer to horizontal: walk along X
                drawMajorUp = false;
                drawMajorDown = false;

                // Side selection matches drawTickMarks: type 0 draws both sides, types 1 and 3
                // follow the direction, and other values draw nothing.
                switch (axis.getMajorUnitType()) {
                    case 0:  drawMajorDown = true; drawMajorUp = true; break;
                    case 1:  if (chartModel.getDirection() >= 0) drawMajorDown = true; else drawMajorUp = true; break;
                    case 3:  if (chartModel.getDirection() >= 0) drawMajorUp = true; else drawMajorDown = true; break;
                    default: break;
                }

                if (!axis.isReverseOrder()) {
                    linePos[0].copyTo(linePoint1);
                    linePos[1].copyTo(linePoint2);
                } else {
                    linePos[1].copyTo(linePoint1);
                    linePos[0].copyTo(linePoint2);
                }

                // A zero step returns before these loops. Termination otherwise depends on the
                // stride being nonzero.
                dxStep = (linePoint2.getX() - linePoint1.getX()) / majorCount;
                dyStep = (linePoint2.getY() - linePoint1.getY()) / majorCount;

                if(dxStep == 0&& dyStep == 0)
                    return;

                startX = linePoint1.getX();
                startY = linePoint1.getY();
                // Each iteration advances by dxStep times a date difference recomputed from the
                // major time unit and major step. If that difference is 2 and dxStep is 50,
                // consecutive major ticks are 100 apart. The range test is the same one used by
                // drawTickMarks.
                for (; linePoint1.getX() <= startX && startX <= linePoint2.getX() || linePoint1.getX() >= startX && startX >= linePoint2.getX() ||
                       MathHelper.toInt(startX) == MathHelper.toInt(linePoint1.getX()) || MathHelper.toInt(startX) == MathHelper.toInt(linePoint2.getX());
                     startX += dxStep * dateDiffByUnit(tickMarkPosition,
                             offsetByUnit(axis.getTickMarkPosition(), axis.getMajorTimeUnit(), (int) axis.getMajorStep(), (int) axis.getCrossesAt(),
                             axis.getContext().useAlternateDates()), (int) axis.getCrossesAt(), axis.getContext().useAlternateDates()),
                     startY += dyStep * dateDiffByUnit(tickMarkPosition,
                             offsetByUnit(axis.getTickMarkPosition(), axis.getMajorTimeUnit(), (int) axis.getMajorStep(), (int) axis.getCrossesAt(),
                             axis.getContext().useAlternateDates()), (int) axis.getCrossesAt(), axis.getContext().useAlternateDates())) {

                    if (drawMajorDown) axis.getMajorTickSettings().drawLine(startX, startY - majorSegmentLength, startX, startY);
                    if (drawMajorUp) axis.getMajorTickSettings().drawLine(startX, startY, startX, startY + majorSegmentLength);
                }

                drawMinorUp = false;
                drawMinorDown = false;

                switch (axis.getMinorUnitType()) {
                    case 0:  drawMinorDown = true; drawMinorUp = true; break;
                    case 1:  if (chartModel.getDirection() >= 0) drawMinorDown = true; else drawMinorUp = true; break;
                    case 3:  if (chartModel.getDirection() >= 0) drawMinorUp = true; else drawMinorDown = true; break;
                    default: break;
                }

                // Unlike drawTickMarks, minor ticks here start at the first endpoint rather than
                // half a stride in, so the first minor tick sits at the same spot as the first
                // major tick.
                startX = linePoint1.getX();
                startY = linePoint1.getY();

                // The minor stride uses the minor time unit and minor step in the same
                // date-difference calculation.
                for (; linePoint1.getX() <= startX && startX <= linePoint2.getX() || linePoint1.getX() >= startX && startX >= linePoint2.getX() ||
                       MathHelper.toInt(startX) == MathHelper.toInt(linePoint1.getX()) || MathHelper.toInt(startX) == MathHelper.toInt(linePoint2.getX());
                     startX += dxStep * dateDiffByUnit(tickMarkPosition,
                             offsetByUnit(axis.getTickMarkPosition(), axis.getMinorTimeUnit(), (int) axis.getMinorStep(), (int) axis.getCrossesAt(),
                             axis.getContext().useAlternateDates()), (int) axis.getCrossesAt(), axis.getContext().useAlternateDates()),
                     startY += dyStep * dateDiffByUnit(tickMarkPosition,
                             offsetByUnit(axis.getTickMarkPosition(), axis.getMinorTimeUnit(), (int) axis.getMinorStep(), (int) axis.getCrossesAt(),
                             axis.getContext().useAlternateDates()), (int) axis.getCrossesAt(), axis.getContext().useAlternateDates())) {

                    if (drawMinorDown) axis.getMajorTickSettings().drawLine(startX, startY - minorSegmentLength, startX, startY);
                    if (drawMinorUp) axis.getMajorTickSettings().drawLine(startX, startY, startX, startY + minorSegmentLength);
                }


            } else {
                // line closer to vertical: walk along Y
                drawMajorUp = false;
                drawMajorDown = false;

                switch (axis.getMajorUnitType()) {
                    case 0:  drawMajorDown = true; drawMajorUp = true; break;
                    // Walking in Y, the side depends on the rotation bands used in drawTickMarks
                    // rather than on the direction.
                    case 1:  if (chartModel.getRotation() >= 90 && (chartModel.getRotation() < 225 || chartModel.getRotation() >= 270)) drawMajorUp = true; else drawMajorDown = true; break;
                    case 3:  if (chartModel.getRotation() >= 90 && (chartModel.getRotation() < 225 || chartModel.getRotation() >= 270)) drawMajorDown = true; else drawMajorUp = true; break;
                    default: break;
                }

                if (!axis.isReverseOrder()) {
                    linePos[0].copyTo(linePoint1);
                    linePos[1].copyTo(linePoint2);
                } else {
                    linePos[1].copyTo(linePoint1);
                    linePos[0].copyTo(linePoint2);
                }

                dxStep = (linePoint2.getX() - linePoint1.getX()) / majorCount;
                dyStep = (linePoint2.getY() - linePoint1.getY()) / majorCount;

                if(dxStep == 0&& dyStep == 0)
                    return;

                startX = linePoint1.getX();
                startY = linePoint1.getY();
                // Vertical walk for major ticks: the range is tested in Y, and the stride comes
                // from the major time unit and step as in the horizontal branch.
                for (; linePoint1.getY() <= startY && startY <= linePoint2.getY() || linePoint1.getY() >= startY && startY >= linePoint2.getY() ||
                       MathHelper.toInt(startY) == MathHelper.toInt(linePoint1.getY()) || MathHelper.toInt(startY) == MathHelper.toInt(linePoint2.getY());
                     startX += dxStep * dateDiffByUnit(tickMarkPosition,
                             offsetByUnit(axis.getTickMarkPosition(), axis.getMajorTimeUnit(), (int) axis.getMajorStep(), (int) axis.getCrossesAt(),
                             axis.getContext().useAlternateDates()), (int) axis.getCrossesAt(), axis.getContext().useAlternateDates()),
                     startY += dyStep * dateDiffByUnit(tickMarkPosition,
                             offsetByUnit(axis.getTickMarkPosition(), axis.getMajorTimeUnit(), (int) axis.getMajorStep(), (int) axis.getCrossesAt(),
                             axis.getContext().useAlternateDates()), (int) axis.getCrossesAt(), axis.getContext().useAlternateDates())) {

                    if (drawMajorDown) axis.getMajorTickSettings().drawLine(startX, startY, startX + majorSegmentLength, startY);
                    if (drawMajorUp) axis.getMajorTickSettings().drawLine(startX - majorSegmentLength, startY, startX, startY);
                }

                drawMinorUp = false;
                drawMinorDown = false;

                switch (axis.getMinorUnitType()) {
                    case 0:  drawMinorDown = true; drawMinorUp = true; break;
                    case 1:  if (chartModel.getRotation() >= 90 && (chartModel.getRotation() < 225 || chartModel.getRotation() >= 270)) drawMinorUp = true; else drawMinorDown = true; break;
                    case 3:  if (chartModel.getRotation() >= 90 && (chartModel.getRotation() < 225 || chartModel.getRotation() >= 270)) drawMinorDown = true; else drawMinorUp = true; break;
                    default: break;
                }

                // Minor ticks again start at the first endpoint instead of half a stride in.
                startX = linePoint1.getX();
                startY = linePoint1.getY();

                // Written as a while loop with the advance at the bottom, but it visits the same
                // points as the for loops above: draw first, then add dxStep and dyStep times the
                // minor date difference.
                while (linePoint1.getY() <= startY && startY <= linePoint2.getY() || linePoint1.getY() >= startY && startY >= linePoint2.getY() || MathHelper.toInt(startY) == MathHelper.toInt(linePoint1.getY()) || MathHelper.toInt(startY) == MathHelper.toInt(linePoint2.getY())) {

                    if (drawMinorDown) axis.getMajorTickSettings().drawLine(startX, startY, startX + minorSegmentLength, startY);
                    if (drawMinorUp) axis.getMajorTickSettings().drawLine(startX - minorSegmentLength, startY, startX, startY);

                    // The alternate-dates flag is read once per iteration and shared by both
                    // stride calculations below.
                    alternateDates = axis.getContext().useAlternateDates();
                    startX += dxStep * dateDiffByUnit(tickMarkPosition,
                            offsetByUnit(axis.getTickMarkPosition(), axis.getMinorTimeUnit(), (int) axis.getMinorStep(), (int) axis.getCrossesAt(), alternateDates),
                            (int) axis.getCrossesAt(), alternateDates);
                    startY += dyStep * dateDiffByUnit(tickMarkPosition,
                            offsetByUnit(axis.getTickMarkPosition(), axis.getMinorTimeUnit(), (int) axis.getMinorStep(), (int) axis.getCrossesAt(), alternateDates),
                            (int) axis.getCrossesAt(), alternateDates);
                }
            }

            // draw once more, shifted by lowerThreshold
            if (lowerThreshold > 0) {
                // Same second pass as in drawTickMarks: linePos is shifted in Y, and the threshold
                // is cleared so the following check exits.
                linePos[0].setY(linePos[0].getY() - lowerThreshold);
                linePos[1].setY(linePos[1].getY() - lowerThreshold);
                lowerThreshold = 0;
            } else {
                break;
            }
        }
    }


}
