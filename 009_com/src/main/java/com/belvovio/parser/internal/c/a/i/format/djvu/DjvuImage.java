/*
 * Loads a DjVu document from a stream into a tree of chunks, splits that tree into DjvuPage
 * objects and tracks which page is active along with its first, last, previous and next
 * neighbours. Construction runs initialize, which checks the "AT&T" header, builds the root
 * ContainerBlock, builds the pages, falls back to a DjvuBookmarkList when there is no NAVM chunk,
 * and then selects the first page as active. Selecting an active page recomputes its neighbours
 * and starts a low-priority background thread that touches the neighbours' groups. Each private
 * setter that changes state reports the property name through changeListener, which the
 * changeListeners field installs.
 */
package com.belvovio.parser.internal.c.a.i.format.djvu;

import com.belvovio.parser.internal.graphics.Image2;
import com.belvovio.parser.internal.graphics.MultiPageImage2;
import com.belvovio.parser.internal.graphics.OffsetStream;
import com.belvovio.parser.internal.graphics.Rectangle2;
import com.belvovio.parser.internal.graphics.RenderState;
import com.belvovio.parser.internal.core.lib.imaging.exceptions.imageformats.PngException;
import com.belvovio.parser.internal.core.common.imaging.shared.Exceptions.BaseException;
import com.belvovio.parser.internal.core.common.imaging.shared.Exceptions.NotImplementedException2;
import com.belvovio.parser.internal.core.common.bookmarks.DjvuBookmarkList;
import com.belvovio.parser.internal.core.common.imaging.toolkit.chunks.Chunk;
import com.belvovio.parser.internal.core.common.imaging.toolkit.chunks.ContainerBlock;
import com.belvovio.parser.internal.core.common.imaging.toolkit.chunks.EntryTableChunk;
import com.belvovio.parser.internal.core.common.imaging.toolkit.chunks.OffsetBlock;
import com.belvovio.parser.internal.core.common.imaging.toolkit.chunks.PaddingChunk;
import com.belvovio.parser.internal.core.common.imaging.toolkit.chunks.StreamBlock;
import com.belvovio.parser.internal.c.a.i.t.delegates.Func1;
import com.belvovio.parser.internal.core.common.chunkheaders.DjvuChunkHeader;
import com.belvovio.parser.internal.core.common.imaging.shared.djvu.DjvuOptions;
import com.belvovio.parser.internal.c.a.i.t.djvu.SelectorUtils;
import com.belvovio.parser.internal.c.a.i.t.djvu.StreamReader;
import com.belvovio.parser.internal.imaging.pixels.CollectionUtil;
import com.belvovio.parser.internal.core.common.chunktypes.ChunkType;
import com.belvovio.parser.internal.core.common.imaging.toolkit.query.Enumerables;
import com.belvovio.parser.internal.core.lib.dotnet.system.diagnostics.DebugLog;
import com.belvovio.parser.internal.core.common.providers.BookmarkProvider;
import com.belvovio.parser.internal.core.common.imaging.shared.queues.ItemQueue;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.MathHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.NetArray;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.runtime.Disposable;
import com.belvovio.parser.internal.runtime.EventHandler;
import com.belvovio.parser.internal.runtime.MulticastDelegate;
import com.belvovio.parser.internal.runtime.NamedArgs;
import com.belvovio.parser.internal.core.common.imaging.system.Threading.ManagedThread;
import com.belvovio.parser.internal.core.common.imaging.system.Threading.ThreadAbortException;
import com.belvovio.parser.internal.core.common.imaging.system.Threading.ThreadStart;
import com.belvovio.parser.internal.core.common.imaging.system.collections.Generic.GenericList;
import com.belvovio.parser.internal.core.common.imaging.system.collections.Generic.ItemList;
import com.belvovio.parser.internal.io2.Stream;

import java.util.Iterator;

/**
 * DjVu document.
 */
public final class DjvuImage extends MultiPageImage2 {
    /**
     * Only ever set to 0, during initialize; a change is reported as "Identifier".
     */
    private int selectedIndex;

    /**
     * Root chunk of the whole document; getImageFrames, getMetadata2, findItem and loadPages all
     * read it, so it must be built before any of them runs.
     */
    private ContainerBlock container2;
    /**
     * Lazily cached DIRM chunk; when the document has none it stays null and the lookup is
     * repeated on every call.
     */
    private EntryTableChunk imageFrames;
    private BookmarkProvider metadata2;
    private DjvuPage[] pages;
    /**
     * Stays null until setActivePage receives a non-null page, so getActivePage2 and the neighbour
     * getters throw before then.
     */
    private DjvuPage activePage;
    private DjvuPage firstPage;
    private DjvuPage lastPage;
    private DjvuPage nextPage;
    private DjvuPage previousPage;

