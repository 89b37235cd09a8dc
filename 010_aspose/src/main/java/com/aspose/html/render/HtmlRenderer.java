/*
 * Renders slide content as HTML and CSS. A CssBuilder writes markup into an in-memory HTML stream,
 * and a CssWriter collects style rules in a separate in-memory CSS stream. Interface callbacks
 * arrive in a fixed order: beginSlide or setPosition opens a document, writeShape, writeTextRun,
 * writePath and similar calls append elements, endElement or beginRender closes the page, and
 * writeHtml embeds or saves the stylesheet before handing the HTML to the ResourceWriter. Fonts
 * and images are written as side resources through that same ResourceWriter and are deduplicated
 * by a content hash. Fields such as phase, layerPending, offsetX/offsetY and pageNumber carry
 * state between calls, so the call order matters.
 */
package com.aspose.html.render;

import com.aspose.defaultstyles.conversion.html.CssBorderSet;
import com.aspose.defaultstyles.conversion.html.FileResourceWriter;
import com.aspose.defaultstyles.conversion.html.ResourcePaths;
import com.aspose.defaultstyles.conversion.html.ResourceWriter;
import com.aspose.rendering.imageformat.ImageRenderer;
import com.aspose.html.writer.CssBuilder;
import com.aspose.html.export.web.markup.HtmlOutput;
import com.aspose.html.writer.HtmlResourceUtils;
import com.aspose.html.writer.HtmlStyleRenderer;
import com.aspose.html.writer.ImageExporter;
import com.aspose.html.writer.css.CssStyle;
import com.aspose.html.writer.css.CssWriter;
import com.aspose.rendering.cache.CacheEntry;
import com.aspose.rendering.cache.ResourceCache;
import com.aspose.html.util.Preconditions;
import com.aspose.pa2137a2a.pagecontent.AttributeMap;
import com.aspose.pa2137a2a.pagecontent.BidiText;
import com.aspose.layout.text.DirectionalRun;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.Collections.Hashtable;
import com.aspose.slides.binaryio.BinaryUtils;
import com.aspose.slides.binaryio.UnitConverter;
import com.aspose.slides.drawing.color.Matrix;
import com.aspose.slides.drawing.color.TextMetrics;
import com.aspose.slides.binaryio.drawing.FontRegistry;
import com.aspose.slides.graphics.fonts.opentype.conversion.formats.converters.EotConverter;
import com.aspose.slides.graphics.fonts.opentype.conversion.formats.converters.StreamCopier;
import com.aspose.slides.binaryio.fonts.opentype.model.sfnt.embedded.header.writer.TableRecord;
import com.aspose.slides.graphics.hashing.StreamDigest;
import com.aspose.slides.diagram.geometry.AnnotationNode;
import com.aspose.slides.diagram.geometry.Canvas;
import com.aspose.slides.diagram.geometry.Drawable;
import com.aspose.slides.graphics.scene.GraphicFrameData;
import com.aspose.slides.diagram.geometry.PathFlattener;
import com.aspose.slides.graphics.scene.ProgressCallback;
import com.aspose.slides.graphics.scene.ProgressEvent;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;
import com.aspose.slides.p6a2feef8.convert.ArgumentException;
import com.aspose.slides.p6a2feef8.convert.ArrayUtil2;
import com.aspose.slides.p6a2feef8.convert.ByteHelper;
import com.aspose.slides.p6a2feef8.convert.FloatUtil;
import com.aspose.slides.p6a2feef8.convert.IntConverter;
import com.aspose.slides.runtime.system.InvalidOperationException;
import com.aspose.slides.p6a2feef8.convert.MathHelper;
import com.aspose.slides.runtime.system.ResourceReleaser;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.internal.system.drawing.ColorValue;
import com.aspose.slides.internal.system.drawing.PointF;
import com.aspose.slides.internal.system.drawing.RectangleF;
import com.aspose.slides.internal.system.drawing.SizeF;
import com.aspose.slides.p6a2feef8.format.datetime.CultureInfo;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.FileStreams;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.MemoryStream;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.PathUtils;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.SeekableStream;
import com.aspose.slides.ms.convert.text.CodePageEncoding;
import com.aspose.slides.ms.convert.text.TextBuilder;
import com.aspose.slides.p6a2feef8.pbdb106a0.dtd.XmlDocument;
import com.aspose.slides.p6a2feef8.pbdb106a0.dtd.XmlElement;
import com.aspose.slides.runtime.system.xml.XmlNamespaceManager;
import com.aspose.slides.p6a2feef8.pbdb106a0.dtd.XmlNode;
import com.aspose.slides.runtime.system.xml.XmlTextReader;
import com.aspose.svg.ExportOptions;
import com.aspose.svg.SvgExporter;

/**
 * Subclasses supply the opening and closing tags and the element id. writeHtml also uses that id
 * as the namespace URI when it searches the page for its head element.
 */
public abstract class HtmlRenderer implements StateObject {
    /**
     * Output for the page being built. It is created in prepareStyles and disposed and set to null
     * in closeDocument.
     */
    private HtmlOutput document;
    /**
     * Builds image file names from a prefix derived from baseName, and detects the kind of
     * embedded image data.
     */
    ImageExporter     urlResolver;
    /**
     * Created on the first prepareStyles call and afterwards only re-pointed at each new document,
     * so settings made on it persist across pages.
     */
    private CssBuilder             writer;
    private String                 documentName;
    /**
     * 0 before any shape, 1 while paragraphs are written, 2 while inside a list; writeShape closes
     * the list element when it moves from 2 back to a paragraph.
     */
    private int                    phase;
    /**
     * Built lazily by addAttribute and searched by name in findAttribute. It stays null until the
     * first addAttribute call.
     */
    private List<ResourceCache>    pendingAttributes;

    private AbstractCodecInfoLoader context;

    /**
     * Position from the last setPosition call; writeLayerStyle and writePath read it.
     */
    private float                  offsetX;
    private float                  offsetY;
    /**
     * Running maxima of the offsets, written out as the min-width and min-height of the body's
     * div.
     */
    private float                  minWidth;
    private float                  minHeight;

    /**
     * Counter behind nextFileName; it only grows, so a renderer never reuses a generated name.
     */
    private int                    uniqueIndex;
    private ResourceWriter callback;
    private String baseName;
    private CssWriter styleSheet;
    /**
     * Buffer the stylesheet writes into; prepareStyles replaces it when each page gets its own
     * stylesheet.
     */
    private MemoryStream cssStream;

    private MemoryStream htmlStream;
    private ResourcePaths styleSource;
    /**
     * File name template for stylesheets, taken from the callback; "{0}" in it receives the page
     * number.
     */
    private String defaultStyleName;
    private String styleFileName;
    /**
     * Page counter that numbers per-page stylesheets and split parts; it reaches 1 on the first
     * page.
     */
    private int pageNumber            = 0;
    /**
     * Incremented on every setPosition call and reported as the slide number in progress events.
     */
    private int drawDepth             = 0;
    /**
     * Font size the writer is reset to after every text run, so em values of later elements are
     * computed against 12.
     */
    public static final     float      defaultFontSize   = 12F;

    private String                    displayMode;
    private String                    hyperlink;
    private ProgressCallback progressListener;
    /**
     * Set by setPosition and cleared once writeShape emits the layer wrapper divs; endElement uses
     * it to decide how many elements to close.
     */
    private boolean layerPending;

    Hashtable               styleCache        = new Hashtable( );
    Hashtable               fontCache         = new Hashtable( );

    /**
     * Writes resources as files next to baseName and reports no progress.
     */
    protected HtmlRenderer(AbstractCodecInfoLoader context, String baseName, String documentName) {
        this(context, baseName, documentName, new FileResourceWriter(baseName), null);
    }

