/*
 * Draws the labels, tick lines and tick marks along one chart axis, placing them across the span
 * from bounds.getX() to bounds.getX() + bounds.getWidth() next to the axis line at labelX.
 * drawAxisLabels is the entry point: it splits that span into equal slots, draws a label per slot,
 * draws a major tick line every getPrecision() labels with a minor mark half a major interval
 * away, and then hands grouped category or series levels to drawMultiLevelLabels, which uses
 * drawSeparatorLines. When the chart type is 2 it delegates instead to drawDataLabels, which
 * places each label by dateDiffByUnit differences and walks minor units for its marks.
 * drawTickMarks picks the inside or outside side for a mark from getMinorUnitType(), leftSide and
 * the sub axis reversal.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.ArrayList;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.convert.LabelIndexHelper;
import com.aspose.slides.p6a2feef8.convert.MathHelper;
import com.aspose.slides.internal.system.drawing.ColorValue;
import com.aspose.slides.internal.system.drawing.ImageSize;
import com.aspose.slides.internal.system.drawing.PointF;
import com.aspose.slides.internal.system.drawing.Rectangle2;
import com.aspose.slides.internal.system.drawing.RectangleF;
import com.aspose.slides.internal.system.drawing.SizeF;
import com.aspose.slides.p6a2feef8.p6a2feef8.ChartObjectBase;

/**
 * Declares no fields of its own; every routine is static and works only on its arguments and the
 * axis state it reads.
 */
class ChartAxisRenderer extends ChartObjectBase {

