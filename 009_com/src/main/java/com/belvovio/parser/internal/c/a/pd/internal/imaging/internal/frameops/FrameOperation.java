/*
 * Lets subclasses edit the Bezier knot records of every layer in a document frame. The frame is
 * held only through a weak reference, so an operation object does not by itself keep the frame
 * reachable. applyAction walks the frame's layers through forEachAction and hands each
 * BezierKnotRecord to a callback. It then sets the same layer list back on the frame. runSuspended
 * detaches the frame's ShapeSink while a callback runs and puts the same sink back afterwards.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.frameops;

import com.belvovio.parser.internal.c.a.pd.internal.collections.EntryList;
import com.belvovio.parser.internal.c.a.pd.internal.collections.Enumerable;
import com.belvovio.parser.internal.core.engine.pd.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.belvovio.parser.internal.core.engine.pd.internal.imaging.internal.actions.Delegates;
import com.belvovio.parser.internal.core.engine.pd.internal.imaging.internal.callbacks.Callback;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.codec.ShapeSink;
import com.belvovio.parser.internal.core.engine.pd.internal.imaging.internal.helpers.ImageHelper;
import com.belvovio.parser.internal.core.engine.pd.internal.layers.Layer;
import com.belvovio.parser.internal.core.engine.pd.internal.lifecycle.Disposable;
import com.belvovio.parser.internal.core.engine.pd.internal.model.Frame;
import com.belvovio.parser.internal.c.a.pd.internal.paths.BezierKnotRecord;
import com.belvovio.parser.internal.c.a.pd.internal.paths.PathRecord;

import java.lang.ref.WeakReference;
import java.util.Iterator;

public abstract class FrameOperation {
    /**
     * Weak reference, so the frame can be collected while this operation still exists, and get()
     * then returns null.
     */
    private final WeakReference<Frame> frame;

    protected FrameOperation(Frame documentFrame) {
        // A null frame is rejected at construction instead of being wrapped in a reference to
        // nothing.
        if (documentFrame == null)
            throw new ArgumentNullException("frame");

        frame = new WeakReference<Frame>(documentFrame);
    }

    protected final Frame getFrame() {
        return frame.get();
    }

    protected final void applyAction(Callback<BezierKnotRecord> action) {
        if (action == null)
            throw new ArgumentNullException("action");

        // The list read here, whose records the callback may change in place, is the same object
        // handed back to setLayers below.
        EntryList entries = frame.get().getLayers();
        forEachAction(entries, action);
        frame.get().setLayers(entries);
    }

    /**
     * The steps run in a fixed order: the current sink is saved, the sink is set to null while the
     * callback runs, and then the saved instance is restored. Code run from the callback therefore
     * sees the frame with no sink.
     */
    protected final void runSuspended(Delegates.Action suspended) {
        ShapeSink store = frame.get().getSink();
        frame.get().setSink((ShapeSink) null);
        suspended.invoke();
        frame.get().setSink(store);
    }

    /**
     * Runs two nested walks, first over the layers and then over each layer's path records. Only
     * records that pass the BezierKnotRecord check reach the callback, and other record kinds are
     * passed over.
     */
    private static void forEachAction(Enumerable<Layer> layers, Callback<BezierKnotRecord> action) {
        Iterator layerIterator = layers.getIterator();
        try {
            while (layerIterator.hasNext()) {
                Layer layer = (Layer) layerIterator.next();
                // A layer whose path records are null is skipped rather than iterated.
                if (layer.getPathRecords() == null)
                    continue;

                Iterator pathIterator = layer.getPathRecords().iterateRecords();
                try {
                    while (pathIterator.hasNext()) {
                        PathRecord path = (PathRecord) pathIterator.next();
                        if (ImageHelper.is(path, BezierKnotRecord.class)) {
                            action.accept((BezierKnotRecord) path);
                        }
                    }
                } finally {
                    // The inner iterator is disposed in finally when it implements Disposable, so
                    // it is released even if the callback throws. It is released before the outer
                    // walk moves to the next layer.
                    if (ImageHelper.isAssignable(pathIterator, Disposable.class)) {
                        ((Disposable) pathIterator).dispose();
                    }
                }
            }
        } finally {
            // The layer iterator is released the same way, once every layer has been visited or an
            // exception has left the loop.
            if (ImageHelper.isAssignable(layerIterator, Disposable.class)) {
                ((Disposable) layerIterator).dispose();
            }
        }
    }
}
