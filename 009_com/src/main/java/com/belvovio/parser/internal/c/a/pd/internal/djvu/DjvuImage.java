/*
 * Loads a DjVu image from a stream and exposes it as pages with one active page. The constructor
 * creates the change-event source first. initialize then rejects an empty stream, wraps it in a
 * DjvuStream, applies load options and calls loadChunks. loadChunks checks the four-byte header,
 * builds the chunk tree, turns page subtrees into DjvuPage objects and selects the first page.
 * Selecting a page recomputes its previous and next neighbours, unloads all other pages and starts
 * a background task that preloads those two neighbours. Property setters notify the changeListener
 * that ImageEventSource installs, and saving data or pixels throws NotSupportedException.
 */
package com.belvovio.parser.internal.c.a.pd.internal.djvu;

import com.belvovio.parser.internal.c.a.pd.internal.collections.EntryList;
import com.belvovio.parser.internal.c.a.pd.internal.errors.RecordStateException;
import com.belvovio.parser.internal.c.a.pd.internal.events.ChangeEventArgs;
import com.belvovio.parser.internal.c.a.pd.internal.events.ChangeListener;
import com.belvovio.parser.internal.c.a.pd.internal.events.DisposableIterator;
import com.belvovio.parser.internal.c.a.pd.internal.events.MulticastEvent;
import com.belvovio.parser.internal.c.a.pd.internal.imagecore.ImageBase;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.ImageDocument;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.LoadOptions2;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.OffsetStream;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.RectangleBase;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.Exceptions.ImageLoadException;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.Exceptions.NotSupportedException;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.annotations.Annotations;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.chunks.AnnotationsChunk;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.chunks.ChunkCollection;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.chunks.ChunkItem;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.chunks.ChunkTree;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.chunks.PageChunk;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.chunks.TiffRgbFrame;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.defaults.ImageStateHandler;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.functions.predicates.Predicate;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.headers.ChunkHeader;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.helpers.ListHelper;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.lists.SimpleList;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.logging.Logger;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.query.ItemQuery;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.reader.ChunkFinder;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.reader.DjvuStream;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.reader.PageSourceHandler;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.system.ArrayUtils;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.system.MathHelper;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.system.Strings;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.types.ChunkType;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.typing.TypeUtils;
import com.belvovio.parser.internal.c.a.pd.internal.io.User;
import com.belvovio.parser.internal.c.a.pd.internal.threading.BackgroundTask;
import com.belvovio.parser.internal.c.a.pd.internal.threading.TaskAction;
import com.belvovio.parser.internal.c.a.pd.internal.threading.TaskException;

import java.lang.ref.WeakReference;
import java.util.Iterator;

public final class DjvuImage extends ImageBase {
    /**
     * Only ever set to 0 by initialize, which matches the field default, so that call raises no
     * "Identifier" notification.
     */
    private int identifier;
    /**
     * Null until getBitmapChunks first runs; if the search finds nothing it stays null and the
     * search repeats on the next call.
     */
    private ChunkCollection bitmapChunks;
    /**
     * Found lazily in the chunk tree; loadChunks replaces a missing value with an
     * ImageStateHandler, so after loading it is not null.
     */
    private Annotations annotations;
    /**
     * Built once by buildPages in chunk-tree order, and set to null by releaseManagedResources.
     */
    private DjvuPage[] pages;
    private DjvuPage activePage;
    private DjvuPage firstPage;
    private DjvuPage lastPage;
    /**
     * nextPage and previousPage are only written by updateNeighbours; at either end of the page
     * array they point at the active page itself.
     */
    private DjvuPage nextPage;
    private DjvuPage previousPage;
    /**
     * DjvuStream wrapper over the caller's stream; loadChunks and the chunk tree read through it.
     */
    private DjvuStream dataSource;
    private User inputStream;
    /**
     * Root of the parsed chunks; getBitmapChunks, getAnnotations, findChunk and buildPages all
     * need it, so it must be built before any of them run.
     */
    private ChunkTree chunkTree;
    /**
     * Holds only the most recent preload task, because each active-page change replaces it;
     * releaseManagedResources stops and joins this one.
     */
    private BackgroundTask backgroundTask;
    /**
     * Package-private so that the ImageEventSource constructor can install the fan-out handler;
     * null means notifications are dropped.
     */
    ChangeListener changeListener;

