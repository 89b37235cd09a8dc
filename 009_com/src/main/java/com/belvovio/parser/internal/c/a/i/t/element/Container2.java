package com.belvovio.parser.internal.c.a.i.t.element;

import com.belvovio.parser.internal.rendering.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.c.a.i.t.paint.Matrix;
import com.belvovio.parser.internal.bitmap.FloatPoint;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.rendering.helpers.TypeHelper;
import com.belvovio.parser.internal.runtime.Attribute2;
import com.belvovio.parser.internal.runtime.collections.Generic.ItemList;

@Attribute2
// ----------------------------------------------------------------------
/**
 * <p>A node that contains children.</p>
 */
public abstract class Container2
        extends BaseNode {
    private final ItemList<BaseNode> children = new ItemList<BaseNode>();

    public int getChildCount() {
        return this.children.size();
    }

    public BaseNode getChild(int index) {
        return this.children.get_Item(index);
    }

    /**
     * <p>Sets the child node at the specified index.</p>
     *
     * @param index    Zero-based index
     * @param newChild New child node
     */
    public void setChild(int index, BaseNode newChild) {
        // The old child is detached and the new one attached before the slot is replaced. A null
        // newChild leaves the slot empty.
        final BaseNode oldChild = this.children.get_Item(index);

        if (oldChild != null) {
            oldChild.setParent(null);
        }

        if (newChild != null) {
            newChild.setParent(this);
        }

        this.children.set_Item(index, newChild);
    }

    /**
     * <p>Visits all children of this node.</p>
     */
    @Override
    public void accept(Visitor visitor) {
        if (isVisible()) {
            int count = getChildCount();
            for (int i = 0; i < count; i++) {
                BaseNode child = getChild(i);
                // Any failure in a child is rethrown with the child's type, message and stack
                // trace. Nested containers wrap it again at each level.
                try {
                    child.accept(visitor);
                } catch (Throwable e) {
                    throw new ArgumentException2(StringHelper.concatAll(TypeHelper.getTypeName(child),
                            " : ", e.getMessage(), "[ ", stackTraceToString(e), "]"));
                }
            }
        }
    }

    private static String stackTraceToString(Throwable throwable) {
        StackTraceElement[] stackElements = throwable.getStackTrace();

        StringBuilder result = new StringBuilder(1000);

        for (StackTraceElement element : stackElements) {
            // Each frame becomes "Class.method", then a tab-indented "line in file".
            String s = element.getClassName() + '.' + element.getMethodName() + "\n\t" + element.getLineNumber() + " in " + element.getFileName() +
                    '\n';

            result.append(s);
        }

        return result.toString();
    }

    /**
     * <p>Adds a new child to this node.</p>
     *
     * @param child Node to be added
     * @return Zero-based index of the just added node
     */
    @SuppressWarnings("UnusedReturnValue")
    public int addChild(BaseNode child) {
        // The child is not detached from an earlier parent. Adding the same node twice stores it
        // twice.
        child.setParent(this);

        this.children.add(child);

        return this.children.size() - 1;
    }

    /**
     * <p>Removes the specified child from this node.</p>
     *
     * @param child Node to be removed
     */
    public void removeChild(BaseNode child) {
        // Only the first occurrence is removed. A node that is not a child is ignored and keeps
        // its parent.
        final int index = this.children.indexOf(child);

        if (index != -1) {
            child.setParent(null);
            this.children.removeAt(index);
        }
    }

    /**
     * <p>Sets position and size of all children.</p>
     */
    @Override
    public void layout(FloatPoint[] pos, FloatPoint[] offset, Matrix matrix) {
        // This node is laid out before its children. All children share the same pos, offset and
        // matrix arrays, so updates made by one child are seen by the next.
        super.layout(pos, offset, matrix);

        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            getChild(i).layout(pos, offset, matrix);
        }
    }
}
