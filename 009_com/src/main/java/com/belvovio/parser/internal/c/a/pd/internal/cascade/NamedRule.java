/*
 * Holds a name and a list of nested rules, exposed as CssKeyframesRule and serialized through
 * CssSerializer under base type code 7.
 */
package com.belvovio.parser.internal.c.a.pd.internal.cascade;

import com.belvovio.parser.internal.c.a.pd.internal.ms.System.NotImplementedException2;
import com.belvovio.parser.internal.c.a.pd.internal.cssserializer.CssSerializer;
import com.belvovio.parser.internal.html.dom.css.CssKeyframesRule;

public class NamedRule extends CssRule implements CssKeyframesRule {

    /**
     * Null until setName is called; getName returns it unchanged.
     */
    private String name;
    private CssRuleList ruleList;

    public NamedRule(StyleSheet sheet, com.belvovio.parser.internal.html.dom.css.CssRule owner) {
        super(sheet, owner, (short) 7);
        // The nested list starts empty, and getRules hands out this instance itself, not a copy.
        this.ruleList = new CssRuleList();
    }

    @Override
    public String getCssText() {
        return CssSerializer.serializeNode(this);
    }

    @Override
    public void setCssText(String value) {
        throw new NotImplementedException2();
    }

    @Override
    public com.belvovio.parser.internal.html.dom.css.CssRuleList getRules() {
        return ruleList;
    }

    @Override
    public String getName() {
        return name;
    }

    public void setName(String value) {
        name = value;
    }
}