    private void setIdentifier(int identifier) {
        if (this.identifier != identifier) {
            this.identifier = identifier;
            this.raisePropertyChanged("Identifier");
        }

    }

    /**
     * Reads the array directly, without the disposed check that getPages makes.
     */
    @Override
    public int getPageCount() {
        return this.pages.length;
    }

    @Override
    public ImageDocument[] getDocumentPages() {
        return this.pages;
    }

    public final DjvuPage[] getPages() {
        this.verifyNotDisposed();
        return this.pages;
    }

    /**
     * Compares array references, so passing the same array again raises no "Pages" notification.
     */
    private void setPages(DjvuPage[] pages) {
        if (this.getDocumentPages() != pages) {
            this.pages = pages;
            this.raisePropertyChanged("Pages");
        }

    }

    /**
     * Unlike getActivePage, this returns the raw field, which may be null, and it skips the
     * disposed check.
     */
    @Override
    @Deprecated
    public ImageDocument getActiveDocumentPage() {
        return this.activePage;
    }

    public DjvuPage getActivePage() {
        this.verifyNotDisposed();
        if (this.activePage == null) {
            throw new RecordStateException("There is no active page selected.");
        } else {
            return this.activePage;
        }
    }

    /**
     * A null page or the current page is ignored. A page whose container is null is accepted as
     * well as one owned by this image. Neighbours must be updated before updateBackground, because
     * the preload task reads getPreviousPage and getNextPage.
     */
    public void setActivePage(DjvuPage page) {
        this.verifyNotDisposed();
        if (page != null && this.activePage != page) {
            if (page.getContainer() != this && page.getContainer() != null) {
                throw new RecordStateException("The active page cannot be set as it belongs to another image.");
            } else {
                this.activePage = page;
                this.updateNeighbours();
                this.updateBackground();
                this.raisePropertyChanged("ActivePage");
            }
        }
    }

    private void setFirstPage(DjvuPage page) {
        if (this.firstPage != page) {
            this.firstPage = page;
            this.raisePropertyChanged("FirstPage");
        }

    }

    private void setLastPage(DjvuPage page) {
        if (this.lastPage != page) {
            this.lastPage = page;
            this.raisePropertyChanged("LastPage");
        }

    }

    /**
     * Throws until updateNeighbours has found the active page in the page array.
     */
    public DjvuPage getNextPage() {
        this.verifyNotDisposed();
        if (this.nextPage == null) {
            throw new RecordStateException("The next page can not be found");
        } else {
            return this.nextPage;
        }
    }

    private void setNextPage(DjvuPage page) {
        if (this.nextPage != page) {
            this.nextPage = page;
            this.raisePropertyChanged("NextPage");
        }

    }

    public DjvuPage getPreviousPage() {
        this.verifyNotDisposed();
        if (this.previousPage == null) {
            throw new RecordStateException("The previous page can not be found");
        } else {
            return this.previousPage;
        }
    }

    private void setPreviousPage(DjvuPage page) {
        if (this.previousPage != page) {
            this.previousPage = page;
            this.raisePropertyChanged("PreviousPage");
        }

    }

    /**
     * Searches only the top-level children of chunkTree for a BITMAP chunk and casts the match to
     * ChunkCollection; the predicate repeats the type test that findChunk is also given.
     */
    public ChunkCollection getBitmapChunks() {
        if (this.bitmapChunks == null) {
            this.bitmapChunks = (ChunkCollection)ChunkFinder.findChunk(ArrayUtils.asSequence(this.chunkTree.getChildren()), ChunkType.BITMAP.intValue(), new Predicate() {
                public Boolean isBitmap(ChunkItem chunk) {
                    return chunk.getChunkType() == ChunkType.BITMAP.intValue();
                }

                @Override
                public Object evaluate(Object value) {
                    return this.isBitmap((ChunkItem)value);
                }
            });
        }

        return this.bitmapChunks;
    }

