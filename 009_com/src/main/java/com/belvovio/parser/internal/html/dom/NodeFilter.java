package com.belvovio.parser.internal.html.dom;

import com.belvovio.parser.internal.html.services.Service;
import com.belvovio.parser.internal.html.services.ServiceBase;

/**
 * Filter that decides whether a node is accepted.
 */
public abstract class NodeFilter extends ServiceBase implements Service {

    /**
     * Tests whether the specified node passes the filter.
     *
     * @param node The node to check.
     * @return True if the node passes the filter.
     */
    public abstract boolean accept(DomTarget node);

}
