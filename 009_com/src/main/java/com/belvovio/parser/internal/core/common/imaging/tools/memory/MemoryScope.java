/*
 * Manages a tree of memory scopes that hand out typed buffers and plain collections under an
 * optional limit in megabytes. The static root is the top of the tree. Each scope registers its
 * child scopes, its own buffers and its memory-processor buffers, and every change to these
 * happens under the root's monitor followed by root.applyLimits(). That call walks the whole tree,
 * solves for a common per-buffer length and sets each buffer's length so the combined size fits
 * the tightest limit on its path. Collections come from heap arrays when no limit is in effect,
 * and otherwise, or when the heap runs out, from a swap stream that is created lazily.
 */
package com.belvovio.parser.internal.core.common.imaging.tools.memory;

import com.belvovio.parser.internal.graphics.DisposableObject;
import com.belvovio.parser.internal.graphics.OffsetStream;
import com.belvovio.parser.internal.graphics.Rectangle2;
import com.belvovio.parser.internal.runtime.Disposable;
import com.belvovio.parser.internal.io2.Stream;
import com.belvovio.parser.internal.graphics.sources.TextSource;
import com.belvovio.parser.internal.core.engine.imaging.system.Exceptions.ArgumentNullException2;
import com.belvovio.parser.internal.core.engine.imaging.system.Exceptions.ArgumentOutOfRangeException2;
import com.belvovio.parser.internal.core.engine.imaging.system.Exceptions.BaseException;
import com.belvovio.parser.internal.core.engine.imaging.system.Exceptions.OutOfMemoryException2;
import com.belvovio.parser.internal.core.engine.imaging.system.arrays.ByteArrayStorage;
import com.belvovio.parser.internal.core.engine.imaging.system.arrays.FloatArrayStorage;
import com.belvovio.parser.internal.buffer.ByteBuffer2;
import com.belvovio.parser.internal.buffer.ByteRectBuffer;
import com.belvovio.parser.internal.buffer.FloatBuffer;
import com.belvovio.parser.internal.buffer.FloatRectBuffer;
import com.belvovio.parser.internal.buffer.IntBuffer;
import com.belvovio.parser.internal.buffer.IntRectBuffer;
import com.belvovio.parser.internal.buffer.RectBuffer;
import com.belvovio.parser.internal.buffer.ShortRectBuffer;
import com.belvovio.parser.internal.buffer.StreamByteBuffer;
import com.belvovio.parser.internal.buffer.StreamFloatBuffer;
import com.belvovio.parser.internal.buffer.StreamIntList;
import com.belvovio.parser.internal.core.engine.imaging.system.buffers.TypedBuffer;
import com.belvovio.parser.internal.buffer.UnboundedBuffer;
import com.belvovio.parser.internal.core.engine.imaging.system.helpers.GarbageCollector;
import com.belvovio.parser.internal.core.engine.imaging.system.helpers.ListenerReference;
import com.belvovio.parser.internal.core.engine.imaging.system.helpers.TypeResolver;
import com.belvovio.parser.internal.core.engine.imaging.system.intarrays.IntArrayStorage;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.core.engine.imaging.system.math.Solver;
import com.belvovio.parser.internal.c.a.i.t.util2.Console;
import com.belvovio.parser.internal.c.a.i.t.util2.Context;
import com.belvovio.parser.internal.c.a.i.t.util2.DoubleChecks;
import com.belvovio.parser.internal.c.a.i.t.util2.MathHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.TypedHandler;
import com.belvovio.parser.internal.core.port.impl.system.io.DefaultProvider;
import com.belvovio.parser.internal.core.engine.imaging.system.types.DefaultValues;
import com.belvovio.parser.internal.core.engine.imaging.system.types.TypeSizes;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * A scope is disposable. Disposing it detaches it from its parent once, releases its buffers and
 * those of its descendants, and closes its swap stream. All tree-wide bookkeeping locks on root,
 * so a change in one scope re-balances buffers across every scope.
 */
public class MemoryScope extends DisposableObject {
    /**
     * Single top of the tree and the shared lock object. The constructor is private and is called
     * only here and from createChildScope, so root is the only scope with a null parent.
     */
    public static final MemoryScope root = new MemoryScope((MemoryScope)null);
    private final MemoryScope parent;
    /**
     * Children are keyed by their scopeKey and held as weak values, so a child nobody references
     * can vanish before it is disposed; clearCollections purges such entries.
     */
    private final WeakValueCache<Context, MemoryScope> childScopes;
    private final Context scopeKey;
    /**
     * Buffers created through registerBuffer, keyed by each buffer's own context and held weakly.
     */
    private final WeakValueCache<Context, RectBuffer<?>> ownBuffers;
    /**
     * Maps a caller-supplied processor object to the UnboundedBuffer that stands for its share of
     * memory; getRequiredBytes fills it and releaseMemoryProcessor empties it.
     */
    private final SynchronizedMap<Object, RectBuffer<?>> memoryProcessors;
    /**
     * Switched from 0 to 1 by the first onDisposing, so detaching and releasing run at most once.
     */
    private final AtomicInteger attachState;
    /**
     * Limit in megabytes; zero or negative means this scope adds no limit of its own.
     */
    private int memoryLimit;
    /**
     * Created on first swap allocation and shared by every swap-backed collection of this scope;
     * disposed in onDisposed.
     */
    private OffsetStream swapStorage;
    /**
     * Forwarder over listenerRefs, invoked by notifyLimitChanged.
     */
    private final TypedHandler<SizeInfo> limitListeners;
    private final List<WeakReference<TypedHandler<SizeInfo>>> listenerRefs;

