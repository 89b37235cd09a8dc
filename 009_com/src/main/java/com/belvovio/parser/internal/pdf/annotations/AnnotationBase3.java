/*
 * Models one PDF annotation on top of its annotation dictionary, which is reached through a
 * PdfReference called the engine object. When that reference exists, each property accessor reads
 * and writes the dictionary directly. Before it exists, values sit in fields until initDictionary
 * copies them into a newly created dictionary. The static create method picks a concrete subclass
 * from the dictionary's Subtype name. Appearance updates run in a fixed order: updateAppearance
 * checks its guards, createAppearance finds or creates a stream in the AP dictionary from
 * getFormAppearance, and buildAppearanceOperators supplies the fill, border and clip operators
 * that are appended to that stream.
 */
package com.belvovio.parser.internal.pdf.annotations;

import com.belvovio.parser.internal.pdf.exceptions.PdfException;
import com.belvovio.parser.internal.pdf.internal.drawing.DrawingColor;
import com.belvovio.parser.internal.pdf.internal.engine.LoggerFactory;
import com.belvovio.parser.internal.pdf.internal.engine.PdfValues;
import com.belvovio.parser.internal.pdf.internal.factory.PdfObjectFactory;
import com.belvovio.parser.internal.pdf.internal.globalization.CultureInfo;
import com.belvovio.parser.internal.pdf.internal.helpers.MObjectExtension;
import com.belvovio.parser.internal.pdf.internal.helpers.StringSwitchMap;
import com.belvovio.parser.internal.pdf.internal.ms.System.ArgumentNullException;
import com.belvovio.parser.internal.pdf.internal.ms.System.StringUtils;
import com.belvovio.parser.internal.pdf.internal.ms.System.Collections.Generic.Future2;
import com.belvovio.parser.internal.pdf.internal.ms.System.Collections.Generic.KeyValuePair;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfArray;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfCatalog;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfDictionary;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfDictionary2;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfFieldDictionary;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfName;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfNewArray;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfNumber;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfObject;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfReference;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfString;
import com.belvovio.parser.internal.pdf.operators.ClipPath;
import com.belvovio.parser.internal.pdf.operators.ClosePathStroke;
import com.belvovio.parser.internal.pdf.operators.EndPath;
import com.belvovio.parser.internal.pdf.operators.FillPath;
import com.belvovio.parser.internal.pdf.operators.LineTo;
import com.belvovio.parser.internal.pdf.operators.MoveTo;
import com.belvovio.parser.internal.pdf.operators.Rectangle2;
import com.belvovio.parser.internal.pdf.operators.RestoreState;
import com.belvovio.parser.internal.pdf.operators.SaveState;
import com.belvovio.parser.internal.pdf.operators.SetFillRgb;
import com.belvovio.parser.internal.pdf.operators.SetLineDash;
import com.belvovio.parser.internal.pdf.operators.SetLineWidth2;
import com.belvovio.parser.internal.pdf.operators.SetStrokeRgb;
import com.belvovio.parser.internal.pdf.operators.StrokePath;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Subclasses are chosen by create() from the annotation's Subtype, and each one is constructed
 * from a reference and a document.
 */
public abstract class AnnotationBase3 extends StringArray {
    private static final Logger logger = LoggerFactory.getLogger(AnnotationBase3.class.getName());
    CultureInfo engine = CultureInfo.getInvariant();
    /**
     * Holds the rectangle when there is no dictionary; initDictionary writes it to Rect, and
     * setRect updates it even when a dictionary exists.
     */
    private PdfRectangle bounds;
    /**
     * Pending Contents text, written to the dictionary only by initDictionary; once a dictionary
     * exists, getContents ignores it.
     */
    private String contents;
    /**
     * Pending colour used only while there is no dictionary; applyColor writes to C instead once
     * the reference is set.
     */
    private Color2 color;
    /**
     * Replaced by a BorderStyle bound to the reference whenever setEngineObject runs, and always
     * returned by getBorder whether or not a dictionary exists.
     */
    private BorderStyle border;
    /**
     * Fallback for getFlags when there is no dictionary; setFlags keeps it in step with the F
     * entry.
     */
    private int flags = 0;
    /**
     * Page cache filled lazily by getPage or set directly by create, attachToPage and
     * setPageReference.
     */
    private PdfPage page;
    protected PdfDocument3 document;
    private String annotName;
    /**
     * When true, updateAppearance returns at once, so the AP stream is left unchanged.
     */
    boolean needsAppearance = false;
    /**
     * Returned by isInvisible; it is not derived from the F flags.
     */
    boolean hidden = false;
    /**
     * Records the last values passed to setWidth and setHeight, separately from the rectangle
     * itself.
     */
    private double requestedWidth;
    private double requestedHeight;
    /**
     * Per-thread flag that isThreadFlagSet initialises to TRUE on the first query made on each
     * thread.
     */
    private final static ThreadLocal<Boolean> sessionFlag = new ThreadLocal<Boolean>();

