/*
 * Abstract base for nodes that expose their children as XmlFragmentNamespaces and can be
 * duplicated by reflection. getEnabled and setEnabled throw ParseException unless a subclass
 * overrides them. copy constructs a new instance of the runtime type and appends each child's
 * declarations to that instance's attributes collection.
 */
package com.aspose.slides.chartxml;

import com.aspose.slides.p6a2feef8.convert.NumberComparer;
import com.aspose.slides.p6a2feef8.convert.ParseException;
import com.aspose.slides.p6a2feef8.convert.TypeInfoBase;
import com.aspose.slides.internal.convert.dtd.XmlReader;

public abstract class AnimationNode extends XmlElementBase {
    public boolean getEnabled() {
        throw new ParseException("Access to only overriden property.");
    }
    public void setEnabled(boolean value) {
        throw new ParseException("Access to only overriden property.");
    }
    public AttributeCollection attributes;
    public abstract XmlFragmentNamespaces[] getChildren();
    public AnimationNode(XmlReader reader) {
        super(reader);
    }
    public AnimationNode() {
    }
    // Creates a new instance of the same type and copies the children into its attributes.
    public AnimationNode copy() {
        // The runtime subclass needs a public no-argument constructor. The new instance's
        // attributes must already be non-null, because this class never assigns the field.
        AnimationNode obj = (AnimationNode)NumberComparer.typeOf(this).getConstructor(TypeInfoBase.EMPTY_TYPES).newInstance(new Object[] {});
        obj.copyAttributesFrom(this);
        return obj;
    }
    private void copyAttributesFrom(AnimationNode value) {
        for (XmlFragmentNamespaces att : value.getChildren()) {
            attributes.getItems().add(att.getDeclarations());
        }
    }
}
