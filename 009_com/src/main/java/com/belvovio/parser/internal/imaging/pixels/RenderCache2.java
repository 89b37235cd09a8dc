/*
 * Keeps a static, lock-guarded registry of image contexts and the layer renderer chosen for each.
 * bind gives images that EvaluationHelper flags a LayerRenderer and other images a SimpleRenderer,
 * records the context, and remembers any Disposable settings object so that setBinding with null
 * can dispose it after unbinding. invalidate checks whether any context bound to a given image has
 * the other renderer kind, and if so refreshAll rebinds every such context with its current layer
 * settings. Each access to the maps happens while holding lock.
 */
package com.belvovio.parser.internal.imaging.pixels;

import com.belvovio.parser.internal.graphics.FrameSettings;
import com.belvovio.parser.internal.graphics.PixelSink;
import com.belvovio.parser.internal.graphics.Point2;
import com.belvovio.parser.internal.graphics.RasterImage2;
import com.belvovio.parser.internal.graphics.Rectangle2;
import com.belvovio.parser.internal.brush.RegionCache;
import com.belvovio.parser.internal.c.a.i.t.pixelcache.TiledImage;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.ObjectHelper;
import com.belvovio.parser.internal.runtime.Disposable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public final class RenderCache2 {

    public static final Object lock;
    /**
     * Used as a set: each key maps to itself, and its keys drive invalidate and refreshAll.
     */
    private static final HashMap<Object, Object> bindings;
    /**
     * Disposable settings objects per context, without duplicates; released only when the context
     * is unbound.
     */
    private static final HashMap<Object, List<Object>> disposables;

    static {
        bindings = new HashMap<Object, Object>();
        disposables = new HashMap<Object, List<Object>>();
        lock = new Object();
    }

    public static void setBinding(ImageContext context, Object newValue) {
        // Lists are taken under the lock but disposed after it is released, so no dispose call
        // runs while holding lock.
        List<List<Object>> disposablesToRelease = new ArrayList<List<Object>>();

        synchronized (lock) {
            if (newValue == null) {
                if (disposables.containsKey(context)) {
                    disposablesToRelease.add(disposables.get(context));
                    disposables.remove(context);
                }

                bindings.remove(context);
                // The layer is cleared even when the context was never bound.
                context.setLayer(null);
            } else {
                bind(context, newValue);
            }
        }

        for (List<Object> disposableList : disposablesToRelease) {
            for (Object disposable : disposableList) {
                ((Disposable) disposable).dispose();
            }
        }
    }

    public static void invalidate(Object image) {
        boolean shouldRefresh = false;

        synchronized (lock) {
            for (Object bindingKey : bindings.keySet()) {
                ImageContext context = (ImageContext) bindingKey;
                RasterImage2 boundImage = context.getImage();
                if (ObjectHelper.referenceEquals(boundImage, image)) {
                    LayerRenderer layer = context.getLayer();
                    boolean rasterImage2D = EvaluationHelper.isEvaluation(boundImage);
                    // A mismatch is an evaluation image holding a SimpleRenderer, or a
                    // non-evaluation image holding any other layer.
                    boolean mismatch = (rasterImage2D && layer instanceof SimpleRenderer) || (!rasterImage2D && !(layer instanceof SimpleRenderer));
                    if (mismatch) {
                        shouldRefresh = true;
                    }
                }
            }
        }

        // refreshAll rescans all contexts, not only those bound to image, and takes the lock again
        // itself.
        if (shouldRefresh) {
            refreshAll();
        }
    }

    static void refreshAll() {
        synchronized (lock) {
            List<ImageContext> contexts = new ArrayList<ImageContext>();

            Iterator<Object> bindingIterator = bindings.keySet().iterator();
            try {
                while (bindingIterator.hasNext()) {
                    ImageContext context = (ImageContext) bindingIterator.next();
                    RasterImage2 boundImage = context.getImage();
                    LayerRenderer layer = context.getLayer();
                    boolean rasterImage2D = EvaluationHelper.isEvaluation(boundImage);
                    boolean mismatch = (rasterImage2D && layer instanceof SimpleRenderer) || (!rasterImage2D && !(layer instanceof SimpleRenderer));
                    if (mismatch) {
                        contexts.add(context);
                    }
                }
            } finally {
                if (bindingIterator instanceof Disposable) {
                    ((Disposable) bindingIterator).dispose();
                }
            }

            // Rebinding waits until the scan ends, so bind never runs while the key set is being
            // iterated; each context reuses its current layer settings.
            for (ImageContext context : contexts) {
                bind(context, context.getLayer().getSettings());
            }
        }
    }

    private static void bind(ImageContext context, Object rawPixelData) {
        LayerRenderer newLayer;

        RasterImage2 boundImage = context.getImage();
        // Evaluation images get a plain LayerRenderer and others a SimpleRenderer, the same split
        // the mismatch test expects.
        if (EvaluationHelper.isEvaluation(boundImage)) {
            // rawPixelData must be a FrameSettings or null, or this cast throws
            // ClassCastException.
            newLayer = new LayerRenderer(boundImage, (FrameSettings) rawPixelData);
        } else {
            newLayer = new SimpleRenderer(boundImage, (FrameSettings) rawPixelData);
            if (rawPixelData instanceof TiledImage) {
                // For tiled settings the first renderer is replaced by one over a region created
                // for this image.
                RasterRegion region = ((TiledImage) rawPixelData).createRegion(boundImage);
                newLayer = new SimpleRenderer(boundImage, region);
                // Render the whole image once so its pixels pass through the region cache
                SeededSink passThroughSink = new SeededSink(boundImage, boundImage.hashCode() ^ RenderCache.lockToken.hashCode());
                // SeededSink uses the same XOR key as the pixel sinks, so this pass fills the
                // cache entry they write to.
                boundImage.render(boundImage.getBounds(), passThroughSink);
            }
        }

        // Rebinding a context that is already bound replaces its layer but keeps its disposables
        // list.
        bindings.put(context, context);
        context.setLayer(newLayer);

        Disposable disposable = TypeHelper.CastTo(rawPixelData, Disposable.class);
        if (disposable != null) {
            List<Object> disposablesForKey;
            if (disposables.containsKey(context)) {
                disposablesForKey = disposables.get(context);
            } else {
                disposablesForKey = new ArrayList<Object>();
                disposables.put(context, disposablesForKey);
            }
            // contains compares with equals, so the same settings object is listed once even after
            // repeated rebinding.
            if (!disposablesForKey.contains(disposable)) {
                disposablesForKey.add(disposable);
            }
        }
    }

    /**
     * Receives the one-off full render from bind, writing each block into the region cache and
     * then back into the source image.
     */
    private static class SeededSink implements PixelSink {
        private final RasterImage2 source;
        private final int seed;

        public SeededSink(RasterImage2 source, int seed) {
            this.source = source;
            this.seed = seed;
        }

        @Override
        public final void write(Rectangle2 area, int[] pixels, Point2 topLeft, Point2 bottomRight) {
            // The cache is used without a null check, so this path relies on getOrCreate returning
            // one.
            RegionCache cache = RenderCache.getOrCreate(this.source, this.seed);
            Rectangle2 bounds = area;
            cache.writeIntPixels(bounds, pixels);
            this.source.applyPixels(bounds, pixels);
        }
    }
}
