/*
 * List of schema objects built on CollectionBase. Its insert, set, remove and clear hooks are
 * forwarded to an owner object, and only when an owner is present. Items are reached by index or
 * through a typed enumerator, and attaching a visitor walks each item in list order.
 */
package com.aspose.email.internal.xmlschema;

public class XmlSchemaObjectCollection extends com.aspose.email.internal.collections.CollectionBase {

    private XmlSchemaObject owner;

    public XmlSchemaObjectCollection() {
        super();
    }


    public XmlSchemaObject getItem(int index) {
        // Casts the stored element, so a non-schema object placed in the inner list fails here.
        return (XmlSchemaObject) getInnerList().get_Item(index);
    }


    public void setItem(int index, XmlSchemaObject value) {
        getInnerList().set_Item(index, value);
    }

    @Override
    public final XmlSchemaObjectEnumerator iterator() {
        return new XmlSchemaObjectEnumerator(getInnerList().iterator());
    }

    public final int appendItem(XmlSchemaObject value) {
        // Returns the index reported by the inner list's addItem.
        return getInnerList().addItem(value);
    }


    public final void detachItem(XmlSchemaObject value) {
        getInnerList().removeItem(value);
    }

    @Override
    protected void onInsert(int index, Object value) {
        // With no owner these notifications are skipped.
        if (owner != null) {
            owner.onItemAdded(this, value);
        }

    }

    @Override
    protected void onSet(int index, Object oldValue, Object newValue) {
        if (owner != null) {
            // A replacement is reported as a removal of the old item followed by an addition of
            // the new one, in that order.
            owner.onItemRemoved(this, oldValue);
            owner.onItemAdded(this, newValue);
        }

    }

    @Override
    protected void onClear() {
        if (owner != null) {
            owner.onItemsCleared(this);
        }

    }

    @Override
    protected void onRemove(int index, Object value) {
        if (owner != null) {
            owner.onItemRemoved(this, value);
        }

    }

    public final void onAttach(XsdSchemaVisitor visitor) {
        for (int i = 0; i < getInnerList().size(); i++) {
            // Forwards to each item in index order; a null item would fail at its onAttach call.
            getItem(i).onAttach(visitor);
        }
    }

    public final XmlSchemaObjectCollection copy() {
        // The new collection starts with no owner, so no owner hooks fire while it is filled. It
        // holds the same item objects, not copies of them.
        XmlSchemaObjectCollection that = new XmlSchemaObjectCollection();
        that.insertAll(this);
        return that;
    }

    private void insertAll(XmlSchemaObjectCollection collection) {
        // Inserts the other collection's items at index 0, which in a fresh collection keeps their
        // order.
        getInnerList().insertRange(0, collection);
    }

    @Override
    public Object get_Item(int index) {
        return getItem(index);
    }
}