    private MemoryScope(MemoryScope parent) {
        // The scope is keyed by the context current at construction; onDisposing compares this key
        // with the root's key.
        this.scopeKey = Context.getCurrent();
        this.attachState = new AtomicInteger(0);
        this.listenerRefs = new ArrayList();
        Context.getCurrent().attach(this.scopeKey);
        this.parent = parent;
        this.childScopes = new WeakValueCache();
        this.ownBuffers = new WeakValueCache();
        this.memoryProcessors = new SynchronizedMap();
        // The forwarder reads the same list that addLimitListener appends to, so listeners added
        // later are still notified.
        this.limitListeners = new ListenerForwarder(this.listenerRefs);
    }

    /**
     * Widens to long before multiplying, so 4096 MB gives 4294967296 rather than an int overflow.
     */
    public static long megabytesToBytes(int megabytes) {
        return (long)megabytes * 1024L * 1024L;
    }

    /**
     * Combines two limits where a non-positive value means no limit. The result is the smaller
     * positive one, or the only positive one, or 0. For example, (0, 100) gives 100, (200, 100)
     * gives 100, (200, 0) gives 200 and (-5, -3) gives 0.
     */
    public static int scaleLimitInt(int outer, int inner) {
        if (outer <= 0) {
            return MathHelper.max(inner, 0);
        } else {
            return inner <= 0 ? outer : MathHelper.min(outer, inner);
        }
    }

    /**
     * Same rule as scaleLimitInt for byte counts, used when a limit in bytes meets a scope's own
     * limit converted from megabytes.
     */
    public static long scaleLimitLong(long outer, long inner) {
        if (outer <= 0L) {
            return MathHelper.max(inner, 0L);
        } else {
            return inner <= 0L ? outer : MathHelper.min(outer, inner);
        }
    }

    /**
     * The list holds WeakReferences, so a listener stays registered only while the caller keeps a
     * strong reference to it. The list monitor is also taken by ListenerForwarder.invoke.
     */
    public synchronized void addLimitListener(TypedHandler<SizeInfo> listener) {
        synchronized(this.listenerRefs) {
            this.listenerRefs.add(new ListenerReference(listener, this.listenerRefs));
        }
    }

    /**
     * Under any effective limit, goes straight to swap so limited scopes keep large arrays off the
     * heap. Otherwise it tries a heap array and falls back to swap only if the JVM throws
     * OutOfMemoryError.
     */
    public ByteBuffer2 allocateByteCollection(int size) {
        if (this.hasMemoryLimit()) {
            return this.allocateSwapByteCollection(size);
        } else {
            try {
                return new ByteArrayStorage(new byte[size]);
            } catch (OutOfMemoryError e) {
                return this.allocateSwapByteCollection(size);
            }
        }
    }

    /**
     * Fails on a disposed scope. Each new collection starts at the current end of the shared swap
     * stream, so if the stream is 4096 bytes long the new buffer is placed at offset 4096.
     */
    private ByteBuffer2 allocateSwapByteCollection(int size) {
        this.throwIfDisposed();
        if (this.swapStorage == null) {
            this.swapStorage = (new TextSource(DefaultProvider.getInstance(), true)).getStream();
        }

        Stream stream = this.swapStorage.getBaseStream();
        long position = stream.getLength();
        stream.setPosition(position);
        return new StreamByteBuffer(size, stream, position);
    }

    public final int getMemoryLimit() {
        return this.memoryLimit;
    }

    /**
     * The root lock keeps limit changes and redistribution from interleaving with allocations. A
     * change between two "no limit" values, such as 0 to -1, is ignored, because the effective
     * limit stays unlimited.
     */
    public final void setMemoryLimit(int limit) {
        synchronized(root) {
            if (limit != this.memoryLimit && (limit > 0 || this.memoryLimit > 0)) {
                this.memoryLimit = limit;
                // Redistribution always starts at root, because a new limit here changes how much
                // every other scope's buffers may keep.
                root.applyLimits();
                // Runs after redistribution, so listeners see the effective limit, which may be
                // tighter than the value just set if an ancestor is stricter.
                this.notifyLimitChanged();
            }

        }
    }

