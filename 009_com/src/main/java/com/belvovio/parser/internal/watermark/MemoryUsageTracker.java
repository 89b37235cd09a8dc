/*
 * Meters unlicensed output and loaded content in megabytes and reports the amounts to
 * BarcodeProduct, keeping a running size record for each top-level browsing context. The private
 * constructor registers factories in NamedRegistry under signature keys. Each factory returns a
 * DisposableFactory object whose callback runs one of the static actions on the captured
 * arguments. Four lists hold per-context size records, surface-to-renderer pairs, streams to skip
 * once, and excluded contexts. All four use weak references, are guarded by lock, and drop entries
 * whose references have died while they are scanned. The hooks exist only after getInstance has
 * run the constructor once.
 */
package com.belvovio.parser.internal.watermark;

import com.belvovio.parser.internal.core.lib.pd.internal.ms.System.Collections.Generic.Future2;
import com.belvovio.parser.internal.core.lib.pd.internal.ms.System.IO.Stream;
import com.belvovio.parser.internal.core.lib.pd.internal.ms.System.IO.StreamWriter;
import com.belvovio.parser.internal.core.lib.pd.internal.ms.System.Disposable;
import com.belvovio.parser.internal.core.lib.pd.internal.ms.System.Callback;
import com.belvovio.parser.internal.html.BoundedStream;
import com.belvovio.parser.internal.html.dom.BrowsingContext;
import com.belvovio.parser.internal.html.HtmlUrl;
import com.belvovio.parser.internal.html.UrlUtil;
import com.belvovio.parser.internal.html.LicenseManager;
import com.belvovio.parser.internal.html.LicenseMode;
import com.belvovio.parser.internal.core.lib.pd.internal.html.dom.HtmlDocument;
import com.belvovio.parser.internal.shaded.vendor.pd.internal.html.net.HttpResponse;
import com.belvovio.parser.internal.c.a.pd.internal.reactive.NamedRegistry;
import com.belvovio.parser.internal.c.a.pd.internal.reactive.Quadruple;
import com.belvovio.parser.internal.c.a.pd.internal.reactive.MutablePair;
import com.belvovio.parser.internal.c.a.pd.internal.reactive.MutableTriple;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Action2;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Action3;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Func1;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Func2;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Func3;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Func4;
import com.belvovio.parser.internal.core.lib.pd.internal.references.WeakRef;
import com.belvovio.parser.internal.core.lib.pd.internal.contexts.ContextTable;
import com.belvovio.parser.internal.core.lib.pd.internal.contexts.ContextEntry;
import com.belvovio.parser.internal.core.lib.pd.internal.disposables.DisposableFactory;
import com.belvovio.parser.internal.core.lib.pd.internal.metering.PaletteChunk;
import com.belvovio.parser.internal.core.lib.pd.internal.metering.BarcodeProduct;
import com.belvovio.parser.internal.core.lib.pd.internal.conversion.ValueConverter;
import com.belvovio.parser.internal.html.rendering.GraphicsSurface;
import com.belvovio.parser.internal.html.rendering.DocumentRenderer;
import com.belvovio.parser.internal.html.rendering.DisposableBase;

/**
 * Lazily created singleton whose work is done by static actions that share the static lists below,
 * so every instance would see the same state.
 */
