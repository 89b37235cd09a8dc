/*
 * Sizes the space a chart needs for its category labels, then adjusts the plot rectangle to make
 * room for it. layoutLabel measures the labels and stores the offset, bounds height and label size
 * on the layout's LineRenderer. layoutItems later reads those stored values to grow or shrink the
 * first rectangle in items and to realign the axes. Text widths come from measuring on a 1x1 image
 * context, and heights come from TextMeasurer with the renderer's font.
 */
package com.belvovio.parser.internal.chart.render;

import java.util.Iterator;

import com.belvovio.parser.internal.chart.render.Collections.Generic.GenericList;
import com.belvovio.parser.internal.chart.render.internal.drawing.FontInfo;
import com.belvovio.parser.internal.drawing.pen.ImageSource;
import com.belvovio.parser.internal.drawing.pen.IntPoint;
import com.belvovio.parser.internal.chart.render.internal.drawing.IntSize;
import com.belvovio.parser.internal.chart.render.internal.drawing.RenderContext;
import com.belvovio.parser.internal.chart.render.internal.drawing.SizeF;
import com.belvovio.parser.internal.chart.render.internal.helpers.TypeHelper;
import com.belvovio.parser.internal.chart.render.ms.System.CharType;
import com.belvovio.parser.internal.chart.render.ms.System.IDisposable;
import com.belvovio.parser.internal.chart.render.ms.System.MathUtil;
import com.belvovio.parser.internal.chart.render.ms.System.StringHelper;

class LabelLayout
{
    static void layoutLabel(ChartLayout layout)
    {
        // Nothing is measured or stored when the label bounds are empty or the source is hidden,
        // so the renderer keeps whatever values it had.
        if (NumericOperations.isEmpty(layout.dataLabels.bounds.cloneSource()) || !layout.getSource().isVisible())
            return;

        LineRenderer context = layout.getLineRenderer();

        IntSize gleft = LabelSizeCalculator.calculate(layout).cloneSize();
        int radius = measureItems(layout.dataLabels.bounds.cloneSource(), layout);
        int neededSpaceWidth = gleft.getHeight() + radius;

        // When the needed space would take more than half the source height, the stored label
        // height is cut to 90 percent. Example: label height 20 and radius 10 give 30; with a
        // source height of 50, 60 > 50, so the label height becomes 18. The bounds height comes
        // from 30 * 0.9 in both branches.
        if (neededSpaceWidth * 2 > layout.getSource().getHeight())
        {
            context.setOffset(radius);
            context.bounds.setHeight(TypeHelper.castToInt(neededSpaceWidth * 0.9f, 13));
            context.setLabelSize(new IntSize(gleft.getWidth(),
                    TypeHelper.castToInt(Double.valueOf(gleft.getHeight() * 0.9), 14)));
        }
        else
        {
            context.setOffset(radius);
            context.bounds.setHeight(TypeHelper.castToInt(neededSpaceWidth * 0.9f, 13));
            context.setLabelSize(gleft.cloneSize());
        }
    }

    /**
     * Only items[0] is changed. Its height grows by the stored label height plus offset when there
     * is no custom layout and the direction is 0, and shrinks by that amount otherwise.
     */
    static void layoutItems(ChartLayout layout, ImageSource[] items)
    {
        int location = layout.getSource().getLabelOptions().getLocation();
        boolean isBubble = ChartTypes.isBubble(layout.getSource().getType());
        boolean setLayout = TypeHelper.asType(layout.getSource().getLayout(), ChartElement2.class).hasCustomLayout();

        if (!NumericOperations.isEmpty(items[0].cloneSource()) && layout.getSource().isVisible())
        {
            LineRenderer context = layout.getLineRenderer();

            IntSize gleft = context.getLabelSize().cloneSize();
            int offset = context.getOffset();
            int neededSpaceWidth = gleft.getHeight() + offset;

            // For a positive label location on a non-bubble chart, the rectangle also moves and
            // widens (or narrows) by the label width, and 2 extra units are added to the height
            // change. Example: label size 40x20 with offset 10 changes the height by 32 and x and
            // width by 40.
            if (location > 0 && !isBubble)
            {
                if (!setLayout && layout.getSource().getLayout().getDirection() == 0)
                {
                    items[0].setHeight(items[0].getHeight() + (neededSpaceWidth + 2));
                    items[0].setX(items[0].getX() - gleft.getWidth());
                    items[0].setWidth(items[0].getWidth() + gleft.getWidth());
                }
                else
                {
                    items[0].setHeight(items[0].getHeight() - (neededSpaceWidth + 2));
                    items[0].setX(items[0].getX() + gleft.getWidth());
                    items[0].setWidth(items[0].getWidth() - gleft.getWidth());
                }

                // In this branch the axes are realigned only for a custom layout or direction 1,
                // while the other branch realigns them in every case.
                if (setLayout || layout.getSource().getLayout().getDirection() == 1)
                    AxisAdjuster.adjust(layout, isBubble, items[0].cloneSource());
            }
            else
            {
                if (!setLayout && layout.getSource().getLayout().getDirection() == 0)
                    items[0].setHeight(items[0].getHeight() + neededSpaceWidth);
                else
                    items[0].setHeight(items[0].getHeight() - neededSpaceWidth);

                AxisAdjuster.adjust(layout, isBubble, items[0].cloneSource());
            }
        }
    }

