/*
 * Reads and writes one VML shape-type element. parseContent stores its attributes in typed fields
 * and its recognised child elements in two lists, and writeElement writes them again under the "v"
 * prefix in the VML namespace. A single NameTable, pathNames, drives this: every switch in the
 * class selects on a position in that table, where positions 0 to 25 are child element names and
 * 26 to 82 are attribute names. The boxed numeric fields and both lists start null. parseContent
 * and writeElement each fill them with defaults (0, NaN, an empty list), and writeElement treats
 * those defaults as absent. createShape, createExtra, addShape and addExtra let callers build
 * children in code, and plain getters and setters expose the attributes.
 */
package com.aspose.slides.chart;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.runtime.runtime.NameTable;
import com.aspose.slides.p6a2feef8.convert.FloatUtil;
import com.aspose.slides.runtime.system.ShapeOwnershipException;
import com.aspose.slides.runtime.system.StringUtil;
import com.aspose.slides.runtime.system.xml.AttributeValues;
import com.aspose.slides.runtime.system.xml.XmlReader;
import com.aspose.slides.runtime.system.xml.XmlWriter;

/**
 * Holds one shape-type element's state in several forms: string attributes kept exactly as read,
 * flag and choice attributes kept as Integer codes from the converter classes, two Float
 * attributes, an optional GfxData, and two lists of named children. Until parseContent or
 * writeElement runs, the boxed numeric fields are null unless a setter has given them a value, and
 * the lists are null.
 */
public class ShapeType extends VmlElement
{
    /**
     * Both handler fields are public and can be replaced from outside. initFields assigns a
     * ShapeParseHandler here even though the declared type is VmlWriteHandler, and both
     * constructors call initFields.
     */
    public VmlWriteHandler parseHandler;
    public VmlWriteHandler writeHandler;
    /**
     * Each String attribute field in this class is stored as the reader returned it and written
     * back unchanged. A null value means the attribute is absent, and writeElement then leaves it
     * out.
     */
    private String elementId;
    private String style;
    private String href;
    private String target;

    /**
     * Holds the attribute spelled "class" (table position 30). It is read and written under that
     * spelling.
     */
    private String cssClass;
    private String title;
    private String alt;
    /**
     * coordSize and coordOrigin are kept as raw text and never split into numbers here, so any
     * coordinate format passes through unchanged.
     */
    private String coordSize;
    private String coordOrigin;
    private String wrapCoords;
    /**
     * A flag that goes through BooleanAttributeConverter in both directions. writeElement writes
     * it only when the stored code is not 0, so a value that converts to 0 produces no print
     * attribute on output.
     */
    private Integer print;
    private String spid;
    /**
     * Codes from IntegerAttributeConverter. As with every Integer field here, 0 doubles as
     * "absent": oned set to 1 is written as o:oned, while oned set to 0 is not written at all.
     */
    private Integer oned;
    /**
     * A plain integer read with AttributeValues.parseInteger and written with formatInteger. A
     * value that parses to 5 is written back as o:regroupid. One that parses to 0 is left out.
     */
    private Integer regroupId;
    private Integer doubleClickNotify;
    private Integer button;

    private Integer userHidden;
    private Integer bullet;
    private Integer hr;
    private Integer hrStd;
    private Integer hrNoShade;
    /**
     * Read through getNumber and cast to float. NaN is this field's absent marker, set by the
     * defaulting step, and writeElement writes o:hrpct only when the value is not NaN.
     */
    private Float hrPct;
    /**
     * A code from HrAlignConverter, which both parses and formats it. 0 means absent on output.
     */
    private Integer hrAlign;
    private Integer allowInCell;
    private Integer allowOverlap;
    private Integer userDrawn;
    private String borderTopColor;
    private String borderLeftColor;
    private String borderBottomColor;
    private String borderRightColor;
    /**
     * The three dgm fields are plain integers read with AttributeValues.parseInteger, with 0
     * treated as absent when writing.
     */
    private Integer dgmLayout;
    private Integer dgmNodeKind;
    private Integer dgmLayoutMru;
    /**
     * A code from InsetModeConverter, parsed and formatted by the same class.
     */
    private Integer insetMode;
    private String chromaKey;
    /**
     * filled, stroked and insetPen all use BooleanAttributeConverter. Their colour and weight
     * companions are separate String fields that are written independently.
     */
    private Integer filled;
    private String fillColor;
    private String opacity;
    private Integer stroked;
    private String strokeColor;
    private String strokeWeight;
    private Integer insetPen;
    /**
     * The second Float attribute, o:spt. It follows the same rules as hrPct: it is defaulted to
     * NaN and written only when it is not NaN.
     */
    private Float spt;
    /**
     * connectorType uses ConnectorTypeConverter. The three bw fields below it all use
     * BwModeConverter, so they share one set of codes.
     */
    private Integer connectorType;
    private Integer bwMode;
    private Integer bwPure;
    private Integer bwNormal;
    private Integer forceDash;
    private Integer oleIcon;

    /**
     * A code from OleConverter. It is written only when not 0.
     */
    private Integer ole;
    private Integer preferRelative;
    private Integer clipToWrap;
    private Integer clip;
    /**
     * type and adj are stored as raw strings. They are not resolved against any other element
     * here.
     */
    private String type;
    private String adj;
    /**
     * Holds the "path" attribute, which shares table position 0 with the "path" child element.
     * parseAttributes stores the attribute here, while parseContent adds the child element to
     * shapes, so both can exist together.
     */
    private String path;
    /**
     * Built from the reader itself in parseAttributes, not from the attribute's value text. It has
     * no setter, and writeElement writes gfxData.getValue() when it is non-null.
     */
    private GfxData gfxData;
    private String equationXml;

    /**
     * Children whose names sit at table positions 0 to 23, each wrapped in a ShapeChild with its
     * literal name. parseContent and createShape append to the end, and writeElement writes them
     * after the extras.
     */
    private List<ShapeChild> shapes;
    /**
     * Children named "ink" or "iscomment" (positions 24 and 25). They are kept apart from shapes
     * and written before them.
     */
    private List<ShapeChild> extras;

    /**
     * Every int token constant in this block is 0. The two float ones, tokenThis and tokenDouble,
     * are NaN.
     */
    public static final int tokenFor = 0;
    public static final int tokenIntKeyword = 0;
    public static final int tokenNew = 0;
    public static final int tokenTry = 0;
    public static final int tokenByte = 0;
    public static final int tokenCase = 0;
    public static final int tokenChar = 0;
    public static final int tokenElse = 0;
    public static final int tokenGoto = 0;
    public static final int tokenLong = 0;
    /**
     * 0.0F / 0.0F is NaN in Java, and NaN is unequal to every value including itself. A == test
     * against this constant therefore never matches; use an isNaN test instead, as writeElement
     * does through FloatUtil.
     */
    public static final float tokenThis = 0.0F / 0.0F;
    public static final int tokenVoid = 0;

    public static final int tokenBreak = 0;
    public static final int tokenCatch = 0;
    public static final int tokenClass = 0;

    public static final int tokenConst = 0;
    public static final int tokenFinal = 0;
    public static final int tokenFloat = 0;
    public static final int tokenShort = 0;
    public static final int tokenSuper = 0;
    public static final int tokenThrow = 0;
    public static final int tokenWhile = 0;
    public static final float tokenDouble = 0.0F / 0.0F;

    public static final int tokenImport = 0;
    public static final int tokenNative = 0;
    public static final int tokenPublic = 0;

