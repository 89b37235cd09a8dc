/*
 * Resolves a property from the first of several candidate template paths that matches. It builds
 * the value through PathRange with the shared fallback and adds it to a node's properties.
 * deepClone gives a copy its own resolved value while still sharing the names and fallback.
 */
package com.aspose.p6a2feef8.layout;

import com.aspose.p6a2feef8.pce5140df.xfaattr.AbstractNode;
import com.aspose.slides.p6a2feef8.convert.DeepCloneable;
import com.aspose.slides.p6a2feef8.pbdb106a0.dtd.XmlNode;
import com.aspose.slides.p6a2feef8.pbdb106a0.dtd.XmlNodeList;

public class PropertyRef implements DeepCloneable, Cloneable {

    /**
     * Candidate paths, tried in array order.
     */
    private String[] names;
    private PropertyValue resolved;
    private PropertyValue fallback;

    public PropertyValue getFallback() {
        return fallback;
    }

    public void setFallback(PropertyValue value) {
        fallback = value;
    }

    public PropertyValue getResolved() {
        return resolved;
    }

    public void setResolved(PropertyValue value) {
        resolved = value;
    }

    public PropertyRef(String[] names, PropertyValue fallback) {
        this.names = names;
        this.fallback = fallback;
    }

    // Takes the first name that has matching nodes and attaches the resulting value to the node.
    public void resolve(XmlValueReader reader, XmlNode context, AbstractNode node) {
        for (String name : names) {
            XmlNodeList matches = reader.selectTemplateNodes(name, context);
            // A null or empty match list moves on to the next name.
            if (matches != null && matches.getCount() != 0) {
                resolved = PathRange.getInstance().create(name);
                getResolved().setFallback(fallback);
                getResolved().load(reader, matches.item(0));
                break;
            }
        }
        // When no name matches, resolved keeps whatever it held before, so on a fresh instance
        // nothing is added.
        if (getResolved() != null) {
            node.getProperties().add(getResolved());
        }
    }

    @Override
    public Object deepClone() {
        // Object.clone copies fields shallowly, so the copy starts out sharing names, fallback and
        // resolved.
        PropertyRef result = (PropertyRef) this.copyObject();
        if (result.getResolved() != null) {
            result.setResolved((PropertyValue) resolved.copyObject());
        }
        return result;
    }

    protected Object copyObject() {
        Object result = null;
        try {
            result = this.clone();
        } catch (CloneNotSupportedException e) {
            // Not reached for this class, which implements Cloneable; the checked exception is
            // rethrown unchecked.
            throw new IllegalStateException(e);
        }

        return result;
    }
}
