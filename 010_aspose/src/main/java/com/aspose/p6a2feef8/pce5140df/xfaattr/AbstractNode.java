package com.aspose.p6a2feef8.pce5140df.xfaattr;

import com.aspose.slides.Collections.Generic.Dictionary;
import com.aspose.slides.Collections.Generic.KeyValuePair;

import java.util.Iterator;

/**
 * Base for script-visible nodes. It holds a name-keyed attribute map and child nodes, both copied
 * by copyNode, which needs subclasses to supply newInstance.
 */
public abstract class AbstractNode extends SomNode implements ValueProvider {

    private boolean hidden = false;
    private String namespace;
    private Dictionary<String, PropertyBase> attributes;

    public AbstractNode() {
        this.attributes = new Dictionary<String, PropertyBase>();
    }

    public boolean isHidden() {
        return this.hidden;
    }

    public void setHidden(final boolean hidden) {
        this.hidden = hidden;
    }

    public Dictionary<String, PropertyBase> getAttributes() {
        return attributes;
    }

    /**
     * containsKey is checked first, so an unknown name yields null.
     */
    public PropertyBase getAttribute(String name) {
        if (!attributes.containsKey(name)) {
            return null;
        }
        return attributes.get_Item(name);
    }

    /**
     * Value exposed to scripts as the id property.
     * 
     * @return value or null
     */
    public String getNamespace() {
        return namespace;
    }

    public void setNamespace(String namespace) {
        this.namespace = namespace;
    }

    /**
     * Value exposed to scripts as the isContainer property. Defaults to true, subclasses may
     * override.
     * 
     * @return is container
     */
    public boolean allowsChildren() {
        return true;
    }

    /**
     * Value exposed to scripts as the isNull property. Defaults to true, subclasses may override.
     * 
     * @return is null
     */
    public boolean allowsText() {
        return true;
    }

    /**
     * Node exposed to scripts as the oneOfChild property. Default: null.
     * 
     * @return node or null
     */
    public AbstractNode getTemplate() {
        return null;
    }

    @Override
    public Object copyNode() {
        final AbstractNode copy = newInstance();
        copy.setClassName(getClassName());
        copy.setName(getName());
        copy.setNamespace(getNamespace());
        // The copy keeps the source's parent; only the copied children below are re-parented to
        // the copy.
        copy.setParent(getParent());
        // Drops anything newInstance put in the map, so the copy holds exactly the source's
        // attribute entries.
        copy.attributes.clear();

        // Each value goes through its own copy() instead of being shared by reference with the
        // source.
        for (final KeyValuePair entry : attributes) {
            ((Dictionary) copy.attributes).addItem(entry.getKey(),
                    (PropertyBase) ((PropertyBase) entry.getValue()).copy());
        }

        // Each child is copied recursively, re-parented to the new copy, then appended to it.
        for (final Iterator iterator = getNodes().getItems().iterator(); iterator.hasNext();) {
            final AbstractNode child = (AbstractNode) ((AbstractNode) iterator.next()).copyNode();
            child.setParent(copy);
            copy.getNodes().children(child);
        }
        return copy;
    }

    public abstract AbstractNode newInstance();

}