    public static final int tokenReturn = 0;
    public static final int tokenStatic = 0;
    public static final int tokenSwitch = 0;
    public static final int tokenThrows = 0;

    public static final int tokenBoolean = 0;
    public static final int tokenDefault = 0;
    public static final int tokenExtends = 0;
    /**
     * The case numbers in every switch below are positions in this list: 0 to 23 are shape
     * children, 24 and 25 are extras, and 26 to 82 are attributes. Inserting, removing or
     * reordering an entry shifts every case after it. Attribute entries carry their "o:" prefix,
     * while child element entries do not.
     */
    private static final NameTable pathNames =
        new NameTable
            (
            "path",
            "formulas",
            "handles",
            "fill",
            "stroke",
            "shadow",
            "textbox",
            "textpath",
            "imagedata",
            "skew",
            "extrusion",
            "callout",
            "lock",
            "clippath",
            "signatureline",
            "wrap",
            "anchorlock",
            "bordertop",
            "borderbottom",
            "borderleft",
            "borderright",
            "ClientData",
            "textdata",
            "recolorinfo",
            "ink",
            "iscomment",
            "id",
            "style", "href", "target", "class", "title", "alt", "coordsize", "coordorigin", "wrapcoords", "print", "o:spid",
            "o:oned", "o:regroupid", "o:doubleclicknotify", "o:button", "o:userhidden", "o:bullet", "o:hr", "o:hrstd",
            "o:hrnoshade", "o:hrpct", "o:hralign", "o:allowincell", "o:allowoverlap", "o:userdrawn", "o:bordertopcolor",
            "o:borderleftcolor", "o:borderbottomcolor", "o:borderrightcolor", "o:dgmlayout", "o:dgmnodekind",
            "o:dgmlayoutmru", "o:insetmode", "chromakey", "filled", "fillcolor", "opacity", "stroked", "strokecolor",
            "strokeweight", "insetpen", "o:spt", "o:connectortype", "o:bwmode", "o:bwpure", "o:bwnormal", "o:forcedash",
            "o:oleicon", "o:ole", "o:preferrelative", "o:cliptowrap", "o:clip", "type", "adj", "o:gfxdata", "equationxml"
            );

