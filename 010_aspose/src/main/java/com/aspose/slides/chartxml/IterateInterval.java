/*
 * Reads and writes an iterate interval element with a type attribute, a backwards flag and at most
 * one timing child, tmAbs or tmPct. Each parsed child is held as a NamedElement pairing the tag
 * name with a TimeAbsolute or TimePercentage. writeElement dispatches on that name to cast and
 * write the child under the "p" prefix. createTime lets callers attach a new empty timing child
 * once. Both constructors attach an IterateExtensions bound to this instance.
 */
package com.aspose.slides.chartxml;

import com.aspose.slides.p6a2feef8.convert.ParseException;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.p6a2feef8.pbdb106a0.dtd.ValueFactory;
import com.aspose.slides.internal.convert.dtd.XmlReader;
import com.aspose.slides.internal.convert.dtd.XmlWriter;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;

public class IterateInterval extends XmlElementBase {
    @Override
    protected void readElement(XmlReader reader) {
        // Defaults are filled before parsing, so attributes missing from the element keep
        // DEFAULT_TYPE and DEFAULT_BACKWARDS.
        if (this.type == null)
            this.type = DEFAULT_TYPE;
        if (this.backwards == null)
            this.backwards = DEFAULT_BACKWARDS;
        String name = reader.getLocalName();
        parseAttributes(reader);
        if (reader.isEmptyElement())
            return;

        // node type 1 starts a child element, 15 ends an element
        boolean unknownChild = false;
        // The scan ends at this element's matching end tag or when read returns false. After skip
        // the reader is already on the next node, so the flag avoids a read that would pass over
        // it.
        while (((unknownChild && !reader.isEof()) || reader.read())
                && (reader.getNodeType() != 15 || !StringHelper.areEqual(reader.getLocalName(), name))) {
            unknownChild = false;
            if (reader.getNodeType() == 1) {
                switch (KEYS.indexOf(reader.getLocalName())) {
                    case 0:
                        // A later tmAbs or tmPct child replaces an earlier one, so only the last
                        // timing child is kept.
                        timeTarget = new NamedElement("tmAbs", new TimeAbsolute(reader));
                        continue;
                    case 1:
                        timeTarget = new NamedElement("tmPct", new TimePercentage(reader));
                        continue;
                    default:
                        reader.skip();
                        unknownChild = true;
                        continue;
                }
            }
        }
    }

    private void parseAttributes(XmlReader reader) {
        while (reader.moveToNextAttribute()) {
            if ("xmlns".equals(reader.getPrefix()))
                continue;
            String name = qualifyName(reader);
            switch (KEYS.indexOf(name)) {
                case 2:
                    // The type text is turned into a byte code by TimeTypeConverter. The backwards
                    // text is parsed as a boolean. Child names and unknown attributes are ignored.
                    this.type = TimeTypeConverter.parse(reader.getValue());
                    break;
                case 3:
                    this.backwards = ValueFactory.parseBoolean(reader.getValue());
                    break;
                default:
                    break;
            }
        }
        // Puts the reader back on the element after the attribute walk so the empty-element test
        // applies to it.
        reader.moveToElement();
    }

    private static final DrawingElementNames KEYS = new DrawingElementNames(
            "tmAbs",
            "tmPct",
            "type",
            "backwards");

    public IterateInterval(XmlReader reader) {
        super(reader);
        initExtensions();
    }

    public IterateInterval() {
        initExtensions();
    }

    private void initExtensions() {
        extensions = new IterateExtensions(this);
    }

    @Override
    public void writeElement(
            String prefix,
            XmlWriter writer,
            String name) {
        if (this.type == null)
            this.type = DEFAULT_TYPE;
        if (this.backwards == null)
            this.backwards = DEFAULT_BACKWARDS;
        writer.writeStartElement(prefix, name, null);

        // The Byte unboxes, so codes are compared by value. A type equal to the default code,
        // including one that was never read, is left out of the output.
        if (this.type != DEFAULT_TYPE)
            writer.writeAttribute("type",
                    TimeTypeConverter.format(this.type));

        // backwards is written only when true, and so always as "1".
        if (this.backwards)
            writer.writeAttribute("backwards",
                    this.backwards ? "1" : "0");

        if (this.timeTarget != null) {
            // The child's stored name picks its type: index 0 is written as TimeAbsolute, index 1
            // as TimePercentage, and any other name writes nothing.
            switch (KEYS.indexOf(this.timeTarget.getName())) {
                case 0:
                    ((TimeAbsolute) this.timeTarget.getValue())
                            .writeElement("p", writer, this.timeTarget.getName());
                    break;
                case 1:
                    ((TimePercentage) this.timeTarget.getValue())
                            .writeElement("p", writer, this.timeTarget.getName());
                    break;
                default:
                    break;
            }
        }
        writer.writeEndElement();
    }

    /**
     * Rejects a second timing child with ParseException, whereas readElement overwrites. Only
     * tmAbs or tmPct are accepted. Attribute keys such as "type" at index 2 fall to the default
     * branch and throw. Example: createTime("tmPct") stores and returns a NamedElement named tmPct
     * around a new TimePercentage.
     */
    final NamedElement createTime(String elementName) {
        if (this.timeTarget != null)
            throw new ParseException("IterateInterval already is initialized.");

        switch (KEYS.indexOf(elementName)) {
            case 0:
                this.timeTarget = new NamedElement(
                        "tmAbs",
                        new TimeAbsolute());
                break;
            case 1:
                this.timeTarget = new NamedElement(
                        "tmPct",
                        new TimePercentage());
                break;
            default:
                throw new ParseException(StringHelper.concat("Wrong element: ", elementName));
        }
        return this.timeTarget;
    }

    private Byte type;
    private Boolean backwards;
    private NamedElement timeTarget;
    public ChildHandler extensions;
    /**
     * Computed through the same converter at class load, so it equals the code that parsing the
     * same text yields.
     */
    public static final byte DEFAULT_TYPE = TimeTypeConverter.parse("el");
    public static final boolean DEFAULT_BACKWARDS = false;

    public byte getType() {
        // Falls back to DEFAULT_TYPE while the field is null, before readElement or writeElement
        // has filled it.
        return type == null ? DEFAULT_TYPE : type;
    }

    public void setType(byte value) {
        type = value;
    }

    public boolean isBackwards() {
        return backwards == null ? DEFAULT_BACKWARDS : backwards;
    }

    public void setBackwards(boolean value) {
        backwards = value;
    }

    public NamedElement getTimeTarget() {
        return timeTarget;
    }

    public void setTimeTarget(NamedElement value) {
        timeTarget = value;
    }

}