    private final static ThreadLocal<Boolean> batchFlag = new ThreadLocal<Boolean>();
    /**
     * Cached wrapper over the AP dictionary, built in getFormAppearance and reset when that method
     * creates a new AP entry.
     */
    private AppearanceDictionary appearanceStreams;
    boolean updating = false;
    /**
     * Reference to the annotation dictionary; while it is null, getters and setters fall back to
     * the fields above.
     */
    private PdfReference engineObject;
    private AnnotationData annotationData = null;
    /**
     * Cache used only by getAppearanceStreams, kept separate from appearanceStreams, which
     * getFormAppearance uses.
     */
    private AppearanceDictionary appearanceStreamsCache = null;
    // Subtype names in the order of the cases in create()
    private static final StringSwitchMap SUBTYPES = new StringSwitchMap("FileAttachment",
            "Link", "Text", "FreeText", "Highlight", "Underline", "StrikeOut", "Squiggly", "Popup", "Line", "Circle",
            "Square", "Ink", "Polygon", "PolyLine", "Caret", "Stamp", "Widget", "Sound", "Movie", "Screen", "Redact",
            "Watermark", "3D", "RichMedia");

    public PdfReference getEngineObject() {
        return engineObject;
    }

    /**
     * Returns null until a reference is set; getFlags, setFlags, getName and setName test this to
     * choose dictionary or field storage.
     */
    public PdfDictionary getEngineDictionary() {
        if (engineObject == null)
            return null;

        return engineObject.asDictionary();
    }

    /**
     * Stores TRUE for the current thread on its first call and then returns the stored value; the
     * lock is class-wide even though the value is per thread.
     */
    public static synchronized boolean isThreadFlagSet() {
        if (sessionFlag.get() == null)
            sessionFlag.set(Boolean.TRUE);

        return sessionFlag.get();
    }

    /**
     * Builds the lookup key from the AS entry, for example AS "On" gives "N.On" and no AS gives
     * "N". getFormAppearance creates an AP dictionary if none exists.
     */
    public AppearanceStream getNormalAppearance() {
        String stateName = this.getAppearanceState() != null ? StringUtils.format("{0}.{1}", new Object[]{"N", this.getAppearanceState()}) : "N";
        return getFormAppearance().getStream(stateName);
    }

    /**
     * Needs a dictionary: a C entry yields the annotation colour converted to RGB, and without C
     * the default colour is returned.
     */
    DrawingColor getFillColor() {
        DrawingColor defaultColor = DrawingColor.DEFAULT.copy();
        if (getEngineDictionary().containsKey("C"))
            return this.getColor().toRgbInternal();

        return defaultColor;
    }

    /**
     * Builds the operator list used by updateAppearance. It fills the box when the fill colour is
     * not fully transparent, then strokes a border, then leaves a clip set to the box minus the
     * border width. The border style and colours come from annot first and from this annotation
     * second.
     */
    List<ContentOperator> buildAppearanceOperators(AnnotationBase3.AppearanceKey key, AnnotationBase3 annot) {
        List list = new ArrayList<>();
        PdfRectangle rect = annot.getPageBounds();
        BorderStyle borderStyle = null;
        DrawingColor borderColor = DrawingColor.DEFAULT.copy();
        DrawingColor fillColor = DrawingColor.DEFAULT.copy();
        double borderWidth = 0;
        int styleCode = 0;

        // The border of annot wins, and this annotation's border is used only when annot has none.
        if (annot.getBorder() != null)
            borderStyle = annot.getBorder();
        else if (this.getBorder() != null)
            borderStyle = this.getBorder();

        // Only the low eight bits of the alpha are tested, and a fully transparent border colour
        // counts as absent, so the next statement can fall back to this annotation's context.
        if (annot.getAppearanceContext() != null && (annot.getAppearanceContext().getBorderColor().getAlpha() & 0xff) != 0)
            borderColor = DrawingColor.fromAwtColor(annot.getAppearanceContext().getBorderColor());

        if (this.getAppearanceContext() != null && (borderColor.getAlpha() & 0xff) == 0)
            borderColor = DrawingColor.fromAwtColor(this.getAppearanceContext().getBorderColor());

        // Overwrites the default set above, so the fill comes only from annot's C entry.
        fillColor = annot.getFillColor();

        // This outer save is closed by the restore near the end, before the clip is set, so the
        // clip stays in effect for operators appended after this list.
        list.add(new SaveState());

        // The rectangle starts at the origin because createAppearance sets the stream BBox to
        // start at 0,0.
        if ((fillColor.getAlpha() & 0xff) != 0) {
            SetFillRgb fillRgb = new SetFillRgb(fillColor.toAwtColor());
            list.add(fillRgb);
            list.add(new Rectangle2(0, 0, rect.getWidth(), rect.getHeight()));
            FillPath fillPath = new FillPath();
            list.add(fillPath);
        }

        if (borderStyle != null) {
            borderWidth = borderStyle.getWidth();
            styleCode = borderStyle.getStyle();
        }

        // An inner save and restore around the border keeps the stroke colour, width and dash
        // pattern from leaking into later content.
        if ((borderColor.getAlpha() & 0xff) != 0) {
            list.add(new SaveState());
            SetStrokeRgb rgb = new SetStrokeRgb(borderColor.toAwtColor());
            list.add(rgb);

            // With a width of zero, only the stroke colour is set and no path is drawn.
            if (borderWidth > 0) {

                // style 4: a single line along the bottom edge
                if (styleCode == 4)
                {
                    list.add(new MoveTo(0, (borderWidth / 2f)));
                    list.add(new LineTo(rect.getWidth(), (borderStyle.getWidth() / 2f)));
                } else
                    list.add(new Rectangle2((borderWidth / 2f), (borderWidth / 2f), rect.getWidth() - borderWidth, rect.getHeight() - borderWidth));

                list.add(new SetLineWidth2(borderWidth));

                // For style 1, the dash defaults to [3], or uses the on/off lengths from this
                // annotation's border dash pattern when one is set.
                if (borderStyle != null && styleCode == 1) {
                    int[] dashArray = {3};
                    if (this.getBorder().getDashPattern() != null)
                        dashArray = new int[]{this.getBorder().getDashPattern().getDashOn(), this.getBorder().getDashPattern().getDashOff()};

                    list.add(new SetLineDash(dashArray, 0));
                }

                list.add(new ClosePathStroke());

                if (styleCode == 2 || styleCode == 3) {
                    Color light = new Color(192, 192, 192);
                    Color dark = new Color(64, 64, 64);

                    Color p1Color = this.getBorder().getStyle() == 2 ? dark : light;
                    Color p2Color = borderStyle.getStyle() == 2 ? light : dark;
                    SetStrokeRgb setStrokeColor = new SetStrokeRgb(p1Color);
                    list.add(setStrokeColor);
                    list.add(new MoveTo(borderStyle.getWidth(), (borderStyle.getWidth() * 3 / 2)));
                    list.add(new LineTo((rect.getWidth() - borderStyle.getWidth() * 3 / 2), (borderStyle.getWidth() * 3 / 2)));
                    list.add(new LineTo((rect.getWidth() - borderStyle.getWidth() * 3 / 2), (rect.getHeight() - borderStyle.getWidth() * 3 / 2)));
                    list.add(new StrokePath());
                    setStrokeColor = new SetStrokeRgb(p2Color);
                    list.add(setStrokeColor);
                    list.add(new MoveTo(rect.getWidth() - borderStyle.getWidth(), rect.getHeight() - borderStyle.getWidth() * 3 / 2));
                    list.add(new LineTo(borderStyle.getWidth() * 3 / 2, rect.getHeight() - borderStyle.getWidth() * 3 / 2));
                    list.add(new LineTo(borderStyle.getWidth() * 3 / 2, borderStyle.getWidth() * 3 / 2));
                    list.add(new StrokePath());
                }
            }

            list.add(new RestoreState());
        }

        list.add(new RestoreState());
        // The clip excludes the full border width on every side. A 100 by 50 box with width 2
        // clips to (2, 2, 96, 46); EndPath ends the path without painting it.
        list.add(new Rectangle2(borderWidth, borderWidth, rect.getWidth() - borderWidth * 2, rect.getHeight() - borderWidth * 2));
        list.add(new ClipPath());
        list.add(new EndPath());
        return list;
    }