    private StreamReader documentStream;
    private Stream stream;
    /**
     * Holds only the most recently started preloading thread; each active-page change replaces it,
     * and onDisposed aborts or joins only this one.
     */
    private ManagedThread backgroundThread;

    /**
     * @param stream Stream with DjVu document.
     */
    public DjvuImage(Stream stream, RenderState options) {
        // Runs before the load notification so that the header check and the page building are
        // complete when notifyLoad is called.
        initialize(stream, options);
        // A one-element array acts as an out parameter, so notifyLoad can replace lengthValue and
        // the new value is copied back.
        long[] longVar = new long[] { this.lengthValue };
        Image2.notifyLoad(longVar, stream);
        this.lengthValue = longVar[0];
    }

    private void setSelectedIndex(int value) {
        if (this.selectedIndex != value) {
            this.selectedIndex = value;
            isSameFile("Identifier");
        }
    }

    /**
     * Gets the number of pages in the image. For multi-page images.
     */
    @Override
    public int getPageCount() {
        return pages.length;
    }

    /**
     * Gets the collection of pages in this image.
     */
    @Override
    public Image2[] getPages() {
        return pages;
    }

    /**
     * Gets the collection of pages in this image.
     */
    public final DjvuPage[] getPages2() {
        throwIfDisposed();
        return pages;
    }

    /**
     * Compares by reference and fires "Pages" only when a different array is assigned.
     */
    private void setPages(DjvuPage[] value) {
        if (getPages() != value) {
            this.pages = value;
            isSameFile("Pages");
        }
    }

    /**
     * Gets the active page for image editing.
     */
    @Override
    @Deprecated
    public Image2 getActivePage() {
        return activePage;
    }

    /**
     * Gets the active page for image editing.
     */
    public DjvuPage getActivePage2() {
        throwIfDisposed();
        if (activePage == null) {
            throw new PngException("There is no active page selected.");
        }

        return activePage;
    }

    /**
     * A null value is ignored, and so is the page that is already active. A page whose parent is
     * null is still accepted.
     */
    public void setActivePage(DjvuPage value) {
        throwIfDisposed();
        if (value != null && activePage != value) {
            if (value.getParent() != this && value.getParent() != null) {
                throw new PngException("The active page cannot be set as it belongs to another image.");
            }

            activePage = value;
            // Neighbours must be updated before background loading starts, because the background
            // thread reads getPreviousPage and getNextPage.
            updateNeighbourPages();
            startBackgroundLoading();
            isSameFile("ActivePage");
        }
    }

    private void setFirstPage(DjvuPage value) {
        if (this.firstPage != value) {
            this.firstPage = value;
            isSameFile("FirstPage");
        }
    }

    private void setLastPage(DjvuPage value) {
        if (this.lastPage != value) {
            this.lastPage = value;
            isSameFile("LastPage");
        }
    }

    /**
     * Next page for the active page; throws if there is none.
     */
    public DjvuPage getNextPage() {
        // Never null once a page is active, because updateNeighbourPages clamps the index; on the
        // last page the next page is the active page itself.
        throwIfDisposed();
        if (nextPage == null) {
            throw new PngException("The next page can not be found");
        }

        return nextPage;
    }

    private void setNextPage(DjvuPage value) {
        if (this.nextPage != value) {
            this.nextPage = value;
            isSameFile("NextPage");
        }
    }

    /**
     * Previous page for the active page; throws if there is none.
     */
    public DjvuPage getPreviousPage() {
        throwIfDisposed();
        if (previousPage == null) {
            throw new PngException("The previous page can not be found");
        }

        return previousPage;
    }

    private void setPreviousPage(DjvuPage value) {
        if (this.previousPage != value) {
            this.previousPage = value;
            isSameFile("PreviousPage");
        }
    }

    /**
     * Gets the DIRM chunk of the document, looked up on first use.
     */
    public EntryTableChunk getImageFrames() {
        if (imageFrames == null) {
            // Searches only the direct children of the root container, not nested containers.
            imageFrames = (EntryTableChunk) SelectorUtils.selectOrDefault(NetArray.asGenericList(container2.getChildren()), ChunkType.DIRM.intValue(), new Func1<Chunk, Boolean>() {
                @Override
                public Boolean invoke(Chunk x) {
                    return x.getType() == ChunkType.DIRM.intValue();
                }
            });
        }

        return imageFrames;
    }