    /**
     * labelX is the first coordinate of the axis line; tick and label positions are computed in
     * the second coordinate and are drawn only when they fall within bounds.getX() to
     * bounds.getX() + bounds.getWidth().
     */
    static void drawAxisLabels(GraphicsRenderer renderer, ChartAxis renderingAxis,
            boolean leftSide, float labelX, Rectangle2 bounds, int labelCount, ChartModel model) {
        // Empty bounds draw nothing at all, not even the axis line.
        if (DoubleUtil.isEmpty(bounds.copy())) return;
        // Chart type 2 takes the drawDataLabels path, which spaces labels by unit differences
        // instead of equal slots.
        if (model.getChartGroup().getSeriesOptions().getChartType() == 2) {
            drawDataLabels(renderer, renderingAxis, leftSide, labelX, bounds.copy(), model);
            return;
        }

        // The axis line itself is drawn first, from (labelX, bounds.getX()) to (labelX,
        // bounds.getY()), with the major tick line settings.
        renderingAxis.getMajorTickSettings().drawLine(labelX, bounds.getX(), labelX, bounds.getY());
        AxisPair pair = renderingAxis.getContext();

        float drawX = 0;
        float drawY = 0;
        float fontSize = renderingAxis.getScaleSettings().getColorValue().getFontSize();
        // The gap between the axis and its labels grows with the scale font size, and the scale
        // settings index is added on top.
        float indent = scaleToFortyPercent(fontSize) + scaleToTwentyEightPercent(fontSize);
        indent += renderingAxis.getScaleSettings().getIndex();
        // Half the tick size is later subtracted from the label position, so a label box of height
        // tickSize is centred on it: with tickSize 20 the box starts 10 before the position.
        float size = renderingAxis.tickSize / 2.0F;

        // Alignment code 8 is the default; it becomes 1 when the label extent is tall and 7 when
        // labels sit on the far side of the axis.
        int alignment = 8;
        float height = 0;
        // Only angles 0 and 90 set a height; any other angle leaves it at 0, so the alignment
        // stays 8.
        if (renderingAxis.getScaleSettings().getTintValue() == 0) {
            height = renderingAxis.tickSize;
        } else if (MathHelper.normalizeAngle(renderingAxis.getScaleSettings().getTintValue()) == 90) {
            height = renderingAxis.labelOffset;
        }

        // Example: line height 12 gives a threshold of 18, so a tickSize of 20 at angle 0 switches
        // alignment to 1.
        if (height > (renderingAxis.getScaleSettings().getColorValue().getLineHeight() * 1.5F)) alignment = 1;

        // Position 1 ends the labels indent before bounds.getBottom(), 2 starts them indent after
        // bounds.getRight(), and 3 puts them beside labelX on the side chosen by leftSide; any
        // other value leaves drawX and drawY at 0.
        if (renderingAxis.labelPosition == 1) {
            drawX = bounds.getBottom() - renderingAxis.labelWidth - indent;
            drawY = bounds.getBottom() - indent;
        } else if (renderingAxis.labelPosition == 2) {
            drawX = bounds.getRight() + indent;
            drawY = bounds.getRight() + indent;
            alignment = 7;
        } else if (renderingAxis.labelPosition == 3) {
            if (leftSide) {
                drawX = labelX + indent;
                drawY = labelX + indent;
                alignment = 7;
            } else {
                drawX = labelX - indent - renderingAxis.labelWidth;
                drawY = labelX - indent;
            }
        }

        int step = 0;

        // param is the number of equal slots; with a visible or inverted axis each label gets its
        // own slot, otherwise labels sit on the slot boundaries, so one fewer slot is needed,
        // clamped to 1 so a single label still divides by one.
        int param;
        if (renderingAxis.isVisible() || pair.isInverted()) {
            param = labelCount;
        } else {
            param = labelCount - 1;
            if (param == 0) param = 1;
        }

        // Example: width 300 with 4 labels gives stepValue 75 in the first case and 100 in the
        // second.
        double stepValue = (double) bounds.getWidth() / param;

        ColorFormatWrapper fmt = renderingAxis.getScaleSettings();
        List labelSrc;
        List[] itemsTree;
        // Axis type 0 reads category labels and levels; every other type reads the series ones.
        if (renderingAxis.getAxisType() == 0) {
            labelSrc = pair.getLabelSettings().getCategoryLabels();
            itemsTree = pair.getLabelSettings().getCategoryLabelLevels();

        } else {
            labelSrc = pair.getLabelSettings().getSeriesLabels();
            itemsTree = pair.getLabelSettings().getSeriesLabelLevels();
        }

        boolean showLabels = false;

        // Source label names are used only when the scale settings are visible and at least one
        // source label exists.
        if (fmt.isVisible() && labelSrc.size() > 0) showLabels = true;

        for (int i = 0; i < labelCount; i++) {
            // currentX is the label's distance from the starting edge; the half-step shift puts it
            // in the middle of its slot, so with stepValue 75 label 0 moves from 75 to 112.5.
            double currentX = (i + 1) * stepValue;
            if (renderingAxis.isVisible() || renderingAxis.getContext().isInverted()) currentX += stepValue / 2.0;

            float valueX = 0;
            float textY = 0;
            float tickMarkY = 0;
            // Reverse order measures up from bounds.getX(), otherwise down from the far end.
            // valueX is the slot's far edge and textY equals tickMarkY; e.g. x 0, width 300, step
            // 75, label 0 mid-slot gives valueX 225 and textY 262.5.
            if (renderingAxis.isReverseOrder()) {
                valueX = (float) (bounds.getX() + (i + 1) * stepValue);
                textY = (float) ((bounds.getX() + currentX) - stepValue);
                tickMarkY = (float) ((bounds.getX() + currentX) - stepValue);
            } else {
                valueX = (float) ((bounds.getX() + bounds.getWidth() - ((i + 1)) * stepValue));
                textY = (float) ((bounds.getX() + bounds.getWidth() - currentX) + stepValue);
                tickMarkY = (float) ((bounds.getX() + bounds.getWidth() - currentX) + stepValue);
            }

            // Position 0 draws no labels, though tick lines and marks below are still drawn.
            if (renderingAxis.labelPosition != 0) {
                // A label is drawn only on every getTickLabelSpacing()-th index and only while the
                // axis holds a label at that index; the spacing must be non-zero or the modulo
                // throws.
                if (i % renderingAxis.getTickLabelSpacing() == 0 && i < renderingAxis.labels.size()) {
                    String formattedLabelText = "";
                    ColorValue fontColor = fmt.getThemeColor().getFont();
                    String label;

                    // Without source labels the text comes from formatLabelValue and the style
                    // uses the scale color name; otherwise the source node's name and visibility
                    // feed both, and an index past the source uses an empty key and false.
                    if (!showLabels) {
                        label = formatLabelValue(renderingAxis, renderingAxis.labels.get_Item(i), model);
                        // applyTo updates fontColor before its font is passed to the drawing call,
                        // so the style must be applied first.
                        LabelFormatter.getLabelStyle(renderingAxis.labels.get_Item(i), fmt.getColorName(), fontColor.getFont()).applyTo(fontColor);
                    } else {
                        String labelKey = "";
                        int valueChar = 0;
                        String tableKey;
                        tableKey = (i < labelSrc.size()) ? ((TreeNode2) labelSrc.get_Item(i)).getName() : "";
                        boolean valueFormatted = (i < labelSrc.size()) ? ((TreeNode2) labelSrc.get_Item(i)).isVisible() : false;
                        label = LabelFormatter.formatLabel(renderingAxis.labels.get_Item(i), tableKey, valueFormatted);
                        LabelFormatter.getLabelStyle(renderingAxis.labels.get_Item(i), tableKey, fontColor.getFont()).applyTo(fontColor);
                    }

                    RectangleF subBounds = new RectangleF(drawX, (float) (textY - size), renderingAxis.labelWidth, renderingAxis.labelHeight);
                    // Angles 0 and 90 are drawn inside the label box; every other angle is drawn
                    // by drawRotatedLabel, anchored at (drawY, tickMarkY) with the axis base unit.
                    if (fmt.getTintValue() == 0 || fmt.getTintValue() == 90)
                        drawRotatedText(renderer, Rectangle2.fromRectangleF(subBounds.copy()).copy(), label,
                                fmt.getTintValue(), fmt.getColorValue(), fontColor.getFont(), alignment, 1);
                    else
                        drawRotatedLabel(renderer, label, new PointF(drawY, tickMarkY), new SizeF(renderingAxis.labelWidth, renderingAxis.labelHeight),
                                fmt.getTintValue(), fmt.getColorValue(), fontColor.getFont(), renderingAxis.getBaseUnit());
                }
            }
            // The first pass also draws the tick line at the start of the axis, which is
            // bounds.getX() in reverse order and bounds.getY() otherwise, plus its neighbouring
            // minor mark.
            if (i == 0) {
                float valY;
                if (renderingAxis.isReverseOrder())
                    valY = bounds.getX();
                else
                    valY = bounds.getY();

                if (valY >= bounds.getX() && valY <= (bounds.getX() + bounds.getWidth()))
                    drawTickLine(renderer, renderingAxis, leftSide, labelX, valY);

                float lineY = valY;
                float ticsY;
                // Minor tick sits half a major interval away from the major tick
                if (!renderingAxis.isReverseOrder())
                    ticsY = lineY + (float) (stepValue * (double) renderingAxis.getPrecision() / 2.0);
                else
                    ticsY = lineY - (float) (stepValue * (double) renderingAxis.getPrecision() / 2.0);

                if (ticsY >= bounds.getX() && ticsY <= (bounds.getX() + bounds.getWidth()))
                    drawTickMarks(renderer, renderingAxis, leftSide, labelX, ticsY, bounds.copy());
            }

            // A major tick line is drawn at the slot's far edge after every getPrecision()-th
            // label (indexes 1, 3, 5 for precision 2); precision must be non-zero.
            if ((i + 1) % renderingAxis.getPrecision() == 0) {
                if (valueX >= bounds.getX() && valueX <= (bounds.getX() + bounds.getWidth()))
                    drawTickLine(renderer, renderingAxis, leftSide, labelX, valueX);
                float lineY = valueX;
                float ticsY;
                // Example: stepValue 75 and precision 2 give a minor mark 75 from the major line.
                if (!renderingAxis.isReverseOrder())
                    ticsY = lineY + (float) (stepValue * (double) renderingAxis.getPrecision() / 2.0);
                else
                    ticsY = lineY - (float) (stepValue * (double) renderingAxis.getPrecision() / 2.0);
                if (ticsY >= bounds.getX() && ticsY <= (bounds.getX() + bounds.getWidth()))
                    drawTickMarks(renderer, renderingAxis, leftSide, labelX, ticsY, bounds.copy());
            }
        }

        // Grouped levels are drawn only when level arrays exist and there is at least one source
        // label, and never for position 0.
        boolean renderTree = (itemsTree != null && itemsTree.length > 0) && (labelSrc.size() > 0);

        if (renderTree && renderingAxis.labelPosition != 0) {
            // Space is reserved for one indent per level plus one: 2 levels with indent 10 reserve
            // 30.
            float recurtionX = indent * (itemsTree.length + 1);
            boolean isLeft = false;
            float startY = (float) (bounds.getBottom());
            // isLeft true means each level's text starts at drawX and later columns move toward
            // larger coordinates; false means the text ends at drawX and columns move the other
            // way. startY is where group divider lines start.
            if (renderingAxis.labelPosition == 1) {
                drawX = (float) (bounds.getBottom() - renderingAxis.labelOffset - recurtionX);
                isLeft = true;
                startY = (float) (bounds.getBottom());
            } else if (renderingAxis.labelPosition == 2) {
                drawX = (float) (bounds.getRight() + recurtionX + renderingAxis.labelOffset);
                isLeft = false;
                startY = (float) (bounds.getRight());
            } else if (renderingAxis.labelPosition == 3) {
                if (leftSide) {
                    drawX = (float) (labelX + recurtionX + renderingAxis.labelOffset);
                    isLeft = false;
                } else {
                    drawX = (float) (labelX - recurtionX - renderingAxis.labelOffset);
                    isLeft = true;
                }
                startY = (float) labelX;
            }

            float startX;
            // Groups are laid out from the axis start, moving toward smaller coordinates unless
            // the order is reversed.
            if (!renderingAxis.isReverseOrder())
                startX = bounds.getY();
            else
                startX = bounds.getX();

            drawMultiLevelLabels(renderer, itemsTree, isLeft, renderingAxis, fmt, stepValue, bounds.copy(), indent, startY, drawX, startX);
        }
    }

