/*
 * Supplies the style sheet link that holds an object's rules.
 */
package com.belvovio.parser.internal.html.dom.css;

public interface CssRuleProvider {
	
	CssStyleSheetLink getRules();

}
