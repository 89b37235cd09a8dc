/*
 * Walks accepted nodes under a root. Candidates come from an inner NodeIteratorImpl that shares
 * the root and whatToShow mask but uses NodeFilters.acceptAll. Each candidate is then tested with
 * this walker's own filterNode. The reverse flag records which side of the current node the walker
 * sits on. TreeWalkerList repositions registered walkers before a node is removed.
 */
package com.belvovio.parser.internal.engine.core.pd.internal.html.dom.traversal;

import com.belvovio.parser.internal.engine.core.pd.internal.html.dom.DomNode;
import com.belvovio.parser.internal.engine.core.pd.internal.html.dom.traversal.filters.NodeFilters;
import com.belvovio.parser.internal.engine.core.pd.internal.ms.System.Collections.Generic.GenericList;
import com.belvovio.parser.internal.engine.core.pd.internal.ms.System.Disposable;
import com.belvovio.parser.internal.engine.core.pd.internal.utils.NodeUtils;

/**
 * Tree-walker that moves over the accepted nodes with the help of an inner
 * iterator.
 */
public class TreeWalkerImpl extends TraversalBase implements TreeWalker, Disposable {
    private DomNode currentNode;
    private boolean reverse;

    private NodeIterator iterator;

    /**
     * Creates a new tree-walker.
     *
     * @param root The root of the traversal.
     * @param whatToShow The filters that shall be applied.
     * @param customFilter An optional custom filter.
     */
    public TreeWalkerImpl(DomNode root, long whatToShow, NodeFilter customFilter) {
        super(root, whatToShow, customFilter);
        this.setCurrentNode(root);
        // Set, so the first nextNode asks the iterator straight away, while the first previousNode
        // tests the root itself.
        this.setReverse(true);

        // The iterator keeps its own cursor, and setting currentNode on the walker never moves it.
        this.iterator = new NodeIteratorImpl(root, whatToShow, NodeFilters.acceptAll);
    }

    @Override
    public DomNode getCurrentNode() {
        return this.currentNode;
    }

    private void setCurrentNode(DomNode value) {
        this.currentNode = value;
    }

    @Override
    public boolean isReverse() {
        return this.reverse;
    }

    private void setReverse(boolean value) {
        this.reverse = value;
    }

    @Override
    public DomNode previousNode() {
        return this.advanceBackward();
    }

    @Override
    public DomNode nextNode() {
        return this.advanceForward();
    }

    @Override
    public void detach() {
        //No-op
    }

    /**
     * A clear flag makes the current node the first candidate again. For example, after
     * previousNode returns P, nextNode re-tests P and returns P again if it is still accepted.
     * Node and flag are stored only on success.
     */
    private DomNode advanceForward() {
        DomNode current = this.getCurrentNode();
        boolean reverse = this.isReverse();

        do {
            if (reverse) {
                current = this.iterator.nextNode();

                if (current == null) {
                    return null;
                }
            } else {
                reverse = true;
            }
        } while (this.filterNode(current) != 1);

        this.setCurrentNode(current);
        this.setReverse(reverse);
        return current;
    }

    private DomNode advanceBackward() {
        DomNode current = this.getCurrentNode();
        boolean reverse = this.isReverse();

        do {
            if (!reverse) {
                current = this.iterator.previousNode();

                if (current == null) {
                    return null;
                }
            } else {
                reverse = false;
            }
        } while (this.filterNode(current) != 1);

        this.setCurrentNode(current);
        this.setReverse(reverse);
        return current;
    }

    /**
     * Clears the current node before the base class drops root and filter.
     */
    @Override
    protected void releaseState(boolean disposing) {
        if (disposing) {
            this.setCurrentNode(null);
        }

        super.releaseState(disposing);
    }

    public static class TreeWalkerList extends GenericList<TreeWalkerImpl> {

        /**
         * Moves the current nodes of the tree-walkers of the node's document
         * away from a node that is about to be removed.
         */
        public void adjustForRemoval(DomNode toBeRemoved) {
            for (TreeWalkerImpl it : this) {
                // Only walkers whose root shares the removed node's document are touched.
                if (it.getRoot().getOwnerDocument() != toBeRemoved.ownerDocument) {
                    continue;
                }

                // Walkers rooted at the removed node, and those whose current node fails the
                // NodeUtils.isAncestor test against it, are left alone.
                if (toBeRemoved == it.getRoot() || !NodeUtils.isAncestor(it.getCurrentNode(), toBeRemoved)) {
                    continue;
                }

                // previousNode already moves the walker and clears the flag once it finds a node.
                // Stepping repeats until a node fails the isAncestor test. If it runs out, the
                // fallback below runs.
                if (it.isReverse()) {
                    DomNode node = it.previousNode();
                    while (node != null && NodeUtils.isAncestor(node, toBeRemoved)) {
                        node = it.previousNode();
                    }

                    if (node != null) {
                        it.setCurrentNode(node);
                        continue;
                    }

                    it.setReverse(false);
                }

                // The fallback takes the removed node's next sibling, or its parent when it has
                // none.
                if (toBeRemoved.getNextSibling() == null) {
                    it.setCurrentNode(toBeRemoved.getParentNode());
                } else {
                    it.setCurrentNode(toBeRemoved.getNextSibling());
                }
            }
        }
    }
}
