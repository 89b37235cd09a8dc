/*
 * Holds one VML shape element: its attributes as nullable fields, its child elements as an ordered
 * list of named VmlChild entries, and one separate complex part. readElement fills the attributes
 * through readAttributes and then walks the element's content, turning each known child into its
 * typed element and skipping the rest. write emits the element again with namespace declarations,
 * then the attributes that differ from their defaults, then the children in list order and the
 * complex part. Reading, writing and createChild all go through one name table, ELEMENT_NAMES,
 * whose index picks the child type, the attribute field and the output prefix. Flag and numeric
 * attributes stay null until readElement or write replaces each null with 0 or NaN, and write
 * treats that same 0 or NaN as absent.
 */
package com.aspose.slides.chart;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.runtime.system.xml.XmlReader;

import java.util.Iterator;

/**
 A VML shape element with its attributes and child elements.
*/
public class VmlShape extends VmlElement
{
    /**
     * Set in both constructors to a VmlShapeWriter that refers back to this shape; nothing else in
     * this class reads or replaces it.
     */
    public VmlWriteHandler shapeWriter;
    
    /**
     * String attributes stay null when the input lacks them and are written only when non-null, so
     * an empty string is still written as an empty attribute.
     */
    private String id;
    private String style;
    private String href;
    private String target;
    private String cssClass;
    private String title;
    private String alt;
    private String coordSize;
    private String coordOrigin;
    private String wrapCoords;
    /**
     * Flag and numeric attributes are wrappers so that null can mean not yet defaulted.
     * readElement and write replace each null with 0, or NaN for hrPct and spt. The int getters
     * unbox the wrapper, so each field must have been set, read or defaulted before its getter is
     * called.
     */
    private java.lang.Integer print;
    private String spid;
    private java.lang.Integer oned;
    private java.lang.Integer regroupId;
    private java.lang.Integer doubleClickNotify;
    private java.lang.Integer button;
    private java.lang.Integer userHidden;
    private java.lang.Integer bullet;
    private java.lang.Integer hr;
    private java.lang.Integer hrStd;
    private java.lang.Integer hrNoShade;
    /**
     * Parsed from text as a double and narrowed to float; NaN marks it unset, and write then
     * leaves o:hrpct out.
     */
    private java.lang.Float hrPct;
    private java.lang.Integer hrAlign;
    private java.lang.Integer allowInCell;
    private java.lang.Integer allowOverlap;
    private java.lang.Integer userDrawn;
    private String borderTopColor;
    private String borderLeftColor;
    private String borderBottomColor;
    private String borderRightColor;
    private java.lang.Integer dgmLayout;
    private java.lang.Integer dgmNodeKind;
    private java.lang.Integer dgmLayoutMru;
    private java.lang.Integer insetMode;
    private String chromaKey;
    private java.lang.Integer filled;
    private String fillColor;
    private String opacity;
    private java.lang.Integer stroked;
    private String strokeColor;
    private String strokeWeight;
    private java.lang.Integer insetPen;
    /**
     * Same scheme as hrPct: narrowed from a parsed double, with NaN meaning unset so that o:spt is
     * left out on write.
     */
    private java.lang.Float spt;
    private java.lang.Integer connectorType;
    private java.lang.Integer bwMode;
    private java.lang.Integer bwPure;
    private java.lang.Integer bwNormal;
    private java.lang.Integer forceDash;
    private java.lang.Integer oleIcon;
    private java.lang.Integer ole;
    private java.lang.Integer preferRelative;
    private java.lang.Integer clipToWrap;
    private java.lang.Integer clip;
    private String adj;
    /**
     * Filled from the path attribute, which shares table index 0 with the path child element; the
     * two cannot collide because readAttributes and readElement consult the table in separate
     * passes, one over attributes and one over child elements.
     */
    private String path;
    private String master;
    /**
     * Ordered child elements, each tagged with the exact table name that later picks its cast and
     * writer prefix; null until readElement, write or createChild creates the list.
     */
    private List<VmlChild> children;
    /**
     * Kept apart from children: readElement stores the most recent complex element read here, and
     * write emits it after all children under prefix o.
     */
    private VmlComplex complex;
    // Default attribute values; unset float attributes are NaN.
    public static final int DEFAULT_PRINT = 0;
    public static final int DEFAULT_ONED = 0;
    public static final int DEFAULT_REGROUP_ID = 0;
    public static final int DEFAULT_DOUBLE_CLICK_NOTIFY = 0;
    public static final int DEFAULT_BUTTON = 0;
    public static final int DEFAULT_USER_HIDDEN = 0;
    public static final int DEFAULT_BULLET = 0;
    public static final int DEFAULT_HR = 0;
    public static final int DEFAULT_HR_STD = 0;
    public static final int DEFAULT_HR_NO_SHADE = 0;
    public static final float DEFAULT_HR_PCT = 0.0F / 0.0F;
    public static final int DEFAULT_HR_ALIGN = 0;
    public static final int DEFAULT_ALLOW_IN_CELL = 0;
    public static final int DEFAULT_ALLOW_OVERLAP = 0;
    public static final int DEFAULT_USER_DRAWN = 0;
    public static final int DEFAULT_DGM_LAYOUT = 0;
    public static final int DEFAULT_DGM_NODE_KIND = 0;
    public static final int DEFAULT_DGM_LAYOUT_MRU = 0;
    public static final int DEFAULT_INSET_MODE = 0;
    public static final int DEFAULT_FILLED = 0;
    public static final int DEFAULT_STROKED = 0;
    public static final int DEFAULT_INSET_PEN = 0;
    public static final float DEFAULT_SPT = 0.0F / 0.0F;
    public static final int DEFAULT_CONNECTOR_TYPE = 0;
    public static final int DEFAULT_BW_MODE = 0;
    public static final int DEFAULT_BW_PURE = 0;
    public static final int DEFAULT_BW_NORMAL = 0;
    public static final int DEFAULT_FORCE_DASH = 0;
    public static final int DEFAULT_OLE_ICON = 0;
    public static final int DEFAULT_OLE = 0;
    public static final int DEFAULT_PREFER_RELATIVE = 0;
    public static final int DEFAULT_CLIP_TO_WRAP = 0;
    public static final int DEFAULT_CLIP = 0;
    // Names of child elements (indices 0-24) and attributes (0 and 25-79), looked up by index.
    private static final com.aspose.slides.runtime.util.StringSwitchMap ELEMENT_NAMES = new com.aspose.slides.runtime.util.StringSwitchMap(new String[] { "path", "formulas", "handles", "fill", "stroke", "shadow", "textbox", "textpath", "imagedata", "skew", "extrusion", "callout", "lock", "clippath", "signatureline", "wrap", "anchorlock", "bordertop", "borderbottom", "borderleft", "borderright", "ClientData", "textdata", "recolorinfo", "complex", "id", "style", "href", "target", "class", "title", "alt", "coordsize", "coordorigin", "wrapcoords", "print", "o:spid", "o:oned", "o:regroupid", "o:doubleclicknotify", "o:button", "o:userhidden", "o:bullet", "o:hr", "o:hrstd", "o:hrnoshade", "o:hrpct", "o:hralign", "o:allowincell", "o:allowoverlap", "o:userdrawn", "o:bordertopcolor", "o:borderleftcolor", "o:borderbottomcolor", "o:borderrightcolor", "o:dgmlayout", "o:dgmnodekind", "o:dgmlayoutmru", "o:insetmode", "chromakey", "filled", "fillcolor", "opacity", "stroked", "strokecolor", "strokeweight", "insetpen", "o:spt", "o:connectortype", "o:bwmode", "o:bwpure", "o:bwnormal", "o:forcedash", "o:oleicon", "o:ole", "o:preferrelative", "o:cliptowrap", "o:clip", "adj", "o:master" });
    
