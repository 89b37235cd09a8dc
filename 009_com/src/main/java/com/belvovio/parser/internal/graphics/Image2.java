/*
 * Base class for images that opens existing images from streams, creates new ones through a format
 * registry and saves them through exporters. Every static open method wraps the stream in an
 * OffsetStream and goes through loadImage, which locks on the stream, detects a loader and falls
 * back to unwrapping the stream. create validates its arguments and goes through createImage,
 * which asks ImageFormatRegistry for a factory. Both paths attach a four-stage progress tracker
 * when a handler is given, hand the image its memory scope through setRegion, and pass the image's
 * lengthValue through a static hook. saveToFile and saveToStream both end in saveToSource.
 */
package com.belvovio.parser.internal.graphics;

import com.belvovio.parser.internal.runtime.MulticastDelegate;
import com.belvovio.parser.internal.io2.FileStream;
import com.belvovio.parser.internal.io2.Stream;
import com.belvovio.parser.internal.core.lib.imaging.exceptions.CorruptDataException;
import com.belvovio.parser.internal.core.lib.imaging.exceptions.FormatException2;
import com.belvovio.parser.internal.core.lib.imaging.exceptions.UnsupportedFormatException;
import com.belvovio.parser.internal.core.lib.imaging.exceptions.ValidationException;
import com.belvovio.parser.internal.core.lib.imaging.exceptions.WrappedException;
import com.belvovio.parser.internal.graphics.progressmanagement.ProgressKind;
import com.belvovio.parser.internal.graphics.progressmanagement.ProgressTracker;
import com.belvovio.parser.internal.graphics.sources.StreamSource;
import com.belvovio.parser.internal.lib.imaging.graphics.toolkit.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.lib.imaging.graphics.toolkit.Exceptions.ArgumentNullException2;
import com.belvovio.parser.internal.lib.imaging.graphics.toolkit.Exceptions.ArgumentOutOfRangeException2;
import com.belvovio.parser.internal.lib.imaging.graphics.toolkit.actions.StreamAction;
import com.belvovio.parser.internal.lib.imaging.graphics.toolkit.actions.StreamActions;
import com.belvovio.parser.internal.core.lib.dotnet.system.diagnostics.DebugLog;
import com.belvovio.parser.internal.core.port.impl.system.io.FileHelper;
import com.belvovio.parser.internal.core.common.imaging.tools.memory.ContextAware;
import com.belvovio.parser.internal.core.common.imaging.tools.memory.ContextFactory;
import com.belvovio.parser.internal.core.common.imaging.tools.memory.MemoryScope;
import com.belvovio.parser.internal.c.a.i.t.element.PageSize;
import com.belvovio.parser.internal.lib.imaging.graphics.toolkit.progress.ProgressHolder;
import com.belvovio.parser.internal.lib.imaging.graphics.toolkit.progress.ProgressOptions;
import com.belvovio.parser.internal.lib.imaging.graphics.toolkit.startup.RuntimeInitializer;
import com.belvovio.parser.internal.lib.imaging.graphics.toolkit.streams.LongArrayEventHandler;
import com.belvovio.parser.internal.imaging.pixels.LongRowProcessor;
import com.belvovio.parser.internal.imaging.pixels.SynchronizedStream;
import com.belvovio.parser.internal.imaging.pixels.SynchronizedStreamRegistry;
import com.belvovio.parser.internal.c.a.i.t.util2.MathHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.ObjectHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.lib.imaging.graphics.toolkit.unwrap.StreamUnwrapper;
import com.belvovio.parser.internal.lib.imaging.graphics.toolkit.wrappers.StreamWrapper;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.atomic.AtomicReference;