    /**
     * Same lazy top-level search as getBitmapChunks, using the ANNOTATIONS type; the result is
     * cast to AnnotationsChunk.
     */
    public Annotations getAnnotations() {
        if (this.annotations == null) {
            this.annotations = (AnnotationsChunk)ChunkFinder.findChunk(ArrayUtils.asSequence(this.chunkTree.getChildren()), ChunkType.ANNOTATIONS.intValue(), new Predicate() {
                public Boolean isAnnotation(ChunkItem chunk) {
                    return chunk.getChunkType() == ChunkType.ANNOTATIONS.intValue();
                }

                @Override
                public Object evaluate(Object value) {
                    return this.isAnnotation((ChunkItem)value);
                }
            });
        }

        return this.annotations;
    }

    /**
     * Calling getAnnotations first can trigger the lazy search, so an existing chunk is compared
     * by reference before being replaced.
     */
    private void setAnnotations(Annotations annotations) {
        if (this.getAnnotations() != annotations) {
            this.annotations = annotations;
        }

    }

    /**
     * changeListeners must be assigned before initialize, because building it installs
     * changeListener, which the setters used during loading call. addStreamSize takes a
     * one-element array as an in/out slot and then writes the new total back into dataSize.
     */
    public DjvuImage(User stream, LoadOptions2 loadOptions) {
        this.changeListeners = new ImageEventSource(this);
        this.initialize(stream, loadOptions);
        long[] size = new long[]{this.dataSize};
        ImageDocument.addStreamSize(size, stream);
        this.dataSize = size[0];
    }

    @Override
    public long getBlockSize() {
        return 1024L;
    }

    @Override
    public boolean hasAlpha() {
        return super.hasAlpha();
    }

    @Override
    protected void onSizeChanged(int width, int height) {
    }

    /**
     * Seeks the base stream to 0 and reads four bytes while holding the stream's sync root, so no
     * other reader holding that lock can move the position between the seek and the read.
     */
    public static boolean checkDjvuHeader(OffsetStream stream, boolean throwOnError) {
        byte[] header = new byte[4];
        User baseStream = stream.getBaseStream();
        synchronized (stream.getSyncRoot()) {
            baseStream.setPosition(0L);
            baseStream.read(header, 0, 4);
        }

        // DjVu files start with the bytes "AT&T"
        boolean valid = (header[0] & 255) == 65 && (header[1] & 255) == 84 && (header[2] & 255) == 38 && (header[3] & 255) == 84;
        // With throwOnError false, a mismatch only returns false.
        if (!valid && throwOnError) {
            throw new ImageLoadException("File header is invalid");
        } else {
            return valid;
        }
    }

    /**
     * Works in two steps. It finds the first header in the bitmap collection whose name equals
     * name, then keeps the chunks of the requested type whose offset is 8 past that header's
     * offset. For example, a header at 100 matches an item at 108. The result is null when there
     * is no bitmap collection, no header with that name, or no chunks of the type.
     */
    public final <TItem extends ChunkItem> TItem findChunk(final Class<TItem> type, final String name) {
        ChunkCollection chunks = this.getBitmapChunks();
        if (chunks == null) {
            return null;
        } else {
            // Single-element array so the anonymous predicate below can read the header found
            // here.
            final ChunkHeader[] header = new ChunkHeader[]{ChunkFinder.findFirst(ArrayUtils.asSequence(chunks.getHeaders()), new Predicate() {
                public Boolean matchesName(ChunkHeader chunkHeader) {
                    return Strings.areEqual(chunkHeader.getName(), name);
                }

                @Override
                public Object evaluate(Object value) {
                    return this.matchesName((ChunkHeader)value);
                }
            })};
            ChunkItem[] items = this.chunkTree.getChunksOfType(type);
            ChunkItem found = null;
            if (items.length > 0 && header[0] != null) {
                found = ChunkFinder.findByType(ItemQuery.of(ChunkItem.class, ArrayUtils.asSequence(items)).where(new Predicate() {
                    public Boolean matchesOffset(TItem item) {
                        return item.getOffset() - 8L == header[0].getOffset();
                    }

                    @Override
                    public Object evaluate(Object value) {
                        return this.matchesOffset((TItem)(ChunkItem)value);
                    }
                }).toArray(ChunkItem.class), ChunkType.BITMAP);
            }

            return (TItem) found;
        }
    }

