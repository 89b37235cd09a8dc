/*
 * Models one text-showing operator in a page content stream as a run of text with an origin
 * (originX, originY), a layout state and the content items where it starts and ends. The static
 * create factory picks the concrete subclass from the operator's command name. split divides the
 * run into up to three layouts: it inserts new operators before and after the start item,
 * registers each new layout with the listener and with the context's layout list, and re-appends
 * the kept glyphs. selectFont and resolveFont change the font by calling saveBaseline, then
 * writing a font-setting operator through writeText, then calling the subclass's applyField, with
 * alignOrigin always run last. ascent and capHeight are computed on first use from the font size
 * and the combined matrices, then cached.
 */
package com.belvovio.parser.internal.c.a.pd.internal.layout;

import com.belvovio.parser.internal.pdf.annotations.ContentOperator;
import com.belvovio.parser.internal.pdf.annotations.Font2;
import com.belvovio.parser.internal.pdf.annotations.FontOptions;
import com.belvovio.parser.internal.pdf.annotations.InternalBridge;
import com.belvovio.parser.internal.pdf.annotations.PdfDocument;
import com.belvovio.parser.internal.pdf.annotations.PdfRectangle;
import com.belvovio.parser.internal.c.a.pd.internal.compat.System.Collections.Generic.ArrayList2;
import com.belvovio.parser.internal.c.a.pd.internal.compat.System.Collections.Generic.Future2;
import com.belvovio.parser.internal.c.a.pd.internal.compat.System.Collections.Generic.MapEntry;
import com.belvovio.parser.internal.c.a.pd.internal.compat.System.StringUtils;
import com.belvovio.parser.internal.c.a.pd.internal.convert.ValueConverter;
import com.belvovio.parser.internal.c.a.pd.internal.factory.PdfObjectFactory;
import com.belvovio.parser.internal.c.a.pd.internal.fonts.FontSelector;
import com.belvovio.parser.internal.c.a.pd.internal.fonts2.FontMetricsAdapter;
import com.belvovio.parser.internal.c.a.pd.internal.fonts2.FontMetricsSource;
import com.belvovio.parser.internal.c.a.pd.internal.fonts2.TrueTypeMetrics;
import com.belvovio.parser.internal.c.a.pd.internal.fonts2.Type0Metrics;
import com.belvovio.parser.internal.c.a.pd.internal.fonts2.Type1Metrics;
import com.belvovio.parser.internal.c.a.pd.internal.graphics.OperatorSource;
import com.belvovio.parser.internal.c.a.pd.internal.listeners.TextListener;
import com.belvovio.parser.internal.pdf.internal.engine.LoggerFactory;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfCatalog;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfFormField;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfObject;
import com.belvovio.parser.internal.c.a.pd.internal.content.PdfMatrix;
import com.belvovio.parser.internal.c.a.pd.internal.text.TextSource;
import com.belvovio.parser.internal.c.a.pd.internal.textstate.SetFontAndSize;
import com.belvovio.parser.internal.c.a.pd.internal.woff2.FontDescriptor;
import com.belvovio.parser.internal.c.a.pd.internal.woff2.FontKey;
import com.belvovio.parser.internal.c.a.pd.internal.woff2.FontObject;
import com.belvovio.parser.internal.c.a.pd.internal.woff2.TextTransform;
import com.belvovio.parser.internal.c.a.pd.internal.woff2.Type1FontObject;
import com.belvovio.parser.internal.c.a.pd.internal.woff2.Type3FontObject;
import com.belvovio.parser.internal.pdf.operators.BeginText;
import com.belvovio.parser.internal.pdf.operators.EndText;
import com.belvovio.parser.internal.pdf.operators.MarkerOperatorB;
import com.belvovio.parser.internal.pdf.operators.RestoreState;
import com.belvovio.parser.internal.pdf.operators.SaveState;
import com.belvovio.parser.internal.pdf.operators.SetFontOperator;
import java.util.Iterator;
import java.util.logging.Logger;

public abstract class AbstractTextLayout {
    private static final Logger logger = LoggerFactory.getLogger(AbstractTextLayout.class.getName());

