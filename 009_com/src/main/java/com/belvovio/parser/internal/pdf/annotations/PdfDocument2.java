/*
 * Wraps a PDF engine object (pdfCore) as a document and builds the page, resource, outline, form
 * and metadata collections that hang off it. Each public constructor resets the calling thread's
 * render-scope depth, wires the change-event dispatcher, creates pdfCore from a file, a stream or
 * a blank version, and then calls initialize, which needs pdfCore already set. Static license
 * helpers combine global license state, a per-thread render-scope counter and per-document license
 * info to block page or item indexes above 4. Page font sets are cached by object number until
 * dispose tears everything down.
 */
package com.belvovio.parser.internal.pdf.annotations;

import com.belvovio.parser.internal.pdf.internal.engine.PdfValues;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

public abstract class PdfDocument2 extends DocumentBase implements PdfDocument3
{

    /**
     * Used by isInRenderScope and dispose to log swallowed exceptions at INFO level rather than
     * rethrowing them.
     */
    private static final Logger logger = com.belvovio.parser.internal.pdf.internal.engine.LoggerFactory.getLogger(PdfDocument2.class.getName());

    /**
     * Callback type for font-change notifications; FontChangeEvent stores a list of these and
     * relays one font definition string to each entry.
     */
    public abstract static class FontChangeHandler extends com.belvovio.parser.internal.pdf.internal.ms.System.DelegateBase
    {
        public abstract void invoke(String fontDef);
    }

    /**
     * Callback receiving two Font2 values; the document's changeEvent list holds these and
     * changeHandler relays each fireChange call to every entry in the list.
     */
    public abstract static class ChangeHandler extends com.belvovio.parser.internal.pdf.internal.ms.System.DelegateBase
    {
        public abstract void onChange(Font2 f1, Font2 f2);
    }

    /**
     * Multicast wrapper: handler is a dispatcher built inside the handler list's instance
     * initializer, so firing it walks every registered FontChangeHandler in list order.
     */
    static class FontChangeEvent
    {
        private FontChangeHandler handler;
        /**
         * The anonymous subclass's initializer block runs while the list is being built, which is
         * what assigns the enclosing event's handler field before the constructor body adds the
         * first entry.
         */
        final com.belvovio.parser.internal.pdf.internal.util.HandlerList<FontChangeHandler> handlers = new com.belvovio.parser.internal.pdf.internal.util.HandlerList<FontChangeHandler>()
        {
            {
                // The dispatcher reads the list's items at call time, so handlers added after
                // construction are also reached.
                FontChangeEvent.this.handler = new FontChangeHandler()
                {
                    @Override
                    public void invoke(String oldFontDef)
                    {
                        for (Iterator iterator = items.iterator(); iterator.hasNext(); )
                        {
                            FontChangeHandler current = (FontChangeHandler) iterator.next();
                            current.invoke(oldFontDef);
                        }
                    }
                };
            }
        };

        /**
         * handler is always the dispatcher set during field initialization, never the constructor
         * argument, so this fans out to every handler added so far.
         */
        void fireFontChanged(String fontDef)
        {
            handler.invoke(fontDef);
        }

        /**
         * Field initializers run before this body, so the dispatcher already exists when the first
         * handler is added.
         */
        FontChangeEvent(FontChangeHandler handler)
        {
            handlers.add(handler);
        }
    }

    /**
     * Byte view that pulls raw bytes from a factory-created source through a ByteEncoder; the
     * document exposes one instance through getByteSource.
     */
    private static class ByteSource implements com.belvovio.parser.internal.pdf.internal.streams.ByteSourceView
    {
        private final com.belvovio.parser.internal.pdf.internal.streams.ByteSourceHandle source;
        private final com.belvovio.parser.internal.pdf.internal.encoding.ByteEncoder encoder;

        /**
         * The encoder is seeded with the first byte read from the source, so later nextByte calls
         * return encoder output rather than raw source bytes.
         */
        public ByteSource()
        {
            source = com.belvovio.parser.internal.pdf.internal.factory.PdfObjectFactory.createSource();
            encoder = new com.belvovio.parser.internal.pdf.internal.encoding.ByteEncoder();
            encoder.init(source.nextByte());
        }

        @Override
        public byte nextByte()
        {
            return encoder.nextByte();
        }
    }

    /**
     * Relays graphics-state change notifications back to the owning document; createGraphicsState
     * passes one of these into GraphicsStateImpl.
     */
    private static class DocumentEventAdapter implements ChangeListener
    {
        private final PdfDocument3 document;

        public DocumentEventAdapter(PdfDocument3 document)
        {
            this.document = document;
        }

        /**
         * The cast assumes the wrapped PdfDocument3 is a PdfDocument2; createGraphicsState always
         * passes this, so the cast holds for adapters built there.
         */
        @Override
        public void fireChange(Font2 font1, Font2 font2)
        {
            ((PdfDocument2) document).fireChange(font1, font2);
        }

        @Override
        public boolean hasChangeHandlers()
        {
            return ((PdfDocument2) document).hasChangeHandlers();
        }
    }

