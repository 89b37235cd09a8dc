/*
 * Reads and writes a chart XML element whose single val attribute holds an enumerated value, which
 * EnumValueParser converts between text and an int. readElement applies the default parsed from
 * "marker", reads val and passes over any content. writeElement emits an empty element and adds
 * val only when the value differs from that default.
 */
package com.aspose.slides.chartxml;

public class ValueElement extends XmlElementBase {
    private Integer value;
    public static final int defaultValue = EnumValueParser.parseValue("marker");
    private static final com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames valAttrName = new com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames("val");

    @Override
    protected void readElement(com.aspose.slides.runtime.common.dtd.XmlReader reader) {
        // Only a null field takes the default, so a missing val yields the default on a first
        // read, while a reused instance keeps its earlier value.
        if (value == null) {
            value = defaultValue;
        }

        String finalName = reader.getLocalName();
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
                // Only val is in the name table and there is no matching case, so every child
                // element counts as unknown and is stepped over by the loop.
                switch (valAttrName.indexOf(reader.getLocalName())) {
                    default: {
                        // Unlike ScatterSeries, this never leaves hadError set, so each pass calls
                        // hasNext and the loop keeps moving until the matching end tag.
                        hadError = false;
                        break;
                    }
                }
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
                    // Whatever int EnumValueParser returns for the text is stored here, and
                    // writing uses formatValue on that same int.
                    value = EnumValueParser.parseValue(reader.getAttributeValue());
                    break;
                }
            }
        }
        reader.finishAttributes();
    }


    public ValueElement(com.aspose.slides.runtime.common.dtd.XmlReader reader) {
        super(reader);
        initDefaults();
    }

    public ValueElement() {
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
        // A value equal to the default writes no val, and reading that output back restores the
        // default through the null check in readElement.
        if (value != defaultValue) {
            writer.writeAttribute("val", EnumValueParser.formatValue(value));
        }
        writer.writeEndElement();
    }

    /**
     * This throws NullPointerException while the field is still null.
     */
    public int getVal() {
        return value;
    }

    public void setVal(int value) {
        this.value = value;
    }
}