    // Draws the multi-level labels, one column per level, with the lines between their groups.
    private static void drawMultiLevelLabels(GraphicsRenderer renderer, List<ValueItem>[] itemsTree, boolean isLeft, ChartAxis renderingAxis, ColorFormatWrapper fmt, double stepValue, Rectangle2 bounds, float indent, float startY, float drawX, float startX) {
        // The starting position is saved so every level restarts at the same point along the axis.
        float lastY = startX;
        for (int k = 0; k < itemsTree.length; k++) {
            // The size is overwritten per item, so the column advance after a level uses the size
            // measured for that level's last item.
            ImageSize textSize = new ImageSize(0, 0);

            List items = itemsTree[k];
            for (int i = 0; i < items.size(); i++) {
                TreeNode2 item = (TreeNode2) items.get_Item(i);
                // A group spans one step per leaf, e.g. 3 leaves with stepValue 75 span 225.
                float lineSpan = (float) (countLeaves(item) * stepValue);
                String tip = LabelFormatter.formatLabel(item.getValue(), item.getName(), item.isVisible());
                // Text is measured at 90 degrees within the bounds size, and the result is copied
                // into textSize.
                TireImageThemeManager.measureSizeInBounds(renderingAxis.getContext().getRenderer(), tip, 90, fmt.getColorValue(),
                        new SizeF(bounds.getSize().getWidth(), bounds.getSize().getHeight()), 1, 1).copyTo(textSize);

                float drawY;
                if (isLeft) {
                    drawY = drawX;
                } else {
                    drawY = drawX - textSize.getWidth();
                }

                // The text is centred on its group: startX 300, span 225 and text height 20 put
                // its top at 300 - 112.5 - 10 = 177.5.
                float temp;
                if (!renderingAxis.isReverseOrder())
                    temp = startX - lineSpan / 2.0F - textSize.getHeight() / 2;
                else
                    temp = startX + lineSpan / 2.0F - textSize.getHeight() / 2;

                drawRotatedText(renderer, Rectangle2.fromRectangleF(new RectangleF(drawY, temp, textSize.getWidth(), textSize.getHeight()).copy()).copy(), tip,
                        90, fmt.getColorValue(), fmt.getThemeColor().getFont(), 1, 9);

                // Draws the divider at the group's leading boundary, from startY out to the
                // level's column.
                renderingAxis.getMajorTickSettings().drawLine(startY, startX, drawX, startX);

                // Level layout 2 suppresses the inner lines; every other layout draws one at each
                // child's boundary, reaching an indent past the text column.
                if (renderingAxis.getLevelLayout() != 2) {
                    float separatorEndX = isLeft ? drawX + (indent + textSize.getWidth()) : drawX - (indent + textSize.getWidth());
                    drawSeparatorLines(renderer, item.getChild(), startY, separatorEndX, startX, renderingAxis, stepValue);
                }

                // Moves the boundary past this group so the next item starts where it ends.
                if (!renderingAxis.isReverseOrder())
                    startX -= lineSpan;
                else
                    startX += lineSpan;
            }

            // Closes the level with a divider at the trailing boundary of its last group.
            renderingAxis.getMajorTickSettings().drawLine(startY, startX, drawX, startX);

            // Reset the axis position and step the column outward by the text width plus one
            // indent.
            startX = lastY;
            if (isLeft)
                drawX = drawX + textSize.getWidth() + indent;
            else
                drawX = drawX - textSize.getWidth() - indent;
        }
    }

