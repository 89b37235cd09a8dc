/*
 * Holds one untyped value and an enabled flag that starts true. Subclasses supply text conversion
 * (assignText/getText) and a blank instance (createEmpty), which copy relies on. loadAttribute
 * reads an XML attribute and, only when it is non-empty, assigns it as text and sets the flag to
 * false.
 */
package com.aspose.p6a2feef8.pce5140df.xfaattr;

import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.p6a2feef8.pbdb106a0.dtd.XmlNode;

public abstract class PropertyBase {
    private boolean pending = true;
    private Object value;

    public boolean isEnabled() {
        return pending;
    }

    public void setEnabled(boolean value) {
        pending = value;
    }

    public Object getValue() {
        return value;
    }

    public void setValue(Object value) {
        this.value = value;
    }

    /**
     * Returns null both when the attribute is absent and when its value is empty, so callers
     * cannot tell the two cases apart.
     */
    public static String readAttribute(XmlNode node, String attributeName) {
        XmlNode attr = node.getAttributes().get(attributeName);
        if (attr == null || StringHelper.isNullOrEmpty(attr.getValue())) {
            return null;
        }

        return attr.getValue();
    }

    public void loadAttribute(XmlNode node, String attributeName) {
        String value = readAttribute(node, attributeName);
        if (StringHelper.isNullOrEmpty(value)) {
            return;
        }

        assignText(value);
        setEnabled(false);
    }

    public abstract void assignText(String value);

    public abstract String getText();

    protected abstract PropertyBase createEmpty();

    /**
     * The clone shares the same value reference rather than a copy. Its enabled flag is whatever
     * createEmpty produces, not this instance's flag.
     */
    public Object copy() {
        PropertyBase result = createEmpty();
        result.setValue(getValue());
        return result;
    }
}
