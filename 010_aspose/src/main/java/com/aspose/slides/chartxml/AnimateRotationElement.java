/*
 * Maps an XML element with optional integer attributes by, from and to and a cBhvr child onto a
 * class that stores each attribute divided by 60000 as a float, with NaN marking an absent value.
 * readElement sets unset fields to NaN, parses the attributes and then walks the children, keeping
 * only cBhvr as an AnimationBehavior. writeElement multiplies back by 60000, writes only the
 * attributes that are not NaN, and then always writes the behavior child under the "p" prefix.
 */
package com.aspose.slides.chartxml;

import com.aspose.slides.p6a2feef8.convert.FloatUtil;
import com.aspose.slides.p6a2feef8.convert.MathHelper;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.p6a2feef8.pbdb106a0.dtd.ValueFactory;
import com.aspose.slides.internal.convert.dtd.XmlReader;
import com.aspose.slides.internal.convert.dtd.XmlWriter;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;

public class AnimateRotationElement extends XmlElementBase {
    /**
     * Boxed so that null can mean never initialised; readElement, writeElement and the getter all
     * treat null as NaN.
     */
    private Float byMinutes;
    private Float fromMinutes;
    private Float toMinutes;
    private AnimationBehavior behavior;
    /**
     * 0.0f / 0.0f evaluates to NaN, which marks an attribute as not present; DEFAULT_FROM and
     * DEFAULT_TO use the same value.
     */
    public static final float DEFAULT_BY = 0.0f / 0.0f;
    public static final float DEFAULT_FROM = 0.0f / 0.0f;
    public static final float DEFAULT_TO = 0.0f / 0.0f;
    private static final DrawingElementNames ATTRIBUTE_NAMES;

    static {
        // One lookup table serves both passes: index 0 matches the cBhvr child in readElement, and
        // indices 1 to 3 match attributes in parseAttributes.
        ATTRIBUTE_NAMES = new DrawingElementNames("cBhvr", "by", "from", "to");
    }

    @Override
    protected void readElement(final XmlReader xmlReader) {
        // NaN is put in before parsing so that any attribute missing from the input stays NaN.
        if (byMinutes == null) {
            byMinutes = Float.NaN;
        }
        if (fromMinutes == null) {
            fromMinutes = Float.NaN;
        }
        if (toMinutes == null) {
            toMinutes = Float.NaN;
        }
        final String name = xmlReader.getLocalName();
        this.parseAttributes(xmlReader);
        if (xmlReader.isEmptyElement()) {
            return;
        }
        // Node type 1 starts a child element, 15 ends this element; unknown children are skipped.
        boolean isContinue = false;
        // When the previous pass flagged an unknown child, skip() is called first and read() runs
        // only if skip() returns true; otherwise read() advances one node. The loop ends when
        // reading fails or when the end tag carrying this element's local name is reached.
        while ((isContinue && !xmlReader.skip() || xmlReader.read())
                && (xmlReader.getNodeType() != 15 || !StringHelper.areEqual(xmlReader.getLocalName(), name))) {
            isContinue = false;
            if (xmlReader.getNodeType() == 1) {
                switch (AnimateRotationElement.ATTRIBUTE_NAMES.indexOf(xmlReader.getLocalName())) {
                    case 0: {
                        // The behavior reads its own subtree from the reader; a second cBhvr child
                        // replaces the first.
                        this.behavior = new AnimationBehavior(xmlReader);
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
        // Attribute values are stored scaled by 60000.
        while (xmlReader.moveToNextAttribute()) {
            // Namespace declarations are not data attributes, so they are passed over.
            if ("xmlns".equals(xmlReader.getPrefix())) {
                continue;
            }
            switch (AnimateRotationElement.ATTRIBUTE_NAMES.indexOf(getAttributeName(xmlReader))) {
                case 1: {
                    // Example: by="5400000" gives 5400000 / 60000 = 90.0.
                    this.byMinutes = ValueFactory.parseInt(xmlReader.getValue()) / 60000.0f;
                    continue;
                }
                case 2: {
                    this.fromMinutes = ValueFactory.parseInt(xmlReader.getValue()) / 60000.0f;
                    continue;
                }
                case 3: {
                    this.toMinutes = ValueFactory.parseInt(xmlReader.getValue()) / 60000.0f;
                    continue;
                }
            }
        }
        // Moves the reader from the last attribute back to the element node, so the caller's
        // isEmptyElement check and child loop start from the element.
        xmlReader.moveToElement();
    }

    public AnimateRotationElement(final XmlReader xmlReader) {
        super(xmlReader);
        this.initialize();
    }

    public AnimateRotationElement() {
        this.initialize();
        // Only this constructor creates an empty behavior; when reading, behavior is set only if a
        // cBhvr child appears.
        this.behavior = new AnimationBehavior();
    }

    private void initialize() {
    }

    @Override
    public void writeElement(final String ns, final XmlWriter writer, final String name) {
        if (byMinutes == null) {
            byMinutes = Float.NaN;
        }
        if (fromMinutes == null) {
            fromMinutes = Float.NaN;
        }
        if (toMinutes == null) {
            toMinutes = Float.NaN;
        }
        writer.writeStartElement(ns, name, null);
        if (!FloatUtil.isNaN(byMinutes)) {
            // Rounding before the int cast turns the stored float back into a whole attribute
            // value. Example: 90.0 * 60000 = 5400000, and 1.5 gives 90000.
            writer.writeAttribute("by", ValueFactory.formatInt((int)MathHelper.round(byMinutes * 60000.0f)));
        }
        if (!FloatUtil.isNaN(fromMinutes)) {
            writer.writeAttribute("from", ValueFactory.formatInt((int)MathHelper.round(fromMinutes * 60000.0f)));
        }
        if (!FloatUtil.isNaN(toMinutes)) {
            writer.writeAttribute("to", ValueFactory.formatInt((int)MathHelper.round(toMinutes * 60000.0f)));
        }
        this.behavior.writeElement("p", writer, "cBhvr");
        writer.writeEndElement();
    }

    public float getByMinutes() {
        // Returns NaN while the field was never set, which is the same marker used for an absent
        // attribute.
        return byMinutes == null ? Float.NaN : byMinutes;
    }

    public void setByMinutes(float value) {
        byMinutes = value;
    }

    public float getFromMinutes() {
        return fromMinutes == null ? Float.NaN : fromMinutes;
    }

    public void setFromMinutes(float value) {
        fromMinutes = value;
    }

    public float getToMinutes() {
        return toMinutes == null ? Float.NaN : toMinutes;
    }

    public void setToMinutes(float value) {
        toMinutes = value;
    }

    public AnimationBehavior getBehavior() {
        return behavior;
    }
}
