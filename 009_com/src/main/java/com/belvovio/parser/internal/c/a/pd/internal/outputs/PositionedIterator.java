package com.belvovio.parser.internal.c.a.pd.internal.outputs;

import com.belvovio.parser.internal.engine.core.pd.internal.html.dom.traversal.NodeFilter;

/**
 * An iterator that exposes its current position.
 */
public interface PositionedIterator extends NodeFilter {

    /**
     * Gets the current node index.
     */
    long getPosition();
}