public abstract class Image2 extends CachedImage implements BoundsProvider, ProgressOptions, ProgressHolder {
    /**
     * Set by the instance initializer of loadHookFactory to a multicast wrapper over that
     * delegate. It has no initializer of its own, so static initialization does not overwrite that
     * value afterwards. Null means notifyLoad does nothing.
     */
    static LongArrayEventHandler loadHook;
    public static final MulticastDelegate<LongArrayEventHandler> loadHookFactory = new MulticastDelegate<LongArrayEventHandler>() {
        {
            loadHook = new MulticastLongArrayEventHandler(this);
        }
    };
    /**
     * Set in the same way by createHookFactory and read by notifyCreate. Null means the hook is
     * skipped.
     */
    static LongRowProcessor createHook;
    public static final MulticastDelegate<LongRowProcessor> createHookFactory = new MulticastDelegate<LongRowProcessor>() {
        {
            createHook = new MulticastLongArrayValueHandler(this);
        }
    };
    private Image2 parent;
    private IBrushCollection owner;
    private Object tag;
    private boolean modified;
    private boolean locked;
    /**
     * Null stands for MemoryScope.root, which getRegion returns in its place. setRegion never
     * stores root here, so root is never disposed through this field.
     */
    private final AtomicReference<MemoryScope> cachedRegion;
    /**
     * Set by createImage and loadImage, and replaced or advanced by saveToSource. Null when no
     * progress handler was ever supplied.
     */
    private ProgressTracker progressTracker;
    private final Color2 palette;
    /**
     * Set only on the unwrap path of loadImage, to the outer stream the caller passed in.
     * releaseManagedResources disposes it together with its base stream.
     */
    protected OffsetStream source;
    /**
     * Records whether this image owns the current region. setRegion and releaseManagedResources
     * dispose the old scope only when this is true.
     */
    private boolean keepRegion;

    /**
     * Starts with no region, so getRegion reports root until setRegion is called.
     */
    protected Image2() {
        this.modified = false;
        this.cachedRegion = new AtomicReference<MemoryScope>(null);
        this.palette = Color2.getNamedColorC();
    }

    protected Image2(final IBrushCollection owner) {
        this.modified = false;
        this.cachedRegion = new AtomicReference<MemoryScope>(null);
        this.palette = Color2.getNamedColorC();
        this.owner = owner;
    }

    /**
     * Width and height must both be at least 1 and the options must carry a document. The document
     * supplies the stream that the new image is built on.
     */
    public static Image2 create(final ImageOptionsBase imageOptions, final int n, final int n2) {
        if (imageOptions == null) {
            throw new ArgumentNullException2("imageOptions");
        }
        if (imageOptions.getDocument() == null) {
            throw new ArgumentNullException2("imageOptions", "Please specify source for the image creation.");
        }
        if (n <= 0) {
            throw new ArgumentOutOfRangeException2("width", "Expected positive width value.");
        }
        if (n2 <= 0) {
            throw new ArgumentOutOfRangeException2("height", "Expected positive height value.");
        }
        return createImage(imageOptions, n, n2);
    }

    public static long getStreamLength(final InputStream inputStream) {
        return readLength(Stream.fromInputStream(inputStream));
    }

    /**
     * Returns the flag of the step that LoaderRegistry.detect finds for the stream, or 0 when
     * nothing is detected.
     */
    public static long readLength(final Stream stream) {
        long flag = 0L;
        final CipherStep detect = LoaderRegistry.detect(stream, null);
        if (detect != null) {
            flag = detect.getFlag();
        }
        return flag;
    }

    /**
     * Intersects the rectangle with an area at the origin whose size is the absolute width and
     * height. An intersection with zero or negative width or height is rejected rather than
     * returned.
     */
    public static Rectangle2 clipRectangle(final Rectangle2 rectangle2, final int n, final int n2) {
        final Rectangle2 intersect = Rectangle2.intersect(rectangle2, new Rectangle2(new Point2(), new Size2(MathHelper.abs(n), MathHelper.abs(n2))));
        if (intersect.getWidth() <= 0 || intersect.getHeight() <= 0) {
            throw new ArgumentException2("The rectangle has no common processing area. Cannot proceed.");
        }
        return intersect;
    }

