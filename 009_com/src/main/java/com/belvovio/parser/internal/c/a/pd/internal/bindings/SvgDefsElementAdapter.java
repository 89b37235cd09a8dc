/*
 * Binds an SvgGradientElement to script under the SVGDefsElement interface name, with
 * SVGGraphicsElement as its base name, and registers no members of its own, which is why
 * registerProperties is empty.
 */
package com.belvovio.parser.internal.c.a.pd.internal.bindings;

import com.belvovio.parser.internal.html.HtmlDocument;
import com.belvovio.parser.internal.html.dom.svg.SvgGradientElement;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.binding.MemberBinder;

public class SvgDefsElementAdapter extends ElementBinding<SvgGradientElement> {

    public SvgDefsElementAdapter(HtmlDocument document) {
        super(document);
    }

    @Override
    public String getInterfaceName() {
        return "SVGDefsElement";
    }

    @Override
    public String getBaseName() {
        return "SVGGraphicsElement";
    }

    @Override
    protected void registerProperties(MemberBinder binder) {
    }
}
