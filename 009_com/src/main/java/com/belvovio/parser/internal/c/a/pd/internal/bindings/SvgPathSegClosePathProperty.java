/*
 * Gives ClosePath the script type name SVGPathSegClosePath with parent SVGPathSeg.
 * registerProperties leaves the binder untouched, so this binding adds no constants, properties or
 * methods of its own.
 */
package com.belvovio.parser.internal.c.a.pd.internal.bindings;

import com.belvovio.parser.internal.html.dom.svg.paths.ClosePath;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.binding.MemberBinder;
import com.belvovio.parser.internal.html.HtmlDocument;

public class SvgPathSegClosePathProperty extends ElementBinding<ClosePath> {
    public SvgPathSegClosePathProperty(HtmlDocument document) {
        super(document);
    }

    @Override
    public String getTypeName() {
        return "SVGPathSegClosePath";
    }

    @Override
    public String getParentTypeName() {
        return "SVGPathSeg";
    }

    @Override
    protected void registerProperties(MemberBinder binder) {
    }
}