    /**
     * Sets defaults, reads the attributes, then walks the child elements until the closing tag.
     * Each recognised child is built by its own constructor from the shared reader and appended to
     * shapes or extras. Unknown children are passed over, but they flag skipNext.
     */
    @Override
    protected void parseContent(XmlReader reader)
    {
        // Defaults are applied before parseAttributes so that parsed values overwrite them. Every
        // attribute missing from the input ends up at 0 or NaN, the values writeElement treats as
        // absent. For example, an element without o:hrpct leaves hrPct at NaN, so no o:hrpct is
        // written back.
        if (print == null) print = 0;
        if (oned == null) oned = 0;
        if (regroupId == null) regroupId = 0;
        if (doubleClickNotify == null) doubleClickNotify = 0;
        if (button == null) button = 0;
        if (userHidden == null) userHidden = 0;
        if (bullet == null) bullet = 0;
        if (hr == null) hr = 0;
        if (hrStd == null) hrStd = 0;
        if (hrNoShade == null) hrNoShade = 0;
        // hrPct and spt are the only fields defaulted to NaN. Every other boxed field defaults to
        // 0.
        if (hrPct == null) hrPct = 0.0F / 0.0F;
        if (hrAlign == null) hrAlign = 0;
        if (allowInCell == null) allowInCell = 0;
        if (allowOverlap == null) allowOverlap = 0;
        if (userDrawn == null) userDrawn = 0;
        if (dgmLayout == null) dgmLayout = 0;
        if (dgmNodeKind == null) dgmNodeKind = 0;
        if (dgmLayoutMru == null) dgmLayoutMru = 0;
        if (insetMode == null) insetMode = 0;
        if (filled == null) filled = 0;
        if (stroked == null) stroked = 0;
        if (insetPen == null) insetPen = 0;
        if (spt == null) spt = 0.0F / 0.0F;
        if (connectorType == null) connectorType = 0;
        if (bwMode == null) bwMode = 0;
        if (bwPure == null) bwPure = 0;
        if (bwNormal == null) bwNormal = 0;
        if (forceDash == null) forceDash = 0;
        if (oleIcon == null) oleIcon = 0;
        if (ole == null) ole = 0;
        if (preferRelative == null) preferRelative = 0;
        if (clipToWrap == null) clipToWrap = 0;
        if (clip == null) clip = 0;

        // The lists are created only when null. A second call on the same object therefore appends
        // to the existing children instead of replacing them.
        if (shapes == null) shapes = new List<ShapeChild>();
        if (extras == null) extras = new List<ShapeChild>();

        // The element's name is read before parseAttributes is called. It is kept as the name that
        // recognises this element's end inside the loop.
        String name = reader.getName();
        parseAttributes(reader);
        // A self-closing element has no children, so the loop is skipped. The lists stay as they
        // were, empty after a first parse.
        if (reader.isEmptyElement())
            return;
        // The loop state is computed once before entry and again at the bottom of every pass.
        // skipNext starts false, so the first entry depends only on hasNextTag.
        boolean skipNext = false;
        boolean notEnd = reader.isEndOfElement() != true;
        boolean canRead = reader.hasNextTag();
        boolean eof = reader.getEventType() == 15;
        boolean nameMatch = StringUtil.isEqual(reader.getName(), name);
        // stop at the closing tag that carries this element's name
        while ((skipNext && notEnd) || canRead)
        {
            // Breaks when the event type is 15 and the reader's current name equals the name saved
            // at the start. The loop can also end when its own condition fails.
            if (eof && nameMatch)
                break;
            // skipNext is reset on each pass, so only the case handled in this pass decides
            // whether the next check may continue on notEnd alone.
            skipNext = false;
            // Children are dispatched only on event type 1. On any other event the pass just
            // recomputes the loop state.
            if (reader.getEventType() == 1)
            {
                // The child's name is looked up in the same table as the attributes. A child whose
                // name matches an attribute entry (26 and up) goes to the default branch like any
                // unknown name.
                switch (pathNames.indexOf(reader.getName()))
                {
                    // Each case hands the shared reader to the child's constructor, which builds
                    // the child from it. The child is then wrapped in a ShapeChild carrying the
                    // literal table name, which writeElement later uses both to pick the cast and
                    // as the output local name.
                    case 0: /*path*/
                        PathElement pathElement;
                        {
                            pathElement = new PathElement(reader);
                            ShapeChild s = new ShapeChild("path", pathElement);
                            shapes.addItem(s);
                        }
                        break;
                    case 1: /*formulas*/
                        FormulasElement formulasElement;
                        {
                            formulasElement = new FormulasElement(reader);
                            ShapeChild s = new ShapeChild("formulas", formulasElement);
                            shapes.addItem(s);
                        }
                        break;
                    case 2: /*handles*/
                        HandlesElement handlesElement;
                        {
                            handlesElement = new HandlesElement(reader);
                            ShapeChild s = new ShapeChild("handles", handlesElement);
                            shapes.addItem(s);
                        }
                        break;
                    case 3: /*fill*/
                        FillElement fillElement;
                        {
                            fillElement = new FillElement(reader);
                            ShapeChild s = new ShapeChild("fill", fillElement);
                            shapes.addItem(s);
                        }
                        break;
                    case 4: /*stroke*/
                        StrokeElement strokeElement;
                        {
                            strokeElement = new StrokeElement(reader);
                            ShapeChild s = new ShapeChild("stroke", strokeElement);
                            shapes.addItem(s);
                        }
                        break;
                    case 5: /*shadow*/
                        ShadowElement shadowElement;
                        {
                            shadowElement = new ShadowElement(reader);
                            ShapeChild s = new ShapeChild("shadow", shadowElement);
                            shapes.addItem(s);
                        }
                        break;
                    // skipNext is set after textbox, after ClientData and in the default branch.
                    // The next loop check may then continue while the reader is not at an end of
                    // element, even if hasNextTag reports false.
                    case 6: /*textbox*/
                        TextboxElement textboxElement;
                        {
                            textboxElement = new TextboxElement(reader);
                            ShapeChild s = new ShapeChild("textbox", textboxElement);
                            shapes.addItem(s);
                        }
                        skipNext = true;
                        break;
                    case 7: /*textpath*/
                        TextpathElement textpathElement;
                        {
                            textpathElement = new TextpathElement(reader);
                            ShapeChild s = new ShapeChild("textpath", textpathElement);
                            shapes.addItem(s);
                        }
                        break;
                    case 8: /*imagedata*/
                        ImageDataElement imageDataElement;
                        {
                            imageDataElement = new ImageDataElement(reader);
                            ShapeChild s = new ShapeChild("imagedata", imageDataElement);
                            shapes.addItem(s);
                        }
                        break;
                    case 9: /*skew*/
                        SkewElement skewElement;
                        {
                            skewElement = new SkewElement(reader);
                            ShapeChild s = new ShapeChild("skew", skewElement);
                            shapes.addItem(s);
                        }
                        break;
                    case 10: /*extrusion*/
                        ExtrusionElement extrusionElement;
                        {
                            extrusionElement = new ExtrusionElement(reader);
                            ShapeChild s = new ShapeChild("extrusion", extrusionElement);
                            shapes.addItem(s);
                        }
                        break;
                    case 11: /*callout*/
                        CalloutElement calloutElement;
                        {
                            calloutElement = new CalloutElement(reader);
                            ShapeChild s = new ShapeChild("callout", calloutElement);
                            shapes.addItem(s);
                        }
                        break;
                    case 12: /*lock*/
                        LockElement lockElement;
                        {
                            lockElement = new LockElement(reader);
                            ShapeChild s = new ShapeChild("lock", lockElement);
                            shapes.addItem(s);
                        }
                        break;
                    case 13: /*clippath*/
                        ClipPathElement clipPathElement;
                        {
                            clipPathElement = new ClipPathElement(reader);
                            ShapeChild s = new ShapeChild("clippath", clipPathElement);
                            shapes.addItem(s);
                        }
                        break;
                    case 14: /*signatureline*/
                        SignatureLineElement signatureLineElement;
                        {
                            signatureLineElement = new SignatureLineElement(reader);
                            ShapeChild s = new ShapeChild("signatureline", signatureLineElement);
                            shapes.addItem(s);
                        }
                        break;
                    case 15: /*wrap*/
                        VmlWrap vmlWrap;
                        {
                            vmlWrap = new VmlWrap(reader);
                            ShapeChild s = new ShapeChild("wrap", vmlWrap);
                            shapes.addItem(s);
                        }
                        break;
                    case 16: /*anchorlock*/
                        AnchorLockElement anchorLockElement;
                        {
                            anchorLockElement = new AnchorLockElement(reader);
                            ShapeChild s = new ShapeChild("anchorlock", anchorLockElement);
                            shapes.addItem(s);
                        }
                        break;
                    // The four border cases all build a BorderElement. Only the ShapeChild name
                    // tells them apart, so that name must be kept for writeElement to restore the
                    // right tag.
                    case 17: /*bordertop*/
                        BorderElement borderElement;
                        {
                            borderElement = new BorderElement(reader);
                            ShapeChild s = new ShapeChild("bordertop", borderElement);
                            shapes.addItem(s);
                        }
                        break;
                    case 18: /*borderbottom*/
                        BorderElement borderElement2;
                        {
                            borderElement2 = new BorderElement(reader);
                            ShapeChild s = new ShapeChild("borderbottom", borderElement2);
                            shapes.addItem(s);
                        }
                        break;
                    case 19: /*borderleft*/
                        BorderElement borderElement3;
                        {
                            borderElement3 = new BorderElement(reader);
                            ShapeChild s = new ShapeChild("borderleft", borderElement3);
                            shapes.addItem(s);
                        }
                        break;
                    case 20: /*borderright*/
                        BorderElement borderElement4;
                        {
                            borderElement4 = new BorderElement(reader);
                            ShapeChild s = new ShapeChild("borderright", borderElement4);
                            shapes.addItem(s);
                        }
                        break;
                    // ClientData is the only child written with the "x" prefix. Like textbox, it
                    // sets skipNext after being read.
                    case 21: /*ClientData*/
                        ClientDataElement clientDataElement;
                        {
                            clientDataElement = new ClientDataElement(reader);
                            ShapeChild s =
                                new ShapeChild("ClientData", clientDataElement);
                            shapes.addItem(s);
                        }
                        skipNext = true;
                        break;
                    case 22: /*textdata*/
                        TextDataElement textDataElement;
                        {
                            textDataElement = new TextDataElement(reader);
                            ShapeChild s = new ShapeChild("textdata", textDataElement);
                            shapes.addItem(s);
                        }
                        break;
                    case 23: /*recolorinfo*/
                        RecolorInfoElement recolorInfoElement;
                        {
                            recolorInfoElement = new RecolorInfoElement(reader);
                            ShapeChild s = new ShapeChild("recolorinfo", recolorInfoElement);
                            shapes.addItem(s);
                        }
                        break;
                    // ink and iscomment go to extras rather than shapes. writeElement outputs
                    // extras first, so they come out ahead of every shape child whatever their
                    // input position.
                    case 24: /*ink*/
                        InkElement inkElement;
                        {
                            inkElement = new InkElement(reader);
                            ShapeChild s = new ShapeChild("ink", inkElement);
                            extras.addItem(s);
                        }
                        break;
                    case 25: /*iscomment*/
                        IsCommentElement isCommentElement;
                        {
                            isCommentElement = new IsCommentElement(reader);
                            ShapeChild s = new ShapeChild("iscomment", isCommentElement);
                            extras.addItem(s);
                        }
                        break;
                    // Unrecognised children are not stored anywhere, so they are missing when the
                    // element is written again.
                    default:
                        skipNext = true;
                        break;
                }
            }

            // The state is recomputed after the child constructors have used the reader, so the
            // next check sees the reader's position after that child.
            notEnd = reader.isEndOfElement() != true;
            canRead = reader.hasNextTag();
            eof = reader.getEventType() == 15;
            nameMatch = StringUtil.isEqual(reader.getName(), name);
        }
    }

