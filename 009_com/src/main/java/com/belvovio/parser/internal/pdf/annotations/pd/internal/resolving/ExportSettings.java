/*
 * Holds the settings a link resolver reads while exporting one document: the document URI, the
 * nesting depth, the URL filter, the link rewriter, the resource and node writers, the output path
 * and the save options. The constructor fills in defaults and picks the URL filter from the save
 * options. The handler chain is built lazily from the factory and cached until a new factory is
 * set. copyForDocument makes a shallow clone for each nested document, so parent and copy share
 * the same writer, rewriter, filter, options and handler objects. Plain values such as depth, the
 * document URI and the node filters are separate per copy.
 */
package com.belvovio.parser.internal.pdf.annotations.pd.internal.resolving;

import com.belvovio.parser.internal.c.a.pd.internal.handlers.HandlerChain;
import com.belvovio.parser.internal.c.a.pd.internal.handlers.HandlerChainFactory;
import com.belvovio.parser.internal.html.HtmlUrl;
import com.belvovio.parser.internal.html.UrlUtil;
import com.belvovio.parser.internal.shaded.vendor.pd.internal.html.io.FileNameProvider;
import com.belvovio.parser.internal.html.saving.HtmlSaveOptions;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.ms.System.Collections.Generic.Future2;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.ms.System.IO.PathConstants;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.ms.System.PathException;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.ms.System.StringUtils;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.rewriters.LinkRewriter;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.rewriters.ResourceLinkRewriter;
import com.belvovio.parser.internal.c.a.pd.internal.serializer.DefaultSerializerFactory;
import com.belvovio.parser.internal.c.a.pd.internal.serializer.SerializerFactory;
import com.belvovio.parser.internal.c.a.pd.internal.urlfilter.AcceptAllFilter;
import com.belvovio.parser.internal.c.a.pd.internal.urlfilter.SameOriginFilter;
import com.belvovio.parser.internal.c.a.pd.internal.urlfilter.SameSchemeHostFilter;
import com.belvovio.parser.internal.c.a.pd.internal.urlfilter.UrlFilter;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.writers.DefaultResourceWriter;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.writers.ResourceWriter;

public class ExportSettings implements Cloneable {
    private HandlerChain handler;
    private HandlerChainFactory handlerFactory;
    private LinkRewriter linkRewriter;
    private ResourceWriter resourceWriter;
    private SerializerFactory nodeWriter;
    private UrlFilter outputFilter;
    /**
     * Nesting level checked against the save options' indent limit by the resolver. It is an int,
     * so raising it on a copy never changes the parent's value.
     */
    private int depth;
    private HtmlUrl baseUri;
    private HtmlUrl documentUri;
    private HtmlSaveOptions savingOptions;
    /**
     * Filters for the current resolution only. The resolver sets them before running handlers, and
     * copyForDocument clears them.
     */
    private Future2<UrlUtil> nodeFilters;
    /**
     * Always ends with "/" when set through withOutputPath.
     */
    private String outputDirectory;
    private String outputFileName;
    private String boundary;
    /**
     * When true, a URL whose path segments all equal the base URI's becomes an empty relative link
     * instead of its last segment.
     */
    private boolean omitCommonPrefix;

    public ExportSettings(HtmlUrl htmlUrl) {
        // Always starts with a fresh HtmlSaveOptions, because the private constructor replaces the
        // null it is given.
        this(htmlUrl, (HtmlSaveOptions) null);
    }

    private ExportSettings(HtmlUrl htmlUrl, HtmlSaveOptions htmlSaveOptions) {
        // Depth starts at 0, so a top-level document is at level 0. The rewriter is bound to this
        // document's URL.
        this.setOmitCommonPrefix(true);
        this.setHandlerFactory(new HandlerChainFactory());
        this.setDocumentUri(htmlUrl);
        this.setDepth(0);
        this.setBoundary("boundary");
        this.setNodeWriter(new DefaultSerializerFactory());
        this.setLinkRewriter(new ResourceLinkRewriter(htmlUrl));
        this.setResourceWriter(new DefaultResourceWriter(new FileNameProvider()));
        HtmlSaveOptions htmlSaveOptions2 = htmlSaveOptions;
        // Null options are replaced here, so getSavingOptions is never null right after
        // construction.
        if (htmlSaveOptions2 == null) {
            htmlSaveOptions2 = new HtmlSaveOptions();
        }
        this.setSavingOptions(htmlSaveOptions2);
        // The padding value sets how far resolution may leave the document: 0 keeps the same
        // origin, 1 keeps the same scheme and host, 2 accepts every URL. Any other value sets no
        // filter, and getOutputFilter then returns null until setOutputFilter is called.
        switch (this.getSavingOptions().getPadding()) {
            case 0:
                this.setOutputFilter(new SameOriginFilter(htmlUrl));
                return;
            case 1:
                this.setOutputFilter(new SameSchemeHostFilter(htmlUrl));
                return;
            case 2:
                this.setOutputFilter(new AcceptAllFilter());
                return;
            default:
                return;
        }
    }

