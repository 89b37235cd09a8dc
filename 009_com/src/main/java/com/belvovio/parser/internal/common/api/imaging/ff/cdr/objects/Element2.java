package com.belvovio.parser.internal.common.api.imaging.ff.cdr.objects;

import com.belvovio.parser.internal.graphics.DisposableObject;

/**
 * Represents an abstract element of the document tree.
 */
public abstract class Element2 extends DisposableObject {

    private Container2 parent;
    /**
     * Copied from the container when the element is added, and reset to null when that container
     * is disposed.
     */
    private Document2 document;

    /**
     * Parent object.
     * @return Parent object.
     */
    public final Container2 getParent() {
        return this.parent;
    }

    /**
     * Sets the parent.
     * @param value The parent.
     */
    public final void setParent(Container2 value) {
        this.parent = value;
    }

    /**
     * Document object.
     * @return Document object.
     */
    public final Document2 getDocument() {
        return this.document;
    }

    public final void setDocument(Document2 value) {
        this.document = value;
    }

    /**
     * Shortcut to find ancestor instance (if any).
     * @param element The element.
     * @return Instance object or NULL
     */
    public static Instance findInstanceAncestor(Element2 element) {
        // The element itself is never returned, only a strict ancestor. The search walks parents
        // recursively and returns null once the chain ends without an Instance.
        if (element.parent == null) {
            return null;
        }
        if ((element.parent) instanceof Instance) {
            return (Instance) element.parent;
        }
        return findInstanceAncestor((Element2) element.parent);
    }

    /**
     * Called after the element has been added to a container.
     */
    public void refresh() {
    }

}
