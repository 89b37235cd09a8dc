/*
 * Registers the script type "CSSUnknownRule" under the parent name "CSSRule" and defines no
 * members of its own.
 */
package com.belvovio.parser.internal.c.a.pd.internal.bindings;

import com.belvovio.parser.internal.html.HtmlDocument;
import com.belvovio.parser.internal.html.dom.css.CssUnknownRule;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.binding.MemberBinder;

public class CssUnknownRuleBinding extends ElementBinding<CssUnknownRule> {
    public CssUnknownRuleBinding(HtmlDocument doc) {
        super(doc);
    }

    @Override
    public String getTypeName() {
        return "CSSUnknownRule";
    }

    @Override
    public String getParentName() {
        return "CSSRule";
    }

    /**
     * The body is empty, so this binding contributes no properties or methods beyond those reached
     * through its parent name.
     */
    @Override
    protected void defineMembers(MemberBinder members) {
    }
}
