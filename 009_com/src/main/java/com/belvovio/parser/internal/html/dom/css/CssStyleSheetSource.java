/*
 * Supplies the list of style sheets available from a source.
 */
package com.belvovio.parser.internal.html.dom.css;

public interface CssStyleSheetSource {
	
	CssStyleSheetList getStyleSheet();

}