public class MemoryUsageTracker {
    /**
     * One record per top-level context: a weak reference to it, its accumulated size in megabytes,
     * and a flag set once streamAccountant has subtracted that size from an output, so the size is
     * subtracted at most once until usageUpdater clears the flag.
     */
    private final static Future2<MutableTriple<WeakRef<BrowsingContext>, Double, Boolean>> usageSizes = new Future2<MutableTriple<WeakRef<BrowsingContext>, Double, Boolean>>();
    /**
     * Pairs a drawing surface with the renderer or handler registered for it; renderDispatcher
     * uses the second element as the object passed to licenseCheck.
     */
    private static Future2<MutablePair<WeakRef<GraphicsSurface>, WeakRef<Object>>> rendererPairs = new Future2<MutablePair<WeakRef<GraphicsSurface>, WeakRef<Object>>>();
    /**
     * Streams registered by streamRegistrar; streamAccountant removes one matching entry and skips
     * that pass, so each registration exempts exactly one accounting of the stream.
     */
    private final static Future2<WeakRef<Stream>> streamRefs = new Future2<WeakRef<Stream>>();
    /**
     * Top-level contexts added by contextFlagSetter; while a context is listed, usageRecorder and
     * usageUpdater return without recording or charging anything for it.
     */
    private final static Future2<WeakRef<BrowsingContext>> contextRefs = new Future2<WeakRef<BrowsingContext>>();
    private static MemoryUsageTracker instance;
    /**
     * Single monitor guarding all four lists and the lazy creation of the instance.
     */
    private static Object lock = new Object();
    // True when usage should be counted: not licensed and no exempt context entry for the given objects.
    private static Func2<Object, HtmlDocument, Boolean> licenseCheck = new Func2<Object, HtmlDocument, Boolean>() {
        @Override
        public Boolean apply(Object arg1, HtmlDocument arg2) {
            // Looks up a hash code in ContextTable and matches only an entry whose value is the
            // Integer 2.
            Func1<Integer, Boolean> contextMatcher = new Func1<Integer, Boolean>() {
                @Override
                public Boolean apply(Integer param) {
                    ContextEntry contextEntry = ContextTable.getInstance().lookup(param);
                    if (contextEntry != null && ((Integer) contextEntry.value).intValue() == 2) {
                        return true;
                    }
                    return false;
                }
            };
            // In licensed mode nothing is ever counted, whatever the other arguments are.
            if (LicenseManager.getMode() == LicenseMode.Licensed) {
                return false;
            }
            // The document's own hash, its context's hash and the other object's hash are each
            // checked; any one match exempts the call. Null arguments skip their checks.
            if ((arg2 != null && ((contextMatcher.apply(arg2.hashCode())).booleanValue() || (contextMatcher.apply(arg2.getContext2().hashCode())).booleanValue())) || (arg1 != null && (contextMatcher.apply(arg1.hashCode())).booleanValue())) {
                return false;
            }
            // With no exemption, counting depends only on PaletteChunk reporting the value 1.
            if (PaletteChunk.getValue() == 1) {
                return true;
            }
            return false;
        }
    };
    /**
     * Accounts for one document written to a stream, after the license check passes for that
     * document alone.
     */
    private final static Action2<HtmlDocument, Stream> documentStreamWriter = new Action2<HtmlDocument, Stream>() {
        @Override
        public void accept(HtmlDocument document, Stream outputStream) {
            if (licenseCheck.apply(null, document) == false) {
                return;
            }
            streamAccountant.accept(new HtmlDocument[] { document }, outputStream);
        }
    };

