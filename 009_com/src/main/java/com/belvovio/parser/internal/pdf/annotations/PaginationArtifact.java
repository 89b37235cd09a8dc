/*
 * Represents a page artifact such as a header, footer, watermark or background, and emits it as a
 * marked-content block that draws one XObject. An artifact either wraps operators read from an
 * existing page, or is created empty with a type and subtype and later given text lines, an image
 * stream or a source page to turn into a form XObject. The wrapping constructor calls
 * clearElements to recover rotation, offset, opacity and the XObject name from those operators.
 * buildContents writes the property dictionary and assembles the operators, pulling in
 * buildOpacityOps, buildXObjectOps and buildTransform, and applyTo splices the result into a
 * page's operator collection. Page and resources must be set before building, because the build
 * dereferences them throughout.
 */
package com.belvovio.parser.internal.pdf.annotations;

import com.belvovio.parser.internal.c.a.pd.internal.conversion.ValueConverter;
import com.belvovio.parser.internal.pdf.internal.engine.LoggerFactory;
import com.belvovio.parser.internal.c.a.pd.internal.fonts.FontSelector;
import com.belvovio.parser.internal.c.a.pd.internal.fonts2.FontMetricsProvider;
import com.belvovio.parser.internal.c.a.pd.internal.fonts2.FontMetricsSource;
import com.belvovio.parser.internal.pdf.font.layout.ShowTextOperator;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Disposable;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Guid;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.IntParser;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.StringUtils;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Collections.Generic.Dictionary;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Collections.Generic.Future2;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Collections.Generic.KeyValuePair;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.IO.MemoryStream;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.IO.Stream;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfArray;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfCatalog;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfDictionary;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfDictionary2;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfFieldDictionary;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfFormField;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfName;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfNewArray;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfNumber;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfString;
import com.belvovio.parser.internal.c.a.pd.internal.fontnames.FontNames;
import com.belvovio.parser.internal.c.a.pd.internal.woff2.FontObject;
import com.belvovio.parser.internal.c.a.pd.internal.woff2.FontType;
import com.belvovio.parser.internal.pdf.operators.BeginMarkedContent;
import com.belvovio.parser.internal.pdf.operators.BeginText;
import com.belvovio.parser.internal.pdf.operators.ConcatenateMatrix;
import com.belvovio.parser.internal.pdf.operators.EndMarkedContentOperator;
import com.belvovio.parser.internal.pdf.operators.EndTextOperator;
import com.belvovio.parser.internal.pdf.operators.MarkerOperatorB;
import com.belvovio.parser.internal.pdf.operators.MoveTextPosition;
import com.belvovio.parser.internal.pdf.operators.RestoreState;
import com.belvovio.parser.internal.pdf.operators.SaveState;
import com.belvovio.parser.internal.pdf.operators.SetFillRgb;
import com.belvovio.parser.internal.pdf.operators.SetFont;
import com.belvovio.parser.internal.pdf.operators.SetGraphicsState;
import com.belvovio.parser.internal.pdf.operators.ShowText;
import com.belvovio.parser.internal.pdf.operators.XObjectOperator;

import java.io.Closeable;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Implements both Disposable and Closeable; close simply calls dispose, which disposes the stream
 * only when the artifact created it itself.
 */
public class PaginationArtifact implements Disposable, Closeable {
    /**
     * Logger instance
     */
    private static final Logger logger = LoggerFactory.getLogger(PaginationArtifact.class.getName());

    /**
     * The four margins feed computeOffset and are in the same units as the page media box; all
     * start at zero.
     */
    double topMargin = 0;
    double bottomMargin = 0;
    double leftMargin = 0;
    double rightMargin = 0;
    /**
     * With None on either axis, computeOffset leaves that coordinate at 0 unless an explicit
     * offset is set.
     */
    TextAlignment horizontalAlignment = TextAlignment.None;
    protected VerticalAlignment verticalAlignment = VerticalAlignment.None;
    private boolean reservedFlag = false;
    private boolean spareFlag = false;
    private String type;
    private String subtype;
    /**
     * Null for artifacts made from a type and subtype; getContentList then builds the operators on
     * first use.
     */
    private Future2<ContentOperator> contents;
    PdfDictionary resources;
    ArtifactCollection page;
    /**
     * When set and no resource name exists yet, buildXObjectOps turns these lines into a text form
     * XObject, with each '#' replaced by the page number.
     */
    Future2<String> textLines;
    /**
     * Supplies font, font size, line spacing and fill colour to buildTextXObject.
     */
    Border textStyle;
    /**
     * When non-null, computeOffset returns it as is and ignores alignment and margins.
     */
    private Point2 offset;
    /**
     * Angle in radians, as used by Math.cos and Math.sin in transformBounds and recovered with
     * Math.atan2 in clearElements.
     */
    private double rotation;
    /**
     * Image data turned into an image XObject by buildImageXObject; needToClose decides whether
     * dispose also disposes it.
     */
    Stream stream;
    /**
     * Source page that buildFormXObject turns into a form XObject.
     */
    private PdfPage imageSource;
    /**
     * Set only on artifacts produced by copyContents; buildContents returns it unchanged instead
     * of building.
     */
    private Future2<ContentOperator> copiedContents = null;

    /**
     * Represents a rendering context of artifact.
     */
    static class RenderContext {
        /**
         * Current resources.
         */
        FontSet resources = null;