    @Override
    public void transform(int first, int second, int third) {
        super.transform(first, second, third);
    }

    @Override
    public void applyOperation(int operation) {
        super.applyOperation(operation);
    }

    @Override
    public void applyThreshold(byte threshold) {
        super.applyThreshold(threshold);
    }

    @Override
    public void applyDefaultFilter() {
        super.applyDefaultFilter();
    }

    @Override
    protected void saveData(User stream) {
        throw new NotSupportedException();
    }

    @Override
    protected void savePixels(RectangleBase rectangle, int[] pixels) {
        throw new NotSupportedException();
    }

    /**
     * Reports every operation code as supported, so the base class never rejects one here.
     */
    @Override
    protected boolean isSupportedOperation(int operation) {
        return true;
    }

    /**
     * The task is aborted only while getState() returns 0, but it is joined in every case. A
     * TaskException is ignored so the pages are still disposed, and the finally block runs the
     * base release even if a page's dispose throws.
     */
    @Override
    protected void releaseManagedResources() {
        this.verifyNotDisposed();

        try {
            if (this.backgroundTask != null) {
                try {
                    if (this.backgroundTask.getState() == 0) {
                        this.backgroundTask.abort();
                    }

                    this.backgroundTask.join();
                } catch (TaskException ignored) {
                }
            }

            DjvuPage[] pages = this.pages;
            int count = pages.length;

            for(int index = 0; index < count; ++index) {
                DjvuPage page = pages[index];
                page.dispose();
            }

            // All page references are cleared after disposal; getPages then throws through
            // verifyNotDisposed, and getPageCount fails on the null array.
            this.pages = null;
            this.firstPage = null;
            this.lastPage = null;
            this.nextPage = null;
            this.previousPage = null;
            this.activePage = null;
        } finally {
            super.releaseManagedResources();
        }

    }

    /**
     * Order matters: the header is checked before any chunk is parsed, buildPages needs chunkTree,
     * and setActivePage needs the pages array.
     */
    private void loadChunks(DjvuStream source) {
        checkDjvuHeader(new OffsetStream(source.getSourceStream()), true);
        this.initChunkTree(source);
        this.buildPages();
        if (this.getAnnotations() == null) {
            this.setAnnotations(new ImageStateHandler(this));
        }

        DjvuPage[] pages = this.getPages();
        ItemSequence<DjvuPage> sequence = ArrayUtils.asSequence(pages);
        // Makes the first page active, which also sets its neighbours and starts the preload task.
        // When the array is empty, no page is selected and the fallbacks below call getActivePage,
        // which throws.
        this.setActivePage((DjvuPage)ItemQuery.of(DjvuPage.class, sequence).firstOrDefault());
        this.setLastPage(pages.length > 0 ? (DjvuPage)ItemQuery.of(DjvuPage.class, sequence).last() : this.getActivePage());
        this.setFirstPage(pages.length > 0 ? (DjvuPage)ItemQuery.of(DjvuPage.class, sequence).first() : this.getActivePage());
    }

