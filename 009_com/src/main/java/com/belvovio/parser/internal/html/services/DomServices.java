/*
 * Declares a LengthResolver that also supplies a NodeFactory for a given BrowsingContext.
 */
package com.belvovio.parser.internal.html.services;

import com.belvovio.parser.internal.html.dom.BrowsingContext;
import com.belvovio.parser.internal.html.dom.NodeFactory;

public interface DomServices extends LengthResolver {
    NodeFactory getDocument(BrowsingContext document);
}