    private PageCollection elements;
    private ColorSpaceBase metadata;
    private ResourceCollection resources;
    private FormFieldActions drawing;
    private FormFieldCollection outlines;
    private DocumentInfo2 documentInfo;
    /**
     * Stays empty for stream and blank-document constructors; only the filename constructors
     * assign it.
     */
    private String fileName = com.belvovio.parser.internal.pdf.internal.ms.System.StringUtils.EMPTY;
    private PageTree pageTree = null;
    private FieldRefFilter layers = null;
    /**
     * Maps a page object number to its cached FontSet; removeCachedPage stores null under the key
     * instead of removing it, so a later lookup returns null either way.
     */
    private com.belvovio.parser.internal.pdf.internal.collections.ContentStreamDict<Integer, FontSet> pageCache = new com.belvovio.parser.internal.pdf.internal.collections.ContentStreamDict<Integer, FontSet>();
    /**
     * Decides whether dispose closes the engine's underlying stream: filename constructors set it
     * true, stream constructors false, and the version constructor leaves the initializer value
     * true.
     */
    private boolean ownsStream = true;
    private FontOptions.Mode textState;
    private PageUtils pageState = null;

    private boolean dirty;

    private DestinationIterable layout;

    private boolean loaded = true;

    private boolean initialized = false;

    EventSink eventSink;

    boolean busy = false;

    private boolean locked = false;

    private List<com.belvovio.parser.internal.pdf.internal.foundation.rendering.RenderItem> renderItems;

    /**
     * Dictionary from long keys to long values, created empty with the document.
     */
    private com.belvovio.parser.internal.pdf.internal.ms.System.Collections.Generic.Dictionary<Long, Long> offsets = new com.belvovio.parser.internal.pdf.internal.ms.System.Collections.Generic.Dictionary<Long, Long>();

    final void setRenderItems(List<com.belvovio.parser.internal.pdf.internal.foundation.rendering.RenderItem> renderItems)
    {
        this.renderItems = renderItems;
    }

    /**
     * Process-wide check: true when the license manager reports Licensed or the runtime license
     * mode equals 1; per-document license info is not consulted here.
     */
    static boolean hasLicense()
    {
        return LicenseManager.getState() == LicenseStatus.Licensed
                || com.belvovio.parser.internal.pdf.internal.runtime.LicenseHelper.getMode() == 1;
    }

    /**
     * Resolves the license for this instance in priority order: explicit license info, then a
     * nonzero licenseId, then the global state.
     */
    boolean hasInstanceLicense()
    {
        // With license info present, a status value of 2 is enough on its own, in addition to the
        // two global conditions.
        if (getLicenseInfo() != null)
        {
            int status = (Integer) getLicenseInfo().getValue();
            return LicenseManager.getState() == LicenseStatus.Licensed
                    || com.belvovio.parser.internal.pdf.internal.runtime.LicenseHelper.getMode() == 1 || status == 2;
        }
        // A nonzero id consults only that id's state, so the runtime mode-1 shortcut does not
        // apply on this branch.
        if (licenseId != 0)
        {
            return LicenseManager.getState(licenseId) == LicenseStatus.Licensed;
        }
        return LicenseManager.getState() == LicenseStatus.Licensed
                || com.belvovio.parser.internal.pdf.internal.runtime.LicenseHelper.getMode() == 1;
    }

    private static long startTicks = PdfValues.currentTicks();

    /**
     * Starts at 0, which sends hasInstanceLicense to the global check unless license info is
     * present.
     */
    private int licenseId = 0;

    /**
     * Per-thread nesting depth of render scopes; a depth above zero lifts the page and item limits
     * for that thread only.
     */
    private static final ThreadLocal<Integer> threadDepth = new ThreadLocal<Integer>();

    /**
     * Returns true only while the current thread is inside at least one enterRenderScope call; a
     * negative depth is first clamped to 0.
     */
    static boolean isInRenderScope()
    {
        try
        {
            // On a thread where no depth has been set yet, get returns null and unboxing throws,
            // so control reaches the catch block, which stores 0 and returns false.
            if (threadDepth.get() < 0)
            {
                threadDepth.set(0);
            }
            return threadDepth.get() > 0;
        }
        catch (Exception e1)
        {
            // The exception is only logged; the method still answers, treating the thread as
            // outside any render scope.
            logger.log(Level.INFO, "Exception occur", e1);
            threadDepth.set(0);
            return threadDepth.get() > 0;
        }

    }

    void handleEvent(Object obj)
    {

    }

    boolean getDirty()
    {
        return dirty;
    }

    void setDirty(boolean value)
    {
        dirty = value;
    }

    @Override
    public final boolean hasSignatures()
    {
        return loaded;
    }

    void setFontMode(FontOptions.Mode value)
    {
        textState = value;
    }

    boolean rendering = false;

    /**
     * Despite its name this returns true when the document is not licensed: outside any render
     * scope, no global license and no instance license.
     */
    static boolean hasLicense(PdfDocument2 document)
    {
        return !isInRenderScope() && !hasLicense() && !document.hasInstanceLicense();
    }