    /**
     * Visits each attribute the reader reports, maps its name through pathNames, and stores the
     * converted value. Names with no case, including the child element names at positions 1 to 25,
     * fall through silently and are not written back later. If an attribute name appears twice,
     * the later value overwrites the earlier one.
     */
    private void parseAttributes(XmlReader reader)
    {
        while (reader.hasNextAttribute())
        {
            // An attribute whose reader name is exactly "xmlns" is skipped before the lookup.
            // writeElement writes its own namespace declarations instead.
            if ("xmlns".equals(reader.getAttributeName()))
                continue;
            // The qualified attribute name is what gets looked up, and it is compared against
            // table entries 0 and 26 to 82.
            switch (pathNames.indexOf(getAttributeName(reader)))
            {
                case 26: /*"id"*/
                    elementId = reader.getValue();
                    break;
                case 27: /*"style"*/
                    style = reader.getValue();
                    break;
                case 28: /*"href"*/
                    href = reader.getValue();
                    break;
                case 29: /*"target"*/
                    target = reader.getValue();
                    break;
                case 30: /*"class"*/
                    cssClass = reader.getValue();
                    break;
                // Position 0 is both the "path" child element and the "path" attribute. Here it
                // sets the path attribute field only.
                case 0: /*"path"*/
                    path = reader.getValue();
                    break;
                case 31: /*"title"*/
                    title = reader.getValue();
                    break;
                case 32: /*"alt"*/
                    alt = reader.getValue();
                    break;
                case 33: /*"coordsize"*/
                    coordSize = reader.getValue();
                    break;
                case 34: /*"coordorigin"*/
                    coordOrigin = reader.getValue();
                    break;
                case 35: /*"wrapcoords"*/
                    wrapCoords = reader.getValue();
                    break;
                case 36: /*"print"*/
                    // The four boolean-style flags (print, filled, stroked, insetpen) all pass
                    // through BooleanAttributeConverter. writeElement formats them back with the
                    // same class.
                    print = BooleanAttributeConverter.parse(reader.getValue());
                    break;
                case 37: /*"o:spid"*/
                    spid = reader.getValue();
                    break;
                case 38: /*"o:oned"*/
                    oned = IntegerAttributeConverter.parse(reader.getValue());
                    break;
                case 39: /*"o:regroupid"*/
                    // regroupid and the three dgm attributes are plain integers read with
                    // AttributeValues.parseInteger rather than a named-code converter.
                    regroupId = AttributeValues.parseInteger(reader.getValue());
                    break;
                case 40: /*"o:doubleclicknotify"*/
                    doubleClickNotify = IntegerAttributeConverter.parse(reader.getValue());
                    break;
                case 41: /*"o:button"*/
                    button = IntegerAttributeConverter.parse(reader.getValue());
                    break;
                case 42: /*"o:userhidden"*/
                    userHidden = IntegerAttributeConverter.parse(reader.getValue());
                    break;
                case 43: /*"o:bullet"*/
                    bullet = IntegerAttributeConverter.parse(reader.getValue());
                    break;
                case 44: /*"o:hr"*/
                    hr = IntegerAttributeConverter.parse(reader.getValue());
                    break;
                case 45: /*"o:hrstd"*/
                    hrStd = IntegerAttributeConverter.parse(reader.getValue());
                    break;
                case 46: /*"o:hrnoshade"*/
                    hrNoShade = IntegerAttributeConverter.parse(reader.getValue());
                    break;
                case 47: /*"o:hrpct"*/
                    // hrPct and spt both go through getNumber, and the result is cast to float for
                    // storage.
                    hrPct = (float)getNumber(reader.getValue());
                    break;
                case 48: /*"o:hralign"*/
                    // Each converter used here has a matching format call in writeElement, so a
                    // parsed code is written back with the same class.
                    hrAlign = HrAlignConverter.parse(reader.getValue());
                    break;
                case 49: /*"o:allowincell"*/
                    allowInCell = IntegerAttributeConverter.parse(reader.getValue());
                    break;
                case 50: /*"o:allowoverlap"*/
                    allowOverlap = IntegerAttributeConverter.parse(reader.getValue());
                    break;
                case 51: /*"o:userdrawn"*/
                    userDrawn = IntegerAttributeConverter.parse(reader.getValue());
                    break;
                case 52: /*"o:bordertopcolor"*/
                    borderTopColor = reader.getValue();
                    break;
                case 53: /*"o:borderleftcolor"*/
                    borderLeftColor = reader.getValue();
                    break;
                case 54: /*"o:borderbottomcolor"*/
                    borderBottomColor = reader.getValue();
                    break;
                case 55: /*"o:borderrightcolor"*/
                    borderRightColor = reader.getValue();
                    break;
                case 56: /*"o:dgmlayout"*/
                    dgmLayout = AttributeValues.parseInteger(reader.getValue());
                    break;
                case 57: /*"o:dgmnodekind"*/
                    dgmNodeKind = AttributeValues.parseInteger(reader.getValue());
                    break;
                case 58: /*"o:dgmlayoutmru"*/
                    dgmLayoutMru = AttributeValues.parseInteger(reader.getValue());
                    break;
                case 59: /*"o:insetmode"*/
                    insetMode = InsetModeConverter.parse(reader.getValue());
                    break;
                case 60: /*"chromakey"*/
                    chromaKey = reader.getValue();
                    break;
                case 61: /*"filled"*/
                    filled = BooleanAttributeConverter.parse(reader.getValue());
                    break;
                case 62: /*"fillcolor"*/
                    fillColor = reader.getValue();
                    break;
                case 63: /*"opacity"*/
                    opacity = reader.getValue();
                    break;
                case 64: /*"stroked"*/
                    stroked = BooleanAttributeConverter.parse(reader.getValue());
                    break;
                case 65: /*"strokecolor"*/
                    strokeColor = reader.getValue();
                    break;
                case 66: /*"strokeweight"*/
                    strokeWeight = reader.getValue();
                    break;
                case 67: /*"insetpen"*/
                    insetPen = BooleanAttributeConverter.parse(reader.getValue());
                    break;
                case 68: /*"o:spt"*/
                    spt = (float)getNumber(reader.getValue());
                    break;
                case 69: /*"o:connectortype"*/
                    connectorType = ConnectorTypeConverter.parse(reader.getValue());
                    break;
                case 70: /*"o:bwmode"*/
                    bwMode = BwModeConverter.parse(reader.getValue());
                    break;
                case 71: /*"o:bwpure"*/
                    // bwPure and bwNormal are parsed with BwModeConverter, the same class used for
                    // bwMode.
                    bwPure = BwModeConverter.parse(reader.getValue());
                    break;
                case 72: /*"o:bwnormal"*/
                    bwNormal = BwModeConverter.parse(reader.getValue());
                    break;
                case 73: /*"o:forcedash"*/
                    forceDash = IntegerAttributeConverter.parse(reader.getValue());
                    break;
                case 74: /*"o:oleicon"*/
                    oleIcon = IntegerAttributeConverter.parse(reader.getValue());
                    break;
                case 75: /*"o:ole"*/
                    ole = OleConverter.parse(reader.getValue());
                    break;
                case 76: /*"o:preferrelative"*/
                    preferRelative = IntegerAttributeConverter.parse(reader.getValue());
                    break;
                case 77: /*"o:cliptowrap"*/
                    clipToWrap = IntegerAttributeConverter.parse(reader.getValue());
                    break;
                case 78: /*"o:clip"*/
                    clip = IntegerAttributeConverter.parse(reader.getValue());
                    break;
                case 79: /*"type"*/
                    type = reader.getValue();
                    break;
                case 80: /*"adj"*/
                    adj = reader.getValue();
                    break;
                case 81: /*"o:gfxdata"*/
                    // GfxData receives the reader, so it takes its value from the reader's current
                    // attribute. writeElement writes it through gfxData.getValue().
                    gfxData = new GfxData(reader);
                    break;
                case 82: /*"equationxml"*/
                    equationXml = reader.getValue();
                    break;
            }
        }

        // Ends attribute reading after the last attribute. It must come before parseContent tests
        // isEmptyElement and walks the children.
        reader.finishAttributes();
    }


    /**
     * The handlers are assigned only after super(reader) returns. Any code run from the superclass
     * constructor therefore sees both handler fields as null.
     */
    public ShapeType(XmlReader reader)
    {
        super(reader);

        initFields();
    }