    /**
     * Gets the NAVM chunk of the document, looked up on first use.
     */
    public BookmarkProvider getMetadata2() {
        // The matching child is cast to OffsetBlock, so a NAVM chunk of any other class fails with
        // a ClassCastException here.
        if (metadata2 == null) {
            metadata2 = (OffsetBlock) SelectorUtils.selectOrDefault(NetArray.asGenericList(container2.getChildren()), ChunkType.NAVM.intValue(), new Func1<Chunk, Boolean>() {
                @Override
                public Boolean invoke(Chunk x) {
                    return x.getType() == ChunkType.NAVM.intValue();
                }
            });
        }

        return metadata2;
    }

    private void setMetadata(BookmarkProvider value) {
        // Calling getMetadata2 here may trigger the lazy NAVM lookup before the comparison.
        if (getMetadata2() != value) {
            this.metadata2 = value;
        }
    }

    /**
     * Gets this instance memory usage in bytes.
     */
    @Override
    public long getMemoryUsage() {
        // Reports a fixed 1024 bytes, whatever the number of pages or their contents.
        return 1024;
    }

    @Override
    public boolean hasAlpha() {
        return super.hasAlpha();
    }

    @Override
    protected void onResize(int width, int height) {
        // no-op
    }

    /**
     * Returns true only when the first four bytes of the base stream are the ASCII characters A,
     * T, &, T; otherwise it throws BaseException or returns false, depending on throwIfInvalid.
     */
    public static boolean checkHeader(OffsetStream stream, boolean throwIfInvalid) {
        byte[] header = new byte[4];
        Stream stm = stream.getBaseStream();

        // Seeking and reading are done under the stream's sync root so that another reader cannot
        // move the position between the two steps; the position is left just after the four bytes.
        synchronized (stream.getSyncRoot()) {
            stm.setPosition(0);
            stm.read(header, 0, 4);
        }

        boolean isValid = (header[0] & 0xFF) == 'A' && (header[1] & 0xFF) == 'T' && (header[2] & 0xFF) == '&' && (header[3] & 0xFF) == 'T';
        if (!isValid && throwIfInvalid) {
            throw new BaseException("File header is invalid");
        }

        return isValid;
    }

    public final <TItem extends Chunk> TItem findItem(Class<TItem> cls, final String name) {
        // Returns null when the document has no DIRM chunk or when no entry has the requested
        // name.
        EntryTableChunk framesTable = getImageFrames();
        if (framesTable == null) {
            return null;
        }

        // A one-element array lets the anonymous predicate below read the header found here.
        final DjvuChunkHeader[] header = {SelectorUtils.selectFirstOrDefault(NetArray.asGenericList(framesTable.getEntries()),
                new Func1<DjvuChunkHeader, Boolean>() {
            @Override
            public Boolean invoke(DjvuChunkHeader x) {
                return StringHelper.equalsSafe(x.getName(), name);
            }
        })};

        if (header[0] == null) {
            return null;
        }

        // Searches the whole container tree for chunks of the requested class, then keeps the one
        // whose offset minus 8 equals the entry's width value; for example, an entry width of 100
        // matches a chunk at offset 108.
        Chunk[] items = container2.findAll(cls);
        Chunk chunk = null;
        if (items.length > 0) {
            chunk = (Chunk) SelectorUtils.selectOrDefault(Enumerables.create(Chunk.class, NetArray.asGenericList(items)).where(new Func1<TItem, Boolean>() {
                @Override
                public Boolean invoke(TItem x) {
                    return x.getOffset() - 8 == header[0].getWidth();
                }
            }).cast(Chunk.class), ChunkType.DIRM);
        }

        return (TItem) chunk;
    }

    @Override
    public void resizeCore(int width, int height, int flags) {
        super.resizeCore(width, height, flags);
    }

    @Override
    public void setBitsPerPixel(int value) {
        super.setBitsPerPixel(value);
    }

    @Override
    public void loadData() {
        super.loadData();
    }

    @Override
    protected void loadFromStream(Stream stream) {
        throw new NotImplementedException2();
    }

    @Override
    protected void writePixels(Rectangle2 area, int[] sourceArgb32PixelData) {
        throw new NotImplementedException2();
    }

    @Override
    protected boolean supportsOption(int option) {
        // Reports every option as supported.
        return true;
    }

    @Override
    protected void onDisposed() {
        throwIfDisposed();
        try {
            // Stops the preloading thread before the pages are disposed, so that it does not keep
            // touching them afterwards.
            if (backgroundThread != null) {
                try {
                    if (backgroundThread.getState() == 0) {
                        backgroundThread.abort();
                    }
                    backgroundThread.join();
                } catch (ThreadAbortException ex) {
                    // ignored
                }
            }

            // Each page is disposed and then every page reference is cleared; super.onDisposed
            // still runs if any of this throws.
            for (DjvuPage page : this.pages) {
                page.dispose();
            }

            this.pages = null;
            this.firstPage = null;
            this.lastPage = null;
            this.nextPage = null;
            this.previousPage = null;
            this.activePage = null;
        }
        finally {
            super.onDisposed();
        }
    }