    /**
     * Reads the shape at the reader's current element. Defaults go in first so that any attribute
     * absent from the input ends as 0 or NaN rather than null; readAttributes then overwrites what
     * is present. A self-closing element returns right after its attributes with an empty child
     * list. Otherwise the loop reads nodes until the closing node that carries the shape's own
     * name, dispatching each child element by its table index.
     */
    @Override
    protected void readElement(XmlReader reader)
    {
        // Only null fields are reset, so a value already set before reading survives when the
        // input lacks that attribute.
        if (print == null)
        {
            print = 0;
        }
        if (oned == null)
        {
            oned = 0;
        }
        if (regroupId == null)
        {
            regroupId = 0;
        }
        if (doubleClickNotify == null)
        {
            doubleClickNotify = 0;
        }
        if (button == null)
        {
            button = 0;
        }
        if (userHidden == null)
        {
            userHidden = 0;
        }
        if (bullet == null)
        {
            bullet = 0;
        }
        if (hr == null)
        {
            hr = 0;
        }
        if (hrStd == null)
        {
            hrStd = 0;
        }
        if (hrNoShade == null)
        {
            hrNoShade = 0;
        }
        // The two float attributes default to NaN rather than 0, because write treats NaN, not
        // zero, as absent for them.
        if (hrPct == null)
        {
            hrPct = Float.NaN;
        }
        if (hrAlign == null)
        {
            hrAlign = 0;
        }
        if (allowInCell == null)
        {
            allowInCell = 0;
        }
        if (allowOverlap == null)
        {
            allowOverlap = 0;
        }
        if (userDrawn == null)
        {
            userDrawn = 0;
        }
        if (dgmLayout == null)
        {
            dgmLayout = 0;
        }
        if (dgmNodeKind == null)
        {
            dgmNodeKind = 0;
        }
        if (dgmLayoutMru == null)
        {
            dgmLayoutMru = 0;
        }
        if (insetMode == null)
        {
            insetMode = 0;
        }
        if (filled == null)
        {
            filled = 0;
        }
        if (stroked == null)
        {
            stroked = 0;
        }
        if (insetPen == null)
        {
            insetPen = 0;
        }
        if (spt == null)
        {
            spt = Float.NaN;
        }
        if (connectorType == null)
        {
            connectorType = 0;
        }
        if (bwMode == null)
        {
            bwMode = 0;
        }
        if (bwPure == null)
        {
            bwPure = 0;
        }
        if (bwNormal == null)
        {
            bwNormal = 0;
        }
        if (forceDash == null)
        {
            forceDash = 0;
        }
        if (oleIcon == null)
        {
            oleIcon = 0;
        }
        if (ole == null)
        {
            ole = 0;
        }
        if (preferRelative == null)
        {
            preferRelative = 0;
        }
        if (clipToWrap == null)
        {
            clipToWrap = 0;
        }
        if (clip == null)
        {
            clip = 0;
        }
        // A list that already exists is kept and new children are appended, so reading twice into
        // one shape accumulates entries from both reads.
        if (children == null)
        {
            children = new List<VmlChild>();
        }
        // Captured before readAttributes, because while the reader sits on an attribute its name
        // is the attribute's name; the loop compares against this value to find the node that
        // closes the shape.
        String elementName = reader.getName();
        // readAttributes leaves the reader back on the element node, which the empty-element test
        // below relies on.
        readAttributes(reader);
        // A self-closing shape has no content and no closing node, so reading further would
        // consume the parent's nodes instead.
        if (reader.isEmptyElement())
            return;
        // Non-zero when the reader is already on the next node to process and is not advanced.
        int enter = 0;
        // Each pass either keeps the current node, when enter is non-zero and input is not
        // exhausted, or advances with read. The loop ends when read reports no more input or on a
        // node of type 15 whose name equals elementName. Example: after an unknown child is
        // skipped the reader already sits on the following node, so a second read here would lose
        // that node.
        while ((enter != 0 && !reader.isEof() || reader.read()) && (reader.getNodeType() != 15 || !com.aspose.slides.runtime.system.StringUtil.areEqual(reader.getName(), elementName)))
        {
            // Cleared at the top of each pass so that only the cases that set it again suppress
            // the next read.
            enter = 0;
            // Nodes of any type other than 1 are passed over without a table lookup.
            if (reader.getNodeType() != 1)
                continue;
            // The index of the child's name picks its constructor. Each typed element is built
            // from the reader positioned on that child and wrapped with its literal table name, so
            // write can route it back through the same index.
            switch (ELEMENT_NAMES.indexOf(reader.getName()))
            {
                case 0:
                    PathElement pathElement = new PathElement(reader);
                    children.addItem(new VmlChild("path", pathElement));
                    break;
                case 1:
                    FormulasElement formulasElement = new FormulasElement(reader);
                    children.addItem(new VmlChild("formulas", formulasElement));
                    break;
                case 2:
                    HandlesElement handlesElement = new HandlesElement(reader);
                    children.addItem(new VmlChild("handles", handlesElement));
                    break;
                case 3:
                    FillElement fillElement = new FillElement(reader);
                    children.addItem(new VmlChild("fill", fillElement));
                    break;
                case 4:
                    StrokeElement strokeElement = new StrokeElement(reader);
                    children.addItem(new VmlChild("stroke", strokeElement));
                    break;
                case 5:
                    ShadowElement shadowElement = new ShadowElement(reader);
                    children.addItem(new VmlChild("shadow", shadowElement));
                    break;
                case 6:
                    TextboxElement textboxElement = new TextboxElement(reader);
                    children.addItem(new VmlChild("textbox", textboxElement));
                    // Set after the textbox constructor so the next pass works on the node that
                    // constructor leaves the reader on instead of reading past it.
                    enter = 1;
                    break;
                case 7:
                    TextpathElement textpathElement = new TextpathElement(reader);
                    children.addItem(new VmlChild("textpath", textpathElement));
                    break;
                case 8:
                    ImageDataElement imageDataElement = new ImageDataElement(reader);
                    children.addItem(new VmlChild("imagedata", imageDataElement));
                    break;
                case 9:
                    SkewElement skewElement = new SkewElement(reader);
                    children.addItem(new VmlChild("skew", skewElement));
                    break;
                case 10:
                    ExtrusionElement extrusionElement = new ExtrusionElement(reader);
                    children.addItem(new VmlChild("extrusion", extrusionElement));
                    break;
                case 11:
                    CalloutElement calloutElement = new CalloutElement(reader);
                    children.addItem(new VmlChild("callout", calloutElement));
                    break;
                case 12:
                    LockElement lockElement = new LockElement(reader);
                    children.addItem(new VmlChild("lock", lockElement));
                    break;
                case 13:
                    ClipPathElement clipPathElement = new ClipPathElement(reader);
                    children.addItem(new VmlChild("clippath", clipPathElement));
                    break;
                case 14:
                    SignatureLineElement signatureLineElement = new SignatureLineElement(reader);
                    children.addItem(new VmlChild("signatureline", signatureLineElement));
                    break;
                case 15:
                    VmlWrap vmlWrap = new VmlWrap(reader);
                    children.addItem(new VmlChild("wrap", vmlWrap));
                    break;
                case 16:
                    AnchorLockElement anchorLockElement = new AnchorLockElement(reader);
                    children.addItem(new VmlChild("anchorlock", anchorLockElement));
                    break;
                case 17:
                    // The four border cases build the same BorderElement type; only the name
                    // stored in VmlChild tells the sides apart later on write.
                    BorderElement borderTopElement = new BorderElement(reader);
                    children.addItem(new VmlChild("bordertop", borderTopElement));
                    break;
                case 18:
                    BorderElement borderBottomElement = new BorderElement(reader);
                    children.addItem(new VmlChild("borderbottom", borderBottomElement));
                    break;
                case 19:
                    BorderElement borderLeftElement = new BorderElement(reader);
                    children.addItem(new VmlChild("borderleft", borderLeftElement));
                    break;
                case 20:
                    BorderElement borderRightElement = new BorderElement(reader);
                    children.addItem(new VmlChild("borderright", borderRightElement));
                    break;
                case 21:
                    ClientDataElement clientDataElement = new ClientDataElement(reader);
                    children.addItem(new VmlChild("ClientData", clientDataElement));
                    // As with textbox, the next pass uses the node the ClientData constructor
                    // leaves the reader on rather than reading again.
                    enter = 1;
                    break;
                case 22:
                    TextDataElement textDataElement = new TextDataElement(reader);
                    children.addItem(new VmlChild("textdata", textDataElement));
                    break;
                case 23:
                    RecolorInfoElement recolorInfoElement = new RecolorInfoElement(reader);
                    children.addItem(new VmlChild("recolorinfo", recolorInfoElement));
                    break;
                case 24:
                    // Not added to children; a second complex child in the input replaces the
                    // first one.
                    complex = new VmlComplex(reader);
                    break;
                default:
                    // Unknown names, and names that map to attribute indices, are skipped whole.
                    // skip already moves the reader past the element, so enter stops the loop from
                    // reading once more.
                    reader.skip();
                    enter = 1;
                    break;
            }
        }
    }
    