    /**
     * Creates an empty object whose attribute fields and both lists are null. createShape,
     * createExtra, addShape, addExtra and getShapes call methods on a list, so a list must exist
     * first: writeElement or parseContent creates it. The int getters need the field to be
     * non-null, either from that defaulting step or from its setter.
     */
    public ShapeType()
    {
        initFields();
    }

    /**
     * Shared by both constructors so that each instance gets its own pair of handlers tied to this
     * object.
     */
    private void initFields()
    {
        writeHandler = new ShapeWriteHandler(this);
        parseHandler = new ShapeParseHandler(this);
    }

    /**
     * Writes this element as v:localName in the VML namespace. It applies the same defaults as
     * parseContent, declares any missing namespace prefixes, writes the attributes in a fixed
     * order, then writes the extras, then the shapes, and closes the element.
     */
    @Override
    public void writeElement(String prefix, XmlWriter writer, String localName)
    {
        // Repeating the defaults lets an object built with the no-argument constructor be written.
        // Without them, the != 0 tests below would unbox null Integer fields and throw
        // NullPointerException.
        if (print == null) print = 0;
        if (oned == null) oned = 0;
        if (regroupId == null) regroupId = 0;
        if (doubleClickNotify == null) doubleClickNotify = 0;
        if (button == null) button = 0;
        if (userHidden == null) userHidden = 0;
        if (bullet == null) bullet = 0;
        if (hr == null) hr = 0;
        if (hrStd == null) hrStd = 0;
        if (hrNoShade == null) hrNoShade = 0;
        if (hrPct == null) hrPct = 0.0F / 0.0F;
        if (hrAlign == null) hrAlign = 0;
        if (allowInCell == null) allowInCell = 0;
        if (allowOverlap == null) allowOverlap = 0;
        if (userDrawn == null) userDrawn = 0;
        if (dgmLayout == null) dgmLayout = 0;
        if (dgmNodeKind == null) dgmNodeKind = 0;
        if (dgmLayoutMru == null) dgmLayoutMru = 0;
        if (insetMode == null) insetMode = 0;
        if (filled == null) filled = 0;
        if (stroked == null) stroked = 0;
        if (insetPen == null) insetPen = 0;
        if (spt == null) spt = 0.0F / 0.0F;
        if (connectorType == null) connectorType = 0;
        if (bwMode == null) bwMode = 0;
        if (bwPure == null) bwPure = 0;
        if (bwNormal == null) bwNormal = 0;
        if (forceDash == null) forceDash = 0;
        if (oleIcon == null) oleIcon = 0;
        if (ole == null) ole = 0;
        if (preferRelative == null) preferRelative = 0;
        if (clipToWrap == null) clipToWrap = 0;
        if (clip == null) clip = 0;

        // The lists are created here too, so a never-parsed object writes as an element with
        // attributes only.
        if (shapes == null) shapes = new List<ShapeChild>();
        if (extras == null) extras = new List<ShapeChild>();

        {
            // The element is always written with the "v" prefix and the VML namespace URI.
            // localName supplies the tag name.
            writer.writeStartElement("v", localName, "urn:schemas-microsoft-com:vml"/*vml*/);

            // Each prefix is declared only if the writer has no prefix for that namespace yet. An
            // element nested inside one that already declared them adds no repeats. Children
            // written with "o", "wvml", "x" or "ppt" depend on these declarations being in scope.
            if (writer.getPrefix("urn:schemas-microsoft-com:office:office"/*office*/) == null)
                writer.writeAttribute("xmlns", "o", null, "urn:schemas-microsoft-com:office:office"/*office*/);
            if (writer.getPrefix("http://www.w3.org/2001/XMLSchema") == null)
                writer.writeAttribute("xmlns", "xs", null, "http://www.w3.org/2001/XMLSchema");
            if (writer.getPrefix("http://schemas.openxmlformats.org/officeDocument/2006/relationships"/*r*/) == null)
                writer.writeAttribute("xmlns", "r", null, "http://schemas.openxmlformats.org/officeDocument/2006/relationships"/*r*/);
            if (writer.getPrefix("urn:schemas-microsoft-com:office:word"/*wvml*/) == null)
                writer.writeAttribute("xmlns", "wvml", null, "urn:schemas-microsoft-com:office:word"/*wvml*/);
            if (writer.getPrefix("urn:schemas-microsoft-com:office:excel"/*x*/) == null)
                writer.writeAttribute("xmlns", "x", null, "urn:schemas-microsoft-com:office:excel"/*x*/);
            if (writer.getPrefix("urn:schemas-microsoft-com:office:powerpoint"/*ppt*/) == null)
                writer.writeAttribute("xmlns", "ppt", null, "urn:schemas-microsoft-com:office:powerpoint"/*ppt*/);


            // Attributes come out in this fixed order whatever their order in the input. String
            // fields are written when non-null, Integer fields when not 0, and Float fields when
            // not NaN.
            if (elementId != null)
                writer.writeAttribute("id", elementId);
            if (style != null)
                writer.writeAttribute("style", style);
            if (href != null)
                writer.writeAttribute("href", href);
            if (target != null)
                writer.writeAttribute("target", target);

            if (cssClass != null)
                writer.writeAttribute("class", cssClass);
            if (title != null)
                writer.writeAttribute("title", title);
            if (alt != null)
                writer.writeAttribute("alt", alt);
            if (coordSize != null)
                writer.writeAttribute("coordsize", coordSize);
            if (coordOrigin != null)
                writer.writeAttribute("coordorigin", coordOrigin);
            if (wrapCoords != null)
                writer.writeAttribute("wrapcoords", wrapCoords);
            // print goes back through BooleanAttributeConverter.format, the same class that parsed
            // it.
            if (print != 0)
                writer.writeAttribute("print", BooleanAttributeConverter.format(print));
            if (spid != null)
                writer.writeAttribute("o:spid", spid);
            if (oned != 0)
                writer.writeAttribute("o:oned", IntegerAttributeConverter.format(oned));
            if (regroupId != 0)
                writer.writeAttribute("o:regroupid", AttributeValues.formatInteger(regroupId));
            if (doubleClickNotify != 0)
                writer.writeAttribute("o:doubleclicknotify", IntegerAttributeConverter.format(doubleClickNotify));
            if (button != 0)
                writer.writeAttribute("o:button", IntegerAttributeConverter.format(button));
            if (userHidden != 0)
                writer.writeAttribute("o:userhidden", IntegerAttributeConverter.format(userHidden));
            if (bullet != 0)
                writer.writeAttribute("o:bullet", IntegerAttributeConverter.format(bullet));
            if (hr != 0)
                writer.writeAttribute("o:hr", IntegerAttributeConverter.format(hr));
            if (hrStd != 0)
                writer.writeAttribute("o:hrstd", IntegerAttributeConverter.format(hrStd));
            if (hrNoShade != 0)
                writer.writeAttribute("o:hrnoshade", IntegerAttributeConverter.format(hrNoShade));
            // The NaN test uses FloatUtil.isNaN because a comparison with NaN is never equal. For
            // example, hrPct 50.0 is written through AttributeValues.formatFloat, while the
            // default NaN is left out.
            if (!FloatUtil.isNaN(hrPct))
                writer.writeAttribute("o:hrpct", AttributeValues.formatFloat(hrPct));
            if (hrAlign != 0)
                writer.writeAttribute("o:hralign", HrAlignConverter.format(hrAlign));
            if (allowInCell != 0)
                writer.writeAttribute("o:allowincell", IntegerAttributeConverter.format(allowInCell));
            if (allowOverlap != 0)
                writer.writeAttribute("o:allowoverlap", IntegerAttributeConverter.format(allowOverlap));
            if (userDrawn != 0)
                writer.writeAttribute("o:userdrawn", IntegerAttributeConverter.format(userDrawn));
            if (borderTopColor != null)
                writer.writeAttribute("o:bordertopcolor", borderTopColor);
            if (borderLeftColor != null)
                writer.writeAttribute("o:borderleftcolor", borderLeftColor);
            if (borderBottomColor != null)
                writer.writeAttribute("o:borderbottomcolor", borderBottomColor);
            if (borderRightColor != null)
                writer.writeAttribute("o:borderrightcolor", borderRightColor);
            if (dgmLayout != 0)
                writer.writeAttribute("o:dgmlayout", AttributeValues.formatInteger(dgmLayout));
            if (dgmNodeKind != 0)
                writer.writeAttribute("o:dgmnodekind", AttributeValues.formatInteger(dgmNodeKind));
            if (dgmLayoutMru != 0)
                writer.writeAttribute("o:dgmlayoutmru", AttributeValues.formatInteger(dgmLayoutMru));
            if (insetMode != 0)
                writer.writeAttribute("o:insetmode", InsetModeConverter.format(insetMode));
            if (chromaKey != null)
                writer.writeAttribute("chromakey", chromaKey);
            if (filled != 0)
                writer.writeAttribute("filled", BooleanAttributeConverter.format(filled));
            if (fillColor != null)
                writer.writeAttribute("fillcolor", fillColor);
            if (opacity != null)
                writer.writeAttribute("opacity", opacity);
            if (stroked != 0)
                writer.writeAttribute("stroked", BooleanAttributeConverter.format(stroked));
            if (strokeColor != null)
                writer.writeAttribute("strokecolor", strokeColor);
            if (strokeWeight != null)
                writer.writeAttribute("strokeweight", strokeWeight);
            if (insetPen != 0)
                writer.writeAttribute("insetpen", BooleanAttributeConverter.format(insetPen));
            if (!FloatUtil.isNaN(spt))
                writer.writeAttribute("o:spt", AttributeValues.formatFloat(spt));
            if (connectorType != 0)
                writer.writeAttribute("o:connectortype", ConnectorTypeConverter.format(connectorType));
            if (bwMode != 0)
                writer.writeAttribute("o:bwmode", BwModeConverter.format(bwMode));
            if (bwPure != 0)
                writer.writeAttribute("o:bwpure", BwModeConverter.format(bwPure));
            if (bwNormal != 0)
                writer.writeAttribute("o:bwnormal", BwModeConverter.format(bwNormal));
            if (forceDash != 0)
                writer.writeAttribute("o:forcedash", IntegerAttributeConverter.format(forceDash));
            if (oleIcon != 0)
                writer.writeAttribute("o:oleicon", IntegerAttributeConverter.format(oleIcon));
            if (ole != 0)
                writer.writeAttribute("o:ole", OleConverter.format(ole));
            if (preferRelative != 0)
                writer.writeAttribute("o:preferrelative", IntegerAttributeConverter.format(preferRelative));
            if (clipToWrap != 0)
                writer.writeAttribute("o:cliptowrap", IntegerAttributeConverter.format(clipToWrap));
            if (clip != 0)
                writer.writeAttribute("o:clip", IntegerAttributeConverter.format(clip));
            if (type != null)
                writer.writeAttribute("type", type);
            if (adj != null)
                writer.writeAttribute("adj", adj);
            if (path != null)
                writer.writeAttribute("path", path);
            // GfxData is written from getValue(). It was built from the reader at parse time and
            // has no setter, so only a parsed element carries it.
            if (gfxData != null)
                writer.writeAttribute("o:gfxdata", gfxData.getValue());
            if (equationXml != null)
                writer.writeAttribute("equationxml", equationXml);

            // Extras are written before shapes, with "o" for ink and "ppt" for iscomment. A name
            // outside positions 24 and 25 matches no case and is silently skipped. Each child must
            // be of the class its name implies, or the cast throws ClassCastException.
            for (ShapeChild s : extras)
            {
                switch (pathNames.indexOf(s.getName()))
                {
                    case 24: /*"ink"*/
                        {
                            ((InkElement)s.getChild()).writeElement("o", writer, s.getName());
                        }
                        break;
                    case 25: /*"iscomment"*/
                        {
                            ((IsCommentElement)s.getChild()).writeElement("ppt", writer, s.getName());
                        }
                        break;
                }
            }

            if (shapes != null)
                for (ShapeChild s : shapes)
                {
                    // The prefix follows from the table position: "v" for 0 to 8, "o" for 9 to 14,
                    // "wvml" for 15 to 20, "x" for 21, and "ppt" for 22 and 23. Names outside 0 to
                    // 23, including ink added by addShape, are skipped.
                    switch (pathNames.indexOf(s.getName()))
                    {
                        case 0: /*"path"*/
                            {
                                ((PathElement)s.getChild()).writeElement("v", writer, s.getName());
                            }
                            break;
                        case 1: /*"formulas"*/
                            {
                                ((FormulasElement)s.getChild()).writeElement("v", writer, s.getName());
                            }
                            break;
                        case 2: /*"handles"*/
                            {
                                ((HandlesElement)s.getChild()).writeElement("v", writer, s.getName());
                            }
                            break;
                        case 3: /*"fill"*/
                            {
                                ((FillElement)s.getChild()).writeElement("v", writer, s.getName());
                            }
                            break;
                        case 4: /*"stroke"*/
                            {
                                ((StrokeElement)s.getChild()).writeElement("v", writer, s.getName());
                            }
                            break;
                        case 5: /*"shadow"*/
                            {
                                ((ShadowElement)s.getChild()).writeElement("v", writer, s.getName());
                            }
                            break;
                        case 6: /*"textbox"*/
                            {
                                ((TextboxElement)s.getChild()).writeElement("v", writer, s.getName());
                            }
                            break;
                        case 7: /*"textpath"*/
                            {
                                ((TextpathElement)s.getChild()).writeElement("v", writer, s.getName());
                            }
                            break;
                        case 8: /*"imagedata"*/
                            {
                                ((ImageDataElement)s.getChild()).writeElement("v", writer, s.getName());
                            }
                            break;
                        case 9: /*"skew"*/
                            {
                                ((SkewElement)s.getChild()).writeElement("o", writer, s.getName());
                            }
                            break;
                        case 10: /*"extrusion"*/
                            {
                                ((ExtrusionElement)s.getChild()).writeElement("o", writer, s.getName());
                            }
                            break;
                        case 11: /*"callout"*/
                            {
                                ((CalloutElement)s.getChild()).writeElement("o", writer, s.getName());
                            }
                            break;
                        case 12: /*"lock"*/
                            {
                                ((LockElement)s.getChild()).writeElement("o", writer, s.getName());
                            }
                            break;
                        case 13: /*"clippath"*/
                            {
                                ((ClipPathElement)s.getChild()).writeElement("o", writer, s.getName());
                            }
                            break;
                        case 14: /*"signatureline"*/
                            {
                                ((SignatureLineElement)s.getChild()).writeElement("o", writer, s.getName());
                            }
                            break;
                        case 15: /*"wrap"*/
                            {
                                ((VmlWrap)s.getChild()).writeElement("wvml", writer, s.getName());
                            }
                            break;
                        case 16: /*"anchorlock"*/
                            {
                                ((AnchorLockElement)s.getChild()).writeElement("wvml", writer, s.getName());
                            }
                            break;
                        case 17: /*"bordertop"*/
                            {
                                ((BorderElement)s.getChild()).writeElement("wvml", writer, s.getName());
                            }
                            break;
                        case 18: /*"borderbottom"*/
                            {
                                ((BorderElement)s.getChild()).writeElement("wvml", writer, s.getName());
                            }
                            break;
                        case 19: /*"borderleft"*/
                            {
                                ((BorderElement)s.getChild()).writeElement("wvml", writer, s.getName());
                            }
                            break;
                        case 20: /*"borderright"*/
                            {
                                ((BorderElement)s.getChild()).writeElement("wvml", writer, s.getName());
                            }
                            break;
                        case 21: /*"ClientData"*/
                            {
                                ((ClientDataElement)s.getChild()).writeElement("x", writer, s.getName());
                            }
                            break;
                        case 22: /*"textdata"*/
                            {
                                ((TextDataElement)s.getChild()).writeElement("ppt", writer, s.getName());
                            }
                            break;
                        case 23: /*"recolorinfo"*/
                            {
                                ((RecolorInfoElement)s.getChild()).writeElement("ppt", writer, s.getName());
                            }
                            break;
                    }
                }

            // Closes the element opened at the start. All attributes and children must be written
            // before this call.
            writer.writeEndElement();
        }
    }

