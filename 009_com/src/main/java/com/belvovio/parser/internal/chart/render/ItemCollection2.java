/*
 * An ordered list of chart views that can be applied in turn to a raster image. Views are added
 * directly or are made from image effects through their toShape method. buildKeyString and
 * applyAll both walk the enumerator from getItems and dispose it when it is Disposable. Equality
 * compares the views pairwise in list order.
 */
package com.belvovio.parser.internal.chart.render;

import java.util.Iterator;

public class ItemCollection2 implements ChartViewCollection, ChartListener {

    private com.belvovio.parser.internal.chart.render.Collections.Generic.GenericList<ChartView> items;

    public ItemCollection2() {
        this.items = new com.belvovio.parser.internal.chart.render.Collections.Generic.GenericList<>();
    }

    @Override
    public final int size() {
        return items.size();
    }

    final ChartView addEffect(ImageEffect effect) {
        ImageEffect imageEffect = effect;
        // The effect must also implement Visitable, or this cast throws ClassCastException;
        // BrightnessContrastEffect does implement it.
        ChartView item = ((Visitable) imageEffect).toShape();
        items.addItem(item);
        return item;
    }

    final ChartView add(ChartView item) {
        items.addItem(item);
        return item;
    }

    final void clearItems() {
        items.clear();
    }

    /**
     * Each item's key is followed by a semicolon, so keys a and b give a;b;.
     */
    final String buildKeyString() {
        com.belvovio.parser.internal.encoding2.PathDataBuilder sb = new com.belvovio.parser.internal.encoding2.PathDataBuilder();
        com.belvovio.parser.internal.chart.render.Collections.Generic.GenericEnumerator<ChartView> it = getItems();
        try {
            while (it.hasNext()) {
                ChartViewInterface item = (ChartViewInterface) it.next();
                sb.append(item.getKey());
                sb.appendChar(';');
            }
        } finally {
            // Disposing in finally releases the enumerator even when getKey or the cast throws.
            if (com.belvovio.parser.internal.chart.render.internal.helpers.TypeHelper.isInstance(it,
                    com.belvovio.parser.internal.chart.render.ms.System.Disposable.class)) {
                ((com.belvovio.parser.internal.chart.render.ms.System.Disposable) it).dispose();
            }
        }
        return sb.toString();
    }

    final com.belvovio.parser.internal.chart.render.internal.drawing.Image applyAll(com.belvovio.parser.internal.chart.render.internal.drawing.RasterImage source, boolean createCopy) {
        com.belvovio.parser.internal.chart.render.internal.drawing.RasterImage image = source;
        // With no items and createCopy false, the source is returned untouched. Otherwise the
        // source is disposed after it is copied, so callers must not use it again.
        if (size() > 0 || createCopy) {
            Bitmap copy = Bitmap.fromImage(image);
            image.dispose();
            com.belvovio.parser.internal.chart.render.Collections.Generic.GenericEnumerator<ChartView> it = getItems();
            try {
                while (it.hasNext()) {
                    ChartViewInterface item = (ChartViewInterface) it.next();
                    // Each view receives the bitmap produced by the previous one, so list order is
                    // the order in which the effects are applied.
                    copy = item.apply(copy);
                }
            } finally {
                if (com.belvovio.parser.internal.chart.render.internal.helpers.TypeHelper.isInstance(it,
                        com.belvovio.parser.internal.chart.render.ms.System.Disposable.class)) {
                    ((com.belvovio.parser.internal.chart.render.ms.System.Disposable) it).dispose();
                }
            }
            // The result is a new image built from the final bitmap, even when the list is empty.
            image = copy.toImage();
        }
        return image;
    }

    @Override
    public boolean equals(Object o) {
        ItemCollection2 other
                = ((ItemCollection2) com.belvovio.parser.internal.chart.render.internal.helpers.TypeHelper.tryCast(o, ItemCollection2.class));
        if (other == null) {
            return false;
        }
        return equalsItems(other);
    }

    final boolean equalsItems(ItemCollection2 other) {
        if (other == null) {
            return false;
        }
        // Lists of different lengths are unequal without any element comparison.
        if (items.size() != other.items.size()) {
            return false;
        }
        for (int i = 0; i < items.size(); i++) {
            if (!items.get_Item(i).equals(other.items.get_Item(i))) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        // A constant hash keeps equal collections hashing alike, since equals depends only on
        // element order and values.
        return 23454;
    }

    @Override
    public final com.belvovio.parser.internal.chart.render.Collections.Generic.GenericEnumerator<ChartView> getItems() {
        return items.getEnumerator();
    }

    @Override
    public final void copyTo(com.belvovio.parser.internal.chart.render.ms.System.ArrayWrapper array, int index) {
        items.copyTo(array, index);
    }

    @Override
    public final Object getSyncRoot() {
        return this;
    }

    @Override
    public com.belvovio.parser.internal.chart.render.Collections.Enumerator toList() {
        return getItems();
    }

    @Override
    public Iterator iterator() {
        return getItems();
    }

}
