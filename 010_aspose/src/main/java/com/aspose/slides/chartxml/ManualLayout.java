/*
 * Holds a manual layout element: a target, four mode children, the four <x>, <y>, <w> and <h>
 * values, and an extension list. readElement fills one field per recognised child name and skips
 * everything else, and writeElement emits the non-null fields in a fixed order. The add, set and
 * get methods reach the same fields. Both constructors call initChildren, which attaches twenty
 * accessor objects, each built around this instance.
 */
package com.aspose.slides.chartxml;

import com.aspose.slides.p6a2feef8.convert.ParseException;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.internal.convert.dtd.XmlReader;
import com.aspose.slides.internal.convert.dtd.XmlWriter;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;

public class ManualLayout extends XmlElementBase {

    private LayoutTargetElement layoutTarget;

    private ModeElement xMode;

    private ModeElement yMode;

    private ModeElement wMode;

    private ModeElement hMode;

    // <x>
    private CustomUnit x;

    // <y>
    private CustomUnit y;

    // <w>
    private CustomUnit w;

    // <h>
    private CustomUnit h;

    private ExtensionListElement extLst;

    /**
     * Positions 0 to 9 in this table are the case labels in readElement, so the names must stay in
     * this order.
     */
    private static final DrawingElementNames childKeys = new DrawingElementNames("layoutTarget",
            "xMode", "yMode", "wMode", "hMode", "x", "y", "w", "h", "extLst");

    /**
     * The base constructor receives the reader. Children are set only when their elements are
     * parsed, or later through the add and set methods.
     */
    public ManualLayout(XmlReader reader) {
        super(reader);
        initChildren();
    }

    /**
     * All children start null and writeElement checks each one, so a new layout is written with no
     * children.
     */
    public ManualLayout() {
        initChildren();
    }

    @Override
    protected void readElement(XmlReader reader) {
        String elementName = reader.getLocalName();
        readPrelude(reader);
        // An empty layout element has no children to visit.
        if (reader.isEmpty()) {
            return;
        }

        boolean elementUnknown = false;
        // elementUnknown is never set true in this class, so the loop runs as long as hasNext
        // reports more events.
        while ((elementUnknown && !reader.isElementEnd()) || reader.hasNext()) {
            // event type 15 marks the end of an element
            if (reader.getEventType() == 15
                    && StringHelper.namesMatch(reader.getLocalName(), elementName)) {
                break;
            }

            elementUnknown = false;
            // event type 1 marks the start of a child element
            if (reader.getEventType() == 1) {
                // Each recognised name overwrites its field, so a repeated <x> keeps only the last
                // value. The four modes share ModeElement and the four coordinates share
                // CustomUnit, so only the case decides which field is filled.
                switch (childKeys.indexOf(reader.getLocalName())) {
                    case 0:
                        // <layoutTarget>
                        layoutTarget = new LayoutTargetElement(reader);
                        break;
                    case 1:
                        // <xMode>
                        xMode = new ModeElement(reader);
                        break;
                    case 2:
                        // <yMode>
                        yMode = new ModeElement(reader);
                        break;
                    case 3:
                        // <wMode>
                        wMode = new ModeElement(reader);
                        break;
                    case 4:
                        // <hMode>
                        hMode = new ModeElement(reader);
                        break;
                    case 5:
                        // <x>
                        x = new CustomUnit(reader);
                        break;
                    case 6:
                        // <y>
                        y = new CustomUnit(reader);
                        break;
                    case 7:
                        // <w>
                        w = new CustomUnit(reader);
                        break;
                    case 8:
                        // <h>
                        h = new CustomUnit(reader);
                        break;
                    case 9:
                        // <extLst>
                        extLst = new ExtensionListElement(reader);
                        break;
                    default:
                        // Any name not in childKeys is consumed whole and ignored, so it is not
                        // kept for writing.
                        skipElement(reader);
                        break;
                }
            }
        }
    }

    private void readPrelude(XmlReader reader) {
    }