    /**
     * Resolves the owning document from the catalog's owner and applies the same index test as
     * isRestrictedFor.
     */
    static boolean isRestrictedPage(com.belvovio.parser.internal.c.a.pd.internal.objects.PdfCatalog catalog,
            int pageIndex)
    {
        return isRestrictedFor((PdfDocument2) catalog.getOwner().getDocument(), pageIndex);
    }

    // Without a license only the first four items are allowed.
    static boolean isRestrictedFor(PdfDocument2 document, int pageIndex)
    {
        // Example: an unlicensed document outside a render scope gives false for pageIndex 4 and
        // true for 5; any license or an active render scope makes every index allowed.
        return !isInRenderScope() && !hasLicense() && !document.hasInstanceLicense()
                && pageIndex > 4;
    }

    /**
     * Throws PdfEncryptionException with the shared restriction message when the index is
     * restricted; otherwise returns without effect.
     */
    static void checkRestriction(com.belvovio.parser.internal.c.a.pd.internal.objects.PdfCatalog catalog,
                                 int pageIndex)
    {
        if (isRestrictedPage(catalog, pageIndex))
        {
            throw new com.belvovio.parser.internal.pdf.exceptions.PdfEncryptionException(
                    PdfValues.getRestrictionMessage());
        }
    }

    static void checkRestriction(PdfDocument2 document, int pageIndex)
    {
        if (isRestrictedFor(document, pageIndex))
        {
            throw new com.belvovio.parser.internal.pdf.exceptions.PdfEncryptionException(
                    PdfValues.getRestrictionMessage());
        }
    }

    /**
     * Counts the dictionary entries that do not cast to PdfObject and treats that count plus one
     * as an index to check against the limit.
     */
    static void checkElementCount(PdfDocument2 document,
                                  com.belvovio.parser.internal.pdf.internal.collections.ContentStreamDict<String, Object> elementDictionary)
    {
        int count = 0;
        for (Iterator iterator = elementDictionary.getEntries().iterator(); iterator.hasNext(); )
        {
            // ValueConverter.cast yields null for entries that are not PdfObject instances, so
            // only those entries are counted.
            if (com.belvovio.parser.internal.pdf.internal.util.ValueConverter.cast(iterator.next(),
                    com.belvovio.parser.internal.c.a.pd.internal.objects.PdfObject.class) == null)
            {
                ++count;
            }
        }
        // Example: five such entries give index 6, which throws for an unlicensed document; four
        // entries give 5 and also throw, while three give 4 and pass.
        checkRestriction(document, 1 + count);
    }

    static void checkElementCount(com.belvovio.parser.internal.c.a.pd.internal.objects.PdfCatalog catalog,
                                  com.belvovio.parser.internal.pdf.internal.collections.ContentStreamDict<String, Object> elementDictionary)
    {
        checkElementCount((PdfDocument2) catalog.getOwner().getDocument(), elementDictionary);
    }

    /**
     * For an unlicensed document outside a render scope, cuts the list down to its first four
     * entries; with a license or inside a render scope the list is left untouched.
     */
    static void trimToLimit(PdfDocument2 document,
                            com.belvovio.parser.internal.pdf.internal.ms.System.Collections.Generic.List2 elements)
    {
        if ((!hasLicense() && !document.hasInstanceLicense()) && !isInRenderScope())
        {
            // Removing from the end keeps entries 0 through 3 in their original order; a list
            // already of four or fewer entries is unchanged.
            while (elements.size() > 4)
            {
                elements.removeAt(elements.size() - 1);
            }
        }
    }

    /**
     * Same decision as hasInstanceLicense's license-info branch, for callers that hold only a
     * LicenseInfo and no document; null info falls back to the global check.
     */
    static boolean hasLicense(com.belvovio.parser.internal.pdf.internal.licensing.LicenseInfo licenseType)
    {
        if (licenseType != null)
        {
            int status = (Integer) licenseType.getValue();
            return LicenseManager.getState() == LicenseStatus.Licensed
                    || com.belvovio.parser.internal.pdf.internal.runtime.LicenseHelper.getMode() == 1 || status == 2;
        }
        return LicenseManager.getState() == LicenseStatus.Licensed
                || com.belvovio.parser.internal.pdf.internal.runtime.LicenseHelper.getMode() == 1;
    }

    /**
     * Mirror of the document overload: restricted only when outside render scope, unlicensed both
     * globally and by this info, and pageIndex above 4.
     */
    static boolean isRestrictedFor(com.belvovio.parser.internal.pdf.internal.licensing.LicenseInfo licenseType,
            int pageIndex)
    {
        return !isInRenderScope() && !hasLicense() && !hasLicense(licenseType)
                && pageIndex > 4;
    }

    /**
     * Increments the current thread's depth; null or negative depth is reset to 0 first, so the
     * first call on a thread yields 1.
     */
    public static void enterRenderScope()
    {
        if (threadDepth.get() == null || threadDepth.get() < 0)
        {
            threadDepth.set(0);
        }
        threadDepth.set(threadDepth.get() + 1);
    }

