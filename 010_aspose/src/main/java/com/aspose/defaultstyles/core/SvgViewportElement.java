/*
 * An element that dispatches visitors to visitSvgViewport and returns its width and height
 * attributes as unparsed strings; unlike the root element, it adds no default namespace.
 */
package com.aspose.defaultstyles.core;

import com.aspose.p7cce53cf.pf4dd765c.dom.DocumentImpl;
import com.aspose.p7cce53cf.pf4dd765c.dom.QualifiedName2;

public final class SvgViewportElement extends HtmlElement implements RecordContext {
    protected SvgViewportElement(QualifiedName2 name, DocumentImpl document) {
        super(name, document);
    }

    @Override
    public void accept(RecordVisitor visitor) {
        visitor.visitSvgViewport(this);
    }

    @Override
    public String getHeight() {
        return getAttribute("height");
    }

    @Override
    public String getWidth() {
        return getAttribute("width");
    }
}
