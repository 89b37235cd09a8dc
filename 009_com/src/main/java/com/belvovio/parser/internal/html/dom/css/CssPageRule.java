/*
 * Page rule contract pairing selector text with a style declaration.
 */
package com.belvovio.parser.internal.html.dom.css;

public interface CssPageRule extends CssRule {

    String getSelectorText();
    CssStyleDeclaration getStyle();
}