    /**
     * Walks every attribute of the current element and stores those whose name maps to an
     * attribute index, or to index 0 for path. Flag-like values go through their parse helpers to
     * ints, numbers through XmlConvert or parseDouble, and text values are kept verbatim.
     * Attribute names with no matching case are ignored.
     */
    private void readAttributes(XmlReader reader)
    {
        while (reader.moveToNextAttribute())
        {
            // Namespace declarations carry the xmlns prefix and are not stored, so write produces
            // its own declarations instead of echoing the input's.
            if ("xmlns".equals(reader.getPrefix()))
                continue;
            // Example: an attribute o:spid gives index 36 and lands in spid; an attribute named
            // path gives 0 and lands in the path field, not in a child.
            switch (ELEMENT_NAMES.indexOf(getAttributeName(reader)))
            {
                case 0:
                    path = reader.getValue();
                    break;
                case 25:
                    id = reader.getValue();
                    break;
                case 26:
                    style = reader.getValue();
                    break;
                case 27:
                    href = reader.getValue();
                    break;
                case 28:
                    target = reader.getValue();
                    break;
                case 29:
                    cssClass = reader.getValue();
                    break;
                case 30:
                    title = reader.getValue();
                    break;
                case 31:
                    alt = reader.getValue();
                    break;
                case 32:
                    coordSize = reader.getValue();
                    break;
                case 33:
                    coordOrigin = reader.getValue();
                    break;
                case 34:
                    wrapCoords = reader.getValue();
                    break;
                case 35:
                    // print, filled, stroked and insetpen go through VmlBoolean while the o: flags
                    // go through OfficeBoolean; write formats each field with the same helper it
                    // was parsed with, so the two kinds stay apart.
                    print = VmlBoolean.parse(reader.getValue());
                    break;
                case 36:
                    spid = reader.getValue();
                    break;
                case 37:
                    oned = OfficeBoolean.parse(reader.getValue());
                    break;
                case 38:
                    // Integer attributes convert through XmlConvert. A parsed 0 cannot be told
                    // apart from an absent attribute, so write drops it: o:regroupid="0" is read
                    // as 0 and not written back.
                    regroupId = com.aspose.slides.runtime.system.xml.XmlConvert.toInt(reader.getValue());
                    break;
                case 39:
                    doubleClickNotify = OfficeBoolean.parse(reader.getValue());
                    break;
                case 40:
                    button = OfficeBoolean.parse(reader.getValue());
                    break;
                case 41:
                    userHidden = OfficeBoolean.parse(reader.getValue());
                    break;
                case 42:
                    bullet = OfficeBoolean.parse(reader.getValue());
                    break;
                case 43:
                    hr = OfficeBoolean.parse(reader.getValue());
                    break;
                case 44:
                    hrStd = OfficeBoolean.parse(reader.getValue());
                    break;
                case 45:
                    hrNoShade = OfficeBoolean.parse(reader.getValue());
                    break;
                case 46:
                    // Narrowed from double to float, so a value beyond the float range becomes
                    // infinity, which is not NaN and is therefore written back.
                    hrPct = (float)parseDouble(reader.getValue());
                    break;
                case 47:
                    hrAlign = HrAlign.parse(reader.getValue());
                    break;
                case 48:
                    allowInCell = OfficeBoolean.parse(reader.getValue());
                    break;
                case 49:
                    allowOverlap = OfficeBoolean.parse(reader.getValue());
                    break;
                case 50:
                    userDrawn = OfficeBoolean.parse(reader.getValue());
                    break;
                case 51:
                    borderTopColor = reader.getValue();
                    break;
                case 52:
                    borderLeftColor = reader.getValue();
                    break;
                case 53:
                    borderBottomColor = reader.getValue();
                    break;
                case 54:
                    borderRightColor = reader.getValue();
                    break;
                case 55:
                    dgmLayout = com.aspose.slides.runtime.system.xml.XmlConvert.toInt(reader.getValue());
                    break;
                case 56:
                    dgmNodeKind = com.aspose.slides.runtime.system.xml.XmlConvert.toInt(reader.getValue());
                    break;
                case 57:
                    dgmLayoutMru = com.aspose.slides.runtime.system.xml.XmlConvert.toInt(reader.getValue());
                    break;
                case 58:
                    insetMode = InsetMode.parse(reader.getValue());
                    break;
                case 59:
                    chromaKey = reader.getValue();
                    break;
                case 60:
                    filled = VmlBoolean.parse(reader.getValue());
                    break;
                case 61:
                    fillColor = reader.getValue();
                    break;
                case 62:
                    opacity = reader.getValue();
                    break;
                case 63:
                    stroked = VmlBoolean.parse(reader.getValue());
                    break;
                case 64:
                    strokeColor = reader.getValue();
                    break;
                case 65:
                    strokeWeight = reader.getValue();
                    break;
                case 66:
                    insetPen = VmlBoolean.parse(reader.getValue());
                    break;
                case 67:
                    spt = (float)parseDouble(reader.getValue());
                    break;
                case 68:
                    connectorType = ConnectorType.parse(reader.getValue());
                    break;
                case 69:
                    // bwMode, bwPure and bwNormal share the BlackWhiteMode parser here and its
                    // formatter in write.
                    bwMode = BlackWhiteMode.parse(reader.getValue());
                    break;
                case 70:
                    bwPure = BlackWhiteMode.parse(reader.getValue());
                    break;
                case 71:
                    bwNormal = BlackWhiteMode.parse(reader.getValue());
                    break;
                case 72:
                    forceDash = OfficeBoolean.parse(reader.getValue());
                    break;
                case 73:
                    oleIcon = OfficeBoolean.parse(reader.getValue());
                    break;
                case 74:
                    ole = OleValue.parse(reader.getValue());
                    break;
                case 75:
                    preferRelative = OfficeBoolean.parse(reader.getValue());
                    break;
                case 76:
                    clipToWrap = OfficeBoolean.parse(reader.getValue());
                    break;
                case 77:
                    clip = OfficeBoolean.parse(reader.getValue());
                    break;
                case 78:
                    adj = reader.getValue();
                    break;
                case 79:
                    master = reader.getValue();
                    break;
            }
        }
        // Returns the reader from its last attribute to the element node; without this,
        // isEmptyElement and the following read would act on the attribute.
        reader.moveToElement();
    }
    
    
    /**
     * The base constructor receives the reader; the writer handler is attached only after it
     * returns. complex is not created here, so it stays null unless readElement stores one.
     */
    public VmlShape(XmlReader reader)
    {
        super(reader);
        initHandlers();
    }
    
