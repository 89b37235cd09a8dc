package com.aspose.p6a2feef8.pafdec700;

import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

public abstract class ScopedMember extends LayoutElement2
{
    public ScopedMember(LayoutCallback callback)
    {
        super(callback);
    }

    public abstract boolean isInstanceMember();

    // Walks up through factory callbacks to the outermost one and returns its node.
    protected LayoutNode getRootOwner()
    {
        LayoutCallback current;
        // The empty loop does all its work in the condition and stops at the first non-factory
        // callback or a parentless factory.
        for (current = getCallback(); ValueConverter.isInstanceOf(current, CallbackFactory.class) && current.getParentCallback() != null; current = current.getParentCallback())
        {}
        return current.getNode();
    }
}
