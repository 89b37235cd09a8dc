/*
 * A collection of chart points whose list is created in initFormat and whose store, a PointStore
 * built by createPointData, is given that same list. The add methods make sure the store exists,
 * create a ChartPoint with this collection as parent and add it through the store. Except for
 * addNewPointNoNotify, they then signal listeners through fireChanged. Listeners are registered in
 * changeTracker, and a change reaches each of them through one notifier object created while the
 * tracker is initialized. Read methods initialize the list but never create a store, while clear,
 * notifyChanges and findPoint do nothing or return null when no store exists.
 */
package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.chart.render.core.Collections.Generic.GenericEnumerator;
import com.belvovio.parser.internal.chart.render.core.Collections.Generic.GenericList;
import com.belvovio.parser.internal.chart.render.core.Collections.NonGenericEnumerator;
import com.belvovio.parser.internal.drawing.pen.Rgb;
import com.belvovio.parser.internal.chart.render.core.internal.util.ChangeTracker;
import com.belvovio.parser.internal.chart.render.core.internal.util.TypeHelper;
import com.belvovio.parser.internal.chart.render.core.ms.System.ArrayWrapper;
import com.belvovio.parser.internal.chart.render.core.ms.System.Disposable;

import java.util.Iterator;

public final class PointCollection extends DataLabelFormatBase implements PointContainer {
    private GenericList<PointBase> points;

    private ReleasableStream changeNotifier;
    /**
     * This anonymous ChangeTracker's instance initializer runs during field initialization and
     * sets the outer changeNotifier, so the notifier exists before the constructor body runs.
     */
    final ChangeTracker<ReleasableStream> changeTracker = new ChangeTracker<ReleasableStream>() {{
        // Forwards a change to every registered listener.
        PointCollection.this.changeNotifier = new ReleasableStream() {
            @Override
            public void closeSource() {
                // trackers holds the tracker's registered listeners; null entries are skipped.
                for (ReleasableStream listener : trackers) {
                    if (listener != null) {
                        listener.closeSource();
                    }
                }
            }
        };
    }};

    PointCollection(ChartDocument parent) {
        super(parent);
    }

    @Override
    void initFormat() {
        this.points = new GenericList<PointBase>();
    }

    @Override
    Object createPointData() {
        // The store is given the same list object that size, getPoint, enumeration and findPoint
        // read.
        return new PointStore(getParent(), points);
    }

    final PointStore getPointStore() {
        return (PointStore) getStore();
    }

    //region PointContainer
    @Override
    public final int size() {
        ensureInitialized();
        return points.size();
    }

    @Override
    public final PointBase getPoint(int index) {
        ensureInitialized();
        return points.get_Item(index);
    }

    PointBase addPointAt(float position, Rgb format) {
        ensureStore();

        // This path turns the color into ARGB and uses the integer constructor rather than the Rgb
        // one.
        ChartPoint point = new ChartPoint(this, position, format.toArgb());
        getPointStore().add(point);
        fireChanged();

        return point;
    }

    @Override
    public final PointBase addPointIndexed(float position, int pointColor) {
        ensureStore();

        ChartPoint point = new ChartPoint(this, position, pointColor);
        getPointStore().add(point);
        fireChanged();
        return point;
    }

    @Override
    public final PointBase addPointWithFlag(float position, int pointColor) {
        ensureStore();

        // Same as addPointIndexed except that the ChartPoint receives the true flag, which is
        // passed on to its Color2.
        ChartPoint point = new ChartPoint(this, position, pointColor, true);
        getPointStore().add(point);
        fireChanged();
        return point;
    }

    @Override
    public final void clear() {
        // Without a store there is nothing to clear, and no notification is sent.
        if (!hasStore()) {
            return;
        }

        getPointStore().clear();
        fireChanged();
    }

    @Override
    public final GenericEnumerator<PointBase> getEnumerator() {
        ensureInitialized();
        return points.createEnumerator();
    }

    @Override
    public final void copyTo(ArrayWrapper toArray, int index) {
        ensureInitialized();
        points.copyToArray(toArray, index);
    }

    @Override
    public final Object getSyncRoot() {
        return this;
    }
    //endregion

    final PointBase addNewPoint() {
        ensureStore();

        ChartPoint point = new ChartPoint(this);
        getPointStore().add(point);
        fireChanged();
        return point;
    }

    /**
     * Same as addNewPoint but skips fireChanged, so listeners are not told of this addition.
     */
    final PointBase addNewPointNoNotify() {
        ensureStore();

        ChartPoint point = new ChartPoint(this);
        getPointStore().add(point);

        return point;
    }

    final void notifyChanges() {
        if (!hasStore()) {
            return;
        }

        // Asks the store to raise its own change event, which is separate from the listeners
        // reached by fireChanged.
        getPointStore().raiseChanged();
    }

    final ChartPoint findPoint(float position) {
        if (!hasStore()) {
            return null;
        }

        ensureInitialized();
        Iterator iterator = points.createEnumerator();
        try {
            while (iterator.hasNext()) {
                ChartPoint point = (ChartPoint) iterator.next();
                // Positions are matched by exact float equality and the first match is returned;
                // every element is cast to ChartPoint.
                if (position == point.getPosition()) {
                    return point;
                }
            }
            return null;
        } finally {
            // The enumerator is disposed on every exit, including an early return or a failed
            // cast.
            if (TypeHelper.isTypeOf(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }
    }

    //region Change notification
    final void fireChanged() {
        ReleasableStream listener = this.changeNotifier;
        // Nothing is sent when no listener is registered.
        if (listener != null && !changeTracker.isEmpty()) {
            listener.closeSource();
        }
    }
    //endregion

    @Override
    public NonGenericEnumerator getEnumeratorNonGeneric() {
        return getEnumerator();
    }

    @Override
    public Iterator iterator() {
        return getEnumerator();
    }
}