    /**
     * updateAppearance calls this twice, once for its null check and once to fill the stream, so
     * the operator list is built twice.
     */
    List<ContentOperator> getAppearanceOperators(AnnotationBase3.AppearanceKey key, AnnotationBase3 annot) {
        List<ContentOperator> operators = buildAppearanceOperators(key, annot);
        return operators;
    }

    void clearOperators(OperatorCollection operators) {
        operators.clear();
    }

    ;

    /**
     * Returns the stream stored under state in annot's AP dictionary, creating it with a Helv font
     * resource if missing. It also sets the stream's matrix and BBox for rotation and empties its
     * content, so the caller can append a fresh operator list.
     */
    AppearanceStream createAppearance(String state, AnnotationBase3 annot) {
        AppearanceDictionary dict = annot.getFormAppearance();
        AppearanceStream stream = dict.getStream(state);
        if (stream == null) {
            stream = AppearanceStream.create(getEngineObject());

            stream.getResources().getFonts().add("Helv", "Helvetica");
            dict.addStream(state, stream);
        }

        double opacity = 1;
        // Opacity is added only when CA is a number below 1. For example, CA 0.5 adds an indirect
        // ExtGState named "opacity" with CA and ca both set to 0.5; values of 1 or more add
        // nothing.
        if (getEngineDictionary().containsKey("CA") && (getEngineDictionary().getRawItem("CA").asNumber() != null)) {
            double dID = getEngineDictionary().getRawItem("CA").asNumber().doubleValue();
            if (dID < 1) {
                PdfDictionary gsDict = new PdfDictionary2((PdfCatalog) MObjectExtension.convert(getEngineDictionary(), PdfCatalog.class));;
                gsDict.put("CA", new PdfNumber(dID));
                gsDict.put("ca", new PdfNumber(dID));
                gsDict.put("Type", new PdfName("ExtGState"));
                // Wraps the graphics state in a new indirect object numbered with the catalog's
                // next free object number.
                PdfFieldDictionary opacityEntry = new PdfFieldDictionary(
                        MObjectExtension.convert(getEngineDictionary(), PdfCatalog.class),
                        MObjectExtension.convert(getEngineDictionary(), PdfCatalog.class).getXref().getNextObjectNumber(), 0, gsDict);
                PdfDictionary extGStates =
                        new PdfDictionary2((PdfCatalog) MObjectExtension.convert(getEngineDictionary(), PdfCatalog.class));;
                extGStates.put("opacity", opacityEntry);
                stream.getResources().getDictionary().put("ExtGState", extGStates);
            }
        }

        // The rotation comes from this annotation's context, while the rectangle size comes from
        // annot.
        Matrix matrix = Matrix.fromValues(Matrix.getRotationValues(this.getAppearanceContext().getRotation()));

        // Rotates the box at the origin and then translates by its lower-left corner, so the
        // rotated content starts at 0,0. The BBox below is therefore the rotated width and height
        // placed at the origin.
        PdfRectangle box = matrix.transformRect(new PdfRectangle(0, 0, annot.getRect().getWidth(), annot.getRect().getHeight()));
        matrix.translateX(-box.getLlx());
        matrix.translateY(-box.getLly());

        stream.setMatrix(matrix);
        stream.setBBox(new PdfRectangle(0, 0, box.getWidth(), box.getHeight()));

        // Without this, operators from an earlier update would remain and be drawn twice.
        clearOperators(stream.getContentOperators());

        return stream;
    }

