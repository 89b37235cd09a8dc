/*
 * Moves one current-node cursor over the tree under a root, starting at the root itself. Every
 * move filters candidates through the inherited filterNode, which applies the whatToShow mask and
 * then the optional custom filter. Only an accepted node becomes the new current node and is
 * returned. On null the cursor stays put, and no walk climbs above the root. filterNode throws if
 * a move is started from inside the custom filter.
 */
package com.belvovio.parser.internal.engine.core.pd.internal.html.dom.traversal;

import com.belvovio.parser.internal.engine.core.pd.internal.html.dom.DomNode;
import com.belvovio.parser.internal.engine.core.pd.internal.ms.System.Disposable;

/**
 * Iterator that moves over the nodes below its root, starting at the root.
 */
public class NodeIteratorImpl extends TraversalBase implements NodeIterator, Disposable {
    private DomNode current;

    /**
     * Creates a new iterator.
     *
     * @param root The root node of the iterator.
     * @param whatToShow Flags for the allowed nodes.
     * @param customFilter An optional custom filter.
     */
    public NodeIteratorImpl(DomNode root, long whatToShow, NodeFilter customFilter) {
        super(root, whatToShow, customFilter);
        // Starting on the root means parentNode, nextNode and both sibling methods return null
        // until the cursor leaves it, since each treats the root as its boundary.
        this.setCurrentNode(root);
    }

    @Override
    public DomNode getCurrentNode() {
        return this.current;
    }

    /**
     * No filtering here, so a later move may start from a node the filter would reject.
     */
    @Override
    public void setCurrentNode(DomNode value) {
        this.current = value;
    }

    /**
     * Skipped and rejected ancestors are both passed over. The root itself can be returned,
     * because each parent is filtered before the loop test runs again, but nothing above it.
     */
    @Override
    public DomNode parentNode() {
        DomNode current = this.getCurrentNode();

        while (current != this.getRoot()) {
            current = current.getParentNode();

            if (current == null) {
                return null;
            }

            if (1 == this.filterNode(current)) {
                this.setCurrentNode(current);
                return current;
            }
        }

        return null;
    }

    @Override
    public DomNode firstChild() {
        return NodeIteratorImpl.findNext(this, true);
    }

    @Override
    public DomNode lastChild() {
        return NodeIteratorImpl.findNext(this, false);
    }

    /**
     * findPrevious reads its flag as "use previous siblings", so nextSibling passes false and
     * previousSibling passes true.
     */
    @Override
    public DomNode nextSibling() {
        return NodeIteratorImpl.findPrevious(this, false);
    }

    @Override
    public DomNode previousSibling() {
        return NodeIteratorImpl.findPrevious(this, true);
    }

    /**
     * An accepted candidate wins and a skipped one with children is replaced by a child. A
     * rejected or childless one hands over to a sibling found by climbing. The climb returns null
     * at a parentless node, at the root or back at the starting node, so the search stays inside
     * the current node's subtree.
     */
    private static DomNode findNext(NodeIteratorImpl iterator, boolean forward) {
        DomNode current = iterator.getCurrentNode();
        DomNode root = forward ? current.getFirstChild() : current.getLastChild();

        while (root != null) {
            short filter = iterator.filterNode(root);

            if (filter == 1) {
                iterator.setCurrentNode(root);
                return root;
            }

            current = root;

            // A skipped node is replaced by its children.
            if (filter == 3) {
                root = forward ? current.getFirstChild() : current.getLastChild();
                if (root != null) {
                    continue;
                }
            }

            while (current != null) {
                DomNode sibling = forward ? current.getPreviousSibling() : current.getNextSibling();

                if (sibling != null) {
                    root = sibling;
                    break;
                }

                current = current.getParentNode();

                if (current == null || iterator.getRoot() == current || iterator.getCurrentNode() == current) {
                    return null;
                }
            }
        }

        return null;
    }

    /**
     * Tries the siblings of the current node, then those of each ancestor in turn. It returns null
     * on the root, at a parentless node, or when the climb reaches an accepted ancestor, because
     * the loop then exits.
     */
    private static DomNode findPrevious(NodeIteratorImpl iterator, boolean forward) {
        DomNode parent = iterator.getCurrentNode();

        if (parent == iterator.getRoot()) {
            return null;
        }

        DomNode root;

        do {
            root = forward ? parent.getPreviousSibling() : parent.getNextSibling();

            while (root != null) {
                parent = root;
                // For example, if the next siblings are D, rejected, and then E, accepted,
                // nextSibling filters D to 2, moves on without D's children, then filters E to 1
                // and returns E.
                short result = iterator.filterNode(parent);

                if (result == 1) {
                    iterator.setCurrentNode(parent);
                    return parent;
                }

                root = forward ? parent.getFirstChild() : parent.getLastChild();

                // Children of a rejected node are not visited.
                if (result == 2 || root == null) {
                    root = forward ? parent.getPreviousSibling() : parent.getNextSibling();
                }
            }

            parent = parent.getParentNode();
            if (parent == null || iterator.getRoot() == parent) {
                return null;
            }
        } while (1 != iterator.filterNode(parent));

        return null;
    }

    @Override
    public DomNode nextNode() {
        DomNode current = this.getCurrentNode();

        while (current != this.getRoot()) {
            DomNode sibling = current.getNextSibling();

            while (sibling != null) {
                current = sibling;
                short filter = this.filterNode(current);

                // Only the deepest node reached through last children, or the first rejected one,
                // is tested for acceptance before the walk moves to its next sibling.
                while (2 != filter && current.getFirstChild() != null) {
                    current = current.getLastChild();
                    filter = this.filterNode(current);
                }

                if (filter == 1) {
                    this.setCurrentNode(current);
                    return current;
                }

                sibling = current.getNextSibling();
            }

            if (current == this.getRoot() || current.getParentNode() == null) {
                return null;
            }

            // With the siblings used up, the parent is returned if it is accepted. Otherwise the
            // outer loop goes on from it. The check above keeps the climb under the root.
            current = current.getParentNode();

            if (1 == this.filterNode(current)) {
                this.setCurrentNode(current);
                return current;
            }
        }

        return null;
    }

    @Override
    public DomNode previousNode() {
        DomNode current = this.getCurrentNode();
        // Starting as accept lets the current node's children be entered without filtering the
        // current node again.
        short state = 1;

        while (true) {
            // Descend into the children unless the node was rejected.
            if (state != 2 && current != null && current.getFirstChild() != null) {
                current = current.getFirstChild();
                state = this.filterNode(current);

                if (1 == state) {
                    this.setCurrentNode(current);
                    return current;
                }

                continue;
            }

            for (DomNode parent = current; parent != null; parent = parent.getParentNode()) {
                if (parent == this.getRoot()) {
                    return null;
                }

                DomNode sibling = parent.getPreviousSibling();

                if (sibling != null) {
                    current = sibling;
                    break;
                }
            }

            // The sibling's verdict is kept, so if it is rejected its children are bypassed on the
            // next pass.
            state = this.filterNode(current);

            if (1 == state) {
                this.setCurrentNode(current);
                return current;
            }
        }
    }
}