    /**
     * Content item holding this run's operator; split uses its index as the point where
     * neighbouring operators are inserted.
     */
    private DrawingContext.LineEndingItem startExtent;
    private DrawingContext.LineEndingItem endExtent;

    DrawingContext.LineEndingItem currentPoint;
    DrawingContext.LineEndingItem lastPoint;

    public PdfRectangle[] exclusions;

    private DrawingContext context;
    private PdfMatrix clipTransform;

    protected double originX;
    protected double originY;
    protected LayoutState context2;

    /**
     * Holds the run's characters; split takes its length and character indices from this buffer.
     */
    private TextBuffer textBuffer = new TextBuffer();

    private ElementGroup pending;
    private Future2<DrawingContext.LineEndingItem> lineItems = new Future2<>();
    private Future2<DrawingContext.LineEndingItem> endEndings = new Future2<>();
    private boolean attached;

    /**
     * Set by split to the item it inserts after the start item for the trailing part.
     */
    private DrawingContext.LineEndingItem overlayElement = null;
    private DrawingContext.LineEndingItem leftPart = null;
    private boolean enabled = true;
    private DrawingContext.LineEndingItem lastOperator = null;
    private Future2<DrawingContext.LineEndingItem> operandList = null;
    private Future2<DrawingContext.LineEndingItem> operandSnapshot = null;
    private Future2<DrawingContext.LineEndingItem> children = new Future2<>();

    protected TextListener listener = null;

    protected String text = null;
    protected String fontName = null;
    protected String language = null;
    protected Metrics metrics = new Metrics();

    protected Spacing glyphCollector = new Spacing();

    /**
     * Default mode for getCharY(int); the value 1 adds the font ascent to originY.
     */
    private int direction = 1;
    /**
     * -Double.MAX_VALUE marks "not yet computed"; ascent() and capHeight() test for this exact
     * value before filling their caches.
     */
    private double ascentCache = -Double.MAX_VALUE;
    private double capHeightCache = -Double.MAX_VALUE;
    private double kerning = 0.0;

    private static double tolerance = 0.1;

    private boolean fixed;
    private boolean hidden;
    private boolean isClipped;

    private boolean bottomLineApplied;

    protected boolean isDirty;

    private FontOptions style;
    private boolean inverted;
    private double indent;

    /**
     * Returns an ImageHeaderChunk only when the operator command name equals "TJ"; any other name
     * gives a CellsProduct. Both get the same arguments, and item must carry an operator with a
     * command.
     */
    static AbstractTextLayout create(String content, DrawingContext.LineEndingItem item, DrawingContext.LineEndingItem endItem, DrawingContext context, PdfMatrix resources, TextListener listener, double left, double top, LayoutState gst, Metrics metrics) {
        if (!StringUtils.equals(item.getOperator().getCommand().getName(), "TJ")) {
            return new CellsProduct(content, item, endItem, context, resources, listener, left, top, gst, metrics);
        }
        return new ImageHeaderChunk(content, item, endItem, context, resources, listener, left, top, gst, metrics);
    }

    /**
     * The metrics argument replaces the field's default new Metrics(), so passing null leaves
     * metrics null.
     */
    protected AbstractTextLayout(String content, DrawingContext.LineEndingItem item, DrawingContext.LineEndingItem endItem, DrawingContext context, PdfMatrix resources, TextListener listener, double left, double top, LayoutState gst, Metrics metrics) {
        setEndExtent(endItem);
        setStartExtent(item);
        setPathSource(context);
        setClipTransform(resources);
        this.listener = listener;
        this.originX = left;
        this.originY = top;
        this.context2 = gst;
        this.text = content;
        this.metrics = metrics;
    }

    public DrawingContext.LineEndingItem getStartPoint() {
        return this.startExtent;
    }

    public DrawingContext getContext() {
        return this.context;
    }

    public PdfMatrix getResources() {
        return this.clipTransform;
    }