        /**
         * The resource name.
         */
        String resourceName = null;

        /**
         * The page transform.
         */
        Matrix pageTransform = null;

        /**
         * Initializes a new instance of the RenderContext class.
         *
         * @param resources the current resources
         * @param pageTrans the page transform
         * @param resName   the resource name
         */
        RenderContext(FontSet resources, Matrix pageTrans, String resName) {
            this.resources = resources;
            this.resourceName = resName;
            this.pageTransform = pageTrans;
        }

        /**
         * Initializes a new instance of the RenderContext class.
         */
        RenderContext() {
        }
    }

    /**
     * Both constructors set this, and the first stores the caller's object itself. As a result,
     * setResources and buildTransform write into the same context the caller holds.
     */
    private RenderContext context = null;

    /**
     * Types of possible artifacts.
     */
    public enum ArtifactType {
        /**
         * The constant names match the strings that parseType compares against, so
         * setType(ArtifactType) followed by parseType gives back the same constant.
         */
        Pagination(0),
        Layout(1),
        Page(2),
        Background(3),
        Undefined(4);

        /**
         * Instantiates a new <code>ArtifactType</code>
         *
         * @param code The primitive value
         */
        ArtifactType(int code) {
            this.code = code;
        }

        private final int code;

    }

    /**
     * Subtypes of possible artifacts.
     */
    public enum ArtifactSubtype {
        /**
         * Background appears here and in ArtifactType; parseSubtype and parseType each match the
         * string "Background" independently.
         */
        Header(0),
        Footer(1),
        Watermark(2),
        Background(3),
        Undefined(4);

        /**
         * Instantiates a new <code>ArtifactSubtype</code>
         *
         * @param code The primitive value
         */
        ArtifactSubtype(int code) {
            this.code = code;
        }

        private final int code;

    }

    XObjectOperator nameOperator = null;
    SetFont fontOperator = null;
    SetFillRgb colorOperator = null;
    SetGraphicsState graphicsState = null;

    /**
     * Name of the XObject the artifact draws, set by clearElements or by one of the build methods.
     * Once it is non-null, buildXObjectOps reuses it and builds nothing new.
     */
    private String resourceName = null;

    /**
     * Written by buildContents into a nested dictionary under customDataKey, but only when it
     * holds at least one entry.
     */
    Dictionary<String, String> customData = null;
    /**
     * Read from the existing property dictionary under tagKey, or set to a fresh GUID for a new
     * artifact, so each new artifact gets its own tag.
     */
    String tagValue = null;

    private static String customDataKey = "AsposeCustomData";
    static String tagKey = "AsposeTag";
    /**
     * Set by ensureStream when it creates its own memory stream, so dispose releases that stream.
     */
    boolean needToClose = false;
    private boolean isBackground = false;
    /**
     * A value of 1 adds no graphics state. Values from 0 up to but not including 1 make
     * buildOpacityOps emit an ExtGState with this alpha.
     */
    double opacity = 1;
    /**
     * The last cm operator found by clearElements; getPageTransform combines it with the context
     * transform.
     */
    ConcatenateMatrix cmOperator = null;

    /**
     * Initializes a new instance of the PaginationArtifact class.
     *
     * @param container the artifact collection that holds the page.
     * @param ctx       The rendering context.
     * @param contents  the content stream of the artifact .
     * @param resources the artifact property dictionary.
     */
    public PaginationArtifact(ArtifactCollection container, RenderContext ctx, Future2<ContentOperator> contents, PdfDictionary resources) {
        // The operators are copied into a new list, so the SetFont insertion below changes only
        // the artifact's list.
        this.contents = new Future2<ContentOperator>();
        this.contents.addAll(contents);
        this.page = container;
        // When the context names a font resource, the scan stops at the first SetFont, because a
        // font is already set. Otherwise it stops at the first MarkerOperatorB and inserts
        // SetFont(name, 1.0) before it. For example, [BDC, q, cm, MarkerOperatorB] gets the
        // SetFont at index 3; with neither operator present, nothing is inserted.
        if (!(StringUtils.isNullOrEmpty(ctx.resourceName))) {
            int ind = -1;
            for (int i = 0; i < this.contents.size(); i++) {
                if (ValueConverter.isInstance(this.contents.get_Item(i), SetFont.class)) {
                    break;
                }
                if (ValueConverter.isInstance(this.contents.get_Item(i), MarkerOperatorB.class)) {
                    ind = i;
                    break;
                }
            }
            if (ind != -1) {
                this.contents.insertItem(ind, new SetFont(ctx.resourceName, 1.0));
            }

        }
        this.context = ctx;
        this.resources = resources;
        if (this.resources != null && this.resources.containsKey(tagKey)) {
            this.tagValue = this.resources.get(tagKey).asString().getValue();
        }

        // Must run after context and resources are assigned, since clearElements reads
        // context.resources. Because contents is already non-null, getContents does not trigger a
        // build here.
        this.clearElements();

    }

    /**
     * Initializes a new instance of the PaginationArtifact class.
     *
     * @param type    type of PaginationArtifact.
     * @param subtype subtype of PaginationArtifact .
     */
    public PaginationArtifact(ArtifactType type, ArtifactSubtype subtype) {
        // No contents or resources are set here, and the context is empty. Resources and page must
        // be supplied through setResources and setPage before any build.
        this.setType(type);
        this.setSubtype(subtype);
        this.tagValue = Guid.newGuid().toString();
        this.context = new RenderContext();

    }

