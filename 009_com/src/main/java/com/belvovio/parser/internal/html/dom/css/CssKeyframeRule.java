/*
 * Keyframe rule contract pairing key text with a style declaration.
 */
package com.belvovio.parser.internal.html.dom.css;

public interface CssKeyframeRule extends CssRule {

    String getKeyText();
    CssStyleDeclaration getStyle();
}
