/*
 * Renders one page of a document into a page product. Its settings are packed into a numbered
 * parameter set and handed to a page builder inside a retry loop governed by the document's error
 * mode. The constructors store the page, origin, size, resolution, visibility and appearance
 * options, and the setters can change size, origin and resolution before render runs. render first
 * clamps the crop box to the media box, then builds the parameters and creates the page while
 * holding a lock on the document. If the document is not signed, decorate then adds a text
 * operator positioned from the chosen page box.
 */
package com.belvovio.parser.internal.pdf.render.devices;

import com.belvovio.parser.internal.pdf.annotations.AppearanceSettings;
import com.belvovio.parser.internal.pdf.annotations.InternalBridge;
import com.belvovio.parser.internal.pdf.annotations.PdfPage;
import com.belvovio.parser.internal.pdf.annotations.Point2;
import com.belvovio.parser.internal.pdf.annotations.TextAlignment;
import com.belvovio.parser.internal.pdf.annotations.VerticalAlignment;
import com.belvovio.parser.internal.pdf.exceptions.PdfException;
import com.belvovio.parser.internal.c.a.pd.internal.conversion.ValueConverter;
import com.belvovio.parser.internal.c.a.pd.internal.engine.Watermarks;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.MathUtils;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfObjectFactory;

import java.util.logging.Level;

class PageRenderer {

    private static final java.util.logging.Logger logger =
            com.belvovio.parser.internal.pdf.internal.engine.LoggerFactory.getLogger(PageRenderer.class.getName());
    /**
     * Requested output size; render sends it to the builder only when both dimensions are
     * non-zero.
     */
    private int pageWidth;
    private int pageHeight;
    /**
     * Read through getOrigin, and only on the canvas-backed path, where a non-zero coordinate
     * turns into an offset parameter.
     */
    private Point2 origin;
    /**
     * When null, render falls back to 72 in each direction.
     */
    private Resolution position;

    /**
     * When non-null, render builds the canvas-backed parameter set from it. Only that kind of set
     * receives margins, origin, stretch, alignment, line width and rotation.
     */
    private com.belvovio.parser.internal.c.a.pd.internal.graphics.Canvas fontSettings
            = null;

    private com.belvovio.parser.internal.pdf.annotations.PdfPage document;
    private float lineWidth = 1.0f;
    /**
     * The stretch parameter is written only when both factors are non-zero.
     */
    private int stretchX;
    private int stretchY;
    private int rotation;
    private com.belvovio.parser.internal.c.a.pd.internal.graphics.Margins margins
            = new com.belvovio.parser.internal.c.a.pd.internal.graphics.Margins();
    private boolean autoSize = false;
    private boolean wrapText = false;
    private VerticalAlignment verticalAlign;
    private TextAlignment horizontalAlign;
    /**
     * Zero turns the flag sent as parameter 7 on; any other value turns it off.
     */
    private int visibility = 0;
    /**
     * The constructor replaces this default with its argument, which may be null; render then uses
     * false for quality and anti-aliasing and skips the text state.
     */
    private AppearanceSettings options = new AppearanceSettings();
    /**
     * Zero makes decorate measure and position against the media box, and any other value,
     * including this default of 1, uses the crop box. The value is also sent as parameter 2.
     */
    private int side = 1;

    /**
     * Width and height go through the setters, so passing zero for either leaves the size
     * parameter out of render.
     */
    public PageRenderer(PdfPage document, Point2 origin, int witdh, int height, Resolution position, int visibility, AppearanceSettings options) {
        this.setOrigin(origin);
        this.document = document;
        this.setPageWidth(witdh);
        this.setPageHeight(height);
        this.setPosition(position);
        this.visibility = visibility;
        this.options = options;
    }

    /**
     * Same as the seven-argument form, but also chooses which page box decorate uses and the value
     * sent as parameter 2.
     */
    public PageRenderer(PdfPage document, Point2 origin, int witdh, int height, Resolution position, int visibility, AppearanceSettings options, int side) {
        this(document, origin, witdh, height, position, visibility, options);
        this.side = side;
    }

    /**
     * Supplies a one-slot out array and discards whatever processing data the builder writes back
     * into it.
     */
    public com.belvovio.parser.internal.c.a.pd.internal.render.CellsProduct renderDefault() {
        return this.render(new com.belvovio.parser.internal.c.a.pd.internal.paramvalues.ProcessingContext[]{null});
    }