    /**
     * Decrements the depth but never below 0, so an unmatched exit leaves the thread outside
     * render scope rather than making the depth negative.
     */
    public static void exitRenderScope()
    {
        if (threadDepth.get() == null || threadDepth.get() < 0)
        {
            threadDepth.set(0);
        }
        // A thread at depth 0 stays at 0; each exit must pair with an earlier enter for nesting to
        // unwind correctly.
        if (threadDepth.get() > 0)
        {
            threadDepth.set(threadDepth.get() - 1);
        }
    }

    @Override
    public boolean isEncrypted()
    {
        // Looks up the ENCRYPT key through the lazily built page tree, so this throws once the
        // document is disposed.
        return getPageTree().get(com.belvovio.parser.internal.c.a.pd.internal.reader.CharClassifier.ENCRYPT) != null;
    }

    private boolean strict;

    public void setStrict(boolean value)
    {
        strict = value;
    }

    @Override
    public final boolean isLinearized()
    {
        return readOnly;
    }

    private FontChangeHandler fontChangeHandler = null;

    FontChangeEvent fontEvent = null;

    public FontChangeHandler getFontChangeHandler()
    {
        return fontChangeHandler;

    }

    private ChangeHandler changeHandler;

    public final ItemList<ChangeHandler> changeEvent;

    /**
     * True when at least one ChangeHandler has been added to changeEvent; DocumentEventAdapter
     * forwards this to the graphics state.
     */
    boolean hasChangeHandlers()
    {
        return !changeEvent.isEmpty();
    }

    private GraphicsState graphicsState;

    GraphicsState getGraphicsState()
    {
        return graphicsState;
    }

    /**
     * The emptiness check skips the dispatcher when no one listens; otherwise changeHandler
     * forwards both fonts to each listener in list order.
     */
    void fireChange(Font2 font1, Font2 font2)
    {
        if (!changeEvent.isEmpty())
        {
            changeHandler.onChange(font1, font2);
        }
    }

    /**
     * Passes this document wrapped in an adapter, so the graphics state can reach fireChange and
     * hasChangeHandlers.
     */
    private GraphicsState createGraphicsState()
    {
        return new GraphicsStateImpl(new DocumentEventAdapter(this));
    }

    com.belvovio.parser.internal.c.a.pd.internal.fontnames.FontRegistrar textDecoder;

    private ByteSource byteSource;

    com.belvovio.parser.internal.pdf.internal.streams.ByteSourceView getByteSource()
    {
        return byteSource;
    }

    private boolean readOnly;

    /**
     * Must run only after pdfCore is assigned, because it registers this document with the catalog
     * owner and each collection constructor receives this document.
     */
    private void initialize()
    {
        {
            ResourceCache.initialize();
            com.belvovio.parser.internal.pdf.internal.runtime.MemoryManager.getInstance().reserve(1L);
            // The catalog owner is cast to ResourceRegistry and this document is registered with
            // it before any collection is built.
            com.belvovio.parser.internal.pdf.internal.util.ValueConverter
                    .cast(pdfCore.getCatalog().getOwner(),
                            com.belvovio.parser.internal.pdf.internal.registry.ResourceRegistry.class)
                    .register(this);
            elements = new PageCollection(this);
            metadata = new ColorSpaceBase(this);
            resources = new ResourceCollection(this);
            drawing = new FormFieldActions(this);
            outlines = new FormFieldCollection(this);
            documentInfo = new DocumentInfo2(this);
            layout = new DestinationIterable(this);
            dirty = false;
            // Resets StringArray's Y-flip setting; the call is static, so it is not limited to
            // this document.
            StringArray.setYFlipped(false);
            setStrict(false);
            graphicsState = createGraphicsState();
            byteSource = new ByteSource();
            textDecoder = new com.belvovio.parser.internal.c.a.pd.internal.fontnames.FontRegistry();
        }
    }

    /**
     * Builds pdfCore from the stream, passing the filename to the engine only when one is given,
     * then runs initialize.
     */
    private void load(com.belvovio.parser.internal.pdf.internal.ms.System.IO.Stream stream,
                      String filename)
    {
        this.sourceName = filename;
        long savePosition = 0;
        // For a seekable stream the caller's position is saved and the stream rewound to 0, so the
        // engine reads from the start regardless of where the stream stood.
        if (stream.canSeek())
        {
            savePosition = stream.getPosition();
            stream.seek(0, 0);
        }
        if (filename != null)
        {
            pdfCore = new com.belvovio.parser.internal.pdf.internal.engine.PdfDocument(stream, filename);
        }
        else
        {
            pdfCore = new com.belvovio.parser.internal.pdf.internal.engine.PdfDocument(stream);
        }
        // Restores the saved position so the caller's stream position is unchanged; non-seekable
        // streams are read from wherever they currently stand.
        if (stream.canSeek())
        {
            stream.seek(savePosition, 0);
        }
        initialize();
    }

    /**
     * A null password selects the engine constructor without one; any non-null password, including
     * an empty string, selects the password constructor.
     */
    private void loadFile(String filename, String password)
    {
        if (password != null)
        {
            pdfCore = new com.belvovio.parser.internal.pdf.internal.engine.PdfDocument(filename, password);
        }
        else
        {
            pdfCore = new com.belvovio.parser.internal.pdf.internal.engine.PdfDocument(filename);
        }
        initialize();
    }