    /**
     * Unlike the reader constructor this one creates an empty VmlComplex, so writing such a shape
     * emits an o:complex element. Attribute fields stay null until set or until write fills in
     * their defaults.
     */
    public VmlShape()
    {
        initHandlers();
        complex = new VmlComplex();
    }
    
    /**
     * Shared by both constructors so that every shape gets its own VmlShapeWriter bound to it.
     */
    private void initHandlers()
    {
        shapeWriter = new VmlShapeWriter(this);
    }
    
    /**
     * Emits the shape as an element named localName in the VML namespace. Steps run in order:
     * default the null fields, open the element, declare namespaces, write attributes, write
     * children in list order, write complex, close. Each attribute is written only when its field
     * differs from its default, so an absent attribute and a default-valued one produce the same
     * output.
     */
    @Override
    public void write(String prefix, com.aspose.slides.runtime.system.xml.XmlWriter writer, String localName)
    {
        // Same null defaulting as readElement; the != 0 comparisons below unbox these wrappers, so
        // a null left here would throw NullPointerException. The defaults remain in the fields
        // after write returns.
        if (print == null)
        {
            print = 0;
        }
        if (oned == null)
        {
            oned = 0;
        }
        if (regroupId == null)
        {
            regroupId = 0;
        }
        if (doubleClickNotify == null)
        {
            doubleClickNotify = 0;
        }
        if (button == null)
        {
            button = 0;
        }
        if (userHidden == null)
        {
            userHidden = 0;
        }
        if (bullet == null)
        {
            bullet = 0;
        }
        if (hr == null)
        {
            hr = 0;
        }
        if (hrStd == null)
        {
            hrStd = 0;
        }
        if (hrNoShade == null)
        {
            hrNoShade = 0;
        }
        if (!com.aspose.slides.runtime.system.FloatUtil.hasValue(hrPct))
        {
            hrPct = Float.NaN;
        }
        if (hrAlign == null)
        {
            hrAlign = 0;
        }
        if (allowInCell == null)
        {
            allowInCell = 0;
        }
        if (allowOverlap == null)
        {
            allowOverlap = 0;
        }
        if (userDrawn == null)
        {
            userDrawn = 0;
        }
        if (dgmLayout == null)
        {
            dgmLayout = 0;
        }
        if (dgmNodeKind == null)
        {
            dgmNodeKind = 0;
        }
        if (dgmLayoutMru == null)
        {
            dgmLayoutMru = 0;
        }
        if (insetMode == null)
        {
            insetMode = 0;
        }
        if (filled == null)
        {
            filled = 0;
        }
        if (stroked == null)
        {
            stroked = 0;
        }
        if (insetPen == null)
        {
            insetPen = 0;
        }
        if (!com.aspose.slides.runtime.system.FloatUtil.hasValue(spt))
        {
            spt = Float.NaN;
        }
        if (connectorType == null)
        {
            connectorType = 0;
        }
        if (bwMode == null)
        {
            bwMode = 0;
        }
        if (bwPure == null)
        {
            bwPure = 0;
        }
        if (bwNormal == null)
        {
            bwNormal = 0;
        }
        if (forceDash == null)
        {
            forceDash = 0;
        }
        if (oleIcon == null)
        {
            oleIcon = 0;
        }
        if (ole == null)
        {
            ole = 0;
        }
        if (preferRelative == null)
        {
            preferRelative = 0;
        }
        if (clipToWrap == null)
        {
            clipToWrap = 0;
        }
        if (clip == null)
        {
            clip = 0;
        }
        if (children == null)
        {
            children = new List<VmlChild>();
        }
        // The element is always opened with prefix v in the VML namespace.
        writer.writeStartElement("v", localName, "urn:schemas-microsoft-com:vml");
        // Each of the five namespaces is declared only when lookupPrefix finds no prefix already
        // in scope, and then under a fixed prefix: o, r, wvml, x or ppt. These fixed prefixes are
        // the ones the literal attribute names and the child writers below use.
        String officePrefix = writer.lookupPrefix("urn:schemas-microsoft-com:office:office");
        if (officePrefix == null)
        {
            writer.writePrefixedAttribute("xmlns", "o", null, "urn:schemas-microsoft-com:office:office");
        }
        String relationshipsPrefix = writer.lookupPrefix("http://schemas.openxmlformats.org/officeDocument/2006/relationships");
        if (relationshipsPrefix == null)
        {
            writer.writePrefixedAttribute("xmlns", "r", null, "http://schemas.openxmlformats.org/officeDocument/2006/relationships");
        }
        String wordPrefix = writer.lookupPrefix("urn:schemas-microsoft-com:office:word");
        if (wordPrefix == null)
        {
            writer.writePrefixedAttribute("xmlns", "wvml", null, "urn:schemas-microsoft-com:office:word");
        }
        String excelPrefix = writer.lookupPrefix("urn:schemas-microsoft-com:office:excel");
        if (excelPrefix == null)
        {
            writer.writePrefixedAttribute("xmlns", "x", null, "urn:schemas-microsoft-com:office:excel");
        }
        String powerPointPrefix = writer.lookupPrefix("urn:schemas-microsoft-com:office:powerpoint");
        if (powerPointPrefix == null)
        {
            writer.writePrefixedAttribute("xmlns", "ppt", null, "urn:schemas-microsoft-com:office:powerpoint");
        }
        // String attributes are written verbatim whenever non-null, in this fixed order, which
        // need not match the input order.
        if (id != null)
        {
            writer.writeAttribute("id", id);
        }
        if (style != null)
        {
            writer.writeAttribute("style", style);
        }
        if (href != null)
        {
            writer.writeAttribute("href", href);
        }
        if (target != null)
        {
            writer.writeAttribute("target", target);
        }
        if (cssClass != null)
        {
            writer.writeAttribute("class", cssClass);
        }
        if (title != null)
        {
            writer.writeAttribute("title", title);
        }
        if (alt != null)
        {
            writer.writeAttribute("alt", alt);
        }
        if (coordSize != null)
        {
            writer.writeAttribute("coordsize", coordSize);
        }
        if (coordOrigin != null)
        {
            writer.writeAttribute("coordorigin", coordOrigin);
        }
        if (wrapCoords != null)
        {
            writer.writeAttribute("wrapcoords", wrapCoords);
        }
        // Example: print absent on input stays 0 and is omitted; print set to a non-zero value is
        // formatted back with VmlBoolean.
        if (print != 0)
        {
            writer.writeAttribute("print", VmlBoolean.format(print));
        }
        if (spid != null)
        {
            writer.writeAttribute("o:spid", spid);
        }
        if (oned != 0)
        {
            writer.writeAttribute("o:oned", OfficeBoolean.format(oned));
        }
        // Written as a decimal integer through XmlConvert; negative ids are written too, since
        // only 0 is skipped.
        if (regroupId != 0)
        {
            writer.writeAttribute("o:regroupid", com.aspose.slides.runtime.system.xml.XmlConvert.formatInt(regroupId.intValue()));
        }
        if (doubleClickNotify != 0)
        {
            writer.writeAttribute("o:doubleclicknotify", OfficeBoolean.format(doubleClickNotify));
        }
        if (button != 0)
        {
            writer.writeAttribute("o:button", OfficeBoolean.format(button));
        }
        if (userHidden != 0)
        {
            writer.writeAttribute("o:userhidden", OfficeBoolean.format(userHidden));
        }
        if (bullet != 0)
        {
            writer.writeAttribute("o:bullet", OfficeBoolean.format(bullet));
        }
        if (hr != 0)
        {
            writer.writeAttribute("o:hr", OfficeBoolean.format(hr));
        }
        if (hrStd != 0)
        {
            writer.writeAttribute("o:hrstd", OfficeBoolean.format(hrStd));
        }
        if (hrNoShade != 0)
        {
            writer.writeAttribute("o:hrnoshade", OfficeBoolean.format(hrNoShade));
        }
        // NaN is the unset marker for hrPct, so any other value, including 0, is written: a stored
        // 50.0 gives o:hrpct formatted by XmlConvert.
        if (!Float.isNaN(hrPct))
        {
            writer.writeAttribute("o:hrpct", com.aspose.slides.runtime.system.xml.XmlConvert.formatFloat(hrPct));
        }
        if (hrAlign != 0)
        {
            writer.writeAttribute("o:hralign", HrAlign.format(hrAlign));
        }
        if (allowInCell != 0)
        {
            writer.writeAttribute("o:allowincell", OfficeBoolean.format(allowInCell));
        }
        if (allowOverlap != 0)
        {
            writer.writeAttribute("o:allowoverlap", OfficeBoolean.format(allowOverlap));
        }
        if (userDrawn != 0)
        {
            writer.writeAttribute("o:userdrawn", OfficeBoolean.format(userDrawn));
        }
        if (borderTopColor != null)
        {
            writer.writeAttribute("o:bordertopcolor", borderTopColor);
        }
        if (borderLeftColor != null)
        {
            writer.writeAttribute("o:borderleftcolor", borderLeftColor);
        }
        if (borderBottomColor != null)
        {
            writer.writeAttribute("o:borderbottomcolor", borderBottomColor);
        }
        if (borderRightColor != null)
        {
            writer.writeAttribute("o:borderrightcolor", borderRightColor);
        }
        if (dgmLayout != 0)
        {
            writer.writeAttribute("o:dgmlayout", com.aspose.slides.runtime.system.xml.XmlConvert.formatInt(dgmLayout.intValue()));
        }
        if (dgmNodeKind != 0)
        {
            writer.writeAttribute("o:dgmnodekind", com.aspose.slides.runtime.system.xml.XmlConvert.formatInt(dgmNodeKind.intValue()));
        }
        if (dgmLayoutMru != 0)
        {
            writer.writeAttribute("o:dgmlayoutmru", com.aspose.slides.runtime.system.xml.XmlConvert.formatInt(dgmLayoutMru.intValue()));
        }
        if (insetMode != 0)
        {
            writer.writeAttribute("o:insetmode", InsetMode.format(insetMode));
        }
        if (chromaKey != null)
        {
            writer.writeAttribute("chromakey", chromaKey);
        }
        if (filled != 0)
        {
            writer.writeAttribute("filled", VmlBoolean.format(filled));
        }
        if (fillColor != null)
        {
            writer.writeAttribute("fillcolor", fillColor);
        }
        if (opacity != null)
        {
            writer.writeAttribute("opacity", opacity);
        }
        if (stroked != 0)
        {
            writer.writeAttribute("stroked", VmlBoolean.format(stroked));
        }
        if (strokeColor != null)
        {
            writer.writeAttribute("strokecolor", strokeColor);
        }
        if (strokeWeight != null)
        {
            writer.writeAttribute("strokeweight", strokeWeight);
        }
        if (insetPen != 0)
        {
            writer.writeAttribute("insetpen", VmlBoolean.format(insetPen));
        }
        // Same NaN rule as hrPct: spt is written for every stored value except NaN.
        if (!Float.isNaN(spt))
        {
            writer.writeAttribute("o:spt", com.aspose.slides.runtime.system.xml.XmlConvert.formatFloat(spt));
        }
        if (connectorType != 0)
        {
            writer.writeAttribute("o:connectortype", ConnectorType.format(connectorType));
        }
        if (bwMode != 0)
        {
            writer.writeAttribute("o:bwmode", BlackWhiteMode.format(bwMode));
        }
        if (bwPure != 0)
        {
            writer.writeAttribute("o:bwpure", BlackWhiteMode.format(bwPure));
        }
        if (bwNormal != 0)
        {
            writer.writeAttribute("o:bwnormal", BlackWhiteMode.format(bwNormal));
        }
        if (forceDash != 0)
        {
            writer.writeAttribute("o:forcedash", OfficeBoolean.format(forceDash));
        }
        if (oleIcon != 0)
        {
            writer.writeAttribute("o:oleicon", OfficeBoolean.format(oleIcon));
        }
        if (ole != 0)
        {
            writer.writeAttribute("o:ole", OleValue.format(ole));
        }
        if (preferRelative != 0)
        {
            writer.writeAttribute("o:preferrelative", OfficeBoolean.format(preferRelative));
        }
        if (clipToWrap != 0)
        {
            writer.writeAttribute("o:cliptowrap", OfficeBoolean.format(clipToWrap));
        }
        if (clip != 0)
        {
            writer.writeAttribute("o:clip", OfficeBoolean.format(clip));
        }
        if (adj != null)
        {
            writer.writeAttribute("adj", adj);
        }
        // path is written near the end although it is table index 0; only its value, not its
        // position among the attributes, is kept.
        if (path != null)
        {
            writer.writeAttribute("path", path);
        }
        if (master != null)
        {
            writer.writeAttribute("o:master", master);
        }
        // The defaulting above has already ensured the list exists; entries go out in insertion
        // order.
        if (children != null)
        {
            Iterator<VmlChild> it = children.iterator();
            while (it.hasNext())
            {
                VmlChild next = it.next();
                // The table index of each child's stored name decides both the cast and the
                // prefix: v for indices 0 to 8, o for 9 to 14, wvml for 15 to 20, x for
                // ClientData, ppt for textdata and recolorinfo. An entry named complex or not in
                // the table matches no case and is not written. The stored element must be of the
                // type its name implies, or the cast throws ClassCastException.
                switch (ELEMENT_NAMES.indexOf(next.getName()))
                {
                    case 0:
                        ((PathElement)next.getElement()).write("v", writer, next.getName());
                        break;
                    case 1:
                        ((FormulasElement)next.getElement()).write("v", writer, next.getName());
                        break;
                    case 2:
                        ((HandlesElement)next.getElement()).write("v", writer, next.getName());
                        break;
                    case 3:
                        ((FillElement)next.getElement()).write("v", writer, next.getName());
                        break;
                    case 4:
                        ((StrokeElement)next.getElement()).write("v", writer, next.getName());
                        break;
                    case 5:
                        ((ShadowElement)next.getElement()).write("v", writer, next.getName());
                        break;
                    case 6:
                        ((TextboxElement)next.getElement()).write("v", writer, next.getName());
                        break;
                    case 7:
                        ((TextpathElement)next.getElement()).write("v", writer, next.getName());
                        break;
                    case 8:
                        ((ImageDataElement)next.getElement()).write("v", writer, next.getName());
                        break;
                    case 9:
                        ((SkewElement)next.getElement()).write("o", writer, next.getName());
                        break;
                    case 10:
                        ((ExtrusionElement)next.getElement()).write("o", writer, next.getName());
                        break;
                    case 11:
                        ((CalloutElement)next.getElement()).write("o", writer, next.getName());
                        break;
                    case 12:
                        ((LockElement)next.getElement()).write("o", writer, next.getName());
                        break;
                    case 13:
                        ((ClipPathElement)next.getElement()).write("o", writer, next.getName());
                        break;
                    case 14:
                        ((SignatureLineElement)next.getElement()).write("o", writer, next.getName());
                        break;
                    case 15:
                        ((VmlWrap)next.getElement()).write("wvml", writer, next.getName());
                        break;
                    case 16:
                        ((AnchorLockElement)next.getElement()).write("wvml", writer, next.getName());
                        break;
                    // All four border names share BorderElement; the stored name is passed as the
                    // local name, so each side is written under its own element name.
                    case 17:
                    case 18:
                    case 19:
                    case 20:
                        ((BorderElement)next.getElement()).write("wvml", writer, next.getName());
                        break;
                    case 21:
                        ((ClientDataElement)next.getElement()).write("x", writer, next.getName());
                        break;
                    case 22:
                        ((TextDataElement)next.getElement()).write("ppt", writer, next.getName());
                        break;
                    case 23:
                        ((RecolorInfoElement)next.getElement()).write("ppt", writer, next.getName());
                        break;
                }
            }
        }
        // Written after every child, so the complex element is always the last content of the
        // shape.
        if (complex != null)
        {
            complex.write("o", writer, "complex");
        }
        writer.writeEndElement();
    }
    
