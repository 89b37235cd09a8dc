/*
 * Tree node carrying an arbitrary value, a name and visible, expanded and read-only flags, linked
 * to its parent and owning a child item collection bound to itself.
 */
package com.aspose.slides;

class TreeNode2 implements ValueItem {
    private Object value;

    /**
     * Gets current value.
     *
     * @return the value.
     */
    @Override
    public Object getValue() {
        return value;
    }

    /**
     * Sets current value.
     *
     * @param value the value.
     */
    @Override
    public void setValue(Object value) {
        this.value = value;
    }

    private boolean visible;

    /**
     * Determines if this node is visible.
     */

    @Override
    public boolean isVisible() {
        return visible;
    }

    @Override
    public void setVisible(boolean value) {
        visible = value;
    }


    private String name;

    /**
     * Identifier of an object.
     */

    @Override
    public String getName() {
        return name;
    }

    @Override
    public void setName(String value) {
        name = value;
    }


    private ItemCollection child;

    /**
     * Collection of child items.
     */

    @Override
    public ItemList getChild() {
        return child;
    }

    private TreeNode2 parent;

    /**
     * Parent item.
     */

    @Override
    public ValueItem getParent() {
        return parent;
    }

    private boolean expanded;

    /**
     * Returns information is node is expanded.
     */

    @Override
    public boolean isExpanded() {
        return expanded;
    }

    @Override
    public void setExpanded(boolean value) {
        expanded = value;
    }


    private boolean readOnly;

    /**
     * Returns is node is ReadOnly.
     */

    @Override
    public boolean isReadOnly() {
        return readOnly;
    }

    @Override
    public void setReadOnly(boolean value) {
        readOnly = value;
    }


    /**
     * A new node starts visible, with an empty name, not expanded and not read-only. Its child
     * collection is created with this node as owner.
     */
    TreeNode2(TreeNode2 parent, Object value) {
        this.parent = parent;
        this.value = value;
        this.child = new ItemCollection(this);
        this.visible = true;
        this.name = "";
        setExpanded(false);
        setReadOnly(false);
    }

    /**
     * The copy shares this node's parent and value object but builds its own child collection
     * through the constructor. Visibility, name and the expanded flag are copied. The read-only
     * flag is not copied, so the copy starts as not read-only.
     */
    TreeNode2 copy() {
        TreeNode2 n = new TreeNode2(this.parent, this.getValue());
        n.setVisible(this.isVisible());
        n.setName(this.getName());
        n.setExpanded(this.isExpanded());
        return n;
    }
}