    /**
     * Getting type of PaginationArtifact.
     */
    public String getType() {

        // Lazily reads the Type name from the property dictionary and caches it. It stays null
        // when the entry is missing or is not a name. The call to getResourceDict may create an
        // empty dictionary if a page is known.
        if (this.type == null) {
            if (this.getResourceDict() != null && this.getResourceDict().containsKey("Type") && this.getResourceDict().get("Type").asName() != null) {
                this.type = this.getResourceDict().get("Type").asName().toString();
            }
        }
        return type;
    }

    /**
     * Setting type of PaginationArtifact.
     *
     * @param value type of PaginationArtifact.
     */
    public void setType(String value) {
        this.type = value;
    }

    /**
     * Getting subtype of PaginationArtifact.
     */
    public String getSubtype() {
        // Same lazy lookup as getType, using the Subtype entry.
        if (this.subtype == null) {
            if (this.getResourceDict() != null && this.getResourceDict().containsKey("Subtype") && this.getResourceDict().get("Subtype").asName() != null) {
                this.subtype = this.getResourceDict().get("Subtype").asName().toString();
            }
        }
        return subtype;
    }

    /**
     * Setting sub type of PaginationArtifact.
     *
     * @param value subtype of PaginationArtifact.
     */
    public void setSubtype(String value) {
        this.subtype = value;
    }

    /**
     * Parse a string representation to a struct type.
     *
     * @return Returns the type of artifact {ArtifactType} .
     */
    public ArtifactType parseType() {
        // Null or unrecognised strings map to Undefined.
        ArtifactType result = ArtifactType.Undefined;
        String value = this.getType();
        if ("Pagination".equals(value)) {
            result = ArtifactType.Pagination;
        } else if ("Layout".equals(value)) {
            result = ArtifactType.Layout;
        } else if ("Page".equals(value)) {
            result = ArtifactType.Page;
        } else if ("Background".equals(value)) {
            result = ArtifactType.Background;
        }
        return result;
    }

    /**
     * Setting artifact type as ArtifactType.
     *
     * @param type type of artifact as ArtifactType.
     */
    public void setType(ArtifactType type) {
        // The enum's toString yields the constant name, for example "Header", which is the form
        // parseType expects.
        this.setType(type.toString());
    }

    /**
     * Parse a string representation to a struct type.
     *
     * @return Returns the subtype of artifact {ArtifactSubtype} .
     */
    public ArtifactSubtype parseSubtype() {
        ArtifactSubtype result = ArtifactSubtype.Undefined;
        String value = this.getSubtype();
        if ("Header".equals(value)) {
            result = ArtifactSubtype.Header;
        } else if ("Footer".equals(value)) {
            result = ArtifactSubtype.Footer;
        } else if ("Watermark".equals(value)) {
            result = ArtifactSubtype.Watermark;
        } else if ("Background".equals(value)) {
            result = ArtifactSubtype.Background;
        }
        return result;
    }

    /**
     * Setting type of PaginationArtifact as ArtifactSubtype
     *
     * @param subtype type of artifact.
     */
    public void setSubtype(ArtifactSubtype subtype) {
        this.setSubtype(subtype.toString());
    }

    Future2<ContentOperator> getContentList() {
        // The first call on an artifact without operators runs buildContents, which needs the page
        // and resources to be set.
        if (this.contents == null) {
            this.contents = this.buildContents();
        }
        return this.contents;
    }

    /**
     * Gets the raw content operators of the artifact, building them lazily.
     *
     * @return The list of raw operators .
     */
    public List<ContentOperator> getContents() {
        return Future2.asList(this.getContentList());
    }

    /**
     * Getting the page transform matrix of the underlined page.
     */
    Matrix getPageTransform() {
        // Returns the context transform alone when no cm operator was found. Otherwise it returns
        // the context transform multiplied by that cm matrix.
        Matrix matrix = context.pageTransform;
        if (cmOperator != null) {
            matrix = context.pageTransform.multiply((cmOperator.getMatrix()));
        }

        return matrix;
    }

    /**
     * Getting the image resource of the artifact (Only for image type) .
     */
    public AppearanceStream getImageXObjectResource() {
        // Returns null when no resource name is known or the name is absent from the context's
        // resource set.
        if (this.resourceName != null) {
            if (this.context.resources.getResourceSet().containsKey(this.resourceName)) {
                AppearanceStream imageXObject = this.context.resources.getResourceSet().get(this.resourceName);
                return imageXObject;
            }
        }
        return null;
    }

    /**
     * Getting horizontal alignment of the artifact ..
     */
    public TextAlignment getHorizontalAlignment() {
        return this.horizontalAlignment;
    }

    /**
     * Setting horizontal alignment of the artifact ..
     */
    public void setHorizontalAlignment(TextAlignment value) {
        this.horizontalAlignment = value;
    }

    /**
     * Getting vertical alignment of the artifact ..
     */
    public VerticalAlignment getVerticalAlignment() {
        return this.verticalAlignment;
    }

    /**
     * Setting vertical alignment of the artifact ..
     */
    public void setVerticalAlignment(VerticalAlignment value) {
        this.verticalAlignment = value;
    }

