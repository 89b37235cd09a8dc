/*
 * Holds a date value element. The constructor registers "use" and "usehref" string attributes with
 * empty defaults, and the date text itself sits in a plain field outside the attribute set. load
 * fills that field from an XML node before the base load runs, and cloneNode carries it onto the
 * copy. accept reports the element to the visitor's visitDate callback.
 */
package com.aspose.p6a2feef8.pce5140df.choicelist;

import com.aspose.slides.p6a2feef8.pbdb106a0.dtd.XmlNode;

public class DateElement extends com.aspose.p6a2feef8.layout.PropertyValue {
    public DateElement() {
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
        visitor.visitDate(this);
    }

    public String getUse() {
        // The cast to String relies on "use" having been defined as a string attribute in the
        // constructor.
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

    @Override
    public Object cloneNode() {
        final DateElement copy = (DateElement) super.cloneNode();
        // The value field lives only in this subclass, so it is set on the copy explicitly after
        // the base clone.
        copy.value = value;
        return copy;
    }

    @Override
    public void load(com.aspose.p6a2feef8.layout.XmlValueReader reader, XmlNode node) {
        // The element text is captured first; the base load then handles the rest of the node.
        value = reader.readValue(node);
        super.load(reader, node);
    }

    @Override
    public com.aspose.p6a2feef8.layout.PropertyValue createInstance() {
        return new DateElement();
    }

    @Override
    public java.lang.String getElementName() {
        return DATE_NAME;
    }

    public static final String DATE_NAME = "date";
}
