/*
 * Models a View3D XML element with up to seven optional children for rotation, height and depth
 * percent, right-angle axes, perspective and extensions. readElement walks the children, builds a
 * typed object for each known name and stores it in a field, skipping anything else. writeElement
 * then emits whatever is present in childNames order under the "c" prefix. The createX methods add
 * a child once and throw ParseException on a second try, while the setX methods replace it freely.
 * No child is required, so both constructors leave every child null.
 */
package com.aspose.slides.chartxml;

import com.aspose.slides.p6a2feef8.convert.ParseException;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.internal.convert.dtd.XmlReader;
import com.aspose.slides.internal.convert.dtd.XmlWriter;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;

public class View3D extends XmlElementBase {

    /**
     * Unlike ValueAxis, which inherits its slots, this class declares its own public serializer
     * fields; initSerializers fills each one, and because they are public any caller can replace
     * or null them.
     */
    public ElementHandler elementHandler;
    public ElementWriter elementWriter;
    public ChildHandler childHandler;
    public ChildElementWriter childWriter;
    public AttributeHandler attrHandler;
    public AttributeWriter attrWriter;
    public TextHandler textHandler;
    public TextWriter textWriter;
    public ElementHandler3 nameHandler;
    public ElementHandlerBase nameWriter;
    public ValueHandler valueHandler;
    public ValueWriter valueWriter;
    public ChildHandler2 refHandler;
    public ChildWriter refWriter;

    /**
     * Every child is optional: each stays null until parsed, created or set, and null ones are
     * left out when writing.
     */
    private ByteValueElement rotX;
    private HeightPercent hPercent;
    private IntValueElement2 rotY;
    private LblOffset depthPercent;
    private BoolValue rAngAx;
    private ByteValDefaultThirtyElement perspective;
    private ExtensionListElement extLst;

    /**
     * Positions 0 to 6 are the case numbers readElement switches on, so reordering names changes
     * which parser handles which tag.
     */
    private static final DrawingElementNames childNames = new DrawingElementNames(
            "rotX",
            "hPercent",
            "rotY",
            "depthPercent",
            "rAngAx",
            "perspective",
            "extLst");

    /**
     * Uses the same loop as ValueAxis.readElement: the start tag's name marks the end tag to stop
     * at, a self-closing tag returns at once, and a skipped unknown child leaves unknown set so
     * the next pass checks the current node without another read().
     */
    @Override
    protected void readElement(XmlReader reader) {
        String id = reader.getName();
        readPrefix(reader);
        if (reader.isEmptyElement()) return;
        boolean unknown = false;
        while (unknown && !reader.isEof() || reader.read()) {
            // stop at the end tag of this element
            if (reader.getNodeType() == 15 && StringHelper.areEqual(reader.getName(), id)) {
                return;
            }
            unknown = false;
            // A child repeated in the input overwrites the earlier one; for example two rotX tags
            // leave only the second.
            if (reader.getNodeType() == 1) {
                switch (childNames.indexOf(reader.getName())) {
                    case 0:
                        rotX = new ByteValueElement(reader);
                        break;
                    case 1:
                        hPercent = new HeightPercent(reader);
                        break;
                    case 2:
                        rotY = new IntValueElement2(reader);
                        break;
                    case 3:
                        depthPercent = new LblOffset(reader);
                        break;
                    case 4:
                        rAngAx = new BoolValue(reader);
                        break;
                    case 5:
                        perspective = new ByteValDefaultThirtyElement(reader);
                        break;
                    case 6:
                        extLst = new ExtensionListElement(reader);
                        break;
                    // Unknown children are not stored, so they are absent from any later
                    // writeElement output.
                    default:
                        reader.skip();
                        unknown = true;
                        break;
                }
            }
        }
    }

    private void readPrefix(XmlReader reader) {
    }

    /**
     * super(reader) runs before initSerializers, so the public serializer fields are still null
     * while the base constructor executes.
     */
    public View3D(XmlReader reader) {
        super(reader);
        initSerializers();
    }

    /**
     * Leaves all seven children null; writing such an object yields an element with no children.
     */
    public View3D() {
        initSerializers();
    }

