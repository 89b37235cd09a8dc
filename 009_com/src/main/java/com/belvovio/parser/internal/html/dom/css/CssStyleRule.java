package com.belvovio.parser.internal.html.dom.css;

/**
 * Abstracts style rules that are described with a single selector and CSS style declaration block.
 */
public interface CssStyleRule extends CssRule {

    /**
     * Gets the selector text of the rule.
     */
    String getSelectorText();

    /**
     * Writable counterpart of getSelectorText; the declaration block is reached separately through
     * getStyle.
     */
    void setSelectorText(String value);

    CssStyleDeclaration getStyle();
}