    /**
     * True when this scope or any ancestor has a positive limit.
     */
    public final boolean hasMemoryLimit() {
        return this.getEffectiveLimit() > 0;
    }

    /**
     * Counts only this scope's live own buffers plus its processor entries, not its children's.
     * Redistribution uses a zero count to skip solving for this scope.
     */
    public final int getBufferCount() {
        synchronized(root) {
            return this.ownBuffers.countLive() + this.memoryProcessors.size();
        }
    }

    /**
     * The child is registered under the root lock, so a concurrent redistribution never sees a
     * half-added child.
     */
    public final MemoryScope createChildScope() {
        synchronized(root) {
            MemoryScope child = new MemoryScope(this);
            this.childScopes.put(child.scopeKey, child);
            return child;
        }
    }

    /**
     * Fills with the type's default value from DefaultValues.
     */
    public final <T> TypedBuffer<T> allocateBuffer(Class<T> type, int length, boolean checked) {
        return this.allocateBuffer(type, length, checked, DefaultValues.defaultValueOf(type));
    }


    public final <T> TypedBuffer<T> allocateBuffer(final Class<T> type, final int length, final boolean checked, final T initialValue) {
        // The requested class is mapped through TypeResolver before the buffer is built, so the
        // buffer may hold a different concrete class than the one passed in.
        final Class resolvedType = (new TypeResolver()).resolveType(type);
        // The factory defers construction until registerBuffer holds the root lock.
        return this.<T>registerBuffer(new MemoryScope.BufferFactory<T>() {
            @Override
            public TypedBuffer<T> createBuffer() {
                return new TypedBuffer(resolvedType, Context.getCurrent(), MemoryScope.this, length, checked, initialValue);
            }
        });
    }

    public final ByteRectBuffer allocateSignedByteBuffer(long length) {
        return this.allocateByteBufferWithValue(length, false, (byte)0);
    }

    public final ByteRectBuffer allocateByteBuffer(long length, boolean checked) {
        return this.allocateByteBufferWithValue(length, checked, (byte)0);
    }

    /**
     * The length is an element count, and registration may immediately shrink the buffer's length
     * to fit the current limits.
     */
    public final ByteRectBuffer allocateByteBufferWithValue(final long length, final boolean checked, final Byte initialValue) {
        return (ByteRectBuffer)this.<Byte>registerBuffer(new MemoryScope.BufferFactory<Byte>() {
            public ByteRectBuffer createByteBuffer() {
                return new ByteRectBuffer(Context.getCurrent(), MemoryScope.this, length, checked, initialValue);
            }

            @Override
            public TypedBuffer createBuffer() {
                return this.createByteBuffer();
            }
        });
    }

    public final ByteRectBuffer allocateRectBuffer(final Rectangle2 rect) {
        return this.allocateRectByteBuffer(rect, false, (byte)0);
    }

    public final ByteRectBuffer allocateRectBufferChecked(Rectangle2 rect, boolean checked) {
        return this.allocateRectByteBuffer(rect, checked, (byte)0);
    }

    /**
     * Sizes the buffer from the rectangle instead of from a flat length; registration and limit
     * handling are the same as for length-based buffers.
     */
    public final ByteRectBuffer allocateRectByteBuffer(final Rectangle2 rect, final boolean checked, final byte initialValue) {
        return (ByteRectBuffer)this.<Byte>registerBuffer(new MemoryScope.BufferFactory<Byte>() {
            public ByteRectBuffer createByteBuffer() {
                return new ByteRectBuffer(Context.getCurrent(), MemoryScope.this, rect, checked, Byte.valueOf(initialValue));
            }

            @Override
            public TypedBuffer createBuffer() {
                return this.createByteBuffer();
            }
        });
    }

    public final IntRectBuffer allocateIntBuffer(long length) {
        return this.allocateIntBufferChecked(length, false);
    }

    public final IntRectBuffer allocateIntBufferChecked(long length, boolean checked) {
        return this.allocateIntBufferWithValue(length, checked, 0);
    }

    public final IntRectBuffer allocateIntRectBuffer(Rectangle2 rect) {
        return this.allocateIntRectBufferWithValue(rect, false, 0);
    }

    public IntRectBuffer allocateIntRectBufferChecked(Rectangle2 rect, boolean checked) {
        return this.allocateIntRectBufferWithValue(rect, checked, 0);
    }

    /**
     * Rectangle-sized int buffer, registered and limited like the other typed buffers.
     */
    public IntRectBuffer allocateIntRectBufferWithValue(final Rectangle2 rect, final boolean checked, final Integer initialValue) {
        return (IntRectBuffer)this.<Integer>registerBuffer(new MemoryScope.BufferFactory<Integer>() {
            public IntRectBuffer createIntBuffer() {
                return new IntRectBuffer(Context.getCurrent(), MemoryScope.this, rect, checked, initialValue);
            }

            @Override
            public TypedBuffer createBuffer() {
                return this.createIntBuffer();
            }
        });
    }