    private static void skipElement(XmlReader reader) {
        // An empty element has nothing inside to pass over.
        if (reader.isEmpty()) {
            return;
        }
        // depth starts at 1 for the skipped element; a non-empty start raises it and an end lowers
        // it. For <a><b></b></a> it goes 2, then 1, then reaches 0 at </a>.
        int depth = 1;
        while (depth > 0 && reader.hasNext()) {
            if (reader.getEventType() == 1 && !reader.isEmpty()) {
                depth++;
            } else if (reader.getEventType() == 15) {
                depth--;
            }
        }
    }

    private void initChildren() {
        // Assigns all twenty public accessor fields declared further down, and each one receives
        // this layout.
        this.layoutTargetAccessor = new LayoutTargetAccessorImpl(this);
        this.xModeAccessor = new ModeAccessorImpl(this);
        this.wAccessor = new DoubleAccessorImpl(this);
        this.xAccessor = new IntAccessorImpl(this);
        this.hAccessor = new HAccessorImpl(this);
        this.yAccessor = new YAccessorImpl(this);
        this.doubleAccessorA = new DoubleAccessorAImpl(this);
        this.intAccessorA = new IntAccessorAImpl(this);
        this.doubleAccessorB = new DoubleAccessorBImpl(this);
        this.intAccessorB = new IntAccessorBImpl(this);
        this.numberFormatA = new NumberFormatImpl(this);
        this.chartSpacingA = new ChartSpacingImpl(this);
        this.numberFormatB = new NumberFormatBImpl(this);
        this.chartSpacingB = new ChartSpacingBImpl(this);
        this.numberFormatC = new NumberFormatCImpl(this);
        this.chartSpacingC = new ChartSpacingCImpl(this);
        this.numberFormatD = new NumberFormatDImpl(this);
        this.chartSpacingD = new ChartSpacingDImpl(this);
        this.childHandler = new ChildHandler2Impl(this);
        this.childWriter = new ChildWriterImpl(this);
    }

    @Override
    public void writeElement(String prefix, XmlWriter writer, String elementName) {
        // The layout element uses the caller's prefix, while its children are always written with
        // "c". They come in the fixed order layoutTarget, xMode, yMode, wMode, hMode, x, y, w, h,
        // extLst, whatever order they were read in.
        writer.writeStartElement(prefix, elementName, null);
        if (layoutTarget != null) {
            layoutTarget.writeElement("c", writer, "layoutTarget");
        }

        if (xMode != null) {
            xMode.writeElement("c", writer, "xMode");
        }

        if (yMode != null) {
            yMode.writeElement("c", writer, "yMode");
        }

        if (wMode != null) {
            wMode.writeElement("c", writer, "wMode");
        }

        if (hMode != null) {
            hMode.writeElement("c", writer, "hMode");
        }

        if (x != null) {
            x.writeElement("c", writer, "x");
        }

        if (y != null) {
            y.writeElement("c", writer, "y");
        }

        if (w != null) {
            w.writeElement("c", writer, "w");
        }

        if (h != null) {
            h.writeElement("c", writer, "h");
        }

        if (extLst != null) {
            extLst.writeElement("c", writer, "extLst");
        }

        writer.writeEndElement();
    }

    /**
     * Throws ParseException when layoutTarget is already present; setLayoutTarget replaces it
     * instead, null included.
     */
    final LayoutTargetElement addLayoutTarget() {
        if (layoutTarget != null) {
            throw new ParseException("Only one <layoutTarget> element can be added.");
        }

        layoutTarget = new LayoutTargetElement();
        return layoutTarget;
    }

    final void setLayoutTarget(LayoutTargetElement value) {
        layoutTarget = value;
    }

    final ModeElement addXMode() {
        if (xMode != null) {
            throw new ParseException("Only one <xMode> element can be added.");
        }

        xMode = new ModeElement();
        return xMode;
    }

    /**
     * Public, unlike the package-private add methods, and unchecked: any value, null included,
     * replaces xMode, and null leaves <xMode> out of the next write. The other three mode setters
     * behave the same way.
     */
    public void setXMode(ModeElement value) {
        xMode = value;
    }