    /**
     * Child boundaries accumulate from startX by each child's leaf count times stepValue: children
     * with 2 and 1 leaves, step 75 and startX 300 give lines at 150 and 75, each drawn from tagX
     * to endX.
     */
    private static void drawSeparatorLines(GraphicsRenderer renderer, ItemList subItems, float tagX, float endX, float startX, ChartAxis renderingAxis, double stepValue) {
        float lineY = startX;
        for (int i = 0; i < subItems.getCount(); i++) {
            float temp = (float) (countLeaves((TreeNode2) subItems.getItem(i)) * stepValue);

            if (!renderingAxis.isReverseOrder())
                lineY -= temp;
            else
                lineY += temp;

            renderingAxis.getMajorTickSettings().drawLine(tagX, lineY, endX, lineY);
        }
    }

    /**
     * Draws a mark of length scaleToTwentyEightPercent(font size) at equalDistance, on the inside
     * (from labelX toward larger values), the outside (ending at labelX) or both.
     */
    private static void drawTickMarks(GraphicsRenderer renderer, ChartAxis renderingAxis, boolean leftSide, float labelX, float equalDistance, Rectangle2 bounds) {
        ChartAxis subAxis = selectSubChart(renderingAxis);

        boolean insideActive = false;
        boolean outsideActive = false;
        // Type 0 draws both sides. Type 1 draws inside only, but outside only for leftSide, and
        // the reversed sub axis swaps the two. Type 3 picks the opposite side to type 1 in every
        // case. Any other type draws nothing.
        switch (renderingAxis.getMinorUnitType()) {
            case 0:
                insideActive = true;
                outsideActive = true;
                break;
            case 1:
                insideActive = true;
                if (leftSide) {
                    insideActive = false;
                    outsideActive = true;
                }
                if (subAxis.reversed) {
                    if (leftSide) {
                        insideActive = true;
                        outsideActive = false;
                        break;
                    }
                    insideActive = false;
                    outsideActive = true;
                }
                break;
            case 3:
                outsideActive = true;
                if (leftSide) {
                    outsideActive = false;
                    insideActive = true;
                }
                if (subAxis.reversed) {
                    if (!leftSide) {
                        insideActive = true;
                        outsideActive = false;
                        break;
                    }
                    insideActive = false;
                    outsideActive = true;
                }
                break;
            default:
                break;
        }

        float tickLength = scaleToTwentyEightPercent(renderingAxis.getScaleSettings().getColorValue().getFontSize());
        if (insideActive) {
            renderingAxis.getMajorTickSettings().drawLine(labelX, equalDistance, labelX + tickLength, equalDistance);
        }

        if (outsideActive) {
            renderingAxis.getMajorTickSettings().drawLine(labelX - tickLength, equalDistance, labelX, equalDistance);
        }
    }