    /**
     * All int-buffer overloads end here or in allocateIntRectBufferWithValue, with 0 as the
     * default fill and false as the default check flag.
     */
    public final IntRectBuffer allocateIntBufferWithValue(final long length, final boolean checked, final Integer initialValue) {
        return (IntRectBuffer)this.<Integer>registerBuffer(new MemoryScope.BufferFactory<Integer>() {
            public IntRectBuffer createIntBuffer() {
                return new IntRectBuffer(Context.getCurrent(), MemoryScope.this, length, checked, initialValue);
            }

            @Override
            public TypedBuffer createBuffer() {
                return this.createIntBuffer();
            }
        });
    }

    /**
     * Same heap-or-swap choice as allocateByteCollection, but it writes a console line when the
     * heap allocation fails.
     */
    public final IntBuffer allocateIntCollection(int size) {
        if (this.hasMemoryLimit()) {
            return this.allocateSwapIntCollection(size);
        } else {
            try {
                return new IntArrayStorage(new int[size]);
            } catch (OutOfMemoryError e) {
                Console.writeLine(StringHelper.formatWithArgs("Allocated stream collection of integer with {0} elements", new Object[]{Integer.valueOf(size)}));
                return this.allocateSwapIntCollection(size);
            }
        }
    }

    /**
     * The long size is cast to int for StreamIntList.
     */
    private IntBuffer allocateSwapIntCollection(long size) {
        this.throwIfDisposed();
        if (this.swapStorage == null) {
            this.swapStorage = (new TextSource(DefaultProvider.getInstance(), true)).getStream();
        }

        Stream stream = this.swapStorage.getBaseStream();
        long position = stream.getLength();
        stream.setPosition(position);
        return new StreamIntList((int)size, stream, position);
    }

    /**
     * Registers a float buffer through registerBuffer under the root lock, so it takes part in the
     * next redistribution.
     */
    public final FloatRectBuffer allocateFloatBuffer(final long length, final boolean checked, final float initialValue) {
        return (FloatRectBuffer)this.<Float>registerBuffer(new MemoryScope.BufferFactory<Float>() {
            @Override
            public TypedBuffer<Float> createBuffer() {
                return new FloatRectBuffer(Context.getCurrent(), MemoryScope.this, length, checked, initialValue);
            }
        });
    }

    /**
     * Float variant of the heap-or-swap choice, logging when it falls back after OutOfMemoryError.
     */
    public final FloatBuffer allocateFloatCollection(int size) {
        if (this.hasMemoryLimit()) {
            return this.allocateSwapFloatCollection(size);
        } else {
            try {
                return new FloatArrayStorage(new float[size]);
            } catch (OutOfMemoryError e) {
                Console.writeLine(StringHelper.formatWithArgs("Allocated stream collection of float with {0} elements", new Object[]{Integer.valueOf(size)}));
                return this.allocateSwapFloatCollection(size);
            }
        }
    }

    /**
     * Appends a float collection at the end of the shared swap stream, creating the stream if
     * needed.
     */
    private FloatBuffer allocateSwapFloatCollection(long size) {
        this.throwIfDisposed();
        if (this.swapStorage == null) {
            this.swapStorage = (new TextSource(DefaultProvider.getInstance(), true)).getStream();
        }

        Stream stream = this.swapStorage.getBaseStream();
        long position = stream.getLength();
        stream.setPosition(position);
        return new StreamFloatBuffer((int)size, stream, position);
    }

    /**
     * Copies count bytes starting at offset in source into a new collection. Counts above
     * Integer.MAX_VALUE cannot be a Java array, so they go to swap directly, as do all copies
     * under a limit. A count of 0 yields an empty array copy.
     */
    public final ByteBuffer2 copyCollection(ByteBuffer2 source, long offset, long count) {
        if (source == null) {
            throw new ArgumentNullException2("collection", "Source collection is null.");
        } else if (offset < 0L) {
            throw new ArgumentOutOfRangeException2("offset", "offset is less than the lower bound of specified collection.");
        } else if (count < 0L) {
            throw new ArgumentOutOfRangeException2("count", "count is less than zero.");
        } else if (this.hasMemoryLimit() || count > 2147483647L) {
            return this.copyCollectionToSwap(source, offset, count);
        } else {
            try {
                // The (int) cast is safe here, because counts above Integer.MAX_VALUE were routed
                // to swap above.
                ByteArrayStorage copy = new ByteArrayStorage(new byte[(int)count]);
                ByteRectBuffer.copyRange(source, offset, copy, 0L, count);
                return copy;
            } catch (NegativeArraySizeException e) {
                // The logged figure is the source's total length, not count.
                Console.writeLine(StringHelper.formatWithArgs("Allocated stream collection of byte with {0} elements (copying)", new Object[]{Long.valueOf(source.getLength())}));
                return this.copyCollectionToSwap(source, offset, count);
            } catch (OutOfMemoryError e) {
                Console.writeLine(StringHelper.formatWithArgs("Allocated stream collection of byte with {0} elements (copying)", new Object[]{Long.valueOf(source.getLength())}));
                return this.copyCollectionToSwap(source, offset, count);
            }
        }
    }