    boolean isInvisible() {
        return this.hidden;
    }

    ;

    /**
     * Returns false here, so updateAppearance does nothing unless a subclass overrides this to
     * return true.
     */
    boolean supportsAppearance() {
        return false;
    }

    ;

    /**
     * The guards run in order: needsAppearance, then supportsAppearance, then a null operator
     * list. Only after all three pass is the "N" stream created and filled.
     */
    void updateAppearance(AnnotationBase3 annot) {
        if (this.needsAppearance)
            return;

        if (!supportsAppearance())
            return;

        if (getAppearanceOperators(new AppearanceKey("N"), annot) == null)
            return;

        AppearanceStream stream = createAppearance("N", annot);

        // exitRenderScope sits in finally so the scope is closed even when building or adding
        // operators throws.
        PdfDocument.enterRenderScope();
        try {
            stream.getContentOperators().addRange(getAppearanceOperators(new AppearanceKey("N"), annot));
        } finally {
            PdfDocument.exitRenderScope();
        }
    }

    ;

    /**
     * Called after colour, border and alignment changes so the normal appearance matches the new
     * dictionary values.
     */
    void refreshAppearance() {
        updateAppearance(this);
    }

    /**
     * With a dictionary, a missing F yields 0 and the field is ignored; the field is used only
     * when there is no dictionary.
     */
    public int getFlags() {
        if (this.getEngineDictionary() != null) {
            if (this.getEngineDictionary().containsKey("F"))
                return this.getEngineDictionary().getItem("F").asNumber().intValue();
            else
                return 0;
        }

        return flags;
    }

    public void setFlags(int value) {
        if (this.getEngineDictionary() != null)
            this.getEngineDictionary().put("F", new PdfNumber(value));

        flags = value;
    }

    /**
     * Page indexes are 1-based, and 0 means the annotation was not found. In that case page stays
     * null, so the search runs again on the next call.
     */
    public PdfPage getPage() {
        if (page == null) {
            int pageIndex = this.getPageIndex();

            if (pageIndex > 0 && pageIndex <= this.document.getPages().size())
                page = this.document.getPages().getPage(this.getPageIndex());
        }

        return page;
    }

    void setPage(PdfPage page) {
        this.page = page;
    }

    ;

    /**
     * Applies the rotation from the appearance context to the rectangle; createAppearance and
     * buildAppearanceOperators use this for the box size.
     */
    protected PdfRectangle getPageBounds() {
        return Matrix.fromValues(Matrix.getRotationValues(this.getAppearanceContext().getRotation())).transformRect(this.getRect());
    }

    ;

    protected PdfRectangle getBoundsForAppearance() {
        return getPageBounds();
    }

    ;

    /**
     * The document must be set before setEngineObject, and setEngineObject throws if ref is null.
     */
    AnnotationBase3(PdfReference ref, PdfDocument3 document) {
        this.document = document;
        this.setEngineObject(ref);
    }

    ;

    /**
     * Leaves the engine object null, so properties live in fields until attachToPage or
     * attachToDocument creates the dictionary.
     */
    AnnotationBase3() {
    }

    /**
     * Creates an indirect dictionary numbered with the catalog's next object number when none
     * exists. It then writes Rect, Type and any pending Contents, C, Border, BS and NM values.
     * Rect is read from the bounds field, which both attach methods assign just before calling
     * this.
     */
    void initDictionary(PdfCatalog catalog, PdfRectangle rect) {
        PdfDictionary dict = null;

        if (engineObject == null) {
            dict = new PdfDictionary2(catalog);
            engineObject = PdfObjectFactory.create(catalog, catalog.getXref().getNextObjectNumber(), 0, dict);
        } else
            dict = engineObject.asDictionary();

        PdfArray rectArray = new PdfNewArray(catalog);

        rectArray.addAll(new PdfNumber(bounds.getLlx()), new PdfNumber(bounds.getLly()), new PdfNumber(bounds.getUrx()), new PdfNumber(bounds.getUry()));

        dict.putDirect("Rect", rectArray);
        dict.putDirect("Type", new PdfName("Annot"));

        if (contents != null)
            dict.putDirect("Contents", new PdfString(catalog, contents));

        if (color != null)
            dict.putDirect("C", PdfValues.toPdfValue(catalog, DrawingColor.toPdfColor(this.color.toRgbInternal().copy())));

        if (border != null) {
            PdfDictionary borderDict = border.createDictionary(catalog);
            dict.putDirect("Border", borderDict.getItem("Border"));

            if (borderDict.containsKey("BS"))
                dict.putDirect("BS", borderDict.getItem("BS"));
        }

        if (annotName != null)
            dict.putDirect("NM", new PdfString(catalog, annotName));

        // Runs after the reference exists, so setFlags writes F = 4 into the dictionary as well as
        // the field.
        this.setFlags(4);
    }