    /**
     * Creates an empty typed element for a table name, appends it, and returns the wrapper so the
     * caller can fill it in. Only indices 0 to 23 are accepted; complex, attribute names and
     * unknown names throw with the name in the message. Example: createChild("bordertop") appends
     * a VmlChild named bordertop around a new BorderElement, which write later emits under prefix
     * wvml.
     */
    final VmlChild createChild(String name)
    {
        // Creates the list on first use, so this method also works on a shape built with the
        // no-argument constructor.
        if (children == null)
        {
            children = new List<VmlChild>();
        }
        VmlChild vmlChild;
        switch (ELEMENT_NAMES.indexOf(name))
        {
            case 0:
                vmlChild = new VmlChild("path", new PathElement());
                break;
            case 1:
                vmlChild = new VmlChild("formulas", new FormulasElement());
                break;
            case 2:
                vmlChild = new VmlChild("handles", new HandlesElement());
                break;
            case 3:
                vmlChild = new VmlChild("fill", new FillElement());
                break;
            case 4:
                vmlChild = new VmlChild("stroke", new StrokeElement());
                break;
            case 5:
                vmlChild = new VmlChild("shadow", new ShadowElement());
                break;
            case 6:
                vmlChild = new VmlChild("textbox", new TextboxElement());
                break;
            case 7:
                vmlChild = new VmlChild("textpath", new TextpathElement());
                break;
            case 8:
                vmlChild = new VmlChild("imagedata", new ImageDataElement());
                break;
            case 9:
                vmlChild = new VmlChild("skew", new SkewElement());
                break;
            case 10:
                vmlChild = new VmlChild("extrusion", new ExtrusionElement());
                break;
            case 11:
                vmlChild = new VmlChild("callout", new CalloutElement());
                break;
            case 12:
                vmlChild = new VmlChild("lock", new LockElement());
                break;
            case 13:
                vmlChild = new VmlChild("clippath", new ClipPathElement());
                break;
            case 14:
                vmlChild = new VmlChild("signatureline", new SignatureLineElement());
                break;
            case 15:
                vmlChild = new VmlChild("wrap", new VmlWrap());
                break;
            case 16:
                vmlChild = new VmlChild("anchorlock", new AnchorLockElement());
                break;
            case 17:
                vmlChild = new VmlChild("bordertop", new BorderElement());
                break;
            case 18:
                vmlChild = new VmlChild("borderbottom", new BorderElement());
                break;
            case 19:
                vmlChild = new VmlChild("borderleft", new BorderElement());
                break;
            case 20:
                vmlChild = new VmlChild("borderright", new BorderElement());
                break;
            case 21:
                vmlChild = new VmlChild("ClientData", new ClientDataElement());
                break;
            case 22:
                vmlChild = new VmlChild("textdata", new TextDataElement());
                break;
            case 23:
                vmlChild = new VmlChild("recolorinfo", new RecolorInfoElement());
                break;
            default:
                throw new com.aspose.slides.runtime.system.ShapeOwnershipException(com.aspose.slides.runtime.system.StringUtil.concat("Wrong element: ", name));
        }
        // Appended at the end, so the new child is written after those already present; repeated
        // names are allowed and each copy is written.
        children.addItem(vmlChild);
        return vmlChild;
    }
    
