/*
 * Represents a property at-rule, rule type 9, with a name and a declaration block that the
 * constructor creates and binds to this rule. Its text comes from the shared serializer, and
 * assigning text throws.
 */
package com.belvovio.parser.internal.c.a.pd.internal.cascade;

import com.belvovio.parser.internal.c.a.pd.internal.cssserializer.CssSerializer;
import com.belvovio.parser.internal.html.dom.css.CssPropertyRule;
import com.belvovio.parser.internal.html.dom.css.ICssRule;
import com.belvovio.parser.internal.html.dom.css.ICssStyleDeclaration;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.NotImplementedException;

public class PropertyRule extends CssRule implements CssPropertyRule {
    private CssStyleDeclaration style;
    private String name;

    public PropertyRule(StyleSheet s, ICssRule p) {
        super(s, p, (short) 9);
        // The declaration is given this rule as its owner.
        this.style = new StyleSheetOwnerRef(this);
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
    public ICssStyleDeclaration getStyle() {
        return this.style;
    }

    public void setName(String value) {
        this.name = value;
    }
}