    /**
     * Draws one label for each entry of renderingAxis.labels, offset from the crossing index by
     * dateDiffByUnit times the step, then walks the minor units to place marks.
     */
    private static void drawDataLabels(GraphicsRenderer renderer, ChartAxis renderingAxis,
            boolean leftSide, float labelX, Rectangle2 bounds, ChartModel model) {
        ArrayList labels = renderingAxis.labels;
        AxisPair pair = renderingAxis.getContext();

        renderingAxis.getMajorTickSettings().drawLine(labelX, bounds.getX(), labelX, bounds.getY());

        float drawX = 0;
        // Here the gap is only the scale settings index, without the font-based term used by
        // drawAxisLabels.
        float indent = renderingAxis.getScaleSettings().getIndex();
        int alignment = 8;
        // Same positions as drawAxisLabels, but the label box width is labelOffset instead of
        // labelWidth.
        if (renderingAxis.labelPosition == 1) {
            drawX = (float) (bounds.getBottom() - renderingAxis.labelOffset - indent);
        } else if (renderingAxis.labelPosition == 2) {
            drawX = (float) (bounds.getRight() + indent);
            alignment = 7;
        } else if (renderingAxis.labelPosition == 3) {
            if (leftSide) {
                drawX = (float) (labelX + indent);
                alignment = 7;
            } else {
                drawX = (float) (labelX - indent - renderingAxis.labelOffset);
            }
        }

        ColorFormatWrapper fmt = renderingAxis.getScaleSettings();
        List labelSrc;
        List[] itemsTree;
        if (renderingAxis.getAxisType() == 0) {
            labelSrc = pair.getLabelSettings().getCategoryLabels();
            itemsTree = pair.getLabelSettings().getCategoryLabelLevels();

        } else {
            labelSrc = pair.getLabelSettings().getSeriesLabels();
            itemsTree = pair.getLabelSettings().getSeriesLabelLevels();
        }

        boolean showLabels = false;

        if (fmt.isVisible() && labelSrc.size() > 0) showLabels = true;
        // Grouped levels with at least one source label enable source names even when the scale
        // settings are hidden.
        if (itemsTree != null && itemsTree.length > 0 && labelSrc.size() > 0) showLabels = true;

        int unused = 0;

        int fromIndex = (int) renderingAxis.getMajorUnit();
        int toIndex = (int) renderingAxis.getCrossesAt();
        int m = renderingAxis.getTickMarkPosition();
        int param;
        // The slot count is one more than the dateDiffByUnit result when the owner axis is visible
        // or the pair inverted; otherwise it is that result, at least 1.
        if (pair.getOwnerAxis().isVisible() || pair.isInverted()) {
            param = dateDiffByUnit(m, fromIndex, toIndex, renderingAxis.getContext().getSpacing()) + 1;
        } else {
            param = dateDiffByUnit(m, fromIndex, toIndex, renderingAxis.getContext().getSpacing());
            if (param == 0) param = 1;
        }

        double stepValue = (double) bounds.getWidth() / param;

        float a = 0;
        float b = 0;
        float c = 0;
        float valX;
        // valX starts at the axis start edge, bounds.getX() in reverse order and the far end
        // otherwise.
        if (renderingAxis.isReverseOrder())
            valX = bounds.getX();
        else
            valX = (float) (bounds.getX() + bounds.getWidth());

        float currentX = 0, labelY = 0;
        float tickMarkY = 0;
        for (int i = 0; i < labels.size(); i++) {
            int labelIndex = LabelIndexHelper.getIndex(renderingAxis.labels.get_Item(i));
            // The label's offset is the step times its dateDiffByUnit from toIndex; the tick
            // advance is the step times the dateDiffByUnit between labelIndex and the index
            // addDateUnits derives from it with getMaximum() units of getMajorUnitType().
            a = (float) (stepValue * dateDiffByUnit(m, labelIndex, toIndex, renderingAxis.getContext().getSpacing()));
            b = (float) (stepValue * dateDiffByUnit(m, addDateUnits(renderingAxis.getTickMarkPosition(), renderingAxis.getMajorUnitType(), (int) renderingAxis.getMaximum(), labelIndex, renderingAxis.getContext().getSpacing()), labelIndex, renderingAxis.getContext().getSpacing()));

            currentX = a;
            // The half-step shift puts the label mid-slot, as in drawAxisLabels.
            if (renderingAxis.isVisible() || pair.isInverted()) currentX += (float) (stepValue / 2.0);

            // valX accumulates every advance, while labelY is measured afresh from the same start
            // edge.
            if (renderingAxis.isReverseOrder()) {
                valX += b;
                labelY = (float) (bounds.getX() + currentX);
            } else {
                valX -= b;
                labelY = (float) (bounds.getX() + bounds.getWidth() - currentX);
            }

            // The label box starts half a tick size before the label position, centring it.
            tickMarkY = labelY - renderingAxis.tickSize / 2.0F;

            if (renderingAxis.labelPosition != 0) {
                if (i % renderingAxis.getTickLabelSpacing() == 0) {
                    String formattedLabelText = "";
                    ColorValue fontColor = fmt.getThemeColor().getFont();
                    String label;
                    if (!showLabels) {
                        label = formatLabelValue(renderingAxis, renderingAxis.labels.get_Item(i), model);
                        LabelFormatter.getLabelStyle(renderingAxis.labels.get_Item(i), fmt.getColorName(), fontColor.getFont()).applyTo(fontColor);
                    } else {
                        String labelKey = "";
                        int valueChar = 0;
                        String tableKey;
                        tableKey = (i < labelSrc.size()) ? ((TreeNode2) labelSrc.get_Item(i)).getName() : "";
                        boolean valueFormatted = (i < labelSrc.size()) ? ((TreeNode2) labelSrc.get_Item(i)).isVisible() : false;
                        label = LabelFormatter.formatLabel(renderingAxis.labels.get_Item(i), tableKey, valueFormatted);
                        LabelFormatter.getLabelStyle(renderingAxis.labels.get_Item(i), tableKey, fontColor.getFont()).applyTo(fontColor);
                    }

                    // The box is labelOffset wide and tickSize tall, and every angle goes through
                    // drawRotatedText here.
                    RectangleF subBounds = new RectangleF(drawX, (float) (tickMarkY), renderingAxis.labelOffset, renderingAxis.tickSize);
                    drawRotatedText(renderer, Rectangle2.fromRectangleF(subBounds.copy()).copy(), label,
                            fmt.getTintValue(), fmt.getColorValue(), fontColor.getFont(), alignment, 1);
                }
            }

            // Unlike drawAxisLabels, this tests i itself, so label 0 gets a tick line and then
            // every getPrecision()-th label.
            if (i % renderingAxis.getPrecision() == 0) {
                if (valX >= bounds.getX() && valX <= (bounds.getX() + bounds.getWidth()))
                    drawTickLine(renderer, renderingAxis, leftSide, labelX, valX);
            }
        }


        // valX restarts at the start edge for the minor-unit walk.
        if (renderingAxis.isReverseOrder())
            valX = (float) (bounds.getX());
        else valX = (float) (bounds.getX() + bounds.getWidth());

        // Walk the minor units and draw a tick mark wherever it does not coincide with a major unit
        int n = toIndex;
        // lastIndex is the next major boundary after toIndex; each time the walk reaches or passes
        // it, it moves on one more major step.
        int lastIndex = addDateUnits(renderingAxis.getTickMarkPosition(), renderingAxis.getMajorUnitType(), (int) renderingAxis.getMaximum(), toIndex, renderingAxis.getContext().getSpacing());
        do {
            boolean ok = true;
            int nextIndex = addDateUnits(renderingAxis.getTickMarkPosition(), renderingAxis.getNativeCrosses(), (int) renderingAxis.getMinorUnit(), n, renderingAxis.getContext().getSpacing());

            // A minor step landing exactly on a major boundary draws no mark, since the major line
            // already sits there.
            if (nextIndex == lastIndex) {
                ok = false;
                lastIndex = addDateUnits(renderingAxis.getTickMarkPosition(), renderingAxis.getMajorUnitType(), (int) renderingAxis.getMaximum(), lastIndex, renderingAxis.getContext().getSpacing());
            }
            if (nextIndex >= lastIndex)
                lastIndex = addDateUnits(renderingAxis.getTickMarkPosition(), renderingAxis.getMajorUnitType(), (int) renderingAxis.getMaximum(), lastIndex, renderingAxis.getContext().getSpacing());

            // The move is the step times the dateDiffByUnit between the new and previous index.
            c = (float) (stepValue * dateDiffByUnit(m, nextIndex, n, renderingAxis.getContext().getSpacing()));
            n = nextIndex;
            if (renderingAxis.isReverseOrder())
                valX += c;
            else
                valX -= c;

            if (ok)
                if (valX >= bounds.getX() && valX <= (bounds.getX() + bounds.getWidth()))
                    drawTickMarks(renderer, renderingAxis, leftSide, labelX, valX, bounds.copy());
        } while (valX >= bounds.getX() && valX <= (bounds.getX() + bounds.getWidth()));
    }
}
