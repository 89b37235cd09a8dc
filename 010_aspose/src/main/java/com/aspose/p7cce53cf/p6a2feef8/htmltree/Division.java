/*
 * Wraps a division element, exposing align as a string attribute with "" passed as the default.
 * Visiting emits the division start event, walks the children, then emits the end event, so
 * nesting is preserved.
 */
package com.aspose.p7cce53cf.p6a2feef8.htmltree;

import com.aspose.defaultstyles.core.HtmlElement;
import com.aspose.defaultstyles.html.NodeVisitor;
import com.aspose.p7cce53cf.pf4dd765c.dom.DocumentImpl;
import com.aspose.p7cce53cf.pf4dd765c.dom.QualifiedName2;

public class Division extends HtmlElement
{
    public Division(QualifiedName2 qname, DocumentImpl owner)
    {
        super(qname, owner);

    }

    public String getAlign()
    {
        return getAttributeValue("align", "");
    }

    public void setAlign(String value)
    {
        setAttribute("align", value);
    }

    @Override
    public void accept(NodeVisitor visitor)
    {
        visitor.visitDivisionStart(this);
        acceptChildren(visitor);
        visitor.visitDivisionEnd(this);
    }
}