    /**
     * Accounts for documents drawn to a surface. The license check uses the renderer registered
     * for the surface instead of the documents, so a surface with no registered live renderer is
     * never charged.
     */
    private final static Action3<HtmlDocument[], Stream, GraphicsSurface> renderDispatcher = new Action3<HtmlDocument[], Stream, GraphicsSurface>() {
        @Override
  public void accept(HtmlDocument documents[], Stream outputStream, GraphicsSurface surface) {
            synchronized (lock) {
                // Starts false, so the result comes only from a live pair matching the surface. If
                // several pairs match, the last one visited, the one with the lowest index,
                // decides.
                boolean licenseValid = false;
                // Walks backwards so that removeAt does not shift entries that have not yet been
                // visited.
                for (int rendererIndex = rendererPairs.size() - 1; rendererIndex >= 0; rendererIndex--) {
                    MutablePair<WeakRef<GraphicsSurface>, WeakRef<Object>> rendererPair = rendererPairs.get_Item(rendererIndex);
                    // A pair is dropped as soon as either its surface or its renderer has been
                    // collected.
                    if (rendererPair.getFirst().isAlive() && rendererPair.getSecond().isAlive()) {
                        if (surface.equals(rendererPair.getFirst().getTarget())) {
                            Object renderer = rendererPair.getSecond().getTarget();
                            if (renderer != null) {
                                licenseValid = licenseCheck.apply(renderer, null).booleanValue();
                            }
                        }
                    } else {
                        rendererPairs.removeAt(rendererIndex);
                    }
                }
                if (licenseValid == false) {
                    return;
                }
            }
            // Runs outside the lock; streamAccountant takes the lock again for its own scans.
            streamAccountant.accept(documents, outputStream);
        }
    };
    /**
     * Charges an output stream's size in megabytes, less the content already recorded for the
     * top-level contexts of the given documents.
     */
    private final static Action2<HtmlDocument[], Stream> streamAccountant = new Action2<HtmlDocument[], Stream>() {
        @Override
	public void accept(HtmlDocument accountableDocuments[], Stream outpuStream) {
            // For a BoundedStream only its sub-range length counts; a null stream counts as 0
            // bytes.
            BoundedStream boundedStream = ValueConverter.tryCast(outpuStream, BoundedStream.class);
            // Sizes are tracked in megabytes.
            double streamLength = ((double) (boundedStream == null ? (outpuStream != null ? outpuStream.getLength() : 0L) : boundedStream.getSubLength())) / (1024 * 1024);
            // Empty or null outputs stop here. This also guarantees that outpuStream is non-null
            // in the equals call below.
            if (streamLength <= 0) {
                return;
            }
            synchronized (lock) {
                // A registered stream is consumed: its entry is removed and nothing is charged for
                // this pass. Registering the same stream twice therefore skips two passes.
                for (int streamIndex = streamRefs.size() - 1; streamIndex >= 0; streamIndex--) {
                    WeakRef<Stream> streamRef = streamRefs.get_Item(streamIndex);
                    if (streamRef.isAlive()) {
                        if (outpuStream.equals(streamRef.getTarget())) {
                            streamRefs.removeAt(streamIndex);
                            return;
                        }
                    } else {
                        streamRefs.removeAt(streamIndex);
                    }
                }
                // For each live record not yet consumed, checks whether any document's top-level
                // context is the record's context. If so, it subtracts that record's size and
                // marks it consumed.
                for (int accountabilityIndex = usageSizes.size() - 1; accountabilityIndex >= 0; accountabilityIndex--) {
                    MutableTriple<WeakRef<BrowsingContext>, Double, Boolean> accountability = (MutableTriple<WeakRef<BrowsingContext>, Double, Boolean>) usageSizes.get_Item(accountabilityIndex);
                    if (accountability.getFirst().isAlive()) {
                        if (!accountability.getThird().booleanValue()) {
                            for (HtmlDocument document : accountableDocuments) {
                                BrowsingContext topLevelContext2 = document.getContext2();
                                // Empty-bodied loop that climbs parents until it reaches the root
                                // context.
                                for (; topLevelContext2.getParent() != null; topLevelContext2 = topLevelContext2.getParent()) {
                                }
                                if (topLevelContext2.equals(accountability.getFirst().getTarget())) {
                                    // Example: a 5 MB output whose context already recorded 3 MB
                                    // is charged 2 MB; with 8 MB recorded the result is negative,
                                    // and nothing is charged.
                                    streamLength -= accountability.getSecond().doubleValue();
                                    accountability.setThird(true);
                                    // Stops after the first matching document, so one record is
                                    // subtracted at most once per pass.
                                    break;
                                }
                            }
                        }
                    } else {
                        usageSizes.removeAt(accountabilityIndex);
                    }
                }
            }
            if (streamLength > 0) {
                BarcodeProduct.getInstance().addMegabytes(streamLength);
            }
        }
    };
    
    /**
     * Records a context's content using the full length of the stream.
     */
    private final static Action3<HtmlDocument, BrowsingContext, Stream> streamUsageRecorder = new Action3<HtmlDocument, BrowsingContext, Stream>() {
        @Override
        public void accept(HtmlDocument document, BrowsingContext context, Stream stream) {
            usageRecorder.accept(document, context, stream.getLength());
        }
    };
    
    /**
     * Records a context's content using the length of a byte array.
     */
    private final static Action3<HtmlDocument, BrowsingContext, byte[]> bytesUsageRecorder = new Action3<HtmlDocument, BrowsingContext, byte[]>() {
        @Override
        public void accept(HtmlDocument document, BrowsingContext context, byte[] bytes) {
            usageRecorder.accept(document, context, (long) bytes.length);
        }
    };
    