    ;

    /**
     * The dictionary must exist before setPageReference writes P, so initDictionary has to come
     * first; the document is taken from the page.
     */
    protected void attachToPage(PdfPage page, PdfRectangle bounds) {
        this.page = page;
        this.document = this.page.document;
        this.bounds = bounds;

        this.initDictionary(MObjectExtension.convert(this.page.getPageDict(), PdfCatalog.class), bounds);

        setPageReference(page);
    }

    ;

    void setPageReference(PdfPage page) {
        // Stores the page dictionary, cast to a reference, as P; findPageIndex later matches this
        // by object number.
        this.getEngineDictionary().putDirect("P", (PdfReference) page.getPageDict());
        this.page = page;
    }

    ;

    /**
     * With a null document, only the fields are set and no dictionary is created.
     */
    protected void attachToDocument(PdfDocument3 document, PdfRectangle bounds) {
        this.document = document;
        this.bounds = bounds;

        if (document != null)
            this.initDictionary(MObjectExtension.convert(document.getSource().getCatalog(), PdfCatalog.class), bounds);
    }

    ;

    protected AnnotationBase3(PdfPage page, PdfRectangle bounds) {
        attachToPage(page, bounds);
    }

    ;

    public double getWidth() {
        return this.getRect().getWidth();
    }

    ;

    /**
     * Keeps the left edge and moves the right one. For example, Rect (10,20,60,70) with
     * setWidth(100) gives urx 110. setRect is needed because getRect returns a new object when
     * reading from the dictionary.
     */
    public void setWidth(double value) {
        PdfRectangle rect = this.getRect();
        if (rect == null)
            rect = new PdfRectangle(0, 0, 0, 0);
        rect.setUrx(rect.getLlx() + value);
        this.setRect(rect);
        this.requestedWidth = value;
    }

    ;

    public double getHeight() {
        return this.getRect().getHeight();
    }

    ;

    /**
     * Keeps the bottom edge and moves the top one, for example lly 20 with setHeight(30) gives ury
     * 50, then stores the result through setRect.
     */
    public void setHeight(double value) {
        PdfRectangle rect = this.getRect();
        if (rect == null)
            rect = new PdfRectangle(0, 0, 0, 0);

        rect.setUry(rect.getLly() + value);
        this.setRect(rect);
        this.requestedHeight = value;
    }

    ;

    /**
     * With a reference, a missing Rect gives a zero rectangle. A short or non-numeric Rect is
     * logged at INFO and also gives a zero rectangle. The bounds field is returned only when there
     * is no reference.
     */
    public PdfRectangle getRect() {
        if (this.getEngineObject() != null) {
            Future2 rectList = PdfValues.getList(this.getEngineDictionary(), "Rect");
            if (rectList != null)
                try {
                    double llx = ((PdfObject) rectList.get_Item(0)).asNumber().doubleValue();
                    double lly = ((PdfObject) rectList.get_Item(1)).asNumber().doubleValue();
                    double urx = ((PdfObject) rectList.get_Item(2)).asNumber().doubleValue();
                    double ury = ((PdfObject) rectList.get_Item(3)).asNumber().doubleValue();
                    return new PdfRectangle(llx, lly, urx, ury);
                } catch (RuntimeException e) {
                    logger.log(Level.INFO, "Exception occur", e);
                    return PdfRectangle.createZero();
                }

            else
                return PdfRectangle.createZero();
        }

        return bounds;
    }

    ;

    /**
     * The field is always updated, and Rect is rewritten only when a reference exists.
     */
    public void setRect(PdfRectangle bounds) {
        this.bounds = bounds;
        if (this.getEngineObject() != null)
            this.getEngineDictionary().put("Rect", this.bounds.toPdfArray(this.getEngineObject()));
    }

    ;

    /**
     * The page rotation matrix is applied only when transformed is true and the page has a
     * non-zero rotation; otherwise the raw rectangle is returned.
     */
    public PdfRectangle getTransformedRect(boolean transformed) {
        PdfRectangle rect = this.getRect();
        if (transformed && (this.getPage() != null && this.getPage().getRotation() != 0))
            rect = this.getPage().getRotationMatrix().transformRect(rect);

        return rect;
    }

    ;

    /**
     * Reads Contents from the dictionary when there is a reference; the field is returned only
     * before one exists.
     */
    public String getContents() {
        if (this.getEngineObject() != null)
            return PdfValues.getString(this.getEngineDictionary(), "Contents");

        return contents;
    }

    ;

    /**
     * Reads NM from the dictionary when one exists, otherwise returns the pending name field.
     */
    public String getName() {
        if (this.getEngineDictionary() != null)
            return PdfValues.getString(this.getEngineDictionary(), "NM");

        return annotName;
    }

    ;