    /**
     * Creates an empty child for a shape-table name, appends it to shapes and returns it so the
     * caller can fill it in place. For example, "bordertop" maps to position 17, giving a
     * ShapeChild holding a new BorderElement that writeElement later outputs with prefix "wvml".
     */
    final ShapeChild createShape(String name)
    {
        ShapeChild s = null;
        switch (pathNames.indexOf(name))
        {
            case 0: /*"path"*/
                s = new ShapeChild("path", new PathElement());
                break;
            case 1: /*"formulas"*/
                s = new ShapeChild("formulas", new FormulasElement());
                break;
            case 2: /*"handles"*/
                s = new ShapeChild("handles", new HandlesElement());
                break;
            case 3: /*"fill"*/
                s = new ShapeChild("fill", new FillElement());
                break;
            case 4: /*"stroke"*/
                s = new ShapeChild("stroke", new StrokeElement());
                break;
            case 5: /*"shadow"*/
                s = new ShapeChild("shadow", new ShadowElement());
                break;
            case 6: /*"textbox"*/
                s = new ShapeChild("textbox", new TextboxElement());
                break;
            case 7: /*"textpath"*/
                s = new ShapeChild("textpath", new TextpathElement());
                break;
            case 8: /*"imagedata"*/
                s = new ShapeChild("imagedata", new ImageDataElement());
                break;
            case 9: /*"skew"*/
                s = new ShapeChild("skew", new SkewElement());
                break;
            case 10: /*"extrusion"*/
                s = new ShapeChild("extrusion", new ExtrusionElement());
                break;
            case 11: /*"callout"*/
                s = new ShapeChild("callout", new CalloutElement());
                break;
            case 12: /*"lock"*/
                s = new ShapeChild("lock", new LockElement());
                break;
            case 13: /*"clippath"*/
                s = new ShapeChild("clippath", new ClipPathElement());
                break;
            case 14: /*"signatureline"*/
                s = new ShapeChild("signatureline", new SignatureLineElement());
                break;
            case 15: /*"wrap"*/
                s = new ShapeChild("wrap", new VmlWrap());
                break;
            case 16: /*"anchorlock"*/
                s = new ShapeChild("anchorlock", new AnchorLockElement());
                break;
            case 17: /*"bordertop"*/
                s = new ShapeChild("bordertop", new BorderElement());
                break;
            case 18: /*"borderbottom"*/
                s = new ShapeChild("borderbottom", new BorderElement());
                break;
            case 19: /*"borderleft"*/
                s = new ShapeChild("borderleft", new BorderElement());
                break;
            case 20: /*"borderright"*/
                s = new ShapeChild("borderright", new BorderElement());
                break;
            case 21: /*"ClientData"*/
                s = new ShapeChild("ClientData", new ClientDataElement());
                break;
            case 22: /*"textdata"*/
                s = new ShapeChild("textdata", new TextDataElement());
                break;
            case 23: /*"recolorinfo"*/
                s = new ShapeChild("recolorinfo", new RecolorInfoElement());
                break;
            // Any name outside positions 0 to 23 throws ShapeOwnershipException, including the
            // extras names and the attribute names. For example, "ink" maps to 24, so the message
            // is "Wrong element: ink"; use createExtra for that name.
            default:
                throw new ShapeOwnershipException(StringUtil.concat("Wrong element: ", name));
        }

        // The new child goes at the end of shapes, so it is written after every child already
        // present.
        shapes.addItem(s);

        return s;
    }