    /**
     * @return 100/1000 of the font size, mapped through the text matrix and the state matrix; computed once.
     */
    public double ascent() {
        // Worked example: with font size 12 the unscaled value is 100*12/1000 = 1.2. The point
        // (1.2, 0) is then mapped through the text matrix combined with the state matrix, and the
        // mapped x becomes the cached value. Under identity matrices the result stays 1.2.
        if (Double.compare(ascentCache, -Double.MAX_VALUE) == 0)
        {
            double y0 = 0.0;
            ascentCache = 100.0 * getTextState().getFontSize() / 1000.0;

            // The text matrix is multiplied by the graphics-state matrix, in that order, to give
            // one combined transform.
            TextTransform tt = context2.getTextMatrix().multiply(context2.getMatrix());
            double[] x = new double[]{ascentCache};
            double[] y = new double[]{0.0};
            tt.transform(x[0], y[0], x, y);
            // Only the horizontal component of the mapped point is kept as the result.
            ascentCache = x[0];
            double transformedY = y[0];
        }
        return ascentCache;
    }

    /**
     * @return 130/1000 of the font size, mapped through the text matrix and the state matrix; computed once.
     */
    public double capHeight() {
        // Same scheme as ascent(), with factor 130: font size 12 gives 1.56 before the matrix
        // mapping.
        if (Double.compare(capHeightCache, -Double.MAX_VALUE) == 0)
        {
            double y0 = 0.0;
            capHeightCache = 130.0 * getTextState().getFontSize() / 1000.0;

            TextTransform tt = context2.getTextMatrix().multiply(context2.getMatrix());
            double[] x = new double[]{capHeightCache};
            double[] y = new double[]{0.0};
            tt.transform(x[0], y[0], x, y);
            // Only the mapped x is cached; later calls return it without recomputing.
            capHeightCache = x[0];
            double transformedY = y[0];
        }
        return capHeightCache;
    }

    /**
     * @param xn char position
     * @return always false here
     */
    public boolean canBreakAt(int xn) {
        return false;
    }

    public Metrics getMetrics() {
        return metrics;
    }

    public TextBuffer getTextBuffer() {
        return textBuffer;
    }

    public String getText() {
        return text;
    }

    public LayoutState getTextState() {
        return context2;
    }

    public double getHeight() {
        return context2.getHeight();
    }

    // Horizontal position of the character at the given index
    public double getCharX(int index) {
        // Index 0 returns originX without measuring. Otherwise the width of characters 0..index-1
        // is added to originX; for example, index 3 adds measureRange(0, 2, true).
        if (index != 0) {
            return measureRange(0, index - 1, true) + originX;
        }
        return originX;
    }

    /**
     * Uses the instance's direction, which starts at 1, so by default the ascent is included.
     */
    public double getCharY(int index) {
        return getCharY(index, direction);
    }

    // With mode 1 the ascent of the current font is added to the origin
    public double getCharY(int index, int mode) {
        if (mode == 1) {
            // With no font set, the ascent counts as 0 and the result equals originY. The font's
            // ascent is queried at the state's height.
            double ascent = context2.getFont() != null ? context2.getFont().getAscent(context2.getHeight()) : 0.0;
            return originY + ascent;
        }
        return originY;
    }

    /**
     * Subclasses draw the run's text from the given source with the given font options.
     */
    public abstract void render(TextSource source, FontOptions props);

    /**
     * Called by selectFont and resolveFont after the font operator has been written; the field it
     * receives may be null.
     */
    public abstract void applyField(PdfFormField i);