    /**
     * Takes the length of the transform's first column, sqrt(a² + b²). This is the scale factor
     * for a rotation combined with uniform scaling; for example, a = 0 and b = 2 give 2. With no
     * transform the result is 1.
     */
    private double computeScale() {
        double scale = 1;
        if (this.getPageTransform() != null) {
            scale = Math.sqrt((this.getPageTransform().getA() * this.getPageTransform().getA()) + (this.getPageTransform().getB() * this.getPageTransform().getB()));

        }
        return scale;
    }

    /**
     * Searches depth-first through the Do operators of the given XObject. Each name is first
     * looked up as an image in that XObject's own resources. If that fails and the name is a
     * nested form XObject, the search recurses into it; unknown names are skipped. The first image
     * found ends the search.
     */
    private ImageResource findImageResource(AppearanceStream apr) {
        ImageResource res = null;
        Iterator iterator = apr.getOperators().iterator();
        while (iterator.hasNext()) {
            ContentOperator op = (ContentOperator) iterator.next();
            if (ValueConverter.isInstance(op, XObjectOperator.class)) {
                String resName = ValueConverter.cast(op, XObjectOperator.class).getName();
                res = this.findResourceIn(apr.getResourceManager(), resName);
                if (res != null) {
                    break;
                }

                AppearanceStream xobject = apr.getResourceManager().getResourceSet().get(resName);
                if (xobject == null) {
                    continue;
                }

                res = this.findImageResource(xobject);
                if (res != null) {
                    break;
                }

            }
        }
        return res;
    }

    /**
     * An exception from the image lookup is logged at INFO level and treated as "not found".
     */
    private ImageResource findResourceIn(FontSet resources, String name) {
        ImageResource result;
        try {
            result = resources.getImages().getImage(name);
        } catch (RuntimeException e) {
            logger.log(Level.INFO, "Exception occur", e);
            result = null;
        }
        return result;
    }

    /**
     * Getting the image resource of the artifact (Only for image type) .
     *
     * @return The image {ImageResource} resource .
     */
    public ImageResource getImageResource() {

        // The render scope is entered before and exited in finally, so it is also left on the
        // early null return. The resource name is tried first as a direct image, then searched for
        // inside the XObject of that name.
        ImageResource res;
        PdfDocument.enterRenderScope();
        try {

            if (this.resourceName == null) {
                return null;
            }

            res = this.findResourceIn(this.context.resources, this.resourceName);
            if (res == null && this.getImageXObjectResource() != null) {
                res = this.findImageResource(this.getImageXObjectResource());
            }
        } finally {
            PdfDocument.exitRenderScope();
        }

        return res;
    }

    ArtifactCollection getPage() {
        return this.page;
    }

    void setPage(ArtifactCollection value) {
        this.page = value;
    }

    void setResources(FontSet value) {
        this.context.resources = value;
    }

    /**
     * When no dictionary exists and a page is known, an empty dictionary is created on the page
     * dictionary's catalog. Without a page it stays null.
     */
    PdfDictionary getResourceDict() {
        if (this.resources == null) {
            if (this.getPage() != null && this.getPage().getPage() != null) {
                this.resources = new PdfDictionary2((PdfCatalog) ValueConverter.cast(this.getPage().getPage().getPageDict(), PdfCatalog.class));
            }
        }

        return this.resources;
    }

    /**
     * Every call builds the list again, except for copies. Each rebuild runs buildOpacityOps anew,
     * so with opacity below 1 another GS entry is added each time. Type and Subtype are written
     * into the property dictionary before the operators are assembled.
     */
    Future2<ContentOperator> buildContents() {
        if (copiedContents != null) {
            return copiedContents;
        }

        Future2 result = new Future2<ContentOperator>();
        this.getResourceDict().put("Subtype", new PdfName(this.getSubtype()));
        this.getResourceDict().put("Type", new PdfName(this.getType()));


        if (this.customData != null && this.customData.size() > 0) {
            PdfDictionary customDataDict = new PdfDictionary2((PdfCatalog) ValueConverter.cast(this.page.getPage().getPageDict(), PdfCatalog.class));
            Iterator iterator = this.customData.iterator();
            while (iterator.hasNext()) {
                KeyValuePair kv = (KeyValuePair) iterator.next();
                customDataDict.put((String) kv.getKey(), new PdfString(ValueConverter.cast(this.page.getPage().getPageDict(), PdfCatalog.class), (String) kv.getValue()));
            }

            this.getResourceDict().put(customDataKey, customDataDict);
            // For a background subtype, adds a BBox covering the whole media box. For example, a
            // 612 by 792 page gives [0 0 612 792].
            if (this.parseSubtype() == ArtifactSubtype.Background) {
                PdfArray boundaryArr = new PdfNewArray((PdfCatalog) ValueConverter.cast(this.page.getPage().getPageDict(), PdfCatalog.class));
                boundaryArr.add(new PdfNumber(0.0));
                boundaryArr.add(new PdfNumber(0.0));
                boundaryArr.add(new PdfNumber(this.page.getPage().getMediaBox().getWidth()));
                boundaryArr.add(new PdfNumber(this.page.getPage().getMediaBox().getHeight()));
                this.getResourceDict().put("BBox", boundaryArr);
            }
        }

        if (this.tagValue != null) {
            this.getResourceDict().put(tagKey, new PdfString(ValueConverter.cast(this.page.getPage().getPageDict(), PdfCatalog.class), this.tagValue));
        }

        // The emitted sequence is: marked content tagged Artifact, q, optional gs, cm, Do, Q, and
        // the end of marked content. The q/Q pair keeps the artifact's cm and opacity from leaking
        // into later page content. Storing the result in contents lets getContentList return it
        // afterwards.
        result.addItem(new BeginMarkedContent("Artifact", this.getResourceDict()));
        result.addItem(new SaveState());
        result.addAll(this.buildOpacityOps());
        result.addAll(this.buildXObjectOps());
        result.addItem(new RestoreState());
        result.addItem(new EndMarkedContentOperator());
        this.contents = result;
        return result;
    }