    final ModeElement addYMode() {
        if (yMode != null) {
            throw new ParseException("Only one <yMode> element can be added.");
        }

        yMode = new ModeElement();
        return yMode;
    }

    public void setYMode(ModeElement value) {
        yMode = value;
    }

    final ModeElement addWMode() {
        if (wMode != null) {
            throw new ParseException("Only one <wMode> element can be added.");
        }

        wMode = new ModeElement();
        return wMode;
    }

    public void setWMode(ModeElement value) {
        wMode = value;
    }

    final ModeElement addHMode() {
        if (hMode != null) {
            throw new ParseException("Only one <hMode> element can be added.");
        }

        hMode = new ModeElement();
        return hMode;
    }

    public void setHMode(ModeElement value) {
        hMode = value;
    }

    /**
     * Each of the four coordinate add methods creates an empty CustomUnit and refuses a second one
     * with ParseException.
     */
    final CustomUnit addX() {
        if (x != null) {
            throw new ParseException("Only one <x> element can be added.");
        }

        x = new CustomUnit();
        return x;
    }

    final void setX(CustomUnit value) {
        x = value;
    }

    final CustomUnit addY() {
        if (y != null) {
            throw new ParseException("Only one <y> element can be added.");
        }

        y = new CustomUnit();
        return y;
    }

    final void setY(CustomUnit value) {
        y = value;
    }

    final CustomUnit addW() {
        if (w != null) {
            throw new ParseException("Only one <w> element can be added.");
        }

        w = new CustomUnit();
        return w;
    }

    final void setW(CustomUnit value) {
        w = value;
    }

    final CustomUnit addH() {
        if (h != null) {
            throw new ParseException("Only one <h> element can be added.");
        }

        h = new CustomUnit();
        return h;
    }

    final void setH(CustomUnit value) {
        h = value;
    }

    /**
     * Returns the new ExtensionListElement typed as AnimationNode.
     */
    final AnimationNode addExtLst() {
        if (extLst != null) {
            throw new ParseException("Only one <extLst> element can be added.");
        }

        extLst = new ExtensionListElement();
        return extLst;
    }

    /**
     * The cast throws ClassCastException for any AnimationNode other than an ExtensionListElement.
     * null is accepted and clears the field.
     */
    public void setExtLst(AnimationNode value) {
        extLst = (ExtensionListElement) value;
    }

    /**
     * The accessor fields below are assigned only in initChildren, once per constructor call.
     */
    public LayoutTargetAccessor layoutTargetAccessor;

    public ModeAccessor xModeAccessor;

    public DoubleAccessor wAccessor;

    public IntAccessor xAccessor;

    public DoubleAccessor hAccessor;

    public IntAccessor yAccessor;

    public DoubleAccessor doubleAccessorA;

    public IntAccessor intAccessorA;

    public DoubleAccessor doubleAccessorB;

    public IntAccessor intAccessorB;

    public NumberFormat numberFormatA;

    public ChartSpacing chartSpacingA;

    public NumberFormat numberFormatB;

    public ChartSpacing chartSpacingB;

    public NumberFormat numberFormatC;

    public ChartSpacing chartSpacingC;

    public NumberFormat numberFormatD;

    public ChartSpacing chartSpacingD;

    public ChildHandler2 childHandler;

    public ChildWriter childWriter;

    /**
     * The getters return stored fields directly, or null for any child that was not read, added or
     * set.
     */
    public LayoutTargetElement getLayoutTarget() {
        return layoutTarget;
    }

    public ModeElement getXMode() {
        return xMode;
    }

    public ModeElement getYMode() {
        return yMode;
    }

    public ModeElement getWMode() {
        return wMode;
    }

    public ModeElement getHMode() {
        return hMode;
    }

    public CustomUnit getX() {
        return x;
    }

    public CustomUnit getY() {
        return y;
    }

    public CustomUnit getW() {
        return w;
    }

    public CustomUnit getH() {
        return h;
    }

    public AnimationNode getExtLst() {
        return extLst;
    }
}