    private ByteBuffer2 copyCollectionToSwap(ByteBuffer2 source, long offset, long count) {
        this.throwIfDisposed();
        if (this.swapStorage == null) {
            this.swapStorage = (new TextSource(DefaultProvider.getInstance(), true)).getStream();
        }

        Stream stream = this.swapStorage.getBaseStream();
        long position = stream.getLength();
        stream.setPosition(position);
        // The stream buffer receives the source range and writes it at the end of the swap stream.
        return new StreamByteBuffer(source, offset, count, stream, position);
    }

    public final ShortRectBuffer allocateShortBuffer(long length) {
        return this.allocateShortBufferChecked(length, false);
    }

    public final ShortRectBuffer allocateShortBufferChecked(long length, boolean checked) {
        return this.allocateShortBufferWithValue(length, checked, (short)0);
    }

    /**
     * All short-buffer overloads end here, with 0 as the default fill.
     */
    public final ShortRectBuffer allocateShortBufferWithValue(final long length, final boolean checked, final short initialValue) {
        return (ShortRectBuffer)this.<Short>registerBuffer(new MemoryScope.BufferFactory<Short>() {
            public ShortRectBuffer createShortBuffer() {
                return new ShortRectBuffer(Context.getCurrent(), MemoryScope.this, length, checked, initialValue);
            }

            @Override
            public TypedBuffer createBuffer() {
                return this.createShortBuffer();
            }
        });
    }

    /**
     * Returns how many elements of the given type the processor may use, with 0 meaning none. An
     * available value of 0 means no limit applies, and then count is returned unchanged. Otherwise
     * count is halved until it fits. For example, with 1000 elements of 4 bytes and 1500 bytes
     * available, 4000 > 1500 gives 500, 2000 > 1500 gives 250, and 1000 fits, so the result is
     * 250.
     */
    public final <T> long fitCountToMemory(Class<T> type, long count, Object memoryProcessor) {
        long available = this.getRequiredBytes(memoryProcessor);
        if (available == 0L) {
            return count;
        } else {
            int elementSize = TypeSizes.byteSize(type);

            // Halve the count until it fits; give up once a single element does not fit
            for (; count * (long)elementSize > available; count /= 2L) {
                // A count of 1 that still does not fit means even one element is too large, so the
                // processor's reservation is dropped before returning 0.
                if (count <= 1L) {
                    this.releaseMemoryProcessor(memoryProcessor);
                    return 0L;
                }
            }

            return count;
        }
    }

    /**
     * The rectangle keeps its x and y, and only its size is reduced. For example, at 100x80 with 4
     * bytes per pixel and 8000 bytes available, height goes 80 to 40 (16000 bytes) to 20 (8000
     * bytes), giving 100x20. Height reaches 1 before width starts to halve.
     */
    public Rectangle2 fitRectToMemory(int bytesPerPixel, Rectangle2 rect, Object memoryProcessor) {
        long available = this.getRequiredBytes(memoryProcessor);
        if (available == 0L) {
            return rect;
        } else {
            int width = rect.getWidth();
            int height = rect.getHeight();

            // Halve the height first, then the width, until the area fits
            while ((long)width * height * bytesPerPixel > available) {
                if (height > 1) {
                    height /= 2;
                    continue;
                }

                // With both sides at 1 and still over budget, nothing fits, so the reservation is
                // dropped and an empty rectangle is returned.
                if (width <= 1) {
                    this.releaseMemoryProcessor(memoryProcessor);
                    return Rectangle2.createEmpty();
                }

                width /= 2;
            }

            return new Rectangle2(rect.getX(), rect.getY(), width, height);
        }
    }

    /**
     * Returns the byte length currently granted to the processor, or 0 when no limit is in effect.
     * On first use the processor gets an UnboundedBuffer registered under it. applyLimits then
     * sets that buffer's length to its share, so the returned value depends on the other buffers
     * in the tree.
     */
    public final long getRequiredBytes(Object memoryProcessor) {
        if (memoryProcessor == null) {
            throw new ArgumentNullException2("memoryProcessor");
        } else if (this.getEffectiveLimit() <= 0) {
            return 0L;
        } else {
            synchronized(root) {
                // A processor already registered keeps its existing buffer, so repeated calls
                // return its current length without redistributing.
                RectBuffer existing = (RectBuffer)this.memoryProcessors.getUnlocked(memoryProcessor);
                if (existing != null) {
                    return existing.getLength();
                } else {
                    RectBuffer buffer = new UnboundedBuffer(Context.getCurrent(), this);
                    this.memoryProcessors.put(memoryProcessor, buffer);

                    try {
                        root.applyLimits();
                        return buffer.getLength();
                    } catch (OutOfMemoryException2 e) {
                        buffer.dispose();
                        throw e;
                    }
                }
            }
        }
    }

