/*
 * Maps an XML element with an optional zoomContents boolean attribute and cBhvr, by, from and to
 * children onto a class holding an AnimationBehavior and up to three OffsetPosition values.
 * zoomContents is kept as a three-state byte: -1 for unset, 1 for true and 0 for false.
 * readElement sets the unset marker, parses the attributes and then builds child objects from the
 * reader. writeElement writes zoomContents only when it is set, then cBhvr and whichever of by,
 * from and to exist, all under the "p" prefix. The six zoom-axis members are handler objects, each
 * built with a reference to this element.
 */
package com.aspose.slides.chartxml;

import com.aspose.slides.p6a2feef8.convert.ParseException;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.p6a2feef8.pbdb106a0.dtd.ValueFactory;
import com.aspose.slides.internal.convert.dtd.XmlReader;
import com.aspose.slides.internal.convert.dtd.XmlWriter;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;

public class AnimateScaleElement extends XmlElementBase {
    /**
     * Both constructors create all six axis handlers in initChildren, so none is null after
     * construction.
     */
    public AnimationAxisValue zoomAxisX;
    public AnimationNumberValue zoomAxisXValue;
    public AnimationAxisValue zoomAxisY;
    public AnimationNumberValue zoomAxisYValue;
    public AnimationAxisValue zoomAxisZ;
    public AnimationNumberValue zoomAxisZValue;
    /**
     * Boxed byte; null and -1 both mean the attribute is absent, and readElement and writeElement
     * turn null into -1 first.
     */
    private Byte zoomContents;
    private AnimationBehavior behavior;
    private OffsetPosition byPoint;
    private OffsetPosition fromPoint;
    private OffsetPosition toPoint;
    public static final byte ZOOM_UNSET = -1;
    private static final DrawingElementNames ATTRIBUTE_NAMES;

    static {
        // Indices 0 to 3 name the children matched in readElement. Index 4 is the only attribute
        // parseAttributes acts on, so by, from or to given as attributes are ignored.
        ATTRIBUTE_NAMES = new DrawingElementNames("cBhvr", "by", "from", "to", "zoomContents");
    }

    @Override
    protected void readElement(final XmlReader xmlReader) {
        if (this.zoomContents == null) {
            // Set before parsing so that a missing zoomContents attribute leaves the unset marker
            // in place.
            this.zoomContents = -1;
        }
        final String name = xmlReader.getLocalName();
        this.parseAttributes(xmlReader);
        if (xmlReader.isEmptyElement()) {
            return;
        }
        // Node type 1 starts a child element, 15 ends this element; unknown children are skipped.
        boolean isContinue = false;
        // When the previous pass flagged an unknown child, skip() is called first and read() runs
        // only if skip() returns true; otherwise read() advances one node. The loop stops when
        // reading fails or this element's own end tag is reached.
        while ((isContinue && !xmlReader.skip() || xmlReader.read())
                && (xmlReader.getNodeType() != 15 || !StringHelper.areEqual(xmlReader.getLocalName(), name))) {
            isContinue = false;
            if (xmlReader.getNodeType() == 1) {
                switch (AnimateScaleElement.ATTRIBUTE_NAMES.indexOf(xmlReader.getLocalName())) {
                    case 0: {
                        this.behavior = new AnimationBehavior(xmlReader);
                        continue;
                    }
                    case 1: {
                        // Each position child parses its own subtree; if a child repeats, the
                        // later object replaces the earlier one.
                        this.byPoint = new OffsetPosition(xmlReader);
                        continue;
                    }
                    case 2: {
                        this.fromPoint = new OffsetPosition(xmlReader);
                        continue;
                    }
                    case 3: {
                        this.toPoint = new OffsetPosition(xmlReader);
                        continue;
                    }
                    default: {
                        isContinue = true;
                        continue;
                    }
                }
            }
        }
    }