    /**
     * Splits the current text object (and the content operators belonging to it) into up to three objects.
     *
     * @param nLeadingLetters  Index of the first character kept in this object; the characters before it go into a new object
     * @param nTrailingLetters Index of the last character kept in this object; the characters after it go into a new object
     * @param split3           Out parameter receiving the object with the trailing characters, or null
     * @return false if there is no text to split
     */
    public boolean split(int nLeadingLetters, int nTrailingLetters, AbstractTextLayout[] split3) {
        // Cleared first so that callers see null whenever no trailing layout is created, including
        // the early false return.
        split3[0] = null;
        double realLengthOfStringBefore = 0.0;

        //Do we have any text at all?
        if (textBuffer.getText().length() == 0) {
            // Empty text returns before anything in the content stream is changed.
            return false;
        }

        //We have to split somewhere?
        boolean generateFirst = nLeadingLetters > 0;
        boolean generateLast = nTrailingLetters < getTextBuffer().getText().length() - 1;

        //Prepare the content operators of the leading and trailing parts
        ContentOperator iteratorBefore = buildBaseElement();
        ContentOperator iteratorAfter = buildBaseElement();

        Future2<PdfObject> itemBegin = null;
        Future2<PdfObject> itemEnd = null;

        if (generateFirst) {
            // Ranges passed to findElements are inclusive at both ends: here the first character
            // through the one just before the kept part.
            itemBegin = findElements(0, nLeadingLetters - 1);
        }

        Future2<PdfObject> itemCursor = findElements(nLeadingLetters, nTrailingLetters);

        if (generateLast) {
            itemEnd = findElements(nTrailingLetters + 1, getTextBuffer().getText().length() - 1);
        }

        if (generateFirst) {
            iteratorBefore.getCommand().addOperands(itemBegin);
        }

        if (generateFirst) {
            // The leading layout's operator is inserted at the start item's index, so it comes
            // before this run in the content. It starts at this run's origin and gets a cloned
            // copy of the layout state.
            AbstractTextLayout before = AbstractTextLayout.create(null, this.getContext().insertBefore(this.getStartPoint().getIndex(), iteratorBefore), this.getEndExtent(),
                    this.getContext(), this.getResources(), this.listener, this.originX, this.originY, context2.cloneState(), this.metrics);
            // The leading layout receives this buffer's text. Its measured width is passed to
            // appendGlyphRun as the offset for the kept glyphs.
            before.getTextBuffer().setText(textBuffer.getText());

            realLengthOfStringBefore = before.measure(true);

            if (listener != null) {
                listener.onLayoutCreated(before);
            }
            // When the context keeps a layout list, the new layout is added to it after the
            // listener has been notified.
            Future2 structElements = this.getContext().getLayouts();

            if (structElements != null) {
                structElements.addItem(before);
            }

            // Secondary layout runs only when a style is set and active and hasItems() reports
            // true.
            if ((this.getStyle() != null) && this.getStyle().isActive() && hasItems()) {
                before.layoutSecondary(true);
            }
        }

        // Re-appends the kept characters' content objects, shifted by the width of the leading
        // part (0.0 when there is no leading part).
        appendGlyphRun(itemCursor, realLengthOfStringBefore);
        if (generateLast) {
            iteratorAfter.getCommand().addOperands(itemEnd);
        }

        // The insertion before the start item can change its position. Refreshing the start point
        // keeps getStartPoint().getIndex() current for the insertAfter below.
        this.getContext().refresh(this.getStartPoint());

        if (generateLast) {
            overlayElement = this.getContext().insertAfter(this.getStartPoint().getIndex(), iteratorAfter);
            // The trailing layout starts where the kept run ends: with originX 100 and
            // measureAll() 30 it is placed at x = 130, at the same originY.
            split3[0] = AbstractTextLayout.create(null, overlayElement, this.getEndExtent(), this.getContext(), this.getResources(), listener, this.originX + measureAll(), this.originY, context2.cloneState(), this.metrics);
            if (listener != null) {
                listener.onLayoutCreated(split3[0]);
            }
            Future2 structElements = this.getContext().getLayouts();
            if (structElements != null) {
                structElements.addItem(split3[0]);
            }

            if ((this.getStyle() != null) && this.getStyle().isActive() && hasItems()) {
                split3[0].layoutSecondary(true);
            }
        }
        return true;
    }

