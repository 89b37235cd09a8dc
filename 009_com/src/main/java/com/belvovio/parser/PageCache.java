/*
 * Renders document pages on demand and keeps each rendered page in memory, keyed by zero-based
 * index. The constructor builds PreviewOptions whose create and release handlers are the inner
 * CachePageStreams, so when a factory renderer writes page N, the bytes are stored under index
 * N-1. getPageStream renders a page only if it is not cached yet, then rewinds the cached stream
 * and returns a wrapper over it. dispose releases every cached stream and nulls the map, after
 * which getPageStream throws ObjectDisposedException.
 */
package com.belvovio.parser;

import com.belvovio.parser.exceptions.System.ObjectDisposedException;
import com.belvovio.parser.internal.c.a.ms.System.D;
import com.belvovio.parser.internal.c.a.ms.System.IO.i;
import com.belvovio.parser.internal.c.a.ms.System.IO.l;
import com.belvovio.parser.internal.c.a.ms.System.x;
import com.belvovio.parser.internal.c.a.ms.System.Collections.Generic.b;
import com.belvovio.parser.options.ICreatePageStream;
import com.belvovio.parser.options.IReleasePageStream;
import com.belvovio.parser.options.PreviewOptions;

import java.io.OutputStream;
import java.util.Iterator;

final class PageCache implements D {
    private RendererFactory factory;
    private int pageCount;
    /**
     * Maps zero-based page index to rendered content. It is filled only through CachePageStreams,
     * and being null marks the cache as disposed.
     */
    private b<Integer, l> pages;
    private PreviewOptions options;
    private CachePageStreams streamHandler;
    private int scaleFactor;
    public PageCache(RendererFactory factory, int baseDpi, int scaleFactor) {
        if (factory == null) {
            throw new IllegalArgumentException("factoryDelegate");
        }

        this.factory = factory;
        this.scaleFactor = scaleFactor;

        this.factory = factory;
        this.pages = new b<Integer, l>();

        this.streamHandler = new CachePageStreams();
        this.options = new PreviewOptions(streamHandler);
        this.options.setReleasePageStream(streamHandler);
        // Renderers are asked for baseDpi times scaleFactor, for example 96 and 2 give 192.
        this.options.setDpi(baseDpi * scaleFactor);

        // A renderer is created here only to count pages. Nothing is rendered yet.
        PageRenderer renderer = factory.createRenderer(this.options);
        pageCount = renderer.countPages();
    }

    @Override
    protected void finalize()
            throws Throwable {
        try {
            dispose(false);
        } finally {
            super.finalize();
        }
    }

    public final int getScaleFactor() {
        return scaleFactor;
    }

    public final int getPageCount() {
        return pageCount;
    }

    public final l getPageStream(int pageIndex) {
        if (pages == null) {
            throw new ObjectDisposedException("cache");
        }
        if (pageIndex < 0 || pageIndex >= getPageCount()) {
            throw new IllegalArgumentException();
        }

        // render the page on first request; the stream handler stores it in the cache
        if (!pages.containsKey(pageIndex)) {
            // Page numbers in the options are one-based, so index 0 requests page 1. Limiting the
            // options to a single page makes the renderer write only that page. The options object
            // is shared, so this selection stays in place for later renderers.
            options.setPageNumbers(new int[]{pageIndex + 1});
            factory.createRenderer(options).renderPages();
        }

        // Writing left the position at the end, so it is rewound here. Every caller gets a stream
        // that starts at the page's first byte.
        pages.get_Item(pageIndex).setPosition(0L);
        return new StreamWrapper(pages.get_Item(pageIndex), true);
    }

    @Override
    public final void dispose() {
        dispose(true);
        x.cr(this);
    }

    /**
     * Only the explicit path (disposing true) touches the cached streams. The finalizer path
     * changes nothing.
     */
    private void dispose(boolean disposing) {
        if (disposing && pages != null) {
            Iterator iterator = pages.cUo().iterator();
            try {
                while (iterator.hasNext()) {
                    ((l) iterator.next()).dispose();
                }
            } finally {
                // the iterator itself is released when it is disposable
                if (com.belvovio.parser.internal.c.a.ms.lang.c.l(iterator, D.class)) {
                    ((D) iterator).dispose();
                }
            }

            pages = null;
        }
    }

    class CachePageStreams implements ICreatePageStream, IReleasePageStream {
        @Override
        public OutputStream createPageStream(int pageNumber) {
            // Renderers pass one-based page numbers, but the map is zero-based.
            int pageIndex = pageNumber - 1;
            // Re-rendering a page disposes its previous stream before replacing it, so at most one
            // stream is held per index.
            if (pages.containsKey(pageIndex)) {
                pages.get_Item(pageIndex).dispose();
            }

            pages.set_Item(pageIndex, new i());
            return pages.get_Item(pageIndex).toOutputStream();
        }

        @Override
        public void releasePageStream(int pageNumber, OutputStream pageStream) {
            // The stream is rewound but not closed, because the cache keeps reading from it later.
            int pageIndex = pageNumber - 1;
            if (pages.containsKey(pageIndex)) {
                pages.get_Item(pageIndex).setPosition(0L);
            }
        }
    }
}
