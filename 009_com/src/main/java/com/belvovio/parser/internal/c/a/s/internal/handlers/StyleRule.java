/*
 * Represents a rule made of a selector and declarations. An ItemCollection selector and an
 * ImageHeaderChunk declaration block, both bound to this rule, are written as the selector text
 * followed by the declarations. setCssText merges declaration text into the existing block; it
 * does not replace the selector or clear earlier properties.
 */
package com.belvovio.parser.internal.c.a.s.internal.handlers;

import com.belvovio.parser.internal.common.markup.styles.internal.cssom.ICssRule;
import com.belvovio.parser.internal.common.markup.styles.internal.cssom.ICssStyleDeclaration;
import com.belvovio.parser.internal.common.markup.styles.internal.cssom.ICssStyleRule;
import com.belvovio.parser.internal.common.markup.styles.ms.System.StringHelper;

/**
 * Represents a style rule.
 */
public class StyleRule extends Rule implements ICssStyleRule {
    private ItemCollection selector;
    private DeclarationBlock declarations;

    public StyleRule(StyleSheet styleSheet, ICssRule parent) {
        // Type code 1 is the code RuleFactory.createRule maps to StyleRule.
        super(styleSheet, parent, (short) 1);
        selector = new ItemCollection(this);
        declarations = new ImageHeaderChunk(this);
    }

    /**
     * Gets the underlying selector object.
     */
    public final ItemCollection getSelector() {
        return selector;
    }

    @Override
    public String getCssText() {
        return StringHelper.format("{0} {{ {1} }}", new Object[]{getSelectorText(), getDeclarations()});
    }

    @Override
    public void setCssText(String value) {
        // The value is treated only as declaration text. color: red, for example, sets or replaces
        // color and leaves the selector and other properties as they are.
        declarations.addFromText(value);
    }

    @Override
    public final String getSelectorText() {
        return selector.toString();
    }

    @Override
    public final ICssStyleDeclaration getDeclarations() {
        return declarations;
    }
}
