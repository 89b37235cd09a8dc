/*
 * Binds TextHolder objects to the script interface name SVGCSSRule and reports CSSRule as its base
 * name.
 */
package com.belvovio.parser.internal.c.a.pd.internal.bindings;

import com.belvovio.parser.internal.c.a.pd.internal.cssrules.TextHolder;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.binding.MemberBinder;
import com.belvovio.parser.internal.html.HtmlDocument;

/**
 * Script binding for the SVGCSSRule interface; it adds no members of its own.
 */
public class SvgCssRuleBinding extends ElementBinding<TextHolder> {
    public SvgCssRuleBinding(HtmlDocument document) {
        super(document);
    }

    @Override
    public String getInterfaceName() {
        return "SVGCSSRule";
    }

    @Override
    public String getBaseName() {
        return "CSSRule";
    }

    /**
     * Registers nothing with the binder, so every member of this interface has to come from
     * outside this class.
     */
    @Override
    protected void registerProperties(MemberBinder binder) {
    }
}