    /**
     * Fills the rest of the response tuple from the response itself (request URL, content MIME
     * type, body bytes), then records the body size for the context's document.
     */
    private final static Action2<BrowsingContext, Quadruple<HttpResponse, HtmlUrl, UrlUtil, byte[]>> responseRecorder = new Action2<BrowsingContext, Quadruple<HttpResponse, HtmlUrl, UrlUtil, byte[]>>() {
        @Override
        public void accept(BrowsingContext context, Quadruple<HttpResponse, HtmlUrl, UrlUtil, byte[]> response) {
            response.setSecond(response.getFirst().getRequest().getUrl());
            response.setThird(response.getFirst().getHeaders().getContentType().getMimeType());
            // A missing body becomes an empty array, which records 0 bytes, so usageRecorder
            // returns before charging.
            response.setFourth(response.getFirst().getBody() == null ? new byte[0] : response.getFirst().getBody().toArray());
            bytesUsageRecorder.accept(context.getDocument(), context, response.getFourth());
        }
    };
    
    /**
     * Adds loaded content to the top-level context's size record. It charges the content as
     * megabytes and also adds byte charges as the running total crosses size buckets.
     */
    private final static Action3<HtmlDocument, BrowsingContext, Long> usageRecorder = new Action3<HtmlDocument, BrowsingContext, Long>() {
        @Override
 public void accept(HtmlDocument document, BrowsingContext browser, Long streamLength) {
            if (licenseCheck.apply(null, document).booleanValue() == false) {
                return;
            }
            // Example: 3,145,728 bytes give 3.0 MB.
            double contextDelta = ((double) streamLength) / (1024 * 1024);
            if (contextDelta <= 0) {
                return;
            }
            // Records are kept per root context, so nested frames add to their root's total.
            for (; browser.getParent() != null; browser = browser.getParent()) {
            }
            double sumSize = 0;
            synchronized (lock) {
                // An excluded context returns here, before any record is touched or anything is
                // charged.
                for (int contextIndex = contextRefs.size() - 1; contextIndex >= 0; contextIndex--) {
                    WeakRef<BrowsingContext> contextRef = contextRefs.get_Item(contextIndex);
		    if (contextRef.isAlive() == true) {
                        if (browser.equals(contextRef.getTarget())) {
                            return;
                        }
                    } else {
                        contextRefs.removeAt(contextIndex);
                    }
                }
                boolean contextInserted = false;
                // An existing record grows by the delta, and sumSize keeps its total from before
                // the call. The consumed flag is left as it was.
                for (int accountabilityIndex = usageSizes.size() - 1; accountabilityIndex >= 0; accountabilityIndex--) {
                    MutableTriple<WeakRef<BrowsingContext>, Double, Boolean> accountability = (MutableTriple<WeakRef<BrowsingContext>, Double, Boolean>) usageSizes.get_Item(accountabilityIndex);
                    if (accountability.getFirst().isAlive() == true) {
                        if (browser.equals(accountability.getFirst().getTarget())) {
                            sumSize = accountability.getSecond();
                            accountability.setSecond(accountability.getSecond() + contextDelta);
                            contextInserted = true;
                        }
                    } else {
                        usageSizes.removeAt(accountabilityIndex);
                    }
                }
                if (contextInserted == false) {
                    // The first content for a context creates a record that has not been consumed.
                    usageSizes.addItem(new MutableTriple<WeakRef<BrowsingContext>, Double, Boolean>(new WeakRef<BrowsingContext>(browser), contextDelta, false));
                }
            }
            // The delta is charged in megabytes for every counted call, independent of the bucket
            // charge below.
            BarcodeProduct.getInstance().addMegabytes(contextDelta);
            // Totals under 20 MB add no byte charge. Totals under 40 MB map to bucket 0 on both
            // sides, so they add nothing either.
            if (sumSize + contextDelta < 20) {
                return;
            }
            // Example: a prior total of 39 MB and a delta of 2 MB compare bucket(41), which is
            // toBucket(1.05, 14), with bucket(39), which is 0.
            Long deltaStorageSize = sizeBucketConverter.apply(sumSize + contextDelta) - sizeBucketConverter.apply(sumSize);
            if (deltaStorageSize > 0) {
                BarcodeProduct.getInstance().addBytes(deltaStorageSize);
            }
        }
    };
    