    /**
     * After clipping, the array must hold at least width times height entries. For example, a clip
     * of 5 by 4 needs 20 or more pixels, and a shorter array raises FormatException2.
     */
    public static Rectangle2 clipPixels(final Rectangle2 rectangle2, final int[] array, final int n, final int n2) {
        if (array == null) {
            throw new ArgumentNullException2("pixels");
        }
        final Rectangle2 clipRectangle = clipRectangle(rectangle2, n, n2);
        if (array.length < clipRectangle.getWidth() * clipRectangle.getHeight()) {
            throw new FormatException2(StringHelper.formatWithArgs("The passed rectangle does not correspond to pixels array size. Expected: {0} pixels, passed: {1} pixels.", new Object[]{clipRectangle.getWidth() * clipRectangle.getHeight(), array.length}));
        }
        return clipRectangle;
    }

    /**
     * Reads from offset 0 of the stream. openAt starts at a given offset instead, and the
     * remaining open methods delegate to these two.
     */
    public static Image2 open(final Stream stream, final RenderState renderState) {
        return loadImage(new OffsetStream(stream, 0L, false), renderState);
    }

    public static Image2 openStream(final InputStream inputStream) {
        return openSource(Stream.fromInputStream(inputStream));
    }

    public static Image2 openSource(final Stream stream) {
        return open(stream, null);
    }

    public static Image2 openAt(final Stream stream, final long n, final RenderState renderState) {
        return loadImage(new OffsetStream(stream, n, false), renderState);
    }

    public static Image2 openFromStart(final Stream stream) {
        return openAt(stream, 0L, null);
    }

    public abstract PageSize render(final ImageOptionsBase p0, final int p1, final Rectangle2 p2);

    /**
     * The long is passed in a one-element array so the hook can replace it. The callers copy
     * element 0 back into lengthValue afterwards.
     */
    protected static void notifyLoad(final long[] array, final Stream stream) {
        if (Image2.loadHook != null) {
            Image2.loadHook.onLoad(array, stream);
        }
    }

    protected static void notifyCreate(final long[] array, final long n) {
        if (Image2.createHook != null) {
            Image2.createHook.fillLongs(array, n);
        }
    }

    private static void reportProgress(final ProgressTracker progressTracker, final ProgressKind progressKind) {
        if (progressTracker != null) {
            progressTracker.notifyStage(progressKind);
        }
    }

    /**
     * Locks on the sync root resolved for the document's stream. When there is no stream, a fresh
     * Object is used, so that lock is held by no one else.
     */
    private static Image2 createImage(final ImageOptionsBase imageOptionsBase, final int n, final int n2) {
        final StreamSource streamSource = TypeHelper.CastTo(imageOptionsBase.getDocument(), StreamSource.class);
        Stream stream;
        if (streamSource != null) {
            stream = streamSource.getStream();
        } else {
            stream = null;
        }
        final Object resolveSyncRoot = SynchronizedStream.resolveSyncRoot(stream, (stream != null) ? stream : new Object());
        synchronized (resolveSyncRoot) {
            ProgressTracker create = null;
            if (imageOptionsBase.getHandler() != null) {
                // Four stages are reported in turn: Initialization, PreProcessing, Processing and
                // Finalization.
                create = ProgressTracker.create(4);
                create.setEventHandler(imageOptionsBase.getHandler());
            }
            reportProgress(create, ProgressKind.Initialization);
            final OffsetStream paint = imageOptionsBase.getDocument().getPaint();
            // Stays true until the image is returned. On any earlier exit, the inner finally
            // closes the half-built image and the outer finally closes the paint stream. When
            // factory.createImage itself throws, no image exists yet and only paint is closed.
            boolean b = true;
            try {
                final IImageFactory factory = ImageFormatRegistry.createFactory(imageOptionsBase);
                if (factory == null) {
                    throw new UnsupportedFormatException("Cannot create a new image. The image file format may be not supported at the moment.");
                }
                reportProgress(create, ProgressKind.PreProcessing);
                final Image2 image = factory.createImage(paint, imageOptionsBase, n, n2);
                try {
                    image.progressTracker = create;
                    reportProgress(create, ProgressKind.Processing);
                    image.setStreamContainer(paint);
                    image.setRegion(ContextFactory.contextOf(imageOptionsBase), true);
                    reportProgress(create, ProgressKind.Finalization);
                    if (!imageOptionsBase.isEnabled()) {
                        // The pixel count is computed in long arithmetic because the cast happens
                        // before the multiplication. For example, 50000 by 50000 gives 2500000000,
                        // which would overflow an int.
                        final long[] array = {image.lengthValue};
                        notifyCreate(array, (long) image.getWidth() * image.getHeight());
                        image.lengthValue = array[0];
                    }
                    b = false;
                    return image;
                }
                finally {
                    if (b) {
                        image.close();
                    }
                }
            }
            catch (RuntimeException ex) {
                throw new WrappedException("Image creation failed.", ex);
            }
            catch (Error error) {
                throw new WrappedException("Image creation failed.", error);
            }
            finally {
                if (b) {
                    paint.close();
                }
            }
        }
    }