    private void initSerializers() {
        elementHandler = new View3DElementHandler(this);
        elementWriter = new View3DElementWriter(this);
        childHandler = new View3DChildHandler(this);
        childWriter = new View3DChildWriter(this);
        attrHandler = new View3DAttrHandler(this);
        attrWriter = new View3DAttrWriter(this);
        textHandler = new View3DTextHandler(this);
        textWriter = new View3DTextWriter(this);
        nameHandler = new View3DNameHandler(this);
        nameWriter = new View3DNameWriter(this);
        valueHandler = new View3DValueHandler(this);
        valueWriter = new View3DValueWriter(this);
        refHandler = new View3DRefHandler(this);
        refWriter = new View3DRefWriter(this);
    }

    /**
     * Writes the start tag with the caller's prefix and name, then each non-null child with the
     * fixed "c" prefix in the same order as childNames, then the end tag.
     */
    @Override
    public void writeElement(String prefix, XmlWriter writer, String id) {
        writer.writeStartElement(prefix, id, null);
        if (rotX != null) rotX.writeElement("c", writer, "rotX");
        if (hPercent != null) hPercent.writeElement("c", writer, "hPercent");
        if (rotY != null) rotY.writeElement("c", writer, "rotY");
        if (depthPercent != null) depthPercent.writeElement("c", writer, "depthPercent");
        if (rAngAx != null) rAngAx.writeElement("c", writer, "rAngAx");
        if (perspective != null) perspective.writeElement("c", writer, "perspective");
        if (extLst != null) extLst.writeElement("c", writer, "extLst");
        writer.writeEndElement();
    }

    /**
     * Each createX here returns a fresh empty child and throws ParseException if one is already
     * held; setX overwrites without checking, and null removes the child from output.
     */
    final ByteValueElement createRotX() {
        if (rotX != null) throw new ParseException("Only one <rotX> element can be added.");
        rotX = new ByteValueElement();
        return rotX;
    }

    final void setRotX(ByteValueElement value) {
        rotX = value;
    }

    final HeightPercent createHPercent() {
        if (hPercent != null) throw new ParseException("Only one <hPercent> element can be added.");
        hPercent = new HeightPercent();
        return hPercent;
    }

    final void setHPercent(HeightPercent value) {
        hPercent = value;
    }

    final IntValueElement2 createRotY() {
        if (rotY != null) throw new ParseException("Only one <rotY> element can be added.");
        rotY = new IntValueElement2();
        return rotY;
    }

    final void setRotY(IntValueElement2 value) {
        rotY = value;
    }

    final LblOffset createDepthPercent() {
        if (depthPercent != null) throw new ParseException("Only one <depthPercent> element can be added.");
        depthPercent = new LblOffset();
        return depthPercent;
    }

    final void setDepthPercent(LblOffset value) {
        depthPercent = value;
    }

    final BoolValue createRAngAx() {
        if (rAngAx != null) throw new ParseException("Only one <rAngAx> element can be added.");
        rAngAx = new BoolValue();
        return rAngAx;
    }

    final void setRAngAx(BoolValue value) {
        rAngAx = value;
    }

    final ByteValDefaultThirtyElement createPerspective() {
        if (perspective != null) throw new ParseException("Only one <perspective> element can be added.");
        perspective = new ByteValDefaultThirtyElement();
        return perspective;
    }

    final void setPerspective(ByteValDefaultThirtyElement value) {
        perspective = value;
    }

    /**
     * Returns the new ExtensionListElement under its AnimationNode type.
     */
    final AnimationNode createExtLst() {
        if (extLst != null) throw new ParseException("Only one <extLst> element can be added.");
        extLst = new ExtensionListElement();
        return extLst;
    }

    /**
     * Any AnimationNode that is not an ExtensionListElement fails the cast with
     * ClassCastException; null is allowed.
     */
    final void setExtLst(AnimationNode value) {
        extLst = (ExtensionListElement) value;
    }

    /**
     * Getters return the stored references, so edits through them are seen by the next
     * writeElement; a null result means the child is absent.
     */
    public ByteValueElement getRotX() {
        return rotX;
    }

    public HeightPercent getHPercent() {
        return hPercent;
    }

    public IntValueElement2 getRotY() {
        return rotY;
    }

    public LblOffset getDepthPercent() {
        return depthPercent;
    }

    public BoolValue getRAngAx() {
        return rAngAx;
    }

    public ByteValDefaultThirtyElement getPerspective() {
        return perspective;
    }

    public AnimationNode getExtLst() {
        return extLst;
    }
}
