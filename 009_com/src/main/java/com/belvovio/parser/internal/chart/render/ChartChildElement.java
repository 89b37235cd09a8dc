/*
 * Gives chart elements a typed parent reference and reports that parent, cast to ChartDocument, as
 * their owner.
 */
package com.belvovio.parser.internal.chart.render;

public abstract class ChartChildElement<TParent> implements ChartDocument
{
    final TParent parent;
    
    ChartChildElement(final TParent parent) {
        this.parent = parent;
    }
    
    /**
     * The cast fails at run time if the parent does not also implement ChartDocument.
     */
    @Override
    public ChartDocument getOwner() {
        return (ChartDocument)this.parent;
    }
}
