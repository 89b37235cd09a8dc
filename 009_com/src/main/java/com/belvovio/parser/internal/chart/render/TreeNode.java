/*
 * Represents a node in a tree of ShapeGuide elements, holding a fixed parent and element while
 * subclasses supply the ordered child list. Depth, 1-based position and siblings are found by
 * walking parent links and scanning the parent's child list by reference identity. buildLayout and
 * acceptVisitor both walk the tree depth-first. The first emits a ChartPoint per child of node
 * type 1 or 2 into an accumulator, and the second adds every element to a guide collection, parent
 * before children.
 */
package com.belvovio.parser.internal.chart.render;

import java.util.Iterator;

import com.belvovio.parser.internal.chart.render.Collections.Generic.GenericList;
import com.belvovio.parser.internal.chart.render.exceptions.SerializationException;
import com.belvovio.parser.internal.chart.render.internal.runtime.TypeHelper;
import com.belvovio.parser.internal.chart.render.ms.System.IDisposable;

/**
 * Simple data structure.
 */
abstract class TreeNode {
    private final TreeNode parent;
    private final ShapeGuide element;

    public TreeNode getParent() {
        return this.parent;
    }

    public final ShapeGuide getElement() {
        return this.element;
    }

    public final int getNodeType() {
        return this.element.getType();
    }

    public final String getName() {
        return this.element.getName();
    }

    /**
     * Counts edges up to the root: a root gives 0, and a grandchild of the root gives 2 because
     * the count starts at 1 for the parent and adds 1 for the root.
     */
    public final int getDepth() {
        if (this.parent == null) {
            return 0;
        }
        TreeNode n = this.parent;
        int ret = 1;
        while (n.parent != null) {
            ret++;
            n = n.getParent();
        }
        return ret;
    }

    /**
     * Returns a 1-based position found by identity, with 1 for a root; a node missing from its
     * parent's list throws SerializationException.
     */
    public final int getIndexInParent() {
        if (this.parent == null) {
            return 1;
        }
        GenericList<TreeNode> arr = this.parent.getChildren();
        for (int i = 0; i < arr.size(); i++) {
            if (arr.get_Item(i) == this) {
                return i + 1;
            }
        }
        throw new SerializationException("Invalid state of node. Node are not attached to parent");
    }

    public final TreeNode getPreviousSibling() {
        if (this.getParent() == null) {
            return null;
        }
        GenericList<TreeNode> arr = this.parent.getChildren();
        for (int i = 0; i < arr.size(); i++) {
            // Skipping index 0 makes the first child return null, just as skipping the last index
            // below gives the last child no next sibling.
            if (i == 0) {
                continue;
            }

            if (arr.get_Item(i) == this) {
                return arr.get_Item(i - 1);
            }
        }
        return null;
    }

    public final TreeNode getNextSibling() {
        if (this.getParent() == null) {
            return null;
        }
        GenericList<TreeNode> arr = this.parent.getChildren();
        for (int i = 0; i < arr.size(); i++) {
            if (i == arr.size() - 1) {
                continue;
            }

            if (arr.get_Item(i) == this) {
                return arr.get_Item(i + 1);
            }
        }
        return null;
    }

    protected abstract GenericList<TreeNode> getChildren();

    protected TreeNode(TreeNode parent, ShapeGuide element) {
        this.parent = parent;
        this.element = element;
    }

    public void buildLayout(ChartPointCollection layoutAccumulator) {
        GenericList<TreeNode> children = getChildren();
        for (int i = 0; i < children.size(); i++) {
            TreeNode cur = children.get_Item(i);
            // Only children of type 1 or 2 produce a point and are descended into, but prev and
            // next come from the full child list, so they may be nodes of other types.
            if (cur.getNodeType() != 1 && cur.getNodeType() != 2) {
                continue;
            }
            TreeNode prev = i > 0 ? children.get_Item(i - 1) : null;
            TreeNode next = i < children.size() - 1 ? children.get_Item(i + 1) : null;
            ChartPoint l = new ChartPoint(1);

            l.setParentElement(this.element, layoutAccumulator);
            l.setConnectorElement(cur.element, layoutAccumulator);
            if (prev != null) {
                l.setStartElement(prev.element);
            }
            if (next != null) {
                l.setEndElement(next.element);
            }

            // Each point is added before recursing, so a parent's points come before those of its
            // descendants.
            layoutAccumulator.addPoint(l);
            if (cur.getChildren().size() > 0) {
                cur.buildLayout(layoutAccumulator);
            }
        }
    }

    public final void acceptVisitor(ShapeGuideCollection visitor) {
        visitor.addGuide(this.element);
        Iterator iterator = getChildren().getEnumerator();
        try {
            while (iterator.hasNext()) {
                ((TreeNode) iterator.next()).acceptVisitor(visitor);
            }
        } finally {
            if (TypeHelper.isInstance(iterator, IDisposable.class)) {
                ((IDisposable) iterator).dispose();
            }
        }
    }
}