    /**
     * A new XObject is built only when none is named yet. If several sources are set, the later
     * checks overwrite the earlier ones, so imageSource beats stream, which beats textLines.
     */
    Future2<ContentOperator> buildXObjectOps() {
        Future2 result = new Future2<ContentOperator>();
        if (this.resourceName == null) {
            if (this.textLines != null) {
                this.resourceName = this.buildTextXObject();
            }

            if (this.stream != null) {
                this.resourceName = this.buildImageXObject();
            }

            if (this.imageSource != null) {
                this.resourceName = this.buildFormXObject();
            }

        }
        Matrix matrix = this.buildTransform();
        result.addItem(new ConcatenateMatrix(matrix));
        result.addItem(new XObjectOperator(this.resourceName));

        return result;
    }

    /**
     * Scales the rotation matrix by the current page scale and sets the translation from
     * computeOffset. Both of these read context.pageTransform before it is replaced by the page's
     * rotation matrix. The result is that rotation matrix multiplied by the artifact's own matrix.
     */
    private Matrix buildTransform() {

        Matrix matrix = Matrix.fromRotation(this.rotation);
        matrix.setA(matrix.getA() * this.computeScale());
        matrix.setB(matrix.getB() * this.computeScale());
        matrix.setC(matrix.getC() * this.computeScale());
        matrix.setD(matrix.getD() * this.computeScale());
        Point2 offset = this.computeOffset();
        if (offset != null) {
            matrix.setE(offset.getX());
            matrix.setF(offset.getY());
        }
        context.pageTransform = this.page.getPage().getRotationMatrix();

        return context.pageTransform.getCopy().multiply(matrix);
    }

    /**
     * Uses the XObject's BBox, or the axis-aligned box of it after rotation when the angle is
     * non-zero. When there is no resource name, or the lookup yields null, a zero rectangle is
     * returned.
     */
    private PdfRectangle getBounds() {

        PdfRectangle res = null;
        if (this.resourceName != null) {
            res = this.context.resources.getResourceSet().get(this.resourceName).getBBox();
            if (Double.compare(0.0, this.rotation) != 0) {
                res = this.transformBounds(res);
            }

        }
        if (res == null) {
            res = new PdfRectangle(0.0, 0.0, 0.0, 0.0);
        }

        return res;
    }

    /**
     * Rotates the four corners about the lower-left point and keeps their axis-aligned extent. For
     * example, (0,0,100,50) rotated by π/2 sends the corners to (0,0), (0,100), (-50,100) and
     * (-50,0), giving (-50,0,0,100).
     */
    private PdfRectangle transformBounds(PdfRectangle initRect) {
        double initOriginX = initRect.getLlx();
        double initOriginY = initRect.getLly();
        final double angle = this.rotation;
        final double cosine = Math.cos(angle);
        final double sine = Math.sin(angle);
        Point2[] ps = initRect.toCorners();
        double minX = 0;
        double minY = 0;
        double maxX = 0;
        double maxY = 0;
        for (int i = 0; i < ps.length; ++i) {
            double newX = cosine * (ps[i].getX() - initOriginX) - sine * (ps[i].getY() - initOriginY) + initOriginX;
            double newY = sine * (ps[i].getX() - initOriginX) + cosine * (ps[i].getY() - initOriginY) + initOriginY;
            if (i == 0) {
                minX = newX;
                minY = newY;
                maxX = newX;
                maxY = newY;
            } else {
                if (newX > maxX) {
                    maxX = newX;
                }

                if (newX < minX) {
                    minX = newX;
                }

                if (newY > maxY) {
                    maxY = newY;
                }

                if (newY < minY) {
                    minY = newY;
                }

            }
        }
        return new PdfRectangle(minX, minY, maxX, maxY);
    }