    /**
     * Unknown processors are ignored. Removing a known one frees its share, and limits are
     * reapplied so the remaining buffers can grow.
     */
    public final void releaseMemoryProcessor(Object memoryProcessor) {
        if (memoryProcessor == null) {
            throw new ArgumentNullException2("memoryProcessor");
        } else {
            synchronized(root) {
                if (!this.memoryProcessors.containsKey(memoryProcessor)) {
                    return;
                }

                this.memoryProcessors.remove(memoryProcessor);
                synchronized(root) {
                    root.applyLimits();
                }

            }
        }
    }

    /**
     * Walks up to the root and combines each level with scaleLimitInt. For example, a parent limit
     * of 512 and an own limit of 0 give 512, and 512 with 256 gives 256.
     */
    public final int getEffectiveLimit() {
        return this.parent == null ? this.memoryLimit : scaleLimitInt(this.parent.getEffectiveLimit(), this.memoryLimit);
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append(StringHelper.formatWithArgs("Scope memory limit: {0} Mb, number of own buffers: {1}", new Object[]{Integer.valueOf(this.getEffectiveLimit()), Integer.valueOf(this.ownBuffers.countLive())}));
        Iterator iterator = this.childScopes.values().iterator();

        try {
            while(iterator.hasNext()) {
                MemoryScope child = (MemoryScope)iterator.next();
                if (!child.isDisposed()) {
                    builder.append("\n\t").append(child);
                }
            }
        } finally {
            if (TypeHelper.isInstanceOf(iterator, Disposable.class)) {
                ((Disposable)iterator).dispose();
            }

        }

        return builder.toString();
    }

    /**
     * Looks for the buffer whose context matches. It checks this scope's own buffers first, then
     * its processor buffers, then each child recursively, stopping at the first match. It returns
     * false when no scope in this subtree holds it.
     */
    public final boolean releaseScopeBuffer(Context context) {
        synchronized(root) {
            if (this.ownBuffers.remove2(context)) {
                root.applyLimits();
                return true;
            } else {
                Object key = null;
                Iterator iterator = this.memoryProcessors.iterator();

                while(iterator.hasNext()) {
                    Map.Entry entry = (Map.Entry)iterator.next();
                    if (((RectBuffer)entry.getValue()).getContext().equals(context)) {
                        key = entry.getKey();
                        break;
                    }
                }

                if (key != null) {
                    // A processor-buffer match returns the removal result directly.
                    return this.memoryProcessors.remove(key);
                } else {
                    iterator = this.childScopes.values().iterator();

                    MemoryScope child;
                    do {
                        if (!iterator.hasNext()) {
                            return false;
                        }

                        child = (MemoryScope)iterator.next();
                    } while(!child.releaseScopeBuffer(context));

                    root.applyLimits();
                    return true;
                }
            }
        }
    }

    /**
     * (max - total + free) / max is the fraction of the maximum heap not yet in use. For example,
     * max 1000 MB, total 900 MB and free 100 MB give 0.2, which is below 0.3, so a collection
     * runs, but only when a limit applies to this scope.
     */
    public final void collectIfLowMemory() {
        Runtime runtime = Runtime.getRuntime();
        if ((double)(runtime.maxMemory() - runtime.totalMemory() + runtime.freeMemory()) / (double)runtime.maxMemory() < 0.3D && this.getEffectiveLimit() > 0) {
            GarbageCollector.collect();
        }

    }

    @Override
    protected void onDisposed() {
        if (this.swapStorage != null) {
            this.swapStorage.dispose();
        }

        Iterator childIterator = this.childScopes.values().iterator();

        Iterator bufferIterator;
        try {
            while(childIterator.hasNext()) {
                MemoryScope child = (MemoryScope)childIterator.next();
                child.dispose();
            }
        } finally {
            if (TypeHelper.isInstanceOf(childIterator, Disposable.class)) {
                ((Disposable)childIterator).dispose();
            }

        }

        bufferIterator = this.ownBuffers.values().iterator();

        try {
            while(bufferIterator.hasNext()) {
                RectBuffer buffer = (RectBuffer)bufferIterator.next();
                buffer.dispose();
            }
        } finally {
            if (TypeHelper.isInstanceOf(bufferIterator, Disposable.class)) {
                ((Disposable)bufferIterator).dispose();
            }

        }

        super.onDisposed();
    }

    @Override
    protected void onDisposing() {
        if (this.scopeKey.equals(root.scopeKey)) {
            return;
        }

        if (this.attachState.getAndSet(1) == 0) {
            this.parent.detachChildScope(this);
            this.releaseAllBuffers();
        }

        super.onDisposing();
    }

