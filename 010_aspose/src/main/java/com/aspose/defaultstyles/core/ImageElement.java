package com.aspose.defaultstyles.core;

import com.aspose.p7cce53cf.pf4dd765c.dom.DocumentImpl;
import com.aspose.p7cce53cf.pf4dd765c.dom.QualifiedName2;

/**
 * Provides the HTML element implementation for IMG elements.
 */
public final class ImageElement extends HtmlElement implements RecordContext
{
    /**
     * Creates a new element.
     */
    protected ImageElement(QualifiedName2 name, DocumentImpl parent)
    {
        super(name, parent);
    }

    /**
     * Gets the media source.
     */
    public String getSource()
    {
        return getAttribute(HtmlAttributes.SRC);
    }

    /**
     * Returns the value of the attribute "height".
     */
    @Override
    public String getHeight()
    {
        // Returned as the raw attribute text, for example "50%" or "120", not as a parsed length.
        return getAttribute(HtmlAttributes.HEIGHT);
    }

    /**
     * Returns the value of the attribute "width".
     */
    @Override
    public String getWidth()
    {
        return getAttribute(HtmlAttributes.WIDTH);
    }

    /**
     * Gets the alternative description.
     */
    public String getAlt()
    {
        return getAttribute(HtmlAttributes.ALT);
    }

    /**
     * Reports only this element; its children are not visited and the document mode is not
     * consulted.
     */
    @Override
    public void accept(HtmlVisitor visitor)
    {
        visitor.visitImage(this);
    }

    /**
     * Reads the same src attribute as getSource, so both always return the same string.
     */
    public String getSourceUrl()
    {
        return getAttribute(HtmlAttributes.SRC);
    }
}