    public com.belvovio.parser.internal.c.a.pd.internal.render.CellsProduct render(com.belvovio.parser.internal.c.a.pd.internal.paramvalues.ProcessingContext[] processingDataOut) {
        com.belvovio.parser.internal.c.a.pd.internal.drawing.ShapeFactory builder = new com.belvovio.parser.internal.c.a.pd.internal.rendering.CcittReader();
        com.belvovio.parser.internal.c.a.pd.internal.render.CellsProduct page = null;
        // Clamps each crop box edge to the media box. The comparisons treat left and top as lower
        // limits and right and bottom as upper limits. For example, a crop left of -10 against a
        // media left of 0 becomes 0, and a crop bottom of 900 against a media bottom of 842
        // becomes 842.
        com.belvovio.parser.internal.pdf.annotations.pd.internal.document.Bounds cropBox = this.document.getPageDict().getPageBoxes().getCropBox();
        if (cropBox != null) {
            com.belvovio.parser.internal.pdf.annotations.pd.internal.document.Bounds bounds = this.document.getPageDict().getPageBoxes().getMediaBox();
            if (cropBox.getLeft() < bounds.getLeft()) {
                cropBox.setLeft(bounds.getLeft());
            }
            if (cropBox.getTop() < bounds.getTop()) {
                cropBox.setTop(bounds.getTop());
            }
            if (cropBox.getRight() > bounds.getRight()) {
                cropBox.setRight(bounds.getRight());
            }
            if (cropBox.getBottom() > bounds.getBottom()) {
                cropBox.setBottom(bounds.getBottom());
            }
        }
        // Created once before the loop, so every retry consults the same policy object.
        com.belvovio.parser.internal.c.a.pd.internal.errors.BackgroundColorChunk errorPolicy = com.belvovio.parser.internal.c.a.pd.internal.errors.BackgroundColorChunk.create(this.document.getDocument()
                .getEngineDocument().getSettings().getErrorMode());
        // With null options, quality and anti-aliasing fall back to false, but the possibly null
        // options object is still passed to setSettings.
        builder.setHighQuality(this.options != null ? this.options.isHighQuality() : false);
        builder.setAntiAliasing(this.options != null ? this.options.isAntiAliasing() : false);
        builder.setSettings(this.options);
        // Clears the caller's slot up front, so an old value cannot survive a run in which the
        // builder writes nothing.
        processingDataOut[0] = null;

        // the error policy decides after each failure: 1 rethrows, 2 stops, anything else retries
        int action;
        do {
            // A clean pass leaves the action at 2 and ends the loop. Another pass runs only after
            // a recoverable failure for which the policy answers neither 1 nor 2.
            action = 2;
            try {
                com.belvovio.parser.internal.c.a.pd.internal.params.ParameterSet processingData;
                // A fresh parameter set is built on every attempt, so nothing from a failed pass
                // is reused.
                if (this.fontSettings != null) {
                    processingData = new com.belvovio.parser.internal.c.a.pd.internal.paramsets.EndChunk(this.fontSettings);
                } else {
                    processingData = new com.belvovio.parser.internal.c.a.pd.internal.paramsets.Group();
                }

                if (this.options != null) {
                    processingData.set(12, new com.belvovio.parser.internal.c.a.pd.internal.paramvalues.TextState(this.options.getTextMode(), this.options.getFontMode(), this.options.getGlyphMode(), this.options.getHintingMode(), this.options.getSmoothingMode(), this.options.getScalingMode(), this.options.getEncodingMode()));
                }
                // A null position gives a resolution of 72 by 72; otherwise its x and y values are
                // passed through unchanged.
                float offsetX = this.position != null ? this.position.getX() : 72f;
                float offsetY = this.position != null ? this.position.getY() : 72f;
                processingData.set(13, new com.belvovio.parser.internal.c.a.pd.internal.paramvalues.EndChunk(
                        new com.belvovio.parser.internal.c.a.pd.internal.units.Dpi(offsetX, offsetY)
                ));
                // Both dimensions must be non-zero; for example, 800 by 0 sends no size parameter
                // at all.
                if (getPageWidth() != 0 && getPageHeight() != 0) {
                    processingData.set(6, new com.belvovio.parser.internal.c.a.pd.internal.paramvalues.PageSizeValue(
                            getPageWidth(), getPageHeight()
                    ));
                }

                processingData.set(2, new com.belvovio.parser.internal.c.a.pd.internal.paramvalues.BaseProduct(this.side));

                // Only the canvas-backed set gets the layout parameters below. The plain group
                // carries just text state, resolution, size, side and visibility.
                if (processingData instanceof com.belvovio.parser.internal.c.a.pd.internal.paramsets.EndChunk) {
                    processingData.set(9, new com.belvovio.parser.internal.c.a.pd.internal.paramvalues.BackgroundColorChunk(this.margins
                            .getLeft(), this.margins.getTop(), this.margins.getRight(),
                            this.margins.getBottom()));
                    // The comparison uses raw bit patterns, so -0.0 counts as non-zero and adds
                    // the offset while +0.0 does not; NaN also adds it.
                    if (Double.doubleToRawLongBits(getOrigin().getX()) != 0L || Double.doubleToRawLongBits(getOrigin().getY()) != 0L) {
                        processingData.set(11,
                                new com.belvovio.parser.internal.c.a.pd.internal.paramvalues.OffsetValue(getOrigin().getX(), getOrigin().getY())
                        );
                    }
                    // Both factors are required, so a stretch of 2 by 0 is dropped entirely.
                    if (this.stretchX != 0 && this.stretchY != 0) {
                        processingData.set(4, new com.belvovio.parser.internal.c.a.pd.internal.paramvalues.DiagramProduct(this.stretchX, this.stretchY));

                    }
                    if (this.autoSize) {
                        processingData.set(0, new com.belvovio.parser.internal.c.a.pd.internal.paramvalues.PaletteChunk());
                    }
                    if (this.wrapText) {
                        processingData.set(16, new com.belvovio.parser.internal.c.a.pd.internal.paramvalues.CcittReader());
                    }
                    // Center and Bottom map to themselves, and every other value except None maps
                    // to Top. None writes no vertical alignment parameter.
                    if (this.verticalAlign != VerticalAlignment.None) {
                        com.belvovio.parser.internal.c.a.pd.internal.paramvalues.Group vAlign;
                        switch (this.verticalAlign) {
                            case Center:
                                vAlign = new com.belvovio.parser.internal.c.a.pd.internal.paramvalues.Group(VerticalAlignment.Center);
                                break;
                            case Bottom:
                                vAlign = new com.belvovio.parser.internal.c.a.pd.internal.paramvalues.Group(VerticalAlignment.Bottom);
                                break;
                            default:
                                vAlign = new com.belvovio.parser.internal.c.a.pd.internal.paramvalues.Group(VerticalAlignment.Top);
                                break;
                        }
                        processingData.set(15, vAlign);
                    }
                    // Center and Right map to themselves, and every other value except None maps
                    // to Left. None writes no horizontal alignment parameter.
                    if (this.horizontalAlign != TextAlignment.None) {
                        com.belvovio.parser.internal.c.a.pd.internal.paramvalues.AlignmentValue align;
                        switch (this.horizontalAlign) {
                            case Center:
                                align = new com.belvovio.parser.internal.c.a.pd.internal.paramvalues.AlignmentValue(TextAlignment.Center);
                                break;
                            case Right:
                                align = new com.belvovio.parser.internal.c.a.pd.internal.paramvalues.AlignmentValue(TextAlignment.Right);
                                break;
                            default:
                                align = new com.belvovio.parser.internal.c.a.pd.internal.paramvalues.AlignmentValue(TextAlignment.Left);
                                break;
                        }
                        processingData.set(8, align);
                    }
                    // Line width is written on every canvas-backed pass and defaults to 1.0.
                    processingData.set(14, new com.belvovio.parser.internal.c.a.pd.internal.paramvalues.LineWidthValue(this.lineWidth));
                    // A rotation of zero writes no parameter.
                    if (this.rotation != 0) {
                        processingData.set(5, new com.belvovio.parser.internal.c.a.pd.internal.paramvalues.LicenseProduct(this.rotation));
                    }
                }

                // Visibility 0 becomes true and every other value becomes false.
                processingData.set(7,
                        new com.belvovio.parser.internal.c.a.pd.internal.paramvalues.EmailsProduct(this.visibility == 0)
                );
                // Page creation is serialized on the document object, so renderers sharing one
                // document take turns inside the builder.
                synchronized (this.document.getDocument()) {
                    page = builder.createPage(this.document.getDocument().getEngineDocument(), this.document.getPageDict(), processingData, processingDataOut);
                }

                // Decoration runs outside the lock and only for a non-null page of a document that
                // is not signed.
                if (page != null && !InternalBridge.isSigned(this.document.getDocument())) {
                    this.decorate(page);
                }
            } catch (RuntimeException e) {
                logger.log(Level.INFO, "Exception occur", e);
                // A failure that is not recoverable is rethrown at once, without consulting the
                // policy.
                if (!com.belvovio.parser.internal.c.a.pd.internal.errors.BackgroundColorChunk.isRecoverable(e)) {
                    throw e;
                }
                // A retry reruns the whole attempt, including building and decoration. If decorate
                // threw after the page was built, page already holds it, so a stop answer returns
                // that page without the stamp.
                action = errorPolicy.nextAction();
                if (action == 1) {
                    throw e;
                }
            }
        } while (action != 2);
        // The result can be null if the builder returned null or the policy stopped before any
        // page was built.
        return page;
    }

