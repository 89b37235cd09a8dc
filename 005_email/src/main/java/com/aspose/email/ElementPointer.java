package com.aspose.email;

import com.aspose.email.internal.b.ObjectComparer;
import com.aspose.email.system.Struct;

class ElementPointer extends Struct {

    private ElementTable element;

    public ElementPointer() {

    }

    /// <summary>
    /// Initializes a new instance of the <see cref="ElementPointer"/> class.
    /// </summary>
    /// <param name="table">The <see cref="ElementTable"/> object.</param>
    ElementPointer(ElementTable table) {
        element = table;
    }

    /// <summary>
    /// Gets the kind of the element.
    /// </summary>
    /// <value>The kind of the element.</value>
    final short getKind() {
        return element.getEntries()[element.getCurrentIndex()].getKind();
    }

    /// <summary>
    /// Gets the size of the element.
    /// </summary>
    /// <value>The size of the element.</value>
    final int getSize() {
        return element.getEntries()[element.getCurrentIndex()].getSize();
    }

    public void copyTo(ElementPointer elementPointer) {
        elementPointer.element = this.element;
    }

    public ElementPointer copy() {
        ElementPointer elementPointer = new ElementPointer();
        copyTo(elementPointer);
        return elementPointer;
    }

    @Override
    public Object clone() {
        return this.copy();
    }

    private boolean isSameElement(ElementPointer pointer) {
        return ObjectComparer.areEqual(pointer.element, this.element);
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((element == null) ? 0 : element.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        assert (obj != null);
        if (ObjectComparer.referenceEquals(null, obj))
            return false;

        if (ObjectComparer.referenceEquals(this, obj))
            return true;

        if (!(obj instanceof ElementPointer))
            return false;
        else {
            return this.isSameElement((ElementPointer) obj);
        }
    }

    @Override
    public Object Clone() {
        return this.copy();
    }

    @Override
    public void CloneTo(Object target) {
        this.copyTo((ElementPointer) target);
    }
}