    /**
     * Appends without checking the name or the element type. write later casts the element by the
     * table index of its name, so the two must agree, and a name outside indices 0 to 23 is
     * silently left out of the output.
     */
    public void addChild(VmlChild vmlChild)
    {
        children.addItem(vmlChild);
    }
    
    public String getId()
    {
        return id;
    }
    
    public void setId(String id)
    {
        this.id = id;
    }
    
    public String getStyle()
    {
        return style;
    }
    
    public void setStyle(String style)
    {
        this.style = style;
    }
    
    public String getHref()
    {
        return href;
    }
    
    public void setHref(String href)
    {
        this.href = href;
    }
    
    public String getTarget()
    {
        return target;
    }
    
    public void setTarget(String target)
    {
        this.target = target;
    }
    
    public String getCssClass()
    {
        return cssClass;
    }
    
    public void setCssClass(String cssClass)
    {
        this.cssClass = cssClass;
    }
    
    public String getTitle()
    {
        return title;
    }
    
    public void setTitle(String title)
    {
        this.title = title;
    }
    
    public String getAlt()
    {
        return alt;
    }
    
    public void setAlt(String alt)
    {
        this.alt = alt;
    }
    
    public String getCoordSize()
    {
        return coordSize;
    }
    
    public void setCoordSize(String coordSize)
    {
        this.coordSize = coordSize;
    }
    