    public void setName(String value) {
        if (this.getEngineDictionary() != null)
            this.getEngineDictionary().put("NM", new PdfString(this.getEngineObject(), value));

        annotName = value;
    }

    ;

    private void setColor(Color2 color) {
        applyColor(this, color);
    }

    ;

    /**
     * Without a reference, the colour goes to the field. With one, a null colour leaves C
     * unchanged, a "none" colour removes C, and any other colour is written as its component list,
     * for example {1,0,0} becomes [1 0 0]. A form field then passes the same colour to each child
     * widget recursively.
     */
    private static void applyColor(AnnotationBase3 annot, Color2 color) {
        if (annot.getEngineObject() == null)
            annot.color = color;

        else {
            if (color != null) {
                if (color.isNone())
                    annot.getEngineDictionary().remove("C");

                else {
                    PdfArray array = new PdfNewArray(annot.getEngineDictionary());

                    for (double item : color.getData())
                        array.add(new PdfNumber(item));

                    annot.getEngineDictionary().put("C", array);
                }
            }
        }

        if (annot instanceof FormField && MObjectExtension.<FormField>convert(annot, FormField.class).size() > 0) {
            for (FormFieldWidget widget : (Iterable<FormFieldWidget>) MObjectExtension.<FormField>convert(annot, FormField.class))
                applyColor(widget, color);
        }
    }

    ;

    /**
     * Without a reference, returns the field, which may be null. A missing or empty C gives black
     * {0,0,0}, otherwise one value per array entry.
     */
    public Color2 getColor() {
        if (this.getEngineObject() == null)
            return color;

        if (this.getEngineDictionary().containsKey("C")) {
            PdfArray array = this.getEngineDictionary().getItem("C").asArray();

            double[] values = new double[array.length()];

            for (int i = 0; i < array.length(); i++)
                values[i] = array.getAt(i).asNumber().doubleValue();

            if (values.length > 0)
                return new Color2(values);
        }

        return new Color2(new double[]{0, 0, 0});
    }

    ;

    public void updateColor(Color2 color) {
        setColor(color);
        refreshAppearance();
    }

    public BorderStyle getBorder() {
        return border;
    }

    /**
     * Requires a dictionary: BS is always written, BE only when the border has an effect
     * dictionary, and the appearance is then regenerated.
     */
    public void setBorder(BorderStyle border) {
        this.border = border;
        this.getEngineDictionary().put("BS", border.getStyleDictionary());
        if (border.getEffectDictionary() != null)
            this.getEngineDictionary().put("BE", border.getEffectDictionary());

        refreshAppearance();
    }

    ;

    public String getAppearanceState() {
        return PdfValues.getName(this.getEngineDictionary(), "AS");
    }

    public void setAppearanceState(String value) {
        this.getEngineDictionary().put("AS", new PdfName(value));
    }

    ;

    /**
     * Builds a new AnnotationColors object on each call, so nothing is cached between calls.
     */
    public AnnotationColors getAppearanceContext() {
        return new AnnotationColors(this);
    }

    /**
     * Drops the cache when there is no dictionary or when AP is an empty dictionary. In the empty
     * case, a fresh wrapper is then built from AP on every call rather than reused.
     */
    public AppearanceDictionary getAppearanceStreams() {
        if (this.getEngineDictionary() == null)
            appearanceStreamsCache = null;
        else if (this.getEngineDictionary().containsKey("AP"))
        {
            if (this.getEngineDictionary().getRawItem("AP").asDictionary() != null && this.getEngineDictionary().getRawItem("AP").asDictionary().getEntries().size() == 0)
                appearanceStreamsCache = null;
        }

        if (appearanceStreamsCache == null && this.getEngineDictionary() != null && this.getEngineDictionary().containsKey("AP"))
            appearanceStreamsCache =
                    new AppearanceDictionary(this.getEngineDictionary().getRawItem("AP").asDictionary());

        return appearanceStreamsCache;
    }

    /**
     * Returns the part after the first '.' of the first state name that does not end in ".Off".
     * For example, states "N.Off" and "N.Yes" give "Yes". A name without a dot is returned whole,
     * and an empty string is returned when every state ends in ".Off".
     */
    String getSelectedValue() {
        for (String state : this.getAppearanceStreams().getStateNames())
            if (!StringUtils.endsWith(state, StringUtils.format(".{0}", new Object[]{"Off"})))
                return StringUtils.substring(state, StringUtils.indexOf(state, '.') + 1);

        return "";
    }

    @Deprecated
    public HorizontalAlignment getAlignment() {
        TextAlignment alignment = getAlignmentEnum();
        // Any alignment other than Left, Center or Right throws instead of falling back to a
        // default.
        switch (alignment) {
            case Left:
                return HorizontalAlignment.Left;
            case Center:
                return HorizontalAlignment.Center;
            case Right:
                return HorizontalAlignment.Right;
            default:
                throw new PdfException("Unknown Alignment type");
        }
    }

    @Deprecated
    public final TextAlignment getAlignmentEnum() {
        TextAlignment alignment = this.readAlignment();
        return alignment;
    }

    @Deprecated
    public final void setAlignment(TextAlignment alignment) {
        this.writeAlignment(alignment);
    }

