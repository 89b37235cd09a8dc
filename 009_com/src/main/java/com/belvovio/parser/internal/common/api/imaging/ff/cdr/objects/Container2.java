package com.belvovio.parser.internal.common.api.imaging.ff.cdr.objects;

import com.belvovio.parser.internal.formats.vector.graphics.runtime.collections.Generic.ItemList;

/**
 * Represents a virtual class with children.
 */
public abstract class Container2 extends Element2 {

    private final ItemList<Element2> children = new ItemList();
    private boolean locked;
    /**
     * Holds the most recently added child container, not this container's own parent.
     */
    private Container2 parentContainer;

    /**
     * Child objects.
     * @return Child objects.
     */
    public final ItemList<Element2> getChildren() {
        return this.children;
    }

    /**
     * Gets a value indicating whether this <see cref="Container"/> is locked.
     * @return <c>true</c> if locked; otherwise, <c>false</c>.
     */
    public final boolean isLocked() {
        return this.locked;
    }

    public final void setLocked(boolean value) {
        this.locked = value;
    }

    /**
     * Gets the parent container.
     * @return The parent container.
     */
    public final Container2 getParentContainer() {
        return this.parentContainer;
    }

    public final void setParentContainer(Container2 value) {
        this.parentContainer = value;
    }

    /**
     * Adds a child object.
     * @param child The child object.
     */
    public final void addChild(Element2 child) {
        // Parent and document are set before refresh runs, because overrides such as Page2.refresh
        // walk the parent chain. The document is copied at add time, so children added earlier are
        // not updated if it changes later.
        child.setParent(this);
        child.setDocument(this.getDocument());
        if (child instanceof Container2) {
            this.parentContainer = (Container2) child;
        }
        this.children.addItem(child);
        child.refresh();
    }

    /**
     * Inserts a child object at the front.
     * @param child The child object.
     */
    public final void prependChild(Element2 child) {
        // An empty list has no index 0 to insert before, so the child is appended instead.
        int num = this.children.isEmpty() ? -1 : 0;
        if (num > -1) {
            this.insertChild(num, child);
        } else {
            this.addChild(child);
        }
    }

    /**
     * Called when this instance is disposed.
     */
    @Override
    protected void onDisposed() {
        // The count is read once. Each child is closed and detached, and its slot is nulled before
        // the list is finally cleared.
        int num = this.children.size();
        for (int i = 0; i < num; i++) {
            Element2 item = this.children.get_Item(i);
            if (item != null) {
                item.close();
                item.setParent((Container2) null);
                item.setDocument(null);
            }
            children.set_Item(i, null);
        }
        this.parentContainer = null;
        this.setDocument(null);
        this.setParent((Container2) null);
        children.clear();
        super.onDisposed();
    }

    private void insertChild(int index, Element2 child) {
        child.setParent(this);
        child.setDocument(this.getDocument());
        if (child instanceof Container2) {
            this.parentContainer = (Container2) child;
        }
        this.children.insertItem(index, child);
        child.refresh();
    }

}
