/*
 * An element that sets its xmlns attribute to the SVG namespace when it has none, dispatches
 * visitors to visitSvgRoot, and reports width and height as raw attribute strings.
 */
package com.aspose.defaultstyles.core;

import com.aspose.p7cce53cf.pf4dd765c.dom.DocumentImpl;
import com.aspose.p7cce53cf.pf4dd765c.dom.QualifiedName2;

public final class SvgRootElement extends HtmlElement implements RecordContext {
    protected SvgRootElement(QualifiedName2 name, DocumentImpl document) {
        super(name, document);
        // An xmlns already present is kept unchanged; only a missing one gets the SVG namespace.
        if (!hasAttribute("xmlns")) {
            setAttribute("xmlns", "http://www.w3.org/2000/svg");
        }
    }

    @Override
    public void accept(RecordVisitor visitor) {
        visitor.visitSvgRoot(this);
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