    /**
     * Searches the font resources for an entry whose font object name equals the normalized base
     * font name. An entry that does not convert directly is built from its PdfObject, either
     * through the reference or through a newly created reference. On a match, the metrics and
     * resource key are returned through the one-element arrays. The result is false when the font
     * or its base font is null, or when no entry matches.
     */
    private boolean findFontMatch(FontObject pdfFont, FontMetricsSource[] font, String[] resourceName) {
        font[0] = null;
        resourceName[0] = null;
        if ((pdfFont == null) || (pdfFont.getBaseFont() == null)) {
            return false;
        }
        String fontName = PdfObjectFactory.normalizeName(pdfFont.getBaseFont());
        if (getResources().getFonts() != null) {
            Iterator iterator = getResources().getFonts().entryIterator();
            while (iterator.hasNext()) {
                MapEntry pd = (MapEntry) iterator.next();
                FontMetricsSource candidate = ValueConverter.asType(pd.getValue(), FontMetricsSource.class);
                if (candidate == null) {
                    PdfObject jto = (PdfObject) pd.getValue();
                    if (jto.isReference()) {
                        candidate = PdfObjectFactory.toFontSource(jto.getObject());
                    } else {
                        candidate = PdfObjectFactory.toFontSource(PdfObjectFactory.createReference(getResources(),
                                getResources().getDocument().getObjectTable(), 0, jto));
                    }
                }
                if ((candidate.getFontObject() != null) && (StringUtils.equals(candidate.getFontObject().getName(), fontName))) {
                    // A name match is accepted only for the type pairs Type1FontObject with
                    // Type1Metrics, or FontKey with Type0Metrics or TrueTypeMetrics; any other
                    // pair is skipped and the search goes on.
                    if ((!(pdfFont instanceof Type1FontObject) || !(candidate instanceof Type1Metrics))
                            && (!(pdfFont instanceof FontKey)
                            || !(candidate instanceof Type0Metrics))
                            && (!(pdfFont instanceof FontKey)
                            || !(candidate instanceof TrueTypeMetrics))) {
                        continue;
                    }
                    font[0] = candidate;
                    resourceName[0] = (String) pd.getKey();
                    return true;
                }
            }
        }
        return false;
    }

    // Selects the font for the given content; returns null when the font cannot prepare it.
    public FontMetricsSource selectFont(FontMetricsSource font, String content) {
        // A font belonging to another document is imported into the resources' document and
        // rebuilt as a font source before use.
        if (font.getDocument() != ValueConverter.asType(getResources(), PdfCatalog.class).getDocument()) {
            font = PdfObjectFactory.toFontSource(ValueConverter.asType(getResources(), PdfCatalog.class).getDocument()
                    .getContainer().getImporter().importObject(font.getObject()).getObject().getObject());
        }
        PdfFormField[] name = {null};
        // If the font cannot prepare the content, null is returned before saveBaseline, so the
        // content stream and state are left untouched.
        boolean notPrepared = !font.tryPrepare(content, name);
        PdfFormField field = name[0];
        if (notPrepared)
            return null;

        // saveBaseline runs before the try and alignOrigin runs in finally, so the pair also
        // completes when writing the font throws.
        saveBaseline();
        try {
            //Locate font name matching font. Search for existing resources dictionary font
            String chosenPdfFont = null;
            if (getResources().getFonts() != null) {
                Iterator iterator = getResources().getFonts().entryIterator();
                while (iterator.hasNext()) {
                    MapEntry pd = (MapEntry) iterator.next();
                    FontMetricsSource candidate = ValueConverter.asType(pd.getValue(), FontMetricsSource.class);
                    if (candidate == null) {
                        PdfObject jto = (PdfObject) pd.getValue();
                        if (jto.isReference()) {
                            candidate = PdfObjectFactory.toFontSource(jto.getObject());
                        } else {
                            candidate = PdfObjectFactory.toFontSource(PdfObjectFactory.createReference(getResources(),
                                    getResources().getDocument().getObjectTable(), 0, jto));
                        }
                    }
                    // Keys are compared with ==. The first resource entry that matches is reused;
                    // otherwise the font is added as a new resource under a new name.
                    if (candidate.getKey() == font.getKey()) {
                        chosenPdfFont = (String) pd.getKey();
                        break;
                    }
                }
            }
            if (chosenPdfFont == null) {
                chosenPdfFont = getResources().addFont(font).getName();
            }

            // The font operator is written and the state's font is updated before applyField sees
            // the field returned by tryPrepare.
            writeText(font, chosenPdfFont);

            applyField(field);

            return font;
        } finally {
            alignOrigin();
        }
    }

