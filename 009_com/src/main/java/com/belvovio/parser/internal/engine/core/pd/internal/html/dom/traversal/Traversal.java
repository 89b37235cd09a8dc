package com.belvovio.parser.internal.engine.core.pd.internal.html.dom.traversal;

import com.belvovio.parser.internal.engine.core.pd.internal.html.dom.DomNode;
import com.belvovio.parser.internal.engine.core.pd.internal.ms.System.Disposable;

/**
 * The base interface to be implemented by Traversal objects.
 */
public interface Traversal extends Disposable {
    /**
     * Gets the root node of the traversal object.
     */
    DomNode getRoot();

    /**
     * Gets a bit field reflecting the applied filter.
     */
    long getWhatToShow();

    /**
     * Gets the filter that was provided during construction of this object.
     */
    NodeFilter getFilter();
}