    /**
     * Handles two layouts. If the first child's form type is "DJVU", the first subtree child gets
     * the children attached and becomes page 1 with no header. Otherwise, page headers come from
     * the bitmap collection's entries marked isPageEntry. Then every subtree that contains a PAGE
     * chunk becomes a page and takes the next header and frame in queue order. For example, with 3
     * headers, 2 frames and 3 such subtrees, pages 1 to 3 get headers 1 to 3 and frames 1, 2 and
     * null.
     */
    private void buildPages() {
        SimpleList<ChunkHeader> pageHeaders = null;
        SimpleList<TiffRgbFrame> frames = new SimpleList(ArrayUtils.asSequence(this.chunkTree.getChunksOfType(TiffRgbFrame.class)));
        PageChunk[] pageChunks = (PageChunk[])this.chunkTree.getChunksOfType(PageChunk.class);
        EntryList pageList = new EntryList();
        int pageNumber = 1;
        ChunkItem[] children = this.chunkTree.getChildren();
        if (children.length > 0 && "DJVU".equals(children[0].getFormType())) {
            for(int index = 0; index < children.length; ++index) {
                ChunkItem child = children[index];
                if (TypeUtils.isType(child, ChunkTree.class)) {
                    ChunkTree tree = (ChunkTree)child;
                    tree.attachChunks(children);
                    // Frames and page chunks are queried again after attachChunks, so this page
                    // sees the tree as it is after attaching.
                    frames = new SimpleList(ArrayUtils.asSequence(this.chunkTree.getChunksOfType(TiffRgbFrame.class)));
                    pageChunks = (PageChunk[])this.chunkTree.getChunksOfType(PageChunk.class);
                    TiffRgbFrame frame = ListHelper.count(frames) > 0 ? (TiffRgbFrame)frames.dequeue() : null;
                    pageList.addItem(new DjvuPage(pageNumber++, this, null, frame, pageChunks, tree));
                    break;
                }
            }
        } else {
            pageHeaders = new SimpleList(ItemQuery.of(ChunkHeader.class, ArrayUtils.asSequence(this.getBitmapChunks().getHeaders())).where(new Predicate() {
                public Boolean isPageEntry(ChunkHeader header) {
                    return header.isPageEntry();
                }

                @Override
                public Object evaluate(Object value) {
                    return this.isPageEntry((ChunkHeader)value);
                }
            }));
        }

        // In the "DJVU" layout pageHeaders stays null, so any subtree there that holds a PAGE
        // chunk raises "Null page headers".
        for(int index = 0; index < children.length; ++index) {
            ChunkItem child = children[index];
            if (TypeUtils.isType(child, ChunkTree.class)) {
                ChunkTree tree = (ChunkTree)child;
                if (ItemQuery.of(ChunkItem.class, ArrayUtils.asSequence(tree.getChildren())).any(new Predicate() {
                    public Boolean isPageType(ChunkItem chunk) {
                        return chunk.getChunkType() == ChunkType.PAGE.intValue();
                    }

                    @Override
                    public Object evaluate(Object value) {
                        return this.isPageType((ChunkItem)value);
                    }
                })) {
                    if (pageHeaders == null) {
                        throw new RecordStateException("Null page headers");
                    }

                    // Header and frame become null once their queue runs out, so surplus subtrees
                    // still become pages.
                    ChunkHeader header = pageHeaders.size() > 0 ? (ChunkHeader)pageHeaders.dequeue() : null;
                    TiffRgbFrame frame = frames.size() > 0 ? (TiffRgbFrame)frames.dequeue() : null;
                    pageList.addItem(new DjvuPage(pageNumber++, this, header, frame, pageChunks, tree));
                }
            }
        }

        this.setPages((DjvuPage[])pageList.toArray(new DjvuPage[0]));
    }

    private void initChunkTree(DjvuStream source) {
        this.chunkTree = new ChunkTree(source, null, this);
    }

