/*
 * Converts a LimitElement's item list into a single Element2 and converts a FillStructure back
 * into a LimitElement. Reading passes each NamedChoice item to MathElementConverter.readElement,
 * which collects results in an ObjectCollection. No result gives null, one result is returned as
 * is, and several are wrapped in a CompositeElement. Writing adds each written element to the
 * LimitElement and turns the structure's flag byte into a one-item ElementFormat, or clears the
 * format when the byte is zero. convertWithFlag also returns the outline colour through a one-slot
 * array.
 */
package com.belvovio.parser.internal.chart.render;

import java.util.Iterator;

import com.belvovio.parser.internal.chart.render.Collections.Generic.CacheCollection;
import com.belvovio.parser.internal.chart.render.internal.model.ElementFormat;
import com.belvovio.parser.internal.chart.render.internal.model.ElementFormatItem;
import com.belvovio.parser.internal.c.a.s.internal.drawing.LimitElement;
import com.belvovio.parser.internal.c.a.s.internal.drawing.NamedChoice;
import com.belvovio.parser.internal.chart.render.internal.utils.TypeHelper;
import com.belvovio.parser.internal.chart.render.ms.System.Nullable;

class FillConverter {
    public static Element2 convertItemList(LimitElement zoom, PresentationContext context) {
        // A null LimitElement, a null item list or an empty item list returns null before any
        // collection is allocated.
        if (zoom == null || zoom.getItems() == null || zoom.getItems().size() == 0) {
            return null;
        }
        ObjectCollection list = new ObjectCollection(zoom.getItems().size());
        Iterator iterator = zoom.getItems().getEnumerator();
        try {
            while (iterator.hasNext()) {
                NamedChoice proxy = (NamedChoice) iterator.next();
                MathElementConverter.readElement(proxy, list, context);
            }
        } finally {
            // Disposal sits in finally, so the iterator is released even when readElement throws.
            if (TypeHelper.isInstance(iterator, com.belvovio.parser.internal.chart.render.ms.System.Disposable.class)) {
                ((com.belvovio.parser.internal.chart.render.ms.System.Disposable) iterator).dispose();
            }
        }
        // The count can be zero even for a non-empty input if readElement added nothing. A single
        // result, such as one item read into one element, is returned without a composite wrapper.
        if (list.getCount() == 0) {
            return null;
        } else if (list.getCount() == 1) {
            return list.getItem(0);
        } else {
            return new CompositeElement(list);
        }
    }

    /**
     * The caller passes an array with at least one slot as an out parameter. fill must not be
     * null, because getOutline is called here before convertItemList makes its own null check.
     */
    public static Element2 convertWithFlag(LimitElement fill, Nullable<Byte>[] flag, PresentationContext context) {
        // flag[0] receives the outline colour value, or an empty value when there is none
        if (fill.getOutline() != null && fill.getOutline().getColor() != null) {
            flag[0] = new Nullable<>(Byte.valueOf(fill.getOutline().getColor().getValue()));
        } else {
            flag[0] = new Nullable<>();
        }

        return convertItemList(fill, context);
    }

    public static LimitElement toFillStructure(Element2 fill, PptxImageContext context) {
        return toStructure(FillStructure.of(fill), context);
    }

    public static LimitElement toStructure(FillStructure structure, PptxImageContext context) {
        // A null structure gives null rather than an empty LimitElement.
        if (structure == null) {
            return null;
        } else {
            LimitElement zoom = new LimitElement();
            fillFromStructure(zoom, structure, context);
            return zoom;
        }
    }

    public static LimitElement fillFromFill(LimitElement zoom, Element2 fill, PptxImageContext context) {
        return fillFromStructure(zoom, FillStructure.of(fill), context);
    }

    /**
     * Fills the given zoom in place and returns that same object. If the content is null, zoom is
     * returned without changes and its format is left untouched.
     */
    public static LimitElement fillFromStructure(LimitElement zoom, FillStructure formatted, PptxImageContext context) {
        if (formatted.getContent() != null) {
            // Composite content is treated as a CacheCollection, and each child is written as a
            // separate element. Other content is written as one element.
            if (((MathNode) formatted.getContent()).isComposite()) {
                Iterator iterator = TypeHelper.castTo(formatted.getContent(), CacheCollection.class).getEnumerator();
                try {
                    while (iterator.hasNext()) {
                        Element2 od = (Element2) iterator.next();
                        zoom.addElement(MathElementConverter.writeElement(od, context));
                    }
                } finally {
                    if (TypeHelper.isInstance(iterator, com.belvovio.parser.internal.chart.render.ms.System.Disposable.class)) {
                        ((com.belvovio.parser.internal.chart.render.ms.System.Disposable) iterator).dispose();
                    }
                }
            } else {
                zoom.addElement(MathElementConverter.writeElement(formatted.getContent(), context));
            }
            byte flagType = formatted.getFlag();
            // A zero flag clears the format. A flag of 3, for example, gives a format holding one
            // item whose value is 3.
            if (flagType == 0) {
                zoom.setFormat((ElementFormat) null);
            } else {
                ElementFormat format = new ElementFormat();
                ElementFormatItem formatItem = new ElementFormatItem();
                formatItem.setValue(flagType);
                format.add(formatItem);
                zoom.setFormat(format);
            }
        }
        return zoom;
    }
}
