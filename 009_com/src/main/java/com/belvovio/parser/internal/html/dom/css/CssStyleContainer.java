package com.belvovio.parser.internal.html.dom.css;

/**
 * Abstracts style rules that can be described with a single CSS style declaration block.
 */
public interface CssStyleContainer extends CssRule {
    /**
     * The single declaration block that holds all of this rule's properties.
     */
    CssStyleDeclaration getStyle();
}
