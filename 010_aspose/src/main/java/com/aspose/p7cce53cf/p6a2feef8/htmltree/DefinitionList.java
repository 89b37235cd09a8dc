/*
 * Wraps a definition list element, exposing compact as a boolean flag read with false as the
 * default and written with setBooleanAttribute. Visiting reports the start event, then all
 * children, then the end event.
 */
package com.aspose.p7cce53cf.p6a2feef8.htmltree;

import com.aspose.defaultstyles.core.HtmlElement;
import com.aspose.defaultstyles.html.NodeVisitor;
import com.aspose.p7cce53cf.pf4dd765c.dom.DocumentImpl;
import com.aspose.p7cce53cf.pf4dd765c.dom.QualifiedName2;

public class DefinitionList extends HtmlElement
{
    public DefinitionList(QualifiedName2 qname, DocumentImpl owner)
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
        visitor.visitDefinitionListStart(this);
        acceptChildren(visitor);
        visitor.visitDefinitionListEnd(this);
    }
}