    /**
     * Only the low 32 bits of Q are used: 0, 1 and 2 map to Left, Center and Right. A missing,
     * non-numeric or other value, for example 5, leaves Left.
     */
    public TextAlignment readAlignment() {
        TextAlignment alignment = TextAlignment.Left;
        PdfObject qObject = this.getEngineDictionary().getItem("Q");
        if ((qObject != null) && (qObject.isNumeric())) {
            switch ((int) (qObject.asNumber().longValue() & 0xFFFFFFFFL)) {
                case 0:
                    alignment = TextAlignment.Left;
                    break;
                case 1:
                    alignment = TextAlignment.Center;
                    break;
                case 2:
                    alignment = TextAlignment.Right;
                    break;
            }
        }
        return alignment;
    }

    /**
     * Writes Q as 0, 1 or 2, with Left for any other value, and regenerates the appearance so the
     * text position matches.
     */
    public void writeAlignment(TextAlignment alignment) {
        int code;
        switch (alignment) {
            case Left:
                code = 0;
                break;
            case Center:
                code = 1;
                break;
            case Right:
                code = 2;
                break;
            default:
                code = 0;
                break;
        }
        this.getEngineDictionary().put("Q", new PdfNumber(code));
        this.refreshAppearance();
    }

    /**
     * Returns null when Type is present, is not "Annot", and there is no Subtype. Otherwise the
     * Subtype name's position in SUBTYPES selects the class, for example "Square" at index 11
     * gives BorderAppearance, and any index outside 0 to 24 reaches the default case.
     */
    public static AnnotationBase3 create(PdfReference ref, PdfPage page) {
        PdfDictionary dict = ref.asDictionary();
        PdfObject typeObj = null;
        PdfObject subtypeObj = null;

        if (dict != null) {
            typeObj = dict.getItem("Type");
            subtypeObj = dict.getItem("Subtype");
        }

        String typeName = null;

        if (typeObj != null && typeObj.asName() != null)
            typeName = typeObj.asName().getName();

        if (typeName != null && !"Annot".equals(typeName) && subtypeObj == null)
            return null;

        // A missing or non-name Subtype is inferred: field types Btn, Tx, Ch and Sig become
        // Widget, then any dictionary with Rect becomes Widget, and anything else falls to the
        // default case.
        if (subtypeObj == null || !subtypeObj.isName()) {
            if (dict != null && dict.containsKey("FT")) {
                String fieldType = dict.getRawItem("FT").asName().toString();

                if ("Btn".equals(fieldType)
                        || "Tx".equals(fieldType)
                        || "Ch".equals(fieldType)
                        || "Sig".equals(fieldType))
                    subtypeObj = new PdfName("Widget");
            }

            if (subtypeObj == null || !subtypeObj.isName()) {
                if (dict != null && dict.containsKey("Rect"))
                    subtypeObj = new PdfName("Widget");
                else
                    subtypeObj = new PdfName(StringUtils.DEFAULT_VALUE);
            }
        }

        AnnotationBase3 annot = null;

        switch (SUBTYPES.indexOf(subtypeObj.asName().getValueText())) {
            case 0:
                annot = new FileAttachmentAnnotation(ref, page.document);
                break;
            case 1:
                annot = new LinkAnnotation(ref, page.document);
                break;
            case 2:
                annot = new AnnotationIcon2(ref, page.document);
                break;
            case 3:
                annot = new FreeTextAnnotation(ref, page.document);
                break;
            case 4:
                annot = new TransparencyPainter(ref, page.document);
                break;
            case 5:
                annot = new UnderlineAnnotation(ref, page.document);
                break;
            case 6:
                annot = new LineAppearance(ref, page.document);
                break;
            case 7:
                annot = new PlainAppearance(ref, page.document);
                break;
            case 8:
                annot = new GenericAnnotation(ref, page.document);
                break;
            case 9:
                annot = new LineAnnotation(ref, page.document);
                break;
            case 10:
                annot = new EllipseAppearance(ref, page.document);
                break;
            case 11:
                annot = new BorderAppearance(ref, page.document);
                break;
            case 12:
                annot = new InkAnnotation(ref, page.document);
                break;
            case 13:
                annot = new PolygonAnnotation(ref, page.document);
                break;
            case 14:
                annot = new PolylineAnnotation(ref, page.document);
                break;
            case 15:
                annot = new WidgetAnnotation(ref, page.document);
                break;
            case 16:
                annot = new StampAnnotation(ref, page.document);
                break;
            case 17:
                annot = new FormFieldWidget(ref, page.document);
                break;
            case 18:
                annot = new SoundAnnotation(ref, page.document);
                break;
            case 19:
                annot = new MovieAnnotation(ref, page.document);
                break;
            case 20:
                annot = new DefaultAnnotation(ref, page.document);
                break;
            case 21:
                annot = new RedactAnnotation(ref, page.document);
                break;
            case 22:
                annot = new WatermarkAnnotation(ref, page.document);
                break;
            case 23:
                annot = new Annotation3D(ref, page.document);
                break;
            case 24:
                annot = new RichMediaAnnotation(ref, page.document);
                break;
            default:
                annot = new ChartTransform(ref, page.document);
                break;
        }

        // Setting the page here lets getPage skip the page-index search.
        annot.setPage(page);
        return annot;
    }