    /**
     * Replaces a root context's recorded size with the current stream length, rather than adding
     * to it, and clears the consumed flag so that streamAccountant can subtract the new size
     * again.
     */
    private final static Action3<HtmlDocument, BrowsingContext, Stream> usageUpdater = new Action3<HtmlDocument, BrowsingContext, Stream>() {
        @Override
 public void accept(HtmlDocument document, BrowsingContext context, Stream stream) {
            if (licenseCheck.apply(null, document).booleanValue() == false) {
                return;
            }
            // Only root contexts are updated; calls for nested contexts are ignored.
            if (context.getParent() != null) {
                return;
            }
            // A negative length is clamped to 0, but a zero size is still stored, unlike in
            // usageRecorder.
            double contextSize = ((double) stream.getLength()) / (1024 * 1024);
            if (contextSize < 0) {
                contextSize = 0;
            }
            double sumSize = 0;
            synchronized (lock) {
                for (int contextIndex = contextRefs.size() - 1; contextIndex >= 0; contextIndex--) {
                    WeakRef<BrowsingContext> contextRef = contextRefs.get_Item(contextIndex);
		    if (contextRef.isAlive() == true) {
                        if (context.equals(contextRef.getTarget())) {
                            return;
                        }
                    } else {
                        contextRefs.removeAt(contextIndex);
                    }
                }
                boolean contextInserted = false;
                for (int accountabilityIndex = usageSizes.size() - 1; accountabilityIndex >= 0; accountabilityIndex--) {
                    MutableTriple<WeakRef<BrowsingContext>, Double, Boolean> accountability = (MutableTriple<WeakRef<BrowsingContext>, Double, Boolean>) usageSizes.get_Item(accountabilityIndex);
                    if (accountability.getFirst().isAlive() == true) {
                        if (context.equals(accountability.getFirst().getTarget())) {
                            sumSize = accountability.getSecond();
                            accountability.setSecond(contextSize);
                            accountability.setThird(false);
                            contextInserted = true;
                        }
                    } else {
                        usageSizes.removeAt(accountabilityIndex);
                    }
                }
                if (contextInserted == false) {
                    usageSizes.addItem(new MutableTriple<WeakRef<BrowsingContext>, Double, Boolean>(new WeakRef<BrowsingContext>(context), contextSize, false));
                }
            }
            // sumSize is the previous recorded size, or 0 for a new record. Example: for a new
            // record, bucket(0) and bucket(-size) are both 0, and bucket(size)+1 is at least 1, so
            // one unit is added.
            Long deltaSize = sizeBucketConverter.apply(sumSize);
            Long newSize = sizeBucketConverter.apply(sumSize - contextSize);
            Long addedSize = sizeBucketConverter.apply(contextSize) + 1;
            if (addedSize + newSize > deltaSize) {
                BarcodeProduct.getInstance().addBytes(1);
            }
        }
    };
    
    // Maps a size in megabytes to a count of 20 MB units; sizes below 40 MB count as zero.
    private final static Func1<Double, Long> sizeBucketConverter = new Func1<Double, Long>() {
        @Override
        public Long apply(Double contextSize) {
            // Below 40 the result is 0; for example, 60 becomes (60 - 20) / 20 = 2.0 before
            // toBucket is applied.
            if (contextSize < 40L) {
                return 0L;
            } else {
                return ValueConverter.toBucket(((contextSize - 20.0) / 20.0), 14);
            }
        }
    };
    
    /**
     * Adds the root of the given context to the excluded list. It reports through the pair's first
     * element whether the root was newly added (true) or was already listed (false).
     */
    private final static Action2<MutablePair<Boolean, long[]>, BrowsingContext> contextFlagSetter = new Action2<MutablePair<Boolean, long[]>, BrowsingContext>() {
        @Override
        public void accept(MutablePair<Boolean, long[]> indicator, BrowsingContext document) {
            for (; document.getParent() != null; document = document.getParent()) {
            }
            // Set before taking the lock; it is switched back to false only when a live duplicate
            // is found, so no root is listed twice.
            indicator.setFirst(true);
            synchronized (lock) {
                for (int contextIndex = contextRefs.size() - 1; contextIndex >= 0; contextIndex--) {
                    WeakRef<BrowsingContext> contextRef = contextRefs.get_Item(contextIndex);
		    if (contextRef.isAlive() == true) {
                        if (document.equals(contextRef.getTarget())) {
                            indicator.setFirst(false);
                            return;
                        }
                    } else {
                        contextRefs.removeAt(contextIndex);
                    }
                }
                contextRefs.addItem(new WeakRef<BrowsingContext>(document));
            }
        }
    };
    