    /**
     * Derives the position from alignment, margins, the media box and the artifact bounds. For
     * example, with a width of 612, margins of 36 and a bounds width of 100: Center gives
     * (612-72-100)/2+36 = 256, and Right gives 612-36-100 = 476. Vertically, a height of 792, a
     * top margin of 20 and a bounds height of 50 give Top = 722.
     */
    private Point2 computeOffset() {
        if (this.offset != null) {
            return this.offset;
        }

        PdfRectangle bounds = this.getBounds();
        PdfRectangle mediaBox = this.page.getPage().getMediaBox();
        double xOffset = 0;
        double yOffset = 0;
        switch (this.horizontalAlignment) {
            case Left: {
                xOffset = this.leftMargin;
                break;
            }
            case Center: {
                xOffset = ((mediaBox.getWidth() - this.leftMargin - this.rightMargin - bounds.getWidth()) / 2) + this.leftMargin;
                break;
            }
            case Right: {
                xOffset = (mediaBox.getWidth() - this.rightMargin) - bounds.getWidth();
                break;
            }
            default:
                break;
        }

        switch (this.verticalAlignment) {
            case Bottom: {
                yOffset = this.bottomMargin;
                break;
            }
            case Center: {
                yOffset = ((mediaBox.getHeight() - this.topMargin - this.bottomMargin - bounds.getHeight()) / 2) + this.bottomMargin;
                break;
            }
            case Top: {
                yOffset = (mediaBox.getHeight() - this.topMargin) - bounds.getHeight();
                break;
            }
            default:
                break;
        }

        // A rotated box can extend left of its origin. Adding |llx| moves it right so it starts at
        // the aligned x; the π/2 example in transformBounds adds 50.
        if (Double.compare(0.0, this.rotation) != 0) {
            // Position relative to the
            // transformed rectangle.
            xOffset += Math.abs(bounds.getLlx());
        }

        return new Point2(xOffset, yOffset);
    }

    /**
     * Copies the string one character at a time, replacing each '#' with the page number. For
     * example, "Page #" on page 3 becomes "Page 3".
     */
    private String formatPageNumbers(String str) {
        String res = StringUtils.EMPTY;
        for (char c : str.toCharArray()) {
            String append;
            if (c == '#') {
                append = ValueConverter.convertToString(Integer.valueOf(this.getPage().getPage().getNumber()));
            } else {
                append = ValueConverter.convertToString(Character.valueOf(c));
            }

            res = StringUtils.concat(res, append);
        }
        return res;
    }

    // Hook for subclasses to adjust a newly created appearance stream.
    void prepare(AppearanceStream apres) {
    }

    /**
     * Builds a text form XObject on the page's catalog. A standard Type1 font is resolved by its
     * standard index, and any other font by its font object and encoding. The resolved font name
     * comes back through a one-element array.
     */
    private String buildTextXObject() {
        AppearanceStream apr = AppearanceStream.fromDictionary(ValueConverter.cast(this.page.getPage().getPageDict(), PdfCatalog.class));
        this.prepare(apr);
        apr.getOperators().add(new BeginText());
        PdfFormField res = null;
        String font = "";
        String oldFont = null;
        double height = 0;
        double width = 0;
        FontObject font0 = this.textStyle.getFontStyle().getFontObject();
        FontMetricsProvider metricsProvider = FontMetricsProvider.create(apr.getResourceManager().getFontProvider());
        FontMetricsSource fontMetrics;
        if (FontNames.isStandardFont(font0.getName()) && font0.getFontType() == FontType.Type1) {
            int[] idx = new int[]{0};
            FontNames.tryGetStandardIndex(font0.getName(), idx);
            String[] stdFontName = new String[]{font};
            fontMetrics = metricsProvider.resolve(apr.getResourceManager().getFontProvider(), idx[0], stdFontName);
            font = stdFontName[0];
        } else {
            String[] fontName = new String[]{font};
            fontMetrics = metricsProvider.resolve(apr.getResourceManager().getFontProvider(), font0, this.textStyle.getFontStyle().getEncoding(), fontName);
            font = fontName[0];
        }

        double fontSize = fontMetrics.fromPoints(this.textStyle.getFontSize());
        // The first move lifts the text cursor by lineSpacing × lineCount − fontSize, and each
        // line then moves down by lineSpacing before it is drawn. For example, 3 lines, spacing 14
        // and a converted size of 12 start at 30 and put the lines at 16, 2 and -12.
        apr.getOperators().add(new MoveTextPosition(0.0, (this.textStyle.getLineSpacing() * this.textLines.size()) - fontSize));
        ListIterator<String> iterator = this.textLines.listIterator();
        while (iterator.hasNext()) {
            String line = iterator.next();
            PdfFormField[] resHolder = new PdfFormField[]{res};
            FontMetricsSource[] fontMetricsHolder = new FontMetricsSource[]{fontMetrics};
            String[] fontHolder = new String[]{font};
            // Expands page numbers and picks a font able to show the line. The one-element arrays
            // act as in-out parameters for the encoded text, the metrics and the font name.
            FontSelector.findFont(this.formatPageNumbers(line), apr.getResourceManager().getFontProvider(), resHolder, fontMetricsHolder, fontHolder);
            res = resHolder[0];
            fontMetrics = fontMetricsHolder[0];
            font = fontHolder[0];
            // Emits Tf only when the font changes from the previous line. Because oldFont starts
            // as null, the first line gets one whenever a font name was chosen.
            if (!(StringUtils.equal(oldFont, font))) {
                apr.getOperators().add(new SetFont(font, this.textStyle.getFontSize()));
                oldFont = font;
            }
            apr.getOperators().add(new SetFillRgb(this.textStyle.getFill().getColor().getRgb()));
            apr.getOperators().add(new MoveTextPosition(0.0, -this.textStyle.getLineSpacing()));
            apr.getOperators().add(new ShowText(-1, new ShowTextOperator(res)));
            // Width tracks the widest measured line, and height adds one line spacing per line.
            // Together they form the BBox set below.
            double lineWidth = fontMetrics.measureGlyph(res, this.textStyle.getFontSize());
            if (width < lineWidth) {
                width = lineWidth;
            }

            height += this.textStyle.getLineSpacing();
        }
        apr.getOperators().add(new EndTextOperator());
        apr.setBBox(new PdfRectangle(0.0, 0.0, width, height));
        apr.setMatrix(new Matrix());
        // Registering the XObject in the context resources is what makes the later Do operator and
        // getBounds able to find it by name.
        this.context.resources.getResourceSet().add(apr);
        this.resourceName = apr.getName();
        return this.resourceName;
    }