    private void parseAttributes(final XmlReader xmlReader) {
        while (xmlReader.moveToNextAttribute()) {
            if ("xmlns".equals(xmlReader.getPrefix())) {
                continue;
            }
            switch (AnimateScaleElement.ATTRIBUTE_NAMES.indexOf(getAttributeName(xmlReader))) {
                case 4: {
                    // ValueFactory.parseBoolean decides the value, which is then stored as 1 for
                    // true or 0 for false, so a parsed attribute never leaves the -1 marker.
                    this.zoomContents = ValueFactory.parseBoolean(xmlReader.getValue()) ? (byte) 1 : (byte) 0;
                    continue;
                }
            }
        }
        // Moves back to the element node so that the isEmptyElement check that follows refers to
        // the element and not to the last attribute.
        xmlReader.moveToElement();
    }

    public AnimateScaleElement(final XmlReader xmlReader) {
        super(xmlReader);
        this.initChildren();
    }

    public AnimateScaleElement() {
        this.initChildren();
        // Only this constructor creates an empty behavior; when reading, behavior is set only if a
        // cBhvr child appears.
        this.behavior = new AnimationBehavior();
    }

    private void initChildren() {
        this.zoomAxisX = new ZoomAxisXNode(this);
        this.zoomAxisXValue = new ZoomAxisXValueNode(this);
        this.zoomAxisY = new ZoomAxisYNode(this);
        this.zoomAxisYValue = new ZoomAxisYValueNode(this);
        this.zoomAxisZ = new ZoomAxisZNode(this);
        this.zoomAxisZValue = new ZoomAxisZValueNode(this);
    }

    @Override
    public void writeElement(final String ns, final XmlWriter writer, final String name) {
        if (this.zoomContents == null) {
            this.zoomContents = -1;
        }
        writer.writeStartElement(ns, name, null);
        if (this.zoomContents != -1) {
            // Any set value other than 1 is written as "0", and -1 writes nothing.
            writer.writeAttribute("zoomContents", (this.zoomContents == 1) ? "1" : "0");
        }
        this.behavior.writeElement("p", writer, "cBhvr");
        if (this.byPoint != null) {
            this.byPoint.writeElement("p", writer, "by");
        }
        if (this.fromPoint != null) {
            this.fromPoint.writeElement("p", writer, "from");
        }
        if (this.toPoint != null) {
            this.toPoint.writeElement("p", writer, "to");
        }
        writer.writeEndElement();
    }

    final OffsetPosition createByPoint() {
        if (this.byPoint != null) {
            // Allows only one by child through this builder path, while setByPoint replaces
            // without checking; createFromPoint and createToPoint follow the same rule.
            throw new ParseException("Only one <by> element can be added.");
        }
        return this.byPoint = new OffsetPosition();
    }

    final void setByPoint(final OffsetPosition value) {
        this.byPoint = value;
    }

    final OffsetPosition createFromPoint() {
        if (this.fromPoint != null) {
            throw new ParseException("Only one <from> element can be added.");
        }
        return this.fromPoint = new OffsetPosition();
    }

    final void setFromPoint(final OffsetPosition value) {
        this.fromPoint = value;
    }

    final OffsetPosition createToPoint() {
        if (this.toPoint != null) {
            throw new ParseException("Only one <to> element can be added.");
        }
        return this.toPoint = new OffsetPosition();
    }

    final void setToPoint(final OffsetPosition value) {
        this.toPoint = value;
    }

    public byte getZoomContents() {
        return this.zoomContents;
    }

    public void setZoomContents(final byte value) {
        this.zoomContents = value;
    }

    public AnimationBehavior getBehavior() {
        return this.behavior;
    }

    public OffsetPosition getByPoint() {
        return this.byPoint;
    }

    public OffsetPosition getFromPoint() {
        return this.fromPoint;
    }

    public OffsetPosition getToPoint() {
        return this.toPoint;
    }
}
