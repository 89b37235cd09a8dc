/*
 * Models a node of an SVG element tree. Each node holds an ignore-case attribute collection, three
 * plain dictionaries for default, pending and extra attributes, a parent link and a child
 * collection. Every constructor seeds the defaults with stroke-width "0" and fill "black" and
 * creates the child collection owned by this node. Accessors read and write named attributes
 * through the collection; clip-rule and fill-rule fall back to "nonzero" before FillRule.parse.
 * deepCopy rebuilds a node through SvgElementFactory by name, copies the four maps and,
 * recursively, the children, relinking each copied child to the new node.
 */
package com.belvovio.parser.internal.svg.style;

import com.belvovio.parser.internal.core.api.svg.Collections.Generic.Dictionary;
import com.belvovio.parser.internal.core.api.svg.Collections.Generic.KeyValuePair;
import com.belvovio.parser.internal.core.api.svg.internal.elements.ScopeElement;
import com.belvovio.parser.internal.core.api.svg.internal.fill.FillRule;
import com.belvovio.parser.internal.core.api.svg.internal.types.TypeHelper;
import com.belvovio.parser.internal.core.api.svg.ms.System.Disposable;
import com.belvovio.parser.internal.core.api.svg.ms.System.StringExtensions;

import java.util.Iterator;

public class SvgElement {

    public SvgElement parent = null;
    public AttributeCollection attributes = new AttributeCollection();
    public Dictionary<String, String> defaultAttributes = new Dictionary<String, String>();
    public Dictionary<String, String> pendingAttributes = new Dictionary<String, String>();
    public Dictionary<String, String> extraAttributes = new Dictionary<String, String>();
    public String name = StringExtensions.Empty;
    public int index = -1;
    /**
     * Created in every constructor with this node as owner, so it is never null after
     * construction.
     */
    private SvgNodeCollection children;

    /**
     * The given collection replaces the field's initial one. Passing null leaves attributes null,
     * and any later attribute access such as getId then throws NullPointerException.
     */
    public SvgElement(String name, AttributeCollection attributes, SvgElement parent) {
        this.name = name;
        this.parent = parent;
        this.attributes = attributes;
        initDefaults();
        children = new SvgNodeCollection(this);
    }

    public SvgElement() {
        initDefaults();
        children = new SvgNodeCollection(this);
    }

    private void initDefaults() {
        // Runs once per construction on a freshly created dictionary, so addItem never meets an
        // existing key here.
        defaultAttributes.addItem("stroke-width", "0");
        defaultAttributes.addItem("fill", "black");
    }

    public boolean getHasChildren() {
        return children.getCount() > 0;
    }

    public final String getId() {
        return attributes.getAttribute("id");
    }

    public final void setId(String value) {
        attributes.setAttribute("id", value);
    }

    // true when this element or one of its ancestors is a ScopeElement
    public final boolean hasAncestorOfType() {
        // Recursion climbs one parent per call and stops at the root, where parent is null. For a
        // chain of three elements with a ScopeElement at the root, it returns true after three
        // calls.
        if (TypeHelper.isInstance(this, ScopeElement.class)) {
            return true;
        }

        return parent != null && parent.hasAncestorOfType();
    }

    public SvgElement getParent() {
        return this.parent;
    }

    public final SvgNodeCollection getChildren() {
        return this.children;
    }

    public final void addChild(SvgElement node) {
        this.children.addNode(node);
    }

    public int getClipRule() {
        // An absent clip-rule is parsed as "nonzero", so the result always comes from
        // FillRule.parse.
        return FillRule.parse(attributes.getAttributeOrDefault("clip-rule", "nonzero"));
    }

    public int getFillRule() {
        return FillRule.parse(attributes.getAttributeOrDefault("fill-rule", "nonzero"));
    }

    public final void setClipPath(String value) {
        attributes.setAttribute("clip-path", value);
    }

    public final String getTransform() {
        return attributes.getAttribute("transform");
    }

    public final void setTransform(String value) {
        attributes.setAttribute("transform", value);
    }

    public final boolean hasTransform() {

        return attributes.hasAttribute("transform");
    }

    // copies attributes and children recursively; the copy keeps this element's parent
    public SvgElement deepCopy() {
        // The new node may already hold entries, because any SvgElement constructor seeds
        // stroke-width and fill defaults. The copy loops below skip keys the new node already has,
        // so those keep the new node's values. For example, a source whose default fill became
        // "none" still yields a copy whose default fill is "black".
        SvgElement newNode = SvgElementFactory.createElement(this.name);

        Iterator attributeIter = this.attributes.getEntries();
        try {
            while (attributeIter.hasNext()) {
                KeyValuePair<String, String> attr = (KeyValuePair<String, String>) attributeIter.next();
                if (!newNode.attributes.hasAttribute(attr.getKey()))
                    newNode.attributes.putAttribute(attr.getKey(), attr.getValue());
            }
        } finally {
            // Disposal runs in finally so the enumerator is released even when a copy step throws.
            // It happens only if the enumerator implements Disposable.
            if (TypeHelper.is(attributeIter, Disposable.class))
                ((Disposable) attributeIter).dispose();
        }

        Iterator defaultAttrIter = this.defaultAttributes.getEntryEnumerator();
        try {
            while (defaultAttrIter.hasNext()) {
                KeyValuePair<String, String> attr = (KeyValuePair<String, String>) defaultAttrIter.next();
                if (!newNode.defaultAttributes.containsKey(attr.getKey()))
                    newNode.defaultAttributes.addItem(attr.getKey(), attr.getValue());
            }
        } finally {
            if (TypeHelper.is(defaultAttrIter, Disposable.class))
                ((Disposable) defaultAttrIter).dispose();
        }

        Iterator pendingAttrIter = this.pendingAttributes.getEntryEnumerator();
        try {
            while (pendingAttrIter.hasNext()) {
                KeyValuePair<String, String> attr = (KeyValuePair<String, String>) pendingAttrIter.next();
                if (!newNode.pendingAttributes.containsKey(attr.getKey()))
                    newNode.pendingAttributes.addItem(attr.getKey(), attr.getValue());
            }
        } finally {
            if (TypeHelper.is(pendingAttrIter, Disposable.class))
                ((Disposable) pendingAttrIter).dispose();
        }

        Iterator extraAttrIter = this.extraAttributes.getEntryEnumerator();
        try {
            while (extraAttrIter.hasNext()) {
                KeyValuePair<String, String> attr = (KeyValuePair<String, String>) extraAttrIter.next();
                if (!newNode.extraAttributes.containsKey(attr.getKey()))
                    newNode.extraAttributes.addItem(attr.getKey(), attr.getValue());
            }
        } finally {
            if (TypeHelper.is(extraAttrIter, Disposable.class))
                ((Disposable) extraAttrIter).dispose();
        }

        // The copy points to the same parent but is not added to that parent's children.
        newNode.parent = this.parent;
        Iterator childNodeIter = this.children.getEntries();
        try {
            while (childNodeIter.hasNext()) {
                KeyValuePair<Integer, SvgElement> entry = (KeyValuePair<Integer, SvgElement>) childNodeIter.next();
                SvgElement node = entry.getValue().deepCopy();
                // Overrides the parent that the child's own deepCopy set, which was the source
                // child's parent, so the copied subtree links to the new node.
                node.parent = newNode;
                // Reusing the source key keeps each child at the same position in the copy.
                newNode.getChildren().addNodeAt(entry.getKey().intValue(), node);
            }
        } finally {
            if (TypeHelper.is(childNodeIter, Disposable.class))
                ((Disposable) childNodeIter).dispose();
        }
        return newNode;
    }

}