    /**
     * The order is required: createRootItem sets container2, which loadPages and the metadata
     * lookup read, and the pages must exist before an active page can be chosen.
     */
    private void loadDocument(StreamReader documentStream) {
        checkHeader(new OffsetStream(documentStream.getStream()), true);

        createRootItem(documentStream);
        loadPages();

        if (getMetadata2() == null) {
            // Used when the document has no NAVM chunk, so getMetadata2 is non-null after loading.
            setMetadata(new DjvuBookmarkList(this));
        }

        DjvuPage[] pages = getPages2();

        GenericList pagesList = NetArray.asGenericList(pages);
        // firstOrDefault yields null for an empty document, and setActivePage ignores null, so no
        // page becomes active.
        setActivePage((DjvuPage) Enumerables.create(DjvuPage.class, pagesList).firstOrDefault());
        // With zero pages this falls back to getActivePage2, which throws because no active page
        // was set.
        setLastPage(pages.length > 0 ? (DjvuPage) Enumerables.create(DjvuPage.class, pagesList).last() : getActivePage2());
        setFirstPage(pages.length > 0 ? (DjvuPage) Enumerables.create(DjvuPage.class, pagesList).first() : getActivePage2());
    }

    /**
     * Builds the pages in the order of the root container's children, numbered from 1, pairing
     * each page container with the next DIRM header and the next StreamBlock from queues.
     */
    private void loadPages() {
        ItemQueue headers = null;
        // Queues hold every StreamBlock in the tree in document order; each page dequeues one, and
        // a page gets null once the queue is empty.
        ItemQueue streamBlocks = new ItemQueue<>(NetArray.asGenericList(container2.findAll(StreamBlock.class)));
        PaddingChunk[] paddingBlocks = (PaddingChunk[]) container2.findAll(PaddingChunk.class);

        ItemList<DjvuPage> pages = new ItemList<DjvuPage>();

        int index = 1;

        Chunk[] chunks = container2.getChildren();
        // When the first child is named "DJVU", the document is treated as one page: the first
        // container child becomes page 1 with no DIRM header.
        if (chunks.length > 0 && "DJVU".equals(chunks[0].getName())) {
            for (Chunk chunk : chunks) {
                if (TypeHelper.isInstanceOf(chunk, ContainerBlock.class)) {
                    ContainerBlock container = ((chunk instanceof ContainerBlock) ? (ContainerBlock) chunk : (ContainerBlock) null);

                    // Called before re-querying so that the stream and padding blocks are
                    // collected again after the container's children have been set.
                    container.setChildrenWithoutContainers(chunks);

                    streamBlocks = new ItemQueue<>(NetArray.asGenericList(container2.findAll(StreamBlock.class)));
                    paddingBlocks = (PaddingChunk[]) container2.findAll(PaddingChunk.class);

                    StreamBlock streamBlock = CollectionUtil.countItems(streamBlocks) > 0 ? (StreamBlock) streamBlocks.dequeue() :  null;
                    pages.addItem(new DjvuPage(index++, this, null, streamBlock, paddingBlocks, container));

                    // Only the first container child is handled in this branch.
                    break;
                }
            }

        } else {
            // Otherwise the DIRM entries with isReversed set form the header queue; this branch
            // needs a DIRM chunk to be present.
            headers = new ItemQueue<>(Enumerables.create(DjvuChunkHeader.class, NetArray.asGenericList(getImageFrames().getEntries())).where(new Func1<DjvuChunkHeader, Boolean>() {
                @Override
                public Boolean invoke(DjvuChunkHeader x) {
                    return x.isReversed();
                }
            }));
        }

        // Runs in both cases; a container becomes a page only when one of its direct children has
        // type FORM_DJVU. The nth such container takes the nth header and stream block, or null
        // when a queue runs out.
        for (Chunk chunk : chunks) {
            if (TypeHelper.isInstanceOf(chunk, ContainerBlock.class)) {
                ContainerBlock container = (chunk instanceof ContainerBlock ? (ContainerBlock) chunk : null);
                if (Enumerables.create(Chunk.class, NetArray.asGenericList(container.getChildren())).any(new Func1<Chunk, Boolean>() {
                    @Override
                    public Boolean invoke(Chunk x) {
                        return x.getType() == ChunkType.FORM_DJVU.intValue();
                    }
                })) {
                    DjvuChunkHeader header = headers != null && headers.size() > 0 ? (DjvuChunkHeader) headers.dequeue() :  null;
                    StreamBlock streamBlock = streamBlocks.size() > 0 ? (StreamBlock) streamBlocks.dequeue() :  null;

                    pages.addItem(new DjvuPage(index++, this, header, streamBlock, paddingBlocks, container));
                }
            }
        }

        setPages((DjvuPage[]) pages.toArray(new DjvuPage[0]));
    }