    /**
     * Creating, registering and rebalancing all happen under the root lock. The new buffer gets
     * its length from the same applyLimits pass that shrinks the others. If that pass throws
     * OutOfMemoryError, the buffer is disposed before rethrowing.
     */
    private <T> TypedBuffer<T> registerBuffer(MemoryScope.BufferFactory<T> factory) {
        synchronized(root) {
            TypedBuffer buffer = (TypedBuffer)factory.createBuffer();
            this.ownBuffers.put(buffer.getContext(), buffer);

            try {
                root.applyLimits();
            } catch (OutOfMemoryError e) {
                buffer.dispose();
                throw e;
            }

            return buffer;
        }
    }

    /**
     * Removes the child and rebalances, so the memory the child held returns to the rest of the
     * tree.
     */
    private void detachChildScope(MemoryScope child) {
        synchronized(root) {
            this.childScopes.remove2(child.scopeKey);
            root.applyLimits();
        }
    }

    /**
     * Disposes this scope's own buffers, then releases every descendant's buffers, and finally
     * forgets the children. Processor buffers are not touched here.
     */
    private void releaseAllBuffers() {
        synchronized(root) {
            Iterator iterator = this.ownBuffers.values().iterator();

            while(iterator.hasNext()) {
                RectBuffer buffer = (RectBuffer)iterator.next();
                this.ownBuffers.remove2(buffer.getContext());
                buffer.dispose();
            }

            this.ownBuffers.clear();
            iterator = this.childScopes.values().iterator();

            while(iterator.hasNext()) {
                MemoryScope child = (MemoryScope)iterator.next();
                child.releaseAllBuffers();
            }

            this.childScopes.clear();
        }
    }

    /**
     * Total bytes the subtree would use if each scope with buffers received the given rate, capped
     * by that scope's limit in bytes. For example, rate 50 MB under a 20 MB limit counts 20 MB.
     * Children apply their own limit combined with this one. The solver inverts this sum against
     * the limit.
     */
    private double redistributeToChildren(double rate, int limit) {
        double total = 0.0D;
        if (this.getBufferCount() > 0) {
            total = MathHelper.min(megabytesToBytes(limit), rate);
        }

        Iterator iterator = this.childScopes.values().iterator();

        try {
            while(iterator.hasNext()) {
                MemoryScope child = (MemoryScope)iterator.next();
                total += child.redistributeToChildren(rate, scaleLimitInt(limit, child.memoryLimit));
            }
        } finally {
            if (TypeHelper.isInstanceOf(iterator, Disposable.class)) {
                ((Disposable)iterator).dispose();
            }

        }

        return total;
    }

    /**
     * Sums what this scope's own buffers would take at the given rate. A buffer with a negative
     * maximum length takes the full rate, and any other is capped at its maximum. For example, at
     * rate 100, buffers with maxima 40 and -1 sum to 140.
     */
    private double sumBufferWeights(double rate) {
        double total = 0.0D;
        Iterator iterator = this.ownBuffers.values().iterator();

        try {
            while(iterator.hasNext()) {
                RectBuffer buffer = (RectBuffer)iterator.next();
                long maxLength = buffer.getMaxLength();
                if (maxLength < 0L) {
                    total += rate;
                } else {
                    total += MathHelper.min((double)maxLength, rate);
                }
            }
        } finally {
            if (TypeHelper.isInstanceOf(iterator, Disposable.class)) {
                ((Disposable)iterator).dispose();
            }

        }

        return total;
    }

    /**
     * Combines the byte limit handed down with this scope's own limit. The combined value is both
     * the target for sizing this scope's buffers and what its children receive.
     */
    private void redistributeLimit(long limit) {
        long scopeLimit = scaleLimitLong(limit, megabytesToBytes(this.memoryLimit));
        if (this.getBufferCount() > 0) {
            // The rate solved from this scope's buffer weights becomes the common length set on
            // every buffer here.
            this.shrinkBuffers(TypeHelper.toLong(this.solveRedistributionRate(scopeLimit)));
        }

        Iterator iterator = this.childScopes.values().iterator();

        try {
            while(iterator.hasNext()) {
                MemoryScope child = (MemoryScope)iterator.next();
                child.redistributeLimit(scopeLimit);
            }
        } finally {
            if (TypeHelper.isInstanceOf(iterator, Disposable.class)) {
                ((Disposable)iterator).dispose();
            }

        }

    }

    /**
     * Searches for a per-buffer rate whose weights match the limit. If the solver's result is
     * invalid, it uses the limit itself as the rate, provided the weights at that rate do not
     * exceed the limit; otherwise it throws with the scope tree in the message.
     */
    private double solveRedistributionRate(long limit) {
        double rate = Solver.solve(new Solver.Function() {
            @Override
            public double evaluate(double value) {
                return MemoryScope.this.sumBufferWeights(value);
            }
        }, 10.0D, (double)limit, (double)limit, 10.0D);
        if (DoubleChecks.isInvalid(rate)) {
            rate = (double)limit;
            if (this.sumBufferWeights(rate) > (double)limit) {
                throw new BaseException(StringHelper.formatWithArgs("Error in the redistribution of memory between buffers.\nDesired limit value: {0} Mb;\nMemMgr scope:\n{1}", new Object[]{Long.valueOf(limit), this}));
            }
        }

        return rate;
    }