    /**
     * Appends without checking the name or the child's class. A name outside positions 0 to 23 is
     * kept but skipped when writing, and a name whose child has the wrong class makes writeElement
     * throw ClassCastException.
     */
    public void addShape(ShapeChild child)
    {
        shapes.addItem(child);
    }

    /**
     * Same pattern as createShape for the two extras names. Every other name, including all
     * shape-child names, throws ShapeOwnershipException.
     */
    final ShapeChild createExtra(String name)
    {
        ShapeChild s = null;
        switch (pathNames.indexOf(name))
        {
            case 24: /*"ink"*/
                s = new ShapeChild("ink", new InkElement());
                break;
            case 25: /*"iscomment"*/
                s = new ShapeChild("iscomment", new IsCommentElement());
                break;
            default:
                throw new ShapeOwnershipException(StringUtil.concat("Wrong element: ", name));
        }

        extras.addItem(s);

        return s;
    }

    /**
     * Appends to extras unchecked. Only the names "ink" and "iscomment" are written out; others
     * stay in the list but produce no output.
     */
    public void addExtra(ShapeChild child)
    {
        extras.addItem(child);
    }

    public String getElementId()
    {
        return elementId;
    }

    /**
     * Setting any String attribute to null removes it from the next write.
     */
    public void setElementId(String value)
    {
        elementId = value;
    }

    public String getStyle()
    {
        return style;
    }

    public void setStyle(String value)
    {
        style = value;
    }

    public String getHref()
    {
        return href;
    }

    public void setHref(String value)
    {
        href = value;
    }

    public String getTarget()
    {
        return target;
    }

    public void setTarget(String value)
    {
        target = value;
    }

    public String getCssClass()
    {
        return cssClass;
    }

    public void setCssClass(String value)
    {
        cssClass = value;
    }

    public String getTitle()
    {
        return title;
    }

    public void setTitle(String value)
    {
        title = value;
    }

    public String getAlt()
    {
        return alt;
    }

    public void setAlt(String value)
    {
        alt = value;
    }

    public String getCoordSize()
    {
        return coordSize;
    }

    public void setCoordSize(String value)
    {
        coordSize = value;
    }

    public String getCoordOrigin()
    {
        return coordOrigin;
    }

    public void setCoordOrigin(String value)
    {
        coordOrigin = value;
    }

    public String getWrapCoords()
    {
        return wrapCoords;
    }

    public void setWrapCoords(String value)
    {
        wrapCoords = value;
    }

    /**
     * The int getters unbox their Integer field, so each needs a value from parseContent,
     * writeElement or its setter before the first call. Otherwise unboxing null throws
     * NullPointerException.
     */
    public int getPrint()
    {
        return print;
    }