    // Resolves the font through FontSelector and attaches the given metrics or system font to it.
    private void populateFont(FontObject fontRoot, boolean subdictExisted,
                              boolean writeSubdict, String fontName, FontOptions.FontSourceMode fontSource, FontMetricsSource fontMetrics, Font2 font,
                              FontMetricsSource[] font_output,
                              String[] selectedFont, PdfFormField[] secondary) {
        // The resolved font is cast to FontMetricsAdapter only when metrics or a system font is
        // given. Metrics take precedence when both are non-null.
        font_output[0] = FontSelector.resolveFont(this.getResources(), subdictExisted, writeSubdict,
                context2.getFont(), fontRoot, fontName, fontSource, secondary, selectedFont);
        if (fontMetrics != null) {
            ((FontMetricsAdapter) font_output[0]).setSource(fontMetrics);
        } else if (font != null) {
            ((FontMetricsAdapter) font_output[0]).setSystemFont(font);
        }
        // The embedded flag is set only when the subdictionary existed, the first font dictionary
        // value is not a FontDescriptor, and the font is not Type3.
        if (subdictExisted && !(fontRoot.getFontDictionary().getValues()[0] instanceof FontDescriptor) && !(fontRoot instanceof Type3FontObject)) {
            font_output[0].setEmbedded(true);
        }
    }

    // Resolves the font for inserted text and sets it.
    public FontMetricsSource resolveFont(FontObject fontRoot, boolean subdictExisted,
                                         boolean writeSubdict, String fontName, FontOptions.FontSourceMode fontSource, FontMetricsSource fontMetrics,
                                         Font2 font) {
        // Same ordering as selectFont: saveBaseline first, then the operator written by writeText,
        // then applyField with the secondary field from FontSelector, and alignOrigin always last.
        saveBaseline();
        try {
            PdfFormField i = null;
            String[] selectedFont = {null};
            PdfFormField[] name = {i};
            FontMetricsSource[] output = {null};
            populateFont(fontRoot, subdictExisted, writeSubdict, fontName, fontSource,
                    fontMetrics, font, output, selectedFont, name);
            FontMetricsSource resolved = output[0];

            writeText(resolved, selectedFont[0]);

            applyField(name[0]);

            return resolved;
        } finally {
            alignOrigin();
        }
    }

    /// <summary>
    /// Appends the PDF operator which sets the given font.
    /// </summary>
    /// <param name="font">Font to set</param>
    /// <param name="resourceName">Resource name of the font</param>
    protected void writeText(FontMetricsSource font, String resourceName) {
        // Both paths receive the current font size. The state's font is replaced only afterwards,
        // so insertText can still see the previous font.
        if (this.getStyle() != null && InternalBridge.isSupported(this.getStyle())) {
            insertMarker(resourceName, getTextState().getFontSize());
        } else {
            insertText(resourceName, getTextState().getFontSize());
        }
        getTextState().setFont(font);
    }