    /**
     * Rejects a null callback before any state is set. The CSS buffer and writer are created here
     * so that a single-document run already has a stylesheet when prepareStyles first runs. The
     * static SvgExporter state is reset at the end, and again in closeIf.
     */
    protected HtmlRenderer(AbstractCodecInfoLoader context, String baseName, String documentName, ResourceWriter callback, ProgressCallback progressListener) {
        Preconditions.checkNotNull(callback, "callback");

        this.baseName = PathUtils.getFullPath(baseName);
        this.documentName = documentName;
        this.context = context;
        this.urlResolver = new ImageExporter(HtmlResourceUtils.getImagePrefix(baseName));
        this.uniqueIndex = 0;
        this.callback = callback;
        this.progressListener = progressListener;

        this.styleSource = this.callback.getPaths();
        this.defaultStyleName = this.callback.getStyleFileNameTemplate();

        // Per-page CSS needs a template even when the callback gives none; with the fallback, page
        // 3 becomes style3.css.
        if (context.getOutputOptions().isCssPerPage() && this.defaultStyleName == null) {
            this.defaultStyleName = "style{0}.css";
        }

        this.cssStream = new MemoryStream();
        this.styleSheet = new CssWriter(this.cssStream, context.getCssOptions());

        SvgExporter.reset();
    }

    /**
     * Uses an empty document name, so writeDocument writes an empty code block.
     */
    protected HtmlRenderer(AbstractCodecInfoLoader context, String baseName) {
        this(context, baseName, StringHelper.EMPTY);
    }

    private int getPhase() {
        return this.phase;
    }

    private void enterPhaseTwo() {
        this.phase = 2;
    }

    private void enterPhaseOne() {
        this.phase = 1;
    }

    protected abstract void writeOpenTag();

    protected abstract void writeCloseTag();

    protected abstract String getElementId();

    protected CssBuilder getWriter() {
        return this.writer;
    }

    /**
     * Linear search that returns the first entry whose name matches. An unknown name raises
     * ArgumentException carrying that name, and addAttribute must have run at least once before
     * this is called.
     */
    private ResourceCache findAttribute(String resourceName) {
        for (ResourceCache attribute : this.pendingAttributes) {
            if (StringHelper.areEqual(attribute.getName(), resourceName)) {
                return attribute;
            }
        }

        throw new ArgumentException(resourceName);
    }

    @Override
    public void beginSlide() {
        if (this.context.isSeparateDocuments() == false) {
            writeDocument();
        }
    }

    /**
     * Inserts the counter between the file name and the extension and keeps counting while that
     * name already exists in the HTML directory. If name1 and name2 exist, the result is name3,
     * and the next call starts at 4.
     */
    private String nextFileName() {
        final String extension = PathUtils.getExtension(this.baseName);
        final String name      = PathUtils.getFileNameWithoutExtension(this.baseName);

        String newName;

        do {
            this.uniqueIndex++;
            newName = StringHelper.concat(name, IntConverter.format(this.uniqueIndex, CultureInfo.getInvariantCulture()), extension);
        } while (FileStreams.exists(PathUtils.combine(this.styleSource.getHtmlDirectory(), newName)));

        return newName;
    }

    /**
     * Sets up the HTML buffer and output for a new page, choosing between the shared stylesheet
     * and a fresh one.
     */
    public void prepareStyles() {
        // The display value used for the positioned slide div in setPosition: inline-block when
        // borders collapse, block otherwise.
        this.displayMode = this.context.getBorders().isBorderCollapse() ? "inline-block" : "block";

        this.htmlStream = new MemoryStream();

        // The shared stylesheet is kept when resources are neither embedded nor split per page, or
        // when everything goes into one document, provided it is still open. Otherwise, for
        // example separate documents with CSS per page, each page gets a new buffer and the page
        // number advances 1, 2, 3.
        if ((!this.context.getOutputOptions().isEmbedResources() && !this.context.getOutputOptions().isCssPerPage() || !this.context.isSeparateDocuments()) && this.styleSheet != null) {
            // In the shared case the page number moves only from 0 to 1, so every page links to
            // the same page-1 name.
            if (this.pageNumber == 0) {
                this.pageNumber++;
            }
        } else {
            this.cssStream = new MemoryStream();
            this.styleSheet = new CssWriter(this.cssStream, this.context.getCssOptions());
            this.pageNumber++;
        }

        // The template is formatted only for per-page CSS. Otherwise it is used as given, and a
        // null name makes the link below point at style.css.
        this.styleFileName = this.context.getOutputOptions().isCssPerPage() && this.defaultStyleName != null ? StringHelper.format(this.defaultStyleName, this.pageNumber) : this.defaultStyleName;
        this.document = new HtmlStyleRenderer(this.htmlStream, this.styleSheet, this.styleSource, this.styleFileName != null ? this.styleSource.resolveImagePath(this.styleFileName) : this.styleSource.resolveImagePath("style.css"));

        // setUseEm is applied only once, when the writer is first created; later pages keep the
        // setting and only swap the target document.
        if (this.writer == null) {
            this.writer = new CssBuilder(this.document);
            this.writer.setUseEm(this.context.isAbsolutePositioning());
        } else {
            this.writer.setRenderer(this.document);
        }
    }

    /**
     * prepareStyles must come first because it creates the document and the writer. The open tag,
     * the block element carrying the element id, the close tag and the document name then form the
     * page head, and the body is opened after them.
     */
    private void writeDocument() {
        prepareStyles();

        writeOpenTag();
        this.writer.addBlockElement(getElementId(), this.context.isAbsolutePositioning()).addNewElement();
        writeCloseTag();

        this.writer.addCodeBlock(this.documentName).closeElement().beginBody();
        this.writeScriptStyles();
    }

    /**
     * Shifts sup and sub by -0.4em and +0.4em with relative positioning while keeping baseline
     * alignment.
     */
    private void writeScriptStyles() {
        CssStyle style = new CssStyle();
        style.setVerticalAlign("baseline");
        style.setPosition("relative");
        style.setTop("-0.4em");

        CssStyle style2 = new CssStyle();
        style2.setVerticalAlign("baseline");
        style2.setPosition("relative");
        style2.setTop("0.4em");

        this.writer.addStyleRule("sup", style).addStyleRule("sub", style2);

        // In absolute mode, .layer is scaled by 0.1 and its font size raised to 10em, so the net
        // size stays 10 × 0.1 = 1. The .ie rules give fixed font sizes instead. The text is passed
        // to writeText with 2 as its second argument.
        if (this.context.isAbsolutePositioning()) {
            TextBuilder builder = new TextBuilder();
            builder.append("@media screen and (min-device-pixel-ratio:0), (-webkit-min-device-pixel-ratio:0), (min--moz-device-pixel-ratio: 0) { .layer { font-size:10em; transform:scale(0.1); -moz-transform:scale(0.1); -webkit-transform:scale(0.1); -moz-transform-origin:top left; -webkit-transform-origin:top left; } }")
                    .append("\n")
                    .append(".ie { font-size: 1pt; }\n")
                    .append(".ie body { font-size: 12em; }\n");

            styleSheet.writeText(builder.toString(), 2);
        }
    }

    /**
     * Closes the two elements still open from writeDocument, then completes and writes the page.
     */
    private void finishPage() {
        this.writer.closeElement().closeElement();
        writeHtml();
    }