    public LinkRewriter getLinkRewriter() {
        return this.linkRewriter;
    }

    public void setLinkRewriter(LinkRewriter linkRewriter) {
        this.linkRewriter = linkRewriter;
    }

    public ResourceWriter getResourceWriter() {
        return this.resourceWriter;
    }

    public void setResourceWriter(ResourceWriter resourceWriter) {
        this.resourceWriter = resourceWriter;
    }

    public SerializerFactory getNodeWriter() {
        return this.nodeWriter;
    }

    public void setNodeWriter(SerializerFactory serializerFactory) {
        this.nodeWriter = serializerFactory;
    }

    public UrlFilter getOutputFilter() {
        return this.outputFilter;
    }

    public void setOutputFilter(UrlFilter urlFilter) {
        this.outputFilter = urlFilter;
    }

    public int getDepth() {
        return this.depth;
    }

    public void setDepth(int i) {
        this.depth = i;
    }

    public HtmlUrl getBaseUri() {
        return this.baseUri;
    }

    public void setBaseUri(HtmlUrl htmlUrl) {
        this.baseUri = htmlUrl;
    }

    public HtmlUrl getDocumentUri() {
        return this.documentUri;
    }

    /**
     * Private, so the document URI can only be changed by the constructor or by copyForDocument.
     */
    private void setDocumentUri(HtmlUrl htmlUrl) {
        this.documentUri = htmlUrl;
    }

    public HtmlSaveOptions getSavingOptions() {
        return this.savingOptions;
    }

    public void setSavingOptions(HtmlSaveOptions htmlSaveOptions) {
        this.savingOptions = htmlSaveOptions;
    }

    public Future2<UrlUtil> getNodeFilters() {
        return this.nodeFilters;
    }

    public void setNodeFilters(Future2<UrlUtil> future2) {
        this.nodeFilters = future2;
    }

    public String getOutputDirectory() {
        return this.outputDirectory;
    }

    public void setOutputDirectory(String aString) {
        this.outputDirectory = aString;
    }

    public String getOutputFileName() {
        return this.outputFileName;
    }

    public void setOutputFileName(String aString) {
        this.outputFileName = aString;
    }

    public void setBoundary(String aString) {
        this.boundary = aString;
    }

    public boolean isOmitCommonPrefix() {
        return this.omitCommonPrefix;
    }

    public void setOmitCommonPrefix(boolean aBoolean) {
        this.omitCommonPrefix = aBoolean;
    }

    public HandlerChainFactory getHandlerFactory() {
        return this.handlerFactory;
    }

    public void setHandlerFactory(HandlerChainFactory aHandlerChainFactory) {
        // Drops the cached chain so the next getHandler builds one from the new factory.
        this.handler = null;
        this.handlerFactory = aHandlerChainFactory;
    }

    public HandlerChain getHandler() {
        // Builds the chain on first use and reuses it afterwards. Clones made before this first
        // use each build their own chain, because the cached field is copied as null.
        HandlerChain result = this.handler;
        if (result == null) {
            result = this.getHandlerFactory().createChain();
            this.handler = result;
        }
        return result;
    }

    public ExportSettings withOutputPath(String aString) {
        // The directory part must be non-empty, or a PathException is thrown and the output file
        // name is left unchanged. A directory part "out" is stored as "out/".
        this.setOutputDirectory(PathConstants.getDirectoryName(aString));
        if (StringUtils.isNullOrEmpty(this.getOutputDirectory())) {
            throw new PathException("Invalid output path.");
        } else {
            this.setOutputDirectory(StringUtils.concat(this.getOutputDirectory(), "/"));
            // Returns this, so the call can be chained onto the constructor.
            this.setOutputFileName(PathConstants.getFileName(aString));
            return this;
        }
    }

    public ExportSettings copyForDocument(HtmlUrl aHtmlUrl) {
        // Object.clone copies fields shallowly. The copy keeps the parent's depth, so nested
        // resolutions keep counting toward the indent limit.
        ExportSettings settings = (ExportSettings) this.cloneSettings();
        settings.setDocumentUri(aHtmlUrl);
        // Clears filters set for the parent's resolution so they don't apply to the nested
        // document.
        settings.setNodeFilters((Future2) null);
        return settings;
    }

    protected Object cloneSettings() {
        try {
            // Cannot fail in practice, because the class implements Cloneable; the checked
            // exception is rethrown unchecked.
            return super.clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }
}
