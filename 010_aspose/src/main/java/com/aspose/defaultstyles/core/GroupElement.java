package com.aspose.defaultstyles.core;

import com.aspose.p7cce53cf.pf4dd765c.dom.DocumentImpl;
import com.aspose.p7cce53cf.pf4dd765c.dom.QualifiedName2;

/**
 * Provides the HTML element implementation for grouping elements.
 */
public final class GroupElement extends HtmlElement 
{
    /**
     * Creates a new element.
     */
    protected GroupElement(QualifiedName2 name, DocumentImpl parent)
    {
        super(name, parent);
    }

    /**
     * Children are always visited between beginGroup and endGroup; the document and mode checks of
     * HtmlElement.accept do not apply here.
     */
    @Override
    public void accept(HtmlVisitor visitor)
    {
        visitor.beginGroup(this);
        acceptChildren(visitor);
        visitor.endGroup(this);
    }
}