    /**
     * Removes the root of the given context from the excluded list, along with any dead references
     * found on the way.
     */
    private final static Action2<Long, BrowsingContext> contextRemover = new Action2<Long, BrowsingContext>() {
        @Override
        public void accept(Long indicator, BrowsingContext document) {
            for (; document.getParent() != null; document = document.getParent()) {
            }
            synchronized (lock) {
                // Scans the whole list without stopping early, so every matching entry is removed.
                for (int contextIndex = contextRefs.size() - 1; contextIndex >= 0; contextIndex--) {
                    WeakRef<BrowsingContext> contextRef = contextRefs.get_Item(contextIndex);
		    if (contextRef.isAlive() == true) {
                        if (!document.equals(contextRef.getTarget())) {
                            continue;
                        }
                        contextRefs.removeAt(contextIndex);
                    } else {
                        contextRefs.removeAt(contextIndex);
                    }
                }
            }
        }
    };
    
    /**
     * Registers a stream so that its next accounting in streamAccountant is skipped, after
     * dropping dead stream references.
     */
    private final static Action3<Boolean, Boolean, Stream> streamRegistrar = new Action3<Boolean, Boolean, Stream>() {
        @Override
 public void accept(Boolean arg1, Boolean arg2, Stream stream) {
            synchronized (lock) {
                for (int streamIndex = streamRefs.size() - 1; streamIndex >= 0; streamIndex--) {
                    WeakRef<Stream> streamRef = streamRefs.get_Item(streamIndex);
                    if (streamRef.isAlive() == false) {
                        streamRefs.removeAt(streamIndex);
                    }
                }
                streamRefs.addItem(new WeakRef<Stream>(stream));
            }
        }
    };

    /**
     * Adds a surface-to-renderer pair, after dropping pairs whose surface has been collected. A
     * surface registered again gets an additional pair rather than a replacement.
     */
    private final static Action2<GraphicsSurface, DocumentRenderer> rendererRegistrar = new Action2<GraphicsSurface, DocumentRenderer>() {
        @Override
 public void accept(GraphicsSurface surface, DocumentRenderer renderer) {
            synchronized (lock) {
                for (int rendererIndex = rendererPairs.size() - 1; rendererIndex >= 0; rendererIndex--) {
                    MutablePair<WeakRef<GraphicsSurface>, WeakRef<Object>> rendererPair = rendererPairs.get_Item(rendererIndex);
                    if (!rendererPair.getFirst().isAlive()) {
                        rendererPairs.removeAt(rendererIndex);
                    }
                }
                rendererPairs.add(new MutablePair<WeakRef<GraphicsSurface>, WeakRef<Object>>(new WeakRef<GraphicsSurface>(surface), new WeakRef<Object>(renderer)));
            }
        }
    };
    