    /**
     * Rejects null and creates a fresh BorderStyle bound to the reference, replacing any border
     * set earlier. The AnnotationColors object created here is not kept.
     */
    void setEngineObject(PdfReference ref) {
        if (ref == null)
            throw new ArgumentNullException("annotEngineObj");
        this.engineObject = ref;
        new AnnotationColors(this);
        this.border = new BorderStyle(this, this.engineObject);
    }

    /**
     * Prefixes parent T names joined by dots, for example T "city" under "address" under "form"
     * gives "form.address.city". The walk stops at the first parent without a T entry.
     */
    public String getFullName() {
        String fullName = StringUtils.DEFAULT_VALUE;
        PdfObject titleObj = this.getEngineDictionary().getRawItem("T");
        if (titleObj != null)
            fullName = titleObj.asString().getValue();

        PdfReference parentRef = MObjectExtension.convert(this.getEngineDictionary().getRawItem("Parent"), PdfReference.class);
        while (parentRef != null && parentRef.asDictionary() != null && parentRef.asDictionary().containsKey("T")) {
            String partName = parentRef.asDictionary().getRawItem("T").asString().getValue();

            // No dot is added while the name is still the default value, so a missing T on this
            // annotation does not leave a leading separator.
            if (!StringUtils.isEqual(fullName, StringUtils.DEFAULT_VALUE))
                fullName = StringUtils.concat(".", fullName);

            fullName = StringUtils.concat(partName, fullName);
            parentRef = MObjectExtension.convert(parentRef.asDictionary().getRawItem("Parent"), PdfReference.class);
        }

        return fullName;
    }

    /**
     * Uses the AP dictionary when present. Otherwise it creates one holding an "N" stream, using
     * the document's default font resources or Helv, and stores it as AP. The wrapper is built
     * once and then reused until a new AP is created here.
     */
    public AppearanceDictionary getFormAppearance() {
        PdfDictionary dict = null;
        PdfObject apObj = this.getEngineDictionary().getRawItem("AP");

        if (apObj != null && apObj.asDictionary() != null)
            dict = apObj.asDictionary();

        if (dict == null) {
            dict = new PdfDictionary2(this.getEngineObject());
            AppearanceStream stream = AppearanceStream.create(getEngineObject());

            if (document.getOutlines().getDefaultFont() != null)
                stream.setContent(document.getStructureTree().lookup(document.getOutlines().getDefaultFont().getDictionary()).asDictionary());
            else
                stream.getResources().getFonts().add("Helv", "Helvetica");

            dict.putDirect("N", stream.getEngineObject());

            this.getEngineDictionary().putDirect("AP", dict);

            appearanceStreams = null;
        }

        if (appearanceStreams == null) {
            appearanceStreams = new AppearanceDictionary(dict);
            // Streams without a Font resource receive the document default font dictionary, when
            // one exists, so text operators have a font to refer to.
            for (Iterator iterator = appearanceStreams.iterator(); iterator.hasNext();) {
                KeyValuePair v1 = (KeyValuePair) iterator.next();
                if (v1.getValue() != null && ((AppearanceStream) v1.getValue()).getResources().getFonts() == null && document.getOutlines().getDefaultFont() != null && document.getOutlines().getDefaultFont().getFonts() != null)
                    ((AppearanceStream) v1.getValue()).getResources().dictionary.putDirect("Font", document.getOutlines().
                            getDefaultFont().getFonts().getDictionary());
            }
        }

        return appearanceStreams;
    }

    public int getPageIndex() {
        return this.findPageIndex(this);
    }

    ;

    /**
     * Pages are 1-based, and 0 means not found. For each page, a P entry is compared by object
     * number only, then the page's elements are compared by object and generation number.
     */
    public int findPageIndex(AnnotationBase3 annot) {
        for (int pageNum = 1; pageNum <= this.document.getPages().size(); pageNum++) {
            PdfPage pdfPage = this.document.getPages().getPage(pageNum);

            if (annot.getEngineDictionary().containsKey("P")) {
                PdfReference pageRef = annot.getEngineDictionary().getRawItem("P").asReference();

                if (pageRef != null && pageRef.getObjectNumber() == MObjectExtension.convert(pdfPage.getPageDict(),
                        PdfReference.class).getObjectNumber())
                    return pageNum;
            }

            for (int annotNum = 1; annotNum <= pdfPage.getElements().size(); annotNum++) {
                AnnotationBase3 other = pdfPage.getElements().getElement(annotNum);
                if (other.getEngineObject().getObjectNumber() == annot.getEngineObject().getObjectNumber() &&
                        other.getEngineObject().getGenerationNumber() == annot.getEngineObject().getGenerationNumber())
                    return pageNum;
            }
        }

        return 0;
    }

    ;

    /**
     * Holds an appearance key name and a flag. The string constructor leaves the flag false, and
     * the boolean constructor always uses "N" as the key.
     */
    static class AppearanceKey {
        String key;
        boolean	flagged;

        private boolean dirty = true;

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public boolean isFlagged() {
            return flagged;
        }

        public void setFlagged(boolean flagged) {
            this.flagged = flagged;
        }

        public AppearanceKey(String key) {
            this.setKey(key);
            this.setFlagged(false);
        }

        ;

        public AppearanceKey(boolean flagged) {
            this.setFlagged(flagged);
            this.setKey("N");
        }

        ;
    }


}
