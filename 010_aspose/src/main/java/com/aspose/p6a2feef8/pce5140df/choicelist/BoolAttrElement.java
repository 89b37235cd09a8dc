/*
 * Holds one boolean data node: a checked flag read from the XML node, plus "use" and "usehref"
 * strings kept in the inherited attribute map. readAttributes sets the flag and then hands the
 * node to the base reader. copy adds the flag to the base copy, and accept routes to the visitor's
 * boolean handler. ValueField reads and writes the flag as "1" or "0".
 */
package com.aspose.p6a2feef8.pce5140df.choicelist;

import com.aspose.p6a2feef8.layout.PropertyValue;
import com.aspose.forms.layout.Visitor;
import com.aspose.p6a2feef8.layout.XmlValueReader;
import com.aspose.slides.p6a2feef8.pbdb106a0.dtd.XmlNode;

public class BoolAttrElement extends PropertyValue {

    private boolean checked;

    public BoolAttrElement() {
        // Both attributes get empty defaults here because getUse, getUseHref and their setters
        // call getValue or setValue directly on the result of getAttribute.
        KeyEnumerator.setString(this, "use", "");
        KeyEnumerator.setString(this, "usehref", "");
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean value) {
        checked = value;
    }

    @Override
    public void accept(Visitor mVisitor) {
        mVisitor.visitBoolAttr(this);
    }

    @Override
    public Object copy() {
        BoolAttrElement copy = (BoolAttrElement) super.copy();
        // The flag is a field of this class rather than an attribute, so it is set on the copy by
        // hand after the base copy is made.
        copy.checked = checked;
        return copy;
    }

    @Override
    public void readAttributes(XmlValueReader reader, XmlNode node) {
        // The flag comes from the node's own content. The base reader then processes the remaining
        // attributes, including "use" and "usehref".
        checked = reader.readBoolean(node);
        super.readAttributes(reader, node);
    }

    @Override
    public PropertyValue create() {
        return new BoolAttrElement();
    }

    /**
     * "boolean" is index 1 in ValueField's valueTypes list, which is how stringValue and
     * parseValue choose this class.
     */
    public static final String typeName = "boolean";

    @Override
    public String getName() {
        return typeName;
    }

    public String getUse() {
        return (String) getAttribute("use").getValue();
    }

    public void setUse(String value) {
        getAttribute("use").setValue(value);
    }

    public String getUseHref() {
        return (String) getAttribute("usehref").getValue();
    }

    public void setUseHref(String value) {
        getAttribute("usehref").setValue(value);
    }
}
