package com.belvovio.parser.internal.engine.core.pd.internal.html.dom.traversal;

import com.belvovio.parser.internal.engine.core.pd.internal.html.dom.DomNode;

/**
 * Offers methods for creating new iterators and tree-walkers (traversals).
 */
public interface TraversalFactory {
    /**
     * Creates a new tree-walker with the given root node and according to the
     * options and filter.
     *
     * @param root The root node of the traversal.
     * @param whatToShow A flag to filter nodes.
     * @param filter The filter that shall be applied.
     * @return The created tree-walker.
     */
    TreeWalker createTreeWalker(DomNode root, long whatToShow, NodeFilter filter);

    /**
     * Creates a new iterator with the given root node and according to the
     * options and filter.
     *
     * @param root The root node of the traversal.
     * @param whatToShow A flag to filter nodes.
     * @param filter The filter that shall be applied.
     * @return The created iterator.
     */
    NodeIterator createNodeIterator(DomNode root, long whatToShow, NodeFilter filter);
}
