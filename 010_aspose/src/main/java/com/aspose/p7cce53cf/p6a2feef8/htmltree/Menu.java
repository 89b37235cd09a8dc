/*
 * Wraps a menu element and exposes its compact attribute as a boolean flag, read with false passed
 * as the default and written back with setBooleanAttribute.
 */
package com.aspose.p7cce53cf.p6a2feef8.htmltree;

import com.aspose.defaultstyles.core.HtmlElement;
import com.aspose.defaultstyles.html.NodeVisitor;
import com.aspose.p7cce53cf.pf4dd765c.dom.DocumentImpl;
import com.aspose.p7cce53cf.pf4dd765c.dom.QualifiedName2;

public class Menu extends HtmlElement
{
    public Menu(QualifiedName2 qname, DocumentImpl owner)
    {
        super(qname, owner);

    }

    public boolean isCompact()
    {
        return getFlagAttribute("compact", false);
    }

    public void setCompact(boolean value)
    {
        setBooleanAttribute("compact", value);
    }

    @Override
    public void accept(NodeVisitor visitor)
    {
    }
}