    public String getCoordOrigin()
    {
        return coordOrigin;
    }
    
    public void setCoordOrigin(String coordOrigin)
    {
        this.coordOrigin = coordOrigin;
    }
    
    public String getWrapCoords()
    {
        return wrapCoords;
    }
    
    public void setWrapCoords(String wrapCoords)
    {
        this.wrapCoords = wrapCoords;
    }
    
    /**
     * Unboxes the stored wrapper; 0 is both the default and the value write treats as absent.
     */
    public int getPrint()
    {
        return print.intValue();
    }
    
    /**
     * Storing 0 makes write omit the print attribute; any other value is formatted with
     * VmlBoolean.
     */
    public void setPrint(int print)
    {
        this.print = Integer.valueOf(print);
    }
    
    public String getSpid()
    {
        return spid;
    }
    
    public void setSpid(String spid)
    {
        this.spid = spid;
    }
    
    public int getOned()
    {
        return oned.intValue();
    }
    
    public void setOned(int oned)
    {
        this.oned = Integer.valueOf(oned);
    }
    
    public int getRegroupId()
    {
        return regroupId.intValue();
    }
    
    /**
     * A regroup id of 0 is not written; other values go out as decimal integers.
     */
    public void setRegroupId(int regroupId)
    {
        this.regroupId = Integer.valueOf(regroupId);
    }
    
    public int getDoubleClickNotify()
    {
        return doubleClickNotify.intValue();
    }
    
    public void setDoubleClickNotify(int doubleClickNotify)
    {
        this.doubleClickNotify = Integer.valueOf(doubleClickNotify);
    }
    
    public int getButton()
    {
        return button.intValue();
    }
    
    public void setButton(int button)
    {
        this.button = Integer.valueOf(button);
    }
    
    public int getUserHidden()
    {
        return userHidden.intValue();
    }
    
    public void setUserHidden(int userHidden)
    {
        this.userHidden = Integer.valueOf(userHidden);
    }
    
    public int getBullet()
    {
        return bullet.intValue();
    }
    
    public void setBullet(int bullet)
    {
        this.bullet = Integer.valueOf(bullet);
    }
    
    public int getHr()
    {
        return hr.intValue();
    }
    
    public void setHr(int hr)
    {
        this.hr = Integer.valueOf(hr);
    }
    
    public int getHrStd()
    {
        return hrStd.intValue();
    }
    
    public void setHrStd(int hrStd)
    {
        this.hrStd = Integer.valueOf(hrStd);
    }
    
    public int getHrNoShade()
    {
        return hrNoShade.intValue();
    }
    
    public void setHrNoShade(int hrNoShade)
    {
        this.hrNoShade = Integer.valueOf(hrNoShade);
    }
    
    /**
     * After defaulting, NaN here means the attribute was absent.
     */
    public float getHrPct()
    {
        return hrPct.floatValue();
    }
    
    /**
     * Passing NaN clears the attribute as far as write is concerned; every other float, including
     * 0, is written.
     */
    public void setHrPct(float hrPct)
    {
        this.hrPct = Float.valueOf(hrPct);
    }
    
    public int getHrAlign()
    {
        return hrAlign.intValue();
    }
    
    public void setHrAlign(int hrAlign)
    {
        this.hrAlign = Integer.valueOf(hrAlign);
    }
    
    public int getAllowInCell()
    {
        return allowInCell.intValue();
    }
    
    public void setAllowInCell(int allowInCell)
    {
        this.allowInCell = Integer.valueOf(allowInCell);
    }
    
    public int getAllowOverlap()
    {
        return allowOverlap.intValue();
    }
    