    @Override
    public com.belvovio.parser.internal.pdf.internal.engine.PdfEngine getSource()
    {
        return pdfCore;
    }

    @Override
    public String getVersion()
    {
        ensureNotDisposed();
        // Formats the engine's scale with pattern 0.0 under the invariant culture, so 1.7 gives
        // 1.7 and 2 gives 2.0 whatever the default locale.
        return com.belvovio.parser.internal.pdf.internal.ms.System.DoubleMethods.toStringWithFormatAndProvider(
                pdfCore.getScale(), "0.0", com.belvovio.parser.internal.pdf.internal.globalization.CultureInfo
                        .getInvariantCulture());
    }

    @Override
    public PageCollection getPages()
    {
        ensureNotDisposed();
        return elements;
    }

    @Override
    public ResourceCollection getResources()
    {
        ensureNotDisposed();
        return resources;
    }

    @Override
    public FormFieldCollection getOutlines()
    {
        ensureNotDisposed();
        return outlines;
    }

    @Override
    public EmbeddedFileCollection getForms()
    {
        ensureNotDisposed();
        return metadata;
    }

    @Override
    public String getFileName()
    {
        ensureNotDisposed();
        return fileName;
    }

    @Override
    public DocumentInfo2 getMetadata()
    {
        ensureNotDisposed();
        return documentInfo;
    }

    /**
     * Built on first access from the catalog's Pages entry and the catalog, then reused until
     * dispose clears it.
     */
    public PageTree getPageTree()
    {
        ensureNotDisposed();
        if (pageTree == null)
        {
            pageTree = new PageTree(pdfCore.getCatalog().getPages(), pdfCore.getCatalog());
        }
        return pageTree;
    }

    private Map<Integer, LinkedList<com.belvovio.parser.internal.pdf.internal.geometry.Rectangle2>> pendingSegments;

    private Map<Integer, ArrayList<com.belvovio.parser.internal.pdf.internal.geometry.Rectangle2>> pendingBlocks;

    private String sourceName;

    private List<PageTree> pageTrees;

    com.belvovio.parser.internal.pdf.internal.engine.PdfEngine pdfCore;

    com.belvovio.parser.internal.pdf.internal.ms.System.Collections.Generic.Dictionary<Integer, com.belvovio.parser.internal.pdf.internal.decoding.CcittReader> pageFonts;

    private CacheState cacheState;

    private boolean autoClose;

    private String sourcePath;

    /**
     * An empty writable stream at position 0 creates a blank version-7 document in that stream;
     * any other stream is parsed through load.
     */
    public PdfDocument2(com.belvovio.parser.internal.pdf.internal.ms.System.IO.Stream stream)
    {
        com.belvovio.parser.internal.pdf.internal.imaging.internal.codec.CodecRegistry.initialize();
        // Every constructor resets the calling thread's render depth to 0, so creating a document
        // on a thread that is inside a render scope ends that scope for the thread.
        threadDepth.set(0);
        rendering = false;
        fontChangeHandler = null;
        fontEvent = null;
        // The instance initializer of this anonymous list stores the dispatcher in changeHandler,
        // so fireChange reaches every handler added to changeEvent.
        changeEvent = new ItemList<ChangeHandler>()
        {
            {
                PdfDocument2.this.changeHandler = new ChangeHandler()
                {
                    @Override
                    public void onChange(Font2 font1, Font2 font2)
                    {
                        for (Iterator iterator = items.iterator(); iterator.hasNext(); )
                        {
                            ChangeHandler handler = (ChangeHandler) iterator.next();
                            handler.onChange(font1, font2);
                        }
                    }
                };
            }
        };
        pendingSegments = new HashMap<Integer, LinkedList<com.belvovio.parser.internal.pdf.internal.geometry.Rectangle2>>();
        pendingBlocks = new HashMap<Integer, ArrayList<com.belvovio.parser.internal.pdf.internal.geometry.Rectangle2>>();
        sourceName = null;
        pageTrees = new ArrayList<PageTree>();
        pageFonts = new com.belvovio.parser.internal.pdf.internal.ms.System.Collections.Generic.Dictionary<Integer, com.belvovio.parser.internal.pdf.internal.decoding.CcittReader>();
        disposed = false;
        cacheState = null;
        autoClose = true;
        validated = false;
        newlyCreated = false;
        modified = false;
        maxDepth = 25;
        annotationList = new ArrayList<AnnotationBase3>();
        optimized = false;
        encrypted = false;
        ownsStream = false;
        // An empty writable stream starts a new document without pages.
        if (stream.canWrite() && stream.getPosition() == 0 && stream.getLength() == 0)
        {
            // newlyCreated marks the document as built from scratch rather than parsed.
            newlyCreated = true;
            pdfCore = new com.belvovio.parser.internal.pdf.internal.engine.PdfDocument(stream, 7,
                    com.belvovio.parser.internal.pdf.internal.ms.System.StringUtils.EMPTY,
                    com.belvovio.parser.internal.pdf.internal.ms.System.StringUtils.EMPTY,
                    com.belvovio.parser.internal.pdf.internal.ms.System.StringUtils.EMPTY);
            initialize();
            // Deletes index 1 repeatedly until the page collection is empty, so the new document
            // starts with no pages.
            while (elements.size() > 0)
            {
                elements.delete(1);
            }
        }
        else
        {
            load(stream, null);
        }
    }