    /**
     * Starting with parent limit 0 means the root's own limit, if any, is the outermost one.
     */
    private void applyLimits() {
        this.redistributeChildLimits(0);
    }

    /**
     * The limit is held in an array so the anonymous solver function can read it. The first scope
     * on a path with both a positive combined limit and buffers of its own solves a rate for its
     * whole subtree and hands it down through redistributeLimit. Scopes above that point set their
     * own buffers' length to 0 and pass the combined limit to their children.
     */
    private void redistributeChildLimits(int parentLimit) {
        final int[] limit = new int[]{scaleLimitInt(this.memoryLimit, parentLimit)};
        if (limit[0] > 0 && this.getBufferCount() != 0) {
            final long limitBytes = megabytesToBytes(limit[0]);
            double rate = Solver.solve(new Solver.Function() {
                @Override
                public double evaluate(double value) {
                    return MemoryScope.this.redistributeToChildren(value, limit[0]);
                }
            }, 10.0D, (double)megabytesToBytes(65536), (double)limitBytes, 10.0D);
            if (DoubleChecks.isInvalid(rate)) {
                rate = (double)megabytesToBytes(65536);
                if (this.redistributeToChildren(rate, limit[0]) > (double)limitBytes) {
                    throw new BaseException(StringHelper.formatWithArgs("Error in the redistribution of memory.\nDesired limit value: {0} Mb;\nMemMgr scope:\n{1}", new Object[]{Integer.valueOf(limit[0]), this}));
                }
            }

            this.redistributeLimit(TypeHelper.toLong(rate));
            // Runs after each solved pass, dropping entries whose buffers or child scopes have
            // already been garbage-collected.
            this.clearCollections();
        } else {
            this.shrinkBuffers(0L);
            Iterator iterator = this.childScopes.values().iterator();

            try {
                while(iterator.hasNext()) {
                    MemoryScope child = (MemoryScope)iterator.next();
                    child.redistributeChildLimits(limit[0]);
                }
            } finally {
                if (TypeHelper.isInstanceOf(iterator, Disposable.class)) {
                    ((Disposable)iterator).dispose();
                }

            }

        }
    }

    /**
     * Sets the same length on every non-disposed own buffer and processor buffer of this scope;
     * children are not visited.
     */
    private void shrinkBuffers(long length) {
        Iterator iterator = this.ownBuffers.values().iterator();

        RectBuffer buffer;
        while(iterator.hasNext()) {
            buffer = (RectBuffer)iterator.next();
            if (!buffer.isDisposed()) {
                buffer.setLength(length);
            }
        }

        iterator = this.memoryProcessors.values().iterator();

        while(iterator.hasNext()) {
            buffer = (RectBuffer)iterator.next();
            if (!buffer.isDisposed()) {
                buffer.setLength(length);
            }
        }

    }

    private void clearCollections() {
        this.ownBuffers.purgeCollected();
        this.childScopes.purgeCollected();
    }

    /**
     * Sends the effective limit to this scope's listeners, then recurses so each descendant
     * reports its own effective limit.
     */
    private void notifyLimitChanged() {
        if (this.limitListeners != null) {
            this.limitListeners.invoke(this, new SizeInfo(this.getEffectiveLimit()));
        }

        Iterator iterator = this.childScopes.values().iterator();

        try {
            while(iterator.hasNext()) {
                MemoryScope child = (MemoryScope)iterator.next();
                child.notifyLimitChanged();
            }
        } finally {
            if (TypeHelper.isInstanceOf(iterator, Disposable.class)) {
                ((Disposable)iterator).dispose();
            }

        }

    }

    /**
     * Fans one event out to every still-reachable listener in the shared list, skipping references
     * whose listener has been collected. Iteration holds the list lock, so it cannot interleave
     * with addLimitListener.
     */
    static class ListenerForwarder extends TypedHandler<SizeInfo> {

        final List<WeakReference<TypedHandler<SizeInfo>>> refs;

        ListenerForwarder(List<WeakReference<TypedHandler<SizeInfo>>> refs) {
            this.refs = refs;
        }

        @Override
        public void invoke(Object sender, SizeInfo args) {
            synchronized(this.refs) {
                Iterator iterator = this.refs.iterator();

                while(true) {
                    if (!iterator.hasNext()) {
                        break;
                    }

                    WeakReference reference = (WeakReference)iterator.next();
                    TypedHandler handler = (TypedHandler)reference.get();
                    if (handler != null) {
                        handler.invoke(sender, args);
                    }
                }
            }

        }
    }

    /**
     * Lets registerBuffer build the concrete buffer while it holds the root lock.
     */
    private interface BufferFactory<T> {
        TypedBuffer<T> createBuffer();
    }
}
