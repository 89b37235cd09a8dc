/*
 * A style declaration that reports a fixed rule as its parent. It is built on the document reached
 * through that rule's getValue().
 */
package com.belvovio.parser.internal.c.a.pd.internal.cascade;

public class StyleSheetOwnerRef extends CssStyleDeclaration {

    private com.belvovio.parser.internal.html.dom.css.CssRule owner;

    public StyleSheetOwnerRef(CssRule owner) {
        super(owner.getValue().getDocument());
        this.owner = owner;
    }

    @Override
    public com.belvovio.parser.internal.html.dom.css.CssRule getParentRule() {
        return owner;
    }

}
