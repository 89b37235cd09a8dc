/*
 * Rule contract whose content is a single style declaration.
 */
package com.belvovio.parser.internal.html.dom.css;

public interface CssFontFaceRule extends CssRule {
    CssStyleDeclaration getStyle();
}
