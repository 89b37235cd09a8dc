package com.belvovio.parser.internal.html.dom.css;

/**
 * Provides the interface for all CSS-rule implementations.
 */
public interface CssRule {

    /**
     * Gets the unique rule type that is represented.
     */
    short getType();

    /**
     * CSS-text of the rule.
     */
    String getCssText();

    void setCssText(String value);

    /**
     * StyleSheet this rule is contained in.
     */
    CssStyleSheet getParentStyleSheet();

    /**
     * The enclosing rule when nested; AbstractCssRule returns whatever its constructor received.
     */
    CssRule getParentRule();
}