    /**
     * Completes the page and sends it to the ResourceWriter. When resources are embedded, the HTML
     * is re-parsed as XML and the CSS is inserted as a style element in the head.
     */
    public void writeHtml() {
        this.document.closeStartTag();
        // Rewinds so the XML reader or the callback reads the page from its start.
        this.htmlStream.seek(0, 0);

        if (this.context.getOutputOptions().isEmbedResources()) {
            XmlDocument doc = new XmlDocument();

            // DTDs are allowed because the page may carry a doctype, and a NullXmlResolver is
            // installed as the reader's resolver.
            XmlTextReader xml = new XmlTextReader(this.htmlStream);
            xml.setProhibitDtd(false);
            xml.setXmlResolver(new NullXmlResolver());
            doc.load(xml);

            XmlNode head;
            XmlElement styleNode;
            // An unprefixed XPath step matches only elements without a namespace. When an element
            // id is present, it is bound to the prefix htmlns, and the style element is created in
            // that same namespace.
            if (StringHelper.isNullOrEmpty(getElementId())) {
                head = doc.selectSingleNode("/html/head");
                styleNode = doc.createElement("style");
            } else {
                XmlNamespaceManager manager = new XmlNamespaceManager(doc.getNameTable());
                manager.addNamespace("htmlns", getElementId());
                head = doc.selectSingleNode("/htmlns:html/htmlns:head", manager);
                styleNode = doc.createElement("style", getElementId());
            }

            // Without a head there is nowhere to insert the CSS, so the call fails instead of
            // writing a page without styles.
            if (head == null) {
                throw new InvalidOperationException("Head element not resolved.");
            }

            styleNode.setAttribute("type", "text/css");
            // Pending CSS must be flushed before the buffer is rewound, or the inlined text would
            // be incomplete.
            this.styleSheet.flushStream();
            this.cssStream.seek(0, 0);
            styleNode.setInnerText(CodePageEncoding.getUtf8Encoding().getString(this.cssStream.toArray()));
            head.appendChild(styleNode);

            // The re-serialized document replaces the HTML buffer and is rewound for writing.
            this.htmlStream = new MemoryStream();
            doc.save(this.htmlStream);
            this.htmlStream.seek(0, 0);

            // The stylesheet now lives inside the page, so it is closed, and the next
            // prepareStyles call starts a fresh one.
            closeStyleSheet();
        } else if (this.context.getOutputOptions().isCssPerPage()) {
            saveStyleSheet();
        }

        // Separate documents get numbered names from nextFileName; a single document is written
        // under baseName.
        this.callback.writeStreamToFolder(this.htmlStream, this.context.isSeparateDocuments() ? nextFileName() : baseName);
        closeDocument();
    }

    /**
     * Writes the stylesheet as one file or as linked parts, depending on the split offsets the
     * CssWriter recorded.
     */
    private void saveStyleSheet() {
        this.styleSheet.flushStream();
        this.cssStream.seek(0, 0);

        // Splits when there are several offsets, or a single offset with content after it. Offsets
        // [500] on an 800-byte buffer split the sheet; [800] on 800 bytes, or an empty list, give
        // one file.
        if ((this.styleSheet.getPositions().size() > 1 || this.styleSheet.getPositions().size() == 1 && (Integer) this.styleSheet.getPositions().get_Item(0) < this.cssStream.getLength())) {
            saveSplitStyleSheet(this.styleFileName != null ? this.styleFileName : "style.css", this.pageNumber, this.styleSheet, this.cssStream, this.callback);
        } else {
            this.callback.saveStream(this.cssStream, this.styleFileName != null ? this.styleFileName : "style.css");
        }

        closeStyleSheet();
    }

    public static void saveSplitStyleSheet(String path, int pageNumber, CssWriter styleSheet, SeekableStream cssStream, ResourceWriter resourceWriter) {
        int i;
        int start = 0;
        TextBuilder builder = new TextBuilder();
        String[] pageFileNames = new String[styleSheet.getPositions().size()];

        // Names the parts for the offsets after the first. With offsets [100, 250], only i = 1
        // gets a name here, stored in slot 0.
        for (i = 0; i < styleSheet.getPositions().size(); i++) {
            if (i > 0) {
                appendImport(i, pageFileNames, resourceWriter, pageNumber, builder);
            }
        }

        // A tail after the last offset gets its own part and name. With length 400 and last offset
        // 250, slot 1 is filled, and i stays 2 for the tail write below.
        if ((Integer) styleSheet.getPositions().get_Item(styleSheet.getPositions().size() - 1) + 1 < cssStream.getLength()) {
            appendImport(i, pageFileNames, resourceWriter, pageNumber, builder);
        }

        // The first part starts with the @import rules of the other parts.
        byte[] importBuffer = CodePageEncoding.getUtf8Encoding().getBytes(builder.toString());

        // Each pass reads the bytes from the previous offset up to the current one. With [100,
        // 250], 100 bytes go to path and then 150 bytes to the first named part.
        for (i = 0; i < styleSheet.getPositions().size(); i++) {
            byte[] styleBuffer = new byte[(Integer) styleSheet.getPositions().get_Item(i) - start];
            cssStream.read(styleBuffer, 0, ArrayUtil2.wrap(styleBuffer).getLength());
            start = (Integer) styleSheet.getPositions().get_Item(i);

            MemoryStream styleStream;
            if (i == 0) {
                styleStream = new MemoryStream();
                styleStream.write(importBuffer, 0, ArrayUtil2.wrap(importBuffer).getLength());
                styleStream.write(styleBuffer, 0, ArrayUtil2.wrap(styleBuffer).getLength());
                styleStream.seek(0, 0);
            } else {
                styleStream = new MemoryStream(styleBuffer);
            }

            resourceWriter.saveStream(styleStream, i == 0 ? path : pageFileNames[i - 1]);
        }

        // The remaining bytes are written under the name at slot i - 1. In the example that is
        // slot 1, holding the last 150 bytes.
        if (start + 1 < cssStream.getLength()) {
            byte[] remaining = new byte[(int) (cssStream.getLength() - start)];
            cssStream.read(remaining, 0, ArrayUtil2.wrap(remaining).getLength());
            resourceWriter.saveStream(new MemoryStream(remaining), pageFileNames[i - 1]);
        }
    }

    private static void appendImport(int i, String[] pageFileNames, ResourceWriter resourceWriter, int pageNumber, TextBuilder builder) {
        pageFileNames[i - 1] = resourceWriter.getStyleFileName(pageNumber, i);

        if (pageFileNames[i - 1] == null) {
            pageFileNames[i - 1] = StringHelper.format("style{0}p{1}.css", pageNumber, i);
        }

        builder.append("@import ").append("'").append(pageFileNames[i - 1]).append("';\n");
    }

    /**
     * Only when borders collapse, gives the slide div a minimum size equal to the largest offsets
     * seen, so absolutely placed content is not clipped. The text is passed to writeText with 1 as
     * its second argument.
     */
    private void writeMinimumSize() {
        if (!this.context.getBorders().isBorderCollapse()) {
            return;
        }

        TextBuilder builder = new TextBuilder();

        builder.appendLine("body > div {");
        builder.appendLine(StringHelper.concat("min-width: ", this.writer.formatSize(this.minWidth), ";"));
        builder.appendLine(StringHelper.concat("min-height: ", this.writer.formatSize(this.minHeight), ";"));
        builder.appendLine("}");

        this.styleSheet.writeText(builder.toString(), 1);
    }

    @Override
    public void beginRender() {
        if (this.context.isSeparateDocuments() == false) {
            writeMinimumSize();
            finishPage();
        }

        if ((this.context.getOutputOptions().isEmbedResources() || this.context.getOutputOptions().isCssPerPage()) == false) {
            saveStyleSheet();
        }
    }

    /**
     * Opens two divs: an outer one with class layer, and an inner one placed relatively at
     * offsetX. The inner div's class combines the rendered style with a second class that holds
     * offsetY / 10; for example, 300 becomes 30. An ie-prefixed rule for that class keeps the full
     * offsetY. mediaQuery is passed by reference through each renderStyle call.
     */
    private void writeLayerStyle() {
        this.writer.beginDiv().addAttribute(9, "layer");
        this.writer.beginDiv().beginStyleBlock().addStyle(41, "relative").addStyle(17, this.writer.formatSize(this.offsetX));

        boolean[] mediaQuery = { false };
        TextBuilder builder = new TextBuilder();

        builder.append(this.writer.renderStyle(mediaQuery)).appendChar(' ');

        this.writer.beginStyleBlock().addStyle(15, this.writer.formatSize(this.offsetY / 10f));
        String scaledClass = this.writer.renderStyle(mediaQuery);
        builder.append(scaledClass);

        this.writer.beginStyleBlock().addStyle(15, this.writer.formatSize(this.offsetY));
        this.writer.renderStyleRule(StringHelper.concat("ie .", scaledClass), mediaQuery);

        this.writer.addClass(builder.toString());
    }

