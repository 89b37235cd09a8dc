package com.aspose.defaultstyles.core;

import com.aspose.p7cce53cf.pf4dd765c.dom.DocumentImpl;
import com.aspose.p7cce53cf.pf4dd765c.dom.QualifiedName2;

/**
 * Provides the HTML element implementation for SOURCE elements.
 */
public final class SourceElement extends HtmlElement
{
    /**
     * Creates a new element.
     */
    protected SourceElement(QualifiedName2 name, DocumentImpl parent)
    {
        super(name, parent);
    }

    /**
     * Gets the media source.
     */
    public String getSource()
    {
        // Returns whatever the src attribute holds, with no URL resolution.
        return getAttribute(HtmlAttributes.SRC);
    }

    /**
     * Reports only this element to the visitor; children are not visited, and the document and
     * mode checks in HtmlElement.accept are not applied.
     */
    @Override
    public void accept(HtmlVisitor visitor)
    {
        visitor.visitSource(this);
    }
}