    /**
     * The success flag b and memoryScope are declared outside the try so that the finally block
     * can release the stream from the registry and close the scope when loading fails.
     */
    private static Image2 loadImage(final OffsetStream offsetStream, final RenderState renderState) {
        boolean b = true;
        MemoryScope memoryScope = null;
        try {
            synchronized (offsetStream.getSyncRoot()) {
                ProgressTracker create = null;
                if (renderState != null && renderState.getHandler() != null) {
                    create = ProgressTracker.create(4);
                    create.setEventHandler(renderState.getHandler());
                }
                reportProgress(create, ProgressKind.Initialization);
                final ImageLoader detectResult = LoaderRegistry.detectResult(offsetStream.getBaseStream(), renderState, false);
                if (detectResult == null) {
                    // No loader recognised the stream, so the base stream is unwrapped and the
                    // load is retried on the inner stream. The result keeps the outer stream in
                    // source so that disposing the image also disposes the outer stream.
                    final Stream unwrap = StreamUnwrapper.unwrap(offsetStream.getBaseStream());
                    if (unwrap != null) {
                        final Image2 loadImage = loadImage(new OffsetStream(unwrap), renderState);
                        loadImage.source = offsetStream;
                        b = false;
                        return loadImage;
                    }
                    throw new UnsupportedFormatException("Cannot open an image. The image file format may be not supported at the moment.");
                }
                else {
                    reportProgress(create, ProgressKind.PreProcessing);
                    // The memory scope comes from the render state and is handed to the loader
                    // only when the loader implements ContextAware.
                    final MemoryScope contextOfTarget = ContextFactory.contextOfTarget(renderState);
                    memoryScope = contextOfTarget;
                    if (TypeHelper.IsInstance(detectResult, ContextAware.class)) {
                        ((ContextAware) detectResult).setContext(contextOfTarget);
                    }
                    reportProgress(create, ProgressKind.Processing);
                    final Image2 load = detectResult.load(offsetStream, renderState);
                    // A loader may leave a different stream container on the image. That container
                    // is disposed, unless it is already disposed, and the caller's OffsetStream
                    // replaces it.
                    if (load.getStreamContainer() != offsetStream) {
                        final OffsetStream streamContainer = load.getStreamContainer();
                        if (streamContainer != null && !streamContainer.isDisposed()) {
                            streamContainer.dispose();
                        }
                        load.setStreamContainer(offsetStream);
                    }
                    // Passing true makes the image own the scope, so the scope is disposed when
                    // the image is released or when its region is replaced later.
                    load.setRegion(contextOfTarget, true);
                    load.progressTracker = create;
                    reportProgress(create, ProgressKind.Finalization);
                    // A null render state counts as not flagged, so the load hook runs in that
                    // case.
                    if (renderState == null || !renderState.isFlagged()) {
                        final long[] array = {load.lengthValue};
                        notifyLoad(array, offsetStream.getBaseStream());
                        load.lengthValue = array[0];
                    }
                    load.modified = false;
                    b = false;
                    return load;
                }
            }
        }
        catch (ValidationException ex) {
            // ValidationException and FormatException2 propagate unchanged. Any other Error or
            // RuntimeException becomes UnsupportedFormatException, and runtime exceptions are
            // logged first.
            throw ex;
        }
        catch (FormatException2 formatException2) {
            throw formatException2;
        }
        catch (Error error) {
            throw new UnsupportedFormatException("Image loading failed.", error);
        }
        catch (RuntimeException t) {
            DebugLog.logThrowable(t);
            throw new UnsupportedFormatException("Image loading failed.", t);
        }
        finally {
            if (b) {
                SynchronizedStreamRegistry.release(offsetStream);
                if (memoryScope != null) {
                    memoryScope.close();
                }
            }
        }
    }