    @Override
    public void setPosition(float x, float y) {
        this.layerPending = true;
        this.drawDepth++;

        reportProgress(this.drawDepth, 0);

        if (this.context.isSeparateDocuments()) {
            writeDocument();
        }

        // In absolute mode a div with font size 1em, left and top offsets, borders and spacing is
        // opened. Border widths get font size 12, the same value as defaultFontSize, before they
        // are converted to text.
        if (this.context.isAbsolutePositioning()) {
            this.writer.beginDiv()
                    .beginStyleBlock()
                    .addStyle(12, "1em")
                    .addStyle(26, "0.0em")
                    .addStyle(17, this.writer.formatSize(x))
                    .addStyle(15, this.writer.formatSize(y));

            CssBorderSet borderSet = this.context.getBorders();

            if (this.context.isSlideBorderVisible()) {
                borderSet.getLeftBorder().getWidth().setFontSize(12);
                borderSet.getRightBorder().getWidth().setFontSize(12);
                borderSet.getTopBorder().getWidth().setFontSize(12);
                borderSet.getBottomBorder().getWidth().setFontSize(12);

                this.writer.addStyle(6, borderSet.getLeftBorder().toString())
                        .addStyle(7, borderSet.getRightBorder().toString())
                        .addStyle(8, borderSet.getTopBorder().toString())
                        .addStyle(9, borderSet.getBottomBorder().toString());
            } else {
                this.writer.addStyle(4, "none");
            }

            borderSet.getBorderSpacing().setFontSize(12);
            this.writer.addStyle(22, this.displayMode).addStyle(27, borderSet.getBorderSpacing().toString()).endStyleBlock();
        }

        // The offsets are kept for writeLayerStyle and writePath, and the maxima for
        // writeMinimumSize.
        this.offsetX = x;
        this.offsetY = y;
        this.minWidth = MathHelper.max(this.minWidth, this.offsetX);
        this.minHeight = MathHelper.max(this.minHeight, this.offsetY);
    }

    @Override
    public void setAdjustedPosition(float x, float y, AttributeMap attributes) {
        if (attributes != null && attributes.hasAttribute(5) && this.context.isBaselineAdjusted()) {
            y -= (Float) attributes.getAttribute(5);
            if (attributes.hasAttribute(4)) {
                y += (Float) attributes.getAttribute(4);
            }
        }

        setPosition(x, y);
    }

    @Override
    public void endElement() {
        if (this.context.isAbsolutePositioning()) {
            this.writer.closeElement();

            if (!this.layerPending) {
                this.writer.closeElement();
                this.writer.closeElement();
            }
        }

        if (this.context.isSeparateDocuments()) {
            finishPage();
        }

        reportProgress(this.drawDepth, 1);
    }

    @Override
    public void setBounds(float top, float left, float right, float bottom) {
        this.writer.setPropertyFlag(false);
    }

    @Override
    public void writeShape(AttributeMap attributes) {
        if (attributes.getCount() == 0) {
            enterPhaseOne();
            this.writer.beginParagraph();
            return;
        }

        // The layer wrapper is written once per position, before the first shape. Each shape then
        // gets an absolutely placed div with its offsets divided by the current font size. For
        // example, top 24 at size 12 gives top:2em, and 10/12 is printed as 0.8333.
        if (this.context.isAbsolutePositioning()) {
            if (this.layerPending) {
                writeLayerStyle();
                this.layerPending = false;
            }

            this.writer.beginDiv();

            TextBuilder builder = new TextBuilder();
            builder.append("position:absolute; ")
                   .appendFormat("top:{0}em; ", FloatUtil.toStringWithFormatAndProvider((Float) attributes.getAttribute(1) / this.writer.getFontSize(), "0.####", HtmlResourceUtils.getDefaultCulture()))
                   .appendFormat("left:{0}em;", FloatUtil.toStringWithFormatAndProvider((Float) attributes.getAttribute(0) / this.writer.getFontSize(), "0.####", HtmlResourceUtils.getDefaultCulture()));

            this.writer.addAttribute(30, builder.toString());
        } else if (attributes.hasAttribute(19)) {
            applyFontFace(attributes);
            this.writer.beginListItem();
        } else {
            // Leaving a list closes its element before the paragraph starts.
            if (getPhase() == 2) {
                this.closeBlock();
            }

            if (getPhase() != 1) {
                this.enterPhaseOne();
            }

            this.writer.beginParagraph();

            // Attribute 11 equal to 3, together with a width in attribute 6, gives a justified
            // paragraph with that width in points and turns on wrapping; endLine turns it off
            // again.
            if (attributes.hasAttribute(11)) {
                switch ((Integer) attributes.getAttribute(11)) {
                    case 3:
                        if (attributes.hasAttribute(6)) {
                            String style = StringHelper.format("text-align:justify; width:{0}pt", FloatUtil.toStringWithProvider((Float) attributes.getAttribute(6), CultureInfo.getInvariantCulture()));
                            this.writer.addAttribute(30, style);
                            this.writer.setWrapText(true);
                        }

                        break;
                    default:
                        break;
                }
            }
        }

        this.writer.setPropertyFlag(false);
    }

    /**
     * Opens a list only on entering phase 2, so the following items share it. The pending
     * attribute named by attribute 19 decides the list type: key 0 gives a bullet list, any other
     * key a numbered list. An unregistered name throws from findAttribute.
     */
    private void applyFontFace(AttributeMap attributes) {
        if (this.getPhase() != 2) {
            enterPhaseTwo();

            if (this.findAttribute((String) attributes.getAttribute(19)).getKey() == 0) {
                this.writer.beginBulletList();
            } else {
                this.writer.beginNumberedList();
            }
        }
    }

    private void closeBlock() {
        this.writer.closeElement();
    }

    @Override
    public void endLine() {
        this.writer.closeElement();
        this.writer.setPropertyFlag(true);
        this.writer.setWrapText(false);
    }

    @Override
    public void setTextStyle(RectangleF bounds) {
    }

    @Override
    public void finishSlide() {
    }

    @Override
    public void addAttribute(int key, String value) {
        if (this.pendingAttributes == null) {
            this.pendingAttributes = new List<>();
        }

        this.pendingAttributes.addItem(new ResourceCache(key, value));
    }

    @Override
    public void setLastAttributeValue(int value, AttributeMap map) {
        this.pendingAttributes.get_Item(this.pendingAttributes.size() - 1).addEntry(new CacheEntry(value));
    }

    @Override
    public void startGroup() {
    }

    @Override
    public void endGroup(AttributeMap attributes) {
        this.writer.addLineBreak();
    }

    @Override
    public void endSpan() {
        this.writer.closeElement();
    }

    @Override
    public void writeTextBox(float width, AttributeMap attributes) {
        this.writer.beginInlineBlock()
                .beginStyleBlock()
                .addStyle(15, this.writer.formatSize(width))
                .addStyle(43, "top")
                .endStyleBlock();
    }

    @Override
    public void endTextBlock() {
        this.writer.closeInlineElement();
    }

    @Override
    public void writeSpacer(float dx, AttributeMap attributes, boolean bidi) {
        this.writer.beginSpacer()
                .beginStyleBlock()
                .addStyle(17, this.writer.formatSize(dx))
                .endStyleBlock();
    }

    @Override
    public void endSpacer() {
        this.writer.closeInlineElement();
    }

