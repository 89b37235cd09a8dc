/*
 * Exposes a rule under base type code 8 and the CssKeyframeRule interface. It carries a style
 * declaration bound back to itself and returns the namespaceUri field as its key text. Its text
 * output comes from CssSerializer.
 */
package com.belvovio.parser.internal.c.a.pd.internal.cascade;

import com.belvovio.parser.internal.c.a.pd.internal.ms.System.NotImplementedException2;
import com.belvovio.parser.internal.c.a.pd.internal.cssserializer.CssSerializer;
import com.belvovio.parser.internal.html.dom.css.CssKeyframeRule;

public class NamespaceRule extends CssRule implements CssKeyframeRule {

    private com.belvovio.parser.internal.html.dom.css.CssStyleDeclaration prefixNode;
    private String namespaceUri;

    public NamespaceRule(StyleSheet sheet, com.belvovio.parser.internal.html.dom.css.CssRule owner) {
        super(sheet, owner, (short) 8);
        // StyleSheetOwnerRef reports this rule as its parent, so a declaration obtained through
        // getStyle can navigate back to it.
        prefixNode = new StyleSheetOwnerRef(this);
    }

    @Override
    public com.belvovio.parser.internal.html.dom.css.CssStyleDeclaration getStyle() {
        return prefixNode;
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
    public String getKeyText() {
        return namespaceUri;
    }
}
