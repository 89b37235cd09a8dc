/*
 * Supplies the style declaration attached to an object.
 */
package com.belvovio.parser.internal.html.dom.css;

public interface CssStyleProvider {
	
	CssStyleDeclaration getStyle();

}
