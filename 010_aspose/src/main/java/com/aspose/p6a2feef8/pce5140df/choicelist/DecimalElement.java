/*
 * Holds a decimal value element. The constructor defines fracDigits with default 2, leadDigits
 * with default -1, and empty "use" and "usehref" strings. The number is kept in a DecimalNumber
 * instance owned by the element. load, setFormatter and cloneNode all write into that instance
 * through copyTo instead of replacing it, so a reference from getFormatter stays tied to this
 * element.
 */
package com.aspose.p6a2feef8.pce5140df.choicelist;

import com.aspose.slides.p6a2feef8.pbdb106a0.dtd.XmlNode;

public class DecimalElement extends com.aspose.p6a2feef8.layout.PropertyValue {
    public DecimalElement() {
        KeyEnumerator.defineInt(this, "fracDigits", 2);
        KeyEnumerator.defineInt(this, "leadDigits", -1);
        KeyEnumerator.defineString(this, "use", "");
        KeyEnumerator.defineString(this, "usehref", "");
    }

    private com.aspose.slides.p6a2feef8.convert.DecimalNumber formatter = new com.aspose.slides.p6a2feef8.convert.DecimalNumber();

    public com.aspose.slides.p6a2feef8.convert.DecimalNumber getFormatter() {
        return formatter;
    }

    public void setFormatter(com.aspose.slides.p6a2feef8.convert.DecimalNumber value) {
        // The argument must not be null, because copyTo is called on it.
        value.copyTo(formatter);
    }

    @Override
    public void accept(com.aspose.internal.layout.ElementVisitor visitor) {
        visitor.visitDecimal(this);
    }

    @Override
    public Object cloneNode() {
        final DecimalElement copy = (DecimalElement) super.cloneNode();
        // The clone's own formatter receives this element's number, so the two elements do not
        // share one DecimalNumber object.
        formatter.copyTo(copy.formatter);
        return copy;
    }

    @Override
    public void load(com.aspose.p6a2feef8.layout.XmlValueReader reader, XmlNode node) {
        // The value object read from the node is copied into the existing formatter before the
        // base load runs.
        reader.readValueObject(node).copyTo(formatter);
        super.load(reader, node);
    }

    @Override
    public com.aspose.p6a2feef8.layout.PropertyValue createInstance() {
        return new DecimalElement();
    }

    @Override
    public java.lang.String getElementName() {
        return DECIMAL_NAME;
    }

    public String getUse() {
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

    public static final String DECIMAL_NAME = "decimal";
}