    @Override
    public void writeTextRun(String text, AttributeMap attributes) {
        TextMetrics textMetrics = (TextMetrics) attributes.getAttribute(23);

        if (textMetrics == null) {
            return;
        }

        // The font face is registered before any text that uses it is written.
        writeFontFile(textMetrics);

        // Attribute 27 selects the script position: 0 superscript, 1 subscript, and the default 2
        // none. The wrapper is closed after the text only when one was opened.
        int style = 2;

        if (attributes.hasAttribute(27)) {
            style = (Integer) attributes.getAttribute(27);
        }

        switch (style) {
            case 0:
                this.writer.beginSuperscript();
                break;
            case 1:
                this.writer.beginSubscript();
                break;
            default:
                break;
        }

        // Black is the fallback color, and attribute 21 overwrites the copy rather than the shared
        // constant.
        ColorValue baseColor = ColorValue.getBlack().copy();
        if (attributes.hasAttribute(21)) {
            ((ColorValue) attributes.getAttribute(21)).copyTo(baseColor);
        }

        // Per-word spacing correction runs only with absolute positioning and letter-spacing
        // adjustment; otherwise each bidi run is written as one element.
        if (this.context.isAbsolutePositioning() && this.context.isLetterSpacingAdjusted()) {
            writeFormattedText(text, textMetrics, baseColor.copy(), attributes);
        } else {
            writeInlineText(text, textMetrics, baseColor.copy(), attributes);
        }

        if (style != 2) {
            this.writer.closeElement();
        }
    }

    private void writeFontFile(TextMetrics textMetrics) {
        // Ensures a @font-face rule exists for a non-standard font and writes the font file at
        // most once per content. Nonzero font formats go through writeFontVariants instead.
        if (FontRegistry.isStandardFont(textMetrics.getFontName())) {
            return;
        }

        String fileName = PathUtils.getFullPath(textMetrics.getFont().getFilePath());
        String directory = PathUtils.getDirectoryName(fileName);
        SeekableStream fontStream = textMetrics.getFont().getData().getStream();

        if (this.context.getFontFormats() != 0) {
            writeFontVariants(textMetrics.getFontName(), fileName, fontStream);
            return;
        }

        // In this case the target name gets a .woff extension, and the data is copied into memory
        // before it is written.
        if (StringHelper.isNullOrEmpty(directory) && this.context.isWoffConversion()) {
            fileName = StringHelper.replace(fileName, ".ttf", ".woff");
        }

        if (this.styleSheet.hasFontFace(textMetrics.getFontName(), fileName)) {
            return;
        }

        // The dedupe key is the hex digest of the data, then the length, then the extension.
        // Identical fonts from different paths therefore map to one file.
        String hash = StringHelper.format("{0}_{1}", toHexDigest(fontStream), ValueConverter.cloneValue(fontStream.getLength()));
        String[] resourceName = { fileName };
        // A true result means the key is already known; the callback may then replace the name in
        // the array with the stored one, and nothing is written.
        boolean needsWrite = !this.callback.canWriteResource(StringHelper.format("{0}_{1}", hash, PathUtils.getExtension(resourceName[ 0 ])), resourceName);
        String savedName = resourceName[ 0 ];

        if (needsWrite) {
            if (StringHelper.isNullOrEmpty(directory) && this.context.isWoffConversion()) {
                fontStream.seek(ValueConverter.toLong(0, 9), 0);
                MemoryStream outStream = new MemoryStream();
                StreamCopier.copy(fontStream, outStream);
                fontStream = outStream;
                fontStream.seek(ValueConverter.toLong(0, 9), 0);
            }

            // The callback may return a different saved name, so that name is the one registered
            // and used in the rule.
            savedName = this.callback.writeStreamResource(fontStream, savedName);

            this.callback.registerResourceName(StringHelper.format("{0}_{1}", hash, PathUtils.getExtension(savedName)), savedName);
        }

        if (!this.styleSheet.hasFontFace(textMetrics.getFontName(), savedName)) {
            this.styleSheet.writeFontFace(textMetrics.getFontName(), savedName);
        }
    }

    /**
     * Rewinds before and after hashing, so callers can reuse the stream from position 0. Each
     * digest byte becomes two lowercase hex digits; 10 becomes 0a.
     */
    public static String toHexDigest(SeekableStream stream) {
        stream.seek(ValueConverter.toLong(0, 9), 0);
        byte[] digest = new StreamDigest().computeHash(stream);
        stream.seek(ValueConverter.toLong(0, 9), 0);

        TextBuilder builder = new TextBuilder();
        for (int i = 0; i < ArrayUtil2.wrap(digest).getLength(); i++) {
            builder.append(ByteHelper.toStringWithFormat(digest[i], "x2"));
        }

        return builder.toString();
    }

    private void writeFontVariants(String fontName, String startFileName, SeekableStream fontStream) {
        String fileNameEot = "";
        String fileNameWoff = "";
        String fileNameTtf = "";

        if (this.styleSheet.hasFontFace(fontName, startFileName)) {
            return;
        }

        // The font is copied into this buffer so it can be hashed and re-read for every format;
        // the finally block closes it even if a write fails.
        CodecRegistry df = new CodecRegistry();

        try {
            BinaryUtils.copyStream(fontStream, df);

            String hash = StringHelper.format("{0}_{1}", toHexDigest(df), ValueConverter.cloneValue(df.getLength()));

            if ((this.context.getFontFormats() & 1) == 1) {
                String[] refName = { startFileName };
                boolean found = this.callback.canWriteResource(StringHelper.format("{0}_{1}", hash, "ttf"), refName);
                String name = refName[ 0 ];

                if (found) {
                    fileNameTtf = name;
                } else {
                    df.seek(ValueConverter.toLong(0, 9), 0);
                    fileNameTtf = this.callback.writeStreamResource(df, name);
                    this.callback.registerResourceName(StringHelper.format("{0}_{1}", hash, "ttf"), fileNameTtf);
                }
            }

            // The woff name is derived from the ttf name, and the buffer is copied into a new
            // stream and written.
            if ((this.context.getFontFormats() & 4) == 4) {
                String newName = StringHelper.replace(startFileName, ".ttf", ".woff");
                String[] refName2 = { newName };
                boolean found = this.callback.canWriteResource(StringHelper.format("{0}_{1}", hash, "woff"), refName2);
                String name = refName2[ 0 ];

                if (found) {
                    fileNameWoff = name;
                } else {
                    df.seek(ValueConverter.toLong(0, 9), 0);
                    MemoryStream ms = new MemoryStream();
                    df.seek(ValueConverter.toLong(0, 9), 0);
                    StreamCopier.copy(df, ms);
                    ms.seek(ValueConverter.toLong(0, 9), 0);
                    fileNameWoff = this.callback.writeStreamResource(ms, name);
                    this.callback.registerResourceName(StringHelper.format("{0}_{1}", hash, "woff"), fileNameWoff);
                }
            }

            // The eot data is produced by EotConverter from the rewound buffer.
            if ((this.context.getFontFormats() & 2) == 2) {
                String newName2 = StringHelper.replace(startFileName, ".ttf", ".eot");
                String[] refName3 = { newName2 };
                boolean found = callback.canWriteResource(StringHelper.format("{0}_{1}", hash, "eot"), refName3);
                String name = refName3[ 0 ];

                if (found) {
                    fileNameEot = name;
                } else {
                    df.seek(ValueConverter.toLong(0, 9), 0);
                    MemoryStream ms = new MemoryStream();

                    TableRecord[] records = new TableRecord[] { null };
                    df.seek(ValueConverter.toLong(0, 9), 0);
                    EotConverter.convert(df, ms, true, records);
                    TableRecord record = records[0];
                    ms.seek(ValueConverter.toLong(0, 9), 0);
                    fileNameEot = this.callback.writeStreamResource(ms, name);
                    this.callback.registerResourceName(StringHelper.format("{0}_{1}", hash, "eot"), fileNameEot);
                }
            }

            this.styleSheet.writeEmbeddedFontFace(fontName, fileNameEot, fileNameWoff, fileNameTtf);
            // The font is recorded under its original file name, the same pair hasFontFace is
            // asked about on entry.
            this.styleSheet.addFontPair(fontName, startFileName);
        } finally {
            df.close();
        }
    }

