/*
 * Wraps an AtRule as a style collection: the rule's sheet goes to the superclass, and both owner
 * and compatible context return the rule.
 */
package com.aspose.handlers;

import com.aspose.css.CssNode;

public class ContextAdapter extends AbstractStyleCollection {
    private AtRule context;

    public ContextAdapter(AtRule context) {
        super(context.getSheet().sheet());
        this.context = context;
    }

    @Override
    public AtRule getOwner() {
        return context;
    }

    @Override
    public CssNode getCompatibleContext() {
        return getOwner();
    }
}
