/*
 * Reads and writes a one-attribute chart XML element whose integer val defaults to 75. readElement
 * applies the default, takes val from the attributes, then walks the element's content and passes
 * over every child, since none is recognised. writeElement emits an empty element and adds val
 * only when it differs from 75, so reading that output back gives the same number.
 */
package com.aspose.slides.chartxml;

public class HoleSizeElement extends XmlElementBase {
    private Integer value;
    public static final int defaultValue = 75;
    private static final com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames valAttrName = new com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames("val");

    @Override
    protected void readElement(com.aspose.slides.runtime.common.dtd.XmlReader reader) {
        // Only a null field is reset to 75, so an instance read twice keeps its earlier val when
        // the second element carries none.
        if (value == null) {
            value = defaultValue;
        }

        String finalName = reader.getLocalName();
        // Attributes are consumed before the empty-element check, so an element like <x val="50"/>
        // still stores 50 before returning at once.
        parseAttributes(reader);

        if (reader.isEmptyElement()) {
            return;
        }

        boolean hadError = false;

        while ((hadError && !reader.isConsumed()) || reader.hasNext()) {
            // 15 is the end-element event
            if ((reader.getEventType() == 15) && com.aspose.slides.p6a2feef8.convert.StringHelper.isSameName(reader.getLocalName(), finalName)) {
                return;
            }
            hadError = false;
            // 1 is the start-element event
            if (reader.getEventType() == 1) {
                switch (valAttrName.indexOf(reader.getLocalName())) {
                    default: {
                        skipChild(reader);
                        break;
                    }
                }
            }
        }
    }

    /**
     * Passes over one child element. depth counts nested non-empty start tags with the child's own
     * name, and the method returns on the end tag met while depth is zero. An empty child returns
     * without moving the reader.
     */
    private static void skipChild(com.aspose.slides.runtime.common.dtd.XmlReader reader) {
        if (reader.isEmptyElement()) {
            return;
        }
        String childName = reader.getLocalName();
        int depth = 0;
        while (reader.hasNext()) {
            boolean sameName = com.aspose.slides.p6a2feef8.convert.StringHelper.isSameName(reader.getLocalName(), childName);
            if (reader.getEventType() == 1 && sameName && !reader.isEmptyElement()) {
                depth++;
            } else if (reader.getEventType() == 15 && sameName) {
                if (depth == 0) {
                    return;
                }
                depth--;
            }
        }
    }

    private void parseAttributes(com.aspose.slides.runtime.common.dtd.XmlReader reader) {
        while (reader.hasNextAttribute()) {
            if ("xmlns".equals(reader.getAttributeName())) {
                continue;
            }

            switch (valAttrName.indexOf(qualifyName(reader))) {
                case 0: {
                    // A non-numeric val makes Integer.parseInt throw NumberFormatException, which
                    // leaves this method before finishAttributes runs.
                    value = com.aspose.slides.binary.Utilities.unsignedShortFromInt(Integer.parseInt(reader.getAttributeValue()));
                    break;
                }
            }
        }
        reader.finishAttributes();
    }

    public HoleSizeElement(com.aspose.slides.runtime.common.dtd.XmlReader reader) {
        super(reader);
        initDefaults();
    }


    public HoleSizeElement() {
        initDefaults();
    }

    private void initDefaults() {
    }

    @Override
    public void writeElement(String prefix, com.aspose.slides.runtime.common.dtd.XmlWriter writer, String finalName) {
        if (value == null) {
            value = defaultValue;
        }

        writer.writeStartElement(prefix, finalName, null);
        // The Integer is unboxed for this comparison, so a value of 75 writes no attribute while
        // 50 writes val="50".
        if (value != defaultValue) {
            writer.writeAttribute("val", com.aspose.slides.p6a2feef8.pbdb106a0.dtd.ValueFactory.toStringValue(value));
        }
        writer.writeEndElement();
    }

    /**
     * Unboxing throws NullPointerException until readElement, writeElement or setVal has filled
     * the field.
     */
    public int getVal() {
        return value;
    }

    public void setVal(int value) {
        this.value = value;
    }
}