    /**
     * Splits text so its two parts get neighbouring whole-percent letter spacings that together
     * approximate a fractional percentage. For example, fontRatio 12.25 gives distances 0.25 and
     * 0.75, so the split share is 0.75 and the ratios are [0.12, 0.13]. With length 8, split =
     * ceil(6) = 6, and a 9-character text becomes parts of 7 and 2 characters.
     */
    private static String[] splitTextByWidth(String text, int length, float fontRatio, float[][] ratios) {
        ratios[ 0 ] = new float[ 2 ];

        float ratio1 = fontRatio - (float) MathHelper.floor(fontRatio);
        float ratio2 = (float) MathHelper.ceiling(fontRatio) - fontRatio;

        float r1 = (float) MathHelper.floor(fontRatio) / 100;
        float r2 = (float) MathHelper.ceiling(fontRatio) / 100;

        float fontRatio2 = ratio1;

        if (ratio2 > ratio1) {
            fontRatio2 = ratio2;
            ratios[ 0 ][ 0 ] = r1;
            ratios[ 0 ][ 1 ] = r2;
        } else {
            ratios[ 0 ][ 0 ] = r2;
            ratios[ 0 ][ 1 ] = r1;
        }

        int split = (int) MathHelper.ceiling(length * fontRatio2);
        String[] result;

        // The text stays whole when the split would reach its end, or its end before a trailing
        // carriage return.
        if ((split + 1) == text.length() || ((split + 1) == (text.length() - 1) && text.charAt(text.length() - 1) == '\r')) {
            result = new String[] { text };
        } else {
            result = new String[] {
                    StringHelper.substring(text, 0, split + 1),
                    StringHelper.substringFrom(text, split + 1)
            };
        }

        return result;
    }

    /**
     * Decides whether a fractional letter-spacing percentage can be absorbed by word spacing, and
     * fills the out parameters either way. Without attribute 29 it returns true with all of them
     * zero. Example: 1.5 at size 12 gives 12.5%, base 12. For "ab cd ef", length is 7, correction
     * 0.5 × 7 / 100 = 0.035, and two spaces give 0.0175 each. That is within both limits, so
     * fontRatio becomes 0.12 and the result is true.
     */
    private static boolean canFitWords(String text, float fontSize, AttributeMap attributes,
            float[] fontRatio, int[] length,
            int[] wordCount, float[] correction,
            float[] correctPercent) {
        fontRatio[ 0 ] = 0f;
        length[ 0 ] = 0;
        wordCount[ 0 ] = 0;
        correction[ 0 ] = 0f;
        correctPercent[ 0 ] = 0f;

        if (attributes.hasAttribute(29)) {
            fontRatio[ 0 ] = (Float) attributes.getAttribute(29) / fontSize;
            correctPercent[ 0 ] = fontRatio[ 0 ] * 100;

            float percentBase = (float) MathHelper.floor(correctPercent[ 0 ]);

            // The counted length excludes the last character, and also a trailing carriage return.
            if ((text.length() > 1) && (text.charAt(text.length() - 1) == '\r')) {
                length[ 0 ] = text.length() - 2;
            } else {
                length[ 0 ] = text.length() - 1;
            }

            correction[ 0 ] = ((correctPercent[ 0 ] - percentBase) * length[ 0 ]) / 100f;

            // Counts spaces, not words; text without any space cannot spread a correction, so it
            // must be split.
            for (int i = 0; i < text.length(); i++) {
                if (text.charAt(i) == ' ') {
                    wordCount[ 0 ]++;
                }
            }

            if (wordCount[ 0 ] == 0) {
                return false;
            }

            float letterSpacing = 0f;

            if (attributes.hasAttribute(28)) {
                letterSpacing = (Float) attributes.getAttribute(28) / fontSize;
            }

            // The correction is refused when the per-space share exceeds 0.1, or when it would
            // cancel the letter spacing to below 0.01.
            if (!FloatUtil.valuesEqual(correction[ 0 ], 0)) {
                float spacing = correction[ 0 ] / wordCount[ 0 ];

                if (MathHelper.abs(spacing) > 0.1f) {
                    return false;
                }
                if (MathHelper.abs(letterSpacing + spacing) < 0.01f) {
                    return false;
                }
            }

            fontRatio[ 0 ] = percentBase / 100f;
        }

        return true;
    }

    /**
     * Writes each bidi run in a span whose parts each carry their own letter-spacing class, as
     * decided by canFitWords and splitTextByWidth. The first part styles the outer span; later
     * parts are nested spans, closed right after their text.
     */
    private void writeFormattedText(String text, TextMetrics textMetrics, ColorValue color, AttributeMap attributes) {
        boolean mediaQuery = false;

        for (DirectionalRun chunk : (Iterable<DirectionalRun>) BidiText.splitRuns(text)) {
            if (chunk.getText().length() == 0) {
                continue;
            }

            // Right-to-left runs are wrapped in an inline div with 42 set to "ltr", which is
            // closed after the run.
            if (chunk.isRightToLeft()) {
                this.writer.beginDiv();
                this.writer.addAttribute(42, "ltr");
                this.writer.beginStyleBlock().addStyle(22, "inline").endStyleBlock();
            }

            float[] fontRatio = { 0 };
            int[] length = { 0 };
            int[] wordCount = { 0 };
            float[] correction = { 0 };
            float[] correctPercent = { 0 };

            String[] parts = { chunk.getText() };
            float[] percents = null;

            boolean splitText = !canFitWords(chunk.getText(), textMetrics.getSize(), attributes,
                    fontRatio, length, wordCount, correction, correctPercent);

            float spacingCorrection = correction[ 0 ];

            // After a split, the difference is carried by the two spacing ratios, so no
            // word-spacing correction is applied.
            if (splitText) {
                float[][] percentsRef = { percents };
                parts = splitTextByWidth(chunk.getText(), length[ 0 ], correctPercent[ 0 ], percentsRef);
                percents = percentsRef[ 0 ];
                spacingCorrection = 0;
            } else {
                percents = new float[] { fontRatio[ 0 ] };
            }

            this.writer.beginSpan();

            float lastSpacing = 0;

            for (int i = 0; i < ArrayUtil2.wrap(parts).getLength(); i++) {
                String part = parts[ i ];

                if (StringHelper.isNullOrEmpty(part)) {
                    continue;
                }

                TextBuilder styleBuffer = new TextBuilder();
                TextBuilder localBuffer = new TextBuilder();

                // Font size, family, color and, when nonzero, the ascent-plus-descent height go
                // into a class. The writer's font size is set so that later em values are relative
                // to this run.
                if (i == 0) {
                    this.writer.beginStyleBlock().addStyle(12, this.writer.formatSize(textMetrics.getSize()))
                            .addStyle(11, StringHelper.concat("\"", textMetrics.getFontName(), "\""))
                            .addStyle(10, HtmlResourceUtils.formatFontName(color.copy()));

                    this.writer.setFontSize(textMetrics.getSize());

                    float totalHeight = textMetrics.getAscent() + textMetrics.getDescent();

                    if (!FloatUtil.valuesEqual(totalHeight, 0)) {
                        this.writer.addStyle(26, this.writer.formatSize(totalHeight));
                    }

                    boolean[] isMediaQuery = { mediaQuery };
                    styleBuffer.append(this.writer.renderStyle(isMediaQuery)).append(" ");
                    mediaQuery = isMediaQuery[ 0 ];

                    if (textMetrics.isBold()) {
                        localBuffer.appendFormat("font-weight:{0}; ", "bold");
                    }

                    if (textMetrics.isItalic()) {
                        localBuffer.appendFormat("font-style:{0}; ", "italic");
                    }

                    // Bit 4 of the weight adds underline and bit 8 adds line-through.
                    if ((ValueConverter.toInt(Short.valueOf(textMetrics.getWeight()), 7)
                            & ValueConverter.toInt(Short.valueOf((short) 4), 7)) != 0) {
                        localBuffer.appendFormat("text-decoration:{0}; ", "underline");
                    }

                    if ((ValueConverter.toInt(Short.valueOf(textMetrics.getWeight()), 7)
                            & ValueConverter.toInt(Short.valueOf((short) 8), 7)) != 0) {
                        localBuffer.appendFormat("text-decoration:{0}; ", "line-through");
                    }
                } else {
                    this.writer.beginSpan();
                }

                // A letter-spacing class is added when there are several parts or the ratio is
                // nonzero; for example, 0.12 is written as 0.12em.
                if (ArrayUtil2.wrap(parts).getLength() > 1 || !FloatUtil.valuesEqual(percents[ i ], 0)) {
                    this.writer.beginStyleBlock().addStyle(50, FloatUtil.toStringWithFormatAndProvider(percents[ i ], "0.#########em", HtmlResourceUtils.getDefaultCulture()));
                    styleBuffer.appendChar(' ');

                    boolean[] isMediaQuery = { mediaQuery };
                    String ruleClass = this.writer.renderStyle(isMediaQuery);
                    mediaQuery = isMediaQuery[ 0 ];
                    styleBuffer.append(ruleClass);
                }

                if (styleBuffer.getLength() > 0) {
                    this.writer.addClass(styleBuffer.toString());
                }

                // Word spacing is attribute 28 in ems, plus the correction spread over the spaces.
                // It is written only when it differs from the first part's value, so a second part
                // with the same spacing omits it.
                if (attributes.hasAttribute(28)) {
                    float spacing = (Float) attributes.getAttribute(28) / this.writer.getFontSize();

                    if (wordCount[ 0 ] != 0) {
                        spacing += spacingCorrection / wordCount[ 0 ];
                    }

                    if (!FloatUtil.valuesEqual(lastSpacing, spacing)) {
                        localBuffer.appendFormat("word-spacing:{0}em; ", FloatUtil.toStringWithFormatAndProvider(spacing, "0.####", HtmlResourceUtils.getDefaultCulture()));
                    }

                    if (i == 0) {
                        lastSpacing = spacing;
                    }
                }

                if (localBuffer.getLength() > 0) {
                    this.writer.addAttribute(30, StringHelper.trim(localBuffer.toString()));
                }

                this.writer.addText(part, true, !(this.context.isSpacesPreserved()) || textMetrics.getWeight() == 0);

                if (i > 0) {
                    this.writer.closeElement();
                }
            }

            this.writer.closeElement();

            // Restored so that the next run and the other methods compute em values against the
            // default size.
            this.writer.setFontSize(defaultFontSize);

            if (chunk.isRightToLeft()) {
                // Close the direction wrapper.
                this.writer.closeElement();
            }
        }
    }

