/*
 * Models a line-format element: width, cap, compound and alignment attributes plus child choices
 * for fill, dash and join, optional head and tail ends, and an extension list. parseElement sets
 * unset sentinels, reads attributes through parseAttributes, then builds a typed child for each
 * recognised element, wrapping choice children in a NamedElement that records which variant was
 * seen. writeElement emits attributes that are not sentinels, then the children in a fixed order
 * under the "a" prefix. The add, set and create methods let callers build the same structure
 * without a reader, refusing a second instance where only one is allowed.
 */
package com.aspose.slides.chartxml;

import com.aspose.slides.p6a2feef8.convert.DoubleUtils;
import com.aspose.slides.p6a2feef8.convert.ParseException;
import com.aspose.slides.p6a2feef8.pbdb106a0.dtd.ValueFactory;
import com.aspose.slides.runtime.convert.dtd.XmlReader;
import com.aspose.slides.runtime.convert.dtd.XmlWriter;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.p6a2feef8.convert.MathHelper;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;

public class LineProperties extends XmlElementBase {
public AnimationNodeChoice fillChoice;
public AnimationNodeSelector gradientFillChoice;
public AnimationNodeChoice dashChoice;
public AnimationNodeSelector joinChoice;
public ChoiceHolder fillChoiceHolder;
public ChildWriter extensionHolder;
public ChildHandler joinHandler;
public ChildHandler headEndHandler;
public ChildHandler tailEndHandler;
/**
 * Boxed so that null means never assigned; the getters map null to the matching sentinel.
 */
private Double width;
private Integer cap;
private Integer compound;
private Integer alignment;
private NamedElement fillProperties;
private NamedElement dashProperties;
private NamedElement joinProperties;
private LineEndProperties headEnd;
private LineEndProperties tailEnd;
private ExtensionList extensionList;
/**
 * Sentinels mark an attribute as absent: NaN for width and -1 for the integer attributes, and
 * writeElement omits any attribute equal to its sentinel.
 */
public static double UNSET_WIDTH = Double.NaN;
public static int UNSET_CAP = -1;
public static int UNSET_COMPOUND = -1;
public static int UNSET_ALIGNMENT = -1;
/**
 * One table serves both child elements (indexes 0 to 11) and attributes (12 to 15); the switches
 * in parsing, writing and the create methods depend on these positions, so reordering the array
 * changes which case handles which name.
 */
private static final DrawingElementNames CHILD_NAMES = new DrawingElementNames(new String[]{"noFill", "solidFill", "gradFill", "pattFill", "prstDash", "custDash", "round", "bevel", "miter", "headEnd", "tailEnd", "extLst", "w", "cap", "cmpd", "algn"});

@Override
protected void parseElement(final XmlReader reader) {
    // Sentinels are set before attributes are read, so an absent attribute ends as NaN or -1
    // instead of null.
    if (width == null) {
        width = UNSET_WIDTH;
    }
    if (cap == null) {
        cap = UNSET_CAP;
    }
    if (compound == null) {
        compound = UNSET_COMPOUND;
    }
    if (alignment == null) {
        alignment = UNSET_ALIGNMENT;
    }
    final String startName = reader.getLocalName();
    parseAttributes(reader);
    if (reader.isEmptyElement())
        return;
    {
        // set for an unrecognised child element, which is skipped instead of read past
        boolean anyObject = false;
        // Each pass skips the previous unrecognised child or reads the next node; the loop stops
        // when reading fails or node type 15 is reached with the start element's local name.
        while ((anyObject && !reader.skip() || reader.read())
                && (reader.getNodeType() != 15 || !StringHelper.areEqual(reader.getLocalName(), startName))) {
            anyObject = false;
            if (reader.getNodeType() == 1) {
                // Fill, dash and join each have one slot, so when several children of one group
                // appear, the last one read replaces the earlier ones; the same holds for a
                // repeated headEnd, tailEnd or extLst.
                switch (CHILD_NAMES.indexOf(reader.getLocalName())) {
                    case 0: // noFill
                        fillProperties = new NamedElement("noFill", new EmptyShapeElement(reader));
                        break;
                    case 1: // solidFill
                        fillProperties = new NamedElement("solidFill", new SolidFillProperties(reader));
                        break;
                    case 2: // gradFill
                        fillProperties = new NamedElement("gradFill", new GradientFill(reader));
                        break;
                    case 3: // pattFill
                        fillProperties = new NamedElement("pattFill", new PatternFill(reader));
                        break;
                    case 4: // prstDash
                        dashProperties = new NamedElement("prstDash", new IntValueElement(reader));
                        break;
                    case 5: // custDash
                        dashProperties = new NamedElement("custDash", new CustomDashLine(reader));
                        break;
                    case 6: // round
                        joinProperties = new NamedElement("round", new RoundLineJoin(reader));
                        break;
                    case 7: // bevel
                        joinProperties = new NamedElement("bevel", new BevelLineJoin(reader));
                        break;
                    case 8: // miter
                        joinProperties = new NamedElement("miter", new MiterLineJoin(reader));
                        break;
                    case 9: // headEnd
                        headEnd = new LineEndProperties(reader);
                        break;
                    case 10: // tailEnd
                        tailEnd = new LineEndProperties(reader);
                        break;
                    case 11: // extLst
                        extensionList = new ExtensionList(reader);
                        break;
                    // Any other element, including one named like an attribute in the range 12 to
                    // 15, is skipped with its whole subtree.
                    default:
                        anyObject = true;
                        break;
                }
            }
        }
    }
}

private void parseAttributes(final XmlReader reader) {
    while (reader.moveToNextAttribute()) {
        // Namespace declarations are not attributes of the line and are passed over.
        if ("xmlns".equals(reader.getPrefix())) {
            continue;
        }
        // Attributes are looked up by qualifyName, while children are matched on their local name
        // alone.
        switch (CHILD_NAMES.indexOf(qualifyName(reader))) {
            case 12: // w
                // The value is parsed as a long and divided by 12700, so w="25400" gives a width
                // of 2.0; writeElement multiplies back and rounds.
                width = ValueFactory.parseLong(reader.getValue()) / 12700.0;
                break;
            case 13: // cap
                // Cap, compound and alignment strings are turned into integer codes by their
                // converters, and writeElement calls the same converters to format them.
                cap = LineCapConverter.parse(reader.getValue());
                break;
            case 14: // cmpd
                compound = CompoundLineConverter.parse(reader.getValue());
                break;
            case 15: // algn
                alignment = BlendOverlayComposite.parse(reader.getValue());
                break;
            default:
                break;
        }
    }
    // Moves the reader back from the last attribute to the element, so parseElement's
    // isEmptyElement check and child loop start from the element.
    reader.moveToElement();
}

public LineProperties(final XmlReader reader) {
    super(reader);
    initChildren();
}

public LineProperties() {
    initChildren();

}

/**
 * Both constructors call this, so each instance gets its own handler objects built around itself.
 */
private void initChildren() {
    headEndHandler = new LineHeadEndHandler(this);
    joinHandler = new LineJoinHandler(this);
    tailEndHandler = new LineTailEndHandler(this);
    fillChoice = new LineFillChoice(this);
    gradientFillChoice = new LineGradientFillChoice(this);
    dashChoice = new LineDashChoice(this);
    joinChoice = new LineJoinChoice(this);
    fillChoiceHolder = new LineFillChoiceHolder(this);
    extensionHolder = new LineExtensionHolder(this);
}

@Override
public void writeElement(final String prefix, final XmlWriter writer, final String localName) {
    // On an instance built without a reader these fields stay null until a setter runs, so they
    // are set to sentinels here before the comparisons below unbox them.
    if (width == null) {
        width = UNSET_WIDTH;
    }
    if (cap == null) {
        cap = UNSET_CAP;
    }
    if (compound == null) {
        compound = UNSET_COMPOUND;
    }
    if (alignment == null) {
        alignment = UNSET_ALIGNMENT;
    }
    writer.writeStartElement(prefix, localName, null);
    // A width of 2.0 is written as 2.0 * 12700 = 25400, rounded to a long.
    if (!DoubleUtils.isNaN(width)) {
        writer.writeAttributeString("w", ValueFactory.formatLong((long) MathHelper.round(width * 12700)));
    }
    if (cap != UNSET_CAP) {
        writer.writeAttributeString("cap", LineCapConverter.format(cap));
    }
    if (compound != UNSET_COMPOUND) {
        writer.writeAttributeString("cmpd", CompoundLineConverter.format(compound));
    }
    if (alignment != UNSET_ALIGNMENT) {
        writer.writeAttributeString("algn", BlendOverlayComposite.format(alignment));
    }
    // The child class is chosen from the stored name, and the cast assumes the NamedElement pairs
    // that name with the matching class, as parseElement and createFillProperties do; a name
    // outside 0 to 3 writes nothing.
    if (fillProperties != null) {
        switch (CHILD_NAMES.indexOf(fillProperties.getName())) {
            case 0: // noFill
                ((EmptyShapeElement) fillProperties.getChild()).writeElement("a", writer, fillProperties.getName());
                break;
            case 1: // solidFill
                ((SolidFillProperties) fillProperties.getChild()).writeElement("a", writer, fillProperties.getName());
                break;
            case 2: // gradFill
                ((GradientFill) fillProperties.getChild()).writeElement("a", writer, fillProperties.getName());
                break;
            case 3: // pattFill
                ((PatternFill) fillProperties.getChild()).writeElement("a", writer, fillProperties.getName());
                break;
            default:
                break;
        }
    }
    if (dashProperties != null) {
        switch (CHILD_NAMES.indexOf(dashProperties.getName())) {
            case 4: // prstDash
                ((IntValueElement) dashProperties.getChild()).writeElement("a", writer, dashProperties.getName());
                break;
            case 5: // custDash
                ((CustomDashLine) dashProperties.getChild()).writeElement("a", writer, dashProperties.getName());
                break;
            default:
                break;
        }
    }
    if (joinProperties != null) {
        switch (CHILD_NAMES.indexOf(joinProperties.getName())) {
            case 6: // round
                ((RoundLineJoin) joinProperties.getChild()).writeElement("a", writer, joinProperties.getName());
                break;
            case 7: // bevel
                ((BevelLineJoin) joinProperties.getChild()).writeElement("a", writer, joinProperties.getName());
                break;
            case 8: // miter
                ((MiterLineJoin) joinProperties.getChild()).writeElement("a", writer, joinProperties.getName());
                break;
            default:
                break;
        }
    }
    // Children are written in this fixed order whatever their order in the input, each with the
    // "a" prefix.
    if (headEnd != null) {
        headEnd.writeElement("a", writer, "headEnd");
    }
    if (tailEnd != null) {
        tailEnd.writeElement("a", writer, "tailEnd");
    }
    if (extensionList != null) {
        extensionList.writeElement("a", writer, "extLst");
    }
    writer.writeEndElement();
}

/**
 * Throws ParseException if a head end is already present, whether it was parsed or added;
 * otherwise stores and returns a new empty one for the caller to fill.
 */
final LineEndProperties addHeadEnd() {
    if (headEnd != null) {
        throw new ParseException("Only one <headEnd> element can be added.");
    }
    return headEnd = new LineEndProperties();
}

/**
 * Replaces the head end without the one-instance check, and accepts null to remove it.
 */
final void setHeadEnd(LineEndProperties headEnd) {
    this.headEnd = headEnd;
}

final LineEndProperties addTailEnd() {
    if (tailEnd != null) {
        throw new ParseException("Only one <tailEnd> element can be added.");
    }
    return tailEnd = new LineEndProperties();
}

final void setTailEnd(LineEndProperties tailEnd) {
    this.tailEnd = tailEnd;
}

final AnimationNode addExtLst() {
    if (extensionList != null) {
        throw new ParseException("Only one <extLst> element can be added.");
    }
    return extensionList = new ExtensionList();
}

/**
 * The argument must be an ExtensionList or null, since any other AnimationNode makes the cast
 * throw ClassCastException.
 */
final void setExtLst(AnimationNode extLst) {
    extensionList = (ExtensionList) extLst;
}

/**
 * The name picks the variant through its table index; an existing dash slot, or a name from
 * another group such as "round", throws ParseException, and on success the new empty NamedElement
 * is stored and returned.
 */
final NamedElement createDashProperties(String name) {
    if (dashProperties != null) {
        throw new ParseException("LineDashProperties already is initialized.");
    }
    switch (CHILD_NAMES.indexOf(name)) {
        case 4: // prstDash
            dashProperties = new NamedElement("prstDash", new IntValueElement());
            break;
        case 5: // custDash
            dashProperties = new NamedElement("custDash", new CustomDashLine());
            break;
        default:
            throw new ParseException(StringHelper.concat("Wrong element: ", name));
    }
    return dashProperties;
}

/**
 * Works like createDashProperties for the four fill variants: "solidFill" stores and returns a
 * NamedElement holding a new SolidFillProperties, while "prstDash" or an unknown name throws.
 */
final NamedElement createFillProperties(String name) {
    if (fillProperties != null) {
        throw new ParseException("LineFillProperties already is initialized.");
    }
    switch (CHILD_NAMES.indexOf(name)) {
        case 0: // noFill
            fillProperties = new NamedElement("noFill", new EmptyShapeElement());
            break;
        case 1: // solidFill
            fillProperties = new NamedElement("solidFill", new SolidFillProperties());
            break;
        case 2: // gradFill
            fillProperties = new NamedElement("gradFill", new GradientFill());
            break;
        case 3: // pattFill
            fillProperties = new NamedElement("pattFill", new PatternFill());
            break;
        default:
            throw new ParseException(StringHelper.concat("Wrong element: ", name));
    }
    return fillProperties;
}

/**
 * Accepts only "round", "bevel" and "miter"; a join that is already present throws before the name
 * is checked.
 */
final NamedElement createJoinProperties(String name) {
    if (joinProperties != null) {
        throw new ParseException("LineJoinProperties already is initialized.");
    }
    switch (CHILD_NAMES.indexOf(name)) {
        case 6: // round
            joinProperties = new NamedElement("round", new RoundLineJoin());
            break;
        case 7: // bevel
            joinProperties = new NamedElement("bevel", new BevelLineJoin());
            break;
        case 8: // miter
            joinProperties = new NamedElement("miter", new MiterLineJoin());
            break;
        default:
            throw new ParseException(StringHelper.concat("Wrong element: ", name));
    }
    return joinProperties;
}

/**
 * Null maps to the sentinel, so the getter works on an instance that has not been parsed or given
 * a width.
 */
public double getWidth() {
    return width == null ? UNSET_WIDTH : width;
}

public void setWidth(double value) {
    width = value;
}

public int getCap() {
    return cap == null ? UNSET_CAP : cap;
}

public void setCap(int value) {
    cap = value;
}

public int getCompound() {
    return compound == null ? UNSET_COMPOUND : compound;
}

public void setCompound(int value) {
    compound = value;
}

public int getAlignment() {
    return alignment == null ? UNSET_ALIGNMENT : alignment;
}

public void setAlignment(int value) {
    alignment = value;
}

public NamedElement getFillProperties() {
    return fillProperties;
}

/**
 * Unlike createFillProperties, this replaces any existing value without checks; the name inside
 * the NamedElement decides how writeElement treats it.
 */
public void setFillProperties(NamedElement fillProperties) {
    this.fillProperties = fillProperties;
}

public NamedElement getDashProperties() {
    return dashProperties;
}

public void setDashProperties(NamedElement dashProperties) {
    this.dashProperties = dashProperties;
}

public NamedElement getJoinProperties() {
    return joinProperties;
}

public void setJoinProperties(NamedElement joinProperties) {
    this.joinProperties = joinProperties;
}

/**
 * Returns null when no head end was parsed, added or set.
 */
public LineEndProperties getHeadEnd() {
    return headEnd;
}

public LineEndProperties getTailEnd() {
    return tailEnd;
}

public AnimationNode getExtLst() {
    return extensionList;
}

}