    /**
     * The image is added to the XObject's own resources. The cm operator scales the unit image
     * space to the image's width and height, matching the BBox.
     */
    private String buildImageXObject() {
        AppearanceStream apr = AppearanceStream.fromDictionary(ValueConverter.cast(this.page.getPage().getPageDict(), PdfCatalog.class));
        this.prepare(apr);
        apr.getResourceManager().getImages().addStream(this.stream.toInputStream());
        final ImageResource image = apr.getResourceManager().getImages().getImageAt(apr.getResourceManager().getImages().size());
        apr.setMatrix(new Matrix());
        apr.setBBox(new PdfRectangle(0.0, 0.0, image.getWidth(), image.getHeight()));
        apr.getOperators().add(new ConcatenateMatrix(image.getWidth(), 0.0, 0.0, image.getHeight(), 0.0, 0.0));
        apr.getOperators().add(new XObjectOperator(image.getName()));
        this.context.resources.getResourceSet().add(apr);

        return apr.getName();
    }

    /**
     * Wraps the source page as a form XObject and registers it in the context resources.
     */
    private String buildFormXObject() {
        final AppearanceStream apr = AppearanceStream.create(this.imageSource, ValueConverter.cast(this.page.getPage().getPageDict(), PdfCatalog.class));
        this.context.resources.getResourceSet().add(apr);

        return apr.getName();
    }

    /**
     * Only an opacity from 0 up to but not including 1 produces output. Such a value creates an
     * ExtGState with both CA (stroking) and ca (non-stroking) alpha set to it. The page's
     * ExtGState dictionary is reused, or created if it is missing.
     */
    private Future2<ContentOperator> buildOpacityOps() {
        Future2 result = new Future2<ContentOperator>();
        if (this.opacity >= 0 && this.opacity < 1) {
            PdfDictionary opacityDict = new PdfDictionary2((PdfCatalog) ValueConverter.cast(this.page.getPage().getPageDict(), PdfCatalog.class));
            opacityDict.put("CA", new PdfNumber(this.opacity));
            opacityDict.put("ca", new PdfNumber(this.opacity));
            opacityDict.put("Type", new PdfName("ExtGState"));
            PdfFieldDictionary dict = new PdfFieldDictionary(
                    ValueConverter.cast(this.page.getPage().getPageDict(), PdfCatalog.class),
                    ValueConverter.cast(this.page.getPage().getPageDict(), PdfCatalog.class)
                            .getDocument().getIndirectObjects(),
                    0, opacityDict);
            PdfDictionary res = null;
            if (this.context.resources.resourceDict.containsKey("ExtGState")) {
                res = this.context.resources.resourceDict.get("ExtGState").asDictionary();
            } else {
                res = new PdfDictionary2((PdfCatalog) ValueConverter.cast(this.page.getPage().getPageDict(), PdfCatalog.class));
                this.context.resources.resourceDict.put("ExtGState", res);
            }

            // Find the first free graphics state name.
            int i = 0;
            String name = "GS";
            while (res.containsKey((name + i))) {
                i++;
            }

            name = StringUtils.combine(name, IntParser.toText(i));
            res.put(name, dict);
            result.addItem(new SetGraphicsState(name));
        }

        return result;
    }

    // Reads transform, opacity and resource references from the existing content operators.
    private void clearElements() {
        List<ContentOperator> contents = this.getContents();
        Iterator<ContentOperator> iterator = contents.iterator();
        while (iterator.hasNext()) {
            ContentOperator op = iterator.next();
            if (op instanceof ConcatenateMatrix) {
                this.cmOperator = ValueConverter.cast(op, ConcatenateMatrix.class);
                // Rotation is atan2(b, a) of the combined page and cm transform, and the offset is
                // its translation (e, f). For example, [0 1 -1 0 100 200] gives π/2 and (100,
                // 200).
                if (this.cmOperator.getMatrix() != null) {
                    this.rotation = Math.atan2(this.getPageTransform().getB(),
                            this.getPageTransform().getA());
                    this.offset = new Point2(this.getPageTransform().getE(), this.getPageTransform().getF());
                }
                continue;
            }
            if (op instanceof SetGraphicsState) {
                this.graphicsState = ValueConverter.cast(op, SetGraphicsState.class);
                String current = this.graphicsState.getName();
                // Opacity is taken from the non-stroking ca entry of the named graphics state in
                // the page's ExtGState dictionary, if it is present.
                if (this.context.resources.getResourceDictionary().containsKey("ExtGState")) {
                    PdfDictionary globalStates = this.context.resources.getResourceDictionary().get("ExtGState").asDictionary();
                    if (globalStates.containsKey(current)) {
                        PdfDictionary currentState = globalStates.get(current).asDictionary();
                        if (currentState != null && currentState.containsKey("ca")) {
                            this.opacity = currentState.get("ca").asNumber().doubleValue();
                        }

                    }
                }

                continue;
            }
            if (op instanceof XObjectOperator) {
                this.nameOperator = ValueConverter.cast(op, XObjectOperator.class);
                this.resourceName = this.nameOperator.getName();
                // Scans the drawn XObject's operators for font and fill colour. Later operators
                // overwrite earlier ones, so the last of each kind is kept.
                if (this.context.resources.getResourceSet().containsKey(this.resourceName)) {
                    Iterator innerIterator = this.context.resources.getResourceSet().get(this.resourceName).getOperators().iterator();
                    while (innerIterator.hasNext()) {
                        ContentOperator inner = (ContentOperator) innerIterator.next();
                        if (inner instanceof SetFont) {
                            this.fontOperator = ValueConverter.cast(inner, SetFont.class);
                        } else if (inner instanceof SetFillRgb) {
                            this.colorOperator = ValueConverter.cast(inner, SetFillRgb.class);
                        }
                    }

                }
            }
        }


    }

