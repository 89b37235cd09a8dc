/*
 * Represents a font-face at-rule, rule type 5, whose descriptors live in a style declaration tied
 * back to this rule; its text is produced by the shared serializer.
 */
package com.belvovio.parser.internal.c.a.pd.internal.cascade;

import com.belvovio.parser.internal.c.a.pd.internal.cssserializer.CssSerializer;
import com.belvovio.parser.internal.html.dom.css.CssFontFaceRule;
import com.belvovio.parser.internal.html.dom.css.ICssRule;
import com.belvovio.parser.internal.html.dom.css.ICssStyleDeclaration;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.NotImplementedException;

public class FontFaceRule extends CssRule implements CssFontFaceRule {
    /**
     * The declaration is created with a reference to this rule, so it exists as soon as the rule
     * object does.
     */
    private CssStyleDeclaration style = new StyleSheetOwnerRef(this);

    public FontFaceRule(StyleSheet s, ICssRule p) {
        super(s, p, (short) 5);
    }

    @Override
    public String getCssText() {
        return CssSerializer.serializeNode(this);
    }

    @Override
    public void setCssText(String value) {
        // Text assignment always throws.
        throw new NotImplementedException();
    }

    @Override
    public ICssStyleDeclaration getStyle() {
        return this.style;
    }
}
