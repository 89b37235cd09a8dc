/*
 * Holds a date-time value element. The constructor registers "use" and "usehref" string attributes
 * with empty defaults, and the text value sits in a private field. load reads that field from an
 * XML node before the base load runs, and cloneNode copies it onto the base clone. accept passes
 * the element to the visitor's visitDateTime callback.
 */
package com.aspose.p6a2feef8.pce5140df.choicelist;

import com.aspose.slides.p6a2feef8.pbdb106a0.dtd.XmlNode;

public class DateTimeElement extends com.aspose.p6a2feef8.layout.PropertyValue {
    public DateTimeElement() {
        KeyEnumerator.defineString(this, "use", "");
        KeyEnumerator.defineString(this, "usehref", "");
    }

    private String value;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    @Override
    public void accept(com.aspose.internal.layout.ElementVisitor visitor) {
        visitor.visitDateTime(this);
    }

    @Override
    public Object cloneNode() {
        final DateTimeElement copy = (DateTimeElement) super.cloneNode();
        // The value field belongs only to this subclass, so the copy receives it explicitly after
        // the base clone is made.
        copy.value = value;
        return copy;
    }

    @Override
    public void load(com.aspose.p6a2feef8.layout.XmlValueReader reader, XmlNode node) {
        // The element text is taken from the node first; the base load then processes the
        // remaining node content.
        value = reader.readValue(node);
        super.load(reader, node);
    }

    @Override
    public com.aspose.p6a2feef8.layout.PropertyValue createInstance() {
        return new DateTimeElement();
    }

    @Override
    public java.lang.String getElementName() {
        return DATE_TIME_NAME;
    }

    public String getUse() {
        // The cast matches the string type given to "use" when it was defined in the constructor.
        return (String) getAttribute("use").getValue();
    }

    public void setUse(String value) {
        getAttribute("use").setStringValue(value);
    }

    public String getUseHref() {
        return (String) getAttribute("usehref").getValue();
    }

    public void setUseHref(String value) {
        getAttribute("usehref").setStringValue(value);
    }

    public static final String DATE_TIME_NAME = "dateTime";
}