    public void setAllowOverlap(int allowOverlap)
    {
        this.allowOverlap = Integer.valueOf(allowOverlap);
    }
    
    public int getUserDrawn()
    {
        return userDrawn.intValue();
    }
    
    public void setUserDrawn(int userDrawn)
    {
        this.userDrawn = Integer.valueOf(userDrawn);
    }
    
    /**
     * These colour strings are written as o: attributes verbatim and are independent of the
     * bordertop, borderleft, borderbottom and borderright child elements.
     */
    public String getBorderTopColor()
    {
        return borderTopColor;
    }
    
    public void setBorderTopColor(String borderTopColor)
    {
        this.borderTopColor = borderTopColor;
    }
    
    public String getBorderLeftColor()
    {
        return borderLeftColor;
    }
    
    public void setBorderLeftColor(String borderLeftColor)
    {
        this.borderLeftColor = borderLeftColor;
    }
    
    public String getBorderBottomColor()
    {
        return borderBottomColor;
    }
    
    public void setBorderBottomColor(String borderBottomColor)
    {
        this.borderBottomColor = borderBottomColor;
    }
    
    public String getBorderRightColor()
    {
        return borderRightColor;
    }
    
    public void setBorderRightColor(String borderRightColor)
    {
        this.borderRightColor = borderRightColor;
    }
    
    public int getDgmLayout()
    {
        return dgmLayout.intValue();
    }
    
    public void setDgmLayout(int dgmLayout)
    {
        this.dgmLayout = Integer.valueOf(dgmLayout);
    }
    
    public int getDgmNodeKind()
    {
        return dgmNodeKind.intValue();
    }
    
    public void setDgmNodeKind(int dgmNodeKind)
    {
        this.dgmNodeKind = Integer.valueOf(dgmNodeKind);
    }
    
    public int getDgmLayoutMru()
    {
        return dgmLayoutMru.intValue();
    }
    
    public void setDgmLayoutMru(int dgmLayoutMru)
    {
        this.dgmLayoutMru = Integer.valueOf(dgmLayoutMru);
    }
    
    public int getInsetMode()
    {
        return insetMode.intValue();
    }
    
    public void setInsetMode(int insetMode)
    {
        this.insetMode = Integer.valueOf(insetMode);
    }
    
    public String getChromaKey()
    {
        return chromaKey;
    }
    
    public void setChromaKey(String chromaKey)
    {
        this.chromaKey = chromaKey;
    }
    
    public int getFilled()
    {
        return filled.intValue();
    }
    
    public void setFilled(int filled)
    {
        this.filled = Integer.valueOf(filled);
    }
    
    public String getFillColor()
    {
        return fillColor;
    }
    
    public void setFillColor(String fillColor)
    {
        this.fillColor = fillColor;
    }
    
    public String getOpacity()
    {
        return opacity;
    }
    
    /**
     * Stored and written as raw text; no parsing or range check is applied to it here.
     */
    public void setOpacity(String opacity)
    {
        this.opacity = opacity;
    }
    
    public int getStroked()
    {
        return stroked.intValue();
    }
    
    public void setStroked(int stroked)
    {
        this.stroked = Integer.valueOf(stroked);
    }
    
    public String getStrokeColor()
    {
        return strokeColor;
    }
    
    public void setStrokeColor(String strokeColor)
    {
        this.strokeColor = strokeColor;
    }
    
    public String getStrokeWeight()
    {
        return strokeWeight;
    }
    
    public void setStrokeWeight(String strokeWeight)
    {
        this.strokeWeight = strokeWeight;
    }
    
    public int getInsetPen()
    {
        return insetPen.intValue();
    }
    
    public void setInsetPen(int insetPen)
    {
        this.insetPen = Integer.valueOf(insetPen);
    }
    
    /**
     * Returns NaN when o:spt was absent and defaults have been applied.
     */
    public float getSpt()
    {
        return spt.floatValue();
    }
    
    /**
     * As with setHrPct, NaN removes o:spt from the output.
     */
    public void setSpt(float spt)
    {
        this.spt = Float.valueOf(spt);
    }
    
    public int getConnectorType()
    {
        return connectorType.intValue();
    }
    
    public void setConnectorType(int connectorType)
    {
        this.connectorType = Integer.valueOf(connectorType);
    }
    
    public int getBwMode()
    {
        return bwMode.intValue();
    }
    
    public void setBwMode(int bwMode)
    {
        this.bwMode = Integer.valueOf(bwMode);
    }
    
    public int getBwPure()
    {
        return bwPure.intValue();
    }
    
    public void setBwPure(int bwPure)
    {
        this.bwPure = Integer.valueOf(bwPure);
    }
    
    public int getBwNormal()
    {
        return bwNormal.intValue();
    }
    
    public void setBwNormal(int bwNormal)
    {
        this.bwNormal = Integer.valueOf(bwNormal);
    }
    
    public int getForceDash()
    {
        return forceDash.intValue();
    }
    
    public void setForceDash(int forceDash)
    {
        this.forceDash = Integer.valueOf(forceDash);
    }
    
    public int getOleIcon()
    {
        return oleIcon.intValue();
    }
    
    public void setOleIcon(int oleIcon)
    {
        this.oleIcon = Integer.valueOf(oleIcon);
    }
    
    public int getOle()
    {
        return ole.intValue();
    }
    
    public void setOle(int ole)
    {
        this.ole = Integer.valueOf(ole);
    }
    
    public int getPreferRelative()
    {
        return preferRelative.intValue();
    }
    
    public void setPreferRelative(int preferRelative)
    {
        this.preferRelative = Integer.valueOf(preferRelative);
    }
    
    public int getClipToWrap()
    {
        return clipToWrap.intValue();
    }
    
    public void setClipToWrap(int clipToWrap)
    {
        this.clipToWrap = Integer.valueOf(clipToWrap);
    }
    
    public int getClip()
    {
        return clip.intValue();
    }
    
    public void setClip(int clip)
    {
        this.clip = Integer.valueOf(clip);
    }
    
    public String getAdj()
    {
        return adj;
    }
    
    public void setAdj(String adj)
    {
        this.adj = adj;
    }
    
    public String getPath()
    {
        return path;
    }
    
    public void setPath(String path)
    {
        this.path = path;
    }
    
    public String getMaster()
    {
        return master;
    }
    
    public void setMaster(String master)
    {
        this.master = master;
    }
    
    /**
     * Returns the children in list order as an array; the list must already exist, which
     * readElement, write and createChild ensure.
     */
    public VmlChild[] getChildren()
    {
        return children.toArray(new VmlChild[0]);
    }
    
    /**
     * Null on a shape read without a complex child; a shape built with the no-argument constructor
     * starts with an empty one, which write emits.
     */
    public VmlComplex getComplex()
    {
        return complex;
    }
}
