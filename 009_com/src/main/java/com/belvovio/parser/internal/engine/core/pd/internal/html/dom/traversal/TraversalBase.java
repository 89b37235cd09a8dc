package com.belvovio.parser.internal.engine.core.pd.internal.html.dom.traversal;

import com.belvovio.parser.internal.pdf.annotations.pd.internal.exceptions.DomExceptions;
import com.belvovio.parser.internal.engine.core.pd.internal.html.dom.DomNode;
import com.belvovio.parser.internal.html.dom.EventDispatcher;
import com.belvovio.parser.internal.engine.core.pd.internal.ms.System.Disposable;

/**
 * Base class for tree-walkers and iterators.
 */
public abstract class TraversalBase extends EventDispatcher implements Traversal, Disposable {
    /**
     * Fixed at construction; the root and the filter are cleared on dispose.
     */
    private final long whatToShow;

    private DomNode root;
    private NodeFilter filter;
    private boolean inFilter;

    /**
     * Creates a new traversal object.
     *
     * @param root The NodeIterator's root..
     * @param whatToShow Bitmask specifying the filters that shall be used.
     * @param filter Optional filter function.
     */
    protected TraversalBase(DomNode root, long whatToShow, NodeFilter filter) {
        this.setRoot(root);
        this.whatToShow = whatToShow;
        this.setFilter(filter);
    }

    /**
     * Gets the root node from which the traversal is executed.
     */
    public DomNode getRoot() {
        return this.root;
    }

    private void setRoot(DomNode value) {
        this.root = value;
    }

    /**
     * Gets a bit-mask for filtering for the iterator/tree-walker.
     */
    public long getWhatToShow() {
        return this.whatToShow;
    }

    /**
     * Gets the filter used with the iterator/tree-walker.
     */
    public NodeFilter getFilter() {
        return this.filter;
    }

    private void setFilter(NodeFilter value) {
        this.filter = value;
    }

    /**
     * Returns 1 to accept, 2 to reject or 3 to skip the node; node types
     * missing from the whatToShow mask are skipped.
     */
    protected short filterNode(DomNode node) {
        // Guards against re-entry: a filter that calls back into this traversal gets an
        // invalid-state error.
        if (this.inFilter) {
            throw DomExceptions.createInvalidStateError();
        }

        // The node type selects the bit of whatToShow at position type - 1. For example, type 1
        // tests the value 1 and type 3 tests the value 4.
        if ((1 << ((byte) ((node.getNodeType() & 0xffff) - 1) & 0xff) & this.whatToShow) == 0L) {
            return 3;
        } else if (this.getFilter() == null) {
            return 1;
        }

        // The finally block clears the flag even when the filter throws, so later calls still
        // work.
        try {
            this.inFilter = true;
            return this.getFilter().acceptNode(node);
        } finally {
            this.inFilter = false;
        }
    }

    @Override
    public void dispose() {
        this.releaseState(true);
    }

    /**
     * Subclasses override this to clear their own state and then call this base version.
     */
    protected void releaseState(boolean disposing) {
        if (disposing) {
            this.setRoot(null);
            this.setFilter(null);
        }
    }
}
