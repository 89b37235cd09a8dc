/*
 * Keeps PathSegment objects in the order addPath receives them, duplicates included. getPaths and
 * getResult return that same live list, so segments added after a call also appear in a list that
 * was already returned.
 */
package com.belvovio.parser.internal.c.a.pd.internal.accumulators;

import com.belvovio.parser.internal.c.a.pd.internal.attributes.converter.NodeValueHolder;
import com.belvovio.parser.internal.html.dom.BrowsingContext;
import com.belvovio.parser.internal.html.dom.svg.paths.PathSegment;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Collections.Generic.GenericList;

public class PathCollector extends NodeValueHolder {
    private final GenericList<PathSegment> paths;
    
    public PathCollector(final BrowsingContext context) {
        super(context);
        this.paths = new GenericList<PathSegment>();
    }
    
    public void addPath(final PathSegment item) {
        this.paths.addItem(item);
    }
    
    public GenericList<PathSegment> getPaths() {
        return this.paths;
    }
    
    @Override
    public Object getResult() {
        return this.getPaths();
    }
}