    /**
     * Setting a flag or code field to 0 has the same effect as never setting it: writeElement
     * leaves the attribute out.
     */
    public void setPrint(int value)
    {
        print = value;
    }

    public String getSpid()
    {
        return spid;
    }

    public void setSpid(String value)
    {
        spid = value;
    }

    public int getOned()
    {
        return oned;
    }

    public void setOned(int value)
    {
        oned = value;
    }

    public int getRegroupId()
    {
        return regroupId;
    }

    public void setRegroupId(int value)
    {
        regroupId = value;
    }

    public int getDoubleClickNotify()
    {
        return doubleClickNotify;
    }

    public void setDoubleClickNotify(int value)
    {
        doubleClickNotify = value;
    }

    public int getButton()
    {
        return button;
    }

    public void setButton(int value)
    {
        button = value;
    }

    public int getUserHidden()
    {
        return userHidden;
    }

    public void setUserHidden(int value)
    {
        userHidden = value;
    }

    public int getBullet()
    {
        return bullet;
    }

    public void setBullet(int value)
    {
        bullet = value;
    }

    public int getHr()
    {
        return hr;
    }

    public void setHr(int value)
    {
        hr = value;
    }

    public int getHrStd()
    {
        return hrStd;
    }

    public void setHrStd(int value)
    {
        hrStd = value;
    }

    public int getHrNoShade()
    {
        return hrNoShade;
    }

    public void setHrNoShade(int value)
    {
        hrNoShade = value;
    }

    /**
     * NaN means absent here, not a measured value. Test the result with an isNaN check rather than
     * ==.
     */
    public float getHrPct()
    {
        return hrPct;
    }

    /**
     * Passing NaN removes o:hrpct from the next write. Any other value, including 0, is written.
     */
    public void setHrPct(float value)
    {
        hrPct = value;
    }

    public int getHrAlign()
    {
        return hrAlign;
    }

    public void setHrAlign(int value)
    {
        hrAlign = value;
    }

    public int getAllowInCell()
    {
        return allowInCell;
    }

    public void setAllowInCell(int value)
    {
        allowInCell = value;
    }

    public int getAllowOverlap()
    {
        return allowOverlap;
    }

    public void setAllowOverlap(int value)
    {
        allowOverlap = value;
    }

    public int getUserDrawn()
    {
        return userDrawn;
    }

    public void setUserDrawn(int value)
    {
        userDrawn = value;
    }

    public String getBorderTopColor()
    {
        return borderTopColor;
    }

    public void setBorderTopColor(String value)
    {
        borderTopColor = value;
    }

    public String getBorderLeftColor()
    {
        return borderLeftColor;
    }

    public void setBorderLeftColor(String value)
    {
        borderLeftColor = value;
    }

    public String getBorderBottomColor()
    {
        return borderBottomColor;
    }

    public void setBorderBottomColor(String value)
    {
        borderBottomColor = value;
    }

    public String getBorderRightColor()
    {
        return borderRightColor;
    }

    public void setBorderRightColor(String value)
    {
        borderRightColor = value;
    }

    public int getDgmLayout()
    {
        return dgmLayout;
    }

    public void setDgmLayout(int value)
    {
        dgmLayout = value;
    }

    public int getDgmNodeKind()
    {
        return dgmNodeKind;
    }

    public void setDgmNodeKind(int value)
    {
        dgmNodeKind = value;
    }

    public int getDgmLayoutMru()
    {
        return dgmLayoutMru;
    }

    public void setDgmLayoutMru(int value)
    {
        dgmLayoutMru = value;
    }

    public int getInsetMode()
    {
        return insetMode;
    }

    public void setInsetMode(int value)
    {
        insetMode = value;
    }

    public String getChromaKey()
    {
        return chromaKey;
    }

    public void setChromaKey(String value)
    {
        chromaKey = value;
    }

    public int getFilled()
    {
        return filled;
    }

    public void setFilled(int value)
    {
        filled = value;
    }

    public String getFillColor()
    {
        return fillColor;
    }

    public void setFillColor(String value)
    {
        fillColor = value;
    }

    public String getOpacity()
    {
        return opacity;
    }

    public void setOpacity(String value)
    {
        opacity = value;
    }

    public int getStroked()
    {
        return stroked;
    }

    public void setStroked(int value)
    {
        stroked = value;
    }

    public String getStrokeColor()
    {
        return strokeColor;
    }

    public void setStrokeColor(String value)
    {
        strokeColor = value;
    }

    public String getStrokeWeight()
    {
        return strokeWeight;
    }

    public void setStrokeWeight(String value)
    {
        strokeWeight = value;
    }

    public int getInsetPen()
    {
        return insetPen;
    }

    public void setInsetPen(int value)
    {
        insetPen = value;
    }

    /**
     * Returns the stored float. NaN means the attribute is absent, both after the defaults and
     * when no o:spt was read.
     */
    public float getSpt()
    {
        return spt;
    }

    /**
     * As with setHrPct, NaN suppresses o:spt on output, and 0.0 is still written.
     */
    public void setSpt(float value)
    {
        spt = value;
    }

    public int getConnectorType()
    {
        return connectorType;
    }

    public void setConnectorType(int value)
    {
        connectorType = value;
    }

    public int getBwMode()
    {
        return bwMode;
    }

    public void setBwMode(int value)
    {
        bwMode = value;
    }

    public int getBwPure()
    {
        return bwPure;
    }

    public void setBwPure(int value)
    {
        bwPure = value;
    }

    public int getBwNormal()
    {
        return bwNormal;
    }

    public void setBwNormal(int value)
    {
        bwNormal = value;
    }

    public int getForceDash()
    {
        return forceDash;
    }

    public void setForceDash(int value)
    {
        forceDash = value;
    }

    public int getOleIcon()
    {
        return oleIcon;
    }

    public void setOleIcon(int value)
    {
        oleIcon = value;
    }

    public int getOle()
    {
        return ole;
    }

    public void setOle(int value)
    {
        ole = value;
    }

    public int getPreferRelative()
    {
        return preferRelative;
    }

    public void setPreferRelative(int value)
    {
        preferRelative = value;
    }

    public int getClipToWrap()
    {
        return clipToWrap;
    }

    public void setClipToWrap(int value)
    {
        clipToWrap = value;
    }

    public int getClip()
    {
        return clip;
    }

    public void setClip(int value)
    {
        clip = value;
    }

    public String getType()
    {
        return type;
    }

    public void setType(String value)
    {
        type = value;
    }

    public String getAdj()
    {
        return adj;
    }

    public void setAdj(String value)
    {
        adj = value;
    }

    /**
     * Returns the "path" attribute string. It is separate from any "path" child element held in
     * shapes.
     */
    public String getPath()
    {
        return path;
    }

    public void setPath(String value)
    {
        path = value;
    }

    /**
     * The only GfxData accessor. The value stays null unless parseAttributes met an o:gfxdata
     * attribute.
     */
    public GfxData getGfxData()
    {
        return gfxData;
    }

    public String getEquationXml()
    {
        return equationXml;
    }

    public void setEquationXml(String value)
    {
        equationXml = value;
    }

    /**
     * Converts the shapes list to an array through toArray. The list must have been created by
     * parseContent or writeElement first.
     */
    public ShapeChild[] getShapes()
    {
        return
            shapes.toArray(new ShapeChild[0]);
    }

    /**
     * Converts the extras list to an array. The same precondition as getShapes applies: the list
     * must already exist.
     */
    public ShapeChild[] getExtras()
    {
        return
            extras.toArray(new ShapeChild[0]);
    }

}