    /**
     * Same registration as rendererRegistrar, but for a DisposableBase handler instead of a
     * DocumentRenderer.
     */
    private static Action2<GraphicsSurface, DisposableBase> rendererHandlerRegistrar = new Action2<GraphicsSurface, DisposableBase>() {
        @Override
 public void accept(GraphicsSurface surface, DisposableBase rendererHandler) {
            synchronized (lock) {
                for (int rendererIndex = rendererPairs.size() - 1; rendererIndex >= 0; rendererIndex--) {
                    MutablePair<WeakRef<GraphicsSurface>, WeakRef<Object>> rendererPair = rendererPairs.get_Item(rendererIndex);
                    if (!rendererPair.getFirst().isAlive()) {
                        rendererPairs.removeAt(rendererIndex);
                    }
                }
                rendererPairs.addItem(new MutablePair<WeakRef<GraphicsSurface>, WeakRef<Object>>(new WeakRef<GraphicsSurface>(surface), new WeakRef<Object>(rendererHandler)));
            }
        }
    };
    /**
     * Double-checked lazy creation under lock; the first call runs the constructor and so
     * registers all hooks.
     */
    public static MemoryUsageTracker getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new MemoryUsageTracker();
                }
            }
        }
        return instance;
    }
    
    /**
     * Returns a constant 0, regardless of any recorded state.
     */
    public final long getBaseSize() {
        return 0;
    }
    
    // Hooks are registered under their signature keys and looked up by them elsewhere.
    private MemoryUsageTracker() {
        // Single document written to a stream: returns an object whose callback runs
        // documentStreamWriter on the captured arguments.
        NamedRegistry.register("Func3<Document, Stream, IDisposable>", new Func2<HtmlDocument, Stream, Disposable>() {
            @Override
 public Disposable apply(final HtmlDocument document, final Stream stream) {
                return DisposableFactory.create(new Callback() {
                    @Override
                    public void invoke(Object state) {
                        documentStreamWriter.accept(document, stream);
                    }
                });
            }
        });
        
        // Single document drawn to a surface: the document is wrapped in a one-element array for
        // renderDispatcher.
        NamedRegistry.register("Func4<Document, Stream, IDevice, IDisposable>", new Func3<HtmlDocument, Stream, GraphicsSurface, Disposable>() {
            @Override
 public Disposable apply(final HtmlDocument document, final Stream stream, final GraphicsSurface surface) {
                return DisposableFactory.create(new Callback() {
                    @Override
                    public void invoke(Object state) {
                        renderDispatcher.accept(new HtmlDocument[] { document }, stream, surface);
                    }
                });
            }
        });
        
        // Document list drawn to a surface: the list is copied to an array when the callback runs,
        // not when the object is created.
        NamedRegistry.register("Func4<List<Document>, Stream, IDevice, IDisposable>", new Func3<Future2<HtmlDocument>, Stream, GraphicsSurface, Disposable>() {
            @Override
 public Disposable apply(final Future2<HtmlDocument> documents, final Stream stream, final GraphicsSurface surface) {
                return DisposableFactory.create(new Callback() {
                    @Override
                    public void invoke(Object state) {
                        renderDispatcher.accept(documents.toArray(new HtmlDocument[0]), stream, surface);
                    }
                });
            }
        });
        
        // This key and the one ending in Int16 take the same argument shape. This one adds to the
        // context's total through streamUsageRecorder; the other replaces it through usageUpdater.
        NamedRegistry.register("Func5<Document, BrowsingContext, Stream, Boolean, IDisposable>.System.Int32", new Func4<HtmlDocument, BrowsingContext, Stream, Boolean, Disposable>() {
            @Override
            public Disposable apply(final HtmlDocument document, final BrowsingContext context, final Stream stream, final Boolean isFinalUri) {
                return DisposableFactory.create(new Callback() {
                    @Override
                    public void invoke(Object state) {
                        streamUsageRecorder.accept(document, context, stream);
                    }
                });
            }
        });
        
        // A writer is accounted for by the stream behind it, exactly like the plain stream hook.
        NamedRegistry.register("Func3<Document, StreamWriter, IDisposable>", new Func2<HtmlDocument, StreamWriter, Disposable>() {
            @Override
 public Disposable apply(final HtmlDocument document, final StreamWriter writer) {
                return DisposableFactory.create(new Callback() {
                    @Override
                    public void invoke(Object state) {
                        documentStreamWriter.accept(document, writer.getStream());
                    }
                });
            }
        });
        
        // The two Boolean flags are captured but only the stream reaches streamRegistrar.
        NamedRegistry.register("Func4<Boolean, Boolean, Stream, IDisposable>", new Func3<Boolean, Boolean, Stream, Disposable>() {
            @Override
 public Disposable apply(final Boolean firstFlag, final Boolean secondFlag, final Stream stream) {
                return DisposableFactory.create(new Callback() {
                    @Override
                    public void invoke(Object state) {
                        streamRegistrar.accept(firstFlag, secondFlag, stream);
                    }
                });
            }
        });
        
        // Registers a surface with its DocumentRenderer for later render accounting.
        NamedRegistry.register("Func3<IDevice, Renderer, IDisposable>", new Func2<GraphicsSurface, DocumentRenderer, Disposable>() {
            @Override
 public Disposable apply(final GraphicsSurface surface, final DocumentRenderer renderer) {
                return DisposableFactory.create(new Callback() {
                    @Override
                    public void invoke(Object state) {
                        rendererRegistrar.accept(surface, renderer);
                    }
                });
            }
        });
        
        // Registers a surface with a DisposableBase handler, stored in the same pair list as
        // renderers.
        NamedRegistry.register("Func3<IDevice, RendererBase, IDisposable>", new Func2<GraphicsSurface, DisposableBase, Disposable>() {
            @Override
 public Disposable apply(final GraphicsSurface surface, final DisposableBase rendererHandler) {
                return DisposableFactory.create(new Callback() {
                    @Override
                    public void invoke(Object state) {
                        rendererHandlerRegistrar.accept(surface, rendererHandler);
                    }
                });
            }
        });
        
        // Records raw bytes loaded for a context through bytesUsageRecorder.
        NamedRegistry.register("Func4<Document, BrowsingContext, byte[], IDisposable>", new Func3<HtmlDocument, BrowsingContext, byte[], Disposable>() {
            @Override
 public Disposable apply(final HtmlDocument document, final BrowsingContext context, final byte[] bytes) {
                return DisposableFactory.create(new Callback() {
                    @Override
                    public void invoke(Object state) {
                        bytesUsageRecorder.accept(document, context, bytes);
                    }
                });
            }
        });
        
        // Records an HTTP response; the tuple passed in is filled in by responseRecorder when the
        // callback runs.
        NamedRegistry.register("Func3<BrowsingContext, EditableTuple4<ResponseMessage, Url, MimeType, byte[]>, IDisposable>", new Func2<BrowsingContext, Quadruple<HttpResponse, HtmlUrl, UrlUtil, byte[]>, Disposable>() {
            @Override
 public Disposable apply(final BrowsingContext context, final Quadruple<HttpResponse, HtmlUrl, UrlUtil, byte[]> response) {
                return DisposableFactory.create(new Callback() {
                    @Override
                    public void invoke(Object state) {
                        responseRecorder.accept(context, response);
                    }
                });
            }
        });
        
        // Replaces the root context's size record through usageUpdater instead of adding to it.
        NamedRegistry.register("Func5<Document, BrowsingContext, Stream, Boolean, IDisposable>.System.Int16", new Func4<HtmlDocument, BrowsingContext, Stream, Boolean, Disposable>() {
            @Override
            public Disposable apply(final HtmlDocument document, final BrowsingContext context, final Stream stream, final Boolean isFinalUri) {
                return DisposableFactory.create(new Callback() {
                    @Override
                    public void invoke(Object state) {
                        usageUpdater.accept(document, context, stream);
                    }
                });
            }
        });
        
        // Excludes a context's root; the caller reads the pair's first element to learn whether it
        // was newly added.
        NamedRegistry.register("Func3<EditableTuple<Boolean, long[]>, BrowsingContext, IDisposable>", new Func2<MutablePair<Boolean, long[]>, BrowsingContext, Disposable>() {
            @Override
 public Disposable apply(final MutablePair<Boolean, long[]> indicator, final BrowsingContext context) {
                return DisposableFactory.create(new Callback() {
                    @Override
                    public void invoke(Object state) {
                        contextFlagSetter.accept(indicator, context);
                    }
                });
            }
        });
        
        // Reads both values from the pair when the callback runs and removes the context's root
        // from the excluded list.
        NamedRegistry.register("Func2<EditableTuple<Long, BrowsingContext>, IDisposable>", new Func1<MutablePair<Long, BrowsingContext>, Disposable>() {
            @Override
 public Disposable apply(final MutablePair<Long, BrowsingContext> entry) {
                return DisposableFactory.create(new Callback() {
                    @Override
                    public void invoke(Object state) {
                        contextRemover.accept(entry.getFirst(), entry.getSecond());
                    }
                });
            }
        });
    }
}
