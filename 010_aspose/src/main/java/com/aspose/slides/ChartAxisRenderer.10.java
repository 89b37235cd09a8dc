package com.aspose.slides;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.Collections.IList;
import com.aspose.slides.p6a2feef8.convert.MathHelper;
import com.aspose.slides.internal.system.drawing.ColorValue;
import com.aspose.slides.p6a2feef8.p6a2feef8.ChartObjectBase;

/**
 * Draws a category axis: its line, the category labels placed along the axis path, tick symbols,
 * and any grouped multi-level category rows.
 */
class ChartAxisRenderer extends ChartObjectBase
{
    /**
     * pathPoints[0] and pathPoints[1] are the ends of the axis path. Labels are laid out by
     * splitting that segment into equal steps. plotBounds only limits text measuring and category
     * groups; it does not clip the labels themselves.
     */
    static void layoutLabelsAlongPath(GraphicsRenderer g, ChartAxis currentAxis, int categoriesCount, com.aspose.slides.internal.system.drawing.Rectangle2 plotBounds, boolean bReverseOrder, ChartModel parentChart)
    {
        // A hidden owner suppresses everything, including the axis line itself.
        if (currentAxis.getContext().getOwner().isHidden())
        {
            return;
        }

        // Group type 2 is rendered entirely by renderLabels; none of the path layout below applies
        // to it.
        if (parentChart.getPlotArea().getMainGroup().getGroupType() == 2)
        {
            renderLabels(g, currentAxis, parentChart);
            return;
        }

        //get the points that we use to draw the line representing axis
        AxisPair context = currentAxis.getContext();
        com.aspose.slides.internal.system.drawing.PointF[] pathPoints = StrokeStyle.computeSegmentPoints(context);

        ChartAxis verticalAxis = context.getCrossAxis();
        double factor = verticalAxis.getScaledMajorUnit();
        double maxFactor = verticalAxis.getScaledCrossesAt();
        double minFactor = verticalAxis.getScaledMinimum();
        boolean bCrossingMaxAndMin = (verticalAxis.getCrossesAt() == verticalAxis.getMinimum()) ? true : false;

        double fullAxisRange = verticalAxis.isReverseOrder() ? factor - minFactor : minFactor - maxFactor;
        double range = factor - maxFactor;
        // offset of the axis line from its crossing position
        int scale = (int) (fullAxisRange / range * context.getArea().getExtent());

        // With a zero offset the shifted line would lie on the crossing line, so it is not drawn.
        if (scale != 0)
        {
            //draw the line representing an axis
            currentAxis.getMajorTickSettings().drawLine(pathPoints[0].getX(), pathPoints[0].getY() - scale, pathPoints[1].getX(), pathPoints[1].getY() - scale);
        }

        // The crossing line uses the unshifted path; it must be drawn before the path is moved
        // below.
        if (context.getCrossingSide() >= 0)
        {
            //draw the line representing an crossing axis
            currentAxis.getMajorTickSettings().drawLine(pathPoints[0].getX(), pathPoints[0].getY(), pathPoints[1].getX(), pathPoints[1].getY());
        }
        boolean bCrossCategoryAxis = (currentAxis.getLabelPosition() == 2) ? true : false;

        // The path points are shifted in place. Every later label rectangle, and startPosition
        // further down, sees the shifted Y.
        if (bCrossCategoryAxis)
        {
            pathPoints[0].setY(pathPoints[0].getY() - scale);
            pathPoints[1].setY(pathPoints[1].getY() - scale);
        }

        context.getChartData();

        ColorFormatWrapper scaleSettings = currentAxis.getScaleSettings();
        List points = context.getChartData().getCategories();
        float midAxisLine = currentAxis.getScaleSettings().getIndex();
        if (currentAxis.getLabelPosition() != 3)
        {
            float fontSize = currentAxis.getScaleSettings().getColorValue().getSize();
            // Labels not at position 3 are pushed further from the line by two fractions of the
            // label font size.
            midAxisLine += scaleToFortyPercent(fontSize) + scaleToTwentyEightPercent(fontSize);
        }
        boolean bVerticalAxisMode = (currentAxis.isVisible() || context.isVertical()) ? true : false;
        // number of steps the axis line is divided into
        int i = bVerticalAxisMode ? categoriesCount : (categoriesCount - 1) == 0 ? 1 : categoriesCount - 1;
        // The angle lies in [0, π/2] because abs drops direction; direction is carried by the
        // signs of dx and dy. A vertical path is special-cased so the slope is never divided by
        // zero.
        double angle = (pathPoints[1].getX() == pathPoints[0].getX()) ? Math.PI / 2 : MathHelper.atan(MathHelper.abs((pathPoints[0].getY() - pathPoints[1].getY()) / (pathPoints[1].getX() - pathPoints[0].getX())));
        double angle_degrees = 180 * angle / Math.PI;
        float dx = (pathPoints[1].getX() - pathPoints[0].getX()) / i;
        float dy = (pathPoints[1].getY() - pathPoints[0].getY()) / i;
        // Only the horizontal slot branch sets position; the rotated draw below uses it only then.
        com.aspose.slides.internal.system.drawing.PointF position = com.aspose.slides.internal.system.drawing.PointF.Zero.copy();
        for (int labelIndex = 0; labelIndex < categoriesCount; labelIndex++)
        {
            // index of the category whose label is drawn at this position
            int n = labelIndex;
            if (currentAxis.isReverseOrder())
            {
                // Reversing changes which category is labelled, not where; placement still uses
                // labelIndex.
                n = categoriesCount - 1 - labelIndex;
            }

            // Categories beyond the available labels get an empty string but still take a slot.
            String value = "";
            // A copy, so per-label colour changes never reach the shared settings.
            ColorValue wholeSeriesColor = scaleSettings.getThemeColor().copy();
            if (n < currentAxis.categoryLabels.size())
            {
                value = formatLabelValue(currentAxis, currentAxis.categoryLabels.get_Item(n), parentChart);
                LabelFormatter.resolveFormat(currentAxis.categoryLabels.get_Item(n), scaleSettings.getColorName(), wholeSeriesColor.copy()).applyColor(wholeSeriesColor);
                //use labels from chart model if they present
                if (scaleSettings.isVisible() && points.size() > 0)
                {
                    String s1 = "";
                    boolean b1 = false;
                    // Categories beyond the model's list fall back to an empty, not-visible name.
                    s1 = (n < points.size()) ? ((BinaryIo) points.get_Item(n)).getName() : "";
                    b1 = (n < points.size()) ? ((BinaryIo) points.get_Item(n)).isVisible() : false;
                    value = LabelFormatter.formatValue(currentAxis.categoryLabels.get_Item(n), s1, b1);
                    LabelFormatter.resolveFormat(currentAxis.categoryLabels.get_Item(n), s1, wholeSeriesColor.copy()).applyColor(wholeSeriesColor);
                }
            }
            // Only every tickLabelSpacing-th category is labelled, tested on n so that reversed
            // axes keep the same categories. A spacing of zero throws ArithmeticException.
            if (currentAxis.getLabelPosition() != 3 && (n % currentAxis.getTickLabelSpacing() == 0))
            {
                //compute rectangle to draw labels
                com.aspose.slides.internal.system.drawing.RectangleF rect = new com.aspose.slides.internal.system.drawing.RectangleF(0, 0, 0, 0);
                boolean bTextCenteredVertically = false;
                if (bVerticalAxisMode)
                {
                    if (context.getCrossingSide() >= 0)
                    {
                        if (pathPoints[0].getY() == pathPoints[1].getY())
                        {
                            // When dx is negative, the slot's left edge is the far tick
                            // (labelIndex+1), so the width abs(dx) stays positive.
                            rect.setX((dx < 0) ? pathPoints[0].getX() + (labelIndex + 1) * dx : pathPoints[0].getX() + labelIndex * dx);
                            rect.setY(pathPoints[0].getY() + midAxisLine);
                            rect.setWidth(MathHelper.abs(dx));
                            rect.setHeight(currentAxis.labelHeight);
                            bTextCenteredVertically = true;
                            // Position is the slot's centre at the label top; it is the anchor for
                            // rotated text.
                            position.setX((dx < 0) ? rect.getX() - (dx) / 2 : rect.getX() + (dx) / 2);
                            position.setY(rect.getY());
                        }
                        else if (angle <= Math.PI / 4)
                        {
                            // On shallow slopes the rectangle spans the slot horizontally. Its top
                            // is taken from whichever slot end the dy sign selects.
                            rect.setX((dx < 0) ? pathPoints[0].getX() + (labelIndex + 1) * dx : pathPoints[0].getX() + labelIndex * dx);
                            rect.setY((dy > 0) ? pathPoints[0].getY() + (labelIndex + 1) * dy : pathPoints[0].getY() + labelIndex * dy);
                            rect.setWidth(MathHelper.abs(dx));
                            rect.setHeight(currentAxis.labelHeight);
                        }
                        else
                        {
                            rect.setX((dy > 0) ? pathPoints[0].getX() + labelIndex * dx : pathPoints[0].getX() + (labelIndex + 1) * dx);
                            // On steep slopes the label sits beside the line, offset sideways by
                            // midAxisLine*sin(angle). In the left-hand case labelWidth is also
                            // subtracted, so the right edge faces the line.
                            rect.setX((dx * dy <= 0) ? rect.getX() + midAxisLine * (float) MathHelper.sin(angle) : rect.getX() - midAxisLine * (float) MathHelper.sin(angle) - currentAxis.labelWidth);
                            rect.setY((dy > 0) ? pathPoints[0].getY() + labelIndex * dy : pathPoints[0].getY() + (labelIndex + 1) * dy);
                            // This centres the label vertically within the slot's height.
                            rect.setY(rect.getY() + (MathHelper.abs(dy) - currentAxis.labelHeight) * (float) MathHelper.sin(angle) / 2);
                            rect.setWidth(currentAxis.labelWidth);
                            rect.setHeight(currentAxis.labelHeight);
                        }
                    }
                    else if ((context.getCrossingSide() < 0) && bCrossingMaxAndMin == false)
                    {
                        if ((currentAxis.getLabelPosition() == 2))
                        {
                            if (pathPoints[0].getY() == pathPoints[1].getY())
                            {
                                rect.setX((dx > 0) ? pathPoints[0].getX() + labelIndex * dx : pathPoints[0].getX() + (labelIndex + 1) * dx);
                                rect.setY(pathPoints[0].getY() - currentAxis.labelHeight - midAxisLine);
                                rect.setWidth(MathHelper.abs(dx));
                                rect.setHeight(currentAxis.labelHeight);
                            }
                            else if (angle <= Math.PI / 4)
                            {
                                {
                                    rect.setX(((dx < 0) ? pathPoints[0].getX() + (labelIndex + 1) * dx : pathPoints[0].getX() + labelIndex * dx));
                                    rect.setY(((dy < 0) ? pathPoints[0].getY() + (labelIndex + 1) * dy : pathPoints[0].getY() + labelIndex * dy));
                                    rect.setY(rect.getY() - currentAxis.labelHeight);
                                    rect.setWidth(MathHelper.abs(dx));
                                    rect.setHeight(currentAxis.labelHeight);
                                }
                            }
                            else
                            {
                                {
                                    rect.setX((dy < 0) ? pathPoints[0].getX() + labelIndex * dx : pathPoints[0].getX() + (labelIndex + 1) * dx);
                                    rect.setX((dx * dy >= 0) ? rect.getX() + midAxisLine * (float) MathHelper.sin(angle) : rect.getX() - midAxisLine * (float) MathHelper.sin(angle) - currentAxis.labelWidth);
                                    rect.setY((dy < 0) ? pathPoints[0].getY() + labelIndex * dy : pathPoints[0].getY() + (labelIndex + 1) * dy);
                                    rect.setY(rect.getY() - (MathHelper.abs(dy) - currentAxis.labelHeight) * (float) MathHelper.sin(angle) / 2);
                                    rect.setY(rect.getY() - currentAxis.labelHeight);
                                    rect.setWidth(currentAxis.labelWidth);
                                    rect.setHeight(currentAxis.labelHeight);
                                }
                            }
                        }
                    }
                }
                else
                {
                    if (context.getCrossingSide() >= 0)
                    {
                        if (pathPoints[0].getY() == pathPoints[1].getY())
                        {
                            // In tick-point mode the rectangle is centred on the tick. For
                            // example, x 100, dx 50 and labelIndex 2 give rect x 175 and width 50,
                            // centred on 200.
                            rect.setX(((dx < 0) ? pathPoints[0].getX() + labelIndex * dx + dx / 2 : (pathPoints[0].getX() + (labelIndex) * dx - (dx) / 2)));
                            rect.setY(pathPoints[0].getY() + midAxisLine);
                            rect.setWidth(MathHelper.abs(dx));
                            rect.setHeight(currentAxis.labelHeight);
                        }
                        else if (angle <= Math.PI / 4)
                        {
                            rect.setX(pathPoints[0].getX() + (labelIndex) * dx - MathHelper.abs(dx) / 2);
                            rect.setY(pathPoints[0].getY() + (labelIndex) * dy + midAxisLine);
                            rect.setWidth(MathHelper.abs(dx));
                            rect.setHeight(currentAxis.labelHeight);
                        }
                        else
                        {
                            rect.setX(pathPoints[0].getX() + (labelIndex) * dx);
                            rect.setX((dy * dx <= 0) ? rect.getX() + midAxisLine * (float) MathHelper.sin(angle) : rect.getX() - midAxisLine * (float) MathHelper.sin(angle) - currentAxis.labelWidth);
                            // The label is centred vertically on the tick point by half its
                            // height.
                            rect.setY(pathPoints[0].getY() + (labelIndex) * dy - currentAxis.labelHeight / 2);
                            rect.setWidth(currentAxis.labelWidth);
                            rect.setHeight(currentAxis.labelHeight);
                        }
                    }
                    else if ((context.getCrossingSide() < 0) && bCrossingMaxAndMin == false)
                    {
                        if ((currentAxis.getLabelPosition() == 2))
                        {

                            if (pathPoints[0].getY() == pathPoints[1].getY())
                            {
                                rect.setX(((dx > 0) ? pathPoints[0].getX() + (labelIndex) * dx - dx / 2 : (pathPoints[0].getX() + (labelIndex) * dx + dx / 2)));
                                rect.setY(pathPoints[0].getY() - currentAxis.labelHeight - midAxisLine);
                                rect.setWidth(MathHelper.abs(dx));
                                rect.setHeight(currentAxis.labelHeight);
                            }
                            else if (angle <= Math.PI / 4)
                            {
                                {
                                    rect.setX(pathPoints[0].getX() + (labelIndex) * dx - MathHelper.abs(dx) / 2);
                                    rect.setY(pathPoints[0].getY() + (labelIndex) * dy);
                                    rect.setY(rect.getY() - (currentAxis.labelHeight + midAxisLine));
                                    rect.setWidth(MathHelper.abs(dx));
                                    rect.setHeight(currentAxis.labelHeight);
                                }
                            }
                            else
                            {
                                {
                                    rect.setX((dy < 0) ? pathPoints[0].getX() + (labelIndex) * dx : pathPoints[0].getX() + (labelIndex) * dx);
                                    rect.setX((dx * dy >= 0) ? rect.getX() + midAxisLine * (float) MathHelper.sin(angle) : rect.getX() - midAxisLine * (float) MathHelper.sin(angle) - currentAxis.labelWidth);
                                    rect.setY(pathPoints[0].getY() + (labelIndex) * dy - currentAxis.labelHeight / 2);
                                    rect.setWidth(currentAxis.labelWidth);
                                    rect.setHeight(currentAxis.labelHeight);
                                }
                            }
                        }
                    }
                }
                // The anchor-based rotated draw is used only when the value is not 0, 90 or -90
                // and position was set. All other cases draw into the computed rectangle.
                if ((scaleSettings.getTintValue() != 0) && (scaleSettings.getTintValue() != 90) && (scaleSettings.getTintValue() != -90) && (bTextCenteredVertically))
                {
                    drawRotatedLabel(g, value, position.copy(), new com.aspose.slides.internal.system.drawing.SizeF(currentAxis.labelWidth, currentAxis.labelHeight), scaleSettings.getTintValue(), scaleSettings.getColorValue(), wholeSeriesColor.copy(), currentAxis.getTickLabelOffset());
                }
                else
                {
                    drawRotatedText(g, com.aspose.slides.internal.system.drawing.Rectangle2.fromRectangleF(rect.copy()).copy(), value, scaleSettings.getTintValue(), scaleSettings.getColorValue(), wholeSeriesColor.copy(), 1, 1);
                }
            }
        }
        // Symbols use the same scale offset as the shifted axis line.
        drawSymbolsAlongLine(g, currentAxis, scale, categoriesCount);
        List[] data = context.getChartData().getCategoryLevels();
        context.getCrossAxis().isReverseOrder();
        // This is read after the possible shift, so category groups follow the labels.
        float startPosition = pathPoints[0].getY();
        int offsetToSeriesLabel = 9;
        if (data != null && data.length > 0)
        {
            // Grouped category rows are drawn only when the model has categories and labels are
            // drawn. The first level must hold at least one item.
            if (points.size() > 0 && currentAxis.getLabelPosition() != 3)
            {
                BinaryIo p1 = (BinaryIo) ((IList) data[0]).get_Item(0);
                String text = LabelFormatter.formatValue(p1.getValue(), p1.getName(), p1.isVisible());
                TextMeasurer.measureSizeInBounds(currentAxis.getContext().getRenderer(), text, 0, scaleSettings.getColorValue(), new com.aspose.slides.internal.system.drawing.SizeF(plotBounds.getWidth(), plotBounds.getHeight()), 1, 1).getWidth();
                float startingY = 0;
                float startingX = 0;
                // A reversed axis starts its groups from the far end of the path.
                if (currentAxis.isReverseOrder() == false) startingX = pathPoints[0].getX();
                else startingX = pathPoints[1].getX();
                // Groups start below the labels, one midAxisLine per level plus one, plus the
                // margin. For example, start 300, midAxisLine 10, 2 levels and margin 4 give 334.
                startingY = startPosition + midAxisLine * (data.length + 1) + currentAxis.labelMargin;

                float deltaY = startPosition;
                boolean k = false;
                // Grouped rows are laid out only for horizontal axis lines.
                if (pathPoints[0].getY() == pathPoints[1].getY())
                {
                    layoutCategoryGroups(g, data, startingX, startingY, midAxisLine, k, currentAxis, dx, scaleSettings, offsetToSeriesLabel, deltaY, plotBounds.copy(), bReverseOrder);
                }
            }
        }
    }
}
