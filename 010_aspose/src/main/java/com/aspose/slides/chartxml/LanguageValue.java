/*
 * Holds a val string with an optional lang string for one element, keeping no child elements.
 * readElement sets lang to its empty default and then reads both attributes. writeElement writes
 * lang only when it differs from the empty default and always writes val. getLang returns the
 * stored value, which stays null after setLang(null) until the next read or write replaces it.
 */
package com.aspose.slides.chartxml;

import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.internal.convert.dtd.XmlReader;
import com.aspose.slides.internal.convert.dtd.XmlWriter;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;

/**
 * Element with an optional lang attribute and a val attribute.
 */
public class LanguageValue extends XmlElementBase {
    /**
     * Index 0 is lang and index 1 is val; the same table is also looked up for child element
     * names, but there is no case for a child.
     */
    private static final DrawingElementNames ATTRIBUTE_NAMES = new DrawingElementNames("lang", "val");
    private java.lang.String lang;
    public static final java.lang.String DEFAULT_LANG = "";

    private java.lang.String val;

    public LanguageValue(XmlReader xmlReader) {
        super(xmlReader);
        initHandlers();
    }

    public LanguageValue() {
        initHandlers();
    }

    private void initHandlers() {
    }

    @Override
    public void writeElement(java.lang.String prefix, XmlWriter xmlWriter, java.lang.String name) {
        // Replacing null with the default here changes the stored field as well, so a later
        // getLang returns "" rather than null.
        if (lang == null)
            lang = DEFAULT_LANG;
        xmlWriter.writeStartElement(prefix, name, null);
        // Example: a lang of "en-US" writes lang="en-US", while a lang of "" or null writes no
        // lang attribute.
        if (!DEFAULT_LANG.equals(lang))
            xmlWriter.writeStringAttribute("lang", lang);
        xmlWriter.writeStringAttribute("val", val);
        xmlWriter.writeEndElement();
    }

    @Override
    protected void readElement(XmlReader xmlReader) {
        // Filled before readAttributes, so a missing lang attribute leaves "" and a present one
        // overwrites it.
        if (lang == null)
            lang = DEFAULT_LANG;
        java.lang.String name = xmlReader.getName();
        readAttributes(xmlReader);
        if (xmlReader.isEmptyElement())
            return;
        boolean goNext = false;
        // Walk the child nodes until the end element (15) with this element's name; 1 marks a start element.
        while ((goNext && !xmlReader.isEnd() || xmlReader.hasNext()) && (xmlReader.getEventType() != 15 || !StringHelper.isSameName(xmlReader.getName(), name))) {
            goNext = false;
            if (xmlReader.getEventType() == 1) {
                // Child elements are never kept. Every start element inside is passed over as
                // the loop walks on through the child nodes.
                switch (ATTRIBUTE_NAMES.indexOf(xmlReader.getName())) {
                    default:
                        break;
                }
            }
        }
        ;
    }

    private void readAttributes(XmlReader xmlReader) {
        while (xmlReader.hasNextAttribute()) {
            if ("xmlns".equals(xmlReader.getAttributeName()))
                continue;
            switch (ATTRIBUTE_NAMES.indexOf(qualifyName(xmlReader))) {
                case 0:
                    lang = xmlReader.getAttributeValue();
                    break;
                case 1:
                    // val has no default; without a val attribute it keeps its previous value,
                    // which is null on a new object.
                    val = xmlReader.getAttributeValue();
                    break;
            }
        }
        ;
        xmlReader.finishAttributes();
    }

    public java.lang.String getLang() {
        return lang;
    }

    public void setLang(final java.lang.String value) {
        lang = value;
    }

    public java.lang.String getVal() {
        return val;
    }

    public void setVal(final java.lang.String value) {
        val = value;
    }
}