    public abstract int getDepth();

    /**
     * The bounds always start at the empty point and cover the full width and height. Like
     * getSize, this fails once the image is disposed.
     */
    @Override
    public Rectangle2 getBounds() {
        this.checkNotDisposed();
        return new Rectangle2(Point2.getEmpty(), this.getSize());
    }

    public Image2 getParent() {
        return this.parent;
    }

    @Override
    public abstract int getHeight();

    public IBrushCollection getOwner() {
        return this.owner;
    }

    /**
     * Does nothing when the owner is unchanged. Otherwise onOwnerChanging sees the old and new
     * owner before the field changes, and onOwnerChanged sees them after it.
     */
    public void setOwner(final IBrushCollection brushCollection) {
        if (this.owner != brushCollection) {
            final IBrushCollection owner = this.owner;
            this.onOwnerChanging(owner, brushCollection);
            this.owner = brushCollection;
            this.onOwnerChanged(owner, brushCollection);
        }
    }

    public boolean isPremultiplied() {
        return false;
    }

    public Size2 getSize() {
        this.checkNotDisposed();
        return new Size2(this.getWidth(), this.getHeight());
    }

    @Override
    public abstract int getWidth();

    /**
     * Returns the memory limit of the current region, which is root when no region is set.
     */
    public final int getCacheId() {
        return this.getRegion().getMemoryLimit();
    }

    public boolean isMultiFrame() {
        return false;
    }

    public long getMemoryUsage() {
        return 0L;
    }

    public Color2 getPalette() {
        return Color2.getNamedColorC();
    }

    public boolean isModified() {
        return this.modified;
    }

    public void setModified(final boolean modified) {
        this.modified = modified;
    }

    public MemoryScope getRegion() {
        final MemoryScope memoryScope = this.cachedRegion.get();
        if (memoryScope != null) {
            return memoryScope;
        }
        return MemoryScope.root;
    }

    @Override
    public boolean isAlwaysCopy() {
        return this.getRegion().disposeOnce();
    }

    @Override
    public final ProgressTask getOptions() {
        if (this.progressTracker == null) {
            return null;
        }
        return this.progressTracker.getEventHandler();
    }

    @Override
    public final ProgressTracker getProgress() {
        return this.progressTracker;
    }

    /**
     * updates are locked for the whole resize and unlocked in finally, so an exception from
     * resizeCore does not leave them locked.
     */
    public void resize(final int n, final int n2) {
        synchronized (this.syncRoot) {
            try {
                this.lockUpdates(true);
                this.resizeCore(n, n2, 7);
            }
            finally {
                this.unlockUpdates(true);
            }
        }
    }

    public abstract void resizeCore(final int p0, final int p1, final int p2);

    public ImageOptionsBase fromArgs(final Object[] array) {
        return null;
    }

    public abstract void setBitsPerPixel(final int p0);

    /**
     * Saves the whole image by passing an empty rectangle, which saveToSource exempts from its
     * size check.
     */
    public void saveToFile(final String s, final ImageOptionsBase imageOptionsBase) {
        this.saveToFileArea(s, imageOptionsBase, Rectangle2.createEmpty());
    }

