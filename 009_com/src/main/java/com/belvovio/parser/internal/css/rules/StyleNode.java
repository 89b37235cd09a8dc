/*
 * Base for style nodes. It stores the owning document, the parent and a short kind code, and
 * defines equality and hashing from the kind together with the node text returned by getName.
 */
package com.belvovio.parser.internal.css.rules;

import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.ObjectHelper;
import com.belvovio.parser.internal.core.shared.lib.toolkit.util2.ShortHelper;
import com.belvovio.parser.internal.css.values.Property;

/**
 * The base node class.
 */
public abstract class StyleNode implements Property {
    private StyleDocument document;
    private Property parent;
    private short kind;

    StyleNode(StyleDocument document, Property parent, short kind) {
        this.document = document;
        this.parent = parent;
        this.kind = kind;
    }

    /**
     * Gets the node type.
     */
    @Override
    public short getType() {
        return this.kind;
    }

    /**
     * Gets the text of the node.
     */
    @Override
    public abstract String getName();

    public StyleDocument getDocument() {
        return document;
    }

    @Override
    public int hashCode() {
        String name = getName();
        // The name hash is multiplied by 397 and then XORed with the kind's hash, since * binds
        // before ^. A null name counts as 0.
        return (name != null ? name.hashCode() : 0) * 397 ^ ShortHelper.toHash(kind);
    }

    @Override
    public boolean equals(Object obj) {
        StyleNode other = TypeHelper.CastTo(obj, StyleNode.class);

        // A null cast result, as for a null obj, makes the nodes unequal.
        if (ObjectHelper.referenceEquals(null, other)) {
            return false;
        }

        if (ObjectHelper.referenceEquals(this, other)) {
            return true;
        }

        // Nodes of different kinds are unequal before any name comparison.
        if (other.kind != this.kind) {
            return false;
        }

        return this.isSameNode(other);
    }

    /**
     * equals calls this only after the kinds match; a subclass can override it to compare more
     * than the text.
     */
    protected boolean isSameNode(StyleNode other) {
        return ObjectHelper.objectsEqual(this.getName(), other.getName())
                && this.kind == other.kind;
    }
}
