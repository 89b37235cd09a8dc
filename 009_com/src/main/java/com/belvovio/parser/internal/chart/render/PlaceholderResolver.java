/*
 * Resolves the placeholder value for a shape node and copies it onto the target shape.
 * linkPlaceholder splits the placeholder id into two bytes. It takes a value from the slide's
 * placeholder dictionary or from the parent node, and passes the result to the shape when the raw
 * data header qualifies. findMatchingShape supplies the parent-derived value by scanning the
 * slide's shapes, and isSupportedType is a standalone type filter.
 */
package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.chart.render.ms.System.Disposable;
import com.belvovio.parser.internal.chart.render.Collections.Generic.ItemDictionary;
import com.belvovio.parser.internal.chart.render.internal.runtime.TypeHelper;
import com.belvovio.parser.internal.exceptions2.NullReferenceException2;
import com.belvovio.parser.internal.chart.render.internal.records.PlaceholderRecord;

import java.util.Iterator;

class PlaceholderResolver
{
    static void linkPlaceholder(final ElementNode node)
    {
        final byte[] rawData = node.getSlide().getContext().getRawData();
        final Placeholder placeholder = node.getPlaceholderInfo().getPlaceholder();
        // A node without a placeholder is left alone. A node with a placeholder but no
        // ShapeContext target throws.
        if (placeholder == null)
        {
            return;
        }
        final ShapeContext shape = TypeHelper.tryCast(node.getPlaceholderInfo().getTargetRef(), ShapeContext.class);
        if (shape == null)
        {
            throw new NullReferenceException2("No target shape for placeholder!");
        }
        final int id = placeholder.getId();
        // An id of 0 stops before any value is set.
        if (id == 0)
        {
            return;
        }
        final byte[] idOut = {0};
        final byte[] sizeIdOut = {0};
        // ByteSplitter returns its two results through one-element arrays. They are later passed
        // to setPlaceholder with phSzId first and phId third.
        ByteSplitter.split(id, idOut, sizeIdOut);
        final byte phId = idOut[0];
        final byte phSzId = sizeIdOut[0];
        // For kind 1, the dictionary entry for phId may set the value. If the parent has a
        // placeholder, the step below overwrites it, because it runs afterwards.
        if (placeholder.getKind() == 1)
        {
            final ItemDictionary dictionary = node.getSlide().getPlaceholders();
            if (dictionary != null && dictionary.containsKey(phId))
            {
                placeholder.setValue(((StyleInfo)dictionary.get_Item(phId)).getLongValue());
            }
        }
        final ElementNode parent = node.getParentNode();
        if (parent != null && parent.getPlaceholderInfo().getPlaceholder() != null)
        {
            // A matching style found among the slide's shapes is preferred; otherwise the parent
            // placeholder's index is used.
            final StyleInfo style = findMatchingShape(node, parent);
            if (style != null)
            {
                placeholder.setValue(style.getLongValue());
            }
            else
            {
                placeholder.setValue(parent.getPlaceholderInfo().getPlaceholder().getIndex());
            }
        }
        // The shape is updated only when the raw data has at least 21 bytes and byte 10 is 100 or
        // 3. Otherwise the resolved value stays on the placeholder only.
        if (rawData.length >= 21)
        {
            if ((rawData[10] & 0xFF) == 100 || (rawData[10] & 0xFF) == 3)
            {
                shape.setPlaceholder(phSzId, placeholder.getSubKind(), phId, placeholder.getIndex(), false);
            }
        }
    }

    private static StyleInfo findMatchingShape(final ElementNode node, final ElementNode parent)
    {
        // Returns null unless the slide type is 4, a placeholder record exists, the node has a
        // placeholder and the parent's slide content is a PlaceholderShape. When all hold, it
        // returns the style of the first collected shape whose index equals the record's index.
        if (node.getSlide().getSlideType() != 4)
        {
            return null;
        }
        final PlaceholderRecord record = node.getHolder().getDocument().getPlaceholderRecord();
        if (record == null)
        {
            return null;
        }
        if (node.getPlaceholderInfo().getPlaceholder() == null)
        {
            return null;
        }
        if (parent != null && TypeHelper.tryCast(parent.getSlide().getContent(), PlaceholderShape.class) == null)
        {
            return null;
        }
        final Iterator iterator = Slide.collectShapes(((ContentHolder)node.getSlide().getContent()).getShapes()).iterator();
        try
        {
            while (iterator.hasNext())
            {
                final ShapeContext shapeContext = (ShapeContext)iterator.next();
                final StyleInfo style = TypeHelper.tryCast(shapeContext.getStyleRef(), StyleInfo.class);
                if (style != null && shapeContext.getIndex() == record.getIndex())
                {
                    return style;
                }
            }
        }
        finally
        {
            if (TypeHelper.isInstance(iterator, Disposable.class))
            {
                ((Disposable)iterator).dispose();
            }
        }
        return null;
    }

    /**
     * Accepts only types 4 to 7; null and every other type give false.
     */
    static boolean isSupportedType(final TypedValue typedValue)
    {
        if (typedValue == null)
        {
            return false;
        }
        switch (typedValue.getType())
        {
            case 4:
            case 5:
            case 6:
            case 7:
                return true;
            default:
                return false;
        }
    }
}