    /**
     * Wraps the InputStream and delegates to the Stream constructor, then clears autoClose.
     */
    public PdfDocument2(InputStream stream)
    {
        this(com.belvovio.parser.internal.pdf.internal.ms.System.IO.Stream.fromInputStream(stream));
        autoClose = false;
    }

    /**
     * Loads from a path without a password; ownsStream is true here, so dispose closes the stream
     * the engine opened.
     */
    public PdfDocument2(String filename)
    {
        com.belvovio.parser.internal.pdf.internal.imaging.internal.codec.CodecRegistry.initialize();
        threadDepth.set(0);
        rendering = false;
        fontChangeHandler = null;
        fontEvent = null;
        changeEvent = new ItemList<ChangeHandler>()
        {
            {
                PdfDocument2.this.changeHandler = new ChangeHandler()
                {
                    @Override
                    public void onChange(Font2 font1, Font2 font2)
                    {
                        for (Iterator iterator = items.iterator(); iterator.hasNext(); )
                        {
                            ChangeHandler handler = (ChangeHandler) iterator.next();
                            handler.onChange(font1, font2);
                        }
                    }
                };
            }
        };
        pendingSegments = new HashMap<Integer, LinkedList<com.belvovio.parser.internal.pdf.internal.geometry.Rectangle2>>();
        pendingBlocks = new HashMap<Integer, ArrayList<com.belvovio.parser.internal.pdf.internal.geometry.Rectangle2>>();
        sourceName = null;
        pageTrees = new ArrayList<PageTree>();
        pageFonts = new com.belvovio.parser.internal.pdf.internal.ms.System.Collections.Generic.Dictionary<Integer, com.belvovio.parser.internal.pdf.internal.decoding.CcittReader>();
        disposed = false;
        cacheState = null;
        autoClose = true;
        validated = false;
        newlyCreated = false;
        modified = false;
        maxDepth = 25;
        annotationList = new ArrayList<AnnotationBase3>();
        optimized = false;
        encrypted = false;
        ownsStream = true;
        loadFile(filename, null);
        // fileName receives what PathConstants.getFileName derives from the path, while sourcePath
        // keeps the path exactly as passed.
        fileName = com.belvovio.parser.internal.pdf.internal.ms.System.IO.PathConstants.getFileName(filename);
        sourcePath = filename;
    }

    /**
     * Package-level stream constructor that always parses through load with the given filename, so
     * even an empty writable stream is loaded rather than created blank.
     */
    PdfDocument2(com.belvovio.parser.internal.pdf.internal.ms.System.IO.Stream stream,
                 String filename) throws com.belvovio.parser.internal.pdf.exceptions.SecurityException
    {
        com.belvovio.parser.internal.pdf.internal.imaging.internal.codec.CodecRegistry.initialize();
        threadDepth.set(0);
        rendering = false;
        fontChangeHandler = null;
        fontEvent = null;
        changeEvent = new ItemList<ChangeHandler>()
        {
            {
                PdfDocument2.this.changeHandler = new ChangeHandler()
                {
                    @Override
                    public void onChange(Font2 font1, Font2 font2)
                    {
                        for (Iterator iterator = items.iterator(); iterator.hasNext(); )
                        {
                            ChangeHandler handler = (ChangeHandler) iterator.next();
                            handler.onChange(font1, font2);
                        }
                    }
                };
            }
        };
        pendingSegments = new HashMap<Integer, LinkedList<com.belvovio.parser.internal.pdf.internal.geometry.Rectangle2>>();
        pendingBlocks = new HashMap<Integer, ArrayList<com.belvovio.parser.internal.pdf.internal.geometry.Rectangle2>>();
        sourceName = null;
        pageTrees = new ArrayList<PageTree>();
        pageFonts = new com.belvovio.parser.internal.pdf.internal.ms.System.Collections.Generic.Dictionary<Integer, com.belvovio.parser.internal.pdf.internal.decoding.CcittReader>();
        disposed = false;
        cacheState = null;
        autoClose = true;
        validated = false;
        newlyCreated = false;
        modified = false;
        maxDepth = 25;
        annotationList = new ArrayList<AnnotationBase3>();
        optimized = false;
        encrypted = false;
        ownsStream = false;
        load(stream, filename);
    }

    public PdfDocument2(InputStream stream, String filename)
            throws com.belvovio.parser.internal.pdf.exceptions.SecurityException
    {
        this(com.belvovio.parser.internal.pdf.internal.ms.System.IO.Stream.fromInputStream(stream), filename);
        autoClose = false;
    }

    /**
     * Guard used by most accessors; once dispose has finished, every guarded call throws
     * ObjectDisposedException.
     */
    protected void ensureNotDisposed()
    {
        if (disposed)
        {
            throw new com.belvovio.parser.internal.pdf.internal.ms.System.ObjectDisposedException("Document");
        }
    }

