/*
 * Creates a StyleContext for an owner node and a sheet marker, and returns it as a NodeFinder.
 */
package com.belvovio.parser.internal.css.rules;

import com.belvovio.parser.internal.css.values.Empty;

public class StyleContextFactory {

    public NodeFinder create(Empty ownerNode, StyleMarker markerNode) {
        return new StyleContext(ownerNode, markerNode);
    }

}