    /**
     * Writes each bidi run as one element carrying a font class and inline declarations.
     * Right-to-left runs use a div with display inline, and other runs use a span. The finally
     * block restores the writer's font size even when writing fails.
     */
    private void writeInlineText(String text, TextMetrics textMetrics, ColorValue color, AttributeMap attributes) {
        boolean mediaQuery = false;

        for (DirectionalRun chunk : (Iterable<DirectionalRun>) BidiText.splitRuns(text)) {
            TextBuilder styleBuffer = new TextBuilder();
            TextBuilder textBuilder = new TextBuilder();

            if (chunk.isRightToLeft()) {
                this.writer.beginDiv();
                textBuilder.append("display:inline; ");
            } else {
                this.writer.beginSpan();
            }

            this.writer.beginStyleBlock()
                    .addStyle(12, this.writer.formatSize(textMetrics.getSize()))
                    .addStyle(11, StringHelper.concat("\"", textMetrics.getFontName(), "\""))
                    .addStyle(10, HtmlResourceUtils.formatFontName(color.copy()));

            boolean[] isMediaQuery = { mediaQuery };
            styleBuffer.append(this.writer.renderStyle(isMediaQuery)).append(" ");
            mediaQuery = isMediaQuery[ 0 ];

            try {
                float spacing;

                this.writer.setFontSize(textMetrics.getSize());

                if (textMetrics.isBold()) {
                    textBuilder.appendFormat("font-weight:{0}; ", "bold");
                }

                if (textMetrics.isItalic()) {
                    textBuilder.appendFormat("font-style:{0}; ", "italic");
                }

                if ((ValueConverter.toInt(Short.valueOf(textMetrics.getWeight()), 7)
                        & ValueConverter.toInt(Short.valueOf((short) 4), 7)) != 0) {
                    textBuilder.appendFormat("text-decoration:{0}; ", "underline");
                }

                if ((ValueConverter.toInt(Short.valueOf(textMetrics.getWeight()), 7)
                        & ValueConverter.toInt(Short.valueOf((short) 8), 7)) != 0) {
                    textBuilder.appendFormat("text-decoration:{0}; ", "line-through");
                }

                // Word spacing in ems is emitted only in absolute mode, and only when attribute 28
                // is nonzero.
                if (this.context.isAbsolutePositioning()  && attributes.hasAttribute(28)) {
                    spacing = (Float) attributes.getAttribute(28);
                    if (spacing != 0f) {
                        textBuilder.appendFormat("word-spacing:{0}em; ", FloatUtil.toStringWithFormatAndProvider(spacing / this.writer.getFontSize(), "0.####", HtmlResourceUtils.getDefaultCulture()));
                    }
                }

                // A nonzero ascent-plus-descent height becomes an extra class.
                if (this.context.isAbsolutePositioning()) {
                    float scaleY = textMetrics.getAscent() + textMetrics.getDescent();

                    if (scaleY != 0) {
                        this.writer.beginStyleBlock().addStyle(26, this.writer.formatSize(scaleY));

                        isMediaQuery[ 0 ] = mediaQuery;
                        styleBuffer.append(this.writer.renderStyle(isMediaQuery)).append(" ");
                        mediaQuery = isMediaQuery[ 0 ];
                    }
                }

                if (chunk.isRightToLeft()) {
                    this.writer.addAttribute(42, "ltr");
                }

                // Letter spacing from attribute 29 becomes an em class, plus an .ie rule in pixels
                // using the factor 1.3333333; for example, 3 gives 4px. That rule is written only
                // when renderStyle did not report a media query.
                if (this.context.isAbsolutePositioning() && attributes.hasAttribute(29)) {
                    spacing = (Float) attributes.getAttribute(29);
                    this.writer.beginStyleBlock()
                            .addStyle(50, FloatUtil.toStringWithFormatAndProvider(spacing / this.writer.getFontSize(), "0.####em", HtmlResourceUtils.getDefaultCulture()));

                    styleBuffer.appendChar(' ');
                    isMediaQuery[ 0 ] = mediaQuery;

                    String ruleClass = this.writer.renderStyle(isMediaQuery);
                    mediaQuery = isMediaQuery[ 0 ];
                    styleBuffer.append(ruleClass);

                    if (!mediaQuery) {
                        TextBuilder style = new TextBuilder();
                        style.appendFormat("\n.ie .{0} ", ruleClass)
                                .append("{\n")
                                .appendFormat("\tletter-spacing: {0}px;\n", FloatUtil.toStringWithFormatAndProvider(spacing * 1.3333333f, "0.####", HtmlResourceUtils.getDefaultCulture()))
                                .append("}\n");
                        this.styleSheet.writeText(style.toString(), 1);
                    }
                }

                this.writer.addClass(styleBuffer.toString());

                if (textBuilder.getLength() > 0) {
                    this.writer.addAttribute(30, StringHelper.trim(textBuilder.toString()));
                }

                this.writer.addText(chunk.getText(), true, !(this.context.isSpacesPreserved()) || textMetrics.getWeight() == 0)
                           .closeElement();
            } finally {
                this.writer.setFontSize(defaultFontSize);
            }
        }
    }

    @Override
    public void writeEmbeddedFont(PointF offset, SizeF size, byte[] content, boolean isMonochrome, boolean isTransparentPixelThreshold, boolean isVisible, AttributeMap attributes) {
        writeFontData(content, offset.copy(), size.copy(), null);
    }