    /**
     * Returns the total vertical space for the labels: the widest first-character width scaled to
     * points, plus the tallest primary category label. When horizontal levels exist and there are
     * categories, it adds one such point width per level and the tallest label of each level. The
     * first two parts are also stored as the renderer's labels size.
     */
    private static int measureItems(ImageSource source, ChartLayout layout)
    {
        LineRenderer context = layout.getLineRenderer();
        FontInfo style = context.getFont();
        GenericList<CategoryItem> first = layout.getPrimaryCategories();
        GenericList<CategoryItem>[] items = layout.getHorizontalLevels();
        float maxWidth;

        // With custom labels this is the source width per label; a label count of 0 gives infinity
        // from the float division. Without custom labels it is the source width per category.
        if (layout.getFirstLabels().getCustomLabels() != null)
            maxWidth = ((float) source.getWidth()) / layout.getFirstLabels().labels.size();
        else
            maxWidth = ((float) source.getWidth()) / first.size();

        int maxWidthInPoints = 0;
        SizeF maxWidthSize = SizeF.EMPTY.cloneSizeF();

        // Only the first character of each non-empty label text is measured, and its width is
        // scaled by the label scale over 300; for example, a 12-unit width at scale 100 gives 4.
        Iterator iterator = first.getEnumerator();
        try
        {
            while (iterator.hasNext())
            {
                CategoryItem category = (CategoryItem) iterator.next();
                String itemName = LabelFactory.getText(category.getRawValue(), category.getFormatCode(), category.getFormatOptions());

                if (StringHelper.isNullOrEmpty(itemName))
                    continue;

                SizeF labelBounds = measureText(CharType.charToString(itemName.charAt(0)), context).cloneSizeF();
                int valuePt = TypeHelper.castToInt(labelBounds.getWidth() * layout.getFirstLabels().getScale() / 300f, 13);

                if (valuePt > maxWidthInPoints)
                {
                    maxWidthInPoints = valuePt;
                    labelBounds.copyTo(maxWidthSize);
                }
            }
        }
        finally
        {
            // The iterator is disposed only when it implements IDisposable, and this happens even
            // if measuring throws.
            if (TypeHelper.implementsType(iterator, IDisposable.class))
                ((IDisposable) iterator).dispose();
        }

        int labelHeight = maxWidthInPoints;
        // Labels are wrapped in a box whose width is the per-label width less twice the widest
        // first-character width, and whose height is half the source height.
        SizeF maxSize = new SizeF(maxWidth - 2 * maxWidthSize.getWidth(), source.getHeight() / 2f);
        IntSize maxLabelBounds = new IntSize(0, 0);

        if (first.size() > 0)
        {
            for (int i = 0; i < first.size(); i++)
            {
                CategoryItem category = first.get_Item(i);
                IntSize labelBounds = TextMeasurer.measure(LabelFactory.getText(category.getRawValue(),
                        category.getFormatCode(), category.getFormatOptions()), 0, style, maxSize.cloneSizeF(), 1, 1, true).cloneSize();

                if (labelBounds.getWidth() > maxLabelBounds.getWidth())
                    maxLabelBounds.setWidth(labelBounds.getWidth());
                if (labelBounds.getHeight() > maxLabelBounds.getHeight())
                    maxLabelBounds.setHeight(labelBounds.getHeight());
            }
        }
        else
        {
            // No categories: measure a sample text instead.
            TextMeasurer.measure("123", 0, style, maxSize.cloneSizeF(), 1, 1).copyTo(maxLabelBounds);
        }

        int totalLabelsSize = labelHeight + maxLabelBounds.getHeight();
        context.setLabelsSize(totalLabelsSize);

        // Without horizontal levels or categories, the labels size stored above is the final
        // result.
        if (items == null || items.length <= 0 || first.size() <= 0)
            return totalLabelsSize;

        totalLabelsSize += maxWidthInPoints * items.length;

        int levelHeight = 0;

        for (int level = 0; level < items.length; level++)
        {
            IntSize gleft = measureBounds(items[level], 0, context, maxSize.cloneSizeF()).cloneSize();
            levelHeight += gleft.getHeight();
        }

        return totalLabelsSize + levelHeight;
    }

    /**
     * Width and height are maxima taken separately, so they may come from different labels; an
     * empty list gives 0x0.
     */
    static IntSize measureBounds(GenericList<CategoryItem> stringItems, int angle, LineRenderer context, SizeF maxSize)
    {
        int maxLabelWidth = 0;
        int maxLabelHeight = 0;

        for (int i = 0; i < stringItems.size(); i++)
        {
            CategoryItem category = stringItems.get_Item(i);
            IntSize gleft = TextMeasurer.measure(LabelFactory.getText(category.getRawValue(),
                    category.getFormatCode(), category.getFormatOptions()), angle, context.getFont(), maxSize.cloneSizeF(), 1, 1).cloneSize();

            if (gleft.getWidth() > maxLabelWidth)
                maxLabelWidth = gleft.getWidth();
            if (gleft.getHeight() > maxLabelHeight)
                maxLabelHeight = gleft.getHeight();
        }

        return new IntSize(maxLabelWidth, maxLabelHeight);
    }

    /**
     * Measures a string with the renderer's font on a context made from a 1x1 point and rounds
     * both dimensions up; for example, 10.2 by 14.6 becomes 11 by 15. The context and the point
     * are disposed in finally blocks even when measuring throws.
     */
    static SizeF measureText(String s, LineRenderer context)
    {
        IntPoint maxWidthPt = new IntPoint(1, 1);
        SizeF result;
        try
        {
            RenderContext g = RenderContext.fromImage(maxWidthPt);
            try
            {
                SizeF itemSizeSizeF = g.measureString(s, context.getFont()).cloneSizeF();
                result = new SizeF(
                        (float) MathUtil.ceiling(itemSizeSizeF.getWidth()),
                        (float) MathUtil.ceiling(itemSizeSizeF.getHeight()));
            }
            finally
            {
                if (g != null)
                    g.dispose();
            }
        }
        finally
        {
            if (maxWidthPt != null)
                maxWidthPt.dispose();
        }
        return result;
    }
}
