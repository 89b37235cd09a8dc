/*
 * Style sheet contract exposing its rules and inserting or deleting rules by index.
 */
package com.belvovio.parser.internal.html.dom.css;

public interface CssStyleSheet extends CssStyleSheetLink {
    CssRule getCssRule();

    CssRuleList getCssRules();

    long insertRule(String rule, int index);

    void deleteRule(int index);
}