    /**
     * Opens the file for reading and writing, saves and flushes, and disposes the file stream
     * whether or not saving succeeds. ValidationException and CorruptDataException pass through,
     * an Error becomes UnsupportedFormatException, and other runtime exceptions become
     * CorruptDataException.
     */
    public void saveToFileArea(final String s, final ImageOptionsBase imageOptionsBase, final Rectangle2 rectangle2) {
        this.checkNotDisposed();
        if (imageOptionsBase == null) {
            throw new ArgumentNullException2("options");
        }
        try {
            final FileStream readWrite = FileHelper.openReadWrite(s);
            try {
                this.saveToSource(readWrite, imageOptionsBase, rectangle2);
                readWrite.flush();
            }
            finally {
                readWrite.dispose();
            }
        }
        catch (ValidationException ex) {
            throw ex;
        }
        catch (Error error) {
            throw new UnsupportedFormatException("Image saving failed.", error);
        }
        catch (CorruptDataException ex2) {
            throw ex2;
        }
        catch (RuntimeException t) {
            throw new CorruptDataException("Image saving failed.", t);
        }
    }

    /**
     * A StreamWrapper is unwrapped and its base stream is written directly. Any other output
     * stream is handed to StreamActions, which calls back with a Stream to save into.
     */
    public void saveToStream(final OutputStream outputStream, final ImageOptionsBase imageOptionsBase) {
        if (outputStream instanceof StreamWrapper) {
            this.saveToSource(((StreamWrapper) outputStream).getBaseStream(), imageOptionsBase, Rectangle2.createEmpty());
        }
        else {
            StreamActions.execute(new StreamAction(outputStream) {
                @Override
                public void execute(final Stream stream) {
                    Image2.this.saveToSource(stream, imageOptionsBase, Rectangle2.createEmpty());
                }
            });
        }
    }

    /**
     * An empty rectangle skips the size check. A non-empty one must have positive width and
     * height.
     */
    public void saveToSource(final Stream stream, final ImageOptionsBase imageOptionsBase, final Rectangle2 validateBounds) {
        this.checkNotDisposed();
        if (imageOptionsBase == null) {
            throw new ArgumentNullException2("optionsBase");
        }
        if (!validateBounds.isEmpty() && (validateBounds.getWidth() <= 0 || validateBounds.getHeight() <= 0)) {
            throw new ArgumentOutOfRangeException2("boundsRectangle", "Rectangle should have positive width and height");
        }
        // Declared outside the try so that the finally block knows whether this call set
        // operationRunning and must clear it.
        int n = 0;
        try {
            synchronized (this.syncRoot) {
                n = (this.isStreamCurrent(stream) ? 1 : 0);
                this.operationRunning = (n != 0);
                // Calls exclusiveEvent.block() while holding syncRoot, before this save counts
                // itself in operationCount.
                this.exclusiveEvent.block();
                if (imageOptionsBase.getHandler() != null) {
                    this.progressTracker = ProgressTracker.create(4);
                    this.progressTracker.setEventHandler(imageOptionsBase.getHandler());
                }
                else if (this.progressTracker != null) {
                    this.progressTracker.setProgress(this.progressTracker.getProgress() + 4);
                    imageOptionsBase.setHandler(this.progressTracker.getEventHandler());
                }
                synchronized (this.operationLock) {
                    // While any save is counted, nonExclusiveEvent stays reset. The finally block
                    // unblocks it once the count drops back to zero or below.
                    if (this.operationCount.incrementAndGet() > 0) {
                        this.nonExclusiveEvent.reset();
                    }
                }
            }
            reportProgress(this.progressTracker, ProgressKind.Initialization);
            final ImageExporter create = ExporterRegistry.create(this, imageOptionsBase);
            if (create == null) {
                throw new ArgumentException2(this.getUnsupportedMessage(imageOptionsBase), "optionsBase");
            }
            // The base prepare returns this image. Subclasses may return a different image to
            // export.
            final Image2 prepare = this.prepare(imageOptionsBase, validateBounds);
            SynchronizedStream instance = null;
            try {
                reportProgress(this.progressTracker, ProgressKind.PreProcessing);
                instance = SynchronizedStreamRegistry.getInstance().acquire(stream);
                synchronized (instance.getSyncRoot()) {
                    // Writing starts at position 0 of the shared stream, under that stream's own
                    // lock.
                    instance.setPosition(0L);
                    prepare.attachStream(instance);
                    reportProgress(this.progressTracker, ProgressKind.Processing);
                    create.save(prepare, instance.toOutputStream(), imageOptionsBase, validateBounds);
                    reportProgress(this.progressTracker, ProgressKind.Finalization);
                    this.updateState(instance);
                }
            }
            finally {
                // Runs even when the export fails, so the registry entry for the stream is
                // released.
                SynchronizedStreamRegistry.getInstance().releaseStream(instance);
            }
        }
        catch (ValidationException ex) {
            throw ex;
        }
        catch (RuntimeException t) {
            throw new CorruptDataException("Image export failed.", t);
        }
        finally {
            synchronized (this.operationLock) {
                if (n != 0) {
                    this.operationRunning = false;
                }
                if (this.operationCount.decrementAndGet() <= 0) {
                    this.nonExclusiveEvent.unblock();
                }
            }
        }
    }

