/*
 * Immutable record of one matched tag fragment and its kind, read by HtmlTagBalancer.
 */
package com.aspose.p7cce53cf.htmlwriter;

import com.aspose.slides.p6a2feef8.convert.StringHelper;

class HtmlToken {
	private final String name;
	private final String text;
	private final int kind;

	/**
	 * The first argument, trimmed, becomes text, the tag name compared when balancing. The second
	 * becomes name, the raw fragment.
	 */
	public HtmlToken(String tag, String text, int kind) {
		this.text = StringHelper.trim(tag);
		this.name = text;
		this.kind = kind;
	}

	public String getName() {
		return this.name;
	}

	public String getText() {
		return this.text;
	}

	public boolean isText() {
		return this.kind == TagType.TEXT_KIND;
	}

	public boolean isClosing() {
		return this.kind == TagType.CLOSE_KIND;
	}

	public boolean isOpening() {
		return this.kind == TagType.OPEN_KIND;
	}
}
