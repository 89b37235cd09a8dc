package com.aspose.defaultstyles.core;

import com.aspose.p7cce53cf.pf4dd765c.dom.DocumentImpl;
import com.aspose.p7cce53cf.pf4dd765c.dom.QualifiedName2;

/**
 * Provides an HTML element with alignment values.
 */
public final class BaselineElement extends HtmlElement implements Alignable
{
    /**
     * Creates a new element.
     */
    protected BaselineElement(QualifiedName2 name, DocumentImpl parent)
    {
        super(name, parent);
    }

    /**
     * Children are always visited: this override skips the document and mode checks made by
     * HtmlElement.accept.
     */
    @Override
    public void accept(HtmlVisitor visitor)
    {
        visitor.beginBaselineElement(this);
        acceptChildren(visitor);
        visitor.endBaselineElement(this);
    }

    /**
     * Returns the value of the attribute "align".
     */
    @Override
    public String getAlignment()
    {
        // Reads the same align attribute as getTextAlign, so the two values always agree.
        return getAttribute(HtmlAttributes.ALIGN);
    }

    /**
     * Returns the value of the attribute "align".
     */
    @Override
    public String getTextAlign()
    {
        return getAttribute(HtmlAttributes.ALIGN);
    }

    /**
     * Returns the vertical alignment, which is always "Baseline".
     */
    @Override
    public String getVerticalAlign()
    {
        // Fixed value that no attribute can change.
        return CssValues.BASELINE;
    }
}
