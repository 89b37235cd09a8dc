package com.belvovio.parser.internal.html.rendering;

import com.belvovio.parser.internal.html.BoundedStream;
import com.belvovio.parser.internal.vendor.engine.pd.internal.html.dom.HtmlDocument;
import com.belvovio.parser.internal.shaded.vendor.pd.internal.html.io.FileAllocator;
import com.belvovio.parser.internal.vendor.engine.pd.internal.ms.System.Collections.Generic.ArrayList2;
import com.belvovio.parser.internal.vendor.engine.pd.internal.ms.System.Collections.Generic.Future2;
import com.belvovio.parser.internal.vendor.engine.pd.internal.ms.System.DisposeHelper;
import com.belvovio.parser.internal.vendor.engine.pd.internal.ms.System.IO.PathConstants;
import com.belvovio.parser.internal.vendor.engine.pd.internal.ms.System.IO.Stream;
import com.belvovio.parser.internal.vendor.engine.pd.internal.pages.PageSize;

/// <summary>
/// Represents a renderer that will produce an output format.
/// </summary>
public abstract class HtmlRenderer<TGraphicContext extends GraphicsState, TRenderingOptions extends RenderOptions>
        implements GraphicsSurface {
    private final com.belvovio.parser.internal.vendor.engine.pd.internal.ms.System.Collections.Generic.ArrayList2<TGraphicContext> graphicContexts;
    private final Future2<HtmlDocument> pendingDocuments = new Future2<HtmlDocument>();
    private FileAllocator streamProvider;
    private Stream outputStream;
    private int pageNumber;
    private HtmlDocument document;
    private boolean started;

    /// <summary>
    /// Initializes a new instance of the <see cref="HtmlRenderer{TGraphicContext, TRenderingOptions}"/> class.
    /// </summary>
    /// <param name="renderingOptions">Defines the rendering options.</param>
    /// <param name="streamProvider">Defines the stream provider.</param>
    protected HtmlRenderer(TRenderingOptions renderingOptions, FileAllocator streamProvider) {
        this.graphicContexts = new ArrayList2<TGraphicContext>();

        // Stores whatever copy() returns instead of the caller's instance. The cast back to
        // TRenderingOptions is unchecked.
        this.setRenderingOptions((TRenderingOptions) renderingOptions.copy());
        this.setStreamProvider(streamProvider);
    }

    /// <summary>
    /// Initializes a new instance of the <see cref="HtmlRenderer{TGraphicContext, TRenderingOptions}"/> class.
    /// </summary>
    /// <param name="renderingOptions">Defines the rendering options.</param>
    /// <param name="stream">Defines the stream.</param>
    protected HtmlRenderer(TRenderingOptions renderingOptions, Stream stream) {
        // Every createFile or createNumberedFile call returns this same stream, so all pages and
        // documents write into one output.
        this(renderingOptions, new SingleStreamProvider(stream));
    }

    /// <summary>
    /// Resets the graphic contexts and the page number.
    /// </summary>
    protected void resetGraphicContexts() {
        // The stack is emptied and then seeded with one fresh context, so getGraphicsState and
        // closePath always have a bottom entry afterwards.
        try {
            this.graphicContexts.clearAll();
            // The context is built by reflection, so getContextType() must name a class with an
            // accessible no-arg constructor. Any failure is rethrown unchecked.
            this.graphicContexts.push(getContextType().newInstance());
            this.setPageNumber(0);
        } catch (Exception e) {
            throw new RuntimeException("Exception caught: ", e);
        }
    }

    /// <summary>
    /// Gets the rendering options.
    /// </summary>
    /// <value>
    /// The rendering options.
    /// </value>
    private TRenderingOptions renderingOptions;

    public TRenderingOptions getRenderingOptions() {
        return renderingOptions;
    }

    private void setRenderingOptions(TRenderingOptions value) {
        renderingOptions = value;
    }

    /// <summary>
    /// Creates the counter.
    /// </summary>
    protected RenderCounter createCounter() {
        // Always returns a new counter at 0. Subclasses override this to pick the output mode: 0
        // opens one file when rendering starts, and 1 opens a numbered file per page.
        RenderCounter counter = new RenderCounter();
        counter.setValue(0);

        return counter;
    }

    @Override
    public TGraphicContext getGraphicsState() {
        // Valid only after resetGraphicContexts has pushed the initial context. The constructor
        // does not push one.
        return (TGraphicContext) this.graphicContexts.peek();
    }

    /// <summary>
    /// Gets the stream provider.
    /// </summary>
    /// <value>
    /// The stream provider.
    /// </value>
    protected FileAllocator getStreamProvider() {
        return streamProvider;
    }

    private void setStreamProvider(FileAllocator value) {
        streamProvider = value;
    }

    /// <summary>
    /// Sets the output stream, wrapped in a bounded stream.
    /// </summary>
    private void setOutputStream(Stream value) {
        // Null clears the output. Any other stream is wrapped in a BoundedStream rather than
        // stored directly.
        outputStream = value == null ? null : new BoundedStream(value);
    }

    /// <summary>
    /// Pushes a copy of the current graphic context.
    /// </summary>
    @Override
    public void clearPath() {
        ((ArrayList2) graphicContexts).push(graphicContexts.peek().cloneState());
    }

    /// <summary>
    /// Pops the current graphic context, keeping the initial one.
    /// </summary>
    @Override
    public void closePath() {
        // Never pops the last entry, so unbalanced closePath calls leave the initial context in
        // place.
        if (graphicContexts.size() > 1) {
            graphicContexts.pop();
        }
    }

    /// <summary>
    /// Gets the page number.
    /// </summary>
    /// <value>
    /// The page number.
    /// </value>
    public int getPageNumber() {
        return pageNumber;
    }

    public void setPageNumber(int value) {
        pageNumber = value;
    }

    public HtmlDocument getDocument() {
        return document;
    }

    public void setDocument(HtmlDocument value) {
        document = value;
    }

    /// <summary>
    /// Gets the name of the output.
    /// </summary>
    /// <returns>
    /// The name of the output file.
    /// </returns>
    protected abstract String getOutputName();

    public boolean isStarted() {
        return started;
    }

    private void setStarted(boolean value) {
        started = value;
    }

    /// <summary>
    /// Renders the document.
    /// </summary>
    /// <param name="document">Document to render.</param>
    public void renderDocument(HtmlDocument document) {
        // Each document starts from a single fresh context and page 0.
        resetGraphicContexts();

        setDocument(document);
        // The document is queued even when no new output stream is opened.
        pendingDocuments.addItem(getDocument());

        // The stream is opened only for the first document, and only in counter mode 0. For an
        // about: location the URI gives no usable file name, so "document" is used.
        if (createCounter().getValue() == 0 && !isStarted()) {
            String name = "about".equals(getDocument().getBrowserContext().getWindow().getLocation().getProtocol())
                    ? "document"
                    : PathConstants.getFileName(getDocument().getDocumentURI());
            setOutputStream(getStreamProvider().createFile(name, getOutputName()));
        }

        // The started flag is set once, so later documents write to the stream opened by the
        // first.
        if (!isStarted()) {
            setPageNumber(0);
            setStarted(true);
        }
    }

    /// <summary>
    /// called when the page was rendered successfully.
    /// </summary>
    public void onPageRendered(PageSize pageSize) {
        // The page number is incremented before the file is named, so the first rendered page is
        // numbered 1.
        setPageNumber(getPageNumber() + 1);

        if (createCounter().getValue() == 1) {
            String name = "about".equals(getDocument().getBrowserContext().getWindow().getLocation().getProtocol())
                    ? "document"
                    : PathConstants.getFileName(getDocument().getDocumentURI());
            // In counter mode 1, each page replaces outputStream with a new numbered file, e.g.
            // page 3 gets number 3.
            setOutputStream(getStreamProvider().createNumberedFile(name, getOutputName(), getPageNumber()));
        }
    }

    /// <summary>
    /// Releases unmanaged and - optionally - managed resources.
    /// </summary>
    @Override
    public void dispose() {
        // Cleanup runs through disposeInternal, then finalization is suppressed.
        disposeInternal(true);
        DisposeHelper.suppressFinalize(this);
    }

    /**
     * Subclasses override this to release their resources. The base does nothing.
     */
    protected void disposeInternal(boolean disposing) {
    }

    /// <summary>
    /// Gets the type of the context.
    /// </summary>
    /// <returns>The type.</returns>
    protected abstract Class<TGraphicContext> getContextType();

    /// <summary>
    /// RenderCounter
    /// </summary>
    public static class RenderCounter {
        private int value;

        public int getValue() {
            return value;
        }

        public void setValue(int value) {
            this.value = value;
        }

    }

    /// <summary>
    /// StreamProvider for creating a single stream.
    /// </summary>
    private static class SingleStreamProvider implements FileAllocator {
        /**
         * Wraps a single caller-supplied stream. The create methods return it unchanged, and
         * closeFile never closes it, so the caller keeps ownership.
         */
        private Stream stream;

        /// <summary>
        /// Initializes a new instance of the <see cref="SingleStreamProvider"/> class.
        /// </summary>
        /// <param name="stream">The stream.</param>
        public SingleStreamProvider(Stream stream) {
            this.stream = stream;
        }

        /// <summary>
        /// Creates the file.
        /// </summary>
        /// <param name="location">The location.</param>
        /// <param name="outputName">Name of the output.</param>
        /// <returns>The single stream.</returns>
        @Override
        public Stream createFile(String location, String outputName) {
            return this.stream;
        }

        /// <summary>
        /// Creates the numbered file.
        /// </summary>
        /// <param name="location">The location.</param>
        /// <param name="outputName">Name of the output.</param>
        /// <param name="pageNumber">The page number.</param>
        /// <returns>The single stream.</returns>
        @Override
        public Stream createNumberedFile(String location, String outputName, int pageNumber) {
            return this.stream;
        }

        /// <summary>
        /// Does nothing; the single stream is not closed here.
        /// </summary>
        /// <param name="stream">The stream.</param>
        @Override
        public void closeFile(Stream stream) {
        }

        /// <summary>
        /// Releases the reference to the stream.
        /// </summary>
        @Override
        public void dispose() {
            // After dispose, both create methods return null.
            this.stream = null;
        }
    }
}
