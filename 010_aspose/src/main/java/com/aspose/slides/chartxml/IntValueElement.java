/*
 * Holds one optional integer that is read from and written to the val attribute of an XML element.
 * readElement first marks the value unset, then readAttributes parses val if it is present. Any
 * child elements are passed over without being stored. writeElement emits the element with val
 * only when a value other than the unset marker is held, so a read followed by a write keeps val
 * and drops the children.
 */
package com.aspose.slides.chartxml;

import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.internal.system.xml.XmlNodeReader;
import com.aspose.slides.internal.system.xml.XmlNodeWriter;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;

public class IntValueElement extends XmlElementBase {

    /**
     * Boxed so that null can mean never read or set; readElement turns null into UNSET_VALUE
     * before it parses attributes, so a parsed val overwrites it.
     */
    private Integer value;
    /**
     * Sentinel for a missing val; writeElement omits the attribute whenever the value equals it,
     * so setValue(-1) also drops val on output.
     */
    public final static int UNSET_VALUE = -1;


    @Override
    protected void readElement(XmlNodeReader reader) {
        if (value == null) this.value = UNSET_VALUE;
        final String end = reader.getLocalName();
        readAttributes(reader);
        if (reader.isEmptyElement()) return;

        boolean knownInvalid = false;
        // node type 15 is an end element; stop at the end tag of this element
        while (((knownInvalid && !reader.skip()) || reader.read())
                && (reader.getNodeType() != 15 || !StringHelper.areEqual(reader.getLocalName(), end))) {
            knownInvalid = false;
            int type = reader.getNodeType();
            // node type 1 is an element
            if (type == 1) {
                // attrNames holds only val, so every child element falls to default and is flagged
                // for skipping on the next loop test.
                switch (attrNames.indexOf(reader.getLocalName())) {
                    default:
                        knownInvalid = true;
                        break; // unknown element: skipped on the next pass
                }
            }
        }
    }

    private void readAttributes(XmlNodeReader reader) {
        while (reader.moveToNextAttribute()) {
            String attrName = reader.getName();
            if ("xmlns".equals(attrName)) continue;

            // Only index 0, the val entry, is stored; any other attribute is read past and
            // ignored.
            switch (attrNames.indexOf(qualifyName(reader))) {
                case 0:
                    this.value = IntValueConverter2.parse(reader.getValue());
                    break;
            }
        }

        reader.moveToElement();
    }

    private final static DrawingElementNames attrNames
            = new DrawingElementNames(
            "val");

    public IntValueElement(XmlNodeReader reader) {
        super(reader);
        initDefaults();
    }

    public IntValueElement() {
        super();
        initDefaults();
    }

    private void initDefaults() {
    }

    @Override
    public void writeElement(String nsURI, XmlNodeWriter writer, String ns) {
        writer.writeStartElement(nsURI, ns, null);

        // An Integer compared with an int is unboxed, so this is a numeric test, and both null and
        // -1 leave val out.
        if (value != null && value != UNSET_VALUE) {
            writer.writeAttributeString("val", IntValueConverter2.format(value));
        }

        writer.writeEndElement();
    }


    public int getValue() {
        return this.value;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