    // stamps a text mark near the corner of the page box
    private void decorate(com.belvovio.parser.internal.c.a.pd.internal.render.CellsProduct page) {
        // The page box chosen here by side is also the one used below for the text position.
        com.belvovio.parser.internal.pdf.annotations.pd.internal.document.Bounds bounds = this.side == 0
                ? this.document.getPageDict().getPageBoxes().getMediaBox()
                : this.document.getPageDict().getPageBoxes().getCropBox();
        // Takes the absolute horizontal extent, so left and right may be stored in either order;
        // for example, left 0 and right 612 give 612.
        float width = (float) (MathUtils.max(bounds.getRight(), bounds.getLeft()))
                - (float) MathUtils.min(bounds.getLeft(), bounds.getRight());
        // Tries Arial, then DejaVu Serif, and throws PdfException if neither is found. render then
        // handles that exception like any other runtime failure, rethrowing or retrying based on
        // recoverability.
        com.belvovio.parser.internal.c.a.pd.internal.woff2.FontDescriptor description = com.belvovio.parser.internal.c.a.pd.internal.fonts2.FontCache.getInstance().findFont("Arial");
        if (description == null) {
            description = com.belvovio.parser.internal.c.a.pd.internal.fonts2.FontCache.getInstance().findFont("DejaVu Serif");
        }
        if (description == null) {
            throw new PdfException("No suitable system fonts found");
        }
        com.belvovio.parser.internal.c.a.pd.internal.woff2.FontObject font = PdfObjectFactory.createFont(description);
        // Font size grows with width at 8 points per 400 units; a width of 612 gives 8 × 1.53 =
        // 12.24.
        double fontSize = 8.0 * (double) (width / 400.0f);

        // Saving and restoring state around the text block undoes the font and color changes once
        // the stamp is done.
        page.saveState();
        page.beginText();
        page.getTextState().setFont(font);
        page.getTextState().setFontSize(fontSize);
        // Fill and stroke get the same color, so the text looks the same whichever way it is
        // painted.
        page.getGraphicsState().setFillColor(new com.belvovio.parser.internal.c.a.pd.internal.colors.ByteColor(
                (byte) 255, (byte) 0, (byte) 100));
        page.getGraphicsState().setStrokeColor(new com.belvovio.parser.internal.c.a.pd.internal.colors.ByteColor(
                (byte) 255, (byte) 0, (byte) 100));
        // The matrix has identity scale and translates x to 20 past the box's left edge and y to
        // the box's bottom value minus 15 units per 400 of width. For a width of 612 and a bottom
        // of 792, y is 792 − 22.95 = 769.05.
        page.getTextState().getTextMatrix().setMatrix(com.belvovio.parser.internal.c.a.pd.internal.render.OperatorFactory.createMatrix(
                1.0f, 0.0f, 0.0f, 1.0f,
                20.0f + ValueConverter.roundToFloat(
                        (this.side == 0)
                                ? this.document.getPageDict().getPageBoxes().getMediaBox().getLeft()
                                : this.document.getPageDict().getPageBoxes().getCropBox().getLeft(),
                        14),
                ValueConverter.roundToFloat(
                        ((this.side == 0)
                                ? this.document.getPageDict().getPageBoxes().getMediaBox().getBottom()
                                : this.document.getPageDict().getPageBoxes().getCropBox().getBottom())
                                - 15.0 * (double) (width / 400.0f),
                        14),
                0)
        );
        // The text comes from Watermarks for this document and uses the same font and size just
        // set on the text state.
        page.addOperator(
                com.belvovio.parser.internal.c.a.pd.internal.render.OperatorFactory.createTextOperator(page,
                        Watermarks.getText(document.getDocument()),
                        font, fontSize));
        page.endText();
        page.restoreState();
    }

    /**
     * These accessors only read or write fields; any change takes effect on the next render call.
     */
    public int getPageWidth() {
        return pageWidth;
    }

    public void setPageWidth(int value) {
        pageWidth = value;
    }

    public int getPageHeight() {
        return pageHeight;
    }

    public void setPageHeight(int value) {
        pageHeight = value;
    }

    public Point2 getOrigin() {
        return origin;
    }

    public void setOrigin(Point2 value) {
        origin = value;
    }

    public void setPosition(Resolution position) {
        this.position = position;
    }
}