    /**
     * With embedding, the bytes are inlined with their detected kind. Otherwise they are written
     * as a file whose length comes back through newLength, and a styled element links to it.
     * pixelThreshold is passed through unchanged.
     */
    private void writeFontData(byte[] content, PointF offset, SizeF size, Integer pixelThreshold) {
        if (this.context.getOutputOptions().isEmbedResources()) {
            int formatCode = this.urlResolver.detectImageKind(content, 0);
            this.writer.addStyledImage(content, formatCode, size.copy(), StringHelper.EMPTY, offset.copy(), pixelThreshold);
        } else {
            int[] newLength = { 0 };

            String fileName = this.urlResolver.writeImageEntry(content, 0, newLength);
            int contentLength = newLength[ 0 ];

            String link = this.callback.writeResource(content, contentLength, fileName);
            this.writer.addStyledElement(link, size.copy(), StringHelper.EMPTY, offset.copy(), pixelThreshold);
        }
    }

    /**
     * The index is passed on as the pixel threshold.
     */
    public void writeFontWithIndex(PointF offset, SizeF size, byte[] content, int index) {
        writeFontData(content, offset.copy(), size.copy(), index);
    }

    /**
     * Mode passed to writeImageEntry for SVG files: 2 when SVG is compressed, otherwise 1.
     */
    private int getTextMode() {
        return this.context.isSvgCompressed() ? 2 : 1;
    }

    @Override
    public void writePath(Canvas canvas, Hashtable style) {
        if (this.context.isAbsolutePositioning() && containsNestedShape(canvas)) {
            this.writer.beginDiv()
                       .beginStyleBlock()
                       .addStyle(41, "relative")
                       .endStyleBlock();

            RectangleF boundsF = new PathFlattener().flatten(canvas).getBounds();
            float boundedWidth = (float) UnitConverter.pointsToPixels(boundsF.getRight());
            float boundedHeight = (float) UnitConverter.pointsToPixels(boundsF.getBottom());

            // The position is the current offset unless the pixel bound is smaller and nonzero.
            // With offsetX 50, a bound of 30 gives 30, while 80 or 0 gives 50.
            float left = boundedWidth > this.offsetX ? this.offsetX : boundedWidth == 0 ? this.offsetX : boundedWidth;
            float top = boundedHeight > this.offsetY ? this.offsetY : boundedHeight == 0 ? this.offsetY : boundedHeight;

            AnnotationNode annotationNode;

            // For external SVG the node is placed at the raw offsets, and the writer's text format
            // takes the offsets; it is reset to empty at the end.
            if (this.context.getOutputOptions().isSvgExternal()) {
                annotationNode = new AnnotationNode(this.offsetX, this.offsetY);
                this.writer.copyTextFormat(new SizeF(this.offsetX, this.offsetY));
            } else {
                annotationNode = new AnnotationNode(left, top);
            }

            // For image format 4 the canvas is scaled from points to pixels on each axis. A zero
            // extent uses scale 1, so there is no division by zero.
            if (this.context.getImageFormat() == 4) {
                Matrix transform = new Matrix();

                transform.scale(boundsF.getRight() == 0 ? 1 : boundedWidth / boundsF.getRight(), boundsF.getBottom() == 0 ? 1 : boundedHeight / boundsF.getBottom());

                canvas.applyTransform(transform);
            }

            annotationNode.render(canvas);

            if (this.context.getImageFormat() == 4) {
                // The SVG output is either inlined, exported through SvgExporter with a Holder
                // that saves resources as relative links, or rendered to bytes and written as a
                // file trimmed to the reported length.
                if (this.context.getOutputOptions().isEmbedResources()) {
                    byte[] svg = ImageRenderer.renderSvgImage(annotationNode);
                    this.writer.addSvgImage(svg, this.context.getOutputOptions().getSvgEmbedMode());
                } else if ((this.context.getOutputOptions().isSvgExternal())) {
                    Holder holder = new Holder(this.callback, this, this.context.isSvgCompressed());

                    ExportOptions exportOptions = new ExportOptions();
                    exportOptions.setEmbedImages(false);
                    exportOptions.setResourceSaver(holder);
                    exportOptions.setUseRelativePaths(true);

                    AnnotationNode[] nodes = { annotationNode };
                    SvgExporter.export(nodes, exportOptions);
                    annotationNode = nodes[ 0 ];
                    this.writer.addSvgLink(holder.getLink(), this.context.getOutputOptions().getSvgEmbedMode());
                } else {
                    byte[] svg = ImageRenderer.renderSvgImage(annotationNode);
                    int[] newLength = { 0 };
                    String fileName = this.urlResolver.writeImageEntry(svg, this.getTextMode(), newLength);
                    int contentLength = newLength[ 0 ];
                    String link = this.callback.writeResource(Holder.trimBuffer(svg, contentLength), contentLength, fileName);
                    this.writer.addSvgLink(link, this.context.getOutputOptions().getSvgEmbedMode());
                }
            } else {
                // Other formats are rendered as raster images and either inlined with their format
                // code or written as a file and linked.
                byte[] png = ImageRenderer.renderImage(annotationNode, this.context.getImageFormat());
                if (this.context.getOutputOptions().isEmbedResources()) {
                    int formatCode = ImageRenderer.getFormatCode(this.context.getImageFormat());
                    this.writer.addImageData(png, formatCode, StringHelper.EMPTY, null);
                } else {
                    int[] newLength = { 0 };
                    String fileName = this.urlResolver.writeImageEntry(png, 0, newLength);
                    int contentLength = newLength[ 0 ];
                    String link = this.callback.writeResource(png, contentLength, fileName);
                    this.writer.addImageLink(link, StringHelper.EMPTY, null);
                }
            }

            this.writer.closeElement();
            this.writer.copyTextFormat(SizeF.EMPTY.copy());
        }
    }

    @Override
    public void setHyperlink(GraphicFrameData link) {
        this.hyperlink = null;

        if (link.getType() ==  0) {
            this.hyperlink = link.getUrl();
        } else if (link.getType() == 1 && link.getActionType() == 7) {
            this.hyperlink = StringHelper.concat("#", IntConverter.toText(link.getTargetIndex()));
        }

        if (this.hyperlink != null) {
            this.writer.beginLink(this.hyperlink);

            if (link.getType() == 0) {
                this.writer.addAttribute(32, "_blank");
            }
        }
    }

    @Override
    public void clearHyperlink() {
        if (this.hyperlink != null) {
            this.writer.closeElement();

            this.hyperlink = null;
        }
    }

    /**
     * Returns true at the first child that is not a Canvas, searching nested canvases depth first.
     * An empty canvas, or one holding only canvases, gives false.
     */
    private static boolean containsNestedShape(Canvas canvas) {
        for (int i = 0; i < canvas.getChildCount(); i++) {
            Drawable drawObject = canvas.getChild(i);

            if (drawObject instanceof Canvas == false) {
                return true;
            }

            if (containsNestedShape(ValueConverter.cast(drawObject, Canvas.class))) {
                return true;
            }
        }

        return false;
    }

    /**
     * Flushes before disposing so buffered markup reaches the HTML stream; setting the field to
     * null makes repeat calls do nothing.
     */
    private void closeDocument() {
        if (this.document != null) {
            this.document.flushWriter();
            this.document.dispose();
            this.document = null;
        }
    }

    /**
     * Setting the field to null makes the next prepareStyles create a new stylesheet and buffer.
     */
    private void closeStyleSheet() {
        if (this.styleSheet != null) {
            this.styleSheet.closeStream();
            this.styleSheet.dispose();
            this.styleSheet = null;
        }
    }

    public void closeResources() {
        closeDocument();
        closeStyleSheet();
    }

    /**
     * With false nothing is released. With true, the document and stylesheet are closed and the
     * SvgExporter state is reset, as in the constructor.
     */
    protected void closeIf(boolean disposing) {
        if (disposing) {
            closeResources();
            SvgExporter.reset();
        }
    }

    @Override
    public void dispose() {
        closeIf(true);
        ResourceReleaser.release(this);
    }

    /**
     * Nothing is reported without a listener. Score 0, sent when a position starts, reports a
     * total of 50; score 1, sent when an element ends, reports 100. slideNumber receives
     * drawDepth.
     */
    private void reportProgress(int slideNumber, int score) {
        if (this.progressListener == null) {
            return;
        }

        int total = score == 0 ? 50 : 100;
        this.progressListener.report(new ProgressEvent(slideNumber, total, score));
    }
}