    /**
     * Creates a blank document of version 7.
     */
    public PdfDocument2()
    {
        this(7);
    }

    /**
     * Builds an engine without a stream for the given version, initializes, then empties the page
     * collection as the blank-stream path does.
     */
    PdfDocument2(int version)
    {
        com.belvovio.parser.internal.pdf.internal.imaging.internal.codec.CodecRegistry.initialize();
        threadDepth.set(0);
        rendering = false;
        fontChangeHandler = null;
        fontEvent = null;
        changeEvent = new ItemList<ChangeHandler>()
        {
            {
                PdfDocument2.this.changeHandler = new ChangeHandler()
                {
                    @Override
                    public void onChange(Font2 font1, Font2 font2)
                    {
                        for (Iterator iterator = items.iterator(); iterator.hasNext(); )
                        {
                            ChangeHandler handler = (ChangeHandler) iterator.next();
                            handler.onChange(font1, font2);
                        }
                    }
                };
            }
        };
        pendingSegments = new HashMap<Integer, LinkedList<com.belvovio.parser.internal.pdf.internal.geometry.Rectangle2>>();
        pendingBlocks = new HashMap<Integer, ArrayList<com.belvovio.parser.internal.pdf.internal.geometry.Rectangle2>>();
        sourceName = null;
        pageTrees = new ArrayList<PageTree>();
        pageFonts = new com.belvovio.parser.internal.pdf.internal.ms.System.Collections.Generic.Dictionary<Integer, com.belvovio.parser.internal.pdf.internal.decoding.CcittReader>();
        disposed = false;
        cacheState = null;
        autoClose = true;
        validated = false;
        newlyCreated = false;
        modified = false;
        maxDepth = 25;
        annotationList = new ArrayList<AnnotationBase3>();
        optimized = false;
        encrypted = false;
        pdfCore = new com.belvovio.parser.internal.pdf.internal.engine.PdfDocument(version,
                com.belvovio.parser.internal.pdf.internal.ms.System.StringUtils.EMPTY,
                com.belvovio.parser.internal.pdf.internal.ms.System.StringUtils.EMPTY,
                com.belvovio.parser.internal.pdf.internal.ms.System.StringUtils.EMPTY);
        initialize();
        while (elements.size() > 0)
        {
            elements.delete(1);
        }
    }

    /**
     * Returns the limit set to 25 by every constructor.
     */
    final int getMaxDepth()
    {
        return maxDepth;
    }

    private int maxDepth;

    /**
     * Like the filename constructor, but a non-null password goes to the engine's password
     * constructor.
     */
    public PdfDocument2(String filename, String password)
            throws com.belvovio.parser.internal.pdf.exceptions.SecurityException
    {
        com.belvovio.parser.internal.pdf.internal.imaging.internal.codec.CodecRegistry.initialize();
        threadDepth.set(0);
        rendering = false;
        fontChangeHandler = null;
        fontEvent = null;
        changeEvent = new ItemList<ChangeHandler>()
        {
            {
                PdfDocument2.this.changeHandler = new ChangeHandler()
                {
                    @Override
                    public void onChange(Font2 font1, Font2 font2)
                    {
                        for (Iterator iterator = items.iterator(); iterator.hasNext(); )
                        {
                            ChangeHandler handler = (ChangeHandler) iterator.next();
                            handler.onChange(font1, font2);
                        }
                    }
                };
            }
        };
        pendingSegments = new HashMap<Integer, LinkedList<com.belvovio.parser.internal.pdf.internal.geometry.Rectangle2>>();
        pendingBlocks = new HashMap<Integer, ArrayList<com.belvovio.parser.internal.pdf.internal.geometry.Rectangle2>>();
        sourceName = null;
        pageTrees = new ArrayList<PageTree>();
        pageFonts = new com.belvovio.parser.internal.pdf.internal.ms.System.Collections.Generic.Dictionary<Integer, com.belvovio.parser.internal.pdf.internal.decoding.CcittReader>();
        disposed = false;
        cacheState = null;
        autoClose = true;
        validated = false;
        newlyCreated = false;
        modified = false;
        maxDepth = 25;
        annotationList = new ArrayList<AnnotationBase3>();
        optimized = false;
        encrypted = false;
        ownsStream = true;
        loadFile(filename, password);
        fileName = com.belvovio.parser.internal.pdf.internal.ms.System.IO.PathConstants.getFileName(filename);
        sourcePath = filename;
    }

    /**
     * Looks up by the reference's object number only; null means the page is absent or was
     * removed.
     */
    FontSet getCachedPage(com.belvovio.parser.internal.c.a.pd.internal.objects.PdfReference pageRef)
    {
        ensureNotDisposed();
        return pageCache.get(pageRef.getObjectNumber());
    }

    /**
     * Stores null rather than deleting the key, so a later getCachedPage returns null for this
     * object number.
     */
    void removeCachedPage(com.belvovio.parser.internal.c.a.pd.internal.objects.PdfReference pageRef)
    {
        ensureNotDisposed();
        pageCache.put(pageRef.getObjectNumber(), null);
    }

