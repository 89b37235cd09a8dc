/*
 * Keyframes rule contract: a name plus the list of nested rules.
 */
package com.belvovio.parser.internal.html.dom.css;

public interface CssKeyframesRule extends CssRule {
    String getName();
    CssRuleList getRules();
}
