/*
 * Exposes the compact attribute as a boolean, read through getBooleanAttribute with false as the
 * default.
 */
package com.belvovio.parser.internal.html;

public class DirectoryElement extends HtmlElement {
	public boolean getCompact() {
		return this.getBooleanAttribute("compact", false);
	}
	
	public void setCompact(boolean value) {
		this.setBooleanAttribute("compact", value);
	}
}