    public Object getTag() {
        return this.tag;
    }

    public void setTag(final Object tag) {
        this.tag = tag;
    }

    public void setParent(final Image2 parent) {
        this.parent = parent;
    }

    /**
     * The old scope is disposed only when the previous call took ownership and the new scope
     * differs. For example, after setRegion(a, true), a call to setRegion(b, false) disposes a and
     * stores b. A later call then leaves b undisposed. Root is stored as null.
     */
    public void setRegion(final MemoryScope memoryScope, final boolean keepRegion) {
        if (this.keepRegion) {
            final MemoryScope getAndSet = this.cachedRegion.getAndSet(ObjectHelper.objectsEqual(memoryScope, MemoryScope.root) ? null : memoryScope);
            if (getAndSet != null && !ObjectHelper.objectsEqual(getAndSet, memoryScope)) {
                getAndSet.dispose();
            }
        }
        else {
            this.cachedRegion.set(ObjectHelper.objectsEqual(memoryScope, MemoryScope.root) ? null : memoryScope);
        }
        this.keepRegion = keepRegion;
    }

    protected boolean supportsOption(final int n) {
        return false;
    }

    protected String getUnsupportedMessage(final ImageOptionsBase imageOptionsBase) {
        return "Cannot save to the specified format as it is not supported at the moment";
    }

    public Image2 getImage() {
        return this;
    }

    /**
     * Walks up the parent chain, so the image counts as locked when it or any ancestor is locked.
     */
    public boolean isLocked() {
        return this.locked || (this.parent != null && this.parent.isLocked());
    }

    protected Rectangle2 clipToSize(final Rectangle2 rectangle2) {
        return clipRectangle(rectangle2, this.getWidth(), this.getHeight());
    }

    protected Image2 prepare(final ImageOptionsBase imageOptionsBase, final Rectangle2 rectangle2) {
        return this;
    }

    protected void onOwnerChanged(final IBrushCollection brushCollection, final IBrushCollection brushCollection2) {
    }

    protected void onOwnerChanging(final IBrushCollection brushCollection, final IBrushCollection brushCollection2) {
    }

    /**
     * Clears the links to the parent and owner, then disposes the region only if this image owns
     * it.
     */
    @Override
    protected void releaseManagedResources() {
        this.parent = null;
        this.owner = null;
        final MemoryScope andSet = this.cachedRegion.getAndSet(null);
        if (andSet != null && this.keepRegion) {
            andSet.dispose();
        }
        // Set only for images loaded through an unwrapped stream. Both the outer stream and its
        // base are disposed.
        if (this.source != null) {
            try {
                this.source.getBaseStream().dispose();
                this.source.dispose();
                final Stream baseStream = this.getStreamContainer().getBaseStream();
                // When the container sits on a SynchronizedStream, the name of the inner file
                // stream is read before disposal so that the file can be deleted afterwards.
                if (baseStream instanceof SynchronizedStream) {
                    final String name = ((FileStream) ((SynchronizedStream) baseStream).getInnerStream()).getName();
                    baseStream.dispose();
                    this.getStreamContainer().dispose();
                    FileHelper.delete(name);
                }
            }
            catch (Throwable t) {
                // cleanup failures are ignored
            }
        }
        super.releaseManagedResources();
    }

    static {
        // Runs once, when the class is initialised.
        new RuntimeInitializer().run();
    }
}
