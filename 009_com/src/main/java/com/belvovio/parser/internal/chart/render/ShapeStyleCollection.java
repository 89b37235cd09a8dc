/*
 * Keeps a list of ShapeStyle entries, one per item of an ObjectSource, for comparing and rendering
 * path line styles. Both the source constructor and syncFrom set each entry to a fixed set of line
 * defaults and then load it from its HighlightFill source item. assignFrom instead copies another
 * collection's entries. Both resizing paths trim surplus entries, reset and reuse the kept ones,
 * and append new ones, so afterwards the list has the source's length.
 */
package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.chart.render.Collections.Generic.GenericEnumerator;
import com.belvovio.parser.internal.chart.render.Collections.Generic.GenericList;
import com.belvovio.parser.internal.chart.render.Collections.ObjectEnumerable;
import com.belvovio.parser.internal.drawing.pen.Rgb;
import com.belvovio.parser.internal.chart.render.shared.internal.functions.ConvertingEnumerator;
import com.belvovio.parser.internal.chart.render.shared.internal.functions.UnaryFunction;
import com.belvovio.parser.internal.chart.render.internal.runtime.TypeHelper;
import com.belvovio.parser.internal.chart.render.ms.System.ArrayWrapper;
import com.belvovio.parser.internal.chart.render.ms.System.Disposable;

import java.util.Iterator;