    /**
     * Every page except the active one is unloaded, and the iterator is disposed in finally when
     * it supports that. The task holds the image only through a WeakReference, so a pending task
     * does not keep the image reachable.
     */
    private void updateBackground() {
        final WeakReference imageRef = new WeakReference(this);
        Iterator iterator = ItemQuery.of(DjvuPage.class, ArrayUtils.asSequence(this.getPages())).where(new Predicate() {
            public Boolean isNotActive(DjvuPage page) {
                return page != DjvuImage.this.getActivePage();
            }

            @Override
            public Object evaluate(Object value) {
                return this.isNotActive((DjvuPage)value);
            }
        }).iterator();

        try {
            while(iterator.hasNext()) {
                DjvuPage page = (DjvuPage)iterator.next();
                page.unload();
            }
        } finally {
            if (TypeUtils.isInstanceOf(iterator, DisposableIterator.class)) {
                ((DisposableIterator)iterator).dispose();
            }

        }

        this.backgroundTask = new BackgroundTask(new TaskAction() {
            @Override
            public void invoke() {
                try {
                    DjvuImage image = (DjvuImage)imageRef.get();
                    // The task does nothing once the image is collected or disposed. A missing
                    // neighbour makes the getter throw, and the error is logged instead of being
                    // propagated.
                    if (image != null && !image.isDisposed()) {
                        image.getPreviousPage().preload();
                        image.getNextPage().preload();
                    }

                    BackgroundTask.current().abort();
                } catch (Throwable error) {
                    Logger.write("Error updating the background image!");
                    Logger.writeException(error);
                }

            }
        });
        // Lowest priority, background thread, so preloading does not hold up the caller or block
        // exit.
        this.backgroundTask.setPriority(0);
        this.backgroundTask.setBackground(true);
        this.backgroundTask.start();
    }

    /**
     * Finds the active page by reference and clamps its neighbours to the array. For example, with
     * 3 pages and the active page at index 2, previous is 1 and next is min(3, 2) = 2, the active
     * page itself; a single page is its own neighbour on both sides. If the active page is not in
     * the array, the neighbours are left unchanged.
     */
    private void updateNeighbours() {
        ImageDocument[] documentPages = this.getDocumentPages();
        if (documentPages == null) {
            return;
        }

        int count = documentPages.length;

        for(int index = 0; index < count; ++index) {
            DjvuPage page = this.pages[index];
            if (page == this.getActivePage()) {
                // clamp the neighbour indexes to the page range
                int previous = MathHelper.max(index - 1, 0);
                int next = MathHelper.min(index + 1, documentPages.length - 1);
                this.setPreviousPage(this.pages[previous]);
                this.setNextPage(this.pages[next]);
                break;
            }
        }

    }

    /**
     * Reads the field once into a local, so a null check and the call use the same listener.
     */
    private void raisePropertyChanged(String propertyName) {
        ChangeListener listener = this.changeListener;
        if (listener != null) {
            listener.handle(this, new ChangeEventArgs(propertyName));
        }

    }

    /**
     * The empty-stream check comes first, so nothing is wrapped or parsed for a zero-length
     * stream. applySource installs the source handler before loadChunks starts parsing.
     */
    private void initialize(User stream, LoadOptions2 loadOptions) {
        if (stream.getLength() == 0L) {
            throw new RecordStateException("Stream is empty");
        } else {
            this.setIdentifier(0);
            this.dataSource = new DjvuStream(stream);
            this.inputStream = stream;
            this.applySource(loadOptions);
            this.loadChunks(this.dataSource);
        }
    }

    /**
     * Load options are optional, but the PageSourceHandler is always installed.
     */
    private void applySource(LoadOptions2 loadOptions) {
        if (loadOptions != null) {
            this.applyOption(loadOptions.getOption());
        }

        this.setSourceHandler(new PageSourceHandler(this));
    }

    /**
     * Public registry of change listeners; each notification raised by a setter reaches every
     * listener in it through changeListener.
     */
    public final MulticastEvent<ChangeListener> changeListeners;
}
