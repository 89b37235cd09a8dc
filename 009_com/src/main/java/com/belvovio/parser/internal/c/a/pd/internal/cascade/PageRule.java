/*
 * Represents a page at-rule, rule type 6, holding a selector collection, a declaration block tied
 * to this rule, and a separate list of nested margin rules. Selector text is assembled from the
 * collection, while setting either selector text or rule text throws.
 */
package com.belvovio.parser.internal.c.a.pd.internal.cascade;

import com.belvovio.parser.internal.c.a.pd.internal.cssserializer.CssSerializer;
import com.belvovio.parser.internal.html.dom.css.CssPageRule;
import com.belvovio.parser.internal.html.dom.css.ICssRule;
import com.belvovio.parser.internal.html.dom.css.ICssStyleDeclaration;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.NotImplementedException;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.StringUtils;

public class PageRule extends CssRule implements CssPageRule {
    private RuleCollection selectorList = new RuleCollection(this);
    private CssStyleDeclaration style = new StyleSheetOwnerRef(this);
    /**
     * Margin rules live in their own list, apart from the declarations held in style.
     */
    private CssRuleList marginRules = new CssRuleList();

    public PageRule(StyleSheet s, ICssRule p) {
        super(s, p, (short) 6);
    }

    public CssRuleList getMarginRules() {
        return this.marginRules;
    }

    @Override
    public String getCssText() {
        return CssSerializer.serializeNode(this);
    }

    @Override
    public void setCssText(String value) {
        throw new NotImplementedException();
    }

    @Override
    public String getSelectorText() {
        // With no selectors the text is just @page; otherwise the keyword and the collection's
        // text are joined by one space, so a collection rendering as :first gives "@page :first".
        if (this.selectorList.getCount() == 0) {
            return "@page";
        }
        return StringUtils.format("{0} {1}", new Object[] { "@page", getSelectorList() });
    }

    @Override
    public void setSelectorText(String value) {
        throw new NotImplementedException();
    }

    @Override
    public ICssStyleDeclaration getStyle() {
        return this.style;
    }

    public RuleCollection getSelectorList() {
        return this.selectorList;
    }
}