final class ShapeStyleCollection extends StateCollection<ObjectSource, ShapeStyleCollection>
        implements PathPropertiesCollection {
    /**
     * Typed as PathPropertiesView, but every entry added here is a ShapeStyle. The casts in
     * assignFrom, syncFrom and render rely on that.
     */
    private final GenericList<PathPropertiesView> items;

    ShapeStyleCollection() {
        this.items = new GenericList<PathPropertiesView>();
    }

    ShapeStyleCollection(ObjectSource source) {
        this.items = new GenericList<PathPropertiesView>();
        // A null or empty source leaves the list empty.
        if (source != null && source.size() > 0) {
            for (int i = 0; i < source.size(); i++) {
                final ShapeStyle shapeStyle = new ShapeStyle((HighlightFill) null);
                // These defaults must stay identical to those in syncFrom so both paths build
                // equal entries for equal sources. They are set before load so that the source
                // item is applied last.
                shapeStyle.lineFormat.formatKind = 1;
                shapeStyle.lineFormat.getFill().setColor(Rgb.getDefault().copy());
                shapeStyle.lineFormat.getLine().lineColor.setColor(Rgb.getDefault().copy());
                shapeStyle.lineFormat.getLine().endColor.setColor(Rgb.getDefaultAccent().copy());
                shapeStyle.dashStyle = null;
                shapeStyle.lineCap = 2;
                shapeStyle.join = 0;
                shapeStyle.compound = 0;
                shapeStyle.alignment = 0;
                shapeStyle.lineWidth = 10.0f;
                shapeStyle.headType = 0;
                shapeStyle.tailType = 0;
                shapeStyle.headLength = 1;
                shapeStyle.headWidth = 1;
                shapeStyle.tailLength = 1;
                shapeStyle.tailWidth = 1;
                // The cast assumes every source item is a HighlightFill.
                shapeStyle.load((HighlightFill) source.getItemAt(i));
                this.items.addItem(shapeStyle);
            }
        }
    }

    @Override
    public final PathPropertiesView getPropertiesAt(final int index) {
        return this.items.get_Item(index);
    }

    @Override
    public final GenericEnumerator<PathPropertiesView> createEnumerator() {
        // Wraps the list's enumerator in an identity conversion to get a typed GenericEnumerator
        // of PathPropertiesView.
        return new ConvertingEnumerator<>(this.items.enumerate().toGenericEnumerator(),
                new UnaryFunction() {
                    public PathPropertiesView convert(final PathPropertiesView value) {
                        return value;
                    }

                    @Override
                    public Object invoke(final Object value) {
                        return this.convert((PathPropertiesView) value);
                    }
                });
    }

    @Override
    public final int size() {
        return this.items.size();
    }

    @Override
    public final void copyTo(final ArrayWrapper array, final int index) {
        this.items.copyTo(array, index);
    }

    /**
     * The collection itself serves as its lock object.
     */
    @Override
    public final Object getSyncRoot() {
        return this;
    }

    final void assignFrom(final Marker2 state) {
        // A null state leaves the list unchanged.
        if (state == null) {
            return;
        }
        final ShapeStyleCollection source = (ShapeStyleCollection) state;
        if (this.items.size() > source.items.size()) {
            // Trims to the source's length. For example, 5 entries against a 3-entry source
            // removes 2 entries starting at index 3.
            this.items.removeRange(source.items.size(), this.items.size() - source.items.size());
        }
        for (int i = 0; i < source.items.size(); ++i) {
            // An index equal to the current size means the list has run out, so a blank ShapeStyle
            // is appended. Otherwise the existing entry is reset before the copy.
            if (i == this.items.size()) {
                this.items.addItem(new ShapeStyle((HighlightFill) null));
            } else {
                ((ShapeStyle) this.items.get_Item(i)).reset();
            }
            ((ShapeStyle) this.items.get_Item(i)).assignFrom((Marker2) (ShapeStyle) source.items.get_Item(i));
        }
    }

    @Override
    void assignFromSource(final Marker2 state, final ObjectSource source) {
        // Copies entry state first. syncFrom then resizes the list to the source's length, resets
        // each kept entry and reloads it from source.
        this.assignFrom(state);
        this.syncFrom(source);
    }

    final void syncFrom(final ObjectSource source) {
        // source must not be null, since its size is read without a check.
        if (this.items.size() > source.size()) {
            this.items.removeRange(source.size(), this.items.size() - source.size());
        }
        for (int i = 0; i < source.size(); ++i) {
            if (i == this.items.size()) {
                this.items.addItem(new ShapeStyle((HighlightFill) null));
            } else {
                ((ShapeStyle) this.items.get_Item(i)).reset();
            }
            final ShapeStyle shapeStyle = (ShapeStyle) this.items.get_Item(i);
            shapeStyle.lineFormat.formatKind = 1;
            shapeStyle.lineFormat.getFill().setColor(Rgb.getDefault().copy());
            shapeStyle.lineFormat.getLine().lineColor.setColor(Rgb.getDefault().copy());
            shapeStyle.lineFormat.getLine().endColor.setColor(Rgb.getDefaultAccent().copy());
            shapeStyle.dashStyle = null;
            shapeStyle.lineCap = 2;
            shapeStyle.join = 0;
            shapeStyle.compound = 0;
            shapeStyle.alignment = 0;
            shapeStyle.lineWidth = 10.0f;
            shapeStyle.headType = 0;
            shapeStyle.tailType = 0;
            shapeStyle.headLength = 1;
            shapeStyle.headWidth = 1;
            shapeStyle.tailLength = 1;
            shapeStyle.tailWidth = 1;
            shapeStyle.load((HighlightFill) source.getItemAt(i));
        }
    }

    @Override
    void render(final Shape3 shape, final RenderOptions options) {
        // Every entry renders onto the same shape with the same options, in list order.
        Iterator iterator = this.items.enumerate();
        try {
            while (iterator.hasNext()) {
                ((ShapeStyle) iterator.next()).render(shape, options);
            }
        } finally {
            // Disposes the iterator even if a render call throws.
            if (TypeHelper.isInstance(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }
    }

    @Override
    boolean isEqualTo(final ShapeStyleCollection other) {
        // Null and a size mismatch count as unequal; otherwise the entries are compared pairwise
        // by their own isEqualTo.
        if (other == null) {
            return false;
        }
        if (this.items.size() != other.items.size()) {
            return false;
        }
        for (int i = 0; i < this.items.size(); ++i) {
            if (!this.items.get_Item(i).isEqualTo(other.items.get_Item(i))) {
                return false;
            }
        }
        return true;
    }

    @Override
    public ObjectEnumerable createCollection() {
        return this.createEnumerator();
    }

    @Override
    public Iterator iterator() {
        return this.createEnumerator();
    }
}