    private void insertText(String resourceName, float fontSize) {
        // The previous size and font name are captured before any change; they are used to set the
        // old font again after this run.
        float newFontSize = getTextState().getFontSize();
        String currentFont = getTextState().getFontName();

        // When no font is in effect yet, the new operator is simply inserted before this element
        // (the else branch).
        boolean replaceExclusion = getTextState().getFont() != null;

        ContentOperator operat3 = InternalBridge.createFromSource(new SetFontAndSize(resourceName, fontSize));

        if (replaceExclusion) {
            // Replace the nearest preceding EndText operator, or insert before this element
            for (int i = getStartPoint().getIndex() - 1; i >= 1; i--) {
                ContentOperator iFont = getContext().getOperatorAt(i);
                if (iFont instanceof EndText)
                {
                    DrawingContext.LineEndingItem pdfEt = getContext().getItemAt(i);
                    getContext().remove(pdfEt);
                    getContext().insertBefore(i, operat3);
                    break;
                } else if (!((ValueConverter.isType(iFont, MarkerOperatorB.class)) || (ValueConverter.isType(iFont, BeginText.class)))) {
                    continue;
                } else {
                    getContext().insertBefore(this.getStartPoint().getIndex(), operat3);
                    getContext().refresh(this.getStartPoint());
                    break;
                }
            }
            ArrayList2 stackBoundary = new ArrayList2<>();
            // The null at the bottom of the stack stands for "no font operator in effect" at the
            // outermost level.
            stackBoundary.push(null);

            ContentOperator activeOperator = null;
            int globalStateNum = 0;
            Future2 content;

            // The operator list of the owner is read while the document lock is held, and the lock
            // is released in finally.
            PdfDocument.enterLock();
            try {
                content = this.getContext().getOwner().getOperators();
            } finally {
                PdfDocument.exitLock();
            }

            // Is there a marker operator after this element?
            boolean form2found = false;
            // The forward replay below is done only if some marker operator follows this element.
            for (int i = this.getStartPoint().getIndex() + 1; i <= content.size(); i++) {
                if (ValueConverter.isType(this.getContext().getOperatorAt(i), MarkerOperatorB.class)) {
                    form2found = true;
                    break;
                }
            }

            if (form2found) {
                // Follow font operators through save/restore levels; if the new operator is still the one
                // in effect at the next marker, the previous font is set again after this element
                for (int i = 1; i <= content.size(); i++) {
                    ContentOperator iFont = this.getContext().getOperatorAt(i);
                    if (iFont == operat3 || ValueConverter.isType(iFont, SetFontOperator.class)) {
                        activeOperator = iFont;
                        if (stackBoundary.size() > 0) {
                            stackBoundary.pop();
                        }
                        stackBoundary.push(activeOperator);
                    } else if (ValueConverter.isType(iFont, SaveState.class)) {
                        stackBoundary.push(activeOperator);

                        if (i >= this.getStartPoint().getIndex() + 1) {
                            globalStateNum++;
                        }
                    } else if (ValueConverter.isType(iFont, RestoreState.class)) {
                        if (stackBoundary.size() > 0) {
                            stackBoundary.pop();
                            activeOperator = (ContentOperator) stackBoundary.peek();
                        }
                        if (i >= this.getStartPoint().getIndex() + 1) {
                            globalStateNum--;
                        }
                    }
                    if (i >= this.getStartPoint().getIndex() + 1) {
                        // Stops when a restore goes above the depth at the start item, or at an
                        // EndText on that same depth.
                        if (globalStateNum < 0 || ValueConverter.isType(iFont, EndText.class) && globalStateNum == 0) {
                            break;
                        }
                        // Example: new Tf, this element, q ... Q, marker. The q/Q pair returns to
                        // depth 0 and the new operator is still on top, so the previous font name
                        // and size are inserted right after this element, leaving later text
                        // unchanged.
                        if (ValueConverter.isType(iFont, MarkerOperatorB.class) && stackBoundary.peek() == operat3) {
                            ContentOperator operatorFont2 = InternalBridge
                                    .createFromSource(new SetFontAndSize(currentFont, newFontSize));
                            this.getContext().insertAfter(this.getStartPoint().getIndex(), operatorFont2);
                            break;
                        }
                    }
                }
            }
        } else { //Insert
            // The refresh after inserting keeps the start point's index current.
            getContext().insertBefore(getStartPoint().getIndex(), operat3);
            getContext().refresh(getStartPoint());
        }

        // The state's font name is updated only after all content edits.
        getTextState().setFontName(resourceName);
    }

    private class ElementGroup {
        OperatorSource clip;
        boolean flag;
        Future2<DrawingContext.LineEndingItem> items = new Future2<>();
    }

    /**
     * Holds a width together with a flag that tells whether the width was ever set.
     */
    public static class Measure {
        private float width;
        boolean hasSize = false;
        boolean flagged = false;

        public float getWidth() {
            return width;
        }

        public void setWidth(float width) {
            // hasSize becomes true on any call, including a width of 0, so it separates "set to
            // zero" from "never set".
            hasSize = true;
            this.width = width;
        }
    }
}
