/*
 * Abstract base for the math tree nodes: it tracks a single MathGroup parent, builds groups when
 * two nodes are combined, and offers helpers that turn a node's child fields into an array without
 * nulls. Subclasses override getChildren and use those helpers to build it; the base version
 * throws. A parent can be set only once; it must be cleared with resetParent before another one is
 * set.
 */
package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.belvovio.parser.internal.exceptions2.NotImplementedException2;
import com.belvovio.parser.internal.chart.render.internal.util.TypeHelper;

public abstract class MathNode implements ChartDocument, Element2 {

    static final MathParagraph minusOne = new MathParagraph("-1");
    /**
     * Shared zero-length array returned by the helpers whenever no child is present; it cannot be
     * written to, so sharing it is harmless.
     */
    static final Element2[] EMPTY = new Element2[0];
    private MathGroup parent;

    boolean isEmpty()
    {
        return false;
    }

    @Override
    public ChartDocument getParent() {

        return parent;
    }

    /**
     * Builds a new MathGroup holding this node followed by the argument. When the argument is a
     * MutableElementCollection, the group is sized 1 + its count, e.g. a collection of 3 gives a
     * capacity of 4. Either way, exactly two addElement calls are made.
     */
    public MutableElementCollection combineWith(Element2 element) {
        MathGroup group;
        MutableElementCollection mutable = TypeHelper.tryCast(element, MutableElementCollection.class);
        if (mutable != null) {
            group = new MathGroup(1 + mutable.getCount());
            group.addElement(this);
            group.addElement(mutable);
        }
        else {
            group = new MathGroup(2);
            group.addElement(this);
            group.addElement(element);
        }

        return group;
    }

    protected MathNode()
    {

    }

    final void setParent(MathGroup value)
    {
        // Reassigning without resetParent first throws, which keeps a node from being silently
        // moved between groups.
        if (this.parent != null) {
            throw new ReaderArgumentException("It is not possible to set a new math element parent without removing the old one.");
        }

        // Null is rejected here; clearing the parent is done only through resetParent.
        if (value == null) {
            throw new ArgumentNullException("parentImmediate", "To set the value to null you need to call the method ResetParent");
        }

        this.parent = value;
    }

    final void resetParent()
    {
        this.parent = null;
    }

    @Override
    public Element2[] getChildren(){
        // Leaf-less default: every concrete node shown here overrides this.
        throw new NotImplementedException2();
    }

    // Returns the given elements without the null ones.
    protected final Element2[] nonNull(Element2 element, Element2 e1, Element2 e2) {
        // Drops the first null it finds and defers to the two-argument form, keeping the order of
        // the rest: (a, null, c) becomes nonNull(a, c), which gives [a, c].
        if (element == null) return nonNull(e1, e2);
        else if (e1 == null) return nonNull(element, e2);
        else if (e2 == null) return nonNull(element, e1);
        else return new Element2[] { element, e1, e2 };
    }

    protected final Element2[] nonNull(Element2 element, Element2 e1) {
        // Keeps argument order and returns the shared EMPTY when both are null.
        if (element == null) {
            return e1 == null ? EMPTY : new Element2[]{e1};
        }
        else {
            return e1 == null ? new Element2[]{element} : new Element2[]{element, e1};
        }
    }

    protected final Element2[] nonNullSingle(Element2 element) {
        return element == null ? EMPTY : new Element2[]{element};
    }


}