    @Override
    public void close() {
        this.dispose();
    }

    /**
     * Releases the stream owned by the artifact.
     */
    @Override
    @Deprecated
    public void dispose() {
        // Only a stream created by ensureStream is disposed; a stream supplied from outside is
        // only dropped. The reference is cleared in both cases.
        if (this.needToClose) {
            this.stream.dispose();
        }

        this.stream = null;
    }

    void applyTo(OperatorCollection operators) {
        // When the existing operators are not balanced, they are wrapped in q at position 1 and Q
        // at the end. This lets the artifact start from the page's initial graphics state.
        if (!operators.isBalancedCached()) {
            operators.insert(1, new SaveState());
            operators.add(new RestoreState());
        }

        // Background artifacts are placed at position 1, ahead of the page content, so they paint
        // first. Others are appended and paint on top.
        if (this.isBackground()) {
            operators.modifyRange(1, this.buildContents());
        } else {
            operators.addRange(this.buildContents());
        }
    }

    /**
     * Returns true if the artifact is background .
     */
    public boolean isBackground() {
        return (this.isBackground);
    }

    /**
     * Setting the state of artifact. The value is true if the artifact is need to be considered as background.( Default is false) .
     */
    public void setBackground(boolean value) {
        this.isBackground = value;
    }

    PaginationArtifact copy() {
        return this.copyContents();

    }

    /**
     * When no stream exists but an image resource does, the image is written to a new memory
     * stream, which is rewound to position 0 and marked for disposal. Returns null when neither a
     * stream nor an image is present.
     */
    Stream ensureStream() {
        if (this.stream != null) {
            return this.stream;
        }

        if (this.getImageResource() != null) {
            stream = new MemoryStream();
            this.needToClose = true;
            this.getImageResource().writeTo(stream);
            stream.seek(0L, 0);
            return stream;
        }

        return null;
    }

    final PaginationArtifact copyContents() {
        PaginationArtifact artifact = new PaginationArtifact(ArtifactType.Undefined, ArtifactSubtype.Undefined);
        // Reads this.contents directly, so operators are not built here. If they were never built,
        // the copy keeps no copied operators and builds its own.
        if (this.contents != null) {
            // q and Q are dropped while each remaining operator is copied. Since buildContents
            // returns copiedContents unchanged, the copy emits these operators without its own q/Q
            // pair or rebuilt property dictionary.
            artifact.copiedContents = new Future2<ContentOperator>();
            Iterator iterator = this.contents.iterator();
            while (iterator.hasNext()) {
                ContentOperator c = (ContentOperator) iterator.next();
                if (!(ValueConverter.isInstance(c, SaveState.class))
                        && !ValueConverter.isInstance(c, RestoreState.class)) {
                    artifact.copiedContents.addItem(c.copy());
                }

            }
        }

        return artifact;
    }

    PaginationArtifact copyArtifact() {
        // A full copy happens when the type is known and either the subtype is known or the type
        // is not Pagination. For example, Pagination/Watermark and Layout/Undefined are copied
        // fully, while Pagination/Undefined gets only copied contents.
        if (this.parseType() != ArtifactType.Undefined
                && (this.parseSubtype() != ArtifactSubtype.Undefined || this.parseType() != ArtifactType.Pagination)) {
            PaginationArtifact artifact = this.copy();
            artifact.setBackground(this.isBackground());
            artifact.setHorizontalAlignment(this.getHorizontalAlignment());
            artifact.setVerticalAlignment(this.getVerticalAlignment());
            artifact.verticalAlignment = this.verticalAlignment;
            artifact.horizontalAlignment = this.horizontalAlignment;
            // The copy holds the same stream object as this artifact, along with its needToClose
            // flag.
            artifact.stream = this.ensureStream();
            artifact.needToClose = this.needToClose;
            if (this.textLines != null) {
                artifact.textLines = new Future2<String>();
                Iterator iterator = this.textLines.iterator();
                while (iterator.hasNext()) {
                    String line = (String) iterator.next();
                    artifact.textLines.addItem(line);
                }
            }

            // The style object is shared, while the text lines are copied into a new list.
            artifact.textStyle = this.textStyle;
            artifact.offset = this.offset;
            artifact.opacity = this.opacity;
            return artifact;
        }

        return this.copyContents();
    }
}
