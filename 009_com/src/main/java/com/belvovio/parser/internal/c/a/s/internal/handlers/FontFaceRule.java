/*
 * Represents a @font-face rule whose body is a declaration block, an ImageHeaderChunk bound to
 * this rule. Its text places that block's buildText output after @font-face.
 */
package com.belvovio.parser.internal.c.a.s.internal.handlers;

import com.belvovio.parser.internal.exceptions2.NotImplementedException2;
import com.belvovio.parser.internal.common.markup.styles.internal.cssom.ICssRule;
import com.belvovio.parser.internal.common.markup.styles.internal.cssom.ICssStyleDeclaration;
import com.belvovio.parser.internal.chart.render.internal.paint.PaintSource;
import com.belvovio.parser.internal.common.markup.styles.ms.System.StringHelper;

/**
 * Represents a font face rule.
 */
public class FontFaceRule extends Rule implements PaintSource {
    private DeclarationBlock declarations;

    public FontFaceRule(StyleSheet styleSheet, ICssRule parent) {
        // Type code 5 is the code RuleFactory.createRule maps to FontFaceRule.
        super(styleSheet, parent, (short) 5);
        declarations = new ImageHeaderChunk(this);
    }

    @Override
    public String getCssText() {
        return StringHelper.format("@font-face {{ {0} }}", new Object[]{declarations.buildText()});
    }

    @Override
    public void setCssText(String value) {
        throw new NotImplementedException2();
    }

    @Override
    public final ICssStyleDeclaration getDeclarations() {
        // Returns the live block, not a copy, so changes made through it appear in later
        // getCssText output.
        return declarations;
    }
}
