/*
 * Rule contract exposing a counter style's name, system, symbols, prefix, suffix and fallback.
 */
package com.belvovio.parser.internal.html.dom.css;

public interface CssCounterStyleRule extends CssRule {

    String getName();

    String getSystem();
    String getSymbols();

    String getPrefix();
    String getSuffix();

    String getFallback();
}