    /**
     * Caches by object number, links the cache back to its reference, then marks it dirty when
     * that object is the page tree root or the root's Resources object.
     */
    void cachePage(com.belvovio.parser.internal.c.a.pd.internal.objects.PdfReference pageRef,
                   FontSet cache)
    {
        ensureNotDisposed();
        pageCache.put(pageRef.getObjectNumber(), cache);
        cache.setReference(pageRef);

        // Reads the catalog's Pages entry twice, once as a dictionary and once as a reference, so
        // both a direct and an indirect root can be compared.
        com.belvovio.parser.internal.c.a.pd.internal.objects.PdfDictionary pages = pdfCore.getCatalog().getDictionary()
                .get("Pages").getDictionary();
        com.belvovio.parser.internal.c.a.pd.internal.objects.PdfReference pagesObjRef = pdfCore.getCatalog().getDictionary()
                .get("Pages").getReference();

        // Both dirty checks sit inside this test, so when the root dictionary is missing or has no
        // Resources key the cache is never marked dirty here.
        if (pages != null && pages.containsKey("Resources"))
        {
            com.belvovio.parser.internal.c.a.pd.internal.objects.PdfReference resourcesRef = pages.get("Resources")
                    .getReference();

            // Example: if Pages holds Resources as object 12 and pageRef is object 12, the cache
            // is marked dirty; the root's own object number is compared only when this does not
            // match.
            if (resourcesRef != null && resourcesRef.getObjectNumber() == pageRef.getObjectNumber())
            {
                cache.setDirty(true);
            }
            else if (pagesObjRef != null && pagesObjRef.getObjectNumber() == pageRef.getObjectNumber())
            {
                cache.setDirty(true);
            }
        }
    }

    /**
     * Same as dispose.
     */
    @Override
    public void close()
    {
        dispose();
    }

    private boolean disposed;

    /**
     * Runs only once; the disposed flag is set last, so getPages below still passes its guard
     * during teardown.
     */
    @Override
    @Deprecated
    public void dispose()
    {
        if (!disposed)
        {
            pageTree = null;
            if (pdfCore != null)
            {
                // The shared font set's dirty flag is cleared before it is disposed.
                pdfCore.getCatalog().getContext().getCache().getFontSet().setDirty(false);
                pdfCore.getCatalog().getContext().getCache().getFontSet().dispose();
                // Only a stream the document opened itself is closed; a failure to close is logged
                // and teardown continues.
                if (ownsStream)
                {
                    try
                    {
                        pdfCore.getPdfEngine().getStreams().getStream().close();
                    }
                    catch (Exception e1)
                    {
                        logger.log(Level.INFO, "Exception occur", e1);
                    }
                }

                // pdfCore is disposed and nulled before the collections are unlinked, so nothing
                // after this step may call into the engine.
                pdfCore.dispose();
                pdfCore = null;
                // getPages works here only because disposed is still false at this point.
                getPages().dispose2();
                drawing.page = null;
                drawing = null;
                outlines.document = null;
                if (outlines.formConfig != null)
                {
                    outlines.formConfig.initCollections();
                }
                outlines = null;

                // Each collection's back-reference to the document is cleared before the field
                // itself is nulled.
                resources.owner = null;
                resources = null;
                pageCache.clear();
                pageCache = null;
                elements.owner = null;
                elements = null;
                documentInfo = null;
                layers = null;
                metadata.owner.dispose();
                metadata.owner = null;
                metadata = null;
                // pageFonts gets a fresh empty dictionary instead of null.
                pageFonts = new com.belvovio.parser.internal.pdf.internal.ms.System.Collections.Generic.Dictionary<Integer, com.belvovio.parser.internal.pdf.internal.decoding.CcittReader>();
                com.belvovio.parser.internal.pdf.internal.codecs.SharedCache.clearCache();
            }
            // This per-thread font cache is cleared even when pdfCore was already null.
            ListFormat2.getSharedHelper().getThreadFontCache().clear();

            disposed = true;
        }
    }

    /**
     * Built lazily from the catalog cast to PdfCatalog and enabled on creation; dispose sets it
     * back to null.
     */
    @Override
    public FieldRefFilter getStructureTree()
    {
        ensureNotDisposed();
        if (layers == null)
        {
            layers = new FieldRefFilter(com.belvovio.parser.internal.pdf.internal.util.ValueConverter
                    .cast(pdfCore.getCatalog(), com.belvovio.parser.internal.c.a.pd.internal.objects.PdfCatalog.class));
            layers.setEnabled(true);
        }
        return layers;
    }

    @Override
    public boolean isTagged()
    {
        return optimized;
    }

    private List<AnnotationBase3> annotationList;

    private boolean optimized;

    private boolean encrypted;

    private boolean validated;

    private boolean newlyCreated;

    private boolean modified;

    /**
     * Fixed set of five names, shared by all documents.
     */
    private static final com.belvovio.parser.internal.pdf.internal.util.ContentOperatorSet reservedNames = new com.belvovio.parser.internal.pdf.internal.util.ContentOperatorSet(
            "A", "B", "U", "PageInfo", "Page");

}