    private void createRootItem(StreamReader documentStream) {
        container2 = new ContainerBlock(documentStream, null, this);
    }

    /**
     * Clears the thumbnail of every page except the active one before starting the preloading
     * thread.
     */
    private void startBackgroundLoading() {
        final DjvuImage owner = this;

        Iterator page = Enumerables.create(DjvuPage.class, NetArray.asGenericList(getPages2())).where(new Func1<DjvuPage, Boolean>() {
            @Override
            public Boolean invoke(DjvuPage x) {
                return x != getActivePage2();
            }
        }).getGenericEnumerator();
        try {
            while (page.hasNext()) {
                DjvuPage djvuPage = (DjvuPage) page.next();
                djvuPage.clearThumbnail();
            }
        }
        finally {
            // Disposes the enumerator only when it implements Disposable, even if clearing a
            // thumbnail throws.
            if (TypeHelper.isInstanceOf(page, Disposable.class)) {
                ((Disposable) page).dispose();
            }
        }

        // Each call starts a new thread; the thread only fetches the groups of the previous and
        // next pages, and any failure, such as no active page being set, is logged rather than
        // passed on.
        backgroundThread = new ManagedThread(new ThreadStart() {
            @Override
            public void invoke() {
                try {
                    if (!owner.isDisposed()) {
                        owner.getPreviousPage().getGroup();
                        owner.getNextPage().getGroup();
                    }
                }
                catch (Throwable ex) {
                    DebugLog.logMessage("Error updating the background image!");
                    DebugLog.logThrowable(ex);
                }
            }
        });
        // Runs at the lowest priority as a background thread, so it does not keep the process
        // alive.
        backgroundThread.setPriority(0);
        backgroundThread.setBackground(true);
        backgroundThread.start();
    }

    /**
     * Finds the active page by reference and clamps its neighbours to the array bounds; with three
     * pages, active index 0 gives previous 0 and next 1, and active index 2 gives previous 1 and
     * next 2.
     */
    private void updateNeighbourPages() {
        Image2[] pages = getPages();
        if (pages == null) {
            return;
        }

        for (int i = 0; i < pages.length; i++) {
            if (this.pages[i] == getActivePage2()) {
                int previousPage = MathHelper.max(i - 1, 0);
                int nextPage = MathHelper.min(i + 1, pages.length - 1);

                setPreviousPage(this.pages[previousPage]);
                setNextPage(this.pages[nextPage]);
                break;
            }
        }
    }

    /**
     * Set by the changeListeners initializer; field initializers run before the constructor body,
     * so it is already in place when initialize fires its first notifications.
     */
    EventHandler changeListener;
    private void isSameFile(String propertyName) {
        // Reads the listener into a local once, so the null check and the invoke use the same
        // handler even if the field is reassigned in between.
        final EventHandler eventHandler = this.changeListener;

        if (eventHandler != null) {
            eventHandler.invoke(this, new NamedArgs(propertyName));
        }
    }

    private void initialize(Stream stream, RenderState options) {
        // An empty stream is rejected before any reader is created or anything is parsed.
        if (stream.getLength() == 0) {
            throw new PngException("Stream is empty");
        }

        // Runs before documentStream is set, so a listener sees the "Identifier" change first.
        setSelectedIndex(0);
        this.documentStream = new StreamReader(stream);
        this.stream = stream;

        applyLoadOptions(options);
        loadDocument(this.documentStream);
    }

    private void applyLoadOptions(RenderState options) {
        if (options != null) {
            // The options' tag is sent as a property-change name before the DjvuOptions are
            // installed.
            isSameFile(options.getTag());
        }

        setOptions(new DjvuOptions(this));
    }

    // Creating the delegate also installs the handler that forwards change notifications to it.
    public final MulticastDelegate<EventHandler> changeListeners = new MulticastDelegate<EventHandler>() {
        {
            // Runs as part of field initialization for every DjvuImage, before the constructor
            // body, so the forwarding handler always exists during loading.
            DjvuImage.this.changeListener = new DjvuMulticastHandler(this);
        }
    };

}
